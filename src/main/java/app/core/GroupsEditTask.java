/*
 * Each instance runs one job on AsyncTask's background thread, chosen by kind, while onPreExecute
 * and onPostExecute swap the editor's list, loading and update layouts around it on the UI thread.
 * The jobs share state through the owner: buildSmartGroups copies groupNames into pendingGroups,
 * onPostExecute kind 2 sets modified, and saveOrder reads both to expand folded entries. Kind 1
 * chains a kind 2 task when the saved pref is Enabled. The doInBackground result is never read,
 * and each step catches and prints its own exceptions.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Background job for the movie group editor (MovieGroupsEditFragment), the film twin of
 * SeriesGroupingTask. The kind picks the job: 0 rewrites the hidden-groups table "movietable"
 * (select all), 1 syncs the stored order with the portal's film categories, 2 builds the smart
 * groups, and 3 or any other value saves the edited order to the group database.
 */
public final class GroupsEditTask extends AsyncTask {
    public final int kind;
    public final MovieGroupsEditFragment owner;

    public GroupsEditTask(MovieGroupsEditFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPreExecute() {
        try {
            // Kind 0, kind 2 and every other kind except 1 post FlagSetRunnable(0) here and
            // FlagSetRunnable(1) in onPostExecute, bracketing the job; kind 1 posts neither.
            switch (kind) {
                case 0:
                    owner.groupList.setVisibility(View.GONE);
                    owner.loadingLayout.setVisibility(View.VISIBLE);
                    // Focus moves onto the loading layout so that GroupsEditKeyListener mode 2 can
                    // hold Back, left and down with a wait toast while the job runs.
                    owner.loadingLayout.requestFocus();
                    owner.getHostActivity().runOnUiThread(new FlagSetRunnable(0));
                    return;
                case 1:
                    return;
                case 2:
                    owner.getHostActivity().runOnUiThread(new FlagSetRunnable(0));
                    owner.groupList.setVisibility(View.GONE);
                    owner.loadingLayout.setVisibility(View.VISIBLE);
                    return;
                default:
                    // 4 is View.INVISIBLE: the row keeps its space while the update shows.
                    owner.groupsLayout.setVisibility(View.INVISIBLE);
                    owner.updateIndexLayout.setVisibility(View.VISIBLE);
                    // Cleared here and set back in onPostExecute, so it stays false for the whole
                    // save.
                    owner.smartGroupingEnabled = false;
                    owner.getHostActivity().runOnUiThread(new FlagSetRunnable(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Object doInBackground(Object... params) {
        switch (kind) {
            case 0:
                return selectAll();
            case 1:
                syncGroups();
                return "";
            case 2:
                buildSmartGroups();
                return "";
            default:
                saveOrder();
                return null;
        }
    }

    /**
     * An empty table gets every group (with smart grouping on: the stored groups plus the "+"
     * entries); a table that hides groups is emptied, showing all of them again.
     */
    private String selectAll() {
        try {
            // The hidden list is read before clearTable so the choice below is made on the table
            // as it was; read after the clear, it would always be empty and every group would be
            // hidden.
            Vector hidden = owner.movieTableStore.loadTvCategories("movietable");
            Vector<GroupEntry> items = owner.groupNames;
            // With no adapter or no groups, the table is left untouched.
            if (owner.groupAdapter == null || items.isEmpty()) {
                return "";
            }
            owner.movieTableStore.clearTable("movietable");
            // Example: with nothing hidden, groups [A, B] and the switch LEFT, the table ends up
            // holding A and B, so all are hidden; with A hidden, the table is just emptied and
            // both show again.
            if (hidden.isEmpty()) {
                Vector<GroupEntry> entries = new Vector<>();
                // RIGHT means smart grouping is on, so the listed items may hold "+word" entries
                // in place of their members; member names come from the stored order and only the
                // "+" entries come from the list.
                if (owner.smartGroupingSwitch.getChecked() == IconSwitch.Checked.RIGHT) {
                    entries.addAll(owner.movieGroupDao.loadCategories(AppConfig.playlistKey));
                    for (GroupEntry entry : items) {
                        if (entry.name.startsWith("+")) {
                            entries.add(entry);
                        }
                    }
                } else {
                    entries.addAll(items);
                }
                owner.movieTableStore.insertTvCategoryItems(entries, "movietable");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Fetches the portal's film categories and merges their names into the stored order. */
    private void syncGroups() {
        try {
            Vector<String> names = new Vector<>();
            // Uses the session's device code, host and token; if the fetch fails, the error is
            // printed and onPostExecute kind 1 still reloads the groups.
            for (MovieListState category : DeviceInfo.fetchCategories(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken)) {
                names.add(category.name);
            }
            MovieGroupsEditFragment.syncGroups(owner, names);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a snapshot of the groups in pendingGroups, then folds groups sharing a first word
     * into one "+word" entry. A "+word" entry is also hidden when all its members are hidden.
     */
    private void buildSmartGroups() {
        try {
            Vector<GroupEntry> items = owner.groupNames;
            // Copied before markDuplicatePrefixes runs on items, so pendingGroups keeps the list
            // as it was before folding; saveOrder expands from this copy.
            owner.pendingGroups.clear();
            owner.pendingGroups.addAll(items);
            ArrayList<String> prefixes = new ArrayList<>();
            owner.markDuplicatePrefixes(items, prefixes);
            Vector hidden = owner.movieTableStore.loadTvCategories("movietable");
            // With nothing hidden, no "+word" entry can have all of its members hidden.
            if (hidden.isEmpty()) {
                return;
            }
            for (GroupEntry entry : items) {
                if (!entry.name.startsWith("+")) {
                    continue;
                }
                String prefix = entry.name.substring(1);
                int members = 0;
                int hiddenMembers = 0;
                for (GroupEntry member : (Vector<GroupEntry>) owner.pendingGroups) {
                    // A member is any group whose text up to the first space equals the prefix; a
                    // name with no space is compared whole, and a "+word" name never matches
                    // because its first word keeps the "+".
                    if (member.name.split(" ")[0].equals(prefix)) {
                        members++;
                        if (hidden.contains(AppConfig.playlistKey + member.name)) {
                            hiddenMembers++;
                        }
                    }
                }
                // Example: pendingGroups [UK News, UK Sport, US Films] and entry +UK; with both UK
                // names hidden, members 2 equals hiddenMembers 2 and playlistKey + "+UK" is added,
                // but with only UK News hidden it is not. A lone member never hides its entry, and
                // an entry already hidden is not added twice.
                if (members > 1 && members == hiddenMembers && !hidden.contains(AppConfig.playlistKey + entry.name)) {
                    owner.movieTableStore.insertTvCategory(AppConfig.playlistKey + entry.name, "movietable");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the edited order. After smart grouping (modified), each "+word" entry is expanded back
     * into its member groups, taken from the pendingGroups snapshot.
     */
    private void saveOrder() {
        try {
            Vector<GroupEntry> items = owner.groupNames;
            Vector<GroupEntry> order = new Vector<>();
            // Example: items [+UK, US Films] with pendingGroups [UK News, UK Sport, US Films]
            // saves [UK News, UK Sport, US Films]; members go in at the "+" entry's place, in
            // snapshot order.
            if (owner.modified) {
                for (GroupEntry entry : items) {
                    if (entry.name.startsWith("+")) {
                        String prefix = entry.name.substring(1);
                        for (GroupEntry member : (Vector<GroupEntry>) owner.pendingGroups) {
                            if (member.name.split(" ")[0].equals(prefix)) {
                                order.add(new GroupEntry(member.name));
                            }
                        }
                    } else {
                        order.add(new GroupEntry(entry.name));
                    }
                }
            } else {
                order.addAll(items);
            }
            // The whole stored order for the playlist is replaced; if saveCategories throws after
            // the clear, the table stays empty.
            owner.movieGroupDao.clearTable(AppConfig.playlistKey);
            owner.movieGroupDao.saveCategories(order, AppConfig.playlistKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        try {
            switch (kind) {
                case 0:
                    // Focus goes to the select-all button before the loading layout, which held
                    // focus, is hidden.
                    owner.groupAdapter.notifyDataSetChanged();
                    owner.groupList.setVisibility(View.VISIBLE);
                    owner.selectAllButton.requestFocus();
                    owner.loadingLayout.setVisibility(View.GONE);
                    owner.getHostActivity().runOnUiThread(new FlagSetRunnable(1));
                    return;
                case 1:
                    owner.groupList.setVisibility(View.VISIBLE);
                    owner.loadingLayout.setVisibility(View.GONE);
                    MovieGroupsEditFragment.loadGroups(owner);
                    // With smart grouping saved as on, the freshly loaded groups are folded too.
                    if (owner.getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingMoviesSection", "").equals("Enabled")) {
                        new GroupsEditTask(owner, 2).execute(new Integer[0]);
                    }
                    return;
                case 2:
                    owner.groupAdapter.notifyDataSetChanged();
                    owner.loadingLayout.setVisibility(View.GONE);
                    owner.groupsLayout.setVisibility(View.VISIBLE);
                    owner.groupList.setVisibility(View.VISIBLE);
                    // RIGHT marks smart grouping as on, which matches the checks in selectAll and
                    // the click listener. Setting modified then makes the next saveOrder expand
                    // the "+word" entries.
                    owner.smartGroupingSwitch.setChecked(IconSwitch.Checked.RIGHT);
                    owner.smartGroupingText.setText(owner.getHostResources().getString(R.string.want_to_disable_smart_grouping));
                    owner.modified = true;
                    owner.getHostActivity().runOnUiThread(new FlagSetRunnable(1));
                    return;
                default:
                    owner.updateIndexLayout.setVisibility(View.GONE);
                    owner.groupsLayout.setVisibility(View.VISIBLE);
                    // The groups row becomes focusable again once the update layout is gone, and
                    // smartGroupingEnabled is restored.
                    owner.groupsLayout.setFocusable(true);
                    owner.smartGroupingEnabled = true;
                    owner.getHostActivity().runOnUiThread(new FlagSetRunnable(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
