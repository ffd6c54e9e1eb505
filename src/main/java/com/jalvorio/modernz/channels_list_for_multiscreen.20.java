package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.BaseActivity;
import app.core.FormatUtils;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import java.util.Vector;

// Multi-screen activity: lays out up to four player views and their frames depending on
// which channels are set, and sets focus and focus navigation between them.
public class channels_list_for_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {
    //Channel
    public VideoPlayer firstChannel;
    public VideoPlayer secondChannel;
    public VideoPlayer thirdChannel;
    /**
     * A non-null channel puts its frame into the layout. updatePlayerLayout changes nothing unless
     * fourthChannel is non-null.
     */
    public VideoPlayer fourthChannel;

    //Player Views
    public PlayerView firstPlayerView;
    /**
     * Each frame holds the player view declared just before it. The frame is positioned with
     * RelativeLayout margins and the player view is sized with FrameLayout params, so both parent
     * types are required.
     */
    public FrameLayout firstPlayerFrame;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerFrame;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerFrame;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerFrame;

    //Used to scale sizes by screen density
    public final DisplayMetrics displayMetrics;

    //category list
    public final Vector categories;

    /**
     * When true, the next updatePlayerLayout call that finds fourthChannel set puts the highlight
     * on the fourth view instead of focusing it, then clears this flag. While fourthChannel is
     * null the flag stays set.
     */
    public boolean highlightPending;

    /**
     * Sizes and places the player frames, and links focus between them, according to which
     * channels are non-null. Every branch needs fourthChannel, so when it is null nothing here
     * changes and no view is focused. When it is set, all eight combinations of the other three
     * are handled: the lone-fourth case in the first branch, and the other seven in the else. The
     * conditions in the else exclude each other, so at most one of those blocks runs. This method
     * never changes visibility. A frame whose channel is null keeps the size and margins from an
     * earlier call. displayMetrics and every view used by the matching branch must be non-null.
     * Each frame's layout params must be RelativeLayout params and each player view's must be
     * FrameLayout params, or the casts throw ClassCastException.
     */
    public final void updatePlayerLayout() {
        //frame layout params
        RelativeLayout.LayoutParams firstFrameLayoutParams;
        RelativeLayout.LayoutParams secondFrameLayoutParams;
        RelativeLayout.LayoutParams thirdFrameLayoutParams;
        RelativeLayout.LayoutParams fourthFrameLayoutParams;

        //player layout params
        FrameLayout.LayoutParams firstPlayerViewLayoutParams;
        FrameLayout.LayoutParams secondPlayerViewLayoutParams;
        FrameLayout.LayoutParams thirdPlayerViewLayoutParams;
        FrameLayout.LayoutParams fourthPlayerViewLayoutParams;

        // Sizes are in dp. Each one is multiplied by displayMetrics.density, and the int cast
        // truncates the result. At density 2.0 a frame is 960 x 530 px. At 1.5 the height is 265 x
        // 1.5 = 397.5, which becomes 397 px.
        float defaultWidth = 480;
        float defaultHeight = 265;

        // Only the fourth channel is set. Its frame goes 280 dp from the left and 130 dp from the
        // top, between the top-row offset (3 dp) and the bottom-row offset (270 dp).
        if(firstChannel == null && secondChannel == null && thirdChannel == null && fourthChannel != null){
            //FourthFrame Logic Code
            //setting layout params
            fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
            fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
            //adding margins to position
            fourthFrameLayoutParams.leftMargin = (int)(280*displayMetrics.density);
            fourthFrameLayoutParams.topMargin = (int)(130*displayMetrics.density);
            //setting back layout params
            fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);

            // highlightPending is used up by the first call that reaches this point. The flag is
            // cleared and the fourth view gets the highlight background instead of focus. Later
            // calls take the else and move focus to the fourth view. This method never removes the
            // highlight background.
            if(highlightPending)  {
                highlightPending = false;
                //Setting highlight
                Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                fourthPlayerView.setBackground(myImage);
            }
            else fourthPlayerView.requestFocus();

            //setting width&height to player view
            fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
            // The player view gets the same size as its frame, so centering adds no offset. The
            // gravity only matters if the two sizes ever differ.
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            // Changing the object returned by getLayoutParams does not re-run layout by itself.
            // setLayoutParams does, so it has to come after the field changes.
            fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);

            // The other branches never call setFocusable on the fourth view. Their requestFocus on
            // it only succeeds if the view is already focusable.
            fourthPlayerView.setFocusable(true);
        }
        else{
            //Layout and focus for the other channel combinations
            if(firstChannel != null && secondChannel != null && fourthChannel != null && thirdChannel == null ){
                //First Frame Logic Code
                //setting layout params
                firstFrameLayoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
                firstFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                // Grid offsets: the top row is at 3 dp and the bottom row at 270 dp. With 265 dp
                // rows this leaves a 2 dp gap, since 3 + 265 = 268. The left column is at 2 dp and
                // the right column at defaultWidth, which is 480 dp.
                firstFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                firstFrameLayoutParams.leftMargin = (int) (displayMetrics.density*2);
                firstPlayerFrame.setLayoutParams(firstFrameLayoutParams);
                //setting width&height to player view
                firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                firstPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(firstPlayerViewLayoutParams);
                firstPlayerView.setFocusable(true);

                // Same highlight-or-focus rule as the lone-fourth case. It always targets the
                // fourth view, whichever other channels are set.
                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //Second Frame Logic Code
                //setting layout params
                secondFrameLayoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
                secondFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                // This column's offset comes from defaultWidth, so changing the width also moves
                // the right column.
                secondFrameLayoutParams.leftMargin = (int) (defaultWidth*displayMetrics.density);
                secondPlayerFrame.setLayoutParams(secondFrameLayoutParams);
                //setting width&height to player view
                secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                secondPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(secondPlayerViewLayoutParams);

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                // With third unset, the fourth frame is alone in the bottom row at the 280 dp
                // offset.
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                fourthFrameLayoutParams.leftMargin = (int) (280*displayMetrics.density);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);

                //Update the player focus
                firstPlayerView.setNextFocusRightId(R.id.second_player);
                secondPlayerView.setNextFocusLeftId(R.id.first_player);
                fourthPlayerView.setNextFocusUpId(R.id.first_player);
                firstPlayerView.setNextFocusDownId(R.id.fourth_player);
                secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            }
            if(firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null){
                //First Frame Logic Code
                //setting layout params
                firstFrameLayoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
                firstFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                // Alone in the top row, the first frame uses a 300 dp offset. In the
                // first-and-fourth and second-and-fourth cases the single top frame uses 280 dp.
                firstFrameLayoutParams.leftMargin = (int) (displayMetrics.density*300);
                firstPlayerFrame.setLayoutParams(firstFrameLayoutParams);
                //setting width&height to player view
                firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                firstPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(firstPlayerViewLayoutParams);
                firstPlayerView.setFocusable(true);

                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //Third Frame Logic Code
                //setting layout params
                thirdFrameLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
                thirdFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                thirdFrameLayoutParams.leftMargin = (int) (displayMetrics.density*2);
                thirdPlayerFrame.setLayoutParams(thirdFrameLayoutParams);
                //setting width&height to player view
                thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                thirdPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                fourthFrameLayoutParams.leftMargin = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);

                //Update the player focus
                firstPlayerView.setNextFocusDownId(R.id.third_player);
                thirdPlayerView.setNextFocusUpId(R.id.first_player);
                // Both bottom frames point up to the only top frame. The first view has a down
                // link only to the third.
                fourthPlayerView.setNextFocusUpId(R.id.first_player);
                thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            }
            if(secondChannel != null && thirdChannel != null && fourthChannel != null && firstChannel == null){
                //Second Frame Logic Code
                //setting layout params
                secondFrameLayoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
                secondFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                // Alone in the top row, the second frame also uses the 300 dp offset.
                secondFrameLayoutParams.leftMargin = (int) (displayMetrics.density*300);
                secondPlayerFrame.setLayoutParams(secondFrameLayoutParams);
                //setting width&height to player view
                secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                secondPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(secondPlayerViewLayoutParams);
                secondPlayerView.setFocusable(true);

                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //Third Frame Logic Code
                //setting layout params
                thirdFrameLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
                thirdFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                thirdFrameLayoutParams.leftMargin = (int) (2*displayMetrics.density);
                thirdPlayerFrame.setLayoutParams(thirdFrameLayoutParams);
                //setting width&height to player view
                thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                thirdPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                fourthFrameLayoutParams.leftMargin = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);

                //Update the player focus
                secondPlayerView.setNextFocusDownId(R.id.third_player);
                thirdPlayerView.setNextFocusUpId(R.id.second_player);
                // Both bottom frames point up to the second view, the only one in the top row.
                fourthPlayerView.setNextFocusUpId(R.id.second_player);
                thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            }
            // Third and fourth share one row at the 130 dp offset. Only left and right links are
            // set.
            if(thirdChannel != null && fourthChannel != null && firstChannel == null && secondChannel == null ){
                //Third Frame Logic Code
                //setting layout params
                thirdFrameLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
                thirdFrameLayoutParams.width= (int) (defaultWidth*displayMetrics.density);
                thirdFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdFrameLayoutParams.topMargin = (int) (130*displayMetrics.density);
                thirdFrameLayoutParams.leftMargin = (int) (displayMetrics.density*2);
                thirdPlayerFrame.setLayoutParams(thirdFrameLayoutParams);
                //setting width&height to player view
                thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                thirdPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);
                //Update the focus
                thirdPlayerView.setFocusable(true);

                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*130);
                // The offset here is the literal 480 instead of defaultWidth. It matches now, but
                // it does not follow a change to defaultWidth.
                fourthFrameLayoutParams.leftMargin = (int) (displayMetrics.density*480);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);
                //Update the focus
                thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            }
            // First and fourth are stacked in one column at 280 dp. Only up and down links are
            // set.
            if(firstChannel != null && fourthChannel != null && secondChannel == null && thirdChannel == null){
                //First Frame Logic Code
                //setting layout params
                firstFrameLayoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
                firstFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                firstFrameLayoutParams.leftMargin = (int) (280*displayMetrics.density);
                firstPlayerFrame.setLayoutParams(firstFrameLayoutParams);
                //Setting width&height to player view
                firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                firstPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(firstPlayerViewLayoutParams);
                firstPlayerView.setFocusable(true);

                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                fourthFrameLayoutParams.leftMargin = (int) (displayMetrics.density*280);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //Setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);
                //Update the focus
                firstPlayerView.setNextFocusDownId(R.id.fourth_player);
                fourthPlayerView.setNextFocusUpId(R.id.first_player);
            }
            // Second and fourth are stacked in one column at 280 dp, just as in the
            // first-and-fourth case.
            if(secondChannel != null && fourthChannel != null && firstChannel == null && thirdChannel == null){
                //Second Frame Logic Code
                //setting layout params
                secondFrameLayoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
                secondFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                secondFrameLayoutParams.leftMargin = (int) (280*displayMetrics.density);
                secondPlayerFrame.setLayoutParams(secondFrameLayoutParams);
                //Setting width&height to player view
                secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                secondPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(secondPlayerViewLayoutParams);
                secondPlayerView.setFocusable(true);

                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                fourthFrameLayoutParams.leftMargin = (int) (displayMetrics.density*280);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);
                //Update the focus
                secondPlayerView.setNextFocusDownId(R.id.fourth_player);
                fourthPlayerView.setNextFocusUpId(R.id.second_player);
            }
            // All four are set, giving a 2 x 2 grid. Each view links to its horizontal and
            // vertical neighbour, and there are no diagonal links.
            if(firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null){
                //First Frame Logic Code
                //setting layout params
                firstFrameLayoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
                firstFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                firstFrameLayoutParams.leftMargin = (int) (displayMetrics.density*2);
                firstPlayerFrame.setLayoutParams(firstFrameLayoutParams);
                //Setting width&height to player view
                firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                firstPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(firstPlayerViewLayoutParams);
                firstPlayerView.setFocusable(true);

                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //Second Frame Logic Code
                //setting layout params
                secondFrameLayoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
                secondFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                secondFrameLayoutParams.leftMargin = (int) (defaultWidth*displayMetrics.density);
                secondPlayerFrame.setLayoutParams(secondFrameLayoutParams);
                //setting width&height to player view
                secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                secondPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(secondPlayerViewLayoutParams);

                //Third Frame Logic Code
                //setting layout params
                thirdFrameLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
                thirdFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                thirdFrameLayoutParams.leftMargin = (int) (displayMetrics.density*2);
                thirdPlayerFrame.setLayoutParams(thirdFrameLayoutParams);
                //setting width&height to player view
                thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                thirdPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                fourthFrameLayoutParams.leftMargin = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);

                //Update the player focus
                firstPlayerView.setNextFocusRightId(R.id.second_player);
                secondPlayerView.setNextFocusLeftId(R.id.first_player);

                thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.third_player);

                thirdPlayerView.setNextFocusUpId(R.id.first_player);
                fourthPlayerView.setNextFocusUpId(R.id.second_player);

                firstPlayerView.setNextFocusDownId(R.id.third_player);
                secondPlayerView.setNextFocusDownId(R.id.fourth_player);

            }
        }

    }

}
