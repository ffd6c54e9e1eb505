/*
 * Binds a list of Episode rows for a RecyclerView, showing each row's number, title, description,
 * release date, runtime, a poster loaded through Glide, a watch-progress bar and playing markers.
 * Details come from infoMap keyed by episode id, with a "no information" fallback entry when an id
 * is missing. Watch progress is read from one RecentDatabase held in a static field, under the key
 * keyPrefix + AppConfig.currentSeriesId + episode id. The playing icons show only on
 * selectedPosition, and only while activeSeriesId matches AppConfig.currentSeriesId.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.CacheStrategies;
import app.core.ImageTransition;

public final class EpisodeAdapter3 extends RecyclerAdapter2 {
    public final List episodes;
    public final IndexListener episodeListener;
    public final RefreshListener sectionSettings;
    /**
     * Adapter position of the episode marked as playing; compared with the bound position in
     * onBindViewHolder.
     */
    public final int selectedPosition;
    public final String activeSeriesId;
    public final Context context;
    public final Callback actionListener;
    public final TimeFormatter progressCalculator;
    public final String placeholderUrl;
    public final ResultCallback sectionListener;
    public final Dismissable itemListener;
    /**
     * Prepended to the current series id and episode id to build the progress store keys.
     */
    public final String keyPrefix;
    /**
     * Maps episode id to EpisodeInfo; rows whose id is absent show the fallback text instead.
     */
    public final HashMap infoMap;
    /**
     * One store for all adapters: the first construction creates it with its own context, and
     * later instances reuse it.
     */
    public static RecentDatabase progressStore;

    public EpisodeAdapter3(Context context, ArrayList episodes, IndexListener episodeListener,
                                   String placeholderUrl, RefreshListener sectionSettings, int selectedPosition,
                                   String activeSeriesId, String keyPrefix, Dismissable itemListener,
                                   ResultCallback sectionListener, HashMap infoMap,
                                   Callback actionListener) {
        this.context = context;
                this.episodes = episodes;
                this.episodeListener = episodeListener;
        this.sectionSettings = sectionSettings;
        this.placeholderUrl = placeholderUrl;
        this.selectedPosition = selectedPosition;
        this.activeSeriesId = activeSeriesId;
        // Only the first adapter creates the store; later adapters keep using it even when given a
        // different context.
        if (progressStore == null) {
            progressStore = new RecentDatabase(context, 1);
                        }
        this.progressCalculator = new TimeFormatter(8);

        this.keyPrefix = keyPrefix;
                this.itemListener = itemListener;
                this.sectionListener = sectionListener;
                this.infoMap = infoMap;
                this.actionListener = actionListener;

    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    @Override
    public final int getItemCount() {
        return episodes.size();
    }

    /**
     * Ids equal positions, so an episode's id changes whenever the list order changes.
     */
    @Override
    public final long getItemId(int i) {
        return i;
    }

    /**
     * Binding runs inside one outer try, with separate inner tries for the info lookup, runtime,
     * poster and progress. A failure in an inner stage skips only that stage, while a failure
     * outside them abandons the rest of the row.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        VivaListHolder holder = (VivaListHolder) viewHolder;

        View itemView;
        // If the holder's view can't be read, the error is logged and the row is left unbound.
        try {
            itemView = holder.itemView;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }

        ProgressBar progressBar = holder.progressBar;
        ImageView playingIcon = holder.playingIcon;
        ImageView playedIcon = holder.playedIcon;
        TextView runtimeText = holder.runtimeText;

        EpisodeInfo episodeInfo = null;

                try {
                    // Every row is dimmed to 70% opacity on each bind.
                    itemView.setAlpha(0.7F);

            try {
                // When infoMap has no entry for the id, a new EpisodeInfo carrying the localized
                // "no information" text is used instead.
                episodeInfo = (EpisodeInfo) infoMap.getOrDefault(
                        ((Episode) episodes.get(i)).id,
                        new EpisodeInfo(
                                ((Episode) episodes.get(i)).id,
                                context.getResources().getString(R.string.no_information)
                        )
                );
            } catch (Exception exception) {
                exception.printStackTrace();
                    }

            // Covers the lookup having thrown, or the map holding a null value for the id, since
            // getOrDefault returns that null.
            if (episodeInfo == null) {
                episodeInfo = new EpisodeInfo(
                        ((Episode) episodes.get(i)).id,
                        context.getResources().getString(R.string.no_information)
                );
                    }

                    holder.numberText.setText(episodeInfo.episodeNumber);

            TextView nameView = holder.nameText;

            String episodeTitle;

            // A missing, empty or generic "episode" name is replaced with "Episode " plus the
            // number, so number "3" gives "Episode 3".
            if (episodeInfo.name == null
                    || episodeInfo.name.isEmpty()
                    || episodeInfo.name.equalsIgnoreCase("episode")) {

                episodeTitle = "Episode " + episodeInfo.episodeNumber;

            } else {
                episodeTitle = episodeInfo.name;
                    }

                    nameView.setText(episodeTitle);

            holder.descText.setText(episodeInfo.description);
            // The release date is appended directly to the localized label, with no separator
            // added here.
            holder.addedDateText.setText(
                    context.getResources().getString(R.string.release_date)
                            + episodeInfo.releaseDate
            );

                    try {
                        // Cleared first so that a failed parse leaves the runtime text empty.
                        runtimeText.setText("");

                // Runtime is shown only when it is non-empty and not the literal text "null".
                if (!episodeInfo.runtime.equals("null")
                        && episodeInfo.runtime != null
                        && !episodeInfo.runtime.isEmpty()) {

                    String runtimeDisplay;

                    // Runtime is minutes held as text. "45" shows "45 min.", while "135" gives
                    // 135/60 = 2 and 135%60 = 15, shown as "2h 15min.". A non-numeric value throws
                    // and the text stays empty.
                    if (Integer.parseInt(episodeInfo.runtime) < 60) {
                        runtimeDisplay = episodeInfo.runtime + " min.";
                            } else {
                        runtimeDisplay =
                                (Integer.parseInt(episodeInfo.runtime) / 60) + "h "
                                        + (Integer.parseInt(episodeInfo.runtime) % 60) + "min.";
                            }

                    runtimeText.setText(runtimeDisplay);

                        } else {
                    runtimeText.setText("");
                    }

                    } catch (Exception exception) {
                exception. printStackTrace();
                    }

            ImageView posterView = holder.posterView;

                    try {
                // The poster source is the episode cover if set, else placeholderUrl, else the
                // bundled placeholder drawable. Each path uses that same drawable while loading
                // and on error.
                if (!episodeInfo.coverUrl.isEmpty()) {

                    // The cover is requested resized to 342x192 pixels and goes through the disk
                    // cache strategy set below.
                    ImageRequest3 request = com.bumptech.glide.Glide.getRetriever(context)
                            .get(context)
                            .load(episodeInfo.coverUrl)

                            .override(342, 192);

                    request.S = ImageTransition.withDuration(400);

                    request
                            .diskCacheStrategy(CacheStrategies.c)

                            .placeholder(R.drawable.pseries_placeholder)

                            .error(R.drawable.pseries_placeholder)

                            .into(posterView);

                } else if (placeholderUrl != null && !placeholderUrl.isEmpty()) {

                    // The placeholderUrl image is center-cropped, unlike the cover.
                    com.bumptech.glide.Glide.getRetriever(context)
                            .get(context)
                            .load(placeholderUrl)

                            .centerCrop()

                            .placeholder(R.drawable.pseries_placeholder)

                            .error(R.drawable.pseries_placeholder)

                            .into(posterView);

                        } else {

                    com.bumptech.glide.Glide.getRetriever(context)
                            .get(context)
                            .load(Integer.valueOf(R.drawable.pseries_placeholder))

                            .placeholder(R.drawable.pseries_placeholder)

                            .error(R.drawable.pseries_placeholder)

                            .into(posterView);
                    }

                    } catch (Exception exception) {
                        exception. printStackTrace();
            }

            try {
                // Watched and total time are read under the same key and parsed as longs. A
                // non-numeric value throws before the bar is touched.
                long totalWatchTime = Long.parseLong(
                        progressStore.getTimeOrZero(
                                keyPrefix + AppConfig.currentSeriesId + ((Episode) episodes.get(i)).id
                        )
                );

                long totalTime = Long.parseLong(
                        progressStore.getTotalTimeOrZero(
                                keyPrefix + AppConfig.currentSeriesId + ((Episode) episodes.get(i)).id
                        )
                );

                        int percent = TimeFormatter.percentOf(totalWatchTime, totalTime);
                        progressBar.setProgress(0);

                // Clamps the TimeFormatter.percentOf result to 0..100: zero or negative shows 0,
                // and 100 or more shows full.
                if (percent <= 0) {
                            progressBar.setProgress(0);

                } else if (percent > 0 && percent < 100) {
                            progressBar.setProgress(percent);

                } else if (percent >= 100) {
                            progressBar.setProgress(100);
                        }
            } catch (Exception exception) {
                        exception. printStackTrace();
                    }
                    // Both icons are hidden first, so a rebound row shows markers only if the
                    // checks below turn them on.
                    playedIcon.setVisibility(View.GONE);
                    playingIcon.setVisibility(View.GONE);

            // If activeSeriesId is null this throws, and the outer catch logs it with the icons
            // already hidden.
            if (activeSeriesId.equals(AppConfig.currentSeriesId)) {

                if (selectedPosition == i) {
                            playedIcon.setVisibility(View.VISIBLE);
                            playingIcon.setVisibility(View.VISIBLE);
                } else {
                            playedIcon.setVisibility(View.GONE);
                            playingIcon.setVisibility(View.GONE);
                        }

            } else {
                        playedIcon.setVisibility(View.GONE);
                        playingIcon.setVisibility(View.GONE);
                    }

                    } catch (Exception exception) {
                exception. printStackTrace();
                }
            }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
                View view;
                // AppConfig.isTv picks the TV layout.
                if (AppConfig.isTv) {
                    view = LayoutInflater.from(recyclerView.getContext()).
                            inflate(R.layout.f2_episodes_adapter_tv, recyclerView, false);

                } else {
                    view = LayoutInflater.from(recyclerView.getContext()).
                            inflate(R.layout.f2_episodes_adapter, recyclerView, false);
                }
                // The holder is created with a reference back to this adapter.
                return new VivaListHolder(this, view);
            }
        }
