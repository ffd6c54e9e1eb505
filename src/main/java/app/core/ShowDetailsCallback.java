/*
 * Handles a string response for a series detail screen. Both onResponse branches call
 * parseDetails, which does the real branching on mode. In mode 0 the response is passed through
 * section.xorTransform and parsed as JSON. The parsed fields go into the section's fields and
 * views: logo, backdrop, ids, network icons, release year, tagline and overview. After that it
 * checks whether newer episode ids queued up in the meantime. Any other mode does no parsing
 * itself: it hands the raw string to AppAsyncTask 13, or falls back to section.loadDefaultContent.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;

import java.util.ArrayList;

import app.core.ImageRequest3;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShowDetailsCallback implements ResponseCallback {

    public final ModernStalkerExpandSeriesSection section;

    /**
     * Used only outside mode 0, where it is passed to AppAsyncTask along with the response.
     */
    public final String label;
    /**
     * 0 selects in-place detail parsing. Any other value selects the async-task path.
     */
    public final int mode;

    public ShowDetailsCallback(ModernStalkerExpandSeriesSection section, String label, int mode) {
        this.mode = mode;
        this.section = section;
        this.label = label;
    }

    @Override
    public final void onResponse(String responseData) {
        switch (mode) {
            case 0:
                parseDetails(responseData);
                break;
            default:
                parseDetails(responseData);
                break;
        }
    }

    public final void parseDetails(String responseData) {
        switch (mode){
            case 0:
                try {
                // In mode 0, an HTML page or the literal string "null" is silently ignored and
                // leaves the screen as it was. The other mode loads default content instead.
                if (responseData.startsWith("<!doctype") || responseData.equals("null")) {
                    return;
                }
                    try {
                        // Decoding or JSON parsing failures fall through to the catch further
                        // down, which calls bindSeriesDetails. A malformed payload is therefore
                        // handled like a missing record.
                        String vpn = section.xorTransform(responseData);
                        JSONObject jObject1 = new JSONObject(vpn);
                        if (jObject1.has("message")) {
                            String message = jObject1.getString("message");
                            // The message text is compared ignoring case. Any other message value
                            // does not stop parsing, and the remaining keys are still read.
                            if (message.equalsIgnoreCase("No record found")) {
                                section.bindSeriesDetails();
                                return;
                            }
                        }
                        try {
                            if (jObject1.has("logo")) {
                                // The logo URL is kept in section.errorMessage. An empty value,
                                // "null" or "N/A" (ignoring case) blanks it and hides
                                // logoTopImage.
                                section.errorMessage = jObject1.getString("logo");
                                String url = section.errorMessage;
                                if (url.equals(null) || (section.errorMessage.equals("")) || (section.errorMessage.equals("null")) || (section.errorMessage.isEmpty()) || (section.errorMessage.equalsIgnoreCase("N/A"))) {
                                    section.errorMessage = "";
                                    section.logoTopImage.setVisibility(View.GONE);
                                } else {
                                    // A usable logo is not loaded here. DelayedRunnable3 case 19
                                    // is posted on the UI handler 2000 ms later, and receives this
                                    // callback.
                                    section.uiHandler.postDelayed(new DelayedRunnable3(19, this), 2000);
                                }
                            } else {
                                section.errorMessage = "";
                                section.logoTopImage.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            section.errorMessage = "";
                            section.logoTopImage.setVisibility(View.GONE);
                        }
                        try {
                            if (jObject1.has("backdrop_path")) {
                                // loadBackgroundImage reads backgroundUrl, so the field must be
                                // set before the call.
                                section.backgroundUrl = jObject1.getString("backdrop_path");
                                ModernStalkerExpandSeriesSection.loadBackgroundImage(section);
                            } else {
                                ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop()).into(section.backImageView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop()).into(section.backImageView);
                        }
                        try {
                            if (jObject1.has("tmdb_id")) {
                                // The value of key tmdb_id goes into currentTitle. A missing key
                                // stores an empty string.
                                section.currentTitle = jObject1.getString("tmdb_id");
                            } else {
                                section.currentTitle = "";
                            }

                            if (jObject1.has("media_type")) {
                                jObject1.getString("media_type");
                            }
                            // The inner try keeps an "id" failure from reaching the outer catch,
                            // so only mediaType is blanked and currentTitle keeps its value.
                            try {
                                if (jObject1.has("id")) {
                                    // The value of key "id" is stored in mediaType.
                                    section.mediaType = jObject1.getString("id");
                                } else {
                                    section.mediaType = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                section.mediaType = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            section.currentTitle = "";
                        }
                        try {
                            // All three network fields are cleared first, so values from an
                            // earlier response do not survive when the new one has fewer networks.
                            section.categoryId = "";
                            section.currentCategory = "";
                            section.currentCategory2 = "";
                            if (jObject1.has("networks")) {
                                JSONArray networksArray = jObject1.getJSONArray("networks");
                                // Only indexes 0 to 2 are used, each loaded at 150x41. Index 0
                                // goes to favoriteIcon, 1 to backdropView and 2 to logoView.
                                // Entries from index 3 on are skipped.
                                for (int i = 0; i < networksArray.length(); i++) {
                                    // The try sits inside the loop, so one bad entry does not stop
                                    // the entries after it.
                                    try {
                                        if (i == 0) {
                                            section.categoryId = networksArray.getString(i);
                                            ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(section).get(section).load(section.categoryId).override(150, 41)).into(section.favoriteIcon);
                                        } else if (i == 1) {
                                            section.currentCategory = networksArray.getString(i);
                                            ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(section).get(section).load(section.currentCategory).override(150, 41)).into(section.backdropView);
                                        } else if (i == 2) {
                                            section.currentCategory2 = networksArray.getString(i);
                                            ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(section).get(section).load(section.currentCategory2).override(150, 41)).into(section.logoView);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (jObject1.has("release_date")) {
                                section.currentSearchKey = jObject1.getString("release_date");

                                if (!(section.currentSearchKey).isEmpty() && section.currentSearchKey != null && !section.currentSearchKey.equalsIgnoreCase("N/A") && !section.currentSearchKey.equals("null")) {
                                    // Only the year is shown. For example, "2019-05-01" becomes
                                    // "2019". A value shorter than four characters makes substring
                                    // throw, and the catch shows no_information instead.
                                    section.addedTopText.setText(section.currentSearchKey.substring(0, 4));
                                } else {
                                    // The localized no_information text is stored in
                                    // currentSearchKey as well as displayed.
                                    section.currentSearchKey = section.getResources().getString(R.string.no_information);
                                    section.addedTopText.setText(section.currentSearchKey);
                                }
                            } else {
                                section.currentSearchKey = section.getResources().getString(R.string.no_information);
                                section.addedTopText.setText(section.currentSearchKey);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            section.currentSearchKey = section.getResources().getString(R.string.no_information);
                            section.addedTopText.setText(section.currentSearchKey);
                        }
                        try {
                            if (jObject1.has("tagline")) {
                                // The tagline goes into castText. A missing, empty, "null" or
                                // "N/A" tagline leaves the view blank.
                                section.currentTrackKey = jObject1.getString("tagline");

                                if (section.currentTrackKey != null && !section.currentTrackKey.isEmpty() && !section.currentTrackKey.equalsIgnoreCase("N/A") && !section.currentTrackKey.equals("null")) {
                                    section.castText.setText(section.currentTrackKey);
                                } else {
                                    section.castText.setText("");
                                }
                            } else {
                                section.castText.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            section.castText.setText("");
                        }

                        try {
                            if (jObject1.has("overview")) {
                                // episodeTitle is only assigned here, not shown. An empty or
                                // "null" overview falls back to the current episode's description.
                                section.episodeTitle = jObject1.getString("overview");
                                if (section.episodeTitle.equals("null") || section.episodeTitle == null || section.episodeTitle.isEmpty()) {
                                    // The fallback also rejects a description that is null, empty
                                    // or "n/a" in any case, and uses the no_information text
                                    // instead.
                                    if (section.currentEpisode.description == null || section.currentEpisode.description.isEmpty()) {
                                        section.episodeTitle = section.getResources().getString(R.string.no_information);
                                    } else if (section.currentEpisode.description.equalsIgnoreCase("n/a")) {
                                        section.episodeTitle = section.getResources().getString(R.string.no_information);
                                    } else {
                                        section.episodeTitle = section.currentEpisode.description;
                                    }

                                }
                            } else {
                                // A missing overview key follows the same fallback as an empty
                                // one.
                                if (section.currentEpisode.description == null || section.currentEpisode.description.isEmpty() || section.currentEpisode.description.equalsIgnoreCase("n/a")) {
                                    section.episodeTitle = section.getResources().getString(R.string.no_information);
                                } else {
                                    section.episodeTitle = section.currentEpisode.description;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (section.currentEpisode.description == null || section.currentEpisode.description.isEmpty() || section.currentEpisode.description.equalsIgnoreCase("n/a")) {
                                section.episodeTitle = section.getResources().getString(R.string.no_information);
                            } else {
                                section.episodeTitle = section.currentEpisode.description;
                            }
                        }
                        // episodeItems queues episode ids requested while this response was
                        // pending. The list is shared with the section, so changes here change the
                        // section's list.
                        ArrayList resultGenreList = section.episodeItems;
                        try {
                            if (resultGenreList.isEmpty() || resultGenreList == null) {
                                ModernStalkerExpandSeriesSection.resetView(section);
                            } else if (resultGenreList.size() > 1) {
                                try {
                                    ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop()).into(section.backImageView);
                                    // Both flags are cleared before a new detail request starts.
                                    section.isActive = section.controlsVisible3 = false;
                                    String id3 = (String) resultGenreList.get(resultGenreList.size() - 1);
                                    if (!id3.equals(section.currentEpisode.itemId)) {
                                        // The next fetch uses AppConfig.tvSearchUrl with the
                                        // newest queued id.
                                        section.loadEpisodeDetails(AppConfig.tvSearchUrl, id3);
                                    } else {
                                        // The newest id is the episode already shown, so the view
                                        // is only reset.
                                        ModernStalkerExpandSeriesSection.resetView(section);
                                    }
                                    // Clearing after every multi-item pass makes the next response
                                    // start from an empty queue.
                                    resultGenreList.clear();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Exactly one queued id is the request this response answers, so
                                // only a reset is needed.
                                ModernStalkerExpandSeriesSection.resetView(section);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        String streamType = ModernStalkerExpandSeriesSection.streamType;
                        // Decoding or parsing failures end here and show the series details
                        // without the enriched fields.
                        section.bindSeriesDetails();
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    String streamType = ModernStalkerExpandSeriesSection.streamType;
                    // Exceptions from the doctype check land here, such as a null responseData,
                    // with the same result as a parse failure.
                    section.bindSeriesDetails();
                    e.printStackTrace();
                }
             return;

            default:
                try {
                    // Outside mode 0, an HTML page or "null" response loads default content. The
                    // string passed tags where the fallback came from.
                    if (responseData.startsWith("<!doctype") || responseData.equals("null")) {
                        String streamType = ModernStalkerExpandSeriesSection.streamType;
                        section.loadDefaultContent("fetchEpisodesDetailVolley doctype");
                    } else {
                        // AppAsyncTask 13 parses the response off this method, with label passed
                        // as extra context.
                        AppAsyncTask loadJSONDataTask = new AppAsyncTask(13, section, label);
                        loadJSONDataTask.execute(responseData);
                    }
                } catch (Exception e) {
                    String streamType = ModernStalkerExpandSeriesSection.streamType;
                    section.loadDefaultContent("fetchEpisodesDetailVolley inner catch");
                    e.printStackTrace();
                }
                return;
        }
    }


}
