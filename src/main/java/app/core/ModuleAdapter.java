package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Feeds the home screen's module row (live TV, movies, series...): one focusable icon per
 * entry of icons, in order, with the module's name on it. Tablets get smaller icons. Clicks and
 * selection are handled by the row's ItemClickSupport.
 */
public final class ModuleAdapter extends RecyclerAdapter2 {

    public final Context context;
    public final int[] icons;
    public final boolean isTablet;

    public ModuleAdapter(Context context, int[] icons, boolean isTablet) {
        this.context = context;
        this.icons = icons;
        this.isTablet = isTablet;
    }

    @Override
    public int getItemCount() {
        return this.icons.length;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        float density = this.context.getResources().getDisplayMetrics().density;
        int size = (int) ((this.isTablet ? 100 : 120) * density);
        TextView icon = new TextView(this.context);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        icon.setGravity(Gravity.CENTER);
        icon.setTextColor(0xFFFFFFFF);
        icon.setFocusable(true);
        icon.setFocusableInTouchMode(true);
        return new BaseViewHolder(icon);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        View view = holder.itemView;
        view.setBackgroundResource(this.icons[position]);
        ((TextView) view).setText(ModuleSelectListener.NAMES[position]);
    }
}
