/*
 * Serves as both error and response listener for requests made by a HomeModernMoviesM3uSection,
 * with the type chosen at construction deciding what happens. A type 0 response is a details JSON
 * that fills the section's trailers, cast, directors and backdrops and then calls onDetailsLoaded;
 * any other type reads a language code into the section. Trailer ordering depends on languageCode,
 * so the language response must arrive before the details response to take effect. On errors, type
 * 1 shows the load error, type 3 only logs, and other types go to handleRequestError.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SectionResponseHandler implements ErrorListener, ErrorListener2 {
    public final HomeModernMoviesM3uSection section;
    public final int type;

    public SectionResponseHandler(HomeModernMoviesM3uSection section, int type) {
        super();
        this.type = type;
        this.section = section;
    }

    @Override
    public final void onError(ApiError error) {

        int type = this.type;
        HomeModernMoviesM3uSection section = this.section;
        switch (type) {
            case 1: {
                section.showLoadError(true);
                error.printStackTrace();
                return;
            }
            case 3: {
                error.printStackTrace();
                return;
            }
            default: {
                error.printStackTrace();
                String tag = HomeModernMoviesM3uSection.TAG;
                section.handleRequestError();
                return;
            }
        }
    }

    @Override
    public final void onResponse(String response) {
        // Both branches call handleResponse, whose own switch on type decides how the text is
        // read.
        switch (this.type) {
            case 0:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    public final void handleResponse(String response) {

        int type = this.type;
        HomeModernMoviesM3uSection section = this.section;
        switch (type) {
        case 0: {

            try {

                // A response that arrives after the section stops being active is dropped without
                // showing anything.
                if(section.active == false)
                    return;
                // The check is case-sensitive: "<!DOCTYPE" passes here, then fails JSON parsing
                // and reaches the outer catch, which shows the same load error.
                if (response.startsWith("<!doctype") || response.equals("null")) {
                    section.showLoadError(true);
                    return;
                }
                JSONObject details = new JSONObject(response);
                // A failure while reading one video stops the video list, but the details still load
                try {
                    if (details.has("videos")) {
                        // getJSONObject and getJSONArray throw when "videos" or "results" is
                        // missing or of another type, which ends only this block.
                        JSONArray results = details.getJSONObject("videos").getJSONArray("results");
                        if (results != null && results.length() > 0) {
                            for (int i = 0; i < results.length(); ++i) {
                                JSONObject video = results.getJSONObject(i);
                                VideoItem2 videoItem = new VideoItem2();
                                // Only entries whose site equals YouTube in any letter case are
                                // kept; other entries produce an item that is never added.
                                if (video.has("site") && video.getString("site").equalsIgnoreCase("YouTube")) {
                                    if (HomeModernMoviesM3uSection.hasJsonValue(section, video, "key")) {
                                        videoItem.key = video.getString("key");
                                        // The thumbnail is built from the same key, so an entry
                                        // with no key is still added with both fields left unset.
                                        videoItem.thumbnailUrl = "https://i.ytimg.com/vi/" + video.getString("key") + "/hqdefault.jpg";
                                    }
                                    try {
                                        // Videos in the preferred language go to the front
                                        if (section.languageCode != null && !section.languageCode.isEmpty() && video.has("iso_639_1") && section.languageCode.equalsIgnoreCase(video.getString("iso_639_1"))) {
                                            // Each match is inserted at the front, so with
                                            // languageCode "en" and videos A(en), B(fr), C(en) the
                                            // list becomes C, A, B; with a null or empty
                                            // languageCode all are appended in order.
                                            section.trailers.add(0, videoItem);
                                        } else {
                                            section.trailers.add(videoItem);
                                        }
                                    } catch (Exception addException) {
                                        addException.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception videosException) {
                    videosException.printStackTrace();
                }
                try {
                    // Cast and crew share one try, so a missing "cast" array throws before crew is
                    // read and both lists stay as far as they got.
                    if (details.has("credits")) {
                        JSONObject credits = details.getJSONObject("credits");
                        JSONArray cast = credits.getJSONArray("cast");
                        if (cast != null && cast.length() > 0) {
                            for (int i = 0; i < cast.length(); ++i) {
                                JSONObject castEntry = cast.getJSONObject(i);
                                CastMember castMember = new CastMember();
                                // Each field is set only when hasJsonValue accepts it; role comes
                                // from "character" for cast and from "job" for crew.
                                if (HomeModernMoviesM3uSection.hasJsonValue(section, castEntry, "id")) {
                                    castMember.id = castEntry.getString("id");
                                }
                                if (HomeModernMoviesM3uSection.hasJsonValue(section, castEntry, "name")) {
                                    castMember.name = castEntry.getString("name");
                                }
                                if (HomeModernMoviesM3uSection.hasJsonValue(section, castEntry, "character")) {
                                    castMember.role = castEntry.getString("character");
                                }
                                if (HomeModernMoviesM3uSection.hasJsonValue(section, castEntry, "profile_path")) {
                                    castMember.setProfilePath(castEntry.getString("profile_path"));
                                }
                                // Every cast entry is added, even when none of its fields were
                                // present.
                                section.castList.add(castMember);
                            }
                        }
                        JSONArray crew = credits.getJSONArray("crew");
                        if (crew != null && crew.length() > 0) {
                            for (int i = 0; i < crew.length(); ++i) {
                                JSONObject crewEntry = crew.getJSONObject(i);
                                CastMember crewMember = new CastMember();
                                if (HomeModernMoviesM3uSection.hasJsonValue(section, crewEntry, "id")) {
                                    crewMember.id = crewEntry.getString("id");
                                }
                                if (HomeModernMoviesM3uSection.hasJsonValue(section, crewEntry, "name")) {
                                    crewMember.name = crewEntry.getString("name");
                                }
                                if (HomeModernMoviesM3uSection.hasJsonValue(section, crewEntry, "job")) {
                                    crewMember.role = crewEntry.getString("job");
                                }
                                if (HomeModernMoviesM3uSection.hasJsonValue(section, crewEntry, "profile_path")) {
                                    crewMember.setProfilePath(crewEntry.getString("profile_path"));
                                }
                                boolean hasDepartment = crewEntry != null && crewEntry.has("known_for_department") && !crewEntry.isNull("known_for_department") && !crewEntry.getString("known_for_department").equals("") && !crewEntry.getString("known_for_department").isEmpty();
                                // Only crew whose known_for_department is exactly "Directing" are
                                // kept, in directors; other crew members are built and discarded.
                                if (hasDepartment && crewEntry.getString("known_for_department").equals("Directing")) {
                                    section.directors.add(crewMember);
                                }
                            }
                        }
                    }
                } catch (Exception creditsException) {
                    creditsException.printStackTrace();
                }
                try {
                    if (details.has("images")) {
                        JSONObject images = details.getJSONObject("images");
                        if (images.has("backdrops")) {
                            JSONArray backdrops = images.getJSONArray("backdrops");
                            if (backdrops != null && backdrops.length() > 0) {
                                for (int i = 0; i < backdrops.length(); ++i) {
                                    JSONObject backdropEntry = backdrops.getJSONObject(i);
                                    // The limit check follows reading entry i, so with 15
                                    // backdrops indices 0 to 9 are added and entry 10 is read but
                                    // not added.
                                    if (i >= 10) {
                                        break;
                                    }
                                    // A missing "file_path" throws and stops the remaining
                                    // backdrops, keeping those already added.
                                    Backdrop backdrop = new Backdrop(backdropEntry.getString("file_path"));
                                    section.backdrops.add(backdrop);
                                }
                            }
                        }
                    }
                } catch (Exception imagesException) {
                    imagesException.printStackTrace();
                }
                // Called once all three blocks have run, whether or not any of them filled a list.
                section.onDetailsLoaded("from api response");
                return;
            } catch (Exception parseException) {
                // Reached on a JSON parse failure and also on a failure thrown by onDetailsLoaded,
                // after the lists were already filled.
                section.showLoadError(true);
                parseException.printStackTrace();
                return;
            }
        }
        default: {
            try {
                JSONObject languageInfo = new JSONObject(response);
                // Without "iso_code" the existing languageCode stays; a parse failure is printed
                // and ignored.
                if (languageInfo.has("iso_code")) {
                    section.languageCode = languageInfo.getString("iso_code");
                    return;
                }
            } catch (Exception languageException) {
                languageException.printStackTrace();
            }
            return;
        }
    }
    }
}
