/*
 * Reacts to spinner selections on the multiscreen channel screen, with kind choosing the
 * behaviour. Kind 0 records the guide selection and shows the left list icon, and any other kind
 * stores the chosen Channel in the activity's menuFragment field. Every value it reads or writes
 * lives on the shared activity.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.channels_list_for_multiscreen;

public final class ChannelSpinnerListener implements AdapterView.OnItemSelectedListener {
   public final int kind;
   public final channels_list_for_multiscreen activity;

   public ChannelSpinnerListener(channels_list_for_multiscreen activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      int kind = this.kind;
      channels_list_for_multiscreen activity = this.activity;
      switch(kind) {
         case 0:
            try {
               // While isPlayerReady is false the event only sets it to true, so the first
               // selection after setup changes nothing else.
               if (activity.isPlayerReady) {
                  activity.guideSelection = position;
                  if (activity.leftListIcon.getVisibility() == View.VISIBLE) {
                     activity.lastClickTime = SystemClock.uptimeMillis();
                  } else {
                     // When the icon was hidden, the flag is cleared, focusListener is posted 100
                     // ms later on a Handler for the current thread and the icon is shown; when
                     // already visible only the click time is refreshed.
                     activity.isLeftListShown = false;
                     (new Handler()).postDelayed(activity.focusListener, 100L);
                     activity.lastClickTime = SystemClock.uptimeMillis();
                     activity.leftListIcon.setVisibility(View.VISIBLE);
                  }
               }

               activity.isPlayerReady = true;
               return;
            } catch (Exception e) {
               e.printStackTrace();
               break;
            }
         default:
            try {
               // The position indexes pendingItems when autoEnlarge is set and the loader's items
               // otherwise; an out-of-range position or a non-Channel element lands in the catch
               // and leaves menuFragment unchanged.
               if (activity.autoEnlarge) {
                  activity.menuFragment = (Channel)activity.pendingItems.get(position);
               } else {
                  activity.menuFragment = (Channel)activity.channelLoader.data.items.get(position);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
      }

   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
   }
}
