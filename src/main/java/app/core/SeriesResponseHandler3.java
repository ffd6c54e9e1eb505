/*
 * Handles results of network requests for a series details screen, where kind decides what each
 * response means. For kind 1 the JSON supplies trailers, cast, directors and backdrops; kind 3
 * supplies episodes grouped by season and then resumes or starts playback; kind 5 sets the
 * preferred language code; kind 9 reads a flag from a decoded body; any other kind loads a
 * background image. onResponse sends every body to handleResponse, which branches on kind, while
 * onErrorResponse acts only for kinds 0, 2, 4, 6 and 8. All results are written into the
 * ModernSeriesM3uSection screen passed in, which also receives left-key focus moves.
 */
package app.core;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesResponseHandler3 implements ErrorListener2, ResponseCallback, KeyEventHandler {
    /**
     * Chooses both the response and the error handling; fixed at construction.
     */
    public final int kind;
    public final ModernSeriesM3uSection section;

    public final void handleResponse(String str) {
        ModernSeriesM3uSection seriesM3uSection = section;
        int i = kind;
        if (i == 1) {
            try {
                // A screen no longer active ignores the response.
                if (!seriesM3uSection.isActive) {
                    return;
                }
                // An HTML page or a literal null body counts as a failed load; a body that is not
                // JSON fails in the JSON constructor and reaches the outer catch, which also marks
                // the load failed.
                if (str.startsWith("<!doctype") || str.equals("null")) {
                    seriesM3uSection.setLoadFailed(true);
                    return;
                }
                JSONObject jSONObject = new JSONObject(str);
                JSONObject jSONObject2;
                JSONObject jSONObject3;
                JSONArray jSONArray;
                // Each section below has its own catch, so a bad trailers, credits or images block
                // skips only that block and showDetails still runs.
                try {
                    if (jSONObject.has("videos")) {
                        jSONObject2 = jSONObject.getJSONObject("videos");
                        jSONArray = jSONObject2.getJSONArray("results");
                        if (jSONArray != null && jSONArray.length() > 0) {
                            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                                jSONObject3 = jSONArray.getJSONObject(i2);
                                VideoItem2 trailerVideoItem = new VideoItem2();
                                // Only entries whose site is YouTube become trailers, with the
                                // thumbnail address built from the video key.
                                if (jSONObject3.has("site")) {
                                    if (jSONObject3.getString("site").equalsIgnoreCase("YouTube")) {
                                        if (ModernSeriesM3uSection.hasValue(seriesM3uSection, jSONObject3, "key")) {
                                            trailerVideoItem.key = jSONObject3.getString("key");
                                            trailerVideoItem.thumbnailUrl = "https://i.ytimg.com/vi/" + jSONObject3.getString("key") + "/hqdefault.jpg";
                                        }
                                        try {
                                            // Trailers in the screen's language go to the front of
                                            // the list and the rest to the end; with no language
                                            // code set, all are appended in response order. With
                                            // code en, entries de, en, fr end up ordered en, de,
                                            // fr.
                                            if (seriesM3uSection.languageCode == null || seriesM3uSection.languageCode.isEmpty() || !jSONObject3.has("iso_639_1") || !seriesM3uSection.languageCode.equalsIgnoreCase(jSONObject3.getString("iso_639_1"))) {
                                                seriesM3uSection.trailers.add(trailerVideoItem);
                                            } else {
                                                seriesM3uSection.trailers.add(0, trailerVideoItem);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (jSONObject.has("credits")) {
                        jSONObject2 = jSONObject.getJSONObject("credits");
                        jSONArray = jSONObject2.getJSONArray("cast");
                        if (jSONArray != null && jSONArray.length() > 0) {
                            for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                                jSONObject3 = jSONArray.getJSONObject(i3);
                                // Each cast entry's character becomes the member's role; any field
                                // that hasValue rejects stays unset.
                                CastMember castMember = new CastMember();
                                if (ModernSeriesM3uSection.hasValue(seriesM3uSection, jSONObject3, "id")) {
                                    castMember.id = jSONObject3.getString("id");
                                }
                                if (ModernSeriesM3uSection.hasValue(seriesM3uSection, jSONObject3, "name")) {
                                    castMember.name = jSONObject3.getString("name");
                                }
                                if (ModernSeriesM3uSection.hasValue(seriesM3uSection, jSONObject3, "character")) {
                                    castMember.role = jSONObject3.getString("character");
                                }
                                if (ModernSeriesM3uSection.hasValue(seriesM3uSection, jSONObject3, "profile_path")) {
                                    castMember.setProfilePath(jSONObject3.getString("profile_path"));
                                }
                                seriesM3uSection.castMembers.add(castMember);
                            }
                        }
                        // Crew entries use job as the role and are kept only when their department
                        // is Directing; no crew member joins castMembers.
                        jSONArray = jSONObject2.getJSONArray("crew");
                        if (jSONArray != null && jSONArray.length() > 0) {
                            for (i = 0; i < jSONArray.length(); i++) {
                                jSONObject3 = jSONArray.getJSONObject(i);
                                CastMember castMember2 = new CastMember();
                                if (ModernSeriesM3uSection.hasValue(seriesM3uSection, jSONObject3, "id")) {
                                    castMember2.id = jSONObject3.getString("id");
                                }
                                if (ModernSeriesM3uSection.hasValue(seriesM3uSection, jSONObject3, "name")) {
                                    castMember2.name = jSONObject3.getString("name");
                                }
                                if (ModernSeriesM3uSection.hasValue(seriesM3uSection, jSONObject3, "job")) {
                                    castMember2.role = jSONObject3.getString("job");
                                }
                                if (ModernSeriesM3uSection.hasValue(seriesM3uSection, jSONObject3, "profile_path")) {
                                    castMember2.setProfilePath(jSONObject3.getString("profile_path"));
                                }
                                // obj is non-null only when the entry has a non-null, non-empty
                                // known_for_department, which guards the Directing check.
                                Object obj = (jSONObject3 == null || !jSONObject3.has("known_for_department") || jSONObject3.isNull("known_for_department") || jSONObject3.getString("known_for_department").equals("") || jSONObject3.getString("known_for_department").isEmpty()) ? null : 1;
                                if (obj != null && jSONObject3.getString("known_for_department").equals("Directing")) {
                                    seriesM3uSection.directors.add(castMember2);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (jSONObject.has("images")) {
                        jSONObject2 = jSONObject.getJSONObject("images");
                        if (jSONObject2.has("backdrops")) {
                            jSONArray = jSONObject2.getJSONArray("backdrops");
                            if (jSONArray != null && jSONArray.length() > 0) {
                                for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                                    jSONObject3 = jSONArray.getJSONObject(i4);
                                    // Keeps at most 10 backdrops, those at indexes 0 through 9.
                                    if (i4 >= 10) {
                                        break;
                                    }
                                    Backdrop backdrop = new Backdrop(jSONObject3.getString("file_path"));
                                    seriesM3uSection.backdrops.add(backdrop);
                                }
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Runs after all three sections, whatever each of them found.
                seriesM3uSection.showDetails("from api response");
            } catch (Exception e) {
                seriesM3uSection.setLoadFailed(true);
                e.printStackTrace();
            }
        } else if (i == 3) {
            try {
                JSONObject jSONObject4 = new JSONObject(str);
                if (jSONObject4.has("episodes")) {
                    jSONObject4 = jSONObject4.getJSONObject("episodes");
                    // Each key of the episodes object is a season; its array becomes a holder
                    // whose selectedIndex is the episode count, registered in ContentStore under
                    // that key. A season with 3 episodes gives selectedIndex 3, an empty one gives
                    // 0.
                    Iterator keys = jSONObject4.keys();
                    while (keys.hasNext()) {
                        String str2 = (String) keys.next();
                        JSONArray jSONArray2 = jSONObject4.getJSONArray(str2);
                        IndexedItemHolder indexedItemHolder = new IndexedItemHolder();
                        for (int i5 = 0; i5 < jSONArray2.length(); i5++) {
                            indexedItemHolder.items.add(Episode.fromJson(jSONArray2.getJSONObject(i5)));
                        }
                        if (jSONArray2.length() > 0) {
                            indexedItemHolder.selectedIndex = jSONArray2.length();
                        } else {
                            indexedItemHolder.selectedIndex = 0;
                        }
                        ContentStore.registerHandler(str2, indexedItemHolder);
                    }
                    // Seasons are rebuilt from every handler in ContentStore, not only those in
                    // this response, in the map's own key order, each paired with its episode
                    // count.
                    seriesM3uSection.seasons.clear();
                    Iterator it2 = ContentStore.handlersById.keySet().iterator();
                    while (it2.hasNext()) {
                        int intValue = ((Integer) it2.next()).intValue();
                        seriesM3uSection.seasons.add(new M3uItem(intValue, ((IndexedItemHolder) ContentStore.handlersById.get(Integer.valueOf(intValue))).selectedIndex));
                    }
                    // In resume mode the screen resumes its stored episode; otherwise the first
                    // season's episodes fill the list and its first episode plays.
                    if (seriesM3uSection.isResumeMode()) {
                        ModernSeriesM3uSection.resumeEpisode(seriesM3uSection);
                    } else {
                        seriesM3uSection.episodes.clear();
                        IndexedItemHolder indexedItemHolder2 = (IndexedItemHolder) ContentStore.handlersById.get(((M3uItem) seriesM3uSection.seasons.get(0)).seasonNumber);
                        for (int i6 = 0; i6 < indexedItemHolder2.items.size(); i6++) {
                            seriesM3uSection.episodes.add((Episode) indexedItemHolder2.items.get(i6));
                        }
                        // Static season and episode fields on the detail activity record what is
                        // playing.
                        StalkerTvSeriesDetailActivity.seasonNumber = String.valueOf(((M3uItem) seriesM3uSection.seasons.get(0)).seasonNumber);
                        StalkerTvSeriesDetailActivity.episodeIndex = 0;
                        seriesM3uSection.currentEpisodeTitle = ((Episode) seriesM3uSection.episodes.get(0)).title;
                        // Builds the stream address from the configured base URL and credentials;
                        // streamId 42 with extension mp4 ends in /series/<user>/<pass>/42.mp4. An
                        // empty first season makes get(0) throw above, and the catch turns that
                        // into the no-data toast.
                        seriesM3uSection.streamUrl = AppConfig.baseUrl + "/series/" + AppConfig.username + "/" + AppConfig.password + "/" + ((Episode) seriesM3uSection.episodes.get(StalkerTvSeriesDetailActivity.episodeIndex)).streamId + "." + ((Episode) seriesM3uSection.episodes.get(StalkerTvSeriesDetailActivity.episodeIndex)).extension;
                        seriesM3uSection.progressView.setVisibility(View.VISIBLE);
                        seriesM3uSection.playStream(seriesM3uSection.streamUrl);
                    }
                    // Season selection becomes clickable once seasons are filled, and a
                    // PosterLoader runs after 100 ms.
                    seriesM3uSection.seasonButton.setClickable(true);
                    new Handler().postDelayed(new PosterLoader(27, this), 100L);
                    return;
                }
                // A response without an episodes object shows the no-data toast.
                Toast.makeText(seriesM3uSection, seriesM3uSection.getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
            } catch (Exception e3) {
                e3.printStackTrace();
                Toast.makeText(seriesM3uSection, seriesM3uSection.getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
            }
        } else if (i == 5) {
            try {
                JSONObject jSONObject5 = new JSONObject(str);
                // This code is read when a kind 1 response orders its trailers.
                if (jSONObject5.has("iso_code")) {
                    seriesM3uSection.languageCode = jSONObject5.getString("iso_code");
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } else if (i == 9) {
            try {
                // The screen decodes the body before parsing; any failure, decoding included, is
                // ignored and leaves remoteFlag unchanged.
                str = seriesM3uSection.decodeResponse(str);
                JSONObject jSONObject6 = new JSONObject(str);
                if (jSONObject6.has("2wfslu4")) {
                    seriesM3uSection.remoteFlag = jSONObject6.getBoolean("2wfslu4");
                }
            } catch (Exception unused) {
            }
        } else {
            try {
                // Skipped when the screen asks to skip backgrounds or the body is null; otherwise
                // the image at that key loads through Glide into a ViewBackgroundTarget built with
                // code 6 and this handler.
                if (!seriesM3uSection.skipBackground && str != null) {
                    JSONObject jSONObject7 = new JSONObject(str);
                    if (jSONObject7.has("modern_back_25")) {
                        com.bumptech.glide.Glide.getRetriever(seriesM3uSection).get(seriesM3uSection).load(jSONObject7.getString("modern_back_25")).into(new ViewBackgroundTarget(6, this));
                    }
                }
            } catch (Exception unused2) {
            }
        }
    }

    public SeriesResponseHandler3(ModernSeriesM3uSection modernSeriesM3uSection, int i) {
        kind = i;
        section = modernSeriesM3uSection;
    }

    @Override
    public final void onErrorResponse(LoadException2 loadException2) {
        ModernSeriesM3uSection seriesM3uSection = section;
        // Only kinds 0, 2, 4, 6 and 8 act on errors; any other kind ignores them.
        switch (kind) {
            case 0: {
                loadException2.printStackTrace();
                String tag = ModernSeriesM3uSection.TAG;
                seriesM3uSection.handleLoadError();
                return;
            }
            case 2:
                // Kind 2 marks the load failed, as a bad body does for kind 1.
                seriesM3uSection.setLoadFailed(true);
                loadException2.printStackTrace();
                return;
            case 4:
                Log.d("ModernSeriesM3uSection", "Volley error : " + loadException2.toString());
                return;
            case 6: {
                String tag = ModernSeriesM3uSection.TAG;
                seriesM3uSection.reportError("fetchEpisodesDetailVolley volley error");
                loadException2.printStackTrace();
                return;
            }
            case 8:
                loadException2.printStackTrace();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResponse(String str) {
        // Every kind, listed or not, takes the same path into handleResponse.
        switch (kind) {
            case 1:
                handleResponse(str);
                return;
            case 3:
                handleResponse(str);
                return;
            case 5:
                handleResponse(str);
                return;
            case 9:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        // Only a left key press moves focus to the screen's left view; the method returns false
        // for every event.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                section.leftFocusView.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
