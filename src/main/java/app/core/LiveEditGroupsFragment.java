/*
 * Shows and edits the live-category list for the current playlist, keyed by AppConfig.playlistKey.
 * Categories are loaded from CategoryDatabase into the groups vector, which LiveCategoryAdapter2
 * shows in a RearrangeEdLiveLv. saveGroups writes a chosen set of names back and keeps the stored
 * order where it can. onCreateView binds the views and opens both databases before
 * startSmartGrouping runs. Smart grouping applies only to the stalker service and needs a portal
 * token, and GroupingTask drives its loading and refresh stages. A failure in any step is printed
 * and swallowed.
 */
package app.core;

import android.os.BaseBundle;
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
import com.jalvorio.modernz.Rearrange.RearrangeEdLiveLv;
import com.polyak.iconswitch.IconSwitch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class LiveEditGroupsFragment extends BaseFragment {
    public static final int defaultMode = 0;
    /**
     * Replaced on each loadGroups; resetRearrangeMode refreshes whichever adapter is current.
     */
    public LiveCategoryAdapter2 adapter;
    public Button resetButton;
    public Button selectAllButton;
    public RearrangeEdLiveLv rearrangeList;
    public CategoryDatabase groupRepo;
    public CategoryDatabaseHelper settingsDb;
    public LinearLayout updateIndexLayout;
    public LinearLayout loadingLayout;
    public LinearLayout smartGroupingLayout;
    public TextView infoText;
    public TextView smartGroupingText;
    public IconSwitch smartGroupingSwitch;
    public ImageView checkingUpdateIcon;
    /**
     * The same vector is handed to every new adapter, so loadGroups refills it in place instead of
     * replacing it.
     */
    public final Vector groups = new Vector();
    public boolean hasPendingChanges = false;
    public final Vector selectedGroups = new Vector();
    public boolean enabled = true;

    /**
     * Reloads groups for the current playlist key and attaches a fresh adapter. The smart-grouping
     * row is shown only if this succeeds.
     */
    public static void loadGroups(LiveEditGroupsFragment fragment) {
        Vector groups = fragment.groups;
        try {
            groups.clear();
            groups.addAll(fragment.groupRepo.loadCategories(AppConfig.playlistKey));
            LiveCategoryAdapter2 adapter = new LiveCategoryAdapter2(fragment.getHostActivity(), groups);
            fragment.adapter = adapter;
            fragment.rearrangeList.setAdapter(adapter);
            fragment.smartGroupingLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resetGroups(LiveEditGroupsFragment fragment) {
        try {
            // Delegates to GroupTask with code 2; errors are only printed.
            new GroupTask(fragment.getHostActivity(), 2).clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges groupNames into the stored category list for the current playlist.
     */
    public static void saveGroups(LiveEditGroupsFragment fragment, Vector groupNames) {
        try {
            Vector adultGroups = new Vector();
            Vector categoryNames = fragment.groupRepo.loadCategoryNames(AppConfig.playlistKey);
            Vector tvCategories = fragment.settingsDb.loadTvCategories("cattable");
            // On the first save, the table is cleared and every name is inserted in the given
            // order.
            if (categoryNames.isEmpty()) {
                fragment.groupRepo.clearTable(AppConfig.playlistKey);
                Iterator it = groupNames.iterator();
                while (it.hasNext()) {
                    fragment.groupRepo.insertCategory((String) it.next(), AppConfig.playlistKey);
                }
            } else {
                adultGroups.clear();
                // A stored name is dropped unless it is still chosen, has a cattable entry made of
                // playlistKey plus the name, or is the localized my_collection label.
                Iterator it2 = categoryNames.iterator();
                while (it2.hasNext()) {
                    String str = (String) it2.next();
                    if (!(groupNames.contains(str) || tvCategories.contains(AppConfig.playlistKey + str) || str.equals(fragment.getResourcesRef().getString(R.string.my_collection)))) {
                        fragment.groupRepo.deleteCategory(str, AppConfig.playlistKey);
                    }
                }
                // The surviving names are reloaded and the table is cleared, so saveCategoryNames
                // below writes the whole list back in its new order.
                categoryNames.clear();
                categoryNames.addAll(fragment.groupRepo.loadCategoryNames(AppConfig.playlistKey));
                fragment.groupRepo.clearTable(AppConfig.playlistKey);
                // Each new name takes its index from groupNames, so order is kept where possible;
                // for example, stored A,B with groupNames A,C,B gives A,C,B. When that index is
                // past the end, as after earlier names were set aside, add throws and the name is
                // appended instead. Adult names are held back and passed in a second
                // saveCategoryNames call.
                for (int i = 0; i < groupNames.size(); i++) {
                    String str2 = (String) groupNames.get(i);
                    if (!categoryNames.contains(str2)) {
                        if (fragment.isAdultGroup(str2)) {
                            adultGroups.add(str2);
                        } else {
                            try {
                                categoryNames.add(i, str2);
                            } catch (Exception e) {
                                categoryNames.add(str2);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                fragment.groupRepo.saveCategoryNames(categoryNames, AppConfig.playlistKey);
                fragment.groupRepo.saveCategoryNames(adultGroups, AppConfig.playlistKey);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void startSmartGrouping() {
        try {
            // Only stalker playlists use this; other service types do nothing. Without a portal
            // token the user is asked to connect first. Otherwise the list and the smart-grouping
            // row are hidden behind the loading view while GroupingTask runs with code 1.
            if (AppConfig.serviceType.equals("stalker")) {
                if (PortalSession.authToken == null) {
                    Toast.makeText(getHostActivity(), getResourcesRef().getString(R.string.connect_to_portal_first), Toast.LENGTH_SHORT).show();
                } else {
                    this.smartGroupingLayout.setVisibility(View.GONE);
                    this.rearrangeList.setVisibility(View.GONE);
                    this.loadingLayout.setVisibility(View.VISIBLE);
                    new GroupingTask(this, 1).execute(new Integer[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test on the name, so "XXX Movies" and "Adults 18+" both match;
     * null returns false.
     */
    public final boolean isAdultGroup(String groupName) {
        if (groupName != null) {
            try {
                return groupName.toLowerCase().contains("adults") || groupName.toLowerCase().contains("adult") || groupName.toLowerCase().contains("xxx") || groupName.toLowerCase().contains("18+") || groupName.toLowerCase().contains("porn");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Collapses groups that share a first word into one "+prefix" entry. It edits the vector in
     * place and adds the first word seen on each pass to prefixes.
     */
    public final void groupByPrefix(Vector groups, ArrayList prefixes) {
        try {
            ArrayList<String> list = new ArrayList<String>();
            // groups.size() is read again on each pass because inserts and removals change it. For
            // example, News A, News B, Sport becomes +News, Sport after the first pass; the new
            // entry survives the removal because its first word is +News.
            for (int i = 0; i < groups.size(); i++) {
                list.clear();
                String str = ((GroupItem) groups.get(i)).name.split(" ")[0];
                prefixes.add(str);
                Iterator it = groups.iterator();
                while (it.hasNext()) {
                    GroupItem category = (GroupItem) it.next();
                    if (category.name.split(" ")[0].equals(str)) {
                        list.add(category.name);
                    }
                }
                if (list.size() > 1) {
                    groups.add(i, new GroupItem("+" + str));
                    Iterator it2 = groups.iterator();
                    while (it2.hasNext()) {
                        if (((GroupItem) it2.next()).name.split(" ")[0].equals(str)) {
                            it2.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns focus on or off for the buttons, both layouts and the list rows together;
     * FOCUS_BLOCK_DESCENDANTS keeps list rows from taking focus.
     */
    public final void setFocusEnabled(boolean enabledValue) {
        try {
            if (enabledValue) {
                this.loadingLayout.setFocusable(true);
                this.smartGroupingLayout.setFocusable(true);
                this.resetButton.setFocusable(true);
                this.selectAllButton.setFocusable(true);
                this.rearrangeList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } else {
                this.loadingLayout.setFocusable(false);
                this.smartGroupingLayout.setFocusable(false);
                this.resetButton.setFocusable(false);
                this.selectAllButton.setFocusable(false);
                this.rearrangeList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves rearrange mode: restores the info text and colour, clears the list's flag and the
     * shared AppConfig.rearrangeMode, redraws, then runs GroupingTask with code 3.
     */
    public final void resetRearrangeMode() {
        this.infoText.setText(getResourcesRef().getString(R.string.rearrange_mode_info_msg));
        this.infoText.setTextColor(getResourcesRef().getColor(R.color.f2_set_heading_color));
        this.rearrangeList.setReArrangeMode(false);
        AppConfig.rearrangeMode = false;
        this.rearrangeList.invalidate();
        this.adapter.notifyDataSetChanged();
        new GroupingTask(this, 3).execute(new String[0]);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle bundle2 = this.arguments;
        if (bundle2 != null) {
            bundle2.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The TV layout is looked up with the same view IDs as the standard one.
        View inflate = layoutInflater.inflate(AppConfig.isTv ? R.layout.fragment_live_edit_groups_tv : R.layout.fragment_live_edit_groups, viewGroup, false);
        // Button binding sits in its own try, so a failure there does not stop the rest of the
        // view setup.
        try {
            this.resetButton = (Button) inflate.findViewById(R.id.reset_groups_button);
            this.selectAllButton = (Button) inflate.findViewById(R.id.select_all_button);
            this.resetButton.setOnKeyListener(new KeyListener(this, 0));
            this.selectAllButton.setOnKeyListener(new KeyListener(this, 1));
            this.resetButton.setOnClickListener(new ClickListener(this, 0));
            this.selectAllButton.setOnClickListener(new ClickListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.updateIndexLayout = (LinearLayout) inflate.findViewById(R.id.update_index_layout);
            this.loadingLayout = (LinearLayout) inflate.findViewById(R.id.loading_layout);
            this.checkingUpdateIcon = (ImageView) inflate.findViewById(R.id.checking_update_iv);
            com.bumptech.glide.Glide.with(this).asGif().D(R.drawable.loading_gif).into(this.checkingUpdateIcon);
            this.smartGroupingLayout = (LinearLayout) inflate.findViewById(R.id.smart_grouping_layout);
            this.smartGroupingSwitch = (IconSwitch) inflate.findViewById(R.id.smart_grouping_switch);
            this.smartGroupingText = (TextView) inflate.findViewById(R.id.enable_smart_grouping_tv);
            this.loadingLayout.setOnKeyListener(new KeyListener(this, 2));
            this.infoText = (TextView) inflate.findViewById(R.id.f2_rearrange_info_msg);
            // Both databases must exist before loadGroups or saveGroups runs, since both helpers
            // read them.
            this.settingsDb = new CategoryDatabaseHelper(getHostActivity(), 0);
            this.groupRepo = new CategoryDatabase(getHostActivity(), 3);
            RearrangeEdLiveLv rearrangeEdLiveLv = (RearrangeEdLiveLv) inflate.findViewById(R.id.live_ed_lv);
            this.rearrangeList = rearrangeEdLiveLv;
            // A single column gives a vertical list. Unhandled keys go to UnhandledKeyListener
            // with code 27, and row events go to EditGroupsListListener.
            rearrangeEdLiveLv.setNumColumns(1);
            this.rearrangeList.setOnUnhandledKeyListener(new UnhandledKeyListener(27, this));
            ItemClickSupport.getOrCreate(this.rearrangeList).pendingListener = new EditGroupsListListener(this);
            ItemClickSupport.getOrCreate(this.rearrangeList).attachListener = new EditGroupsListListener(this);
            // Grouping starts before the smart-grouping row gets its click, focus and key
            // listeners; a failure while attaching those listeners is caught separately.
            startSmartGrouping();
            try {
                this.smartGroupingLayout.setOnClickListener(new ClickListener(this, 2));
                this.smartGroupingLayout.setOnFocusChangeListener(new FocusChangeHandler(6, this));
                this.smartGroupingLayout.setOnKeyListener(new KeyListener(this, 3));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onResume() {
        this.resumed = true;
    }
}
