/*
 * Handles D-pad keys on the EPG listings screen, with mode choosing the behaviour. In mode 0, left
 * finishes the activity, right selects the first programme and focuses the programme list, and up
 * or down are consumed only when the day list is at its first or last entry. Any other mode sends
 * left back to the day list, consumes up or down at the programme list's boundaries and otherwise
 * hides the info text. Both modes stamp activity.lastUpdateTime on some moves.
 */
package app.core;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvorio.modernz.EpgListingsActivity;

public final class EpgKeyListener implements View.OnKeyListener {
   public final int mode;
   public final EpgListingsActivity activity;

   public EpgKeyListener(EpgListingsActivity activity, int position) {
      this.mode = position;
      this.activity = activity;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      EpgListingsActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
               activity.finish();
            } catch (Exception e) {
               e.printStackTrace();
            }

            // Returns false even after finishing, so the key event still propagates.
            return false;
         } else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
               ListView listView = activity.programList;
               if(listView != null) {
                  listView.setSelection(0);
                  activity.programList.requestFocus();
                  // Schedules refreshRunnable 200 ms later and records the uptime of this move in
                  // lastUpdateTime.
                  activity.handler.postDelayed(activity.refreshRunnable, 200L);
                  activity.lastUpdateTime = SystemClock.uptimeMillis();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            return false;
         } else if(keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
               AdapterView dayList = activity.dayList;
               // Returning true consumes the key so focus stays at the top of the day list;
               // position 0 returns true, position 2 returns false and lets the list move.
               return dayList != null && dayList.getSelectedItemPosition() == 0;
            } catch (Exception e) {
               e.printStackTrace();
               return false;
            }
         } else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
               AdapterView dayList = activity.dayList;
               // The last position is measured against the shared EpgEntry2.knownDates; with three
               // known dates, position 2 gives 2 + 1 == 3 and the key is consumed.
               return dayList != null && dayList.getSelectedItemPosition() + 1 == EpgEntry2.knownDates.size();
            } catch (Exception e) {
               e.printStackTrace();
               return false;
            }
         }

         return false;
      default:
         if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Focus goes back to the day list, and the key is not consumed, so normal handling
            // continues.
            activity.dayList.requestFocus();
            return false;
         }

         if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            AdapterView programList = activity.programList;
            // Down is consumed when programList's selection plus one equals activity.days.size();
            // in that case lastUpdateTime is not touched.
            if(programList != null && programList.getSelectedItemPosition() + 1 == activity.days.size()) {
               return true;
            }

            View infoText = activity.infoText;
            if(infoText != null) {
               infoText.setVisibility(View.GONE);
            }
         } else if(keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            AdapterView programList = activity.programList;
            // At position 0 the up key is consumed, so focus does not leave the top of the list.
            if(programList != null && programList.getSelectedItemPosition() == 0) {
               return true;
            }

            View infoText = activity.infoText;
            if(infoText != null) {
               infoText.setVisibility(View.GONE);
            }
         } else {
            return false;
         }

         // Reached only for up or down moves that were not consumed, after the info text has been
         // hidden.
         activity.lastUpdateTime = SystemClock.uptimeMillis();
         return false;
      }
   }
}
