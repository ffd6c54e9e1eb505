package app.core;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Runs a barcode-scan screen for its activity: a camera error is shown in a dialog whose button or
 * cancel finishes the activity, and a finished scan closes the activity with the result it set.
 * cameraClosed tells a later camera-closed callback that the activity is to finish.
 */
public final class ScanController {
    public final Activity activity;
    public boolean cameraClosed;

    public ScanController(Activity activity) {
        this.activity = activity;
    }

    public final void showError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new FinishOnClickListener(this));
        builder.setOnCancelListener(new CancelFinishListener(this));
        builder.show();
    }

    public final void finishWithResult() {
        cameraClosed = true;
        activity.finish();
    }
}
