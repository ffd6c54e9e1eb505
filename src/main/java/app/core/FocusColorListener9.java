/*
 * Recolors or toggles views of a series section when a view gains or loses focus, with one
 * listener instance per mode value given at construction. Modes 0 to 5 paint one button's icon and
 * label, using R.color.white on focus and the literal #8A8A89 otherwise; mode 6 paints the
 * favorite control according to the section's isFavorite flag; mode 7 swaps two text-view pairs
 * inside the selected episode row; mode 8 forwards focus to the section's preview; every other
 * mode restyles the search field. All state lives in the shared section object, whose fields are
 * read and written directly.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.R;

public final class FocusColorListener9 implements View.OnFocusChangeListener {
	public final ModernM3uExpandSeriesSection section;
	/**
	 * Fixed for the lifetime of the listener; the values 0 to 8 each have their own branch, and
	 * any other value falls into the search-field branch.
	 */
	public final int mode;

	public FocusColorListener9(ModernM3uExpandSeriesSection section, int mode) {
		this.mode = mode;
		this.section = section;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// mode selects which group of views reacts to the focus change
		switch (this.mode) {
			case 0:
				// A button that is not clickable keeps its current colors, so focus changes on it
				// are ignored.
				if (this.section.firstButton.isClickable()) {
					if (hasFocus) {
						// The focused colors come from the R.color.white resource while the
						// unfocused branch uses the literal #8A8A89, so restyling a button means
						// changing both places.
						this.section.firstButtonIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
						this.section.firstButtonLabel.setTextColor(this.section.getResources().getColor(R.color.white));
						return;
					} else {
						this.section.firstButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
						this.section.firstButtonLabel.setTextColor(Color.parseColor("#8A8A89"));
						return;
					}
				} else {
					return;
				}
			case 1:
				if (this.section.secondButton.isClickable()) {
					if (hasFocus) {
						this.section.secondButtonIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
						this.section.secondButtonLabel.setTextColor(this.section.getResources().getColor(R.color.white));
						return;
					} else {
						this.section.secondButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
						this.section.secondButtonLabel.setTextColor(Color.parseColor("#8A8A89"));
						return;
					}
				} else {
					return;
				}
			case 2:
				if (this.section.thirdButton.isClickable()) {
					if (hasFocus) {
						// The third button has four parts, a title, an icon, a label and a
						// subtitle, and all four are recolored together.
						this.section.thirdButtonTitle.setTextColor(this.section.getResources().getColor(R.color.white));
						this.section.thirdButtonIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
						this.section.thirdButtonLabel.setTextColor(this.section.getResources().getColor(R.color.white));
						this.section.thirdButtonSubtitle.setTextColor(this.section.getResources().getColor(R.color.white));
						return;
					} else {
						this.section.thirdButtonTitle.setTextColor(Color.parseColor("#8A8A89"));
						this.section.thirdButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
						this.section.thirdButtonLabel.setTextColor(Color.parseColor("#8A8A89"));
						this.section.thirdButtonSubtitle.setTextColor(Color.parseColor("#8A8A89"));
						return;
					}
				} else {
					return;
				}
			case 3:

				// Modes 3, 4, 5, 7 and the default branch wrap their work in try/catch, so a
				// failure such as a null field only prints a stack trace; modes 0 to 2, 6 and 8
				// let exceptions reach the caller.
				try {
					if (this.section.fourthButton.isClickable()) {
						if (hasFocus) {
							this.section.fourthButtonIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
							this.section.fourthButtonLabel.setTextColor(this.section.getResources().getColor(R.color.white));
						} else {
							this.section.fourthButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
							this.section.fourthButtonLabel.setTextColor(Color.parseColor("#8A8A89"));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			case 4:

				try {
					if (this.section.fifthButton.isClickable()) {
						if (hasFocus) {
							this.section.fifthButtonIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
							this.section.fifthButtonLabel.setTextColor(this.section.getResources().getColor(R.color.white));
						} else {
							this.section.fifthButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
							this.section.fifthButtonLabel.setTextColor(Color.parseColor("#8A8A89"));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			case 5:

				try {
					// Unlike the other button modes, this one tests the view whose focus changed,
					// not a field of the section, before recoloring the sixth button's icon and
					// label.
					if (view.isClickable()) {
						if (hasFocus) {
							this.section.sixthButtonIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
							this.section.sixthButtonLabel.setTextColor(this.section.getResources().getColor(R.color.white));
						} else {
							this.section.sixthButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
							this.section.sixthButtonLabel.setTextColor(Color.parseColor("#8A8A89"));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			case 6:
				if (hasFocus) {
					// The favorite icon keeps showing the favorite state in both focus states: a
					// favorite gets #d40b23 when focused and #870111 when not, while the label
					// only follows focus, #ffffff or #8A8A89.
					if (this.section.isFavorite) {
						this.section.favoriteIcon.setColorFilter(Color.parseColor("#d40b23"));
						this.section.favoriteLabel.setTextColor(Color.parseColor("#ffffff"));
						return;
					} else {
						// -1 as an ARGB int is 0xFFFFFFFF, opaque white, so a non-favorite icon
						// turns white on focus.
						this.section.favoriteIcon.setColorFilter(-1);
						this.section.favoriteLabel.setTextColor(Color.parseColor("#ffffff"));
						return;
					}
				} else {
					if (this.section.isFavorite) {
						this.section.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
						this.section.favoriteLabel.setTextColor(Color.parseColor("#8A8A89"));
						return;
					} else {
						this.section.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
						this.section.favoriteLabel.setTextColor(Color.parseColor("#8A8A89"));
						return;
					}
				}
			case 7:

				try {
					// Nothing happens when the list is absent or has no selected row; the four
					// text views are looked up again in that selected row on every call.
					if (this.section.episodeListView != null && this.section.episodeListView.getSelectedView() != null) {

						TextView seasonTV = (TextView) this.section.episodeListView.getSelectedView().findViewById(R.id.season_tv);
						TextView episodeTV = (TextView) this.section.episodeListView.getSelectedView().findViewById(R.id.episode_tv);
						TextView nfSeasonTV = (TextView) this.section.episodeListView.getSelectedView().findViewById(R.id.nf_season_tv);
						TextView nfEpisodeTV = (TextView) this.section.episodeListView.getSelectedView().findViewById(R.id.nf_episode_tv);
						// Focus shows season_tv and episode_tv and hides the nf_ variants; losing
						// focus reverses this, so after each call one pair is VISIBLE and the
						// other GONE.
						if (hasFocus) {
							seasonTV.setVisibility(View.VISIBLE);
							episodeTV.setVisibility(View.VISIBLE);
							nfSeasonTV.setVisibility(View.GONE);
							nfEpisodeTV.setVisibility(View.GONE);

						} else {
							seasonTV.setVisibility(View.GONE);
							episodeTV.setVisibility(View.GONE);
							nfSeasonTV.setVisibility(View.VISIBLE);
							nfEpisodeTV.setVisibility(View.VISIBLE);

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			case 8:
				if (hasFocus) {
					// The flag is written before the preview callback runs, so code run by the
					// callback already sees the new value.
					this.section.previewFocused = true;
					this.section.preview.onFocusGained();
				} else {
					this.section.previewFocused = false;
					this.section.preview.onFocusLost();
				}
				return;
			default:

				try {
					// Only focus gain sets searchFocused and calls onSearchFocused; losing focus
					// changes just the icon and background.
					if (hasFocus) {
						this.section.searchFocused = true;
						// AppConfig.isTv picks the TV drawables; each of the four combinations of
						// focus and isTv sets both a left compound drawable and a background.
						if (AppConfig.isTv) {

							this.section.searchField.setCompoundDrawablesWithIntrinsicBounds(this.section.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white), null, null, null);
							this.section.searchField.setBackground(this.section.getResources().getDrawable(R.drawable.classicsearchfocus_tv));
						} else {

							this.section.searchField.setCompoundDrawablesWithIntrinsicBounds(this.section.getResources().getDrawable(R.drawable.search_white), null, null, null);
							this.section.searchField.setBackground(this.section.getResources().getDrawable(R.drawable.classicsearchfocus));
						}
						this.section.onSearchFocused();
					} else if (AppConfig.isTv) {

						this.section.searchField.setCompoundDrawablesWithIntrinsicBounds(this.section.getResources().getDrawable(R.drawable.movies_edit_text_search_icon), null, null, null);
						this.section.searchField.setBackground(this.section.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv));
					} else {

						this.section.searchField.setCompoundDrawablesWithIntrinsicBounds(this.section.getResources().getDrawable(R.drawable.search_grey), null, null, null);
						this.section.searchField.setBackground(this.section.getResources().getDrawable(R.drawable.classicsearchnonfocus));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return;
		}
	}
}
