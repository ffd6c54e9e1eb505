/*
 * Runs the background steps of the live-group editing screen as an AsyncTask whose taskType picks
 * the work. It reads and writes the owning LiveEditGroupsFragment's groups and selectedGroups, the
 * "cattable" table in settingsDb, and the playlist categories in groupRepo. Type 0 rewrites
 * "cattable", type 1 fetches the live groups from the portal and rebuilds the list, type 2 adds
 * "+prefix" rows for groups sharing a first word, and type 3 saves the groups and expands "+"
 * entries. Type 1 starts a type 2 task when smart grouping is enabled in preferences, and a
 * finished type 2 sets hasPendingChanges, which the type 3 save reads.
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

public final class GroupingTask
extends AsyncTask {
    
    // Selects which variant of the task runs.
    public final int taskType;
    /**
     * Fragment whose views and data every step reads and changes.
     */
    public final LiveEditGroupsFragment owner;
    
    public GroupingTask(LiveEditGroupsFragment liveEditGroupsFragment, int n) {
        this.taskType = n;
        this.owner = liveEditGroupsFragment;
    }
    
    /**
     * Runs off the UI thread. Type 0 rewrites the "cattable" table from the current groups. Every
     * other type saves the groups to groupRepo under AppConfig.playlistKey. The return value is
     * only passed on to super.onPostExecute.
     */
    public final String updateCategoryTable() {
        LiveEditGroupsFragment owner = this.owner;
        switch (this.taskType) {
            case 0: {
                Vector<String> vector;
                try {
                    vector = owner.settingsDb.loadTvCategories("cattable");
                    // Nothing is written while the fragment has no adapter.
                    if (owner.adapter == null) return "";
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return "";
                }
                Vector<GroupItem> groups = owner.groups;
                if (groups == null) return "";
                try {
                    // An empty group list leaves "cattable" untouched.
                    if (!groups.isEmpty()) {
                        // Only an empty table is refilled; a table that already has rows is just
                        // cleared at the end of this branch.
                        if (vector.isEmpty()) {
                            // With the smart-grouping switch on the right, the table gets the
                            // saved playlist categories followed by the current "+" groups, e.g.
                            // categories [Sports HD, News] and groups [+Sports, News] give [Sports
                            // HD, News, +Sports].
                            if (owner.smartGroupingSwitch.getChecked() == IconSwitch.Checked.RIGHT) {
                                Vector<GroupItem> vector2 = new Vector<GroupItem>();
                                vector2.addAll(owner.groupRepo.loadCategories(AppConfig.playlistKey));

                                Vector<GroupItem> plusGroups = new Vector<GroupItem>();
                                for (GroupItem groupItem : groups) {
                                    if (!groupItem.name.startsWith("+")) continue;
                                    plusGroups.add(groupItem);
                                }

                                vector2.addAll(plusGroups);
                                owner.settingsDb.clearTable("cattable");
                                owner.settingsDb.insertTvCategoryNames(vector2, "cattable");
                                return "";
                            }
                            // With the switch off, the current groups are written as they are.
                            owner.settingsDb.clearTable("cattable");
                            owner.settingsDb.insertTvCategoryNames(groups, "cattable");
                            return "";
                        }
                        owner.settingsDb.clearTable("cattable");
                    }
                    return "";
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return "";
                }
            }
            default: {
                Vector<String> vector;
                try {
                    // A load failure returns null before anything is saved or reset.
                    vector = owner.settingsDb.loadTvCategories("cattable");
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return null;
                }
                // Without a groupRepo nothing is saved, but resetGroups still runs.
                if (owner.groupRepo != null) {
                    // hasPendingChanges is set by a finished type 2 task and decides whether "+"
                    // groups are expanded.
                    boolean smartGrouping = owner.hasPendingChanges;
                    Vector<GroupItem> groups = owner.groups;
                    try {
                        if (smartGrouping) {
                            // Expand every "+" group into the selected groups that share its prefix.
                            Vector<GroupItem> expanded = new Vector<GroupItem>();
                            Vector<GroupItem> current = new Vector<GroupItem>();
                            current.addAll(groups);
                            for (int i = 0; i < current.size(); i++) {
                                if (current.get(i).name.startsWith("+")) {
                                    // The prefix is the text following the "+", e.g. "+Sports"
                                    // gives "Sports". Every selected group whose first
                                    // space-separated word is "Sports", such as "Sports HD" and
                                    // "Sports 1", is then added in selectedGroups order.
                                    String prefix = current.get(i).name.split("[+]")[1];
                                    for (GroupItem groupItem : (Vector<GroupItem>)owner.selectedGroups) {
                                        if (groupItem.name.split(" ")[0].equals(prefix)) {
                                            expanded.add(new GroupItem(groupItem.name));
                                        }
                                    }
                                } else {
                                    // Groups without "+" are copied as new GroupItems built from
                                    // their name alone.
                                    expanded.add(new GroupItem(current.get(i).name));
                                }
                            }
                            // The playlist's categories are cleared before saving, so the new list
                            // replaces them instead of adding to them.
                            owner.groupRepo.clearTable(AppConfig.playlistKey);
                            owner.groupRepo.saveCategories(expanded, AppConfig.playlistKey);
                        } else {
                            owner.groupRepo.clearTable(AppConfig.playlistKey);
                            owner.groupRepo.saveCategories(groups, AppConfig.playlistKey);
                        }
                        for (GroupItem groupItem : groups) {
                            String name = groupItem.name;
                            try {
                                vector.contains(AppConfig.playlistKey + name);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    } catch (Exception exception) {
                        // A failure while saving returns before resetGroups.
                        exception.printStackTrace();
                        return null;
                    }
                }
                try {
                    LiveEditGroupsFragment.resetGroups(owner);
                    return null;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return null;
                }
            }
        }
    }
    
    /**
     * Runs in doInBackground for types 1 and 2: type 1 takes case 1 and type 2 takes the default
     * branch.
     */
    public final void rebuildGroups() {
        LiveEditGroupsFragment owner = this.owner;
        switch (this.taskType) {
            case 1: {
                try {
                    // Fetches the live groups for the current portal session, passing the saved
                    // "cattable" rows and playlistKey, then puts the my_collection string first
                    // and saves the list into the fragment.
                    Vector vector = DeviceInfo.buildLiveGroupsRequest(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, owner.settingsDb.loadTvCategories("cattable"), AppConfig.playlistKey);
                    vector.add(0, owner.getResources().getString(R.string.my_collection));
                    LiveEditGroupsFragment.saveGroups(owner, vector);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    // selectedGroups becomes a copy of the current groups; the type 3 save later
                    // expands "+" groups against it.
                    owner.selectedGroups.clear();
                    owner.selectedGroups.addAll(owner.groups);
                    ArrayList<String> arrayList = new ArrayList<String>();
                    // With no settingsDb or an empty "cattable", groupByPrefix still runs on the
                    // groups, but no "+" rows are added.
                    if (owner.settingsDb == null || owner.settingsDb.loadTvCategories("cattable").size() == 0) {
                        owner.groupByPrefix(owner.groups, arrayList);
                        arrayList.clear();
                        return;
                    }
                    // arrayList, passed to groupByPrefix, supplies the s2 values tried in the
                    // matching loop below.
                    owner.groupByPrefix(owner.groups, arrayList);
                    
                    ArrayList<String> arrayList2 = new ArrayList<String>();
                    ArrayList<String> arrayList3 = new ArrayList<String>();
                    int n3 = 0;
                    // The table is loaded again for each loop test and each access inside the
                    // loop.
                    while (n3 < owner.settingsDb.loadTvCategories("cattable").size()) {
                        arrayList3.clear();
                        // s is the first space-separated word of row n3. Rows starting with
                        // playlistKey + "+" are not added to arrayList2, which may hold the same
                        // word more than once.
                        String s = ((String)owner.settingsDb.loadTvCategories("cattable").get(n3)).split(" ")[0];
                        if (!s.startsWith(AppConfig.playlistKey + "+")) {
                            arrayList2.add(s);
                        }
                        for (String string : (Vector<String>)owner.settingsDb.loadTvCategories("cattable")) {
                            if (string.startsWith(AppConfig.playlistKey + "+") || !string.split(" ")[0].equals(s)) continue;
                            arrayList3.add(string);
                        }
                        if (arrayList3.size() > 1) {
                            Iterator iterator = owner.settingsDb.loadTvCategories("cattable").iterator();
                            while (iterator.hasNext()) {
                                String string = (String)iterator.next();
                                if (string.startsWith(AppConfig.playlistKey + "+")) continue;
                                if (!string.split(" ")[0].equals(s)) continue;
                                iterator.remove();
                            }
                        }
                        ++n3;
                    }

                    ArrayList<String> matching = new ArrayList<String>();
                    ArrayList<String> prefixed = new ArrayList<String>();
                    ArrayList<GroupItem> categories = new ArrayList<GroupItem>();
                    categories.addAll(owner.groupRepo.loadCategories(AppConfig.playlistKey));
                    ArrayList<String> savedCategories = new ArrayList<String>();
                    savedCategories.addAll(owner.settingsDb.loadTvCategories("cattable"));
                    // For each first word s, matching collects the saved non-"+" rows that have
                    // that word.
                    for (int i = 0; i < arrayList2.size(); ++i) {
                        matching.clear();
                        String s = arrayList2.get(i);
                        for (String string : savedCategories) {
                            if (string.startsWith(AppConfig.playlistKey + "+") || !string.split(" ")[0].equals(s)) continue;
                            matching.add(string);
                        }
                        for (int j = 0; j < arrayList.size(); ++j) {
                            prefixed.clear();
                            String s2 = arrayList.get(j);
                            // prefixed collects playlistKey + name for each saved playlist
                            // category whose first word is s2.
                            for (GroupItem groupItem : categories) {
                                if (!groupItem.name.split(" ")[0].equals(s2)) continue;
                                prefixed.add(AppConfig.playlistKey + groupItem.name);
                            }
                            // A "+" row is added only when more than one category shares s2, the
                            // matching rows are the same in number, and s is playlistKey + s2.
                            // E.g. with playlistKey "P", categories "Sports HD" and "Sports 1" and
                            // rows "PSports HD" and "PSports 1", s is "PSports", both lists hold
                            // two entries, and "P+Sports" is inserted.
                            if (prefixed.size() > 1 && matching.size() == prefixed.size() && s.equals(AppConfig.playlistKey + s2)) {
                                ArrayList<String> current = new ArrayList<String>();
                                current.addAll(owner.settingsDb.loadTvCategories("cattable"));
                                // The contains check keeps a word repeated in arrayList2 from
                                // inserting the same "+" row twice.
                                if (!current.contains(AppConfig.playlistKey + "+" + s2)) {
                                    owner.settingsDb.insertTvCategory(AppConfig.playlistKey + "+" + s2, "cattable");
                                }
                            }
                        }
                    }
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        }
    }
    
    /**
     * Called from onPostExecute. Types 0, 1 and 2 return from their own cases; only other types,
     * such as 3, reach the code after the switch.
     */
    public final void onTaskResult(final String string) {
        switch (this.taskType) {
            default: {
                break;
            }
            case 2: {
                try {
                    this.owner.adapter.notifyDataSetChanged();
                    this.owner.loadingLayout.setVisibility(View.GONE);
                    this.owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                    this.owner.rearrangeList.setVisibility(View.VISIBLE);
                    // Shows smart grouping as on; the hasPendingChanges flag set here makes the
                    // next type 3 save expand "+" groups.
                    this.owner.smartGroupingSwitch.setChecked(IconSwitch.Checked.RIGHT);
                    this.owner.smartGroupingText.setText(this.owner.getResources().getString(R.string.want_to_disable_smart_grouping));
                    this.owner.hasPendingChanges = true;
                    this.owner.getActivity().runOnUiThread(new SmartGroupingUiAction(1));
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 1: {
                try {
                    this.owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                    this.owner.rearrangeList.setVisibility(View.VISIBLE);
                    this.owner.loadingLayout.setVisibility(View.GONE);
                    // With a groupRepo, the list is reloaded from the saved playlist categories
                    // and a new LiveCategoryAdapter2 replaces the old adapter.
                    if (this.owner.groupRepo != null) {
                        this.owner.groups.clear();
                        this.owner.groups.addAll(this.owner.groupRepo.loadCategories(AppConfig.playlistKey));
                        this.owner.adapter = new LiveCategoryAdapter2(this.owner.getActivity(), this.owner.groups);
                        this.owner.rearrangeList.setAdapter(this.owner.adapter);
                    }
                    this.owner.getActivity().runOnUiThread(new DeferredAction(28, this));
                    // If the stored smart-grouping preference is "Enabled", a type 2 task follows
                    // to add the "+" rows.
                    if (this.owner.getActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingLiveEditGroups", "").equals("Enabled")) {
                        new GroupingTask(this.owner, 2).execute(new Integer[0]);
                    }
                    return;
                }
                catch (Exception exception) {
                    // On failure the loading layout is still hidden, so the screen does not stay
                    // on it.
                    this.owner.loadingLayout.setVisibility(View.GONE);
                    exception.printStackTrace();
                    return;
                }
            }
            case 0: {
                try {
                    // Runs after the type 0 table rewrite; the SaveGroupsUiAction(1) posted here
                    // pairs with the SaveGroupsUiAction(0) from onPreExecute.
                    this.owner.adapter.notifyDataSetChanged();
                    LiveEditGroupsFragment.resetGroups(this.owner);
                    this.owner.rearrangeList.setVisibility(View.VISIBLE);
                    this.owner.selectAllButton.requestFocus();
                    this.owner.loadingLayout.setVisibility(View.GONE);
                    this.owner.getActivity().runOnUiThread(new SaveGroupsUiAction(1));
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        }
        // Reached by type 3 and any other type without a case; undoes the onPreExecute state by
        // hiding the update-index layout and re-enabling the fragment.
        super.onPostExecute(string);
        this.owner.updateIndexLayout.setVisibility(View.GONE);
        this.owner.smartGroupingLayout.setVisibility(View.VISIBLE);
        this.owner.smartGroupingLayout.setFocusable(true);
        this.owner.enabled = true;
        this.owner.getActivity().runOnUiThread(new IndexUpdateUiAction(1));
    }
    
    @Override
    public final Object doInBackground(Object[] arrobject) {
        // Types 1 and 2 run rebuildGroups, which branches on taskType itself; type 0 and every
        // other type run updateCategoryTable.
        switch (this.taskType) {
            default: {
                return this.updateCategoryTable();
            }
            case 2: {
                this.rebuildGroups();
                return "";
            }
            case 1: {
                this.rebuildGroups();
                return "";
            }
            case 0: 
        }
        return this.updateCategoryTable();
    }
    
    @Override
    public final void onPostExecute(Object object) {
        // Every type forwards to onTaskResult; the background result is always a String or null,
        // so the cast holds.
        switch (this.taskType) {
            default: {
                this.onTaskResult((String)object);
                return;
            }
            case 2: {
                this.onTaskResult((String)object);
                return;
            }
            case 1: {
                this.onTaskResult((String)object);
                return;
            }
            case 0: 
        }
        this.onTaskResult((String)object);
    }
    
    @Override
    public final void onPreExecute() {
        // Type 0 falls through to the shared block after the switch, and type 1 only calls super.
        // Type 2 hides the list behind the loading layout, and type 3 shows the update-index
        // layout and disables the fragment until onTaskResult.
        switch (this.taskType) {
            default: {
                super.onPreExecute();
                return;
            }
            case 3: {
                this.owner.smartGroupingLayout.setVisibility(View.INVISIBLE);
                this.owner.updateIndexLayout.setVisibility(View.VISIBLE);
                this.owner.enabled = false;
                this.owner.getActivity().runOnUiThread(new IndexUpdateUiAction(0));
                return;
            }
            case 2: {
                try {
                    this.owner.getActivity().runOnUiThread(new SmartGroupingUiAction(0));
                    this.owner.rearrangeList.setVisibility(View.GONE);
                    this.owner.loadingLayout.setVisibility(View.VISIBLE);
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 0: 
        }
        // Used by type 0: hides the list behind the focused loading layout while the table is
        // rewritten.
        try {
            this.owner.rearrangeList.setVisibility(View.GONE);
            this.owner.loadingLayout.setVisibility(View.VISIBLE);
            this.owner.loadingLayout.requestFocus();
            this.owner.getActivity().runOnUiThread(new SaveGroupsUiAction(0));
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
