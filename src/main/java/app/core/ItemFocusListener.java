/*
 * Restyles an episode-style list row when it gains or loses focus, for three holder kinds picked
 * by mode. Each branch reads the row's views and adapter from its holder, then applies one of two
 * fixed looks. Focused rows get the selector foreground, full opacity, white text and a visible
 * info icon. Unfocused rows lose the foreground, drop to 0.7 opacity, use the dark channel text
 * color and hide the icon. The three branches differ only in the holder and adapter types they
 * read.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    /**
     * 0 expects an EpisodeViewHolder2, 1 a VivaListHolder, and any other value a
     * CatchupListHolder. The holder must match, or the cast throws ClassCastException on the first
     * focus change.
     */
    public final int mode;
    public final BaseViewHolder holder;
    /**
     * This is the view whose alpha changes, kept separately from the holder's card view, which
     * gets the foreground.
     */
    public final View itemView;

    public ItemFocusListener(BaseViewHolder baseViewHolder, View view, int i) {
        this.mode = i;
        this.holder = baseViewHolder;
        this.itemView = view;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Used only by the catch-up branch, to hold the resolved runtime color.
        int i;
        switch (this.mode) {
            case 0:
                // The cast happens on every focus change, not once at construction.
                EpisodeViewHolder2 episodeViewHolder2 = (EpisodeViewHolder2) this.holder;
                final TextView textView = episodeViewHolder2.episodeNameView;
                final ImageView imageView = episodeViewHolder2.infoIconView;
                final TextView textView2 = episodeViewHolder2.runtimeView;
                final TextView textView3 = episodeViewHolder2.addedDateView;
                final TextView textView4 = episodeViewHolder2.descriptionView;
                // This is the same view as the name text above, so the name gets both the selected
                // state and the new color.
                TextView textView5 = episodeViewHolder2.episodeNameView;
                final TextView textView6 = episodeViewHolder2.episodeNumberView;
                final View view = episodeViewHolder2.cardView;
                final EpisodesAdapter2 episodesAdapter2 = episodeViewHolder2.adapter;
                if (hasFocus) {
                    // Selected state is set on the name text only; the other texts change color
                    // but not selection.
                    textView.setSelected(true);
                    // The foreground drawable is loaded from the adapter's context each time focus
                    // arrives. Clearing it to null on blur removes the highlight.
                    view.setForeground(episodesAdapter2.context.getResources().getDrawable(R.drawable.buttonsselectorclassic));
                    // Focused rows are fully opaque, so a row that loses focus and then regains it
                    // goes from 0.7 back to 1.0.
                    this.itemView.setAlpha(1.0f);
                    Interpolator2.setTextColorFromResource(episodesAdapter2.context, R.color.white, textView6);
                    Interpolator2.setTextColorFromResource(episodesAdapter2.context, R.color.white, textView5);
                    Interpolator2.setTextColorFromResource(episodesAdapter2.context, R.color.white, textView4);
                    Interpolator2.setTextColorFromResource(episodesAdapter2.context, R.color.white, textView3);
                    // Runtime text takes its color straight from resources rather than through
                    // Interpolator2, but ends up the same white.
                    textView2.setTextColor(episodesAdapter2.context.getResources().getColor(R.color.white));
                    // The icon is VISIBLE on focus and GONE on blur, so it takes no layout space
                    // on unfocused rows.
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    textView.setSelected(false);
                    view.setForeground(null);
                    // Unfocused rows are dimmed to 70% opacity.
                    this.itemView.setAlpha(0.7f);
                    Interpolator2.setTextColorFromResource(episodesAdapter2.context, R.color.colorDarkChannelText, textView6);
                    Interpolator2.setTextColorFromResource(episodesAdapter2.context, R.color.colorDarkChannelText, textView5);
                    Interpolator2.setTextColorFromResource(episodesAdapter2.context, R.color.colorDarkChannelText, textView4);
                    Interpolator2.setTextColorFromResource(episodesAdapter2.context, R.color.colorDarkChannelText, textView3);
                    textView2.setTextColor(episodesAdapter2.context.getResources().getColor(R.color.colorDarkChannelText));
                    imageView.setVisibility(View.GONE);
                }
                return;
            case 1:
                // Same steps as mode 0, reading the VivaListHolder's fields and its
                // EpisodeAdapter3 context.
                VivaListHolder vivaListHolder2 = (VivaListHolder) this.holder;
                final TextView textView7 = vivaListHolder2.nameText;
                final ImageView imageView2 = vivaListHolder2.infoIcon;
                final TextView textView8 = vivaListHolder2.runtimeText;
                final TextView textView9 = vivaListHolder2.addedDateText;
                final TextView textView10 = vivaListHolder2.descText;
                TextView textView11 = vivaListHolder2.nameText;
                final TextView textView12 = vivaListHolder2.numberText;
                final View view2 = vivaListHolder2.card;
                final EpisodeAdapter3 episodeAdapter3 = vivaListHolder2.adapter;
                if (hasFocus) {
                    textView7.setSelected(true);
                    view2.setForeground(episodeAdapter3.context.getResources().getDrawable(R.drawable.buttonsselectorclassic));
                    this.itemView.setAlpha(1.0f);
                    Interpolator2.setTextColorFromResource(episodeAdapter3.context, R.color.white, textView12);
                    Interpolator2.setTextColorFromResource(episodeAdapter3.context, R.color.white, textView11);
                    Interpolator2.setTextColorFromResource(episodeAdapter3.context, R.color.white, textView10);
                    Interpolator2.setTextColorFromResource(episodeAdapter3.context, R.color.white, textView9);
                    textView8.setTextColor(episodeAdapter3.context.getResources().getColor(R.color.white));
                    imageView2.setVisibility(View.VISIBLE);
                } else {
                    textView7.setSelected(false);
                    view2.setForeground(null);
                    this.itemView.setAlpha(0.7f);
                    Interpolator2.setTextColorFromResource(episodeAdapter3.context, R.color.colorDarkChannelText, textView12);
                    Interpolator2.setTextColorFromResource(episodeAdapter3.context, R.color.colorDarkChannelText, textView11);
                    Interpolator2.setTextColorFromResource(episodeAdapter3.context, R.color.colorDarkChannelText, textView10);
                    Interpolator2.setTextColorFromResource(episodeAdapter3.context, R.color.colorDarkChannelText, textView9);
                    textView8.setTextColor(episodeAdapter3.context.getResources().getColor(R.color.colorDarkChannelText));
                    imageView2.setVisibility(View.GONE);
                }
                return;
            default:
                // Reached for every mode other than 0 and 1, for example 2.
                CatchupListHolder catchupListHolder2 = (CatchupListHolder) this.holder;
                final TextView textView13 = catchupListHolder2.nameView;
                TextView textView14 = catchupListHolder2.addedDateView;
                final TextView textView15 = textView14;
                final TextView textView16 = catchupListHolder2.descView;
                TextView textView17 = catchupListHolder2.nameView;
                final TextView textView18 = catchupListHolder2.episodeNumberView;
                final View view3 = catchupListHolder2.cardView;
                final EpisodeAdapter4 episodeAdapter4 = catchupListHolder2.adapter;
                // This branch returns from inside the focused case, so the unfocused steps below
                // run only when hasFocus is false.
                if (hasFocus) {
                    textView13.setSelected(true);
                    view3.setForeground(episodeAdapter4.context.getResources().getDrawable(R.drawable.buttonsselectorclassic));
                    this.itemView.setAlpha(1.0f);
                    Interpolator2.setTextColorFromResource(episodeAdapter4.context, R.color.white, textView18);
                    Interpolator2.setTextColorFromResource(episodeAdapter4.context, R.color.white, textView17);
                    Interpolator2.setTextColorFromResource(episodeAdapter4.context, R.color.white, textView16);
                    Interpolator2.setTextColorFromResource(episodeAdapter4.context, R.color.white, textView15);
                    // The color int is resolved into i before use, then handed to runtimeView,
                    // which is read directly off the holder.
                    i = episodeAdapter4.context.getResources().getColor(R.color.white);
                    catchupListHolder2.runtimeView.setTextColor(i);
                    catchupListHolder2.infoIcon.setVisibility(View.VISIBLE);
                    return;
                }
                // Unfocused look for catch-up rows, matching the other two branches step for step.
                textView13.setSelected(false);
                view3.setForeground(null);
                this.itemView.setAlpha(0.7f);
                Interpolator2.setTextColorFromResource(episodeAdapter4.context, R.color.colorDarkChannelText, textView18);
                Interpolator2.setTextColorFromResource(episodeAdapter4.context, R.color.colorDarkChannelText, textView17);
                Interpolator2.setTextColorFromResource(episodeAdapter4.context, R.color.colorDarkChannelText, textView16);
                Interpolator2.setTextColorFromResource(episodeAdapter4.context, R.color.colorDarkChannelText, textView15);
                i = episodeAdapter4.context.getResources().getColor(R.color.colorDarkChannelText);
                catchupListHolder2.runtimeView.setTextColor(i);
                // Hiding the icon ends the unfocused path. No state is kept between calls, so each
                // change is applied from scratch.
                catchupListHolder2.infoIcon.setVisibility(View.GONE);
                return;

        }
    }

}
