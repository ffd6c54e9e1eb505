/*
 * Lets the user view, reorder and save the series group list of the current playlist, stored in
 * CategoryDatabase under AppConfig.playlistKey. When the view is created, it reads request
 * settings from preferences and wires the buttons and list callbacks. It then either starts a
 * SeriesGroupTask directly or fetches series categories over the network through loadCategories
 * and requestSeriesCategories. The static save helpers merge an incoming group list into the
 * stored order. They keep stored groups that are still present or listed in the "seriesptable"
 * table, and save adult-looking new groups separately after the rest. showGroups rebuilds the
 * adapter from the store, and exitRearrangeMode ends rearrange mode and starts another
 * SeriesGroupTask.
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
import com.jalvorio.modernz.Rearrange.RearrangeM3uEdSeriesLv;
import com.jalvorio.modernz.SettingActivity;
import com.bumptech.glide.Glide;
import com.polyak.iconswitch.IconSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Edits the series group list and its order for AppConfig.playlistKey. NONE is 0, which also
 * serves as View.VISIBLE and as the private preferences mode.
 */
public class SeriesGroupEditFragment extends BaseFragment {
    public static final int NONE = 0;
    public LinearLayout smartGroupingLayout, loadingLayout;
    public LinearLayout updateIndexLayout;
    public ImageView checkingUpdateImage;
    public IconSwitch smartGroupingSwitch;
    public TextView enableSmartGroupingText, rearrangeInfoText;
    /**
     * Filled by loadCategories and read by requestSeriesCategories, so it must be set before a
     * request is built.
     */
    public HashMap requestParams;
    public CategoryAdapter3 groupAdapter;
    /**
     * 1 by default; onCreateView sets 0 when the USE_GET preference is true, and 0 is what makes
     * requestSeriesCategories pass the params to ApiClient.appendQuery.
     */
    public int requestMethod = 1;
    public RearrangeM3uEdSeriesLv seriesList;
    public Button resetButton, selectAllButton;
    /**
     * Backing list of the adapter; showGroups refills it in place, so the adapter and this field
     * share one Vector.
     */
    public final Vector allGroups = new Vector();
    public final Vector pendingGroups = new Vector();
    public boolean groupsChanged = false;
    public boolean useUtf8Format;
    public CategoryDatabaseHelper playlistDb;
    public CategoryDatabase groupStore;
    public final ArrayList visibleGroupNames = new ArrayList();
    public boolean autoSortEnabled = true;

    /**
     * Merges the incoming group names into the stored order for AppConfig.playlistKey. Any
     * exception is caught and printed, so a failed save leaves no signal to the caller.
     */
    public static void saveGroupOrder(SeriesGroupEditFragment fragment, Vector groups) {
        try {
            Vector adultGroups = new Vector();
            Vector existingGroups = fragment.groupStore.loadCategoryNames(AppConfig.playlistKey);
            Vector seriesPtable = fragment.playlistDb.loadTvCategories("seriesptable");
            // With nothing stored yet, the incoming list is written as-is, in its own order, one
            // insert per name.
            if (existingGroups.isEmpty()) {
                fragment.groupStore.clearTable(AppConfig.playlistKey);
                Iterator it = groups.iterator();
                while (it.hasNext()) {
                    String group = (String) it.next();
                    fragment.groupStore.insertCategory(group, AppConfig.playlistKey);
                }
            } else {
                adultGroups.clear();
                for (String group : (Vector<String>) existingGroups) {
                    // A stored group is dropped only if it is absent from the incoming list, has
                    // no "seriesptable" entry under playlistKey plus its name, and is not one of
                    // the three built-in names (all, collection, history).
                    if (!groups.contains(group) && !seriesPtable.contains(AppConfig.playlistKey + group) && !group.equals(fragment.getResources().getString(R.string.my_all)) && !group.equals(fragment.getResources().getString(R.string.my_collection)) && !group.equals(fragment.getResources().getString(R.string.history))) {
                        fragment.groupStore.deleteCategory(group, AppConfig.playlistKey);
                    }
                }
                // Reloads what survived the deletions, then clears the table so the later saves
                // write the full new order rather than adding to old rows.
                existingGroups.clear();
                existingGroups.addAll(fragment.groupStore.loadCategoryNames(AppConfig.playlistKey));
                fragment.groupStore.clearTable(AppConfig.playlistKey);
                for (int i = NONE; i < groups.size(); i++) {
                    String string = (String) groups.get(i);
                    if (!existingGroups.contains(string)) {
                        if (fragment.isAdultGroup(string)) {
                            adultGroups.add(string);
                        } else {
                            try {
                                // A new name is inserted at its index in the incoming list.
                                // Example: stored [A, B], incoming [A, X, B, Y] gives [A, X, B] at
                                // i=1 and [A, X, B, Y] at i=3. If earlier incoming names were
                                // adult and skipped, the index can exceed the list size. For
                                // example, stored [A] and incoming ["XXX 1", "XXX 2", "B"] makes
                                // add(2, "B") throw on a one-element list, and B is appended
                                // instead.
                                existingGroups.add(i, string);
                            } catch (Exception e) {
                                existingGroups.add(string);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                fragment.groupStore.saveCategoryNames(existingGroups, AppConfig.playlistKey);
                // Adult-looking new groups are saved by a separate call after the main list rather
                // than at their incoming positions.
                fragment.groupStore.saveCategoryNames(adultGroups, AppConfig.playlistKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideLoading(SeriesGroupEditFragment fragment) {
        try {
            fragment.loadingLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same merge as saveGroupOrder with two differences. An empty store is seeded with the "all"
     * entry before the incoming list is saved. Only the "all" entry, not collection or history, is
     * protected from deletion.
     */
    public static void saveGroupOrderWithAll(SeriesGroupEditFragment fragment, Vector groups) {
        try {
            Vector adultGroups = new Vector();
            Vector existingGroups = fragment.groupStore.loadCategoryNames(AppConfig.playlistKey);
            Vector seriesPtable = fragment.playlistDb.loadTvCategories("seriesptable");
            if (existingGroups.isEmpty()) {
                fragment.groupStore.clearTable(AppConfig.playlistKey);
                fragment.groupStore.insertCategory(fragment.getResources().getString(R.string.my_all), AppConfig.playlistKey);
                fragment.groupStore.saveCategoryNames(groups, AppConfig.playlistKey);
            } else {
                adultGroups.clear();
                for (String group : (Vector<String>) existingGroups) {
                    if (!groups.contains(group) && !seriesPtable.contains(AppConfig.playlistKey + group) && !group.equals(fragment.getResources().getString(R.string.my_all))) {
                        fragment.groupStore.deleteCategory(group, AppConfig.playlistKey);
                    }
                }
                existingGroups.clear();
                existingGroups.addAll(fragment.groupStore.loadCategoryNames(AppConfig.playlistKey));
                fragment.groupStore.clearTable(AppConfig.playlistKey);
                for (int i = NONE; i < groups.size(); i++) {
                    String string = (String) groups.get(i);
                    if (!existingGroups.contains(string)) {
                        if (fragment.isAdultGroup(string)) {
                            adultGroups.add(string);
                        } else {
                            try {
                                existingGroups.add(i, string);
                            } catch (Exception e) {
                                existingGroups.add(string);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                fragment.groupStore.saveCategoryNames(existingGroups, AppConfig.playlistKey);
                fragment.groupStore.saveCategoryNames(adultGroups, AppConfig.playlistKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads allGroups from the store and gives the list a fresh adapter over it. NONE makes the
     * smart grouping row visible again.
     */
    public static void showGroups(SeriesGroupEditFragment fragment) {
        Vector groups = fragment.allGroups;
        try {
            groups.clear();
            groups.addAll(fragment.groupStore.loadCategories(AppConfig.playlistKey));
            CategoryAdapter3 categoryAdapter3 = fragment.groupAdapter = new CategoryAdapter3(fragment.getActivity(), groups);
            fragment.seriesList.setAdapter(categoryAdapter3);
            fragment.smartGroupingLayout.setVisibility(NONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test, so "Adult Movies" or "Top 18+" count as adult. A null title
     * makes the String constructor throw, which is caught and yields false.
     */
    public final boolean isAdultGroup(String title) {
        try {
            return new String(title).toLowerCase().contains("adults") || new String(title).toLowerCase().contains("adult") || new String(title).toLowerCase().contains("xxx") || new String(title).toLowerCase().contains("18+") || new String(title).toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * For each position, takes the first space-separated word of the entry and records it in
     * prefixes. When two or more entries share that word, it inserts a "+word" header at that
     * position and removes every entry starting with the word. The header itself survives because
     * its first word is "+word". Example: [UK News, UK Sport, US Drama] becomes [+UK, UK News, UK
     * Sport, US Drama], then [+UK, US Drama]. prefixes receives UK, then US.
     */
    public final void markDuplicateGroups(Vector groups, ArrayList prefixes) {
        try {
            ArrayList matches = new ArrayList();
            for (int i = NONE; i < groups.size(); i++) {
                matches.clear();
                String str = ((ValueHolder2) groups.get(i)).value.split(" ")[NONE];
                prefixes.add(str);
                Iterator it = groups.iterator();
                while (it.hasNext()) {
                    ValueHolder2 group = (ValueHolder2) it.next();
                    if (group.value.split(" ")[NONE].equals(str)) {
                        matches.add(group.value);
                    }
                }
                if (matches.size() > 1) {
                    groups.add(i, new ValueHolder2("+".concat(String.valueOf(str))));
                    Iterator remover = groups.iterator();
                    while (remover.hasNext()) {
                        if (((ValueHolder2) remover.next()).value.split(" ")[NONE].equals(str)) {
                            remover.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestMethod 0 comes from the USE_GET preference. Only in that case are the params handed
     * to ApiClient.appendQuery before the request is built.
     */
    public final void requestSeriesCategories() {
        try {
            if (requestMethod == 0) {
                ApiClient.appendQuery(requestParams);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        RequestQueue newRequestQueue;
        newRequestQueue = Assertions.newRequestQueue(getActivity());
        // The same UnhandledKeyHandler type is passed for both callback slots of the request,
        // which targets serverUrl plus playerApiPath.
        Request3 request3 = new HeaderedApiRequest(this, requestMethod, AppConfig.serverUrl + AppConfig.playerApiPath, new UnhandledKeyHandler(this), new UnhandledKeyHandler(this), 7);
        request3.retryPolicy = new RetryPolicy(10000, 1);
        // Caching is turned off, so every call goes to the server.
        request3.shouldCache = false;
        newRequestQueue.add(request3);
    }

    /**
     * Hides the list and the smart grouping row, and shows the loading view until a response
     * arrives. requestParams is rebuilt on every call with the credentials and action
     * get_series_categories.
     */
    public final void loadCategories() {
        try {
            smartGroupingLayout.setVisibility(View.GONE);
            seriesList.setVisibility(View.GONE);
            loadingLayout.setVisibility(NONE);
            requestParams = new HashMap();
            requestParams.clear();
            requestParams.put("username", AppConfig.username);
            requestParams.put("password", AppConfig.password);
            requestParams.put("action", "get_series_categories");
            requestSeriesCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns focus on or off together for the loading view, the smart grouping row and both
     * buttons. When disabled, the list also blocks focus from reaching its items, so key
     * navigation cannot enter it.
     */
    public final void setFocusableState(boolean enabled) {
        try {
            if (enabled) {
                loadingLayout.setFocusable(true);
                smartGroupingLayout.setFocusable(true);
                resetButton.setFocusable(true);
                selectAllButton.setFocusable(true);
                seriesList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } else {
                loadingLayout.setFocusable(false);
                smartGroupingLayout.setFocusable(false);
                resetButton.setFocusable(false);
                selectAllButton.setFocusable(false);
                seriesList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupSmartGroupingListeners() {
        try {
            // One preferences editor is created here and shared with the click handler, which
            // writes through it.
            SharedPreferences.Editor edit = getActivity().getSharedPreferences("smartGroupingPref", NONE).edit();
            smartGroupingLayout.setOnClickListener(new ClickHandler3(28, this, edit));
            smartGroupingLayout.setOnFocusChangeListener(new FocusChangeHandler(9, this));
            smartGroupingLayout.setOnKeyListener(new KeyHandler2(this, NONE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both the list's own rearrange flag and the global AppConfig.rearrangeMode. It
     * restores the info text and colour, redraws, then starts SeriesGroupTask in mode 4.
     */
    public final void exitRearrangeMode() {
        rearrangeInfoText.setText(getResources().getString(R.string.rearrange_mode_info_msg));
        rearrangeInfoText.setTextColor(getResources().getColor(R.color.f2_set_heading_color));
        seriesList.setReArrangeMode(false);
        AppConfig.rearrangeMode = false;
        seriesList.invalidate();
        groupAdapter.notifyDataSetChanged();
        new SeriesGroupTask(this, 4).execute(new String[NONE]);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The TV layout is chosen when AppConfig.isTv is set; both layouts must provide every view
        // id looked up below.
        View inflate = layoutInflater.inflate(AppConfig.isTv ? R.layout.fragment_m3u_series_edit_groups_tv : R.layout.fragment_m3u_series_edit_groups, viewGroup, false);
        try {
            if (getActivity() != null) {
                Context context = getActivity();
                String defaultPortalName = SettingActivity.defaultPortalName;
                SharedPreferences sharedPreferences = context.getSharedPreferences("Banner_Time_Pref", NONE);
                useUtf8Format = sharedPreferences.getBoolean("USE_UTF_8_FORMAT", false);
                // If getActivity() is null, this block is skipped and requestMethod keeps its
                // field default of 1.
                if (sharedPreferences.getBoolean("USE_GET", false)) {
                    requestMethod = 0;
                } else {
                    requestMethod = 1;
                }
            }
            resetButton = (Button)
                    inflate.findViewById(R.id.reset_groups_button);
            selectAllButton = (Button) inflate.findViewById(R.id.select_all_button);
            resetButton.setOnKeyListener(new KeyHandler2(this, 1));
            selectAllButton.setOnKeyListener(new KeyHandler2(this, 2));
            // The second argument selects the action: 0 for the reset button, 1 for select all;
            // the key handlers use 1, 2 and 3 in the same way.
            resetButton.setOnClickListener(new ClickHandler2(this, NONE));
            selectAllButton.setOnClickListener(new ClickHandler2(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            updateIndexLayout = inflate.findViewById(R.id.update_index_layout);
            loadingLayout = inflate.findViewById(R.id.loading_layout);
            checkingUpdateImage = inflate.findViewById(R.id.checking_update_iv);
            Glide.with(this).asGif().load(R.drawable.loading_gif).into(checkingUpdateImage);
            smartGroupingLayout = inflate.findViewById(R.id.smart_grouping_layout);
            smartGroupingSwitch = (IconSwitch)
                    inflate.findViewById(R.id.smart_grouping_switch);
            enableSmartGroupingText = inflate.findViewById(R.id.enable_smart_grouping_tv);
            loadingLayout.setOnKeyListener(new KeyHandler2(this, 3));
            rearrangeInfoText = (TextView) inflate.findViewById(R.id.f2_rearrange_info_msg);
            playlistDb = new CategoryDatabaseHelper(getActivity(), 1);
            // Both stores must exist before the branch below, because SeriesGroupTask and the save
            // helpers read them through this fragment.
            groupStore = new CategoryDatabase(getActivity(), NONE);
            seriesList = inflate.findViewById(R.id.series_ed_lv);
            seriesList.setNumColumns(1);
            seriesList.setOnUnhandledKeyListener(new UnhandledKeyHandler(this));
            ItemClickSupport.getOrCreate(seriesList).pendingListener = new CategoryListCallbacks(this);
            ItemClickSupport.getOrCreate(seriesList).attachListener = new CategoryListCallbacks(this);
            // Taken when both credentials are null, both are the literal text "null", or the
            // password equals a fixed marker string. In that case smart grouping is saved as
            // "Disabled", its row is hidden and SeriesGroupTask mode 2 runs instead of a network
            // fetch.
            if (AppConfig.username == null && AppConfig.password == null || "null".equals(AppConfig.username) && "null".equals(AppConfig.password) || "zzzIsNotStalzzzPlaylistZzz".equals(AppConfig.password)) {
                SharedPreferences.Editor edit = getActivity().getSharedPreferences("smartGroupingPref", NONE).edit();
                edit.putString("smartGroupingM3uSeriesSection", "Disabled");
                edit.apply();
                smartGroupingLayout.setVisibility(View.GONE);
                new SeriesGroupTask(this, 2).execute(new String[NONE]);
            } else {
                loadCategories();
            }
            // Runs in both branches, after loadCategories or the task has been started.
            setupSmartGroupingListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        called = true;
    }

}
