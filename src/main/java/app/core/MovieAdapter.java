package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.R;

import java.util.Vector;

/**
 * Poster grid of the mobile movies screen: one card per MovieItem2, with the movie's name, its
 * poster (stream icon) when it has one, and the favourite mark for movies in
 * ContentStore.favoriteMovies.
 */
public final class MovieAdapter extends BaseAdapter {
    public final Context context;
    public final Vector items;

    public MovieAdapter(Context context, Vector items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.poster_design_classic, parent, false);
            view.setFocusable(false); // the grid takes the tap and OK on its cards
        }
        MovieItem2 movie = (MovieItem2) this.items.get(position);
        ((TextView) view.findViewById(R.id.noImageText)).setText(movie.name);
        ImageView poster = view.findViewById(R.id.movie_logo);
        try {
            if (movie.streamIcon == null || movie.streamIcon.isEmpty()) {
                poster.setImageDrawable(null);
            } else {
                Glide.with(this.context).load(movie.streamIcon).into(poster);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.fav_icon).setVisibility(ContentStore.favoriteMovies.contains(movie.streamId) ? View.VISIBLE : View.GONE);
        return view;
    }
}
