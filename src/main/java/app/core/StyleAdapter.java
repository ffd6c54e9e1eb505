/*
 * Supplies list rows for a style picker, one row per label string. Each row shows its label beside
 * the `green_circle` drawable. The constructor fetches the system `LayoutInflater` into a static
 * field, so every instance shares it and the newest construction replaces it.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class StyleAdapter extends BaseAdapter
{
    public static LayoutInflater inflater;
    public final Context context;
    public final String[] labels;
    
    public StyleAdapter(final HostActivity context, final String[] labels) {
        this.context = context;
        this.labels = labels;
        StyleAdapter.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }
    
    @Override
    public final int getCount() {
        return this.labels.length;
    }
    
    @Override
    public final Object getItem(final int n) {
        // The item is the position itself, boxed as an `Integer`, not the label at that position;
        // `getItemId` likewise returns the position.
        return n;
    }
    
    @Override
    public final long getItemId(final int n) {
        return n;
    }
    
    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        final Context context = this.context;
        View view2;
        // Each call inflates a fresh row, choosing the TV or phone layout by AppConfig.isTv.
        // The recycled view argument is not used.
        if (AppConfig.isTv) {
            view2 = StyleAdapter.inflater.inflate(R.layout.pcn_styles_layout_tv, null);
        }
        else {
            view2 = StyleAdapter.inflater.inflate(R.layout.pcn_styles_layout, null);
        }
        // If a lookup or image load fails, the error is printed and the inflated row is still
        // returned, possibly without its label.
        try {
            final ImageView imageView = (ImageView)view2.findViewById(R.id.premium_circle_image);
            final TextView textView = (TextView)view2.findViewById(R.id.pcn_tv);
            final String string = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("tvstyleis", "premiumstyle");
            if (!string.equals("tv_modernstyle") && !string.equals("premiumstyle") && !string.equals("classicstyle")) {
                string.equals("normalstyle");
            }
            // Every row loads the same drawable, whichever label it shows.
            ImageLoader.with(context).load(R.drawable.green_circle).into(imageView);
            textView.setText(this.labels[n]);
            return view2;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return view2;
        }
    }
}
