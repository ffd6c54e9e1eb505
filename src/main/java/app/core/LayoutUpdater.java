/*
 * Sets up one slot of a four-slot multiscreen player each time run() is called. The action code
 * picks the slot. The category browser is then hidden, the slot containers are moved with
 * density-scaled margins, D-pad focus links are set between the slots, and a new ScreenPlayer is
 * built and bound to the slot's view. All state lives on the shared m3u_multiscreen screen. A slot
 * counts as present when firstPlayer, secondPlayer, thirdPlayer or fourthPlayer2 is non-null, so
 * the order in which slots are opened changes the layout each call gives. Codes 0 to 7 open slots
 * using two margin sets, and any other code goes to changeChannels, which rebuilds players named
 * by screen.lastError.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.m3u_multiscreen;

import app.core.Assertions;

// Shows one of the four multiscreen player slots, arranges the slot layouts and focus order, and starts its player.
public final class LayoutUpdater implements Runnable {
    /**
     * Chooses what run() does. Codes 0 and 4 open slot one, 1 and 5 slot two, 2 and 6 slot three,
     * and 3 and 7 slot four. Codes 0 to 3 use wider margins (a right column at 640 and a lower row
     * at 362). Codes 4 to 7 mostly use 480 for the right column, with lower rows at 270. Any other
     * value, such as 8 or -1, reaches the default branch and changeChannels.
     */
    public final int action;

    /**
     * The screen whose views, player fields and source fields every branch reads and writes. It is
     * also passed as the context to Toast.makeText, PlayerConfig and PlayerBuilder, so it must be
     * a Context. Its player fields are the shared record of which slots are open, and each branch
     * tests them to decide margins and focus links.
     */
    public final m3u_multiscreen screen;

    public final String text;

    /**
     * The parameter order (screen, text, code) differs from the field order, and the third
     * argument becomes action. Nothing runs here: the work happens only when run() is called.
     */
    public LayoutUpdater(final m3u_multiscreen m3u_multiscreen1, final String text, final int n) {
        this.action = n;
        this.screen = m3u_multiscreen1;
        this.text = text;
    }

    @Override
    public void run() {
        // run() reads the action once and dispatches on it. Every branch changes view visibility,
        // focus and layout params, so run() must be executed on the thread that owns these views,
        // as Android requires for view changes.
        int action = this.action;
        m3u_multiscreen m3u_multiscreen = this.screen;
        switch(action) {
            case 0:
                // Slot one records the screen's current epgTask as its source. Case 4 and
                // changeChannels write the same field, so the value left there is whichever ran
                // last.
                m3u_multiscreen.firstCallback = m3u_multiscreen.epgTask;
                // Both the container and the player view inside it are made visible and focusable.
                // Without focusable set on the view, requestFocus on it would not take focus.
                m3u_multiscreen.firstPlayerContainer.setVisibility(View.VISIBLE);
                m3u_multiscreen.firstPlayerContainer.setFocusable(true);
                m3u_multiscreen.firstPlayer2.setVisibility(View.VISIBLE);
                m3u_multiscreen.firstPlayer2.setFocusable(true);
                m3u_multiscreen.firstPlayer2.requestFocus();
                // The slot's progress bar is removed from layout with GONE, not just hidden, once
                // the player view is shown.
                m3u_multiscreen.firstProgressBar.setVisibility(View.GONE);
                // The three category views are set GONE. The list and container are also made
                // non-focusable, so D-pad navigation cannot move focus back onto them while slots
                // are shown.
                m3u_multiscreen.categoryListLayout.setVisibility(View.GONE);
                m3u_multiscreen.categoryContainer.setVisibility(View.GONE);
                m3u_multiscreen.categoryChannelLayout.setVisibility(View.GONE);
                m3u_multiscreen.categoryListLayout.setFocusable(false);
                m3u_multiscreen.categoryContainer.setFocusable(false);
                // Focus is requested on the slot-one view again after the category views are gone
                // and non-focusable, so the request is made once those views can no longer take
                // it.
                m3u_multiscreen.firstPlayer2.requestFocus();
                RelativeLayout.LayoutParams params;
                // Exactly one of the four layout blocks below runs, because together their
                // conditions cover every mix of slots two to four. A slot counts as present when
                // its ScreenPlayer field is non-null: secondPlayer, thirdPlayer, fourthPlayer2.
                if (m3u_multiscreen.fourthPlayer2 == null && m3u_multiscreen.thirdPlayer == null && m3u_multiscreen.secondPlayer == null) {
                    // The cast requires the container to sit inside a RelativeLayout, since any
                    // other parent's params would throw a ClassCastException. The params object is
                    // changed in place and then handed back through setLayoutParams so the new
                    // margins take effect on the next layout pass.
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 180.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 330.0F);
                    m3u_multiscreen.firstPlayerContainer.setLayoutParams(params);
                }

                // Slot two is open but three and four are not, so one and two sit side by side at
                // the same top of 180. Slot one moves to left 2 and slot two to left 640. At
                // density 1.5 that is 3 px and 960 px.
                if (m3u_multiscreen.fourthPlayer2 == null && m3u_multiscreen.thirdPlayer == null && m3u_multiscreen.secondPlayer != null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 180.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
                    m3u_multiscreen.firstPlayerContainer.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.secondPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 180.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 640.0F);
                    m3u_multiscreen.secondPlayerContainer.setLayoutParams(params);
                }

                // A lower slot exists next to slot two, so the top row moves up to a margin of 3.
                // The (int) cast truncates, so at density 1.5 the value 4.5 becomes 4 px. This
                // block does not touch the third or fourth container, so they keep whatever
                // margins were last set on them.
                if ((m3u_multiscreen.thirdPlayer != null || m3u_multiscreen.fourthPlayer2 != null) && m3u_multiscreen.secondPlayer != null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
                    m3u_multiscreen.firstPlayerContainer.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.secondPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 640.0F);
                    m3u_multiscreen.secondPlayerContainer.setLayoutParams(params);
                }

                // A lower slot exists but slot two does not, so slot one takes a top of 3 and a
                // left of 300. The inner branch then places the lower slot or slots under it.
                if ((m3u_multiscreen.thirdPlayer != null || m3u_multiscreen.fourthPlayer2 != null) && m3u_multiscreen.secondPlayer == null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 300.0F);
                    m3u_multiscreen.firstPlayerContainer.setLayoutParams(params);
                    // Only slot three is open below, so it goes to top 362 with the same left of
                    // 300 as slot one, stacking the two in one column.
                    if (m3u_multiscreen.thirdPlayer != null && m3u_multiscreen.fourthPlayer2 == null) {
                        params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
                        params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                        params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 300.0F);
                        m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
                    } else if (m3u_multiscreen.fourthPlayer2 != null && m3u_multiscreen.thirdPlayer == null) {
                        params = (RelativeLayout.LayoutParams)m3u_multiscreen.fourthPlayerContainer.getLayoutParams();
                        params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                        params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 300.0F);
                        m3u_multiscreen.fourthPlayerContainer.setLayoutParams(params);
                    } else {
                        // Both lower slots are open, which is the only case left once the two
                        // checks above fail. They form a bottom row at lefts 2 and 640, matching
                        // the top-row lefts used elsewhere.
                        params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
                        params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                        params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
                        m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
                        params = (RelativeLayout.LayoutParams)m3u_multiscreen.fourthPlayerContainer.getLayoutParams();
                        params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                        params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 640.0F);
                        m3u_multiscreen.fourthPlayerContainer.setLayoutParams(params);
                    }
                }

                // The right link from slot one and the left link from slot two are set in a pair,
                // so Right then Left returns to the same view. They are set only when secondPlayer
                // exists, so focus is not sent to an empty slot.
                if (m3u_multiscreen.secondPlayer != null) {
                    m3u_multiscreen.secondPlayerContainer.setFocusable(true);
                    m3u_multiscreen.secondPlayer2.setFocusable(true);
                    m3u_multiscreen.firstPlayer2.setNextFocusRightId(R.id.second_player);
                    m3u_multiscreen.secondPlayer2.setNextFocusLeftId(R.id.first_player);
                }

                // With both lower slots open, Down from slot one goes to three, and three and four
                // are linked left and right. This block does not set slot two's down link.
                if (m3u_multiscreen.thirdPlayer != null && m3u_multiscreen.fourthPlayer2 != null) {
                    m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
                    m3u_multiscreen.fourthPlayer.setFocusable(true);
                    m3u_multiscreen.thirdPlayerContainer.setFocusable(true);
                    m3u_multiscreen.thirdPlayerView.setFocusable(true);
                    m3u_multiscreen.firstPlayer2.setNextFocusDownId(R.id.third_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    m3u_multiscreen.fourthPlayer.setNextFocusLeftId(R.id.third_player);
                }

                // Only slot four is below, so Down from slot one and Up from slot four link those
                // two directly.
                if (m3u_multiscreen.thirdPlayer == null && m3u_multiscreen.fourthPlayer2 != null) {
                    m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
                    m3u_multiscreen.fourthPlayer.setFocusable(true);
                    m3u_multiscreen.firstPlayer2.setNextFocusDownId(R.id.fourth_player);
                    m3u_multiscreen.fourthPlayer.setNextFocusUpId(R.id.first_player);
                }

                // Only slot three is below, so slot one and slot three are linked up and down.
                if (m3u_multiscreen.fourthPlayer2 == null && m3u_multiscreen.thirdPlayer != null) {
                    m3u_multiscreen.thirdPlayerContainer.setFocusable(true);
                    m3u_multiscreen.thirdPlayerView.setFocusable(true);
                    m3u_multiscreen.firstPlayer2.setNextFocusDownId(R.id.third_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                }

                // Each slot build creates its own Base64Alphabets, PlayerEventListener6,
                // Callback3, PlayerConfig and PlayerBuilder, so no listener or config object is
                // shared between two players. PlayerEventListener6 gets the screen and the fresh
                // Base64Alphabets.
                Base64Alphabets listener1 = new Base64Alphabets();
                PlayerEventListener6 playerListener1 = new PlayerEventListener6(m3u_multiscreen, listener1);
                Callback3 callback = new Callback3();
                PlayerConfig config = new PlayerConfig(m3u_multiscreen);
                // Every player built in this class, in all eight opening paths and all four
                // rebuild paths, sets bufferMode to 2 on its config.
                config.bufferMode = 2;
                // Each slot hides its own info view: slot one hides channelNameView, two hides
                // programTitleView, three hides programTimeView and four hides programDescView.
                m3u_multiscreen.channelNameView.setVisibility(View.GONE);
                PlayerBuilder builder = new PlayerBuilder(m3u_multiscreen, config);
                // buildResponse and createRequest both receive !isImmutableState. That is true on
                // a fresh builder, because the flag is set only after they run. They are given the
                // indexes 0 and 1 together with the listener and callback.
                builder.responseListener = ButtonStyler.buildResponse(!builder.isImmutableState, 0, playerListener1);
                builder.requestConfig = CommonHelpers.createRequest(!builder.isImmutableState, 1, callback);
                // The check runs while the flag is still false and only then is the flag set, so
                // this order must stay. A second build from the same builder would find the flag
                // already true.
                Assertions.checkArgument(!builder.isImmutableState);
                builder.isImmutableState = true;
                // Storing the player in the field is what makes slot one count as open when later
                // calls test firstPlayer for null.
                m3u_multiscreen.firstPlayer = new ScreenPlayer(builder);
                m3u_multiscreen.firstPlayer2.setPlayer(m3u_multiscreen.firstPlayer);
                // A ChannelChangeRunnable tagged 8 is posted, delayed by focusDelayMillis
                // converted to long. Each opening code posts the tag equal to its action plus 8,
                // for example action 5 posts 13. It is posted on whatever setFlagAndCreateHandler
                // returns for the new player.
                ViewUtils3.setFlagAndCreateHandler(m3u_multiscreen.firstPlayer, true).postDelayed(new ChannelChangeRunnable(this, 8), (long)m3u_multiscreen.focusDelayMillis);
                break;
            // Opens slot two with the wider margin set. It uses the same steps as
            // showSecondPlayer, except that showSecondPlayer uses a right column of 480 and tops
            // of 130 and 270, and posts tag 13.
            case 1:
                // Slot two's source is taken from epgTask, the same way slot one's is set in case
                // 0.
                m3u_multiscreen.centerChannelSource = m3u_multiscreen.epgTask;
                m3u_multiscreen.secondPlayerContainer.setVisibility(View.VISIBLE);
                m3u_multiscreen.secondPlayerContainer.setFocusable(true);
                m3u_multiscreen.secondPlayer2.setVisibility(View.VISIBLE);
                m3u_multiscreen.secondPlayer2.setFocusable(true);
                m3u_multiscreen.progressBar2.setVisibility(View.GONE);
                m3u_multiscreen.secondPlayer2.requestFocus();
                m3u_multiscreen.categoryListLayout.setVisibility(View.GONE);
                m3u_multiscreen.categoryContainer.setVisibility(View.GONE);
                m3u_multiscreen.categoryChannelLayout.setVisibility(View.GONE);
                m3u_multiscreen.categoryListLayout.setFocusable(false);
                m3u_multiscreen.categoryContainer.setFocusable(false);
                // The left and right links between one and two are set only when slot one has a
                // player, so focus does not move to an empty slot.
                if (m3u_multiscreen.firstPlayer != null) {
                    m3u_multiscreen.firstPlayerContainer.setFocusable(true);
                    m3u_multiscreen.firstPlayer2.setFocusable(true);
                    m3u_multiscreen.secondPlayer2.setNextFocusLeftId(R.id.first_player);
                    m3u_multiscreen.firstPlayer2.setNextFocusRightId(R.id.second_player);
                }

                // With both lower slots open, Down from slot two goes to slot three, three links
                // Up back to two, and three and four are linked left and right.
                if (m3u_multiscreen.thirdPlayer != null && m3u_multiscreen.fourthPlayer2 != null) {
                    m3u_multiscreen.thirdPlayerContainer.setFocusable(true);
                    m3u_multiscreen.thirdPlayerView.setFocusable(true);
                    m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
                    m3u_multiscreen.fourthPlayer.setFocusable(true);
                    m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.third_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    m3u_multiscreen.fourthPlayer.setNextFocusLeftId(R.id.third_player);
                }

                // Only slot three is open below. A long Toast with fixed text is shown before slot
                // two and slot three are linked down and up.
                if (m3u_multiscreen.thirdPlayer != null && m3u_multiscreen.fourthPlayer2 == null) {
                    Toast.makeText(m3u_multiscreen, "3 not null 4 null", Toast.LENGTH_LONG).show();
                    m3u_multiscreen.thirdPlayerContainer.setFocusable(true);
                    m3u_multiscreen.thirdPlayerView.setFocusable(true);
                    m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.third_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                }

                // Only slot four is open below, so slot two links Down to four and four links Up
                // to two.
                if (m3u_multiscreen.thirdPlayer == null && m3u_multiscreen.fourthPlayer2 != null) {
                    m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
                    m3u_multiscreen.fourthPlayer.setFocusable(true);
                    m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
                    m3u_multiscreen.fourthPlayer.setNextFocusUpId(R.id.second_player);
                }

                // Focus is placed on slot two again after the focus links are changed.
                m3u_multiscreen.secondPlayer2.requestFocus();
                // Slots one and two are alone, so both go to top 180 at lefts 2 and 640. If slot
                // one has no player, neither layout block here runs and slot two's container keeps
                // its earlier margins.
                if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.thirdPlayer == null && m3u_multiscreen.fourthPlayer2 == null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
                    layoutParams.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 180.0F);
                    layoutParams.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
                    m3u_multiscreen.firstPlayerContainer.setLayoutParams(layoutParams);
                    layoutParams = (RelativeLayout.LayoutParams)m3u_multiscreen.secondPlayerContainer.getLayoutParams();
                    layoutParams.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 180.0F);
                    layoutParams.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 640.0F);
                    m3u_multiscreen.secondPlayerContainer.setLayoutParams(layoutParams);
                }

                // A lower slot exists, so the top row moves up to 3 and a lone lower slot is
                // centred at left 300 under it. When both lower slots exist, neither inner check
                // matches and their margins are left as they were.
                if ((m3u_multiscreen.thirdPlayer != null || m3u_multiscreen.fourthPlayer2 != null) && m3u_multiscreen.firstPlayer != null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
                    m3u_multiscreen.firstPlayerContainer.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.secondPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 640.0F);
                    m3u_multiscreen.secondPlayerContainer.setLayoutParams(params);
                    // Third present and fourth absent: the third container goes to top 362, left
                    // 300.
                    if (m3u_multiscreen.thirdPlayer != null && m3u_multiscreen.fourthPlayer2 == null) {
                        params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
                        params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                        params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 300.0F);
                        m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
                    }

                    // Fourth present and third absent: the fourth container takes the same centred
                    // spot, top 362, left 300.
                    if (m3u_multiscreen.fourthPlayer2 != null && m3u_multiscreen.thirdPlayer == null) {
                        params = (RelativeLayout.LayoutParams)m3u_multiscreen.fourthPlayerContainer.getLayoutParams();
                        params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                        params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 300.0F);
                        m3u_multiscreen.fourthPlayerContainer.setLayoutParams(params);
                    }
                }

                // Focus is requested on slot two once more, after all margins are changed.
                m3u_multiscreen.secondPlayer2.requestFocus();
                listener1 = new Base64Alphabets();
                playerListener1 = new PlayerEventListener6(m3u_multiscreen, listener1);
                callback = new Callback3();
                config = new PlayerConfig(m3u_multiscreen);
                config.bufferMode = 2;
                m3u_multiscreen.programTitleView.setVisibility(View.GONE);
                builder = new PlayerBuilder(m3u_multiscreen, config);
                builder.responseListener = ButtonStyler.buildResponse(!builder.isImmutableState, 0, playerListener1);
                builder.requestConfig = CommonHelpers.createRequest(!builder.isImmutableState, 1, callback);
                Assertions.checkArgument(!builder.isImmutableState);
                builder.isImmutableState = true;
                // From here on secondPlayer is non-null, which the other slots' branches read as
                // slot two being open.
                m3u_multiscreen.secondPlayer = new ScreenPlayer(builder);
                m3u_multiscreen.secondPlayer2.setPlayer(m3u_multiscreen.secondPlayer);
                // Tag 9, which is action 1 plus 8.
                ViewUtils3.setFlagAndCreateHandler(m3u_multiscreen.secondPlayer, true).postDelayed(new ChannelChangeRunnable(this, 9), (long)m3u_multiscreen.focusDelayMillis);
                break;
            case 2:
                // Opens slot three. Its source is taken from epgTask into rightChannelSource.
                m3u_multiscreen.rightChannelSource = m3u_multiscreen.epgTask;
                m3u_multiscreen.categoryListLayout.setVisibility(View.GONE);
                m3u_multiscreen.categoryContainer.setVisibility(View.GONE);
                m3u_multiscreen.categoryChannelLayout.setVisibility(View.GONE);
                m3u_multiscreen.progressBar3.setVisibility(View.GONE);
                m3u_multiscreen.categoryListLayout.setFocusable(false);
                m3u_multiscreen.categoryContainer.setFocusable(false);
                // The slot-three container and view become visible. Every slot container and view
                // is then made focusable, whether or not that slot has a player.
                m3u_multiscreen.thirdPlayerContainer.setVisibility(View.VISIBLE);
                m3u_multiscreen.thirdPlayerView.setVisibility(View.VISIBLE);
                m3u_multiscreen.secondPlayerContainer.setFocusable(true);
                m3u_multiscreen.secondPlayer2.setFocusable(true);
                m3u_multiscreen.firstPlayerContainer.setFocusable(true);
                m3u_multiscreen.firstPlayer2.setFocusable(true);
                m3u_multiscreen.thirdPlayerContainer.setFocusable(true);
                m3u_multiscreen.thirdPlayerView.setFocusable(true);
                m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
                m3u_multiscreen.fourthPlayer.setFocusable(true);
                // Slots one and two are both open, so both link Down to three and three links Up
                // to one. Three is linked left and right with four here even when fourthPlayer2 is
                // null.
                if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer != null) {
                    m3u_multiscreen.secondPlayerContainer.setFocusable(true);
                    m3u_multiscreen.secondPlayer2.setFocusable(true);
                    m3u_multiscreen.firstPlayerContainer.setFocusable(true);
                    m3u_multiscreen.firstPlayer2.setFocusable(true);
                    m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    m3u_multiscreen.firstPlayer2.setNextFocusDownId(R.id.third_player);
                    m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.third_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    m3u_multiscreen.fourthPlayer.setNextFocusLeftId(R.id.third_player);
                }

                // Only slot one is above, so slots one and three are linked up and down.
                if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer == null) {
                    m3u_multiscreen.firstPlayerContainer.setFocusable(true);
                    m3u_multiscreen.firstPlayer2.setFocusable(true);
                    m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    m3u_multiscreen.firstPlayer2.setNextFocusDownId(R.id.third_player);
                }

                // Only slot two is above, so slot three's Up goes to two and two's Down comes back
                // to three.
                if (m3u_multiscreen.firstPlayer == null && m3u_multiscreen.secondPlayer != null) {
                    m3u_multiscreen.secondPlayerContainer.setFocusable(true);
                    m3u_multiscreen.secondPlayer2.setFocusable(true);
                    m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.third_player);
                }

                // Slot four is open, so three and four are linked left and right.
                if (m3u_multiscreen.fourthPlayer2 != null) {
                    m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
                    m3u_multiscreen.fourthPlayer.setFocusable(true);
                    m3u_multiscreen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    m3u_multiscreen.fourthPlayer.setNextFocusLeftId(R.id.third_player);
                }

                if (m3u_multiscreen.firstPlayer == null && m3u_multiscreen.secondPlayer != null) {
                    m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.third_player);
                }

                // Focus moves to slot three before its margins are set. The layout branches below
                // may request focus on it again.
                m3u_multiscreen.thirdPlayerView.requestFocus();
                // Slot one, if open, goes to the top-left spot at top 3, left 2.
                if (m3u_multiscreen.firstPlayer != null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
                    m3u_multiscreen.firstPlayerContainer.setLayoutParams(params);
                }

                // Slot two, if open, goes to the top-right spot at left 640, top 3.
                if (m3u_multiscreen.secondPlayer != null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.secondPlayerContainer.getLayoutParams();
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 640.0F);
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
                    m3u_multiscreen.secondPlayerContainer.setLayoutParams(params);
                }

                // Slots one and two are open and four is not, so slot three is centred below at
                // left 300. Its Left and Right go to one and two, replacing any right link to four
                // set above.
                if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer != null && m3u_multiscreen.fourthPlayer2 == null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 300.0F);
                    m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
                    m3u_multiscreen.thirdPlayerView.setNextFocusLeftId(R.id.first_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusRightId(R.id.second_player);
                    m3u_multiscreen.thirdPlayerView.requestFocus();
                }

                // All other slots are open, so slot three and slot four form the bottom row at
                // lefts 2 and 640, both at top 362.
                if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer != null && m3u_multiscreen.fourthPlayer2 != null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
                    m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
                    m3u_multiscreen.thirdPlayerView.requestFocus();
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.fourthPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 640.0F);
                    m3u_multiscreen.fourthPlayerContainer.setLayoutParams(params);
                } else if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer == null || m3u_multiscreen.secondPlayer != null && m3u_multiscreen.firstPlayer == null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 300.0F);
                    m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
                    m3u_multiscreen.thirdPlayerView.requestFocus();
                }

                listener1 = new Base64Alphabets();
                playerListener1 = new PlayerEventListener6(m3u_multiscreen, listener1);
                callback = new Callback3();
                config = new PlayerConfig(m3u_multiscreen);
                config.bufferMode = 2;
                m3u_multiscreen.programTimeView.setVisibility(View.GONE);
                builder = new PlayerBuilder(m3u_multiscreen, config);
                builder.responseListener = ButtonStyler.buildResponse(!builder.isImmutableState, 0, playerListener1);
                builder.requestConfig = CommonHelpers.createRequest(!builder.isImmutableState, 1, callback);
                Assertions.checkArgument(!builder.isImmutableState);
                builder.isImmutableState = true;
                // Assigning thirdPlayer marks slot three as open for later calls.
                m3u_multiscreen.thirdPlayer = new ScreenPlayer(builder);
                m3u_multiscreen.thirdPlayerView.setPlayer(m3u_multiscreen.thirdPlayer);
                // Tag 10, which is action 2 plus 8.
                ViewUtils3.setFlagAndCreateHandler(m3u_multiscreen.thirdPlayer, true).postDelayed(new ChannelChangeRunnable(this, 10), (long)m3u_multiscreen.focusDelayMillis);
                break;
            case 3:
                // Opens slot four. Its source is copied into extraChannelSource.
                m3u_multiscreen.extraChannelSource = m3u_multiscreen.epgTask;
                m3u_multiscreen.categoryListLayout.setVisibility(View.GONE);
                m3u_multiscreen.categoryContainer.setVisibility(View.GONE);
                m3u_multiscreen.categoryChannelLayout.setVisibility(View.GONE);
                m3u_multiscreen.categoryListLayout.setFocusable(false);
                m3u_multiscreen.categoryContainer.setFocusable(false);
                // fourthPlayerView is hidden while fourthPlayer is shown. They are different
                // views, and fourthPlayer is the one given the ScreenPlayer below.
                m3u_multiscreen.fourthProgressBar.setVisibility(View.GONE);
                // The fourth container and the fourthPlayer view are made visible. Then every slot
                // container and view is made focusable.
                m3u_multiscreen.fourthPlayerContainer.setVisibility(View.VISIBLE);
                m3u_multiscreen.fourthPlayer.setVisibility(View.VISIBLE);
                m3u_multiscreen.secondPlayerContainer.setFocusable(true);
                m3u_multiscreen.secondPlayer2.setFocusable(true);
                m3u_multiscreen.firstPlayerContainer.setFocusable(true);
                m3u_multiscreen.firstPlayer2.setFocusable(true);
                m3u_multiscreen.thirdPlayerContainer.setFocusable(true);
                m3u_multiscreen.thirdPlayerView.setFocusable(true);
                m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
                m3u_multiscreen.fourthPlayer.setFocusable(true);
                // Focus goes to slot four. Its Up defaults to slot two and its Left to slot three,
                // whether or not those slots have players.
                m3u_multiscreen.fourthPlayer.requestFocus();
                m3u_multiscreen.fourthPlayer.setNextFocusUpId(R.id.second_player);
                m3u_multiscreen.fourthPlayer.setNextFocusLeftId(R.id.third_player);
                // When only slot one is above, Up is redirected from slot two to slot one.
                if (m3u_multiscreen.secondPlayer == null && m3u_multiscreen.firstPlayer != null) {
                    m3u_multiscreen.fourthPlayer.setNextFocusUpId(R.id.first_player);
                }

                // Only slot one's top margin changes to 3. Its left margin stays at whatever an
                // earlier call set.
                if (m3u_multiscreen.firstPlayer != null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
                    m3u_multiscreen.firstPlayerContainer.setLayoutParams(params);
                }

                // Slot two, if open, goes to top 3, left 640.
                if (m3u_multiscreen.secondPlayer != null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.secondPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 640.0F);
                    m3u_multiscreen.secondPlayerContainer.setLayoutParams(params);
                }

                // Slots one and two are open, so slot four goes bottom-right (362, 640) and three
                // bottom-left (362, 2). The full two-by-two focus grid is set: left and right in
                // each row, up and down in each column.
                if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer != null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.fourthPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 640.0F);
                    m3u_multiscreen.fourthPlayerContainer.setLayoutParams(params);
                    m3u_multiscreen.fourthPlayer.requestFocus();
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
                    m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
                    m3u_multiscreen.firstPlayer2.setNextFocusRightId(R.id.second_player);
                    m3u_multiscreen.secondPlayer2.setNextFocusLeftId(R.id.first_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    m3u_multiscreen.fourthPlayer.setNextFocusLeftId(R.id.third_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    m3u_multiscreen.fourthPlayer.setNextFocusUpId(R.id.second_player);
                    m3u_multiscreen.firstPlayer2.setNextFocusDownId(R.id.third_player);
                    m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
                } else if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer == null || m3u_multiscreen.secondPlayer != null && m3u_multiscreen.firstPlayer == null) {
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.fourthPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 640.0F);
                    m3u_multiscreen.fourthPlayerContainer.setLayoutParams(params);
                    m3u_multiscreen.fourthPlayer.requestFocus();
                    params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
                    params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                    params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
                    m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
                }

                listener1 = new Base64Alphabets();
                playerListener1 = new PlayerEventListener6(m3u_multiscreen, listener1);
                callback = new Callback3();
                config = new PlayerConfig(m3u_multiscreen);
                config.bufferMode = 2;
                m3u_multiscreen.programDescView.setVisibility(View.GONE);
                builder = new PlayerBuilder(m3u_multiscreen, config);
                builder.responseListener = ButtonStyler.buildResponse(!builder.isImmutableState, 0, playerListener1);
                builder.requestConfig = CommonHelpers.createRequest(!builder.isImmutableState, 1, callback);
                Assertions.checkArgument(!builder.isImmutableState);
                builder.isImmutableState = true;
                // fourthPlayer2 holds the ScreenPlayer and fourthPlayer is its view. Null checks
                // elsewhere always test fourthPlayer2.
                m3u_multiscreen.fourthPlayer2 = new ScreenPlayer(builder);
                // The player is bound to the fourthPlayer view.
                m3u_multiscreen.fourthPlayer.setPlayer(m3u_multiscreen.fourthPlayer2);
                // Tag 11, which is action 3 plus 8.
                ViewUtils3.setFlagAndCreateHandler(m3u_multiscreen.fourthPlayer2, true).postDelayed(new ChannelChangeRunnable(this, 11), (long)m3u_multiscreen.focusDelayMillis);
                break;
            case 4:
                // Case 4 opens slot one like case 0. It uses the same visibility, focus and build
                // steps, but smaller margins and tag 12.
                m3u_multiscreen.firstCallback = m3u_multiscreen.epgTask;
                m3u_multiscreen.firstPlayerContainer.setVisibility(View.VISIBLE);
                m3u_multiscreen.firstPlayerContainer.setFocusable(true);
                m3u_multiscreen.firstPlayer2.setVisibility(View.VISIBLE);
                m3u_multiscreen.firstPlayer2.setFocusable(true);
                m3u_multiscreen.firstPlayer2.requestFocus();
                m3u_multiscreen.firstProgressBar.setVisibility(View.GONE);
                m3u_multiscreen.categoryListLayout.setVisibility(View.GONE);
                m3u_multiscreen.categoryContainer.setVisibility(View.GONE);
                m3u_multiscreen.categoryChannelLayout.setVisibility(View.GONE);
                m3u_multiscreen.categoryListLayout.setFocusable(false);
                m3u_multiscreen.categoryContainer.setFocusable(false);
                m3u_multiscreen.firstPlayer2.requestFocus();
                RelativeLayout.LayoutParams margins;
                // Slot one is alone among the slots checked here, so it goes to top 130, left 280.
                // At density 2.0 that is 260 px and 560 px.
                if (m3u_multiscreen.fourthPlayer2 == null && m3u_multiscreen.thirdPlayer == null && m3u_multiscreen.secondPlayer == null) {
                    margins = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
                    margins.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 130.0F);
                    margins.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 280.0F);
                    m3u_multiscreen.firstPlayerContainer.setLayoutParams(margins);
                }

                // Slots one and two sit side by side at top 130, lefts 2 and 480. At density 1.5
                // that is 3 px and 720 px.
                if (m3u_multiscreen.fourthPlayer2 == null && m3u_multiscreen.thirdPlayer == null && m3u_multiscreen.secondPlayer != null) {
                    margins = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
                    margins.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 130.0F);
                    margins.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
                    m3u_multiscreen.firstPlayerContainer.setLayoutParams(margins);
                    margins = (RelativeLayout.LayoutParams)m3u_multiscreen.secondPlayerContainer.getLayoutParams();
                    margins.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 130.0F);
                    margins.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 480.0F);
                    m3u_multiscreen.secondPlayerContainer.setLayoutParams(margins);
                }

                // A lower slot exists next to slot two, so the top row moves to top 3 at lefts 2
                // and 480. The lower containers are not moved here.
                if ((m3u_multiscreen.thirdPlayer != null || m3u_multiscreen.fourthPlayer2 != null) && m3u_multiscreen.secondPlayer != null) {
                    margins = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
                    margins.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
                    margins.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
                    m3u_multiscreen.firstPlayerContainer.setLayoutParams(margins);
                    margins = (RelativeLayout.LayoutParams)m3u_multiscreen.secondPlayerContainer.getLayoutParams();
                    margins.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
                    margins.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 480.0F);
                    m3u_multiscreen.secondPlayerContainer.setLayoutParams(margins);
                }

                // A lower slot exists and slot two does not, so slot one is centred at left 280
                // with top 3.
                if ((m3u_multiscreen.thirdPlayer != null || m3u_multiscreen.fourthPlayer2 != null) && m3u_multiscreen.secondPlayer == null) {
                    margins = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
                    margins.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
                    margins.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 280.0F);
                    m3u_multiscreen.firstPlayerContainer.setLayoutParams(margins);
                    // Only slot three is below, so it stacks under slot one at top 270, left 280.
                    if (m3u_multiscreen.thirdPlayer != null && m3u_multiscreen.fourthPlayer2 == null) {
                        margins = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
                        margins.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 270.0F);
                        margins.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 280.0F);
                        m3u_multiscreen.thirdPlayerContainer.setLayoutParams(margins);
                    } else if (m3u_multiscreen.fourthPlayer2 != null && m3u_multiscreen.thirdPlayer == null) {
                        margins = (RelativeLayout.LayoutParams)m3u_multiscreen.fourthPlayerContainer.getLayoutParams();
                        margins.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 270.0F);
                        margins.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 280.0F);
                        m3u_multiscreen.fourthPlayerContainer.setLayoutParams(margins);
                    } else {
                        // Both lower slots are open. They form a row at top 362, lefts 2 and 480.
                        margins = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
                        margins.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                        margins.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
                        m3u_multiscreen.thirdPlayerContainer.setLayoutParams(margins);
                        margins = (RelativeLayout.LayoutParams)m3u_multiscreen.fourthPlayerContainer.getLayoutParams();
                        margins.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
                        margins.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 480.0F);
                        m3u_multiscreen.fourthPlayerContainer.setLayoutParams(margins);
                    }
                }

                // The focus links from here to the build match case 0: they are set only toward
                // slots that hold players.
                if (m3u_multiscreen.secondPlayer != null) {
                    m3u_multiscreen.secondPlayerContainer.setFocusable(true);
                    m3u_multiscreen.secondPlayer2.setFocusable(true);
                    m3u_multiscreen.firstPlayer2.setNextFocusRightId(R.id.second_player);
                    m3u_multiscreen.secondPlayer2.setNextFocusLeftId(R.id.first_player);
                }

                if (m3u_multiscreen.thirdPlayer != null && m3u_multiscreen.fourthPlayer2 != null) {
                    m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
                    m3u_multiscreen.fourthPlayer.setFocusable(true);
                    m3u_multiscreen.thirdPlayerContainer.setFocusable(true);
                    m3u_multiscreen.thirdPlayerView.setFocusable(true);
                    m3u_multiscreen.firstPlayer2.setNextFocusDownId(R.id.third_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                    m3u_multiscreen.fourthPlayer.setNextFocusLeftId(R.id.third_player);
                }

                if (m3u_multiscreen.thirdPlayer == null && m3u_multiscreen.fourthPlayer2 != null) {
                    m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
                    m3u_multiscreen.fourthPlayer.setFocusable(true);
                    m3u_multiscreen.firstPlayer2.setNextFocusDownId(R.id.fourth_player);
                    m3u_multiscreen.fourthPlayer.setNextFocusUpId(R.id.first_player);
                }

                if (m3u_multiscreen.fourthPlayer2 == null && m3u_multiscreen.thirdPlayer != null) {
                    m3u_multiscreen.thirdPlayerContainer.setFocusable(true);
                    m3u_multiscreen.thirdPlayerView.setFocusable(true);
                    m3u_multiscreen.firstPlayer2.setNextFocusDownId(R.id.third_player);
                    m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                }

                listener1 = new Base64Alphabets();
                playerListener1 = new PlayerEventListener6(m3u_multiscreen, listener1);
                callback = new Callback3();
                config = new PlayerConfig(m3u_multiscreen);
                config.bufferMode = 2;
                m3u_multiscreen.channelNameView.setVisibility(View.GONE);
                builder = new PlayerBuilder(m3u_multiscreen, config);
                builder.responseListener = ButtonStyler.buildResponse(!builder.isImmutableState, 0, playerListener1);
                builder.requestConfig = CommonHelpers.createRequest(!builder.isImmutableState, 1, callback);
                Assertions.checkArgument(!builder.isImmutableState);
                builder.isImmutableState = true;
                // Slot one's new player replaces the field value that the other branches test.
                m3u_multiscreen.firstPlayer = new ScreenPlayer(builder);
                m3u_multiscreen.firstPlayer2.setPlayer(m3u_multiscreen.firstPlayer);
                // Tag 12, which is action 4 plus 8.
                ViewUtils3.setFlagAndCreateHandler(m3u_multiscreen.firstPlayer, true).postDelayed(new ChannelChangeRunnable(this, 12), (long)m3u_multiscreen.focusDelayMillis);
                break;
            case 5:
                // Codes 5 to 7 use the private methods below, which apply the 480/270 margin set
                // to slots two, three and four.
                showSecondPlayer();
                break;
            case 6:
                showThirdPlayer();
                break;
            case 7:
                showFourthPlayer();
                break;
            default:
                // Every code other than 0 to 7 reaches changeChannels, including negative codes.
                changeChannels();
        }

    }

    /**
     * Opens slot two with the narrower margin set. The steps run in the same order as case 1:
     * visibility and focus, category views hidden, focus links, layout, then the player build and
     * tag 13.
     */
    private void showSecondPlayer() {
        m3u_multiscreen m3u_multiscreen = this.screen;
        m3u_multiscreen.centerChannelSource = m3u_multiscreen.epgTask;

        m3u_multiscreen.secondPlayerContainer.setVisibility(View.VISIBLE);
        m3u_multiscreen.secondPlayerContainer.setFocusable(true);
        m3u_multiscreen.secondPlayer2.setVisibility(View.VISIBLE);
        m3u_multiscreen.secondPlayer2.setFocusable(true);
        m3u_multiscreen.progressBar2.setVisibility(View.GONE);
        m3u_multiscreen.secondPlayer2.requestFocus();

        m3u_multiscreen.categoryListLayout.setVisibility(View.GONE);
        m3u_multiscreen.categoryContainer.setVisibility(View.GONE);
        m3u_multiscreen.categoryChannelLayout.setVisibility(View.GONE);
        m3u_multiscreen.categoryListLayout.setFocusable(false);
        m3u_multiscreen.categoryContainer.setFocusable(false);

        // The links between one and two are set only if slot one has a player.
        if (m3u_multiscreen.firstPlayer != null) {
            m3u_multiscreen.firstPlayerContainer.setFocusable(true);
            m3u_multiscreen.firstPlayer2.setFocusable(true);
            m3u_multiscreen.secondPlayer2.setNextFocusLeftId(R.id.first_player);
            m3u_multiscreen.firstPlayer2.setNextFocusRightId(R.id.second_player);
        }

        // Both lower slots are open, so slot two's Down goes to three and three is linked with
        // four.
        if (m3u_multiscreen.thirdPlayer != null && m3u_multiscreen.fourthPlayer2 != null) {
            m3u_multiscreen.thirdPlayerContainer.setFocusable(true);
            m3u_multiscreen.thirdPlayerView.setFocusable(true);
            m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
            m3u_multiscreen.fourthPlayer.setFocusable(true);
            m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.third_player);
            m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            m3u_multiscreen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            m3u_multiscreen.fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }

        // Only slot three is below. A long Toast with fixed text is shown before two and three are
        // linked.
        if (m3u_multiscreen.thirdPlayer != null && m3u_multiscreen.fourthPlayer2 == null) {
            Toast.makeText(m3u_multiscreen, "3 not null 4 null", Toast.LENGTH_LONG).show();
            m3u_multiscreen.thirdPlayerContainer.setFocusable(true);
            m3u_multiscreen.thirdPlayerView.setFocusable(true);
            m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.third_player);
            m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }

        // Only slot four is below, so slots two and four are linked up and down.
        if (m3u_multiscreen.thirdPlayer == null && m3u_multiscreen.fourthPlayer2 != null) {
            m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
            m3u_multiscreen.fourthPlayer.setFocusable(true);
            m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            m3u_multiscreen.fourthPlayer.setNextFocusUpId(R.id.second_player);
        }

        m3u_multiscreen.secondPlayer2.requestFocus();

        // Slots one and two are alone, so both go to top 130 at lefts 2 and 480. At density 2.0
        // that is 260 px top with lefts of 4 px and 960 px.
        if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.thirdPlayer == null && m3u_multiscreen.fourthPlayer2 == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 130.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
            m3u_multiscreen.firstPlayerContainer.setLayoutParams(params);
            params = (RelativeLayout.LayoutParams)m3u_multiscreen.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 130.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 480.0F);
            m3u_multiscreen.secondPlayerContainer.setLayoutParams(params);
        }

        // A lower slot exists, so the top row moves to top 3. A lone lower slot is centred at 270,
        // 280. When both lower slots exist, their margins are not changed.
        if ((m3u_multiscreen.thirdPlayer != null || m3u_multiscreen.fourthPlayer2 != null) && m3u_multiscreen.firstPlayer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
            m3u_multiscreen.firstPlayerContainer.setLayoutParams(params);
            params = (RelativeLayout.LayoutParams)m3u_multiscreen.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 480.0F);
            m3u_multiscreen.secondPlayerContainer.setLayoutParams(params);
            // Third present and fourth absent: the third container goes to top 270, left 280.
            if (m3u_multiscreen.thirdPlayer != null && m3u_multiscreen.fourthPlayer2 == null) {
                params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
                params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 270.0F);
                params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 280.0F);
                m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
            }
            // Fourth present and third absent: the fourth container takes top 270, left 280.
            if (m3u_multiscreen.fourthPlayer2 != null && m3u_multiscreen.thirdPlayer == null) {
                params = (RelativeLayout.LayoutParams)m3u_multiscreen.fourthPlayerContainer.getLayoutParams();
                params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 270.0F);
                params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 280.0F);
                m3u_multiscreen.fourthPlayerContainer.setLayoutParams(params);
            }
        }

        m3u_multiscreen.secondPlayer2.requestFocus();

        // Initialize player after UI updates
        Base64Alphabets listener1 = new Base64Alphabets();
        PlayerEventListener6 playerListener1 = new PlayerEventListener6(m3u_multiscreen, listener1);
        Callback3 callback = new Callback3();
        PlayerConfig config = new PlayerConfig(m3u_multiscreen);
        config.bufferMode = 2;
        m3u_multiscreen.programTitleView.setVisibility(View.GONE);

        PlayerBuilder builder = new PlayerBuilder(m3u_multiscreen, config);
        builder.responseListener = ButtonStyler.buildResponse(!builder.isImmutableState, 0, playerListener1);
        builder.requestConfig = CommonHelpers.createRequest(!builder.isImmutableState, 1, callback);
        Assertions.checkArgument(!builder.isImmutableState);
        builder.isImmutableState = true;
        // Storing secondPlayer marks slot two as open for other branches.
        m3u_multiscreen.secondPlayer = new ScreenPlayer(builder);
        m3u_multiscreen.secondPlayer2.setPlayer(m3u_multiscreen.secondPlayer);
        // Tag 13, which is action 5 plus 8.
        ViewUtils3.setFlagAndCreateHandler(m3u_multiscreen.secondPlayer, true)
                .postDelayed(new ChannelChangeRunnable(this, 13), (long)m3u_multiscreen.focusDelayMillis);
    }

    /**
     * Opens slot three with the narrower margin set, in the same order as case 2, then posts tag
     * 14.
     */
    private void showThirdPlayer() {
        m3u_multiscreen m3u_multiscreen = this.screen;
        m3u_multiscreen.rightChannelSource = m3u_multiscreen.epgTask;

        m3u_multiscreen.categoryListLayout.setVisibility(View.GONE);
        m3u_multiscreen.categoryContainer.setVisibility(View.GONE);
        m3u_multiscreen.categoryChannelLayout.setVisibility(View.GONE);
        m3u_multiscreen.progressBar3.setVisibility(View.GONE);
        m3u_multiscreen.categoryListLayout.setFocusable(false);
        m3u_multiscreen.categoryContainer.setFocusable(false);

        // Slot three is shown, then every slot container and view is made focusable whether or not
        // that slot has a player.
        m3u_multiscreen.thirdPlayerContainer.setVisibility(View.VISIBLE);
        m3u_multiscreen.thirdPlayerView.setVisibility(View.VISIBLE);
        m3u_multiscreen.secondPlayerContainer.setFocusable(true);
        m3u_multiscreen.secondPlayer2.setFocusable(true);
        m3u_multiscreen.firstPlayerContainer.setFocusable(true);
        m3u_multiscreen.firstPlayer2.setFocusable(true);
        m3u_multiscreen.thirdPlayerContainer.setFocusable(true);
        m3u_multiscreen.thirdPlayerView.setFocusable(true);
        m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
        m3u_multiscreen.fourthPlayer.setFocusable(true);

        // With one and two both open, both link Down to three, three links Up to one, and three
        // and four are linked left and right.
        if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer != null) {
            m3u_multiscreen.secondPlayerContainer.setFocusable(true);
            m3u_multiscreen.secondPlayer2.setFocusable(true);
            m3u_multiscreen.firstPlayerContainer.setFocusable(true);
            m3u_multiscreen.firstPlayer2.setFocusable(true);
            m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            m3u_multiscreen.firstPlayer2.setNextFocusDownId(R.id.third_player);
            m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.third_player);
            m3u_multiscreen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            m3u_multiscreen.fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }

        // Only slot one is above, so slots one and three are linked up and down.
        if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer == null) {
            m3u_multiscreen.firstPlayerContainer.setFocusable(true);
            m3u_multiscreen.firstPlayer2.setFocusable(true);
            m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            m3u_multiscreen.firstPlayer2.setNextFocusDownId(R.id.third_player);
        }

        // Only slot two is above, so slots two and three are linked up and down.
        if (m3u_multiscreen.firstPlayer == null && m3u_multiscreen.secondPlayer != null) {
            m3u_multiscreen.secondPlayerContainer.setFocusable(true);
            m3u_multiscreen.secondPlayer2.setFocusable(true);
            m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.third_player);
        }

        // Slot four is open, so three and four are linked left and right.
        if (m3u_multiscreen.fourthPlayer2 != null) {
            m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
            m3u_multiscreen.fourthPlayer.setFocusable(true);
            m3u_multiscreen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            m3u_multiscreen.fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }

        if (m3u_multiscreen.firstPlayer == null && m3u_multiscreen.secondPlayer != null) {
            m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.third_player);
        }

        m3u_multiscreen.thirdPlayerView.requestFocus();

        // Slot one, if open, goes to top 3, left 2.
        if (m3u_multiscreen.firstPlayer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
            m3u_multiscreen.firstPlayerContainer.setLayoutParams(params);
        }

        // Slot two, if open, goes to top 3, left 480.
        if (m3u_multiscreen.secondPlayer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m3u_multiscreen.secondPlayerContainer.getLayoutParams();
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 480.0F);
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
            m3u_multiscreen.secondPlayerContainer.setLayoutParams(params);
        }

        // Slots one and two are open and four is not. Slot three sits at top 270 with left 260,
        // and its Left and Right go to one and two.
        if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer != null && m3u_multiscreen.fourthPlayer2 == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 270.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 260.0F);
            m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
            m3u_multiscreen.thirdPlayerView.setNextFocusLeftId(R.id.first_player);
            m3u_multiscreen.thirdPlayerView.setNextFocusRightId(R.id.second_player);
            m3u_multiscreen.thirdPlayerView.requestFocus();
        }

        // Slots one, two and four are all open, so three and four form a row at top 270, lefts 2
        // and 480.
        if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer != null && m3u_multiscreen.fourthPlayer2 != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 270.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
            m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
            m3u_multiscreen.thirdPlayerView.requestFocus();
            params = (RelativeLayout.LayoutParams)m3u_multiscreen.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 270.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 480.0F);
            m3u_multiscreen.fourthPlayerContainer.setLayoutParams(params);
        } else if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer == null || m3u_multiscreen.secondPlayer != null && m3u_multiscreen.firstPlayer == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 270.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 280.0F);
            m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
            m3u_multiscreen.thirdPlayerView.requestFocus();
        }

        // Initialize player after UI updates
        Base64Alphabets listener1 = new Base64Alphabets();
        PlayerEventListener6 playerListener1 = new PlayerEventListener6(m3u_multiscreen, listener1);
        Callback3 callback = new Callback3();
        PlayerConfig config = new PlayerConfig(m3u_multiscreen);
        config.bufferMode = 2;
        m3u_multiscreen.programTimeView.setVisibility(View.GONE);

        PlayerBuilder builder = new PlayerBuilder(m3u_multiscreen, config);
        builder.responseListener = ButtonStyler.buildResponse(!builder.isImmutableState, 0, playerListener1);
        builder.requestConfig = CommonHelpers.createRequest(!builder.isImmutableState, 1, callback);
        Assertions.checkArgument(!builder.isImmutableState);
        builder.isImmutableState = true;
        // Storing thirdPlayer marks slot three as open.
        m3u_multiscreen.thirdPlayer = new ScreenPlayer(builder);
        m3u_multiscreen.thirdPlayerView.setPlayer(m3u_multiscreen.thirdPlayer);
        // Tag 14, which is action 6 plus 8.
        ViewUtils3.setFlagAndCreateHandler(m3u_multiscreen.thirdPlayer, true)
                .postDelayed(new ChannelChangeRunnable(this, 14), (long)m3u_multiscreen.focusDelayMillis);
    }

    /**
     * Opens slot four with the narrower margin set, following case 3's order, then posts tag 15.
     */
    private void showFourthPlayer() {
        m3u_multiscreen m3u_multiscreen = this.screen;
        m3u_multiscreen.extraChannelSource = m3u_multiscreen.epgTask;

        m3u_multiscreen.categoryListLayout.setVisibility(View.GONE);
        m3u_multiscreen.categoryContainer.setVisibility(View.GONE);
        m3u_multiscreen.categoryChannelLayout.setVisibility(View.GONE);
        m3u_multiscreen.categoryListLayout.setFocusable(false);
        m3u_multiscreen.categoryContainer.setFocusable(false);

        m3u_multiscreen.fourthProgressBar.setVisibility(View.GONE);
        m3u_multiscreen.fourthPlayerContainer.setVisibility(View.VISIBLE);
        m3u_multiscreen.fourthPlayer.setVisibility(View.VISIBLE);
        m3u_multiscreen.secondPlayerContainer.setFocusable(true);
        m3u_multiscreen.secondPlayer2.setFocusable(true);
        m3u_multiscreen.firstPlayerContainer.setFocusable(true);
        m3u_multiscreen.firstPlayer2.setFocusable(true);
        m3u_multiscreen.thirdPlayerContainer.setFocusable(true);
        m3u_multiscreen.thirdPlayerView.setFocusable(true);
        m3u_multiscreen.fourthPlayerContainer.setFocusable(true);
        m3u_multiscreen.fourthPlayer.setFocusable(true);

        // Focus goes to slot four. Up defaults to slot two and Left to slot three.
        m3u_multiscreen.fourthPlayer.requestFocus();
        m3u_multiscreen.fourthPlayer.setNextFocusUpId(R.id.second_player);
        m3u_multiscreen.fourthPlayer.setNextFocusLeftId(R.id.third_player);

        // When only slot one is above, Up points to slot one instead.
        if (m3u_multiscreen.secondPlayer == null && m3u_multiscreen.firstPlayer != null) {
            m3u_multiscreen.fourthPlayer.setNextFocusUpId(R.id.first_player);
        }

        // Only the top margin of slot one changes. Its left margin keeps its earlier value.
        if (m3u_multiscreen.firstPlayer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m3u_multiscreen.firstPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
            m3u_multiscreen.firstPlayerContainer.setLayoutParams(params);
        }

        // Slot two, if open, goes to top 3, left 480.
        if (m3u_multiscreen.secondPlayer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m3u_multiscreen.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 3.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 480.0F);
            m3u_multiscreen.secondPlayerContainer.setLayoutParams(params);
        }

        // Slots one and two are open, so three and four take a bottom row at top 270, lefts 2 and
        // 480, and the full two-by-two focus grid is set.
        if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m3u_multiscreen.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 270.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 480.0F);
            m3u_multiscreen.fourthPlayerContainer.setLayoutParams(params);
            m3u_multiscreen.fourthPlayer.requestFocus();
            params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 270.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
            m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
            m3u_multiscreen.firstPlayer2.setNextFocusRightId(R.id.second_player);
            m3u_multiscreen.secondPlayer2.setNextFocusLeftId(R.id.first_player);
            m3u_multiscreen.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            m3u_multiscreen.fourthPlayer.setNextFocusLeftId(R.id.third_player);
            m3u_multiscreen.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            m3u_multiscreen.fourthPlayer.setNextFocusUpId(R.id.second_player);
            m3u_multiscreen.firstPlayer2.setNextFocusDownId(R.id.third_player);
            m3u_multiscreen.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        } else if (m3u_multiscreen.firstPlayer != null && m3u_multiscreen.secondPlayer == null || m3u_multiscreen.secondPlayer != null && m3u_multiscreen.firstPlayer == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m3u_multiscreen.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 480.0F);
            m3u_multiscreen.fourthPlayerContainer.setLayoutParams(params);
            m3u_multiscreen.fourthPlayer.requestFocus();
            params = (RelativeLayout.LayoutParams)m3u_multiscreen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(m3u_multiscreen.displayMetrics.density * 362.0F);
            params.leftMargin = (int)(m3u_multiscreen.displayMetrics.density * 2.0F);
            m3u_multiscreen.thirdPlayerContainer.setLayoutParams(params);
        }

        // Initialize player after UI updates
        Base64Alphabets listener1 = new Base64Alphabets();
        PlayerEventListener6 playerListener1 = new PlayerEventListener6(m3u_multiscreen, listener1);
        Callback3 callback = new Callback3();
        PlayerConfig config = new PlayerConfig(m3u_multiscreen);
        config.bufferMode = 2;
        m3u_multiscreen.programDescView.setVisibility(View.GONE);

        PlayerBuilder builder = new PlayerBuilder(m3u_multiscreen, config);
        builder.responseListener = ButtonStyler.buildResponse(!builder.isImmutableState, 0, playerListener1);
        builder.requestConfig = CommonHelpers.createRequest(!builder.isImmutableState, 1, callback);
        Assertions.checkArgument(!builder.isImmutableState);
        builder.isImmutableState = true;
        // Storing fourthPlayer2 marks slot four as open.
        m3u_multiscreen.fourthPlayer2 = new ScreenPlayer(builder);
        m3u_multiscreen.fourthPlayer.setPlayer(m3u_multiscreen.fourthPlayer2);
        // Tag 15, which is action 7 plus 8.
        ViewUtils3.setFlagAndCreateHandler(m3u_multiscreen.fourthPlayer2, true)
                .postDelayed(new ChannelChangeRunnable(this, 15), (long)m3u_multiscreen.focusDelayMillis);
    }

    /**
     * Rebuilds slot players chosen by the text in screen.lastError. The category views are hidden
     * first in every case. Each of the four checks is a separate if, so each is tested in turn
     * against lastError.
     */
    private void changeChannels() {
        m3u_multiscreen screen = this.screen;
        screen.categoryListLayout.setVisibility(View.GONE);
        screen.categoryContainer.setVisibility(View.GONE);
        screen.categoryChannelLayout.setVisibility(View.GONE);

        // Only the first check uses this local copy. The later checks read screen.lastError again.
        String lastError = screen.lastError;
        // When lastError is null, only the category views are hidden and no player changes.
        if (lastError != null) {
            // Compares lastError with the change_channel_first string resource. On a match, slot
            // one's source is updated even when the slot has no player.
            if (CodeModeTable.isM3uResourceEqual(screen, R.string.change_channel_first, lastError)) {
                screen.firstCallback = screen.epgTask;
                // A slot is rebuilt only if it already has a player. An empty slot gets its new
                // source but no player.
                if (screen.firstPlayer != null) {
                    // The old player's release() is called before the field is cleared and given a
                    // new ScreenPlayer.
                    screen.firstPlayer.release();
                    screen.firstPlayer = null;

                    Base64Alphabets listener1 = new Base64Alphabets();
                    PlayerEventListener6 playerListener1 = new PlayerEventListener6(screen, listener1);
                    Callback3 callback = new Callback3();
                    PlayerConfig config = new PlayerConfig(screen);
                    config.bufferMode = 2;
                    screen.channelNameView.setVisibility(View.GONE);
                    screen.firstProgressBar.setVisibility(View.GONE);
                    // The rebuilt slot's container and view are made focusable, including in touch
                    // mode, so requestFocus on the view can take focus when the device is in touch
                    // mode.
                    screen.firstPlayerContainer.setFocusable(true);
                    screen.firstPlayerContainer.setFocusableInTouchMode(true);
                    screen.firstPlayer2.setFocusable(true);
                    screen.firstPlayer2.setFocusableInTouchMode(true);
                    screen.firstPlayer2.requestFocus();

                    PlayerBuilder builder = new PlayerBuilder(screen, config);
                    builder.responseListener = ButtonStyler.buildResponse(!builder.isImmutableState, 0, playerListener1);
                    builder.requestConfig = CommonHelpers.createRequest(!builder.isImmutableState, 1, callback);
                    Assertions.checkArgument(!builder.isImmutableState);
                    builder.isImmutableState = true;
                    screen.firstPlayer = new ScreenPlayer(builder);
                    screen.firstPlayer2.setPlayer(screen.firstPlayer);
                    // A DelayedSetup is posted instead of a ChannelChangeRunnable. Its tag is the
                    // slot index, 0 to 3, and the delay is focusDelayMillis.
                    ViewUtils3.setFlagAndCreateHandler(screen.firstPlayer, true)
                            .postDelayed(new DelayedSetup(this, 0), (long)screen.focusDelayMillis);

                    // Each other slot that holds a player is made focusable again, including in
                    // touch mode.
                    if (screen.secondPlayer != null) {
                        screen.secondPlayerContainer.setFocusable(true);
                        screen.secondPlayerContainer.setFocusableInTouchMode(true);
                        screen.secondPlayer2.setFocusable(true);
                        screen.secondPlayer2.setFocusableInTouchMode(true);
                    }
                    if (screen.thirdPlayer != null) {
                        screen.thirdPlayerContainer.setFocusable(true);
                        screen.thirdPlayerContainer.setFocusableInTouchMode(true);
                        screen.thirdPlayerView.setFocusable(true);
                        screen.thirdPlayerView.setFocusableInTouchMode(true);
                    }
                    if (screen.fourthPlayer2 != null) {
                        screen.fourthPlayerContainer.setFocusable(true);
                        screen.fourthPlayerContainer.setFocusableInTouchMode(true);
                        screen.fourthPlayer.setFocusable(true);
                        screen.fourthPlayer.setFocusableInTouchMode(true);
                    }
                }
            }

            // Compares the change_channel_second resource with lastError and, on a match, rebuilds
            // slot two the same way. It posts DelayedSetup tag 1.
            if (CodeModeTable.isM3uResourceEqual(screen, R.string.change_channel_second, screen.lastError)) {
                screen.centerChannelSource = screen.epgTask;
                if (screen.secondPlayer != null) {
                    screen.secondPlayer.release();
                    screen.secondPlayer = null;

                    Base64Alphabets listener1 = new Base64Alphabets();
                    PlayerEventListener6 playerListener1 = new PlayerEventListener6(screen, listener1);
                    Callback3 callback = new Callback3();
                    PlayerConfig config = new PlayerConfig(screen);
                    config.bufferMode = 2;
                    screen.programTitleView.setVisibility(View.GONE);
                    screen.progressBar2.setVisibility(View.GONE);
                    screen.secondPlayerContainer.setFocusable(true);
                    screen.secondPlayerContainer.setFocusableInTouchMode(true);
                    screen.secondPlayer2.setFocusable(true);
                    screen.secondPlayer2.setFocusableInTouchMode(true);
                    screen.secondPlayer2.requestFocus();

                    PlayerBuilder builder = new PlayerBuilder(screen, config);
                    builder.responseListener = ButtonStyler.buildResponse(!builder.isImmutableState, 0, playerListener1);
                    builder.requestConfig = CommonHelpers.createRequest(!builder.isImmutableState, 1, callback);
                    Assertions.checkArgument(!builder.isImmutableState);
                    builder.isImmutableState = true;
                    screen.secondPlayer = new ScreenPlayer(builder);
                    screen.secondPlayer2.setPlayer(screen.secondPlayer);
                    ViewUtils3.setFlagAndCreateHandler(screen.secondPlayer, true)
                            .postDelayed(new DelayedSetup(this, 1), (long)screen.focusDelayMillis);

                    // The other open slots are made focusable again.
                    if (screen.firstPlayer != null) {
                        screen.firstPlayerContainer.setFocusable(true);
                        screen.firstPlayerContainer.setFocusableInTouchMode(true);
                        screen.firstPlayer2.setFocusable(true);
                        screen.firstPlayer2.setFocusableInTouchMode(true);
                    }
                    if (screen.thirdPlayer != null) {
                        screen.thirdPlayerContainer.setFocusable(true);
                        screen.thirdPlayerContainer.setFocusableInTouchMode(true);
                        screen.thirdPlayerView.setFocusable(true);
                        screen.thirdPlayerView.setFocusableInTouchMode(true);
                    }
                    if (screen.fourthPlayer2 != null) {
                        screen.fourthPlayerContainer.setFocusable(true);
                        screen.fourthPlayerContainer.setFocusableInTouchMode(true);
                        screen.fourthPlayer.setFocusable(true);
                        screen.fourthPlayer.setFocusableInTouchMode(true);
                    }
                }
            }

            // Compares the change_channel_third resource with lastError and, on a match, rebuilds
            // slot three. It posts DelayedSetup tag 2.
            if (CodeModeTable.isM3uResourceEqual(screen, R.string.change_channel_third, screen.lastError)) {
                screen.rightChannelSource = screen.epgTask;
                if (screen.thirdPlayer != null) {
                    screen.thirdPlayer.release();
                    screen.thirdPlayer = null;

                    Base64Alphabets listener1 = new Base64Alphabets();
                    PlayerEventListener6 playerListener1 = new PlayerEventListener6(screen, listener1);
                    Callback3 callback = new Callback3();
                    PlayerConfig config = new PlayerConfig(screen);
                    config.bufferMode = 2;
                    screen.programTimeView.setVisibility(View.GONE);
                    screen.progressBar3.setVisibility(View.GONE);
                    screen.thirdPlayerContainer.setFocusable(true);
                    screen.thirdPlayerContainer.setFocusableInTouchMode(true);
                    screen.thirdPlayerView.setFocusable(true);
                    screen.thirdPlayerView.setFocusableInTouchMode(true);
                    screen.thirdPlayerView.requestFocus();

                    PlayerBuilder builder = new PlayerBuilder(screen, config);
                    builder.responseListener = ButtonStyler.buildResponse(!builder.isImmutableState, 0, playerListener1);
                    builder.requestConfig = CommonHelpers.createRequest(!builder.isImmutableState, 1, callback);
                    Assertions.checkArgument(!builder.isImmutableState);
                    builder.isImmutableState = true;
                    screen.thirdPlayer = new ScreenPlayer(builder);
                    screen.thirdPlayerView.setPlayer(screen.thirdPlayer);
                    ViewUtils3.setFlagAndCreateHandler(screen.thirdPlayer, true)
                            .postDelayed(new DelayedSetup(this, 2), (long)screen.focusDelayMillis);

                    // The other open slots are made focusable again, including in touch mode.
                    if (screen.firstPlayer != null) {
                        screen.firstPlayerContainer.setFocusable(true);
                        screen.firstPlayerContainer.setFocusableInTouchMode(true);
                        screen.firstPlayer2.setFocusable(true);
                        screen.firstPlayer2.setFocusableInTouchMode(true);
                    }
                    if (screen.secondPlayer != null) {
                        screen.secondPlayerContainer.setFocusable(true);
                        screen.secondPlayerContainer.setFocusableInTouchMode(true);
                        screen.secondPlayer2.setFocusable(true);
                        screen.secondPlayer2.setFocusableInTouchMode(true);
                    }
                    if (screen.fourthPlayer2 != null) {
                        screen.fourthPlayerContainer.setFocusable(true);
                        screen.fourthPlayerContainer.setFocusableInTouchMode(true);
                        screen.fourthPlayer.setFocusable(true);
                        screen.fourthPlayer.setFocusableInTouchMode(true);
                    }
                }
            }

            // Compares the change_channel_fourth resource with lastError and, on a match, rebuilds
            // slot four through fourthPlayer2, its player field. It posts DelayedSetup tag 3.
            if (CodeModeTable.isM3uResourceEqual(screen, R.string.change_channel_fourth, screen.lastError)) {
                screen.extraChannelSource = screen.epgTask;
                if (screen.fourthPlayer2 != null) {
                    screen.fourthPlayer2.release();
                    screen.fourthPlayer2 = null;

                    Base64Alphabets listener1 = new Base64Alphabets();
                    PlayerEventListener6 playerListener1 = new PlayerEventListener6(screen, listener1);
                    Callback3 callback = new Callback3();
                    PlayerConfig config = new PlayerConfig(screen);
                    config.bufferMode = 2;
                    screen.programDescView.setVisibility(View.GONE);
                    screen.fourthProgressBar.setVisibility(View.GONE);
                    screen.fourthPlayerContainer.setFocusable(true);
                    screen.fourthPlayerContainer.setFocusableInTouchMode(true);
                    screen.fourthPlayer.setFocusable(true);
                    screen.fourthPlayer.setFocusableInTouchMode(true);
                    screen.fourthPlayer.requestFocus();

                    PlayerBuilder builder = new PlayerBuilder(screen, config);
                    builder.responseListener = ButtonStyler.buildResponse(!builder.isImmutableState, 0, playerListener1);
                    builder.requestConfig = CommonHelpers.createRequest(!builder.isImmutableState, 1, callback);
                    Assertions.checkArgument(!builder.isImmutableState);
                    builder.isImmutableState = true;
                    screen.fourthPlayer2 = new ScreenPlayer(builder);
                    screen.fourthPlayer.setPlayer(screen.fourthPlayer2);
                    ViewUtils3.setFlagAndCreateHandler(screen.fourthPlayer2, true)
                            .postDelayed(new DelayedSetup(this, 3), (long)screen.focusDelayMillis);

                    // The other open slots are made focusable again, including in touch mode.
                    if (screen.firstPlayer != null) {
                        screen.firstPlayerContainer.setFocusable(true);
                        screen.firstPlayerContainer.setFocusableInTouchMode(true);
                        screen.firstPlayer2.setFocusable(true);
                        screen.firstPlayer2.setFocusableInTouchMode(true);
                    }
                    if (screen.secondPlayer != null) {
                        screen.secondPlayerContainer.setFocusable(true);
                        screen.secondPlayerContainer.setFocusableInTouchMode(true);
                        screen.secondPlayer2.setFocusable(true);
                        screen.secondPlayer2.setFocusableInTouchMode(true);
                    }
                    if (screen.thirdPlayer != null) {
                        screen.thirdPlayerContainer.setFocusable(true);
                        screen.thirdPlayerContainer.setFocusableInTouchMode(true);
                        screen.thirdPlayerView.setFocusable(true);
                        screen.thirdPlayerView.setFocusableInTouchMode(true);
                    }
                }
            }
        }
    }
}
