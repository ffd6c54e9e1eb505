/*
 * Shows a fixed list of subtitle options as rows: either edge types or font sizes, chosen once by
 * mode2. Each item is an Integer from 0 to 4. Binding maps that integer to a string resource for
 * the row's label. Binding also compares the integer with the value stored under "edgeType" or
 * "fontSize" in the "SubtitleColors" preferences, and marks the row that matches. Row layouts come
 * in a TV and a phone variant, picked from AppConstants.isTv.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;

import java.util.Vector;

public final class SubtitleStyleAdapter extends RecyclerAdapter2 {

    // 0 lists subtitle edge types, any other value lists font sizes
    public final int mode2;


    /**
     * Supplies the context used for preferences, layout inflation, string resources and image
     * loading.
     */
    public final SubtitleSettingsHolder owner;
    /**
     * Opened once in the constructor but read again on every bind, so a changed stored value shows
     * as soon as rows are rebound.
     */
    public final SharedPreferences prefs;
    /**
     * Holds the row values; bind casts each element to Integer, so any other element type makes
     * that row's bind log and return early.
     */
    public final Vector items;
    /**
     * mode2 must match across create and bind: the holder built here is cast back in
     * onBindViewHolder by the same switch.
     */
    public SubtitleStyleAdapter(SubtitleSettingsHolder settings, Vector values, int mode) {
        mode2=mode;owner=settings; items=values;
        prefs =owner.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
    }


    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView viewGroup, int i) {
        // The viewType argument is ignored; only mode2 decides between TrackViewHolder3 (edge
        // types) and TrackViewHolder4 (font sizes).
        switch (this.mode2) {
            case 0:

                LayoutInflater layoutInflater2;
                View inflate2;
                if (AppConstants.isTv)
                {
                    layoutInflater2 = LayoutInflater.from(owner.context);
                    inflate2=layoutInflater2.inflate(R.layout.edge_type_layout_tv_1, viewGroup, false);
                } else {
                    layoutInflater2 = LayoutInflater.from(owner.context);
                    inflate2=layoutInflater2.inflate(R.layout.edge_type_layout_1, viewGroup, false);
                }
                return new TrackViewHolder3(this,inflate2);



               default:
                LayoutInflater layoutInflater;
                View inflate;
                if (AppConstants.isTv)
                {
                    layoutInflater = LayoutInflater.from(owner.context);
                    inflate=layoutInflater.inflate(R.layout.subtitle_font_layout_tv_1, viewGroup, false);
                } else {
                    layoutInflater = LayoutInflater.from(owner.context);
                    inflate=layoutInflater.inflate(R.layout.subtitle_font_layout_1, viewGroup, false);
                }
                return new TrackViewHolder4(this,inflate);



        }
    }

    @Override
    public int getItemViewType(int i) {
        // Every position gets its own view type, so RecyclerView never recycles one row's holder
        // for another position.
        return i;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        switch (this.mode2) {
            case 0:

                TrackViewHolder3 trackViewHolder3 = (TrackViewHolder3) baseViewHolder;
                boolean isConnect;
                TextView textView = trackViewHolder3.titleView;
                String tittleEdgeOnOulineTxt;







                try {
                    // Defaults to 0 when nothing is stored, so the "none" row is marked on first
                    // use.
                    int checkedValue= prefs.getInt("edgeType", 0);
                    // Values 0 to 4 map to none, outline, shadow, raised and depressed; any other
                    // value leaves whatever text the view already had.
                    if (((Integer) items.get(i)).intValue() == 0) {
                        tittleEdgeOnOulineTxt = owner.context.getResources().getString(R.string.edge_type_none);
                        textView.setText(tittleEdgeOnOulineTxt);
                    } else if (((Integer) items.get(i)).intValue() == 1) {
                        tittleEdgeOnOulineTxt = owner.context.getResources().getString(R.string.edge_type_outline);
                        textView.setText(tittleEdgeOnOulineTxt);
                    } else if (((Integer) items.get(i)).intValue() == 2) {
                        tittleEdgeOnOulineTxt = owner.context.getResources().getString(R.string.edge_type_shadow);
                        textView.setText(tittleEdgeOnOulineTxt);
                    } else if (((Integer) items.get(i)).intValue() == 3) {
                        tittleEdgeOnOulineTxt = owner.context.getResources().getString(R.string.edge_type_raised);
                        textView.setText(tittleEdgeOnOulineTxt);
                    } else if (((Integer) items.get(i)).intValue() == 4) {
                        tittleEdgeOnOulineTxt = owner.context.getResources().getString(R.string.edge_type_depressed);
                        textView.setText(tittleEdgeOnOulineTxt);
                    }
                    // Example: items [0,1,2,3,4] with stored edgeType 2 checks only the row at
                    // position 2, the shadow row.
                    isConnect = checkedValue == ((Integer) items.get(i)).intValue();
                }catch(Exception e){
                    e.printStackTrace();
                    return;
                }



                ImageView imageView = trackViewHolder3.selectedIcon;
                try {
                    // INVISIBLE keeps the icon's space, so selected and unselected rows stay
                    // aligned; activeIcon shows a green or grey circle to match.
                    if (isConnect) {
                        imageView.setVisibility(View.VISIBLE);
                        ImageLoader.with(owner.context).load(R.drawable.green_circle).into(trackViewHolder3.activeIcon);
                    } else {
                        imageView.setVisibility(View.INVISIBLE);
                        ImageLoader.with(owner.context).load(R.drawable.grey_circle).into(trackViewHolder3.activeIcon);
                    }
                }catch(Exception e){e.printStackTrace();}

                return;








            default:

                TrackViewHolder4 trackViewHolder4 = (TrackViewHolder4) baseViewHolder;
                boolean isConnect4;
                TextView textView4 = trackViewHolder4.titleView;
                String tittlefontSmallOutlineTxt;







                try {
                    // Defaults to 0 when nothing is stored, so the small font row is marked on
                    // first use.
                    int checkedValue4= prefs.getInt("fontSize", 0);
                    // Values 0 to 4 map to small, medium, large, extra large and extra-extra
                    // large; other values leave the label unchanged.
                    if (((Integer) items.get(i)).intValue() == 0) {
                        tittlefontSmallOutlineTxt = owner.context.getResources().getString(R.string.font_small);
                        textView4.setText(tittlefontSmallOutlineTxt);
                    } else if (((Integer) items.get(i)).intValue() == 1) {
                        tittlefontSmallOutlineTxt = owner.context.getResources().getString(R.string.font_medium);
                        textView4.setText(tittlefontSmallOutlineTxt);
                    } else if (((Integer) items.get(i)).intValue() == 2) {
                        tittlefontSmallOutlineTxt = owner.context.getResources().getString(R.string.font_large);
                        textView4.setText(tittlefontSmallOutlineTxt);
                    } else if (((Integer) items.get(i)).intValue() == 3) {
                        tittlefontSmallOutlineTxt = owner.context.getResources().getString(R.string.font_x_large);
                        textView4.setText(tittlefontSmallOutlineTxt);
                    } else if (((Integer) items.get(i)).intValue() == 4) {
                        tittlefontSmallOutlineTxt = owner.context.getResources().getString(R.string.font_xx_large);
                        textView4.setText(tittlefontSmallOutlineTxt);
                    }
                    isConnect4 = checkedValue4 == ((Integer) items.get(i)).intValue();
                }catch(Exception e){
                    e.printStackTrace();
                    return;
                }



                // Plays the role of selectedIcon in the edge-type branch, though its holder field
                // is trackIcon.
                ImageView textView5 = trackViewHolder4.trackIcon;
                try {
                    if (isConnect4) {
                        textView5.setVisibility(View.VISIBLE);
                        ImageLoader.with(owner.context).load(R.drawable.green_circle).into(trackViewHolder4.activeIcon);
                    } else {
                        textView5.setVisibility(View.INVISIBLE);
                        ImageLoader.with(owner.context).load(R.drawable.grey_circle).into(trackViewHolder4.activeIcon);
                    }
                }catch(Exception e){e.printStackTrace();}

                return;



        }
    }


    @Override
    public int getItemCount() {
        // Both modes count rows from items, so the list length alone sets the row count.
        switch (this.mode2) {
            case 0:
                return items.size();
            default:

                return items.size();
        }
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions in both modes, so an id is stable only while items is not reordered.
        switch (this.mode2) {
            case 0:
                return i;
            default:

                return i;
        }
    }
}
