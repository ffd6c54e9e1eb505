/*
 * Receives the result of a movie request for a movies section and copies the parsed values into
 * that section's fields and views. The mode from the constructor picks the format: mode 0 reads an
 * "info" object and a "movie_data" object, while every other mode XOR-decodes the body with the
 * section's responseKey and reads a flat details object. onResponse hands both kinds to
 * updateFromJson, and onError only calls finishInfoRequest with the request URL. In the non-zero
 * mode the last step either shows the details or starts loading again, depending on the section's
 * request queue.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.R;

import java.util.ArrayList;

import org.json.JSONObject;

public final class MovieInfoCallback4 implements ResponseCallback, ErrorListener2 {
    public final ModernM3uExpandMoviesSection section;

    /**
     * Handed back to the section's finishInfoRequest, both on error and during mode 0 parsing.
     */
    public final String requestUrl;

    /**
     * 0 selects the info/movie_data format; any other value selects the encoded details format.
     */
    public final int mode;

    public MovieInfoCallback4(ModernM3uExpandMoviesSection modernM3uExpandMoviesSection, String url, int mode) {
        this.mode = mode;
        this.section = modernM3uExpandMoviesSection;
        this.requestUrl = url;
    }

    @Override
    public final void onError(LoadException2 volleyError) {
        ModernM3uExpandMoviesSection modernM3uExpandMoviesSection = section;
        // An error only finishes the request; no other section field is touched.
        modernM3uExpandMoviesSection.finishInfoRequest(requestUrl);
        volleyError.printStackTrace();
    }

    @Override
    public final void onResponse(String response) {
        // Both branches call the same method, which switches on mode again itself.
        switch (mode) {
            case 0:
                updateFromJson(response);
                return;
            default:
                updateFromJson(response);
        }

    }

    public final void updateFromJson(String response) {
        int currentMode = mode;
        ModernM3uExpandMoviesSection modernM3uExpandMoviesSection =
                section;
        switch (currentMode) {
            case 0:
                String url = requestUrl;
                try {
                    JSONObject json = new JSONObject(response);
                    try {
                        // A missing "info" object makes getJSONObject throw; the catch below
                        // prints it and parsing goes on with movie_data.
                        JSONObject info = json.getJSONObject("info");
                        // tmdbId is reset to "" when the key is absent, while genre, releaseDate
                        // and overview keep their earlier values when their keys are missing.
                        if (info.has("tmdb_id")) {
                            String tmdbId = info.getString("tmdb_id");
                            modernM3uExpandMoviesSection.tmdbId =
                                    tmdbId;
                        } else {
                            modernM3uExpandMoviesSection.tmdbId =
                                    "";
                        }
                        if (info.has("genre")) {
                            String genre = info.getString("genre");
                            modernM3uExpandMoviesSection.genre =
                                    genre;
                        }
                        if (info.has("releasedate")) {
                            String releaseDate = info.getString("releasedate");
                            modernM3uExpandMoviesSection.releaseDate =
                                    releaseDate;
                        }
                        if (info.has("plot")) {
                            String plot = info.getString("plot");
                            modernM3uExpandMoviesSection.overview =
                                    plot;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs once the info block is done, whether or not that block failed.
                    modernM3uExpandMoviesSection.finishInfoRequest(url);
                    // If movie_data is missing this throws, and the outer catch calls
                    // finishInfoRequest a second time and skips cast, director and duration.
                    JSONObject movieData = json.getJSONObject("movie_data");
                    if (movieData.has("container_extension")) {
                        String extension = movieData.getString("container_extension");
                        modernM3uExpandMoviesSection.containerExtension =
                                extension;
                    } else {
                        modernM3uExpandMoviesSection.containerExtension =
                                "";
                    }
                    try {
                        JSONObject details = json.getJSONObject("info");
                        if (details.has("cast")) {
                            // The text "null" covers a JSON null, which getString returns as that
                            // string; such values and empty ones become the no_information
                            // resource.
                            if (details.getString("cast") != null && !details.getString("cast").equals("null") && !details.getString("cast").isEmpty()) {
                                String cast = details.getString("cast");
                                modernM3uExpandMoviesSection.cast =
                                        cast;
                            }  else {
                                String noInfo = modernM3uExpandMoviesSection.getResources().getString(R.string.no_information);
                                modernM3uExpandMoviesSection.cast =
                                        noInfo;
                            }

                        } else {
                            String noInfo = modernM3uExpandMoviesSection.getResources().getString(R.string.no_information);
                            modernM3uExpandMoviesSection.cast =
                                    noInfo;
                        }

                        if (details.has("director")) {
                            if (details.getString("director") != null && !details.getString("director").equals("null") && !details.getString("director").isEmpty()) {
                                String director = details.getString("director");
                                modernM3uExpandMoviesSection.director =
										director;
                            } else {
								String noInfo = modernM3uExpandMoviesSection.getResources().getString(R.string.no_information);
                                modernM3uExpandMoviesSection.director =
										noInfo;
                            }

                        } else {
							String noInfo = modernM3uExpandMoviesSection.getResources().getString(R.string.no_information);
                            modernM3uExpandMoviesSection.director =
									noInfo;
                        }

                        try {
                            // Duration needs a non-empty, positive duration_secs, or it becomes
                            // "". Seconds are truncated to whole minutes, so 5399 seconds is 89
                            // minutes.
                            if (details.has("duration_secs") && !details.getString("duration_secs").isEmpty() && details.getInt("duration_secs") > 0) {
                                int minutes = (details.getInt("duration_secs")) / 60;
                                // 2700 seconds gives 45 and the text "45 min."; 5400 gives 90,
                                // stored as durationHours 1 and durationMinutes 30 with the text
                                // "1h 30min.". Under an hour those two fields keep their old
                                // values.
                                if (minutes < 60) {
                                    String str = (minutes + " min.");
                                    modernM3uExpandMoviesSection.duration = (str);
                                } else {
                                    int remainder = minutes % 60;
                                    modernM3uExpandMoviesSection.durationMinutes =
											remainder;
                                    int hours = minutes / 60;
                                    modernM3uExpandMoviesSection.durationHours =
											hours;
                                    String str2 = (hours + "h " + modernM3uExpandMoviesSection.durationMinutes + "min.");
                                    modernM3uExpandMoviesSection.duration = (str2);
                                }
                            } else {
								String empty = "";
								modernM3uExpandMoviesSection.duration =
										empty;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON, or one without movie_data, still finishes the
                    // request here.
                    modernM3uExpandMoviesSection.finishInfoRequest(url);
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // Bodies starting with "<!doctype" (case-sensitive) or equal to "null" end the
                    // method with no change to the section and no call to onDetailsUnavailable.
                    if (!response.startsWith("<!doctype") && !response.equals("null")) {
                        // The response is XOR-encoded with the key held in responseKey
                        String decrypted;
                        try {
                            String encMpdToken = modernM3uExpandMoviesSection.responseKey;
                            if (encMpdToken != null) {
                                char[] encMpdTokenChar = encMpdToken.toCharArray();
                                char[] encMpdUrlChar = response.toCharArray();
                                char[] finResponseChar = new char[encMpdUrlChar.length];
                                // Each character is XORed with the key character at i modulo the
                                // key length, so with a three-character key position 4 uses key
                                // character 1; the result is as long as the response.
                                for (int i = 0; i < encMpdUrlChar.length; i++) {
                                    finResponseChar[i] = (char) (encMpdUrlChar[i] ^ encMpdTokenChar[i % encMpdTokenChar.length]);
                                }
                                decrypted = new String(finResponseChar);
                            } else {
                                decrypted = null;
                            }
                        } catch (Exception e) {
                            // A null responseKey or any decoding failure leaves decrypted null;
                            // the parse below then fails and the outer catch calls
                            // onDetailsUnavailable.
                            decrypted = null;
                        }

                        JSONObject json = new JSONObject(decrypted);
                        if (json.has("message")) {
                            // Only the message "No record found", ignoring case, ends processing
                            // early; any other message falls through to normal parsing.
                            if (json.getString("message").equalsIgnoreCase("No record found")) {
                                modernM3uExpandMoviesSection.onDetailsUnavailable();
                                return;
                            }
                        }
                        try {
                            if (json.has("logo")) {
                                String logo = json.getString("logo");
                                modernM3uExpandMoviesSection.logoUrl =
										logo;
                                // Empty, "null" or "N/A" logos are cleared and the logo view
                                // hidden; any other value is left for IndexedRunnable 6, posted on
                                // the section's handler to run after 2000 ms with this callback.
                                if (logo.equals(null) || modernM3uExpandMoviesSection.logoUrl.equals("") || modernM3uExpandMoviesSection.logoUrl.equals("null") || modernM3uExpandMoviesSection.logoUrl.isEmpty() || modernM3uExpandMoviesSection.logoUrl.equalsIgnoreCase("N/A")) {
									String empty = "";
									modernM3uExpandMoviesSection.logoUrl =
											empty;
                                    modernM3uExpandMoviesSection.logoView.setVisibility(View.GONE);
                                } else {
									IndexedRunnable runnable = new IndexedRunnable(6, this);
                                    modernM3uExpandMoviesSection.handler.postDelayed(runnable, 2000L);
								}
                            } else {
								String empty = "";
								modernM3uExpandMoviesSection.logoUrl =
										empty;
                                modernM3uExpandMoviesSection.logoView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while handling the logo also clears it and hides the
                            // view.
                            String empty = "";
                            modernM3uExpandMoviesSection.logoUrl =
									empty;
                            modernM3uExpandMoviesSection.logoView.setVisibility(View.GONE);
                        }
                        try {
                            if (json.has("backdrop_path")) {
                                String backdropPath = json.getString("backdrop_path");
                                modernM3uExpandMoviesSection.backdropPath =
										backdropPath;
                                // The path is stored first because loadBackdrop receives only the
                                // section.
                                ModernM3uExpandMoviesSection.loadBackdrop(modernM3uExpandMoviesSection);
                            } else {
								// Without a backdrop_path, or on any error, Glide loads the
								// try_back drawable center-cropped into backdropView.
								com.bumptech.glide.Glide.getRetriever(modernM3uExpandMoviesSection).get(modernM3uExpandMoviesSection).load(R.drawable.try_back).centerCrop().into(modernM3uExpandMoviesSection.backdropView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
							com.bumptech.glide.Glide.getRetriever(modernM3uExpandMoviesSection).get(modernM3uExpandMoviesSection).load(R.drawable.try_back).centerCrop().into(modernM3uExpandMoviesSection.backdropView);
						}
                        try {
                            if (json.has("tmdb_id")) {
                                String tmdbId = json.getString("tmdb_id");
                                modernM3uExpandMoviesSection.tmdbId =
										tmdbId;
                            } else {
								String empty = "";
								modernM3uExpandMoviesSection.tmdbId =
										empty;
							}

                            if (json.has("media_type")) {
                                String mediaType = json.getString("media_type");
                                modernM3uExpandMoviesSection.mediaType =
										mediaType;
                            } else {
								// mediaType falls back to "movie" and tmdbId to "" when the keys
								// are absent or reading them fails.
								String defaultType = "movie";
								modernM3uExpandMoviesSection.mediaType =
										defaultType;
							}

                        } catch (Exception e) {
                            e.printStackTrace();
							String empty = "";
							modernM3uExpandMoviesSection.tmdbId =
									empty;
							String defaultType = "movie";
							modernM3uExpandMoviesSection.mediaType =
									defaultType;
						}

                        try {
                            // runtime is a minute count in text; it is stored in duration and also
                            // shown in durationText.
                            if (json.has("runtime")) {
                                String runtime = json.getString("runtime");
                                modernM3uExpandMoviesSection.duration =
										runtime;
                                if (!runtime.isEmpty() && !modernM3uExpandMoviesSection.duration.equalsIgnoreCase("N/A") && !modernM3uExpandMoviesSection.duration.equals("null") && !modernM3uExpandMoviesSection.duration.equals(null)) {
                                    try {
                                        int minutes = Integer.parseInt(modernM3uExpandMoviesSection.duration);
                                        // 45 shows as "45m"; 135 shows as "2h 15m", from 135 / 60
                                        // = 2 and 135 % 60 = 15.
                                        if (minutes < 60) {
											String suffix = "m";
											TextView durationView = modernM3uExpandMoviesSection.durationText;
											String text = modernM3uExpandMoviesSection.duration + suffix;
											durationView.setText(text);
										} else {
											int remainder = Integer.parseInt(modernM3uExpandMoviesSection.duration) % 60;
											int hours = Integer.parseInt(modernM3uExpandMoviesSection.duration) / 60;
											String minuteSuffix = "m";
											modernM3uExpandMoviesSection.durationText.setText(hours + "h " + remainder + minuteSuffix);
										}
                                    } catch (Exception e) {
                                        // A runtime parseInt cannot read, such as "120 min", falls
                                        // back to no_information in both the field and the view.
                                        e.printStackTrace();
										String noInfo = modernM3uExpandMoviesSection.getResources().getString(
												R.string.no_information);
										modernM3uExpandMoviesSection.duration =
												noInfo;
                                        modernM3uExpandMoviesSection.durationText.setText(noInfo);
                                    }
                                } else {
									String noInfo = modernM3uExpandMoviesSection.getResources().getString(
											R.string.no_information);
									modernM3uExpandMoviesSection.duration =
											noInfo;
                                    modernM3uExpandMoviesSection.durationText.setText(noInfo);
                                }

                            } else {
								String noInfo = modernM3uExpandMoviesSection.getResources().getString(
										R.string.no_information);
								modernM3uExpandMoviesSection.duration =
										noInfo;
                                modernM3uExpandMoviesSection.durationText.setText(noInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
							String noInfo = modernM3uExpandMoviesSection.getResources().getString(
									R.string.no_information);
							modernM3uExpandMoviesSection.duration =
									noInfo;
                            modernM3uExpandMoviesSection.durationText.setText(noInfo);
                        }
                        try {
                            if (json.has("release_date")) {
                                String releaseDate = json.getString("release_date");
                                modernM3uExpandMoviesSection.releaseDate =
										releaseDate;
                                if (!releaseDate.isEmpty() && !modernM3uExpandMoviesSection.releaseDate.equalsIgnoreCase("N/A") && !modernM3uExpandMoviesSection.releaseDate.equals("null") && !modernM3uExpandMoviesSection.releaseDate.equals(null)) {
                                    TextView yearView = modernM3uExpandMoviesSection.yearText;
                                    // The first four characters are taken as the year, so
                                    // "2019-05-03" shows "2019"; a value shorter than four
                                    // characters throws and the catch below shows no_information.
                                    String year = modernM3uExpandMoviesSection.releaseDate.substring(0, 4);
                                    yearView.setText(year);
                                } else {
									String noInfo = modernM3uExpandMoviesSection.getResources().getString(
											R.string.no_information);
									modernM3uExpandMoviesSection.releaseDate =
											noInfo;
                                    modernM3uExpandMoviesSection.yearText.setText(noInfo);
                                }

                            } else {
								String noInfo = modernM3uExpandMoviesSection.getResources().getString(
										R.string.no_information);
								modernM3uExpandMoviesSection.releaseDate =
										noInfo;
                                modernM3uExpandMoviesSection.yearText.setText(noInfo);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
							String noInfo = modernM3uExpandMoviesSection.getResources().getString(
									R.string.no_information);
							modernM3uExpandMoviesSection.releaseDate =
									noInfo;
                            modernM3uExpandMoviesSection.yearText.setText(noInfo);
                        }
                        try {
                            if (json.has("tagline")) {
                                String tagline = json.getString("tagline");
                                modernM3uExpandMoviesSection.tagline =
										tagline;
                                // An unusable tagline clears the text rather than showing
                                // no_information, unlike runtime and release date.
                                if (tagline != null && !tagline.isEmpty() && !modernM3uExpandMoviesSection.tagline.equalsIgnoreCase("N/A") && !modernM3uExpandMoviesSection.tagline.equals("null")) {
                                    modernM3uExpandMoviesSection.taglineText.setText(modernM3uExpandMoviesSection.tagline);
                                } else {
									String empty = "";
                                    modernM3uExpandMoviesSection.taglineText.setText(empty);
                                }
                            } else {
                                modernM3uExpandMoviesSection.taglineText.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            modernM3uExpandMoviesSection.taglineText.setText("");
                        }
                        try {
                            if (json.has("overview")) {
                                String overview = json.getString("overview");
                                modernM3uExpandMoviesSection.overview =
										overview;
                                // When the key is present its value replaces any overview stored
                                // earlier; unusable values become no_information.
                                if (overview == null || overview.equals("null") || modernM3uExpandMoviesSection.overview.isEmpty() || modernM3uExpandMoviesSection.overview.equalsIgnoreCase("n/a")) {
									String noInfo = modernM3uExpandMoviesSection.getResources().getString(
											R.string.no_information);
									modernM3uExpandMoviesSection.overview =
											noInfo;
                                }
                            } else {
                                // Without the key, an overview stored earlier, such as the plot
                                // from mode 0, is kept unless it is null, empty, "null" or "n/a".
                                String currentOverview = modernM3uExpandMoviesSection.overview;
                                if (currentOverview == null || currentOverview.equals("null") || modernM3uExpandMoviesSection.overview.isEmpty() || modernM3uExpandMoviesSection.overview.equalsIgnoreCase("n/a")) {
									String noInfo = modernM3uExpandMoviesSection.getResources().getString(
											R.string.no_information);
									modernM3uExpandMoviesSection.overview =
											noInfo;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ArrayList<String> queue = modernM3uExpandMoviesSection.requestQueue;
                        try {
                            // With two or more queued entries the backdrop is reset to the
                            // placeholder, detailsLoaded is cleared, and the last entry is
                            // compared with the current movie's streamId: a mismatch calls
                            // loadDetails("repeat"), a match shows the details, and the queue is
                            // then emptied. With zero or one entry the details are shown and the
                            // queue is left as it is.
                            if (!queue.isEmpty() && queue != null && queue.size() > 1) {
                                try {
                                    com.bumptech.glide.Glide.getRetriever(modernM3uExpandMoviesSection).get(modernM3uExpandMoviesSection).load(R.drawable.try_back).centerCrop().into(modernM3uExpandMoviesSection.backdropView);
                                    modernM3uExpandMoviesSection.detailsLoaded =
										false;
                                    String lastRequest = queue.get(queue.size() - 1);
                                    String currentId = modernM3uExpandMoviesSection.currentMovie.streamId;
                                    if (!lastRequest.equals(currentId)) {
                                        modernM3uExpandMoviesSection.loadDetails("repeat");
                                    } else {
                                        ModernM3uExpandMoviesSection.showDetails(modernM3uExpandMoviesSection);
                                    }
                                    queue.clear();
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            ModernM3uExpandMoviesSection.showDetails(modernM3uExpandMoviesSection);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    // Any failure not caught above, including a body that cannot be decoded or
                    // parsed, ends in onDetailsUnavailable.
                    ModernM3uExpandMoviesSection currentSection = section;
                    String tag = ModernM3uExpandMoviesSection.TAG;
                    currentSection.onDetailsUnavailable();
                    e.printStackTrace();
                    return;
                }
        }
	}
}
