package app.core;

import android.content.Context;
import android.os.SystemClock;

/**
 * Posted 600 ms after MovieInfoDialog.toggleInfoFromFields shows the placeholders: fills the
 * dialog from the separate values, unless the dialog was toggled again in the meantime.
 */
public final class DelayedFieldsShow implements Runnable {
    public final Context context;
    public final MovieInfoDialog dialog;
    public final String releaseDate, runTime, tagLine, description, logoUrl, quality;
    public final String name, category, rating, genre, cast, director;
    public final boolean posterLoadRequired;

    public DelayedFieldsShow(BaseActivity activity, MovieInfoDialog dialog, String releaseDate, String runTime, String tagLine, String description, String logoUrl, String quality, String name, String category, String rating, String genre, String cast, String director, boolean posterLoadRequired) {
        this.context = activity;
        this.dialog = dialog;
        this.releaseDate = releaseDate;
        this.runTime = runTime;
        this.tagLine = tagLine;
        this.description = description;
        this.logoUrl = logoUrl;
        this.quality = quality;
        this.name = name;
        this.category = category;
        this.rating = rating;
        this.genre = genre;
        this.cast = cast;
        this.director = director;
        this.posterLoadRequired = posterLoadRequired;
    }

    @Override
    public final void run() {
        try {
            // A toggle after this was posted moves lastToggleTime, and the fill is skipped.
            if (SystemClock.uptimeMillis() - dialog.lastToggleTime >= 600) {
                MovieInfoDialog.populateFromFields(context, dialog, releaseDate, runTime, tagLine, description, logoUrl, quality, name, category, rating, genre, cast, director, posterLoadRequired);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
