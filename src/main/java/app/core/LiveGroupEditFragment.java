/*
 * Provides a screen for arranging a playlist's live groups and keeps them in a per-playlist store.
 * onCreateView reads the request preferences and wires the buttons and the list. It then either
 * starts a local CategoryGroupingTask or calls loadCategories, which shows the loading layout and
 * sends a get_live_categories request through fetchGroups. The static helpers take the fragment as
 * a parameter: saveGroups merges a fresh group list into the store, populateGroups rebuilds the
 * list adapter from it, and hideLoading hides the spinner. The view fields are assigned only in
 * onCreateView.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeM3uEdLiveLv;
import com.jalvorio.modernz.SettingActivity;
import com.bumptech.glide.Glide;
import com.polyak.iconswitch.IconSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Edits the live groups of AppConfig.playlistKey, filling them either from the server or from
 * a local CategoryGroupingTask.
 */
public class LiveGroupEditFragment extends BaseFragment {

    public RearrangeM3uEdLiveLv groupList;
    public CategoryAdapter2 adapter;
    /**
     * Store opened with mode 1. saveGroups reads only its "catptable" categories, whose entries
     * are playlistKey followed by a group name, to keep those groups from being deleted.
     */
    public CategoryDatabaseHelper categoryStore;
    /**
     * Store opened with mode 2 that holds each playlist's groups, keyed by AppConfig.playlistKey.
     */
    public CategoryDatabaseHelper groupStore;
    public LinearLayout loadingLayout, updateIndexLayout, smartGroupingLayout;
    public IconSwitch smartGroupingSwitch;
    public Button resetButton, selectAllButton;
    public TextView smartGroupingText, infoText;
    /**
     * Passed as the method to HeaderedApiRequest. When it is 0, fetchGroups first hands
     * requestParams to ApiClient.appendQuery. onCreateView sets it to 0 when the USE_GET
     * preference is true and to 1 otherwise.
     */
    public int requestMethod = 1;
    public ImageView checkingUpdateImage;
    /**
     * Parameters of the next request, rebuilt by loadCategories with username, password and
     * action.
     */
    public HashMap requestParams;
    public static final int DEFAULT_MODE = 0;
    public final Vector groups = new Vector();
    public final Vector groupItems = new Vector();
    public boolean isLoading = false;
    public final Vector pendingGroups = new Vector();
    public boolean isVisibleGroups = true;
    public boolean utf8Format;

    /**
     * Merges newGroups into the current playlist's stored groups while keeping the stored order.
     * With no stored groups, the table is cleared and newGroups are inserted in their given order.
     * Otherwise, stored groups missing from newGroups are deleted unless they appear in
     * categoryStore's collection or equal the my_collection string. The survivors are reloaded,
     * and each new name is inserted at its index in newGroups, except adult names, which are
     * written after all others.
     */
    public static void saveGroups(LiveGroupEditFragment fragment, Vector newGroups) {
        fragment.getClass();
        try {
            Vector adultGroups = new Vector();
            Vector existingGroups = fragment.groupStore.loadCategories(AppConfig.playlistKey);
            Vector myCollectionGroups = fragment.categoryStore.loadTvCategories("catptable");
            if (existingGroups.isEmpty()) {
                fragment.groupStore.clearTable(AppConfig.playlistKey);
                Iterator it = newGroups.iterator();
                while (it.hasNext()) {
                    fragment.groupStore.insertTvCategory((String) it.next(), AppConfig.playlistKey);
                }
                return;
            }
            adultGroups.clear();
            Iterator it2 = existingGroups.iterator();
            while (it2.hasNext()) {
                String name = (String) it2.next();
                if (!newGroups.contains(name)) {
                    if (!myCollectionGroups.contains(AppConfig.playlistKey + name) && !name.equals(fragment.getResources().getString(R.string.my_collection))) {
                        fragment.groupStore.deleteCategory(name, AppConfig.playlistKey);
                    }
                }
            }
            existingGroups.clear();
            existingGroups.addAll(fragment.groupStore.loadCategories(AppConfig.playlistKey));
            fragment.groupStore.clearTable(AppConfig.playlistKey);
            // Example: stored [A, C] and new [A, C, D]. A and C are kept, and D is inserted at
            // index 2, giving [A, C, D]. Adult names skipped earlier take no slot, so an index can
            // pass the end of the list; the insertion then throws, and the catch appends the name
            // instead.
            for (int i = 0; i < newGroups.size(); i++) {
                String name2 = (String) newGroups.get(i);
                if (!existingGroups.contains(name2)) {
                    if (fragment.isAdultGroup(name2)) {
                        adultGroups.add(name2);
                    } else {
                        try {
                            existingGroups.add(i, name2);
                        } catch (Exception e) {
                            existingGroups.add(name2);
                            e.printStackTrace();
                        }
                    }
                }
            }
            fragment.groupStore.insertCategoryNames(existingGroups, AppConfig.playlistKey);
            fragment.groupStore.insertCategoryNames(adultGroups, AppConfig.playlistKey);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Hides the loading layout. A failure, such as a null layout before the view is created, is
     * only logged.
     */
    public static void hideLoading(LiveGroupEditFragment fragment) {
        fragment.getClass();
        try {
            fragment.loadingLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a NoticeDialog of kind 3 on the fragment's activity; failures are only logged.
     */
    public static void showHelp(LiveGroupEditFragment fragment) {
        fragment.getClass();
        try {
            new NoticeDialog(fragment.getActivity(), 3).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Case-insensitive substring test for adult, xxx, 18+ or porn, so "Adult Movies" and "XXX 18+"
     * both match. A null name throws inside the try and yields false.
     */
    public boolean isAdultGroup(String str) {
        try {
            if (str.toLowerCase().contains("adults") || str.toLowerCase().contains("adult") || str.toLowerCase().contains("xxx") || str.toLowerCase().contains("18+")) {
                return true;
            }
            return str.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reloads the current playlist's group items from groupStore, installs a new adapter on the
     * list and shows the smart grouping layout. groupItems is cleared and refilled in place, and
     * the new adapter is given that same vector.
     */
    public static void populateGroups(LiveGroupEditFragment fragment) {
        Vector groupItems = fragment.groupItems;
        try {
            groupItems.clear();
            groupItems.addAll(fragment.groupStore.loadCategoryItems(AppConfig.playlistKey));
            CategoryAdapter2 adapter = fragment.adapter = new CategoryAdapter2(fragment.getActivity(), groupItems);
            fragment.groupList.setAdapter(adapter);
            fragment.smartGroupingLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collapses items that share a first word into one "+prefix" item and adds each visited prefix
     * to vec. Example: for [News A, News B, Sport], index 0 has prefix News with two matches, so
     * "+News" is inserted at 0 and both News items are removed, giving [+News, Sport]. Index 1
     * then records Sport, which has one match and stays unchanged, so vec ends as [News, Sport].
     * The first word of "+prefix" differs from prefix, so that item survives the removal.
     */
    public void mergeDuplicatePrefixes(Vector items, ArrayList vec) {
        GroupItem groupItem;
        try {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < items.size(); i++) {
                arrayList.clear();
                String prefix = ((GroupItem) items.get(i)).name.split(" ")[0];
                vec.add(prefix);
                Iterator it = items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    groupItem = (GroupItem) it.next();
                    if (groupItem.name.split(" ")[0].equals(prefix)) {
                        arrayList.add(groupItem.name);
                    }
                }
                if (arrayList.size() > 1) {
                    items.add(i, new GroupItem("+" + prefix));
                    Iterator<GroupItem> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        groupItem = iterator.next();
                        if (groupItem.name.split(" ")[0].equals(prefix)) {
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
     * Sends requestParams to serverUrl plus playerApiPath through the activity's request queue,
     * passing two SettingsKeyHandler instances built on this fragment. requestParams must already
     * be filled, as loadCategories does.
     */
    public void fetchGroups() {
        try {
            if (requestMethod == 0) {
                ApiClient.appendQuery(requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request3 request = new HeaderedApiRequest(this, requestMethod, AppConfig.serverUrl + AppConfig.playerApiPath, new SettingsKeyHandler(this), new SettingsKeyHandler(this), 5);
        request.retryPolicy = new RetryPolicy(10000, 1);
        request.shouldCache = false;
        Assertions.getRequestQueue(getActivity()).add(request);
    }

    /**
     * Hides the smart grouping layout and the list and shows the loading layout. It then fills
     * requestParams with the saved credentials and the get_live_categories action before fetching.
     */
    public void loadCategories() {
        try {
            smartGroupingLayout.setVisibility(View.GONE);
            groupList.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            HashMap param = new HashMap();
            requestParams = param;
            param.clear();
            requestParams.put("username", AppConfig.username);
            requestParams.put("password", AppConfig.password);
            requestParams.put("action", "get_live_categories");
            fetchGroups();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.arguments != null) {
            this.arguments.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TV builds inflate a separate layout; both layouts must provide the ids looked up below.
        View view = inflater.inflate(AppConfig.isTv ? R.layout.fragment_m3u_live_edit_groups_tv : R.layout.fragment_m3u_live_edit_groups, container, false);
        // Without an activity the preferences are not read, and requestMethod keeps its default of
        // 1.
        if (getActivity() != null) {
            Context context = getActivity();
            String portalName = SettingActivity.defaultPortalName;
            SharedPreferences preferences = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
            utf8Format = preferences.getBoolean("USE_UTF_8_FORMAT", false);
            if (preferences.getBoolean("USE_GET", false)) {
                requestMethod = 0;
            } else {
                requestMethod = 1;
            }
        }
        try {
            resetButton = view.findViewById(R.id.reset_groups_button);
            selectAllButton = view.findViewById(R.id.select_all_button);
            resetButton.setOnKeyListener(new SettingKeyListener3(this, 0));
            selectAllButton.setOnKeyListener(new SettingKeyListener3(this, 1));
            resetButton.setOnClickListener(new GroupClickHandler(this, 0));
            selectAllButton.setOnClickListener(new GroupClickHandler(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            updateIndexLayout = (LinearLayout) view.findViewById(R.id.update_index_layout);
            smartGroupingLayout = (LinearLayout) view.findViewById(R.id.smart_grouping_layout);
            smartGroupingSwitch = (IconSwitch) view.findViewById(R.id.smart_grouping_switch);
            this.smartGroupingText = (TextView) view.findViewById(R.id.enable_smart_grouping_tv);
            loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
            this.checkingUpdateImage = (ImageView) view.findViewById(R.id.checking_update_iv);
            Glide.with(this).asGif().load(R.drawable.loading_gif).into(this.checkingUpdateImage);
            loadingLayout.setOnKeyListener(new SettingKeyListener3(this, 2));
            this.infoText = (TextView) view.findViewById(R.id.f2_rearrange_info_msg);
            // The two stores differ here only by mode. Mode 1 is read for the collection, and mode
            // 2 is the per-playlist group store used by saveGroups and populateGroups.
            categoryStore = new CategoryDatabaseHelper(getActivity(), 1);
            groupStore = new CategoryDatabaseHelper(getActivity(), 2);
            groupList = (RearrangeM3uEdLiveLv) view.findViewById(R.id.live_ed_lv);
            groupList.setNumColumns(1);
            groupList.setOnUnhandledKeyListener(new SettingsKeyHandler(this));
            ItemClickSupport.getOrCreate(groupList).pendingListener = new ListItemListener(this);
            ItemClickSupport.getOrCreate(groupList).attachListener = new ListItemListener(this);
            // Local grouping is used when both credentials are null, when both are the literal
            // string "null", or when the password equals the fixed string shown. Smart grouping is
            // then set to Disabled in smartGroupingPref and its layout is hidden. Any other
            // credentials go to the server through loadCategories.
            if ((AppConfig.username == null && AppConfig.password == null) || (("null".equals(AppConfig.username) && "null".equals(AppConfig.password)) || "zzzIsNotStalzzzPlaylistZzz".equals(AppConfig.password))) {
                new CategoryGroupingTask(this, 2).execute(new String[0]);
                SharedPreferences.Editor edit = getActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).edit();
                edit.putString("smartGroupingM3ULiveEditGroups", "Disabled");
                edit.apply();
                smartGroupingLayout.setVisibility(View.GONE);
            } else {
                loadCategories();
                try {
                    smartGroupingLayout.setOnClickListener(new GroupClickHandler(this, 2));
                    smartGroupingLayout.setOnFocusChangeListener(new FocusChangeHandler(7, this));
                    smartGroupingLayout.setOnKeyListener(new SettingKeyListener3(this, 3));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        called = true;
    }

    /**
     * Turns focus on or off together for the loading layout, the smart grouping layout, both
     * buttons and the list. When off, FOCUS_BLOCK_DESCENDANTS also stops list items from taking
     * focus.
     */
    public void setControlsFocusable(boolean z) {
        try {
            if (z) {
                loadingLayout.setFocusable(true);
                smartGroupingLayout.setFocusable(true);
                resetButton.setFocusable(true);
                selectAllButton.setFocusable(true);
                groupList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } else {
                loadingLayout.setFocusable(false);
                smartGroupingLayout.setFocusable(false);
                resetButton.setFocusable(false);
                selectAllButton.setFocusable(false);
                groupList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves rearrange mode by restoring the info text and its color and clearing the mode on the
     * list and in AppConfig. It then redraws the list, notifies the adapter, and starts
     * CategoryGroupingTask with kind 4.
     */
    public void refreshRearrangeMode() {
        infoText.setText(getResources().getString(R.string.rearrange_mode_info_msg));
        infoText.setTextColor(getResources().getColor(R.color.f2_set_heading_color));
        groupList.setReArrangeMode(false);
        AppConfig.rearrangeMode = false;
        groupList.invalidate();
        adapter.notifyDataSetChanged();
        new CategoryGroupingTask(this, 4).execute(new String[0]);
    }
}
