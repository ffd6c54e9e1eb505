/*
 * Wraps a parent ContainerLayout. It adds the host's view to the parent, inserts the host's
 * adapter holder view at index 0 of parentGroup when that view is not already a child, and links
 * the host back through host.controller.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public final class ViewAttacher extends ViewHolderWrapper {

    public final ItemHost container;

    public ViewAttacher(ContainerLayout parent, ItemHost host) {
        super(parent);
        parent.addView(host.view);
        ViewHolderWrapper adapterHolder = host.adapterHolder;
        if (adapterHolder != null) {
            View left = adapterHolder.view;
            ViewGroup group = parent.parentGroup;
            if (group.indexOfChild(left) < 0) {
                group.addView(left, 0);
            }
        }
        this.container = host;
        host.controller = this;
    }
}
