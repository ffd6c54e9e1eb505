/*
 * Binds one poster card per movie in items for a RecyclerView. onCreateViewHolder picks the TV or
 * the touch layout, and onBindViewHolder loads the poster and wires the focus and click handlers.
 * A focused card calls selectListener with its position, and a clicked card calls infoListener
 * with its position, so both callbacks index into the same items vector.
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
 * Posters of the M3U films an actor plays in (MovieItem2), shown on the premium M3U actor screen.
 * Focus selects a film (selectListener.selectMovie); a click asks for its details, after which the
 * screen opens the player (infoListener.requestMovieInfo). favoriteNames holds the stream ids of
 * the user's favourite films. Ids are positions.
 */
public final class ResultAdapter extends RecyclerAdapter2 {
    public final Vector items;
    public final Context context;
    public final MovieSelectListener selectListener;
    public final MovieInfoListener infoListener;
    public final ItemListener pageListener;
    public final SelectionListener selectionListener;
    public final Vector favoriteNames;

    public ResultAdapter(Vector items, Context context, MovieSelectListener selectListener, MovieInfoListener infoListener,
                         ItemListener pageListener, SelectionListener selectionListener, Vector favoriteNames) {
        this.items = items;
        this.context = context;
        this.selectListener = selectListener;
        this.infoListener = infoListener;
        this.pageListener = pageListener;
        this.selectionListener = selectionListener;
        this.favoriteNames = favoriteNames;
    }

    @Override
    public final int getItemCount() {
        // The card count follows the vector's size at the time it is asked, so changes to items
        // show only after the adapter is notified.
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The item id is the position itself, so after an insert or removal a card's id changes
        // with its place.
        return position;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // AppConstants.isTv picks the TV layout when set; both layouts must contain a movie_logo
        // view, because binding looks it up by that id.
        View view = LayoutInflater.from(parent.getContext()).inflate(AppConstants.isTv ? R.layout.actors_media_layout_tv : R.layout.actors_media_layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, final int position) {
        try {
            // Items are raw Vector elements cast to MovieItem2. Any other element type fails the
            // cast, which the catch below prints, leaving the recycled view as it was.
            MovieItem2 movie = (MovieItem2) items.get(position);
            ImageView poster = holder.itemView.findViewById(R.id.movie_logo);
            // A null or empty icon loads the placeholder drawable directly. Otherwise the icon URL
            // loads at 240 by 320, with the same drawable while loading and on error.
            if (movie.streamIcon == null || movie.streamIcon.isEmpty()) {
                Glide.with(context).load(R.drawable.cast_place_holder).into(poster);
            } else {
                Glide.with(context).load(movie.streamIcon).override(240, 320).placeholder(R.drawable.cast_place_holder).error(R.drawable.cast_place_holder).into(poster);
            }
            holder.itemView.setFocusable(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured when the card is bound, so the callback gets the
                    // index the card had at that bind.
                    infoListener.requestMovieInfo(position);
                }
            });
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Only gaining focus reports a selection; losing focus is ignored.
                    if (hasFocus) {
                        selectListener.selectMovie(position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
