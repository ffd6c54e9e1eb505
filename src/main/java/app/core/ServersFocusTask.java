package app.core;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

/**
 * Delayed steps of the portals list (ServersFragment), picked by kind: 0 keeps the connecting
 * indicator up while a portal connects (checks again every second) and, when the sign-in ends,
 * hands its result to onServerConnected, 1 tries the portal login once more after a failed check, 2 closes Settings with result 10 (a Stalker portal, home loads its rows) once the portal is ready, 3 and 4
 * connect to the portal that was just saved (3: saved in place of the oldest one, 4: saved in a
 * free slot), 5 makes the list's views focusable again.
 */
public final class ServersFocusTask implements Runnable {
    public final ServersFragment fragment;
    public final int kind;

    public ServersFocusTask(ServersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ServersFragment fragment = this.fragment;
        try {
            switch (this.kind) {
                case 0:
                    if (fragment.isPortalConnecting) {
                        new Handler().postDelayed(this, 1000L);
                    } else if (!fragment.isIndicatorShown) {
                        fragment.connectingIndicator.setVisibility(View.GONE);
                    } else if (fragment.getHostActivity() != null && !fragment.getHostActivity().isFinishing()) {
                        ServersFragment.onServerConnected(fragment, PortalSession.portalConfig);
                    }
                    return;
                case 1: {
                    fragment.isConnectPending = true;
                    fragment.loadAttempts++;
                    if (fragment.clientHelper == null) {
                        fragment.clientHelper = new ApiClient(fragment.getHostActivity(), (BooleanCallback2) fragment);
                    }
                    ApiClient manager = fragment.clientHelper;
                    manager.fourth = new PortalSession((Context) manager.second, (BooleanCallback2) manager.third);
                    Thread thread = new Thread((PortalSession) manager.fourth);
                    manager.first = thread;
                    fragment.isPortalConnecting = true;
                    thread.start();
                    new Handler().postDelayed(fragment.connectTask, 1000L);
                    return;
                }
                case 2:
                    ((SettingActivity) fragment.getHostActivity()).finishWithResult(10);
                    return;
                case 3:
                case 4: {
                    PortalEntry saved = null;
                    int index = 0;
                    for (int i = 0; i < fragment.serverList.size(); i++) {
                        PortalEntry entry = (PortalEntry) fragment.serverList.get(i);
                        if (entry.active) {
                            saved = entry;
                            index = i;
                            break;
                        }
                    }
                    if (saved == null && this.kind == 3 && !fragment.serverList.isEmpty()) {
                        index = fragment.serverList.size() - 1;
                        saved = (PortalEntry) fragment.serverList.get(index);
                    }
                    if (saved != null) {
                        fragment.selectedIndex = index;
                        fragment.connectToPortal(saved);
                    }
                    return;
                }
                case 5:
                    fragment.setFocusableAll(true);
                    return;
                default:
                    return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
