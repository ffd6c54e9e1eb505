/*
 * Routes list and grid item clicks for many screens through one AdapterView.OnItemClickListener,
 * where the kind fixed at construction picks a handler and that handler casts target to the screen
 * or helper it expects. Each handler writes the clicked position, and often flags or timestamps,
 * into public fields of the target or into static fields shared across screens
 * (MoviesActivity.searchQuery, StalkerTvSeriesDetailActivity.episodeIndex and seasonIndex,
 * AppConfig values). It then opens a dialog, launches an activity, starts a background task or
 * thread, or notifies an adapter. Most handlers catch and print any exception, so a mismatched
 * target or an out-of-range position usually ends the click with no visible effect. Several
 * handlers replace any running task held in a target field with a new one, cancelling or flagging
 * the old one first.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.jalvorio.modernz.ActorDetailActivity;
import com.jalvorio.modernz.CatchUpTvActivity;
import com.jalvorio.modernz.EpgListingsActivity;
import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.MoviesActivity;
import com.jalvorio.modernz.MoviesNewVivaDetailActivity;
import com.jalvorio.modernz.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.jalvorio.modernz.PremiumM3u.PM3uActorDetailActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.RadioMobilePlayerActivity;
import com.jalvorio.modernz.SettingActivity;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;


// Shared item-click listener; kind selects which screen's click handling runs on target.
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    /**
     * Handler selector read on every click; values 0 to 27 have their own branches, and any other
     * value falls to onDetailItemClick.
     */
    public final int kind;
    /**
     * Object the chosen handler casts and mutates; its runtime type must match what that kind
     * expects, or the cast throws.
     */
    public final Object target;
    /**
     * Both values are final, so one instance always serves the same handler and target.
     */
    public ItemClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (kind) {
            case 0:
                onIcon(i);
                break;
            case 1:
                onActorItemClick(view, i);
                break;
            case 2:
                onCatchUpItemClick(view, i);
                break;
            case 3:
                onPlayerEpisodeClick(view, i);
                break;
            case 4:
            // Kinds 4, 5, 6 and 22 take no action on a click.
            case 5:
            case 6:
                break;
            case 7:
                onNetworkItemClick(view, i);
                break;
            case 8:
                onDirectServerClick(view, i);
                break;
            case 9:
                onPlaylistClick(view, i);
                break;
            case 10:
                onPlaylistUploadClick(view, i);
                break;
            case 11:
                onM3uServerClick(view, i);
                break;
            case 12:
                onServerClick(view, i);
                break;
            case 13:
                onFormatOptionClick(view, i);
                break;
            case 14:
                onHomeM3uMoviesClick(view, i);
                break;
            case 15:
                onHomeMoviesClick(view, i);
                break;
            case 16:
                onM3uExpandMoviesClick(view, i);
                break;
            case 17:
                onM3uMoviesClick(view, i);
                break;
            case 18:
                onMoviesClick(view, i);
                break;
            case 19:
                onStalkerExpandMoviesClick(view, i);
                break;
            case 20:
                onHostItemClick(view, i);
                break;
            case 21:
                onVivaItemClick(view, i);
                break;
            case 22:
                break;
            case 23:
                onSeasonItemClick(i);
                break;
            case 24:
                onActorSubMenuClick(view, i);
                break;
            case 25:
                onRadioItemClick(i);
                break;
            case 26:
                onSettingsItemClick(i);
                break;
            case 27:
                onSeriesItemClick(i);
                break;
            // Any kind outside 0 to 27, including negatives, lands here, so target must then be a
            // PlaybackLoadTask.
            default:
                onDetailItemClick(i);
                break;
        }
    }

    /**
     * Walks one level of a media tree per click, with the level chosen by the flags on
     * selectedVodFile. When it is null the click picks a top-level entry from vodFiles. isSeason
     * descends into a child, isEpisode picks a child and plays it, and isFile swaps to a sibling
     * and plays that. The branches are tested in that order, so an entry with several flags takes
     * the first matching one.
     */
    private void onVivaItemClick(View view, int i) {
        TextView episodeLabel;
        int indexValue;
        try {
            // When view is null the lookup throws, and the click is dropped before any state
            // changes.
            episodeLabel = view.findViewById(R.id.episode_tv);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            MoviesNewVivaDetailActivity owner = (MoviesNewVivaDetailActivity) target;
            String label = episodeLabel != null ? episodeLabel.getText().toString() : null;
            if (label != null) {
                // The row's episode label is appended to navHistory on every click, before the
                // tree is walked.
                owner.navHistory.add(label);
            }

            if (owner.selectedVodFile == null) {
                // lastIndex holds the 1-based top-level position; clicking row 0 stores 1.
                indexValue = i + 1;
                owner.lastIndex = indexValue;
                Log.d("MoviesVivaDramaDetailAc", "onItemClick: selected vod file null " + owner.lastIndex);
                owner.selectedVodFile = owner.vodFiles.get(i);
                // When the entry already has children in memory they are shown straight away.
                // vodNames is refilled, the adapter is notified and the grid returns to the first
                // row, with no network load.
                if (owner.selectedVodFile.children.size() > 0) {
                    owner.vodNames.clear();
                    for (MediaEntry mediaEntryVivaVodModal : owner.selectedVodFile.children) {
                        owner.vodNames.add(mediaEntryVivaVodModal.name);
                    }
                    owner.episodeAdapter.notifyDataSetChanged();
                    owner.episodesGridView.invalidate();
                    owner.episodesGridView.setSelection(0);
                } else {
                    // Any load still running is only flagged through cancelled, not interrupted,
                    // before a leaf is played or a new load starts.
                    SeasonLoadTask vivaGetVodFileTask = owner.loadTask;
                    if (vivaGetVodFileTask != null) {
                        vivaGetVodFileTask.cancelled = true;
                    }
                    if (owner.selectedVodFile.isFile) {
                        owner.sonyTvServer = true;
                        try {
                            // int + String concatenates the two numbers as text rather than adding
                            // them: lastIndex 2 and lastOffset 3 give "23".
                            MoviesActivity.searchQuery = owner.lastIndex + String.valueOf(owner.lastOffset);
                            Log.d("MoviesVivaDramaDetailAc", "onItemClick: is file sony " + MoviesActivity.searchQuery);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                        // A non-streamable movie plays the entry's cmd directly. Otherwise a
                        // non-null url is resolved in mode 0, and with no url the cmd is resolved
                        // in mode 1.
                        if (!owner.movie.isStreamable()) {
                            owner.openPlayer(owner.movie.channelId, owner.selectedVodFile.cmd, owner.movie.description, owner.movie.logoUrl, owner.movie.name);
                        } else if (owner.selectedVodFile.url != null) {
                            // Only the last space-separated token of url is fetched: "a b c"
                            // yields "c", and a url with no spaces is used whole.
                            String[] newUrl = owner.selectedVodFile.url.split(" ");
                            MediaUrlFetchTask vivaDownloadUrlTask = owner.pendingTask;
                            if (vivaDownloadUrlTask != null) {
                                // The previous fetch is cancelled first, so only the newest
                                // pendingTask can deliver a result.
                                vivaDownloadUrlTask.cancel();
                            }
                            owner.pendingTask = new MediaUrlFetchTask(owner, owner, newUrl[newUrl.length - 1], owner.movie, 0);
                            new Thread(owner.pendingTask).start();
                        } else {
                            owner.dtvCalled = true;
                            Log.d("MoviesVivaDramaDetailAc", "onItemClick: " + owner.selectedVodFile.cmd);
                            MediaUrlFetchTask vivaDtvResolver = owner.dtvTask;
                            if (vivaDtvResolver != null) {
                                vivaDtvResolver.cancel();
                            }
                            owner.dtvTask = new MediaUrlFetchTask(owner, owner, owner.selectedVodFile.cmd, owner.movie, 1);
                            new Thread(owner.dtvTask).start();
                        }
                    } else {
                        // A non-file entry with no loaded children has them fetched by
                        // SeasonLoadTask, which receives the entry so it can fill it in.
                        owner.loadTask = new SeasonLoadTask(owner, owner, owner.movie, owner.secondaryItem, owner.selectedVodFile);
                        owner.loadTask.execute(new String[0]);
                    }
                }
            } else if (owner.selectedVodFile.isSeason) {
                indexValue = i + 1;
                // lastOffset holds the 1-based season position, used with lastIndex when
                // searchQuery is built later.
                owner.lastOffset = indexValue;
                Log.d("MoviesVivaDramaDetailAc", "onItemClick: is season " + owner.lastOffset);
                // Unlike the top level, descending into a season leaves the grid's scroll position
                // unchanged.
                owner.selectedVodFile = owner.selectedVodFile.children.get(i);
                if (owner.selectedVodFile.children.size() > 0) {
                    owner.vodNames.clear();
                    for (MediaEntry mediaEntryVivaVodModal2 : owner.selectedVodFile.children) {
                        owner.vodNames.add(mediaEntryVivaVodModal2.name);
                    }
                    owner.episodeAdapter.notifyDataSetChanged();
                    owner.episodesGridView.invalidate();
                } else {
                    SeasonLoadTask vivaGetVodFileTask2 = owner.loadTask;
                    if (vivaGetVodFileTask2 != null) {
                        vivaGetVodFileTask2.cancelled = true;
                    }
                    owner.loadTask = new SeasonLoadTask(owner, owner, owner.movie, owner.secondaryItem, owner.selectedVodFile);
                    owner.loadTask.execute(new String[0]);
                }
            } else if (owner.selectedVodFile.isEpisode) {
                // The click replaces the episode container with its child at i, so later clicks
                // test that child's flags.
                owner.selectedVodFile = owner.selectedVodFile.children.get(i);
                try {
                    MoviesActivity.searchQuery = owner.lastIndex + String.valueOf(owner.lastOffset);
                    Log.d("MoviesVivaDramaDetailAc", "onItemClick: is episode " + MoviesActivity.searchQuery);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // When protocol is null, equals throws, the outer catch handles it and nothing
                // plays.
                if (owner.selectedVodFile.protocol.equals("custom")) {
                    String[] newUrl = owner.selectedVodFile.url.split(" ");
                    MediaUrlFetchTask vivaDownloadUrlTask2 = owner.pendingTask;
                    if (vivaDownloadUrlTask2 != null) {
                        vivaDownloadUrlTask2.cancel();
                    }
                    owner.pendingTask = new MediaUrlFetchTask(owner, owner, newUrl[newUrl.length - 1], owner.movie, 0);
                    new Thread(owner.pendingTask).start();
                    // The return skips openPlayer, so a custom entry is only resolved by the fetch
                    // thread.
                    return;
                }
                owner.openPlayer(owner.movie.channelId, owner.selectedVodFile.cmd, owner.movie.description, owner.movie.logoUrl, owner.movie.name);
            } else if (owner.selectedVodFile.isFile) {
                try {
                    MoviesActivity.searchQuery = owner.lastIndex + String.valueOf(owner.lastOffset);
                    Log.d("MoviesVivaDramaDetailAc", "onItemClick: is file " + MoviesActivity.searchQuery);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // Here the current entry is already a file, so the click selects a sibling: from
                // the parent's children, or from the top-level vodFiles when there is no parent.
                if (owner.selectedVodFile.parent != null) {
                    // If the parent has no children, selectedVodFile stays the previously chosen
                    // file and that file is played again.
                    if (owner.selectedVodFile.parent.children != null && !owner.selectedVodFile.parent.children.isEmpty()) {
                        owner.selectedVodFile = owner.selectedVodFile.parent.children.get(i);
                        Log.d("MoviesVivaDramaDetailAc", "onItemClick: " + owner.selectedVodFile.id);
                    }
                } else {
                    Log.d("MoviesVivaDramaDetailAc", "onItemClick: parent is null in file");
                    if (owner.vodFiles != null) {
                        Log.d("MoviesVivaDramaDetailAc", "onItemClick: viva vod files not null");
                        owner.selectedVodFile = owner.vodFiles.get(i);
                    }
                }
                if (owner.selectedVodFile.protocol.equals("custom")) {
                    String[] newUrl = owner.selectedVodFile.url.split(" ");
                    MediaUrlFetchTask vivaDownloadUrlTask3 = owner.pendingTask;
                    if (vivaDownloadUrlTask3 != null) {
                        vivaDownloadUrlTask3.cancel();
                    }
                    owner.pendingTask = new MediaUrlFetchTask(owner, owner, newUrl[newUrl.length - 1], owner.movie, 0);
                    new Thread(owner.pendingTask).start();
                    return;
                }
                owner.openPlayer(owner.movie.channelId, owner.selectedVodFile.cmd, owner.movie.description, owner.movie.logoUrl, owner.movie.name);
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Selects the season at position i, replaces the episode list with its series entries and
     * records the index both on the activity and in the shared static fields.
     */
    private void onSeasonItemClick(int i) {
        Handler fadeHandler;
        try {
            PStalkerTvSeriesSeasonDetailActivity ctx = (PStalkerTvSeriesSeasonDetailActivity) target;
            // The season comes from the static ChannelRegistry.tagList, not from the activity.
            // episodeList is replaced, not appended.
            ctx.currentSeries = (SeriesItem) ChannelRegistry.tagList.get(i);
            // The season name is kept in a global so other screens can read it.
            AppConfig.seasonName = ctx.currentSeries.name;
            ctx.episodeList.clear();
            ctx.episodeList.addAll(((SeriesItem) ChannelRegistry.tagList.get(i)).series);
            // resultCount is overwritten with the raw 0-based position.
            ctx.resultCount = i;
            StalkerTvSeriesDetailActivity.seasonIndex = i;
            Log.d("PStalkerTvSeriesSeasonD", "C-POS: " + i);
            Log.d("PStalkerTvSeriesSeasonD", "C-SFN: " + ctx.currentSeries.name);
            Log.d("PStalkerTvSeriesSeasonD", "C-SS: " + AppConfig.seasonName);
            Log.d("PStalkerTvSeriesSeasonD", "C-BL: " + ctx.episodeList);
            Log.d("PStalkerTvSeriesSeasonD", "C-SI: " + StalkerTvSeriesDetailActivity.seasonIndex);
            // The first selection only arms the flag; later ones show the view and schedule its hiding.
            if (ctx.isReady) {
                // While the loading view is already visible, only the timestamp is refreshed, so
                // refreshTask is posted at most once per showing. loadedOnce is cleared before
                // posting.
                if (ctx.sampleImage.getVisibility() == View.VISIBLE) {
                    ctx.lastActionTime = SystemClock.uptimeMillis();
                } else {
                    ctx.loadedOnce = false;
                    // The no-argument Handler is bound to the calling thread's looper, which is
                    // the UI thread for item clicks, so refreshTask runs there 100 ms later.
                    fadeHandler = new Handler();
                    fadeHandler.postDelayed(ctx.refreshTask, 100);
                    ctx.lastActionTime = SystemClock.uptimeMillis();
                    ctx.sampleImage.setVisibility(View.VISIBLE);
                }
            }
            // Set after the checks, so the first call after isReady was false only updates the
            // season and does not show the image.
            ctx.isReady = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the station at position i from owner.vector. A null or empty list, or a null station,
     * does nothing.
     */
    private void onRadioItemClick(int i) {
        try {
            RadioMobilePlayerActivity owner = (RadioMobilePlayerActivity) target;
            if (owner.vector != null && !owner.vector.isEmpty()) {
                RadioStation grupoObject = (RadioStation) owner.vector.get(i);
                if (grupoObject != null) {
                    RadioMobilePlayerActivity.playChannel(owner, grupoObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same arm-then-act pattern as the season handler. The first call only stores the
     * index and sets sampleSpinnerReady, and later calls swap the settings container for an empty
     * fragment and show the selection image.
     */
    private void onSettingsItemClick(int i) {
        Handler fadeHandler;
        try {
            SettingActivity ctx = (SettingActivity) target;
            ctx.selectedSampleIndex = i;
            if (ctx.sampleSpinnerReady) {
                EmptyFragment emptyFragment = new EmptyFragment();
                FragmentManagerImpl supportFragmentManager2 = ctx.getSupportFragmentManager();
                supportFragmentManager2.getClass();
                FragmentTx backStackRecord = new FragmentTx(supportFragmentManager2);
                // The tag "fragmentEmpty" lets the fragment be found later by tag; replace removes
                // whatever fragment was in settings_frame_container.
                backStackRecord.replace(R.id.settings_frame_container, emptyFragment, "fragmentEmpty");
                backStackRecord.commitInternal(false);
                // While the image is visible only the timestamp moves forward; focusAction is
                // posted only when the image goes from hidden to visible.
                if (ctx.sampleSelectionImageView.getVisibility() == View.VISIBLE) {
                    ctx.sampleSelectedAt = SystemClock.uptimeMillis();
                } else {
                    ctx.sampleTimerDone = false;
                    fadeHandler = new Handler();
                    fadeHandler.postDelayed(ctx.focusAction, 100);
                    ctx.sampleSelectedAt = SystemClock.uptimeMillis();
                    ctx.sampleSelectionImageView.setVisibility(View.VISIBLE);
                }
            }
            ctx.sampleSpinnerReady = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts playback of the episode at position i in episodeBuffer. A null or empty buffer
     * ignores the click.
     */
    private void onSeriesItemClick(int i) {
        try {
            StalkerTvSeriesDetailActivity ctx = (StalkerTvSeriesDetailActivity) target;
            if (ctx.episodeBuffer != null && !ctx.episodeBuffer.isEmpty()) {
                StalkerTvSeriesDetailActivity.episodeIndex = i;
                // seasonTitle receives the episode entry's id, which is passed to FetchAndPlayTask
                // together with the selected season's id.
                ctx.seasonTitle = ctx.episodeBuffer.get(i).id;
                ctx.episodePosition = i;
                // Mode 1 is passed to FetchAndPlayTask; execute takes no arguments here because
                // all inputs go through the constructor.
                new FetchAndPlayTask(ctx, ctx.categoryInfo, ctx.movieInfo, ctx.selectedSeason.id, ctx.seasonTitle, 1).execute(new Integer[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the default kind: target is a PlaybackLoadTask whose host is the series detail
     * activity. Entry i of the selected season's series list becomes the title, and its cmd is
     * stored before ActionTask 18 runs.
     */
    private void onDetailItemClick(int i) {
        try {
            PlaybackLoadTask playbackTask = (PlaybackLoadTask) target;
            StalkerTvSeriesDetailActivity.episodeIndex = i;
            ((StalkerTvSeriesDetailActivity) playbackTask.host).episodePosition = i;
            ((StalkerTvSeriesDetailActivity) playbackTask.host).seasonTitle = (String) ((StalkerTvSeriesDetailActivity) playbackTask.host).selectedSeason.series.get(i);
            ((StalkerTvSeriesDetailActivity) playbackTask.host).command = ((StalkerTvSeriesDetailActivity) playbackTask.host).selectedSeason.cmd;
            Log.d("MoviesVivaDramaDetailAc", "onItemClick: " + ((StalkerTvSeriesDetailActivity) playbackTask.host).selectedSeason.series.get(i));
            // ActionTask receives the season cmd and the chosen series entry, in that order, as
            // its two string arguments.
            new ActionTask(18, (StalkerTvSeriesDetailActivity) playbackTask.host).execute(new String[]{((StalkerTvSeriesDetailActivity) playbackTask.host).selectedSeason.cmd, (String) ((StalkerTvSeriesDetailActivity) playbackTask.host).selectedSeason.series.get(i)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the position to the SearchView held in target. Unlike most handlers, it has no try
     * block.
     */
    private void onIcon(int position) {
        ((SearchView) target).onItemClicked(position);
    }

    /**
     * Loads videos for the entry at position in actorMovies, replacing any earlier helper with a
     * new ActorVideoLoader. A null or empty list ignores the click.
     */
    private void onActorItemClick(View view, int position) {
        try {
            ActorDetailActivity activity = (ActorDetailActivity) target;
            if (activity.actorMovies != null && !activity.actorMovies.isEmpty()) {
                if (activity.helper != null) {
                    ActorVideoLoader h = activity.helper;
                    h.getClass();
                }
                ((ActorDetailActivity) target).helper = new ActorVideoLoader((ActorDetailActivity) target, ((ActorDetailActivity) target).unusedTag, ((StringPair) ((ActorDetailActivity) target).actorMovies.get(position)).first.replaceAll(" ", "%20").trim());
                ((ActorDetailActivity) target).helper.execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCatchUpItemClick(View view, int position) {
        try {
            // The row is read from the activity's items list by position, not from the clicked
            // view.
            ChannelItem channel = (ChannelItem) ((CatchUpTvActivity) target).items.get(position);
            // archiveDays is text: "3" becomes 72 hours. Text that is not a number throws
            // NumberFormatException, which is caught, and the listings screen does not open.
            int hours = Integer.parseInt(channel.archiveDays) * 24;
            CatchUpTvActivity ctxCatchUp = (CatchUpTvActivity) target;
            // The listings screen receives the channel id, archive length in hours, logo and
            // category. Its result returns to CatchUpTvActivity under request code 12219.
            Intent intent = new Intent(ctxCatchUp, EpgListingsActivity.class);
            intent.putExtra("chid", channel.channelId);
            intent.putExtra("duration", hours);
            intent.putExtra("logo", channel.logo);
            intent.putExtra("chCategory", channel.category);
            ((CatchUpTvActivity) target).startActivityForResult(intent, 12219);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the chosen episode both globally and on the player activity. It shows the selection
     * image with the same arm-then-act pattern, then notifies whichever seasons adapter matches
     * the series source.
     */
    private void onPlayerEpisodeClick(View view, int position) {
        try {
            // AppConfig.episodeIndex is global, so every screen reading it sees this position.
            AppConfig.episodeIndex = position;
            ((ExoTvSeriesPlayerActivity) target).selectedIndex = position;
            if (((ExoTvSeriesPlayerActivity) target).screenSizeReady) {
                if (((ExoTvSeriesPlayerActivity) target).sampleImage.getVisibility() == View.VISIBLE) {
                    ((ExoTvSeriesPlayerActivity) target).lastSeekTime = SystemClock.uptimeMillis();
                } else {
                    ((ExoTvSeriesPlayerActivity) target).controlsFocused = false;
                    Handler handler = new Handler();
                    // autoNextRunnable runs 100 ms later on the UI thread, and only when the image
                    // was hidden; repeated clicks while it is visible just refresh lastSeekTime.
                    handler.postDelayed(((ExoTvSeriesPlayerActivity) target).autoNextRunnable, 100);
                    ((ExoTvSeriesPlayerActivity) target).lastSeekTime = SystemClock.uptimeMillis();
                    ((ExoTvSeriesPlayerActivity) target).sampleImage.setVisibility(View.VISIBLE);
                }
            }
            ((ExoTvSeriesPlayerActivity) target).screenSizeReady = true;
            // M3U series use m3uSeasonsAdapter and Stalker series use stalkerSeasonsAdapter; a
            // null adapter skips the refresh.
            if (((ExoTvSeriesPlayerActivity) target).isM3uSeries) {
                if (((ExoTvSeriesPlayerActivity) target).m3uSeasonsAdapter == null) {
                    return;
                }
                ((ExoTvSeriesPlayerActivity) target).m3uSeasonsAdapter.notifyDataSetChanged();
                return;
            }
            if (((ExoTvSeriesPlayerActivity) target).stalkerSeasonsAdapter == null) {
                return;
            }
            ((ExoTvSeriesPlayerActivity) target).stalkerSeasonsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position 0 hides the status and type panels, shows the progress bar and runs DelayedAction 3
     * one second later. Position 1 opens the system Wi-Fi settings, and other positions do
     * nothing.
     */
    private void onNetworkItemClick(View view, int position) {
        try {
            if (position == 0) {
                ((NetworkSettingsFragment) target).statusLayout.setVisibility(View.GONE);
                ((NetworkSettingsFragment) target).typeLayout.setVisibility(View.GONE);
                ((NetworkSettingsFragment) target).progressBar.setVisibility(View.VISIBLE);
                // DelayedAction receives this dispatcher, not the fragment, so it reaches the
                // fragment through target.
                new Handler().postDelayed(new DelayedAction(3, this), 1000);
            } else if (position == 1) {
                ((NetworkSettingsFragment) target).startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Shows a connect, edit and delete dialog for the server at position. selectedIndex is stored
     * first, outside the try block, so the button listeners can read it.
     */
    private void onDirectServerClick(View view, int position) {
        M3uDirectServersFragment fragment = (M3uDirectServersFragment) target;
        fragment.selectedIndex = position;

        try {
            Dialog dialog = new Dialog(fragment.getActivity());
            // The TV layout is used when AppConfig.isTv is set; both layouts must contain
            // connect_btn, edit_btn and delete_btn, or the listener setup throws.
            View dialogView = AppConfig.isTv ? fragment.getLayoutInflater().inflate(R.layout.click_on_portal_dialog_tv, null) : fragment.getLayoutInflater().inflate(R.layout.click_on_portal_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            Button connectButton = dialogView.findViewById(R.id.connect_btn);
            Button editButton = dialogView.findViewById(R.id.edit_btn);
            Button deleteButton = dialogView.findViewById(R.id.delete_btn);
            // Connect receives the position directly, while edit and delete share one listener
            // class told apart by codes 1 and 2.
            connectButton.setOnClickListener(new ServerItemClickListener(fragment, dialog, position));
            editButton.setOnClickListener(new DialogClickListener6(fragment, dialog, 1));
            deleteButton.setOnClickListener(new DialogClickListener6(fragment, dialog, 2));

            // Window styling has its own try, so a failure there still lets the dialog show.
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int width = fragment.getResources().getDisplayMetrics().widthPixels;
                int height = fragment.getResources().getDisplayMetrics().heightPixels;
                // The window is stretched to the full display size in pixels, and the transparent
                // background leaves only the inflated layout visible.
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same dialog as the direct-server handler, for the playlist fragment; here edit and delete
     * use codes 0 and 1 of PlaylistDialogListener.
     */
    private void onPlaylistClick(View view, int position) {
        M3uPlaylistFragment fragment = (M3uPlaylistFragment) target;
        fragment.selectedIndex = position;

        try {
            Dialog dialog = new Dialog(fragment.getActivity());
            View dialogView = AppConfig.isTv ? fragment.getLayoutInflater().inflate(R.layout.click_on_portal_dialog_tv, null) : fragment.getLayoutInflater().inflate(R.layout.click_on_portal_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            Button connectButton = dialogView.findViewById(R.id.connect_btn);
            Button editButton = dialogView.findViewById(R.id.edit_btn);
            Button deleteButton = dialogView.findViewById(R.id.delete_btn);
            connectButton.setOnClickListener(new PlaylistDeleteClickListener(fragment, dialog, position));
            editButton.setOnClickListener(new PlaylistDialogListener(fragment, dialog, 0));
            deleteButton.setOnClickListener(new PlaylistDialogListener(fragment, dialog, 1));

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int width = fragment.getResources().getDisplayMetrics().widthPixels;
                int height = fragment.getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Upload variant: the edit button stays hidden, so only connect and delete are wired.
     */
    private void onPlaylistUploadClick(View view, int position) {
        M3uPlaylistUploadFragment fragment = (M3uPlaylistUploadFragment) target;
        fragment.selectedIndex = position;

        try {
            Dialog dialog = new Dialog(fragment.getActivity());
            View dialogView = AppConfig.isTv ? fragment.getLayoutInflater().inflate(R.layout.click_on_portal_dialog_tv, null) : fragment.getLayoutInflater().inflate(R.layout.click_on_portal_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            Button connectButton = dialogView.findViewById(R.id.connect_btn);
            Button editButton = dialogView.findViewById(R.id.edit_btn);
            Button deleteButton = dialogView.findViewById(R.id.delete_btn);
            editButton.setVisibility(View.GONE);
            connectButton.setOnClickListener(new PlaylistClickListener(fragment, position, dialog, 1));
            deleteButton.setOnClickListener(new DialogButtonListener8(fragment, dialog, 1));

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int width = fragment.getResources().getDisplayMetrics().widthPixels;
                int height = fragment.getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * M3U portal dialog: edit starts hidden and is shown again unless the portal is marked hidden
     * in preferences.
     */
    private void onM3uServerClick(View view, int position) {
        M3uServersFragment fragment = (M3uServersFragment) target;
        fragment.selectedPortalIndex = position;

        try {
            Dialog dialog = new Dialog(fragment.getActivity());
            View dialogView = AppConfig.isTv ? fragment.getLayoutInflater().inflate(R.layout.click_on_portal_dialog_tv, null) : fragment.getLayoutInflater().inflate(R.layout.click_on_portal_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            Button connectButton = dialogView.findViewById(R.id.connect_btn);
            Button editButton = dialogView.findViewById(R.id.edit_btn);
            Button deleteButton = dialogView.findViewById(R.id.delete_btn);
            editButton.setVisibility(View.GONE);
            // The portal is looked up by the index just stored on the fragment, which equals
            // position.
            StreamItem portalObject2 = StreamItem.getAt(fragment.selectedPortalIndex);
            // Preferences are keyed by portal name. A missing key yields "nom3uhide", so edit is
            // visible, and only the stored value "yesm3uhide" hides it.
            String hideMode = fragment.getActivity().getSharedPreferences("hideM3uPortalPref", Context.MODE_PRIVATE).getString(portalObject2.name, "nom3uhide");
            if (!hideMode.equals("yesm3uhide")) {
                editButton.setVisibility(View.VISIBLE);
            } else {
                editButton.setVisibility(View.GONE);
            }

            connectButton.setOnClickListener(new M3uServerItemListener(fragment, dialog, position));
            editButton.setOnClickListener(new M3uButtonListener(fragment, dialog, 0));
            deleteButton.setOnClickListener(new M3uButtonListener(fragment, dialog, 1));

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int width = fragment.getResources().getDisplayMetrics().widthPixels;
                int height = fragment.getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stalker portal dialog, where edit visibility depends on two preference files for the same
     * portal name.
     */
    private void onServerClick(View view, int position) {
        ServersFragment fragment = (ServersFragment) target;
        fragment.selectedIndex = position;

        try {
            Dialog dialog = new Dialog(fragment.getActivity());
            View dialogView = AppConfig.isTv ? fragment.getLayoutInflater().inflate(R.layout.click_on_portal_dialog_tv, null) : fragment.getLayoutInflater().inflate(R.layout.click_on_portal_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            Button connectButton = dialogView.findViewById(R.id.connect_btn);
            Button editButton = dialogView.findViewById(R.id.edit_btn);
            Button deleteButton = dialogView.findViewById(R.id.delete_btn);
            editButton.setVisibility(View.GONE);
            PortalEntry portalObject2 = PortalEntry.getByIndex(fragment.selectedIndex);
            String hideStalkerPortal = fragment.getActivity().getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE).getString(portalObject2.name, "nohide");
            String hideMode = fragment.getActivity().getSharedPreferences("hideStalkerPortalPref", Context.MODE_PRIVATE).getString(portalObject2.name, "noStalkerhide");
            // Edit is shown only when both stores hold their defaults ("nohide" and
            // "noStalkerhide", or no entry at all); any other value in either hides it.
            if (hideMode.equals("noStalkerhide") && hideStalkerPortal.equals("nohide")) {
                editButton.setVisibility(View.VISIBLE);
            } else {
                editButton.setVisibility(View.GONE);
            }

            connectButton.setOnClickListener(new ServerDialogClickListener(fragment, dialog, position));
            editButton.setOnClickListener(new DialogButtonListener(fragment, dialog, 1));
            deleteButton.setOnClickListener(new DialogButtonListener(fragment, dialog, 2));

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int width = fragment.getResources().getDisplayMetrics().widthPixels;
                int height = fragment.getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the stream extension from the clicked option's text, saves the choice and refreshes the
     * list. The ".m3u8" check runs first, and text matching neither option leaves the extension
     * and the preference unchanged.
     */
    private void onFormatOptionClick(View view, int position) {
        TextView option = (TextView) view.findViewById(R.id.option);
        TimeshiftSpinnerListener listener = (TimeshiftSpinnerListener) target;
        SharedPreferences.Editor editor = listener.activity.bannerPrefs.edit();
        if (ButtonStyler.hasText(option, ".m3u8")) {
            listener.activity.streamExtension = ".m3u8";
            String str = SettingActivity.defaultPortalName;
            editor.putBoolean("M3U8_FORMAT_PREF", true);
        } else if (ButtonStyler.hasText(option, ".ts")) {
            listener.activity.streamExtension = ".ts";
            String str2 = SettingActivity.defaultPortalName;
            editor.putBoolean("M3U8_FORMAT_PREF", false);
        }

        // apply writes to the in-memory preferences at once, so the read a few lines below already
        // sees the new value even though the disk write is asynchronous.
        editor.apply();
        LiveTimeshiftStalkerActivity LiveTSBAc3 = listener.activity;
        SharedPreferences unused = LiveTSBAc3.bannerPrefs;
        String str3 = SettingActivity.defaultPortalName;
        // Reading back with default true makes useM3u8Format true unless false has been stored.
        listener.activity.useM3u8Format = listener.activity.bannerPrefs.getBoolean("M3U8_FORMAT_PREF", true);
        // trackSelector is notified so the option list redraws with the new choice.
        listener.activity.trackSelector.notifyDataSetChanged();
    }

    private void onHomeM3uMoviesClick(View view, int position) {
        try {
            ((HomeModernMoviesM3uSection) target).selectedPosition = position;
            HomeModernMoviesM3uSection.onPositionSelected((HomeModernMoviesM3uSection) target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onHomeMoviesClick(View view, int position) {
        try {
            ((HomeModernMoviesSection) target).selectedPosition = position;
            HomeModernMoviesSection.onPositionSelected((HomeModernMoviesSection) target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onM3uExpandMoviesClick(View view, int position) {
        try {
            ((ModernM3uExpandMoviesSection) target).selectedPosition = position;
            ModernM3uExpandMoviesSection.onPositionSelected((ModernM3uExpandMoviesSection) target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onM3uMoviesClick(View view, int position) {
        try {
            ((ModernMoviesM3uSection) target).selectedPosition = position;
            ModernMoviesM3uSection.onPositionSelected((ModernMoviesM3uSection) target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onMoviesClick(View view, int position) {
        try {
            ((ModernMoviesSection) target).selectedPosition = position;
            ModernMoviesSection.onPositionSelected((ModernMoviesSection) target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onStalkerExpandMoviesClick(View view, int position) {
        try {
            ((ModernStalkerExpandMoviesSection) target).selectedPosition = position;
            ModernStalkerExpandMoviesSection.onPositionSelected((ModernStalkerExpandMoviesSection) target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a playable URL for the host fragment's media when an item is clicked. Nothing
     * happens while media is null.
     */
    private void onHostItemClick(View view, int position) {
        try {
            if (((HostFragment) target).media != null) {
                String newUrl = ((HostFragment) target).media.cmd;
                String[] urlParts = newUrl.split(" ");
                ((HostFragment) target).media.extra = ((HostFragment) target).itemNames.get(position);
                // searchQuery gets the 1-based position as text: position 0 gives "1".
                MoviesActivity.searchQuery = String.valueOf(position + 1);
                if (((HostFragment) target).urlTask != null) {
                    ((HostFragment) target).urlTask.cancel();
                }

                String lastPart = urlParts[urlParts.length - 1];
                ((HostFragment) target).urlTask = new MediaUrlTask((HostFragment) target, ((HostFragment) target).getActivity(), ((HostFragment) target).media, 4);
                new Thread(((HostFragment) target).urlTask).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onActorSubMenuClick(View view, int position) {
        try {
            if (((PM3uActorDetailActivity) target).topMovies != null) {
                ((PM3uActorDetailActivity) target).topMovies.isEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
