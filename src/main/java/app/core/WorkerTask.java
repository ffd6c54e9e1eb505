package app.core;

import com.jalvorio.modernz.SettingActivity;

/**
 * A runnable whose kind picks the work; target is who posted it and payload what it works on.
 * Settings kinds: 1 to 8 make the views of the portal page in payload (QR code, portal, Xtream,
 * playlist, playlist upload, direct code, change id, network) focusable again after focus moved
 * back to the portals list; 10 to 12 select, in the portal, Xtream or playlist page in payload,
 * the entry the sync restored as active; 14 plays the stream URL in payload in the live player
 * (target). Any other kind runs payload when it is a Runnable.
 */
public final class WorkerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public WorkerTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        try {
            switch (this.kind) {
                case 1:
                    if (payload != null) ((QrCodeOptionsFragment) payload).resetButton.setFocusable(true);
                    return;
                case 2:
                    if (payload != null) ((ServersFragment) payload).setFocusableAll(true);
                    return;
                case 3:
                    if (payload != null) ((M3uServersFragment) payload).setLayoutsFocusable(true);
                    return;
                case 4:
                    if (payload != null) ((M3uPlaylistFragment) payload).setFocusableEnabled(true);
                    return;
                case 5:
                    if (payload != null) ((M3uPlaylistUploadFragment) payload).setFocusableAll(true);
                    return;
                case 6:
                    if (payload != null) {
                        ((M3uDirectServersFragment) payload).shortcodeLayout.setFocusable(true);
                        ((M3uDirectServersFragment) payload).serverGrid.setFocusable(true);
                    }
                    return;
                case 7:
                    if (payload != null) ((ChangeIdFragment) payload).changeIdList.setFocusable(true);
                    return;
                case 8:
                    if (payload != null) ((NetworkSettingsFragment) payload).listView.setFocusable(true);
                    return;
                case 10:
                case 11:
                case 12: {
                    int index = ((SettingActivity) ((DelayedNavigator) this.target).host.target).activeIndex;
                    android.widget.GridView grid = this.kind == 10 ? ((ServersFragment) payload).serverGrid
                            : this.kind == 11 ? ((M3uServersFragment) payload).serverListView
                            : ((M3uPlaylistFragment) payload).serverGrid;
                    grid.setSelection(index);
                    grid.requestFocus();
                    return;
                }
                case 14:
                    // Started on its own thread by the live player with the stream URL; the
                    // player is fed on the UI thread (UiActionRunnable2 26 plays payload).
                    ((com.jalvorio.modernz.XModernM3uTvActivity) this.target).runOnUiThread(new UiActionRunnable2(26, this));
                    return;
                default:
                    if (payload instanceof Runnable) {
                        ((Runnable) payload).run();
                    }
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
