/*
 * Re-runs the adapter's cursor query on each change notification and stores the result, but only
 * while requeryOnChange is set and the cursor is still open.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public final class RequeryObserver extends ContentObserver {

	public final CursorListAdapter requery;

	public RequeryObserver(CursorListAdapter requery) {
		// The Handler is bound to the looper of the constructing thread, so onChange runs on that
		// thread.
		super(new Handler());
		this.requery = requery;
	}

	@Override
	public final boolean deliverSelfNotifications() {
		return true;
	}

	@Override
	public final void onChange(boolean selfChange) {
		if (!this.requery.requeryOnChange) {
			return;
		} else {
			if (this.requery.cursor != null && !this.requery.cursor.isClosed()) {
				this.requery.requeryResult = this.requery.cursor.requery();
			}
		}
	}

}
