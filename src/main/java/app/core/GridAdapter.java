/*
 * Binds each position of the items vector to one poster card: it inflates the TV or touch card
 * layout, loads the film's logo with Glide or shows a placeholder, and sets click and focus
 * handlers that report the bound position to the actor screen's listeners.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.R;

import java.util.Vector;

/**
 * Posters of the films an actor plays in (VodItem), shown on the actor screen. A click plays the
 * film through itemListener.onItemClick; focus selects it (onItemSelected) and is reported to
 * focusListener. Ids are positions.
 */
public final class GridAdapter extends RecyclerAdapter2 {
    public final Vector items;
    public final Context context;
    public final ItemIndexListener itemListener;
    public final FocusListener focusListener;
    public final ScrollDownListener scrollDownListener;
    public final ScrollTopListener scrollTopListener;

    /**
     * items must hold VodItem objects, because onBindViewHolder casts each one.
     */
    public GridAdapter(Vector items, Context context, ItemIndexListener itemListener, FocusListener focusListener,
                       ScrollDownListener scrollDownListener, ScrollTopListener scrollTopListener) {
        this.items = items;
        this.context = context;
        this.itemListener = itemListener;
        this.focusListener = focusListener;
        this.scrollDownListener = scrollDownListener;
        this.scrollTopListener = scrollTopListener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(AppConstants.isTv ? R.layout.actors_media_layout_tv : R.layout.actors_media_layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, final int position) {
        try {
            VodItem movie = (VodItem) items.get(position);
            ImageView poster = holder.itemView.findViewById(R.id.movie_logo);
            // A null or empty logo URL shows the placeholder straight away instead of starting a
            // network load.
            if (movie.logoUrl == null || movie.logoUrl.isEmpty()) {
                Glide.with(context).load(R.drawable.cast_place_holder).into(poster);
            } else {
                // override(240, 320) decodes the poster at 240 by 320 pixels; the same placeholder
                // drawable shows while loading and after a failed load.
                Glide.with(context).load(movie.logoUrl).override(240, 320).placeholder(R.drawable.cast_place_holder).error(R.drawable.cast_place_holder).into(poster);
            }
            holder.itemView.setFocusable(true);
            // Setting a new listener replaces the one left by the item's previous binding, so a
            // recycled view reports its current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(position);
                }
            });
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Gaining focus also selects the film, while focusListener hears of both gain
                    // and loss.
                    if (hasFocus) {
                        itemListener.onItemSelected(position);
                    }
                    focusListener.onItemFocusChange(position, view, hasFocus);
                }
            });
        } catch (Exception e) {
            // Any failure while binding, such as an item that is not a VodItem, is printed, and
            // the card keeps whatever it showed before.
            e.printStackTrace();
        }
    }
}
