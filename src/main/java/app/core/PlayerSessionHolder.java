/*
 * Collection base constructed with arguments 3 and 0 that owns a MainExecutorHost; hasPendingWork
 * reports that host's isOnMainThread result.
 */
package app.core;

public final class PlayerSessionHolder extends AbstractCollectionBase {

	public static volatile PlayerSessionHolder instance;

	public final MainExecutorHost executor;

	public PlayerSessionHolder() {
		super(3, 0);
		executor = new MainExecutorHost();
	}

	public final boolean hasPendingWork() {
		return executor.isOnMainThread();
	}

}
