/*
 * Runs grouping jobs for a LiveGroupEditFragment in the background, with the job chosen by kind.
 * Kinds 0, 1, 2 and any kind above 3 go through runTask, kind 3 is worked inline in
 * doInBackground, and each job ends in handleResult on the UI thread. Data moves between the
 * fragment's groupItems, groups and pendingGroups, its groupStore (keyed by
 * AppConstants.playlistKey) and the "catptable" table of its categoryStore. Kind 1 can start a
 * kind 3 job when the smart-grouping preference is "Enabled", and kind 3 sets owner.isLoading,
 * which changes how a later kind 4 job writes the groupStore.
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

import org.json.JSONArray;

/**
 * Every kind except 3 casts its parameters to String[] in doInBackground, so callers must pass
 * strings; kind 1 also reads a JSON array from the first one.
 */
public final class CategoryGroupingTask extends AsyncTask
{
    /**
     * Selects the job: 0 writes the selection to catptable, 1 loads groups from JSON, 2 loads
     * groups from movieRecents, 3 builds smart "+prefix" groups, and other values rewrite the
     * groupStore.
     */
    public final int kind;
    /**
     * Fragment whose lists, stores and views every job reads and changes.
     */
    public final LiveGroupEditFragment owner;

    public CategoryGroupingTask(LiveGroupEditFragment instance, int i)
    {
        kind = i;
        owner = instance;
    }

    /**
     * Does the background part for kinds 0, 1, 2 and the catch-all branch; any exception is
     * printed and the method still returns, with "" or null.
     */
    public final String runTask(String... as)
    {
        if (kind == 0)
        {
            try
            {
                // Stored names are compared further down with playlistKey plus a group name, so
                // catptable entries carry that key as a prefix.
                Vector vector = owner.categoryStore.loadTvCategories("catptable");
                // Returning early leaves catptable as it is when the list has not been set up yet.
                if (owner.adapter == null || owner.groupItems == null)
                {
                    return "";
                }
                if (!owner.groupItems.isEmpty())
                {
                    // An empty table gets filled from the list, while a table that already holds
                    // names is cleared, so repeated runs switch between the two states.
                    if (vector.isEmpty())
                    {
                        // With smart grouping on, the stored group items come first and only the
                        // merged entries starting with "+" are taken from the on-screen list.
                        if (owner.smartGroupingSwitch.getChecked() == IconSwitch.Checked.RIGHT)
                        {
                            Vector vector1 = new Vector();
                            vector1.addAll(owner.groupStore.loadCategoryItems(AppConstants.playlistKey));
                            Vector vector2 = new Vector();
                            for (Category3 category3 : (Vector<Category3>) owner.groupItems)
                            {
                                if (category3.name.startsWith("+"))
                                {
                                    vector2.add(category3);
                                }
                            }
                            vector1.addAll(vector2);
                            // The table is cleared before the insert so that names are not stored
                            // twice.
                            owner.categoryStore.clearTable("catptable");
                            owner.categoryStore.insertTvCategoryNames(vector1, "catptable");
                        } else
                        {
                            owner.categoryStore.clearTable("catptable");
                            owner.categoryStore.insertTvCategoryNames(owner.groupItems, "catptable");
                        }
                    } else
                    {
                        owner.categoryStore.clearTable("catptable");
                    }
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return "";
        }
        if (kind == 1)
        {
            try
            {
                owner.groups.clear();
                Vector vector3 = owner.categoryStore.loadTvCategories("catptable");
                // For example, [{"category_name":"News"}] adds "News" unless catptable already
                // holds playlistKey followed by "News".
                JSONArray jsonarray = new JSONArray(as[0]);
                for (int j = 0; j < jsonarray.length(); j++)
                {
                    if (!vector3.contains(AppConstants.playlistKey + jsonarray.getJSONObject(j).getString("category_name")))
                    {
                        owner.groups.add(jsonarray.getJSONObject(j).getString("category_name"));
                    }
                }
                // The collection entry is added after the loop at index 0, so it always leads the
                // list and skips the catptable filter.
                owner.groups.add(0, owner.getResources().getString(R.string.my_collection));
                LiveGroupEditFragment.saveGroups(owner, owner.groups);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return "";
        }
        if (kind == 2)
        {
            try
            {
                owner.groups.clear();
                Vector vector5 = owner.categoryStore.loadTvCategories("catptable");
                // Same filtering as kind 1, but the names come from ContentStore.movieRecents and
                // need no parsing.
                for (int l = 0; l < ContentStore.movieRecents.size(); l++)
                {
                    if (!vector5.contains(AppConstants.playlistKey + (String) ContentStore.movieRecents.get(l)))
                    {
                        owner.groups.add((String) ContentStore.movieRecents.get(l));
                    }
                }
                owner.groups.add(0, owner.getResources().getString(R.string.my_collection));
                LiveGroupEditFragment.saveGroups(owner, owner.groups);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return "";
        }
        try
        {
            // Catch-all branch, reached for kind 4 among others; it rewrites the groupStore from
            // the on-screen list.
            Vector vector7 = owner.categoryStore.loadTvCategories("catptable");
            if (owner.groupStore != null)
            {
                // isLoading is set by kind 3's result step, and it means the list holds merged
                // "+prefix" entries that must be expanded back before saving.
                if (owner.isLoading)
                {
                    Vector vector8 = new Vector();
                    Vector vector10 = new Vector();
                    vector10.addAll(owner.groupItems);
                    for (int i1 = 0; i1 < vector10.size(); i1++)
                    {
                        if (((Category3) vector10.get(i1)).name.startsWith("+"))
                        {
                            // expand a merged "+prefix" entry into the pending groups that share that prefix
                            String groupPrefix = ((Category3) vector10.get(i1)).name.split("[+]")[1];
                            // A name that is only "+" leaves no element 1 after the split, so the
                            // exception reaches the outer catch, which returns null before
                            // anything is written.
                            for (Category3 category3 : (Vector<Category3>) owner.pendingGroups)
                            {
                                if (category3.name.split(" ")[0].equals(groupPrefix))
                                {
                                    vector8.add(new GroupItem(category3.name));
                                }
                            }
                        } else
                        {
                            vector8.add(new GroupItem(((Category3) vector10.get(i1)).name));
                        }
                    }
                    // Clearing the table first makes the insert a full replacement.
                    owner.groupStore.clearTable(AppConstants.playlistKey);
                    owner.groupStore.insertCategoryItems(vector8, AppConstants.playlistKey);
                } else
                {
                    owner.groupStore.clearTable(AppConstants.playlistKey);
                    owner.groupStore.insertCategoryItems(owner.groupItems, AppConstants.playlistKey);
                }
                for (Category3 category3_2 : (Vector<Category3>) owner.groupItems)
                {
                    try
                    {
                        vector7.contains(AppConstants.playlistKey + category3_2.name);
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }
            }
        }
        catch (Exception exception1)
        {
            // On failure the help step below is skipped.
            exception1.printStackTrace();
            return null;
        }
        try
        {
            LiveGroupEditFragment.showHelp(owner);
        }
        catch (Exception exception3)
        {
            exception3.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread after the background part and updates views by kind; exceptions are
     * printed and most branches still hide the loading view.
     */
    public final void handleResult(String s)
    {
        if (kind == 0)
        {
            try
            {
                owner.adapter.notifyDataSetChanged();
                LiveGroupEditFragment.showHelp(owner);
                owner.groupList.setVisibility(View.VISIBLE);
                owner.selectAllButton.requestFocus();
                owner.loadingLayout.setVisibility(View.GONE);
                // The UI action with argument 1 follows the one started with 0 in onPreExecute.
                owner.getActivity().runOnUiThread(new SaveGroupsUiAction(1));
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return;
        }
        if (kind == 1)
        {
            try
            {
                owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                owner.groupList.setVisibility(View.VISIBLE);
                owner.loadingLayout.setVisibility(View.GONE);
                LiveGroupEditFragment.hideLoading(owner);
                if (owner.groupStore != null)
                {
                    owner.groupItems.clear();
                    // The list is reloaded from the groupStore, not from the names built in the
                    // background, and a new adapter is attached.
                    owner.groupItems.addAll(owner.groupStore.loadCategoryItems(AppConstants.playlistKey));
                    owner.adapter = new CategoryAdapter2(owner.getActivity(), owner.groupItems);
                    owner.groupList.setAdapter(owner.adapter);
                }
                owner.getActivity().runOnUiThread(new DeferredAction(29, this));
                // A kind 3 smart-grouping job is started only when the stored preference equals
                // "Enabled"; a missing value gives "" and nothing is started.
                if (owner.getActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingM3ULiveEditGroups", "").equals("Enabled"))
                {
                    (new CategoryGroupingTask(owner, 3)).execute(new Integer[0]);
                }
            }
            catch (Exception exception)
            {
                // Hiding the loading view in the catch keeps the screen from staying stuck on it
                // after an error.
                owner.loadingLayout.setVisibility(View.GONE);
                LiveGroupEditFragment.hideLoading(owner);
                exception.printStackTrace();
            }
            return;
        }
        if (kind == 2)
        {
            try
            {
                if (owner.groupStore != null)
                {
                    owner.groupItems.clear();
                    owner.groupItems.addAll(owner.groupStore.loadCategoryItems(AppConstants.playlistKey));
                    owner.adapter = new CategoryAdapter2(owner.getActivity(), owner.groupItems);
                    owner.groupList.setAdapter(owner.adapter);
                }
                LiveGroupEditFragment.hideLoading(owner);
            }
            catch (Exception exception)
            {
                LiveGroupEditFragment.hideLoading(owner);
                exception.printStackTrace();
            }
            return;
        }
        if (kind == 3)
        {
            try
            {
                owner.adapter.notifyDataSetChanged();
                owner.loadingLayout.setVisibility(View.GONE);
                owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                owner.groupList.setVisibility(View.VISIBLE);
                owner.smartGroupingSwitch.setChecked(IconSwitch.Checked.RIGHT);
                owner.smartGroupingText.setText(owner.getResources().getString(R.string.want_to_disable_smart_grouping));
                // Setting isLoading makes the next catch-all job expand the "+prefix" entries
                // before it saves.
                owner.isLoading = true;
                owner.getActivity().runOnUiThread(new SmartGroupingUiAction(1));
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return;
        } else
        {
            // Catch-all result: the index-update view shown in onPreExecute for kind 4 is hidden
            // and the group controls are shown again.
            super.onPostExecute(s);
            owner.updateIndexLayout.setVisibility(View.GONE);
            owner.smartGroupingLayout.setVisibility(View.VISIBLE);
            owner.smartGroupingLayout.setFocusable(true);
            owner.isVisibleGroups = true;
            owner.getActivity().runOnUiThread(new IndexUpdateUiAction(1));
            return;
        }
    }

    @Override
    public final Object doInBackground(Object aobj[])
    {
        // Kinds 0, 1, 2 and unknown values go to runTask; only kind 3 falls through to the
        // smart-grouping code below.
        switch (kind)
        {
        default:
            return runTask((String[])aobj);

        case 0:
            return runTask((String[])aobj);

        case 1:
            return runTask((String[])aobj);

        case 2:
            return runTask((String[])aobj);

        case 3:
            break;
        }
        Vector vector = owner.groupItems;
        Vector vector1 = owner.pendingGroups;
        ArrayList arraylist;
        ArrayList categoryPrefixes;
        try
        {
            // pendingGroups gets a snapshot of the current list, which the catch-all job later
            // uses to expand "+prefix" entries.
            vector1.clear();
            vector1.addAll(vector);
            arraylist = new ArrayList();
            // With no stored categories, mergeDuplicatePrefixes is still called on the list, but
            // its prefix output is dropped and no "+" entries are made.
            if (owner.categoryStore == null || owner.categoryStore.loadTvCategories("catptable").size() == 0)
            {
                owner.mergeDuplicatePrefixes(vector, arraylist);
                arraylist.clear();
                return "";
            }
            owner.mergeDuplicatePrefixes(vector, arraylist);
            categoryPrefixes = new ArrayList();
            ArrayList matches = new ArrayList();
            // The loop bound calls loadTvCategories again on every pass instead of using one saved
            // result.
            for (int i = 0; i < owner.categoryStore.loadTvCategories("catptable").size(); i++)
            {
                matches.clear();
                String s = ((String) owner.categoryStore.loadTvCategories("catptable").get(i)).split(" ")[0];
                // Only the first space-separated word is kept as the prefix, so "UK News" gives
                // "UK"; merged "+" entries are left out.
                if (!s.startsWith(AppConstants.playlistKey + "+"))
                {
                    categoryPrefixes.add(s);
                }
                for (String s4 : (Vector<String>) owner.categoryStore.loadTvCategories("catptable"))
                {
                    if (!s4.startsWith(AppConstants.playlistKey + "+") && s4.split(" ")[0].equals(s))
                    {
                        matches.add(s4);
                    }
                }
                // When more than one stored name shares the prefix, those names are removed from
                // the vector this call returns.
                if (matches.size() > 1)
                {
                    Iterator iterator2 = owner.categoryStore.loadTvCategories("catptable").iterator();
                    while (iterator2.hasNext())
                    {
                        String s5 = (String) iterator2.next();
                        if (!s5.startsWith(AppConstants.playlistKey + "+") && s5.split(" ")[0].equals(s))
                        {
                            iterator2.remove();
                        }
                    }
                }
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return "";
        }
        try
        {
            ArrayList categoryMatches = new ArrayList();
            ArrayList itemMatches = new ArrayList();
            ArrayList storedItems = new ArrayList();
            storedItems.addAll(owner.groupStore.loadCategoryItems(AppConstants.playlistKey));
            ArrayList storedCategories = new ArrayList();
            storedCategories.addAll(owner.categoryStore.loadTvCategories("catptable"));
            // Second pass: each stored prefix is tested against each prefix collected in arraylist
            // by mergeDuplicatePrefixes.
            for (int i = 0; i < categoryPrefixes.size(); i++)
            {
                categoryMatches.clear();
                String s2 = (String) categoryPrefixes.get(i);
                for (String s4 : (ArrayList<String>) storedCategories)
                {
                    if (!s4.startsWith(AppConstants.playlistKey + "+") && s4.split(" ")[0].equals(s2))
                    {
                        categoryMatches.add(s4);
                    }
                }
                // categoryMatches depends only on s2, so it is built once, outside this inner
                // loop.
                for (int j = 0; j < arraylist.size(); j++)
                {
                    itemMatches.clear();
                    String s3 = (String) arraylist.get(j);
                    for (Category3 category3 : (ArrayList<Category3>) storedItems)
                    {
                        // Item names get playlistKey added so that they can be counted against the
                        // stored category names, which carry it.
                        if (category3.name.split(" ")[0].equals(s3))
                        {
                            itemMatches.add(AppConstants.playlistKey + category3.name);
                        }
                    }
                    // every category with this prefix is present, so store the merged "+prefix" entry
                    if (itemMatches.size() > 1 && categoryMatches.size() == itemMatches.size() && s2.equals(AppConstants.playlistKey + s3))
                    {
                        ArrayList currentCategories = new ArrayList();
                        currentCategories.addAll(owner.categoryStore.loadTvCategories("catptable"));
                        // With items "UK News" and "UK Sport" under s3 "UK", and exactly two
                        // stored categories whose prefix s2 is playlistKey followed by "UK", the
                        // entry playlistKey + "+UK" is inserted, and the contains check keeps it
                        // from being inserted twice.
                        if (!currentCategories.contains(AppConstants.playlistKey + "+" + s3))
                        {
                            owner.categoryStore.insertTvCategory(AppConstants.playlistKey + "+" + s3, "catptable");
                        }
                    }
                }
            }
            return "";
        }
        catch (Exception exception5)
        {
            exception5.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onPostExecute(Object obj)
    {
        // Every branch casts the result to String and hands it to handleResult, which switches on
        // kind itself.
        if (kind == 0)
        {
            handleResult((String)obj);
            return;
        }
        if (kind == 1)
        {
            handleResult((String)obj);
            return;
        }
        if (kind == 2)
        {
            handleResult((String)obj);
            return;
        }
        if (kind == 3)
        {
            handleResult((String)obj);
            return;
        } else
        {
            handleResult((String)obj);
            return;
        }
    }

    @Override
    public final void onPreExecute()
    {
        // UI step before the background work; kinds 1 and 2 only call the superclass.
        if (kind == 0)
        {
            try
            {
                owner.groupList.setVisibility(View.GONE);
                owner.loadingLayout.setVisibility(View.VISIBLE);
                owner.loadingLayout.requestFocus();
                // Starts the UI action with argument 0, which handleResult follows with argument
                // 1.
                owner.getActivity().runOnUiThread(new SaveGroupsUiAction(0));
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return;
        }
        if (kind == 3)
        {
            try
            {
                owner.getActivity().runOnUiThread(new SmartGroupingUiAction(0));
                owner.groupList.setVisibility(View.GONE);
                owner.loadingLayout.setVisibility(View.VISIBLE);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return;
        }
        if (kind == 4)
        {
            // INVISIBLE keeps the smart-grouping area's space while the index-update view is shown
            // over it.
            owner.smartGroupingLayout.setVisibility(View.INVISIBLE);
            owner.updateIndexLayout.setVisibility(View.VISIBLE);
            owner.isVisibleGroups = false;
            owner.getActivity().runOnUiThread(new IndexUpdateUiAction(0));
            return;
        } else
        {
            super.onPreExecute();
            return;
        }
    }
}
