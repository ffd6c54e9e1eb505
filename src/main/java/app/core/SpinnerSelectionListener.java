/*
 * Reacts to spinner selections in M3uNormalMoviesActivity in one of two modes chosen at
 * construction. Mode 0 shows the 1-based selected position against totalCount. Any other mode
 * handles a category pick: it updates the category label and counter and schedules delayedLoader.
 * The visibility of sampleImage gates the scheduling. While the image is visible, further
 * selections only refresh lastTimestamp, so a burst of picks posts delayedLoader once until
 * something hides the image.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;
import com.jalvorio.modernz.R;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final M3uNormalMoviesActivity activity;

    public SpinnerSelectionListener(M3uNormalMoviesActivity m3uNormalMoviesActivity, int i) {
        this.mode = i;
        this.activity = m3uNormalMoviesActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        int mode = this.mode;
        M3uNormalMoviesActivity m3uNormalMoviesActivity = this.activity;
        switch (mode) {
            case 0:
                // Spinner positions are 0-based, so position 4 stores currentIndex 5 and shows "(5
                // / totalCount)". A null channelsCountText only skips the label update.
                int i = position + 1;
                try {
                    m3uNormalMoviesActivity.currentIndex = i;
                    TextView textView = m3uNormalMoviesActivity.channelsCountText;
                    if (textView != null) {
                        textView.setText("(" + m3uNormalMoviesActivity.currentIndex + " / " + m3uNormalMoviesActivity.totalCount + ")");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
            default:
                try {
                    m3uNormalMoviesActivity.getClass();
                    m3uNormalMoviesActivity.groupImageText.setVisibility(View.GONE);
                    m3uNormalMoviesActivity.historyTextLayout.setVisibility(View.GONE);
                    // When both the row's label view and categoryText exist, the text comes from
                    // the string resource if the category at this position equals my_collection;
                    // otherwise it comes from the row label.
                    TextView textView2 = (TextView) view.findViewById(R.id.label);
                    if (textView2 != null && m3uNormalMoviesActivity.categoryText != null) {
                        if (((String) m3uNormalMoviesActivity.categories.get(position)).equals(m3uNormalMoviesActivity.getResources().getString(R.string.my_collection))) {
                            m3uNormalMoviesActivity.categoryText.setText(m3uNormalMoviesActivity.getResources().getString(R.string.my_collection));
                        } else {
                            m3uNormalMoviesActivity.categoryText.setText("" + ((Object) textView2.getText()));
                        }
                    }
                    // counter keeps the raw 0-based position, unlike the +1 applied in mode 0.
                    m3uNormalMoviesActivity.counter = position;
                    if (m3uNormalMoviesActivity.sampleImage.getVisibility() == View.VISIBLE) {
                        m3uNormalMoviesActivity.lastTimestamp = SystemClock.uptimeMillis();
                        return;
                    }
                    // active is cleared before the 100 ms post, and the timestamp and visible
                    // image are set right after it, so the next selection in the burst takes the
                    // early return above.
                    m3uNormalMoviesActivity.active = false;
                    new Handler().postDelayed(m3uNormalMoviesActivity.delayedLoader, 100L);
                    m3uNormalMoviesActivity.lastTimestamp = SystemClock.uptimeMillis();
                    m3uNormalMoviesActivity.sampleImage.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
