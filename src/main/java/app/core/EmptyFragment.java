/*
 * Fragment that shows the fragment_empty layout and keeps no state of its own.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.R;

public class EmptyFragment extends BaseFragment {
    @Override
    public final void onCreated(Bundle savedState) {
        super.onCreated(savedState);
        if(this.arguments != null) {
            this.arguments.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Passing false leaves attaching the view to the caller; the container only supplies
        // layout parameters.
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }

    @Override
    public final void onDestroyed() {
        this.called = true;
    }
}
