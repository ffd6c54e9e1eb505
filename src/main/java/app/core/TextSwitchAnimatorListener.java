/*
 * Finishes a caption swap for a CaptionController. When the animation starts, the incoming content
 * view is made visible. When it ends, the controller records the new caption state and drops the
 * animator, the outgoing label is hidden, and the content view's translation and alpha are reset.
 * In mode 1 the error view text is also cleared, but only when a label view was given.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

public final class TextSwitchAnimatorListener
        extends AnimatorListenerAdapter {
    public final int state;
    public final CaptionController owner;
    public final TextView labelView;
    public final TextView contentView;
    public final int mode;

    public TextSwitchAnimatorListener(CaptionController controller, int state, TextView textView, int mode, TextView textView2) {
        this.owner = controller;
        this.state = state;
        this.labelView = textView;
        this.mode = mode;
        this.contentView = textView2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CaptionController controller = owner;
        controller.displayedCaption = state;
        // Clearing captionAnimator means the controller no longer holds this finished animator.
        controller.captionAnimator = null;
        TextView label = labelView;
        if (label != null) {
            // 4 is View.INVISIBLE, so the label keeps its layout space.
            label.setVisibility(4);
            if (mode == 1 && controller.errorView != null) {
                controller.errorView.setText(null);
            }
        }
        TextView content = contentView;
        if (content != null) {
            // Puts the content back at its resting position with full opacity, whatever the
            // animation left.
            content.setTranslationY(0.0f);
            content.setAlpha(1.0f);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        TextView content = contentView;
        if (content != null) {
            content.setVisibility(0);
        }
    }
}
