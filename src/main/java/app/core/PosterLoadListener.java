package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

/**
 * Image-load listener of the poster grids. mode fixes the types: 0 PosterAdapter with
 * MovieCardHolder and MovieItem2, 1 PosterAdapter with MovieCardViewHolder and SeriesItem2,
 * 2 PosterAdapter2 with ExpandChannelHolder and VodItem, 3 PosterAdapter3 with
 * MovieCardViewHolder2 and VodItem, any other value PosterAdapter3 with CategoryExpandHolder
 * and VideoItem. A loaded poster hides the title text; a failed one shows the gradient
 * placeholder and the item's name in its place.
 */
public final class PosterLoadListener implements ImageLoadListener {
    public final RecyclerAdapter2 adapter;
    public final BaseViewHolder holder;
    public final Object item;
    public final int mode;

    public PosterLoadListener(RecyclerAdapter2 adapter, BaseViewHolder holder, Object item, int mode) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
        try {
            titleView().setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLoadFailed() {
        try {
            ImageView poster = posterView();
            poster.setBackground(poster.getContext().getResources().getDrawable(R.drawable.gradient_noimage));
            TextView title = titleView();
            title.setVisibility(View.VISIBLE);
            String name = itemName();
            if (name != null) {
                title.setText(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageView posterView() {
        switch (mode) {
            case 0:
                return ((MovieCardHolder) holder).movieLogo;
            case 1:
                return ((MovieCardViewHolder) holder).movieLogo;
            case 2:
                return ((ExpandChannelHolder) holder).posterImage;
            case 3:
                return ((MovieCardViewHolder2) holder).movieLogo;
            default:
                return ((CategoryExpandHolder) holder).logo;
        }
    }

    private TextView titleView() {
        switch (mode) {
            case 0:
                return ((MovieCardHolder) holder).noImageText;
            case 1:
                return ((MovieCardViewHolder) holder).noImageText;
            case 2:
                return ((ExpandChannelHolder) holder).titleText;
            case 3:
                return ((MovieCardViewHolder2) holder).noImageText;
            default:
                return ((CategoryExpandHolder) holder).noImageText;
        }
    }

    private String itemName() {
        switch (mode) {
            case 0:
                return ((MovieItem2) item).name;
            case 1:
                return ((SeriesItem2) item).name;
            case 2:
            case 3:
                return ((VodItem) item).name;
            default:
                return ((VideoItem) item).name;
        }
    }
}
