/*
 * Reads one XML element's attributes from StyleableAttrs.variant into a layout id and four
 * dimensions, doing all the work in the constructor. The parser must be on the element whose
 * attributes are wanted, because Xml.asAttributeSet reads the parser's current attributes.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintStates {
    /**
     * -1 here and NaN in the fields below mean the attribute was absent. Each getter passes the
     * current value as its default, so a missing attribute keeps it.
     */
    public int layoutId = -1;
    public float offsetX = Float.NaN;
    public float offsetY = Float.NaN;
    public float radius = Float.NaN;
    public float scale = Float.NaN;

    public ConstraintStates(Context context, XmlResourceParser xmlResourceParser) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), StyleableAttrs.variant);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                this.layoutId = obtainStyledAttributes.getResourceId(index, this.layoutId);
                String resourceTypeName = context.getResources().getResourceTypeName(this.layoutId);
                context.getResources().getResourceName(this.layoutId);
                if ("layout".equals(resourceTypeName)) {
                    // Only a reference of resource type layout is inflated. It is inflated with no
                    // parent, and its root must be a ConstraintLayout or the cast throws.
                    new LayoutConstraintSet().readFrom((ConstraintLayout) LayoutInflater.from(context).inflate(this.layoutId, null));
                }
            } else if (index == 1) {
                this.scale = obtainStyledAttributes.getDimension(index, this.scale);
            } else if (index == 2) {
                this.offsetX = obtainStyledAttributes.getDimension(index, this.offsetX);
            } else if (index == 3) {
                this.offsetY = obtainStyledAttributes.getDimension(index, this.offsetY);
            } else if (index == 4) {
                this.radius = obtainStyledAttributes.getDimension(index, this.radius);
            } else {
                // Indices outside 0 to 4 are logged and skipped.
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        // Recycled only after the loop, because a TypedArray must not be read once it has been
        // recycled.
        obtainStyledAttributes.recycle();
    }
}
