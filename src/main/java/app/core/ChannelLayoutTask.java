/*
 * Puts the activity's selected channel into one of four player slots, with the slot and the layout
 * chosen by the action code. An opening path hides the channel and category lists and stores
 * selectedChannel in the slot's channel field. It then sets density-scaled RelativeLayout margins
 * and D-pad focus links based on which stream fields are non-null, builds a ScreenPlayer, binds it
 * to the slot's view and posts a follow-up after delayMillis. Action 0 instead swaps the player of
 * a slot that is already playing, picking the slot by comparing lastMessage with four string
 * resources. All state shared between paths lives in the activity's fields.
 */
package app.core;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.R;

/**
 * Holds no state of its own beyond the constructor arguments. Each run works on the live activity
 * fields at that moment, so tasks run one after another see each other's players and layouts.
 * Every branch changes views, so run has to execute on the thread that owns those views, which on
 * Android is the main thread.
 */
public final class ChannelLayoutTask implements Runnable {
    /**
     * Selects the branch in run. 0 swaps an existing slot's stream. 1 to 3 open slots one to
     * three, and 4 opens slot four, with the 640 dp column layout. 5 to 7 open slots one to three
     * with the 480 dp column layout. Any other value, negative ones included, falls to
     * restartFourthPlayer.
     */
    public final int action;
    /**
     * The single target of every branch. It is also handed to PlayerConfig, PlayerBuilder and
     * PlayerEventListener6, and reaches the follow-up runnables through this task. A null value is
     * not rejected here, but it makes run throw NullPointerException on its first field access.
     */
    public final M3uNsMultiscreenActivity activity;
    public final String title;

    /**
     * Only stores its arguments and does no work. The stream fields, delayMillis and
     * selectedChannel are read when run executes, not when the task is created, so they reflect
     * the activity at run time.
     */
    public ChannelLayoutTask(M3uNsMultiscreenActivity activity, String title, int action) {
        this.action = action;
        this.activity = activity;
        this.title = title;
    }

    /**
     * Dispatches on action with a switch. Cases 0 to 3 are written inline, while cases 4 to 7 and
     * the default delegate to private helpers. Each opening path checks the other three slots'
     * stream fields before assigning its own, so the slot's previous player never affects the
     * layout chosen. Only action 0 depends on the slot already holding a player.
     */
    @Override
    public final void run() {
        // This runnable executes various operations on M3uNsMultiscreenActivity instance passed.
        int action = this.action;
        M3uNsMultiscreenActivity activity = this.activity;
        switch (action) {
            // Swaps the player in a slot that is already playing. The three browsing views are
            // hidden first, even when lastMessage is null. In that case nothing else changes and
            // the case ends with the lists gone.
            case 0:
                activity.channelList.setVisibility(View.GONE);
                activity.categoryList.setVisibility(View.GONE);
                activity.categoryChannelLayout.setVisibility(View.GONE);
                if (activity.lastMessage != null) {
                    // lastMessage is compared with the text of four string resources, one per
                    // slot, and a match names the slot to swap. The four tests are separate ifs
                    // rather than else-ifs. If several resources compared equal to the same
                    // message, each matching slot would be handled in turn, from first to fourth.
                    boolean firstMatches = CodeModeTable.isActivityResourceEqual(this.activity, R.string.change_channel_first, this.activity.lastMessage);
                    // Read once before any slot is handled, so every follow-up posted in this case
                    // uses the value present when the case began.
                    int delayMillis = this.activity.delayMillis;
                    if (firstMatches) {
                        M3uNsMultiscreenActivity activity1 = this.activity;
                        // The channel field is updated whenever the message matches, even if the
                        // slot has no stream. Only an existing stream triggers the rebuild below,
                        // so a match on an empty slot just records the channel.
                        activity1.firstChannel = activity1.selectedChannel;
                        if (activity1.firstStream != null) {
                            // The old player is released and the field is set to null before any
                            // new player is created. The slot therefore never holds two players at
                            // once, and the released instance is not bound to the view again.
                            ScreenPlayer oldPlayer = activity1.firstStream;
                            oldPlayer.release();
                            activity1.firstStream = null;
                            Base64Alphabets alphabets = new Base64Alphabets();
                            M3uNsMultiscreenActivity context = this.activity;
                            PlayerEventListener6 eventListener = new PlayerEventListener6(context, alphabets);
                            Callback3 callback = new Callback3();
                            PlayerConfig playerConfig = new PlayerConfig(this.activity);
                            // Every builder in this class is given the same playerType value of 2.
                            // A slot therefore gets the same player configuration whichever path
                            // built it.
                            playerConfig.playerType = 2;
                            // Clears any error text or spinner still visible on slot one before
                            // the replacement player is attached.
                            this.activity.errorText1.setVisibility(View.GONE);
                            this.activity.progressBar1.setVisibility(View.GONE);
                            // The swapped slot is made focusable in both key and touch mode and
                            // then takes focus, so remote navigation continues from the slot that
                            // just changed.
                            this.activity.firstPlayerContainer.setFocusable(true);
                            this.activity.firstPlayerContainer.setFocusableInTouchMode(true);
                            this.activity.firstPlayerView.setFocusable(true);
                            this.activity.firstPlayerView.setFocusableInTouchMode(true);
                            this.activity.firstPlayerView.requestFocus();
                            // The builder's two adapters are filled from
                            // ButtonStyler.buildResponse with index 0 and the event listener, and
                            // from CodeModeTable.createRequest with index 1 and the callback. Both
                            // calls receive !built while the flag is still unset.
                            // Assertions.checkState then receives !built, and built is set to true
                            // just before ScreenPlayer is constructed. Every path in this class
                            // repeats this exact order, so keep it intact when editing one.
                            PlayerBuilder builder = new PlayerBuilder(this.activity, playerConfig);
                            builder.httpAdapter = ButtonStyler.buildResponse(!builder.built, 0, eventListener);
                            builder.okhttpAdapter = CodeModeTable.createRequest(!builder.built, 1, callback);
                            Assertions.checkState(!builder.built);
                            builder.built = true;
                            // The new player is stored in the activity field first, and setPlayer
                            // then reads it back from that field. The view and the field always
                            // end up pointing at the same instance.
                            ScreenPlayer newPlayer = new ScreenPlayer(builder);
                            this.activity.firstStream = newPlayer;
                            this.activity.firstPlayerView.setPlayer(this.activity.firstStream);
                            // setFlagAndCreateHandler is called with the new stream and true, and
                            // postDelayed on its result schedules PlaylistLoadRunnable for this
                            // task. The slot index passed is 0 here and 1, 2 and 3 in the later
                            // blocks, matching the slot's position. The delay is the value read at
                            // the start of the case.
                            ViewUtils3.setFlagAndCreateHandler(this.activity.firstStream, true).postDelayed(new PlaylistLoadRunnable(this, 0), delayMillis);
                            // After the swap, each other slot that still holds a stream is made
                            // focusable again in key and touch mode, so focus can move from the
                            // new slot back to it. Empty slots are left as they were.
                            if (this.activity.secondStream != null) {
                                this.activity.secondPlayerContainer.setFocusable(true);
                                this.activity.secondPlayerContainer.setFocusableInTouchMode(true);
                                this.activity.secondPlayerView.setFocusable(true);
                                this.activity.secondPlayerView.setFocusableInTouchMode(true);
                            }
                            if (this.activity.thirdStream != null) {
                                this.activity.thirdPlayerContainer.setFocusable(true);
                                this.activity.thirdPlayerContainer.setFocusableInTouchMode(true);
                                this.activity.thirdPlayerView.setFocusable(true);
                                this.activity.thirdPlayerView.setFocusableInTouchMode(true);
                            }
                            if (this.activity.fourthStream != null) {
                                this.activity.fourthPlayerContainer.setFocusable(true);
                                this.activity.fourthPlayerContainer.setFocusableInTouchMode(true);
                                this.activity.fourthPlayerView.setFocusable(true);
                                this.activity.fourthPlayerView.setFocusableInTouchMode(true);
                            }
                        }
                    }
                    // Slot two repeats the slot-one sequence with errorText2, progressBar2 and
                    // PlaylistLoadRunnable index 1. The focus refresh afterwards covers slots one,
                    // three and four instead.
                    if (CodeModeTable.isActivityResourceEqual(this.activity, R.string.change_channel_second, this.activity.lastMessage)) {
                        this.activity.secondChannel = this.activity.selectedChannel;
                        if (this.activity.secondStream != null) {
                            ScreenPlayer oldPlayer2 = this.activity.secondStream;
                            oldPlayer2.release();
                            this.activity.secondStream = null;
                            Base64Alphabets alphabets2 = new Base64Alphabets();
                            M3uNsMultiscreenActivity context2 = this.activity;
                            PlayerEventListener6 eventListener2 = new PlayerEventListener6(context2, alphabets2);
                            Callback3 callback2 = new Callback3();
                            PlayerConfig playerConfig2 = new PlayerConfig(this.activity);
                            playerConfig2.playerType = 2;
                            this.activity.errorText2.setVisibility(View.GONE);
                            this.activity.progressBar2.setVisibility(View.GONE);
                            this.activity.secondPlayerContainer.setFocusable(true);
                            this.activity.secondPlayerContainer.setFocusableInTouchMode(true);
                            this.activity.secondPlayerView.setFocusable(true);
                            this.activity.secondPlayerView.setFocusableInTouchMode(true);
                            this.activity.secondPlayerView.requestFocus();
                            PlayerBuilder builder2 = new PlayerBuilder(this.activity, playerConfig2);
                            builder2.httpAdapter = ButtonStyler.buildResponse(!builder2.built, 0, eventListener2);
                            builder2.okhttpAdapter = CodeModeTable.createRequest(!builder2.built, 1, callback2);
                            Assertions.checkState(!builder2.built);
                            builder2.built = true;
                            ScreenPlayer newPlayer2 = new ScreenPlayer(builder2);
                            this.activity.secondStream = newPlayer2;
                            this.activity.secondPlayerView.setPlayer(this.activity.secondStream);
                            ViewUtils3.setFlagAndCreateHandler(this.activity.secondStream, true).postDelayed(new PlaylistLoadRunnable(this, 1), delayMillis);
                            if (this.activity.firstStream != null) {
                                this.activity.firstPlayerContainer.setFocusable(true);
                                this.activity.firstPlayerContainer.setFocusableInTouchMode(true);
                                this.activity.firstPlayerView.setFocusable(true);
                                this.activity.firstPlayerView.setFocusableInTouchMode(true);
                            }
                            if (this.activity.thirdStream != null) {
                                this.activity.thirdPlayerContainer.setFocusable(true);
                                this.activity.thirdPlayerContainer.setFocusableInTouchMode(true);
                                this.activity.thirdPlayerView.setFocusable(true);
                                this.activity.thirdPlayerView.setFocusableInTouchMode(true);
                            }
                            if (this.activity.fourthStream != null) {
                                this.activity.fourthPlayerContainer.setFocusable(true);
                                this.activity.fourthPlayerContainer.setFocusableInTouchMode(true);
                                this.activity.fourthPlayerView.setFocusable(true);
                                this.activity.fourthPlayerView.setFocusableInTouchMode(true);
                            }
                        }
                    }
                    // Slot three follows the same sequence with errorText3, progressBar3 and
                    // PlaylistLoadRunnable index 2, then refreshes focus on slots one, two and
                    // four.
                    if (CodeModeTable.isActivityResourceEqual(this.activity, R.string.change_channel_third, this.activity.lastMessage)) {
                        this.activity.thirdChannel = this.activity.selectedChannel;
                        if (this.activity.thirdStream != null) {
                            ScreenPlayer oldPlayer3 = this.activity.thirdStream;
                            oldPlayer3.release();
                            this.activity.thirdStream = null;
                            Base64Alphabets alphabets3 = new Base64Alphabets();
                            M3uNsMultiscreenActivity context3 = this.activity;
                            PlayerEventListener6 eventListener3 = new PlayerEventListener6(context3, alphabets3);
                            Callback3 callback3 = new Callback3();
                            PlayerConfig playerConfig3 = new PlayerConfig(this.activity);
                            playerConfig3.playerType = 2;
                            this.activity.errorText3.setVisibility(View.GONE);
                            this.activity.progressBar3.setVisibility(View.GONE);
                            this.activity.thirdPlayerContainer.setFocusable(true);
                            this.activity.thirdPlayerContainer.setFocusableInTouchMode(true);
                            this.activity.thirdPlayerView.setFocusable(true);
                            this.activity.thirdPlayerView.setFocusableInTouchMode(true);
                            this.activity.thirdPlayerView.requestFocus();
                            PlayerBuilder builder3 = new PlayerBuilder(this.activity, playerConfig3);
                            builder3.httpAdapter = ButtonStyler.buildResponse(!builder3.built, 0, eventListener3);
                            builder3.okhttpAdapter = CodeModeTable.createRequest(!builder3.built, 1, callback3);
                            Assertions.checkState(!builder3.built);
                            builder3.built = true;
                            ScreenPlayer newPlayer3 = new ScreenPlayer(builder3);
                            this.activity.thirdStream = newPlayer3;
                            this.activity.thirdPlayerView.setPlayer(this.activity.thirdStream);
                            ViewUtils3.setFlagAndCreateHandler(this.activity.thirdStream, true).postDelayed(new PlaylistLoadRunnable(this, 2), delayMillis);
                            if (this.activity.firstStream != null) {
                                this.activity.firstPlayerContainer.setFocusable(true);
                                this.activity.firstPlayerContainer.setFocusableInTouchMode(true);
                                this.activity.firstPlayerView.setFocusable(true);
                                this.activity.firstPlayerView.setFocusableInTouchMode(true);
                            }
                            if (this.activity.secondStream != null) {
                                this.activity.secondPlayerContainer.setFocusable(true);
                                this.activity.secondPlayerContainer.setFocusableInTouchMode(true);
                                this.activity.secondPlayerView.setFocusable(true);
                                this.activity.secondPlayerView.setFocusableInTouchMode(true);
                            }
                            if (this.activity.fourthStream != null) {
                                this.activity.fourthPlayerContainer.setFocusable(true);
                                this.activity.fourthPlayerContainer.setFocusableInTouchMode(true);
                                this.activity.fourthPlayerView.setFocusable(true);
                                this.activity.fourthPlayerView.setFocusableInTouchMode(true);
                            }
                        }
                    }
                    // Slot four hides statusText where the other slots hide their errorText views,
                    // and it posts PlaylistLoadRunnable index 3.
                    if (CodeModeTable.isActivityResourceEqual(this.activity, R.string.change_channel_fourth, this.activity.lastMessage)) {
                        this.activity.fourthChannel = this.activity.selectedChannel;
                        if (this.activity.fourthStream != null) {
                            ScreenPlayer oldPlayer4 = this.activity.fourthStream;
                            oldPlayer4.release();
                            this.activity.fourthStream = null;
                            Base64Alphabets alphabets4 = new Base64Alphabets();
                            M3uNsMultiscreenActivity context4 = this.activity;
                            PlayerEventListener6 eventListener4 = new PlayerEventListener6(context4, alphabets4);
                            Callback3 callback4 = new Callback3();
                            PlayerConfig playerConfig4 = new PlayerConfig(this.activity);
                            playerConfig4.playerType = 2;
                            this.activity.statusText.setVisibility(View.GONE);
                            this.activity.progressBar4.setVisibility(View.GONE);
                            this.activity.fourthPlayerContainer.setFocusable(true);
                            this.activity.fourthPlayerContainer.setFocusableInTouchMode(true);
                            this.activity.fourthPlayerView.setFocusable(true);
                            this.activity.fourthPlayerView.setFocusableInTouchMode(true);
                            this.activity.fourthPlayerView.requestFocus();
                            PlayerBuilder builder4 = new PlayerBuilder(this.activity, playerConfig4);
                            builder4.httpAdapter = ButtonStyler.buildResponse(!builder4.built, 0, eventListener4);
                            builder4.okhttpAdapter = CodeModeTable.createRequest(!builder4.built, 1, callback4);
                            Assertions.checkState(!builder4.built);
                            builder4.built = true;
                            ScreenPlayer newPlayer4 = new ScreenPlayer(builder4);
                            this.activity.fourthStream = newPlayer4;
                            this.activity.fourthPlayerView.setPlayer(this.activity.fourthStream);
                            ViewUtils3.setFlagAndCreateHandler(this.activity.fourthStream, true).postDelayed(new PlaylistLoadRunnable(this, 3), delayMillis);
                            if (this.activity.firstStream != null) {
                                this.activity.firstPlayerContainer.setFocusable(true);
                                this.activity.firstPlayerContainer.setFocusableInTouchMode(true);
                                this.activity.firstPlayerView.setFocusable(true);
                                this.activity.firstPlayerView.setFocusableInTouchMode(true);
                            }
                            if (this.activity.secondStream != null) {
                                this.activity.secondPlayerContainer.setFocusable(true);
                                this.activity.secondPlayerContainer.setFocusableInTouchMode(true);
                                this.activity.secondPlayerView.setFocusable(true);
                                this.activity.secondPlayerView.setFocusableInTouchMode(true);
                            }
                            if (this.activity.thirdStream != null) {
                                this.activity.thirdPlayerContainer.setFocusable(true);
                                this.activity.thirdPlayerContainer.setFocusableInTouchMode(true);
                                this.activity.thirdPlayerView.setFocusable(true);
                                this.activity.thirdPlayerView.setFocusableInTouchMode(true);
                            }
                        }
                    }
                }
                break;
            // Opens slot one with the 640 dp column layout. The slot is shown and focused, and the
            // lists lose both visibility and focusability. Hidden lists then cannot catch D-pad
            // moves made before the focus links below are set.
            case 1:
                this.activity.firstChannel = this.activity.selectedChannel;
                this.activity.firstPlayerContainer.setVisibility(View.VISIBLE);
                this.activity.firstPlayerContainer.setFocusable(true);
                this.activity.firstPlayerView.setVisibility(View.VISIBLE);
                this.activity.firstPlayerView.setFocusable(true);
                this.activity.firstPlayerView.requestFocus();
                this.activity.progressBar1.setVisibility(View.GONE);
                this.activity.channelList.setVisibility(View.GONE);
                this.activity.categoryList.setVisibility(View.GONE);
                this.activity.categoryChannelLayout.setVisibility(View.GONE);
                this.activity.channelList.setFocusable(false);
                this.activity.categoryList.setFocusable(false);
                // Repeated after the lists become non-focusable, so slot one's view is the last
                // focus request made before layout changes begin.
                this.activity.firstPlayerView.requestFocus();
                // Each margin below is a dp value multiplied by density and truncated by the int
                // cast. At density 1.5, 180 dp becomes 270 px, 330 dp becomes 495 px and 640 dp
                // becomes 960 px. At density 1.75, the 2 dp edge becomes 3.5 and is truncated to 3
                // px.
                DisplayMetrics displayMetrics = this.activity.displayMetrics;
                // The four layout blocks split on which of slots two to four hold streams. Their
                // conditions do not overlap and together cover every combination, so exactly one
                // of them runs. With none of the other slots playing, slot one sits alone 180 dp
                // down and 330 dp across.
                if (this.activity.fourthStream == null && this.activity.thirdStream == null && this.activity.secondStream == null) {
                    // The cast assumes the container's parent is a RelativeLayout; under any other
                    // parent it would throw ClassCastException. The params are changed in place
                    // and then handed back with setLayoutParams, and that call is what requests a
                    // new layout pass.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
                    layoutParams.topMargin = (int) (180.0f * displayMetrics.density);
                    layoutParams.leftMargin = (int) (330.0f * displayMetrics.density);
                    this.activity.firstPlayerContainer.setLayoutParams(layoutParams);
                }
                // Only slot two is playing, so slots one and two sit side by side 180 dp down, at
                // 2 dp and 640 dp across.
                if (this.activity.fourthStream == null && this.activity.thirdStream == null && this.activity.secondStream != null) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
                    layoutParams2.topMargin = (int) (displayMetrics.density * 180.0f);
                    layoutParams2.leftMargin = (int) (displayMetrics.density * 2.0f);
                    this.activity.firstPlayerContainer.setLayoutParams(layoutParams2);
                    // The same local variable is reused for slot two's params. Slot one's params
                    // were already applied, so reassigning the variable does not undo them.
                    layoutParams2 = (RelativeLayout.LayoutParams) this.activity.secondPlayerContainer.getLayoutParams();
                    layoutParams2.topMargin = (int) (180.0f * displayMetrics.density);
                    layoutParams2.leftMargin = (int) (640.0f * displayMetrics.density);
                    this.activity.secondPlayerContainer.setLayoutParams(layoutParams2);
                }
                // Slot two is playing plus slot three or four. The top row moves up to 3 dp, with
                // slots one and two at 2 dp and 640 dp, while slots three and four keep their
                // current margins. For example, with slots two and four playing and three empty,
                // slot one lands at (2, 3) dp and slot four stays where it was.
                if ((this.activity.thirdStream != null || this.activity.fourthStream != null) && this.activity.secondStream != null) {
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
                    layoutParams3.topMargin = (int) (displayMetrics.density * 3.0f);
                    layoutParams3.leftMargin = (int) (displayMetrics.density * 2.0f);
                    this.activity.firstPlayerContainer.setLayoutParams(layoutParams3);
                    layoutParams3 = (RelativeLayout.LayoutParams) this.activity.secondPlayerContainer.getLayoutParams();
                    layoutParams3.topMargin = (int) (displayMetrics.density * 3.0f);
                    layoutParams3.leftMargin = (int) (displayMetrics.density * 640.0f);
                    this.activity.secondPlayerContainer.setLayoutParams(layoutParams3);
                }
                // Slot two is empty but a lower slot plays, so slot one is centred at the top at
                // 300 dp across. A lone lower slot goes 362 dp down at the same 300 dp. When both
                // lower slots play, they split the bottom row at 2 dp and 640 dp.
                if ((this.activity.thirdStream != null || this.activity.fourthStream != null) && this.activity.secondStream == null) {
                    RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
                    layoutParams4.topMargin = (int) (displayMetrics.density * 3.0f);
                    layoutParams4.leftMargin = (int) (displayMetrics.density * 300.0f);
                    this.activity.firstPlayerContainer.setLayoutParams(layoutParams4);
                    if (this.activity.thirdStream != null && this.activity.fourthStream == null) {
                        layoutParams4 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
                        layoutParams4.topMargin = (int) (362.0f * displayMetrics.density);
                        layoutParams4.leftMargin = (int) (displayMetrics.density * 300.0f);
                        this.activity.thirdPlayerContainer.setLayoutParams(layoutParams4);
                    }
                    if (this.activity.fourthStream != null && this.activity.thirdStream == null) {
                        layoutParams4 = (RelativeLayout.LayoutParams) this.activity.fourthPlayerContainer.getLayoutParams();
                        layoutParams4.topMargin = (int) (displayMetrics.density * 362.0f);
                        layoutParams4.leftMargin = (int) (300.0f * displayMetrics.density);
                        this.activity.fourthPlayerContainer.setLayoutParams(layoutParams4);
                    }
                    if (this.activity.thirdStream != null && this.activity.fourthStream != null) {
                        layoutParams4 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
                        layoutParams4.topMargin = (int) (displayMetrics.density * 362.0f);
                        layoutParams4.leftMargin = (int) (displayMetrics.density * 2.0f);
                        this.activity.thirdPlayerContainer.setLayoutParams(layoutParams4);
                        layoutParams4 = (RelativeLayout.LayoutParams) this.activity.fourthPlayerContainer.getLayoutParams();
                        layoutParams4.topMargin = (int) (362.0f * displayMetrics.density);
                        layoutParams4.leftMargin = (int) (640.0f * displayMetrics.density);
                        this.activity.fourthPlayerContainer.setLayoutParams(layoutParams4);
                    }
                }
                // Focus links name neighbours by view id and are set only toward slots holding
                // streams. Links made in earlier runs toward slots that are now empty are not
                // cleared here.
                if (this.activity.secondStream != null) {
                    this.activity.secondPlayerContainer.setFocusable(true);
                    this.activity.secondPlayerView.setFocusable(true);
                    this.activity.firstPlayerView.setNextFocusRightId(R.id.second_player);
                    this.activity.secondPlayerView.setNextFocusLeftId(R.id.first_player);
                }
                // When both lower slots play, slot one's down key leads to slot three, and slots
                // three and four link left and right to each other. When only one lower slot
                // plays, one of the next two blocks links it directly below slot one in both
                // directions.
                if (this.activity.thirdStream != null && this.activity.fourthStream != null) {
                    this.activity.fourthPlayerContainer.setFocusable(true);
                    this.activity.fourthPlayerView.setFocusable(true);
                    this.activity.thirdPlayerContainer.setFocusable(true);
                    this.activity.thirdPlayerView.setFocusable(true);
                    this.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
                    this.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    this.activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    this.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                }
                if (this.activity.thirdStream == null && this.activity.fourthStream != null) {
                    this.activity.fourthPlayerContainer.setFocusable(true);
                    this.activity.fourthPlayerView.setFocusable(true);
                    this.activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
                    this.activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
                }
                if (this.activity.fourthStream == null && this.activity.thirdStream != null) {
                    this.activity.thirdPlayerContainer.setFocusable(true);
                    this.activity.thirdPlayerView.setFocusable(true);
                    this.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
                    this.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                }
                // Builds slot one's player with the same config, adapter and builder-flag steps
                // used in case 0, but with no release step before it.
                Base64Alphabets alphabets5 = new Base64Alphabets();
                M3uNsMultiscreenActivity context5 = this.activity;
                PlayerEventListener6 eventListener5 = new PlayerEventListener6(context5, alphabets5);
                Callback3 callback5 = new Callback3();
                PlayerConfig playerConfig5 = new PlayerConfig(this.activity);
                playerConfig5.playerType = 2;
                this.activity.errorText1.setVisibility(View.GONE);
                PlayerBuilder builder5 = new PlayerBuilder(this.activity, playerConfig5);
                builder5.httpAdapter = ButtonStyler.buildResponse(!builder5.built, 0, eventListener5);
                builder5.okhttpAdapter = CodeModeTable.createRequest(!builder5.built, 1, callback5);
                Assertions.checkState(!builder5.built);
                builder5.built = true;
                ScreenPlayer newPlayer5 = new ScreenPlayer(builder5);
                // The stream field is assigned only after every layout and focus check, which is
                // why none of those checks reads firstStream.
                this.activity.firstStream = newPlayer5;
                this.activity.firstPlayerView.setPlayer(this.activity.firstStream);
                // The follow-up here is DelayedRunnable3 29, run delayMillis after playback starts.
                ViewUtils3.setFlagAndCreateHandler(this.activity.firstStream, true).postDelayed(new DelayedRunnable3(29, this), this.activity.delayMillis);
                break;
            // Opens slot two with the 640 dp layout. secondChannel takes selectedChannel, slot two
            // is shown and focused, and the lists are hidden and made non-focusable before any
            // focus links are set.
            case 2:
                this.activity.secondChannel = this.activity.selectedChannel;
                this.activity.secondPlayerContainer.setVisibility(View.VISIBLE);
                this.activity.secondPlayerContainer.setFocusable(true);
                this.activity.secondPlayerView.setVisibility(View.VISIBLE);
                this.activity.secondPlayerView.setFocusable(true);
                this.activity.progressBar2.setVisibility(View.GONE);
                this.activity.secondPlayerView.requestFocus();
                this.activity.channelList.setVisibility(View.GONE);
                this.activity.categoryList.setVisibility(View.GONE);
                this.activity.categoryChannelLayout.setVisibility(View.GONE);
                this.activity.channelList.setFocusable(false);
                this.activity.categoryList.setFocusable(false);
                // When slot one plays, it becomes slot two's left neighbour and slot two becomes
                // its right neighbour.
                if (this.activity.firstStream != null) {
                    this.activity.firstPlayerContainer.setFocusable(true);
                    this.activity.firstPlayerView.setFocusable(true);
                    this.activity.secondPlayerView.setNextFocusLeftId(R.id.first_player);
                    this.activity.firstPlayerView.setNextFocusRightId(R.id.second_player);
                }
                // The lower-slot combinations mirror case 1 but link from slot two. Down leads to
                // whichever of slots three or four plays, and to slot three when both do.
                if (this.activity.thirdStream != null && this.activity.fourthStream != null) {
                    this.activity.thirdPlayerContainer.setFocusable(true);
                    this.activity.thirdPlayerView.setFocusable(true);
                    this.activity.fourthPlayerContainer.setFocusable(true);
                    this.activity.fourthPlayerView.setFocusable(true);
                    this.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
                    this.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    this.activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    this.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                }
                // A long Toast with a fixed text is shown for this combination alone, before the
                // same kind of up/down link is set toward slot three.
                if (this.activity.thirdStream != null && this.activity.fourthStream == null) {
                    Toast.makeText(this.activity, "3 not null 4 null", Toast.LENGTH_LONG).show();
                    this.activity.thirdPlayerContainer.setFocusable(true);
                    this.activity.thirdPlayerView.setFocusable(true);
                    this.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
                    this.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                }
                if (this.activity.thirdStream == null && this.activity.fourthStream != null) {
                    this.activity.fourthPlayerContainer.setFocusable(true);
                    this.activity.fourthPlayerView.setFocusable(true);
                    this.activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
                    this.activity.fourthPlayerView.setNextFocusUpId(R.id.second_player);
                }
                this.activity.secondPlayerView.requestFocus();
                DisplayMetrics displayMetrics2 = this.activity.displayMetrics;
                // The layout depends on slot one. With slot one and no lower slots, both top slots
                // sit 180 dp down at 2 dp and 640 dp. If slot one is empty, neither block runs and
                // slot two keeps the margins it already had, even when lower slots are playing.
                if (this.activity.firstStream != null && this.activity.thirdStream == null && this.activity.fourthStream == null) {
                    RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
                    layoutParams5.topMargin = (int) (180.0f * displayMetrics2.density);
                    layoutParams5.leftMargin = (int) (displayMetrics2.density * 2.0f);
                    this.activity.firstPlayerContainer.setLayoutParams(layoutParams5);
                    layoutParams5 = (RelativeLayout.LayoutParams) this.activity.secondPlayerContainer.getLayoutParams();
                    layoutParams5.topMargin = (int) (180.0f * displayMetrics2.density);
                    layoutParams5.leftMargin = (int) (640.0f * displayMetrics2.density);
                    this.activity.secondPlayerContainer.setLayoutParams(layoutParams5);
                }
                // With slot one and a lower slot, the top row moves to 3 dp and a single lower
                // slot is centred at 300 dp across and 362 dp down. When both lower slots play,
                // their margins are not touched in this case.
                if ((this.activity.thirdStream != null || this.activity.fourthStream != null) && this.activity.firstStream != null) {
                    RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
                    layoutParams6.topMargin = (int) (displayMetrics2.density * 3.0f);
                    layoutParams6.leftMargin = (int) (displayMetrics2.density * 2.0f);
                    this.activity.firstPlayerContainer.setLayoutParams(layoutParams6);
                    layoutParams6 = (RelativeLayout.LayoutParams) this.activity.secondPlayerContainer.getLayoutParams();
                    layoutParams6.topMargin = (int) (displayMetrics2.density * 3.0f);
                    layoutParams6.leftMargin = (int) (640.0f * displayMetrics2.density);
                    this.activity.secondPlayerContainer.setLayoutParams(layoutParams6);
                    if (this.activity.thirdStream != null && this.activity.fourthStream == null) {
                        layoutParams6 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
                        layoutParams6.topMargin = (int) (displayMetrics2.density * 362.0f);
                        layoutParams6.leftMargin = (int) (displayMetrics2.density * 300.0f);
                        this.activity.thirdPlayerContainer.setLayoutParams(layoutParams6);
                    }
                    if (this.activity.fourthStream != null && this.activity.thirdStream == null) {
                        layoutParams6 = (RelativeLayout.LayoutParams) this.activity.fourthPlayerContainer.getLayoutParams();
                        layoutParams6.topMargin = (int) (362.0f * displayMetrics2.density);
                        layoutParams6.leftMargin = (int) (300.0f * displayMetrics2.density);
                        this.activity.fourthPlayerContainer.setLayoutParams(layoutParams6);
                    }
                }
                this.activity.secondPlayerView.requestFocus();
                Base64Alphabets alphabets6 = new Base64Alphabets();
                M3uNsMultiscreenActivity context6 = this.activity;
                PlayerEventListener6 eventListener6 = new PlayerEventListener6(context6, alphabets6);
                Callback3 callback6 = new Callback3();
                PlayerConfig playerConfig6 = new PlayerConfig(this.activity);
                playerConfig6.playerType = 2;
                // Hides slot two's error text before the new player is built. The build itself
                // follows the shared builder sequence.
                this.activity.errorText2.setVisibility(View.GONE);
                PlayerBuilder builder6 = new PlayerBuilder(this.activity, playerConfig6);
                builder6.httpAdapter = ButtonStyler.buildResponse(!builder6.built, 0, eventListener6);
                builder6.okhttpAdapter = CodeModeTable.createRequest(!builder6.built, 1, callback6);
                Assertions.checkState(!builder6.built);
                builder6.built = true;
                ScreenPlayer newPlayer6 = new ScreenPlayer(builder6);
                this.activity.secondStream = newPlayer6;
                this.activity.secondPlayerView.setPlayer(this.activity.secondStream);
                // The follow-up here is ConditionTask with code 0. The seven paths that open a
                // slot without swapping, apart from case 1, each post ConditionTask with a code of
                // their own, from 0 to 6.
                ViewUtils3.setFlagAndCreateHandler(this.activity.secondStream, true).postDelayed(new ConditionTask(0, this), this.activity.delayMillis);
                break;
            // Opens slot three with the 640 dp layout. All four containers and views are made
            // focusable up front, empty slots included, before the links below are chosen.
            case 3:
                this.activity.thirdChannel = this.activity.selectedChannel;
                this.activity.channelList.setVisibility(View.GONE);
                this.activity.categoryList.setVisibility(View.GONE);
                this.activity.categoryChannelLayout.setVisibility(View.GONE);
                this.activity.progressBar3.setVisibility(View.GONE);
                this.activity.channelList.setFocusable(false);
                this.activity.categoryList.setFocusable(false);
                this.activity.thirdPlayerContainer.setVisibility(View.VISIBLE);
                this.activity.thirdPlayerView.setVisibility(View.VISIBLE);
                this.activity.secondPlayerContainer.setFocusable(true);
                this.activity.secondPlayerView.setFocusable(true);
                this.activity.firstPlayerContainer.setFocusable(true);
                this.activity.firstPlayerView.setFocusable(true);
                this.activity.thirdPlayerContainer.setFocusable(true);
                this.activity.thirdPlayerView.setFocusable(true);
                this.activity.fourthPlayerContainer.setFocusable(true);
                this.activity.fourthPlayerView.setFocusable(true);
                // With both top slots playing, up from slot three goes to slot one and both top
                // slots lead down to slot three. Three and four are also linked sideways even if
                // slot four is empty.
                if (this.activity.firstStream != null && this.activity.secondStream != null) {
                    this.activity.secondPlayerContainer.setFocusable(true);
                    this.activity.secondPlayerView.setFocusable(true);
                    this.activity.firstPlayerContainer.setFocusable(true);
                    this.activity.firstPlayerView.setFocusable(true);
                    this.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    this.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
                    this.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
                    this.activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    this.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                }
                // With exactly one top slot playing, that slot and slot three are linked up and
                // down in both directions.
                if (this.activity.firstStream != null && this.activity.secondStream == null) {
                    this.activity.firstPlayerContainer.setFocusable(true);
                    this.activity.firstPlayerView.setFocusable(true);
                    this.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    this.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
                }
                if (this.activity.firstStream == null && this.activity.secondStream != null) {
                    this.activity.secondPlayerContainer.setFocusable(true);
                    this.activity.secondPlayerView.setFocusable(true);
                    this.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    this.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
                }
                // When slot four plays, slots three and four link left and right whatever the top
                // row holds.
                if (this.activity.fourthStream != null) {
                    this.activity.fourthPlayerContainer.setFocusable(true);
                    this.activity.fourthPlayerView.setFocusable(true);
                    this.activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    this.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                }
                if (this.activity.firstStream == null && this.activity.secondStream != null) {
                    this.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    this.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
                }
                this.activity.thirdPlayerView.requestFocus();
                DisplayMetrics displayMetrics3 = this.activity.displayMetrics;
                // Each top-row slot that plays moves to 3 dp down, slot one at 2 dp across and
                // slot two at 640 dp. Empty top slots are not moved.
                if (this.activity.firstStream != null) {
                    RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
                    layoutParams7.topMargin = (int) (displayMetrics3.density * 3.0f);
                    layoutParams7.leftMargin = (int) (displayMetrics3.density * 2.0f);
                    this.activity.firstPlayerContainer.setLayoutParams(layoutParams7);
                }
                if (this.activity.secondStream != null) {
                    RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams) this.activity.secondPlayerContainer.getLayoutParams();
                    layoutParams8.leftMargin = (int) (640.0f * displayMetrics3.density);
                    layoutParams8.topMargin = (int) (displayMetrics3.density * 3.0f);
                    this.activity.secondPlayerContainer.setLayoutParams(layoutParams8);
                }
                // With both top slots but no slot four, slot three is centred below at 300 dp
                // across and 362 dp down. Its left and right keys lead to slots one and two,
                // overriding the earlier right link toward slot four.
                if (this.activity.firstStream != null && this.activity.secondStream != null && this.activity.fourthStream == null) {
                    RelativeLayout.LayoutParams layoutParams9 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
                    layoutParams9.topMargin = (int) (displayMetrics3.density * 362.0f);
                    layoutParams9.leftMargin = (int) (displayMetrics3.density * 300.0f);
                    this.activity.thirdPlayerContainer.setLayoutParams(layoutParams9);
                    this.activity.thirdPlayerView.setNextFocusLeftId(R.id.first_player);
                    this.activity.thirdPlayerView.setNextFocusRightId(R.id.second_player);
                    this.activity.thirdPlayerView.requestFocus();
                }
                // With slots one, two and four playing, slot three takes the bottom-left cell at 2
                // dp and slot four the bottom-right at 640 dp, both 362 dp down. The else branch
                // covers exactly one playing top slot and centres slot three at 300 dp. With no
                // top slot playing, neither branch runs and slot three keeps its margins.
                if (this.activity.firstStream != null && this.activity.secondStream != null && this.activity.fourthStream != null) {
                    RelativeLayout.LayoutParams layoutParams10 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
                    layoutParams10.topMargin = (int) (displayMetrics3.density * 362.0f);
                    layoutParams10.leftMargin = (int) (displayMetrics3.density * 2.0f);
                    this.activity.thirdPlayerContainer.setLayoutParams(layoutParams10);
                    this.activity.thirdPlayerView.requestFocus();
                    layoutParams10 = (RelativeLayout.LayoutParams) this.activity.fourthPlayerContainer.getLayoutParams();
                    layoutParams10.topMargin = (int) (displayMetrics3.density * 362.0f);
                    layoutParams10.leftMargin = (int) (640.0f * displayMetrics3.density);
                    this.activity.fourthPlayerContainer.setLayoutParams(layoutParams10);
                } else if ((this.activity.firstStream != null && this.activity.secondStream == null) || (this.activity.secondStream != null && this.activity.firstStream == null)) {
                    RelativeLayout.LayoutParams layoutParams11 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
                    layoutParams11.topMargin = (int) (362.0f * displayMetrics3.density);
                    layoutParams11.leftMargin = (int) (displayMetrics3.density * 300.0f);
                    this.activity.thirdPlayerContainer.setLayoutParams(layoutParams11);
                    this.activity.thirdPlayerView.requestFocus();
                }
                Base64Alphabets alphabets7 = new Base64Alphabets();
                M3uNsMultiscreenActivity context7 = this.activity;
                PlayerEventListener6 eventListener7 = new PlayerEventListener6(context7, alphabets7);
                Callback3 callback7 = new Callback3();
                PlayerConfig playerConfig7 = new PlayerConfig(this.activity);
                playerConfig7.playerType = 2;
                this.activity.errorText3.setVisibility(View.GONE);
                PlayerBuilder builder7 = new PlayerBuilder(this.activity, playerConfig7);
                builder7.httpAdapter = ButtonStyler.buildResponse(!builder7.built, 0, eventListener7);
                builder7.okhttpAdapter = CodeModeTable.createRequest(!builder7.built, 1, callback7);
                Assertions.checkState(!builder7.built);
                builder7.built = true;
                ScreenPlayer newPlayer7 = new ScreenPlayer(builder7);
                this.activity.thirdStream = newPlayer7;
                this.activity.thirdPlayerView.setPlayer(this.activity.thirdStream);
                // The follow-up for slot three in this layout is ConditionTask code 1.
                ViewUtils3.setFlagAndCreateHandler(this.activity.thirdStream, true).postDelayed(new ConditionTask(1, this), this.activity.delayMillis);
                break;
            // Case 4 uses the 640 dp layout like cases 1 to 3. Cases 5 to 7 and the default use
            // the 480 dp layout with rows at 130 dp and 270 dp.
            case 4:
                startFourthPlayer();
                break;
            case 5:
                startFirstPlayer();
                break;
            case 6:
                startSecondPlayer();
                break;
            case 7:
                startThirdPlayer();
                break;
            // Any action outside 0 to 7 lands here and opens slot four with the 480 dp layout.
            default:
                restartFourthPlayer();
                break;
        }
    }

    /**
     * Opens slot four with the 480 dp layout. All four slots are made focusable first. Up from
     * slot four defaults to slot two and switches to slot one only when slot one plays and slot
     * two does not. Left always leads to slot three, even when slot three is empty.
     */
    private void restartFourthPlayer() {
        this.activity.fourthChannel = this.activity.selectedChannel;
        this.activity.channelList.setVisibility(View.GONE);
        this.activity.categoryList.setVisibility(View.GONE);
        this.activity.categoryChannelLayout.setVisibility(View.GONE);
        this.activity.channelList.setFocusable(false);
        this.activity.categoryList.setFocusable(false);
        this.activity.progressBar4.setVisibility(View.GONE);
        this.activity.fourthPlayerContainer.setVisibility(View.VISIBLE);
        this.activity.fourthPlayerView.setVisibility(View.VISIBLE);
        this.activity.secondPlayerContainer.setFocusable(true);
        this.activity.secondPlayerView.setFocusable(true);
        this.activity.firstPlayerContainer.setFocusable(true);
        this.activity.firstPlayerView.setFocusable(true);
        this.activity.thirdPlayerContainer.setFocusable(true);
        this.activity.thirdPlayerView.setFocusable(true);
        this.activity.fourthPlayerContainer.setFocusable(true);
        this.activity.fourthPlayerView.setFocusable(true);
        this.activity.fourthPlayerView.requestFocus();
        this.activity.fourthPlayerView.setNextFocusUpId(R.id.second_player);
        this.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        if (this.activity.secondStream == null && this.activity.firstStream != null) {
            this.activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        DisplayMetrics displayMetrics3 = this.activity.displayMetrics;
        // Only slot one's top margin changes here, so its left margin stays whatever an earlier
        // layout set, such as 280 dp from startFirstPlayer.
        if (this.activity.firstStream != null) {
            RelativeLayout.LayoutParams layoutParams12 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
            layoutParams12.topMargin = (int) (3.0f * displayMetrics3.density);
            this.activity.firstPlayerContainer.setLayoutParams(layoutParams12);
        }
        // Slot two moves to 480 dp across and 3 dp down; at density 2.0 that is 960 px and 6 px.
        if (this.activity.secondStream != null) {
            RelativeLayout.LayoutParams layoutParams13 = (RelativeLayout.LayoutParams) this.activity.secondPlayerContainer.getLayoutParams();
            layoutParams13.topMargin = (int) (displayMetrics3.density * 3.0f);
            layoutParams13.leftMargin = (int) (displayMetrics3.density * 480.0f);
            this.activity.secondPlayerContainer.setLayoutParams(layoutParams13);
        }
        // With both top slots playing, the bottom row sits 270 dp down, slot three at 2 dp and
        // slot four at 480 dp. The full two-by-two grid of links is written: left and right across
        // each row, up and down in each column.
        if (this.activity.firstStream != null && this.activity.secondStream != null) {
            RelativeLayout.LayoutParams layoutParams14 = (RelativeLayout.LayoutParams) this.activity.fourthPlayerContainer.getLayoutParams();
            layoutParams14.topMargin = (int) (displayMetrics3.density * 270.0f);
            layoutParams14.leftMargin = (int) (displayMetrics3.density * 480.0f);
            this.activity.fourthPlayerContainer.setLayoutParams(layoutParams14);
            this.activity.fourthPlayerView.requestFocus();
            layoutParams14 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
            layoutParams14.topMargin = (int) (displayMetrics3.density * 270.0f);
            layoutParams14.leftMargin = (int) (displayMetrics3.density * 2.0f);
            this.activity.thirdPlayerContainer.setLayoutParams(layoutParams14);
            this.activity.firstPlayerView.setNextFocusRightId(R.id.second_player);
            this.activity.secondPlayerView.setNextFocusLeftId(R.id.first_player);
            this.activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            this.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            this.activity.fourthPlayerView.setNextFocusUpId(R.id.second_player);
            this.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
            this.activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        } else if ((this.activity.firstStream != null && this.activity.secondStream == null) || (this.activity.secondStream != null && this.activity.firstStream == null)) {
            RelativeLayout.LayoutParams layoutParams15 = (RelativeLayout.LayoutParams) this.activity.fourthPlayerContainer.getLayoutParams();
            layoutParams15.topMargin = (int) (displayMetrics3.density * 362.0f);
            layoutParams15.leftMargin = (int) (displayMetrics3.density * 480.0f);
            this.activity.fourthPlayerContainer.setLayoutParams(layoutParams15);
            this.activity.fourthPlayerView.requestFocus();
            layoutParams15 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
            layoutParams15.topMargin = (int) (362.0f * displayMetrics3.density);
            layoutParams15.leftMargin = (int) (displayMetrics3.density * 2.0f);
            this.activity.thirdPlayerContainer.setLayoutParams(layoutParams15);
        }
        Base64Alphabets alphabets8 = new Base64Alphabets();
        M3uNsMultiscreenActivity context8 = this.activity;
        PlayerEventListener6 eventListener8 = new PlayerEventListener6(context8, alphabets8);
        Callback3 callback8 = new Callback3();
        PlayerConfig playerConfig8 = new PlayerConfig(this.activity);
        playerConfig8.playerType = 2;
        // statusText is hidden for slot four, as in the other slot-four paths.
        this.activity.statusText.setVisibility(View.GONE);
        PlayerBuilder builder8 = new PlayerBuilder(this.activity, playerConfig8);
        builder8.httpAdapter = ButtonStyler.buildResponse(!builder8.built, 0, eventListener8);
        builder8.okhttpAdapter = CodeModeTable.createRequest(!builder8.built, 1, callback8);
        Assertions.checkState(!builder8.built);
        builder8.built = true;
        ScreenPlayer newPlayer8 = new ScreenPlayer(builder8);
        this.activity.fourthStream = newPlayer8;
        this.activity.fourthPlayerView.setPlayer(this.activity.fourthStream);
        // The follow-up for this path is ConditionTask code 6.
        ViewUtils3.setFlagAndCreateHandler(this.activity.fourthStream, true).postDelayed(new ConditionTask(6, this), this.activity.delayMillis);
    }

    /**
     * Follows the same steps as case 1 with the 480 dp layout. With slot one alone it sits at 280
     * dp across and 130 dp down; at density 2.0 that is 560 px and 260 px.
     */
    private void startFirstPlayer() {
        this.activity.firstChannel = this.activity.selectedChannel;
        this.activity.firstPlayerContainer.setVisibility(View.VISIBLE);
        this.activity.firstPlayerContainer.setFocusable(true);
        this.activity.firstPlayerView.setVisibility(View.VISIBLE);
        this.activity.firstPlayerView.setFocusable(true);
        this.activity.firstPlayerView.requestFocus();
        this.activity.progressBar1.setVisibility(View.GONE);
        this.activity.channelList.setVisibility(View.GONE);
        this.activity.categoryList.setVisibility(View.GONE);
        this.activity.categoryChannelLayout.setVisibility(View.GONE);
        this.activity.channelList.setFocusable(false);
        this.activity.categoryList.setFocusable(false);
        this.activity.firstPlayerView.requestFocus();
        DisplayMetrics displayMetrics3 = this.activity.displayMetrics;
        if (this.activity.fourthStream == null && this.activity.thirdStream == null && this.activity.secondStream == null) {
            RelativeLayout.LayoutParams layoutParams17 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
            layoutParams17.topMargin = (int) (130.0f * displayMetrics3.density);
            layoutParams17.leftMargin = (int) (280.0f * displayMetrics3.density);
            this.activity.firstPlayerContainer.setLayoutParams(layoutParams17);
        }
        // Only slot two is playing, so the pair sits 130 dp down at 2 dp and 480 dp across.
        if (this.activity.fourthStream == null && this.activity.thirdStream == null && this.activity.secondStream != null) {
            RelativeLayout.LayoutParams layoutParams18 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
            layoutParams18.topMargin = (int) (displayMetrics3.density * 130.0f);
            layoutParams18.leftMargin = (int) (displayMetrics3.density * 2.0f);
            this.activity.firstPlayerContainer.setLayoutParams(layoutParams18);
            layoutParams18 = (RelativeLayout.LayoutParams) this.activity.secondPlayerContainer.getLayoutParams();
            layoutParams18.topMargin = (int) (130.0f * displayMetrics3.density);
            layoutParams18.leftMargin = (int) (480.0f * displayMetrics3.density);
            this.activity.secondPlayerContainer.setLayoutParams(layoutParams18);
        }
        // Slot two plus a lower slot: the top row moves to 3 dp with slots one and two at 2 dp and
        // 480 dp, and the lower slots are not moved.
        if ((this.activity.thirdStream != null || this.activity.fourthStream != null) && this.activity.secondStream != null) {
            RelativeLayout.LayoutParams layoutParams19 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
            layoutParams19.topMargin = (int) (displayMetrics3.density * 3.0f);
            layoutParams19.leftMargin = (int) (displayMetrics3.density * 2.0f);
            this.activity.firstPlayerContainer.setLayoutParams(layoutParams19);
            layoutParams19 = (RelativeLayout.LayoutParams) this.activity.secondPlayerContainer.getLayoutParams();
            layoutParams19.topMargin = (int) (displayMetrics3.density * 3.0f);
            layoutParams19.leftMargin = (int) (480.0f * displayMetrics3.density);
            this.activity.secondPlayerContainer.setLayoutParams(layoutParams19);
        }
        // Slot two is empty but a lower slot plays, so slot one centres at 280 dp. A lone lower
        // slot goes directly below it, 270 dp down, while two lower slots use 362 dp down at 2 dp
        // and 480 dp.
        if ((this.activity.thirdStream != null || this.activity.fourthStream != null) && this.activity.secondStream == null) {
            RelativeLayout.LayoutParams layoutParams20 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
            layoutParams20.topMargin = (int) (displayMetrics3.density * 3.0f);
            layoutParams20.leftMargin = (int) (displayMetrics3.density * 280.0f);
            this.activity.firstPlayerContainer.setLayoutParams(layoutParams20);
            if (this.activity.thirdStream != null && this.activity.fourthStream == null) {
                layoutParams20 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
                layoutParams20.topMargin = (int) (displayMetrics3.density * 270.0f);
                layoutParams20.leftMargin = (int) (280.0f * displayMetrics3.density);
                this.activity.thirdPlayerContainer.setLayoutParams(layoutParams20);
            }
            if (this.activity.fourthStream != null && this.activity.thirdStream == null) {
                layoutParams20 = (RelativeLayout.LayoutParams) this.activity.fourthPlayerContainer.getLayoutParams();
                layoutParams20.topMargin = (int) (displayMetrics3.density * 270.0f);
                layoutParams20.leftMargin = (int) (280.0f * displayMetrics3.density);
                this.activity.fourthPlayerContainer.setLayoutParams(layoutParams20);
            }
            if (this.activity.thirdStream != null && this.activity.fourthStream != null) {
                layoutParams20 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
                layoutParams20.topMargin = (int) (displayMetrics3.density * 362.0f);
                layoutParams20.leftMargin = (int) (displayMetrics3.density * 2.0f);
                this.activity.thirdPlayerContainer.setLayoutParams(layoutParams20);
                layoutParams20 = (RelativeLayout.LayoutParams) this.activity.fourthPlayerContainer.getLayoutParams();
                layoutParams20.topMargin = (int) (362.0f * displayMetrics3.density);
                layoutParams20.leftMargin = (int) (480.0f * displayMetrics3.density);
                this.activity.fourthPlayerContainer.setLayoutParams(layoutParams20);
            }
        }
        // The focus links match case 1: right and left between slots one and two, and down from
        // slot one to slot three when it plays, otherwise to slot four.
        if (this.activity.secondStream != null) {
            this.activity.secondPlayerContainer.setFocusable(true);
            this.activity.secondPlayerView.setFocusable(true);
            this.activity.firstPlayerView.setNextFocusRightId(R.id.second_player);
            this.activity.secondPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        if (this.activity.thirdStream != null && this.activity.fourthStream != null) {
            this.activity.fourthPlayerContainer.setFocusable(true);
            this.activity.fourthPlayerView.setFocusable(true);
            this.activity.thirdPlayerContainer.setFocusable(true);
            this.activity.thirdPlayerView.setFocusable(true);
            this.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
            this.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            this.activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        if (this.activity.thirdStream == null && this.activity.fourthStream != null) {
            this.activity.fourthPlayerContainer.setFocusable(true);
            this.activity.fourthPlayerView.setFocusable(true);
            this.activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            this.activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        if (this.activity.fourthStream == null && this.activity.thirdStream != null) {
            this.activity.thirdPlayerContainer.setFocusable(true);
            this.activity.thirdPlayerView.setFocusable(true);
            this.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
            this.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        Base64Alphabets alphabets9 = new Base64Alphabets();
        M3uNsMultiscreenActivity context9 = this.activity;
        PlayerEventListener6 eventListener9 = new PlayerEventListener6(context9, alphabets9);
        Callback3 callback9 = new Callback3();
        PlayerConfig playerConfig9 = new PlayerConfig(this.activity);
        playerConfig9.playerType = 2;
        this.activity.errorText1.setVisibility(View.GONE);
        PlayerBuilder builder9 = new PlayerBuilder(this.activity, playerConfig9);
        builder9.httpAdapter = ButtonStyler.buildResponse(!builder9.built, 0, eventListener9);
        builder9.okhttpAdapter = CodeModeTable.createRequest(!builder9.built, 1, callback9);
        Assertions.checkState(!builder9.built);
        builder9.built = true;
        ScreenPlayer newPlayer9 = new ScreenPlayer(builder9);
        this.activity.firstStream = newPlayer9;
        this.activity.firstPlayerView.setPlayer(this.activity.firstStream);
        // The follow-up for this path is ConditionTask code 3.
        ViewUtils3.setFlagAndCreateHandler(this.activity.firstStream, true).postDelayed(new ConditionTask(3, this), this.activity.delayMillis);
    }

    /**
     * Mirrors case 2 with 480 dp columns. With slot one and no lower slots, both top slots sit 130
     * dp down. With a lower slot, the top row is at 3 dp and a lone lower slot goes at 280 dp
     * across and 270 dp down. As in case 2, no margins change when slot one is empty.
     */
    private void startSecondPlayer() {
        this.activity.secondChannel = this.activity.selectedChannel;
        this.activity.secondPlayerContainer.setVisibility(View.VISIBLE);
        this.activity.secondPlayerContainer.setFocusable(true);
        this.activity.secondPlayerView.setVisibility(View.VISIBLE);
        this.activity.secondPlayerView.setFocusable(true);
        this.activity.progressBar2.setVisibility(View.GONE);
        this.activity.secondPlayerView.requestFocus();
        this.activity.channelList.setVisibility(View.GONE);
        this.activity.categoryList.setVisibility(View.GONE);
        this.activity.categoryChannelLayout.setVisibility(View.GONE);
        this.activity.channelList.setFocusable(false);
        this.activity.categoryList.setFocusable(false);
        if (this.activity.firstStream != null) {
            this.activity.firstPlayerContainer.setFocusable(true);
            this.activity.firstPlayerView.setFocusable(true);
            this.activity.secondPlayerView.setNextFocusLeftId(R.id.first_player);
            this.activity.firstPlayerView.setNextFocusRightId(R.id.second_player);
        }
        if (this.activity.thirdStream != null && this.activity.fourthStream != null) {
            this.activity.thirdPlayerContainer.setFocusable(true);
            this.activity.thirdPlayerView.setFocusable(true);
            this.activity.fourthPlayerContainer.setFocusable(true);
            this.activity.fourthPlayerView.setFocusable(true);
            this.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
            this.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            this.activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        if (this.activity.thirdStream != null && this.activity.fourthStream == null) {
            Toast.makeText(this.activity, "3 not null 4 null", Toast.LENGTH_LONG).show();
            this.activity.thirdPlayerContainer.setFocusable(true);
            this.activity.thirdPlayerView.setFocusable(true);
            this.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
            this.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        if (this.activity.thirdStream == null && this.activity.fourthStream != null) {
            this.activity.fourthPlayerContainer.setFocusable(true);
            this.activity.fourthPlayerView.setFocusable(true);
            this.activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            this.activity.fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }
        this.activity.secondPlayerView.requestFocus();
        DisplayMetrics displayMetrics3 = this.activity.displayMetrics;
        if (this.activity.firstStream != null && this.activity.thirdStream == null && this.activity.fourthStream == null) {
            RelativeLayout.LayoutParams layoutParams21 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
            layoutParams21.topMargin = (int) (130.0f * displayMetrics3.density);
            layoutParams21.leftMargin = (int) (displayMetrics3.density * 2.0f);
            this.activity.firstPlayerContainer.setLayoutParams(layoutParams21);
            layoutParams21 = (RelativeLayout.LayoutParams) this.activity.secondPlayerContainer.getLayoutParams();
            layoutParams21.topMargin = (int) (130.0f * displayMetrics3.density);
            layoutParams21.leftMargin = (int) (480.0f * displayMetrics3.density);
            this.activity.secondPlayerContainer.setLayoutParams(layoutParams21);
        }
        if ((this.activity.thirdStream != null || this.activity.fourthStream != null) && this.activity.firstStream != null) {
            RelativeLayout.LayoutParams layoutParams22 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
            layoutParams22.topMargin = (int) (displayMetrics3.density * 3.0f);
            layoutParams22.leftMargin = (int) (displayMetrics3.density * 2.0f);
            this.activity.firstPlayerContainer.setLayoutParams(layoutParams22);
            layoutParams22 = (RelativeLayout.LayoutParams) this.activity.secondPlayerContainer.getLayoutParams();
            layoutParams22.topMargin = (int) (displayMetrics3.density * 3.0f);
            layoutParams22.leftMargin = (int) (480.0f * displayMetrics3.density);
            this.activity.secondPlayerContainer.setLayoutParams(layoutParams22);
            if (this.activity.thirdStream != null && this.activity.fourthStream == null) {
                layoutParams22 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
                layoutParams22.topMargin = (int) (displayMetrics3.density * 270.0f);
                layoutParams22.leftMargin = (int) (displayMetrics3.density * 280.0f);
                this.activity.thirdPlayerContainer.setLayoutParams(layoutParams22);
            }
            if (this.activity.fourthStream != null && this.activity.thirdStream == null) {
                layoutParams22 = (RelativeLayout.LayoutParams) this.activity.fourthPlayerContainer.getLayoutParams();
                layoutParams22.topMargin = (int) (displayMetrics3.density * 270.0f);
                layoutParams22.leftMargin = (int) (displayMetrics3.density * 280.0f);
                this.activity.fourthPlayerContainer.setLayoutParams(layoutParams22);
            }
        }
        this.activity.secondPlayerView.requestFocus();
        Base64Alphabets alphabets10 = new Base64Alphabets();
        M3uNsMultiscreenActivity context10 = this.activity;
        PlayerEventListener6 eventListener10 = new PlayerEventListener6(context10, alphabets10);
        Callback3 callback10 = new Callback3();
        PlayerConfig playerConfig10 = new PlayerConfig(this.activity);
        playerConfig10.playerType = 2;
        this.activity.errorText2.setVisibility(View.GONE);
        PlayerBuilder builder10 = new PlayerBuilder(this.activity, playerConfig10);
        builder10.httpAdapter = ButtonStyler.buildResponse(!builder10.built, 0, eventListener10);
        builder10.okhttpAdapter = CodeModeTable.createRequest(!builder10.built, 1, callback10);
        Assertions.checkState(!builder10.built);
        builder10.built = true;
        ScreenPlayer newPlayer10 = new ScreenPlayer(builder10);
        this.activity.secondStream = newPlayer10;
        this.activity.secondPlayerView.setPlayer(this.activity.secondStream);
        // The follow-up for this path is ConditionTask code 4.
        ViewUtils3.setFlagAndCreateHandler(this.activity.secondStream, true).postDelayed(new ConditionTask(4, this), this.activity.delayMillis);
    }

    /**
     * Mirrors case 3 with 480 dp columns and a lower row 270 dp down. All four slots are made
     * focusable before the links are chosen, and the link rules are the same as in case 3.
     */
    private void startThirdPlayer() {
        this.activity.thirdChannel = this.activity.selectedChannel;
        this.activity.channelList.setVisibility(View.GONE);
        this.activity.categoryList.setVisibility(View.GONE);
        this.activity.categoryChannelLayout.setVisibility(View.GONE);
        this.activity.progressBar3.setVisibility(View.GONE);
        this.activity.channelList.setFocusable(false);
        this.activity.categoryList.setFocusable(false);
        this.activity.thirdPlayerContainer.setVisibility(View.VISIBLE);
        this.activity.thirdPlayerView.setVisibility(View.VISIBLE);
        this.activity.secondPlayerContainer.setFocusable(true);
        this.activity.secondPlayerView.setFocusable(true);
        this.activity.firstPlayerContainer.setFocusable(true);
        this.activity.firstPlayerView.setFocusable(true);
        this.activity.thirdPlayerContainer.setFocusable(true);
        this.activity.thirdPlayerView.setFocusable(true);
        this.activity.fourthPlayerContainer.setFocusable(true);
        this.activity.fourthPlayerView.setFocusable(true);
        if (this.activity.firstStream != null && this.activity.secondStream != null) {
            this.activity.secondPlayerContainer.setFocusable(true);
            this.activity.secondPlayerView.setFocusable(true);
            this.activity.firstPlayerContainer.setFocusable(true);
            this.activity.firstPlayerView.setFocusable(true);
            this.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            this.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
            this.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
            this.activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        if (this.activity.firstStream != null && this.activity.secondStream == null) {
            this.activity.firstPlayerContainer.setFocusable(true);
            this.activity.firstPlayerView.setFocusable(true);
            this.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            this.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
        }
        if (this.activity.firstStream == null && this.activity.secondStream != null) {
            this.activity.secondPlayerContainer.setFocusable(true);
            this.activity.secondPlayerView.setFocusable(true);
            this.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            this.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
        }
        if (this.activity.fourthStream != null) {
            this.activity.fourthPlayerContainer.setFocusable(true);
            this.activity.fourthPlayerView.setFocusable(true);
            this.activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        if (this.activity.firstStream == null && this.activity.secondStream != null) {
            this.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            this.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
        }
        this.activity.thirdPlayerView.requestFocus();
        DisplayMetrics displayMetrics3 = this.activity.displayMetrics;
        // Each top-row slot that plays moves to 3 dp down, slot one at 2 dp across and slot two at
        // 480 dp.
        if (this.activity.firstStream != null) {
            RelativeLayout.LayoutParams layoutParams23 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
            layoutParams23.topMargin = (int) (displayMetrics3.density * 3.0f);
            layoutParams23.leftMargin = (int) (displayMetrics3.density * 2.0f);
            this.activity.firstPlayerContainer.setLayoutParams(layoutParams23);
        }
        if (this.activity.secondStream != null) {
            RelativeLayout.LayoutParams layoutParams24 = (RelativeLayout.LayoutParams) this.activity.secondPlayerContainer.getLayoutParams();
            layoutParams24.leftMargin = (int) (displayMetrics3.density * 480.0f);
            layoutParams24.topMargin = (int) (displayMetrics3.density * 3.0f);
            this.activity.secondPlayerContainer.setLayoutParams(layoutParams24);
        }
        // With both top slots and no slot four, slot three sits between them at 260 dp across and
        // 270 dp down; at density 1.5 that is 390 px and 405 px. Its left and right keys lead to
        // slots one and two.
        if (this.activity.firstStream != null && this.activity.secondStream != null && this.activity.fourthStream == null) {
            RelativeLayout.LayoutParams layoutParams25 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
            layoutParams25.topMargin = (int) (displayMetrics3.density * 270.0f);
            layoutParams25.leftMargin = (int) (displayMetrics3.density * 260.0f);
            this.activity.thirdPlayerContainer.setLayoutParams(layoutParams25);
            this.activity.thirdPlayerView.setNextFocusLeftId(R.id.first_player);
            this.activity.thirdPlayerView.setNextFocusRightId(R.id.second_player);
            this.activity.thirdPlayerView.requestFocus();
        }
        // With slots one, two and four playing, slot three takes 2 dp beside slot four at 480 dp,
        // both 270 dp down. With exactly one top slot playing, slot three centres at 280 dp. With
        // none playing, its margins stay unchanged.
        if (this.activity.firstStream != null && this.activity.secondStream != null && this.activity.fourthStream != null) {
            RelativeLayout.LayoutParams layoutParams26 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
            layoutParams26.topMargin = (int) (displayMetrics3.density * 270.0f);
            layoutParams26.leftMargin = (int) (displayMetrics3.density * 2.0f);
            this.activity.thirdPlayerContainer.setLayoutParams(layoutParams26);
            this.activity.thirdPlayerView.requestFocus();
            layoutParams26 = (RelativeLayout.LayoutParams) this.activity.fourthPlayerContainer.getLayoutParams();
            layoutParams26.topMargin = (int) (displayMetrics3.density * 270.0f);
            layoutParams26.leftMargin = (int) (480.0f * displayMetrics3.density);
            this.activity.fourthPlayerContainer.setLayoutParams(layoutParams26);
        } else if ((this.activity.firstStream != null && this.activity.secondStream == null) || (this.activity.secondStream != null && this.activity.firstStream == null)) {
            RelativeLayout.LayoutParams layoutParams27 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
            layoutParams27.topMargin = (int) (displayMetrics3.density * 270.0f);
            layoutParams27.leftMargin = (int) (280.0f * displayMetrics3.density);
            this.activity.thirdPlayerContainer.setLayoutParams(layoutParams27);
            this.activity.thirdPlayerView.requestFocus();
        }
        Base64Alphabets alphabets11 = new Base64Alphabets();
        M3uNsMultiscreenActivity context11 = this.activity;
        PlayerEventListener6 eventListener11 = new PlayerEventListener6(context11, alphabets11);
        Callback3 callback11 = new Callback3();
        PlayerConfig playerConfig11 = new PlayerConfig(this.activity);
        playerConfig11.playerType = 2;
        this.activity.errorText3.setVisibility(View.GONE);
        PlayerBuilder builder11 = new PlayerBuilder(this.activity, playerConfig11);
        builder11.httpAdapter = ButtonStyler.buildResponse(!builder11.built, 0, eventListener11);
        builder11.okhttpAdapter = CodeModeTable.createRequest(!builder11.built, 1, callback11);
        Assertions.checkState(!builder11.built);
        builder11.built = true;
        ScreenPlayer newPlayer11 = new ScreenPlayer(builder11);
        this.activity.thirdStream = newPlayer11;
        this.activity.thirdPlayerView.setPlayer(this.activity.thirdStream);
        // The follow-up for this path is ConditionTask code 5.
        ViewUtils3.setFlagAndCreateHandler(this.activity.thirdStream, true).postDelayed(new ConditionTask(5, this), this.activity.delayMillis);
    }

    /**
     * Mirrors restartFourthPlayer but uses 640 dp columns and a lower row 362 dp down. Both the
     * one-top-slot and two-top-slot cases place slots three and four at the same margins, so only
     * the focus grid differs between them.
     */
    private void startFourthPlayer() {
        this.activity.fourthChannel = this.activity.selectedChannel;
        this.activity.channelList.setVisibility(View.GONE);
        this.activity.categoryList.setVisibility(View.GONE);
        this.activity.categoryChannelLayout.setVisibility(View.GONE);
        this.activity.channelList.setFocusable(false);
        this.activity.categoryList.setFocusable(false);
        this.activity.progressBar4.setVisibility(View.GONE);
        this.activity.fourthPlayerContainer.setVisibility(View.VISIBLE);
        this.activity.fourthPlayerView.setVisibility(View.VISIBLE);
        this.activity.secondPlayerContainer.setFocusable(true);
        this.activity.secondPlayerView.setFocusable(true);
        this.activity.firstPlayerContainer.setFocusable(true);
        this.activity.firstPlayerView.setFocusable(true);
        this.activity.thirdPlayerContainer.setFocusable(true);
        this.activity.thirdPlayerView.setFocusable(true);
        this.activity.fourthPlayerContainer.setFocusable(true);
        this.activity.fourthPlayerView.setFocusable(true);
        this.activity.fourthPlayerView.requestFocus();
        this.activity.fourthPlayerView.setNextFocusUpId(R.id.second_player);
        this.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        // The up key falls back to slot one only when slot one plays and slot two is empty.
        // Otherwise the default toward slot two stands, even if slot two is also empty.
        if (this.activity.secondStream == null && this.activity.firstStream != null) {
            this.activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        DisplayMetrics displayMetrics3 = this.activity.displayMetrics;
        if (this.activity.firstStream != null) {
            RelativeLayout.LayoutParams layoutParams29 = (RelativeLayout.LayoutParams) this.activity.firstPlayerContainer.getLayoutParams();
            layoutParams29.topMargin = (int) (3.0f * displayMetrics3.density);
            this.activity.firstPlayerContainer.setLayoutParams(layoutParams29);
        }
        if (this.activity.secondStream != null) {
            RelativeLayout.LayoutParams layoutParams30 = (RelativeLayout.LayoutParams) this.activity.secondPlayerContainer.getLayoutParams();
            layoutParams30.topMargin = (int) (displayMetrics3.density * 3.0f);
            layoutParams30.leftMargin = (int) (640.0f * displayMetrics3.density);
            this.activity.secondPlayerContainer.setLayoutParams(layoutParams30);
        }
        // With both top slots playing, slot four goes to 640 dp across and 362 dp down and slot
        // three to 2 dp, and the full two-by-two grid of focus links is written.
        if (this.activity.firstStream != null && this.activity.secondStream != null) {
            RelativeLayout.LayoutParams layoutParams31 = (RelativeLayout.LayoutParams) this.activity.fourthPlayerContainer.getLayoutParams();
            layoutParams31.topMargin = (int) (displayMetrics3.density * 362.0f);
            layoutParams31.leftMargin = (int) (640.0f * displayMetrics3.density);
            this.activity.fourthPlayerContainer.setLayoutParams(layoutParams31);
            this.activity.fourthPlayerView.requestFocus();
            layoutParams31 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
            layoutParams31.topMargin = (int) (displayMetrics3.density * 362.0f);
            layoutParams31.leftMargin = (int) (displayMetrics3.density * 2.0f);
            this.activity.thirdPlayerContainer.setLayoutParams(layoutParams31);
            this.activity.firstPlayerView.setNextFocusRightId(R.id.second_player);
            this.activity.secondPlayerView.setNextFocusLeftId(R.id.first_player);
            this.activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            this.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            this.activity.fourthPlayerView.setNextFocusUpId(R.id.second_player);
            this.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
            this.activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        } else if ((this.activity.firstStream != null && this.activity.secondStream == null) || (this.activity.secondStream != null && this.activity.firstStream == null)) {
            RelativeLayout.LayoutParams layoutParams32 = (RelativeLayout.LayoutParams) this.activity.fourthPlayerContainer.getLayoutParams();
            layoutParams32.topMargin = (int) (displayMetrics3.density * 362.0f);
            layoutParams32.leftMargin = (int) (displayMetrics3.density * 640.0f);
            this.activity.fourthPlayerContainer.setLayoutParams(layoutParams32);
            this.activity.fourthPlayerView.requestFocus();
            layoutParams32 = (RelativeLayout.LayoutParams) this.activity.thirdPlayerContainer.getLayoutParams();
            layoutParams32.topMargin = (int) (362.0f * displayMetrics3.density);
            layoutParams32.leftMargin = (int) (displayMetrics3.density * 2.0f);
            this.activity.thirdPlayerContainer.setLayoutParams(layoutParams32);
        }
        Base64Alphabets alphabets12 = new Base64Alphabets();
        M3uNsMultiscreenActivity context12 = this.activity;
        PlayerEventListener6 eventListener12 = new PlayerEventListener6(context12, alphabets12);
        Callback3 callback12 = new Callback3();
        PlayerConfig playerConfig12 = new PlayerConfig(this.activity);
        playerConfig12.playerType = 2;
        this.activity.statusText.setVisibility(View.GONE);
        PlayerBuilder builder12 = new PlayerBuilder(this.activity, playerConfig12);
        builder12.httpAdapter = ButtonStyler.buildResponse(!builder12.built, 0, eventListener12);
        builder12.okhttpAdapter = CodeModeTable.createRequest(!builder12.built, 1, callback12);
        Assertions.checkState(!builder12.built);
        builder12.built = true;
        ScreenPlayer newPlayer12 = new ScreenPlayer(builder12);
        this.activity.fourthStream = newPlayer12;
        this.activity.fourthPlayerView.setPlayer(this.activity.fourthStream);
        // The follow-up for this path is ConditionTask code 2.
        ViewUtils3.setFlagAndCreateHandler(this.activity.fourthStream, true).postDelayed(new ConditionTask(2, this), this.activity.delayMillis);
    }
}
