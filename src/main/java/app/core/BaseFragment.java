/*
 * Gives fragments a host, a view and a lifecycle that FragmentManagerImpl drives through the
 * package-private perform methods. Those methods keep the shared state consistent: rootView is
 * held between view creation and view destruction, resumed stops a repeated onResume, and destroy
 * clears host and fragmentManager. The many accessors are aliases over host. The require forms and
 * the resource and inflater getters throw when the fragment is detached, while the plain host
 * getters return null.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments. A FragmentManagerImpl attaches it to its host activity, builds its
 * view into the container view named by the transaction and moves it through its lifecycle.
 * Subclasses override either the usual callback names or their short forms (onCreated,
 * createView, destroyView, onDestroyed, saveSelection); the usual ones forward to the others.
 */
public class BaseFragment {

    /**
     * Null before attachment and again after performDestroy; every getter casts it to
     * HostActivity, so a host of another Activity type gives ClassCastException.
     */
    public Activity host;
    public FragmentManagerImpl fragmentManager;
    public int containerId;
    public String tag;
    /**
     * Set by performCreateView and cleared by performDestroyView.
     */
    public View rootView;
    public Bundle arguments;
    /**
     * True between performResume and performPause; it keeps onResume from running twice in a row.
     */
    public boolean resumed;

    /**
     * Set by the base callbacks; some subclasses set them instead of calling super.
     */
    public boolean called;
    public boolean superCalled;
    public boolean calledSuper;

    /**
     * No null check here, so a detached fragment gets null, unlike requireHostContext.
     */
    public final HostActivity getHostActivity() {
        return (HostActivity) this.host;
    }

    public final HostActivity getActivity() {
        return (HostActivity) this.host;
    }

    public final HostActivity hostActivity() {
        return (HostActivity) this.host;
    }

    public final HostActivity getContext() {
        return (HostActivity) this.host;
    }

    public final HostActivity getHost() {
        return getHostActivity();
    }

    public final HostActivity hostContext() {
        return getHostActivity();
    }

    public final HostActivity getHostContext() {
        return (HostActivity) this.host;
    }

    /**
     * Throws once detached, for example after performDestroy has cleared host.
     */
    public final HostActivity requireHostContext() {
        if (this.host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return (HostActivity) this.host;
    }

    public final HostActivity requireContext() {
        return requireHostContext();
    }

    /**
     * Goes through requireHostContext, so calling it while detached throws rather than returning
     * null; the five methods below are aliases of it.
     */
    public final Resources getResources() {
        return requireHostContext().getResources();
    }

    public final Resources getHostResources() {
        return getResources();
    }

    public final Resources getAppResources() {
        return getResources();
    }

    public final Resources getResourcesRef() {
        return getResources();
    }

    public final Resources requireResources() {
        return getResources();
    }

    public final Resources resources() {
        return getResources();
    }

    public final LayoutInflater getLayoutInflater() {
        return requireHostContext().getLayoutInflater();
    }

    public final LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    /**
     * Null when setArguments was never called.
     */
    public final Bundle getArguments() {
        return this.arguments;
    }

    /**
     * Sets the arguments.
     */
    public final void setArguments(Bundle args) {
        this.arguments = args;
    }

    public final FragmentManagerImpl fragmentManager() {
        return this.fragmentManager;
    }

    /**
     * The fragment records itself as the host's resultFragment before launching, so the record
     * exists before any result can arrive; the onActivityResult here does nothing until
     * overridden.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        requireHostContext().resultFragment = this;
        requireHostContext().startActivityForResult(intent, requestCode);
    }

    public void launchActivity(Intent intent) {
        requireHostContext().startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Creation runs as the chain onCreate, onCreated, onCreateRestore; a subclass override that
     * skips super cuts off the later stages.
     */
    public void onCreate(Bundle savedInstanceState) {
        this.called = true;
        onCreated(savedInstanceState);
    }

    public void onCreated(Bundle savedInstanceState) {
        this.called = true;
        onCreateRestore(savedInstanceState);
    }

    public void onCreateRestore(Bundle savedInstanceState) {
        this.called = true;
    }

    /**
     * The default createView returns null, which means no view; performCreateView then skips
     * onViewCreated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        this.called = true;
    }

    public void onResume() {
        this.called = true;
    }

    public void onPause() {
        this.called = true;
    }

    public void onStop() {
        this.called = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        saveSelection(outState);
    }

    public void saveSelection(Bundle outState) {
    }

    public void onDestroyView() {
        this.called = true;
        destroyView();
    }

    public void destroyView() {
        this.called = true;
    }

    public void onDestroy() {
        this.called = true;
        onDestroyed();
    }

    public void onDestroyed() {
        this.called = true;
    }

    public void onDetach() {
        this.called = true;
    }

    /**
     * These final package-private methods are the lifecycle entry points, so subclasses cannot
     * change the order they enforce.
     */
    final void performCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    final View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is stored before onViewCreated runs, so subclasses can already read it there.
        this.rootView = onCreateView(inflater, container, savedInstanceState);
        if (this.rootView != null) {
            onViewCreated(this.rootView, savedInstanceState);
        }
        return this.rootView;
    }

    final void performStart() {
        onStart();
    }

    final void performResume() {
        // A second resume without a pause in between is ignored.
        if (!this.resumed) {
            this.resumed = true;
            onResume();
        }
    }

    final void performPause() {
        // The flag is cleared first, so resumed is already false inside onPause; a pause without
        // an earlier resume still calls onPause.
        this.resumed = false;
        onPause();
    }

    final void performStop() {
        onStop();
    }

    final void performDestroyView() {
        // rootView is cleared only after onDestroyView, so subclasses can still reach their views
        // while tearing them down.
        onDestroyView();
        this.rootView = null;
    }

    final void performDestroy() {
        // onDestroy and onDetach both run while host is still set; after this, the require methods
        // throw.
        onDestroy();
        onDetach();
        this.host = null;
        this.fragmentManager = null;
    }
}
