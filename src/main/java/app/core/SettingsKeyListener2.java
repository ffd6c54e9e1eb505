/*
 * Handles the left, back and up keys for the series group editing screen in settings, working on
 * the fragment's rearrange list and the settings activity. When AppConfig.flagSwitch is set, each
 * of these keys instead shows a please-wait toast and is consumed.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.util.concurrent.TimeUnit;

// Holds either a delayed handler or the fragment whose key events are handled here.
public final class SettingsKeyListener2 implements KeyEventHandler {
   /**
    * handleKeyEvent casts this to SeriesEditGroupsFragment for the keys it handles, so only an
    * instance built with the fragment constructor can handle them.
    */
   public final Object target;

   public SettingsKeyListener2() {
      TimeUnit unit = TimeUnit.MINUTES;
      ApiClient.checkNotNull(unit, "timeUnit");
      DiskHandler diskHandler = new DiskHandler(DiskIoPool.SHARED, unit);
      this.target = diskHandler;
   }

   @Override
   public final boolean handleKeyEvent(KeyEvent event) {
      int keyCode = event.getKeyCode();
      HostActivity activity;
      String message;
      // When not busy, left outside rearrange mode moves focus to the settings panel but still
      // returns false, so the key keeps propagating.
      if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
         SeriesEditGroupsFragment fragment = (SeriesEditGroupsFragment) this.target;
         if (!AppConfig.flagSwitch) {
            if (fragment.rearrangeList.reArrangeMode || (SettingActivity) fragment.getActivity() == null) {
               return false;
            }
            ((SettingActivity) fragment.getActivity()).requestSettingsFocus();
            return false;
         }
         activity = fragment.getActivity();
         message = fragment.getResources().getString(R.string.update_indexes_please_wait);
      } else if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
         // Up on the first row moves focus out of the grid
         if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN
               || ((SeriesEditGroupsFragment) this.target).rearrangeList.getSelectedPosition() != 0) {
            return false;
         }
         SeriesEditGroupsFragment fragment = (SeriesEditGroupsFragment) this.target;
         if (!AppConfig.flagSwitch) {
            // Up on the first row is consumed even in rearrange mode, where focus stays in the
            // list.
            if (!fragment.rearrangeList.reArrangeMode) {
               fragment.smartGroupingLayout.requestFocus();
            }
            return true;
         }
         activity = fragment.getActivity();
         message = fragment.getResources().getString(R.string.please_wait);
      } else {
         SeriesEditGroupsFragment fragment = (SeriesEditGroupsFragment) this.target;
         if (!AppConfig.flagSwitch) {
            // Back in rearrange mode leaves that mode but returns false, so the key is not
            // consumed.
            if (fragment.rearrangeList.reArrangeMode) {
               fragment.exitRearrangeMode();
               return false;
            }
            if ((SettingActivity) fragment.getActivity() == null) {
               return false;
            }
            ((SettingActivity) fragment.getActivity()).requestSettingsFocus();
            return false;
         }
         activity = fragment.getActivity();
         message = fragment.getResources().getString(R.string.update_indexes_please_wait);
      }
      // Reached only while flagSwitch is set: the toast uses the message chosen by the key, and
      // the key is consumed.
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
      return true;
   }

   public SettingsKeyListener2(SeriesEditGroupsFragment fragment) {
      this.target = fragment;
   }
}
