/*
 * Runs one of two UI actions on the ModernMoviesSection reached through the holder's activity
 * field, chosen by mode. Mode 0 tints the focused option in the options panel white. Any other
 * mode starts playback of the section's streamUrl according to the static streamType, or shows an
 * offline toast. Both paths catch and print exceptions, so a wrong activity type or a null
 * streamType fails without a visible error.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.R;

public final class UiStateRunnable implements Runnable {
    /**
     * Its activity field must be a ModernMoviesSection; any other type causes a ClassCastException
     * that is caught and printed.
     */
    public final PlayerStateHandler activity;
    /**
     * 0 selects focus highlighting; every other value selects playback.
     */
    public final int mode;

    public UiStateRunnable(PlayerStateHandler holder, int i) {
        mode = i;
        activity = holder;
    }

    @Override
    public final void run() {
        ImageView imageView;
        // White, applied to the focused option's label and icon.
        String str = "#FFFFFF";
        switch (mode) {
            case 0:
                try {
                    ModernMoviesSection moviesSection = (ModernMoviesSection) activity.activity;
                    // Highlight the label and icon of the focused option
                    if (moviesSection.optionsPanel.getVisibility() == View.VISIBLE) {
                        if (moviesSection.firstOption.hasFocus()) {
                            moviesSection.firstOptionLabel.setTextColor(Color.parseColor(str));
                            imageView = moviesSection.firstOptionIcon;
                        } else if (moviesSection.secondOption.hasFocus()) {
                            // The second option also has an extra label, so it is tinted fully
                            // here and returns before the shared icon step.
                            moviesSection.secondOptionLabel.setTextColor(Color.parseColor(str));
                            moviesSection.secondOptionIcon.setColorFilter(Color.parseColor(str));
                            moviesSection.secondOptionExtraLabel.setTextColor(Color.parseColor(str));
                            return;
                        } else if (moviesSection.thirdOption.hasFocus()) {
                            moviesSection.thirdOptionLabel.setTextColor(Color.parseColor(str));
                            imageView = moviesSection.thirdOptionIcon;
                        } else if (moviesSection.fourthOption.hasFocus()) {
                            moviesSection.fourthOptionLabel.setTextColor(Color.parseColor(str));
                            imageView = moviesSection.fourthOptionIcon;
                        } else if (moviesSection.fifthOption.hasFocus()) {
                            moviesSection.fifthOptionLabel.setTextColor(Color.parseColor(str));
                            imageView = moviesSection.fifthOptionIcon;
                        } else {
                            // When only the sixth option has focus, or none does, nothing is
                            // recolored.
                            moviesSection.sixthOption.hasFocus();
                            return;
                        }
                        // Shared step that tints the icon chosen for the first, third, fourth or
                        // fifth option.
                        imageView.setColorFilter(Color.parseColor(str));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    String currentType = ModernMoviesSection.streamType;
                    ModernMoviesSection moviesSection = (ModernMoviesSection) activity.activity;
                    // mpegvideo and hlsvideo each pick the matching player for streamUrl, and any
                    // other type shows the offline toast. A null streamType throws and is caught,
                    // so nothing plays.
                    if (currentType.equals("mpegvideo")) {
                        moviesSection.playMpegVideo(moviesSection.streamUrl);
                    } else {
                        String fallbackType = ModernMoviesSection.streamType;
                        moviesSection = (ModernMoviesSection) activity.activity;
                        if (fallbackType.equals("hlsvideo")) {
                            moviesSection.playHlsVideo(moviesSection.streamUrl);
                        } else Toast.makeText(moviesSection, moviesSection.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
