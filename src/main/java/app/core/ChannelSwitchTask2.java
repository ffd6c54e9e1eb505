/*
 * Opens or rebuilds one of four video player slots on a multiscreen activity and arranges the slot
 * frames, with channelIndex choosing the branch. Every non-zero index hides the bottom bar,
 * channel list and left panel and points one slot field of the activity at its menuFragment. It
 * then sets frame margins and D-pad focus links according to which of firstChannel to
 * fourthChannel are non-null. Finally it builds a ScreenPlayer through PlayerConfig and
 * PlayerBuilder, attaches it to the slot's view and posts a DelayedAction2 carrying this task
 * after screen.focusDelayMs. Index 0 instead rebuilds an already open slot named by
 * currentChannelId.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.channels_list_for_multiscreen;

/**
 * Works directly on the activity's views and fields, so it has to run on the thread that owns
 * those views. One instance performs one switch per run() call. Nothing in it is reset between
 * runs. Every follow-up task it posts is constructed with this instance.
 */
public final class ChannelSwitchTask2 implements Runnable {
    /**
     * Selects the branch of run(). 0 rebuilds the open slot that matches screen.currentChannelId.
     * 1, 2 and 3 open slots one to three with the first margin set, and 4 opens slot four with it.
     * 5, 6 and 7 open slots one to three with the second margin set. 8, and any other value
     * including negative ones, opens slot four with that second set.
     */
    public final int channelIndex;
    /**
     * The activity whose views and fields are read and written. Its firstChannel to fourthChannel
     * fields serve as the record of open slots: a slot counts as open exactly when its field is
     * non-null. Every branch reads them before choosing margins and focus links.
     */
    public final channels_list_for_multiscreen screen;
    public final String channelLabel;

    /**
     * Parameters come in the order activity, label, index, which differs from the field order.
     * Swapping label and index at a call site does not compile, because their types differ.
     */
    public ChannelSwitchTask2(channels_list_for_multiscreen activity, String label, int index) {
        this.channelIndex = index;
        this.screen = activity;
        this.channelLabel = label;
    }


    /**
     * Dispatches on channelIndex with a switch in which every case ends in return, so exactly one
     * branch runs per call. Cases 0 to 3 are written inline. Cases 4 to 7 and the default delegate
     * to the private methods below, which all follow one shape: hide the panels, set focusability
     * and focus links, place frames, then build and attach the slot's player.
     */
    @Override
    public final void run() {
        switch (channelIndex) {
            case 0:
                // Case 0 hides the three surrounding panels before it looks at currentChannelId.
                // They end up hidden even when the id is null or matches no slot string.
                screen.bottomLayout.setVisibility(View.GONE);
                screen.chanListLayout.setVisibility(View.GONE);
                screen.leftPanel.setVisibility(View.GONE);
                // With a null currentChannelId nothing past the panel hiding happens. A non-null
                // value is compared against the four change_channel string resources in slot
                // order. A value matching none of them leaves every player and slot field
                // untouched.
                String cached = screen.currentChannelId;
                if (cached != null) {
                    final String getFromCacheAsString = cached;
                    // These four checks are separate ifs, not else-ifs, so the option is compared
                    // with all four slot strings. Only the first check uses the local copy; the
                    // later ones read screen.currentChannelId again.
                    if(CodeModeTable.isChannelResourceEqual(screen, R.string.change_channel_first, getFromCacheAsString)){
                        // On a slot one match, currentProgram is pointed at menuFragment even when
                        // firstChannel is null. The teardown and rebuild below run only when the
                        // slot already has a player, so a match on an empty slot opens nothing.
                        screen.currentProgram = screen.menuFragment;
                        if (screen.firstChannel != null) {
                            // The old player is released and the field cleared before a
                            // replacement is built, so in between firstChannel reads as closed. A
                            // fresh ScreenPlayer is then assigned; the released instance is not
                            // reused.
                            screen.firstChannel.release();
                            screen.firstChannel = null;
                            // A new Base64Alphabets goes into a new PlayerEventListener6 together
                            // with the activity, and a new Callback3 is made. None of these
                            // objects is shared with the players of other slots.
                            final Base64Alphabets eventLogger = new Base64Alphabets();
                            final PlayerEventListener6 playerEventListener = new PlayerEventListener6(screen, eventLogger);
                            final Callback3 callbackHandler = new Callback3();
                            // The builder receives the config at construction, so mode is set on
                            // the config before the builder is created. Every player built in this
                            // class gets its own config with the same mode value.
                            PlayerConfig playerConfig = new PlayerConfig(screen);
                            playerConfig.mode = 2;
                            // Slot one's error view and progress bar are cleared before the new
                            // player exists. The slot therefore shows neither while it is rebuilt.
                            screen.error1View.setVisibility(View.GONE);
                            screen.progressBar1.setVisibility(View.GONE);
                            // The frame and the view are made focusable in touch mode as well as
                            // focusable. In touch mode Android grants requestFocus only to views
                            // that are focusable in touch mode, so without these calls the focus
                            // request that follows could be ignored.
                            screen.firstPlayerFrame.setFocusable(true);
                            screen.firstPlayerFrame.setFocusableInTouchMode(true);
                            screen.firstPlayerView.setFocusable(true);
                            screen.firstPlayerView.setFocusableInTouchMode(true);
                            screen.firstPlayerView.requestFocus();
                            PlayerBuilder player = new PlayerBuilder(screen, playerConfig);
                            // The built flag is read by both source calls and by the state check
                            // before it is set to true. Moving the assignment above them would
                            // hand them false instead. The listener is paired with 0 and the
                            // callback handler with 1, and every build path in this class repeats
                            // these steps in this order.
                            player.eventListenerSource = ButtonStyler.buildResponse(!player.built, 0, playerEventListener);
                            player.callbackSource = CodeModeTable.createRequest(!player.built, 1, callbackHandler);
                            Assertions.checkState(!player.built);
                            player.built = true;
                            // Storing the new ScreenPlayer in firstChannel marks slot one as open
                            // again for later runs. setPlayer then attaches it to firstPlayerView.
                            screen.firstChannel = new ScreenPlayer(player);
                            screen.firstPlayerView.setPlayer(screen.firstChannel);
                            // The handler returned for the new player gets a ChannelRetryTask
                            // carrying this task and slot number 0, run after screen.focusDelayMs.
                            // The other three rebuild paths post the same task with 1, 2 and 3.
                            ViewUtils3.setFlagAndCreateHandler(screen.firstChannel, true).postDelayed(new ChannelRetryTask(this, 0), screen.focusDelayMs);
                            // Focus has just moved to slot one. Every other slot that has a player
                            // gets its frame and view made focusable in touch mode again, so touch
                            // and D-pad focus can still reach them. Slots without a player are
                            // left as they are.
                            if(screen.secondChannel != null){
                                // make player2 focusable
                                screen.secondPlayerFrame.setFocusable(true);
                                screen.secondPlayerFrame.setFocusableInTouchMode(true);
                                screen.secondPlayerView.setFocusable(true);
                                screen.secondPlayerView.setFocusableInTouchMode(true);
                            }
                            if(screen.thirdChannel != null){
                                // make player3 focusable
                                screen.thirdPlayerFrame.setFocusable(true);
                                screen.thirdPlayerFrame.setFocusableInTouchMode(true);
                                screen.thirdPlayerView.setFocusable(true);
                                screen.thirdPlayerView.setFocusableInTouchMode(true);
                            }
                            if(screen.fourthChannel != null){
                                // make player4 focusable
                                screen.fourthPlayerFrame.setFocusable(true);
                                screen.fourthPlayerFrame.setFocusableInTouchMode(true);
                                screen.fourthPlayerView.setFocusable(true);
                                screen.fourthPlayerView.setFocusableInTouchMode(true);
                            }
                        }
                    }
                    // Slot two repeats the rebuild steps with its own members: activeFragment,
                    // secondChannel, error2View, progressBar2 and the second frame and view.
                    // Because the checks are independent, a value equal to more than one slot
                    // resource rebuilds each matching slot in turn.
                    if(CodeModeTable.isChannelResourceEqual(screen, R.string.change_channel_second, screen.currentChannelId)){
                        screen.activeFragment = screen.menuFragment;
                        if (screen.secondChannel != null) {
                            screen.secondChannel.release();
                            screen.secondChannel = null;
                            final Base64Alphabets eventLogger = new Base64Alphabets();
                            final PlayerEventListener6 playerEventListener = new PlayerEventListener6(screen, eventLogger);
                            final Callback3 callbackHandler = new Callback3();
                            PlayerConfig playerConfig = new PlayerConfig(screen);
                            playerConfig.mode = 2;
                            screen.error2View.setVisibility(View.GONE);
                            screen.progressBar2.setVisibility(View.GONE);
                            screen.secondPlayerFrame.setFocusable(true);
                            screen.secondPlayerFrame.setFocusableInTouchMode(true);
                            screen.secondPlayerView.setFocusable(true);
                            screen.secondPlayerView.setFocusableInTouchMode(true);
                            screen.secondPlayerView.requestFocus();
                            PlayerBuilder player = new PlayerBuilder(screen, playerConfig);
                            player.eventListenerSource = ButtonStyler.buildResponse(!player.built, 0, playerEventListener);
                            player.callbackSource = CodeModeTable.createRequest(!player.built, 1, callbackHandler);
                            Assertions.checkState(!player.built);
                            player.built = true;
                            screen.secondChannel = new ScreenPlayer(player);
                            screen.secondPlayerView.setPlayer(screen.secondChannel);
                            // Slot two's follow-up carries index 1 and is posted on the handler
                            // obtained for secondChannel.
                            ViewUtils3.setFlagAndCreateHandler(screen.secondChannel, true).postDelayed(new ChannelRetryTask(this, 1), screen.focusDelayMs);
                            if(screen.firstChannel != null){
                                // make player1 focusable
                                screen.firstPlayerFrame.setFocusable(true);
                                screen.firstPlayerFrame.setFocusableInTouchMode(true);
                                screen.firstPlayerView.setFocusable(true);
                                screen.firstPlayerView.setFocusableInTouchMode(true);
                            }
                            if(screen.thirdChannel != null){
                                // make player3 focusable
                                screen.thirdPlayerFrame.setFocusable(true);
                                screen.thirdPlayerFrame.setFocusableInTouchMode(true);
                                screen.thirdPlayerView.setFocusable(true);
                                screen.thirdPlayerView.setFocusableInTouchMode(true);
                            }
                            if(screen.fourthChannel != null){
                                // make player4 focusable
                                screen.fourthPlayerFrame.setFocusable(true);
                                screen.fourthPlayerFrame.setFocusableInTouchMode(true);
                                screen.fourthPlayerView.setFocusable(true);
                                screen.fourthPlayerView.setFocusableInTouchMode(true);
                            }
                        }
                    }
                    if(CodeModeTable.isChannelResourceEqual(screen, R.string.change_channel_third, screen.currentChannelId)){
                        // Slot three stores menuFragment in playerFragmentTwo. The rest mirrors
                        // slot one, using thirdChannel, error3View, progressBar3 and the third
                        // frame and view.
                        screen.playerFragmentTwo = screen.menuFragment;
                        if (screen.thirdChannel != null) {
                            screen.thirdChannel.release();
                            screen.thirdChannel = null;
                            final Base64Alphabets eventLogger = new Base64Alphabets();
                            final PlayerEventListener6 playerEventListener = new PlayerEventListener6(screen, eventLogger);
                            final Callback3 callbackHandler = new Callback3();
                            PlayerConfig playerConfig = new PlayerConfig(screen);
                            playerConfig.mode = 2;
                            screen.error3View.setVisibility(View.GONE);
                            screen.progressBar3.setVisibility(View.GONE);
                            screen.thirdPlayerFrame.setFocusable(true);
                            screen.thirdPlayerFrame.setFocusableInTouchMode(true);
                            screen.thirdPlayerView.setFocusable(true);
                            screen.thirdPlayerView.setFocusableInTouchMode(true);
                            screen.thirdPlayerView.requestFocus();

                            PlayerBuilder player = new PlayerBuilder(screen, playerConfig);
                            player.eventListenerSource = ButtonStyler.buildResponse(!player.built, 0, playerEventListener);
                            player.callbackSource = CodeModeTable.createRequest(!player.built, 1, callbackHandler);
                            Assertions.checkState(!player.built);
                            player.built = true;
                            screen.thirdChannel = new ScreenPlayer(player);
                            screen.thirdPlayerView.setPlayer(screen.thirdChannel);
                            // Slot three's follow-up carries index 2. Afterwards the open slots
                            // one, two and four are made focusable in touch mode again.
                            ViewUtils3.setFlagAndCreateHandler(screen.thirdChannel, true).postDelayed(new ChannelRetryTask(this, 2), screen.focusDelayMs);
                            if(screen.firstChannel != null){
                                // make player1 focusable
                                screen.firstPlayerFrame.setFocusable(true);
                                screen.firstPlayerFrame.setFocusableInTouchMode(true);
                                screen.firstPlayerView.setFocusable(true);
                                screen.firstPlayerView.setFocusableInTouchMode(true);
                            }
                            if(screen.secondChannel != null){
                                // make player2 focusable
                                screen.secondPlayerFrame.setFocusable(true);
                                screen.secondPlayerFrame.setFocusableInTouchMode(true);
                                screen.secondPlayerView.setFocusable(true);
                                screen.secondPlayerView.setFocusableInTouchMode(true);
                            }
                            if(screen.fourthChannel != null){
                                // make player4 focusable
                                screen.fourthPlayerFrame.setFocusable(true);
                                screen.fourthPlayerFrame.setFocusableInTouchMode(true);
                                screen.fourthPlayerView.setFocusable(true);
                                screen.fourthPlayerView.setFocusableInTouchMode(true);
                            }
                        }
                    }
                    if(CodeModeTable.isChannelResourceEqual(screen, R.string.change_channel_fourth, screen.currentChannelId)){
                        // Slot four stores menuFragment in fourthSlotController and rebuilds
                        // fourthChannel with the same steps as the other three slots.
                        screen.fourthSlotController = screen.menuFragment;
                        if (screen.fourthChannel != null) {
                            screen.fourthChannel.release();
                            screen.fourthChannel = null;
                            final Base64Alphabets eventLogger = new Base64Alphabets();
                            final PlayerEventListener6 playerEventListener = new PlayerEventListener6(screen, eventLogger);
                            final Callback3 callbackHandler = new Callback3();
                            PlayerConfig playerConfig = new PlayerConfig(screen);
                            playerConfig.mode = 2;
                            screen.error4View.setVisibility(View.GONE);
                            screen.progressBar4.setVisibility(View.GONE);
                            screen.fourthPlayerFrame.setFocusable(true);
                            screen.fourthPlayerFrame.setFocusableInTouchMode(true);
                            screen.fourthPlayerView.setFocusable(true);
                            screen.fourthPlayerView.setFocusableInTouchMode(true);
                            screen.fourthPlayerView.requestFocus();
                            PlayerBuilder player = new PlayerBuilder(screen, playerConfig);
                            player.eventListenerSource = ButtonStyler.buildResponse(!player.built, 0, playerEventListener);
                            player.callbackSource = CodeModeTable.createRequest(!player.built, 1, callbackHandler);
                            Assertions.checkState(!player.built);
                            player.built = true;
                            screen.fourthChannel = new ScreenPlayer(player);
                            screen.fourthPlayerView.setPlayer(screen.fourthChannel);
                            // Slot four's follow-up carries index 3. Afterwards the other open
                            // slots regain touch-mode focusability.
                            ViewUtils3.setFlagAndCreateHandler(screen.fourthChannel, true).postDelayed(new ChannelRetryTask(this, 3), screen.focusDelayMs);
                            if(screen.firstChannel != null){
                                // make player1 focusable
                                screen.firstPlayerFrame.setFocusable(true);
                                screen.firstPlayerFrame.setFocusableInTouchMode(true);
                                screen.firstPlayerView.setFocusable(true);
                                screen.firstPlayerView.setFocusableInTouchMode(true);
                            }
                            if(screen.secondChannel != null){
                                // make player2 focusable
                                screen.secondPlayerFrame.setFocusable(true);
                                screen.secondPlayerFrame.setFocusableInTouchMode(true);
                                screen.secondPlayerView.setFocusable(true);
                                screen.secondPlayerView.setFocusableInTouchMode(true);
                            }
                            if(screen.thirdChannel != null){
                                // make player3 focusable
                                screen.thirdPlayerFrame.setFocusable(true);
                                screen.thirdPlayerFrame.setFocusableInTouchMode(true);
                                screen.thirdPlayerView.setFocusable(true);
                                screen.thirdPlayerView.setFocusableInTouchMode(true);
                            }
                        }
                    }
                }
                // Case 0 returns without touching margins or next-focus links. A rebuilt slot
                // keeps the position and navigation it already had.
                return;
            case 1:
                // Case 1 opens slot one with the first margin set. It shows the frame and view,
                // hides progressBar1 and the panels, and takes the panels out of focus. It then
                // places frames according to which of slots two to four are open, and only then
                // builds the player.
                screen.currentProgram = screen.menuFragment;
                screen.firstPlayerFrame.setVisibility(View.VISIBLE);
                screen.firstPlayerFrame.setFocusable(true);
                screen.firstPlayerView.setVisibility(View.VISIBLE);
                screen.firstPlayerView.setFocusable(true);
                screen.firstPlayerView.requestFocus();
                screen.progressBar1.setVisibility(View.GONE);
                screen.bottomLayout.setVisibility(View.GONE);
                screen.chanListLayout.setVisibility(View.GONE);
                screen.leftPanel.setVisibility(View.GONE);
                // The bottom bar and channel list are made non-focusable as well as hidden. The
                // left panel is only hidden.
                screen.bottomLayout.setFocusable(false);
                screen.chanListLayout.setFocusable(false);
                screen.firstPlayerView.requestFocus();
                // The four layout tests below read only secondChannel, thirdChannel and
                // fourthChannel. Between them they match each of the eight open/closed
                // combinations exactly once: none open, only two, two plus three or four, or three
                // or four without two. Margins are dp values multiplied by displayMetrics.density
                // and truncated by the int cast. At density 2.0 the solo spot of 280 by 130
                // becomes 560 by 260 pixels; at density 1.5 a 3 dp margin is 4.5, cut to 4.
                if (screen.fourthChannel == null && screen.thirdChannel == null && screen.secondChannel == null) {
                    // only the 1st player
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (130 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (280 * screen.displayMetrics.density);
                    screen.firstPlayerFrame.setLayoutParams(mParams);
                }
                // Side by side, slot one sits at left 2 dp and slot two at 480 dp, both 130 dp
                // down. At density 2.0 slot two's left edge lands at 960 pixels.
                if (screen.fourthChannel == null && screen.thirdChannel == null && screen.secondChannel != null) {
                    // 1st & 2nd side by side
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (130 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
                    screen.firstPlayerFrame.setLayoutParams(mParams);
                    mParams = (RelativeLayout.LayoutParams) screen.secondPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (130 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (480 * screen.displayMetrics.density);
                    screen.secondPlayerFrame.setLayoutParams(mParams);
                }
                // When slot two and at least one lower slot are open, the top row moves up to 3
                // dp. In this branch the frames of slots three and four keep whatever margins they
                // already had.
                if((screen.thirdChannel != null || screen.fourthChannel != null) && screen.secondChannel != null){
                    // 1st & 2nd on top, bottom feeds below
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (3 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
                    screen.firstPlayerFrame.setLayoutParams(mParams);
                    mParams = (RelativeLayout.LayoutParams) screen.secondPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (3 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (480 * screen.displayMetrics.density);
                    screen.secondPlayerFrame.setLayoutParams(mParams);
                }
                // Without slot two, slot one goes to left 280 dp on the top row and the lower
                // slots are placed beneath it. A single lower slot goes to 280 by 270 dp; two
                // lower slots form a row at 362 dp, with left edges at 2 and 480 dp.
                if(((screen.thirdChannel != null || screen.fourthChannel != null) && screen.secondChannel == null)){
                    // 1st on top, no 2nd
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (3 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (280 * screen.displayMetrics.density);
                    screen.firstPlayerFrame.setLayoutParams(mParams);
                    if(screen.thirdChannel != null && screen.fourthChannel == null){
                        mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
                        mParams.topMargin = (int) (270 * screen.displayMetrics.density);
                        mParams.leftMargin = (int) (280 * screen.displayMetrics.density);
                        screen.thirdPlayerFrame.setLayoutParams(mParams);
                    }else if(screen.fourthChannel != null && screen.thirdChannel == null){
                        // only the 4th below
                        mParams = (RelativeLayout.LayoutParams) screen.fourthPlayerFrame.getLayoutParams();
                        mParams.topMargin = (int) (270 * screen.displayMetrics.density);
                        mParams.leftMargin = (int) (280 * screen.displayMetrics.density);
                        screen.fourthPlayerFrame.setLayoutParams(mParams);
                    }else{
                        // 3rd bottom left, 4th bottom right
                        mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
                        // This last case is reached only when both thirdChannel and fourthChannel
                        // are non-null. The enclosing test guarantees that at least one is open,
                        // and the two earlier tests take the single cases.
                        mParams.topMargin = (int) (362 * screen.displayMetrics.density);
                        mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
                        screen.thirdPlayerFrame.setLayoutParams(mParams);
                        mParams = (RelativeLayout.LayoutParams) screen.fourthPlayerFrame.getLayoutParams();
                        mParams.topMargin = (int) (362 * screen.displayMetrics.density);
                        mParams.leftMargin = (int) (480 * screen.displayMetrics.density);
                        screen.fourthPlayerFrame.setLayoutParams(mParams);
                    }
                }
                // Next-focus ids persist on a view after they are set. Any direction not assigned
                // in this run keeps the target left by an earlier run.
                if(screen.secondChannel != null){
                    // 2nd player present
                    screen.secondPlayerFrame.setFocusable(true);
                    screen.secondPlayerView.setFocusable(true);
                    screen.firstPlayerView.setNextFocusRightId(R.id.second_player);
                    screen.secondPlayerView.setNextFocusLeftId(R.id.first_player);
                }
                // With both lower slots open, down from slot one goes to slot three, and slots
                // three and four link left and right. No down link from slot two is set by this
                // case.
                if(screen.thirdChannel != null && screen.fourthChannel != null){
                    // 3rd & 4th present
                    screen.fourthPlayerFrame.setFocusable(true);
                    screen.fourthPlayerView.setFocusable(true);
                    screen.thirdPlayerFrame.setFocusable(true);
                    screen.thirdPlayerView.setFocusable(true);
                    screen.firstPlayerView.setNextFocusDownId(R.id.third_player);
                    screen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    screen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    screen.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                }
                // With only slot four below, down from slot one goes straight to it and up returns
                // to slot one. This replaces any earlier down link to slot three.
                if(screen.thirdChannel == null && screen.fourthChannel != null) {
                    // only 4th present
                    screen.fourthPlayerFrame.setFocusable(true);
                    screen.fourthPlayerView.setFocusable(true);
                    screen.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
                    screen.fourthPlayerView.setNextFocusUpId(R.id.first_player);
                }
                if(screen.fourthChannel == null && screen.thirdChannel != null) {
                    // only 3rd present
                    screen.thirdPlayerFrame.setFocusable(true);
                    screen.thirdPlayerView.setFocusable(true);
                    screen.firstPlayerView.setNextFocusDownId(R.id.third_player);
                    screen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                }
                // The player is built only after layout and focus are settled, using the same
                // steps as the rebuild in case 0. error1View is cleared first; progressBar1 was
                // already hidden above.
                final Base64Alphabets eventLogger = new Base64Alphabets();
                final PlayerEventListener6 playerEventListener = new PlayerEventListener6(screen, eventLogger);
                final Callback3 callbackHandler = new Callback3();
                PlayerConfig playerConfig = new PlayerConfig(screen);
                playerConfig.mode = 2;
                screen.error1View.setVisibility(View.GONE);
                PlayerBuilder player = new PlayerBuilder(screen, playerConfig);
                player.eventListenerSource = ButtonStyler.buildResponse(!player.built, 0, playerEventListener);
                player.callbackSource = CodeModeTable.createRequest(!player.built, 1, callbackHandler);
                Assertions.checkState(!player.built);
                player.built = true;
                screen.firstChannel = new ScreenPlayer(player);
                screen.firstPlayerView.setPlayer(screen.firstChannel);
                // The follow-up here is a DelayedAction2 with code 8 and this task. The other
                // opening paths use codes 9 to 15 in case order, so each opening path posts a
                // distinct code.
                ViewUtils3.setFlagAndCreateHandler(screen.firstChannel, true).postDelayed(new DelayedAction2(8, this), screen.focusDelayMs);
                return;
            case 2:
                // Case 2 opens slot two with the first margin set. Unlike case 1, it sets focus
                // links before placing frames. It places frames only when slot one is open.
                screen.activeFragment = screen.menuFragment;
                screen.secondPlayerFrame.setVisibility(View.VISIBLE);
                screen.secondPlayerFrame.setFocusable(true);
                screen.secondPlayerView.setVisibility(View.VISIBLE);
                screen.secondPlayerView.setFocusable(true);
                screen.progressBar2.setVisibility(View.GONE);
                screen.secondPlayerView.requestFocus();
                screen.bottomLayout.setVisibility(View.GONE);
                screen.chanListLayout.setVisibility(View.GONE);
                screen.leftPanel.setVisibility(View.GONE);
                screen.bottomLayout.setFocusable(false);
                screen.chanListLayout.setFocusable(false);
                // Slots one and two are linked left and right only when firstChannel is non-null.
                // Otherwise left from slot two keeps whatever target it had.
                if(screen.firstChannel != null){
                    // 1st player available
                    screen.firstPlayerFrame.setFocusable(true);
                    screen.firstPlayerView.setFocusable(true);
                    screen.secondPlayerView.setNextFocusLeftId(R.id.first_player);
                    screen.firstPlayerView.setNextFocusRightId(R.id.second_player);
                }
                // Down from slot two goes to slot three when both lower slots exist. When only one
                // lower slot exists, the next two tests send down to that slot. When neither
                // exists, no down link is set.
                if(screen.thirdChannel != null && screen.fourthChannel != null){
                    // 3rd & 4th present
                    screen.thirdPlayerFrame.setFocusable(true);
                    screen.thirdPlayerView.setFocusable(true);
                    screen.fourthPlayerFrame.setFocusable(true);
                    screen.fourthPlayerView.setFocusable(true);
                    screen.secondPlayerView.setNextFocusDownId(R.id.third_player);
                    screen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    screen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    screen.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                }
                if(screen.thirdChannel != null && screen.fourthChannel == null) {
                    // only 3rd present
                    screen.thirdPlayerFrame.setFocusable(true);
                    screen.thirdPlayerView.setFocusable(true);
                    screen.secondPlayerView.setNextFocusDownId(R.id.third_player);
                    screen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                }
                if(screen.thirdChannel == null && screen.fourthChannel != null) {
                    // only 4th present
                    screen.fourthPlayerFrame.setFocusable(true);
                    screen.fourthPlayerView.setFocusable(true);
                    screen.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
                    screen.fourthPlayerView.setNextFocusUpId(R.id.second_player);
                }
                screen.secondPlayerView.requestFocus();
                // player2 holds firstChannel, not secondChannel. Every layout test below depends
                // on whether slot one is open; with slot one closed, no frame is moved, not even
                // slot two's own.
                final ScreenPlayer player2 = screen.firstChannel;
                // With only slots one and two open, the pair sits side by side at 130 dp, the same
                // positions case 1 uses. At density 1.5 slot two lands at 720 by 195 pixels.
                if (player2 != null && screen.thirdChannel == null && screen.fourthChannel == null ) {
                    // 1st, 2nd top layout
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (130 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
                    screen.firstPlayerFrame.setLayoutParams(mParams);
                    mParams = (RelativeLayout.LayoutParams) screen.secondPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (130 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (480 * screen.displayMetrics.density);
                    screen.secondPlayerFrame.setLayoutParams(mParams);
                }
                // With slot one and at least one lower slot open, the top row moves to 3 dp and a
                // single lower slot goes to 280 by 270 dp. If both lower slots are open, neither
                // inner test matches, and their frames stay where they were.
                if((screen.thirdChannel != null || screen.fourthChannel != null) && player2 != null){
                    // 1st & 2nd top half feeds
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (3 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
                    screen.firstPlayerFrame.setLayoutParams(mParams);
                    mParams = (RelativeLayout.LayoutParams) screen.secondPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (3 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (480 * screen.displayMetrics.density);
                    screen.secondPlayerFrame.setLayoutParams(mParams);
                    if(screen.thirdChannel != null && screen.fourthChannel == null){
                        mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
                        mParams.topMargin = (int) (270 * screen.displayMetrics.density);
                        mParams.leftMargin = (int) (280 * screen.displayMetrics.density);
                        screen.thirdPlayerFrame.setLayoutParams(mParams);
                    }
                    if(screen.fourthChannel != null && screen.thirdChannel == null){
                        mParams = (RelativeLayout.LayoutParams) screen.fourthPlayerFrame.getLayoutParams();
                        mParams.topMargin = (int) (270 * screen.displayMetrics.density);
                        mParams.leftMargin = (int) (280 * screen.displayMetrics.density);
                        screen.fourthPlayerFrame.setLayoutParams(mParams);
                    }
                }
                screen.secondPlayerView.requestFocus();
                // Slot two's player gets its own logger, listener, callback and config. It is
                // stored in secondChannel, which marks slot two open for later runs, and
                // error2View is cleared before the build.
                final Base64Alphabets eventLogger2 = new Base64Alphabets();
                final PlayerEventListener6 player2EventListener = new PlayerEventListener6(screen, eventLogger2);
                final Callback3 callbackHandler2 = new Callback3();
                PlayerConfig playerConfig2 = new PlayerConfig(screen);
                playerConfig2.mode = 2;
                screen.error2View.setVisibility(View.GONE);
                PlayerBuilder player2Builder = new PlayerBuilder(screen, playerConfig2);
                player2Builder.eventListenerSource = ButtonStyler.buildResponse(!player2Builder.built, 0, player2EventListener);
                player2Builder.callbackSource = CodeModeTable.createRequest(!player2Builder.built, 1, callbackHandler2);
                Assertions.checkState(!player2Builder.built);
                player2Builder.built = true;
                screen.secondChannel = new ScreenPlayer(player2Builder);
                screen.secondPlayerView.setPlayer(screen.secondChannel);
                // Code 9 marks this path's follow-up, which is posted after screen.focusDelayMs on
                // the handler obtained for secondChannel.
                ViewUtils3.setFlagAndCreateHandler(screen.secondChannel, true).postDelayed(new DelayedAction2(9, this), screen.focusDelayMs);
                return;
            case 3:
                // Case 3 opens slot three with the first margin set. It starts by making all eight
                // frames and views focusable, whether or not their slots have players. What
                // differs between the cases below is therefore only the next-focus links.
                screen.playerFragmentTwo = screen.menuFragment;
                screen.bottomLayout.setVisibility(View.GONE);
                screen.chanListLayout.setVisibility(View.GONE);
                screen.leftPanel.setVisibility(View.GONE);
                screen.progressBar3.setVisibility(View.GONE);
                screen.bottomLayout.setFocusable(false);
                screen.chanListLayout.setFocusable(false);
                screen.thirdPlayerFrame.setVisibility(View.VISIBLE);
                screen.thirdPlayerView.setVisibility(View.VISIBLE);
                screen.secondPlayerFrame.setFocusable(true);
                screen.secondPlayerView.setFocusable(true);
                screen.firstPlayerFrame.setFocusable(true);
                screen.firstPlayerView.setFocusable(true);
                screen.thirdPlayerFrame.setFocusable(true);
                screen.thirdPlayerView.setFocusable(true);
                screen.fourthPlayerFrame.setFocusable(true);
                screen.fourthPlayerView.setFocusable(true);
                // With both top slots open, up from slot three goes to slot one, and down from
                // both top slots goes to slot three. Slots three and four are linked left and
                // right here even when fourthChannel is null.
                if(screen.firstChannel != null && screen.secondChannel != null){
                    //1st & 2nd available
                    screen.secondPlayerFrame.setFocusable(true);
                    screen.secondPlayerView.setFocusable(true);
                    screen.firstPlayerFrame.setFocusable(true);
                    screen.firstPlayerView.setFocusable(true);
                    screen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    screen.firstPlayerView.setNextFocusDownId(R.id.third_player);
                    screen.secondPlayerView.setNextFocusDownId(R.id.third_player);
                    screen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    screen.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                }
                // When only slot one or only slot two is open, up from slot three and down from
                // that top slot form a vertical pair.
                if(screen.firstChannel != null && screen.secondChannel == null){
                    screen.firstPlayerFrame.setFocusable(true);
                    screen.firstPlayerView.setFocusable(true);
                    screen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    screen.firstPlayerView.setNextFocusDownId(R.id.third_player);
                }
                if(screen.firstChannel == null && screen.secondChannel != null){
                    screen.secondPlayerFrame.setFocusable(true);
                    screen.secondPlayerView.setFocusable(true);
                    screen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    screen.secondPlayerView.setNextFocusDownId(R.id.third_player);
                }
                // Slots three and four are linked left and right whenever slot four is open,
                // whatever the state of the top row.
                if(screen.fourthChannel != null){
                    screen.fourthPlayerFrame.setFocusable(true);
                    screen.fourthPlayerView.setFocusable(true);
                    screen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    screen.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                }
                if(screen.firstChannel == null && screen.secondChannel != null){
                    screen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    screen.secondPlayerView.setNextFocusDownId(R.id.third_player);
                }
                screen.thirdPlayerView.requestFocus();
                // player3 holds firstChannel. Slot one goes to the top left and slot two to the
                // top right at 480 dp whenever each is open. Slot three's spot then depends on
                // which top slots are open and on whether slot four is open.
                final ScreenPlayer player3 = screen.firstChannel;
                if (player3 != null) {
                    // 1st player at top left
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (3 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
                    screen.firstPlayerFrame.setLayoutParams(mParams);
                }
                if(screen.secondChannel != null){
                    // 2nd
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.secondPlayerFrame.getLayoutParams();
                    mParams.leftMargin = (int) (480 * screen.displayMetrics.density);
                    mParams.topMargin = (int) (3 * screen.displayMetrics.density);
                    screen.secondPlayerFrame.setLayoutParams(mParams);
                }
                // With both top slots open and no slot four, slot three sits between them at 260
                // by 270 dp, which is 520 by 540 pixels at density 2.0. Its left and right lead to
                // slots one and two. The tests after this one do not match in this state, so only
                // this block places slot three.
                if(player3 != null && screen.secondChannel != null  && screen.fourthChannel == null){
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (270 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (260 * screen.displayMetrics.density);
                    screen.thirdPlayerFrame.setLayoutParams(mParams);
                    screen.thirdPlayerView.setNextFocusLeftId(R.id.first_player);
                    screen.thirdPlayerView.setNextFocusRightId(R.id.second_player);
                    screen.thirdPlayerView.requestFocus();
                }
                // With both top slots and slot four open, slots three and four form a bottom row
                // at 270 dp, with left edges at 2 and 480 dp. The alternative matches exactly one
                // open top slot and puts slot three at 280 by 270 dp. With no top slot open, slot
                // three's frame is not moved.
                if(player3 != null && screen.secondChannel != null  && screen.fourthChannel != null){
                    // show & change position to bottom left
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (270 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
                    screen.thirdPlayerFrame.setLayoutParams(mParams);
                    screen.thirdPlayerView.requestFocus();
                    mParams = (RelativeLayout.LayoutParams) screen.fourthPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (270 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (480 * screen.displayMetrics.density);
                    screen.fourthPlayerFrame.setLayoutParams(mParams);
                }else if((player3 != null && screen.secondChannel == null) || (screen.secondChannel != null && player3 == null)){
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
                    mParams.topMargin = (int) (270 * screen.displayMetrics.density);
                    mParams.leftMargin = (int) (280 * screen.displayMetrics.density);
                    screen.thirdPlayerFrame.setLayoutParams(mParams);
                    screen.thirdPlayerView.requestFocus();
                }
                final Base64Alphabets eventLogger3 = new Base64Alphabets();
                final PlayerEventListener6 player3EventListener = new PlayerEventListener6(screen, eventLogger3);
                final Callback3 callbackHandler3 = new Callback3();
                PlayerConfig playerConfig3 = new PlayerConfig(screen);
                playerConfig3.mode = 2;
                screen.error3View.setVisibility(View.GONE);
                PlayerBuilder player3Builder = new PlayerBuilder(screen, playerConfig3);
                player3Builder.eventListenerSource = ButtonStyler.buildResponse(!player3Builder.built, 0, player3EventListener);
                player3Builder.callbackSource = CodeModeTable.createRequest(!player3Builder.built, 1, callbackHandler3);
                Assertions.checkState(!player3Builder.built);
                player3Builder.built = true;
                screen.thirdChannel = new ScreenPlayer(player3Builder);
                screen.thirdPlayerView.setPlayer(screen.thirdChannel);
                // Code 10 marks the follow-up for slot three with the first margin set.
                ViewUtils3.setFlagAndCreateHandler(screen.thirdChannel, true).postDelayed(new DelayedAction2(10, this), screen.focusDelayMs);
                return;
            case 4:
                // Index 4 opens the fourth slot with the first margin set. Indexes 5 to 7 reopen
                // slots one to three with the second set.
                layoutFourthSlotPlayerA();
                return;
            case 5:
                layoutFirstSlotPlayerB();
                return;
            case 6:
                layoutSecondSlotPlayerB();
                return;
            case 7:
                layoutThirdSlotPlayerB();
                return;
            default:
                // The default covers 8 and every value not listed, negative ones included. It
                // opens slot four with the second margin set.
                layoutFourthSlotPlayerB();
                return;
        }
    }
    /**
     * Opens slot four with the first margin set. Every frame and view is made focusable and focus
     * goes to slot four. Its up and left links default to slots two and three before the layout
     * tests run, and up switches to slot one when slot two is closed and slot one is open.
     */
    private void layoutFourthSlotPlayerA() {
        screen.fourthSlotController = screen.menuFragment;
        screen.bottomLayout.setVisibility(View.GONE);
        screen.chanListLayout.setVisibility(View.GONE);
        screen.leftPanel.setVisibility(View.GONE);
        screen.bottomLayout.setFocusable(false);
        screen.chanListLayout.setFocusable(false);
        screen.progressBar4.setVisibility(View.GONE);
        screen.fourthPlayerFrame.setVisibility(View.VISIBLE);
        screen.fourthPlayerView.setVisibility(View.VISIBLE);
        screen.secondPlayerFrame.setFocusable(true);
        screen.secondPlayerView.setFocusable(true);
        screen.firstPlayerFrame.setFocusable(true);
        screen.firstPlayerView.setFocusable(true);
        screen.thirdPlayerFrame.setFocusable(true);
        screen.thirdPlayerView.setFocusable(true);
        screen.fourthPlayerFrame.setFocusable(true);
        screen.fourthPlayerView.setFocusable(true);
        screen.fourthPlayerView.requestFocus();
        screen.fourthPlayerView.setNextFocusUpId(R.id.second_player);
        screen.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        if(screen.secondChannel == null && screen.firstChannel != null){
            // only 1st player open need to set key navigation
            screen.fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // player4 holds firstChannel. Only slot one's top margin is set to 3 dp; its left margin
        // is left as it was, so its horizontal position comes from whichever earlier layout set
        // it.
        final ScreenPlayer player4 = screen.firstChannel;
        if (player4 != null) {
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (3 * screen.displayMetrics.density);
            screen.firstPlayerFrame.setLayoutParams(mParams);
        }
        if(screen.secondChannel != null){
            // 2nd player
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.secondPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (3 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (480 * screen.displayMetrics.density);
            screen.secondPlayerFrame.setLayoutParams(mParams);
        }
        // With both top slots open, the slots form a two-by-two grid whose bottom row is at 270
        // dp. At density 2.0 slot four lands at 960 by 540 pixels and slot three at 4 by 540. The
        // third frame is positioned whether or not thirdChannel is set, and all eight grid links
        // are set, overriding the defaults above.
        if(player4 != null && screen.secondChannel != null){
            // 1st & 2nd opened: 4th goes bottom right, 3rd bottom left
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.fourthPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (270 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (480 * screen.displayMetrics.density);
            screen.fourthPlayerFrame.setLayoutParams(mParams);
            screen.fourthPlayerView.requestFocus();
            mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (270 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
            screen.thirdPlayerFrame.setLayoutParams(mParams);
            // set keys navigation for players
            screen.firstPlayerView.setNextFocusRightId(R.id.second_player);
            screen.secondPlayerView.setNextFocusLeftId(R.id.first_player);
            screen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            screen.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            screen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            screen.fourthPlayerView.setNextFocusUpId(R.id.second_player);
            screen.firstPlayerView.setNextFocusDownId(R.id.third_player);
            screen.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        } else if ((player4 != null && screen.secondChannel == null) || (screen.secondChannel != null && player4 == null)) {
            // exactly one of the 1st and 2nd players is available
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.fourthPlayerFrame.getLayoutParams();
            // With exactly one top slot open, the bottom row sits at 362 dp instead of the 270 dp
            // used when both are open. With neither top slot open, no frame is moved.
            mParams.topMargin = (int) (362 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (480 * screen.displayMetrics.density);
            screen.fourthPlayerFrame.setLayoutParams(mParams);
            screen.fourthPlayerView.requestFocus();
            mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (362 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
            screen.thirdPlayerFrame.setLayoutParams(mParams);
        }
        final Base64Alphabets eventLogger4 = new Base64Alphabets();
        final PlayerEventListener6 player4EventListener = new PlayerEventListener6(screen, eventLogger4);
        final Callback3 callbackHandler4 = new Callback3();
        PlayerConfig playerConfig4 = new PlayerConfig(screen);
        playerConfig4.mode = 2;
        screen.error4View.setVisibility(View.GONE);
        PlayerBuilder player4Builder = new PlayerBuilder(screen, playerConfig4);
        player4Builder.eventListenerSource = ButtonStyler.buildResponse(!player4Builder.built, 0, player4EventListener);
        player4Builder.callbackSource = CodeModeTable.createRequest(!player4Builder.built, 1, callbackHandler4);
        Assertions.checkState(!player4Builder.built);
        player4Builder.built = true;
        screen.fourthChannel = new ScreenPlayer(player4Builder);
        screen.fourthPlayerView.setPlayer(screen.fourthChannel);
        // Code 11 marks the follow-up for slot four with the first margin set.
        ViewUtils3.setFlagAndCreateHandler(screen.fourthChannel, true).postDelayed(new DelayedAction2(11, this), screen.focusDelayMs);
    }
    /**
     * Uses the same steps and tests as case 1, but with the second margin set. Slot one alone sits
     * at 330 by 180 dp, and the top pair sits at 2 and 640 dp. A lone top slot one goes to 300 dp,
     * and every lower slot placed here goes to 362 dp.
     */
    private void layoutFirstSlotPlayerB() {
        screen.currentProgram = screen.menuFragment;
        screen.firstPlayerFrame.setVisibility(View.VISIBLE);
        screen.firstPlayerFrame.setFocusable(true);
        screen.firstPlayerView.setVisibility(View.VISIBLE);
        screen.firstPlayerView.setFocusable(true);
        screen.firstPlayerView.requestFocus();
        screen.progressBar1.setVisibility(View.GONE);
        screen.bottomLayout.setVisibility(View.GONE);
        screen.chanListLayout.setVisibility(View.GONE);
        screen.leftPanel.setVisibility(View.GONE);
        screen.bottomLayout.setFocusable(false);
        screen.chanListLayout.setFocusable(false);
        screen.firstPlayerView.requestFocus();
        if (screen.fourthChannel == null && screen.thirdChannel == null && screen.secondChannel == null) {
            // only the 1st player
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
            // At density 2.0 a lone slot one lands at 660 by 360 pixels. At density 1.0 the dp
            // values are used as pixels unchanged.
            mParams.topMargin = (int) (180 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (330 * screen.displayMetrics.density);
            screen.firstPlayerFrame.setLayoutParams(mParams);
        }
        if (screen.fourthChannel == null && screen.thirdChannel == null && screen.secondChannel != null) {
            // 1st & 2nd side by side
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (180 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
            screen.firstPlayerFrame.setLayoutParams(mParams);
            mParams = (RelativeLayout.LayoutParams) screen.secondPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (180 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (640 * screen.displayMetrics.density);
            screen.secondPlayerFrame.setLayoutParams(mParams);
        }
        if((screen.thirdChannel != null || screen.fourthChannel != null) && screen.secondChannel != null){
            // 1st & 2nd on top, bottom feeds below
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (3 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
            screen.firstPlayerFrame.setLayoutParams(mParams);
            mParams = (RelativeLayout.LayoutParams) screen.secondPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (3 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (640 * screen.displayMetrics.density);
            screen.secondPlayerFrame.setLayoutParams(mParams);
        }
        if(((screen.thirdChannel != null || screen.fourthChannel != null) && screen.secondChannel == null)){
            // 1st on top, no 2nd
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (3 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (300 * screen.displayMetrics.density);
            screen.firstPlayerFrame.setLayoutParams(mParams);
            // A single lower slot goes to 300 by 362 dp, under slot one's 300 dp left edge. Case 1
            // uses 280 by 270 dp for the same arrangement.
            if(screen.thirdChannel != null && screen.fourthChannel == null){
                mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
                mParams.topMargin = (int) (362 * screen.displayMetrics.density);
                mParams.leftMargin = (int) (300 * screen.displayMetrics.density);
                screen.thirdPlayerFrame.setLayoutParams(mParams);
            }else if(screen.fourthChannel != null && screen.thirdChannel == null){
                // only the 4th below
                mParams = (RelativeLayout.LayoutParams) screen.fourthPlayerFrame.getLayoutParams();
                mParams.topMargin = (int) (362 * screen.displayMetrics.density);
                mParams.leftMargin = (int) (300 * screen.displayMetrics.density);
                screen.fourthPlayerFrame.setLayoutParams(mParams);
            }else{
                // 3rd bottom left, 4th bottom right
                mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
                mParams.topMargin = (int) (362 * screen.displayMetrics.density);
                mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
                screen.thirdPlayerFrame.setLayoutParams(mParams);
                mParams = (RelativeLayout.LayoutParams) screen.fourthPlayerFrame.getLayoutParams();
                mParams.topMargin = (int) (362 * screen.displayMetrics.density);
                mParams.leftMargin = (int) (640 * screen.displayMetrics.density);
                screen.fourthPlayerFrame.setLayoutParams(mParams);
            }
        }
        // These focus links are identical to case 1; only the margins differ between the two sets.
        if(screen.secondChannel != null){
            // 2nd player present
            screen.secondPlayerFrame.setFocusable(true);
            screen.secondPlayerView.setFocusable(true);
            screen.firstPlayerView.setNextFocusRightId(R.id.second_player);
            screen.secondPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        if(screen.thirdChannel != null && screen.fourthChannel != null){
            // 3rd & 4th present
            screen.fourthPlayerFrame.setFocusable(true);
            screen.fourthPlayerView.setFocusable(true);
            screen.thirdPlayerFrame.setFocusable(true);
            screen.thirdPlayerView.setFocusable(true);
            screen.firstPlayerView.setNextFocusDownId(R.id.third_player);
            screen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            screen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            screen.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        if(screen.thirdChannel == null && screen.fourthChannel != null) {
            // only 4th present
            screen.fourthPlayerFrame.setFocusable(true);
            screen.fourthPlayerView.setFocusable(true);
            screen.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            screen.fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        if(screen.fourthChannel == null && screen.thirdChannel != null) {
            // only 3rd present
            screen.thirdPlayerFrame.setFocusable(true);
            screen.thirdPlayerView.setFocusable(true);
            screen.firstPlayerView.setNextFocusDownId(R.id.third_player);
            screen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        final Base64Alphabets eventLogger = new Base64Alphabets();
        final PlayerEventListener6 playerEventListener = new PlayerEventListener6(screen, eventLogger);
        final Callback3 callbackHandler = new Callback3();
        PlayerConfig playerConfig = new PlayerConfig(screen);
        playerConfig.mode = 2;
        // Slot one's player is built as in case 1. Assigning it to firstChannel marks the slot
        // open for the layout tests of later runs.
        screen.error1View.setVisibility(View.GONE);
        PlayerBuilder player = new PlayerBuilder(screen, playerConfig);
        player.eventListenerSource = ButtonStyler.buildResponse(!player.built, 0, playerEventListener);
        player.callbackSource = CodeModeTable.createRequest(!player.built, 1, callbackHandler);
        Assertions.checkState(!player.built);
        player.built = true;
        screen.firstChannel = new ScreenPlayer(player);
        screen.firstPlayerView.setPlayer(screen.firstChannel);
        // Code 12 marks the follow-up for slot one with the second margin set.
        ViewUtils3.setFlagAndCreateHandler(screen.firstChannel, true).postDelayed(new DelayedAction2(12, this), screen.focusDelayMs);
    }
    /**
     * Opens slot two with the second margin set, mirroring case 2. The pair sits at 180 dp, the
     * right column at 640 dp, and a single lower slot at 300 by 362 dp.
     */
    private void layoutSecondSlotPlayerB() {
        screen.activeFragment = screen.menuFragment;
        screen.secondPlayerFrame.setVisibility(View.VISIBLE);
        screen.secondPlayerFrame.setFocusable(true);
        screen.secondPlayerView.setVisibility(View.VISIBLE);
        screen.secondPlayerView.setFocusable(true);
        screen.progressBar2.setVisibility(View.GONE);
        screen.secondPlayerView.requestFocus();
        screen.bottomLayout.setVisibility(View.GONE);
        screen.chanListLayout.setVisibility(View.GONE);
        screen.leftPanel.setVisibility(View.GONE);
        screen.bottomLayout.setFocusable(false);
        screen.chanListLayout.setFocusable(false);
        if(screen.firstChannel != null){
            // 1st player available
            screen.firstPlayerFrame.setFocusable(true);
            screen.firstPlayerView.setFocusable(true);
            screen.secondPlayerView.setNextFocusLeftId(R.id.first_player);
            screen.firstPlayerView.setNextFocusRightId(R.id.second_player);
        }
        if(screen.thirdChannel != null && screen.fourthChannel != null){
            // 3rd & 4th present
            screen.thirdPlayerFrame.setFocusable(true);
            screen.thirdPlayerView.setFocusable(true);
            screen.fourthPlayerFrame.setFocusable(true);
            screen.fourthPlayerView.setFocusable(true);
            screen.secondPlayerView.setNextFocusDownId(R.id.third_player);
            screen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            screen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            screen.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        if(screen.thirdChannel != null && screen.fourthChannel == null) {
            Toast.makeText(screen, "3 not null 4 null", Toast.LENGTH_LONG).show();
            // only 3rd present
            screen.thirdPlayerFrame.setFocusable(true);
            screen.thirdPlayerView.setFocusable(true);
            screen.secondPlayerView.setNextFocusDownId(R.id.third_player);
            screen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        if(screen.thirdChannel == null && screen.fourthChannel != null) {
            // only 4th present
            screen.fourthPlayerFrame.setFocusable(true);
            screen.fourthPlayerView.setFocusable(true);
            screen.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            screen.fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }
        screen.secondPlayerView.requestFocus();
        // player2 holds firstChannel. As in case 2, no frame moves when slot one is closed, and
        // when both lower slots are open their frames keep their margins.
        final ScreenPlayer player2 = screen.firstChannel;
        if (player2 != null && screen.thirdChannel == null && screen.fourthChannel == null ) {
            // 1st, 2nd top layout
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (180 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
            screen.firstPlayerFrame.setLayoutParams(mParams);
            mParams = (RelativeLayout.LayoutParams) screen.secondPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (180 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (640 * screen.displayMetrics.density);
            screen.secondPlayerFrame.setLayoutParams(mParams);
        }
        if((screen.thirdChannel != null || screen.fourthChannel != null) && player2 != null){
            // 1st & 2nd top half feeds
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (3 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
            screen.firstPlayerFrame.setLayoutParams(mParams);
            mParams = (RelativeLayout.LayoutParams) screen.secondPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (3 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (640 * screen.displayMetrics.density);
            screen.secondPlayerFrame.setLayoutParams(mParams);
            if(screen.thirdChannel != null && screen.fourthChannel == null){
                mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
                // At density 2.0 this lone slot three lands at 600 by 724 pixels.
                mParams.topMargin = (int) (362 * screen.displayMetrics.density);
                mParams.leftMargin = (int) (300 * screen.displayMetrics.density);
                screen.thirdPlayerFrame.setLayoutParams(mParams);
            }
            if(screen.fourthChannel != null && screen.thirdChannel == null){
                mParams = (RelativeLayout.LayoutParams) screen.fourthPlayerFrame.getLayoutParams();
                mParams.topMargin = (int) (362 * screen.displayMetrics.density);
                mParams.leftMargin = (int) (300 * screen.displayMetrics.density);
                screen.fourthPlayerFrame.setLayoutParams(mParams);
            }
        }
        screen.secondPlayerView.requestFocus();
        final Base64Alphabets eventLogger2 = new Base64Alphabets();
        final PlayerEventListener6 player2EventListener = new PlayerEventListener6(screen, eventLogger2);
        final Callback3 callbackHandler2 = new Callback3();
        PlayerConfig playerConfig2 = new PlayerConfig(screen);
        playerConfig2.mode = 2;
        screen.error2View.setVisibility(View.GONE);
        PlayerBuilder player2Builder = new PlayerBuilder(screen, playerConfig2);
        player2Builder.eventListenerSource = ButtonStyler.buildResponse(!player2Builder.built, 0, player2EventListener);
        player2Builder.callbackSource = CodeModeTable.createRequest(!player2Builder.built, 1, callbackHandler2);
        Assertions.checkState(!player2Builder.built);
        player2Builder.built = true;
        screen.secondChannel = new ScreenPlayer(player2Builder);
        screen.secondPlayerView.setPlayer(screen.secondChannel);
        // Code 13 marks the follow-up for slot two with the second margin set.
        ViewUtils3.setFlagAndCreateHandler(screen.secondChannel, true).postDelayed(new DelayedAction2(13, this), screen.focusDelayMs);
    }
    /**
     * Opens slot three with the second margin set, mirroring case 3. The right column is at 640
     * dp, and whenever slot three is placed its top is at 362 dp rather than 270.
     */
    private void layoutThirdSlotPlayerB() {
        screen.playerFragmentTwo = screen.menuFragment;
        screen.bottomLayout.setVisibility(View.GONE);
        screen.chanListLayout.setVisibility(View.GONE);
        screen.leftPanel.setVisibility(View.GONE);
        screen.progressBar3.setVisibility(View.GONE);
        screen.bottomLayout.setFocusable(false);
        screen.chanListLayout.setFocusable(false);
        screen.thirdPlayerFrame.setVisibility(View.VISIBLE);
        screen.thirdPlayerView.setVisibility(View.VISIBLE);
        screen.secondPlayerFrame.setFocusable(true);
        screen.secondPlayerView.setFocusable(true);
        screen.firstPlayerFrame.setFocusable(true);
        screen.firstPlayerView.setFocusable(true);
        screen.thirdPlayerFrame.setFocusable(true);
        screen.thirdPlayerView.setFocusable(true);
        screen.fourthPlayerFrame.setFocusable(true);
        screen.fourthPlayerView.setFocusable(true);
        if(screen.firstChannel != null && screen.secondChannel != null){
            //1st & 2nd available
            screen.secondPlayerFrame.setFocusable(true);
            screen.secondPlayerView.setFocusable(true);
            screen.firstPlayerFrame.setFocusable(true);
            screen.firstPlayerView.setFocusable(true);
            screen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            screen.firstPlayerView.setNextFocusDownId(R.id.third_player);
            screen.secondPlayerView.setNextFocusDownId(R.id.third_player);
            screen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            screen.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        if(screen.firstChannel != null && screen.secondChannel == null){
            screen.firstPlayerFrame.setFocusable(true);
            screen.firstPlayerView.setFocusable(true);
            screen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            screen.firstPlayerView.setNextFocusDownId(R.id.third_player);
        }
        if(screen.firstChannel == null && screen.secondChannel != null){
            screen.secondPlayerFrame.setFocusable(true);
            screen.secondPlayerView.setFocusable(true);
            screen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            screen.secondPlayerView.setNextFocusDownId(R.id.third_player);
        }
        if(screen.fourthChannel != null){
            screen.fourthPlayerFrame.setFocusable(true);
            screen.fourthPlayerView.setFocusable(true);
            screen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            screen.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        if(screen.firstChannel == null && screen.secondChannel != null){
            screen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            screen.secondPlayerView.setNextFocusDownId(R.id.third_player);
        }
        screen.thirdPlayerView.requestFocus();
        final ScreenPlayer player3 = screen.firstChannel;
        if (player3 != null) {
            // 1st player at top left
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (3 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
            screen.firstPlayerFrame.setLayoutParams(mParams);
        }
        if(screen.secondChannel != null){
            // 2nd
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.secondPlayerFrame.getLayoutParams();
            mParams.leftMargin = (int) (640 * screen.displayMetrics.density);
            mParams.topMargin = (int) (3 * screen.displayMetrics.density);
            screen.secondPlayerFrame.setLayoutParams(mParams);
        }
        // With both top slots open and no slot four, slot three goes to 300 by 362 dp, which is
        // 450 by 543 pixels at density 1.5. Its left and right lead to slots one and two.
        if(player3 != null && screen.secondChannel != null  && screen.fourthChannel == null){
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (362 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (300 * screen.displayMetrics.density);
            screen.thirdPlayerFrame.setLayoutParams(mParams);
            screen.thirdPlayerView.setNextFocusLeftId(R.id.first_player);
            screen.thirdPlayerView.setNextFocusRightId(R.id.second_player);
            screen.thirdPlayerView.requestFocus();
        }
        // With slot four also open, slots three and four share the 362 dp row at 2 and 640 dp. The
        // alternative places slot three at 300 dp when exactly one top slot is open.
        if(player3 != null && screen.secondChannel != null  && screen.fourthChannel != null){
            // show & change position to bottom left
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (362 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
            screen.thirdPlayerFrame.setLayoutParams(mParams);
            screen.thirdPlayerView.requestFocus();
            mParams = (RelativeLayout.LayoutParams) screen.fourthPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (362 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (640 * screen.displayMetrics.density);
            screen.fourthPlayerFrame.setLayoutParams(mParams);
        }else if((player3 != null && screen.secondChannel == null) || (screen.secondChannel != null && player3 == null)){
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (362 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (300 * screen.displayMetrics.density);
            screen.thirdPlayerFrame.setLayoutParams(mParams);
            screen.thirdPlayerView.requestFocus();
        }
        final Base64Alphabets eventLogger3 = new Base64Alphabets();
        final PlayerEventListener6 player3EventListener = new PlayerEventListener6(screen, eventLogger3);
        final Callback3 callbackHandler3 = new Callback3();
        PlayerConfig playerConfig3 = new PlayerConfig(screen);
        playerConfig3.mode = 2;
        screen.error3View.setVisibility(View.GONE);
        PlayerBuilder player3Builder = new PlayerBuilder(screen, playerConfig3);
        player3Builder.eventListenerSource = ButtonStyler.buildResponse(!player3Builder.built, 0, player3EventListener);
        player3Builder.callbackSource = CodeModeTable.createRequest(!player3Builder.built, 1, callbackHandler3);
        Assertions.checkState(!player3Builder.built);
        player3Builder.built = true;
        screen.thirdChannel = new ScreenPlayer(player3Builder);
        screen.thirdPlayerView.setPlayer(screen.thirdChannel);
        // Code 14 marks the follow-up for slot three with the second margin set.
        ViewUtils3.setFlagAndCreateHandler(screen.thirdChannel, true).postDelayed(new DelayedAction2(14, this), screen.focusDelayMs);
    }
    /**
     * Opens slot four with the second margin set, mirroring layoutFourthSlotPlayerA. The
     * difference is that the bottom row is at 362 dp whether one or both top slots are open, with
     * the right column at 640 dp.
     */
    private void layoutFourthSlotPlayerB() {
        screen.fourthSlotController = screen.menuFragment;
        screen.bottomLayout.setVisibility(View.GONE);
        screen.chanListLayout.setVisibility(View.GONE);
        screen.leftPanel.setVisibility(View.GONE);
        screen.bottomLayout.setFocusable(false);
        screen.chanListLayout.setFocusable(false);
        screen.progressBar4.setVisibility(View.GONE);
        screen.fourthPlayerFrame.setVisibility(View.VISIBLE);
        screen.fourthPlayerView.setVisibility(View.VISIBLE);
        screen.secondPlayerFrame.setFocusable(true);
        screen.secondPlayerView.setFocusable(true);
        screen.firstPlayerFrame.setFocusable(true);
        screen.firstPlayerView.setFocusable(true);
        screen.thirdPlayerFrame.setFocusable(true);
        screen.thirdPlayerView.setFocusable(true);
        screen.fourthPlayerFrame.setFocusable(true);
        screen.fourthPlayerView.setFocusable(true);
        screen.fourthPlayerView.requestFocus();
        // As in the first-set version, up and left default to slots two and three. Up switches to
        // slot one only when slot two is closed and slot one is open.
        screen.fourthPlayerView.setNextFocusUpId(R.id.second_player);
        screen.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        if(screen.secondChannel == null && screen.firstChannel != null){
            // only 1st player open need to set key navigation
            screen.fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // player4 holds firstChannel. Slot one's left margin is again left unchanged; only its top
        // margin is set to 3 dp.
        final ScreenPlayer player4 = screen.firstChannel;
        if (player4 != null) {
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.firstPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (3 * screen.displayMetrics.density);
            screen.firstPlayerFrame.setLayoutParams(mParams);
        }
        if(screen.secondChannel != null){
            // 2nd player
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.secondPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (3 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (640 * screen.displayMetrics.density);
            screen.secondPlayerFrame.setLayoutParams(mParams);
        }
        // At density 2.0 slot four lands at 1280 by 724 pixels and slot three at 4 by 724. All
        // eight grid links are set, as in the first-set version.
        if(player4 != null && screen.secondChannel != null){
            // 1st & 2nd opened: 4th goes bottom right, 3rd bottom left
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.fourthPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (362 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (640 * screen.displayMetrics.density);
            screen.fourthPlayerFrame.setLayoutParams(mParams);
            screen.fourthPlayerView.requestFocus();
            mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (362 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
            screen.thirdPlayerFrame.setLayoutParams(mParams);
            // set keys navigation for players
            screen.firstPlayerView.setNextFocusRightId(R.id.second_player);
            screen.secondPlayerView.setNextFocusLeftId(R.id.first_player);
            screen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            screen.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            screen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            screen.fourthPlayerView.setNextFocusUpId(R.id.second_player);
            screen.firstPlayerView.setNextFocusDownId(R.id.third_player);
            screen.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        } else if ((player4 != null && screen.secondChannel == null) || (screen.secondChannel != null && player4 == null)) {
            // exactly one of the 1st and 2nd players is available
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) screen.fourthPlayerFrame.getLayoutParams();
            // The two-slot row uses the same margins here as in the both-open case above. Only the
            // focus links differ between the two cases.
            mParams.topMargin = (int) (362 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (640 * screen.displayMetrics.density);
            screen.fourthPlayerFrame.setLayoutParams(mParams);
            screen.fourthPlayerView.requestFocus();
            mParams = (RelativeLayout.LayoutParams) screen.thirdPlayerFrame.getLayoutParams();
            mParams.topMargin = (int) (362 * screen.displayMetrics.density);
            mParams.leftMargin = (int) (2 * screen.displayMetrics.density);
            screen.thirdPlayerFrame.setLayoutParams(mParams);
        }
        final Base64Alphabets eventLogger4 = new Base64Alphabets();
        final PlayerEventListener6 player4EventListener = new PlayerEventListener6(screen, eventLogger4);
        final Callback3 callbackHandler4 = new Callback3();
        PlayerConfig playerConfig4 = new PlayerConfig(screen);
        playerConfig4.mode = 2;
        screen.error4View.setVisibility(View.GONE);
        PlayerBuilder player4Builder = new PlayerBuilder(screen, playerConfig4);
        player4Builder.eventListenerSource = ButtonStyler.buildResponse(!player4Builder.built, 0, player4EventListener);
        player4Builder.callbackSource = CodeModeTable.createRequest(!player4Builder.built, 1, callbackHandler4);
        Assertions.checkState(!player4Builder.built);
        player4Builder.built = true;
        screen.fourthChannel = new ScreenPlayer(player4Builder);
        screen.fourthPlayerView.setPlayer(screen.fourthChannel);
        // Code 15 completes the range: each opening path posts its own DelayedAction2 code, from 8
        // to 15.
        ViewUtils3.setFlagAndCreateHandler(screen.fourthChannel, true).postDelayed(new DelayedAction2(15, this), screen.focusDelayMs);
    }

}
