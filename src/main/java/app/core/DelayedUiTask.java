/*
 * Deferred action for M3uServersFragment, chosen by an integer code. Code 0 only sets the
 * fragment's selectionPending flag. Code 1 marks the server in PortalSession.pageCache as visible,
 * clears the flag on the fragment's previous active server, and starts an ActionTask with the
 * stored credentials. Any other code makes five fragment views focusable again.
 */
package app.core;

import android.os.AsyncTask;

import java.util.HashMap;

public final class DelayedUiTask implements Runnable {
    public final int action;
    public final M3uServersFragment owner;

    public DelayedUiTask(M3uServersFragment lVar, int i) {
        this.action = i;
        this.owner = lVar;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                this.owner.selectionPending = true;
                break;
            case 1:
                try {
                    // Mark the chosen server as active and deactivate the previous one
                    StreamItem streamItem = PortalSession.pageCache;
                    streamItem.visible = true;
                    ServerDatabase2.getInstance(this.owner.getContext()).updateServer(streamItem.id, streamItem.name, streamItem.url, streamItem.path, streamItem.title, streamItem.subtitle, streamItem.locked ? 1 : 0, streamItem.visible ? 1 : 0);
                    StreamItem.updateById(streamItem.id, streamItem.name, streamItem.url, streamItem.path, streamItem.title, streamItem.subtitle, streamItem.locked, streamItem.visible);
                    // The previous server is hidden only when one exists and has a different id.
                    // Reselecting the same server leaves it visible.
                    if (!(this.owner.activeServer == null || this.owner.activeServer.id == streamItem.id)) {
                        this.owner.activeServer.visible = false;
                        ServerDatabase2.getInstance(this.owner.getContext()).updateServer(this.owner.activeServer.id, this.owner.activeServer.name, this.owner.activeServer.url, this.owner.activeServer.path, this.owner.activeServer.title, this.owner.activeServer.subtitle, this.owner.activeServer.locked ? 1 : 0, this.owner.activeServer.visible ? 1 : 0);
                        StreamItem.updateById(this.owner.activeServer.id, this.owner.activeServer.name, this.owner.activeServer.url, this.owner.activeServer.path, this.owner.activeServer.title, this.owner.activeServer.subtitle, this.owner.activeServer.locked, this.owner.activeServer.visible);
                    }
                    // playerParams is rebuilt with the current AppConfig credentials before the
                    // task is queued.
                    this.owner.playerParams = new HashMap<>();
                    this.owner.playerParams.clear();
                    this.owner.playerParams.put("username", AppConfig.username);
                    this.owner.playerParams.put("password", AppConfig.password);
                    // The task runs on the shared thread pool. currentServer is therefore set
                    // right after the task is queued, not after it finishes.
                    new ActionTask(1, this.owner).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppConfig.selectedServer});
                    AppConfig.currentServer = AppConfig.selectedServer;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                this.owner.shortcodeLayoutMain.setFocusable(true);
                this.owner.addStalkerLayout.setFocusable(true);
                this.owner.syncToServerLayout.setFocusable(true);
                this.owner.syncFromServerLayout.setFocusable(true);
                this.owner.serverListView.setFocusable(true);
                break;
        }
    }
}
