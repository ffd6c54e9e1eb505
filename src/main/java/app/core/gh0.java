package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The fragment base that some screens name by its short name. It keeps the arguments in t and the
 * called flag in Q, and maps the lifecycle to the short callbacks: s = create, t = create the view,
 * u = destroy. Q(intent) starts an activity.
 */
public class gh0 extends BaseFragment {

    public Bundle t;
    public boolean Q;

    public void s(Bundle savedInstanceState) {
        this.Q = true;
    }

    public View t(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void u() {
        this.Q = true;
    }

    public final void Q(Intent intent) {
        launchActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.t = this.arguments;
        s(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return t(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        u();
    }
}
