/*
 * Handles the text of a network response for a movie detail section and fills that section with
 * data. In mode 0 it reads only a language code into the section. In every other mode it parses
 * videos, credits and images into the section's trailer, cast, director and backdrop lists, then
 * asks the section to show its details. onResponse hands every mode to handleResponse, so the mode
 * alone picks the behaviour. Trailers in the section's language go to the front of the list, so
 * that ordering only happens if the mode 0 response was handled before the detail response.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;

public final class ExpandMoviesResponse implements ResponseCallback, ErrorListener2 {

    /**
     * Mode 0 selects the language-code parse and any other value selects the full detail parse;
     * onError also treats 1 and 3 differently from the rest.
     */
    public final int mode;
    public final ModernStalkerExpandMoviesSection section;

    public ExpandMoviesResponse(ModernStalkerExpandMoviesSection section, int type) {
        this.mode = type;
        this.section = section;
    }

    @Override
    public final void onResponse(String response) {
        // Both branches make the same call; handleResponse checks the mode again to choose its
        // parse.
        switch (mode) {
            case 0:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    public final void handleResponse(String response) {
        switch (mode) {
            case 0:
                try {
                    org.json.JSONObject response2 = new org.json.JSONObject(response);
                    // If "iso_code" is missing, the previous languageCode stays; a parse failure
                    // is only logged.
                    if (response2.has("iso_code")) {
                        section.languageCode = response2.getString("iso_code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // When the section is no longer active, the response is dropped without
                    // showing details or an error.
                    if (section.isActive) {
                        // An HTML page or the literal text "null" is treated as a failed request.
                        // The prefix test is case-sensitive, so an upper-case doctype goes on to
                        // JSON parsing, which throws and reaches the outer catch, and that also
                        // shows the error.
                        if (response.startsWith("<!doctype") || response.equals("null")) {
                            section.showError(true);
                        } else {
                            org.json.JSONObject response3 = new org.json.JSONObject(response);
                            
                            // ===== VIDEOS PARSING =====
                            try {
                                // Videos, credits and backdrops each have their own try, so a
                                // malformed block only stops that block. Items already added
                                // before the failure stay in their list.
                                if (response3.has("videos")) {
                                    org.json.JSONObject videos = response3.getJSONObject("videos");
                                    org.json.JSONArray results = videos.getJSONArray("results");
                                    if (results != null && results.length() > 0) {
                                        for (int i = 0; i < results.length(); i++) {
                                            org.json.JSONObject videoObj = results.getJSONObject(i);
                                            VideoItem2 video = new VideoItem2();

                                            // Only entries whose site is YouTube, in any case, are
                                            // kept. An entry whose key fails the hasValue check is
                                            // still added, with its key and thumbnail left unset.
                                            // The thumbnail URL is built from the key plus the
                                            // hqdefault.jpg image name.
                                            if (videoObj.has("site") && videoObj.getString("site").equalsIgnoreCase("YouTube")) {
                                                if (ModernStalkerExpandMoviesSection.hasValue(section, videoObj, "key")) {
                                                    video.key = videoObj.getString("key");
                                                    video.thumbnailUrl = "https://i.ytimg.com/vi/" + videoObj.getString("key") + "/hqdefault.jpg";
                                                }

                                                // Add to list based on language matching
                                                try {
                                                    String languageCode = section.languageCode;
                                                    // A matching language inserts at index 0, so matches
                                                    // end up at the front in reverse response order.
                                                    // With languageCode "en" and results [en A, fr B, en
                                                    // C], the list becomes [A], then [A, B], then [C, A,
                                                    // B].
                                                    if (languageCode != null && !languageCode.isEmpty() && videoObj.has("iso_639_1") && section.languageCode.equalsIgnoreCase(videoObj.getString("iso_639_1"))) {
                                                        section.trailers.add(0, video);
                                                    } else {
                                                        section.trailers.add(video);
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
                            
                            // ===== CREDITS PARSING (CAST & CREW) =====
                            try {
                                if (response3.has("credits")) {
                                    org.json.JSONObject credits = response3.getJSONObject("credits");
                                    
                                    // ===== CAST =====
                                    org.json.JSONArray cast = credits.getJSONArray("cast");
                                    if (cast != null && cast.length() > 0) {
                                        for (int i = 0; i < cast.length(); i++) {
                                            org.json.JSONObject castObj = cast.getJSONObject(i);
                                            CastMember castMember = new CastMember();

                                            // Each field is copied only when the section's
                                            // hasValue check passes for that key; otherwise it
                                            // keeps CastMember's default.
                                            if (ModernStalkerExpandMoviesSection.hasValue(section, castObj, "id")) {
                                                castMember.id = castObj.getString("id");
                                            }

                                            if (ModernStalkerExpandMoviesSection.hasValue(section,castObj, "name")) {
                                                castMember.name = castObj.getString("name");
                                            }

                                            if (ModernStalkerExpandMoviesSection.hasValue(section,castObj, "character")) {
                                                castMember.role = castObj.getString("character");
                                            }

                                            if (ModernStalkerExpandMoviesSection.hasValue(section, castObj, "profile_path")) {
                                                castMember.setProfilePath(castObj.getString("profile_path"));
                                            }

                                            // Every cast entry is added, even when none of its
                                            // fields passed the check.
                                            section.castMembers.add(castMember);
                                        }
                                    }
                                    
                                    // ===== CREW =====
                                    org.json.JSONArray crew = credits.getJSONArray("crew");
                                    if (crew != null && crew.length() > 0) {
                                        for (int i = 0; i < crew.length(); i++) {
                                            org.json.JSONObject crewObj = crew.getJSONObject(i);
                                            // Crew members go only into the directors list.
                                            // Entries from other departments are built and then
                                            // discarded.
                                            CastMember crewMember = new CastMember();

                                            if (ModernStalkerExpandMoviesSection.hasValue(section,crewObj, "id")) {
                                                crewMember.id = crewObj.getString("id");
                                            }

                                            if (ModernStalkerExpandMoviesSection.hasValue(section,crewObj, "name")) {
                                                crewMember.name = crewObj.getString("name");
                                            }

                                            if (ModernStalkerExpandMoviesSection.hasValue(section,crewObj, "job")) {
                                                crewMember.role = crewObj.getString("job");
                                            }

                                            if (ModernStalkerExpandMoviesSection.hasValue(section,crewObj, "profile_path")) {
                                                crewMember.setProfilePath(crewObj.getString("profile_path"));
                                            }

                                            // Directors for crew
                                            boolean knownForDepartment = crewObj != null && crewObj.has("known_for_department") && !crewObj.isNull("known_for_department") && !crewObj.getString("known_for_department").equals("") && !crewObj.getString("known_for_department").isEmpty();
                                            // The department must equal "Directing" exactly, with
                                            // case counted.
                                            if (knownForDepartment && crewObj.getString("known_for_department").equals("Directing")) {
                                                section.directors.add(crewMember);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            
                            // ===== BACKDROPS =====
                            try {
                                if (response3.has("images")) {
                                    org.json.JSONObject images = response3.getJSONObject("images");
                                    if (images.has("backdrops")) {
                                        org.json.JSONArray backdrops = images.getJSONArray("backdrops");
                                        if (backdrops != null && backdrops.length() > 0) {
                                            for (int i = 0; i < backdrops.length(); i++) {
                                                org.json.JSONObject backdropObj = backdrops.getJSONObject(i);
                                                // At most 10 backdrops are added, indexes 0 to 9.
                                                // The check comes after getJSONObject, so the 11th
                                                // entry is read before the loop stops.
                                                if (i >= 10) break;
                                                
                                                // A missing "file_path" throws and ends the backdrop
                                                // loop, but earlier backdrops are kept.
                                                Backdrop backdrop = new Backdrop(backdropObj.getString("file_path"));
                                                section.backdrops.add(backdrop);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            
                            // ===== UPDATE UI =====
                            section.showDetails("from api response");
                        }
                    }
                } catch (Exception e) {
                    // Reached when the top-level JSON fails to parse or something outside the
                    // inner blocks throws. Failures inside the inner blocks are caught there, so
                    // details are still shown with partial data.
                    section.showError(true);
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onError(LoadException2 error) {
        // Mode 1 only logs and mode 3 shows the error. Every other mode, including 0 and 2, logs
        // and calls onRequestFailed on the section.
        switch (mode) {
            case 1:
                error.printStackTrace();
                break;
            case 3:
                section.showError(true);
                error.printStackTrace();
                break;
            default: {
                error.printStackTrace();
                String str = ModernStalkerExpandMoviesSection.TAG;
                section.onRequestFailed();
                break;
            }
        }
    }
}
