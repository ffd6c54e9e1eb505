/*
 * Reacts to list selections in M3uNormalTvPlayerActivity, with index choosing the role: 0 handles
 * the channel list, and any other value the category list. The channel role stores a 1-based
 * position and shows it against channelCount. The category role copies the selected row's cat_name
 * text into two labels. Once restartFlag is set, it also records pendingIndex and
 * sampleRefreshTime, and may post retryRunnable, sharing this state with the activity.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.R;

public final class ItemSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {

    public final int index;
    public final M3uNormalTvPlayerActivity activity;

    public ItemSelectionListener(M3uNormalTvPlayerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(android.widget.AdapterView adapterView, View view, int position, long id) {
        int index2 = this.index;
        M3uNormalTvPlayerActivity m3uNormalTvPlayerActivity = this.activity;
        switch (index2) {
            case 0:
                try {
                    // Fetching the channel first means an out-of-range position throws into the
                    // outer catch before the counter or the label changes.
                    ChannelItem2 channel = m3uNormalTvPlayerActivity.channels.get(position);
                    // Converts to a 1-based number: position 4 with channelCount 20 shows "(5 /
                    // 20)".
                    position++;
                    try {
                        m3uNormalTvPlayerActivity.currentChannelPosition = position;
                        TextView textView = m3uNormalTvPlayerActivity.channelsCountText;
                        if (textView != null) {
                            textView.setText("(" + m3uNormalTvPlayerActivity.currentChannelPosition + " / " + m3uNormalTvPlayerActivity.channelCount + ")");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            default:
                try {
                    TextView textView2 = (TextView) view.findViewById(R.id.cat_name);
                    // Both labels are updated only when the row has a cat_name view and both
                    // labels exist; otherwise the restart logic below still runs.
                    if (textView2 == null || m3uNormalTvPlayerActivity.categoryText == null || m3uNormalTvPlayerActivity.fullCategoryView == null) {
                    } else {
                        m3uNormalTvPlayerActivity.categoryText.setText("" + ((Object) textView2.getText().toString()));
                        m3uNormalTvPlayerActivity.fullCategoryView.setText("" + ((Object) textView2.getText().toString()));
                    }
                    // restartFlag is set to true after this block, so a call that finds it false
                    // only updates the labels, and every later call records the selection in
                    // pendingIndex.
                    if (m3uNormalTvPlayerActivity.restartFlag) {
                        m3uNormalTvPlayerActivity.pendingIndex = position;
                        // When sampleImage is already visible, only the timestamp is refreshed, so
                        // repeated selections don't post retryRunnable again. Otherwise epgVisible
                        // is cleared, retryRunnable is posted after 100 ms on the current thread's
                        // Looper, and sampleImage is shown.
                        if (m3uNormalTvPlayerActivity.sampleImage.getVisibility() == View.VISIBLE) {
                            m3uNormalTvPlayerActivity.sampleRefreshTime = SystemClock.uptimeMillis();
                        } else {
                            m3uNormalTvPlayerActivity.epgVisible = false;
                            new Handler().postDelayed(m3uNormalTvPlayerActivity.retryRunnable, 100);
                            m3uNormalTvPlayerActivity.sampleRefreshTime = SystemClock.uptimeMillis();
                            m3uNormalTvPlayerActivity.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    m3uNormalTvPlayerActivity.restartFlag = true;
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
