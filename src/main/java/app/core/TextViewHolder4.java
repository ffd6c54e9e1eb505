/*
 * Plain mutable holder for one TextView reference, which starts as null.
 */
package app.core;

import android.widget.TextView;

public final class TextViewHolder4 {

    public TextView textView;
    public TextViewHolder4() {
    }

}
