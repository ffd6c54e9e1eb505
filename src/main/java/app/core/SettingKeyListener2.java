/*
 * Sends D-pad Left and Back presses from a ParentalControlFragment's views to its SettingActivity,
 * which is asked to move focus back to the settings list. The owner fragment and an int selector
 * are fixed at construction, and every value of the selector runs the same logic. Only ACTION_DOWN
 * events act, and onKey returns false on every path, so no key is ever consumed.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

/**
 * Left / Back key handling for a {@link ParentalControlFragment}: both hand focus back to the settings list.
 */
public final class SettingKeyListener2 implements View.OnKeyListener {
    /**
     * Picks a switch branch in onKey; all branches are identical, so any int value gives the same
     * behaviour.
     */
    public final int kind;
    public final ParentalControlFragment owner;

    public SettingKeyListener2(ParentalControlFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Cases 0, 1, 2 and default hold the same code, so a change to the key handling has to be
        // copied into each of them.
        switch (kind) {
            case 0: {
                ParentalControlFragment outer = owner;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // With no host activity the focus request is skipped and false is returned
                    // straight away; the same check guards the Back branch.
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).requestSettingsFocus();
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).requestSettingsFocus();
                }
                // Reached after a focus request as well, so even a handled Left or Back press is
                // reported as unconsumed and later handlers still get it.
                return false;
            }
            case 1: {
                ParentalControlFragment outer = owner;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).requestSettingsFocus();
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).requestSettingsFocus();
                }
                return false;
            }
            case 2: {
                ParentalControlFragment outer = owner;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).requestSettingsFocus();
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).requestSettingsFocus();
                }
                return false;
            }
            default: {
                ParentalControlFragment outer = owner;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).requestSettingsFocus();
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).requestSettingsFocus();
                }
                return false;
            }
        }
    }
}
