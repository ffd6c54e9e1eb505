/*
 * Runs deferred UI work for a HomeModernMoviesM3uSection activity, chosen by kind. Kind 0 repaints
 * the focused button in the visible container white, checking the buttons from first to sixth and
 * acting on the first one that has focus. Any other kind plays the section's stream URL with the
 * player that matches the static stream type, or shows a short offline toast. Both branches catch
 * every Exception and only print its stack trace, so no Exception escapes run().
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.R;

public final class ModernHomeRunnable implements Runnable {
    public final int kind;
    public final PlayerStateHandler activity;

    public ModernHomeRunnable(PlayerStateHandler homeModernMoviesM3uSection, int kind) {
        this.kind = kind;
        this.activity = homeModernMoviesM3uSection;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // Nothing is repainted unless the container is VISIBLE, so INVISIBLE and GONE
                    // skip the whole check.
                    if (((HomeModernMoviesM3uSection) this.activity.activity).containerView.getVisibility() == View.VISIBLE) {
                        // Because of the else-if chain, only one button is repainted per run even
                        // if several report focus. The second button also whitens its hint text.
                        if (((HomeModernMoviesM3uSection) this.activity.activity).firstButton.hasFocus()) {
                            ((HomeModernMoviesM3uSection) this.activity.activity).firstLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((HomeModernMoviesM3uSection) this.activity.activity).firstIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (((HomeModernMoviesM3uSection) this.activity.activity).secondButton.hasFocus()) {
                            ((HomeModernMoviesM3uSection) this.activity.activity).secondLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((HomeModernMoviesM3uSection) this.activity.activity).secondIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            ((HomeModernMoviesM3uSection) this.activity.activity).secondHint.setTextColor(Color.parseColor("#FFFFFF"));
                        } else if (((HomeModernMoviesM3uSection) this.activity.activity).thirdButton.hasFocus()) {
                            ((HomeModernMoviesM3uSection) this.activity.activity).thirdLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((HomeModernMoviesM3uSection) this.activity.activity).thirdIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (((HomeModernMoviesM3uSection) this.activity.activity).fourthButton.hasFocus()) {
                            ((HomeModernMoviesM3uSection) this.activity.activity).fourthLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((HomeModernMoviesM3uSection) this.activity.activity).fourthIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (((HomeModernMoviesM3uSection) this.activity.activity).fifthButton.hasFocus()) {
                            ((HomeModernMoviesM3uSection) this.activity.activity).fifthLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((HomeModernMoviesM3uSection) this.activity.activity).fifthIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (((HomeModernMoviesM3uSection) this.activity.activity).sixthButton.hasFocus()) {
                        }
                    }
                    // Reached after any match, including a focused sixth button, which changes no
                    // colours.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // streamType is static and is the receiver of equals, so a null value throws
                    // NullPointerException. The catch below turns that into a printed stack trace
                    // with no toast.
                    if (HomeModernMoviesM3uSection.streamType.equals("mpegvideo")) {
                        ((HomeModernMoviesM3uSection) this.activity.activity).playMpegVideo(((HomeModernMoviesM3uSection) this.activity.activity).streamUrl);
                    } else if (HomeModernMoviesM3uSection.streamType.equals("hlsvideo")) {
                        ((HomeModernMoviesM3uSection) this.activity.activity).playHlsVideo(((HomeModernMoviesM3uSection) this.activity.activity).streamUrl);
                    } else {
                        // Any stream type other than the two recognised values falls through to
                        // the offline message.
                        Toast.makeText((HomeModernMoviesM3uSection) this.activity.activity, ((HomeModernMoviesM3uSection) this.activity.activity).getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
