/*
 * List adapter whose constructor picks one of two row kinds: episode rows for a series detail
 * screen (viewType 0) or day rows for the TV guide (viewType 1). The same fields hold different
 * objects in each mode: items is the episode list or a yyyy-MM-dd parser, format is the series key
 * or a long-date formatter, and state is the recent-playback database or the last parsed date.
 * Episode rows read the saved watch time and total time for the series, season and episode, turn
 * them into a percentage and colour the progress ring by band. Day rows reparse each record's date
 * string and show it in long form.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.jalvorio.modernz.TvGuideActivity;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public final class EpisodeAdapter2 extends ArrayAdapter {
    /**
     * 0 selects the episode branch in getView; any other value falls to the guide-day branch.
     */
    public final int viewType;

    public final Context context;
    public final Object items;
    public final Serializable format;
    /**
     * Not final: in day mode getView overwrites it with each parsed date, so it is scratch state
     * shared by every row bind.
     */
    public Object state;
    public final Object progressCalculator;

    public EpisodeAdapter2(StalkerTvSeriesDetailActivity activity, ArrayList episodes, String seriesKey) {
        super(activity, R.layout.series_episode_listitems_new, episodes);
        viewType = 0;
        state = null;
        context = activity;
        items = episodes;
        format = seriesKey;
        // Playback store queried for each row in getView, keyed by series key, season and episode
        // name.
        state = new RecentDatabase(activity, 1);
        progressCalculator = new TimeFormatter(8);
    }

    /**
     * Colours the ring by band: 0 or below uses the setting background for both track and
     * indicator, 1 to 30 red, 31 to 70 yellow, above 70 green; for example 45 falls in the yellow
     * band. A null indicator is ignored, and any exception from colour lookup is only printed.
     */
    public void applyProgressColors(CircularProgressIndicator progress, int percentage) {
        if (progress != null) {
            try {
                if (percentage <= 0) {
                    Object lock = ColorRes.lock;
                    progress.setTrackColor(ColorResolver.getColor(this.context, R.color.colorSettingBackground));
                    progress.setIndicatorColor(ColorResolver.getColor(this.context, R.color.colorSettingBackground));
                } else {
                    if (percentage > 0 && percentage <= 30) {
                        Object lock = ColorRes.lock;
                        progress.setTrackColor(ColorResolver.getColor(this.context, R.color.colorPercentageRed));
                        progress.setIndicatorColor(ColorResolver.getColor(this.context, R.color.colorPercentageRedLight));
                        return;
                    }
                    if (percentage > 30 && percentage <= 70) {
                        Object lock = ColorRes.lock;
                        progress.setTrackColor(ColorResolver.getColor(this.context, R.color.colorPercentageYellow));
                        progress.setIndicatorColor(ColorResolver.getColor(this.context, R.color.colorPercentageYellowLight));
                        return;
                    }
                    Object lock = ColorRes.lock;
                    progress.setTrackColor(ColorResolver.getColor(this.context, R.color.colorPercentageGreen));
                    progress.setIndicatorColor(ColorResolver.getColor(this.context, R.color.colorPercentageGreenLight));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses row views through the holder stored as the view tag, so a recycled view must carry
     * the holder type of the current mode.
     */
    public View getView(int position, View view, ViewGroup parent) {
        int viewType = this.viewType;
        Object items = this.items;
        Serializable format = this.format;
        switch (viewType) {
            case 0: {
                EpisodeViewHolder viewHolder;
                try {
                    EpisodeViewHolder vH;
                    if (view == null) {
                        vH = new EpisodeViewHolder();
                        LayoutInflater inflater = LayoutInflater.from(this.getContext());
                        if (AppConfig.isTv) {
                            view = inflater.inflate(R.layout.series_episode_listitems_new_tv, parent, false);
                        } else {
                            view = inflater.inflate(R.layout.series_episode_listitems_new, parent, false);
                        }
                        viewHolder = vH;
                        vH.progressIndicator = (CircularProgressIndicator) view.findViewById(R.id.ch_progressBar);
                        viewHolder.currentProgressText = (TextView) view.findViewById(R.id.current_prog_percentage);
                        viewHolder.episodeText = (TextView) view.findViewById(R.id.episode_tv);
                        viewHolder.lastPlayedEpisodeText = (TextView) view.findViewById(R.id.last_played_episode_tv);
                        viewHolder.lastPlayedProgressText = (TextView) view.findViewById(R.id.last_played_episode_current_prog_percentage);
                        viewHolder.normalEpisodesLayout = (RelativeLayout) view.findViewById(R.id.normal_episodes_layout);
                        viewHolder.lastPlayedEpisodeLayout = (RelativeLayout) view.findViewById(R.id.last_played_episode_layout);
                        view.setTag(vH);
                    } else {
                        viewHolder = (EpisodeViewHolder) view.getTag();
                    }

                    viewHolder.normalEpisodesLayout.setVisibility(View.GONE);
                    viewHolder.lastPlayedEpisodeLayout.setVisibility(View.GONE);
                    // Exactly one of the two layouts ends up visible: the last-played layout only
                    // when the season being shown equals the saved season and this row's name
                    // equals the saved episode.
                    if (StalkerTvSeriesDetailActivity.seasonNumber.equals(StalkerTvSeriesDetailActivity.savedSeason)) {
                        if (((String) ((ArrayList) items).get(position)).equals(StalkerTvSeriesDetailActivity.savedEpisode)) {
                            viewHolder.normalEpisodesLayout.setVisibility(View.GONE);
                            viewHolder.lastPlayedEpisodeLayout.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.normalEpisodesLayout.setVisibility(View.VISIBLE);
                            viewHolder.lastPlayedEpisodeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.normalEpisodesLayout.setVisibility(View.VISIBLE);
                        viewHolder.lastPlayedEpisodeLayout.setVisibility(View.GONE);
                    }

                    String seasonNumber = StalkerTvSeriesDetailActivity.seasonNumber;
                    String mysqlName = (String) ((ArrayList) items).get(position);
                    // The lookup key is a plain concatenation, e.g. series key "S1", season "2"
                    // and episode "E3" give "S12E3". A non-numeric stored value makes parseLong
                    // throw; the catch prints it and the row is returned with the progress views
                    // not updated for this bind.
                    long time = Long.parseLong(((RecentDatabase) this.state).getTimeOrZero(format + seasonNumber + mysqlName));
                    long totalTime = Long.parseLong(((RecentDatabase) this.state).getTotalTimeOrZero(format + seasonNumber + mysqlName));
                    int percent = TimeFormatter.progressPercent(time, totalTime);
                    // The percentage is clamped for display: anything at or below 0 shows 0,
                    // anything at or above 100 shows 100, so 130 is drawn as a full ring labelled
                    // 100.
                    if (percent <= 0) {
                        viewHolder.progressIndicator.setProgress(0);
                        viewHolder.currentProgressText.setText("0");
                        viewHolder.lastPlayedProgressText.setText("0");
                        this.applyProgressColors(viewHolder.progressIndicator, 0);
                    } else if (percent > 0 && percent < 100) {
                        viewHolder.progressIndicator.setProgress(percent);
                        viewHolder.currentProgressText.setText("" + percent);
                        viewHolder.lastPlayedProgressText.setText("" + percent);
                        this.applyProgressColors(viewHolder.progressIndicator, percent);
                    } else if (percent >= 100) {
                        viewHolder.progressIndicator.setProgress(100);
                        viewHolder.currentProgressText.setText("100");
                        viewHolder.lastPlayedProgressText.setText("100");
                        this.applyProgressColors(viewHolder.progressIndicator, 100);
                    }

                    // The name goes on both layouts so whichever one is visible has text.
                    viewHolder.episodeText.setText((CharSequence) ((ArrayList) items).get(position));
                    viewHolder.lastPlayedEpisodeText.setText((CharSequence) ((ArrayList) items).get(position));
                    return view;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }
            default: {

                // Each item is a FileRecord whose mysqlName holds a yyyy-MM-dd date, which is
                // shown as weekday, day, month name and year.
                FileRecord files = (FileRecord) this.getItem(position);
                DayViewHolder viewHolder1;
                View view1;
                if (view == null) {
                    viewHolder1 = new DayViewHolder();
                    LayoutInflater inflater = LayoutInflater.from(this.getContext());
                    if (AppConfig.isTv) {
                        view1 = inflater.inflate(R.layout.epg_days_row_item_tv, parent, false);
                    } else {
                        view1 = inflater.inflate(R.layout.epg_days_row_item, parent, false);
                    }

                    viewHolder1.dateText = (TextView) view1.findViewById(R.id.day_sql_date);
                    view1.setTag(viewHolder1);
                } else {
                    viewHolder1 = (DayViewHolder) view.getTag();
                    view1 = view;
                }

                try {
                    // If parsing fails the exception is printed and the recycled view keeps
                    // whatever date text it showed before.
                    this.state = ((SimpleDateFormat) items).parse(files.mysqlName);
                    viewHolder1.dateText.setText(((SimpleDateFormat) format).format((Date) this.state));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return view1;
            }
        }
    }

    /**
     * Day-list mode; both date formats use English day and month names whatever the device locale,
     * and progressCalculator here keeps the day vector.
     */
    public EpisodeAdapter2(Vector days, TvGuideActivity activity) {
        super(activity, R.layout.epg_days_row_item, days);
        viewType = 1;
        this.items = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        this.format = new SimpleDateFormat("EEEE, dd. MMMM yyyy", Locale.ENGLISH);
        this.progressCalculator = days;
        this.context = activity;
        state = new Date();
    }
}
