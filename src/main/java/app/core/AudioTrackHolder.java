package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

/**
 * A row of the audio track list (PreferenceAdapter type 1): the track name and its selected mark.
 */
public final class AudioTrackHolder extends BaseViewHolder {

    public final TextView nameView;
    public final ImageView checkIcon;
    public final PreferenceAdapter owner;

    public AudioTrackHolder(PreferenceAdapter preferenceAdapter, View view) {
        super(view);
        this.owner = preferenceAdapter;
        this.nameView = (TextView) view.findViewById(R.id.language_name_tv);
        this.checkIcon = (ImageView) view.findViewById(R.id.selected_img);
        view.setOnFocusChangeListener(new FocusDispatcher(10, this, preferenceAdapter));
    }
}
