/*
 * Runs background jobs for the series group editor, with taskType choosing both the work and the
 * UI steps around it. Before running, types 0 and 3 hide the list behind a loading view, type 4
 * swaps the smart-grouping controls for an index-update view, and types 1 and 2 change nothing.
 * doInBackground reads and rewrites group lists in the fragment's playlistDb table "seriesptable"
 * and its groupStore under AppConfig.playlistKey, and handleResult then restores views and
 * adapters. A finished type 1 task can chain a type 3 task. A finished type 3 task sets
 * groupsChanged, which makes a later default-type save expand "+" entries. Exceptions are printed
 * and execution continues.
 */
package app.core;

import com.polyak.iconswitch.IconSwitch;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.jalvorio.modernz.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;

public final class SeriesGroupTask extends AsyncTask {
    /**
     * 0 saves the edited list, 1 imports names from JSON, 2 imports pinned items, 3 detects smart
     * groups, and any other value rewrites groupStore.
     */
    public final int taskType;
    public final SeriesGroupEditFragment owner;

    public SeriesGroupTask(final SeriesGroupEditFragment o, final int flag) {
        this.taskType = flag;
        this.owner = o;
    }

    @Override
    public final void onPreExecute() {
        final int flag = this.taskType;
        final SeriesGroupEditFragment fragment = this.owner;
        switch (flag) {
            case 0: {
                try {
                    fragment.seriesList.setVisibility(View.GONE);
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.loadingLayout.requestFocus();
                    // Paired with FlagSetRunnable(1), which handleResult posts for type 0.
                    fragment.getHostActivity().runOnUiThread(new FlagSetRunnable(0));
                }
                catch (final Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    // Paired with FlagToggleTask(1), which handleResult posts for type 3.
                    fragment.getHostActivity().runOnUiThread(new FlagToggleTask(0));
                    fragment.seriesList.setVisibility(View.GONE);
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                }
                catch (final Exception e2) {
                    e2.printStackTrace();
                }
                break;
            }
            case 4: {
                fragment.smartGroupingLayout.setVisibility(View.INVISIBLE);
                fragment.updateIndexLayout.setVisibility(View.VISIBLE);
                // Stays false until the default branch of handleResult sets it back and posts
                // ModeRunnable(1).
                fragment.autoSortEnabled = false;
                fragment.getHostActivity().runOnUiThread(new ModeRunnable(0));
                break;
            }
            default: {
                // Types 1 and 2 show no loading state before running.
                super.onPreExecute();
                break;
            }
        }
    }

    /**
     * Runs off the UI thread. The params array must match the type, Integer[] for type 3 and
     * String[] for every other, or the cast throws.
     */
    @Override
    public final Object doInBackground(final Object... params) {
        switch (this.taskType) {
            case 0: {
                return this.runTask((String[]) params);
            }
            case 1: {
                return this.runTask((String[]) params);
            }
            case 2: {
                return this.runTask((String[]) params);
            }
            case 3: {
                return this.loadGroups((Integer[]) params);
            }
            default: {
                return this.runTask((String[]) params);
            }
        }
    }

    /**
     * Every type goes to handleResult; the default branch of runTask returns null, which reaches
     * handleResult unchanged.
     */
    @Override
    public final void onPostExecute(final Object result) {
        switch (this.taskType) {
            case 0: {
                this.handleResult((String) result);
                return;
            }
            case 1: {
                this.handleResult((String) result);
                return;
            }
            case 2: {
                this.handleResult((String) result);
                return;
            }
            case 3: {
                this.handleResult((String) result);
                return;
            }
            default: {
                this.handleResult((String) result);
                return;
            }
        }
    }

    /**
     * Runs on the UI thread after doInBackground; only the default branch reads result, passing it
     * to super.
     */
    public final void handleResult(final String result) {
        switch (taskType) {

            case 0:
                try {
                    owner.groupAdapter.notifyDataSetChanged();
                    owner.seriesList.setVisibility(View.VISIBLE);
                    owner.selectAllButton.requestFocus();
                    owner.loadingLayout.setVisibility(View.GONE);
                    owner.getHostActivity().runOnUiThread(new FlagSetRunnable(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 1:
                try {
                    owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                    owner.seriesList.setVisibility(View.VISIBLE);
                    owner.loadingLayout.setVisibility(View.GONE);
                    // With no groupStore the current adapter and list are kept as they are.
                    if (owner.groupStore != null) {
                        owner.allGroups.clear();
                        owner.allGroups.addAll(owner.groupStore.loadCategories(AppConfig.playlistKey));
                        owner.groupAdapter = new CategoryAdapter3(owner.getHostActivity(), owner.allGroups);
                        owner.seriesList.setAdapter(owner.groupAdapter);
                    }
                    owner.getHostActivity().runOnUiThread(new DelayedAction(1, this));
                    SeriesGroupEditFragment.hideLoading(owner);

                    // Check if automatic smart grouping is enabled
                    SharedPreferences prefs = owner.getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE);
                    String smartGroupingEnabled = prefs.getString("smartGroupingM3uSeriesSection", "");
                    // Only the exact value "Enabled" chains the grouping task; a missing key
                    // yields the empty default and skips it.
                    if (smartGroupingEnabled.equals("Enabled")) {
                        // Execute the grouping logic (case 3)
                        SeriesGroupTask groupingTask = new SeriesGroupTask(owner, 3);
                        // An empty Integer[] matches the cast doInBackground applies for type 3.
                        groupingTask.execute(new Integer[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    if (owner.groupStore != null) {
                        owner.allGroups.clear();
                        owner.allGroups.addAll(owner.groupStore.loadCategories(AppConfig.playlistKey));
                        owner.groupAdapter = new CategoryAdapter3(owner.getHostActivity(), owner.allGroups);
                        owner.seriesList.setAdapter(owner.groupAdapter);
                    }
                    SeriesGroupEditFragment.hideLoading(owner);
                } catch (Exception e) {
                    // hideLoading runs on both paths, so a failed reload still clears the loading
                    // state.
                    SeriesGroupEditFragment.hideLoading(owner);
                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    owner.groupAdapter.notifyDataSetChanged();
                    owner.loadingLayout.setVisibility(View.GONE);
                    owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                    owner.seriesList.setVisibility(View.VISIBLE);

                    owner.smartGroupingSwitch.setChecked(IconSwitch.Checked.RIGHT);
                    owner.enableSmartGroupingText.setText(owner.getAppResources().getString(R.string.want_to_disable_smart_grouping));
                    // A later default-type save expands "+" entries only while groupsChanged is
                    // true.
                    owner.groupsChanged  = true;
                    owner.getHostActivity().runOnUiThread(new FlagToggleTask(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                // Receives the null returned by the default branch of runTask and restores the
                // controls that onPreExecute changed for type 4.
                super.onPostExecute(result);
                owner.updateIndexLayout.setVisibility(View.GONE);
                owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                owner.smartGroupingLayout.setFocusable(true);

                owner.autoSortEnabled = true;
                owner.getHostActivity().runOnUiThread(new ModeRunnable(1));
                break;
        }
    }

    /**
     * Returns an empty string for types 0 to 2 and null for the default type. Only type 1 reads
     * params, and params[0] must be JSON array text whose objects have category_name.
     */
    public final String runTask(final String... params) {
        int flag = this.taskType;
        SeriesGroupEditFragment fragment = this.owner;
        switch (flag)
        {

            case 0: {
                try {
                    // The table is read before the null checks; its contents decide below whether
                    // this call writes or only clears.
                    final Vector tableGroups = fragment.playlistDb.loadTvCategories("seriesptable");
                    if (fragment.groupAdapter == null) {
                        return "";
                    }
                    if (fragment.allGroups == null) {
                        return "";
                    }
                    // Nothing is written when allGroups is empty.
                    if (!fragment.allGroups.isEmpty()) {
                        // If the table already holds entries, this call empties it and returns
                        // without inserting anything.
                        if (!tableGroups.isEmpty()) {
                            fragment.playlistDb.clearTable("seriesptable");
                            return "";
                        }
                        // With the switch on RIGHT, the state handleResult sets when smart
                        // grouping is on, the saved list is the groupStore categories followed by
                        // the "+" entries of allGroups instead of allGroups itself.
                        if (fragment.smartGroupingSwitch.getChecked() == IconSwitch.Checked.RIGHT) {
                            final Vector vector3 = new Vector();
                            vector3.addAll(fragment.groupStore.loadCategories(AppConfig.playlistKey));
                            final Vector vector4 = new Vector();
                            for (ValueHolder2 visibilityC : (Vector<ValueHolder2>) fragment.allGroups) {
                                if (visibilityC.value.startsWith("+")) {
                                    vector4.add(visibilityC);
                                }
                            }
                            vector3.addAll(vector4);
                            fragment.playlistDb.clearTable("seriesptable");
                            fragment.playlistDb.insertTvCategoryEntries(vector3, "seriesptable");
                            return "";
                        }
                        fragment.playlistDb.clearTable("seriesptable");
                        fragment.playlistDb.insertTvCategoryEntries(fragment.allGroups, "seriesptable");
                        return "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            case 1: {
                try {
                    // pendingGroups is rebuilt from empty on each run.
                    fragment.pendingGroups.clear();
                    final Vector tableGroups = fragment.playlistDb.loadTvCategories("seriesptable");
                    final JSONArray playlistArray = new JSONArray(params[0]);
                    int i = 0;
                    while (i < playlistArray.length()) {
                       final Vector playlistCatList = fragment.pendingGroups;
                       // A name is skipped when the table already holds it with the playlist key
                       // in front; with key K, category_name Drama is skipped if the table has
                       // KDrama.
                       if (!tableGroups.contains(AppConfig.playlistKey + playlistArray.getJSONObject(i).getString("category_name"))) {
                           playlistCatList.add(playlistArray.getJSONObject(i).getString("category_name"));
                       }
                       i++;
                    }
                    SeriesGroupEditFragment.saveGroupOrderWithAll(fragment, fragment.pendingGroups);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                return "";

            }

            case 2: {
                try {
                    fragment.pendingGroups.clear();
                    final Vector tableGroups = fragment.playlistDb.loadTvCategories("seriesptable");
                    int i = 0;
                    while (i < ContentStore.pinnedItems.size()) {
                        final Vector playlistCatList = fragment.pendingGroups;
                        if (!tableGroups.contains(AppConfig.playlistKey + (String) ContentStore.pinnedItems.get(i))) {
                            playlistCatList.add(ContentStore.pinnedItems.get(i));
                        }
                        i++;
                    }
                    // The three fixed entries are added after filtering, so they take positions 0,
                    // 1 and 2 ahead of the pinned items and are not checked against the table.
                    fragment.pendingGroups.add(0, fragment.getAppResources().getString(R.string.my_all));
                    fragment.pendingGroups.add(1, fragment.getAppResources().getString(R.string.my_collection));
                    fragment.pendingGroups.add(2, fragment.getAppResources().getString(R.string.history));
                    SeriesGroupEditFragment.saveGroupOrder(fragment, fragment.pendingGroups);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            default: {
                try {

                    final Vector tableGroups = fragment.playlistDb.loadTvCategories("seriesptable");

                    // Without a groupStore nothing is saved.
                    if (fragment.groupStore == null) {
                        return null;
                    }

                    Vector allGroups = fragment.allGroups;
                    // Set by a finished type 3 task; only then are "+" entries expanded.
                    if (fragment.groupsChanged) {
                        final Vector temp = new Vector();
                        final Vector totalGroups = new Vector();
                        totalGroups.addAll(allGroups);

                        // Expand each "+" entry into the groups whose first word matches its name
                        for (int i = 0; i < totalGroups.size(); i++) {
                            if (((ValueHolder2) totalGroups.get(i)).value.startsWith("+")) {
                                // For "+Drama" the split gives an empty string and Drama, so index
                                // 1 is the name after the plus.
                                String name = ((ValueHolder2) totalGroups.get(i)).value.split("[+]")[1];

                                for (ValueHolder2 group : (ArrayList<ValueHolder2>) fragment.visibleGroupNames) {
                                    // Matches visible groups by their first space-separated word,
                                    // so +Drama expands to Drama US and Drama UK but not Dramatic.
                                    if (group.value.split(" ")[0].equals(name)) {
                                        ValueHolder2 vs = new ValueHolder2(group.value);
                                        temp.add(vs);
                                    }
                                }
                            }
                            else {
                                ValueHolder2 v = new ValueHolder2(((ValueHolder2) totalGroups.get(i)).value);
                                temp.add(v);
                            }
                        }

                        // The key's table is cleared first, so the saved list replaces the stored
                        // one instead of adding to it.
                        fragment.groupStore.clearTable(AppConfig.playlistKey);
                        fragment.groupStore.saveCategories(temp, AppConfig.playlistKey);
                    }
                    else {
                        fragment.groupStore.clearTable(AppConfig.playlistKey);
                        fragment.groupStore.saveCategories(allGroups, AppConfig.playlistKey);
                    }

                    for (ValueHolder2 category : (Vector<ValueHolder2>) fragment.allGroups) {
                        String group = category.value;
                        try {
                            tableGroups.contains(AppConfig.playlistKey + group);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        }

    }

    /**
     * Copies allGroups into visibleGroupNames. When the series table has entries, it then adds a
     * "+" entry to the table for each duplicate base name, provided the table holds as many plain
     * entries for that name as groupStore does. Returns an empty string.
     */
    private Object loadGroups(Integer[] params) {
        final SeriesGroupEditFragment fragment = this.owner;
        Vector allGroups = fragment.allGroups;
        ArrayList visibleGroupNames = fragment.visibleGroupNames;
        try {
            // visibleGroupNames is the list the default-type save searches when expanding "+"
            // entries.
            visibleGroupNames.clear();
            visibleGroupNames.addAll(allGroups);
            ArrayList<String> duplicateGroups = new ArrayList<>();
            // With no playlistDb or an empty table, markDuplicateGroups is still called, but its
            // list is cleared and no entry is added.
            if (!(fragment.playlistDb != null && fragment.playlistDb.loadTvCategories("seriesptable").size() != 0)) {
                fragment.markDuplicateGroups(allGroups, duplicateGroups);
                duplicateGroups.clear();
            } else {

                fragment.markDuplicateGroups(allGroups, duplicateGroups);

                // Collect the stored group names and drop repeated plain entries from the loaded table
                ArrayList<String> iteratedGroups = new ArrayList<>();
                ArrayList<String> indGloups = new ArrayList<>();
                for (int i = 0; i < fragment.playlistDb.loadTvCategories("seriesptable").size(); i++) {
                    indGloups.clear();
                    // Table entries carry the playlist key, so gnamestr is the key plus the first
                    // word, for example KDrama for KDrama US.
                    String gnamestr = ((String) fragment.playlistDb.loadTvCategories("seriesptable").get(i)).split(" ")[0];
                    if (!gnamestr.startsWith(AppConfig.playlistKey + "+")) {
                        // iteratedGroups can hold the same name once per table entry.
                        iteratedGroups.add(gnamestr);
                    }

                    for (String g : (Vector<String>) fragment.playlistDb.loadTvCategories("seriesptable")) {
                        if (!g.startsWith(AppConfig.playlistKey + "+") && g.split(" ")[0].equals(gnamestr)) {
                            indGloups.add(g);
                        }
                    }
                    // When a base name has several plain entries, they are removed through the
                    // iterator of a freshly loaded table vector.
                    if (indGloups.size() > 1) {
                        Iterator It = fragment.playlistDb.loadTvCategories("seriesptable").iterator();
                        while (It.hasNext()) {
                            String g = (String) It.next();
                            if (!g.startsWith(AppConfig.playlistKey + "+") && g.split(" ")[0].equals(gnamestr)) {
                                It.remove();
                            }
                        }
                    }
                }

                // Register a "+" entry for each duplicate group whose entries all appear in the table
                ArrayList<String> gnameloups = new ArrayList<>();
                ArrayList<String> dupgnameloups = new ArrayList<>();
                ArrayList totalgroups = new ArrayList<>();
                totalgroups.addAll(fragment.groupStore.loadCategories(AppConfig.playlistKey));
                ArrayList<String> plgroups = new ArrayList<>();
                // plgroups is one snapshot of the table, used for every count below.
                plgroups.addAll(fragment.playlistDb.loadTvCategories("seriesptable"));
                for (int i = 0; i < iteratedGroups.size(); i++) {
                    gnameloups.clear();
                    String groupName = iteratedGroups.get(i);

                    for (String group : plgroups) {
                        // Don't include duplicates
                        if (!group.startsWith(AppConfig.playlistKey + "+") && group.split(" ")[0].equals(groupName)) {
                            gnameloups.add(group);
                        }
                    }

                    for (int j = 0; j < duplicateGroups.size(); j++) {
                        dupgnameloups.clear();
                        String gnamestr = duplicateGroups.get(j);

                        for (ValueHolder2 group : (ArrayList<ValueHolder2>) totalgroups) {
                            if (group.value.split(" ")[0].equals(gnamestr)) {
                                // Candidates get the key in front so they match the form of table
                                // entries.
                                dupgnameloups.add(AppConfig.playlistKey + group.value);
                            }
                        }

                        // Example with key K: for duplicate Drama, groupStore's Drama US and Drama
                        // UK give two candidates, and the table's KDrama US and KDrama UK give two
                        // matches for groupName KDrama, so K+Drama is inserted.
                        if (dupgnameloups.size() > 1) {
                            if (gnameloups.size() == dupgnameloups.size()) {
                                if (groupName.equals(AppConfig.playlistKey + gnamestr)) {

                                    ArrayList<String> tempDb = new ArrayList<>();
                                    tempDb.addAll(fragment.playlistDb.loadTvCategories("seriesptable"));

                                    // Rereading the table keeps the same "+" entry from being
                                    // inserted twice when iteratedGroups repeats a name.
                                    if (!tempDb.contains(AppConfig.playlistKey + "+" + gnamestr)) {

                                        fragment.playlistDb.insertTvCategory(AppConfig.playlistKey + "+" + gnamestr, "seriesptable");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

}
