/*
 * Handles the buttons of the favourites dialog for the channel chosen in
 * ExoMobileChannelsActivity. Action 0 removes the selected channel and rebuilds the activity's
 * channel list from the remaining favourites. Action 2 adds the channel unless its key is already
 * stored. Action 1 and any unknown value just close the dialog. Favourite keys are
 * AppConfig.favouritesPrefix followed by selectedChannelName, stored through the static
 * clientHelper. Every branch that completes resets longPressActive and dismisses the dialog if it
 * is showing. A failure prints the exception and leaves the dialog open.
 */
package app.core;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;
import com.jalvorio.modernz.R;

import java.util.Iterator;
import java.util.Vector;

public final class FavouriteDialogClickListener implements View.OnClickListener {

    /**
     * Its activity field is cast to ExoMobileChannelsActivity in every branch; any other type
     * throws ClassCastException, which the branch's catch prints.
     */
    public final FavouriteLongClickListener host;
    public final Dialog dialog;
    public final int action;

    public FavouriteDialogClickListener(FavouriteLongClickListener favouriteLongClickListener, Dialog dialog, int i) {
        action = i;
        host = favouriteLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                try {
                    ExoMobileChannelsActivity activity = (ExoMobileChannelsActivity) host.activity;
                    // The removal key must be built the same way as the add key below, prefix plus
                    // name, or the stored entry is not matched.
                    ExoMobileChannelsActivity.clientHelper.removeChannelFavourite((new StringBuilder()).append(AppConfig.favouritesPrefix).append(activity.selectedChannelName).toString());
                    // The visible list is cleared and refilled from the stored favourites, so
                    // after a removal it mirrors storage rather than being edited in place.
                    activity.channelList.clear();
                    for (Iterator<String> iterator1 = ExoMobileChannelsActivity.clientHelper.getChannelFavourites().iterator();
                         iterator1.hasNext();
                    ) {
                        java.lang.String currentValue = iterator1.next();
                        // Strips the prefix to get back the channel name for the lookup; with a
                        // four-character prefix, substring(4) of the stored key gives the name.
                        activity.channelList.add((LiveStream) LiveStream.streamsByName.get(currentValue.substring(AppConfig.favouritesPrefix.length())));
                        java.lang.StringBuilder stringbuilder = new java.lang.StringBuilder("onClick:1 ");
                        java.lang.String s_find = currentValue;
                        Log.d("ExoMobileChannelsAct", stringbuilder.append(s_find).toString());
                    }
                    Log.d("ExoMobileChannelsAct", (new java.lang.StringBuilder("onClick: ")).append(activity.channelList.size()).toString());
                    // The adapter is notified only after the whole list has been rebuilt, so it
                    // redraws once.
                    activity.optionsAdapter.notifyDataSetChanged();
                    activity.channelListView.invalidate();
                    activity.categoryListView.clearFocus();
                    Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                    // Reset only after the work above succeeds; an exception skips this and the
                    // dismissal.
                    activity.longPressActive = false;
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return;
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
                return;
            // default is stacked on case 1, so any action other than 0 and 2 only resets the flag
            // and closes the dialog.
            default:
            case 1:
                try {
                    ((ExoMobileChannelsActivity) host.activity).longPressActive = false;
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return;
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                return;
            case 2:
                boolean flag;
                try {
                    // The membership test has its own try; if it fails, the method returns without
                    // resetting the flag or closing the dialog.
                    flag = ExoMobileChannelsActivity.clientHelper.getChannelFavourites().contains((new StringBuilder()).append(AppConfig.favouritesPrefix).append(((ExoMobileChannelsActivity) host.activity).selectedChannelName).toString());
                } catch (Exception exception)
                {
                    exception.printStackTrace();
                    return;
                }
                try {
                    ExoMobileChannelsActivity activity = (ExoMobileChannelsActivity) host.activity;
                    if (flag)
                    {
                        Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.channel_already_added), Toast.LENGTH_LONG).show();
                        Log.d("Jordan", "exists");
                    } else
                    {
                        Log.d("Jordan", (new StringBuilder("channel is added to Db ")).append(AppConfig.favouritesPrefix.length()).append(" ").append(AppConfig.favouritesPrefix).append(activity.selectedChannelName).toString());
                        // Reached only when the prefixed key was not found, so this branch never
                        // stores the same key twice.
                        ExoMobileChannelsActivity.clientHelper.addChannelFavourite((new StringBuilder()).append(AppConfig.favouritesPrefix).append(activity.selectedChannelName).toString());
                        Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                    }
                    activity.longPressActive = false;
                    if (dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                    return;
                } catch (Exception exception3) {
                    exception3.printStackTrace();
                }
                return;
        }
    }
}
