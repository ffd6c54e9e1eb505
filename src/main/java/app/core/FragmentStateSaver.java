/*
 * Builds the saved-state Bundle for a HostActivity's fragments. It calls markCreated on the
 * manager until that returns false, then sends ON_STOP to the lifecycle registry, and only after
 * that saves the fragment manager's state.
 */
package app.core;

import android.os.Bundle;

public final class FragmentStateSaver implements StateProvider {
    public final HostActivity host;

    public FragmentStateSaver(HostActivity activity) {
        this.host = activity;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();

        HostActivity activity = this.host;
        // repeat until the manager reports no further changes
        while (HostActivity.markCreated(activity.getManager())) {
        }

        activity.lifecycleRegistry.handleEvent(EventType.ON_STOP);

        SavedManagerState state = ((PlayerHolder) activity.controller.host).fragmentManager.saveAllState();

        // A null state leaves the returned bundle empty.
        if (state != null) {
            bundle.putParcelable("android:support:fragments", state);
        }

        return bundle;
    }
}
