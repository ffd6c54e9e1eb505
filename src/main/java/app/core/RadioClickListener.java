/*
 * A click listener whose arg selects the action: 0 dismisses the activity's search dialog, and any
 * other value shows the search keyboard.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.RadioPlayerActivity;

public final class RadioClickListener implements View.OnClickListener {
   public final int arg;
   public final RadioPlayerActivity obj;

   public RadioClickListener(RadioPlayerActivity activity, int arg) {
      this.arg = arg;
      this.obj = activity;
   }

   @Override
   public final void onClick(View view) {
      if (this.arg == 0) {
         this.obj.searchDialog.dismiss();
      } else {
         this.obj.showSearchKeyboard();
      }

   }
}
