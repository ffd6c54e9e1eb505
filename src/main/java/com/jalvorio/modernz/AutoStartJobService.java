/*
 * Job that starts HomeActivity in a new task when JobScheduler runs it. It then reports the job
 * finished without asking for a reschedule.
 */
package com.jalvorio.modernz;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

public class AutoStartJobService extends JobService {

    @Override
    public final boolean onStartJob(JobParameters params) {
        try {
            Intent homeIntent = new Intent(this.getApplicationContext(), HomeActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            jobFinished(params, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false tells JobScheduler that no work is still running for this job.
        // onStopJob's false asks it not to retry.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        return false;
    }
}
