/*
 * Turns a movie-details JSON response into the section's video, cast, director and backdrop lists,
 * or reads a language code into the section, depending on `mode`. In mode 0 an inactive section is
 * ignored and HTML or "null" bodies mark the load as failed. Otherwise the videos, credits and
 * images blocks are parsed in their own try blocks, and `section.onDetailsLoaded` is called
 * afterwards. Any other mode reads "iso_code" into `section.languageCode`. Mode 0 uses that code
 * to order videos, so trailer ordering only applies if the language response was parsed first.
 * Request failures are routed by mode in `onFailure`.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MovieJsonCallback implements ResponseCallback, ErrorListener2 {

    /**
     * Chooses the parser (0 for details, any other value for the language lookup) and, in
     * `onFailure`, how a failed request is reported.
     */
    public final int mode;
    /**
     * Both source and target: its `isActive` and `languageCode` are read, and its lists are
     * appended to directly.
     */
    public final ModernM3uExpandMoviesSection section;

    public MovieJsonCallback(ModernM3uExpandMoviesSection section, int mode) {
        this.mode = mode;
        this.section = section;
    }

    @Override
    public final void onResponse(String response) {
        // Both branches delegate unchanged; the mode split happens inside `parseResponse`.
        switch (mode) {
            case 0:
                parseResponse(response);
                break;
            default:
                parseResponse(response);
                break;
        }
    }

    public final void parseResponse(String response) {
        switch (mode) {
            case 0:
                try {
                    // An inactive section gets no lists, no failure flag and no `onDetailsLoaded`
                    // call.
                    if (!section.isActive) {
                        return;
                    }
                    // The `startsWith` check is case-sensitive, so "<!DOCTYPE" falls through to
                    // the `JSONObject` constructor, throws, and reaches the outer catch, which
                    // also sets the failed flag.
                    if (response.startsWith("<!doctype") || response.equals("null")) {
                        section.setLoadFailed(true);
                        return;
                    }
                    // A body that is not a JSON object throws here and ends in
                    // `setLoadFailed(true)` at the outer catch.
                    JSONObject jsonObj = new JSONObject(response);
                    // Each block has its own try, so a malformed videos block still lets credits
                    // and images be read and `onDetailsLoaded` run.
                    try {
                        if (jsonObj.has("videos")) {
                            // `getJSONObject` and `getJSONArray` throw when "videos" is not an
                            // object or "results" is absent, abandoning only this block.
                            JSONArray youtubeVids = jsonObj.getJSONObject("videos").getJSONArray("results");
                            if (youtubeVids != null) {
                                if (youtubeVids.length() > 0) {
                                    for (int c = 0; c < youtubeVids.length(); c = c + 1) {
                                        JSONObject videoItem = youtubeVids.getJSONObject(c);
                                        VideoItem2 vid_obj = new VideoItem2();
                                        // Only entries whose site is YouTube, in any letter case,
                                        // are added; `vid_obj` is discarded for every other entry.
                                        if (videoItem.has("site") && videoItem.getString("site").equalsIgnoreCase("YouTube")) {
                                            // A YouTube entry without a usable key is still added,
                                            // with `key` and `thumbnailUrl` left unset.
                                            if (ModernM3uExpandMoviesSection.hasValue(section, videoItem, "key")) {
                                                vid_obj.key = videoItem.getString("key");
                                                vid_obj.thumbnailUrl = "https://i.ytimg.com/vi/" + videoItem.getString("key") + "/hqdefault.jpg";
                                            }
                                            try {
                                                String str = section.languageCode;
                                                ArrayList<VideoItem2> videos = section.videoList;
                                                // An entry is moved to the front when its iso_639_1
                                                // matches `languageCode`, ignoring case; otherwise
                                                // it is appended. Example: with code "en" and
                                                // entries de, en1, fr, en2, the list becomes en2,
                                                // en1, de, fr, so matching entries end up in reverse
                                                // order.
                                                if (str == null || str.isEmpty() || !videoItem.has("iso_639_1") || !section.languageCode.equalsIgnoreCase(videoItem.getString("iso_639_1"))) {
                                                    videos.add(vid_obj);
                                                } else {
                                                    videos.add(0, vid_obj);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    try {
                        if (jsonObj.has("credits")) {
                            JSONObject credits = jsonObj.getJSONObject("credits");
                            // A missing "cast" array throws here, and because crew shares this
                            // try, directors are skipped too.
                            JSONArray cast = credits.getJSONArray("cast");
                            if (cast != null && cast.length() > 0) {
                                for (int c2 = 0; c2 < cast.length(); c2 = c2 + 1) {
                                    JSONObject castMember = cast.getJSONObject(c2);
                                    CastMember castMember_obj = new CastMember();
                                    // Each field is copied only when `hasValue` allows it; the
                                    // member is added to `castList` either way.
                                    if (ModernM3uExpandMoviesSection.hasValue(section, castMember, "id")) {
                                        castMember_obj.id = castMember.getString("id");
                                    }
                                    if (ModernM3uExpandMoviesSection.hasValue(section, castMember, "name")) {
                                        castMember_obj.name = castMember.getString("name");
                                    }
                                    if (ModernM3uExpandMoviesSection.hasValue(section, castMember, "character")) {
                                        castMember_obj.role = castMember.getString("character");
                                    }
                                    if (ModernM3uExpandMoviesSection.hasValue(section, castMember, "profile_path")) {
                                        castMember_obj.setProfilePath(castMember.getString("profile_path"));
                                    }
                                    section.castList.add(castMember_obj);
                                }
                            }
                            // Crew is read only after the whole cast loop succeeds; a throw on any
                            // cast entry skips every crew entry.
                            JSONArray crew = credits.getJSONArray("crew");
                            if (crew != null && crew.length() > 0) {
                                for (int c3 = 0; c3 < crew.length(); c3 = c3 + 1) {
                                    JSONObject crewMember = crew.getJSONObject(c3);
                                    CastMember crewMember_obj = new CastMember();
                                    if (ModernM3uExpandMoviesSection.hasValue(section, crewMember, "id")) {
                                        crewMember_obj.id = crewMember.getString("id");
                                    }
                                    if (ModernM3uExpandMoviesSection.hasValue(section, crewMember, "name")) {
                                        crewMember_obj.name = crewMember.getString("name");
                                    }
                                    if (ModernM3uExpandMoviesSection.hasValue(section, crewMember, "job")) {
                                        crewMember_obj.role = crewMember.getString("job");
                                    }
                                    if (ModernM3uExpandMoviesSection.hasValue(section, crewMember, "profile_path")) {
                                        crewMember_obj.setProfilePath(crewMember.getString("profile_path"));
                                    }
                                    // True only when the field exists, is not JSON null and is
                                    // non-empty.
                                    boolean KnownForDepartment = crewMember != null
                                            && crewMember.has("known_for_department")
                                            && !crewMember.isNull("known_for_department")
                                            && !crewMember.getString("known_for_department").equals("")
                                            && !crewMember.getString("known_for_department").isEmpty();
                                    // The match is case-sensitive and exact; crew in other
                                    // departments are parsed but never stored.
                                    if (KnownForDepartment && crewMember.getString("known_for_department").equals("Directing")) {
                                        section.directorList.add(crewMember_obj);
                                    }
                                }
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    try {
                        if (jsonObj.has("images")) {
                            JSONObject images = jsonObj.getJSONObject("images");
                            if (images.has("backdrops")) {
                                JSONArray backdrops = images.getJSONArray("backdrops");
                                if (backdrops != null && backdrops.length() > 0) {
                                    for (int c4 = 0; c4 < backdrops.length(); c4 = c4 + 1) {
                                        JSONObject backdrop = backdrops.getJSONObject(c4);
                                        // Caps the list at ten. Example: 25 backdrops gives
                                        // indices 0 to 9, and the loop breaks at index 10.
                                        if (c4 < 10) {
                                            // A backdrop without "file_path" throws and ends the
                                            // loop, keeping the ones already added.
                                            Backdrop backdrop_obj = new Backdrop(backdrop.getString("file_path"));
                                            section.backdropList.add(backdrop_obj);
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    // Runs even when inner blocks failed, so the lists may be partial or empty.
                    section.onDetailsLoaded("from api response");
                    return;
                } catch (Exception e5) {
                    // Reached for a null response (the `startsWith` call throws), unparsable JSON,
                    // or a throw from `onDetailsLoaded`.
                    section.setLoadFailed(true);
                    e5.printStackTrace();
                    return;
                }
            default:
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing "iso_code" leaves `languageCode` unchanged, and parse errors are
                    // only logged, with no failure flag set.
                    if (json.has("iso_code")) {
                        section.languageCode = json.getString("iso_code");
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onFailure(LoadException2 error) {
        switch (mode) {
            // Mode 1 marks the section failed without calling `onDetailsRequestFailed`.
            case 1:
                section.setLoadFailed(true);
                error.printStackTrace();
                break;
            // Mode 0 and any mode other than 1 or 3 land here, although it is listed before case
            // 3.
            default:
                error.printStackTrace();
                section.onDetailsRequestFailed();
                break;
            // Mode 3 only logs the error.
            case 3:
                error.printStackTrace();
                break;
        }
    }
}
