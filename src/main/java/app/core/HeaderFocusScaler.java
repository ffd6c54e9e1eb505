/*
 * Focus callback that enlarges header rows on focus. On the first focus change it loads the select
 * scale and duration from dimension resources. On every change it marks the view selected and
 * drives a ZoomAnimator cached in the view's tag. Clicks are ignored.
 */
package app.core;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.jalvorio.modernz.R;

public final class HeaderFocusScaler implements ViewCallback {
    public int focusDuration;
    public final boolean scaleEnabled;
    public float focusScale;
    public boolean initialized;

    public HeaderFocusScaler() {
        this.scaleEnabled = true;
    }

    @Override
    public final void onItemClicked(View item) {}

    @Override
    public final void onItemFocusChanged(View itemView, boolean hasFocus) {
        // Resources are only reachable through a view, so the values are read from the first view
        // seen and then reused for every later view.
        if (!initialized) {
            Resources res = itemView.getResources();
            TypedValue typedValue = new TypedValue();
            if (scaleEnabled) {
                res.getValue(R.dimen.lb_browse_header_select_scale, typedValue,  true);
                focusScale = typedValue.getFloat();
            }else{
                focusScale = 1.f;
            }
            res.getValue(R.dimen.lb_browse_header_select_duration, typedValue,  true);
            // data holds the raw integer value of the duration resource, used as the animation
            // duration.
            focusDuration = typedValue.data;
            initialized = true;
        }
        itemView.setSelected(hasFocus);
        // There is one animator per view, stored under lb_focus_animator, so repeated focus
        // changes reuse it. Its scale and duration are fixed when it is created.
        ZoomAnimator zoomAnimator =(ZoomAnimator)  itemView.getTag(R.id.lb_focus_animator);
        if (zoomAnimator == null) {
            zoomAnimator = new RecyclerSwipeBinder(itemView,focusScale,focusDuration);
            itemView.setTag(R.id.lb_focus_animator, zoomAnimator);
        }
        zoomAnimator.animateTo(hasFocus, false);
    }
}
