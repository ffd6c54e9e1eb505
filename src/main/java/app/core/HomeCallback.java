package app.core;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.poovam.pinedittextfield.SquarePinField;

import org.json.JSONObject;

/**
 * Home screen callbacks. Kind 17: the app password typed in the password dialog (view is its
 * SquarePinField). Kind 18: the reply giving the blocked-device picture, loaded into view (its
 * errors go to ResponseHandler4 kind 27).
 */
public final class HomeCallback implements PinEntryListener, ResponseCallback {
    public final HomeActivity activity;
    public final Object view;
    public final int kind;

    public HomeCallback(HomeActivity activity, Object view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onPinEntered(String pin) {
        HomeActivity activity = this.activity;
        try {
            // pendingPassAction holds the app password the dialog was opened for.
            if (pin.equals(activity.pendingPassAction)) {
                activity.passDialog.dismiss();
                activity.passwordAttempts = 0;
                // The start-up continues as it does without an app password: the device data is sent.
                new ServerSyncTask(activity, true, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                activity.passwordAttempts++;
                ((SquarePinField) this.view).setText("");
                Toast.makeText(activity, activity.getResources().getString(R.string.incorrect_password),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(String response) {
        HomeActivity activity = this.activity;
        try {
            JSONObject json = new JSONObject(activity.xorDecryptWithKey(response));
            // The reply carries the address of the picture shown behind the blocked-device notice.
            Glide.getRetriever(activity).get(activity).load(json.getString("url")).into((ImageView) this.view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
