/*
 * Presents VodItem entries as focusable poster cards. onCreateViewHolder builds the themed card,
 * adds the layout and sets a focus listener. onBindViewHolder fills the card from an item: the
 * loading and expand placeholders, the logo loaded through Glide, the text fallback and the
 * favourite marker. Exceptions are printed and do not reach the caller.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

import java.util.Vector;

/**
 * Builds poster cards whose layout depends on both isTv and AppConfig.isTv.
 */
public final class MovieCardPresenter extends ColorState {

    public final Context context;
    /**
     * This scale sets the info area height on devices below API 28.
     */
    public final float cardWidthScale;
    public final boolean isTv;

    public MovieCardPresenter(HostActivity context, float cardWidthScale, boolean isTv) {
        this.context = context;
        new FavMoviesDbHelper(context, 0);
        new Vector();
        this.cardWidthScale = cardWidthScale;
        this.isTv = isTv;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The card is built from a themed context, so the CustomImageCardTheme style applies to it
        // and to the views added to it.
        ImageHolder cardView = new ImageHolder(new ContextThemeWrapper(this.context, R.style.CustomImageCardTheme));
        cardView.setFocusable(true);
        // The card type is set only on API 28 and above. Older devices instead adjust the info
        // area in the block below.
        if (Build.VERSION.SDK_INT >= 28) {
            cardView.setCardType(0);
        }
        cardView.setBackgroundColor(0);
        // isTv picks the home or movie layout, and AppConfig.isTv picks the TV variant of either
        // one, giving four possible layouts.
        if (this.isTv) {
            cardView.addView(LayoutInflater.from(this.context).inflate(AppConfig.isTv ? R.layout.leanback_home_poster_layout_tv : R.layout.leanback_home_poster_layout, null));
        } else {
            cardView.addView(LayoutInflater.from(this.context).inflate(AppConfig.isTv ? R.layout.leanback_movie_poster_layout_tv : R.layout.leanback_movie_poster_layout, null));
        }
        if (Build.VERSION.SDK_INT < 28) {
            try {
                cardView.setInfoAreaBackgroundColor(0);
                View findViewById = cardView.findViewById(R.id.info_field);
                ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                // The height is five times the scale, so a scale of 10 gives an info field 50
                // pixels tall.
                layoutParams.height = (int) (5.0f * this.cardWidthScale);
                findViewById.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cardView.setOnFocusChangeListener(new FocusDispatcher(27, this, cardView));
        return new ViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object obj) {
        View view = (ImageHolder) viewHolder.view;
        VodItem streamItem2 = (VodItem) obj;
        if (streamItem2 != null) {
            try {
                ImageView imageView = (ImageView) view.findViewById(R.id.movie_logo);
                TextView textView = (TextView) view.findViewById(R.id.noImageText);
                ImageView imageView2 = (ImageView) view.findViewById(R.id.fav_icon);
                TextView textView2 = (TextView) view.findViewById(R.id.new_icon);
                ImageView imageView3 = (ImageView) view.findViewById(R.id.more_image);
                ImageView imageView4 = (ImageView) view.findViewById(R.id.loading_image);
                CardView cardView = (CardView) view.findViewById(R.id.card_view);
                // Holders are reused, so the extra overlays and the fallback text are hidden first
                // to clear any state left by a previous item.
                imageView3.setVisibility(View.GONE);
                imageView4.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                if (streamItem2.hidden) {
                    textView2.setVisibility(View.VISIBLE);
                } else {
                    textView2.setVisibility(View.GONE);
                }
                // These item names are sentinels. The loading item shows an animated GIF and the
                // expand item shows the more image, each in place of the card, and the method
                // returns before any logo or favourite work.
                if ("it_is_click_on_loading_button".equals(streamItem2.name)) {
                    cardView.setVisibility(View.GONE);
                    imageView4.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(this.context).asGif().load(R.drawable.loading_gif).into(imageView4);
                    return;
                } else if ("it_is_click_on_expand_button".equals(streamItem2.name)) {
                    cardView.setVisibility(View.GONE);
                    imageView3.setVisibility(View.VISIBLE);
                    return;
                } else
                    cardView.setVisibility(View.VISIBLE);
                imageView3.setVisibility(View.GONE);
                try {
                    if ("adult_background".equals(streamItem2.name)) {
                        com.bumptech.glide.Glide.with(this.context).load(R.drawable.adult_background).into(imageView);
                    } else {
                        try {
                            // The logo loads with the STANDARD cache policy, a 400 ms transition
                            // and a gradient placeholder. ThumbnailBinder receives the image view,
                            // the text view and the item.
                            ImageRequest3 request = com.bumptech.glide.Glide.with(this.context).load(streamItem2.logoUrl)
                                    .cacheStrategy(CachePolicy.STANDARD);
                            ImageTransition transition = ImageTransition.withDuration(400);
                            request.transition = transition;
                            ImageRequest3 request2 = request.placeholder(R.drawable.gradient_noimage);
                            request2.listener(new ThumbnailBinder(this, imageView, textView, streamItem2, 2));
                            request2.into(imageView);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            imageView.setBackground(this.context.getResources().getDrawable(R.drawable.gradient_noimage));
                            textView.setVisibility(View.VISIBLE);
                            if (streamItem2.name != null) {
                                textView.setText(streamItem2.name);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The favourite icon is visible only when the record list is non-empty and
                // contains this item's channelId. It is hidden in every other case.
                if (ChannelRegistry.recordList != null && !ChannelRegistry.recordList.isEmpty()) {
                    if (ChannelRegistry.recordList.contains(streamItem2.channelId)) {
                        imageView2.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        imageView2.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    imageView2.setVisibility(View.GONE);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // A null item leaves the card untouched and only writes a debug log.
        try {
            Log.d("MovieCardPresenter", "onbindviewholder....: " + obj + " " + null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        ImageHolder cardView = (ImageHolder) viewHolder.view;
    }
}
