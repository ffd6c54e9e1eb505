/*
 * Parses network responses for a movie details screen and writes the results into the
 * ModernMoviesSection it was built with, with the index field choosing which request an instance
 * answers. Index 0 stores a language code. Index 2 fills the trailers, cast, directors and
 * backdrops and then binds the details. Index 5 sets a server flag from a decoded body, and any
 * other index loads a background image. The same instance is also the error listener, where only
 * indexes 1, 3 and 4 react. Index 2 reads the language code that index 0 writes, so trailer order
 * depends on the index 0 response arriving first.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MoviesResponseHandler implements ResponseCallback, ErrorListener2 {
    /**
     * Target of every write; a handler built for the same section with another index reads what
     * this one stores, such as languageCode.
     */
    public final ModernMoviesSection section;
    /**
     * Chooses the branch in handleResponse and onError; on success, any value other than 0, 2 and
     * 5 ends in the background-image branch.
     */
    public final int index;

    public MoviesResponseHandler(ModernMoviesSection section, int i) {
        this.index = i;
        this.section = section;
    }

    @Override
    public final void onResponse(String str) {
        // Every case hands the body to handleResponse unchanged, so the branching that matters
        // happens there.
        switch (this.index) {
            case 0:
                handleResponse(str);
                break;
            case 2:
                handleResponse(str);
                break;
            case 5:
                handleResponse(str);
                break;
            default:
                handleResponse(str);
                break;
        }
    }

    /**
     * Each branch catches its own exceptions, so a malformed body does not reach the caller; on
     * failure, only the details branch marks the section as errored.
     */
    public final void handleResponse(String str) {
        int i = this.index;
        ModernMoviesSection modernMoviesSection = this.section;
        switch (i) {
            case 0:
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // A body without iso_code leaves languageCode as it was; while that stays null
                    // or empty, trailers keep the API's order.
                    if (jSONObject.has("iso_code")) {
                        modernMoviesSection.languageCode = jSONObject.getString("iso_code");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // A response that arrives while detailsRequested is false is dropped without
                    // binding and without marking an error.
                    if (modernMoviesSection.detailsRequested) {
                        // An HTML page or the literal text null counts as a failed request before
                        // any parsing; a body that still fails to parse reaches the outer catch
                        // and sets the error state there as well.
                        if (str.startsWith("<!doctype") || str.equals("null")) {
                            modernMoviesSection.setErrorState(true);
                            return;
                        }
                        JSONObject jSONObject2 = new JSONObject(str);
                        // Videos, credits and images each sit in their own try, so a malformed
                        // block is logged and skipped while the other blocks and bindDetails still
                        // run.
                        try {
                            if (jSONObject2.has("videos")) {
                                JSONArray jSONArray = jSONObject2.getJSONObject("videos").getJSONArray("results");
                                if (jSONArray != null && jSONArray.length() > 0) {
                                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                                        JSONObject jSONObject3 = jSONArray.getJSONObject(i2);
                                        VideoItem2 videoItem2 = new VideoItem2();
                                        // Only entries whose site is YouTube, in any letter case,
                                        // are kept, and their thumbnail address is built from the
                                        // video key.
                                        if (jSONObject3.has("site") && jSONObject3.getString("site").equalsIgnoreCase("YouTube")) {
                                            if (ModernMoviesSection.hasValue(modernMoviesSection, jSONObject3, "key")) {
                                                videoItem2.key = jSONObject3.getString("key");
                                                videoItem2.thumbnailUrl = "https://i.ytimg.com/vi/" + jSONObject3.getString("key") + "/hqdefault.jpg";
                                            }
                                            try {
                                                // Matches are inserted at position 0, so they come
                                                // out reversed: with languageCode en and trailers
                                                // tagged en, fr, en, the list becomes second en,
                                                // first en, fr.
                                                String str2 = modernMoviesSection.languageCode;
                                                ArrayList arrayList = modernMoviesSection.trailers;
                                                // Trailers in the user's language go first
                                                if (str2 == null || str2.isEmpty() || !jSONObject3.has("iso_639_1") || !modernMoviesSection.languageCode.equalsIgnoreCase(jSONObject3.getString("iso_639_1"))) {
                                                    arrayList.add(videoItem2);
                                                } else {
                                                    arrayList.add(0, videoItem2);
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
                            if (jSONObject2.has("credits")) {
                                JSONObject jSONObject4 = jSONObject2.getJSONObject("credits");
                                // getJSONArray throws when cast is absent; the surrounding catch
                                // takes it, and crew is then not read either.
                                JSONArray jSONArray2 = jSONObject4.getJSONArray("cast");
                                if (jSONArray2 != null && jSONArray2.length() > 0) {
                                    for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                                        JSONObject jSONObject5 = jSONArray2.getJSONObject(i3);
                                        CastMember castMember = new CastMember();
                                        // A field whose hasValue check fails stays unset on the
                                        // CastMember, but the member is still added to cast.
                                        if (ModernMoviesSection.hasValue(modernMoviesSection, jSONObject5, "id")) {
                                            castMember.id = jSONObject5.getString("id");
                                        }
                                        if (ModernMoviesSection.hasValue(modernMoviesSection, jSONObject5, "name")) {
                                            castMember.name = jSONObject5.getString("name");
                                        }
                                        if (ModernMoviesSection.hasValue(modernMoviesSection, jSONObject5, "character")) {
                                            castMember.role = jSONObject5.getString("character");
                                        }
                                        if (ModernMoviesSection.hasValue(modernMoviesSection, jSONObject5, "profile_path")) {
                                            castMember.setProfilePath(jSONObject5.getString("profile_path"));
                                        }
                                        modernMoviesSection.cast.add(castMember);
                                    }
                                }
                                // Crew entries are never added to cast; they only land in
                                // directors, and role comes from job rather than character.
                                JSONArray jSONArray3 = jSONObject4.getJSONArray("crew");
                                if (jSONArray3 != null && jSONArray3.length() > 0) {
                                    for (int i4 = 0; i4 < jSONArray3.length(); i4++) {
                                        JSONObject jSONObject6 = jSONArray3.getJSONObject(i4);
                                        CastMember castMember2 = new CastMember();
                                        if (ModernMoviesSection.hasValue(modernMoviesSection, jSONObject6, "id")) {
                                            castMember2.id = jSONObject6.getString("id");
                                        }
                                        if (ModernMoviesSection.hasValue(modernMoviesSection, jSONObject6, "name")) {
                                            castMember2.name = jSONObject6.getString("name");
                                        }
                                        if (ModernMoviesSection.hasValue(modernMoviesSection, jSONObject6, "job")) {
                                            castMember2.role = jSONObject6.getString("job");
                                        }
                                        if (ModernMoviesSection.hasValue(modernMoviesSection, jSONObject6, "profile_path")) {
                                            castMember2.setProfilePath(jSONObject6.getString("profile_path"));
                                        }
                                        // known_for_department must equal Directing exactly, so a
                                        // missing, null or differently cased value leaves the
                                        // person out of directors.
                                        if (jSONObject6 != null && jSONObject6.has("known_for_department") && !jSONObject6.isNull("known_for_department") && !jSONObject6.getString("known_for_department").equals("") && !jSONObject6.getString("known_for_department").isEmpty() && jSONObject6.getString("known_for_department").equals("Directing")) {
                                            modernMoviesSection.directors.add(castMember2);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        try {
                            if (jSONObject2.has("images")) {
                                JSONObject jSONObject7 = jSONObject2.getJSONObject("images");
                                if (jSONObject7.has("backdrops")) {
                                    JSONArray jSONArray4 = jSONObject7.getJSONArray("backdrops");
                                    if (jSONArray4 != null && jSONArray4.length() > 0) {
                                        for (int i5 = 0; i5 < jSONArray4.length(); i5++) {
                                            JSONObject jSONObject8 = jSONArray4.getJSONObject(i5);
                                            // At most ten backdrops are kept: indexes 0 to 9 are
                                            // added and the loop stops at 10. A backdrop without
                                            // file_path throws and ends the images block there.
                                            if (i5 >= 10) {
                                                break;
                                            } else {
                                                modernMoviesSection.backdrops.add(new Backdrop(jSONObject8.getString("file_path")));
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                        // Runs after all three blocks whether or not they succeeded, so it may see
                        // partly filled lists.
                        modernMoviesSection.bindDetails("from api response");
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    modernMoviesSection.setErrorState(true);
                    e5.printStackTrace();
                    return;
                }
            case 5:
                try {
                    // The raw body goes through decodeResponse before JSON parsing; any failure in
                    // either step is swallowed with no log, leaving serverFlag at its previous
                    // value.
                    String str3 = modernMoviesSection.decodeResponse(str);
                    JSONObject jSONObject10 = new JSONObject(str3);
                    if (jSONObject10.has("2wfslu4")) {
                        modernMoviesSection.serverFlag = jSONObject10.getBoolean("2wfslu4");
                    }
                } catch (Exception e7) {
                }
                return;
            default:
                try {
                    // skipBackground or a null body skips the load. Otherwise the image address
                    // under modern_back_25 is loaded through Glide's request manager for the
                    // section into a ViewBackgroundTarget that receives this handler.
                    if (!modernMoviesSection.skipBackground && str != null) {
                        JSONObject jSONObject9 = new JSONObject(str);
                        if (jSONObject9.has("modern_back_25")) {
                            Glide.getRetriever(modernMoviesSection).get(modernMoviesSection).load(jSONObject9.getString("modern_back_25")).into(new ViewBackgroundTarget(5, this));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    return;
                }
        }
    }

    /**
     * Index 1 only logs, index 3 also marks the section as errored, and index 4 logs and calls
     * handleRequestFailure; errors for every other index are dropped silently.
     */
    @Override
    public final void onError(LoadException2 loadException2) {
        int i = this.index;
        ModernMoviesSection modernMoviesSection = this.section;
        switch (i) {
            case 1:
                loadException2.printStackTrace();
                return;
            case 3:
                modernMoviesSection.setErrorState(true);
                loadException2.printStackTrace();
                return;
            case 4:
                loadException2.printStackTrace();
                modernMoviesSection.handleRequestFailure();
                return;
            default:
                return;
        }
    }
}
