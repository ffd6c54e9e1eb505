/*
 * Fills one episode row per Episode of a season with name, number, description, release date,
 * runtime, poster, watch progress and the playing markers. Text and cover come from the
 * EpisodeInfo stored in details under the episode's episodeNum. When no entry is stored, a
 * fallback is built from the episode itself. Progress is read from the shared RecentDatabase under
 * keyPrefix + AppConfig.counterT + episodeNum.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.R;

import java.util.HashMap;
import java.util.List;

/**
 * The M3U twin of EpisodesAdapter2: binds the Episode items of one season to rows (held by
 * CatchupListHolder). Details fetched for an episode are looked up in details by its episode
 * number; progress is read under keyPrefix + season + episode number, the key the player saves.
 */
public final class EpisodeAdapter4 extends RecyclerAdapter2 {
    /**
     * Shared by every instance: the first constructor call creates it with that call's context,
     * and later adapters reuse it.
     */
    public static RecentDatabase progressStore;
    public final Context context;
    public final List items;
    public final IndexCallback2 episodeFactory;
    public final EpisodeListener listener;
    public final String defaultPoster;
    public final UpdateCallback callbacks;
    /**
     * Works with selectedSeason to pick the one row drawn as playing; both values must match for
     * the icons to show.
     */
    public final int selectedIndex;
    public final int selectedSeason;
    public final String keyPrefix;
    public final Releasable imageLoader;
    /**
     * Keyed by the episode number string (Episode.episodeNum) with EpisodeInfo values; a missing
     * key gives the row a fallback built in onBindViewHolder.
     */
    public final HashMap details;
    public final DetailsListener detailsListener;

    public EpisodeAdapter4(Context context, List episodes, IndexCallback2 episodeFactory, String defaultPoster,
                           UpdateCallback callbacks, int selectedIndex, int selectedSeason, String keyPrefix,
                           EpisodeListener clickListener, Releasable imageLoader, HashMap details,
                           DetailsListener detailsListener) {
        this.context = context;
        this.items = episodes;
        this.episodeFactory = episodeFactory;
        this.listener = clickListener;
        this.defaultPoster = defaultPoster;
        this.callbacks = callbacks;
        this.selectedIndex = selectedIndex;
        this.selectedSeason = selectedSeason;
        this.keyPrefix = keyPrefix;
        this.imageLoader = imageLoader;
        this.details = details;
        this.detailsListener = detailsListener;
        if (progressStore == null) {
            progressStore = new RecentDatabase(context, 1);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the row at that
     * same position.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        CatchupListHolder row = (CatchupListHolder) holder;
        Episode episode = (Episode) this.items.get(position);
        // The whole bind is guarded so a failing step is logged instead of thrown out of the
        // adapter. Runtime, poster and progress each have their own guard, so a failure in one
        // still lets the later steps run.
        try {
            row.itemView.setAlpha(0.7f);
            EpisodeInfo info = (EpisodeInfo) this.details.get(episode.episodeNum);
            // With no details for this number, the description becomes the no-information text and
            // the name becomes the episode's title. Date, runtime and cover stay empty, so the
            // cover falls back to defaultPoster.
            if (info == null) {
                info = new EpisodeInfo(episode.episodeNum, this.context.getResources().getString(R.string.no_information));
                info.name = episode.title;
            }
            row.episodeNumberView.setText(info.episodeNumber);
            String name = info.name;
            // Names that are null, empty or just "episode" in any case are replaced: name
            // "EPISODE" with number "4" shows "Episode 4".
            row.nameView.setText(name != null && !name.isEmpty() && !name.equalsIgnoreCase("episode")
                    ? name : "Episode " + info.episodeNumber);
            row.descView.setText(info.description);
            row.addedDateView.setText(this.context.getResources().getString(R.string.release_date) + info.releaseDate);
            // Cleared first, so a missing, "null" or unparsable runtime leaves the field empty.
            row.runtimeView.setText("");
            try {
                if (info.runtime != null && !info.runtime.isEmpty() && !info.runtime.equals("null")) {
                    int minutes = Integer.parseInt(info.runtime);
                    // Under an hour prints as "45 min."; 95 gives 95/60 = 1 and 95%60 = 35, shown
                    // as "1h 35min.".
                    row.runtimeView.setText(minutes < 60 ? minutes + " min." : (minutes / 60) + "h " + (minutes % 60) + "min.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The episode still is preferred and an empty cover falls back to the series
                // poster. If that is null or empty too, the placeholder drawable is set directly
                // without Glide.
                String poster = !info.coverUrl.isEmpty() ? info.coverUrl : this.defaultPoster;
                ImageView posterView = row.posterView;
                if (poster != null && !poster.isEmpty()) {
                    ((GlideImageRequest) ((GlideImageRequest) Glide.getRetriever(this.context).get(this.context)
                            .load(poster).centerCrop()).placeholder(R.drawable.pseries_placeholder))
                            .error(R.drawable.pseries_placeholder).into(posterView);
                } else {
                    posterView.setImageResource(R.drawable.pseries_placeholder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Built the same way the class doc gives for the player's key: prefix, then
                // AppConfig.counterT, then the episode number. For example, prefix "abc", counterT
                // 2 and episode "5" give "abc25".
                String key = this.keyPrefix + AppConfig.counterT + episode.episodeNum;
                // Both stored values are parsed as longs; a non-numeric value throws and is caught
                // below. The percent is clamped to 0–100 before it reaches the bar.
                int percent = TimeFormatter.percent(Long.parseLong(progressStore.getTimeOrZero(key)),
                        Long.parseLong(progressStore.getTotalTimeOrZero(key)));
                ProgressBar progressBar = row.progressBar;
                progressBar.setProgress(Math.max(0, Math.min(100, percent)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both icons follow the same test: they show only for the selected position, and only
            // while the selected season equals AppConfig.counterT.
            boolean playing = this.selectedSeason == AppConfig.counterT && this.selectedIndex == position;
            row.playedIcon.setVisibility(playing ? View.VISIBLE : View.GONE);
            row.playingIcon.setVisibility(playing ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                AppConfig.isTv ? R.layout.f2_episodes_adapter_tv : R.layout.f2_episodes_adapter, parent, false);
        return new CatchupListHolder(this, view);
    }
}
