/*
 * Click handler for the server dialogs of M3uDirectServersFragment, with kind choosing the action.
 * Kind 0 is a cancel button that dismisses its dialog if it is showing. Kind 1 connects to the
 * playlist at the owner's selectedIndex. Any other kind replaces the current dialog with a
 * full-screen remove confirmation. That confirmation's OK button goes to ServerItemClickListener,
 * and its cancel button is a new kind 0 instance of this class.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import java.util.Vector;

public final class DialogClickListener6 implements View.OnClickListener {


    public final int kind;

    public final M3uDirectServersFragment owner;
    public final Dialog dialog;


    public DialogClickListener6(M3uDirectServersFragment m3UiFFragment, Dialog removeServerDialog, int kind) {

        this.kind=kind;

        this.owner=m3UiFFragment;
        this.dialog=removeServerDialog;

    }


    @Override
    public final void onClick(View view) {

        switch (this.kind) {

            case 0:
                if (  dialog.isShowing()) {
                    dialog.dismiss();
                }

                break;


            case 1:

                dialog.dismiss();

                try {

                    // MovieRecord.instances is a shared Vector, so the lookup by selectedIndex
                    // holds its lock. An out-of-range index throws and is caught below, after the
                    // dialog has already been dismissed.
                    Vector playlists = MovieRecord.instances;
                    MovieRecord playlistObject;
                    synchronized (playlists) {
                        playlistObject = (MovieRecord) playlists.get(owner.selectedIndex);
                    }

                    // Saved codes are keyed by playlist title in the FII_Direct_Codes_1
                    // preferences, and a missing entry counts as no code. A stored code sends the
                    // auth request at once; otherwise the keyboard dialog opens in "exist" mode to
                    // ask for one.
                    SharedPreferences favoritesStore = owner.getActivity().getSharedPreferences("FII_Direct_Codes_1", Context.MODE_PRIVATE);
                    String savedCode = favoritesStore.getString(playlistObject.title, "");

                    if (!savedCode.isEmpty()) {

                        owner.sendAuthRequest(playlistObject, savedCode);

                    } else {

                        owner.showKeyboardDialog(playlistObject, "exist", playlistObject.title);

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            default:

                dialog.dismiss();


                // The index is captured now, so the confirmation's OK handler gets the row that
                // was selected when this dialog opened, even if selectedIndex changes later.
                final int selectedIndex = owner.selectedIndex;


                try {


                        final Dialog dialog = new Dialog(owner.getActivity());
                        View dialogView = null;
                        // Each of the two layouts must provide exit_head_tv, exit_ok_button and
                        // exit_cancel_button. Otherwise the lookups below give null, and the outer
                        // catch abandons the dialog before it is shown.
                        if (AppConfig.isTv) {


                            dialogView = owner.getLayoutInflater().inflate(R.layout.remove_server_dialog_tv, null);
                        } else {
                            dialogView = owner.getLayoutInflater().inflate(R.layout.remove_server_dialog, null);
                        }

                        TextView exitLayout =  dialogView.findViewById(R.id.exit_head_tv);

                        final Button okButton = (Button)dialogView.findViewById(R.id.exit_ok_button);


                        final Button cancelButton = (Button)dialogView.findViewById(R.id.exit_cancel_button);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        dialog.setContentView(dialogView);
                        // Back presses cannot close this dialog, which leaves closing it to the
                        // two button handlers.
                        dialog.setCancelable(false);

                        try {
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        exitLayout.setText(owner.getResources().getString(R.string.remove_m3u));


                        okButton.setOnClickListener(new ServerItemClickListener(owner, selectedIndex, dialog));

                        cancelButton.setOnClickListener(new DialogClickListener6(owner, dialog, 0));

                    try {
                        // The window is sized to the full display in pixels, for example 1920 by
                        // 1080 on a 1080p screen. If sizing fails, the dialog is still shown at
                        // its default size.
                        int viewWidth = 1 * (owner.getResources().getDisplayMetrics().widthPixels);
                        int viewHeight = 1 * (owner.getResources().getDisplayMetrics().heightPixels);

                        dialog.getWindow().setLayout(viewWidth, viewHeight);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialog.show();


                }catch (Exception e){

                    e.printStackTrace();
                }
                break;
        }

    }
}
