/*
 * Handles clicks on the home screen, choosing its action from the mode fixed at construction.
 * Modes 0, 1 and 2 open live channels, movies or series, but only when AppConfig.valueW is
 * non-empty and HomeActivity.isServiceActive is set; otherwise they show a retry toast. Modes 3
 * and 4 relaunch HomeActivity as a fresh task and finish the current one, and mode 4 first
 * dismisses the subscription dialog. Any other mode shows the expiry dialog. Exceptions are
 * printed and swallowed, so a failed click simply does nothing more.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;
import com.jalvorio.modernz.Mobile.MoviesMobileActivity;
import com.jalvorio.modernz.Mobile.SeriesMobileActivity;

public final class HomeActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeActivity activity;

    public HomeActivityClickListener(final HomeActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            default: { //show exp dialog
                boolean serviceActive = HomeActivity.isServiceActive;
                this.activity.showExpiryDialog(true, false);
                return;

            }
            case 1: {
                try {
                    if (null != AppConfig.valueW &&
                            !AppConfig.valueW.isEmpty()
                            && HomeActivity.isServiceActive) {
                        // With no configManager, the click ends silently, with no toast and no
                        // navigation.
                        if (null == this.activity.configManager) return;
                        this.activity.startActivity(new Intent(this.activity, MoviesMobileActivity.class));
                    } else {
                        Toast.makeText(activity, "Something is wrong. please try after sometime.",
                                Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                return;
            }
            case 2: {
                try {
                    if (null != AppConfig.valueW &&
                            !AppConfig.valueW.isEmpty()
                            && HomeActivity.isServiceActive) {
                        if (null == this.activity.configManager) return;
                        this.activity.startActivity(new Intent(this.activity, SeriesMobileActivity.class));
                    } else {
                        Toast.makeText(activity, "Something is wrong. please try after sometime.",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                return;
            }
            case 3: { //restart home
                try {
                    final Intent intent = new Intent(this.activity, HomeActivity.class);
                    // 268468224 is FLAG_ACTIVITY_NEW_TASK (0x10000000) plus
                    // FLAG_ACTIVITY_CLEAR_TASK (0x8000), so the relaunched home replaces the
                    // existing task stack.
                    intent.setFlags(268468224);
                    this.activity.startActivity(intent);
                    // Finishes after starting the new instance, so the old HomeActivity does not
                    // remain behind it.
                    this.activity.finish();
                } catch (final Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 4: { //close dialog and restart home
                try {
                    // If subscriptionDialog is null, the resulting exception is caught and the
                    // relaunch below is skipped as well.
                    this.activity.subscriptionDialog.dismiss();
                    Intent intent = new Intent(this.activity, HomeActivity.class);
                    intent.setFlags(268468224);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                } catch (final Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 0: { //live channel
                try {
                    if (null != AppConfig.valueW &&
                            !AppConfig.valueW.isEmpty()
                            && HomeActivity.isServiceActive) {
                        // Unlike modes 1 and 2, this path does not require configManager; it hides
                        // the indicator, launches with a fromhome extra, and then hides the intro
                        // video.
                        this.activity.hideConnectingIndicator();
                        final Intent putExtra = new Intent(this.activity, ExoMobileChannelsActivity.class).putExtra("fromhome", "yes");
                        this.activity.startActivity(putExtra);
                        this.activity.hideIntroVideo();
                    } else {
                        Toast.makeText(activity, "Something is wrong. please try after sometime.",
                                Toast.LENGTH_SHORT).show();

                    }
                } catch (final Exception exception3) {
                    exception3.printStackTrace();
                }
                return;
            }
        }
    }
}
