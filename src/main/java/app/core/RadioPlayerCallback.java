/*
 * Result callback for RadioPlayerActivity whose behaviour is set by mode. Mode 0 reads the "text"
 * field from the JSON response data and puts it in searchEdit. Every other mode dismisses the
 * activity's search dialog if it is showing. Any exception is printed and swallowed, so the caller
 * never sees a failure.
 */
package app.core;

import android.app.Dialog;
import android.os.Build;

import com.jalvorio.modernz.RadioPlayerActivity;

import org.json.JSONObject;

public final class RadioPlayerCallback implements ResultCallback2 {
  public final RadioPlayerActivity activity;
  public final int mode;
  
  public RadioPlayerCallback(RadioPlayerActivity radioPlayerActivity, int paramInt) {
    this.mode = paramInt;
    activity = radioPlayerActivity;
  }
  
  @Override
  public final void onResult(DataResponse response) {
    switch (this.mode) {
      case 0:
      try
      {
        if (Build.VERSION.SDK_INT > 26)
        {
          String text = new JSONObject(response.getData()).getString("text");
          this.activity.searchEdit.setText(text);
        }
        else
        {
          // On SDK 26 and below the response is handed, with this callback, to a DelayedTask2 run
          // through runOnUiThread instead of being applied here.
          this.activity.runOnUiThread(new DelayedTask2(29,this, response));
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();

      }
      break;
      default:
      try
      {
        Dialog searchDialog = activity.searchDialog;
        if ((searchDialog != null) && (searchDialog.isShowing())) {
            activity.searchDialog.dismiss();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    break;
    }
  }
}
