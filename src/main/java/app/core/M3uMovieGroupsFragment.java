/*
 * Lets the user view and reorder the movie groups of the current playlist, kept in a local
 * category table keyed by AppConfig.playlistKey. onCreateView reads the request-method preference
 * and wires the buttons, list and smart grouping row. It then either starts MovieLoadTask2 when no
 * usable credentials exist, or calls loadGroups, which fills requestParams and has fetchGroups
 * send the get_vod_categories request. The static sync helpers take the fragment explicitly and
 * merge a list of server group names into the stored order; showMovieGroups then reloads that
 * order into movieGroups and a fresh adapter. Shared state lives in static AppConfig fields such
 * as playlistKey, the credentials and rearrangeMode.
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
import com.jalvorio.modernz.Rearrange.RearrangeM3uEdMovieLv;
import com.jalvorio.modernz.SettingActivity;
import com.bumptech.glide.Glide;
import com.polyak.iconswitch.IconSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class M3uMovieGroupsFragment extends BaseFragment {
    /**
     * Value of requestMethod that makes fetchGroups put requestParams into the query string. The
     * other value used is 1.
     */
    public static final int METHOD_GET = 0;
    public Button selectAllButton;
    /**
     * Read from the USE_UTF_8_FORMAT flag in the Banner_Time_Pref file when the view is created.
     */
    public boolean useUtf8Format;

    public RearrangeM3uEdMovieLv rearrangeList;
    public LiveCategoryAdapter groupAdapter;
    public CategoryDatabaseHelper movieDb;
    public CategoryDatabase groupStore;
    public TextView infoText;
    /**
     * Replaced with a new map by each loadGroups call. fetchGroups reads it, so loadGroups must
     * run first.
     */
    public HashMap requestParams;
    public LinearLayout smartGroupingLayout;
    public LinearLayout loadingLayout;
    public LinearLayout updateIndexLayout;
    public ImageView checkingUpdateImage;
    public IconSwitch smartGroupingSwitch;
    public TextView enableSmartGroupingText;
    public Button resetGroupsButton;
    /**
     * Starts at 1 and is reset in onCreateView from the USE_GET preference: true selects
     * METHOD_GET (0), false keeps 1.
     */
    public int requestMethod = 1;
    /**
     * Backing list of the adapter. showMovieGroups clears and refills this same Vector instead of
     * replacing it.
     */
    public final Vector movieGroups = new Vector();
    public final Vector pendingGroups = new Vector();
    public boolean loading = false;
    public final ArrayList groupList = new ArrayList();
    public boolean smartGroupingEnabled = true;

    /**
     * Merges the server's group names, in server order, into the stored order for
     * AppConfig.playlistKey. A stored name missing from the server is dropped unless it still
     * keys a movie row or is one of the three built-in groups. Exceptions are printed and
     * swallowed.
     */
    public static void syncMovieGroups(M3uMovieGroupsFragment m3uMovieGroupsFragment, Vector vector) {
        m3uMovieGroupsFragment.getClass();
        try {
            Vector vector2 = new Vector();
            Vector vector3 = m3uMovieGroupsFragment.groupStore.loadCategoryNames(AppConfig.playlistKey);
            // Group keys used by movie rows, matched below as playlistKey + name. For example,
            // with key p1 a stored Drama survives when p1Drama appears here.
            Vector vector4 = m3uMovieGroupsFragment.movieDb.loadTvCategories("movieptable");
            // With nothing stored yet, the server list is written as is: no adult split and no
            // built-in groups.
            if (vector3.isEmpty()) {
                m3uMovieGroupsFragment.groupStore.clearTable(AppConfig.playlistKey);
                Iterator it = vector.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    m3uMovieGroupsFragment.groupStore.insertCategory(str, AppConfig.playlistKey);
                }
            } else {
                vector2.clear();
                Iterator it2 = vector3.iterator();
                while (it2.hasNext()) {
                    String str2 = (String) it2.next();
                    // Built-in names are compared against localized strings, so they only match
                    // names saved in the current app language.
                    if (!vector.contains(str2) && !vector4.contains(AppConfig.playlistKey + str2) && !str2.equals(m3uMovieGroupsFragment.getAppResources().getString(R.string.my_all)) && !str2.equals(m3uMovieGroupsFragment.getAppResources().getString(R.string.my_collection)) && !str2.equals(m3uMovieGroupsFragment.getAppResources().getString(R.string.history))) {
                        m3uMovieGroupsFragment.groupStore.deleteCategory(str2, AppConfig.playlistKey);
                    }
                }
                // Reread the survivors to get their stored order, then empty the table. It is
                // refilled in full by the two saves at the end.
                vector3.clear();
                vector3.addAll(m3uMovieGroupsFragment.groupStore.loadCategoryNames(AppConfig.playlistKey));
                m3uMovieGroupsFragment.groupStore.clearTable(AppConfig.playlistKey);
                // Names already stored keep their position, adult-looking or not; only new names
                // are placed. A new name goes in at its server index: server [A, B, C] with stored
                // [A, C] inserts B at 1, giving [A, B, C].
                for (int i = 0; i < vector.size(); i++) {
                    String str3 = (String) vector.get(i);
                    if (!vector3.contains(str3)) {
                        // New adult-looking names are held in vector2 instead of being placed by
                        // index.
                        if (m3uMovieGroupsFragment.isAdultGroup(str3)) {
                            vector2.add(str3);
                        } else {
                            try {
                                vector3.add(i, str3);
                            } catch (Exception e) {
                                // When i exceeds the list size, e.g. stored [A] and a new name at
                                // server index 3, add(i, ...) throws and the name is appended
                                // instead.
                                vector3.add(str3);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Adult groups are saved after all other groups
                m3uMovieGroupsFragment.groupStore.saveCategoryNames(vector3, AppConfig.playlistKey);
                m3uMovieGroupsFragment.groupStore.saveCategoryNames(vector2, AppConfig.playlistKey);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void hideLoadingLayout(M3uMovieGroupsFragment m3uMovieGroupsFragment) {
        m3uMovieGroupsFragment.getClass();
        try {
            m3uMovieGroupsFragment.loadingLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same merge as syncMovieGroups, with two differences. An empty store is seeded with the
     * localized all group ahead of the server names. When a group is absent from the server, only
     * that built-in is kept, so collection and history are dropped unless movie rows still use
     * them.
     */
    public static void syncMovieGroupsWithAll(M3uMovieGroupsFragment m3uMovieGroupsFragment, Vector vector) {
        m3uMovieGroupsFragment.getClass();
        try {
            Vector vector2 = new Vector();
            Vector vector3 = m3uMovieGroupsFragment.groupStore.loadCategoryNames(AppConfig.playlistKey);
            Vector vector4 = m3uMovieGroupsFragment.movieDb.loadTvCategories("movieptable");
            if (vector3.isEmpty()) {
                // The first sync inserts the all group before the server names, and adult-looking
                // names are not separated out.
                m3uMovieGroupsFragment.groupStore.clearTable(AppConfig.playlistKey);
                m3uMovieGroupsFragment.groupStore.insertCategory(m3uMovieGroupsFragment.getAppResources().getString(R.string.my_all), AppConfig.playlistKey);
                m3uMovieGroupsFragment.groupStore.saveCategoryNames(vector, AppConfig.playlistKey);
            } else {
                vector2.clear();
                Iterator it = vector3.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (!vector.contains(str) && !vector4.contains(AppConfig.playlistKey + str) && !str.equals(m3uMovieGroupsFragment.getAppResources().getString(R.string.my_all))) {
                        m3uMovieGroupsFragment.groupStore.deleteCategory(str, AppConfig.playlistKey);
                    }
                }
                vector3.clear();
                vector3.addAll(m3uMovieGroupsFragment.groupStore.loadCategoryNames(AppConfig.playlistKey));
                m3uMovieGroupsFragment.groupStore.clearTable(AppConfig.playlistKey);
                // Because the stored list may start with the all group, index placement shifts by
                // one slot. For example, stored [All, A, C] with server [A, B, C] puts B at 1,
                // giving [All, B, A, C].
                for (int i = 0; i < vector.size(); i++) {
                    String str2 = (String) vector.get(i);
                    if (!vector3.contains(str2)) {
                        if (m3uMovieGroupsFragment.isAdultGroup(str2)) {
                            vector2.add(str2);
                        } else {
                            try {
                                vector3.add(i, str2);
                            } catch (Exception e) {
                                vector3.add(str2);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                m3uMovieGroupsFragment.groupStore.saveCategoryNames(vector3, AppConfig.playlistKey);
                m3uMovieGroupsFragment.groupStore.saveCategoryNames(vector2, AppConfig.playlistKey);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on every call while reusing the movieGroups Vector. It also reveals the
     * smart grouping row that loadGroups hid.
     */
    public static void showMovieGroups(M3uMovieGroupsFragment m3uMovieGroupsFragment) {
        Vector vector = m3uMovieGroupsFragment.movieGroups;
        try {
            vector.clear();
            vector.addAll(m3uMovieGroupsFragment.groupStore.loadCategories(AppConfig.playlistKey));
            LiveCategoryAdapter adapter = new LiveCategoryAdapter(m3uMovieGroupsFragment.getHostActivity(), vector);
            m3uMovieGroupsFragment.groupAdapter = adapter;
            m3uMovieGroupsFragment.rearrangeList.setAdapter(adapter);
            m3uMovieGroupsFragment.smartGroupingLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test using the default locale. Adulthood also matches through
     * adult, and a null name is caught and gives false.
     */
    public final boolean isAdultGroup(String str) {
        try {
            return str.toLowerCase().contains("adults") || str.toLowerCase().contains("adult") || str.toLowerCase().contains("xxx") || str.toLowerCase().contains("18+") || str.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Collapses groups that share a first word into one +word entry, and records in arrayList the
     * first word of each entry visited. Trace [Drama A, Drama B, Comedy]: at i=0 Drama matches two
     * names, so +Drama is inserted at 0 and both Drama entries are removed, leaving [+Drama,
     * Comedy]. At i=1 Comedy stands alone, and arrayList ends as [Drama, Comedy]. The inserted
     * entry survives the removal because its first word is +Drama. A name with no space counts as
     * its own first word.
     */
    public final void groupByPrefix(Vector vector, ArrayList arrayList) {
        try {
            ArrayList arrayList2 = new ArrayList();
            for (int i = 0; i < vector.size(); i++) {
                arrayList2.clear();
                String str = ((GroupEntry) vector.get(i)).name.split(" ")[0];
                arrayList.add(str);
                Iterator it = vector.iterator();
                while (it.hasNext()) {
                    GroupEntry groupEntry = (GroupEntry) it.next();
                    if (groupEntry.name.split(" ")[0].equals(str)) {
                        arrayList2.add(groupEntry.name);
                    }
                }
                if (arrayList2.size() > 1) {
                    vector.add(i, new GroupEntry("+" + str));
                    Iterator it2 = vector.iterator();
                    while (it2.hasNext()) {
                        if (((GroupEntry) it2.next()).name.split(" ")[0].equals(str)) {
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
     * Must follow loadGroups, which builds requestParams. With METHOD_GET they are added to the
     * query here; with method 1 this method leaves them untouched.
     */
    public final void fetchGroups() {
        try {
            int i = this.requestMethod;
            int i2 = METHOD_GET;
            if (i == i2) {
                ApiClient.appendQuery(this.requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if adding query params failed above, so the request is still queued.
        RequestQueue queue = Assertions.getRequestQueue(getHostActivity());
        Request3 headeredApiRequest = new HeaderedApiRequest(this, this.requestMethod, AppConfig.serverUrl + AppConfig.playerApiPath, new ResponseHandler5(this), new ResponseHandler5(this), 6);
        // Builds the retry policy from 10000 and 1, and turns caching off so every load reaches
        // the server.
        headeredApiRequest.retryPolicy = new RetryPolicy(10000, 1);
        headeredApiRequest.shouldCache = false;
        queue.add(headeredApiRequest);
    }

    /**
     * Hides the list and smart grouping row behind the loading view while the request runs.
     * requestParams becomes a new map holding the AppConfig credentials and the get_vod_categories
     * action.
     */
    public final void loadGroups() {
        try {
            this.smartGroupingLayout.setVisibility(View.GONE);
            this.rearrangeList.setVisibility(View.GONE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            HashMap hashMap = new HashMap();
            this.requestParams = hashMap;
            hashMap.clear();
            this.requestParams.put("username", AppConfig.username);
            this.requestParams.put("password", AppConfig.password);
            this.requestParams.put("action", "get_vod_categories");
            fetchGroups();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches all four controls together. The list itself is left as it is; only its children
     * move between focus-after-descendants and blocked.
     */
    public final void setFocusableState(boolean z) {
        try {
            if (z) {
                this.loadingLayout.setFocusable(true);
                this.smartGroupingLayout.setFocusable(true);
                this.resetGroupsButton.setFocusable(true);
                this.selectAllButton.setFocusable(true);
                this.rearrangeList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } else {
                this.loadingLayout.setFocusable(false);
                this.smartGroupingLayout.setFocusable(false);
                this.resetGroupsButton.setFocusable(false);
                this.selectAllButton.setFocusable(false);
                this.rearrangeList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three listeners go on smartGroupingLayout, so this must run after onCreateView has found
     * that view. The click handler receives one editor on the smartGroupingPref file, the same
     * file onCreateView writes Disabled into.
     */
    public final void setupSmartGroupingToggle() {
        try {
            SharedPreferences.Editor edit = getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).edit();
            this.smartGroupingLayout.setOnClickListener(new ClickHandler3(27, this, edit));
            this.smartGroupingLayout.setOnFocusChangeListener(new FocusChangeHandler(8, this));
            this.smartGroupingLayout.setOnKeyListener(new KeyListener2(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs groupAdapter, so it must follow showMovieGroups. Rearrange mode is turned off both on
     * the list and in the static AppConfig flag, which other code reading it sees at once. The
     * list is redrawn before MovieLoadTask2 starts in mode 4.
     */
    public final void exitRearrangeMode() {
        this.infoText.setText(getAppResources().getString(R.string.rearrange_mode_info_msg));
        this.infoText.setTextColor(getAppResources().getColor(R.color.f2_set_heading_color));
        this.rearrangeList.setReArrangeMode(false);
        AppConfig.rearrangeMode = false;
        this.rearrangeList.invalidate();
        this.groupAdapter.notifyDataSetChanged();
        new MovieLoadTask2(this, 4).execute(new String[0]);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = this.arguments;
        if (bundle2 != null) {
            bundle2.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // TV and non-TV layouts are separate, and each must contain every id looked up below.
        View inflate = layoutInflater.inflate(AppConfig.isTv ? R.layout.fragment_m3u_movies_edit_groups_tv : R.layout.fragment_m3u_movies_edit_groups, viewGroup, false);
        try {
            if (getHostActivity() != null) {
                String key = SettingActivity.defaultPortalName;
                SharedPreferences sharedPreferences = getHostActivity().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                this.useUtf8Format = sharedPreferences.getBoolean("USE_UTF_8_FORMAT", false);
                if (sharedPreferences.getBoolean("USE_GET", false)) {
                    this.requestMethod = METHOD_GET;
                } else {
                    this.requestMethod = 1;
                }
            }
            // Errors in this first block are only printed, so the view setup in the second block
            // still runs.
            this.resetGroupsButton = (Button) inflate.findViewById(R.id.reset_groups_button);
            this.selectAllButton = (Button) inflate.findViewById(R.id.select_all_button);
            this.resetGroupsButton.setOnKeyListener(new KeyListener2(this, 1));
            this.selectAllButton.setOnKeyListener(new KeyListener2(this, 2));
            this.resetGroupsButton.setOnClickListener(new ClickListener22(this, 0));
            this.selectAllButton.setOnClickListener(new ClickListener22(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.updateIndexLayout = (LinearLayout) inflate.findViewById(R.id.update_index_layout);
            this.loadingLayout = (LinearLayout) inflate.findViewById(R.id.loading_layout);
            this.checkingUpdateImage = (ImageView) inflate.findViewById(R.id.checking_update_iv);
            // Glide ties this GIF load to the fragment's lifecycle.
            Glide.with(this).asGif().load(R.drawable.loading_gif).into(this.checkingUpdateImage);
            this.smartGroupingLayout = (LinearLayout) inflate.findViewById(R.id.smart_grouping_layout);
            this.smartGroupingSwitch = (IconSwitch) inflate.findViewById(R.id.smart_grouping_switch);
            this.enableSmartGroupingText = (TextView) inflate.findViewById(R.id.enable_smart_grouping_tv);
            this.loadingLayout.setOnKeyListener(new KeyListener2(this, 3));
            this.infoText = (TextView) inflate.findViewById(R.id.f2_rearrange_info_msg);
            this.movieDb = new CategoryDatabaseHelper(getHostActivity(), 1);
            this.groupStore = new CategoryDatabase(getHostActivity(), 1);
            this.rearrangeList = (RearrangeM3uEdMovieLv) inflate.findViewById(R.id.m3u_movie_ed_lv);
            this.rearrangeList.setNumColumns(1);
            this.rearrangeList.setOnUnhandledKeyListener(new ResponseHandler5(this));
            ItemClickSupport.getOrCreate(this.rearrangeList).pendingListener = new RearrangeListener(this);
            ItemClickSupport.getOrCreate(this.rearrangeList).attachListener = new RearrangeListener(this);
            // Without login credentials smart grouping is disabled
            if ((AppConfig.username == null && AppConfig.password == null) || (("null".equals(AppConfig.username) && "null".equals(AppConfig.password)) || "zzzIsNotStalzzzPlaylistZzz".equals(AppConfig.password))) {
                SharedPreferences.Editor edit = getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).edit();
                edit.putString("smartGroupingM3uMoviesSection", "Disabled");
                edit.apply();
                this.smartGroupingLayout.setVisibility(View.GONE);
                new MovieLoadTask2(this, 2).execute(new String[0]);
            } else {
                loadGroups();
            }
            // Runs on both branches, after smartGroupingLayout has been assigned.
            setupSmartGroupingToggle();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return inflate;
    }

    /**
     * Only sets superCalled; no other start-up work is done here.
     */
    @Override
    public final void onStart() {
        this.superCalled = true;
    }
}
