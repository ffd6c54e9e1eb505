/*
 * Shows a vertical list of options filled by OptionsMenuAdapter. It picks a TV or mobile layout
 * from AppConfig.isTv and, once started, fills the window against the end edge with no dim and no
 * window background.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.leanback.widget.VerticalGridView;

import com.jalvorio.modernz.R;

public final class OptionsDialog extends Dialog {

    public VerticalGridView optionsList;
    public final Context context;
    public final PositionListener options;

    public OptionsDialog(Context context, PositionListener positionListener) {
        super(context);
        this.context = context;
        options = positionListener;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        int i;
        if (AppConfig.isTv) {
            i = R.layout.more_options_dialog_layout_tv;
        } else {
            i = R.layout.more_options_dialog_layout;
        }
        // The layout must be set before findViewById, which looks the list up in this content.
        setContentView(i);

        optionsList = findViewById(R.id.options_list);
        optionsList.setAdapter(new OptionsMenuAdapter(this));
        setOnKeyListener(new KeyboardBackListener(0, this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Window settings are applied in onStart, each time the dialog is shown. setLayout(-1, -1)
        // is MATCH_PARENT for both sides, and the null background with zero dim leaves the screen
        // behind visible outside the layout's own content.
        getWindow().setGravity(Gravity.END);
        getWindow().setBackgroundDrawable(null);
        getWindow().setDimAmount(0.0F);
        getWindow().getAttributes().windowAnimations = R.style.optionDialogAnimation;
        getWindow().setLayout(-1, -1);
    }
}
