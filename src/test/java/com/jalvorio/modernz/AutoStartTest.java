/*
 * Switches "Auto start on device" on through Settings and then simulates a boot. BOOT_COMPLETED
 * goes to the one receiver the manifest declares, and exactly one AutoStartJobService job must be
 * pending; running that job starts HomeActivity. With the switch off again, a second boot must
 * schedule nothing and start nothing.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** From home, Settings → Preferences → Quick Utilities → "Auto start on device": on, the box's start opens Home; off, it opens nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class AutoStartTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Before
    public void startServers() {
        // Grants the overlay permission before any test step runs.
        ShadowSettings.setCanDrawOverlays(true); // the user has let the app show over others
    }

    @Test
    public void autoStartOnStartsHomeAfterBootAndOffStartsNothing() {
        SettingActivity settings = openQuickUtilities();
        // Seven downs from the first row of Quick Utilities reach "Auto start on device".
        for (int i = 0; i < 7; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        keys(settings, KeyEvent.KEYCODE_ENTER); // "Auto start on device" on
        // The switch is stored as BOOT_SHARED_PREF_KEY in Banner_Time_Pref.
        assertTrue(settings.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).getBoolean("BOOT_SHARED_PREF_KEY", false));

        Application app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boot(app);
        List<JobInfo> pending = jobs.getAllPendingJobs();
        assertEquals(1, pending.size());
        assertEquals(AutoStartJobService.class.getName(), pending.get(0).getService().getClassName());
        // The job is run by hand: the service is built, then onStartJob is called with null
        // parameters.
        Robolectric.buildService(AutoStartJobService.class).create().get().onStartJob(null);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Enter on the same row toggles the switch back off.
        keys(settings, KeyEvent.KEYCODE_ENTER); // off again
        // Clears the job and the started activity left by the first boot, so the checks below see
        // only what the second boot does.
        jobs.cancelAll();
        shadowOf(app).clearNextStartedActivities();
        boot(app);
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The box starts: BOOT_COMPLETED goes to the receivers the manifest declares for it, as the system hands it over. */
    private static void boot(Application app) {
        // setPackage limits the broadcast query to this app's receivers.
        Intent booted = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(booted, 0);
        // Exactly one receiver must match, because only the first one is invoked below.
        assertEquals(1, receivers.size());
        try {
            ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, booted);
        } catch (ReflectiveOperationException e) {
            // A failed reflective build becomes a test failure.
            throw new AssertionError(e);
        }
        // Lets work posted by the receiver run before the pending jobs are read.
        idle(500);
    }

    /** Home → Settings → Preferences → "Quick Utilities" (the 8th preference), focus on its list. */
    private static SettingActivity openQuickUtilities() {
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // Nine downs from the first Settings row reach Preferences.
        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT); // into the preferences list
        // Seven downs from the list's first entry reach Quick Utilities, and the right key moves
        // into its page.
        for (int i = 0; i < 7; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        return settings;
    }
}
