/*
 * Dialog dismiss listener whose kind selects both the target's type and the cleanup. Kind 0 and
 * every unlisted kind copy season fields from a player activity into AppConfig and hide its
 * loader. Kinds 1 through 7 release and clear a section's releasable, and kind 8 disconnects and
 * clears a section's trackSelector. Kind 10 resets the radio channel list and drops its socket
 * client, and kind 9 does nothing. In kinds 1 to 8 and 10 a wrong target type throws inside the
 * try and is only printed. In kind 0 and the default the cast is outside any try, so it
 * propagates.
 */
package app.core;

import android.content.DialogInterface;

import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.RadioPlayerActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

public final class DismissHandler2 implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissHandler2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // With no try here, a target of another type or a failing hideLoading throws out
                // of onDismiss.
                ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity = (ExoTvSeriesPlayerActivity) obj;
                // The two AppConfig statics receive whatever these fields hold at dismissal,
                // before the loader is hidden.
                AppConfig.valueS = exoTvSeriesPlayerActivity.stalkerSeasonNumber;
                AppConfig.counterT = exoTvSeriesPlayerActivity.currentSeasonNumber;
                exoTvSeriesPlayerActivity.hideLoading();
                return;
            case 1:
                try {
                    // Nulling after release makes a repeated dismiss a no-op. If release throws,
                    // the field keeps its value and a later dismiss tries again.
                    if (((ModernM3uExpandMoviesSection) obj).releasable != null) {
                        ((ModernM3uExpandMoviesSection) obj).releasable.release();
                        ((ModernM3uExpandMoviesSection) obj).releasable = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Kinds 2 through 7 repeat kind 1's release-then-null step, each on a different
            // section type.
            case 2:
                try {
                    if (((ModernM3uExpandSeriesSection) obj).releasable != null) {
                        ((ModernM3uExpandSeriesSection) obj).releasable.release();
                        ((ModernM3uExpandSeriesSection) obj).releasable = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    if (((ModernMoviesM3uSection) obj).releasable != null) {
                        ((ModernMoviesM3uSection) obj).releasable.release();
                        ((ModernMoviesM3uSection) obj).releasable = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                try {
                    if (((ModernMoviesSection) obj).releasable != null) {
                        ((ModernMoviesSection) obj).releasable.release();
                        ((ModernMoviesSection) obj).releasable = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                try {
                    if (((ModernSeriesM3uSection) obj).releasable != null) {
                        ((ModernSeriesM3uSection) obj).releasable.release();
                        ((ModernSeriesM3uSection) obj).releasable = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                try {
                    if (((ModernSeriesSection) obj).releasable != null) {
                        ((ModernSeriesSection) obj).releasable.release();
                        ((ModernSeriesSection) obj).releasable = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                try {
                    if (((ModernStalkerExpandMoviesSection) obj).releasable != null) {
                        ((ModernStalkerExpandMoviesSection) obj).releasable.release();
                        ((ModernStalkerExpandMoviesSection) obj).releasable = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                try {
                    // This case disconnects and clears trackSelector (the push client), not releasable.
                    if (((ModernStalkerExpandSeriesSection) obj).trackSelector != null) {
                        ((ModernStalkerExpandSeriesSection) obj).trackSelector.disconnect();
                        ((ModernStalkerExpandSeriesSection) obj).trackSelector = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 9:
                return;
            case 10:
                try {
                    ((RadioPlayerActivity) obj).channelList.setSelection(0);
                    ((RadioPlayerActivity) obj).channelList.requestFocus();
                    // The client is disconnected and then dropped, so a second dismiss skips it. A
                    // throw from setSelection or requestFocus skips the disconnect.
                    if (((RadioPlayerActivity) obj).socketClient != null) {
                        ((RadioPlayerActivity) obj).socketClient.disconnect();
                        ((RadioPlayerActivity) obj).socketClient = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Same steps as kind 0, for the VLC series activity's stalkerSeasonId and
                // seasonNumber. Every unlisted kind ends here, so the target must be that
                // activity.
                VlcTvSeriesPlayerActivity vlcTvSeriesPlayerActivity = (VlcTvSeriesPlayerActivity) obj;
                AppConfig.valueS = vlcTvSeriesPlayerActivity.stalkerSeasonId;
                AppConfig.counterT = vlcTvSeriesPlayerActivity.seasonNumber;
                vlcTvSeriesPlayerActivity.hideLoadingIndicator();
                return;
        }
    }
}
