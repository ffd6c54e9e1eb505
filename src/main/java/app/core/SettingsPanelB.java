/*
 * Fragment that shows a style picker list, choosing the TV layout when AppConfig.isTv is set, with
 * clicks and key events routed through dispatcher objects that receive this fragment.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvorio.modernz.R;

public class SettingsPanelB extends BaseFragment {

    public ListView styleList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them, no parameters are read.
        BaseBundle args = this.arguments;
        if (args != null) {
            args.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        int view = AppConfig.isTv ? R.layout.fragment_f2_live_style_tv : R.layout.fragment_f2_live_style;

        View root = inflater.inflate(view, container, false);

        styleList = root.findViewById(R.id.pcn_styles_lv);

        // The list has one entry, so only a single style row is ever shown.
        String[] values = {getResources().getString(R.string.modern_style)};

        StyleAdapter adapter = new StyleAdapter(hostActivity(), values);

        styleList.setAdapter(adapter);

        styleList.setOnItemClickListener(new ItemClickDispatcher(4, this));

        styleList.setOnKeyListener(new TvKeyListener(2, this));

        return root;
    }


    @Override
    public final void onResume() {
        called = true;
    }
}
