/*
 * Shows movie details in a full-screen dialog, filled either from a VodItem or from separate
 * strings. A showDialog method inflates the TV or phone layout, binds the views with variableInit
 * and then calls the matching toggle. A toggle hides and blanks the overlay when infoLayout is
 * VISIBLE. Otherwise it shows a dark background with eight animated placeholders and posts a
 * deferred task after 600 ms. The static populate methods swap the placeholders for the real text
 * views, format runtime, release year and quality, and post a poster load on the shared handler
 * after 1600 ms. View fields, handler, visible and lastToggleTime are state shared across these
 * calls.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import pl.droidsonroids.gif.GifImageView;

public final class MovieInfoDialog {

    /**
     * View references bound by variableInit; they stay null until it runs, so any toggle or
     * populate call made earlier throws and is only logged by its catch.
     */
    public ImageView logo, qualityIcon, imdbLogo;
    public TextView nameText, categoryText, imdbText, addedTopText, timeTopText, genreTopText, taglineTopText, descriptionText, castText, directorText;
    /**
     * Animated loading placeholders: the toggle's show branch makes all eight visible and the
     * populate methods hide all eight.
     */
    public GifImageView placeholder1, placeholder2, placeholder3, placeholder4, placeholder5, placeholder6, placeholder7, placeholder8;

    public RelativeLayout infoLayout, textAreaLayout;
    public LinearLayout castDirectorLayout;
    public View dot3;
    /**
     * Replaced by a new Dialog on each showDialog call; the previous reference is dropped.
     */
    public Dialog epicDialog;
    /**
     * Set by the showDialog methods and read by the populate methods to size the quality icon:
     * 40x20 when true, 57x31 otherwise.
     */
    public boolean isTVMode;

    /**
     * Records the direction of the last toggle: true after the show branch, false after the hide
     * branch.
     */
    public boolean visible = true;

    /**
     * Created with the looper of the constructing thread; holds the delayed poster loads, and the
     * hide branch of either toggle clears everything queued on it.
     */
    public final Handler handler = new Handler();
    /**
     * Uptime in milliseconds at the last toggle, from SystemClock.uptimeMillis, which does not
     * advance during deep sleep.
     */
    public long lastToggleTime = 0;

    /**
     * Fills the overlay from a VodItem and swaps the placeholders for the text views.
     * Everything runs in one try, so the first exception stops all later steps. For example, a
     * null tagLine throws at the tagline check, and description, cast,
     * director and the poster are then never set. runTime, tagLine, quality, item.genres, item.actors
     * and item.director must be non-null.
     */
    public static void populateFromItem(final Context cntx, MovieInfoDialog view, VodItem item, String releaseDate, String runTime, String tagLine, String description, String logoUrl, String quality, boolean isTVMode) {
        try {
            // The placeholders are hidden first so the real views below can take their place in
            // the layout.
            view.placeholder1.setVisibility(View.GONE);
            view.placeholder2.setVisibility(View.GONE);
            view.placeholder3.setVisibility(View.GONE);
            view.placeholder4.setVisibility(View.GONE);
            view.placeholder5.setVisibility(View.GONE);
            view.placeholder6.setVisibility(View.GONE);
            view.placeholder7.setVisibility(View.GONE);
            view.placeholder8.setVisibility(View.GONE);

            view.textAreaLayout.setVisibility(View.VISIBLE);
            view.nameText.setVisibility(View.VISIBLE);
            view.categoryText.setVisibility(View.VISIBLE);
            view.imdbLogo.setVisibility(View.VISIBLE);
            view.imdbText.setVisibility(View.VISIBLE);
            view.addedTopText.setVisibility(View.VISIBLE);
            view.timeTopText.setVisibility(View.VISIBLE);
            view.genreTopText.setVisibility(View.VISIBLE);
            view.taglineTopText.setVisibility(View.VISIBLE);
            view.descriptionText.setVisibility(View.VISIBLE);
            view.castDirectorLayout.setVisibility(View.VISIBLE);
            view.castText.setVisibility(View.VISIBLE);
            view.directorText.setVisibility(View.VISIBLE);

            view.nameText.setText(item.name);

            // A null category keeps whatever text categoryText already had; only the toggle's hide
            // branch blanks it.
            if (item.category != null) {
                view.categoryText.setText(item.category);
            }

            // Unlike category, a null rating explicitly blanks the text.
            if (item.rating != null) {
                view.imdbText.setText(item.rating);
            } else {
                view.imdbText.setText("");
            }

            // Own try: a null releaseDate or one shorter than four characters throws here and
            // leaves the date text unchanged, and the steps after it still run. For example,
            // "2019-05-01" shows "2019".
            try {
                if (releaseDate.equalsIgnoreCase(cntx.getResources().getString(R.string.no_information))) {
                    view.addedTopText.setText(cntx.getResources().getString(R.string.no_information));
                } else {
                    String releaseYear = releaseDate.substring(0, 4);
                    view.addedTopText.setText(releaseYear);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // runTime is whole minutes as a decimal string: "45" shows "45m", "60" shows "1h 0m",
            // "135" shows "2h 15m". Negative numbers take the first branch. Any other text is
            // shown as it is.
            if (runTime.isEmpty() || runTime.equalsIgnoreCase("N/A") || runTime.equals("null")) {
                // Only lowercase "null" takes this branch; "Null" reaches parseInt, fails, and is
                // shown as the literal text "Null".
                String noInfo = cntx.getResources().getString(R.string.no_information);
                view.timeTopText.setText(noInfo);
            } else {
                try {
                    if (Integer.parseInt(runTime) < 60) {
                        view.timeTopText.setText(runTime + "m");
                    } else {
                        int minutes = Integer.parseInt(runTime) % 60;
                        int hours = Integer.parseInt(runTime) / 60;
                        view.timeTopText.setText(hours + "h " + minutes + "m");
                    }
                } catch (NumberFormatException e) {
                    view.timeTopText.setText(runTime);
                }
            }

            // An empty quality leaves the icon and separator dot at their current visibility,
            // which the hide branch sets to GONE. A non-empty value other than exactly "HD", "UHD"
            // or "SD" (case-sensitive) hides both.
            if (!quality.isEmpty()) {
                view.qualityIcon.setVisibility(View.VISIBLE);
                view.dot3.setVisibility(View.VISIBLE);
                if (quality.equals("HD")) {
                    // The size follows the instance flag set by showDialog, not the isTVMode
                    // parameter, which only goes to PosterLoadTask.
                    if (view.isTVMode) {
                        Glide.with(cntx)
                                .load(R.drawable.hd_icon)
                                .override(40, 20)
                                .into(view.qualityIcon);
                    } else {
                        Glide.with(cntx)
                                .load(R.drawable.hd_icon)
                                .override(57, 31)
                                .into(view.qualityIcon);
                    }
                } else if (quality.equals("UHD")) {
                    if (view.isTVMode) {
                        Glide.with(cntx)
                                .load(R.drawable.uhd_icon)
                                .override(40, 20)
                                .into(view.qualityIcon);
                    } else {
                        Glide.with(cntx)
                                .load(R.drawable.uhd_icon)
                                .override(57, 31)
                                .into(view.qualityIcon);
                    }
                } else if (quality.equals("SD")) {
                    if (view.isTVMode) {
                        Glide.with(cntx)
                                .load(R.drawable.sd_icon)
                                .override(40, 20)
                                .into(view.qualityIcon);
                    } else {
                        Glide.with(cntx)
                                .load(R.drawable.sd_icon)
                                .override(57, 31)
                                .into(view.qualityIcon);
                    }
                } else {
                    view.qualityIcon.setVisibility(View.GONE);
                    view.dot3.setVisibility(View.GONE);
                }
            }

            // Unlike runTime, genres matches "null" ignoring case, so "NULL" also shows the
            // no-information text.
            if (item.genres.equalsIgnoreCase("N/A") || item.genres.equals(null) || item.genres.equalsIgnoreCase("Null") || item.genres.isEmpty()) {
                view.genreTopText.setText(cntx.getResources().getString(R.string.no_information));
            } else {
                view.genreTopText.setText(item.genres);
            }

            // A missing tagline blanks the text instead of showing the no-information string used
            // for the other fields.
            if (tagLine.isEmpty() || tagLine.equalsIgnoreCase("N/A") || tagLine.equals("null")) {
                view.taglineTopText.setText("");
            } else {
                view.taglineTopText.setText(tagLine);
            }

            // description is set as given, with no N/A, "null" or empty check.
            view.descriptionText.setText(description);

            if (item.actors.isEmpty() || item.actors.equalsIgnoreCase("N/A") || item.actors.equals("null")) {
                view.castText.setText(cntx.getResources().getString(R.string.no_information));
            } else {
                view.castText.setText(item.actors);
            }

            if (item.director.isEmpty() || item.director.equalsIgnoreCase("N/A") || item.director.equals("null")) {
                view.directorText.setText(cntx.getResources().getString(R.string.no_information));
            } else {
                view.directorText.setText(item.director);
            }

            // The poster load runs 1600 ms later on the shared handler, so a hide toggle within
            // that window drops it before it runs.
            if (logoUrl != null && !logoUrl.equals("")) {
                view.handler.postDelayed(new PosterLoadTask(view, isTVMode, cntx, logoUrl, 0), 1600);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps and rules as populateFromItem, with name, category, rating, genre, cast and
     * director passed as separate strings. name, category and rating may be null. runTime,
     * tagLine, quality, genre, cast and director must be non-null, or every later step is skipped.
     */
    public static void populateFromFields(final Context cntx, MovieInfoDialog view, String releaseDate, String runTime, String tagLine, String description, String logoUrl, String quality, String name, String category, String rating, String genre, String cast, String director, boolean isTVMode) {
        try {
            view.placeholder1.setVisibility(View.GONE);
            view.placeholder2.setVisibility(View.GONE);
            view.placeholder3.setVisibility(View.GONE);
            view.placeholder4.setVisibility(View.GONE);
            view.placeholder5.setVisibility(View.GONE);
            view.placeholder6.setVisibility(View.GONE);
            view.placeholder7.setVisibility(View.GONE);
            view.placeholder8.setVisibility(View.GONE);

            view.textAreaLayout.setVisibility(View.VISIBLE);
            view.nameText.setVisibility(View.VISIBLE);
            view.categoryText.setVisibility(View.VISIBLE);
            view.imdbLogo.setVisibility(View.VISIBLE);
            view.imdbText.setVisibility(View.VISIBLE);
            view.addedTopText.setVisibility(View.VISIBLE);
            view.timeTopText.setVisibility(View.VISIBLE);
            view.genreTopText.setVisibility(View.VISIBLE);
            view.taglineTopText.setVisibility(View.VISIBLE);
            view.descriptionText.setVisibility(View.VISIBLE);
            view.castDirectorLayout.setVisibility(View.VISIBLE);
            view.castText.setVisibility(View.VISIBLE);
            view.directorText.setVisibility(View.VISIBLE);

            view.nameText.setText(name);

            if (category != null) {
                view.categoryText.setText(category);
            }

            if (rating != null) {
                view.imdbText.setText(rating);
            } else {
                view.imdbText.setText("");
            }

            try {
                if (releaseDate.equalsIgnoreCase(cntx.getResources().getString(R.string.no_information))) {
                    view.addedTopText.setText(cntx.getResources().getString(R.string.no_information));
                } else {
                    String releaseYear = releaseDate.substring(0, 4);
                    view.addedTopText.setText(releaseYear);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (runTime.isEmpty() || runTime.equalsIgnoreCase("N/A") || runTime.equals("null")) {
                String noInfo = cntx.getResources().getString(R.string.no_information);
                view.timeTopText.setText(noInfo);
            } else {
                try {
                    if (Integer.parseInt(runTime) < 60) {
                        view.timeTopText.setText(runTime + "m");
                    } else {
                        int minutes = Integer.parseInt(runTime) % 60;
                        int hours = Integer.parseInt(runTime) / 60;
                        view.timeTopText.setText(hours + "h " + minutes + "m");
                    }
                } catch (NumberFormatException e) {
                    view.timeTopText.setText(runTime);
                }
            }

            if (!quality.isEmpty()) {
                view.qualityIcon.setVisibility(View.VISIBLE);
                view.dot3.setVisibility(View.VISIBLE);
                if (quality.equals("HD")) {
                    if (view.isTVMode) {
                        Glide.with(cntx)
                                .load(R.drawable.hd_icon)
                                .override(40, 20)
                                .into(view.qualityIcon);
                    } else {
                        Glide.with(cntx)
                                .load(R.drawable.hd_icon)
                                .override(57, 31)
                                .into(view.qualityIcon);
                    }
                } else if (quality.equals("UHD")) {
                    if (view.isTVMode) {
                        Glide.with(cntx)
                                .load(R.drawable.uhd_icon)
                                .override(40, 20)
                                .into(view.qualityIcon);
                    } else {
                        Glide.with(cntx)
                                .load(R.drawable.uhd_icon)
                                .override(57, 31)
                                .into(view.qualityIcon);
                    }
                } else if (quality.equals("SD")) {
                    if (view.isTVMode) {
                        Glide.with(cntx)
                                .load(R.drawable.sd_icon)
                                .override(40, 20)
                                .into(view.qualityIcon);
                    } else {
                        Glide.with(cntx)
                                .load(R.drawable.sd_icon)
                                .override(57, 31)
                                .into(view.qualityIcon);
                    }
                } else {
                    view.qualityIcon.setVisibility(View.GONE);
                    view.dot3.setVisibility(View.GONE);
                }
            }

            // As in the item path, "NULL" in any case counts as missing here, while runTime, cast
            // and director only match lowercase "null".
            if (genre.equalsIgnoreCase("N/A") || genre.equals(null) || genre.equalsIgnoreCase("Null") || genre.isEmpty()) {
                view.genreTopText.setText(cntx.getResources().getString(R.string.no_information));
            } else {
                view.genreTopText.setText(genre);
            }

            if (tagLine.isEmpty() || tagLine.equalsIgnoreCase("N/A") || tagLine.equals("null")) {
                view.taglineTopText.setText("");
            } else {
                view.taglineTopText.setText(tagLine);
            }

            view.descriptionText.setText(description);

            if (cast.isEmpty() || cast.equalsIgnoreCase("N/A") || cast.equals("null")) {
                view.castText.setText(cntx.getResources().getString(R.string.no_information));
            } else {
                view.castText.setText(cast);
            }

            if (director.isEmpty() || director.equalsIgnoreCase("N/A") || director.equals("null")) {
                view.directorText.setText(cntx.getResources().getString(R.string.no_information));
            } else {
                view.directorText.setText(director);
            }

            if (logoUrl != null && !logoUrl.equals("")) {
                // Same 1600 ms delay on the shared handler as the item path; only the last
                // PosterLoadTask argument differs, 1 here against 0 there.
                view.handler.postDelayed(new PosterLoadTask(view, isTVMode, cntx, logoUrl, 1), 1600);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before any toggle or populate call. Each id must exist in the inflated layout with
     * the cast type. A missing id leaves its field null, and a wrong view type throws
     * ClassCastException, which is logged and leaves every later field unbound.
     */
    public final void variableInit(View view) {
        try {

            infoLayout = (RelativeLayout) view.findViewById(R.id.infoRL);
            textAreaLayout = (RelativeLayout) view.findViewById(R.id.textAreaInfo);
            castDirectorLayout = (LinearLayout) view.findViewById(R.id.CastDirectorLL);
            placeholder1 = (GifImageView) view.findViewById(R.id.text_placeholder1Info);
            placeholder2 = (GifImageView) view.findViewById(R.id.text_placeholder2Info);
            placeholder3 = (GifImageView) view.findViewById(R.id.text_placeholder3Info);
            placeholder4 = (GifImageView) view.findViewById(R.id.text_placeholder4Info);
            placeholder5 = (GifImageView) view.findViewById(R.id.text_placeholder5Info);
            placeholder6 = (GifImageView) view.findViewById(R.id.text_placeholder6Info);
            placeholder7 = (GifImageView) view.findViewById(R.id.text_placeholder7Info);
            placeholder8 = (GifImageView) view.findViewById(R.id.text_placeholder8Info);
            logo = (ImageView) view.findViewById(R.id.logoInfo);
            nameText = (TextView) view.findViewById(R.id.nameInfo);
            // setSelected(true) lets a TextView scroll its text when the layout gives it marquee
            // ellipsizing; otherwise it has no visible effect.
            nameText.setSelected(true);
            categoryText = (TextView) view.findViewById(R.id.catInfo);
            imdbLogo = (ImageView) view.findViewById(R.id.imdb_logo_info);
            imdbText = (TextView) view.findViewById(R.id.imdInfo);
            addedTopText = (TextView) view.findViewById(R.id.addedtopInfo);
            timeTopText = (TextView) view.findViewById(R.id.timetopInfo);
            dot3 = view.findViewById(R.id.dot3Info);
            qualityIcon = (ImageView) view.findViewById(R.id.qualityIVInfo);
            genreTopText = (TextView) view.findViewById(R.id.genretopInfo);
            taglineTopText = (TextView) view.findViewById(R.id.taglineTopInfo);
            descriptionText = (TextView) view.findViewById(R.id.descriptionInfo);
            castText = (TextView) view.findViewById(R.id.castInfo);
            directorText = (TextView) view.findViewById(R.id.directorInfo);


        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Builds the dialog, binds the views, runs the first toggle, sizes the window and shows it.
     * The layout choice follows AppConfig.isTv, while icon sizing follows the isTVMode argument,
     * so the two can disagree.
     */
    public final void showDialogFromItem(BaseActivity activity, VodItem item, String releaseDate, String runTime, String tagLine, String description, String logoURL, boolean posterLoadRequired, String qualityString, boolean isTVMode) {
        try {
            this.isTVMode = isTVMode;
            epicDialog = new Dialog(activity);
            View dialogView;
            if (AppConfig.isTv) {
                dialogView = LayoutInflater.from(activity).inflate(R.layout.movie_info_dialog_tv, null);
            } else {
                dialogView = LayoutInflater.from(activity).inflate(R.layout.movie_info_dialog, null);
            }
            // Android requires window features to be requested before setContentView, which is why
            // this call comes first.
            epicDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            epicDialog.setContentView(dialogView);
            try {
                // A transparent window background lets the layout's own background show instead of
                // the default dialog frame.
                epicDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            epicDialog.setCancelable(true);
            // Views must be bound before the toggle, which reads infoLayout's visibility to pick
            // its branch.
            variableInit(dialogView);

            // The branch depends on infoLayout's visibility in the inflated layout: if it starts
            // VISIBLE, this first call blanks and hides the overlay instead of loading it.
            toggleInfoFromItem(activity, item, releaseDate, runTime, tagLine, description, logoURL, posterLoadRequired, qualityString);

            try {
                // A factor of 1 makes the window exactly the display size in pixels; for example,
                // a 1080x1920 display gives a 1080x1920 window.
                int width = 1 * activity.getResources().getDisplayMetrics().widthPixels;
                int height = 1 * activity.getResources().getDisplayMetrics().heightPixels;
                epicDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Own try so that a failure to show is logged after all setup has already run.
                epicDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public final void toggleInfoFromItem(final BaseActivity activity, VodItem item, String releaseDate, String runTime, String tagLine, String description, String logoURL, boolean posterLoadRequired, String qualityString) {
        try {
            // Hide branch: blanks every text, resets the logo and hides each section, so the next
            // show starts from an empty overlay.
            if (infoLayout.getVisibility() == View.VISIBLE) {

                visible = false;
                lastToggleTime = SystemClock.uptimeMillis();

// Drop any pending delayed runnables.
                handler.removeCallbacksAndMessages(null);

                placeholder1.setVisibility(View.GONE);
                placeholder2.setVisibility(View.GONE);
                placeholder3.setVisibility(View.GONE);
                placeholder4.setVisibility(View.GONE);
                placeholder5.setVisibility(View.GONE);
                placeholder6.setVisibility(View.GONE);
                placeholder7.setVisibility(View.GONE);
                placeholder8.setVisibility(View.GONE);
                // Loading the bundled drawable through Glide also replaces any poster request
                // still bound to this ImageView.
                Glide.with(activity).load(R.drawable.unnamed).into(logo);
                // The name view is left VISIBLE but blank; the other text views keep their
                // visibility and are only emptied.
                nameText.setVisibility(View.VISIBLE);
                nameText.setText("");
                categoryText.setText("");
                imdbText.setText("");
                addedTopText.setText("");
                timeTopText.setText("");
                genreTopText.setText("");
                taglineTopText.setText("");
                descriptionText.setText("");
                castText.setText("");
                directorText.setText("");

                imdbLogo.setVisibility(View.GONE);
                textAreaLayout.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                qualityIcon.setVisibility(View.GONE);
                dot3.setVisibility(View.GONE);
            } else {
                // Show branch: the real views are hidden behind the placeholders until the
                // deferred task fills them in.
                visible = true;
                lastToggleTime = SystemClock.uptimeMillis();

                // ARGB hex: black with alpha 0xD8, which is 216 of 255, about 85% opaque.
                infoLayout.setBackgroundColor(Color.parseColor("#D8000000")); //Background color
                infoLayout.setVisibility(View.VISIBLE);

                placeholder1.setVisibility(View.VISIBLE);
                placeholder2.setVisibility(View.VISIBLE);
                placeholder3.setVisibility(View.VISIBLE);
                placeholder4.setVisibility(View.VISIBLE);
                placeholder5.setVisibility(View.VISIBLE);
                placeholder6.setVisibility(View.VISIBLE);
                placeholder7.setVisibility(View.VISIBLE);
                placeholder8.setVisibility(View.VISIBLE);

                // The logo is hidden here, and neither populate method makes it visible again.
                logo.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
                categoryText.setVisibility(View.GONE);
                imdbLogo.setVisibility(View.GONE);
                imdbText.setVisibility(View.GONE);
                addedTopText.setVisibility(View.GONE);
                timeTopText.setVisibility(View.GONE);
                genreTopText.setVisibility(View.GONE);
                taglineTopText.setVisibility(View.GONE);
                descriptionText.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                castText.setVisibility(View.GONE);
                directorText.setVisibility(View.GONE);

                // Posted on a new Handler instead of the shared field, so a hide toggle within
                // these 600 ms does not cancel it.
                new Handler().postDelayed(new DeferredRequestTask(activity, this, item, releaseDate, runTime, tagLine, description, logoURL, qualityString, posterLoadRequired), 600);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same construction order as showDialogFromItem, but the movie details arrive as separate
     * strings and go through toggleInfoFromFields.
     */
    public final void showDialogFromFields(BaseActivity activity, String releaseDate, String runTime, String tagLine, String description, String logoURL, boolean posterLoadRequired, String qualityString, String movieName, String category, String rating, String genre, String cast, String director, boolean isTVMode) {
        try {
            this.isTVMode = isTVMode;
            epicDialog = new Dialog(activity);
            View dialogView;
            if (AppConfig.isTv) {
                dialogView = LayoutInflater.from(activity).inflate(R.layout.movie_info_dialog_tv, null);
            } else {
                dialogView = LayoutInflater.from(activity).inflate(R.layout.movie_info_dialog, null);
            }
            epicDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            epicDialog.setContentView(dialogView);
            try {
                epicDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            epicDialog.setCancelable(true);
            variableInit(dialogView);

            // Same first-toggle rule as the item path: infoLayout's visibility in the inflated
            // layout decides whether this loads or hides the overlay.
            toggleInfoFromFields(activity, releaseDate, runTime, tagLine, description, logoURL, posterLoadRequired, qualityString, movieName, category, rating, genre, cast, director);

            try {
                int width = 1 * activity.getResources().getDisplayMetrics().widthPixels;
                int height = 1 * activity.getResources().getDisplayMetrics().heightPixels;
                epicDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                epicDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Same two branches as toggleInfoFromItem; only the deferred task differs, carrying the
     * separate field strings to DelayedFieldsShow.
     */
    public final void toggleInfoFromFields(final BaseActivity activity, String releaseDate, String runTime, String tagLine, String description, String logoURL, boolean posterLoadRequired, String qualityString, String movieName, String category, String rating, String genre, String cast, String director) {
        try {
            if (infoLayout.getVisibility() == View.VISIBLE) {

                visible = false;
                lastToggleTime = SystemClock.uptimeMillis();

// Drop any pending delayed runnables.
                handler.removeCallbacksAndMessages(null);

                placeholder1.setVisibility(View.GONE);
                placeholder2.setVisibility(View.GONE);
                placeholder3.setVisibility(View.GONE);
                placeholder4.setVisibility(View.GONE);
                placeholder5.setVisibility(View.GONE);
                placeholder6.setVisibility(View.GONE);
                placeholder7.setVisibility(View.GONE);
                placeholder8.setVisibility(View.GONE);
                Glide.with(activity).load(R.drawable.unnamed).into(logo);
                nameText.setVisibility(View.VISIBLE);
                nameText.setText("");
                categoryText.setText("");
                imdbText.setText("");
                addedTopText.setText("");
                timeTopText.setText("");
                genreTopText.setText("");
                taglineTopText.setText("");
                descriptionText.setText("");
                castText.setText("");
                directorText.setText("");

                imdbLogo.setVisibility(View.GONE);
                textAreaLayout.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                qualityIcon.setVisibility(View.GONE);
                dot3.setVisibility(View.GONE);
            } else {
                visible = true;
                lastToggleTime = SystemClock.uptimeMillis();

                // Same 85%-opaque black background as the item path.
                infoLayout.setBackgroundColor(Color.parseColor("#D8000000")); //Background color
                infoLayout.setVisibility(View.VISIBLE);

                placeholder1.setVisibility(View.VISIBLE);
                placeholder2.setVisibility(View.VISIBLE);
                placeholder3.setVisibility(View.VISIBLE);
                placeholder4.setVisibility(View.VISIBLE);
                placeholder5.setVisibility(View.VISIBLE);
                placeholder6.setVisibility(View.VISIBLE);
                placeholder7.setVisibility(View.VISIBLE);
                placeholder8.setVisibility(View.VISIBLE);

                logo.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
                categoryText.setVisibility(View.GONE);
                imdbLogo.setVisibility(View.GONE);
                imdbText.setVisibility(View.GONE);
                addedTopText.setVisibility(View.GONE);
                timeTopText.setVisibility(View.GONE);
                genreTopText.setVisibility(View.GONE);
                taglineTopText.setVisibility(View.GONE);
                descriptionText.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                castText.setVisibility(View.GONE);
                directorText.setVisibility(View.GONE);

                // Same 600 ms delay on a new Handler, outside the shared handler that the hide
                // branch clears.
                new Handler().postDelayed(new DelayedFieldsShow(activity, this, releaseDate, runTime, tagLine, description, logoURL, qualityString, movieName, category, rating, genre, cast, director, posterLoadRequired), 600);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
