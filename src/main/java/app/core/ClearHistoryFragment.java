/*
 * Builds the clear-history screen: onCreateView inflates the TV or phone layout depending on
 * AppConfig.isTv, keeps the root, the red and green layouts and the start button in public fields,
 * and gives the button a click listener and a key listener that both receive this fragment.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalvorio.modernz.R;

public class ClearHistoryFragment extends BaseFragment {
    public View rootView;
    public LinearLayout redLayout, greenLayout;
    public Button startButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        int layoutId;
        if (AppConfig.isTv) {
            layoutId = R.layout.fragment_clear_history_tv;
        } else {
            layoutId = R.layout.fragment_clear_history;
        }
        rootView = inflater.inflate(layoutId, container, false);
        redLayout = rootView.findViewById(R.id.red_ll);
        greenLayout = rootView.findViewById(R.id.green_ll);
        // The screen starts in the red state. The green layout is INVISIBLE rather than GONE, so
        // it keeps its space and swapping the two later does not shift the layout.
        redLayout.setVisibility(View.VISIBLE);
        greenLayout.setVisibility(View.INVISIBLE);
        startButton = rootView.findViewById(R.id.start_bt);
        startButton.setOnClickListener(new ClickListener(4, this));
        startButton.setOnKeyListener(new TvKeyListener(8, this));
        return rootView;
    }
}
