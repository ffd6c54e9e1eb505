/*
 * Finds one row's title TextView and routes clicks on the row's root view to a ClickHandler3 given
 * code 20, this holder and the TrackMenuAdapter.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class TitleViewHolder extends BaseViewHolder {
    public final TrackMenuAdapter callback;
    public final TextView titleView;

    public TitleViewHolder(TrackMenuAdapter callback, View view) {
        super(view);
        this.callback = callback;
        titleView = (TextView) view.findViewById(R.id.txtTitle);
        view.setOnClickListener(new ClickHandler3(20, this, callback));
    }
}
