package app.core;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Answers of the settings screen's sync requests with the app service. Kinds: 0/1 the base
 * address request (success/failure), 2 the error of the server → app sync (its success goes to
 * TaskHandler), 3/4 the sync configuration request, 5/6 the app → server sync. Errors only end the
 * loading animation; a finished app → server sync is announced.
 */
public final class SyncResponseListener implements ResponseCallback, ErrorListener2 {
    public final SettingActivity activity;
    public final int kind;

    public SyncResponseListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        SettingActivity activity = this.activity;
        try {
            switch (this.kind) {
                case 0:
                    Log.d("SettingActivity", "onResponse base url: " + response);
                    return;
                case 3:
                    Log.e("SettingActivity", "onResponse runSyncConfVolley: " + activity.xorDecode(response));
                    return;
                case 5:
                    hideLoading();
                    Toast.makeText(activity, activity.getResources().getString(R.string.successfully_sync_to_server), Toast.LENGTH_SHORT).show();
                    return;
                default:
                    hideLoading();
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiError error) {
        if (this.kind == 2 || this.kind == 5 || this.kind == 6) {
            hideLoading();
        }
    }

    private void hideLoading() {
        try {
            this.activity.loadingGifView.setVisibility(View.GONE);
            this.activity.shadowImageView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
