package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

public final class SettingsGridAdapter extends BaseAdapter {

    public final int[] icons;
    public final String[] labels;
    /**
     * Per instance, so each adapter uses the inflater of the activity that created it.
     */
    public final LayoutInflater inflater;
    public SettingsGridAdapter(final SettingActivity activity, final int[] icons, final String[] labels) {
        this.icons = icons;
        this.labels = labels;
        this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");

    }

    public final int getCount() {
        // The count comes from labels. icons must be at least as long, or getView throws
        // ArrayIndexOutOfBoundsException.
        return this.labels.length;
    }

    public final Object getItem(final int n) {
        // The item and its id are both just the position.
        return n;
    }

    public final long getItemId(final int n) {
        return n;
    }

    /**
     * The passed-in view is never reused; each call inflates a new one. The TV or regular layout
     * is picked by AppConfig.isTv.
     */
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        if (AppConfig.isTv) {
            inflate = this.inflater.inflate(R.layout.pref_grid_tv, null);
        } else {
            inflate = this.inflater.inflate(R.layout.pref_grid, null);
        }
        final TextView textView = (TextView)inflate.findViewById(R.id.textViewsetting);
        final ImageView imageView = (ImageView)inflate.findViewById(R.id.imageViewsetting);
        textView.setText(this.labels[n]);
        imageView.setImageResource(this.icons[n]);
        return inflate;
    }
}
