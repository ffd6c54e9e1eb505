/*
 * Key listener that moves focus to the given list when D-pad left is pressed; both type branches
 * behave the same.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public final class DpadFocusListener implements View.OnKeyListener {
	
	public final ListView listView;
	
	public final int type;

	public DpadFocusListener(ListView listView,int type) {
		this.type  = type;
		this.listView=listView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (type) {
		case 0:
			// Acts only on ACTION_DOWN, so one press requests focus once rather than again on
			// release.
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
				listView.requestFocus();
			}
			// Returning false leaves the key event unconsumed, so normal handling of the key still
			// runs.
			return false;
		default:
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
				listView.requestFocus();
			}
			return false;
		}
		
	}

}
