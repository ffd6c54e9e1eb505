/*
 * Runs one of several jobs for a SeriesEditGroupsFragment off the UI thread, with kind choosing
 * the branch in every callback. Kind 0 saves the fragment's items into the "seriestable" table.
 * Kind 1 sends that table to syncGroups and reloads the list from the group database. Kind 2
 * rebuilds names and adds "+" group rows to the table. Any other kind rewrites the playlist's
 * stored categories. onPreExecute shows a progress layout, handleResult restores the screen, and
 * all jobs share the owner's items, names, adapter, database, groupDatabase and pendingRefresh
 * fields. A finished kind 1 task may start a kind 2 task.
 */
package app.core;

import com.polyak.iconswitch.IconSwitch;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.jalvorio.modernz.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public final class SeriesGroupingTask extends AsyncTask
{
    // selects which of the background jobs this task runs
    public final int kind;
    public final SeriesEditGroupsFragment owner;
    
    public SeriesGroupingTask(final SeriesEditGroupsFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final Object doInBackground(final Object[] array) {
        // Kinds 1 and 2 both reach groupSeries, which switches on kind again. They return "" so
        // that the String cast in onPostExecute holds; the computeSeriesTable jobs return "" or
        // null.
        switch (this.kind) {
            case 0: {
                return this.computeSeriesTable();
            }
            case 1: {
                this.groupSeries();
                return "";
            }
            case 2: {
                this.groupSeries();
                return "";
            }
            default: {
                return this.computeSeriesTable();
            }
        }
    }
    
    @Override
    public final void onPostExecute(final Object o) {
        // Every kind goes to handleResult, which does its own switch on kind.
        switch (this.kind) {
            case 0: {
                this.handleResult((String)o);
                return;
            }
            case 1: {
                this.handleResult((String)o);
                return;
            }
            case 2: {
                this.handleResult((String)o);
                return;
            }
            default: {
                this.handleResult((String)o);
                return;
            }
        }
    }
    
    @Override
    public final void onPreExecute() {
        // Runs on the UI thread, where runOnUiThread executes its runnable at once. Kinds 0 and 2
        // hide the list behind the loading layout. Kind 3 swaps the grouping controls for the
        // index layout and clears owner.enabled. handleResult reverses each of these and posts
        // FlagSetRunnable(1) to pair with the FlagSetRunnable(0) posted here. Kind 1 shows no
        // progress.
        switch (this.kind) {
            case 0: {
                try {
                    this.owner.rearrangeList.setVisibility(View.GONE);
                    this.owner.loadingLayout.setVisibility(View.VISIBLE);
                    this.owner.loadingLayout.requestFocus();
                    this.owner.getActivity().runOnUiThread((Runnable)new FlagSetRunnable(0));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 2: {
                try {
                    this.owner.getActivity().runOnUiThread((Runnable)new FlagSetRunnable(0));
                    this.owner.rearrangeList.setVisibility(View.GONE);
                    this.owner.loadingLayout.setVisibility(View.VISIBLE);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 3: {
                this.owner.smartGroupingLayout.setVisibility(View.INVISIBLE);
                this.owner.updateIndexLayout.setVisibility(View.VISIBLE);
                this.owner.enabled = false;
                this.owner.getActivity().runOnUiThread((Runnable)new FlagSetRunnable(0));
                return;
            }
            default: {
                super.onPreExecute();
                return;
            }
        }
    }
    
    /**
     * Kind 0 stores the fragment's items in "seriestable". Every other kind saves the items as the
     * playlist's categories in groupDatabase. Exceptions are printed and become "" for kind 0 or
     * null otherwise.
     */
    public final String computeSeriesTable() {
        final SeriesEditGroupsFragment owner = this.owner;
        switch (this.kind) {
            case 0:
                try {
                    final Vector tvCategories = owner.database.loadTvCategories("seriestable");
                    // Nothing is written when the adapter or the item list is missing, or when the
                    // list is empty.
                    if (owner.adapter == null) {
                        return "";
                    }
                    final Vector<ValueHolder2> items = owner.items;
                    if (items == null) {
                        return "";
                    }
                    if (!items.isEmpty()) {
                        // The table is rewritten only when it is empty; a table that already holds
                        // rows is cleared instead. With the smart grouping switch at RIGHT, the
                        // new rows are the playlist's stored categories followed by the "+"
                        // entries from items.
                        if (tvCategories.isEmpty()) {
                            if (owner.smartGroupingSwitch.getChecked() == IconSwitch.Checked.RIGHT) {
                                final Vector<ValueHolder2> items2 = new Vector<ValueHolder2>();
                                items2.addAll(owner.groupDatabase.loadCategories(AppConfig.playlistKey));
                                // entries starting with "+" are smart groups
                                final Vector<ValueHolder2> vector2 = new Vector<ValueHolder2>();
                                for (final ValueHolder2 valueHolder2 : items) {
                                    if (valueHolder2.value.startsWith("+")) {
                                        vector2.add(valueHolder2);
                                    }
                                }
                                items2.addAll(vector2);
                                owner.database.clearTable("seriestable");
                                owner.database.insertTvCategoryEntries(items2, "seriestable");
                            }
                            else {
                                owner.database.clearTable("seriestable");
                                owner.database.insertTvCategoryEntries(items, "seriestable");
                            }
                        }
                        else {
                            owner.database.clearTable("seriestable");
                        }
                    }
                    return "";
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return "";
                }
            default:
                try {
                    final Vector tvCategories2 = owner.database.loadTvCategories("seriestable");
                    // A null result still reaches handleResult, whose default case ignores its
                    // argument.
                    if (owner.groupDatabase == null) {
                        return null;
                    }
                    final Vector<ValueHolder2> items3 = owner.items;
                    // pendingRefresh is set by a finished kind 2 task, after "+" groups have been
                    // added to the list.
                    if (owner.pendingRefresh) {
                        // expand smart groups ("+name") back into their member entries
                        final Vector<ValueHolder2> vector3 = new Vector<ValueHolder2>();
                        final Vector<ValueHolder2> vector4 = new Vector<ValueHolder2>();
                        vector4.addAll(items3);
                        for (int i = 0; i < vector4.size(); ++i) {
                            if (vector4.get(i).value.startsWith("+")) {
                                // Example: "+Drama" yields "Drama" and pulls in every names entry
                                // whose first space-separated word is "Drama", such as "Drama S1"
                                // and "Drama S2". A bare "+" has no second piece, so the index
                                // throws and the outer catch returns null before the group table
                                // is cleared.
                                final String s2 = vector4.get(i).value.split("[+]")[1];
                                for (final ValueHolder2 valueHolder3 : (ArrayList<ValueHolder2>)owner.names) {
                                    if (valueHolder3.value.split(" ")[0].equals(s2)) {
                                        vector3.add(new ValueHolder2(valueHolder3.value));
                                    }
                                }
                            }
                            else {
                                vector3.add(new ValueHolder2(vector4.get(i).value));
                            }
                        }
                        owner.groupDatabase.clearTable(AppConfig.playlistKey);
                        owner.groupDatabase.saveCategories(vector3, AppConfig.playlistKey);
                    }
                    else {
                        owner.groupDatabase.clearTable(AppConfig.playlistKey);
                        owner.groupDatabase.saveCategories(items3, AppConfig.playlistKey);
                    }
                    for (final ValueHolder2 valueHolder4 : items3) {
                        final String value = valueHolder4.value;
                        try {
                            tvCategories2.contains(AppConfig.playlistKey + value);
                        }
                        catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                    return null;
                }
                catch (Exception ex3) {
                    ex3.printStackTrace();
                    return null;
                }
        }
    }
    
    /**
     * Kind 1 builds a request from the portal session, the "seriestable" rows and the playlist
     * key, then hands it to syncGroups. Any other kind refreshes owner.names from items and
     * derives "+" group rows for the table.
     */
    public final void groupSeries() {
        switch (this.kind) {
            case 1:
                try {
                    // Failures are only printed; handleResult still runs and reloads the list.
                    SeriesEditGroupsFragment.syncGroups(this.owner, DeviceInfo.buildGroupsRequest(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.owner.database.loadTvCategories("seriestable"), AppConfig.playlistKey));
                }
                catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                return;
            default: {
                final Vector<ValueHolder2> items = this.owner.items;
                final ArrayList names = this.owner.names;
                try {
                    // names is refilled with the full item list before any grouping, and a later
                    // save of another kind searches it when expanding "+" entries.
                    names.clear();
                    names.addAll(items);
                    final ArrayList<String> list = new ArrayList<String>();
                    // Without a database, or with an empty table, groupByPrefix still runs, but
                    // whatever it adds to list is cleared.
                    if (this.owner.database != null && this.owner.database.loadTvCategories("seriestable").size() != 0) {
                        this.owner.groupByPrefix(items, list);
                        final ArrayList<String> list2 = new ArrayList<String>();
                        final ArrayList<String> list3 = new ArrayList<String>();
                        // First pass: list2 collects the first word of each non-group row once per
                        // row, so it can repeat. Group rows are the ones starting with the
                        // playlist key plus "+". Rows whose first word is shared with at least one
                        // other non-group row are removed through an iterator over the vector this
                        // loadTvCategories call returns.
                        for (int i = 0; i < this.owner.database.loadTvCategories("seriestable").size(); ++i) {
                            list3.clear();
                            final String s = ((String)this.owner.database.loadTvCategories("seriestable").get(i)).split(" ")[0];
                            if (!s.startsWith(AppConfig.playlistKey + "+")) {
                                list2.add(s);
                            }
                            for (final String s2 : (Vector<String>)this.owner.database.loadTvCategories("seriestable")) {
                                if (!s2.startsWith(AppConfig.playlistKey + "+") && s2.split(" ")[0].equals(s)) {
                                    list3.add(s2);
                                }
                            }
                            if (list3.size() > 1) {
                                final Iterator<String> iterator3 = this.owner.database.loadTvCategories("seriestable").iterator();
                                while (iterator3.hasNext()) {
                                    final String s3 = iterator3.next();
                                    if (!s3.startsWith(AppConfig.playlistKey + "+") && s3.split(" ")[0].equals(s)) {
                                        iterator3.remove();
                                    }
                                }
                            }
                        }
                        final ArrayList<String> list4 = new ArrayList<String>();
                        final ArrayList<String> list5 = new ArrayList<String>();
                        final ArrayList<ValueHolder2> list6 = new ArrayList<ValueHolder2>();
                        list6.addAll(this.owner.groupDatabase.loadCategories(AppConfig.playlistKey));
                        final ArrayList<String> list7 = new ArrayList<String>();
                        list7.addAll(this.owner.database.loadTvCategories("seriestable"));
                        // Second pass: for each first word s4, and for each name s6 that
                        // groupByPrefix put in list, list4 holds the table rows under s4. list5
                        // holds the stored categories under s6, each prefixed with the playlist
                        // key. Only the counts of the two lists are compared.
                        for (int j = 0; j < list2.size(); ++j) {
                            list4.clear();
                            final String s4 = list2.get(j);
                            for (final String s5 : list7) {
                                if (!s5.startsWith(AppConfig.playlistKey + "+") && s5.split(" ")[0].equals(s4)) {
                                    list4.add(s5);
                                }
                            }
                            for (int k = 0; k < list.size(); ++k) {
                                list5.clear();
                                final String s6 = list.get(k);
                                for (final ValueHolder2 valueHolder2 : list6) {
                                    if (valueHolder2.value.split(" ")[0].equals(s6)) {
                                        list5.add(AppConfig.playlistKey + valueHolder2.value);
                                    }
                                }
                                // every member of the group is present: store the group entry itself
                                if (list5.size() > 1 && list4.size() == list5.size() && s4.equals(AppConfig.playlistKey + s6)) {
                                    // Example: with key "P", stored categories "Drama S1" and
                                    // "Drama S2", and table rows "PDrama S1" and "PDrama S2", s4
                                    // is "PDrama" and both lists hold two rows, so "P+Drama" is
                                    // inserted.
                                    final ArrayList<String> list8 = new ArrayList<String>();
                                    list8.addAll(this.owner.database.loadTvCategories("seriestable"));
                                    // Checking against a fresh load keeps repeated s4 values in
                                    // list2 from inserting the same group row twice.
                                    if (!list8.contains(AppConfig.playlistKey + "+" + s6)) {
                                        this.owner.database.insertTvCategory(AppConfig.playlistKey + "+" + s6, "seriestable");
                                    }
                                }
                            }
                        }
                    }
                    else {
                        this.owner.groupByPrefix(items, list);
                        list.clear();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }
    
    /**
     * Runs on the UI thread after doInBackground and undoes what onPreExecute showed for the same
     * kind.
     */
    public final void handleResult(final String s) {
        switch (this.kind) {
            case 0: {
                try {
                    this.owner.adapter.notifyDataSetChanged();
                    this.owner.rearrangeList.setVisibility(View.VISIBLE);
                    this.owner.selectAllButton.requestFocus();
                    this.owner.loadingLayout.setVisibility(View.GONE);
                    this.owner.getActivity().runOnUiThread((Runnable)new FlagSetRunnable(1));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 1: {
                try {
                    this.owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                    this.owner.rearrangeList.setVisibility(View.VISIBLE);
                    this.owner.loadingLayout.setVisibility(View.GONE);
                    // Items are replaced in place with the playlist's stored categories and bound
                    // to a new CategoryAdapter3 on rearrangeList.
                    if (this.owner.groupDatabase != null) {
                        final Vector<ValueHolder2> items = this.owner.items;
                        items.clear();
                        items.addAll(this.owner.groupDatabase.loadCategories(AppConfig.playlistKey));
                        this.owner.adapter = new CategoryAdapter3(this.owner.getActivity(), items);
                        this.owner.rearrangeList.setAdapter(this.owner.adapter);
                    }
                    this.owner.getActivity().runOnUiThread((Runnable)new IndexedRunnable(5, this));
                    // When the "smartGroupingSeriesSection" preference is "Enabled", a kind 2 task
                    // follows, so grouping runs on the freshly loaded items.
                    if (this.owner.getActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingSeriesSection", "").equals("Enabled")) {
                        new SeriesGroupingTask(this.owner, 2).execute((Object[])new Integer[0]);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 2: {
                try {
                    this.owner.adapter.notifyDataSetChanged();
                    this.owner.loadingLayout.setVisibility(View.GONE);
                    this.owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                    this.owner.rearrangeList.setVisibility(View.VISIBLE);
                    // Marks smart grouping as on and sets pendingRefresh, so a later task of
                    // another kind expands "+" entries when it saves.
                    this.owner.smartGroupingSwitch.setChecked(IconSwitch.Checked.RIGHT);
                    this.owner.smartGroupingLabel.setText(this.owner.getResources().getString(R.string.want_to_disable_smart_grouping));
                    this.owner.pendingRefresh = true;
                    this.owner.getActivity().runOnUiThread((Runnable)new FlagSetRunnable(1));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            default: {
                super.onPostExecute((Object)s);
                // Closes out kind 3 by hiding the index layout and re-enabling the grouping
                // controls that onPreExecute disabled.
                this.owner.updateIndexLayout.setVisibility(View.GONE);
                this.owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                this.owner.smartGroupingLayout.setFocusable(true);
                this.owner.enabled = true;
                this.owner.getActivity().runOnUiThread((Runnable)new FlagSetRunnable(1));
                return;
            }
        }
    }
}
