/*
 * Builds and fills the cards of the detail rows. onCreateViewHolder lays out a vertical card whose
 * first child is always the image, with a two-line caption as the second child only for kinds 0
 * and 1. onBindViewHolder relies on that child order: it picks an image url by the item's type and
 * hands it to Glide. Any exception while binding is printed and does not propagate.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.R;

/**
 * Cards of the movie details rows. kind 0 shows a cast member and 1 a crew member (picture, name
 * and role), 2 a trailer (its YouTube still) and 3 a backdrop picture. Sizes are in dp, scaled by
 * density.
 */
public final class CardPresenter extends ColorState {

    public final float density;
    public final int kind;
    public final Context context;

    public CardPresenter(float density, int kind, HostActivity context) {
        this.density = density;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout card = new LinearLayout(this.context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        ImageView image = new ImageView(this.context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // People are portrait cards, trailers and backdrops 16:9 ones.
        boolean person = this.kind == 0 || this.kind == 1;
        // For example, at density 2.0 a person card's image is 240 by 240 px and any other card's
        // image is 426 by 240 px.
        card.addView(image, new LinearLayout.LayoutParams((int) ((person ? 120 : 213) * this.density), (int) (120 * this.density)));
        if (person) {
            TextView text = new TextView(this.context);
            text.setMaxLines(2);
            card.addView(text, new LinearLayout.LayoutParams((int) (120 * this.density), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new ViewHolder(card);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        try {
            LinearLayout card = (LinearLayout) viewHolder.view;
            ImageView image = (ImageView) card.getChildAt(0);
            String url = null;
            // Binding a CastMember needs the caption child that only kinds 0 and 1 create; the
            // role goes on a second line only when it is set.
            if (item instanceof CastMember) {
                CastMember member = (CastMember) item;
                url = member.imageUrl;
                ((TextView) card.getChildAt(1)).setText(member.role == null ? member.name : member.name + "\n" + member.role);
            } else if (item instanceof VideoItem2) {
                url = ((VideoItem2) item).thumbnailUrl;
            } else if (item instanceof Backdrop) {
                // A backdrop carries only its file path, which is joined to the w300 image size.
                url = "https://image.tmdb.org/t/p/w300" + ((Backdrop) item).filePath;
            }
            // An item of any other type, or one with a null or empty url, gets the placeholder
            // drawable directly; otherwise the placeholder shows while the url loads.
            if (url == null || url.isEmpty()) {
                Glide.with(this.context).load(R.drawable.cast_place_holder).into(image);
            } else {
                Glide.with(this.context).load(url).placeholder(R.drawable.cast_place_holder).into(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
