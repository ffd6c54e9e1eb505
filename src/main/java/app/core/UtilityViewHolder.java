package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

/**
 * The type Utility view holder.
 */
 public final class UtilityViewHolder extends BaseViewHolder {

    /**
     * The Utility text.
     */
    public final TextView utilityText;
    
    public final IconSwitch switchButton;
    


    /**
     * Instantiates a new Utility view holder.
     * @param layoutView the layout view
     */
    public UtilityViewHolder(PreferenceAdapter adapter,View layoutView) {
        // The dispatcher receives the adapter directly as well as through this holder.
        super(layoutView);
        this.adapter=adapter;
        utilityText = (TextView) layoutView.findViewById(R.id.utility_tv);
        switchButton =  (IconSwitch) layoutView.findViewById(R.id.switch_button);
        // Focus changes on the row go to a FocusDispatcher of type 15.
        layoutView.setOnFocusChangeListener(new FocusDispatcher(15, this, adapter));

    }

    
	public final PreferenceAdapter adapter;
}
