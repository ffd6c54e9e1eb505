/*
 * Builds and fills poster cards. cardStyle is fixed at construction. It decides which item type
 * bindViewHolder expects (0 MovieItem2, 1 SeriesItem2, any other value VideoItem) and which focus
 * selector createCardView attaches. createCardView inflates a home or movie poster layout into an
 * ImageHolder and uses AppConfig.isTv to pick the TV variant. bindViewHolder then resets the
 * card's overlay views, handles the expand, loading and adult background entries, loads the poster
 * with Glide, and shows the favourite icon when the item's id is in the matching global list.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

public final class PosterCardAdapter extends ColorState {

    /**
     * Selects the branch in bindViewHolder and createCardView; a value of 2 falls to the default
     * branch in both.
     */
    public final int cardStyle;
    public final Context context;
    /**
     * Used only below API 28, where the info_field height is set to heightScale times 5, truncated
     * to int.
     */
    public final float heightScale;
    /**
     * When set, createCardView uses the home poster layouts instead of the movie ones.
     */
    public final boolean useHomeLayout;

    /**
     * Every branch assigns the same three fields, so the switch on cardStyle changes nothing here;
     * hostActivity becomes the Context used for Glide and inflation.
     */
    public PosterCardAdapter(final HostActivity hostActivity, final float heightScale, final boolean useHomeLayout, final int cardStyle) {
        this.cardStyle = cardStyle;
        switch (cardStyle) {
            case 1:
                this.context = hostActivity;
                this.heightScale = heightScale;
                this.useHomeLayout = useHomeLayout;
                break;
            case 2:
                this.context = hostActivity;
                this.heightScale = heightScale;
                this.useHomeLayout = useHomeLayout;
                break;
            default:
                this.context = hostActivity;
                this.heightScale = heightScale;
                this.useHomeLayout = useHomeLayout;
                break;
        }
    }

    @Override
    public final void bindViewHolder(final ViewHolder viewHolder, final Object item) {
        // CacheStrategies.c is the disk cache strategy applied to every network poster request
        // below.
        final CacheStrategy cacheStrategy = CacheStrategies.c;
        // Local drawable id shown for entries whose text is adult_background.
        final Integer adultBackground = R.drawable.adult_background;
        final Context context = this.context;
        switch (this.cardStyle) {
            case 1:
                // The cast must match cardStyle; any other item type here throws
                // ClassCastException.
                SeriesItem2 seriesItem2 = (SeriesItem2) item;
                ImageHolder imageHolder = (ImageHolder) viewHolder.view;
                if (seriesItem2 != null) {
                    // All seven views are looked up by id on every bind, and in this branch the
                    // lookups sit outside any try.
                    ImageView imageView = (ImageView) imageHolder.findViewById(R.id.movie_logo);
                    TextView textView = (TextView) imageHolder.findViewById(R.id.noImageText);
                    ImageView imageView2 = (ImageView) imageHolder.findViewById(R.id.fav_icon);
                    TextView textView2 = (TextView) imageHolder.findViewById(R.id.new_icon);
                    ImageView imageView3 = (ImageView) imageHolder.findViewById(R.id.more_image);
                    ImageView loadingImageView = (ImageView) imageHolder.findViewById(R.id.loading_image);
                    CardView cardView = (CardView) imageHolder.findViewById(R.id.card_view);
                    // Holders are reused, so each bind first hides more_image, loading_image and
                    // noImageText and then shows only what this item needs.
                    imageView3.setVisibility(View.GONE);
                    loadingImageView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    if (seriesItem2.isNew) {
                        textView2.setVisibility(View.VISIBLE);
                    } else {
                        textView2.setVisibility(View.GONE);
                    }
                    // The expand entry shows the "more" image instead of a poster card
                    if (seriesItem2.action.equals("it_is_click_on_expand_button")) {
                        cardView.setVisibility(View.GONE);
                        // more_image takes the card's place for this entry, and the favourite icon
                        // keeps whatever visibility it had before.
                        imageView3.setVisibility(View.VISIBLE);
                    } else {
                        cardView.setVisibility(View.VISIBLE);
                        imageView3.setVisibility(View.GONE);
                        try {
                            // Series entries match adult_background on action, while the other
                            // item types match on name. The local drawable loads without the cache
                            // strategy, placeholder or fallback used for network posters.
                            if (seriesItem2.action.equals("adult_background")) {
                                Glide.with(context).load(adultBackground).into(imageView);
                            } else {
                                try {
                                    // Network posters use the shared disk cache strategy, set S to
                                    // a transition built with duration 400, show gradient_noimage
                                    // as placeholder, and pass a ThumbnailBinder with selector 1
                                    // to C before loading into movie_logo.
                                    ImageRequest3 request = Glide.with(context).load(seriesItem2.streamIcon).diskCacheStrategy(cacheStrategy);
                                    request.S = ImageTransition.withDuration(400);
                                    ImageRequest3 imageRequest = request.placeholder(R.drawable.gradient_noimage);
                                    imageRequest.C(new ThumbnailBinder(this, imageView, textView, seriesItem2, 1));
                                    imageRequest.into(imageView);
                                } catch (Exception ex) {
                                    try {
                                        ex.printStackTrace();
                                        imageView.setBackground(context.getResources().getDrawable(R.drawable.gradient_noimage));
                                        textView.setVisibility(View.VISIBLE);
                                        String action = seriesItem2.action;
                                        if (action != null) {
                                            textView.setText(action);
                                        }
                                    } catch (Exception ex2) {
                                        ex2.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception ex3) {
                            ex3.printStackTrace();
                        }
                        // The favourite icon shows only when seriesId is in
                        // ContentStore.favoriteSeries; a null or empty list hides it.
                        if (ContentStore.favoriteSeries != null && !ContentStore.favoriteSeries.isEmpty() && ContentStore.favoriteSeries.contains(seriesItem2.seriesId)) {
                            imageView2.setVisibility(View.VISIBLE);
                        } else {
                            imageView2.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                // Any cardStyle other than 0 and 1, including 2, binds VideoItem here; case 0
                // below still matches even though it is written after default.
                VideoItem videoItem = (VideoItem) item;
                ImageHolder imageHolder2 = (ImageHolder) viewHolder.view;
                if (videoItem != null) {
                    try {
                        // Unlike the series branch, these lookups sit inside the try, so a missing
                        // view or a null name is caught by the outer catch and the card is left
                        // partly bound.
                        ImageView imageView4 = (ImageView) imageHolder2.findViewById(R.id.movie_logo);
                        TextView textView3 = (TextView) imageHolder2.findViewById(R.id.noImageText);
                        ImageView imageView5 = (ImageView) imageHolder2.findViewById(R.id.fav_icon);
                        TextView textView4 = (TextView) imageHolder2.findViewById(R.id.new_icon);
                        ImageView imageView6 = (ImageView) imageHolder2.findViewById(R.id.more_image);
                        ImageView imageView7 = (ImageView) imageHolder2.findViewById(R.id.loading_image);
                        CardView cardView2 = (CardView) imageHolder2.findViewById(R.id.card_view);
                        imageView6.setVisibility(View.GONE);
                        imageView7.setVisibility(View.GONE);
                        textView3.setVisibility(View.GONE);
                        // For videos the new badge follows selected.
                        if (videoItem.selected) {
                            textView4.setVisibility(View.VISIBLE);
                        } else {
                            textView4.setVisibility(View.GONE);
                        }
                        // The loading entry hides the card and requests loading_gif through
                        // asGif() into loading_image; only VideoItem has this entry.
                        if (videoItem.name.equals("it_is_click_on_loading_button")) {
                            cardView2.setVisibility(View.GONE);
                            imageView7.setVisibility(View.VISIBLE);
                            Glide.with(context).asGif().D(R.drawable.loading_gif).into(imageView7);
                        } else if (videoItem.name.equals("it_is_click_on_expand_button")) {
                            cardView2.setVisibility(View.GONE);
                            // As with series, the favourite icon is not touched for the expand
                            // entry.
                            imageView6.setVisibility(View.VISIBLE);
                        } else {
                            cardView2.setVisibility(View.VISIBLE);
                            imageView6.setVisibility(View.GONE);
                            try {
                                if (videoItem.name.equals("adult_background")) {
                                    Glide.with(context).load(adultBackground).into(imageView4);
                                } else {
                                    try {
                                        // Same request chain as the series branch, using logoUrl
                                        // and ThumbnailBinder selector 3.
                                        ImageRequest3 request = Glide.with(context).load(videoItem.logoUrl).diskCacheStrategy(cacheStrategy);
                                        request.S = ImageTransition.withDuration(400);
                                        ImageRequest3 imageRequest = request.placeholder(R.drawable.gradient_noimage);
                                        imageRequest.C(new ThumbnailBinder(this, imageView4, textView3, videoItem, 3));
                                        imageRequest.into(imageView4);
                                    } catch (Exception ex) {
                                        try {
                                            ex.printStackTrace();
                                            imageView4.setBackground(context.getResources().getDrawable(R.drawable.gradient_noimage));
                                            textView3.setVisibility(View.VISIBLE);
                                            String action2 = videoItem.name;
                                            if (action2 != null) {
                                                textView3.setText(action2);
                                            }
                                        } catch (Exception ex2) {
                                            ex2.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception ex3) {
                                ex3.printStackTrace();
                            }
                            // Video favourites come from ChannelRegistry.urlList, matched against
                            // itemId.
                            if (ChannelRegistry.urlList != null && !ChannelRegistry.urlList.isEmpty() && ChannelRegistry.urlList.contains(videoItem.itemId)) {
                                imageView5.setVisibility(View.VISIBLE);
                            } else {
                                imageView5.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ex4) {
                        ex4.printStackTrace();
                    }
                }
                break;
            case 0:
                // Movies use flagged for the badge, streamIcon for the poster and ThumbnailBinder
                // selector 0.
                MovieItem2 streamInfo = (MovieItem2) item;
                ImageHolder imageHolder3 = (ImageHolder) viewHolder.view;
                if (streamInfo != null) {
                    try {
                        ImageView imageView8 = (ImageView) imageHolder3.findViewById(R.id.movie_logo);
                        TextView textView5 = (TextView) imageHolder3.findViewById(R.id.noImageText);
                        ImageView imageView9 = (ImageView) imageHolder3.findViewById(R.id.fav_icon);
                        TextView textView6 = (TextView) imageHolder3.findViewById(R.id.new_icon);
                        ImageView imageView10 = (ImageView) imageHolder3.findViewById(R.id.more_image);
                        ImageView loadingImageView = (ImageView) imageHolder3.findViewById(R.id.loading_image);
                        CardView cardView3 = (CardView) imageHolder3.findViewById(R.id.card_view);
                        imageView10.setVisibility(View.GONE);
                        loadingImageView.setVisibility(View.GONE);
                        textView5.setVisibility(View.GONE);
                        if (streamInfo.flagged) {
                            textView6.setVisibility(View.VISIBLE);
                        } else {
                            textView6.setVisibility(View.GONE);
                        }
                        if (streamInfo.name.equals("it_is_click_on_expand_button")) {
                            cardView3.setVisibility(View.GONE);
                            imageView10.setVisibility(View.VISIBLE);
                        } else {
                            cardView3.setVisibility(View.VISIBLE);
                            imageView10.setVisibility(View.GONE);
                            try {
                                if (streamInfo.name.equals("adult_background")) {
                                    Glide.with(context).load(adultBackground).into(imageView8);
                                } else {
                                    try {
                                        ImageRequest3 request = Glide.with(context).load(streamInfo.streamIcon).diskCacheStrategy(cacheStrategy);
                                        request.S = ImageTransition.withDuration(400);
                                        ImageRequest3 imageRequest = request.placeholder(R.drawable.gradient_noimage);
                                        imageRequest.C(new ThumbnailBinder(this, imageView8, textView5, streamInfo, 0));
                                        imageRequest.into(imageView8);
                                    } catch (Exception ex) {
                                        try {
                                            ex.printStackTrace();
                                            imageView8.setBackground(context.getResources().getDrawable(R.drawable.gradient_noimage));
                                            textView5.setVisibility(View.VISIBLE);
                                            String obj2 = streamInfo.name;
                                            if (obj2 != null) {
                                                textView5.setText(obj2);
                                            }
                                        } catch (Exception ex2) {
                                            ex2.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception ex3) {
                                ex3.printStackTrace();
                            }
                            // Movie favourites are matched on streamId in
                            // ContentStore.favoriteMovies.
                            if (ContentStore.favoriteMovies != null && !ContentStore.favoriteMovies.isEmpty() && ContentStore.favoriteMovies.contains(streamInfo.streamId)) {
                                imageView9.setVisibility(View.VISIBLE);
                            } else {
                                imageView9.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ex4) {
                        ex4.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        // Every style builds its card through createCardView; only the focus selector chosen there
        // differs between styles.
        final int cardStyle = this.cardStyle;
        switch (cardStyle) {
            case 1:
                ImageHolder createCardView = createCardView();
                return new ViewHolder(createCardView);
            case 2:
                ImageHolder createCardView2 = createCardView();
                return new ViewHolder(createCardView2);
            default:
                ImageHolder createCardView3 = createCardView();
                return new ViewHolder(createCardView3);
        }
    }

    @Override
    public final void onUnbindViewHolder(final ViewHolder viewHolder) {
        // Each branch only casts the view and releases nothing. The overlay reset at the start of
        // bindViewHolder is what clears state left by an earlier item.
        final int cardStyle = this.cardStyle;
        switch (cardStyle) {
            case 1:
                ImageHolder imageHolder = (ImageHolder) viewHolder.view;
                break;
            case 2:
                ImageHolder imageHolder2 = (ImageHolder) viewHolder.view;
                break;
            default:
                ImageHolder imageHolder3 = (ImageHolder) viewHolder.view;
                break;
        }
    }

    public final ImageHolder createCardView() {

        final Context context = this.context;
        final int cardStyle = this.cardStyle;
        final float heightScale = this.heightScale;
        // This default layout is kept when useHomeLayout is set on a non-TV device.
        int layoutId = R.layout.leanback_home_poster_layout;
        final boolean useHomeLayout = this.useHomeLayout;

        switch (cardStyle) {
            case 1:
                // The themed context applies CustomImageCardTheme to the card before any child is
                // added.
                ImageHolder imageCardView = new ImageHolder(new ContextThemeWrapper(context, R.style.CustomImageCardTheme));
                imageCardView.setFocusable(true);
                // On API 28 and up, card type 0 is set; below 28 the info area is made transparent
                // and resized instead.
                if (Build.VERSION.SDK_INT >= 28) {
                    imageCardView.setCardType(0);
                }
                imageCardView.setBackgroundColor(0);
                // Home on TV gives the home TV layout, home alone keeps the default, TV alone
                // gives the movie TV layout, and neither gives the movie layout.
                if (useHomeLayout) {
                    if (AppConfig.isTv) {
                        layoutId = R.layout.leanback_home_poster_layout_tv;
                    }
                } else if (AppConfig.isTv) {
                    layoutId = R.layout.leanback_movie_poster_layout_tv;
                } else {
                    layoutId = R.layout.leanback_movie_poster_layout;
                }
                // Inflating with a null parent means the layout root's own layout_* attributes are
                // not applied before it is added as the card's child.
                imageCardView.addView(LayoutInflater.from(context).inflate(layoutId, (ViewGroup) null));
                if (Build.VERSION.SDK_INT < 28) {
                    try {
                        imageCardView.setInfoAreaBackgroundColor(0);
                        View findViewById = imageCardView.findViewById(R.id.info_field);
                        ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                        // For example, heightScale 12.5 gives (int) 62.5 = 62 pixels.
                        layoutParams.height = (int) (heightScale * 5.0f);
                        findViewById.setLayoutParams(layoutParams);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Style 1 cards get FocusDispatcher selector 26; case 0 and default use 25. Each
                // passes this adapter and the card.
                imageCardView.setOnFocusChangeListener(new FocusDispatcher(26, this, imageCardView));
                return imageCardView;
            // Case 0 and default repeat the style 1 steps exactly, except for the focus selector.
            case 0:
                ImageHolder imageCardView2 = new ImageHolder(new ContextThemeWrapper(context, R.style.CustomImageCardTheme));
                imageCardView2.setFocusable(true);
                if (Build.VERSION.SDK_INT >= 28) {
                    imageCardView2.setCardType(0);
                }
                imageCardView2.setBackgroundColor(0);
                if (useHomeLayout) {
                    if (AppConfig.isTv) {
                        layoutId = R.layout.leanback_home_poster_layout_tv;
                    }
                } else if (AppConfig.isTv) {
                    layoutId = R.layout.leanback_movie_poster_layout_tv;
                } else {
                    layoutId = R.layout.leanback_movie_poster_layout;
                }
                imageCardView2.addView(LayoutInflater.from(context).inflate(layoutId, (ViewGroup) null));
                if (Build.VERSION.SDK_INT < 28) {
                    try {
                        imageCardView2.setInfoAreaBackgroundColor(0);
                        View findViewById2 = imageCardView2.findViewById(R.id.info_field);
                        ViewGroup.LayoutParams layoutParams2 = findViewById2.getLayoutParams();
                        layoutParams2.height = (int) (heightScale * 5.0f);
                        findViewById2.setLayoutParams(layoutParams2);
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
                imageCardView2.setOnFocusChangeListener(new FocusDispatcher(25, this, imageCardView2));
                return imageCardView2;
            default:
                ImageHolder imageCardView3 = new ImageHolder(new ContextThemeWrapper(context, R.style.CustomImageCardTheme));
                imageCardView3.setFocusable(true);
                if (Build.VERSION.SDK_INT >= 28) {
                    imageCardView3.setCardType(0);
                }
                imageCardView3.setBackgroundColor(0);
                if (useHomeLayout) {
                    if (AppConfig.isTv) {
                        layoutId = R.layout.leanback_home_poster_layout_tv;
                    }
                } else if (AppConfig.isTv) {
                    layoutId = R.layout.leanback_movie_poster_layout_tv;
                } else {
                    layoutId = R.layout.leanback_movie_poster_layout;
                }
                imageCardView3.addView(LayoutInflater.from(context).inflate(layoutId, (ViewGroup) null));
                if (Build.VERSION.SDK_INT < 28) {
                    try {
                        imageCardView3.setInfoAreaBackgroundColor(0);
                        View findViewById3 = imageCardView3.findViewById(R.id.info_field);
                        ViewGroup.LayoutParams layoutParams3 = findViewById3.getLayoutParams();
                        layoutParams3.height = (int) (heightScale * 5.0f);
                        findViewById3.setLayoutParams(layoutParams3);
                    } catch (Exception ex3) {
                        ex3.printStackTrace();
                    }
                }
                imageCardView3.setOnFocusChangeListener(new FocusDispatcher(25, this, imageCardView3));
                return imageCardView3;
        }
    }
}
