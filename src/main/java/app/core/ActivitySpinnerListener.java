/*
 * Clears the searchActive flag of a MoviesMobileActivity when a spinner item is picked, but only
 * in mode 0. Other modes, other activity types and onNothingSelected do nothing.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.Mobile.MoviesMobileActivity;

public final class ActivitySpinnerListener implements AdapterView.OnItemSelectedListener {
   public final int mode;
   // MoviesMobileActivity, or SeriesMobileActivity, which keeps no search flag
   public final BaseActivity activity;

   public ActivitySpinnerListener(BaseActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      switch(this.mode) {
      case 0:
         try {
            // The instanceof check means a SeriesMobileActivity or any other BaseActivity is left
            // untouched. Any exception is printed, not rethrown.
            if (this.activity instanceof MoviesMobileActivity) ((MoviesMobileActivity) this.activity).searchActive = false;
         } catch (Exception e) {
            e.printStackTrace();
         }
      // Case 0 has no break and falls into the empty default, which adds no further work.
      default:
      }
   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
   }
}
