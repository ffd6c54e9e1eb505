/*
 * Drives a contextual action mode whose title, subtitle and custom view live in the owning
 * Playlist's contextView, with lifecycle and item events forwarded to an ActionModeCallback. Menu
 * item selections and menu mode changes arrive through the MenuBuilderCallback methods and are
 * passed on to that callback. The owner's actionMode field marks the live mode: invalidate and
 * finish act only while it points at this instance. finish clears both that field and the
 * callback, so afterwards invalidate, finish and the menu callbacks do nothing, and
 * onMenuItemSelected returns false.
 */
package app.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionMode2 implements MenuBuilderCallback {

    public final Playlist owner;
    public final Context context;
    public ActionModeCallback callback;
    public final MenuBuilder menu;
    /**
     * Held weakly so this mode does not keep the view alive; getCustomView returns null before
     * setCustomView is called or once the view has been collected.
     */
    public WeakReference customViewRef;

    public ActionModeWrapper(Playlist playlist, Context context, ActionModeCallbackWrapper callback) {
        this.owner = playlist;
        this.context = context;
        this.callback = callback;
        // Each wrapper owns its own MenuBuilder built on this.context, and getMenu hands out this
        // same instance every time.
        MenuBuilder menuBuilder = new MenuBuilder(context);
        menuBuilder.l = 1;
        this.menu = menuBuilder;
        this.menu.e = this;
    }

    @Override
    public final void finish() {
        Playlist playlist = this.owner;
        // Only the owner's current mode may finish. Because actionMode is cleared at the end, a
        // second finish call, or one on a mode that has since been replaced, returns here.
        if (playlist.actionMode != this) {
            return;
        }
        // When the owner defers destruction, this mode and its callback are parked in
        // deferredActionMode and deferredCallback instead of calling onDestroyActionMode now. The
        // callback must be captured here, before it is nulled below.
        if (!playlist.deferModeDestroy) {
            this.callback.onDestroyActionMode(this);
        } else {
            playlist.deferredActionMode = this;
            playlist.deferredCallback = this.callback;
        }
        // With the callback cleared, onMenuItemSelected returns false and onMenuModeChange does
        // nothing for this finished mode.
        this.callback = null;
        playlist.setModeVisible(false);
        ActionBarContextView actionBarContextView = playlist.contextView;
        if (actionBarContextView.mClose == null) {
            actionBarContextView.killMode();
        }
        ((FadeTarget) playlist.toolbarWidget).targetView.sendAccessibilityEvent(32);
        playlist.overlayLayout.setHideOnContentScrollEnabled(playlist.hideOnContentScroll);
        playlist.actionMode = null;
    }

    @Override
    public final View getCustomView() {
        Reference reference = this.customViewRef;
        if (reference != null) {
            return (View) reference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new SupportMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.owner.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.owner.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        // Skipped unless this is the owner's live mode, so a finished mode never calls
        // onPrepareActionMode on its nulled callback.
        if (this.owner.actionMode == this) {
            MenuBuilder menuBuilder = this.menu;
            menuBuilder.w();
            // The finally block pairs v() with the w() above even when onPrepareActionMode throws.
            try {
                this.callback.onPrepareActionMode(this, menuBuilder);
            } finally {
                menuBuilder.v();
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        ActionModeCallback callback = this.callback;
        if (callback != null) {
            return callback.onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public final boolean isTitleOptional() {
        // Read back from the context view, not from the titleOptional field that setTitleOptional
        // also writes.
        return this.owner.contextView.mTitleOptional;
    }

    @Override
    public final void setCustomView(View view) {
        this.owner.contextView.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int i) {
        Playlist playlist = this.owner;
        // The string id is resolved with the owner's context rather than this.context, then passed
        // to the CharSequence overload.
        setSubtitle(playlist.context.getResources().getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.owner.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        Playlist playlist = this.owner;
        // Resolved the same way as setSubtitle(int), through the owner's context.
        setTitle(playlist.context.getResources().getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.owner.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean z) {
        this.titleOptional = z;
        this.owner.contextView.setTitleOptional(z);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // Once finish has cleared the callback, menu mode changes are ignored. Otherwise the menu
        // is re-prepared through invalidate, and then l() is called on the contextView presenter
        // when one exists.
        if (this.callback != null) {
            invalidate();
            ActionMenuPresenter presenter = this.owner.contextView.r;
            if (presenter != null) {
                presenter.l();
            }
        }
    }
}
