package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ListView;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.BaseActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;

/**
 * Activity that lays out up to four video players over a channel list. The fourth player is always
 * the large top tile, and the others fill a row of smaller tiles under it.
 */
public class channels_list_for_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {

    public ListView channelList;
    public VideoPlayer firstChannel;
    public VideoPlayer secondChannel;
    public VideoPlayer thirdChannel;
    public VideoPlayer fourthChannel;
    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerFrame;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerFrame;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerFrame;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerFrame;
    /**
     * Source of the scale factor for every size below. Each value is in dp, multiplied by density
     * and truncated by the int cast. At density 1.5, 169 dp gives 253 px, not 254.
     */
    public final DisplayMetrics displayMetrics;


    /**
     * Chooses a layout from which of the four channels are non-null. Every branch tests all four
     * fields, so at most one branch runs per call. Nothing changes when fourthChannel is null or
     * when it is the only non-null channel. Views of null channels are not touched, so they keep
     * whatever size, position and focus links an earlier call gave them.
     */
    public final void layoutPlayers() {
        // Main tile plus one lower tile, here the third player.
        if(thirdChannel!=null && fourthChannel!=null && firstChannel==null  && secondChannel==null ){

            // Position frame untuk fourth player (atas)
            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            // 900x506 keeps roughly 16:9 (900 * 9 / 16 = 506.25). At density 2.0 this is 1800x1012
            // px. Horizontally the main tile spans 150 to 1050 dp, so its center is at 600.
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            // Setting the params object back on the view is what triggers a new layout pass.
            // Editing the fields alone does not.
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            // The player view gets the same pixel size as its frame, so it fills the frame
            // exactly.
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            // Focus highlighting is refreshed only after the main tile is focusable, and before
            // the lower tiles and their focus links are updated.
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Position frame untuk third player (bawah tengah)
            android.widget.RelativeLayout.LayoutParams thirdParams = (android.widget.RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            // A third of the main width with the same ratio (300 * 9 / 16 = 168.75, rounded up to
            // 169).
            thirdParams.width = (int)(300 * displayMetrics.density);
            thirdParams.height = (int)(169 * displayMetrics.density);
            // 530 = 16 top margin + 506 main height + 8 dp gap, so the lower row never overlaps
            // the main tile.
            thirdParams.topMargin = (int)(530 * displayMetrics.density);
            // Spans 450 to 750, which centers the single lower tile on 600, the same center as the
            // main tile.
            thirdParams.leftMargin = (int)(450 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int)(300 * displayMetrics.density);
            thirdPlayerParams.height = (int)(169 * displayMetrics.density);
            thirdPlayerParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);
            // D-pad down from the main tile and up from the lower tile link the two, since they
            // are the only focus targets in this layout.
            fourthPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);

        }
        // Same geometry as the third-plus-fourth case, with the first player in the lower slot.
        if(firstChannel!=null && fourthChannel!=null && secondChannel==null   && thirdChannel==null ){

            // Position frame untuk fourth player (atas)
            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Position frame untuk first player (bawah tengah)
            android.widget.RelativeLayout.LayoutParams firstParams = (android.widget.RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstParams.width = (int)(300 * displayMetrics.density);
            firstParams.height = (int)(169 * displayMetrics.density);
            firstParams.topMargin = (int)(530 * displayMetrics.density);
            firstParams.leftMargin = (int)(450 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerParams.width = (int)(300 * displayMetrics.density);
            firstPlayerParams.height = (int)(169 * displayMetrics.density);
            firstPlayerParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerParams);
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);

        }
        // Same geometry again, with the second player in the lower slot.
        if(secondChannel!=null && fourthChannel!=null && firstChannel==null   && thirdChannel==null ){

            // Position frame untuk fourth player (atas)
            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Position frame untuk second player (bawah tengah)
            android.widget.RelativeLayout.LayoutParams secondParams = (android.widget.RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int)(300 * displayMetrics.density);
            secondParams.height = (int)(169 * displayMetrics.density);
            secondParams.topMargin = (int)(530 * displayMetrics.density);
            secondParams.leftMargin = (int)(450 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerParams.width = (int)(300 * displayMetrics.density);
            secondPlayerParams.height = (int)(169 * displayMetrics.density);
            secondPlayerParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerParams);
            fourthPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
        }
        // Two lower tiles under the main tile.
        if(firstChannel!=null && secondChannel!=null && fourthChannel!=null  && thirdChannel==null  ){
            // These casts require the frame's parent to be a RelativeLayout and the player view's
            // parent to be a FrameLayout. Any other parent throws ClassCastException here.
            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Ukuran relative yang sama (300x169):
            // second di kiri (Top 530, Left 300), first di kanan (Top 530, Left 600)
            // Position frame untuk second player (kiri bawah)
            android.widget.RelativeLayout.LayoutParams secondParams = (android.widget.RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int)(300 * displayMetrics.density);
            secondParams.height = (int)(169 * displayMetrics.density);
            secondParams.topMargin = (int)(530 * displayMetrics.density);
            // Second spans 300 to 600 and first spans 600 to 900. The pair touches in the middle
            // and is centered on 600 under the main tile.
            secondParams.leftMargin = (int)(300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerParams.width = (int)(300 * displayMetrics.density);
            secondPlayerParams.height = (int)(169 * displayMetrics.density);
            secondPlayerParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerParams);
            // Position frame untuk first player (kanan bawah)
            android.widget.RelativeLayout.LayoutParams firstParams = (android.widget.RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstParams.width = (int)(300 * displayMetrics.density);
            firstParams.height = (int)(169 * displayMetrics.density);
            firstParams.topMargin = (int)(530 * displayMetrics.density);
            firstParams.leftMargin = (int)(600 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerParams.width = (int)(300 * displayMetrics.density);
            firstPlayerParams.height = (int)(169 * displayMetrics.density);
            firstPlayerParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerParams);
            // Down from the main tile lands on the first player, which sits in the right-hand slot
            // in this layout.
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);

        }
        // First and third players in the lower row, with third on the left and first on the right.
        if(firstChannel!=null && thirdChannel!=null && fourthChannel!=null  && secondChannel==null  ){
            android.widget.Toast.makeText(this, "Player 1 3 4 are visible", android.widget.Toast.LENGTH_LONG).show();
            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Ukuran relative yang sama (300x169):
            // first kanan (Top 530, Left 600), third kiri (Top 530, Left 300)
            // Position frame untuk first player (kanan)
            android.widget.RelativeLayout.LayoutParams firstParams = (android.widget.RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstParams.width = (int)(300 * displayMetrics.density);
            firstParams.height = (int)(169 * displayMetrics.density);
            firstParams.topMargin = (int)(530 * displayMetrics.density);
            firstParams.leftMargin = (int)(600 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerParams.width = (int)(300 * displayMetrics.density);
            firstPlayerParams.height = (int)(169 * displayMetrics.density);
            firstPlayerParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerParams);
            // Position frame untuk third player (kiri)
            android.widget.RelativeLayout.LayoutParams thirdParams = (android.widget.RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int)(300 * displayMetrics.density);
            thirdParams.height = (int)(169 * displayMetrics.density);
            thirdParams.topMargin = (int)(530 * displayMetrics.density);
            thirdParams.leftMargin = (int)(300 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int)(300 * displayMetrics.density);
            thirdPlayerParams.height = (int)(169 * displayMetrics.density);
            thirdPlayerParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);
            // Set NextFocusId untuk navigasi D-pad
            fourthPlayerView.setNextFocusDownId(R.id.third_player);
            // Up from either lower tile returns to the main tile. Down from the main tile, set
            // just above, lands on third, the left-hand tile.
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.first_player);
            firstPlayerView.setNextFocusLeftId(R.id.third_player);

        }
        // Second and third players in the lower row, with third on the left and second on the
        // right.
        if(secondChannel!=null && thirdChannel!=null && fourthChannel!=null  && firstChannel==null  ){

            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Ukuran relative yang sama (300x169):
            // second kanan (Top 530, Left 600), third kiri (Top 530, Left 300)
            // Position frame untuk second player (kanan)
            android.widget.RelativeLayout.LayoutParams secondParams = (android.widget.RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int)(300 * displayMetrics.density);
            secondParams.height = (int)(169 * displayMetrics.density);
            secondParams.topMargin = (int)(530 * displayMetrics.density);
            secondParams.leftMargin = (int)(600 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerParams.width = (int)(300 * displayMetrics.density);
            secondPlayerParams.height = (int)(169 * displayMetrics.density);
            secondPlayerParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerParams);

            // Position frame untuk third player (kiri)
            android.widget.RelativeLayout.LayoutParams thirdParams = (android.widget.RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int)(300 * displayMetrics.density);
            thirdParams.height = (int)(169 * displayMetrics.density);
            thirdParams.topMargin = (int)(530 * displayMetrics.density);
            thirdParams.leftMargin = (int)(300 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int)(300 * displayMetrics.density);
            thirdPlayerParams.height = (int)(169 * displayMetrics.density);
            thirdPlayerParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);
            // Set NextFocusId untuk navigasi D-pad
            fourthPlayerView.setNextFocusDownId(R.id.second_player);
            // Down from the main tile, set just above, lands on second, the right-hand tile in
            // this layout.
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.third_player);


        }
        // All four players: the main tile on top and three lower tiles side by side.
        if(firstChannel!=null && secondChannel!=null && thirdChannel!=null  && fourthChannel!=null  ){
            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Ukuran relative yang sama (300x169):
            // first, second, third berderet di bawah, rata tinggi (Top 530), tanpa overlap
            // Position frame untuk first player (Top 530, Left 150)
            android.widget.RelativeLayout.LayoutParams firstParams = (android.widget.RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstParams.width = (int)(300 * displayMetrics.density);
            firstParams.height = (int)(169 * displayMetrics.density);
            firstParams.topMargin = (int)(530 * displayMetrics.density);
            // The row runs 150 to 450, 450 to 750 and 750 to 1050. Three 300 dp tiles exactly
            // cover the 900 dp width of the main tile, with no gap or overlap.
            firstParams.leftMargin = (int)(150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerParams.width = (int)(300 * displayMetrics.density);
            firstPlayerParams.height = (int)(169 * displayMetrics.density);
            firstPlayerParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerParams);

            // Position frame untuk second player (Top 530, Left 450)
            android.widget.RelativeLayout.LayoutParams secondParams = (android.widget.RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int)(300 * displayMetrics.density);
            secondParams.height = (int)(169 * displayMetrics.density);
            secondParams.topMargin = (int)(530 * displayMetrics.density);
            secondParams.leftMargin = (int)(450 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerParams.width = (int)(300 * displayMetrics.density);
            secondPlayerParams.height = (int)(169 * displayMetrics.density);
            secondPlayerParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerParams);

            // Position frame untuk third player (Top 530, Left 750)
            android.widget.RelativeLayout.LayoutParams thirdParams = (android.widget.RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int)(300 * displayMetrics.density);
            thirdParams.height = (int)(169 * displayMetrics.density);
            thirdParams.topMargin = (int)(530 * displayMetrics.density);
            // Ends at 750 + 300 = 1050, flush with the right edge of the main tile.
            thirdParams.leftMargin = (int)(750 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int)(300 * displayMetrics.density);
            thirdPlayerParams.height = (int)(169 * displayMetrics.density);
            thirdPlayerParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);
            // Down from the main tile lands on first, the leftmost tile in the row.
            fourthPlayerView.setNextFocusDownId(R.id.first_player);

            // Up from any of the three lower tiles returns to the main tile.
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);

            // Left and right links form the chain first, second, third. No left link for first or
            // right link for third is set here, so any link set by an earlier layout stays in
            // place.
            secondPlayerView.setNextFocusLeftId(R.id.first_player);

            firstPlayerView.setNextFocusRightId(R.id.second_player);

            thirdPlayerView.setNextFocusLeftId(R.id.second_player);

            secondPlayerView.setNextFocusRightId(R.id.third_player);



        }



    }



}
