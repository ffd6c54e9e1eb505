package app.core;

import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;

import org.json.JSONObject;

public final class MovieInfoCallback implements ResponseCallback, ErrorListener2 {
    public final int mode;
    public final VlcNewMoviesPlayerActivity activity;

    public MovieInfoCallback(VlcNewMoviesPlayerActivity vlcNewMoviesPlayerActivity, int i) {
        this.mode = i;
        this.activity = vlcNewMoviesPlayerActivity;
    }

    @Override
    public final void onResponse(String s) {
        switch (mode) {
            case 0:
                parseMovieInfo(s);
                break;
            default:
                parseMovieInfo(s);
                break;
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        VlcNewMoviesPlayerActivity activity = this.activity;
        switch (mode) {

            case 1:
                error.printStackTrace();
                activity.fillMissingInfo();
                break;
            default:
                error.printStackTrace();
                break;
        }
    }

    public final void parseMovieInfo(String s) {
        int mode = this.mode;
        VlcNewMoviesPlayerActivity activity = this.activity;
        switch (mode) {
          case 0:
                try {
                    if (s.startsWith("<!doctype") || s.equals("null")) {
                        return;
                    }
                    // XOR-decode the response with the activity's key
                    String decoded;
                    try {
                        String key = activity.responseKey;
                        if (key != null) {
                            char[] keyChars = key.toCharArray();
                            char[] dataChars = s.toCharArray();
                            char[] out = new char[dataChars.length];
                            for (int i = 0; i < dataChars.length; i++) {
                                out[i] = (char) (dataChars[i] ^ keyChars[i % keyChars.length]);
                            }
                            decoded = new String(out);
                        } else {
                            decoded = null;
                        }
                    } catch (Exception e) {
                        decoded = null;
                    }
                    JSONObject object = new JSONObject(decoded);
                    if (object.has("message") && object.getString("message").equalsIgnoreCase("No record found")) {
                        activity.fillMissingInfo();
                        return;
                    }

                    try {
                        com.bumptech.glide.Glide.c(activity).d(activity).o(R.drawable.unnamed).z(activity.logoView);
                        activity.logoView.setVisibility(View.GONE);

                        if (object.has("logo")) {
                            activity.castInfo = object.getString("logo");
                            if (!activity.castInfo.equals(null) && !activity.castInfo.equals("") && !activity.castInfo.equals("null") && !activity.castInfo.isEmpty() && !activity.castInfo.equalsIgnoreCase("N/A")) {
                                new Handler().postDelayed(new UiActionRunnable2(19, this), 2000);
                            } else {
                                activity.castInfo = "";
                            }
                        } else {
                            activity.castInfo = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.castInfo = "";
                    }

                    try {
                        if (object.has("release_date")) {
                            activity.genreInfo = object.getString("release_date");

                            if (activity.genreInfo.isEmpty() || activity.genreInfo == null || activity.genreInfo.equalsIgnoreCase("N/A") || activity.genreInfo.equals("null")) {
                                activity.genreInfo = activity.getResources().getString(R.string.no_information);
                            }
                        } else {
                            activity.genreInfo = activity.getResources().getString(R.string.no_information);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.genreInfo = activity.getResources().getString(R.string.no_information);
                    }

                    try {
                        if (object.has("runtime")) {
                            activity.ratingInfo = object.getString("runtime");

                            if (activity.ratingInfo.isEmpty() || activity.ratingInfo == null || activity.ratingInfo.equalsIgnoreCase("N/A") || activity.ratingInfo.equals("null")) {
                                activity.ratingInfo = activity.getResources().getString(R.string.no_information);
                            }
                        } else {
                            activity.ratingInfo = activity.getResources().getString(R.string.no_information);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.ratingInfo = activity.getResources().getString(R.string.no_information);
                    }

                    try {
                        if (object.has("tagline")) {
                            activity.directorInfo = object.getString("tagline");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (object.has("overview")) {
                            activity.plotInfo = object.getString("overview");

                            if (activity.plotInfo.equals("null") || activity.plotInfo == null || activity.plotInfo.isEmpty()) {
                                activity.fillDescription();
                            }

                        } else {
                            activity.fillDescription();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.fillDescription();
                    }
                } catch (Exception e) {
                    activity.fillMissingInfo();
                    e.printStackTrace();
                }
                break;

            default:
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.has("iso_code")) {
                        activity.languageCode = object.getString("iso_code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

}
