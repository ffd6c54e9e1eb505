/*
 * Updates the progress and error views of one screen in M3uNsMultiscreenActivity from player
 * events. screenIndex picks the views: 0, 1 and 2 map to progressBar1 to 3 and errorText1 to 3,
 * and any other index uses progressBar4 and statusText. owner.host must be an
 * M3uNsMultiscreenActivity, or the three non-empty handlers throw ClassCastException.
 * onPlayerError, onPlaybackStateChanged and onLoadingChanged all write the same progress bar, so
 * the most recent of them decides whether it shows.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;

public final class MultiscreenVisibilityListener implements PlayerEventListener
{
    /**
     * Index of the screen whose views this listener drives; it is set once in the constructor.
     */
    public final int screenIndex;
    public final ShortEpgTask owner;
    
    public MultiscreenVisibilityListener(final ShortEpgTask owner, final int screenIndex) {
        this.screenIndex = screenIndex;
        this.owner = owner;
    }
    
    /**
     * An error shows the screen's error text and hides its progress bar; no method in this class
     * hides the error text again.
     */
    @Override
    public final void onPlayerError(final PlaybackException error) {
        final int screenIndex = this.screenIndex;
        final ShortEpgTask owner = this.owner;
        switch (screenIndex) {
            default: {
                ((M3uNsMultiscreenActivity)owner.host).statusText.setVisibility(View.VISIBLE);
                ((M3uNsMultiscreenActivity)owner.host).progressBar4.setVisibility(View.GONE);
                break;
            }
            case 2: {
                ((M3uNsMultiscreenActivity)owner.host).errorText3.setVisibility(View.VISIBLE);
                ((M3uNsMultiscreenActivity)owner.host).progressBar3.setVisibility(View.GONE);
                break;
            }
            case 1: {
                ((M3uNsMultiscreenActivity)owner.host).errorText2.setVisibility(View.VISIBLE);
                ((M3uNsMultiscreenActivity)owner.host).progressBar2.setVisibility(View.GONE);
                break;
            }
            case 0: {
                ((M3uNsMultiscreenActivity)owner.host).errorText1.setVisibility(View.VISIBLE);
                ((M3uNsMultiscreenActivity)owner.host).progressBar1.setVisibility(View.GONE);
                break;
            }
        }
    }
    
    /**
     * Device info changes are ignored.
     */
    @Override
    public final void onDeviceInfoChanged(final IntFlags events) {
    }
    
    @Override
    public final void onPlaybackStateChanged(final int state) {
        final int screenIndex = this.screenIndex;
        final ShortEpgTask owner = this.owner;
        // 8 is View.GONE and 0 is View.VISIBLE, so visibility starts as GONE and becomes VISIBLE
        // only when ready stays false.
        int visibility = 8;
        boolean ready = false;
        CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", state, "channels_list_for_multi");
        // State 2 shows the progress indicator, state 3 hides it
        switch (screenIndex) {
            default: {
                // Any state other than 2 or 3 breaks out without touching the bar. For example,
                // state 3 on screen index 1 sets ready and hides progressBar2, while state 4
                // leaves it as it was.
                if (state != 2) {
                    if (state != 3) {
                        break;
                    }
                    ready = true;
                }
                final View progressBar4 = ((M3uNsMultiscreenActivity)owner.host).progressBar4;
                if (!ready) {
                    visibility = 0;
                }
                progressBar4.setVisibility(visibility);
                break;
            }
            case 2: {
                if (state != 2) {
                    if (state != 3) {
                        break;
                    }
                    ready = true;
                }
                final View progressBar3 = ((M3uNsMultiscreenActivity)owner.host).progressBar3;
                if (!ready) {
                    visibility = 0;
                }
                progressBar3.setVisibility(visibility);
                break;
            }
            case 1: {
                if (state != 2) {
                    if (state != 3) {
                        break;
                    }
                    ready = true;
                }
                final View progressBar2 = ((M3uNsMultiscreenActivity)owner.host).progressBar2;
                if (!ready) {
                    visibility = 0;
                }
                progressBar2.setVisibility(visibility);
                break;
            }
            case 0: {
                if (state != 2) {
                    if (state != 3) {
                        break;
                    }
                    ready = true;
                }
                final View progressBar1 = ((M3uNsMultiscreenActivity)owner.host).progressBar1;
                if (!ready) {
                    visibility = 0;
                }
                progressBar1.setVisibility(visibility);
                break;
            }
        }
    }
    
    /**
     * The first rendered frame changes no view.
     */
    @Override
    public final void onRenderedFirstFrame() {
    }
    
    /**
     * The bar is VISIBLE while loading is true and GONE otherwise. So on screen index 2, loading
     * false hides progressBar3 even after state 2 showed it.
     */
    @Override
    public final void onLoadingChanged(final boolean loading) {
        final int screenIndex = this.screenIndex;
        final ShortEpgTask owner = this.owner;
        int visibility = 8;
        switch (screenIndex) {
            default: {
                final View progressBar4 = ((M3uNsMultiscreenActivity)owner.host).progressBar4;
                if (loading) {
                    visibility = 0;
                }
                progressBar4.setVisibility(visibility);
                break;
            }
            case 2: {
                final View progressBar3 = ((M3uNsMultiscreenActivity)owner.host).progressBar3;
                if (loading) {
                    visibility = 0;
                }
                progressBar3.setVisibility(visibility);
                break;
            }
            case 1: {
                final View progressBar2 = ((M3uNsMultiscreenActivity)owner.host).progressBar2;
                if (loading) {
                    visibility = 0;
                }
                progressBar2.setVisibility(visibility);
                break;
            }
            case 0: {
                final View progressBar1 = ((M3uNsMultiscreenActivity)owner.host).progressBar1;
                if (loading) {
                    visibility = 0;
                }
                progressBar1.setVisibility(visibility);
                break;
            }
        }
    }
    
    /**
     * Changes in playing state are ignored.
     */
    @Override
    public final void onPlayingChanged(final boolean playing) {
    }
}
