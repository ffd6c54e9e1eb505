/*
 * Recolours an icon and its label when the watched view gains or loses focus: black while focused
 * and white otherwise. Both type branches do the same thing.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FocusColorListener3 implements View.OnFocusChangeListener{
	public final ImageView iGeneric;

	public final TextView tvGeneric;
	
	public final int type;
   


	public FocusColorListener3(ImageView iGeneric,TextView tvGeneric,int type){
			this.type  = type;
			this.iGeneric=iGeneric;
			this.tvGeneric=tvGeneric;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (type) {
		case 0:
			if(hasFocus) {
				// setColorFilter tints the whole image, and the text colour is set to match, so
				// the icon and the label always change together.
				iGeneric.setColorFilter(Color.parseColor("#000000"));
				tvGeneric.setTextColor(Color.parseColor("#000000"));
				}
				else {
				// On focus loss both are set back to white, so every focus change leaves the pair
				// in a known colour.
				iGeneric.setColorFilter(Color.parseColor("#ffffff"));
				tvGeneric.setTextColor(Color.parseColor("#ffffff"));
				
				}
			break;

		default:
			
			if(hasFocus) {
				iGeneric.setColorFilter(Color.parseColor("#000000"));
				tvGeneric.setTextColor(Color.parseColor("#000000"));
				}
				else {
				iGeneric.setColorFilter(Color.parseColor("#ffffff"));
				tvGeneric.setTextColor(Color.parseColor("#ffffff"));
				
				}
			break;
		}
	
			
	}

}
