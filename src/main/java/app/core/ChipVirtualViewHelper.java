/*
 * Reports which virtual accessibility views a Chip has and fills in the node info for each of
 * them. getVisibleVirtualViews lists the body every time and lists the close icon only when the
 * chip has one, its drawable marks it visible and a close-icon click listener is set.
 * onPopulateNodeForVirtualView then gives the close icon a description, its touch bounds, a click
 * action and the chip's enabled state.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.jalvorio.modernz.R;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/**
 * Exposes a chip's body (id 0) and its close icon (id 1) as virtual accessibility views.
 */
public final class ChipVirtualViewHelper extends VirtualViewHelper {

    /**
     * The chip whose state is read; the owner passed to the superclass is a separate argument and
     * can be a different instance.
     */
    public final Chip chip;

    public ChipVirtualViewHelper(Chip view, Chip owner) {
        super(owner);
        this.chip = view;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList virtualViewIds) {
        virtualViewIds.add(0);
        // All four conditions must hold, so a close icon with no click listener is never offered
        // as its own view.
        if (chip.hasCloseIcon() && chip.chipDrawable != null && chip.chipDrawable.closeIconVisible && chip.onCloseIconClickListener != null) {
            virtualViewIds.add(1);
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeCompat node) {
        if (virtualViewId == 1) {
            CharSequence closeIconDescription = chip.getCloseIconContentDescription();
            if (closeIconDescription != null) {
                node.info.setContentDescription(closeIconDescription);
            } else {
                CharSequence chipText = chip.getText();
                Context context = chip.getContext();
                int format = R.string.mtrl_chip_close_icon_content_description;
                // Empty or null chip text becomes "" so the template still formats, and trim
                // strips any whitespace left at either end of the result.
                CharSequence chipTextDescription = TextUtils.isEmpty(chipText) ? "" : chipText;
                node.info.setContentDescription(context.getString(format, chipTextDescription).trim());
            }
            node.info.setBoundsInParent(Chip.getCloseIconTouchBoundsInt(chip));
            node.addAction(NodeAction.CLICK);
            node.info.setEnabled(chip.isEnabled());
        } else {
            // Every other id, the body included, gets an empty description and empty bounds.
            node.info.setContentDescription("");
            node.info.setBoundsInParent(Chip.EMPTY_BOUNDS);
        }
    }
}
