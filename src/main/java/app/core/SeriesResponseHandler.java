/*
 * Answers network callbacks and a key press for one HomeModernSeriesM3uSection, with the mode
 * fixed at construction choosing each reaction. Every successful response is parsed by
 * handleResponse, which writes into the section's lists and, for episode data, into the static
 * ContentStore registry and the static season and episode fields of StalkerTvSeriesDetailActivity
 * before starting playback. A language code stored by one response changes how a later details
 * response orders trailers, so that ordering only applies when the language arrives first.
 * Failures go through onError, whose mode values differ from the ones handleResponse tests.
 */
package app.core;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesResponseHandler implements ErrorListener2, ResponseCallback, KeyEventHandler {
    /**
     * Selects the branch in onResponse, handleResponse and onError; the same number means
     * different things in each.
     */
    public final int mode;
    public final HomeModernSeriesM3uSection section;

    public SeriesResponseHandler(HomeModernSeriesM3uSection homeModernSeriesM3uSection, int i) {
        this.mode = i;
        this.section = homeModernSeriesM3uSection;
    }

    @Override
    public final void onResponse(String str) {
        int i = this.mode;
        // Every mode makes the same call here; the branching happens inside handleResponse.
        switch (i) {
            case 1:
                handleResponse(str);
                return;
            case 3:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    // Mode 1 parses the details payload, mode 3 the episode list, any other mode the language lookup.
    public final void handleResponse(String str) {
        int i = this.mode;
        HomeModernSeriesM3uSection section = this.section;
        switch (i) {
            case 1:
                try {
                    // A section that is no longer active is left untouched.
                    if (!section.isActive) {
                        return;
                    }
                    // An HTML page or the literal text null counts as a failed load instead of
                    // being parsed.
                    if (str.startsWith("<!doctype") || str.equals("null")) {
                        section.showLoadError(true);
                        return;
                    }
                    JSONObject jSONObject = new JSONObject(str);
                    // The videos, credits and images blocks each have their own try, so a
                    // malformed block is logged and skipped while the later blocks are still read.
                    try {
                        if (jSONObject.has("videos")) {
                            JSONArray jSONArray = jSONObject.getJSONObject("videos").getJSONArray("results");
                            if (jSONArray != null) {
                                if (jSONArray.length() > 0) {
                                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                                        JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                                        VideoItem2 videoItem2 = new VideoItem2();
                                        // Only YouTube entries, matched ignoring case, become
                                        // trailers; one without a usable key is still added, just
                                        // with no key or thumbnail.
                                        if (jSONObject2.has("site") && jSONObject2.getString("site").equalsIgnoreCase("YouTube")) {
                                            if (HomeModernSeriesM3uSection.hasValue(section, jSONObject2, "key")) {
                                                videoItem2.key = jSONObject2.getString("key");
                                                videoItem2.thumbnailUrl = "https://i.ytimg.com/vi/" + jSONObject2.getString("key") + "/hqdefault.jpg";
                                            }
                                            // Trailers in the preferred language go first
                                            try {
                                                // Each match is inserted at the front, so matching
                                                // trailers end up in reverse response order: for
                                                // entries X, A, Y, B where A and B match, the list
                                                // becomes B, A, X, Y.
                                                if (section.languageCode != null && !section.languageCode.isEmpty() && jSONObject2.has("iso_639_1") && section.languageCode.equalsIgnoreCase(jSONObject2.getString("iso_639_1"))) {
                                                    section.trailers.add(0, videoItem2);
                                                } else {
                                                    // With no language code, or no iso_639_1 field,
                                                    // trailers are appended in response order.
                                                    section.trailers.add(videoItem2);
                                                }
                                            } catch (Exception les) {
                                                les.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception els) {
                        els.printStackTrace();
                    }
                    try {
                        // cast is read with getJSONArray, which throws when it is absent, so a
                        // credits object without cast also skips the crew.
                        if (jSONObject.has("credits")) {
                            JSONObject jSONObject3 = jSONObject.getJSONObject("credits");
                            JSONArray jSONArray2 = jSONObject3.getJSONArray("cast");
                            if (jSONArray2 != null) {
                                if (jSONArray2.length() > 0) {
                                    for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                                        JSONObject jSONObject4 = jSONArray2.getJSONObject(i3);
                                        // Cast entries are always added, with any missing field
                                        // left unset; the character becomes the role.
                                        CastMember castMember = new CastMember();
                                        if (HomeModernSeriesM3uSection.hasValue(section, jSONObject4, "id")) {
                                            castMember.id = jSONObject4.getString("id");
                                        }
                                        if (HomeModernSeriesM3uSection.hasValue(section, jSONObject4, "name")) {
                                            castMember.name = jSONObject4.getString("name");
                                        }
                                        if (HomeModernSeriesM3uSection.hasValue(section, jSONObject4, "character")) {
                                            castMember.role = jSONObject4.getString("character");
                                        }
                                        if (HomeModernSeriesM3uSection.hasValue(section, jSONObject4, "profile_path")) {
                                            castMember.setProfilePath(jSONObject4.getString("profile_path"));
                                        }
                                        section.castMembers.add(castMember);
                                    }
                                }
                            }
                            // getJSONArray throws when crew is absent, which ends this block but
                            // keeps the cast members already added.
                            JSONArray jSONArray3 = jSONObject3.getJSONArray("crew");
                            if (jSONArray3 != null) {
                                if (jSONArray3.length() > 0) {
                                    for (int i4 = 0; i4 < jSONArray3.length(); i4++) {
                                        JSONObject jSONObject5 = jSONArray3.getJSONObject(i4);
                                        CastMember castMember2 = new CastMember();
                                        if (HomeModernSeriesM3uSection.hasValue(section, jSONObject5, "id")) {
                                            castMember2.id = jSONObject5.getString("id");
                                        }
                                        if (HomeModernSeriesM3uSection.hasValue(section, jSONObject5, "name")) {
                                            castMember2.name = jSONObject5.getString("name");
                                        }
                                        if (HomeModernSeriesM3uSection.hasValue(section, jSONObject5, "job")) {
                                            castMember2.role = jSONObject5.getString("job");
                                        }
                                        if (HomeModernSeriesM3uSection.hasValue(section, jSONObject5, "profile_path")) {
                                            castMember2.setProfilePath(jSONObject5.getString("profile_path"));
                                        }
                                        // Crew members are only kept when known_for_department is
                                        // exactly Directing; everyone else is parsed and
                                        // discarded, and the job becomes the role.
                                        if (jSONObject5 != null && jSONObject5.has("known_for_department") && !jSONObject5.isNull("known_for_department") && !jSONObject5.getString("known_for_department").equals("") && !jSONObject5.getString("known_for_department").isEmpty()
                                                && jSONObject5.getString("known_for_department").equals("Directing")) {
                                            section.directors.add(castMember2);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception els) {
                        els.printStackTrace();
                    }
                    try {
                        if (jSONObject.has("images")) {
                            JSONObject jSONObject6 = jSONObject.getJSONObject("images");
                            if (jSONObject6.has("backdrops")) {
                                JSONArray jSONArray4 = jSONObject6.getJSONArray("backdrops");
                                if (jSONArray4 != null) {
                                    if (jSONArray4.length() > 0) {
                                        for (int i5 = 0; i5 < jSONArray4.length(); i5++) {
                                            JSONObject jSONObject7 = jSONArray4.getJSONObject(i5);
                                            // The index check runs after the element is read, so
                                            // at most the first ten backdrops are added; with 15
                                            // in the response, indices 0 to 9 are kept.
                                            if (i5 >= 10) {
                                                break;
                                            }
                                            // file_path is required here; a backdrop without it
                                            // throws and stops the loop, keeping the ones added so
                                            // far.
                                            section.backdrops.add(new Backdrop(jSONObject7.getString("file_path")));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception els) {
                        els.printStackTrace();
                    }
                    // Reached after all three blocks, even if some were skipped; only a failure
                    // outside them, such as unparseable JSON, shows the load error instead.
                    section.showDetails("from api response");
                    return;
                } catch (Exception el) {
                    section.showLoadError(true);
                    el.printStackTrace();
                    return;
                }
            case 3:
                try {
                    JSONObject jSONObject2 = new JSONObject(str);
                    // A response without an episodes object shows the no-data toast and changes
                    // nothing.
                    if (!jSONObject2.has("episodes")) {
                        Toast.makeText(section, section.getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject jSONObject3 = jSONObject2.getJSONObject("episodes");
                    // Each key names a season whose array of episodes is parsed with
                    // Episode.fromJson and registered in ContentStore under that key.
                    Iterator keys = jSONObject3.keys();
                    while (keys.hasNext()) {
                        String str2 = (String) keys.next();
                        JSONArray jSONArray = jSONObject3.getJSONArray(str2);
                        IndexedItemHolder indexedItemHolder = new IndexedItemHolder();
                        for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                            Episode episode = Episode.fromJson(jSONArray.getJSONObject(i3));
                            indexedItemHolder.items.add(episode);
                        }
                        // Both branches leave selectedIndex equal to the episode count: 12
                        // episodes give 12, and an empty array gives 0.
                        if (jSONArray.length() > 0) {
                            indexedItemHolder.selectedIndex = jSONArray.length();
                        } else {
                            indexedItemHolder.selectedIndex = 0;
                        }
                        ContentStore.registerHandler(str2, indexedItemHolder);
                    }
                    // The season list is rebuilt from all keys of ContentStore.handlersById rather
                    // than from this response's keys; each key is cast to Integer and paired with
                    // its holder's episode count.
                    section.seasons.clear();
                    Iterator it = ContentStore.handlersById.keySet().iterator();
                    Vector vector = section.seasons;
                    while (it.hasNext()) {
                        int intValue = ((Integer) it.next()).intValue();
                        vector.add(new M3uItem(intValue, ((IndexedItemHolder) ContentStore.handlersById.get(Integer.valueOf(intValue))).selectedIndex));
                    }
                    // A saved resume episode takes priority; otherwise playback starts at episode
                    // index 0 of the first season in the rebuilt list.
                    if (section.hasResumeEpisode()) {
                        HomeModernSeriesM3uSection.resumeEpisode(section);
                    } else {
                        // Start with the first episode of the first season
                        section.episodes.clear();
                        // If no season was registered, vector.get(0) throws and the catch shows
                        // the no-data toast; an empty first season throws the same way at
                        // episodes.get(0).
                        IndexedItemHolder indexedItemHolder2 = (IndexedItemHolder) ContentStore.handlersById.get(((M3uItem) vector.get(0)).seasonNumber);
                        for (int i4 = 0; i4 < indexedItemHolder2.items.size(); i4++) {
                            section.episodes.add((Episode) indexedItemHolder2.items.get(i4));
                        }
                        // These static fields are the shared selection that SeriesActionRunnable
                        // also writes when switching episodes.
                        StalkerTvSeriesDetailActivity.seasonNumber = String.valueOf(((M3uItem) vector.get(0)).seasonNumber);
                        StalkerTvSeriesDetailActivity.episodeIndex = 0;
                        section.currentEpisode = ((Episode) section.episodes.get(0)).episodeNumber;
                        // The stream URL joins baseUrl, /series/, username, password and the
                        // episode's id and extension; an episode with id 42 and extension mkv ends
                        // in /42.mkv.
                        section.streamUrl = AppConfig.baseUrl + "/series/" + AppConfig.username + "/" + AppConfig.password + "/" + ((Episode) section.episodes.get(StalkerTvSeriesDetailActivity.episodeIndex)).id + "." + ((Episode) section.episodes.get(StalkerTvSeriesDetailActivity.episodeIndex)).extension;
                        section.loadingView.setVisibility(View.VISIBLE);
                        section.playStream(section.streamUrl);
                    }
                    // The episodes button becomes clickable once this parse succeeds, then a
                    // UiActionRunnable is posted 100 ms later on a Handler bound to the current
                    // thread's Looper.
                    section.episodesButton.setClickable(true);
                    new Handler().postDelayed(new UiActionRunnable(19, this), 100L);
                    return;
                } catch (Exception e3) {
                    // Any parse error, including a missing season, ends with the no-data toast;
                    // state changed before the error stays as it is.
                    e3.printStackTrace();
                    Toast.makeText(section, section.getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                try {
                    // Sets languageCode only when iso_code is present; otherwise the previous
                    // value stays.
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.has("iso_code")) {
                        section.languageCode = jSONObject.getString("iso_code");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override // app.core.KeyEventHandler
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        // Only a left D-pad press (ACTION_DOWN) moves focus to leftFocusView; the release and
        // other keys do nothing.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                try {
                    HomeModernSeriesM3uSection section = this.section;
                    section.leftFocusView.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        // Returns false on every path, including after moving focus.
        return false;
    }

    @Override
    public final void onError(LoadException2 loadException2) {
        int i = this.mode;
        HomeModernSeriesM3uSection section = this.section;
        // Mode 0 reports a language request error, 2 shows the load error, 4 logs the error, 6
        // only prints it, and any other mode passes a fixed message to onRequestError.
        switch (i) {
            case 0:
                loadException2.printStackTrace();
                section.onLanguageRequestError();
                return;
            case 2:
                section.showLoadError(true);
                loadException2.printStackTrace();
                return;
            case 4:
                Log.d("HomeModernSeriesM3uS", "Volley error : " + loadException2.toString());
                return;
            case 6:
                loadException2.printStackTrace();
                return;
            default:
                section.onRequestError("fetchEpisodesDetailVolley volley error");
                loadException2.printStackTrace();
                return;
        }
    }
}
