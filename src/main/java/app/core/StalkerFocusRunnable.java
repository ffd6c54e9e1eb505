/*
 * Runnable that acts on the ModernStalkerExpandMoviesSection held in a PlayerStateHandler's
 * activity field, with the branch picked by mode. Mode 0 turns white the label and icon of
 * whichever menu item has focus while the menu layout is visible. Any other mode plays streamUrl
 * by the static streamType, through the MPEG or HLS method, or shows an offline toast for any
 * other type. Each branch catches and prints any exception, so a failure stops that branch at the
 * point it was thrown.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.R;

public final class StalkerFocusRunnable implements Runnable {
    /**
     * Supplies the activity; every use casts it to ModernStalkerExpandMoviesSection, so an
     * activity of another type throws ClassCastException, which the surrounding catch prints.
     */
    public final PlayerStateHandler owner;
    /**
     * 0 selects focus highlighting; every other value, such as 1 or -1, falls to default whatever
     * the label order in the switch.
     */
    public final int mode;

    public StalkerFocusRunnable(PlayerStateHandler sectionRepository, int i) {
        this.mode = i;
        this.owner = sectionRepository;
    }

    @Override
    public final void run() {
        int i = this.mode;
        PlayerStateHandler sectionRepository = this.owner;
        switch (i) {
            default:
                try {
                    // streamType is static and is the receiver of equals, so a null value throws
                    // NullPointerException and ends in the catch with no toast. For example,
                    // "hlsvideo" calls playHlsStream with the activity's streamUrl.
                    if (ModernStalkerExpandMoviesSection.streamType.equals("mpegvideo")) {
                        ((ModernStalkerExpandMoviesSection) sectionRepository.activity).playMpegStream(((ModernStalkerExpandMoviesSection) sectionRepository.activity).streamUrl);
                    } else if (ModernStalkerExpandMoviesSection.streamType.equals("hlsvideo")) {
                        ((ModernStalkerExpandMoviesSection) sectionRepository.activity).playHlsStream(((ModernStalkerExpandMoviesSection) sectionRepository.activity).streamUrl);
                    } else {
                        // Any type other than the two handled, including an empty string, shows
                        // the offline message for Toast.LENGTH_SHORT.
                        Toast.makeText((ModernStalkerExpandMoviesSection) sectionRepository.activity, ((ModernStalkerExpandMoviesSection) sectionRepository.activity).getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 0:
                try {
                    // Nothing changes while the menu layout is hidden.
                    if (((ModernStalkerExpandMoviesSection) sectionRepository.activity).menuLayout.getVisibility() == View.VISIBLE) {
                        // Items are checked in this order and only the first focused one is
                        // recoloured; the others are not reset here. A focused favouriteItem also
                        // turns favouriteText white.
                        if (((ModernStalkerExpandMoviesSection) sectionRepository.activity).playItem.hasFocus()) {
                            ((ModernStalkerExpandMoviesSection) sectionRepository.activity).playLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((ModernStalkerExpandMoviesSection) sectionRepository.activity).playIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (((ModernStalkerExpandMoviesSection) sectionRepository.activity).favouriteItem.hasFocus()) {
                            ((ModernStalkerExpandMoviesSection) sectionRepository.activity).favouriteLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((ModernStalkerExpandMoviesSection) sectionRepository.activity).favouriteIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            ((ModernStalkerExpandMoviesSection) sectionRepository.activity).favouriteText.setTextColor(Color.parseColor("#FFFFFF"));
                        } else if (((ModernStalkerExpandMoviesSection) sectionRepository.activity).trailerItem.hasFocus()) {
                            ((ModernStalkerExpandMoviesSection) sectionRepository.activity).trailerLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((ModernStalkerExpandMoviesSection) sectionRepository.activity).trailerIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (((ModernStalkerExpandMoviesSection) sectionRepository.activity).resumeItem.hasFocus()) {
                            ((ModernStalkerExpandMoviesSection) sectionRepository.activity).resumeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((ModernStalkerExpandMoviesSection) sectionRepository.activity).resumeIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (((ModernStalkerExpandMoviesSection) sectionRepository.activity).infoItem.hasFocus()) {
                            ((ModernStalkerExpandMoviesSection) sectionRepository.activity).infoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((ModernStalkerExpandMoviesSection) sectionRepository.activity).infoIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else {
                            ((ModernStalkerExpandMoviesSection) sectionRepository.activity).castItem.hasFocus();
                        }
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
