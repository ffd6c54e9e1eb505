/*
 * Starts a timeshift player for a channel picked in a dialog, closing that dialog first. Kind 0
 * treats the stored Serializable as a Channel and opens the stalker activity; any other kind
 * treats it as a LiveStream and opens the M3U activity. Both fill the same extra keys, so either
 * activity reads one layout of intent data. Errors are printed and swallowed, and then no activity
 * is started.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;

import java.io.Serializable;

public final class TimeshiftClickListener implements View.OnClickListener {
   public final int kind;
   public final MenuController context;
   public final Dialog dialog;
   public final Serializable channel;
   public final int channelNumber;

   public TimeshiftClickListener(MenuController context, Dialog dialog, Serializable channel, int channelNumber, int kind) {
      this.kind = kind;
      this.context = context;
      this.dialog = dialog;
      this.channel = channel;
      this.channelNumber = channelNumber;
   }

   @Override
   public final void onClick(View view) {
      int number = this.channelNumber;
      Serializable channel = this.channel;
      Dialog dialog = this.dialog;
      MenuController ctx = this.context;
      switch(this.kind) {
         case 0:
            try {
               // The dialog is closed before the intent is built, so it is gone even when the
               // launch fails later.
               if (dialog.isShowing()) {
                  dialog.dismiss();
               }

               // A channel of another type fails this cast with a ClassCastException, which the
               // catch absorbs.
               if ((Channel)channel != null) {
                  Intent intent = new Intent(ctx.context, LiveTimeshiftStalkerActivity.class);
                  intent.putExtra("chid", ((Channel)channel).channelId);
                  intent.putExtra("chName", ((Channel)channel).name);
                  intent.putExtra("chArchive", ((Channel)channel).archive);
                  intent.putExtra("chArchiveDuration", ((Channel)channel).archiveDuration);
                  intent.putExtra("chDesc", ((Channel)channel).description);
                  intent.putExtra("chCat", ((Channel)channel).category);
                  intent.putExtra("chlogo", ((Channel)channel).logoUrl);
                  // Channel numbers are sent one-based: channelNumber 0 becomes "1", 41 becomes
                  // "42".
                  intent.putExtra("chNum", String.valueOf(number + 1));
                  ctx.context.startActivity(intent);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         default:
            try {
               if (dialog.isShowing()) {
                  dialog.dismiss();
               }

               if ((LiveStream)channel != null) {
                  Intent intent = new Intent(ctx.context, LiveTimeshiftM3uActivity.class);
                  // streamId and tvArchiveDuration arrive as strings; text that is not a plain
                  // integer throws NumberFormatException, caught below, so nothing starts.
                  intent.putExtra("chid", Integer.parseInt(((LiveStream)channel).streamId));
                  intent.putExtra("chName", ((LiveStream)channel).name);
                  intent.putExtra("chArchive", ((LiveStream)channel).tvArchive);
                  intent.putExtra("chArchiveDuration", Integer.parseInt(((LiveStream)channel).tvArchiveDuration));
                  intent.putExtra("chDesc", "playingChannel.des");
                  intent.putExtra("chCat", ((LiveStream)channel).categoryName);
                  intent.putExtra("chlogo", ((LiveStream)channel).streamIcon);
                  intent.putExtra("chNum", String.valueOf(number + 1));
                  ctx.context.startActivity(intent);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
      }
   }
}
