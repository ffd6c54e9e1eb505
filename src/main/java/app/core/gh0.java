package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The fragment base that some screens name by its short name. It keeps the arguments in t and the
 * called flag in Q, and maps the lifecycle to its own callbacks: onCreateFragment = create, onCreateFragmentView = create the view,
 * onDestroyFragment = destroy. Q(intent) starts an activity.
 */
public class gh0 extends BaseFragment {

    public Bundle t;
    public boolean Q;

    public void onCreateFragment(Bundle savedInstanceState) {
        this.Q = true;
    }

    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroyFragment() {
        this.Q = true;
    }

    public final void Q(Intent intent) {
        launchActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.t = this.arguments;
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
