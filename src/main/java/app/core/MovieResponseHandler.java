/*
 * Handles the results of network requests for a movie details view, with the int mode given at
 * construction deciding what a response or failure means. Every response goes through
 * parseResponse. For mode 0 it fills the section's video, cast, director and backdrop lists from a
 * details JSON and then calls onDetailsLoaded. Mode 2 stores a language code, mode 5 sets a
 * boolean flag from a decoded payload, and other modes load a background image URL with Glide. The
 * section is shared mutable state: mode 2 writes languageCode, which mode 0 later reads when
 * ordering videos.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MovieResponseHandler implements ResponseCallback, ErrorListener2 {
    /**
     * Selects the branch in both onFailure and parseResponse; values not matched there fall to the
     * default branches.
     */
    public final int mode;
    /**
     * Receives all parsed data and UI callbacks; this class appends to its lists and never clears
     * them.
     */
    public final ModernMoviesM3uSection section;

    public MovieResponseHandler(ModernMoviesM3uSection section, int i) {
        this.mode = i;
        this.section = section;
    }

    @Override
    public final void onFailure(ApiError error) {
        ModernMoviesM3uSection section;
        // Only modes 1 and 4 notify the section; mode 3 just logs, and every other mode ignores
        // the failure.
        switch (this.mode) {
            case 1:
                section = this.section;
                section.showError(true);
                error.printStackTrace();
                return;
            case 3:
                error.printStackTrace();
                return;
            case 4:
                section = this.section;
                error.printStackTrace();
                String streamType = ModernMoviesM3uSection.streamType;
                section.onRequestFailed();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResponse(String str) {
        // Every case, including the default, calls parseResponse, so all mode-specific work
        // happens there.
        switch (this.mode) {
            case 0:
                parseResponse(str);
                return;
            case 2:
                parseResponse(str);
                return;
            case 5:
                parseResponse(str);
                return;
            default:
                parseResponse(str);
                return;
        }
    }

    /**
     * No exception escapes this method, because every branch wraps its work in a try.
     */
    public final void parseResponse(String str) {
        ModernMoviesM3uSection section = this.section;
        switch (this.mode) {
            case 0:
                try {
                    // A section that is no longer active gets no updates and no callback.
                    if (!section.isActive) {
                        return;
                    }
                    // An HTML page or the literal "null" means there is no usable JSON, so the
                    // error state is shown instead. A null str throws here and reaches the outer
                    // catch, which also shows the error.
                    if (str.startsWith("<!doctype") || str.equals("null")) {
                        section.showError(true);
                        return;
                    }
                    // Invalid JSON throws here and ends in the outer catch. After this point the
                    // videos, credits and images blocks each have their own try, so a failure in
                    // one still lets the others run and onDetailsLoaded fire.
                    JSONObject response = new JSONObject(str);
                    try {
                        if (response.has("videos")) {
                            JSONArray videos = response.getJSONObject("videos").getJSONArray("results");
                            if (videos != null && videos.length() > 0) {
                                for (int i = 0; i < videos.length(); i++) {
                                    JSONObject video = videos.getJSONObject(i);
                                    VideoItem2 videoItem2 = new VideoItem2();
                                    // Only YouTube entries are kept; an entry with no key is still
                                    // added, with key and thumbnailUrl left unset.
                                    if (!video.has("site") || !video.getString("site").equalsIgnoreCase("YouTube")) {
                                        continue;
                                    }
                                    if (ModernMoviesM3uSection.hasValue(section, video, "key")) {
                                        videoItem2.key = video.getString("key");
                                        // The thumbnail is derived by placing the key inside a
                                        // fixed image path.
                                        videoItem2.thumbnailUrl = "https://i.ytimg.com/vi/" + video.getString("key") + "/hqdefault.jpg";
                                    }
                                    try {
                                        // A null or empty languageCode, or a video without
                                        // iso_639_1, means the video is simply appended in
                                        // response order.
                                        if (section.languageCode != null) {
                                            if (!section.languageCode.isEmpty() && video.has("iso_639_1")) {
                                                // Inserting at index 0 reverses the order of
                                                // matching videos: with languageCode en and videos
                                                // A(en), B(fr), C(en), the list becomes A, then A B,
                                                // then C A B.
                                                if (section.languageCode.equalsIgnoreCase(video.getString("iso_639_1"))) {
                                                    // Videos in the preferred language go to the front
                                                    section.videoList.add(0, videoItem2);
                                                    continue;
                                                }
                                            }
                                        }
                                        section.videoList.add(videoItem2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure in the videos structure, such as a missing results array,
                        // stops the remaining videos but not the credits and images below.
                        e.printStackTrace();
                    }
                    try {
                        if (response.has("credits")) {
                            JSONObject credits = response.getJSONObject("credits");
                            // getJSONArray throws if cast is missing, which also skips crew, since
                            // both share this try.
                            JSONArray castArray = credits.getJSONArray("cast");
                            if (castArray != null && castArray.length() > 0) {
                                for (int i = 0; i < castArray.length(); i++) {
                                    JSONObject castJson = castArray.getJSONObject(i);
                                    CastMember castMember = new CastMember();
                                    if (ModernMoviesM3uSection.hasValue(section, castJson, "id")) {
                                        castMember.id = castJson.getString("id");
                                    }
                                    if (ModernMoviesM3uSection.hasValue(section, castJson, "name")) {
                                        castMember.name = castJson.getString("name");
                                    }
                                    if (ModernMoviesM3uSection.hasValue(section, castJson, "character")) {
                                        castMember.role = castJson.getString("character");
                                    }
                                    if (ModernMoviesM3uSection.hasValue(section, castJson, "profile_path")) {
                                        castMember.setProfilePath(castJson.getString("profile_path"));
                                    }
                                    // Every cast entry is kept, with role taken from character;
                                    // fields that fail hasValue stay unset.
                                    section.castList.add(castMember);
                                }
                            }
                            JSONArray crewArray = credits.getJSONArray("crew");
                            if (crewArray != null && crewArray.length() > 0) {
                                for (int i = 0; i < crewArray.length(); i++) {
                                    JSONObject crewJson = crewArray.getJSONObject(i);
                                    CastMember castMember2 = new CastMember();
                                    if (ModernMoviesM3uSection.hasValue(section, crewJson, "id")) {
                                        castMember2.id = crewJson.getString("id");
                                    }
                                    if (ModernMoviesM3uSection.hasValue(section, crewJson, "name")) {
                                        castMember2.name = crewJson.getString("name");
                                    }
                                    if (ModernMoviesM3uSection.hasValue(section, crewJson, "job")) {
                                        castMember2.role = crewJson.getString("job");
                                    }
                                    if (ModernMoviesM3uSection.hasValue(section, crewJson, "profile_path")) {
                                        castMember2.setProfilePath(crewJson.getString("profile_path"));
                                    }
                                    // The department counts only when it is present, non-null and
                                    // non-empty.
                                    boolean hasDepartment = crewJson != null && crewJson.has("known_for_department") && !crewJson.isNull("known_for_department") && !crewJson.getString("known_for_department").equals("") && !crewJson.getString("known_for_department").isEmpty();
                                    // Crew members are kept only when their department is exactly
                                    // Directing; all other crew entries are built and then
                                    // dropped.
                                    if (hasDepartment && crewJson.getString("known_for_department").equals("Directing")) {
                                        section.directorList.add(castMember2);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (response.has("images")) {
                            JSONObject images = response.getJSONObject("images");
                            if (!images.has("backdrops")) {
                            } else {
                                JSONArray backdrops = images.getJSONArray("backdrops");
                                if (backdrops != null && backdrops.length() > 0) {
                                    for (int i = 0; i < backdrops.length(); i++) {
                                        JSONObject backdropJson = backdrops.getJSONObject(i);
                                        // At most ten backdrops are stored: with 25 in the
                                        // response, indexes 0 to 9 are added and the loop stops at
                                        // 10.
                                        if (i >= 10) {
                                            break;
                                        }
                                        // A backdrop without file_path throws, ending the loop but
                                        // keeping the backdrops already added.
                                        Backdrop backdrop = new Backdrop(backdropJson.getString("file_path"));
                                        section.backdropList.add(backdrop);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called after all three blocks have run, even if some failed or were absent.
                    section.onDetailsLoaded("from api response");
                    return;
                } catch (Exception e) {
                    // Reached when str is not a JSON object, or on a failure outside the three
                    // inner tries.
                    section.showError(true);
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    JSONObject responseJson = new JSONObject(str);
                    if (responseJson.has("iso_code")) {
                        // Stored for later mode 0 parsing; it only affects video ordering if this
                        // response is handled before the details response.
                        section.languageCode = responseJson.getString("iso_code");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                try {
                    // The section decodes the payload before JSON parsing. Any failure in
                    // decoding, parsing or reading the boolean is swallowed and leaves featureFlag
                    // unchanged.
                    String decoded = section.decodeResponse(str);
                    JSONObject responseJson = new JSONObject(decoded);
                    if (!responseJson.has("2wfslu4")) {
                        return;
                    }
                    section.featureFlag = responseJson.getBoolean("2wfslu4");
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                try {
                    // Skips the work once the section is closing, and also on a null body or a
                    // missing image key.
                    if (!section.isClosing) {
                        if (str == null) {
                            return;
                        }
                        JSONObject responseJson = new JSONObject(str);
                        if (!responseJson.has("modern_back_25")) {
                            return;
                        }
                        // Loads the image URL with Glide, bound to the section, and delivers it to
                        // a ViewBackgroundTarget built with mode 4 and this handler.
                        com.bumptech.glide.Glide.getRetriever(section).get(section).load(responseJson.getString("modern_back_25")).into(new ViewBackgroundTarget(4, this));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
