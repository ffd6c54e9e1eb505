/*
 * Builds the movie group editor from the TV or phone layout, attaches listeners that receive this
 * fragment plus an int code, and starts the first load from onCreateView. reloadGroups shows the
 * loading layout and starts a GroupsEditTask. The static loadGroups and syncGroups take the
 * fragment as a parameter and work on its views and stores: loadGroups fills the list from
 * movieGroupDao, and syncGroups merges a freshly fetched category list into it. syncGroups uses
 * isAdultGroup to order the saved names, so new names matching its words are saved after all
 * others. Most methods catch every Exception and only print it, so a failed lookup leaves fields
 * null without stopping the screen.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeEdMovieLv;
import com.bumptech.glide.Glide;
import com.polyak.iconswitch.IconSwitch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Screen for editing movie groups. Group names are read from and written to movieGroupDao under
 * AppConfig.playlistKey; loading and saving go through GroupsEditTask.
 */
public class MovieGroupsEditFragment extends BaseFragment {

    public boolean smartGroupingEnabled;
    public RearrangeEdMovieLv groupList;
    public CategoryEditAdapter groupAdapter;
    public TextView infoText;

    public CategoryDatabaseHelper movieTableStore;
    public CategoryDatabase movieGroupDao;
    public Button resetButton;
    public Button selectAllButton;
    public LinearLayout updateIndexLayout;
    public LinearLayout loadingLayout;
    public LinearLayout groupsLayout;
    public ImageView loadingImage;
    public IconSwitch smartGroupingSwitch;
    public TextView smartGroupingText;

    public static final int DEFAULT_MODE = 0;
    /**
     * Backing list handed to CategoryEditAdapter; loadGroups clears and refills this same Vector
     * instance instead of replacing it.
     */
    public final Vector groupNames;
    public boolean modified;
    public final Vector pendingGroups;

    public MovieGroupsEditFragment() {
        modified = false;
        groupNames = new Vector<>();
        pendingGroups = new Vector<>();
        smartGroupingEnabled = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup parentViewGroup,
                                   Bundle savedInstanceState) {
        View view;
        // Both layouts must define every id looked up below. A missing id gives null from
        // findViewById, and the NullPointerException that follows is caught and printed.
        if (AppConfig.isTv) {
            view = inflater.inflate(R.layout.fragment_movies_edit_groups_tv, parentViewGroup, false);
        } else {
            view = inflater.inflate(R.layout.fragment_movies_edit_groups, parentViewGroup, false);
        }

        // Button wiring has its own try block, so a failure here does not skip the list and store
        // setup in the second block.
        try {
            resetButton = view.findViewById(R.id.reset_groups_button);
            selectAllButton = view.findViewById(R.id.select_all_button);

            // One listener class serves several views and is told apart by the code it receives: 0
            // for the reset button and 1 for select-all here, with 2 and 3 used further down.
            resetButton.setOnKeyListener(new GroupsEditKeyListener(this, 0));
            selectAllButton.setOnKeyListener(new GroupsEditKeyListener(this, 1));

            resetButton.setOnClickListener(new GroupsEditClickListener(this, 0));

            selectAllButton.setOnClickListener(new GroupsEditClickListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            updateIndexLayout = view.findViewById(R.id.update_index_layout);
            loadingLayout = view.findViewById(R.id.loading_layout);
            loadingImage = view.findViewById(R.id.checking_update_iv);
            // The GIF request is made through Glide.with(this), which binds it to this fragment.
            Glide.with(this)
                    .asGif()
                    .D(R.drawable.loading_gif)
                    .into(loadingImage);

            //smart grouping layout
            groupsLayout = view.findViewById(R.id.smart_grouping_layout);
            smartGroupingSwitch = view.findViewById(R.id.smart_grouping_switch);
            smartGroupingText = view.findViewById(R.id.enable_smart_grouping_tv);

            loadingLayout.setOnKeyListener(new GroupsEditKeyListener(this, 2));

            infoText = view.findViewById(R.id.f2_rearrange_info_msg);
            // movieTableStore supplies the movie category list and movieGroupDao the saved group
            // names; syncGroups reads both.
            movieTableStore = new CategoryDatabaseHelper(getHostContext(), 0);
            movieGroupDao = new CategoryDatabase(getHostContext(), 4);
            groupList = view.findViewById(R.id.movie_ed_lv);
            groupList.setNumColumns(1);
            groupList.setOnUnhandledKeyListener(new UnhandledKeyListener(28, this));
            ItemClickSupport.getOrCreate(groupList).pendingListener = new MoviesItemListener(this);
            ItemClickSupport.getOrCreate(groupList).attachListener = new MoviesItemListener(this);
            // Must run after groupsLayout, groupList and loadingLayout are found above, because
            // reloadGroups changes their visibility. The smart-grouping listeners are attached
            // only after this call.
            reloadGroups();
            try {
                groupsLayout.setOnClickListener(new GroupsEditClickListener(this, 2));
                groupsLayout.setOnFocusChangeListener(new FocusChangeHandler(10, this));
                groupsLayout.setOnKeyListener(new GroupsEditKeyListener(this, 3));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Lower-cases the name and checks for any of the listed substrings; "adults" is already
     * covered by "adult". For example, "Adult Movies" gives true. A null name throws inside the
     * try, so the method returns false.
     */
    public final boolean isAdultGroup(String name) {
        try {
            return name.toLowerCase().contains("adults")
                    || name.toLowerCase().contains("adult")
                    || name.toLowerCase().contains("xxx")
                    || name.toLowerCase().contains("18+")
                    || name.toLowerCase().contains("porn");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final void onDestroyView() {
        superCalled = true;
    }

    /**
     * Without an auth token it only shows a toast and leaves the views unchanged. Otherwise it
     * hides the group layout and list, shows the loading layout, and starts GroupsEditTask with
     * code 1 and an empty argument array.
     */
    public final void reloadGroups() {
        try {
            if (PortalSession.authToken == null) {
                Toast.makeText(getHostContext(),
                        getHostResources().getString(R.string.connect_to_portal_first),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            groupsLayout.setVisibility(View.GONE);
            groupList.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);

            GroupsEditTask refreshTask = new GroupsEditTask(this, 1);
            refreshTask.execute(new Integer[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the stored categories for the current playlistKey into groupNames, binds a new
     * CategoryEditAdapter to the list, and shows groupsLayout. loadingLayout is not hidden here.
     */
    public static void loadGroups(MovieGroupsEditFragment fragment) {
        Vector groupNames = fragment.groupNames;
        try {
            // If loadCategories throws after the clear, groupNames stays empty and the list keeps
            // its previous adapter.
            groupNames.clear();
            groupNames.addAll(fragment.movieGroupDao.loadCategories(AppConfig.playlistKey));
            fragment.groupAdapter = new CategoryEditAdapter(fragment.getHostContext(), groupNames);
            fragment.groupList.setAdapter(fragment.groupAdapter);

            fragment.groupsLayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When nothing is stored yet, the fetched names are saved as given. Otherwise the stored names
     * are pruned, new names are merged in, and the playlist's rows are rewritten. Example: stored
     * [A, B], fetched [C, A], and movietable has no entry for B. B is deleted, leaving [A]; C is
     * not stored, so it is inserted at its index 0, giving [C, A]; A is already stored and is
     * skipped. The result saved is [C, A].
     */
    public static void syncGroups(MovieGroupsEditFragment fragment, Vector<String> newCategories) {
        try {

            Vector<String> pendingList = new Vector<>();
            Vector<String> cachedList = fragment.movieGroupDao.loadCategoryNames(AppConfig.playlistKey);
            Vector<String> moviesList = fragment.movieTableStore.loadTvCategories("movietable");

            if (cachedList.isEmpty()) {
                fragment.movieGroupDao.clearTable(AppConfig.playlistKey);
                fragment.movieGroupDao.saveCategoryNames(newCategories, AppConfig.playlistKey);

            } else {
                pendingList.clear();
                for (String existingCategory : cachedList) {
                    if (!newCategories.contains(existingCategory)
                            && !moviesList.contains(AppConfig.playlistKey + existingCategory)) {
                        // A stored name survives if it is still fetched or if the movietable
                        // category list contains playlistKey followed by that name.
                        fragment.movieGroupDao.deleteCategory(existingCategory, AppConfig.playlistKey);
                    }
                }

                // Reloads after the deletes, so cachedList holds only what the DAO now returns for
                // this playlist.
                cachedList.clear();
                cachedList.addAll(fragment.movieGroupDao.loadCategoryNames(AppConfig.playlistKey));

                // The playlist's rows are emptied and then rewritten from cachedList followed by
                // pendingList, so that order becomes the saved order.
                fragment.movieGroupDao.clearTable(AppConfig.playlistKey);

                for (int i = 0; i < newCategories.size(); i++) {
                    String category = newCategories.get(i);
                    if (!cachedList.contains(category)) {
                        if (fragment.isAdultGroup(category)) {
                            pendingList.add(category);
                        } else {
                            try {
                                // Inserting at i places a new name near its position in the
                                // fetched list. When i is beyond cachedList's size, add(i, …)
                                // throws IndexOutOfBoundsException and the name is appended
                                // instead.
                                cachedList.add(i, category);


                            } catch (Exception e) {
                                cachedList.add(category);
                                e.printStackTrace();
                            }
                        }
                    }
                }

                fragment.movieGroupDao.saveCategoryNames(cachedList, AppConfig.playlistKey);
                // Saved second, so new adult-like names come after every other group, even when
                // they appear early in the fetched list.
                fragment.movieGroupDao.saveCategoryNames(pendingList, AppConfig.playlistKey);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collapses entries that share a first word into one "+prefix" entry, and records every
     * visited first word in dupPrefixes, not only duplicates. The list is changed while the index
     * loop walks it. Example: ["HD A", "HD B", "SD C"]. At i=0 the prefix HD matches two entries,
     * so "+HD" is inserted at 0 and both HD entries are removed, giving ["+HD", "SD C"]. At i=1,
     * SD matches once and is left alone. dupPrefixes ends as [HD, SD].
     */
    public final void markDuplicatePrefixes(Vector<GroupEntry> entries, ArrayList<String> dupPrefixes) {
        try {
            ArrayList<String> matchingEntries = new ArrayList<>();
            Iterator<GroupEntry> iterator;

            for (int i = 0; i < entries.size(); i++) {
                matchingEntries.clear();

                String currentPrefix = entries.get(i).name.split(" ")[0];

                dupPrefixes.add(currentPrefix);

                for (GroupEntry entry : entries) {
                    if (entry.name.split(" ")[0].equals(currentPrefix)) {
                        matchingEntries.add(entry.name);
                    }
                }

                if (matchingEntries.size() > 1) {
                    // The marker's first word is "+HD", not "HD", so the removal loop below leaves
                    // it in place, and index i now points at it.
                    entries.add(i, new GroupEntry("+" + currentPrefix));
                    iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        String prefix = iterator.next().name.split(" ")[0];
                        if (prefix.equals(currentPrefix)) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles focusability of the four views together. FOCUS_BLOCK_DESCENDANTS keeps list items
     * from taking focus, while FOCUS_AFTER_DESCENDANTS lets them take it again.
     */
    public final void setFocusEnabled(boolean focusable) {
        try {
            if (focusable) {
                loadingLayout.setFocusable(true);
                groupsLayout.setFocusable(true);
                resetButton.setFocusable(true);
                selectAllButton.setFocusable(true);
                groupList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } else {
                loadingLayout.setFocusable(false);
                groupsLayout.setFocusable(false);
                resetButton.setFocusable(false);
                selectAllButton.setFocusable(false);
                groupList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other methods it has no try/catch, so a null infoText or groupAdapter throws to
     * the caller. It clears rearrange mode on the list and in the shared AppConfig flag, redraws,
     * then starts GroupsEditTask with code 3 and an empty String array.
     */
    public final void exitRearrangeMode() {
        infoText.setText(getHostResources().getString(R.string.rearrange_mode_info_msg));
        infoText.setTextColor(getHostResources().getColor(R.color.f2_set_heading_color));
        groupList.setReArrangeMode(false);
        AppConfig.rearrangeMode = false;
        groupList.invalidate();
        groupAdapter.notifyDataSetChanged();
        new GroupsEditTask(this, 3).execute(new String[0]);
    }


}
