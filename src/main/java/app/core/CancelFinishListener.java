/*
 * Finishes the owner's activity when a dialog is cancelled, so cancelling that dialog (for example
 * with Back) also closes the screen.
 */
package app.core;

import android.content.DialogInterface;

public final class CancelFinishListener implements DialogInterface.OnCancelListener
{
    public final ScanController owner;

    public CancelFinishListener(final ScanController owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.owner.activity.finish();
    }
}
