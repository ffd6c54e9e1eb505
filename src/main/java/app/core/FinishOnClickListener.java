/*
 * Dialog button listener that finishes the activity held by its ScanController, whichever button
 * is pressed, since the index is ignored.
 */
package app.core;

import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final ScanController owner;

    public FinishOnClickListener(ScanController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.finish();
    }
}
