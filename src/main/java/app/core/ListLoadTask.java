/*
 * Loads portal data in the background for seven screen kinds, plus a default kind that loads
 * channel categories. It then pushes the results into those screens' adapters and download queues
 * on the main thread. doInBackground hands off to runInBackground, which picks a branch by kind.
 * Each branch first makes sure PortalSession holds a working token, then fills shared vectors on
 * the host or in ChannelRegistry. publishProgress leads to applyProgress, which adds actor cards
 * and builds the category list. onPostExecute leads to applyResult, which refreshes adapters,
 * drops the finished request from the head of the host's queue, clears its busy flag and starts
 * the next queued load.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalvorio.modernz.ActorDetailActivity;
import com.jalvorio.modernz.ExoNewMoviesPlayerActivity;
import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;
import com.jalvorio.modernz.channels_list_for_multiscreen;

import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background loader for portal lists; {@code kind} selects the screen it serves.
 */
public final class ListLoadTask
        extends AsyncTask<String, String, String> {

    /**
     * Set by cancel() and read only by the retry loop in loadChannelCategories. Even then it only
     * stops a further round; it never interrupts a request that is already running.
     */
    public boolean cancelled;

    /**
     * Chooses the branch in all three dispatch methods. 0 is actor detail, 1 and 2 are the two Exo
     * movie players, 3 is the movies section, 4 is the series section, 5 is series detail and 6 is
     * the VLC movie player. Every other value loads live channel categories for the multiscreen
     * list.
     */
    public final int kind;

    /**
     * Its role depends on the constructor. It holds the MovieListState being paged for kinds 0 to
     * 3 and 6. It holds the screen object for kinds 4, 5 and the channel kind, and each branch
     * casts it to the type it expects.
     */
    public final Object data;
    /**
     * The screen whose busy flag, queue and adapters are updated. It is cast to the concrete
     * activity named by kind, so a mismatched kind fails with ClassCastException.
     */
    public final HostActivity host;
    /**
     * Offset of the page to fetch. Only the plain paged loads use it; search, genre filter and
     * actor lookups pass count alone.
     */
    public final int start;
    /**
     * Page size passed to every loader call. It also bounds the result count of searches and actor
     * lookups.
     */
    public final int count;
    /**
     * The other half of the constructor-dependent pair. It holds the category, or null, for kinds
     * 4, 5 and the channel kind. It holds the screen for kind 0 (actor detail) and kind 3 (movies
     * section).
     */
    public final Object payload;

    /**
     * Used for kinds 4, 5 and the channel kind. A null category here makes the channel kind fetch
     * the genre list instead of one category's channels.
     */
    public ListLoadTask(HostActivity data, HostActivity host, CategoryInfo payload, int start, int count, int kind) {
        this.kind = kind;
        this.data = data;
        this.host = host;
        this.start = start;
        this.count = count;
        this.payload = payload;
    }

    /**
     * Used for kinds 0 to 3 and 6. The MovieListState goes to data and the screen to payload,
     * which is the reverse of the other constructor.
     */
    public ListLoadTask(HostActivity payload, HostActivity host, MovieListState data, int start, int count, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.host = host;
        this.start = start;
        this.count = count;
        this.data = data;
    }

    /**
     * This is a separate no-argument overload, not AsyncTask's cancel(boolean). The framework
     * still treats the task as running, so onPostExecute still fires.
     */
    public final void cancel() {
        this.cancelled = true;
    }

    /**
     * Fetches one page of series for the series section. In search mode it appends matches to the
     * category's children. In newly-added mode it keeps only recent items. Otherwise it appends
     * the whole page to the "*" category. On any failed handshake step it returns early and loads
     * nothing.
     */
    private void loadSeries() {
        ModernStalkerExpandSeriesSection section = (ModernStalkerExpandSeriesSection) this.host;
        // Set before any network work so the section knows a load is in flight.
        // applyFetchedResults in applyResult runs afterwards even when this method returned early.
        section.downloadRunning = true;
        Category category;
        try {
            // Obtain a session token and profile, logging in again when the portal asks for it
            if (PortalSession.authToken == null) {
                String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                PortalSession.authToken = token;
                // checkProfile status 0 means ready. Status 2 with credentials configured leads to
                // a login and a second check, which must give 0. Any other non-zero status, or
                // status 2 without credentials, ends the load. For example, status 2 with
                // useCredential false reaches the else-if and returns.
                int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, section);
                if (status == 2 && PortalSession.portalConfig.useCredential) {
                    if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), token,
                            PortalSession.portalConfig.user, PortalSession.portalConfig.password)) {
                        return;
                    }
                    if (DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, section) != 0) {
                        return;
                    }
                } else if (status != 0) {
                    return;
                }
            }
            // Assigned only once the handshake has passed, so the code below always works on a
            // session that was checked or already existed.
            category = (Category) this.payload;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Search runs only when the category is marked selected and the section holds a
            // non-empty query. It uses count but not start, so every search asks for the first
            // count matches.
            if (category != null && category.selected && ((ModernStalkerExpandSeriesSection) this.data).searchQuery != null
                    && !((ModernStalkerExpandSeriesSection) this.data).searchQuery.equals("")) {
                Vector found = ApiClient.searchSeries(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken,
                        category, this.count, ((ModernStalkerExpandSeriesSection) this.data).searchQuery);

                try {
                    Log.d("ModernStalkerExpandSer", "search Request gone for " + this.start + " " + this.count + " " + category.total);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the "*" category keeps search hits, and they go to children rather than
                // items. Hits for any other category are fetched and discarded.
                if (category.id.equalsIgnoreCase("*") && found != null) {
                    category.children.addAll(found);
                }
                return;
            }

            // A filtered category with an active genre filter loads nothing in the series path;
            // the method just returns.
            if (category != null && category.filtered && section.genreFilter != null) {
                return;
            }

            try {
                Vector series = ApiClient.loadSeries(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken,
                        category, this.start, this.count);
                Log.d("ModernStalkerExpandSer", "Request gone for " + this.start + " " + this.count);
                // listMode 0 is the newly-added view. Items are copied one by one until the first
                // one that is too old, and category.total is recounted from the kept items.
                if (((ModernStalkerExpandSeriesSection) this.data).listMode == 0) {
                    try {
                        Calendar now = Calendar.getInstance(Locale.ENGLISH);

                        for (int i = 0; i < series.size(); ++i) {
                            // Items with no date, or marked selected, are skipped without ending
                            // the scan. Only a dated, unselected item can stop it.
                            if (((VideoItem) series.get(i)).dateAdded != null && !((VideoItem) series.get(i)).selected) {
                                String today = ((ModernStalkerExpandSeriesSection) this.data).dateFormat.format(now.getTime());
                                String added = ((VideoItem) series.get(i)).dateAdded;
                                // Only items added within the last six days count as newly added
                                if (AppUtils.daysBetweenWithFormat(added, today, ((ModernStalkerExpandSeriesSection) this.data).dateFormat) >= 6L) {
                                    ((ModernStalkerExpandSeriesSection) this.data).runApiOnNewlyAdded = false;
                                    Log.d("ModernStalkerExpandSer", "runApiOnNewlyAdded: false");
                                    // Both dates are read with the section's own dateFormat. An
                                    // item added 8 days before today gives 8 ≥ 6, so the scan
                                    // stops there and no later item in this page is added. An item
                                    // 5 days old is kept.
                                    break;
                                }

                                category.items.add((VideoItem) series.get(i));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // total becomes the running item count, not a server total. Three earlier
                    // items plus two new ones gives 5.
                    category.total = category.items.size();
                } else if (category.id.equalsIgnoreCase("*") && !category.filtered) {
                    // In the other list modes, only the "*" category takes a page, and only when
                    // it is not filtered. It takes the whole page unchecked.
                    category.items.addAll(series);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves the multiscreen channel list in two ways. With a category in payload, it loads one
     * page of that category's channels. With a null payload, it fetches the genre list, merges it
     * with the saved category order, publishes the list for display and preloads the selected
     * category's first page. The whole body sits in a loop that repeats only after an
     * authorization failure on the genre request.
     */
    private void loadChannelCategories(String... args) {
        ((channels_list_for_multiscreen) this.host).downloading = true;

        // retry forces a fresh token on the next round. attempts counts 403 answers and caps the
        // rounds.
        boolean retry = false;
        int attempts = 0;

        do {
            // On a retry round the handshake runs even when a token is present, because the old
            // token was rejected.
            if (retry || PortalSession.authToken == null) {
                channels_list_for_multiscreen screen = (channels_list_for_multiscreen) this.host;
                String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                PortalSession.authToken = token;
                int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, screen);
                if (status == 2 && PortalSession.portalConfig.useCredential) {
                    if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), token,
                            PortalSession.portalConfig.user, PortalSession.portalConfig.password)) {
                        return;
                    }
                    if (DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, screen) != 0) {
                        return;
                    }
                } else if (status != 0) {
                    return;
                }
            }

            // A given category means a paged channel load; the genre list is not touched.
            if ((CategoryInfo) this.payload != null) {
                Vector channels = ApiClient.loadChannels(PortalSession.deviceCode,
                        PortalSession.getHost(), PortalSession.authToken,
                        (CategoryInfo) this.payload,
                        this.start, this.count);

                // Retry an empty answer a few times
                ((channels_list_for_multiscreen) this.data).lastVisible = 1;
                // lastVisible starts at 1 and is checked after each repeat request. Repeats run
                // while it is 1, 2, 3 and 4, then the check at 4 breaks. An endlessly empty
                // category therefore costs five loadChannels calls in all.
                while (channels.isEmpty()) {
                    channels = ApiClient.loadChannels(PortalSession.deviceCode,
                            PortalSession.getHost(), PortalSession.authToken,
                            (CategoryInfo) this.payload,
                            this.start, this.count);
                    channels_list_for_multiscreen owner = (channels_list_for_multiscreen) this.data;
                    if (owner.lastVisible > 3) {
                        break;
                    }
                    ++owner.lastVisible;
                }

                // Only the ALL category's page is merged into ChannelRegistry through addFms.
                // Pages of any other category are fetched here but not stored by this method.
                if (((CategoryInfo) this.payload).name
                        .equalsIgnoreCase("ALL")) {
                    ChannelRegistry.addFms(channels);
                }
            } else {
                // With no category, the genre list is requested directly over HTTP instead of
                // through ApiClient.
                String mac = PortalSession.deviceCode;
                String host = PortalSession.getHost();
                String token = PortalSession.authToken;
                Vector<CategoryInfo> genres = new Vector<>();

                try {
                    // Cleared first so that a 403 left from an earlier call cannot set off the
                    // retry below.
                    DeviceInfo.lastErrorCode = 0;
                    // A non-empty override replaces the host only in the Referer and Host headers.
                    // The request URL is still built from portalUrl.
                    if (!DeviceInfo.overrideHost.isEmpty()) {
                        host = DeviceInfo.overrideHost;
                    }

                    String query = "";
                    // When the portal URL names that loader script, the device MAC and serial
                    // number are put in front of the action parameters.
                    if (DeviceInfo.portalUrl.contains("magLoad.php")) {
                        query = "deviceMac=" + mac + "&deviceSn="
                                + DeviceInfo.getSerialNumber() + "&";
                    }

                    // The headers copy a set-top box client and carry the bearer token, the device
                    // MAC as a cookie and the phone's time zone ID.
                    String response = DeviceInfo.httpGet(DeviceInfo.portalUrl + "?" + query
                                    + "action=get_genres&type=itv&JsHttpRequest=1-xml",
                            "Content-type: application/x-www-form-urlencoded\r\nConnection: "
                                    + "Keep-Alive\r\nUser-Agent: Mozilla/5.0 (QtEmbedded; U; "
                                    + "Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) "
                                    + "MAG200 stbapp ver: 4 rev: 2116 Mobile Safari/533.3"
                                    + "\r\nX-User-Agent: Model: MAG254; Link: Ethernet"
                                    + "\r\nAccept: */*\r\nReferer: http://" + host
                                    + "/" + DeviceInfo.portalPath + "\r\nCookie: PHPSESSID=null"
                                    + "; timezone=" + TimeZone.getDefault().getID()
                                    + "; mac=" + mac + "; stb_lang=English; language="
                                    + "en" + DeviceInfo.extraQuery + "\r\nHost: " + host
                                    + "\r\nAuthorization: Bearer " + token + "\r\n");
                    // "Authorization failed" is 20 characters long, so the check compares the
                    // first 20 characters of the reply without case. Shorter replies skip the
                    // check and go to JSON parsing.
                    if (response.length() >= 20 && "Authorization failed"
                            .compareToIgnoreCase(response.substring(0, 20)) == 0) {
                        DeviceInfo.lastErrorCode = 403;
                        PortalSession.authToken = null;
                    } else {
                        // A reply that is not an object holding a "js" array throws JSONException,
                        // which sets error code -3.
                        JSONArray list = (new JSONObject(response))
                                .getJSONArray("js");

                        for (int i = 0; i < list.length(); ++i) {
                            genres.add(CategoryInfo.fromJson(list.getJSONObject(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DeviceInfo.lastErrorCode = -3;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Error codes set by this block: 403 means a rejected token, -3 means an
                    // unparsable reply, -2 means an IOException and -1 means any other failure.
                    // Only 403 leads to a retry.
                    DeviceInfo.lastErrorCode = e instanceof IOException ? -2 : -1;
                }

                // A rejected token is renewed and the request repeated, at most three times
                retry = DeviceInfo.lastErrorCode == 403 && ++attempts < 3;

                // An empty genre list, whether from an error or an empty array, skips all list
                // work. The loop then either retries after a 403 or ends.
                if (!genres.isEmpty()) {
                    channels_list_for_multiscreen owner = (channels_list_for_multiscreen) this.data;
                    // Hidden category names are stored as the playlist key followed by the name. A
                    // genre is left out when that joined string is present.
                    Vector hidden = new CategoryDatabaseHelper(owner, 0).loadTvCategories("cattable");
                    // channelList is shared with other threads through ChannelRegistry.lock. The
                    // "All" genre is never added, whatever the hidden table holds.
                    synchronized (ChannelRegistry.lock) {
                        for (CategoryInfo genre : genres) {
                            if (genre.name.equalsIgnoreCase("All")
                                    || hidden.contains(AppConstants.playlistKey + genre.name)) {
                                continue;
                            }
                            ChannelRegistry.channelList.add(genre);
                        }
                    }

                    try {
                        // enabled guards a merge that happens once. It is cleared at the end, so
                        // later loads keep the stored order.
                        if (owner.enabled) {
                            ChannelRegistry.channelNames.clear();
                            owner.overlayController = new CategoryDatabaseHelper(owner, 0);
                            owner.playbackController2 = new CategoryDatabase(owner, 3);
                            Vector saved = owner.playbackController2.loadCategoryNames(AppConstants.playlistKey);
                            Vector hiddenNames = owner.overlayController.loadTvCategories("cattable");
                            Vector names = owner.cachedPrograms;
                            // No saved order yet. The table is rebuilt with the collection label
                            // first, then every registry name, and cachedPrograms gets the same
                            // sequence.
                            if (saved.isEmpty()) {
                                names.clear();
                                owner.playbackController2.clearTable(AppConstants.playlistKey);
                                owner.playbackController2.insertCategory(owner.getResources().
                                                getString(R.string.my_collection),
                                        AppConstants.playlistKey);
                                owner.playbackController2.saveCategoryNames(ChannelRegistry.getChannelNames(),
                                        AppConstants.playlistKey);
                                names.addAll(ChannelRegistry.getChannelNames());
                                // The collection label goes in front, at index 0, after the names
                                // are added.
                                names.add(0, owner.getResources().
                                        getString(R.string.my_collection));
                            } else {
                                Vector adultNames = owner.categories;
                                adultNames.clear();
                                names.clear();

                                // A saved name that the portal no longer offers is deleted from
                                // the table. Hidden names and the collection label are kept even
                                // when the portal lacks them.
                                for (String name : (Vector<String>) saved) {
                                    if (!ChannelRegistry.getChannelNames().contains(name)
                                            && !hiddenNames.contains(AppConstants.playlistKey + name)
                                            && !name.equals(owner.getResources()
                                            .getString(R.string.my_collection))) {
                                        owner.playbackController2.deleteCategory(name, AppConstants.playlistKey);
                                    }
                                }

                                // saved is reloaded so the next steps see the table after the
                                // deletions.
                                saved.clear();
                                saved.addAll(owner.playbackController2
                                        .loadCategoryNames(AppConstants.playlistKey));
                                // The table is emptied and rewritten. New non-adult names are
                                // inserted first, then the surviving saved order, then new adult
                                // names.
                                owner.playbackController2.clearTable(AppConstants.playlistKey);

                                // New categories are stored in order, adult ones are kept for the end
                                for (String name : (Vector<String>) ChannelRegistry.getChannelNames()) {
                                    if (!saved.contains(name)) {
                                        // Names are lowercased before the check, so "Adult",
                                        // "ADULTS" and "adult" all go to the adult group.
                                        if (!name.toLowerCase().contains("adults")
                                                && !name.toLowerCase().contains("adult")) {
                                            owner.playbackController2.insertCategory(name,
                                                    AppConstants.playlistKey);
                                            continue;
                                        }
                                        adultNames.add(name);
                                    }
                                }

                                owner.playbackController2.saveCategoryNames(saved,
                                        AppConstants.playlistKey);
                                owner.playbackController2.saveCategoryNames(adultNames,
                                        AppConstants.playlistKey);
                                // cachedPrograms becomes whatever the table now returns for the
                                // playlist key.
                                names.addAll(owner.playbackController2
                                        .loadCategoryNames(AppConstants.playlistKey));

                                try {
                                    // Hidden entries carry the key prefix. It is stripped before
                                    // removal, so the shown list drops the bare name.
                                    for (String name : (Vector<String>) hiddenNames) {
                                        if (name.startsWith(AppConstants.playlistKey)) {
                                            names.remove(name.substring(AppConstants.playlistKey.length()));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Cleared even when the saved-order path failed partway, since the
                            // outer catch lies outside this block.
                            owner.enabled = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The first collection label in cachedPrograms is removed, so only portal
                        // categories stay in the list that is published.
                        for (int i = 0; i < ((channels_list_for_multiscreen) this.data).cachedPrograms
                                .size(); ++i) {
                            if (((String) ((channels_list_for_multiscreen) this.data).cachedPrograms
                                    .get(i))
                                    .equals(((channels_list_for_multiscreen) this.data).getResources()
                                            .getString(R.string.my_collection))) {
                                ((channels_list_for_multiscreen) this.data).cachedPrograms.remove(i);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }

                    // When cachedPrograms is empty, the UI update is queued and the background
                    // work ends. When the first entry is the collection entry, selection starts
                    // at index 1, so the first portal category is chosen.
                    if (((channels_list_for_multiscreen) this.data).cachedPrograms.isEmpty()) {
                        publishProgress(args);
                        return;
                    }
                    // An empty list was already handled above, so index 0 exists here.
                    String first = (String) ((channels_list_for_multiscreen) this.data).cachedPrograms.get(0);
                    if (CodeModeTable.isChannelResourceEqual((channels_list_for_multiscreen) this.data,
                            R.string.my_collection, first)) {
                        ((channels_list_for_multiscreen) this.data).selectedIndex = 1;
                    } else {
                        ((channels_list_for_multiscreen) this.data).selectedIndex = 0;
                    }

                    // publishProgress only queues the UI update. applyProgress later runs on the
                    // main thread and reads owner.cachedPrograms, so it is queued only after the
                    // list and selection are final.
                    publishProgress(args);

                    // A copy is taken under the lock, so the emptiness check is not racing other
                    // writers of channelList.
                    Vector<CategoryInfo> snapshot;
                    synchronized (ChannelRegistry.lock) {
                        snapshot = new Vector<>();
                        for (CategoryInfo genre : (Vector<CategoryInfo>) ChannelRegistry.channelList) {
                            snapshot.add(genre);
                        }
                    }

                    // Loads the first page of the category named by the selected entry. It is
                    // looked up by name in the registry and then merged through addFms.
                    if (!snapshot.isEmpty()) {
                        channels_list_for_multiscreen screen = (channels_list_for_multiscreen) this.data;
                        Vector channels = ApiClient.loadChannels(PortalSession.deviceCode, PortalSession.getHost(),
                                PortalSession.authToken,
                                ChannelRegistry.findChannel((String) screen.cachedPrograms.get(screen.selectedIndex)),
                                this.start, this.count);

                        ((channels_list_for_multiscreen) this.data).firstVisible = 1;
                        // firstVisible drives the same bound as the loop above: at most five
                        // loadChannels calls when the category keeps coming back empty.
                        while (channels.isEmpty()) {
                            screen = (channels_list_for_multiscreen) this.data;
                            channels = ApiClient.loadChannels(PortalSession.deviceCode,
                                    PortalSession.getHost(),
                                    PortalSession.authToken,
                                    ChannelRegistry.findChannel((String) screen.cachedPrograms.get(screen.selectedIndex)),
                                    this.start, this.count);
                            channels_list_for_multiscreen counter = (channels_list_for_multiscreen) this.data;
                            if (counter.firstVisible > 3) {
                                break;
                            }
                            ++counter.firstVisible;
                        }

                        // Returning here ends the do-while loop. The genre list succeeded, so no
                        // retry is due.
                        ChannelRegistry.addFms(channels);
                        return;
                    }
                }
            }
        } while (retry && !this.cancelled);
    }

    /**
     * Runs on the background thread. Kinds 0 to 6 each have their own branch, and every other kind
     * goes to loadChannelCategories. Each branch ends its own work with a return.
     */
    public final void runInBackground(String... args) {
        switch (this.kind) {
            case 0: {
                ActorDetailActivity activity = (ActorDetailActivity) this.host;
                // The same handshake as in loadSeries. Here a failed login or a non-zero second
                // profile check are joined in one condition, and either ends the task.
                if (PortalSession.authToken == null) {
                    String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                    PortalSession.authToken = token;
                    int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, activity);
                    if (status == 2 && PortalSession.portalConfig.useCredential) {
                        if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), token,
                                PortalSession.portalConfig.user, PortalSession.portalConfig.password)
                                || DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, activity) != 0) {
                            return;
                        }
                    } else if (status != 0) {
                        return;
                    }
                }

                try {
                    ActorDetailActivity detail = (ActorDetailActivity) this.payload;
                    // The credit list from the screen's API config becomes the set of actors to
                    // search. With null or empty credits, nothing is fetched.
                    detail.pendingItems = detail.apiConfig.credits;
                    if (detail.pendingItems != null && !detail.pendingItems.isEmpty()) {
                        // Look up movies for the first actors until enough matches were found
                        for (int i = 0; i < detail.pendingItems.size() && ActorDetailActivity.actorList.size() <= 9 && i <= 20
                                && detail.isActive && !detail.isDestroyed; i++) {
                            // Spaces become %20 for the query. The name match below still uses the
                            // unencoded name.
                            String actorName = ((StringPair) detail.pendingItems.get(i)).first.replaceAll(" ",
                                    "%20").trim();
                            // Without a movie list state, or with a blank name, there is nothing
                            // to query, so the actor is skipped.
                            if ((MovieListState) this.data == null || actorName.isEmpty()) {
                                continue;
                            }

                            // Looks the actor name up with count as the result limit. A null
                            // result skips this actor.
                            Vector movies = DeviceInfo.fetchMovies(PortalSession.deviceCode, PortalSession.getHost(),
                                    PortalSession.authToken, (MovieListState) this.data, this.count, actorName);
                            if (movies == null) {
                                continue;
                            }

                            boolean found = false;
                            // Prefer a match in the category of the current movie
                            if (detail.catName != null) {
                                Iterator iterator = movies.iterator();
                                while (iterator.hasNext()) {
                                    Channel movie = (VodItem) iterator.next();
                                    try {
                                        String genre = movie.category;
                                        if (!detail.catName.equals(genre)) {
                                            continue;
                                        }

                                        if (movie.name.contains(((StringPair) detail.pendingItems.get(i)).first)) {
                                            // Movies in a category whose name contains any of
                                            // these adult markers are not shown. They still count
                                            // as a match.
                                            if (!genre.contains("adults") && !genre.contains("adult")
                                                    && !genre.contains("ADULT") && !genre.contains("ADULTS")
                                                    && !genre.contains("xxx") && !genre.contains("XXX")
                                                    && !genre.contains("porn") && !genre.contains("PORN")
                                                    && !genre.contains("18+")) {
                                                ActorDetailActivity.actorList.add(movie);
                                                // Each added movie publishes progress once.
                                                // applyProgress then reports one inserted item at
                                                // the last position.
                                                this.publishProgress(args);
                                            }

                                            // Set even when the adult filter dropped the movie.
                                            // The fallback pass is skipped, so such an actor adds
                                            // nothing.
                                            found = true;
                                            break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Runs when the current category gave no name match, or when the
                            // screen has no category. It takes the first matching movie from any
                            // category.
                            if (!found || detail.catName == null) {
                                Iterator iterator = movies.iterator();
                                while (iterator.hasNext()) {
                                    Channel movie = (VodItem) iterator.next();
                                    try {
                                        String genre = movie.category;
                                        if (movie.name.contains(((StringPair) detail.pendingItems.get(i)).first)) {
                                            if (!genre.contains("adults") && !genre.contains("adult")
                                                    && !genre.contains("ADULT") && !genre.contains("ADULTS")
                                                    && !genre.contains("xxx") && !genre.contains("XXX")
                                                    && !genre.contains("porn") && !genre.contains("PORN")
                                                    && !genre.contains("18+")) {
                                                ActorDetailActivity.actorList.add(movie);
                                                this.publishProgress(args);
                                            }
                                            break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 1: {
                ExoNewMoviesPlayerActivity activity = (ExoNewMoviesPlayerActivity) this.host;
                // Marks the player's page download as busy. applyResult clears it and starts the
                // next queued page.
                activity.downloadRunning = true;
                Log.d("ExoNewMoviesPlayerAct", "doInBackground: called movies");
                if (PortalSession.authToken == null) {
                    String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                    PortalSession.authToken = token;
                    int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, activity);
                    if (status == 2 && PortalSession.portalConfig.useCredential) {
                        if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), token,
                                PortalSession.portalConfig.user, PortalSession.portalConfig.password)
                                || DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, activity) != 0) {
                            return;
                        }
                    } else if (status != 0) {
                        return;
                    }
                }

                try {
                    if ((MovieListState) this.data != null) {
                        // A null movie list state loads nothing. The fetched page is merged into
                        // ChannelRegistry through addVbs.
                        ChannelRegistry.addVbs(ApiClient.loadMovies(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, (MovieListState) this.data, this.start, this.count));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 2: {
                ExoVivaMoviesPlayerActivity activity = (ExoVivaMoviesPlayerActivity) this.host;
                activity.downloading = true;
                Log.d("ExoNewMoviesPlayerAct", "doInBackground: called movies");
                if (PortalSession.authToken == null) {
                    String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                    PortalSession.authToken = token;
                    int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, activity);
                    if (status == 2 && PortalSession.portalConfig.useCredential) {
                        if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), token,
                                PortalSession.portalConfig.user, PortalSession.portalConfig.password)
                                || DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, activity) != 0) {
                            return;
                        }
                    } else if (status != 0) {
                        return;
                    }
                }

                try {
                    if ((MovieListState) this.data != null) {
                        ChannelRegistry.addVbs(ApiClient.loadMovies(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, (MovieListState) this.data, this.start, this.count));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 3: {
                // The movies section branch works like loadSeries, with these differences: search
                // is gated on filtered instead of selected, search hits go to items, and a genre
                // filter does trigger a load.
                ModernStalkerExpandMoviesSection section = (ModernStalkerExpandMoviesSection) this.host;
                section.downloadRunning = true;
                MovieListState category;

                try {
                    if (PortalSession.authToken == null) {
                        String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                        PortalSession.authToken = token;
                        int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, section);
                        if (status == 2 && PortalSession.portalConfig.useCredential) {
                            if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), token,
                                    PortalSession.portalConfig.user, PortalSession.portalConfig.password)
                                    || DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, section) != 0) {
                                return;
                            }
                        } else if (status != 0) {
                            return;
                        }
                    }
                    // The movie list state comes from data, and the search query, list mode and
                    // date format come from payload.
                    category = (MovieListState) this.data;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    // Search uses count but not start. Hits are kept only for the "*" category.
                    if (category != null && category.filtered && ((ModernStalkerExpandMoviesSection) this.payload).searchQuery != null
                            && !((ModernStalkerExpandMoviesSection) this.payload).searchQuery.equals("")) {
                        Vector found = DeviceInfo.fetchMovies(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken,
                                category, this.count, ((ModernStalkerExpandMoviesSection) this.payload).searchQuery);
                        try {
                            Log.d("ModernStalkerExpandMo",
                                    "search Request gone for " + this.start + " " + this.count + " " + category.total);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (category.id.equalsIgnoreCase("*") && found != null) {
                            category.items.addAll(found);
                        }
                        return;
                    }

                    if (category != null && category.filtered && section.genreFilter != null) {
                        // With a genre filter set, this call replaces the plain page load. Its
                        // return value is not kept here.
                        ApiClient.loadFilteredMovies(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, category, this.count, section.genreFilter);
                        return;
                    }

                    try {
                        Vector movies = ApiClient.loadMovies(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, category, this.start, this.count);
                        Log.d("ModernStalkerExpandMo", "Request gone for " + this.start + " " + this.count);
                        // Newly-added mode works as in the series path. Items with no date, or
                        // censored ones, are skipped. The first dated, uncensored item 6 or more
                        // days old stops the scan and clears runApiOnNewlyAdded.
                        if (((ModernStalkerExpandMoviesSection) this.payload).listMode == 0) {
                            try {
                                Calendar now = Calendar.getInstance(Locale.ENGLISH);

                                for (int i = 0; i < movies.size(); ++i) {
                                    if (((VodItem) movies.get(i)).added != null && !((VodItem) movies.get(i)).censored) {
                                        String today = ((ModernStalkerExpandMoviesSection) this.payload).dateFormat.format(now.getTime());
                                        String added = ((VodItem) movies.get(i)).added;
                                        // Only items added within the last six days count as newly added
                                        if (AppUtils.daysBetweenWithFormat(added, today, ((ModernStalkerExpandMoviesSection) this.payload).dateFormat) >= 6L) {
                                            ((ModernStalkerExpandMoviesSection) this.payload).runApiOnNewlyAdded = false;
                                            Log.d("ModernStalkerExpandMo", "runApiOnNewlyAdded: false");
                                            break;
                                        }

                                        category.items.add((VodItem) movies.get(i));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // total is recounted from the kept items rather than taken from the
                            // server.
                            category.total = category.items.size();
                        } else if (category.id.equalsIgnoreCase("*") && !category.filtered) {
                            category.items.addAll(movies);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 4:
                // The series section logic is kept in loadSeries. applyResult later hands the
                // category to applyFetchedResults.
                this.loadSeries();
                return;
            case 5: {
                StalkerTvSeriesDetailActivity activity = (StalkerTvSeriesDetailActivity) this.host;
                // Stays true until applyResult finishes this load and moves to the next pending
                // one.
                activity.loading = true;
                if (PortalSession.authToken == null) {
                    String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                    PortalSession.authToken = token;
                    int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, activity);
                    if (status == 2 && PortalSession.portalConfig.useCredential) {
                        if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), token,
                                PortalSession.portalConfig.user, PortalSession.portalConfig.password)
                                || DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, activity) != 0) {
                            return;
                        }
                    } else if (status != 0) {
                        return;
                    }
                }

                try {
                    // Fetches one page of episodes for the category in payload. The detail
                    // screen's movie info and lastUrl are passed along.
                    Vector episodes = ApiClient.loadEpisodes(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, (Category) this.payload,
                            ((StalkerTvSeriesDetailActivity) this.data).movieInfo, this.start, this.count, ((StalkerTvSeriesDetailActivity) this.data).lastUrl);
                    ((StalkerTvSeriesDetailActivity) this.data).episodeBuffer.addAll(episodes);
                    // The page is appended both to the screen's buffer and to the shared tagList
                    // in ChannelRegistry.
                    ChannelRegistry.tagList.addAll(episodes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 6: {
                VlcNewMoviesPlayerActivity activity = (VlcNewMoviesPlayerActivity) this.host;
                // Same flow as kind 1. Only the player class differs, and so does the stop flag
                // checked in applyResult.
                activity.downloadRunning = true;
                Log.d("ExoNewMoviesPlayerAct", "doInBackground: called movies");
                if (PortalSession.authToken == null) {
                    String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                    PortalSession.authToken = token;
                    int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, activity);
                    if (status == 2 && PortalSession.portalConfig.useCredential) {
                        if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), token,
                                PortalSession.portalConfig.user, PortalSession.portalConfig.password)
                                || DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, activity) != 0) {
                            return;
                        }
                    } else if (status != 0) {
                        return;
                    }
                }

                try {
                    if ((MovieListState) this.data != null) {
                        ChannelRegistry.addVbs(ApiClient.loadMovies(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, (MovieListState) this.data, this.start, this.count));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            default:
                // Every kind other than 0 to 6 is treated as the channel-category load.
                this.loadChannelCategories(args);
        }
    }

    @Override
    public final String doInBackground(String... args) {
        this.runInBackground(args);
        return null;
    }

    @Override
    public final void onProgressUpdate(String... args) {
        this.applyProgress();
    }

    /**
     * Only kind 0 and the channel kind show progress. Kinds 1 to 6 have no progress step.
     */
    public final void applyProgress() {
        switch (this.kind) {
            case 0:
                try {
                    // Reports one new item at the last index of the shared actor list, matching
                    // the single add that came before each publish.
                    if (((ActorDetailActivity) this.payload).gridAdapter != null) {
                        Vector actors = ActorDetailActivity.actorList;
                        if (actors != null && !actors.isEmpty()) {
                            ((ActorDetailActivity) this.payload).gridAdapter.notifyItemRangeInserted(actors.size() - 1, 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return;
            default: {
                channels_list_for_multiscreen owner = (channels_list_for_multiscreen) this.data;
                CategoryInfo category = (CategoryInfo) this.payload;
                // On first load the category list is built. Later progress only refreshes the
                // channel list for the chosen category.
                boolean pending = owner.firstLoad;
                // names refers to the host's own cachedPrograms vector. The adapter therefore sees
                // later changes to that list without being rebuilt.
                Vector names = owner.cachedPrograms;
                if (pending) {
                    ListView view;
                    OptionsAdapter adapter;
                    // TV and phone use different row layouts. Both use the same list view and
                    // names.
                    if (AppConstants.isTv) {
                        view = owner.channelList;
                        adapter = new OptionsAdapter(owner, names, R.layout.f2_premium_live_cat_layout_tv);
                    } else {
                        view = owner.channelList;
                        adapter = new OptionsAdapter(owner, names, R.layout.f2_premium_live_cat_layout);
                    }
                    view.setAdapter(adapter);
                    owner.channelList.invalidate();
                    owner.firstLoad = false;
                    owner.channelList.requestFocus();
                    // selectedIndex was set before publishProgress, so the highlighted row matches
                    // the category whose channels were preloaded.
                    owner.channelList.setSelection(owner.selectedIndex);
                } else {
                    if (category == null) {
                        // With no category given, the category is looked up by the selected name.
                        // The lookup can return null, and then no adapter is made.
                        category = ChannelRegistry.findChannel((String) names.get(owner.selectedIndex));
                    }
                    BaseAdapter loader = owner.channelLoader;
                    if (loader == null && category != null) {
                        ChannelListAdapter3 adapter = new ChannelListAdapter3(owner, owner);
                        owner.channelLoader = adapter;
                        adapter.setData(category);
                        owner.channelList2.setAdapter(owner.channelLoader);
                    } else {
                        // An existing adapter is refreshed only while the host still reports a
                        // download in progress.
                        if (loader == null || !owner.downloading) {
                            return;
                        }
                        loader.notifyDataSetChanged();
                    }
                    owner.channelList2.invalidate();
                }
                return;
            }
        }
    }

    @Override
    public final void onPostExecute(final String result) {
        this.applyResult();
    }

    /**
     * Each kind finishes its own queue. Where a queue is used, the head entry is this finished
     * request and is removed before the next one is started.
     */
    public final void applyResult() {
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                ExoNewMoviesPlayerActivity activity = (ExoNewMoviesPlayerActivity) this.host;
                // Once the player is stopping, the queue is left alone, and the busy flag stays
                // set.
                if (activity.stopRequested) {
                    break;
                }
                try {
                    Log.d("ExoNewMoviesPlayerAct", "onMovieListDownloaded: movies");
                    // The finished request is the head of downloadQueue. Dropping it and clearing
                    // the flag before dequeueDownload lets the next queued page start.
                    activity.downloadQueue.remove(0);
                    activity.downloadRunning = false;
                    activity.dequeueDownload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                ExoVivaMoviesPlayerActivity activity = (ExoVivaMoviesPlayerActivity) this.host;
                // Same sequence as kind 1, gated on finishing. The head entry is removed and the
                // busy flag cleared before startNextDownload.
                if (!activity.finishing) {
                    try {
                        Log.d("ExoNewMoviesPlayerAct", "onMovieListDownloaded: movies");
                        activity.downloadQueue.remove(0);
                        activity.downloading = false;
                        activity.startNextDownload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 3:
                // The section gets the movie list state that the background branch filled.
                try {
                    ((ModernStalkerExpandMoviesSection) this.host).onMoviesLoaded((MovieListState) this.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                // The section gets the series category that loadSeries filled.
                try {
                    ((ModernStalkerExpandSeriesSection) this.host).applyFetchedResults((Category) this.payload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 5: {
                StalkerTvSeriesDetailActivity activity = (StalkerTvSeriesDetailActivity) this.host;
                Category category = (Category) this.payload;
                // Nothing is touched after the screen is destroyed, including its pending queue.
                if (!activity.destroyed) {
                    try {
                        BaseAdapter episodeAdapter = activity.mediaTracker;
                        // The first result creates the episode adapter around the category. Later
                        // results only notify it. No adapter is made when the category is null.
                        if (episodeAdapter == null) {
                            if (category != null) {
                                SeriesAdapter adapter = new SeriesAdapter(activity, activity);
                                activity.mediaTracker = adapter;
                                adapter.context = category;
                                activity.episodesGridView.setAdapter(adapter);
                            }
                        } else {
                            episodeAdapter.notifyDataSetChanged();
                            activity.episodesGridView.invalidate();
                        }
                        // pendingLoads is advanced only after the grid is updated. A failure above
                        // skips the advance, leaves loading true and keeps the queue where it was.
                        activity.pendingLoads.remove(0);
                        activity.loading = false;
                        activity.loadNextPending();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 6: {
                VlcNewMoviesPlayerActivity activity = (VlcNewMoviesPlayerActivity) this.host;
                // Same as kind 1, gated on isStopped.
                if (!activity.isStopped) {
                    try {
                        Log.d("ExoNewMoviesPlayerAct", "onMovieListDownloaded: movies");
                        activity.downloadQueue.remove(0);
                        activity.downloadRunning = false;
                        activity.dequeueDownload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // Here the screen comes from host, while applyProgress reads it from data.
                channels_list_for_multiscreen owner = (channels_list_for_multiscreen) this.host;
                CategoryInfo category = (CategoryInfo) this.payload;
                if (!owner.destroyed) {
                    try {
                        BaseAdapter loader = owner.channelLoader;
                        if (loader == null) {
                            if (category == null) {
                                // With no category given, the adapter is built for the selected
                                // category name, as in applyProgress.
                                category = ChannelRegistry.findChannel((String) owner.cachedPrograms.get(owner.selectedIndex));

                                try {
                                    // On the first created adapter after a reset request, the
                                    // channel selection goes back to 0 if a category was found.
                                    // The reset flag is cleared either way.
                                    if (owner.resetOnCreate) {
                                        if (category != null) {
                                            owner.channelSelection = 0;
                                        }

                                        owner.resetOnCreate = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (category != null) {
                                ChannelListAdapter3 adapter = new ChannelListAdapter3(owner, owner);
                                owner.channelLoader = adapter;
                                adapter.setData(category);
                                owner.channelList2.setAdapter(owner.channelLoader);
                            }
                        } else {
                            loader.notifyDataSetChanged();
                            owner.channelList2.invalidate();
                        }

                        // Drops this finished request from the head of channelList3 and clears
                        // downloading, so startNextDownload can take the next entry.
                        owner.channelList3.remove(0);
                        owner.downloading = false;
                        owner.startNextDownload();

                        try {
                            owner.isTrackingEnabled = true;
                            // A sample image that is already visible only gets a new timestamp. A
                            // hidden one is shown, and refreshTask is scheduled 200 ms later on
                            // the main thread, where this method runs.
                            if (owner.listSampleImage.getVisibility() == View.VISIBLE) {
                                owner.lastUpdateTime = SystemClock.uptimeMillis();
                            } else {
                                owner.isLandscape = false;
                                // The Handler is bound to the calling thread's looper.
                                // onPostExecute runs on the main thread, so refreshTask runs there
                                // as well.
                                new Handler().postDelayed(owner.refreshTask, 200L);
                                owner.lastUpdateTime = SystemClock.uptimeMillis();
                                owner.listSampleImage.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
