/*
 * Serves as the network callback and key handler for a HomeModernSeriesSection, with mode choosing
 * the behaviour. In mode 0 a response only stores the iso_code value as the section's language. In
 * every other mode the response is parsed as a detail record: its videos, cast, directors and
 * backdrops are appended to the section's lists, and then applyDetails is called. The stored
 * language decides which videos go to the front, so it only takes effect if the mode 0 response
 * arrived before the detail response. Errors are routed by mode to printing, retrying, setting the
 * load state or reporting.
 */
package app.core;

import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DetailResponseHandler implements ResponseCallback, ErrorListener2, KeyEventHandler {
    /**
     * Selects the branch in onResponse, onError and parseDetailResponse; one value drives all
     * three, so each instance is tied to one kind of request.
     */
    public final int mode;
    /**
     * Section whose fields this handler writes and whose methods it calls back.
     */
    public final HomeModernSeriesSection section;

    public DetailResponseHandler(HomeModernSeriesSection section, int i) {
        this.mode = i;
        this.section = section;
    }

    @Override
    public final void onResponse(String response) {
        // Both branches parse, so the choice between modes is made inside parseDetailResponse.
        switch (this.mode) {
            case 0:
                parseDetailResponse(response);
                return;
            default:
                parseDetailResponse(response);
                return;
        }
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                section.listView.requestFocus();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public final void onError(LoadException2 volleyError) {
        // Mode 1 only prints; mode 2 asks the section to fetch again; mode 4 sets the load state
        // to true; every other mode, including 0 and 3, reports a fixed message to the section.
        switch (this.mode) {
            case 1:
                volleyError.printStackTrace();
                return;
            case 2:
                volleyError.printStackTrace();
                String str = HomeModernSeriesSection.TAG;
                section.retryFetch();
                return;
            case 4:
                section.setLoadState(true);
                volleyError.printStackTrace();
                return;
            default:
                String str2 = HomeModernSeriesSection.TAG;
                section.reportError("fetchEpisodesDetailVolley volley error");
                volleyError.printStackTrace();
                return;
        }
    }

    public final void parseDetailResponse(String str) {
        int i = this.mode;
        HomeModernSeriesSection homeSeriesSection = this.section;
        switch (i) {
            // Language lookup: a body without iso_code leaves the previous language untouched, and
            // a malformed body is printed and ignored.
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.has("iso_code")) {
                        homeSeriesSection.language = jsonObject.getString("iso_code");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // Responses that arrive after the section stopped being active are dropped
                    // without touching any list.
                    if (!homeSeriesSection.isActive) {
                        return;
                    }
                    String response = str;
                    // An HTML page or the literal text null carries no usable record, so the load
                    // state is set to true and nothing is parsed.
                    if (response.startsWith("<!doctype") || response.equals("null")) {
                        homeSeriesSection.setLoadState(true);
                        return;
                    }
                    JSONObject detailObj = new JSONObject(response);
                    // Videos, credits and images each have their own try block, so a failure in
                    // one stops only that block and the others still fill their lists.
                    try {
                        if (detailObj.has("videos")) {
                            JSONObject videosObj = detailObj.getJSONObject("videos");
                            JSONArray results = videosObj.getJSONArray("results");
                            if (results != null && results.length() > 0) {
                                for (int index = 0; index < results.length(); index++) {
                                    JSONObject videoObj = results.getJSONObject(index);
                                    VideoItem2 videoItem = new VideoItem2();
                                    // Only YouTube entries become items; one without a valid key
                                    // is still added, just without a key or thumbnail.
                                    if (videoObj.has("site") && videoObj.getString("site").equalsIgnoreCase("YouTube")) {
                                        if (HomeModernSeriesSection.hasValidKey(homeSeriesSection, videoObj, "key")) {
                                            videoItem.key = videoObj.getString("key");
                                            videoItem.thumbnailUrl = "https://i.ytimg.com/vi/" + videoObj.getString("key") + "/hqdefault.jpg";
                                        }
                                        // Videos in the preferred language go to the front of the list
                                        try {
                                            // Inserting each match at index 0 reverses the matches
                                            // among themselves: with language en and results
                                            // A(en), B(fr), C(en), the list grows [A], then [A,B],
                                            // then [C,A,B].
                                            if (homeSeriesSection.language != null && !homeSeriesSection.language.isEmpty() && videoObj.has("iso_639_1") && homeSeriesSection.language.equalsIgnoreCase(videoObj.getString("iso_639_1"))) {
                                                homeSeriesSection.videoList.add(0, videoItem);
                                            } else {
                                                homeSeriesSection.videoList.add(videoItem);
                                            }
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        if (detailObj.has("credits")) {
                            JSONObject creditsObj = detailObj.getJSONObject("credits");
                            // getJSONArray throws when cast is missing, which abandons the whole
                            // credits block, crew included.
                            JSONArray castArr = creditsObj.getJSONArray("cast");
                            if (castArr != null && castArr.length() > 0) {
                                for (int castIndex = 0; castIndex < castArr.length(); castIndex++) {
                                    JSONObject castObj = castArr.getJSONObject(castIndex);
                                    CastMember castMember = new CastMember();
                                    if (HomeModernSeriesSection.hasValidKey(homeSeriesSection, castObj, "id")) {
                                        castMember.id = castObj.getString("id");
                                    }
                                    if (HomeModernSeriesSection.hasValidKey(homeSeriesSection, castObj, "name")) {
                                        castMember.name = castObj.getString("name");
                                    }
                                    if (HomeModernSeriesSection.hasValidKey(homeSeriesSection, castObj, "character")) {
                                        castMember.role = castObj.getString("character");
                                    }
                                    if (HomeModernSeriesSection.hasValidKey(homeSeriesSection, castObj, "profile_path")) {
                                        castMember.setProfilePath(castObj.getString("profile_path"));
                                    }
                                    // Each cast entry is added even when its id, name, role or
                                    // profile path was absent.
                                    homeSeriesSection.castList.add(castMember);
                                }
                            }
                            // Crew entries are built the same way, with job as the role, but are
                            // kept only when their department is Directing; all other crew are
                            // discarded.
                            JSONArray crewArr = creditsObj.getJSONArray("crew");
                            if (crewArr != null && crewArr.length() > 0) {
                                for (int crewIndex = 0; crewIndex < crewArr.length(); crewIndex++) {
                                    JSONObject crewObj = crewArr.getJSONObject(crewIndex);
                                    CastMember crewMember = new CastMember();
                                    if (HomeModernSeriesSection.hasValidKey(homeSeriesSection, crewObj, "id")) {
                                        crewMember.id = crewObj.getString("id");
                                    }
                                    if (HomeModernSeriesSection.hasValidKey(homeSeriesSection, crewObj, "name")) {
                                        crewMember.name = crewObj.getString("name");
                                    }
                                    if (HomeModernSeriesSection.hasValidKey(homeSeriesSection, crewObj, "job")) {
                                        crewMember.role = crewObj.getString("job");
                                    }
                                    if (HomeModernSeriesSection.hasValidKey(homeSeriesSection, crewObj, "profile_path")) {
                                        crewMember.setProfilePath(crewObj.getString("profile_path"));
                                    }
                                    if (crewObj != null && crewObj.has("known_for_department") && !crewObj.isNull("known_for_department") && !crewObj.getString("known_for_department").equals("") && !crewObj.getString("known_for_department").isEmpty() && crewObj.getString("known_for_department").equals("Directing")) {
                                        homeSeriesSection.directorList.add(crewMember);
                                    }
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    try {
                        if (detailObj.has("images")) {
                            JSONObject imagesObj = detailObj.getJSONObject("images");
                            if (imagesObj.has("backdrops")) {
                                JSONArray backdropsArr = imagesObj.getJSONArray("backdrops");
                                if (backdropsArr != null && backdropsArr.length() > 0) {
                                    for (int backdropIndex = 0; backdropIndex < backdropsArr.length(); backdropIndex++) {
                                        JSONObject backdropObj = backdropsArr.getJSONObject(backdropIndex);
                                        // Only the first ten backdrops (indices 0 to 9) are kept.
                                        // An entry without file_path throws, which ends the loop
                                        // but keeps the backdrops already added.
                                        if (backdropIndex >= 10) {
                                            break;
                                        }
                                        Backdrop backdrop = new Backdrop(backdropObj.getString("file_path"));
                                        homeSeriesSection.backdropList.add(backdrop);
                                    }
                                }
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // Runs after all three blocks whichever of them failed, so the section applies
                    // whatever was gathered.
                    homeSeriesSection.applyDetails("from api response");
                    return;
                } catch (Exception e4) {
                    // Reached when the body cannot be parsed as a JSON object or applyDetails
                    // throws; the load state is set to true, as for the HTML or null body.
                    homeSeriesSection.setLoadState(true);
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
