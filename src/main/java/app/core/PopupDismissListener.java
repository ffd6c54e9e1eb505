/*
 * On popup dismissal, removes the stored global-layout listener from the observer of the host's
 * ownerView.
 */
package app.core;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final ListPopup host;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public PopupDismissListener(
            final ListPopup host, final ViewTreeObserver.OnGlobalLayoutListener listener
            ) {
        this.host = host;
        layoutListener = listener;
    }

    @Override
    public void onDismiss() {
        // The observer is fetched at dismiss time rather than at construction, so the one current
        // for ownerView is the one cleared.
        final ViewTreeObserver ob = host.ownerView.getViewTreeObserver();
        if (ob != null) ob.removeGlobalOnLayoutListener(layoutListener);
    }
}
