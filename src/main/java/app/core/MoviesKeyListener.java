/*
 * Handles remote key presses for a movies section, with mode selecting the handler; the return
 * value tells Android whether the key was consumed. Only ACTION_DOWN events trigger work, so
 * key-up events always return false.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.R;

public final class MoviesKeyListener implements View.OnKeyListener {
    public final int mode;
    public final ModernMoviesSection section;

    public MoviesKeyListener(ModernMoviesSection section, int mode) {
        this.mode = mode;
        this.section = section;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (this.mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // DPAD_DOWN is consumed even when all four lists are empty and no animation
                    // starts, so default focus movement never happens from this view.
                    handled = true;
                    if (!this.section.u0.isEmpty() || !this.section.s0.isEmpty() || !this.section.r0.isEmpty() || !this.section.t0.isEmpty()) {
                        this.section.G0.animate().translationY(-3.0f).setDuration(100L).setListener(new SectionAnimatorListener2(16, this));
                    }
                }
                break;
            case 1:
                handled = true;
                // handled starts true, but every non-BACK key and any exception below set it to
                // false. Only a BACK press that completes without error is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        this.section.H2 = false;
                        this.section.K2.setVisibility(View.VISIBLE);
                        this.section.e2.setVisibility(View.VISIBLE);
                        this.section.J2.setVisibility(View.GONE);
                        // Focus returns to Z1, a2 or b2 for G2 values 1, 2 or 3. Any other G2
                        // value requests no focus.
                        if (this.section.G2 == 1) {
                            this.section.Z1.requestFocus();
                        } else if (this.section.G2 == 2) {
                            this.section.a2.requestFocus();
                        } else if (this.section.G2 == 3) {
                            this.section.b2.requestFocus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handled = false;
                    }
                } else {
                    handled = false;
                }

                return handled;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Mode 2 never consumes a key. It only changes b0's next-down target to
                    // progressBar while p2 is not focusable, so default navigation then uses that
                    // target.
                    if (!this.section.p2.isFocusable()) {
                        this.section.b0.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.section.D3 = false;
                    this.section.c1();
                }
                break;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    handled = false;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    handled = true;
                }
        }

        return handled;
    }
}
