/*
 * Builds the tv series style list the same way SettingsPanelC builds the movie one: the same
 * layout, the same single modern style row and the same adapter. Only the handler numbers differ,
 * with clicks going to ItemClickDispatcher kind 6 and keys to TvKeyListener kind 4, both holding
 * this fragment.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvorio.modernz.R;

/**
 * Settings → Style → tv series style: the styles offered for the tv series screens (a single one).
 */
public class SettingsPanelD extends BaseFragment {

    public ListView styleList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.arguments != null) {
            this.arguments.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(AppConfig.isTv ? R.layout.fragment_f2_live_style_tv : R.layout.fragment_f2_live_style, container, false);
        styleList = root.findViewById(R.id.pcn_styles_lv);
        String[] values = {getHostResources().getString(R.string.modern_style)};
        styleList.setAdapter(new StyleAdapter(getHostActivity(), values));
        // Kinds 6 and 4 keep these events apart from the movie panel's 5 and 3, since both panels
        // use one layout and list id.
        styleList.setOnItemClickListener(new ItemClickDispatcher(6, this));
        styleList.setOnKeyListener(new TvKeyListener(4, this));
        return root;
    }
}
