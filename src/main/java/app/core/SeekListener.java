/*
 * Moves playback to the position a scrub bar reports and refreshes the screen's two time labels.
 * Each listener holds one host screen and an integer kind. onProgressChanged branches on kind,
 * casts the host to the matching screen class and seeks that screen's player. It then reads the
 * duration and position back from the player and writes them into the screen's labels through
 * CommonHelpers. The seek start and end callbacks do nothing, so every seek happens during
 * progress changes, and a host whose class does not match its kind fails only with a
 * ClassCastException at the first progress event.
 */
package app.core;

import android.widget.TextView;

import com.jalvorio.modernz.CatchupNewPlayerActivity;
import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.ExoNewMoviesPlayerActivity;
import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.NsM3u.M3uExoMoviePlayerActivity;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

/**
 * Both fields are final and are set only in the constructor, so an instance stays tied to one host
 * and one kind for its whole life. Kinds 0 through 19 each select a host class in
 * onProgressChanged. Any other value, negatives included, goes to seekPlayer.
 */
public final class SeekListener implements ScrubBarListener {
    // Selects which screen type the target is cast to.
    public final int kind;
    /**
     * Declared as HostActivity but cast to a concrete screen class chosen by kind before every
     * use, so the object passed in must be an instance of that class; for example, kind 12
     * requires a ModernMoviesSection and kind 0 a CatchupNewPlayerActivity.
     */
    public final HostActivity target;

    /**
     * Stores host and kind without checking that they agree, so a wrong pairing is not caught here
     * and only shows up when onProgressChanged runs its cast.
     */
    public SeekListener(HostActivity host, int kind) {
        this.kind = kind;
        this.target = host;
    }

    /**
     * Does nothing; the seek is issued from onProgressChanged on each position change rather than
     * at the start of a drag.
     */
    @Override
    public final void onSeekStart(long newPosition) {
    }

    /**
     * Also does nothing, so the last onProgressChanged call, not this one, decides where playback
     * ends up.
     */
    @Override
    public final void onSeekEnd(long newPosition) {
    }

    /**
     * Seeks the host's player to newPosition, then refreshes the current-time and remaining-time
     * labels from what the player reports back. The chain tests kinds 5 to 19, then 3, 2, 1 and 4,
     * sends every other non-zero kind to seekPlayer, and leaves kind 0 for the final else. Section
     * kinds 5 to 16 try two players in turn, while activity kinds use a single player field. Each
     * branch seeks at most one player per call.
     */
    @Override
    public final void onProgressChanged(ScrubBar scrubBar, long newPosition, boolean serviceInitiated) {
        int i = this.kind;
        // Kind 5 casts to HomeModernMoviesM3uSection. The same two-player shape repeats through
        // kind 16: the section's ScreenPlayer is tried first, and its VideoPlayer is used only
        // when the ScreenPlayer is null. If both are null, the call changes neither playback nor
        // labels.
        if (i == 5) {
            HomeModernMoviesM3uSection section = (HomeModernMoviesM3uSection) this.target;
            // The ScreenPlayer path is preferred, and its return at the end keeps the VideoPlayer
            // below from also seeking in the same call.
            ScreenPlayer playbackControl = section.playbackControl;
            if (playbackControl != null) {
                // Sends command code 5 with the full long position, so no int narrowing happens on
                // this path.
                playbackControl.sendCommand(5, newPosition);
                // Duration and position are read after the seek, so the labels show what the
                // player reports, which need not equal newPosition.
                long timeMs = section.playbackControl.getDuration();
                long pos = section.playbackControl.getCurrentPosition();
                // If the reported position runs past the duration, the current-time label is
                // clamped to the duration. Example: a duration of 60000 with a position of 61500
                // puts 60000 in currentTimeView; a position of 30000 would show 30000 instead.
                if (pos > timeMs) {
                    CommonHelpers.showFormattedTime(section.timeFormatter, timeMs, section.currentTimeView);
                    // The remaining-time label still gets the raw position, not the clamped one,
                    // together with a new builder that already holds a minus sign. A fresh
                    // StringBuilder is created on each call, so text from earlier updates is never
                    // in it.
                    CommonHelpers.showElapsedTime(timeMs, pos, section.timeFormatter, new StringBuilder("-"), section.remainingTimeView);
                    return;
                }
                // Normal case: the position lies within the duration, so both labels use it
                // unchanged.
                CommonHelpers.showFormattedTime(section.timeFormatter, pos, section.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs, pos, section.timeFormatter, new StringBuilder("-"), section.remainingTimeView);
                return;
            }
            // Fallback player, reached only when playbackControl is null.
            VideoPlayer videoPlayer = section.videoPlayer;
            if (videoPlayer != null) {
                // Narrows the long position to int, so values above 2,147,483,647 wrap to
                // negatives; for example, 2,147,483,648 becomes -2,147,483,648.
                videoPlayer.seekTo((int) newPosition);
                // Uses the same read-back and clamp as the ScreenPlayer path, but on this
                // VideoPlayer's own duration and position.
                long timeMs2 = videoPlayer.getDuration();
                long pos2 = videoPlayer.getCurrentPosition();
                if (pos2 > timeMs2) {
                    CommonHelpers.showFormattedTime(section.timeFormatter, timeMs2, section.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs2, pos2, section.timeFormatter, new StringBuilder("-"), section.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section.timeFormatter, pos2, section.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs2, pos2, section.timeFormatter, new StringBuilder("-"), section.remainingTimeView);
            }
        } else if (i == 6) {
            // Kind 6 casts to HomeModernMoviesSection. Its fallback VideoPlayer lives in the field
            // sectionPlayer, not videoPlayer.
            HomeModernMoviesSection section2 = (HomeModernMoviesSection) this.target;
            ScreenPlayer playbackControl2 = section2.playbackControl;
            if (playbackControl2 != null) {
                playbackControl2.sendCommand(5, newPosition);
                long timeMs3 = section2.playbackControl.getDuration();
                long pos3 = section2.playbackControl.getCurrentPosition();
                if (pos3 > timeMs3) {
                    CommonHelpers.showFormattedTime(section2.timeFormatter, timeMs3, section2.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs3, pos3, section2.timeFormatter, new StringBuilder("-"), section2.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section2.timeFormatter, pos3, section2.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs3, pos3, section2.timeFormatter, new StringBuilder("-"), section2.remainingTimeView);
                return;
            }
            // Reached only when playbackControl is null; narrows newPosition to int like the kind
            // 5 fallback.
            VideoPlayer videoPlayer2 = section2.sectionPlayer;
            if (videoPlayer2 != null) {
                videoPlayer2.seekTo((int) newPosition);
                long timeMs4 = videoPlayer2.getDuration();
                long pos4 = videoPlayer2.getCurrentPosition();
                if (pos4 > timeMs4) {
                    CommonHelpers.showFormattedTime(section2.timeFormatter, timeMs4, section2.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs4, pos4, section2.timeFormatter, new StringBuilder("-"), section2.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section2.timeFormatter, pos4, section2.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs4, pos4, section2.timeFormatter, new StringBuilder("-"), section2.remainingTimeView);
            }
        } else if (i == 7) {
            // Kind 7 casts to HomeModernSeriesM3uSection, whose ScreenPlayer is held in
            // playbackMedia.
            HomeModernSeriesM3uSection section3 = (HomeModernSeriesM3uSection) this.target;
            // The null check and the later duration and position reads all go through
            // playbackMedia, so all three must change together if that field is renamed or
            // replaced.
            ScreenPlayer playbackControl3 = section3.playbackMedia;
            if (playbackControl3 != null) {
                playbackControl3.sendCommand(5, newPosition);
                long timeMs5 = section3.playbackMedia.getDuration();
                long pos5 = section3.playbackMedia.getCurrentPosition();
                if (pos5 > timeMs5) {
                    CommonHelpers.showFormattedTime(section3.timeFormatter, timeMs5, section3.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs5, pos5, section3.timeFormatter, new StringBuilder("-"), section3.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section3.timeFormatter, pos5, section3.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs5, pos5, section3.timeFormatter, new StringBuilder("-"), section3.remainingTimeView);
                return;
            }
            // Fallback used only when playbackMedia is null; the position is narrowed to int
            // before seeking.
            VideoPlayer videoPlayer3 = section3.videoPlayer;
            if (videoPlayer3 != null) {
                videoPlayer3.seekTo((int) newPosition);
                long timeMs6 = videoPlayer3.getDuration();
                long pos6 = videoPlayer3.getCurrentPosition();
                if (pos6 > timeMs6) {
                    CommonHelpers.showFormattedTime(section3.timeFormatter, timeMs6, section3.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs6, pos6, section3.timeFormatter, new StringBuilder("-"), section3.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section3.timeFormatter, pos6, section3.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs6, pos6, section3.timeFormatter, new StringBuilder("-"), section3.remainingTimeView);
            }
        } else if (i == 8) {
            // Kind 8 casts to HomeModernSeriesSection, which uses the playbackControl and
            // videoPlayer fields like kind 5.
            HomeModernSeriesSection section4 = (HomeModernSeriesSection) this.target;
            ScreenPlayer playbackControl4 = section4.playbackControl;
            if (playbackControl4 != null) {
                playbackControl4.sendCommand(5, newPosition);
                long timeMs7 = section4.playbackControl.getDuration();
                long pos7 = section4.playbackControl.getCurrentPosition();
                if (pos7 > timeMs7) {
                    CommonHelpers.showFormattedTime(section4.timeFormatter, timeMs7, section4.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs7, pos7, section4.timeFormatter, new StringBuilder("-"), section4.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section4.timeFormatter, pos7, section4.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs7, pos7, section4.timeFormatter, new StringBuilder("-"), section4.remainingTimeView);
                return;
            }
            // Fallback used only when playbackControl is null.
            VideoPlayer videoPlayer4 = section4.videoPlayer;
            if (videoPlayer4 != null) {
                videoPlayer4.seekTo((int) newPosition);
                long timeMs8 = videoPlayer4.getDuration();
                long pos8 = videoPlayer4.getCurrentPosition();
                if (pos8 > timeMs8) {
                    CommonHelpers.showFormattedTime(section4.timeFormatter, timeMs8, section4.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs8, pos8, section4.timeFormatter, new StringBuilder("-"), section4.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section4.timeFormatter, pos8, section4.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs8, pos8, section4.timeFormatter, new StringBuilder("-"), section4.remainingTimeView);
            }
        } else if (i == 9) {
            // Kind 9 casts to ModernM3uExpandMoviesSection, using the same field names and clamp
            // as kind 5.
            ModernM3uExpandMoviesSection section5 = (ModernM3uExpandMoviesSection) this.target;
            ScreenPlayer playbackControl5 = section5.playbackControl;
            if (playbackControl5 != null) {
                playbackControl5.sendCommand(5, newPosition);
                long timeMs9 = section5.playbackControl.getDuration();
                long pos9 = section5.playbackControl.getCurrentPosition();
                if (pos9 > timeMs9) {
                    CommonHelpers.showFormattedTime(section5.timeFormatter, timeMs9, section5.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs9, pos9, section5.timeFormatter, new StringBuilder("-"), section5.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section5.timeFormatter, pos9, section5.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs9, pos9, section5.timeFormatter, new StringBuilder("-"), section5.remainingTimeView);
                return;
            }
            // Fallback used only when playbackControl is null; positions above int range wrap here
            // too.
            VideoPlayer videoPlayer5 = section5.videoPlayer;
            if (videoPlayer5 != null) {
                videoPlayer5.seekTo((int) newPosition);
                long timeMs10 = videoPlayer5.getDuration();
                long pos10 = videoPlayer5.getCurrentPosition();
                if (pos10 > timeMs10) {
                    CommonHelpers.showFormattedTime(section5.timeFormatter, timeMs10, section5.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs10, pos10, section5.timeFormatter, new StringBuilder("-"), section5.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section5.timeFormatter, pos10, section5.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs10, pos10, section5.timeFormatter, new StringBuilder("-"), section5.remainingTimeView);
            }
        } else if (i == 10) {
            // Kind 10 casts to ModernM3uExpandSeriesSection, with the same field layout as kind 9.
            ModernM3uExpandSeriesSection section6 = (ModernM3uExpandSeriesSection) this.target;
            ScreenPlayer playbackControl6 = section6.playbackControl;
            if (playbackControl6 != null) {
                playbackControl6.sendCommand(5, newPosition);
                long timeMs11 = section6.playbackControl.getDuration();
                long pos11 = section6.playbackControl.getCurrentPosition();
                if (pos11 > timeMs11) {
                    CommonHelpers.showFormattedTime(section6.timeFormatter, timeMs11, section6.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs11, pos11, section6.timeFormatter, new StringBuilder("-"), section6.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section6.timeFormatter, pos11, section6.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs11, pos11, section6.timeFormatter, new StringBuilder("-"), section6.remainingTimeView);
                return;
            }
            // Fallback used only when playbackControl is null.
            VideoPlayer videoPlayer6 = section6.videoPlayer;
            if (videoPlayer6 != null) {
                videoPlayer6.seekTo((int) newPosition);
                long timeMs12 = videoPlayer6.getDuration();
                long pos12 = videoPlayer6.getCurrentPosition();
                if (pos12 > timeMs12) {
                    CommonHelpers.showFormattedTime(section6.timeFormatter, timeMs12, section6.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs12, pos12, section6.timeFormatter, new StringBuilder("-"), section6.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section6.timeFormatter, pos12, section6.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs12, pos12, section6.timeFormatter, new StringBuilder("-"), section6.remainingTimeView);
            }
        } else if (i == 11) {
            // Kind 11 casts to ModernMoviesM3uSection.
            ModernMoviesM3uSection section7 = (ModernMoviesM3uSection) this.target;
            ScreenPlayer playbackControl7 = section7.playbackControl;
            if (playbackControl7 != null) {
                playbackControl7.sendCommand(5, newPosition);
                long timeMs13 = section7.playbackControl.getDuration();
                long pos13 = section7.playbackControl.getCurrentPosition();
                if (pos13 > timeMs13) {
                    CommonHelpers.showFormattedTime(section7.timeFormatter, timeMs13, section7.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs13, pos13, section7.timeFormatter, new StringBuilder("-"), section7.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section7.timeFormatter, pos13, section7.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs13, pos13, section7.timeFormatter, new StringBuilder("-"), section7.remainingTimeView);
                return;
            }
            // Fallback used only when playbackControl is null.
            VideoPlayer videoPlayer7 = section7.videoPlayer;
            if (videoPlayer7 != null) {
                videoPlayer7.seekTo((int) newPosition);
                long timeMs14 = videoPlayer7.getDuration();
                long pos14 = videoPlayer7.getCurrentPosition();
                if (pos14 > timeMs14) {
                    CommonHelpers.showFormattedTime(section7.timeFormatter, timeMs14, section7.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs14, pos14, section7.timeFormatter, new StringBuilder("-"), section7.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section7.timeFormatter, pos14, section7.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs14, pos14, section7.timeFormatter, new StringBuilder("-"), section7.remainingTimeView);
            }
        } else if (i == 12) {
            // Kind 12 casts to ModernMoviesSection.
            ModernMoviesSection section8 = (ModernMoviesSection) this.target;
            ScreenPlayer playbackControl8 = section8.playbackControl;
            if (playbackControl8 != null) {
                playbackControl8.sendCommand(5, newPosition);
                long timeMs15 = section8.playbackControl.getDuration();
                long pos15 = section8.playbackControl.getCurrentPosition();
                if (pos15 > timeMs15) {
                    CommonHelpers.showFormattedTime(section8.timeFormatter, timeMs15, section8.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs15, pos15, section8.timeFormatter, new StringBuilder("-"), section8.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section8.timeFormatter, pos15, section8.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs15, pos15, section8.timeFormatter, new StringBuilder("-"), section8.remainingTimeView);
                return;
            }
            // Fallback used only when playbackControl is null.
            VideoPlayer videoPlayer8 = section8.videoPlayer;
            if (videoPlayer8 != null) {
                videoPlayer8.seekTo((int) newPosition);
                long timeMs16 = videoPlayer8.getDuration();
                long pos16 = videoPlayer8.getCurrentPosition();
                if (pos16 > timeMs16) {
                    CommonHelpers.showFormattedTime(section8.timeFormatter, timeMs16, section8.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs16, pos16, section8.timeFormatter, new StringBuilder("-"), section8.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section8.timeFormatter, pos16, section8.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs16, pos16, section8.timeFormatter, new StringBuilder("-"), section8.remainingTimeView);
            }
        } else if (i == 13) {
            // Kind 13 casts to ModernSeriesM3uSection, whose fallback player field is named
            // player.
            ModernSeriesM3uSection section9 = (ModernSeriesM3uSection) this.target;
            ScreenPlayer playbackControl9 = section9.playbackControl;
            if (playbackControl9 != null) {
                playbackControl9.sendCommand(5, newPosition);
                long timeMs17 = section9.playbackControl.getDuration();
                long pos17 = section9.playbackControl.getCurrentPosition();
                if (pos17 > timeMs17) {
                    CommonHelpers.showFormattedTime(section9.timeFormatter, timeMs17, section9.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs17, pos17, section9.timeFormatter, new StringBuilder("-"), section9.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section9.timeFormatter, pos17, section9.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs17, pos17, section9.timeFormatter, new StringBuilder("-"), section9.remainingTimeView);
                return;
            }
            // Reached only when playbackControl is null; this is the section's player field,
            // driven by seekTo with an int position.
            VideoPlayer videoPlayer9 = section9.player;
            if (videoPlayer9 != null) {
                videoPlayer9.seekTo((int) newPosition);
                long timeMs18 = videoPlayer9.getDuration();
                long pos18 = videoPlayer9.getCurrentPosition();
                if (pos18 > timeMs18) {
                    CommonHelpers.showFormattedTime(section9.timeFormatter, timeMs18, section9.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs18, pos18, section9.timeFormatter, new StringBuilder("-"), section9.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section9.timeFormatter, pos18, section9.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs18, pos18, section9.timeFormatter, new StringBuilder("-"), section9.remainingTimeView);
            }
        } else if (i == 14) {
            // Kind 14 casts to ModernSeriesSection.
            ModernSeriesSection section10 = (ModernSeriesSection) this.target;
            ScreenPlayer playbackControl10 = section10.playbackControl;
            if (playbackControl10 != null) {
                playbackControl10.sendCommand(5, newPosition);
                long timeMs19 = section10.playbackControl.getDuration();
                long pos19 = section10.playbackControl.getCurrentPosition();
                if (pos19 > timeMs19) {
                    CommonHelpers.showFormattedTime(section10.timeFormatter, timeMs19, section10.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs19, pos19, section10.timeFormatter, new StringBuilder("-"), section10.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section10.timeFormatter, pos19, section10.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs19, pos19, section10.timeFormatter, new StringBuilder("-"), section10.remainingTimeView);
                return;
            }
            // Fallback used only when playbackControl is null.
            VideoPlayer videoPlayer10 = section10.videoPlayer;
            if (videoPlayer10 != null) {
                videoPlayer10.seekTo((int) newPosition);
                long timeMs20 = videoPlayer10.getDuration();
                long pos20 = videoPlayer10.getCurrentPosition();
                if (pos20 > timeMs20) {
                    CommonHelpers.showFormattedTime(section10.timeFormatter, timeMs20, section10.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs20, pos20, section10.timeFormatter, new StringBuilder("-"), section10.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section10.timeFormatter, pos20, section10.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs20, pos20, section10.timeFormatter, new StringBuilder("-"), section10.remainingTimeView);
            }
        } else if (i == 15) {
            // Kind 15 casts to ModernStalkerExpandMoviesSection.
            ModernStalkerExpandMoviesSection section11 = (ModernStalkerExpandMoviesSection) this.target;
            ScreenPlayer playbackControl11 = section11.playbackControl;
            if (playbackControl11 != null) {
                playbackControl11.sendCommand(5, newPosition);
                long timeMs21 = section11.playbackControl.getDuration();
                long pos21 = section11.playbackControl.getCurrentPosition();
                if (pos21 > timeMs21) {
                    CommonHelpers.showFormattedTime(section11.timeFormatter, timeMs21, section11.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs21, pos21, section11.timeFormatter, new StringBuilder("-"), section11.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section11.timeFormatter, pos21, section11.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs21, pos21, section11.timeFormatter, new StringBuilder("-"), section11.remainingTimeView);
                return;
            }
            // Fallback used only when playbackControl is null.
            VideoPlayer videoPlayer11 = section11.videoPlayer;
            if (videoPlayer11 != null) {
                videoPlayer11.seekTo((int) newPosition);
                long timeMs22 = videoPlayer11.getDuration();
                long pos22 = videoPlayer11.getCurrentPosition();
                if (pos22 > timeMs22) {
                    CommonHelpers.showFormattedTime(section11.timeFormatter, timeMs22, section11.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs22, pos22, section11.timeFormatter, new StringBuilder("-"), section11.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section11.timeFormatter, pos22, section11.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs22, pos22, section11.timeFormatter, new StringBuilder("-"), section11.remainingTimeView);
            }
        } else if (i == 16) {
            // Kind 16 casts to ModernStalkerExpandSeriesSection, the last two-player kind. Its
            // ScreenPlayer is mediaPlayer2 and its VideoPlayer is mediaPlayer.
            ModernStalkerExpandSeriesSection section12 = (ModernStalkerExpandSeriesSection) this.target;
            // mediaPlayer2 is tried first, and mediaPlayer is used only when mediaPlayer2 is null.
            ScreenPlayer playbackControl12 = section12.mediaPlayer2;
            if (playbackControl12 != null) {
                playbackControl12.sendCommand(5, newPosition);
                long timeMs23 = section12.mediaPlayer2.getDuration();
                long pos23 = section12.mediaPlayer2.getCurrentPosition();
                if (pos23 > timeMs23) {
                    CommonHelpers.showFormattedTime(section12.timeFormatter, timeMs23, section12.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs23, pos23, section12.timeFormatter, new StringBuilder("-"), section12.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section12.timeFormatter, pos23, section12.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs23, pos23, section12.timeFormatter, new StringBuilder("-"), section12.remainingTimeView);
                return;
            }
            // Fallback VideoPlayer; the position is narrowed to int before the seek.
            VideoPlayer videoPlayer12 = section12.mediaPlayer;
            if (videoPlayer12 != null) {
                videoPlayer12.seekTo((int) newPosition);
                long timeMs24 = videoPlayer12.getDuration();
                long pos24 = videoPlayer12.getCurrentPosition();
                if (pos24 > timeMs24) {
                    CommonHelpers.showFormattedTime(section12.timeFormatter, timeMs24, section12.currentTimeView);
                    CommonHelpers.showElapsedTime(timeMs24, pos24, section12.timeFormatter, new StringBuilder("-"), section12.remainingTimeView);
                    return;
                }
                CommonHelpers.showFormattedTime(section12.timeFormatter, pos24, section12.currentTimeView);
                CommonHelpers.showElapsedTime(timeMs24, pos24, section12.timeFormatter, new StringBuilder("-"), section12.remainingTimeView);
            }
        } else if (i == 17) {
            // Kind 17 and the kinds after it are activities with a single player field. The seek
            // goes straight to that field with no second player to try. Each class names its
            // labels differently; here they are startTimeText and endTimeText.
            M3uExoMoviePlayerActivity activity = (M3uExoMoviePlayerActivity) this.target;
            // Sends command code 5 with the full long position, as the section ScreenPlayer paths
            // do.
            activity.player.sendCommand(5, newPosition);
            long timeMs25 = activity.player.getDuration();
            long pos25 = activity.player.getCurrentPosition();
            // Uses the same clamp as the sections: a position beyond the duration shows the
            // duration in startTimeText, while endTimeText still receives the raw position.
            if (pos25 > timeMs25) {
                CommonHelpers.showFormattedTime(activity.timeFormatter, timeMs25, activity.startTimeText);
                CommonHelpers.showElapsedTime(timeMs25, pos25, activity.timeFormatter, new StringBuilder("-"), activity.endTimeText);
                return;
            }
            CommonHelpers.showFormattedTime(activity.timeFormatter, pos25, activity.startTimeText);
            CommonHelpers.showElapsedTime(timeMs25, pos25, activity.timeFormatter, new StringBuilder("-"), activity.endTimeText);
        } else if (i == 18) {
            // Kind 18 casts to VlcM3uMoviesPlayerActivity, whose player takes seekTo with an int
            // position, like the section fallback players.
            VlcM3uMoviesPlayerActivity activity2 = (VlcM3uMoviesPlayerActivity) this.target;
            // The int cast wraps positions above 2,147,483,647, as in the other seekTo calls.
            activity2.player.seekTo((int) newPosition);
            // Reads the field again after seeking, so the duration and position below come from
            // the same player that was just moved.
            VideoPlayer vlcPlayer = activity2.player;
            long timeMs26 = vlcPlayer.getDuration();
            long pos26 = vlcPlayer.getCurrentPosition();
            if (pos26 > timeMs26) {
                CommonHelpers.showFormattedTime(activity2.timeFormatter, timeMs26, activity2.startDurationView);
                CommonHelpers.showElapsedTime(timeMs26, pos26, activity2.timeFormatter, new StringBuilder("-"), activity2.endDurationView);
                return;
            }
            CommonHelpers.showFormattedTime(activity2.timeFormatter, pos26, activity2.startDurationView);
            CommonHelpers.showElapsedTime(timeMs26, pos26, activity2.timeFormatter, new StringBuilder("-"), activity2.endDurationView);
        } else if (i == 19) {
            // Kind 19 works like kind 18 but casts to VlcNewMoviesPlayerActivity, with labels in
            // startDurationView and endDurationView.
            VlcNewMoviesPlayerActivity activity3 = (VlcNewMoviesPlayerActivity) this.target;
            activity3.player.seekTo((int) newPosition);
            VideoPlayer videoPlayer13 = activity3.player;
            long timeMs27 = videoPlayer13.getDuration();
            long pos27 = videoPlayer13.getCurrentPosition();
            if (pos27 > timeMs27) {
                CommonHelpers.showFormattedTime(activity3.timeFormatter, timeMs27, activity3.startDurationView);
                CommonHelpers.showElapsedTime(timeMs27, pos27, activity3.timeFormatter, new StringBuilder("-"), activity3.endDurationView);
                return;
            }
            CommonHelpers.showFormattedTime(activity3.timeFormatter, pos27, activity3.startDurationView);
            CommonHelpers.showElapsedTime(timeMs27, pos27, activity3.timeFormatter, new StringBuilder("-"), activity3.endDurationView);
        } else if (i == 3) {
            // Each test compares kind with a different constant, so testing 3, 2, 1 and 4 after 19
            // changes no outcome. Kind 3 casts to ExoTvSeriesPlayerActivity and seeks through
            // sendCommand.
            ExoTvSeriesPlayerActivity activity4 = (ExoTvSeriesPlayerActivity) this.target;
            activity4.player.sendCommand(5, newPosition);
            long timeMs28 = activity4.player.getDuration();
            long pos28 = activity4.player.getCurrentPosition();
            if (pos28 > timeMs28) {
                CommonHelpers.showFormattedTime(activity4.timeFormatter, timeMs28, activity4.startDurationText);
                CommonHelpers.showElapsedTime(timeMs28, pos28, activity4.timeFormatter, new StringBuilder("-"), activity4.endDurationText);
                return;
            }
            CommonHelpers.showFormattedTime(activity4.timeFormatter, pos28, activity4.startDurationText);
            CommonHelpers.showElapsedTime(timeMs28, pos28, activity4.timeFormatter, new StringBuilder("-"), activity4.endDurationText);
        } else if (i == 2) {
            // Kind 2 casts to ExoNewMoviesPlayerActivity, sharing the startDurationText and
            // endDurationText label names with kinds 1 and 3.
            ExoNewMoviesPlayerActivity activity5 = (ExoNewMoviesPlayerActivity) this.target;
            activity5.player.sendCommand(5, newPosition);
            long timeMs29 = activity5.player.getDuration();
            long pos29 = activity5.player.getCurrentPosition();
            if (pos29 > timeMs29) {
                CommonHelpers.showFormattedTime(activity5.timeFormatter, timeMs29, activity5.startDurationText);
                CommonHelpers.showElapsedTime(timeMs29, pos29, activity5.timeFormatter, new StringBuilder("-"), activity5.endDurationText);
                return;
            }
            CommonHelpers.showFormattedTime(activity5.timeFormatter, pos29, activity5.startDurationText);
            CommonHelpers.showElapsedTime(timeMs29, pos29, activity5.timeFormatter, new StringBuilder("-"), activity5.endDurationText);
        } else if (i == 1) {
            // Kind 1 casts to ExoM3uMoviesPlayerActivity and follows the same sendCommand,
            // read-back and clamp steps as kind 3.
            ExoM3uMoviesPlayerActivity activity6 = (ExoM3uMoviesPlayerActivity) this.target;
            activity6.player.sendCommand(5, newPosition);
            long timeMs30 = activity6.player.getDuration();
            long pos30 = activity6.player.getCurrentPosition();
            if (pos30 > timeMs30) {
                CommonHelpers.showFormattedTime(activity6.timeFormatter, timeMs30, activity6.startDurationText);
                CommonHelpers.showElapsedTime(timeMs30, pos30, activity6.timeFormatter, new StringBuilder("-"), activity6.endDurationText);
                return;
            }
            CommonHelpers.showFormattedTime(activity6.timeFormatter, pos30, activity6.startDurationText);
            CommonHelpers.showElapsedTime(timeMs30, pos30, activity6.timeFormatter, new StringBuilder("-"), activity6.endDurationText);
        } else if (i == 4) {
            // Kind 4 casts to ExoVivaMoviesPlayerActivity. It seeks with sendCommand but writes to
            // startDurationView and endDurationView.
            ExoVivaMoviesPlayerActivity activity7 = (ExoVivaMoviesPlayerActivity) this.target;
            activity7.player.sendCommand(5, newPosition);
            long timeMs31 = activity7.player.getDuration();
            long pos31 = activity7.player.getCurrentPosition();
            if (pos31 > timeMs31) {
                CommonHelpers.showFormattedTime(activity7.timeFormatter, timeMs31, activity7.startDurationView);
                CommonHelpers.showElapsedTime(timeMs31, pos31, activity7.timeFormatter, new StringBuilder("-"), activity7.endDurationView);
                return;
            }
            CommonHelpers.showFormattedTime(activity7.timeFormatter, pos31, activity7.startDurationView);
            CommonHelpers.showElapsedTime(timeMs31, pos31, activity7.timeFormatter, new StringBuilder("-"), activity7.endDurationView);
        } else if (i != 0) {
            // Reached for any kind not matched above other than 0, such as 20 or -1, so every
            // unlisted kind is handled as a VlcTvSeriesPlayerActivity host.
            seekPlayer(newPosition);
        } else {
            // Kind 0 casts to CatchupNewPlayerActivity, whose labels mix names: startTimeText for
            // the current time and endDurationText for the remaining time.
            CatchupNewPlayerActivity activity8 = (CatchupNewPlayerActivity) this.target;
            activity8.player.sendCommand(5, newPosition);
            long timeMs32 = activity8.player.getDuration();
            long pos32 = activity8.player.getCurrentPosition();
            // Clamps as the other branches do: duration 90000 with position 90200 shows 90000 in
            // startTimeText, while endDurationText receives 90200.
            if (pos32 > timeMs32) {
                CommonHelpers.showFormattedTime(activity8.timeFormatter, timeMs32, activity8.startTimeText);
                CommonHelpers.showElapsedTime(timeMs32, pos32, activity8.timeFormatter, new StringBuilder("-"), activity8.endDurationText);
                return;
            }
            CommonHelpers.showFormattedTime(activity8.timeFormatter, pos32, activity8.startTimeText);
            CommonHelpers.showElapsedTime(timeMs32, pos32, activity8.timeFormatter, new StringBuilder("-"), activity8.endDurationText);
        }
    }

    /**
     * Handles every catch-all kind by casting the host to VlcTvSeriesPlayerActivity, so a host of
     * any other class throws ClassCastException here. It then seeks, reads the duration and
     * position back, and clamps the current-time label like the single-player branches.
     */
    private void seekPlayer(long newPosition) {
        VlcTvSeriesPlayerActivity activity = (VlcTvSeriesPlayerActivity) this.target;
        // The exoPlayer field is driven through seekTo with an int cast, the same call used on
        // VideoPlayer instances, so positions beyond int range wrap here too.
        activity.exoPlayer.seekTo((int) newPosition);
        long timeMs = activity.exoPlayer.getDuration();
        long pos = activity.exoPlayer.getCurrentPosition();
        // Example: a duration of 120000 with a reported position of 120500 puts 120000 in
        // startTimeText, while endTimeText still receives 120500 with the minus-prefixed builder.
        if (pos > timeMs) {
            CommonHelpers.showFormattedTime(activity.timeFormatter, timeMs, activity.startTimeText);
            CommonHelpers.showElapsedTime(timeMs, pos, activity.timeFormatter, new StringBuilder("-"), activity.endTimeText);
            return;
        }
        CommonHelpers.showFormattedTime(activity.timeFormatter, pos, activity.startTimeText);
        CommonHelpers.showElapsedTime(timeMs, pos, activity.timeFormatter, new StringBuilder("-"), activity.endTimeText);
    }
}
