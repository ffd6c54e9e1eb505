/*
 * Key listener for views of ExoTvSeriesPlayerActivity, with behaviour chosen by mode. Modes 0 to 4
 * only check for a D-pad down press and dereference the activity. Mode 5 consumes an up press on
 * the first item of seasonListView and a down press on its last item. Any other mode redirects the
 * progress bar's next-down focus while the play/pause icon is not focusable. Every path that does
 * not return early reports the key as unhandled.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.R;

public final class TvSeriesKeyListener implements View.OnKeyListener {
    public final int mode;
    public final ExoTvSeriesPlayerActivity activity;

    public TvSeriesKeyListener(ExoTvSeriesPlayerActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent event) {
        int mode = this.mode;
        ExoTvSeriesPlayerActivity activity = this.activity;
        switch (mode) {
            case 0:

                if (i == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Nothing happens beyond dereferencing the activity, which throws if it is
                    // null.
                    activity.getClass();
                    break;
                }

                break;
            case 1:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.getClass();
                }
                break;
            case 2:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.getClass();
                }
                break;
            case 3:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.getClass();
                }
                break;
            case 4:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.getClass();
                }
                break;

            case 5:
                // Consume up/down presses at the ends of the episode list
                if (i == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        AdapterView listView = activity.seasonListView;
                        // Example: with the first item selected, an up press returns true and
                        // focus stays put; from item 2 it returns false and the list moves up.
                        return listView != null && listView.getSelectedItemPosition() == 0;
                    }  catch (Exception e) {
                        // A failure is printed and falls through to return false.
                        e.printStackTrace();
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        AdapterView listView = activity.seasonListView;
                        // Example: with 6 items, selection 5 gives 5 + 1 == 6, so the down press
                        // is consumed at the bottom of the list.
                        return listView != null && listView.getSelectedItemPosition() + 1 == activity.seasonListView.getCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                   if(!activity.playPauseIcon.isFocusable()){
                       // The progress bar's next-down focus is pointed at the id progressBar, and
                       // only while the play/pause icon cannot take focus.
                       activity.progressBar.setNextFocusDownId(R.id.progressBar);
                   }

                }
                break;
        }

        return false;
    }
}
