/*
 * Drives a contextual action bar: titles, subtitles and a custom view go straight to the
 * ActionBarContextView, while menu events go to an ActionModeCallback. The constructor builds a
 * dn1 menu on the context view's context and registers itself as that menu's MenuCallback, so
 * selections arrive in onMenuItemSelected and reach callback.onItemClicked. invalidate has the
 * callback prepare that same menu, and a menu mode change runs invalidate before updating the
 * view's menu controller.
 */
package app.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

import app.core.dn1;

public final class ContextActionMode extends ActionHolder implements MenuCallback {
    public final ActionModeCallback callback;
    public final Context context;
    public final ActionBarContextView contextView;
    /**
     * Held weakly so this mode does not keep the custom view alive; null until a non-null view is
     * set.
     */
    public WeakReference customViewRef;
    /**
     * Set once by finish and never cleared, so callback.onFinished runs at most once per instance.
     */
    public boolean finished;
    public final dn1 menu;

    public ContextActionMode(Context context, ActionBarContextView contextView, ActionModeCallback callback) {
        super();
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        dn1 menu = new dn1(contextView.getContext());
        menu.l = 1;
        this.menu = menu;
        menu.e = (MenuCallback)this;
    }

    @Override
    public void finish() {
        if (!this.finished) {
            this.finished = true;
            this.contextView.sendAccessibilityEvent(32);
            this.callback.onFinished(this);
        }
    }

    @Override
    public View getCustomView() {
        // Returns null both when no view was set and when the referenced view has been collected.
        WeakReference<View> ref = this.customViewRef;
        if (ref != null) {
            return ref.get();
        } else {
            View v = null;
            return v;
        }
    }

    @Override
    public dn1 getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new ContextMenuInflater(this.contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public void invalidate() {
        dn1 menu = this.menu;
        this.callback.onPrepare(this, menu);
    }

    @Override
    public boolean onMenuItemSelected(dn1 menu, MenuItem item) {
        return this.callback.onItemClicked(this, item);
    }

    @Override
    public boolean isTitleOptional() {
        // Read from the context view, not from the titleOptional field that setTitleOptional also
        // writes.
        return this.contextView.mTitleOptional;
    }

    @Override
    public void setCustomView(View view) {
        this.contextView.setCustomView(view);
        WeakReference<View> ref;
        if (view != null) {
            ref = new WeakReference<View>(view);
        } else {
            ref = null;
        }

        this.customViewRef = ref;
    }

    @Override
    public void setSubtitle(int resId) {
        // The resource id is resolved with the constructor's context, not the context view's
        // context.
        this.setSubtitle(this.context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        this.setTitle(this.context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public void onMenuModeChange(dn1 menu) {
        this.invalidate();
        // Invalidating first lets the callback update the menu before the controller, when
        // present, is updated.
        ActionMenuController anchorView = this.contextView.r;
        if (anchorView != null) {
            anchorView.update();
        }

    }
}
