/*
 * Key handler shared by several views of a movies section, where kind picks the behaviour. Kind 0
 * adjusts focus and scroll state on the top view, 1 animates the header and consumes down presses,
 * 2 closes the overlay on Back, and any other kind consumes only up presses. Only ACTION_DOWN
 * events act; every other event returns false.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.R;

public final class ModernKeyListener implements View.OnKeyListener {

  public final int kind;
  public final ModernMoviesM3uSection section;

  public ModernKeyListener(ModernMoviesM3uSection section, int kind) {
        this.kind = kind;
        this.section = section;
    }

  @Override
  public final boolean onKey(View view, int keyCode, final KeyEvent event) {
        switch (this.kind) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // When the bottom row cannot take focus, down navigation from the top view is
                    // redirected to the progress bar; the event is still not consumed.
                    if (!section.bottomRow.isFocusable()) {
                        section.topView.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Up resets the scrolled-down flag before onMoveUp runs.
                    section.scrolledDown = false;
                    section.onMoveUp();

                }
                break;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The header slides to -3 over 100 ms only when at least one of the four row
                    // lists has items, but the down press is consumed either way.
                    if ((!section.fourthRowItems.isEmpty()) || (!section.secondRowItems.isEmpty()) || (!section.firstRowItems.isEmpty()) || (!section.thirdRowItems.isEmpty())) {
                        section.headerView.animate().translationY(-3).setDuration(100)
                                .setListener(new SectionAnimatorListener2(14, this));

                    }
                    return true;

                }
                return false;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        section.overlayShown = false;
                        section.mainLayout.setVisibility(View.VISIBLE);
                        section.menuLayout.setVisibility(View.VISIBLE);
                        section.overlayLayout.setVisibility(View.GONE);
                        // selectedMenu values 1 to 3 pick the menu button to refocus; any other
                        // value leaves focus where it is.
                        switch (section.selectedMenu) {
                            case 1:
                                section.firstMenuButton.requestFocus();
                                break;
                            case 2:
                                section.secondMenuButton.requestFocus();
                                break;
                            case 3:
                                section.thirdMenuButton.requestFocus();
                                break;
                        }
                        return true;
                    } catch (Exception e) {
                        // If restoring the layout throws, the exception is printed and the Back
                        // press falls through unconsumed.
                        e.printStackTrace();
                    }
                }
                return false;
            default:
                // Down presses are passed on and up presses are consumed, which blocks the default
                // upward focus move from this view.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                }
        }


        return false;
    }
}
