// Stand-in for BottomSheetBehavior (Material Components): moves a sheet view between its states
// (3 expanded, 4 collapsed, 5 hidden, 6 half expanded, 1 dragging, 2 settling) by offsetting it
// to the top that belongs to each state. Fields and methods keep the names the library's drag
// callback and saved state use: y the state, b fit-to-contents (expanded at q rather than p),
// p the expanded offset, q the fit-to-contents offset, r the half-expanded offset, t the collapsed
// offset, F the parent height (hidden), v hideable, w and x draggable, d the peek height, M
// ignoring events, K the active pointer, G the sheet view, H its scrolling child;
// A(state) sets the state, B(state) records it, C(view, state) settles there, E(view, yVelocity)
// says whether a release hides the sheet, F(state, top, view, settle) moves it, u(top) reports the
// move and w() is the expanded top.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BottomSheetBehavior<V extends View> {

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    public int y = 4;
    public boolean b = true;
    public int p;
    public int q;
    public int r;
    public int t;
    public int F;
    public boolean v;
    public boolean w = true;
    public boolean x = true;
    public int d;
    public boolean M;
    public int K = -1;
    public WeakReference<V> G;
    public WeakReference<View> H;
    private final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void setSheet(V sheet) {
        G = new WeakReference<>(sheet);
    }

    public int getState() {
        return y;
    }

    public void A(int state) {
        if (state == y) {
            return;
        }
        View sheet = G == null ? null : G.get();
        if (sheet == null) {
            if (state == 3 || state == 4 || state == 6 || (v && state == 5)) {
                y = state;
            }
            return;
        }
        C(sheet, state);
    }

    public void B(int state) {
        if (y == state) {
            return;
        }
        y = state;
        View sheet = G == null ? null : G.get();
        if (sheet != null) {
            for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                callback.onStateChanged(sheet, state);
            }
        }
    }

    public void C(View view, int state) {
        int top;
        if (state == 4) {
            top = t;
        } else if (state == 6) {
            top = r;
        } else if (state == 3) {
            top = w();
        } else if (v && state == 5) {
            top = F;
        } else {
            throw new IllegalArgumentException("Illegal state argument: " + state);
        }
        F(state, top, view, false);
    }

    public boolean E(View view, float yVelocity) {
        if (view.getTop() < t) {
            return false;
        }
        int peek = Math.max(1, d > 0 ? d : F - t);
        return Math.abs(view.getTop() + yVelocity * 0.1f - t) / peek > 0.5f;
    }

    public void F(int state, int top, View view, boolean settle) {
        if (settle) {
            B(2);
        }
        view.offsetTopAndBottom(top - view.getTop());
        u(top);
        B(state);
    }

    public void u(int top) {
        View sheet = G == null ? null : G.get();
        if (sheet == null || callbacks.isEmpty()) {
            return;
        }
        float slide = top > t || t == w()
                ? (float) (t - top) / Math.max(1, F - t)
                : (float) (t - top) / (t - w());
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(sheet, slide);
        }
    }

    public int w() {
        return b ? q : p;
    }
}
