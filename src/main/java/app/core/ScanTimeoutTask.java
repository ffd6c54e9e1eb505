/*
 * Runs one of two timeout actions for a scanner controller, chosen by type. Type 0 finishes the
 * activity after inactivity. Any other value sets a cancel result carrying a SCAN intent flagged
 * TIMEOUT, then lets the controller finish with that result.
 */
package app.core;

import android.content.Intent;
import android.util.Log;

public final class ScanTimeoutTask implements Runnable {
    public final int type;
    public final ScanController controller;

    public ScanTimeoutTask(ScanController scanController, int i) {
        this.type = i;
        this.controller = scanController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        ScanController scanController = this.controller;
        switch (i) {
            case 0:
                scanController.getClass();
                Log.d("gk", "Finishing due to inactivity");
                // Finishes without setting a result.
                scanController.activity.finish();
                return;
            default:
                scanController.getClass();
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("TIMEOUT", true);
                // Result code 0 is RESULT_CANCELED, so the caller gets a cancel and can read the
                // TIMEOUT extra on the intent.
                scanController.activity.setResult(0, intent);
                scanController.finishWithResult();
                return;
        }
    }
}
