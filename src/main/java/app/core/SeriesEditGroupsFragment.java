/*
 * Screen where the series groups of the current playlist are listed and reordered. onCreateView
 * inflates a TV or phone layout, gives the buttons, the smart-grouping row and the rearrange list
 * their listener objects, then calls loadData, which hides the list and starts a background
 * SeriesGroupingTask. loadAdapter refills the shared items vector from groupDatabase and shows the
 * smart-grouping row. syncGroups merges fresh group names into the stored order, and groupByPrefix
 * folds categories that share a first word into one entry.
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
import com.jalvorio.modernz.Rearrange.RearrangeEdSeriesLv;
import com.polyak.iconswitch.IconSwitch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Screen for ordering series groups; the order lives in groupDatabase under AppConfig.playlistKey,
 * and the list is only filled after SeriesGroupingTask mode 1, started from loadData, has run.
 */
public class SeriesEditGroupsFragment extends BaseFragment {

    public static final int DEFAULT_FLAG = 0;
    public ImageView checkingUpdateImage;
    public LinearLayout loadingLayout, smartGroupingLayout, updateIndexLayout;
    public IconSwitch smartGroupingSwitch;
    public Button resetButton, selectAllButton;
    public TextView infoText, smartGroupingLabel;
    public boolean pendingRefresh = false;
    public CategoryDatabase groupDatabase;
    public CategoryDatabaseHelper database;
    /**
     * Backing list for CategoryAdapter3; loadAdapter clears and refills it in place, so every
     * adapter built here shares this one vector.
     */
    public final Vector items = new Vector();
    public final ArrayList names = new ArrayList();
    public boolean enabled = true;
    public RearrangeEdSeriesLv rearrangeList;
    public CategoryAdapter3 adapter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (arguments != null) {
            String mParam1 = arguments.getString("param1");
            String mParam2 = arguments.getString("param2");
        }
    }

    @Override
    public final void onStart() {
        called = true;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The TV layout is used when AppConfig.isTv is set; both layouts need the same view ids,
        // since the lookups below do not branch.
        final View view = AppConfig.isTv ? inflater.inflate(R.layout.fragment_series_edit_groups_tv, container, false) : inflater.inflate(R.layout.fragment_series_edit_groups, container, false);

        // Button wiring has its own try, so a missing button skips only these lines and the rest
        // of the setup still runs.
        try {

            resetButton = (Button) view.findViewById(R.id.reset_groups_button);
            selectAllButton = (Button) view.findViewById(R.id.select_all_button);
            resetButton.setOnKeyListener(new DpadKeyListener(this, 0));
            selectAllButton.setOnKeyListener(new DpadKeyListener(this, 1));
            resetButton.setOnClickListener(new GroupsClickListener(this, 0));
            selectAllButton.setOnClickListener(new GroupsClickListener(this, 1));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            updateIndexLayout = (LinearLayout) view.findViewById(R.id.update_index_layout);
            loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
            checkingUpdateImage = (ImageView) view.findViewById(R.id.checking_update_iv);
            com.bumptech.glide.Glide.with(this).asGif().D(com.jalvorio.modernz.R.drawable.loading_gif).into(checkingUpdateImage);

            smartGroupingLayout = (LinearLayout) view.findViewById(R.id.smart_grouping_layout);
            smartGroupingSwitch = (IconSwitch) view.findViewById(R.id.smart_grouping_switch);
            smartGroupingLabel = (TextView) view.findViewById(R.id.enable_smart_grouping_tv);
            loadingLayout.setOnKeyListener(new DpadKeyListener(this, 2));

            infoText = (TextView) view.findViewById(R.id.f2_rearrange_info_msg);
            // database supplies the known series categories that syncGroups checks, while
            // groupDatabase holds the saved group order keyed by AppConfig.playlistKey.
            database = new CategoryDatabaseHelper(getActivity(), 0);
            groupDatabase = new CategoryDatabase(getActivity(), 2);

            rearrangeList = view.findViewById(R.id.series_ed_lv);
            rearrangeList.setNumColumns(1);
            rearrangeList.setOnUnhandledKeyListener(new SettingsKeyListener2(this));

            // The same listener class goes into two slots of the list's ItemClickSupport, as two
            // separate instances.
            ItemClickSupport.getOrCreate(rearrangeList).pendingListener = new RearrangeClickListener(this);
            ItemClickSupport.getOrCreate(rearrangeList).attachListener = new RearrangeClickListener(this);

            // loadData has to follow the lookups because it changes the visibility of
            // smartGroupingLayout, rearrangeList and loadingLayout; it catches its own exceptions,
            // so the listener wiring below still runs.
            loadData();

            try {
                smartGroupingLayout.setOnClickListener(new GroupsClickListener(this, 2));
                smartGroupingLayout.setOnFocusChangeListener(new FocusChangeHandler(11, this));
                smartGroupingLayout.setOnKeyListener(new DpadKeyListener(this, 3));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return view;
    }

    /**
     * Merges a fresh list of group names into the order stored under AppConfig.playlistKey. When
     * nothing is stored, the names are saved as given. Otherwise, stored groups found in neither
     * names nor the series categories are deleted, and the survivors are read back in stored
     * order. New non-adult names are then inserted at their index in names, and new adult names
     * are saved after all the others. Example: stored [A, C] with names [A, B, C] gives [A, B, C].
     * Exceptions are logged and end the merge.
     */
    public static void syncGroups(SeriesEditGroupsFragment seriesEditGroupsFragment, Vector names) {
        try {
            Vector items = new Vector();
            Vector groups = seriesEditGroupsFragment.groupDatabase.loadCategoryNames(AppConfig.playlistKey);
            // These entries carry the table prefix, which is why the check below prepends
            // AppConfig.playlistKey.
            Vector categoryNames = seriesEditGroupsFragment.database.loadTvCategories("seriestable");

            if (groups.isEmpty()) {
                seriesEditGroupsFragment.groupDatabase.clearTable(AppConfig.playlistKey);
                seriesEditGroupsFragment.groupDatabase.saveCategoryNames(names, AppConfig.playlistKey);
            } else {
                items.clear();
                Iterator it = groups.iterator();

                // Drop stored groups that are neither in the new list nor known categories.
                while (true) {
                    boolean hasNext = it.hasNext();
                    boolean isValid = true;

                    if (!hasNext) {
                        break;
                    }

                    String tempGroup = (String) it.next();
                    if (names.contains(tempGroup))
                        isValid = false;

                    if (categoryNames.contains(AppConfig.playlistKey + tempGroup))
                        isValid = false;

                    if (isValid) {
                        seriesEditGroupsFragment.groupDatabase.deleteCategory(tempGroup, AppConfig.playlistKey);
                    }
                }

                // Reading back after the deletions gives the surviving groups in stored order; the
                // table is then cleared and rewritten by the two saves at the end.
                groups.clear();
                groups.addAll(seriesEditGroupsFragment.groupDatabase.loadCategoryNames(AppConfig.playlistKey));
                seriesEditGroupsFragment.groupDatabase.clearTable(AppConfig.playlistKey);

                // New groups go to their position; adult ones are appended at the end.
                for (int i = 0; i < names.size(); i++) {
                    String name = (String) names.get(i);
                    if (!groups.contains(name)) {
                        if (seriesEditGroupsFragment.isAdultTitle(name)) {
                            items.add(name);
                        } else {
                            try {
                                // Adult names never enter groups, so an index can exceed
                                // groups.size(); add(i) then throws IndexOutOfBoundsException and
                                // the name is appended instead. Example: groups [G] with names
                                // [xxx1, xxx2, N] sets both adult names aside, then i = 2 > 1 for
                                // N, so N is appended, giving [G, N].
                                groups.add(i, name);
                            } catch (Exception e) {
                                groups.add(name);
                                e.printStackTrace();
                            }
                        }
                    }
                }

                seriesEditGroupsFragment.groupDatabase.saveCategoryNames(groups, AppConfig.playlistKey);
                seriesEditGroupsFragment.groupDatabase.saveCategoryNames(items, AppConfig.playlistKey);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Leaves rearrange mode: restores the info message and its heading color, clears the list's
     * mode and the global AppConfig.rearrangeMode flag, redraws, then starts SeriesGroupingTask
     * with mode 3. adapter must already be set, or notifyDataSetChanged throws before the task
     * starts.
     */
    public final void exitRearrangeMode() {
        infoText.setText(getResources().getString(com.jalvorio.modernz.R.string.rearrange_mode_info_msg));
        infoText.setTextColor(getResources().getColor(com.jalvorio.modernz.R.color.f2_set_heading_color));
        rearrangeList.setReArrangeMode(false);
        AppConfig.rearrangeMode = false;
        rearrangeList.invalidate();
        adapter.notifyDataSetChanged();
        new SeriesGroupingTask(this, 3).execute(new String[0]);
    }

    /**
     * Refills items from the categories stored under AppConfig.playlistKey, wraps them in a new
     * CategoryAdapter3 attached to the list, and shows the smart-grouping row that loadData hid. A
     * failure is logged, and the list keeps whatever adapter it had.
     */
    public static void loadAdapter(SeriesEditGroupsFragment fragment) {
        try {
            fragment.items.clear();
            fragment.items.addAll(fragment.groupDatabase.loadCategories(AppConfig.playlistKey));
            fragment.adapter = new CategoryAdapter3(fragment.getActivity(), fragment.items);
            fragment.rearrangeList.setAdapter(fragment.adapter);
            fragment.smartGroupingLayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Folds categories that share a first word into one "+word" entry, editing categories in
     * place, and appends every visited first word to groupedPrefixes. Example: with [Kids A, Kids
     * B, News], at i = 0 the prefix Kids matches two entries, so +Kids is inserted and both Kids
     * entries are removed, leaving [+Kids, News]. At i = 1, News matches once and stays, and
     * groupedPrefixes ends as [Kids, News].
     */
    public final void groupByPrefix(Vector categories, ArrayList groupedPrefixes) {
        try {
            ArrayList tmp = new ArrayList();

            for (int i = 0; i < categories.size(); i++) {
                tmp.clear();

                // split(" ")[0] is the text before the first space, or the whole value when it has
                // no space.
                String prefix = ((ValueHolder2) categories.get(i)).value.split(" ")[0];
                groupedPrefixes.add(prefix);

                Iterator it = categories.iterator();
                while (it.hasNext()) {
                    ValueHolder2 current = (ValueHolder2) it.next();
                    if (current.value.split(" ")[0].equals(prefix))
                        tmp.add(current.value);
                }

                // Several entries share the prefix: replace them with one "+prefix" entry.
                if (tmp.size() > 1) {
                    // The inserted entry's first word is "+prefix", not prefix, so the removal
                    // loop below keeps it.
                    categories.add(i, new ValueHolder2("+" + prefix));

                    it = categories.iterator();
                    while (it.hasNext()) {
                        ValueHolder2 current = (ValueHolder2) it.next();
                        if (current.value.split(" ")[0].equals(prefix))
                            it.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test, so a marker anywhere in the name counts; for example,
     * "Movies 18+" is adult. A null name yields false.
     */
    public final boolean isAdultTitle(String categoryName) {
        boolean isAdult = false;
        try {
            if (categoryName != null) {
                if (categoryName.toLowerCase().contains("adults") ||
                        categoryName.toLowerCase().contains("adult") ||
                        categoryName.toLowerCase().contains("xxx") ||
                        categoryName.toLowerCase().contains("18+") ||
                        categoryName.toLowerCase().contains("porn")
                ) {
                    isAdult = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAdult;
    }

    /**
     * Turns focus on or off for the loading row, the smart-grouping row, both buttons and the
     * list's rows. FOCUS_BLOCK_DESCENDANTS keeps list rows from taking focus while disabled. If
     * the views are not set yet, the NullPointerException is logged.
     */
    public final void setFocusEnabled(boolean enabled) {
        try {
            if (enabled) {
                loadingLayout.setFocusable(true);
                smartGroupingLayout.setFocusable(true);
                resetButton.setFocusable(true);
                selectAllButton.setFocusable(true);
                rearrangeList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } else {
                loadingLayout.setFocusable(false);
                smartGroupingLayout.setFocusable(false);
                resetButton.setFocusable(false);
                selectAllButton.setFocusable(false);
                rearrangeList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without PortalSession.authToken, a toast is shown and nothing else changes. With it, the
     * list and smart-grouping row are hidden and the loading row is shown before the task starts.
     */
    public final void loadData() {
        try {
            if (PortalSession.authToken == null)
                Toast.makeText(getActivity(), getResources().getString(com.jalvorio.modernz.R.string.connect_to_portal_first), Toast.LENGTH_SHORT).show();
            else {
                smartGroupingLayout.setVisibility(View.GONE);
                rearrangeList.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                new SeriesGroupingTask(this, 1).execute(new Integer[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
