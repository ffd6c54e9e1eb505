/*
 * Every stage works on the fragment it was built with: its movieGroups, groupList and
 * pendingGroups lists, the "movieptable" rows of movieDb, and the groupStore categories saved
 * under AppConfig.playlistKey. onPreExecute and handleResult change views on the UI thread, while
 * doInBackground sends types 0, 1, 2 and the default to runTask and type 3 to loadGroups on a
 * worker thread. Runs depend on each other: a type 1 result starts a type 3 task when the
 * smart-grouping preference is on, and type 3 fills groupList and sets owner.loading. A later
 * default-type run reads both to expand "+" entries.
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

/**
 * taskType chooses the UI preparation, background work and result handling. 0 rewrites the movie
 * table, 1 and 2 collect category names not yet in the table, 3 adds "+" entries for duplicated
 * group names, and other values rewrite the group store.
 */
public final class MovieLoadTask2 extends AsyncTask {
    /**
     * Set once at construction. All three AsyncTask stages switch on it, so each instance follows
     * the same type through preparation, work and result.
     */
    public final int taskType;
    public final M3uMovieGroupsFragment owner;

    public MovieLoadTask2(final M3uMovieGroupsFragment o, final int flag) {
        this.taskType = flag;
        this.owner = o;
    }

    /**
     * Runs on the UI thread before the background work. Only types 0, 3 and 4 change the screen
     * here. Types 1, 2 and values above 4 reach super.onPreExecute, so a type 5 task runs the
     * default background and result paths with no preparation.
     */
    @Override
    public final void onPreExecute() {
        final int flag = this.taskType;
        final M3uMovieGroupsFragment fragment = this.owner;
        switch (flag) {
            case 0: {
                try {
                    // Focus moves to the loading layout because the list that held it becomes
                    // GONE.
                    fragment.rearrangeList.setVisibility(View.GONE);
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.loadingLayout.requestFocus();
                    fragment.getHostActivity().runOnUiThread(new FlagSetRunnable(0));
                }
                catch (final Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    fragment.getHostActivity().runOnUiThread(new FlagToggleTask(0));
                    fragment.rearrangeList.setVisibility(View.GONE);
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                }
                catch (final Exception e2) {
                    e2.printStackTrace();
                }
                break;
            }
            case 4: {
                // Type 4 alone clears smartGroupingEnabled. The default result path sets it back
                // to true once the group store has been rewritten.
                fragment.smartGroupingLayout.setVisibility(View.INVISIBLE);
                fragment.updateIndexLayout.setVisibility(View.VISIBLE);
                fragment.smartGroupingEnabled = false;
                fragment.getHostActivity().runOnUiThread(new ModeRunnable(0));
                break;
            }
            default: {
                super.onPreExecute();
                break;
            }
        }
    }

    /**
     * Runs on a worker thread. The whole params array is cast to the type each branch expects, so
     * execute must get a String[] for every type except 3, and an Integer[] for type 3
     * (handleResult passes new Integer[0]). An array of another runtime type throws
     * ClassCastException here, even for types that never read params.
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
     * Back on the UI thread. Every type casts the result to String and passes it to handleResult,
     * so the null returned by the default runTask path goes through unchanged.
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
     * Each branch except the default catches its own exceptions, so a failure part-way leaves the
     * later view changes of that branch undone.
     */
    public final void handleResult(final String result) {
        switch (taskType) {

            case 0:
                try {
                    owner.groupAdapter.notifyDataSetChanged();
                    owner.rearrangeList.setVisibility(View.VISIBLE);
                    // selectAllButton takes focus here, after the list is visible again.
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
                    owner.rearrangeList.setVisibility(View.VISIBLE);
                    owner.loadingLayout.setVisibility(View.GONE);
                    // With a null groupStore, movieGroups and the adapter keep their old contents,
                    // but the layouts are still shown. Otherwise a new LiveCategoryAdapter
                    // replaces the old one so the list shows the reloaded groups.
                    if (owner.groupStore != null) {
                        owner.movieGroups.clear();
                        owner.movieGroups.addAll(owner.groupStore.loadCategories(AppConfig.playlistKey));
                        owner.groupAdapter = new LiveCategoryAdapter(owner.getHostActivity(), owner.movieGroups);
                        owner.rearrangeList.setAdapter(owner.groupAdapter);
                    }
                    owner.getHostActivity().runOnUiThread(new DelayedAction(1, this));
                    M3uMovieGroupsFragment.hideLoadingLayout(owner);

                    // Check if automatic smart grouping is enabled
                    SharedPreferences prefs = owner.getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE);
                    // getString falls back to an empty string, so a missing preference counts as
                    // off. Only the exact value "Enabled" chains a type 3 task, which then runs
                    // its own onPreExecute.
                    String smartGroupingEnabled = prefs.getString("smartGroupingM3uMoviesSection", "");
                    if (smartGroupingEnabled.equals("Enabled")) {
                        // Execute the grouping logic (case 3)
                        MovieLoadTask2 groupingTask = new MovieLoadTask2(owner, 3);
                        groupingTask.execute(new Integer[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    if (owner.groupStore != null) {
                        owner.movieGroups.clear();
                        owner.movieGroups.addAll(owner.groupStore.loadCategories(AppConfig.playlistKey));
                        owner.groupAdapter = new LiveCategoryAdapter(owner.getHostActivity(), owner.movieGroups);
                        owner.rearrangeList.setAdapter(owner.groupAdapter);
                    }
                    // The loading layout is hidden on success and in the catch, so it never stays
                    // up after this branch.
                    M3uMovieGroupsFragment.hideLoadingLayout(owner);
                } catch (Exception e) {
                    M3uMovieGroupsFragment.hideLoadingLayout(owner);
                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    owner.groupAdapter.notifyDataSetChanged();
                    owner.loadingLayout.setVisibility(View.GONE);
                    owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                    owner.rearrangeList.setVisibility(View.VISIBLE);

                    // The RIGHT position is what a later type 0 run reads to decide how to write
                    // the movie table.
                    owner.smartGroupingSwitch.setChecked(IconSwitch.Checked.RIGHT);
                    owner.enableSmartGroupingText.setText(owner.getAppResources().getString(R.string.want_to_disable_smart_grouping));
                    // Setting loading to true makes the next default-type run expand "+" entries
                    // instead of saving movieGroups as is.
                    owner.loading  = true;
                    owner.getHostActivity().runOnUiThread(new FlagToggleTask(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                super.onPostExecute(result);
                // Runs for type 4 and any other unlisted value. It undoes the type 4 preparation:
                // updateIndexLayout hides, the smart-grouping layout returns focusable, and
                // smartGroupingEnabled becomes true.
                owner.updateIndexLayout.setVisibility(View.GONE);
                owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                owner.smartGroupingLayout.setFocusable(true);

                owner.smartGroupingEnabled = true;
                owner.getHostActivity().runOnUiThread(new ModeRunnable(1));
                break;
        }
    }

    /**
     * Each branch catches its own exceptions and still returns, so a failure only prints the trace
     * and onPostExecute runs as usual.
     */
    public final String runTask(final String... params) {
        int flag = this.taskType;
        M3uMovieGroupsFragment fragment = this.owner;
        switch (flag)
        {

            case 0: {
                try {
                    // Nothing is written when groupAdapter or movieGroups is null, or when
                    // movieGroups is empty. When the table already has rows, this run only clears
                    // it and returns, so the groups are written by a later type 0 run on the
                    // emptied table.
                    final Vector tableGroups = fragment.movieDb.loadTvCategories("movieptable");
                    if (fragment.groupAdapter == null) {
                        return "";
                    }
                    if (fragment.movieGroups == null) {
                        return "";
                    }
                    if (!fragment.movieGroups.isEmpty()) {
                        if (!tableGroups.isEmpty()) {
                            fragment.movieDb.clearTable("movieptable");
                            return "";
                        }
                        // With the switch at RIGHT, the table gets the store's categories followed
                        // by just the "+" entries of movieGroups. For example, store [A EN, A FR]
                        // and movieGroups [+A, B] give [A EN, A FR, +A].
                        if (fragment.smartGroupingSwitch.getChecked() == IconSwitch.Checked.RIGHT) {
                            final Vector vector3 = new Vector();
                            vector3.addAll(fragment.groupStore.loadCategories(AppConfig.playlistKey));
                            final Vector vector4 = new Vector();
                            for (GroupEntry visibilityC : (Vector<GroupEntry>) fragment.movieGroups) {
                                if (visibilityC.name.startsWith("+")) {
                                    vector4.add(visibilityC);
                                }
                            }
                            vector3.addAll(vector4);
                            fragment.movieDb.clearTable("movieptable");
                            fragment.movieDb.insertTvCategoryItems(vector3, "movieptable");
                            return "";
                        }
                        // Otherwise movieGroups is written in its current order.
                        fragment.movieDb.clearTable("movieptable");
                        fragment.movieDb.insertTvCategoryItems(fragment.movieGroups, "movieptable");
                        return "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            case 1: {
                try {
                    // params[0] must be JSON array text whose objects each hold "category_name". A
                    // parse error or a missing key jumps to the catch, so syncMovieGroupsWithAll
                    // is skipped for this run.
                    fragment.pendingGroups.clear();
                    final Vector tableGroups = fragment.movieDb.loadTvCategories("movieptable");
                    final JSONArray playlistArray = new JSONArray(params[0]);
                    int i = 0;
                    while (i < playlistArray.length()) {
                       final Vector playlistCatList = fragment.pendingGroups;
                       // The key is prepended because the lookup is made as AppConfig.playlistKey
                       // followed by the name. With key "k", category "News" is looked up as
                       // "kNews".
                       if (!tableGroups.contains(AppConfig.playlistKey + playlistArray.getJSONObject(i).getString("category_name"))) {
                           playlistCatList.add(playlistArray.getJSONObject(i).getString("category_name"));
                       }
                       i++;
                    }
                    M3uMovieGroupsFragment.syncMovieGroupsWithAll(fragment, fragment.pendingGroups);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                return "";

            }

            case 2: {
                try {
                    fragment.pendingGroups.clear();
                    final Vector tableGroups = fragment.movieDb.loadTvCategories("movieptable");
                    int i = 0;
                    while (i < ContentStore.hiddenItems.size()) {
                        final Vector playlistCatList = fragment.pendingGroups;
                        // Same lookup as type 1, but the names come from ContentStore.hiddenItems
                        // instead of a JSON payload.
                        if (!tableGroups.contains(AppConfig.playlistKey + (String) ContentStore.hiddenItems.get(i))) {
                            playlistCatList.add(ContentStore.hiddenItems.get(i));
                        }
                        i++;
                    }
                    // The three fixed entries go in after the loop, at indexes 0, 1 and 2. They
                    // always lead pendingGroups in this order and are never checked against the
                    // table.
                    fragment.pendingGroups.add(0, fragment.getAppResources().getString(R.string.my_all));
                    fragment.pendingGroups.add(1, fragment.getAppResources().getString(R.string.my_collection));
                    fragment.pendingGroups.add(2, fragment.getAppResources().getString(R.string.history));
                    M3uMovieGroupsFragment.syncMovieGroups(fragment, fragment.pendingGroups);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            default: {
                try {

                    final Vector tableGroups = fragment.movieDb.loadTvCategories("movieptable");

                    // A null groupStore ends the run before anything is written, and the task
                    // returns null.
                    if (fragment.groupStore == null) {
                        return null;
                    }

                    Vector allGroups = fragment.movieGroups;
                    // loading is set to true only by the type 3 result path shown here.
                    if (fragment.loading) {
                        final Vector temp = new Vector();
                        final Vector totalGroups = new Vector();
                        totalGroups.addAll(allGroups);

                        // Expand each "+" entry into the groups whose first word matches its name
                        for (int i = 0; i < totalGroups.size(); i++) {
                            if (((GroupEntry) totalGroups.get(i)).name.startsWith("+")) {
                                // "+Action" splits on "+" to ["", "Action"], so the name is
                                // "Action". A name that is only "+" splits to an empty array, and
                                // indexing throws. The outer catch then skips the writes below, so
                                // the store keeps its old contents.
                                String name = ((GroupEntry) totalGroups.get(i)).name.split("[+]")[1];

                                // Each group in groupList whose first space-separated word equals
                                // that name is added. With groupList [Action EN, Action FR,
                                // Drama], "+Action" expands to Action EN and Action FR. A "+"
                                // entry with no match adds nothing.
                                for (GroupEntry group : (ArrayList<GroupEntry>) fragment.groupList) {
                                    if (group.name.split(" ")[0].equals(name)) {
                                        GroupEntry vs = new GroupEntry(group.name);
                                        temp.add(vs);
                                    }
                                }
                            }
                            else {
                                // Plain entries are copied as new GroupEntry objects that carry
                                // only the name.
                                GroupEntry v = new GroupEntry(((GroupEntry) totalGroups.get(i)).name);
                                temp.add(v);
                            }
                        }

                        // The store is cleared only after the expanded list is complete, then
                        // refilled from it.
                        fragment.groupStore.clearTable(AppConfig.playlistKey);
                        fragment.groupStore.saveCategories(temp, AppConfig.playlistKey);
                    }
                    else {
                        // Without loading, movieGroups is saved as is, with its "+" entries
                        // unexpanded.
                        fragment.groupStore.clearTable(AppConfig.playlistKey);
                        fragment.groupStore.saveCategories(allGroups, AppConfig.playlistKey);
                    }

                    for (GroupEntry category : (Vector<GroupEntry>) fragment.movieGroups) {
                        String group = category.name;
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
     * Copies allGroups into visibleGroupNames, which the default branch uses to expand "+"
     * entries. It then adds "+" entries to the movie table for duplicated names.
     */
    private Object loadGroups(Integer[] params) {
        final M3uMovieGroupsFragment fragment = this.owner;
        Vector allGroups = fragment.movieGroups;
        ArrayList visibleGroupNames = fragment.groupList;
        try {
            // groupList is the fragment's own list, so clearing and refilling it here changes what
            // the default runTask path later expands from.
            visibleGroupNames.clear();
            visibleGroupNames.addAll(allGroups);
            ArrayList<String> duplicateGroups = new ArrayList<>();
            // When there is no movieDb or the table is empty, duplicateGroups is emptied after
            // groupByPrefix. No "+" entry is added, and only groupList is refreshed.
            if (!(fragment.movieDb != null && fragment.movieDb.loadTvCategories("movieptable").size() != 0)) {
                fragment.groupByPrefix(allGroups, duplicateGroups);
                duplicateGroups.clear();
            } else {

                fragment.groupByPrefix(allGroups, duplicateGroups);

                // Collect the stored group names and drop repeated plain entries from the loaded table
                ArrayList<String> iteratedGroups = new ArrayList<>();
                ArrayList<String> indGloups = new ArrayList<>();
                for (int i = 0; i < fragment.movieDb.loadTvCategories("movieptable").size(); i++) {
                    indGloups.clear();
                    // This first word still has the key glued on the front: with key "k", row
                    // "kAction EN" gives "kAction". A word shared by several rows is added to
                    // iteratedGroups once per row.
                    String gnamestr = ((String) fragment.movieDb.loadTvCategories("movieptable").get(i)).split(" ")[0];
                    if (!gnamestr.startsWith(AppConfig.playlistKey + "+")) {
                        iteratedGroups.add(gnamestr);
                    }

                    for (String g : (Vector<String>) fragment.movieDb.loadTvCategories("movieptable")) {
                        if (!g.startsWith(AppConfig.playlistKey + "+") && g.split(" ")[0].equals(gnamestr)) {
                            indGloups.add(g);
                        }
                    }
                    if (indGloups.size() > 1) {
                        Iterator It = fragment.movieDb.loadTvCategories("movieptable").iterator();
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
                // totalgroups holds the store's categories without the key, and plgroups holds the
                // table rows with it. The comparisons below therefore prepend the key on the store
                // side.
                totalgroups.addAll(fragment.groupStore.loadCategories(AppConfig.playlistKey));
                ArrayList<String> plgroups = new ArrayList<>();
                plgroups.addAll(fragment.movieDb.loadTvCategories("movieptable"));
                for (int i = 0; i < iteratedGroups.size(); i++) {
                    gnameloups.clear();
                    String groupName = iteratedGroups.get(i);

                    for (String group : plgroups) {
                        // Don't include duplicates
                        if (!group.startsWith(AppConfig.playlistKey + "+") && group.split(" ")[0].equals(groupName)) {
                            // gnameloups counts the plain table rows whose first word is
                            // groupName. "+" rows are left out so an added entry does not raise
                            // the count.
                            gnameloups.add(group);
                        }
                    }

                    for (int j = 0; j < duplicateGroups.size(); j++) {
                        dupgnameloups.clear();
                        String gnamestr = duplicateGroups.get(j);

                        for (GroupEntry group : (ArrayList<GroupEntry>) totalgroups) {
                            if (group.name.split(" ")[0].equals(gnamestr)) {
                                dupgnameloups.add(AppConfig.playlistKey + group.name);
                            }
                        }

                        // A "+" entry is added only when the store has at least two groups with
                        // that first word, the table has the same number of plain rows, and
                        // groupName matches. With key "k", store [Action EN, Action FR], duplicate
                        // "Action" and table rows kAction EN and kAction FR, both counts are 2 and
                        // "kAction" equals "k"+"Action", so "k+Action" is inserted.
                        if (dupgnameloups.size() > 1) {
                            if (gnameloups.size() == dupgnameloups.size()) {
                                if (groupName.equals(AppConfig.playlistKey + gnamestr)) {

                                    ArrayList<String> tempDb = new ArrayList<>();
                                    tempDb.addAll(fragment.movieDb.loadTvCategories("movieptable"));

                                    // The check against a fresh load of the table keeps a "+" row
                                    // from being inserted when it is already there, as when the
                                    // same word appears twice in iteratedGroups.
                                    if (!tempDb.contains(AppConfig.playlistKey + "+" + gnamestr)) {

                                        fragment.movieDb.insertTvCategory(AppConfig.playlistKey + "+" + gnamestr, "movieptable");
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
        // "" is returned even after a caught failure, so the type 3 result path always runs and
        // sets loading.
        return "";

    }

}
