/*
 * Handles clicks and dismissals for dialogs that HomeActivity shows, and the int mode chosen at
 * construction picks the action. On dismiss, mode 0 cancels the activity's pending subscription
 * timeout task, and any other mode finishes the activity. On click, mode 1 wipes the stored live
 * TV data and in-memory caches, mode 0 opens the live TV screen for the current service type, and
 * any other mode restarts HomeActivity. Every path catches its own exceptions, so a failure before
 * dialog.dismiss() leaves the dialog on screen.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.XModernTvActivity;

public final class HomeDialogClickListener implements View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Selects the branch in both callbacks: onDismiss only tests for 0, while onClick handles 0
     * and 1 and sends every other value to its default branch.
     */
    public final int mode;
    /**
     * Only onClick reads this, and it dismisses the dialog as the last step of each click action.
     */
    public final Dialog dialog;
    public final HomeActivity home;

    public HomeDialogClickListener(HomeActivity homeActivity, Dialog dialog, int n) {
        this.mode = n;
        this.home = homeActivity;
        this.dialog = dialog;
    }

    /** As the dismiss listener of a home dialog: 0 the subscription dialog, 1 the blocked-device dialog. */
    public HomeDialogClickListener(HomeActivity homeActivity, int n) {
        // dialog stays null here, and onDismiss never reads it.
        this(homeActivity, null, n);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Any exception from removeCallbacks or finish is printed and swallowed, so dismissal
        // itself never fails.
        try {
            if (this.mode == 0) {
                // The pending QR timeout belongs to the dialog that is gone.
                this.home.subscriptionHandler.removeCallbacks(this.home.subscriptionTimeoutTask);
            } else {
                // A blocked device does not get past its dialog.
                this.home.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        int n = this.mode;
        Dialog dialog = this.dialog;
        HomeActivity homeActivity = this.home;
        // Mode 0 has an empty case that falls out of the switch into the live TV launch below it,
        // and any other value except 1 restarts the home screen.
        switch (n) {
            default: {
                try {
                    // Starts a new HomeActivity with the given launch flags, then finishes the
                    // current one, so the user lands on a rebuilt home screen.
                    Intent intent = new Intent(homeActivity, HomeActivity.class);
                    intent.setFlags(268468224);
                    homeActivity.startActivity(intent);
                    homeActivity.finish();
                    dialog.dismiss();
                }
                catch (Exception exception) {}
                // The catch is empty, so if any step above throws, the dismiss is skipped and the
                // dialog stays up without a message.
                return;
            }
            case 1: {
                try {
                    // The steps run in order. The two deleteDatabase calls each have their own
                    // try, so their failure does not stop later steps, but a throw from any other
                    // call aborts the rest, including the toast and the dismiss.
                    new CategoryDatabase(homeActivity, 3).deleteDatabases(homeActivity);
                    new ChannelDatabase3(homeActivity);
                    try {
                        homeActivity.deleteDatabase("RearrangeTvChannelsDb38");
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    new CategoryDatabaseHelper(homeActivity, 2);
                    try {
                        homeActivity.deleteDatabase("RearrangeCatDb1");
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    new FavoriteDbHelper2(homeActivity, 2).deleteLiveDatabase();
                    new GroupTask(homeActivity, 2).clear();
                    new GroupTask(homeActivity, 3).clear();
                    // Once the stored data is gone, the static maps and lists are emptied too, so
                    // the in-memory copies match the wiped storage.
                    ServerInfo.serversById.clear();
                    ServerInfo.idByTitle.clear();
                    Channel.byNumber.clear();
                    Category2.categoriesById.clear();
                    Category2.categoriesById.clear();
                    ContentStore.categories.clear();
                    Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.live_tv_data_reset_successfully), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
                catch (Exception exception) {}
                return;
            }
            case 0: 
        }
        try {
            Intent intent;
            // When the service type is "stalker", the server and channel caches are cleared and
            // XModernTvActivity is opened as a fresh load. Every other type clears the category
            // caches and opens the M3U screen instead.
            boolean bl = AppConfig.serviceType.equals("stalker");
            if (bl) {
                ServerInfo.serversById.clear();
                ServerInfo.idByTitle.clear();
                Channel.byNumber.clear();
                homeActivity.hideConnectingIndicator();
                intent = new Intent(homeActivity, XModernTvActivity.class);
                boolean bl2 = HomeActivity.isServiceActive;
                intent.putExtra("FRESHORRELOAD", "FRESHONE");
                intent.putExtra("isStalkerModernRefresh", true);
                intent.putExtra("lastPlay", "");
            } else {
                Category2.categoriesById.clear();
                Category2.categoriesById.clear();
                ContentStore.categories.clear();
                homeActivity.hideConnectingIndicator();
                intent = new Intent(homeActivity, XModernM3uTvActivity.class).putExtra("fromhome", "yes")
                        .putExtra("isM3uModernRefresh", true);
            }
            // The intro video is hidden only after the launch call returns, and the dialog is
            // dismissed last.
            homeActivity.startActivity(intent);
            homeActivity.hideIntroVideo();
            dialog.dismiss();
        }
        catch (Exception ex) {
            // A failure returns silently, leaving the dialog shown and nothing launched.
            return;
        }
    }
}
