/*
 * Click listener bound to an ActionPanel; its onClick reads the panel's actionButton.
 */
package app.core;

import android.view.View;
import android.widget.Button;

public final class ButtonClickListener implements View.OnClickListener {
    public final ActionPanel owner;

    public ButtonClickListener(ActionPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void onClick(View view) {
        Button button = this.owner.actionButton;
        throw null;
    }
}
