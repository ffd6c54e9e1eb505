/*
 * Handles responses for a movie section, chosen by variant. Variant 0 reads a language code into
 * the section's originalLanguage; every other variant parses a detail object, fills the section's
 * video, cast, director and backdrop lists, then logs the source. Trailers in the movie's language
 * can be moved to the front only if variant 0's response has set originalLanguage before the
 * detail response arrives; otherwise they keep response order. onError picks a reaction by
 * variant: print only, notify the section of a change, or show the section's error state.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MovieDetailsCallback implements ResponseCallback, ErrorListener2 {
    public final HomeModernMoviesSection section;
    /**
     * Picks which branch parseResponse and onError take; the constructor does not check its range.
     */
    public final int variant;

    public MovieDetailsCallback(HomeModernMoviesSection section, int variant) {
        this.variant = variant;
        this.section = section;
    }

    @Override
    public final void onResponse(String response) {
        // Both branches make the same call, and parseResponse then branches on variant itself.
        switch (variant) {
            case 0:
                parseResponse(response);
                break;
            default:
                parseResponse(response);
                break;
        }
    }

    public final void parseResponse(String response) {
        switch (variant) {
            case 0:
                try {
                    JSONObject obj = new JSONObject(response);
                    // A missing "iso_code" leaves originalLanguage unchanged; a body that is not
                    // valid JSON is printed and ignored.
                    if (obj.has("iso_code")) section.originalLanguage = obj.getString("iso_code");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // A response that arrives after the section stops being active is dropped
                    // without touching any list.
                    if (!section.isActive) return;
                    // An HTML page or the literal body "null" counts as no data: the section gets
                    // onChanged(true) and nothing is parsed.
                    if (response.startsWith("<!doctype") || response.equals("null")) {
                        section.onChanged(true);
                        return;
                    }
                    JSONObject obj = new JSONObject(response);
                    // Videos, credits and images each have their own try, so a failure in one
                    // block still lets the others fill their lists.
                    try {
                        if (obj.has("videos")) {
                            JSONObject videosObj = obj.getJSONObject("videos");
                            JSONArray results = videosObj.getJSONArray("results");
                            if (results != null && results.length() > 0) {
                                for (int i = 0; i < results.length(); i++) {
                                    JSONObject result = results.getJSONObject(i);
                                    VideoItem2 item = new VideoItem2();
                                    // Only YouTube entries are kept. Such an entry without a
                                    // usable key is still added, with key and thumbnail left
                                    // unset.
                                    if (result.has("site") && result.getString("site").equalsIgnoreCase("YouTube")) {
                                        if (HomeModernMoviesSection.hasValue(section, result, "key")) {
                                            String key = result.getString("key");
                                            item.key = key;
                                            // The thumbnail URL is built from the same key, so the
                                            // two always match.
                                            item.thumbnailUrl = "https://i.ytimg.com/vi/" + result.getString("key") + "/hqdefault.jpg";
                                        }
                                        // Trailers in the movie's own language go first
                                        try {
                                            // Inserting at index 0 reverses the order of matching
                                            // trailers: if entries A and then B both match the
                                            // language, the list starts B, A, followed by the
                                            // other trailers in response order.
                                            if (section.originalLanguage != null && !section.originalLanguage.isEmpty()
                                                    && result.has("iso_639_1")
                                                    && section.originalLanguage.equalsIgnoreCase(result.getString("iso_639_1"))) {
                                                section.videoItems.add(0, item);
                                            } else {
                                                section.videoItems.add(item);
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
                    try {
                        if (obj.has("credits")) {
                            JSONObject creditsObj = obj.getJSONObject("credits");
                            // getJSONArray throws when "cast" is absent, which skips the crew loop
                            // too; cast entries already added stay in the list.
                            JSONArray castArray = creditsObj.getJSONArray("cast");
                            if (castArray != null && castArray.length() > 0) {
                                for (int i = 0; i < castArray.length(); i++) {
                                    JSONObject castObj = castArray.getJSONObject(i);
                                    CastMember item = new CastMember();
                                    if (HomeModernMoviesSection.hasValue(section, castObj, "id")) item.id = castObj.getString("id");
                                    if (HomeModernMoviesSection.hasValue(section, castObj, "name")) item.name = castObj.getString("name");
                                    if (HomeModernMoviesSection.hasValue(section, castObj, "character")) item.role = castObj.getString("character");
                                    if (HomeModernMoviesSection.hasValue(section, castObj, "profile_path")) item.setProfilePath(castObj.getString("profile_path"));
                                    // Every cast entry is added, even one with none of the four
                                    // fields present.
                                    section.castMembers.add(item);
                                }
                            }
                            JSONArray crewArray = creditsObj.getJSONArray("crew");
                            if (crewArray != null && crewArray.length() > 0) {
                                for (int i = 0; i < crewArray.length(); i++) {
                                    JSONObject crewObj = crewArray.getJSONObject(i);
                                    boolean isDirector;
                                    CastMember item = new CastMember();
                                    if (HomeModernMoviesSection.hasValue(section, crewObj, "id")) item.id = crewObj.getString("id");
                                    if (HomeModernMoviesSection.hasValue(section, crewObj, "name")) item.name = crewObj.getString("name");
                                    if (HomeModernMoviesSection.hasValue(section, crewObj, "job")) item.role = crewObj.getString("job");
                                    if (HomeModernMoviesSection.hasValue(section, crewObj, "profile_path")) item.setProfilePath(crewObj.getString("profile_path"));
                                    // The department field, not "job", decides inclusion; it has
                                    // to be present, non-null and non-empty before its value is
                                    // compared.
                                    isDirector = (crewObj
                                            != null) &&
                                            crewObj.has("known_for_department") && !crewObj.isNull("known_for_department") && !crewObj.getString("known_for_department")
                                                    .equals("") && !crewObj.getString("known_for_department")
                                            .isEmpty();
                                    if (isDirector) {
                                        // Only an exact, case-sensitive "Directing" adds the crew
                                        // member to directors; every other crew entry is built and
                                        // then dropped.
                                        if (crewObj.getString("known_for_department").equals("Directing")) {
                                            section.directors.add(item);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (obj.has("images")) {
                            JSONObject imagesObj = obj.getJSONObject("images");
                            if (imagesObj.has("backdrops")) {
                                JSONArray results = imagesObj.getJSONArray("backdrops");
                                if (results != null && results.length() > 0) {
                                    for (int i = 0; i < results.length(); i++) {
                                        JSONObject img = results.getJSONObject(i);
                                        // Keeps at most the first ten backdrops, indices 0 to 9.
                                        // An entry without "file_path" throws and ends the loop,
                                        // and backdrops added before it stay.
                                        if (i >= 10) {
                                            break;
                                        }
                                        Backdrop item = new Backdrop(img.getString("file_path"));
                                        section.backdrops.add(item);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the three blocks whatever each of them caught, so a partly filled
                    // section is still logged.
                    section.logSource("from api response");
                } catch (Exception e) {
                    // Reached when the outer parse fails, for example when the body is not valid
                    // JSON; the section is told to change as if there were no data.
                    section.onChanged(true);
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onError(LoadException2 error) {
        // Variant 1 only prints the error, variant 3 also calls onChanged(true), and every other
        // variant, 0 and 2 included, prints it and shows the section's error state.
        switch (variant) {
            case 1:
                error.printStackTrace();
                break;
            case 3:
                section.onChanged(true);
                error.printStackTrace();
                break;
            default:
                error.printStackTrace();
                String tag = HomeModernMoviesSection.errorTag;
                section.showErrorState();
                break;
        }
    }
}
