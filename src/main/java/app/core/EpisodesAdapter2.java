/*
 * Binds a list of episode id strings to rows showing number, name, description, release date,
 * runtime, thumbnail, a watch-progress bar and play indicators. Text for each episode comes from
 * the details map keyed by id, with a "no information" fallback. Progress comes from a
 * RecentDatabase shared statically by all instances, keyed by keyPrefix, AppConfig.valueS and the
 * id. Each binding step sits in its own try block, so a failing step is logged and the remaining
 * steps still run.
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
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EpisodesAdapter2 extends RecyclerAdapter2 {
    /**
     * Static and created only once, by the first adapter built, using that adapter's context;
     * later adapters reuse it.
     */
    public static RecentDatabase progressStore;
    public final Context context;
    public final HashMap details;
    public final String defaultPoster;
    public final DetailsListener detailsListener;
    public final IndexCallback2 listener;
    public final Releasable imageLoader;
    public final List items;
    public final IndexCallback2 episodeFactory;
    public final UpdateCallback callbacks;
    public final int selectedIndex;
    public final String selectedId;
    public final TimeFormatter progressCalculator;
    public final String keyPrefix;

    public EpisodesAdapter2(Context context, ArrayList episodes, IndexCallback2 episodeFactory, String defaultPoster,
                            UpdateCallback callbacks, int selectedIndex, String selectedId, String keyPrefix, IndexCallback2 listener,
                            Releasable imageLoader, HashMap details, DetailsListener detailsListener) {
        this.context = context;
        this.items = episodes;
        this.episodeFactory = episodeFactory;
        this.callbacks = callbacks;
        this.defaultPoster = defaultPoster;
        this.selectedIndex = selectedIndex;
        this.selectedId = selectedId;
        if (progressStore == null) {
            progressStore = new RecentDatabase(context, 1);
        }
        this.progressCalculator = new TimeFormatter(8);
        this.keyPrefix = keyPrefix;
        this.listener = listener;
        this.imageLoader = imageLoader;
        this.detailsListener = detailsListener;
        this.details = details;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position, and getItemId likewise equals the position.
        return position;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        EpisodeViewHolder2 episodeHolder = (EpisodeViewHolder2) holder;
        List episodes = this.items;
        Context context = this.context;
        try {
            // Every bound row starts at 70 percent opacity.
            episodeHolder.itemView.setAlpha(0.7f);

            EpisodeInfo episodeInfo = null;
            try {
                // getOrDefault builds the fallback EpisodeInfo on every call even when the id is
                // present; the null check below covers both a thrown lookup and a null stored in
                // the map.
                episodeInfo = (EpisodeInfo) this.details.getOrDefault((String) episodes.get(position),
                        new EpisodeInfo((String) episodes.get(position), context.getResources().getString(R.string.no_information)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (episodeInfo == null) {
                episodeInfo = new EpisodeInfo((String) episodes.get(position), context.getResources().getString(R.string.no_information));
            }
            episodeHolder.episodeNumberView.setText(episodeInfo.episodeNumber);

            // Set episode name
            String episodeName = episodeInfo.name;
            // A null, empty or literal "episode" name (any case) falls back to "Episode " plus the
            // number, e.g. "Episode 3".
            String displayName = (episodeName != null && !episodeName.isEmpty() && !episodeInfo.name.equalsIgnoreCase("episode"))
                    ? episodeInfo.name : "Episode " + episodeInfo.episodeNumber;
            episodeHolder.episodeNameView.setText(displayName);

            // Set description
            episodeHolder.descriptionView.setText(episodeInfo.description);

            // Set release date
            episodeHolder.addedDateView.setText(
                    context.getResources().getString(R.string.release_date) + episodeInfo.releaseDate);

            // Set runtime
            try {
                TextView runtimeView = episodeHolder.runtimeView;
                // Clearing first means that when the runtime is absent, or when it is non-numeric
                // and parseInt throws into the catch, the field stays blank instead of showing a
                // reused row's value.
                runtimeView.setText("");
                if (!episodeInfo.runtime.equals("null") && episodeInfo.runtime != null && !episodeInfo.runtime.isEmpty()) {
                    String runtimeText;
                    // Under an hour shows minutes, e.g. "45" gives "45 min."; otherwise "135"
                    // gives 135 / 60 = 2 and 135 % 60 = 15, so "2h 15min."
                    if (Integer.parseInt(episodeInfo.runtime) < 60) {
                        runtimeText = episodeInfo.runtime + " min.";
                    } else {
                        int mins = Integer.parseInt(episodeInfo.runtime) % 60;
                        int hours = Integer.parseInt(episodeInfo.runtime) / 60;
                        runtimeText = hours + "h " + mins + "min.";
                    }
                    runtimeView.setText(runtimeText);
                } else {
                    runtimeView.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Load thumbnail image
            try {
                ImageView posterView = episodeHolder.posterView;
                GlideRequestBuilder2 glideRequest;

                // Image source in order: a non-empty cover URL, resized to 342x192 with a
                // cross-fade of 400 and standard disk caching; else the default poster,
                // center-cropped; else the placeholder drawable itself. All three show the
                // placeholder while loading and on error.
                if (!episodeInfo.coverUrl.isEmpty()) {
                    GlideImageRequest sizedRequest = (GlideImageRequest)
                            Glide.getRetriever(context)
                                    .get(context)
                                    .load(episodeInfo.coverUrl)
                                    .override(342, 192);
                    sizedRequest.transitionOptions = TransitionOptions.crossFade(400);
                    glideRequest = (GlideImageRequest) ((GlideImageRequest) sizedRequest
                            .diskCacheStrategy(DiskCachePolicy.STANDARD))
                            .placeholder(R.drawable.pseries_placeholder);
                } else if (this.defaultPoster != null && !this.defaultPoster.isEmpty()) {
                    glideRequest = (GlideImageRequest) ((GlideImageRequest) Glide.getRetriever(context)
                            .get(context)
                            .load(this.defaultPoster)
                            .centerCrop())
                            .placeholder(R.drawable.pseries_placeholder);
                } else {
                    glideRequest = (GlideImageRequest) Glide.getRetriever(context)
                            .get(context)
                            .load(R.drawable.pseries_placeholder)
                            .placeholder(R.drawable.pseries_placeholder);
                }

                ((GlideImageRequest) glideRequest
                        .error(R.drawable.pseries_placeholder))
                        .into(posterView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set progress bar
            try {
                // The progress key joins keyPrefix, AppConfig.valueS and the episode id; both
                // stored times are parsed as long, and a non-numeric value throws into the catch
                // below.
                String progressKey = this.keyPrefix + AppConfig.valueS + (String) episodes.get(position);
                long watchedTime = Long.parseLong(progressStore.getTimeOrZero(progressKey));
                long totalTime = Long.parseLong(progressStore.getTotalTimeOrZero(progressKey));

                this.progressCalculator.getClass();
                // The percentage is clamped for the bar: at or below 0 shows empty, between 1 and
                // 99 shows as is, and 100 or more shows full.
                int progressPercent = TimeFormatter.percent(watchedTime, totalTime);
                ProgressBar progressBar = episodeHolder.progressBar;
                progressBar.setProgress(0);

                if (progressPercent <= 0) {
                    progressBar.setProgress(0);
                } else if (progressPercent > 0 && progressPercent < 100) {
                    progressBar.setProgress(progressPercent);
                } else if (progressPercent >= 100) {
                    progressBar.setProgress(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Show/hide play indicators
            ImageView playingIcon = episodeHolder.playingIconView;
            ImageView playedIcon = episodeHolder.playedIconView;
            // Both icons are hidden first so a reused row never keeps them. They become visible
            // only on the row whose position equals selectedIndex, and only while selectedId
            // equals AppConfig.valueS.
            playedIcon.setVisibility(View.GONE);
            playingIcon.setVisibility(View.GONE);

            if (this.selectedId.equals(AppConfig.valueS) && this.selectedIndex == position) {
                playedIcon.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.VISIBLE);
            } else {
                playedIcon.setVisibility(View.GONE);
                playingIcon.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view;
        // AppConfig.isTv picks between the two row layouts.
        if (AppConfig.isTv) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.f2_episodes_adapter_tv, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.f2_episodes_adapter, parent, false);
        }
        // The holder is given this adapter along with the inflated row view.
        return new EpisodeViewHolder2(this, view);
    }
}
