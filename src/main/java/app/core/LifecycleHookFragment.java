package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The fragment base of some screens. It keeps the arguments in args and the called flag in
 * hookCalled, and maps the lifecycle to its own callbacks: onCreateFragment, onCreateFragmentView
 * and onDestroyFragment. startActivity(intent) starts an activity.
 */
public class LifecycleHookFragment extends BaseFragment {

    public Bundle args;
    public boolean hookCalled;

    public void onCreateFragment(Bundle savedInstanceState) {
        this.hookCalled = true;
    }

    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroyFragment() {
        this.hookCalled = true;
    }

    public final void startActivity(Intent intent) {
        launchActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.args = this.arguments;
        onCreateFragment(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateFragmentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyFragment();
    }
}
