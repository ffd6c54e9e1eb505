/*
 * Adapts one of several host screens to Android's MediaController.MediaPlayerControl, so a
 * standard MediaController can drive whichever player that screen holds. The sectionIndex given at
 * construction picks the concrete class that target is cast to. It also picks whether the player
 * is read from that class's mediaPlayer or its vlcPlayer field. Every control method runs its own
 * switch on that index and reads the field afresh, so a player created or replaced after
 * construction is picked up on the next call. Times are int milliseconds: duration comes from
 * getLength(), the current position is the player's fractional position times that duration, and
 * seekTo turns milliseconds back into a fraction. A null player, a host of the wrong type or any
 * exception inside a branch leaves the method's default: 0, false or no action.
 */
package app.core;

import android.widget.MediaController;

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
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

/**
 * Keeps no playback state of its own; every answer is read live from the host's player. The
 * instance therefore stays usable across player recreation, as long as the host object itself
 * stays the same.
 */
public final class VideoPlayer
        implements MediaController.MediaPlayerControl {

    /**
     * The host whose player field every branch reads. A null target does not fail at the cast,
     * since casting null succeeds, but the field access that follows throws NullPointerException.
     * The surrounding catch absorbs it, so the method returns its default.
     */
    public final HostActivity target;
    /**
     * Selects the host type. 0 HomeModernMoviesM3uSection, 1 HomeModernMoviesSection, 2
     * HomeModernSeriesM3uSection, 3 HomeModernSeriesSection, 4 ModernM3uExpandMoviesSection, 5
     * ModernM3uExpandSeriesSection, 6 ModernMoviesM3uSection, 7 ModernMoviesSection, 8
     * ModernSeriesM3uSection, 9 ModernSeriesSection, 10 ModernStalkerExpandMoviesSection, 11
     * ModernStalkerExpandSeriesSection, 12 VlcM3uMoviesPlayerActivity, 13
     * VlcNewMoviesPlayerActivity. Every other value, negative ones included, selects
     * VlcTvSeriesPlayerActivity. The same mapping is repeated in all six switches, so adding a
     * host means editing each of them.
     */
    public final int sectionIndex;

    /**
     * Stores both arguments without checking that the index matches the host's real class. A
     * mismatch only surfaces at call time, as a ClassCastException caught inside each branch, and
     * every query then returns 0 or false.
     */
    public VideoPlayer(HostActivity host, int sectionIndex) {
        this.sectionIndex = sectionIndex;
        this.target = host;
    }

    /**
     * Answers true whether or not a player exists, so the controller always offers pause. When
     * there is no player, pause() simply does nothing.
     */
    @Override
    public final boolean canPause() {
        return true;
    }

    /**
     * Fixed true, independent of the stream. The controller therefore always allows backward
     * seeks, which go through seekTo and are skipped only while the duration reads 0.
     */
    @Override
    public final boolean canSeekBackward() {
        return true;
    }

    /**
     * Fixed true, like canSeekBackward. Whether a forward seek has any effect depends on seekTo's
     * duration guard and on the player.
     */
    @Override
    public final boolean canSeekForward() {
        return true;
    }

    /**
     * Always 0, so no audio session id is exposed to the controller.
     */
    @Override
    public final int getAudioSessionId() {
        return 0;
    }

    /**
     * Constant 0, so a MediaController shows no buffered range. getBufferedPosition, which is
     * derived from this value, is 0 as well.
     */
    @Override
    public final int getBufferPercentage() {
        return 0;
    }

    /** The position buffered up to: the buffered share of the duration. */
    public final long getBufferedPosition() {
        // The long cast comes before the multiplication, so duration times percentage is computed
        // in 64 bits and cannot wrap. For example, 7200000 ms at 50 percent gives 3600000. With
        // the percentage fixed at 0 here, the result is always 0.
        return (long) getDuration() * getBufferPercentage() / 100;
    }

    /**
     * Converts the player's fractional position into milliseconds by multiplying it by
     * getDuration(). Each call therefore runs two switches and reads the player twice. For
     * example, a position of 0.25 with a length of 7200000 gives 1800000; the int cast truncates
     * any fractional millisecond. When the duration reads 0, the product and the result are 0.
     */
    @Override
    public final int getCurrentPosition() {
        // Returned unchanged when the player field is null, the host has the wrong type or the
        // branch throws.
        int position = 0;

        // The case numbers must stay in step with the index mapping used by every other switch in
        // this class.
        switch (sectionIndex) {
            case 0:
                try {
                    // The null check covers a host whose player has not been created yet or has
                    // been cleared. The method then reports 0 instead of throwing.
                    if (((HomeModernMoviesM3uSection) this.target).mediaPlayer != null)
                        position = (int) (((HomeModernMoviesM3uSection) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    // Failures are printed and then ignored, so the caller still gets 0 and cannot
                    // tell a failure from a real start position.
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    // Same computation as case 0, against HomeModernMoviesSection.
                    if (((HomeModernMoviesSection) this.target).mediaPlayer != null)
                        position = (int) (((HomeModernMoviesSection) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    if (((HomeModernSeriesM3uSection) this.target).mediaPlayer != null)
                        position = (int) (((HomeModernSeriesM3uSection) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    if (((HomeModernSeriesSection) this.target).mediaPlayer != null)
                        position = (int) (((HomeModernSeriesSection) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                // Same computation, against ModernM3uExpandMoviesSection's mediaPlayer.
                try {
                    if (((ModernM3uExpandMoviesSection) this.target).mediaPlayer != null)
                        position = (int) (((ModernM3uExpandMoviesSection) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                try {
                    if (((ModernM3uExpandSeriesSection) this.target).mediaPlayer != null)
                        position = (int) (((ModernM3uExpandSeriesSection) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 6:
                // Same computation, against ModernMoviesM3uSection.
                try {
                    if (((ModernMoviesM3uSection) this.target).mediaPlayer != null)
                        position = (int) (((ModernMoviesM3uSection) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 7:
                try {
                    if (((ModernMoviesSection) this.target).mediaPlayer != null)
                        position = (int) (((ModernMoviesSection) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 8:
                // Same computation, against ModernSeriesM3uSection.
                try {
                    if (((ModernSeriesM3uSection) this.target).mediaPlayer != null)
                        position = (int) (((ModernSeriesM3uSection) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 9:
                try {
                    if (((ModernSeriesSection) this.target).mediaPlayer != null)
                        position = (int) (((ModernSeriesSection) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 10:
                try {
                    if (((ModernStalkerExpandMoviesSection) this.target).mediaPlayer != null)
                        position = (int) (((ModernStalkerExpandMoviesSection) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                // This host keeps its player in vlcPlayer, not mediaPlayer. The null check and the
                // read must both use that field.
                try {
                    if (((ModernStalkerExpandSeriesSection) this.target).vlcPlayer != null)
                        position = (int) (((ModernStalkerExpandSeriesSection) this.target).vlcPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 12:
                // Back to the mediaPlayer field, for VlcM3uMoviesPlayerActivity.
                try {
                    if (((VlcM3uMoviesPlayerActivity) this.target).mediaPlayer != null)
                        position = (int) (((VlcM3uMoviesPlayerActivity) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 13:
                // Case 13 is the other branch that reads vlcPlayer instead of mediaPlayer.
                try {
                    if (((VlcNewMoviesPlayerActivity) this.target).vlcPlayer != null)
                        position = (int) (((VlcNewMoviesPlayerActivity) this.target).vlcPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Every index outside 0 to 13 lands here. A host of any other type throws
            // ClassCastException on the cast, which is caught, and the result is 0.
            default:
                try {
                    if (((VlcTvSeriesPlayerActivity) this.target).mediaPlayer != null)
                        position = (int) (((VlcTvSeriesPlayerActivity) this.target).mediaPlayer.getPosition() * getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        return position;
    }

    /**
     * Reads getLength() and narrows it to int. A length above Integer.MAX_VALUE keeps only its low
     * 32 bits. A missing player yields 0, which both getCurrentPosition and seekTo depend on.
     */
    @Override
    public final int getDuration() {
        // This 0 default is what seekTo's early return checks for, so an absent player turns every
        // seek into a no-op.
        int duration = 0;

        switch (sectionIndex) {
            case 0:
                try {
                    // The null check is evaluated before the cast result is used. A cleared player
                    // gives 0, not an exception.
                    if (((HomeModernMoviesM3uSection) this.target).mediaPlayer != null)
                        duration =
                                (int) ((HomeModernMoviesM3uSection) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    // Same lookup as case 0, against HomeModernMoviesSection.
                    if (((HomeModernMoviesSection) this.target).mediaPlayer != null)
                        duration =
                                (int) ((HomeModernMoviesSection) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    if (((HomeModernSeriesM3uSection) this.target).mediaPlayer != null)
                        duration =
                                (int) ((HomeModernSeriesM3uSection) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    if (((HomeModernSeriesSection) this.target).mediaPlayer != null)
                        duration =
                                (int) ((HomeModernSeriesSection) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                try {
                    if (((ModernM3uExpandMoviesSection) this.target).mediaPlayer != null)
                        duration =
                                (int) ((ModernM3uExpandMoviesSection) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                try {
                    // Same lookup, against ModernM3uExpandSeriesSection.
                    if (((ModernM3uExpandSeriesSection) this.target).mediaPlayer != null)
                        duration =
                                (int) ((ModernM3uExpandSeriesSection) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 6:
                try {
                    if (((ModernMoviesM3uSection) this.target).mediaPlayer != null)
                        duration =
                                (int) ((ModernMoviesM3uSection) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 7:
                try {
                    if (((ModernMoviesSection) this.target).mediaPlayer != null)
                        duration =
                                (int) ((ModernMoviesSection) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 8:
                // Same lookup, against ModernSeriesM3uSection.
                try {
                    if (((ModernSeriesM3uSection) this.target).mediaPlayer != null)
                        duration =
                                (int) ((ModernSeriesM3uSection) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 9:
                try {
                    if (((ModernSeriesSection) this.target).mediaPlayer != null)
                        duration =
                                (int) ((ModernSeriesSection) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 10:
                try {
                    if (((ModernStalkerExpandMoviesSection) this.target).mediaPlayer != null)
                        duration =
                                (int) ((ModernStalkerExpandMoviesSection) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                try {
                    // The vlcPlayer field again, for ModernStalkerExpandSeriesSection. It mirrors
                    // case 11 of getCurrentPosition.
                    if (((ModernStalkerExpandSeriesSection) this
                            .target).vlcPlayer != null)
                        duration =
                                (int) ((ModernStalkerExpandSeriesSection) this.target).vlcPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 12:
                // The mediaPlayer field, for VlcM3uMoviesPlayerActivity.
                try {
                    if (((VlcM3uMoviesPlayerActivity) this.target).mediaPlayer != null)
                        duration =
                                (int) ((VlcM3uMoviesPlayerActivity) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 13:
                // The vlcPlayer field, for VlcNewMoviesPlayerActivity.
                try {
                    if (((VlcNewMoviesPlayerActivity) this.target).vlcPlayer != null)
                        duration =
                                (int) ((VlcNewMoviesPlayerActivity) this.target).vlcPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The fallback for all unlisted indices. A wrong host type ends in the catch and a
            // duration of 0.
            default:
                try {
                    if (((VlcTvSeriesPlayerActivity) this.target).mediaPlayer != null)
                        duration =
                                (int) ((VlcTvSeriesPlayerActivity) this.target).mediaPlayer.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        return duration;
    }

    /**
     * Passes through the player's own flag. A MediaController uses this answer to choose between
     * its play and pause states, so a missing player makes the controller show the paused state.
     */
    @Override
    public final boolean isPlaying() {
        // False is the default, so an absent player, a wrong host type or an exception all read as
        // not playing.
        boolean isPlaying = false;

        switch (sectionIndex) {
            case 0:
                try {
                    // A null check precedes the call, so a cleared player yields false.
                    if (((HomeModernMoviesM3uSection) this.target).mediaPlayer != null)
                        isPlaying = ((HomeModernMoviesM3uSection) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    if (((HomeModernMoviesSection) this.target).mediaPlayer != null)
                        isPlaying = ((HomeModernMoviesSection) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    if (((HomeModernSeriesM3uSection) this.target).mediaPlayer != null)
                        isPlaying = ((HomeModernSeriesM3uSection) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    if (((HomeModernSeriesSection) this.target).mediaPlayer != null)
                        isPlaying = ((HomeModernSeriesSection) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                try {
                    // Same pass-through, against ModernM3uExpandMoviesSection.
                    if (((ModernM3uExpandMoviesSection) this.target).mediaPlayer != null)
                        isPlaying = ((ModernM3uExpandMoviesSection) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                try {
                    if (((ModernM3uExpandSeriesSection) this.target).mediaPlayer != null)
                        isPlaying = ((ModernM3uExpandSeriesSection) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 6:
                try {
                    if (((ModernMoviesM3uSection) this.target).mediaPlayer != null)
                        isPlaying = ((ModernMoviesM3uSection) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 7:
                try {
                    if (((ModernMoviesSection) this.target).mediaPlayer != null)
                        isPlaying = ((ModernMoviesSection) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 8:
                try {
                    if (((ModernSeriesM3uSection) this.target).mediaPlayer != null)
                        isPlaying = ((ModernSeriesM3uSection) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 9:
                try {
                    // Same pass-through, against ModernSeriesSection.
                    if (((ModernSeriesSection) this.target).mediaPlayer != null)
                        isPlaying = ((ModernSeriesSection) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 10:
                try {
                    if (((ModernStalkerExpandMoviesSection) this.target).mediaPlayer != null)
                        isPlaying = ((ModernStalkerExpandMoviesSection) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                try {
                    // Reads vlcPlayer for this host, like the other case 11 branches.
                    if (((ModernStalkerExpandSeriesSection) this
                            .target).vlcPlayer != null)
                        isPlaying = ((ModernStalkerExpandSeriesSection) this.target).vlcPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 12:
                try {
                    if (((VlcM3uMoviesPlayerActivity) this.target).mediaPlayer != null)
                        isPlaying = ((VlcM3uMoviesPlayerActivity) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 13:
                // Reads vlcPlayer for VlcNewMoviesPlayerActivity, like the other case 13 branches.
                try {
                    if (((VlcNewMoviesPlayerActivity) this.target).vlcPlayer != null)
                        isPlaying = ((VlcNewMoviesPlayerActivity) this.target).vlcPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Every remaining index is cast to VlcTvSeriesPlayerActivity.
            default:
                try {
                    if (((VlcTvSeriesPlayerActivity) this.target).mediaPlayer != null)
                        isPlaying = ((VlcTvSeriesPlayerActivity) this.target).mediaPlayer.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        return isPlaying;
    }

    /**
     * Calls the player's pause() without checking isPlaying first. Unlike the query methods and
     * start(), any exception is dropped without printing, so a failed pause leaves no trace in the
     * log.
     */
    @Override
    public final void pause() {
        // Same index mapping as the other switches. Indexes 11 and 13 use vlcPlayer, all others
        // mediaPlayer.
        switch (sectionIndex) {
            case 0:
                try {
                    // Without a player there is nothing to pause, and the call returns quietly.
                    if (((HomeModernMoviesM3uSection) this.target).mediaPlayer != null)
                        ((HomeModernMoviesM3uSection) this.target).mediaPlayer.pause();
                } catch (Exception ignored) {
                }
                break;

            case 1:
                try {
                    if (((HomeModernMoviesSection) this.target).mediaPlayer != null)
                        ((HomeModernMoviesSection) this.target).mediaPlayer.pause();
                } catch (Exception ignored) {
                }
                break;

            case 2:
                try {
                    if (((HomeModernSeriesM3uSection) this.target).mediaPlayer != null)
                        ((HomeModernSeriesM3uSection) this.target).mediaPlayer.pause();
                } catch (Exception ignored) {
                }
                break;

            case 3:
                try {
                    if (((HomeModernSeriesSection) this.target).mediaPlayer != null)
                        ((HomeModernSeriesSection) this.target).mediaPlayer.pause();
                } catch (Exception ignored) {
                }
                break;

            case 4:
                try {
                    // The same pattern for ModernM3uExpandMoviesSection.
                    if (((ModernM3uExpandMoviesSection) this.target).mediaPlayer != null)
                        ((ModernM3uExpandMoviesSection) this.target).mediaPlayer.pause();

                } catch (Exception ignored) {
                }
                break;

            case 5:
                try {
                    if (((ModernM3uExpandSeriesSection) this.target).mediaPlayer != null)
                        ((ModernM3uExpandSeriesSection) this.target).mediaPlayer.pause();

                } catch (Exception ignored) {
                }
                break;

            case 6:
                try {
                    if (((ModernMoviesM3uSection) this.target).mediaPlayer != null)
                        ((ModernMoviesM3uSection) this.target).mediaPlayer.pause();

                } catch (Exception ignored) {
                }
                break;

            case 7:
                try {
                    if (((ModernMoviesSection) this.target).mediaPlayer != null)
                        ((ModernMoviesSection) this.target).mediaPlayer.pause();

                } catch (Exception ignored) {
                }
                break;

            case 8:
                // The same pattern for ModernSeriesM3uSection.
                try {
                    if (((ModernSeriesM3uSection) this.target).mediaPlayer != null)
                        ((ModernSeriesM3uSection) this.target).mediaPlayer.pause();
                } catch (Exception ignored) {
                }
                break;

            case 9:
                try {
                    if (((ModernSeriesSection) this.target).mediaPlayer != null)
                        ((ModernSeriesSection) this.target).mediaPlayer.pause();

                } catch (Exception ignored) {
                }
                break;

            case 10:
                try {
                    if (((ModernStalkerExpandMoviesSection) this.target).mediaPlayer != null)
                        ((ModernStalkerExpandMoviesSection) this.target).mediaPlayer.pause();

                } catch (Exception ignored) {
                }
                break;

            case 11:
                try {
                    // Pauses through vlcPlayer, the field this host uses.
                    if (((ModernStalkerExpandSeriesSection) this.target).vlcPlayer != null)
                        ((ModernStalkerExpandSeriesSection) this.target).vlcPlayer.pause();

                } catch (Exception ignored) {
                }
                break;

            case 12:
                try {
                    if (((VlcM3uMoviesPlayerActivity) this.target).mediaPlayer != null)
                        ((VlcM3uMoviesPlayerActivity) this.target).mediaPlayer.pause();

                } catch (Exception ignored) {
                }
                break;

            case 13:
                try {
                    // Pauses through vlcPlayer for VlcNewMoviesPlayerActivity.
                    if (((VlcNewMoviesPlayerActivity) this.target).vlcPlayer != null)
                        ((VlcNewMoviesPlayerActivity) this.target).vlcPlayer.pause();

                } catch (Exception ignored) {
                }
                break;

            // The fallback host type for every unlisted index. A ClassCastException here is
            // swallowed.
            default:
                try {
                    if (((VlcTvSeriesPlayerActivity) this.target).mediaPlayer != null)
                        ((VlcTvSeriesPlayerActivity) this.target).mediaPlayer.pause();
                } catch (Exception ignored) {
                }
                break;
        }
    }

    /**
     * Takes a millisecond target and passes the player a fraction of the duration. Nothing clamps
     * the value: 9000000 against 7200000 gives 1.25, and a negative target gives a negative
     * fraction. The duration is read once for the guard and again inside the chosen branch. As in
     * pause(), failures are dropped silently.
     */
    @Override
    public final void seekTo(int position) {
        if (getDuration() == 0)
            return;
        // Runs only after the guard has seen a non-zero duration.
        switch (sectionIndex) {
            case 0:
                try {
                    // The cast to float comes before the division on purpose: int division would
                    // give 0 for every position short of the end. For example, seekTo(1800000)
                    // with a duration of 7200000 passes 0.25. getDuration() runs its own switch
                    // for every seek. A duration of 0 returns before this switch, since the float
                    // division would not throw and would pass Infinity (or NaN for position 0) to
                    // setPosition.
                    if (((HomeModernMoviesM3uSection) this.target).mediaPlayer != null)
                        ((HomeModernMoviesM3uSection) this.target).mediaPlayer.setPosition((float) position / getDuration());
                } catch (Exception ignored) {
                }
                break;

            case 1:
                try {
                    // Same conversion as case 0, against HomeModernMoviesSection.
                    if (((HomeModernMoviesSection) this.target).mediaPlayer != null)
                        ((HomeModernMoviesSection) this.target).mediaPlayer.setPosition((float) position / getDuration());
                } catch (Exception ignored) {
                }
                break;

            case 2:
                try {
                    if (((HomeModernSeriesM3uSection) this.target).mediaPlayer != null)
                        ((HomeModernSeriesM3uSection) this.target).mediaPlayer.setPosition((float) position / getDuration());
                } catch (Exception ignored) {
                }
                break;

            case 3:
                try {
                    if (((HomeModernSeriesSection) this.target).mediaPlayer != null)
                        ((HomeModernSeriesSection) this.target).mediaPlayer.setPosition((float) position / getDuration());
                } catch (Exception ignored) {
                }
                break;

            case 4:
                try {
                    // Same conversion, against ModernM3uExpandMoviesSection.
                    if (((ModernM3uExpandMoviesSection) this.target).mediaPlayer != null)
                        ((ModernM3uExpandMoviesSection) this.target).mediaPlayer.setPosition((float) position / getDuration());
                } catch (Exception ignored) {
                }
                break;

            case 5:
                try {
                    if (((ModernM3uExpandSeriesSection) this.target).mediaPlayer != null)
                        ((ModernM3uExpandSeriesSection) this.target).mediaPlayer.setPosition((float) position / getDuration());
                } catch (Exception ignored) {
                }
                break;

            case 6:
                try {
                    if (((ModernMoviesM3uSection) this.target).mediaPlayer != null)
                        ((ModernMoviesM3uSection) this.target).mediaPlayer.setPosition((float) position / getDuration());
                } catch (Exception ignored) {
                }
                break;

            case 7:
                try {
                    if (((ModernMoviesSection) this.target).mediaPlayer != null)
                        ((ModernMoviesSection) this.target).mediaPlayer.setPosition((float) position / getDuration());
                } catch (Exception ignored) {
                }
                break;

            case 8:
                try {
                    // Same conversion, against ModernSeriesM3uSection.
                    if (((ModernSeriesM3uSection) this.target).mediaPlayer != null)
                        ((ModernSeriesM3uSection) this.target).mediaPlayer.setPosition((float) position / getDuration());

                } catch (Exception ignored) {
                }
                break;

            case 9:
                try {
                    if (((ModernSeriesSection) this.target).mediaPlayer != null)
                        ((ModernSeriesSection) this.target).mediaPlayer.setPosition((float) position / getDuration());

                } catch (Exception ignored) {
                }
                break;

            case 10:
                try {
                    if (((ModernStalkerExpandMoviesSection) this.target).mediaPlayer != null)
                        ((ModernStalkerExpandMoviesSection) this.target).mediaPlayer.setPosition((float) position / getDuration());
                } catch (Exception ignored) {
                }
                break;

            case 11:
                // Seeks through vlcPlayer, consistent with this host's other branches.
                try {
                    if (((ModernStalkerExpandSeriesSection) this.target).vlcPlayer != null)
                        ((ModernStalkerExpandSeriesSection) this.target).vlcPlayer.setPosition((float) position / getDuration());
                } catch (Exception ignored) {
                }
                break;

            case 12:
                try {
                    if (((VlcM3uMoviesPlayerActivity) this.target).mediaPlayer != null)
                        ((VlcM3uMoviesPlayerActivity) this.target).mediaPlayer.setPosition((float) position / getDuration());

                } catch (Exception ignored) {
                }
                break;

            case 13:
                try {
                    // Seeks through vlcPlayer for VlcNewMoviesPlayerActivity.
                    if (((VlcNewMoviesPlayerActivity) this.target).vlcPlayer != null)
                        ((VlcNewMoviesPlayerActivity) this.target).vlcPlayer.setPosition((float) position / getDuration());

                } catch (Exception ignored) {
                }
                break;

            // The fallback for unlisted indices. A wrong host type is swallowed by the empty
            // catch.
            default:
                try {
                    if (((VlcTvSeriesPlayerActivity) this.target).mediaPlayer != null)
                        ((VlcTvSeriesPlayerActivity) this.target).mediaPlayer.setPosition((float) position / getDuration());

                } catch (Exception ignored) {
                }
                break;
        }
    }

    /**
     * Calls the player's play(). There is no duration guard here, unlike seekTo, so play is
     * requested even while the length still reads 0. Failures are printed, as in the query
     * methods.
     */
    @Override
    public final void start() {
        // Same index mapping again. The vlcPlayer field is used only for 11 and 13.
        switch (sectionIndex) {
            case 0:
                try {
                    // When the host has no player yet, start does nothing, and the controller
                    // keeps reading isPlaying as false.
                    if (((HomeModernMoviesM3uSection) this.target).mediaPlayer != null)
                        ((HomeModernMoviesM3uSection) this.target).mediaPlayer.play();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    if (((HomeModernMoviesSection) this.target).mediaPlayer != null)
                        ((HomeModernMoviesSection) this.target).mediaPlayer.play();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    if (((HomeModernSeriesM3uSection) this.target).mediaPlayer != null)
                        ((HomeModernSeriesM3uSection) this.target).mediaPlayer.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    if (((HomeModernSeriesSection) this.target).mediaPlayer != null)
                        ((HomeModernSeriesSection) this.target).mediaPlayer.play();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                try {
                    if (((ModernM3uExpandMoviesSection) this.target).mediaPlayer != null)
                        ((ModernM3uExpandMoviesSection) this.target).mediaPlayer.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                try {
                    // Same call, against ModernM3uExpandSeriesSection.
                    if (((ModernM3uExpandSeriesSection) this.target).mediaPlayer != null)
                        ((ModernM3uExpandSeriesSection) this.target).mediaPlayer.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 6:
                try {
                    if (((ModernMoviesM3uSection) this.target).mediaPlayer != null)
                        ((ModernMoviesM3uSection) this.target).mediaPlayer.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 7:
                try {
                    if (((ModernMoviesSection) this.target).mediaPlayer != null)
                        ((ModernMoviesSection) this.target).mediaPlayer.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 8:
                try {
                    if (((ModernSeriesM3uSection) this.target).mediaPlayer != null)
                        ((ModernSeriesM3uSection) this.target).mediaPlayer.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 9:
                // Same call, against ModernSeriesSection.
                try {
                    if (((ModernSeriesSection) this.target).mediaPlayer != null)
                        ((ModernSeriesSection) this.target).mediaPlayer.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 10:
                try {
                    if (((ModernStalkerExpandMoviesSection) this.target).mediaPlayer != null)
                        ((ModernStalkerExpandMoviesSection) this.target).mediaPlayer.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                // Starts through vlcPlayer for this host.
                try {
                    if (((ModernStalkerExpandSeriesSection) this.target).vlcPlayer != null)
                        ((ModernStalkerExpandSeriesSection) this.target).vlcPlayer.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 12:
                try {
                    if (((VlcM3uMoviesPlayerActivity) this.target).mediaPlayer != null)
                        ((VlcM3uMoviesPlayerActivity) this.target).mediaPlayer.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 13:
                // Starts through vlcPlayer for VlcNewMoviesPlayerActivity.
                try {
                    if (((VlcNewMoviesPlayerActivity) this.target).vlcPlayer != null)
                        ((VlcNewMoviesPlayerActivity) this.target).vlcPlayer.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Every index outside 0 to 13 starts VlcTvSeriesPlayerActivity's mediaPlayer. A
            // mismatch is only printed.
            default:
                try {
                    if (((VlcTvSeriesPlayerActivity) this.target).mediaPlayer != null)
                        ((VlcTvSeriesPlayerActivity) this.target).mediaPlayer.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
