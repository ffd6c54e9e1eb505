/*
 * Handles network responses, errors and key events for a ModernSeriesSection screen, with one
 * instance per job selected by mode. onResponse always forwards to parseResponse, which switches
 * on mode again. Mode 0 stores the preferred language code. Mode 3 fills the section's trailers,
 * cast, directors and backdrops from a details response and then shows them. Mode 7 sets a config
 * flag from a decoded response, and every other mode loads a background image. Mode 3 uses isoCode
 * for trailer ordering only if a mode 0 response has already set it.
 */
package app.core;

import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesResponseHandler4 implements ResponseCallback, ErrorListener2, KeyEventHandler {
    public final int mode;
    public final ModernSeriesSection section;

    @Override
    public final void onResponse(final String s) {
        // Every mode takes the same path into parseResponse, so a mode with no case there, such as
        // 1 or 6, reaches its default image-loading branch.
        switch (this.mode) {
            case 0:
                this.parseResponse(s);
                break;
            case 3:
                this.parseResponse(s);
                break;
            case 7:
                this.parseResponse(s);
                break;
            default:
                this.parseResponse(s);
                break;
        }
    }

    public final void parseResponse(final String s) {
        switch (this.mode) {
            case 0:
                try {
                    final JSONObject jsonObject = new JSONObject(s);
                    // A response without iso_code leaves the previous isoCode in place. Malformed
                    // JSON is printed and ignored.
                    if (jsonObject.has("iso_code")) {
                        this.section.isoCode = jsonObject.getString("iso_code");
                    }
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    // Once the section is inactive, the response is dropped without parsing and
                    // without showing an error.
                    if (!this.section.isActive) {
                        return;
                    }
                    // A response starting with lowercase "<!doctype", or the literal "null", shows
                    // the error view. Other non-JSON text, an uppercase doctype, or a null string
                    // throws instead and reaches the outer catch, which also shows the error.
                    if (!s.startsWith("<!doctype") && !s.equals("null")) {
                        final JSONObject jsonObject2 = new JSONObject(s);
                        // Videos, credits and images each have their own try, so a malformed part
                        // is skipped while the other parts and showDetails still run.
                        try {
                            if (jsonObject2.has("videos")) {
                                final JSONArray jsonArray = jsonObject2.getJSONObject("videos").getJSONArray("results");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); ++i) {
                                        final JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                                        final VideoItem2 videoItem2 = new VideoItem2();
                                        // Only videos whose site is YouTube, in any letter case,
                                        // are kept. Such a video is added even when its key fails
                                        // the hasValue check, leaving key and thumbnail unset.
                                        if (jsonObject3.has("site") && jsonObject3.getString("site").equalsIgnoreCase("YouTube")) {
                                            if (ModernSeriesSection.hasValue(this.section, jsonObject3, "key")) {
                                                videoItem2.key = jsonObject3.getString("key");
                                                final StringBuilder sb = new StringBuilder();
                                                sb.append("https://i.ytimg.com/vi/");
                                                sb.append(jsonObject3.getString("key"));
                                                sb.append("/hqdefault.jpg");
                                                videoItem2.thumbnailUrl = sb.toString();
                                            }
                                            try {
                                                // Trailers in the preferred language go first
                                                if (this.section.isoCode != null && !this.section.isoCode.isEmpty() && jsonObject3.has("iso_639_1") && this.section.isoCode.equalsIgnoreCase(jsonObject3.getString("iso_639_1"))) {
                                                    // Inserting at index 0 puts preferred-language
                                                    // trailers ahead of all others, in reverse arrival
                                                    // order. Matches A then B give [B, A, ...others].
                                                    this.section.trailers.add(0, videoItem2);
                                                }
                                                else {
                                                    this.section.trailers.add(videoItem2);
                                                }
                                            }
                                            catch (final Exception ex2) {
                                                ex2.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        catch (final Exception ex4) {
                            ex4.printStackTrace();
                        }
                        try {
                            if (jsonObject2.has("credits")) {
                                final JSONObject jsonObject4 = jsonObject2.getJSONObject("credits");
                                // getJSONArray throws if cast is missing, which also skips the
                                // crew list because both are in the same try.
                                final JSONArray jsonArray2 = jsonObject4.getJSONArray("cast");
                                if (jsonArray2 != null && jsonArray2.length() > 0) {
                                    for (int j = 0; j < jsonArray2.length(); ++j) {
                                        final JSONObject jsonObject5 = jsonArray2.getJSONObject(j);
                                        final CastMember castMember = new CastMember();
                                        if (ModernSeriesSection.hasValue(this.section, jsonObject5, "id")) {
                                            castMember.id = jsonObject5.getString("id");
                                        }
                                        if (ModernSeriesSection.hasValue(this.section, jsonObject5, "name")) {
                                            castMember.name = jsonObject5.getString("name");
                                        }
                                        if (ModernSeriesSection.hasValue(this.section, jsonObject5, "character")) {
                                            castMember.role = jsonObject5.getString("character");
                                        }
                                        if (ModernSeriesSection.hasValue(this.section, jsonObject5, "profile_path")) {
                                            castMember.setProfilePath(jsonObject5.getString("profile_path"));
                                        }
                                        // Every cast entry is added, even one with none of the
                                        // four fields set.
                                        this.section.castMembers.add(castMember);
                                    }
                                }
                                final JSONArray jsonArray3 = jsonObject4.getJSONArray("crew");
                                if (jsonArray3 != null && jsonArray3.length() > 0) {
                                    for (int k = 0; k < jsonArray3.length(); ++k) {
                                        final JSONObject jsonObject6 = jsonArray3.getJSONObject(k);
                                        final CastMember castMember2 = new CastMember();
                                        if (ModernSeriesSection.hasValue(this.section, jsonObject6, "id")) {
                                            castMember2.id = jsonObject6.getString("id");
                                        }
                                        if (ModernSeriesSection.hasValue(this.section, jsonObject6, "name")) {
                                            castMember2.name = jsonObject6.getString("name");
                                        }
                                        if (ModernSeriesSection.hasValue(this.section, jsonObject6, "job")) {
                                            castMember2.role = jsonObject6.getString("job");
                                        }
                                        if (ModernSeriesSection.hasValue(this.section, jsonObject6, "profile_path")) {
                                            castMember2.setProfilePath(jsonObject6.getString("profile_path"));
                                        }
                                        // b is true only when known_for_department is present, not
                                        // null and non-empty.
                                        boolean b = false;
                                        if (jsonObject6 != null && jsonObject6.has("known_for_department") && !jsonObject6.isNull("known_for_department") && !jsonObject6.getString("known_for_department").equals("") && !jsonObject6.getString("known_for_department").isEmpty()) {
                                            b = true;
                                        }
                                        // Only crew whose department is exactly "Directing" are
                                        // kept. Every other crew member is built and then dropped.
                                        if (b && jsonObject6.getString("known_for_department").equals("Directing")) {
                                            this.section.directors.add(castMember2);
                                        }
                                    }
                                }
                            }
                        }
                        catch (final Exception ex6) {
                            ex6.printStackTrace();
                        }
                        try {
                            if (jsonObject2.has("images")) {
                                final JSONObject jsonObject7 = jsonObject2.getJSONObject("images");
                                if (jsonObject7.has("backdrops")) {
                                    final JSONArray jsonArray4 = jsonObject7.getJSONArray("backdrops");
                                    if (jsonArray4 != null && jsonArray4.length() > 0) {
                                        for (int l = 0; l < jsonArray4.length(); ++l) {
                                            final JSONObject jsonObject8 = jsonArray4.getJSONObject(l);
                                            // At most the first 10 backdrops are added, at indices
                                            // 0 to 9. The element at index 10 is read before the
                                            // break.
                                            if (l >= 10) {
                                                break;
                                            }
                                            // A backdrop without file_path throws and ends the
                                            // loop; backdrops added earlier stay.
                                            final Backdrop backdrop = new Backdrop(jsonObject8.getString("file_path"));
                                            this.section.backdrops.add(backdrop);
                                        }
                                    }
                                }
                            }
                        }
                        catch (final Exception ex5) {
                            ex5.printStackTrace();
                        }
                        // Called after all three parts, whatever they managed to add.
                        this.section.showDetails("from api response");
                        return;
                    }
                    this.section.showError(true);
                    return;
                }
                catch (final Exception ex8) {
                    this.section.showError(true);
                    ex8.printStackTrace();
                }
                break;
            case 7:
                try {
                    // The decoded text must be JSON. Any failure is swallowed silently and leaves
                    // configFlag unchanged.
                    final String decoded = this.section.decodeResponse(s);
                    final JSONObject jsonObject9 = new JSONObject(decoded);
                    // The flag is assigned only when the key is present, read as a boolean.
                    if (jsonObject9.has("2wfslu4")) {
                        this.section.configFlag = jsonObject9.getBoolean("2wfslu4");
                    }
                }
                catch (final Exception ex14) {
                }
                break;
            default:
                try {
                    // A closing section or a null response skips the load. Otherwise the URL under
                    // "modern_back_25" is loaded through Glide into a ViewBackgroundTarget built
                    // with 7 and this handler, and failures are swallowed.
                    if (!this.section.isClosing) {
                        if (s != null) {
                            final JSONObject jsonObject10 = new JSONObject(s);
                            if (jsonObject10.has("modern_back_25")) {
                                Glide.getRetriever(this.section).get(this.section).load(jsonObject10.getString("modern_back_25")).into(new ViewBackgroundTarget(7, this));
                            }
                        }
                    }
                }
                catch (final Exception ex14) {}
                break;
        }
    }

    @Override
    public final boolean handleKeyEvent(final KeyEvent system) {
        // Only the key-down of DPAD left is handled, so the matching key-up does not move focus a
        // second time.
        if (system.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && system.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                this.section.leftFocusView.requestFocus();
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        // Returns false in every case, so the event is never consumed and normal key handling
        // still runs.
        return false;
    }

    @Override
    public final void onError(final LoadException2 errorResponse) {
        // Modes without a case here ignore errors. Mode 1 only logs, mode 2 also calls
        // onDetailLoadError, mode 4 shows the error view and mode 6 reports a fixed message.
        switch (this.mode) {
            case 1:
                errorResponse.printStackTrace();
                break;
            case 2:
                errorResponse.printStackTrace();
                this.section.onDetailLoadError();
                break;
            case 4:
                this.section.showError(true);
                errorResponse.printStackTrace();
                break;
            case 6:
                this.section.reportError("fetchEpisodesDetailVolley volley error");
                errorResponse.printStackTrace();
                break;
        }
    }

    /**
     * The mode fixed here selects the branch in onResponse, parseResponse and onError.
     */
    public SeriesResponseHandler4(final ModernSeriesSection section, final int mode) {
        this.mode = mode;
        this.section = section;
    }
}
