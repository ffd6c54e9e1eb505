package com.jalvorio.modernz.IAmModern;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.exoplayer2.source.hls.HlsMediaSource$Factory;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import java.util.ArrayList;
import java.util.Vector;
import app.core.ActionTask;
import app.core.ApiClient;
import app.core.AppConfig;
import app.core.BandwidthMeterImpl;
import app.core.Base64Alphabets;
import app.core.BooleanCallback;
import app.core.CategoryStore;
import app.core.ChannelConfig;
import app.core.ChannelInfo;
import app.core.ChannelRegistry;
import app.core.ClickDispatcher;
import app.core.EpgChannelList;
import app.core.FavoriteDbHelper2;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.ImageRequest3;
import app.core.IndexCallback;
import app.core.IndexCallback2;
import app.core.LayoutChangeHandler;
import app.core.LoadControlFactory;
import app.core.MediaItemSource;
import app.core.MediaSourceFactory;
import app.core.MediaSourceHolder;
import app.core.MenuController;
import app.core.PlayerEventListener2;
import app.core.PlayerEventListener3;
import app.core.PlayerFactory;
import app.core.PosterAdapter3;
import app.core.ProgressListener;
import app.core.RecentDatabase;
import app.core.Refreshable;
import app.core.Refreshable2;
import app.core.Releasable;
import app.core.RemoteMediaSource;
import app.core.ResultListener3;
import app.core.SectionPlayerControl;
import app.core.SeriesAnimationListener;
import app.core.SeriesAnimatorListener3;
import app.core.SeriesExpandListener2;
import app.core.SeriesState;
import app.core.SeriesUiTask;
import app.core.StatusListener;
import app.core.TimeFormatter;
import app.core.UpdateCallback;
import app.core.ValueListener;
import app.core.VideoPlayer;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import pl.droidsonroids.gif.GifImageView;

/**
 * This activity lists the episodes of a series, runs a search over categories, and plays an
 * episode with either the ExoPlayer-based player or LibVLC. Paged list responses are handled one
 * at a time through downloadQueue.
 */
public class ModernStalkerExpandSeriesSection extends LeanbackActivity
		implements PlayerEventListener2, BooleanCallback, ValueListener, Refreshable2, ResultListener3, IndexCallback,
		Refreshable, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, IndexCallback2, UpdateCallback,
		ProgressListener, Releasable, StatusListener {

	public static String streamType = "videoextractor";
	public Dialog detailDialog;
	public MenuController httpFactoryListener;
	public int currentIndex;
	public SurfaceHolder surfaceHolder;
	public int categoryIndex;
	public LibVLC libVlc;
	public boolean exitRequested;
	public boolean pendingResume;
	public RelativeLayout controlsLayout;
	public SurfaceView videoSurface;
	public MediaController mediaController;
	public String seriesUrl;
	public ChannelInfo currentEpisode;
	public ImageView posterView;
	public ImageView coverView;
	public ImageView bannerView;
	public long resumePosition;
	public ImageView logoView;
	public View detailDivider;
	public TextView titleText;
	public View dot3View;
	public RelativeLayout channelItems;
	public TextView headerText;
	public VideoPlayer mediaPlayer2;
	public ProgressBar progressBar;
	public ProgressBar detailProgressBar;
	public LinearLayout infoLayout;
	public LinearLayout bottomBar;
	public GifImageView loadingGif;
	public FrameLayout bottomBarFrame;
	public GifImageView bufferGif;
	public ListView episodeList;
	public LinearLayout actionLayout;
	public GifImageView errorGif;
	public LinearLayout buttonsLayout;
	public GifImageView previewGif;
	public FavoriteDbHelper2 historyStore;
	public RelativeLayout emptyLayout;
	public DefaultTimeBar seekBar;
	public GifImageView detailGif;
	public ImageView backImageView;
	public GifImageView searchGif;
	public SeriesState seriesState;
	public TextView ratingText;
	public GifImageView playerGif;
	public LinearLayout optionLayout1;
	public LinearLayout audioTrackLayout;
	public LinearLayout optionLayout3;
	public GifImageView episodeGif;
	public LinearLayout aspectRatioLayout;
	public LinearLayout movie_form;
	public LinearLayout resumeLayout;
	public TextView clockText;
	public LinearLayout audioLayout;
	public ImageView logoImage;
	public boolean overlayShown;
	public TextView progressLabel;
	public FrameLayout episodeFrame;
	public boolean playerPrepared;
	public boolean downloadRunning;
	public boolean isDestroyed;
	public TextView genreText;
	public boolean isAutoResume;
	public TextView durationText;
	public VerticalGridView episodeGrid;
	public String selectedCategory;
	public PosterAdapter3 gridAdapter;
	public TextView castText2;
	public String episodeKey;
	public ImageView prevButton;
	public ImageView nextButton;
	public TextView countText3;
	public TextView statusText;
	public TextView errorText;
	public RelativeLayout noContentLayout;
	public RelativeLayout controlsLayout3;
	public EditText searchInput;
	public boolean autoPlayPending;
	public ImageView playPauseButton;
	public String searchQuery;
	public final ArrayList episodeItems;
	public final ArrayList seasonItems;
	public boolean controlsVisible;
	public String streamUrl;
	public String chapterName;
	public RecentDatabase dataSource;
	public int lastEpisodeIndex;
	public boolean controlsReady;
	public final Handler mainHandler;
	public boolean isAudioMuted;
	public int bufferPercent;
	public boolean controlsVisible2;
	public String currentStream;
	public boolean isAutoReturnPending;
	public final SeriesUiTask controlsHideTask;
	public FrameLayout videoContainer2;
	public MediaPlayer vlcPlayer;
	public final PlayerEventListener3 networkClient;
	public final SectionPlayerControl mediaPlayer;
	public final SeriesUiTask errorRunnable2;
	public final ArrayList downloadQueue;
	public String searchText;
	public String episodeTag;
	public int qualityIndex;
	public boolean fetchComplete;
	public int currentPage4;
	public boolean isAutoScrollEnabled;

	public final void resumePlayback() {
		try {
			this.currentIndex = 0;
			// The branch below runs only after returnFromDetail has set autoPlayPending. The flag
			// is cleared afterwards, so each return takes it once.
			if (this.autoPlayPending) {
				this.isAutoReturnPending = true;
				this.mainHandler.postDelayed(this.controlsHideTask, 500L);
				this.playPauseButton.setBackgroundResource(R.drawable.pause_back);
				try {
					// The episode goes into history only if it is not already there, which avoids
					// duplicate rows. Each step has its own try, so a history failure does not
					// stop the position from being saved.
					if (this.historyStore != null && (this.currentEpisode != null)) {

						if (!this.historyStore.containsVodId(this.currentEpisode.itemId, AppConfig.portalMode)) {
							this.historyStore.insertVod(this.currentEpisode, AppConfig.portalMode);
						}
					}
				} catch (Exception exception3) {
					exception3.printStackTrace();
				}
				try {
					if (this.currentEpisode != null) {
						this.saveLastPosition();
					}
				} catch (Exception exception4) {
					exception4.printStackTrace();
				}
				new Handler().postDelayed(new SeriesUiTask(this, 17), 100L);
			}
			this.autoPlayPending = false;
			// The option rows become clickable again whether or not the pending branch ran.
			this.resumeLayout.setClickable(true);
			this.optionLayout1.setClickable(true);
			this.audioLayout.setClickable(true);
			this.audioTrackLayout.setClickable(true);
			this.optionLayout3.setClickable(true);
			this.aspectRatioLayout.setClickable(true);
			new Handler().postDelayed(new SeriesUiTask(this, 18), 200L);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void returnFromDetail() {
		try {

			Log.d("ModernStalkerExpandSer", "onBackFromDetail: called");
			this.isAudioMuted = true;
			this.isAutoReturnPending = false;
			// Setting autoPlayPending arms the one-time branch in resumePlayback.
			this.autoPlayPending = true;
			// The position is saved before the players are released.
			this.saveLastPosition();
			this.releasePlayers();
			this.lastEpisodeIndex = 0;
			this.castText2.setVisibility(View.GONE);
			this.detailDivider.setVisibility(View.GONE);
			this.nextButton.setImageResource(R.drawable.unnamed);
			this.nextButton.setVisibility(View.GONE);
			this.dot3View.setVisibility(View.GONE);
			this.chapterName = "";
			this.backImageView.setVisibility(View.VISIBLE);
			this.channelItems.setVisibility(View.VISIBLE);
			this.buttonsLayout.setVisibility(View.GONE);
			this.resumeLayout.setVisibility(View.GONE);
			this.optionLayout1.setVisibility(View.GONE);
			this.audioLayout.setVisibility(View.GONE);
			this.audioTrackLayout.setVisibility(View.GONE);
			this.optionLayout3.setVisibility(View.GONE);
			this.aspectRatioLayout.setVisibility(View.GONE);
			this.movie_form.setVisibility(View.GONE);
			this.episodeList.setVisibility(View.GONE);
			this.episodeFrame.setVisibility(View.GONE);
			this.controlsLayout.setVisibility(View.GONE);
			this.episodeFrame.setDescendantFocusability(View.FOCUS_BLOCK_DESCENDANTS);
			try {
				this.bottomBarFrame.animate().translationY(0.0f).setDuration(200L)
						.setListener(new SeriesAnimatorListener3(this, 2));
			} catch (Exception exception2) {
				this.controlsVisible = false;
				exception2.printStackTrace();
			}
			this.countText3.setVisibility(View.VISIBLE);
			this.searchInput.setVisibility(View.VISIBLE);
			if ((this.detailDialog != null) && (this.detailDialog.isShowing()))
				this.detailDialog.dismiss();
			this.gridAdapter.selectPosition(this.episodeGrid.getSelectedPosition());
			try {
				// The grid returns to the position stored in bufferPercent. If that throws, it
				// falls back to the first item.
				this.episodeGrid.setSelectedPosition(this.bufferPercent);
				this.episodeGrid.requestFocus();
			} catch (Exception exception3) {
				exception3.printStackTrace();
				this.episodeGrid.setSelectedPosition(0);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void fadeInHeader() {
		// If the animation cannot start, controlsVisible is cleared so that later checks do not
		// treat the controls as shown.
		try {
			YoYo.with(Techniques.FadeIn).duration(500L).repeat(0).withListener(new SeriesExpandListener2(this))
					.playOn(this.bottomBar);
		} catch (Exception exception) {
			this.controlsVisible = false;
			exception.printStackTrace();
		}
	}

	public final void fadeInFooter() {
		try {
			YoYo.with(Techniques.FadeIn).duration(500L).repeat(0).withListener(new SeriesAnimatorListener3(this, 1))
					.playOn(this.actionLayout);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void onMainSearch(String charSequence, boolean b) {
		String channelItems;
		EpgChannelList channelItems12;
		try {
			// Only typing in a focused search box starts a search. Text changes made while the box
			// is unfocused are ignored.
			if (this.searchInput.hasFocus()) {
				this.progressLabel.setText(this.getResources().getString(R.string.my_all));
				// Spaces become %20 for the request URL, so "the show" becomes "the%20show". Other
				// characters are kept as typed.
				this.searchText = charSequence.replaceAll(" ", "%20");
				this.episodeTag = null;
				channelItems = "All";
				// When b is true the search runs in the "All" category. Otherwise it runs in the
				// category named by searchQuery.
				if (!b) {
					channelItems = this.searchQuery;
				}
				channelItems12 = ChannelRegistry.findByName(channelItems);
				if (channelItems12 != null) {
					// The old children are cleared and the paging restarts at page 0, so the
					// results do not mix with an earlier list.
					Vector children = channelItems12.children;
					if (children != null) {
						children.clear();
					}
					channelItems12.selected = true;
					this.gridAdapter = null;
					this.episodeGrid.setAdapter(null);
					this.episodeGrid.invalidate();
					Log.d("ModernStalkerExpandSer", "onMainSearch: " + this.searchText);
					this.currentPage4 = 0;
					this.queueDownload(channelItems12, this.currentPage4, 1);
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void applyFetchedResults(EpgChannelList channelItems12) {
		if (channelItems12 != null) {
			try {
				// The page size from the response becomes the width of the notified range below.
				// With 20 items already listed and a page size of 20, positions 20 to 40 are
				// notified.
				this.qualityIndex = channelItems12.pageSize;
				Vector children = channelItems12.children;
				if (children.size() == 0) {
					// The selected flag set in onMainSearch tells an empty search result apart
					// from an empty category. An empty category shows noContentLayout, and an
					// empty search shows errorText and hands focus back to the search box.
					if (!channelItems12.selected) {
						// empty category
						try {
							((ImageRequest3) Glide.c(this).d(this).o(R.drawable.try_back).g())
									.into(this.backImageView);
							this.noContentLayout.setVisibility(View.VISIBLE);
							this.emptyLayout.setVisibility(View.GONE);
							this.countText3.setText("0/0");
							this.countText3.setVisibility(View.GONE);
							// The head of downloadQueue is the request whose response is being
							// handled, so every path that finishes a response removes index 0
							// exactly once and then starts the next one. An extra or missing
							// removal shifts every later response onto the wrong request.
							this.downloadQueue.remove(0);
							this.downloadRunning = false;
							this.startNextDownload();
							this.fetchComplete = true;
							return;
						} catch (Exception exception2) {
							exception2.printStackTrace();
						}
					} else {
						// empty search result
						try {
							((ImageRequest3) Glide.c(this).d(this).o(R.drawable.try_back).g())
									.into(this.backImageView);
							this.errorText.setVisibility(View.VISIBLE);
							this.emptyLayout.setVisibility(View.GONE);
							this.countText3.setText("0/0");
							this.countText3.setVisibility(View.GONE);
							this.downloadQueue.remove(0);
							this.downloadRunning = false;
							this.startNextDownload();
							this.fetchComplete = true;
							this.searchInput.setEnabled(true);
							this.searchInput.setFocusable(true);
							this.searchInput.requestFocus();
							return;
						} catch (Exception exception2) {
							exception2.printStackTrace();
						}
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		try {
			if (this.isDestroyed) {
				return;
			}
			// Category indexes 1 and 2 leave the counter, the list and the error text as they are.
			if ((this.categoryIndex != 1) && (this.categoryIndex != 2)) {
				if ((this.countText3.getVisibility() == View.GONE) && (this.controlsLayout.getVisibility() == View.GONE)
						&& !this.controlsVisible) {
					this.countText3.setVisibility(View.VISIBLE);
				}
				if (this.emptyLayout.getVisibility() == View.GONE) {
					this.emptyLayout.setVisibility(View.VISIBLE);
				}
				if (this.errorText.getVisibility() == View.VISIBLE) {
					this.errorText.setVisibility(View.GONE);
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}
		try {
			if ((this.detailDialog != null) && this.detailDialog.isShowing()) {
				this.countText3.setText("1/" + channelItems12.totalCount);
			} else if ((channelItems12 != null) && (channelItems12.selected) && (this.isAutoScrollEnabled)) {
				this.countText3.setText("1/" + channelItems12.totalCount);
				this.isAutoScrollEnabled = false;
			}
		} catch (Exception exception7) {
			exception7.printStackTrace();
		}

		try {
			// A new adapter is built only when none exists and the grid has no children. Otherwise
			// the existing adapter is told about the appended page. onMainSearch clears the
			// adapter so that a search result starts from a fresh one.
			if (this.gridAdapter == null) {
				if (this.episodeGrid.getChildCount() == 0) {
					this.gridAdapter = new PosterAdapter3(this, this, channelItems12, 1);
					this.episodeGrid.setAdapter(this.gridAdapter);
					this.episodeGrid.invalidate();
					this.gridAdapter.notifyRange(this.gridAdapter.itemCount(),
							this.gridAdapter.itemCount() + this.qualityIndex);
				}
			} else {
				this.episodeGrid.invalidate();
				this.gridAdapter.notifyRange(this.gridAdapter.itemCount(),
						this.gridAdapter.itemCount() + this.qualityIndex);
			}
		} catch (Exception exception8) {
			exception8.printStackTrace();
			return;
		}
		try {
			// open the first episode once after the list arrives
			if (this.exitRequested) {
				this.exitRequested = false;
				if (channelItems12 != null) {
					Vector children = channelItems12.children;
					if (children != null && children.size() > 0 && !children.isEmpty()
							&& (this.currentEpisode = (ChannelInfo) children.get(0)) != null) {
						this.isAudioMuted = true;
						this.durationText.setVisibility(View.VISIBLE);
						this.durationText.setText(this.currentEpisode.name);
						this.loadEpisodeDetails(AppConfig.tvSearchUrl, this.currentEpisode.name);
					}
				}
			}
		} catch (Exception exception9) {
			exception9.printStackTrace();
		}
		try {
			this.downloadQueue.remove(0);
			this.downloadRunning = false;
			this.startNextDownload();
			this.fetchComplete = true;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void pausePlayback() {

		try {

			// mediaPlayer2 takes priority when present, and mediaPlayer is used only when
			// mediaPlayer2 is null. A player that is not playing returns early without showing the
			// paused overlay.
			if (this.mediaPlayer2 != null) {
				if (!this.mediaPlayer2.isPlaying()) {
					return;
				}
				this.mediaPlayer2.setPlayWhenReady(false);
				this.playPauseButton.setBackgroundResource(R.drawable.play_back);
			} else {
				if (this.mediaPlayer == null || !this.mediaPlayer.isPlaying()) {
					return;
				}
				this.mediaPlayer.pause();
				this.playPauseButton.setBackgroundResource(R.drawable.play_back);
			}
			this.controlsLayout3.setVisibility(View.VISIBLE);
			this.controlsVisible2 = true;
		} catch (Exception exception4) {
			exception4.printStackTrace();

		}

	}

	public final void togglePlayPause() {

		try {
			// Playback state is reset before toggling. The same priority of mediaPlayer2 over
			// mediaPlayer applies here.
			this.resetPlaybackState();
			if (this.mediaPlayer2 != null) {
				if (this.mediaPlayer2.isPlaying()) {
					this.mediaPlayer2.setPlayWhenReady(false);
					this.playPauseButton.setBackgroundResource(R.drawable.play_back);
					this.playPauseButton.requestFocus();
					this.showControls();
				} else {
					this.mediaPlayer2.setPlayWhenReady(true);
					this.playPauseButton.setBackgroundResource(R.drawable.pause_back);
					this.playPauseButton.requestFocus();
					this.showControlsAfterPlay();
				}
			} else if (this.mediaPlayer != null) {
				if (this.mediaPlayer.isPlaying()) {
					this.mediaPlayer.pause();
					this.playPauseButton.setBackgroundResource(R.drawable.play_back);
					this.playPauseButton.requestFocus();
					this.showControls();
				} else {
					this.mediaPlayer.start();
					this.playPauseButton.setBackgroundResource(R.drawable.pause_back);
					this.playPauseButton.requestFocus();
					this.showControlsAfterPlay();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	public final void startEpisodePlayback() {
		try {
			// The record key joins the episode name, the season number and episodeKey with no
			// separator. For example, "Show" + "2" + "5" gives "Show25", the same key as "Show" +
			// "25" + "" would.
			String str11 = this.currentEpisode.name + StalkerTvSeriesDetailActivity.seasonNumber + this.episodeKey;
			// The saved record is deleted first, so playback restarts from the beginning instead
			// of resuming.
			this.dataSource.deleteRecord(str11);
			this.mediaPlayer2.setPlayWhenReady(true);
			this.mediaPlayer2.seekTo(5, 0L);
			if (this.controlsReady) {
				this.pendingResume = false;
				this.showControls2();
			}
		} catch (Exception exception2) {
			exception2.printStackTrace();
		}
	}

	public final void playHlsStream(String string) {
		try {
			// Existing players are released before a new source is built, so only one player runs
			// at a time. initPlayer is called only when mediaPlayer2 is null.
			this.releasePlayers();
			if (this.mediaPlayer2 == null)
				this.initPlayer();
			HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
			ChannelConfig channelConfig = new ChannelConfig(2);
			ApiClient.compare(channelConfig, httpClientBuilder.verifier);
			httpClientBuilder.verifier = channelConfig;
			if (string.startsWith("https://") && this.httpFactoryListener != null) {
				this.httpFactoryListener.configureHttps(httpClientBuilder);
			}
			HttpClient httpClient = new HttpClient(httpClientBuilder);
			BandwidthMeterImpl bandwidthMeterImpl = new BandwidthMeterImpl();
			String string2 = AppConfig.defaultText;

			CategoryStore DIYHttpDataSourceFactory = new CategoryStore(
					httpClient);

			PlayerFactory defaultDataSourceFactory = new PlayerFactory(this, bandwidthMeterImpl,
					DIYHttpDataSourceFactory);
			new LoadControlFactory().build();
			// streamType is static, so its value is shared by every instance and reflects the most
			// recent play call.
			streamType = "hlsvideo";
			Base64Alphabets uRLKeyBase64Rule = new Base64Alphabets();
			HlsMediaSource$Factory hlsMediaSource$Factory = new HlsMediaSource$Factory(defaultDataSourceFactory);
			hlsMediaSource$Factory.b = uRLKeyBase64Rule;
			MediaSourceHolder defaultMediaSourceFactory = hlsMediaSource$Factory
					.a(MediaItemSource.fromUri(Uri.parse(string)));
			// The source is attached and started only on an auto-resume while the bottom bar is
			// hidden. Otherwise it is built but never handed to the player.
			if (this.isAutoResume && this.bottomBarFrame.getVisibility() == View.GONE) {
				this.mediaPlayer2.setMediaSource(defaultMediaSourceFactory);
				this.mediaPlayer2.setPlayWhenReady(true);
			}
			// A saved time for a favorite is applied first. A positive resumePosition then seeks
			// again and wins. If getTimeOrZero returns text that is not a number, parseLong throws
			// and the outer catch skips the remaining steps.
			if (this.isFavorite()) {
				long l2 = Long.parseLong(this.dataSource.getTimeOrZero(this.buildSelectionKey()));
				this.mediaPlayer2.seekTo(5, l2);
				this.seekBar.setPosition(l2);
			}
			Log.d("ModernStalkerExpandSer", "playHlsStream hls: " + this.resumePosition);
			long l = this.resumePosition;
			if (l > 0L) {
				this.mediaPlayer2.seekTo(5, l);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void reloadPlayer() {
		try {
			// A reload happens only while the detail controls are on screen or controlsReady is
			// set. isAutoResume makes the play methods attach and start the new source.
			if ((this.actionLayout.getVisibility() == View.VISIBLE) || (this.controlsLayout.getVisibility() == View.VISIBLE)
					|| this.controlsReady) {
				this.isAutoResume = true;
				this.resetPlaybackState();
				this.fetchVideoDetails();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void playMpegStream(String string) {
		try {
			this.releasePlayers();
			if (this.mediaPlayer2 == null)
				this.initPlayer();
			HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
			ChannelConfig channelConfig = new ChannelConfig(1);
			ApiClient.compare(channelConfig, httpClientBuilder.verifier);
			httpClientBuilder.verifier = channelConfig;
			if (string.startsWith("https://") && this.httpFactoryListener != null) {
				this.httpFactoryListener.configureHttps(httpClientBuilder);
			}
			HttpClient httpClient = new HttpClient(httpClientBuilder);
			BandwidthMeterImpl bandwidthMeterImpl = new BandwidthMeterImpl();
			String string2 = AppConfig.defaultText;

			CategoryStore DIYHttpDataSourceFactory = new CategoryStore(
					httpClient);
			PlayerFactory defaultDataSourceFactory = new PlayerFactory(this, bandwidthMeterImpl,
					DIYHttpDataSourceFactory);
			new LoadControlFactory().build();
			streamType = "mpegvideo";
			LoadControlFactory defaultLoadControl2 = new LoadControlFactory();
			ClickDispatcher defaultLoadErrorHandlingPolicy = new ClickDispatcher(22, defaultLoadControl2);

			CategoryStore defaultExtractorsFactory = new CategoryStore();
			TimeFormatter constantContinueLoadingPolicy = new TimeFormatter(-1);
			MediaItemSource mediaItem = MediaItemSource.fromUri(Uri.parse(string));
			MediaSourceFactory defaultMediaSourceFactory = defaultExtractorsFactory.createFor(mediaItem);
			RemoteMediaSource mediaSourceF = new RemoteMediaSource(
					mediaItem, defaultDataSourceFactory, defaultLoadErrorHandlingPolicy, defaultMediaSourceFactory,
					constantContinueLoadingPolicy, 1048576);
			if (this.isAutoResume && this.bottomBarFrame.getVisibility() == View.GONE) {
				this.mediaPlayer2.setMediaSource(mediaSourceF);
				this.mediaPlayer2.setPlayWhenReady(true);
			}
			if (this.isFavorite()) {
				long l2 = Long.parseLong(this.dataSource.getTimeOrZero(this.buildSelectionKey()));
				this.mediaPlayer2.seekTo(5, l2);
				this.seekBar.setPosition(l2);
			}
			Log.d("ModernStalkerExpandSer", "playMpegStream mpeg: " + this.resumePosition);
			long l = this.resumePosition;
			if (l > 0L) {
				this.mediaPlayer2.seekTo(5, l);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	@Override
	public final void onConfirm() {
		try {
			this.handleSelect();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void playWithVlc(String string) {
		try {
			Handler handler = new Handler();

			// Any running player is released before a new LibVLC instance is created for this
			// stream.
			this.releasePlayers();
			ArrayList<String> arrayList = new ArrayList<String>();
			arrayList.add("--aout=opensles");
			arrayList.add("--audio-time-stretch");
			arrayList.add("-vvv");
			this.libVlc = new LibVLC(this, arrayList);
			// This keeps the display awake while the video surface is on screen.
			this.surfaceHolder.setKeepScreenOn(true);
			this.libVlc.setUserAgent(
					"User-Agent",
					"Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 874 Mobile Safari/533.3");
			this.libVlc.setUserAgent("X-User-Agent", "Model: MAG250; Link: Ethernet");
			this.vlcPlayer = new MediaPlayer(this.libVlc);
			this.vlcPlayer.setEventListener(this.networkClient);
			IVLCVout iVLCVout = this.vlcPlayer.getVLCVout();
			iVLCVout.setVideoView(this.videoSurface);
			iVLCVout.addCallback(this);
			// attachViews registers this activity as the OnNewVideoLayoutListener for size
			// changes.
			iVLCVout.attachViews(this);
			Media media = new Media(this.libVlc, Uri.parse(string));
			this.vlcPlayer.setMedia(media);
			// setMedia keeps its own reference to the Media, so the local handle is released right
			// after it.
			media.release();
			this.vlcPlayer.play();
			this.mediaController = new MediaController(this);
			this.mediaController.setMediaPlayer(this.mediaPlayer);
			this.mediaController.setAnchorView(this.videoSurface);
			LayoutChangeHandler onLayoutChangeListener = new LayoutChangeHandler(this,
					handler);
			this.videoContainer2.addOnLayoutChangeListener(onLayoutChangeListener);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public final void onCancel() {
	}

	public final void fetchVideoDetails() {
		try {
			// Nothing is fetched without a series URL. The task receives the URL and episodeKey in
			// that order.
			if (this.seriesUrl != null)
				new ActionTask(11, this).execute(new String[] { this.seriesUrl, this.episodeKey });
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public final void onItemChosen(int n) {
		try {
			// actionLayout fades out first, and the listener acts on the chosen index n when the
			// animation reports back.
			YoYo.with(Techniques.FadeOut).duration(700L).repeat(0)
					.withListener(new SeriesAnimationListener(this, n, 5))
					.playOn(actionLayout);
		} catch (Exception exception) {
			this.controlsVisible = false;
			exception.printStackTrace();
		}
	}

}
