/*
 * Starts HomeActivity after boot, but only when BOOT_SHARED_PREF_KEY in Banner_Time_Pref is true.
 * Above API 28 it schedules AutoStartJobService through JobScheduler instead of starting the
 * activity from the receiver. On API 28 and below it starts the activity directly in a new task.
 */
package com.jalvorio.modernz;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import java.util.concurrent.TimeUnit;

public class BootReceiver extends BroadcastReceiver {

    /**
     * Uses job id 123, so scheduling again replaces a pending job with that id. delay is in
     * seconds: the job may run after half of it and must run by all of it. Example: 10 gives a
     * 5000 ms minimum latency and a 10000 ms deadline, while 11 truncates to 5 s for the minimum.
     * The delay is also stored in the extras under time.
     */
    public static void scheduleBootJob(Context context, Long delay) {
        try {
            ComponentName serviceName = new ComponentName(context, AutoStartJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(123, serviceName);
            builder.setRequiresCharging(false);
            builder.setRequiredNetworkType(1);
            builder.setMinimumLatency(TimeUnit.SECONDS.toMillis(delay / 2));
            builder.setOverrideDeadline(TimeUnit.SECONDS.toMillis(delay));
            PersistableBundle extras = new PersistableBundle();
            extras.putLong("time", delay);
            builder.setExtras(extras);
            JobScheduler scheduler = (JobScheduler) context.getSystemService("jobscheduler");
            if (scheduler != null) {
                scheduler.schedule(builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
                String bootPrefKey = SettingActivity.defaultPortalName;
                // Preferences are read in private mode, and a missing key counts as false, so
                // nothing is started.
                boolean bootFlag = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).getBoolean("BOOT_SHARED_PREF_KEY", false);
                if (bootFlag) {
                    if (Build.VERSION.SDK_INT > 28) {
                        scheduleBootJob(context, 10L);
                        return;
                    }
                    Intent homeIntent = new Intent(context, HomeActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(homeIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
