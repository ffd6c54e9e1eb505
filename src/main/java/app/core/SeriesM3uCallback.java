/*
 * Handles results for a series M3U section: mode 0 copies the "text" field of the response JSON
 * into the section's text input, and any other mode dismisses the section's active dialog if it is
 * showing.
 */
package app.core;

import android.app.Dialog;
import android.os.Build;
import android.widget.EditText;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.json.JSONObject;

public final class SeriesM3uCallback implements ResultCallback2 {

	public final int mode;

	public final ModernSeriesM3uSection section;

	public SeriesM3uCallback(ModernSeriesM3uSection modernSeriesM3uSection2, int i) {
		this.mode = i;
		this.section = modernSeriesM3uSection2;
	}

	@Override
	public final void onResult(DataResponse dataResponse) {
		switch (mode) {

			case 0:
				try {
					// Above API 26 the text is set directly; otherwise the update is posted to the
					// UI thread through DelayedTask2 mode 19.
					if (Build.VERSION.SDK_INT > 26) {

						// Data that is not a JSON object, or has no "text" field, throws here; the
						// catch logs it and the input stays unchanged.
						String text = new JSONObject(dataResponse.getData()).getString("text");
						section.textInput.setText(text);
						EditText textInput = section.textInput;
						// The caret goes after the last character so that typing continues at the
						// end of the inserted text.
						textInput.setSelection(textInput.getText().length());

					} else {
						// DelayedTask2 mode 19 receives this callback and the response and runs on
						// the UI thread.
						section.runOnUiThread(new DelayedTask2(19, this, dataResponse));
					}
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				break;

			default:
				try {
					Dialog activeDialog = section.activeDialog;
					if (activeDialog != null) {
						if (activeDialog.isShowing()) {
							section.activeDialog.dismiss();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

}
