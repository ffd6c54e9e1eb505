/*
 * Stops the intro video on the handler's activity; both branches of the mode switch make the same
 * call.
 */
package app.core;

public final class ReloadRunnable2 implements Runnable {

	public final int mode;

	public final AuthResponseHandler handler;

	public ReloadRunnable2(AuthResponseHandler authResponseHandler2, int i) {
		mode = i;
		handler = authResponseHandler2;
	}

	@Override
	public final void run() {
		switch (mode) {

			case 0:
				handler.activity.stopIntroVideo();
				break;

			default:
				handler.activity.stopIntroVideo();
				break;
		}
	}

}
