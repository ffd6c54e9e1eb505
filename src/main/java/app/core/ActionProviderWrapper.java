/*
 * Forwards visibility queries and action-view creation to the platform ActionProvider in the
 * inherited actionProvider field, and passes that provider's visibility changes on to the owning
 * menu. Each forwarding method dereferences actionProvider, so it must be set first. Until
 * setVisibilityListener is called, callback stays null and visibility changes are ignored.
 */
package app.core;

import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

public final class ActionProviderWrapper extends ActionProviderAdapter
        implements ActionProvider.VisibilityListener
{
    public UnhandledKeyListener callback;

    protected ActionProviderWrapper()
    {
        super(null, null);
    }

    @Override
    public final boolean isVisible()
    {
        return actionProvider.isVisible();
    }

    @Override
    public final View onCreateActionView(MenuItem menuItem)
    {
        return actionProvider.onCreateActionView(menuItem);
    }

    @Override
    public final boolean overridesItemVisibility()
    {
        return actionProvider.overridesItemVisibility();
    }

    @Override
    public final void setVisibilityListener(UnhandledKeyListener listener)
    {
        callback = listener;
        // This wrapper, not the given listener, is registered with the platform provider, so every
        // change arrives through onActionProviderVisibilityChanged below.
        actionProvider.setVisibilityListener( this);
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean visible)
    {
        UnhandledKeyListener listener = callback;
        if (listener != null)
        {
            // The listener's target must be a MenuItemData. Its menu is marked stale before
            // onItemsChanged(true) is called; the visible flag itself is not read.
            MenuItemData menuItemData = (MenuItemData)listener.target;
            MenuContainer menuContainer = menuItemData.menu;
            menuContainer.visibleItemsStale = true;
            menuContainer.onItemsChanged(true);
        }
    }
}
