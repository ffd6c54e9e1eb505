/*
 * Builds the detail screen for the movie held in ChannelRegistry.currentMovie each time the view
 * is created: it fills the metadata labels, loads the poster twice (a small centre-cropped copy
 * through ViewBackgroundTarget and a full copy into the poster view) and lists the series parts in
 * a grid. The clock starts before the movie is checked, so it runs even when there is no movie and
 * the rest of the screen stays empty. onDestroy raises clockStopped and cancels urlTask if a link
 * resolution is stored there.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.R;

import java.util.ArrayList;

/**
 * Detail fragment of MoviesSkyDetailActivity for ChannelRegistry.currentMovie: its poster as the
 * background, its metadata, a clock refreshed every 20 s, and its series parts (seriesList) in a
 * grid. A click on a part resolves its link with MediaUrlTask kind 4 (ItemClickDispatcher kind
 * 20), which then stores the movie as a favourite and starts the player (RunnableTask kind 3).
 */
public class HostFragment extends BaseFragment {

    public VodItem currentMovie;
    public VodItem media;
    public MediaUrlTask urlTask;
    public FavMoviesDbHelper favouritesDb;
    public final ArrayList<String> itemNames = new ArrayList<String>();
    public TextView dayLabel, dateLabel, timeLabel;
    public boolean clockStopped;
    public final RunnableTask clockUpdater = new RunnableTask(2, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Apart from the menu, every view looked up below is used without a null check, so the
        // layout chosen here must hold all of those ids.
        View view = inflater.inflate(AppConstants.isTv ? R.layout.activity_movies_new_viva_detail_tv
                : R.layout.activity_movies_new_viva_detail, container, false);
        rootView = view.findViewById(R.id.top_relative_layout);
        currentMovie = ChannelRegistry.currentMovie;
        // media is the same object as currentMovie, not a copy.
        media = currentMovie;
        favouritesDb = new FavMoviesDbHelper(getActivity(), 1);
        // The menu of the layout belongs to the host activity, which has its own.
        View menu = view.findViewById(R.id.new_main_menu);
        if (menu != null) {
            menu.setVisibility(View.GONE);
        }
        dateLabel = (TextView) view.findViewById(R.id.radio_date);
        dayLabel = (TextView) view.findViewById(R.id.radio_day);
        timeLabel = (TextView) view.findViewById(R.id.radio_time);
        // Cleared before the first run so the flag reads false again if the view is made a second
        // time. clockUpdater is built with this fragment.
        clockStopped = false;
        clockUpdater.run();
        if (currentMovie == null) {
            return view;
        }
        try {
            String poster = currentMovie.logoUrl;
            // A null or empty logoUrl leaves nothing to load, so the root shows the theme's
            // setting-background colour instead.
            if (poster == null || poster.isEmpty()) {
                rootView.setBackgroundColor(ColorRes.getThemeColor(getActivity(), R.color.colorSettingBackground));
            } else {
                Glide.getRetriever(getActivity()).get(getActivity()).load(poster).override(3, 5).centerCrop()
                        .into(new ViewBackgroundTarget(14, this));
                Glide.getRetriever(getActivity()).get(getActivity()).load(poster).placeholder(R.drawable.placeholderblue1)
                        .into((ImageView) view.findViewById(R.id.poster));
            }
        } catch (Exception e) {
            // An exception while setting up the image loads is only printed, and the metadata and
            // grid below are still filled.
            e.printStackTrace();
        }
        ((TextView) view.findViewById(R.id.movie_name_is)).setText(currentMovie.name);
        ((TextView) view.findViewById(R.id.genre)).setText(currentMovie.genres);
        ((TextView) view.findViewById(R.id.length)).setText(currentMovie.duration);
        ((TextView) view.findViewById(R.id.description)).setText(currentMovie.description);
        ((TextView) view.findViewById(R.id.current_category)).setText(currentMovie.category);
        ((TextView) view.findViewById(R.id.img_rating)).setText(currentMovie.rating);
        CommonHelpers.appendAndSetText(new StringBuilder(getResources().getString(R.string.director_colon)),
                currentMovie.director, (TextView) view.findViewById(R.id.director));
        CommonHelpers.appendAndSetText(new StringBuilder(getResources().getString(R.string.cast_colon)),
                currentMovie.actors, (TextView) view.findViewById(R.id.actors));
        // itemNames is a final field that outlives the view, so it is emptied first. Without this,
        // a second onCreateView would list every part twice. Each part becomes its String.valueOf
        // text, so three parts give three cells and a null part shows as "null".
        itemNames.clear();
        for (Object part : currentMovie.seriesList) {
            itemNames.add(String.valueOf(part));
        }
        GridView grid = (GridView) view.findViewById(R.id.episodes_gridview);
        grid.setAdapter(new EpisodeGridAdapter(getActivity(), itemNames));
        grid.setOnItemClickListener(new ItemClickDispatcher(20, this));
        // Focus starts in the parts list, so directional input begins there.
        grid.requestFocus();
        return view;
    }

    @Override
    public void onDestroy() {
        clockStopped = true;
        // urlTask stays null unless a link resolution was stored in it, hence the check.
        if (urlTask != null) {
            urlTask.cancel();
        }
        super.onDestroy();
    }
}
