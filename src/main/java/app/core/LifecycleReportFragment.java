/*
 * Headless fragment that turns its own lifecycle callbacks into EventType values and hands them to
 * the EventRegistry of its activity, when that activity is an EventTarget. install adds at most
 * one instance per activity under a fixed tag. On API 29 and above, install also calls
 * ActivityCallbacksRegistrar.registerIn, and the fragment's own dispatch sends nothing.
 */
package app.core;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;

public final class LifecycleReportFragment extends Fragment {
    public final void dispatch(EventType event) {
        // Below API 29 only; each callback calls super before dispatching, so handlers see the
        // event after the framework step.
        if (Build.VERSION.SDK_INT < 29) {
            dispatchEvent(getActivity(), event);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        dispatch(EventType.ON_CREATE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dispatch(EventType.ON_DESTROY);
    }

    @Override
    public final void onPause() {
        super.onPause();
        dispatch(EventType.ON_PAUSE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        dispatch(EventType.ON_RESUME);
    }

    @Override
    public final void onStart() {
        super.onStart();
        dispatch(EventType.ON_START);
    }

    @Override
    public final void onStop() {
        super.onStop();
        dispatch(EventType.ON_STOP);
    }

    public static void install(Activity activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            ActivityCallbacksRegistrar.registerIn(activity);
        }
        FragmentManager manager = activity.getFragmentManager();
        Fragment fragment = manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
        if (fragment == null) {
            LifecycleReportFragment reportFragment = new LifecycleReportFragment();
            // commit is asynchronous; executing pending transactions at once makes the tag
            // findable right away, so a repeated install does not add a second fragment.
            manager.beginTransaction().add(reportFragment, "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            manager.executePendingTransactions();
        }
    }

    public static void dispatchEvent(Activity activity, EventType event) {
        if (activity instanceof EventTarget) {
            EventRegistry registry = ((EventTarget) activity).getEventRegistry();
            // instanceof is also false for a null registry, so nothing is sent then.
            if (registry instanceof EventRegistry) {
                registry.handleEvent(event);
            }
        }
    }
}
