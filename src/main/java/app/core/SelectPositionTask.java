/*
 * Deferred action on a ServersFragment, with the fragment, a number and a mode all fixed at
 * construction. The search modes find an entry in serverList, record its index in selectedIndex
 * and connect to it; the default mode moves the grid selection and focus.
 */
package app.core;

import java.util.Iterator;

/**
 * In modes 0, 1 and 2, position is matched against PortalEntry.id. Only the default mode treats
 * it as a list position.
 */
public final class SelectPositionTask implements Runnable {
    public final int mode;
    public final int position;
    public final ServersFragment list;

    public SelectPositionTask(ServersFragment fragment, int position, int mode) {
        this.mode = mode;
        list = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Cases 2, 0 and 1 run the same search. index counts entries, and break skips its
            // increment, so it matches the found entry. Example: ids [7, 3, 3] with position 3
            // give selectedIndex 1, the first match.
            case 2:
                ServersFragment portalsActivity = list;
                PortalEntry configValue = null;
                int index = 0;
                for (Iterator iterator2 = portalsActivity.serverList.iterator(); iterator2.hasNext(); ++index) {
                    PortalEntry config2 = (PortalEntry) iterator2.next();
                    if (config2.id == position) {
                        portalsActivity.selectedIndex = index;
                        configValue = config2;
                        break;
                    }
                }
                // With no matching id, selectedIndex keeps its old value and no connection is
                // made.
                if (configValue != null) {
                    portalsActivity.connectToPortal(configValue);
                    return;
                }
                return;
            case 0:
                ServersFragment editPortalActivity = list;
                PortalEntry configValue1 = null;
                int index1 = 0;
                for (Iterator iterator1 = editPortalActivity.serverList.iterator(); iterator1.hasNext(); ++index1) {
                    PortalEntry candidate = (PortalEntry)iterator1.next();
                    if (candidate.id == position) {
                        editPortalActivity.selectedIndex = index1;
                        configValue1 = candidate;
                        break;
                    }
                }
                if (configValue1!= null) {
                    editPortalActivity.connectToPortal( configValue1);
                    return;
                }
                return;
            case 1:
                ServersFragment portalFragment = list;
                PortalEntry configValue2 = null;
                int index2 = 0;
                for (Iterator iterator3 = portalFragment.serverList.iterator(); iterator3.hasNext(); ++index2) {
                    PortalEntry candidate = (PortalEntry)iterator3.next();
                    if (candidate.id == position) {
                        portalFragment.selectedIndex = index2;
                        configValue2 = candidate;
                        break;
                    }
                }
                if (configValue2 != null) {
                    portalFragment.connectToPortal( configValue2);
                    return;
                }
                return;
            default:
                // Selection is set before focus is requested, so the grid takes focus with that
                // position already chosen.
                list.serverGrid.setSelection(position);
                list.serverGrid.requestFocus();
                return;
        }
    }
}
