/*
 * Row holder for the options menu list: it finds the icon and text views and routes the row's
 * focus, key and click events to handlers bound to both this holder and the owning adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class OptionsViewHolder extends BaseViewHolder {
   public final OptionsMenuAdapter owner;
   public final ImageView icon;
   public final TextView optionsText;

   public OptionsViewHolder(OptionsMenuAdapter owner, View v) {
      super(v);
      this.owner = owner;
      this.icon = (ImageView)v.findViewById(R.id.icon);
      this.optionsText = (TextView)v.findViewById(R.id.options_text);
      v.setOnFocusChangeListener(new FocusDispatcher(19, this, owner));
      v.setOnKeyListener(new KeyListener(9, this, owner));
      v.setOnClickListener(new ClickHandler3(13, this, owner));
   }
}
