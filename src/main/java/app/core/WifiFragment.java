/*
 * Fragment that shows the Wi-Fi layout, returning it from onCreateView without attaching it to the
 * container.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvorio.modernz.R;

public class WifiFragment extends BaseFragment {


    @Override
    public final void onCreate( @Nullable Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle args = this.arguments;
        if (args != null) {
            args.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // With attachToRoot false, the returned view is left for the fragment framework to add to
        // the container.
        return layoutInflater.inflate( R.layout.fragment_fragment_wifi, viewGroup, false);
    }


    @Override
    public final void onStart() {
        // Sets the inherited called flag directly, without running super.onStart().
        this.called=true;
    }
}
