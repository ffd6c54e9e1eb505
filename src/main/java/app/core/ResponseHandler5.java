package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * One object serves as response callback, error listener and key handler for a
 * M3uMovieGroupsFragment: the movie categories response is merged by a type-1 MovieLoadTask2,
 * an error only hides the loading indicator.
 */
public final class ResponseHandler5 implements ResponseCallback, ErrorListener2, KeyEventHandler {
    public final M3uMovieGroupsFragment fragment;

    public ResponseHandler5(M3uMovieGroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // If conversion fails, the unconverted response is used.
            if (fragment.useUtf8Format) {
                response = ApiClient.decode(response);
            }
        } catch (Exception ignored) {
        }
        try {
            new MovieLoadTask2(fragment, 1).execute(new String[]{response});
        } catch (Exception e) {
            M3uMovieGroupsFragment.hideLoadingLayout(fragment);
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(LoadException2 e) {
        M3uMovieGroupsFragment.hideLoadingLayout(fragment);
    }

    /**
     * While indexes update (AppConfig.flagSwitch) left, back and up-on-first-row are consumed with
     * a wait toast. Otherwise left and back return to the settings menu, back first leaving
     * rearrange mode, and up on the first row moves to the controls above the list.
     */
    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int keyCode = event.getKeyCode();
        boolean up = keyCode == KeyEvent.KEYCODE_DPAD_UP && fragment.rearrangeList.getSelectedPosition() == 0;
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_BACK && !up) {
            return false;
        }
        if (AppConfig.flagSwitch) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
            return true;
        }
        if (up) {
            if (!fragment.rearrangeList.reArrangeMode) {
                (fragment.smartGroupingLayout.getVisibility() == View.VISIBLE ? fragment.smartGroupingLayout : fragment.resetGroupsButton).requestFocus();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment.rearrangeList.reArrangeMode) {
            fragment.exitRearrangeMode();
            return false;
        }
        if (fragment.rearrangeList.reArrangeMode || (SettingActivity) fragment.getActivity() == null) {
            return false;
        }
        ((SettingActivity) fragment.getActivity()).focusSettingsList();
        return false;
    }
}
