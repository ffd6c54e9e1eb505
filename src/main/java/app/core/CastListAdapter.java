/*
 * Binds a Vector of MediaImage entries to image rows in a RecyclerView. onCreateViewHolder
 * inflates a TV or handset layout into a ListClickHolder, and onBindViewHolder loads each entry's
 * imageUrl into that holder's imageView with Glide. An entry without a URL gets the
 * cast_place_holder drawable instead. Failures while binding are printed and leave the row unbound
 * rather than stopping the list.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.util.Vector;

import app.core.CacheStrategies;
import app.core.ImageTransition;

public final class CastListAdapter extends RecyclerAdapter2 {

    /**
     * Read at bind time and not copied, so changes to this Vector show on the next bind; its size
     * is the item count.
     */
    public final Vector items;
    public final Context context;
    public final IntValueListener clickListener;
    /** The screen passed as long-click and focus listener; kept as passed, nothing here calls them. */
    public final Object longClickListener;
    public final Object focusListener;

    public CastListAdapter(Vector i, Context context2, IntValueListener listener2, Object longClickListener2, Object focusChangeListener) {
        this.items = i;
        this.context = context2;
        this.clickListener = listener2;
        this.longClickListener = longClickListener2;
        this.focusListener = focusChangeListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids follow the position rather than the entry held
        // there.
        return (long) i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Each position reports its own view type, so the RecyclerView only reuses a holder for
        // the position it was created for.
        return i;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder seriesGalleryHolder, int i) {
        ListClickHolder seriesGalleryHolder2 = (ListClickHolder) seriesGalleryHolder;
        String str;
        ImageRequest3 requestBuilder2;
        try {
            // A failing lookup, such as a bad index or an element that is not a MediaImage, skips
            // binding altogether.
            str = ((MediaImage) this.items.get(i)).imageUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Context context3 = this.context;
        try {
            // A null or empty URL takes the placeholder branch; for example, an entry with
            // imageUrl "" loads cast_place_holder without any of the size or cache options below.
            if (str == null || ((MediaImage) this.items.get(i)).imageUrl.isEmpty()) {
                requestBuilder2 = Glide.with(context3)
                        .load(R.drawable.cast_place_holder);
            } else {
                ImageRequest3 request = Glide.with(context3)
                        .load(((MediaImage) this.items.get(i)).imageUrl);
                request.S = ImageTransition.withDuration(400);
                // Remote images are requested at 240 by 320, cached with CacheStrategies.c, and
                // show the placeholder while loading and on error.
                requestBuilder2 = request
                        .override(240, 320).diskCacheStrategy(CacheStrategies.c)
                        .placeholder(R.drawable.cast_place_holder)
                        .error(R.drawable.cast_place_holder);
            }

            requestBuilder2.into(seriesGalleryHolder2.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        View inflate;
        LayoutInflater from;
        // AppConstants.isTv picks the TV row layout; both layouts are inflated unattached because
        // the RecyclerView attaches the view itself.
        if (AppConstants.isTv) {
            from = LayoutInflater.from(recyclerView.getContext());
            inflate = from.inflate(R.layout.actors_media_layout_tv, recyclerView, false);
        } else {
            from = LayoutInflater.from(recyclerView.getContext());
            inflate = from.inflate(R.layout.actors_media_layout, recyclerView, false);
        }

        return new ListClickHolder(this, inflate);
    }
}
