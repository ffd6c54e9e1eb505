package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvorio.modernz.R;

/**
 * Portals → Change ID: lists the device's ids (its MAC addresses). The row stored under
 * "uniquemacidis" is marked; clicking a row stores it and reloads the portals for that id.
 */
public class ChangeIdFragment extends BaseFragment {
    public ListView changeIdList;
    public String[] deviceIds = new String[0];

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.arguments != null) {
            this.arguments.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The network page's layout holds the id list (change_id_lv); only the list is shown here.
        View view = inflater.inflate(AppConfig.isTv ? R.layout.fragment_f2_network_settings_tv : R.layout.fragment_f2_network_settings, container, false);
        this.changeIdList = (ListView) view.findViewById(R.id.change_id_lv);
        if (view instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) view;
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i) != this.changeIdList) {
                    root.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
        try {
            this.deviceIds = NetworkUtils.getMacAddresses(getHostActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SubtitleColorAdapter adapter = new SubtitleColorAdapter(getHostActivity(), this.deviceIds);
        this.changeIdList.setAdapter(adapter);
        this.changeIdList.setOnItemClickListener(new SettingsItemClickListener(0, this, this.deviceIds, adapter));
        this.changeIdList.setOnKeyListener(new TvKeyListener(6, this));
        return view;
    }
}
