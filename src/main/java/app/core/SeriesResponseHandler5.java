/*
 * Handles network responses, errors and key presses for one ModernStalkerExpandSeriesSection, with
 * callbackType choosing the behaviour. A type-0 response stores the JSON field iso_code in the
 * section's genreName. Any other type parses a details response, filling the section's trailer,
 * cast, director and backdrop lists and then calling showBackdrops. genreName is read while
 * parsing details, so the type-0 response must be handled first for trailers to be ordered by
 * language. Errors are routed by the same type, and a left D-pad press moves focus to the
 * section's channel list.
 */
package app.core;

import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesResponseHandler5 implements ResponseCallback, ErrorListener2, KeyEventHandler {
    /**
     * Selects the branch in parseResponse and onErrorResponse; it is fixed for the handler's
     * lifetime.
     */
    public final int callbackType;
    public final ModernStalkerExpandSeriesSection section;

    public SeriesResponseHandler5(ModernStalkerExpandSeriesSection section, int callbackType)
    {
        this.callbackType = callbackType;
        this.section = section;
    }

    @Override
    public final void onResponse(String str)
    {
        // Both branches call parseResponse, which does the real switch on callbackType.
        switch (this.callbackType){

            case 0:
                this.parseResponse(str);
                break;

            default:
                this.parseResponse(str);
                break;
        }
    }

    public final void parseResponse(String str){
        switch (this.callbackType){

            case 0:
                ModernStalkerExpandSeriesSection section = this.section;
                try {
                    // A body that fails to parse is printed and leaves genreName unchanged.
                    JSONObject data = new JSONObject(str);
                    if (data.has("iso_code")) {
                        section.genreName = data.getString("iso_code");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


            default:
                ModernStalkerExpandSeriesSection section1 = this.section;
                    try
                    {
                        // Nothing is parsed unless the section's isAutoResume flag is set; the
                        // section is then left untouched and no callback runs.
                        if (!section1.isAutoResume){
                            return;
                        }

                        // A body starting with "<!doctype" or the literal text null counts as a
                        // failed lookup and is reported through onChanged(true).
                        if (str.startsWith("<!doctype") || str.equals("null")) {
                                section1.onChanged(true);
                            return;
                        }

                        // If this parse throws, the outer catch reports onChanged(true) and
                        // showBackdrops is skipped.
                        JSONObject jObject = new JSONObject(str);

                        // The videos, credits and images blocks each have their own catch, so a
                        // malformed part stops only its own block and showBackdrops still runs.
                        try {
                            int i1;
                            if(jObject.has("videos")){
                                JSONArray jitem = jObject.getJSONObject("videos").getJSONArray("results");
                                if (jitem != null && jitem.length() > 0) {
                                    for (i1 = 0; i1 < jitem.length(); ++i1) {

                                        JSONObject mJsonObject = jitem.getJSONObject(i1);

                                        VideoItem2 item = new VideoItem2();
                                        // Only entries whose site equals YouTube, ignoring case,
                                        // are added; the thumbnail URL is built from the entry's
                                        // key.
                                        if (mJsonObject.has("site") && mJsonObject.getString("site").equalsIgnoreCase("YouTube")) {

                                            if (ModernStalkerExpandSeriesSection.hasNonEmptyString(section1, mJsonObject, "key")) {
                                                item.key = mJsonObject.getString("key");
                                                item.thumbnailUrl = "https://i.ytimg.com/vi/" + mJsonObject.getString("key") + "/hqdefault.jpg";

                                            }

                                            try {
                                                // Trailers in the preferred language go first
                                                if(section1.genreName != null && !section1.genreName.isEmpty() && mJsonObject.has("iso_639_1") && section1.genreName.equalsIgnoreCase(mJsonObject.getString("iso_639_1"))) {
                                                    // The language match ignores case, and each match is
                                                    // inserted at index 0, so matches end up in reverse
                                                    // order: matches A then B followed by a non-match C
                                                    // give the list B, A, C.
                                                    section1.episodeItems3.add(0, item);
                                                }else{
                                                    section1.episodeItems3.add(item);
                                                }
                                            }catch (Exception e){e.printStackTrace();}

                                        }

                                    }
                                }
                            }
                        }catch (Exception e){e.printStackTrace();}


                        try {
                            if(jObject.has("credits")) {
                                JSONObject mJsonObject = jObject.getJSONObject("credits");
                                // getJSONArray throws when cast is missing, which also skips the
                                // crew array because both share this try block.
                                JSONArray jitem = mJsonObject.getJSONArray("cast");
                                if (jitem != null && jitem.length() > 0) {
                                    for (int i = 0; i < jitem.length(); i++) {
                                        JSONObject jobject = jitem.getJSONObject(i);
                                        // Cast members take their role from character; fields that
                                        // are missing or empty stay unset on the CastMember.
                                        CastMember model = new CastMember();

                                        if (ModernStalkerExpandSeriesSection.hasNonEmptyString(section1, jobject, "id")) {
                                            model.id = jobject.getString("id");
                                        }

                                        if (ModernStalkerExpandSeriesSection.hasNonEmptyString(section1, jobject, "name")) {
                                            model.name = jobject.getString("name");
                                        }
                                        if (ModernStalkerExpandSeriesSection.hasNonEmptyString(section1, jobject, "character")) {
                                            model.role = jobject.getString("character");
                                        }

                                        if (ModernStalkerExpandSeriesSection.hasNonEmptyString(section1, jobject, "profile_path")) {
                                            model.setProfilePath(jobject.getString("profile_path"));
                                        }
                                        // Every cast entry is added to audioTrackList, whichever
                                        // fields it had.
                                        section1.audioTrackList.add(model);
                                    }
                                }

                                jitem = mJsonObject.getJSONArray("crew");
                                if (jitem != null && jitem.length() > 0) {
                                    for (int i = 0; i < jitem.length(); i++) {
                                        JSONObject jobject = jitem.getJSONObject(i);
                                        // Crew entries take their role from job and are kept only
                                        // when known_for_department is exactly Directing; all
                                        // other crew are discarded.
                                        CastMember model = new CastMember();

                                        if (ModernStalkerExpandSeriesSection.hasNonEmptyString(section1, jobject, "id")) {
                                            model.id = jobject.getString("id");
                                        }

                                        if (ModernStalkerExpandSeriesSection.hasNonEmptyString(section1, jobject, "name")) {
                                            model.name = jobject.getString("name");
                                        }
                                        if (ModernStalkerExpandSeriesSection.hasNonEmptyString(section1, jobject, "job")) {
                                            model.role = jobject.getString("job");
                                        }


                                        if (ModernStalkerExpandSeriesSection.hasNonEmptyString(section1, jobject, "profile_path")) {
                                            model.setProfilePath(jobject.getString("profile_path"));
                                        }

                                        if (jobject != null && jobject.has("known_for_department")
                                                && !jobject.isNull("known_for_department")
                                                && !jobject.getString("known_for_department").equals("")
                                                && !jobject.getString("known_for_department").isEmpty()
                                                && jobject.getString("known_for_department").equals("Directing")) {
                                            section1.episodeItems2.add(model);
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){e.printStackTrace();}


                        try{
                            if(jObject.has("images")) {
                                JSONObject mJsonObject1 = jObject.getJSONObject("images");


                                if(mJsonObject1.has("backdrops")){

                                JSONArray jitem = mJsonObject1.getJSONArray("backdrops");
                                if (jitem != null && jitem.length() > 0) {
                                    for (int i = 0; i < jitem.length(); i++) {
                                        JSONObject jobject = jitem.getJSONObject(i);
                                        // At most ten backdrops are kept, from indices 0 to 9.
                                        if(i>=10){
                                            break;
                                        }
                                        // A missing file_path throws and ends the loop, keeping
                                        // the backdrops already added.
                                        Backdrop model = new Backdrop(jobject.getString("file_path"));
                                        section1.cardItems.add(model);
                                    }
                                }
                            }
                        }

                        }catch (Exception e){e.printStackTrace();}

                        // Runs even when none of videos, credits or images was present.
                        section1.showBackdrops("from api response");
                    } catch (Exception e) {
                        section1.onChanged(true);
                        e.printStackTrace();
                    }


                break;
        }
    }

    @Override
    public final void onErrorResponse(LoadException2 volleyError)
    {
        // Type 1 only prints the error, type 2 rebinds the series details, type 4 reports
        // onChanged(true), and every other type, 0 included, loads the default content.
        switch (this.callbackType){

            case 1:
                    volleyError.printStackTrace();

                break;

            case 2:
                LoadException2 volleyError1 = volleyError;

                volleyError1.printStackTrace();
                SeriesResponseHandler5 listener2 = this;
                String type = ModernStalkerExpandSeriesSection.streamType;
                listener2.section.bindSeriesDetails();

                break;

            case 4:

                    this.section.onChanged(true);
                    volleyError.printStackTrace();

                break;

            default:
                this.section.loadDefaultContent("fetchEpisodesDetailVolley volley error");
                volleyError.printStackTrace();
                break;
        }

    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {


        // Only the ACTION_DOWN of a left D-pad press moves focus; a failure to focus is printed
        // and ignored.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                this.section.channelList.requestFocus();
            }catch (Exception e){e.printStackTrace();}
        }




        // Returns false in every case, so the key is never reported as handled, even after focus
        // moves.
        return false;
    }
}
