/*
 * List adapter with two modes set by the constructor. Mode 1 shows one circle per colour string
 * for the subtitle colour setting named by colorKind, and marks the colour saved for that setting
 * in the "SubtitleColors" preferences with a tick and focus. Mode 0 shows one row per identifier
 * string, with a green circle for the identifier matching the one stored under "uniquemacidis" and
 * a red circle for the rest. Both modes pick TV or phone layouts from AppConfig.isTv and inflate a
 * fresh row on each getView call, ignoring the passed-in view.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SubtitleColorAdapter extends BaseAdapter {
    public final Context context;
    public final String colorKind;
    public final String[] items;
    public final int mode;
    public LayoutInflater inflater;
    /**
     * Holds SharedPreferences in mode 1, but mode 0 overwrites it with the stored identifier
     * String on each row, so its type depends on the mode.
     */
    public Object prefs;

    /**
     * Mode 1: prefs holds the preferences that getView reads to find the saved colour for
     * colorKind.
     */
    public SubtitleColorAdapter(Context context, String[] strArr, String str) {
        this.mode = 1;
        this.context = context;
        this.items = strArr;
        this.inflater = LayoutInflater.from(context);
        this.colorKind = str;
        this.prefs = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
    }

    /**
     * Mode 0 takes its inflater from the system service rather than from LayoutInflater.from.
     */
    public SubtitleColorAdapter(HostActivity activity, String[] strArr) {
        this.mode = 0;
        this.colorKind = "ChangeIdAdapter";
        this.inflater = null;
        this.context = activity;
        this.items = strArr;
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        int i = this.mode;
        String[] strArr = this.items;
        switch (i) {
            case 0:
                return strArr.length;
            default:
                return strArr.length;
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        switch (this.mode) {
            case 0:
                // Mode 0 identifies each item by its position, both as an Integer item and as a
                // long id; mode 1 returns a null item and id 0 for every row.
                return Integer.valueOf(i);
            default:
                return null;
        }
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        switch (this.mode) {
            case 0:
                return i;
            default:
                return 0L;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        int i2 = this.mode;
        LayoutInflater layoutInflater = this.inflater;
        String[] strArr = this.items;
        switch (i2) {
            case 0:
                Context context = this.context;
                if (AppConfig.isTv) {
                    view = layoutInflater.inflate(R.layout.pcn_styles_layout_tv, null);
                } else {
                    view = layoutInflater.inflate(R.layout.pcn_styles_layout, null);
                }
                try {
                    ImageView imageView = (ImageView)view.findViewById(R.id.premium_circle_image);
                    TextView textView = (TextView)view.findViewById(R.id.pcn_tv);
                    try {
                        // The stored identifier is read again for every row and compared exactly
                        // with the item string, so only an identical entry gets the green circle.
                        this.prefs = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("uniquemacidis", "");
                        (((String)this.prefs).equals(strArr[i])
                                ? ImageLoader.with(context).load(R.drawable.green_circle)
                                : ImageLoader.with(context).load(R.drawable.red_circle)).into(imageView);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Colons are shown as spaces; for example, "a:b:c" displays as "a b c".
                    textView.setText(strArr[i].replace(":", " "));
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return view;
            default:
                String str = this.colorKind;
                try {
                    if (AppConfig.isTv) {
                        view = layoutInflater.inflate(R.layout.custom_subtitle_color_layout_tv, null);
                    } else {
                        view = layoutInflater.inflate(R.layout.custom_subtitle_color_layout, null);
                    }
                    CircleImageView circleImageView = (CircleImageView)view.findViewById(R.id.fill_color_img);
                    ImageView imageView2 = (ImageView)view.findViewById(R.id.tick_img);
                    // Color.parseColor throws on a malformed string; the exception is caught below
                    // and the row is returned without a tick.
                    circleImageView.setImageDrawable(new ColorDrawable(Color.parseColor(strArr[i])));
                    // Each colour kind reads its own preference key. The tick is shown and the
                    // circle focused only when that key exists and its value equals this row's
                    // colour; a saved but different colour returns the row unmarked.
                    if (str.equals("isForeGroundColor")) {
                        if (((SharedPreferences) this.prefs).contains("forgroundColor")) {
                            if (!((SharedPreferences) this.prefs).getString("forgroundColor", "#FCE4EC").equals(strArr[i])) {
                                return view;
                            }
                            imageView2.setVisibility(View.VISIBLE);
                            circleImageView.requestFocus();
                            return view;
                        }
                    } else if (str.equals("isBackGroundColor")) {
                        if (((SharedPreferences) this.prefs).contains("backgroundColor")) {
                            if (!((SharedPreferences) this.prefs).getString("backgroundColor", "#00000000").equals(strArr[i])) {
                                return view;
                            }
                            imageView2.setVisibility(View.VISIBLE);
                            circleImageView.requestFocus();
                            return view;
                        }
                    } else if (str.equals("isWindowColor")) {
                        if (((SharedPreferences) this.prefs).contains("windowColor")) {
                            if (!((SharedPreferences) this.prefs).getString("windowColor", "#00000000").equals(strArr[i])) {
                                return view;
                            }
                            imageView2.setVisibility(View.VISIBLE);
                            circleImageView.requestFocus();
                            return view;
                        }
                    } else if (str.equals("isEdgeColor")) {
                        if (((SharedPreferences) this.prefs).contains("edgeColor")) {
                            if (!((SharedPreferences) this.prefs).getString("edgeColor", "#FCE4EC").equals(strArr[i])) {
                                return view;
                            }
                            imageView2.setVisibility(View.VISIBLE);
                            circleImageView.requestFocus();
                            return view;
                        }
                    } else {
                        // Unknown kinds return the plain row without touching focus.
                        return view;
                    }
                    // Reached only when the kind's key has not been saved yet, so no row is ticked
                    // and the circle's focus is cleared.
                    circleImageView.clearFocus();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return view;
        }
    }
}
