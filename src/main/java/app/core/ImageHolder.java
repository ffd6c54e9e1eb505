package app.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An image card: a frame holding a main image and an info area at its bottom; presenters add
 * their own card layout on top. The card type only records how the info area is shown.
 */
public class ImageHolder extends FrameLayout {

    public final ImageView mainImage;
    public final FrameLayout infoArea;
    public int cardType;

    public ImageHolder(Context context) {
        super(context);
        this.mainImage = new ImageView(context);
        this.mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.mainImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.infoArea = new FrameLayout(context);
        addView(this.infoArea, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public final ImageView getMainImageView() {
        return this.mainImage;
    }

    public final void setCardType(int type) {
        this.cardType = type;
    }

    public final void setInfoAreaBackgroundColor(int color) {
        this.infoArea.setBackgroundColor(color);
    }
}
