/*
 * Runs one step of the movie-category screen's load, save and smart-grouping work as an AsyncTask,
 * with the mode fixed at construction selecting the branch in every callback. onPreExecute and
 * deliverResult change the host fragment's views around the background work, which doInBackground
 * sends to compute except for mode 3, handled inline. Different modes read and rewrite the same
 * host state: categories, ungroupedCategories, pendingGroups, the adapter, movieDb and prefsDb's
 * "movieptable" table. Mode 1 chains a new mode 3 task when the "smartGroupingM3uMoviesSection"
 * preference is "Enabled".
 */
package app.core;

import com.polyak.iconswitch.IconSwitch;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.jalvorio.modernz.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;

/**
 * Loads, saves and smart-groups the movie categories of the host fragment; the mode selects the step.
 */
public final class SmartGroupingMoviesTask extends AsyncTask {
    /**
     * Step selector: 0 to 3 have their own branches; 4 has its own onPreExecute branch and
     * otherwise shares the default branches with any larger value.
     */
    public final int mode;
    public final MovieCategoriesFragment host;

    public SmartGroupingMoviesTask(MovieCategoriesFragment owner, int mode) {
        this.mode = mode;
        this.host = owner;
    }

    /**
     * Called from onPostExecute on the UI thread; only the default branch uses the result, passing
     * it to super. Visibility values are Android's View constants: 0 VISIBLE, 8 GONE, 4 INVISIBLE.
     */
    public final void deliverResult(String result) {
        int i = this.mode;
        MovieCategoriesFragment owner = this.host;
        switch (i) {
            case 0:
                try {
                    // Mode 0 end: undoes onPreExecute mode 0 by showing the list again, focusing
                    // the default view and hiding the loading view.
                    owner.categoryAdapter.d();
                    owner.categoryListView.setVisibility(0);
                    owner.defaultFocusView.requestFocus();
                    owner.loadingView.setVisibility(8);
                    owner.getActivity().runOnUiThread(new ListRefreshRunnable(1));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    owner.groupingPanel.setVisibility(0);
                    owner.categoryListView.setVisibility(0);
                    owner.loadingView.setVisibility(8);
                    if (owner.movieDb != null) {
                        Vector movieGroups = owner.categories;
                        movieGroups.clear();
                        // Clearing categories before addAll keeps reloads from duplicating
                        // entries; a new adapter over the refilled Vector replaces the old one.
                        movieGroups.addAll(owner.movieDb.loadCategories(ActiveProfile.prefix));
                        LiveCategoryAdapter liveCategoryAdapter = new LiveCategoryAdapter(owner.getActivity(), movieGroups);
                        owner.categoryAdapter = liveCategoryAdapter;
                        owner.categoryListView.setAdapter(liveCategoryAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // A separate try, so a failed reload above returns before the smart-grouping chain
                // below can start.
                try {
                    owner.getActivity().runOnUiThread(new DelayedAction(0, this));
                    MovieCategoriesFragment.hideLoading(owner);
                    SharedPreferences sharedPref = owner.getActivity().getSharedPreferences("smartGroupingPref", 0);
                    // A missing preference reads as the empty string, so grouping starts only when
                    // the stored value is exactly "Enabled".
                    String smartGrouping = sharedPref.getString("smartGroupingM3uMoviesSection", "");
                    if (smartGrouping.equals("Enabled")) {
                        // The params must be Integer[], because doInBackground mode 3 casts its
                        // arguments to that type.
                        new SmartGroupingMoviesTask(owner, 3).execute(new Integer[0]);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // Mode 2 end: the same reload as mode 1 without showing the grouping panel or
                    // chaining a task; hideLoading runs on success and on failure.
                    if (owner.movieDb != null) {
                        Vector movieGroups = owner.categories;
                        movieGroups.clear();
                        movieGroups.addAll(owner.movieDb.loadCategories(ActiveProfile.prefix));
                        LiveCategoryAdapter liveCategoryAdapter = new LiveCategoryAdapter(owner.getActivity(), movieGroups);
                        owner.categoryAdapter = liveCategoryAdapter;
                        owner.categoryListView.setAdapter(liveCategoryAdapter);
                    }
                } catch (Exception e) {
                    MovieCategoriesFragment.hideLoading(owner);
                    e.printStackTrace();
                    return;
                }
                try {
                    MovieCategoriesFragment.hideLoading(owner);
                    return;
                } catch (Exception e) {
                    MovieCategoriesFragment.hideLoading(owner);
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // Mode 3 end: shows the screen as smart-grouped, with the switch on RIGHT, the
                    // label offering to disable grouping, and smartGroupingEnabled true, which the
                    // default compute branch reads when it saves.
                    owner.categoryAdapter.d();
                    owner.loadingView.setVisibility(8);
                    owner.groupingPanel.setVisibility(0);
                    owner.categoryListView.setVisibility(0);
                    owner.groupingSwitch.setChecked(IconSwitch.Checked.RIGHT);
                    owner.groupingLabel.setText(owner.getResources().getString(R.string.want_to_disable_smart_grouping));
                    owner.smartGroupingEnabled = true;
                    owner.getActivity().runOnUiThread(new FlagSetRunnable(1));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Mode 4 and above: reverses onPreExecute mode 4 by hiding the progress view,
                // showing the panel as focusable and setting groupingReady back to true.
                super.onPostExecute((Object) result);
                owner.groupingProgress.setVisibility(8);
                owner.groupingPanel.setVisibility(0);
                owner.groupingPanel.setFocusable(true);
                owner.groupingReady = true;
                owner.getActivity().runOnUiThread(new GroupingStateRunnable(1));
                return;
        }
    }

    /**
     * Background worker for every mode but 3. Each branch catches its exceptions, prints them and
     * returns the same value as on success, so the caller cannot tell the cases apart: modes 0 to
     * 2 return "", the default branch null.
     */
    public final String compute(String... args) {
        int i = this.mode;
        MovieCategoriesFragment owner = this.host;
        switch (i) {
            case 0:
                try {
                    // Mode 0 saves the current category list into prefsDb's "movieptable" table.
                    Vector tvCategories = owner.prefsDb.loadTvCategories("movieptable");
                    if (owner.categoryAdapter == null) {
                        return "";
                    }
                    Vector movieGroups = owner.categories;
                    if (movieGroups == null) {
                        return "";
                    }
                    // An empty list writes nothing. If the table already has rows, it is cleared
                    // and the new list is not written in this run.
                    if (!movieGroups.isEmpty()) {
                        if (!tvCategories.isEmpty()) {
                            owner.prefsDb.clearTable("movieptable");
                            return "";
                        }
                        // With the switch on RIGHT, the saved rows are movieDb's categories for
                        // the profile plus only the "+" group entries of the shown list; otherwise
                        // the shown list is saved as it stands.
                        if (owner.groupingSwitch.getChecked() == IconSwitch.Checked.RIGHT) {
                            Vector uncheckedGroups = new Vector<>();
                            uncheckedGroups.addAll(owner.movieDb.loadCategories(ActiveProfile.prefix));
                            Vector finalGroups = new Vector<>();
                            for (CategoryItem cat : (Vector<CategoryItem>) movieGroups) {
                                if (cat.name.startsWith("+")) {
                                    finalGroups.add(cat);
                                }
                            }
                            uncheckedGroups.addAll(finalGroups);
                            owner.prefsDb.clearTable("movieptable");
                            owner.prefsDb.insertTvCategoryItems(uncheckedGroups, "movieptable");
                            return "";
                        } else {
                            owner.prefsDb.clearTable("movieptable");
                            owner.prefsDb.insertTvCategoryItems(movieGroups, "movieptable");
                            return "";
                        }
                    }
                    return "";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            case 1:
                try {
                    // Mode 1 keeps each category_name from the JSON array in args[0] that is not
                    // yet saved under the profile prefix. Example: with names "A" and "B" and a
                    // saved row of prefix plus "A", pendingGroups ends as ["B"]. Missing args or
                    // invalid JSON is caught, and nothing is synced.
                    owner.pendingGroups.clear();
                    Vector movieDBCategories = owner.prefsDb.loadTvCategories("movieptable");
                    JSONArray array = new JSONArray(args[0]);
                    int i2 = 0;
                    while (true) {
                        if (i2 < array.length()) {
                            if (!movieDBCategories.contains(ActiveProfile.prefix + array.getJSONObject(i2).getString("category_name"))) {
                                owner.pendingGroups.add(array.getJSONObject(i2).getString("category_name"));
                            }
                            i2++;
                        } else {
                            MovieCategoriesFragment.syncGroupsSimple(owner, owner.pendingGroups);
                            return "";
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return "";
                }
            case 2:
                try {
                    // Mode 2 makes the same check against CategoryCache.movieCategoryNames, then
                    // puts three fixed labels in front, so unsaved names ["X"] become [all,
                    // collection, history, X] before syncGroups.
                    owner.pendingGroups.clear();
                    Vector movieDBCats = owner.prefsDb.loadTvCategories("movieptable");
                    int i3 = 0;
                    while (true) {
                        if (i3 < CategoryCache.movieCategoryNames.size()) {
                            if (!movieDBCats.contains(ActiveProfile.prefix + ((String) CategoryCache.movieCategoryNames.get(i3)))) {
                                owner.pendingGroups.add((String) CategoryCache.movieCategoryNames.get(i3));
                            }
                            i3++;
                        } else {
                            owner.pendingGroups.add(0, owner.getResources().getString(R.string.my_all));
                            owner.pendingGroups.add(1, owner.getResources().getString(R.string.my_collection));
                            owner.pendingGroups.add(2, owner.getResources().getString(R.string.history));
                            MovieCategoriesFragment.syncGroups(owner, owner.pendingGroups);
                            return "";
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return "";
                }
            default:
                try {
                    // Default branch (mode 4 and above) rewrites movieDb's categories for the
                    // active profile from the shown list; it returns null when movieDb is missing.
                    Vector tvCategoriesList = owner.prefsDb.loadTvCategories("movieptable");
                    final MovieDatabase movieDb = owner.movieDb;
                    if (movieDb == null) {
                        return null;
                    }
                    boolean grouping = owner.smartGroupingEnabled;
                    Vector selectedGroupings = owner.categories;
                    // With smart grouping on, the shown list holds "+" group entries that are
                    // turned back into their member categories, taken from ungroupedCategories as
                    // filled by mode 3, before movieDb is rewritten.
                    if (grouping) {
                        // Expand each "+prefix" group back into the categories that share the prefix
                        Vector tempArray = new Vector();
                        Vector tempPendingList2 = new Vector();
                        tempPendingList2.addAll(selectedGroupings);
                        for (int i2 = 0; i2 < tempPendingList2.size(); i2++) {
                            if (((CategoryItem) tempPendingList2.get(i2)).name.startsWith("+")) {
                                // Example: "+US" splits on "+" into ["", "US"], so tempStr is
                                // "US", and every ungrouped category whose first space-separated
                                // word is "US", such as "US Drama", is added. Entries without "+"
                                // are copied as new CategoryItems.
                                String tempStr = ((CategoryItem) tempPendingList2.get(i2)).name.split("[+]")[1];
                                Iterator it5 = owner.ungroupedCategories.iterator();
                                while (it5.hasNext()) {
                                    Object element = it5.next();
                                    String[] words = ((CategoryItem) element).name.split(" ");
                                    if (words[0].equals(tempStr)) {
                                        tempArray.add(new CategoryItem(((CategoryItem) element).name));
                                    }
                                }
                            } else {
                                tempArray.add(new CategoryItem(((CategoryItem) tempPendingList2.get(i2)).name));
                            }
                        }
                        // Clear before insert, so the profile's categories are replaced rather
                        // than appended.
                        owner.movieDb.clearCategories(ActiveProfile.prefix);
                        owner.movieDb.insertCategories(tempArray, ActiveProfile.prefix);
                    } else {
                        Vector groupList2 = owner.categories;
                        movieDb.clearCategories(ActiveProfile.prefix);
                        owner.movieDb.insertCategories(groupList2, ActiveProfile.prefix);
                    }
                    Iterator it6 = selectedGroupings.iterator();
                    for (;;) {
                        if (it6.hasNext()) {
                            Object element = it6.next();
                            String str2 = ((CategoryItem) element).name;
                            try {
                                tvCategoriesList.contains(ActiveProfile.prefix + str2);
                            } catch (Exception e5) {
                                e5.printStackTrace();
                            }
                        } else {
                            return null;
                        }
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return null;
                }
        }
    }

    /**
     * Every mode hands the result to deliverResult, which does the per-mode work; the cast holds
     * because each background branch returns a String or null.
     */
    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0:
                deliverResult((String) obj);
                return;
            case 1:
                deliverResult((String) obj);
                return;
            case 2:
                deliverResult((String) obj);
                return;
            case 3:
                deliverResult((String) obj);
                return;
            default:
                deliverResult((String) obj);
                return;
        }
    }

    /**
     * Runs on the UI thread before doInBackground. Modes 0 and 3 swap the list for the loading
     * view. Mode 4 hides the panel as INVISIBLE, keeping its space, and shows the progress view
     * with groupingReady false. Modes 1, 2 and those above 4 only call super.
     */
    @Override
    public final void onPreExecute() {
        int i = this.mode;
        MovieCategoriesFragment owner = this.host;
        switch (i) {
            case 0:
                try {
                    owner.categoryListView.setVisibility(8);
                    owner.loadingView.setVisibility(0);
                    owner.loadingView.requestFocus();
                    owner.getActivity().runOnUiThread(new ListRefreshRunnable(0));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // FlagSetRunnable(0) here and FlagSetRunnable(1) in deliverResult bracket mode
                    // 3's background step, as ListRefreshRunnable and GroupingStateRunnable do for
                    // modes 0 and 4.
                    owner.getActivity().runOnUiThread(new FlagSetRunnable(0));
                    owner.categoryListView.setVisibility(8);
                    owner.loadingView.setVisibility(0);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                owner.groupingPanel.setVisibility(4);
                owner.groupingProgress.setVisibility(0);
                owner.groupingReady = false;
                owner.getActivity().runOnUiThread(new GroupingStateRunnable(0));
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Mode 3 runs here and expects Integer[] params; every other mode goes through compute with
     * String[] params.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (mode) {
            case 0:
                return compute((String[]) objArr);
            case 1:
                return compute((String[]) objArr);
            case 2:
                return compute((String[]) objArr);
            case 3:
                // Smart grouping: store a "+prefix" entry for prefixes whose categories are all saved
                Integer[] params = (Integer[]) objArr;
                // ungroupedCategories is refilled with a copy of the shown list, so the default
                // compute branch can later expand "+" entries into these members. The casts
                // require categories to be a Vector and ungroupedCategories an ArrayList.
                MovieCategoriesFragment owner = this.host;
                Vector categories = (Vector) owner.categories;
                ArrayList categoryList = (ArrayList) owner.ungroupedCategories;
                try {
                    categoryList.clear();
                    categoryList.addAll(categories);
                    ArrayList prefixSets = new ArrayList();
                    CategoryDatabaseHelper categoryDatabaseHelper = owner.prefsDb;
                    // With no prefsDb or an empty saved table, groupByPrefix still runs on the
                    // list, but prefixSets is then cleared and nothing is saved.
                    if (categoryDatabaseHelper == null || categoryDatabaseHelper.loadTvCategories("movieptable").size() == 0) {
                        owner.groupByPrefix(categories, prefixSets);
                        prefixSets.clear();
                        return "";
                    }
                    owner.groupByPrefix(categories, prefixSets);
                    ArrayList pendingGroups2 = new ArrayList();
                    ArrayList tempStr2 = new ArrayList();
                    // For each saved row, its first space-separated word is a candidate key unless
                    // the row is a "+" group. A key is added once for each row that has it, so
                    // pendingGroups2 can hold duplicates. The table is reloaded from prefsDb at
                    // each use in this loop.
                    for (int j = 0; j < owner.prefsDb.loadTvCategories("movieptable").size(); j++) {
                        tempStr2.clear();
                        String element2 = ((String) owner.prefsDb.loadTvCategories("movieptable").get(j)).split(" ")[0];
                        if (!element2.startsWith(ActiveProfile.prefix + "+")) {
                            pendingGroups2.add(element2);
                        }
                        for (String element : (Vector<String>) owner.prefsDb.loadTvCategories("movieptable")) {
                            if (!((String) element).startsWith(ActiveProfile.prefix + "+")) {
                                if (((String) element).split(" ")[0].equals(element2)) {
                                    tempStr2.add(element);
                                }
                            }
                        }
                        // When more than one saved non-group row shares the key, those rows are
                        // removed through an iterator over the collection returned by a fresh
                        // load.
                        if (tempStr2.size() > 1) {
                            Iterator it2 = owner.prefsDb.loadTvCategories("movieptable").iterator();
                            while (it2.hasNext()) {
                                Object element = it2.next();
                                if (!((String) element).startsWith(ActiveProfile.prefix + "+")) {
                                    if (((String) element).split(" ")[0].equals(element2)) {
                                        it2.remove();
                                    }
                                }
                            }
                        }
                    }
                    // Second pass: a "+prefix" row is saved when the saved rows with that prefix
                    // match movieDb's categories with that prefix in number.
                    ArrayList prefixGroups = new ArrayList();
                    ArrayList tempChunksList = new ArrayList();
                    ArrayList allPossibleGroups = new ArrayList();
                    allPossibleGroups.addAll(owner.movieDb.loadCategories(ActiveProfile.prefix));
                    ArrayList existingGroups = new ArrayList();
                    existingGroups.addAll(owner.prefsDb.loadTvCategories("movieptable"));
                    // prefixGroups collects the saved non-group rows whose first word equals the
                    // current key, such as the prefixed "US Drama" for the prefixed key "US".
                    for (int i = 0; i < pendingGroups2.size(); i++) {
                        prefixGroups.clear();
                        String currentPendingGroup = (String) pendingGroups2.get(i);
                        Iterator it3 = existingGroups.iterator();
                        while (it3.hasNext()) {
                            Object element = it3.next();
                            if (!((String) element).startsWith(ActiveProfile.prefix + "+")) {
                                if (((String) element).split(" ")[0].equals(currentPendingGroup)) {
                                    prefixGroups.add(element);
                                }
                            }
                        }
                        // For each prefix from groupByPrefix, tempChunksList collects, with the
                        // profile prefix added, each movieDb category whose first word is that
                        // prefix.
                        for (int k = 0; k < prefixSets.size(); k++) {
                            tempChunksList.clear();
                            String prefix = (String) prefixSets.get(k);
                            Iterator it4 = allPossibleGroups.iterator();
                            while (it4.hasNext()) {
                                Object element = it4.next();
                                String[] words = ((CategoryItem) element).name.split(" ");
                                if (words[0].equals(prefix)) {
                                    tempChunksList.add(ActiveProfile.prefix + ((CategoryItem) element).name);
                                }
                            }
                            // A group row needs at least two categories with the prefix, equal
                            // saved and movieDb counts, and a key equal to the prefixed prefix.
                            // Example: with profile prefix P, movieDb holds "US Drama" and "US
                            // Comedy" and both are saved, so both counts are 2, key P+"US"
                            // matches, and P+"+US" is inserted. Keys split at the first space, so
                            // P must contain no space.
                            if (tempChunksList.size() > 1 && prefixGroups.size() == tempChunksList.size()) {
                                if (currentPendingGroup.equals(ActiveProfile.prefix + prefix)) {
                                    ArrayList collected = new ArrayList();
                                    collected.addAll(owner.prefsDb.loadTvCategories("movieptable"));
                                    // The fresh contains check stops a key repeated in
                                    // pendingGroups2 from inserting the same group row twice.
                                    if (!collected.contains(ActiveProfile.prefix + "+" + prefix)) {
                                        owner.prefsDb.insertTvCategory(ActiveProfile.prefix + "+" + prefix, "movieptable");
                                    }
                                }
                            }
                        }
                    }
                    return "";
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return "";
                }
            default:
                return compute((String[]) objArr);
        }
    }
}
