/*
 * Handles clicks in the server list dialogs, with the action number choosing what happens. Action
 * 0 only closes its dialog. Action 1 closes it and calls showPortalDialog with "exist" for the
 * portal at the fragment's selected index, unless either hide preference marks that portal. Any
 * other action closes it and shows a full-screen dialog from the remove_server_dialog layouts; its
 * OK button gets a ServerDialogClickListener and its cancel button gets a new action-0 listener.
 * Failures are printed and swallowed, so a step that fails leaves no dialog open.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.jalvorio.modernz.R;

public final class DialogButtonListener implements View.OnClickListener {
  public final Dialog dialog;
  public final ServersFragment fragment;
  public final int action;

  public DialogButtonListener(ServersFragment fragment, Dialog dialog, int action) {
    this.action = action;
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0: {
        // Dismisses only while the dialog is showing, so a click on a dialog that is already
        // closed does nothing.
        if (dialog.isShowing()) {
          dialog.dismiss();
        }
        break;
      }
      case 1: {
        dialog.dismiss();

        try {
          String str = AppConfig.configValue;
          PortalEntry portal = PortalEntry.getByIndex(fragment.selectedIndex);
          Log.d(
              "ServersFragment",
              "update server name: " + portal.name);

          // Both lookups are keyed by the portal URL; a missing key returns the default string,
          // which counts as not hidden.
          String isHide =
              fragment.getActivity()
                  .getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE)
                  .getString(portal.url, "nohide");
          String isStalkerHide =
              fragment.getActivity()
                  .getSharedPreferences("hideStalkerPortalPref", Context.MODE_PRIVATE)
                  .getString(portal.url, "noStalkerhide");
          if (isStalkerHide.equals("noStalkerhide") && isHide.equals("nohide")) {
            fragment.showPortalDialog(portal, "exist");
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      default: {
        dialog.dismiss();
        // The index is read here and passed by value, so the OK listener acts on the selection as
        // it stood when this dialog opened.
        int i2 = fragment.selectedIndex;
        try {
          Dialog dialog2 = new Dialog(fragment.getActivity());
          // The TV layout is used when AppConfig.isTv is set; both layouts must provide the two
          // button ids.
          View inflate =
              AppConfig.isTv
                  ? fragment.getLayoutInflater().inflate(R.layout.remove_server_dialog_tv, null)
                  : fragment.getLayoutInflater().inflate(R.layout.remove_server_dialog, null);
          Button button = (Button) inflate.findViewById(R.id.exit_ok_button);
          Button button2 = (Button) inflate.findViewById(R.id.exit_cancel_button);
          dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog2.setContentView(inflate);
          // The dialog cannot be cancelled, so only its two buttons close it.
          dialog2.setCancelable(false);
          try {
            dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
          } catch (Exception e2) {
            e2.printStackTrace();
          }
          button.setOnClickListener(new ServerDialogClickListener(fragment, i2, dialog2));
          button2.setOnClickListener(new DialogButtonListener(fragment, dialog2, 0));
          try {
            // Sizes the window to the full display width and height.
            dialog2
                .getWindow()
                .setLayout(
                    fragment.getResources().getDisplayMetrics().widthPixels * 1,
                    fragment.getResources().getDisplayMetrics().heightPixels * 1);
          } catch (Exception e3) {
            e3.printStackTrace();
          }
          dialog2.show();
        } catch (Exception e4) {
          e4.printStackTrace();
        }
        break;
      }
    }
  }
}
