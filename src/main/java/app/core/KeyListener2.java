/*
 * Routes key presses on the views of an M3U movie groups settings screen, with mode choosing which
 * rules apply. While the fragment's loading layout is visible, modes 0 and default consume the
 * keys they watch and show a please-wait toast. Otherwise, left and Back in mode 0, left and Back
 * in mode 1 and Back in mode 2 hand focus to the settings activity's list. Modes 1 and 2 never
 * consume a key.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Key handling for M3uMovieGroupsFragment, with mode picking one of four behaviours. Key
 * codes: 4 is Back, 19 up, 20 down, 21 left. Action 0 is key-down.
 */
public final class KeyListener2 implements View.OnKeyListener {

   public final M3uMovieGroupsFragment fragment;

    /**
     * Values other than 0, 1 and 2 all take the default branch.
     */
    public final int mode;

   public KeyListener2(final M3uMovieGroupsFragment fragment, final int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
       M3uMovieGroupsFragment ctx = fragment;
       // Starts as consumed; each branch clears it when the key should go on to the view's own
       // handling.
       boolean handled = true;

       switch (mode) {
           case 0:
               if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                   // An empty branch keeps handled true, so the press is swallowed and the toast
                   // below shows.
                   if (ctx.loadingLayout.getVisibility() == View.VISIBLE) {

                   } else {
                       ((SettingActivity) ctx.getActivity()).focusSettingsList();
                       handled = false;
                   }
               } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                   if (ctx.loadingLayout.getVisibility() == View.VISIBLE) {

                   } else {
                       ((SettingActivity) ctx.getActivity()).focusSettingsList();
                       handled = false;

                   }
               } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                   // Down is only swallowed while loading; it moves nothing to the settings list.
                   if (ctx.loadingLayout.getVisibility() != View.VISIBLE) {
                       handled = false;
                   }
               } else {
                   // Key-up events and every other key land here and are never consumed.
                   handled = false;
               }
               // Only consumed presses get the toast, so each blocked key gets feedback.
               if (handled) {
                   Toast.makeText(ctx.getActivity(), ctx.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
               }
               break;

           case 1:
               if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                   // Left and Back share the same focus move, guarded against a fragment no longer
                   // attached.
                   if (((SettingActivity) ctx.getActivity()) != null) {
                       ((SettingActivity) ctx.getActivity()).focusSettingsList();
                   }
               } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                   if (((SettingActivity) ctx.getActivity()) != null) {
                       ((SettingActivity) ctx.getActivity()).focusSettingsList();
                   }
               }
               // Even after moving focus the press is not consumed, so the view's default handling
               // still runs.
               handled = false;
               break;

           case 2:
               if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                   if (((SettingActivity) ctx.getActivity()) != null) {
                       ((SettingActivity) ctx.getActivity()).focusSettingsList();
                   }
               }
               handled = false;
               break;

           // Guards left and up, like the loading layout case of KeyListener, but Back and down
           // pass.
           default:
               if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                   if (ctx.loadingLayout.getVisibility() != View.VISIBLE) {
                       handled = false;
                   }
               } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                   if (ctx.loadingLayout.getVisibility() != View.VISIBLE) {
                       handled = false;
                   }
               } else {
                   handled = false;
               }
               if (handled) {
                   Toast.makeText(ctx.getActivity(), ctx.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
               }
               break;
       }
       // True only for presses swallowed during loading in mode 0 or default.
       return handled;
   }
}
