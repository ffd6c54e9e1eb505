/*
 * View holder whose item view is a TextView, kept in a typed field so callers can skip a cast.
 */
package app.core;

import android.widget.TextView;

public final class TextViewHolder2 extends BaseViewHolder {
   public final TextView textView;

   public TextViewHolder2(TextView textView) {
      super(textView);
      this.textView = textView;
   }
}
