/*
 * Routes remote-control keys on a settings fragment's views, with the branch chosen by the type
 * given at construction. Back on key down moves focus to the host SettingActivity's portals list.
 * For types 0, 1 and the default, d-pad down moves focus into the fragment's server grid at its
 * first item. Left on key down also returns to the portals list: for type 2 only when the grid's
 * selection is even, and for the default type always. Most paths return false so the key still
 * gets normal handling. The only true is d-pad down on an empty grid, which consumes the key so
 * focus stays put.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

public final class SettingsKeyListener implements View.OnKeyListener
{
  public final int type;
  public final M3uPlaylistFragment owner;

  public SettingsKeyListener(M3uPlaylistFragment paramM3uPlaylistFragment, int paramInt)
  {
    type = paramInt;
    owner = paramM3uPlaylistFragment;
  }

  // Key codes: 4 = back, 20 = d-pad down, 21 = d-pad left
  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    switch (type)
    {
      case 0:
        if ((paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
          // Without a host activity, back does nothing here and the key is not consumed.
          if (owner.getHostActivity() != null) {
            ((SettingActivity)owner.getHostActivity()).focusPortalsList();
          }
        } else if ((paramInt == KeyEvent.KEYCODE_DPAD_DOWN) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
          // An empty grid has nothing to select, so the key is consumed instead of letting focus
          // move elsewhere.
          if (owner.serverGrid.getCount() == 0) {
            return true;
          }
          owner.serverGrid.setSelection(0);
          owner.serverGrid.requestFocus();
        }
        return false;
      // Same handling as type 0.
      case 1:
        if ((paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
          if (owner.getHostActivity() != null) {
            ((SettingActivity)owner.getHostActivity()).focusPortalsList();
          }
        } else if ((paramInt == KeyEvent.KEYCODE_DPAD_DOWN) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
          if (owner.serverGrid.getCount() == 0) {
            return true;
          }
          owner.serverGrid.setSelection(0);
          owner.serverGrid.requestFocus();
        }
        return false;
      case 2:
        {
          HostActivity host;
          if ((paramInt == KeyEvent.KEYCODE_DPAD_LEFT) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            try {
              // Only an even selected position gets through. Odd positions, and -1 when nothing is
              // selected, return false without moving focus.
              if (owner.serverGrid.getSelectedItemPosition() % 2 != 0 || (SettingActivity)owner.getHostActivity() == null) {
                return false;
              }
              host = owner.getHostActivity();
            } catch (Exception e) {
              e.printStackTrace();
              return false;
            }
          } else {
            if ((paramInt != KeyEvent.KEYCODE_BACK) || (paramKeyEvent.getAction() != KeyEvent.ACTION_DOWN)) {
              return false;
            }
            try {
              if ((SettingActivity)owner.getHostActivity() == null) {
                return false;
              }
              host = owner.getHostActivity();
            } catch (Exception e) {
              e.printStackTrace();
              return false;
            }
          }
          // Both key paths meet here with host set. A failing cast or call is printed, and the key
          // is still not consumed.
          try {
            ((SettingActivity)host).focusPortalsList();
          } catch (Exception e) {
            e.printStackTrace();
          }
          return false;
        }
      default:
        if ((paramInt == KeyEvent.KEYCODE_DPAD_LEFT) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
          if ((SettingActivity)owner.getHostActivity() == null) {
            return false;
          }
        } else {
          if ((paramInt == KeyEvent.KEYCODE_DPAD_DOWN) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            if (owner.serverGrid.getCount() == 0) {
              return true;
            }
            owner.serverGrid.setSelection(0);
            owner.serverGrid.requestFocus();
            return false;
          }
          // Any key other than left, down or back, or a back with no host, falls out unhandled.
          if ((paramInt != KeyEvent.KEYCODE_BACK) || (paramKeyEvent.getAction() != KeyEvent.ACTION_DOWN) || (SettingActivity)owner.getHostActivity() == null) {
            return false;
          }
        }
        ((SettingActivity)owner.getHostActivity()).focusPortalsList();
        return false;
    }
  }
}
