/*
 * Handles a long press on a radio list item: it sets the activity's loading flag, schedules a
 * RunnableTask 800 ms later and toggles a favourite through the activity's stalker or live helper,
 * chosen by AppConstants.serviceType. The kind value only changes the RunnableTask id, 27 or 28.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.RadioPlayerActivity;

public final class RadioLongClickListener implements AdapterView.OnItemLongClickListener {
   public final RadioPlayerActivity activity;
   public final int kind;

   public RadioLongClickListener(RadioPlayerActivity radioPlayerActivity, int kind) {
      this.kind = kind;
      this.activity = radioPlayerActivity;
   }

   @Override
   public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
      int kind = this.kind;
      RadioPlayerActivity activity = this.activity;
      switch (kind) {
         case 0:
            try {
               // loading is set before the toggle, and the scheduled task receives this listener.
               activity.loading = true;
               (new Handler()).postDelayed(new RunnableTask(27, this), 800L);
               // "stalker" servers use the stalker toggle. A null serviceType throws here and is
               // caught.
               if (AppConstants.serviceType.equals("stalker")) {
                  RadioPlayerActivity.toggleStalkerFavourite(activity);
               } else {
                  RadioPlayerActivity.toggleLiveFavourite(activity);
               }
            } catch (Exception ex) {
               ex.printStackTrace();
            }
            // Returning false reports the long click as not consumed, also after an exception.
            return false;
         default:
            try {
               activity.loading = true;
               (new Handler()).postDelayed(new RunnableTask(28, this), 800L);
               if (AppConstants.serviceType.equals("stalker")) {
                  RadioPlayerActivity.toggleStalkerFavourite(activity);
               } else {
                  RadioPlayerActivity.toggleLiveFavourite(activity);
               }
            } catch (Exception ex) {
               ex.printStackTrace();
            }
            return false;
      }
   }
}
