package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;

/**
 * The playback speed list (mode 0, items is a String[] of speeds, rows are TrackViewHolder) and
 * the jump interval list (any other mode, items is an int[] of seconds, rows are
 * ChannelViewHolder3) of the track options dialog. The row at the settings' stored position is
 * marked.
 */
public final class ChannelAdapter extends RecyclerAdapter2 {
    public final SubtitleSettingsHolder settings;
    public final Object items;
    public final int listMode;

    public ChannelAdapter(SubtitleSettingsHolder settings, Object items, int listMode) {
        this.settings = settings;
        this.items = items;
        this.listMode = listMode;
    }

    @Override
    public int getItemCount() {
        return listMode == 0 ? ((String[]) items).length : ((int[]) items).length;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int type) {
        int layoutId = AppConfig.isTv ? R.layout.item_track_tv_1 : R.layout.item_track_1;
        View view = LayoutInflater.from(settings.context).inflate(layoutId, recyclerView, false);
        return listMode == 0 ? new TrackViewHolder(this, view) : new ChannelViewHolder3(this, view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        try {
            boolean selected;
            if (listMode == 0) {
                TrackViewHolder row = (TrackViewHolder) holder;
                row.titleView.setText("x " + ((String[]) items)[position]);
                selected = position == settings.speedPosition;
                mark(row.selectedIcon, row.activeIcon, selected);
            } else {
                ChannelViewHolder3 row = (ChannelViewHolder3) holder;
                int seconds = ((int[]) items)[position];
                // 0 is the jump that grows while the key is pressed again and again.
                row.titleView.setText(seconds == 0 ? "Auto" : seconds < 60 ? seconds + " Seconds" : (seconds / 60) + " Minutes");
                selected = position == settings.jumpIntervalPosition;
                mark(row.selectedIcon, row.activeIcon, selected);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void mark(ImageView selectIcon, ImageView activeIcon, boolean selected) {
        selectIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        ImageLoader.with(settings.context).load(selected ? R.drawable.green_circle : R.drawable.grey_circle).into(activeIcon);
    }
}
