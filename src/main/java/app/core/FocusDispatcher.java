/*
 * Routes focus changes from many list rows and cards through one View.OnFocusChangeListener, whose
 * integer kind picks a branch in onFocusChange. The target field holds the object that branch
 * casts to, a forwarding listener, a row holder, an adapter or a context holder. The extra field
 * holds a chained listener or an ImageHolder. Most branches only swap a rounded highlight or a
 * text colour when focus arrives or leaves. Kinds 20 to 24 also update the owning screen's header,
 * counter and selection fields and publish the focused item to static ContentStore or
 * ChannelRegistry slots. Some of those kinds request the next page or show an overlay and post a
 * delayed runnable.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;

import java.util.HashMap;

/**
 * One instance is attached to each view, and the branch it takes depends only on kind. The types
 * expected in target and extra change with kind. A kind outside 0 to 28 takes the default branch,
 * which behaves like kind 28.
 */
public final class FocusDispatcher implements View.OnFocusChangeListener {
  /**
   * Fixed at construction and read on every focus change to choose the switch branch.
   */
  public final int kind;
  /**
   * Never reassigned. Each branch casts it to the type it needs: EventListener for kind 0, a
   * holder for kinds 1 to 24, PosterCardAdapter for 25 and 26, MovieCardPresenter for 27, and
   * ContextHolder for 28 and the default. A mismatched type throws ClassCastException. The kinds
   * wrapped in try print it; the others let it leave onFocusChange.
   */
  public final Object target;
  /**
   * Not final, so it can be set after construction. Kind 0 reads it as an optional
   * OnFocusChangeListener to chain to. Kinds 25 to 28 and the default cast it to ImageHolder and
   * use it without a null check. The other kinds ignore it.
   */
  public Object extra;

  /**
   * Stores the three values as given, without checking that target and extra match what kind
   * expects.
   */
  public FocusDispatcher(int kind, Object target, Object extra) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  /**
   * Builds a kind 0 dispatcher. extra keeps its default null, so no listener is chained until
   * extra is assigned later.
   */
  public FocusDispatcher(EventListener listener) {
    kind = 0;
    target = listener;
  }

  /**
   * Runs the branch for kind with the view and its new focus state. Kinds 0 to 20 and 25 to 28 end
   * in break. Kinds 21 to 24 return from inside their try, so their trailing break is reached only
   * after an exception was caught and printed.
   */
  @Override
  public final void onFocusChange(View view, boolean focused) {
    switch (kind) {
      case 0: {
        // Kind 0 styles nothing and only forwards the focus change.
        EventListener owner = (EventListener) this.target;
        View targetView = view;
        // When the owner has a parentContainer, both receivers get the focused view's parent
        // instead of the view itself. A focusable child inside a row therefore reports the row.
        if (owner.parentContainer != null) {
          targetView = (View) view.getParent();
        }
        // The owner's callback is told first and the chained listener second, both with the same
        // view and flag. Either may be null, and a null one is skipped.
        if (owner.callback != null) {
          owner.callback.onItemFocusChanged(targetView, focused);
        }
        // A non-null extra must be an OnFocusChangeListener here, or the cast throws out of the
        // callback.
        if (this.extra != null) {
          View.OnFocusChangeListener listener = (View.OnFocusChangeListener) this.extra;
          listener.onFocusChange(targetView, focused);
        }
        break;
      }
      case 1: {
        // Kinds 1 and 4 mark focus with a rounded foreground: roundback_tv when AppConfig.isTv is
        // set, roundback otherwise. On focus loss they remove it by setting a null foreground.
        ListClickHolder holder = (ListClickHolder) target;
        if (focused) {
          holder.cardView.setForeground(holder.adapter.context.getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
        } else {
          holder.cardView.setForeground(null);
        }
        break;
      }
      case 2: {
        // Kinds 2 and 3 turn both text lines white on focus, and the break inside the if skips the
        // dimming below. On focus loss both lines return to colorDarkChannelText: the name through
        // Interpolator2.setTextColorFromResource, the second line through a direct getColor.
        HistoryChannelViewHolder holder = (HistoryChannelViewHolder) target;
        if (focused) {
          holder.channelNameView.setTextColor(Color.WHITE);
          holder.epgView.setTextColor(Color.WHITE);
          break;
        }
        TextView nameView = holder.channelNameView;
        RecallListAdapter adapter = holder.adapter;
        Interpolator2.setTextColorFromResource(adapter.context, R.color.colorDarkChannelText, nameView);
        int dimColor = adapter.context.getResources().getColor(R.color.colorDarkChannelText);
        holder.epgView.setTextColor(dimColor);
        break;
      }
      case 3: {
        // Same as kind 2, with the adapter reached through the holder's owner field and the
        // channelName and channelEpg views styled.
        ChannelHolder holder = (ChannelHolder) target;
        if (focused) {
          holder.channelName.setTextColor(Color.WHITE);
          holder.channelEpg.setTextColor(Color.WHITE);
          break;
        }
        TextView nameView = holder.channelName;
        RecallListAdapter adapter = holder.owner;
        Interpolator2.setTextColorFromResource(adapter.context, R.color.colorDarkChannelText, nameView);
        int dimColor = adapter.context.getResources().getColor(R.color.colorDarkChannelText);
        holder.channelEpg.setTextColor(dimColor);
        break;
      }
      case 4: {
        // Same highlight rule as kind 1, applied to this holder's card.
        ChannelNameHolder holder = (ChannelNameHolder) target;
        if (focused) {
          holder.cardView.setForeground(holder.adapter.context.getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
        } else {
          holder.cardView.setForeground(null);
        }
        break;
      }
      case 5: {
        try {
          // Kind 5 swaps the icon image and title colour with focus. A focused row loads
          // titles[pos] with white text; an unfocused row loads icons[pos] with
          // new_menu_select_color. The same entry is also passed as the Glide placeholder. A
          // position of -1 leaves the row untouched. Any exception, such as an index past either
          // array, is printed and dropped.
          SeriesHolder2 holder = (SeriesHolder2) this.target;
          int pos = holder.getAdapterPosition();
          if (pos != -1) {
            if (focused) {
              com.bumptech.glide.Glide.with(holder.owner.context).load(holder.owner.titles[pos]).placeholder(holder.owner.titles[pos]).into(holder.iconView);
              holder.titleView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
            } else {
              com.bumptech.glide.Glide.with(holder.owner.context).load(holder.owner.icons[pos]).placeholder(holder.owner.icons[pos]).into(holder.iconView);
              holder.titleView.setTextColor(holder.owner.context.getResources().getColor(R.color.new_menu_select_color));
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 6: {
        // Kind 6 is accepted but changes nothing.
        break;
      }
      case 7: {
        // Kinds 7 and 8 highlight the card like kind 1. While the holder has an adapter position,
        // they also report it to the owner's callback.onItemSelected, so moving focus alone
        // selects the item. Focus loss only clears the foreground and reports nothing.
        if (focused) {
          EpisodeHolder holder = (EpisodeHolder) target;
          holder.cardView.setForeground(holder.owner.context.getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
          if (holder.getAdapterPosition() != -1) {
            holder.owner.callback.onItemSelected(holder.getAdapterPosition());
          }
        } else {
          ((EpisodeHolder) target).cardView.setForeground(null);
        }
        break;
      }
      case 8: {
        // Same as kind 7, for SelectableItemHolder.
        SelectableItemHolder holder = (SelectableItemHolder) target;
        if (focused) {
          holder.cardView.setForeground(holder.owner.context.getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
          if (holder.getAdapterPosition() != -1) {
            holder.owner.callback.onItemSelected(holder.getAdapterPosition());
          }
        } else {
          ((SelectableItemHolder) target).cardView.setForeground(null);
        }
        break;
      }
      case 9: {
        try {
          // Kinds 9 to 18 share one rule: the label turns white on focus and transparent30 on
          // loss. Any exception is printed so the callback still returns normally. The kinds
          // differ only in holder type, label field, and whether the context comes through owner
          // or adapter.
          LanguageViewHolder holder = (LanguageViewHolder) target;
          if (focused) {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 10: {
        try {
          AudioTrackHolder holder = (AudioTrackHolder) target;
          if (focused) {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 11: {
        try {
          ChannelViewHolder holder = (ChannelViewHolder) target;
          if (focused) {
            holder.nameText.setTextColor(holder.adapter.context.getResources().getColor(R.color.white));
          } else {
            holder.nameText.setTextColor(holder.adapter.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 12: {
        try {
          EpgTimeHolder holder = (EpgTimeHolder) target;
          if (focused) {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 13: {
        try {
          QuickToggleHolder holder = (QuickToggleHolder) target;
          if (focused) {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
            // Kinds 13 and 15 also copy focus into the label's selected state, which a TextView
            // uses to run marquee scrolling when it is set up for it.
            holder.nameView.setSelected(true);
          } else {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
            holder.nameView.setSelected(false);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 14: {
        try {
          LanguageHolder holder = (LanguageHolder) target;
          if (focused) {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 15: {
        try {
          UtilityViewHolder holder = (UtilityViewHolder) target;
          if (focused) {
            holder.utilityText.setTextColor(holder.adapter.context.getResources().getColor(R.color.white));
            // As in kind 13, selected follows focus, so the marquee state is cleared again on
            // loss.
            holder.utilityText.setSelected(true);
          } else {
            holder.utilityText.setTextColor(holder.adapter.context.getResources().getColor(R.color.transparent30));
            holder.utilityText.setSelected(false);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 16: {
        try {
          ItemViewHolder7 holder = (ItemViewHolder7) target;
          if (focused) {
            holder.nameView.setTextColor(holder.adapter.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.adapter.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 17: {
        try {
          LanguageViewHolder2 holder = (LanguageViewHolder2) target;
          if (focused) {
            holder.nameView.setTextColor(holder.adapter.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.adapter.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 18: {
        try {
          NameViewHolder holder = (NameViewHolder) target;
          if (focused) {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 19: {
        if (focused) {
          // Kind 19 inverts the option row. On focus it sets black selected text and the icon from
          // selectedIcons at the holder's position. On loss it sets white text through
          // Interpolator2, clears selection and loads the icon from unselectedIcons at the same
          // index.
          OptionsViewHolder holder = (OptionsViewHolder) target;
          holder.optionsText.setTextColor(Color.BLACK);
          holder.optionsText.setSelected(true);
          com.bumptech.glide.Glide.with(holder.owner.host.context).load(holder.owner.selectedIcons[holder.getAdapterPosition()]).into(((OptionsViewHolder) target).icon);
          // Ends the focused path so the unfocused styling below does not run.
          break;
        }
        TextView optionsText = ((OptionsViewHolder) target).optionsText;
        OptionsMenuAdapter owner = ((OptionsViewHolder) target).owner;
        Interpolator2.setTextColorFromResource(owner.host.context, R.color.white, optionsText);
        ((OptionsViewHolder) target).optionsText.setSelected(false);
        com.bumptech.glide.Glide.with(owner.host.context).load(owner.unselectedIcons[((OptionsViewHolder) target).getAdapterPosition()]).into(((OptionsViewHolder) target).icon);
        break;
      }
      case 20: {
        try {
          // Kind 20 serves the movie grid of ModernM3uExpandMoviesSection, reached as the holder's
          // adapter activity. Focus loss hides detailPanel, the card highlight and infoIcon, then
          // leaves the branch.
          ModernM3uExpandMoviesSection owner = (ModernM3uExpandMoviesSection) ((MovieCardHolder) this.target).adapter.activity;
          if (!focused) {
            owner.detailPanel.setVisibility(View.GONE);
            ((MovieCardHolder) this.target).cardView.setForeground(null);
            ((MovieCardHolder) this.target).infoIcon.setVisibility(View.GONE);
            break;
          }
          // A holder without an adapter position ends the branch before any screen state changes.
          int position = ((MovieCardHolder) this.target).getAdapterPosition();
          if (position == -1) {
            break;
          }
          // movieList entries are cast to MovieItem2. An out-of-range position or a wrong entry
          // type throws into the outer catch before any screen state changes.
          MovieItem2 item = (MovieItem2) owner.movieList.get(position);
          // While isRestoring is set, the header keeps its title, logo and category text, and
          // searchQuery is not cleared. The selection fields below are still updated. The logo is
          // made INVISIBLE rather than GONE, so it keeps its layout space.
          if (!owner.isRestoring) {
            owner.titleView.setVisibility(View.VISIBLE);
            owner.logoView.setVisibility(View.INVISIBLE);
            owner.titleView.setText(item.name);
            // The category text has its own try, so a failure there still lets searchQuery be
            // cleared and the remaining steps run.
            try {
              owner.categoryTitle.setText(item.categoryName);
            } catch (Exception e2) {
              e2.printStackTrace();
            }
            owner.searchQuery = "";
          }
          // The item is stored on the screen and in the static ContentStore.currentPlaylist, so
          // code outside this screen sees the last movie that gained focus.
          owner.currentMovie = item;
          ContentStore.currentPlaylist = owner.currentMovie;
          ((MovieCardHolder) this.target).cardView.setForeground(owner.getResources().getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
          // detailPanel is hidden on every focus gain as well as on focus loss.
          owner.detailPanel.setVisibility(View.GONE);
          // selectedIndex records the adapter position of the last card that gained focus.
          owner.selectedIndex = position;
          ((MovieCardHolder) this.target).infoIcon.setVisibility(View.VISIBLE);
          try {
            // The counter reads "position+1/total", so the 5th of 120 entries shows "5/120". Only
            // in the "my_all" category with an absent or empty search box is the total the size of
            // MovieItem2.streamsById. If that map is null the counter keeps its old text. Any
            // exception here is printed and the rest of the focus handling still runs.
            if (owner.categoryName.equals(owner.getResources().getString(R.string.my_all))) {
              if (owner.searchInput != null && owner.searchInput.getText().toString().length() > 0) {
                owner.countText.setText((position + 1) + "/" + owner.movieList.size());
              } else {
                HashMap map = MovieItem2.streamsById;
                if (map != null) {
                  owner.countText.setText((position + 1) + "/" + map.size());
                }
              }
            } else {
              owner.countText.setText((position + 1) + "/" + owner.movieList.size());
            }
          } catch (Exception e3) {
            e3.printStackTrace();
          }
          // refreshControls runs on every focus gain with a valid position. It comes before the
          // overlay check, so the early breaks below never skip it.
          ModernM3uExpandMoviesSection.refreshControls(owner);
          // Once the overlay is already up, a further focus move only refreshes hide_counter. It
          // skips the backdrop reset, Search_result_cl and the delayed search_hide_counter. When the overlay is
          // hidden and isRestoring is set, the flag is cleared instead, so exactly one such focus
          // event is absorbed after a restore. While the overlay stays visible, isRestoring is
          // left as it is.
          if (owner.srL.getVisibility() == View.VISIBLE) {
            owner.hide_counter = SystemClock.uptimeMillis();
            break;
          } else if (!owner.isRestoring) {
            // The backdrop is reset to try_back, then search_on is cleared before Search_result_cl() is
            // called.
            com.bumptech.glide.Glide.with(owner).load(R.drawable.try_back).centerCrop().into(owner.backdropView);
            owner.search_on = false;
            owner.Search_result_cl();
            // new Handler() with no Looper binds to the calling thread's Looper; focus callbacks
            // arrive on the main thread, so search_hide_counter runs there about 100 ms later.
            // hide_counter is stamped and the overlay made visible in this same call, before that
            // runnable can run.
            new Handler().postDelayed(owner.search_hide_counter, 100L);
            owner.hide_counter = SystemClock.uptimeMillis();
            owner.srL.setVisibility(View.VISIBLE);
            break;
          } else {
            owner.isRestoring = false;
            break;
          }
        } catch (Exception e5) {
          // An exception anywhere in the focused path is printed, and any updates made before it
          // stay in place.
          e5.printStackTrace();
        }
        break;
      }
    // Series counterpart of kind 20. The subtitle shows airDate, the "my_all" total comes from
    // SeriesItem2.seriesById, and the item is published as ContentStore.currentSeries.
    case 21:
      try {
        // Kind 21 uses focusRestored where kind 20 uses isRestoring and reads entries from
        // seriesList. Every path returns from onFocusChange directly instead of breaking.
        ModernM3uExpandSeriesSection owner = (ModernM3uExpandSeriesSection) ((MovieCardViewHolder) this.target).owner.activity;
        if (focused) {
          int position = ((MovieCardViewHolder) this.target).getAdapterPosition();
          if (position != -1) {
            SeriesItem2 item = (SeriesItem2) owner.seriesList.get(position);
            if (!owner.focusRestored) {
              owner.titleView.setVisibility(View.VISIBLE);
              owner.logoView.setVisibility(View.INVISIBLE);
              owner.titleView.setText(item.name);
              try {
                // The category line receives item.releaseDate, inside its own try so searchQuery
                // is still cleared.
                owner.categoryTitleView.setText(item.releaseDate);
              } catch (Exception e2) {
                e2.printStackTrace();
              }
              owner.searchQuery = "";
            }
            owner.currentSeries = item;
      // The focused series is published as a static, so code outside this screen can read the last
      // series that gained focus.
      ContentStore.currentSeries = owner.currentSeries;
            ((MovieCardViewHolder) this.target).cardView.setForeground(owner.getResources().getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
            owner.detailPanel.setVisibility(View.GONE);
            owner.selectedIndex = position;
            ((MovieCardViewHolder) this.target).infoIcon.setVisibility(View.VISIBLE);
            try {
              // Counter rule as in kind 20: the tenth of 40 listed series reads "10/40". Only in
              // my_all with an empty or absent searchField is the total taken from
              // SeriesItem2.seriesById.
              if (owner.selectedCategory.equals(owner.getResources().getString(R.string.my_all))) {
                if (owner.searchField != null && owner.searchField.getText().toString().length() > 0) {
                  owner.seriesCountView.setText((position + 1) + "/" + owner.seriesList.size());
                } else {
                  HashMap map = SeriesItem2.seriesById;
                  if (map != null) {
                    owner.seriesCountView.setText((position + 1) + "/" + map.size());
                  }
                }
              } else {
                owner.seriesCountView.setText((position + 1) + "/" + owner.seriesList.size());
              }
            } catch (Exception e3) {
              e3.printStackTrace();
            }
            ModernM3uExpandSeriesSection.refreshControls(owner);
            // Overlay rule as in kind 20. A visible srL only refreshes hide_counter. A hidden srL
            // without focusRestored is reset and shown. Otherwise focusRestored is cleared once.
            if (owner.srL.getVisibility() == View.VISIBLE) {
              owner.hide_counter = SystemClock.uptimeMillis();
              return;
            } else if (!owner.focusRestored) {
              com.bumptech.glide.Glide.with(owner).load(R.drawable.try_back).centerCrop().into(owner.backdropView);
              owner.search_on = false;
              owner.Search_result_cl();
              new Handler().postDelayed(owner.search_hide_counter, 100L);
              owner.hide_counter = SystemClock.uptimeMillis();
              owner.srL.setVisibility(View.VISIBLE);
            } else {
              owner.focusRestored = false;
            }
            return;
          }
          return;
        } else {
          // Focus loss mirrors kind 20: detailPanel, the highlight and infoIcon are hidden.
          owner.detailPanel.setVisibility(View.GONE);
          ((MovieCardViewHolder) this.target).cardView.setForeground(null);
          ((MovieCardViewHolder) this.target).infoIcon.setVisibility(View.GONE);
          return;
        }
      } catch (Exception ex) {
        // The break after this catch is reached only when an exception was printed.
        ex.printStackTrace();
      }
      break;
    case 22:
      try {
        if (focused) {
          // Kind 22, with filterEnabled set, makes a GONE sortBar visible and animates it back to
          // translationY 0 over 400 ms. The null listener drops any listener left on that
          // animator. This runs before the position check, so even a holder with no position
          // triggers it.
          if (((ExpandChannelHolder) this.target).adapter.filterEnabled) {
            if (((ExpandChannelHolder) this.target).adapter.section.sortBar.getVisibility() == View.GONE) {
              ((ExpandChannelHolder) this.target).adapter.section.sortBar.setVisibility(View.VISIBLE);
              ((ExpandChannelHolder) this.target).adapter.section.sortBar.animate().translationY(0.0F).setDuration(400L).setListener(null);
            }
          }
          int position = ((ExpandChannelHolder) this.target).getAdapterPosition();
          if (position != -1) {
            // Entries come from the section's movieItems list, indexed by the holder's adapter
            // position.
            VodItem item = (VodItem) ((ExpandChannelHolder) this.target).adapter.section.movieItems.get(position);
            // Unless isRestoring is set, currentTitle takes the item's name and is copied into
            // playbackTitle. thumbnailView is made invisible, the category text is set, and
            // searchQuery is cleared.
            if (!((ExpandChannelHolder) this.target).adapter.section.isRestoring) {
              ((ExpandChannelHolder) this.target).adapter.section.currentTitle = item.name;
              ((ExpandChannelHolder) this.target).adapter.section.playbackTitle.setVisibility(View.VISIBLE);
              ((ExpandChannelHolder) this.target).adapter.section.thumbnailView.setVisibility(View.INVISIBLE);
              ((ExpandChannelHolder) this.target).adapter.section.playbackTitle.setText(((ExpandChannelHolder) this.target).adapter.section.currentTitle);
              // Own try, as in kind 20, so a category text failure does not skip the remaining
              // steps.
              try {
                ((ExpandChannelHolder) this.target).adapter.section.categoryTitle.setText(item.category);
              } catch (Exception e2) {
                e2.printStackTrace();
              }
              ((ExpandChannelHolder) this.target).adapter.section.searchQuery = "";
            }
            ((ExpandChannelHolder) this.target).adapter.section.currentItem = item;
            ((ExpandChannelHolder) this.target).adapter.section.selectedCategory = ChannelRegistry.findUbByName(((ExpandChannelHolder) this.target).adapter.section.currentItem.category);
            ((ExpandChannelHolder) this.target).view.setForeground(((ExpandChannelHolder) this.target).adapter.section.getResources().getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
            ((ExpandChannelHolder) this.target).adapter.section.hintView.setVisibility(View.GONE);
            ((ExpandChannelHolder) this.target).adapter.section.selectedIndex = position;
            ((ExpandChannelHolder) this.target).infoIcon.setVisibility(View.VISIBLE);
            ((ExpandChannelHolder) this.target).adapter.section.totalChannelCount.setText((position + 1) + "/" + ((ExpandChannelHolder) this.target).adapter.getItemCount());
            // Before this, selectedCategory was looked up by name through
            // ChannelRegistry.findUbByName, and the counter was written as position + 1 over
            // adapter.getItemCount(), with no my_all case. Position 7 of 50 reads "8/50". The item
            // and that category are now published to ChannelRegistry.
            ChannelRegistry.currentMovie = item;
            ChannelRegistry.currentChannelCategory = ((ExpandChannelHolder) this.target).adapter.section.selectedCategory;
            // applySavedSize receives the section only after both ChannelRegistry statics are set.
            ModernStalkerExpandMoviesSection.applySavedSize(((ExpandChannelHolder) this.target).adapter.section);
            // Visible searchProgress: only lastSearchTime is refreshed. Hidden and not restoring:
            // backdrop reset, searchDone cleared, clearResults(), searchRunnable after 100 ms,
            // overlay shown. Hidden and restoring: isRestoring is cleared.
            if (((ExpandChannelHolder) this.target).adapter.section.searchProgress.getVisibility() == View.VISIBLE) {
              ((ExpandChannelHolder) this.target).adapter.section.lastSearchTime = SystemClock.uptimeMillis();
              return;
            } else if (!((ExpandChannelHolder) this.target).adapter.section.isRestoring) {
              com.bumptech.glide.Glide.with(((ExpandChannelHolder) this.target).adapter.section).load(R.drawable.try_back).centerCrop().into(((ExpandChannelHolder) this.target).adapter.section.backdropView);
              ((ExpandChannelHolder) this.target).adapter.section.searchDone = false;
              ((ExpandChannelHolder) this.target).adapter.section.clearResults();
              // searchRunnable is posted to the calling thread's Looper for 100 ms later, after
              // searchDone was cleared and clearResults() ran.
              new Handler().postDelayed(((ExpandChannelHolder) this.target).adapter.section.searchRunnable, 100L);
              ((ExpandChannelHolder) this.target).adapter.section.lastSearchTime = SystemClock.uptimeMillis();
              ((ExpandChannelHolder) this.target).adapter.section.searchProgress.setVisibility(View.VISIBLE);
            } else {
              ((ExpandChannelHolder) this.target).adapter.section.isRestoring = false;
            }
            return;
          }
          return;
        } else {
          ((ExpandChannelHolder) this.target).adapter.section.hintView.setVisibility(View.GONE);
          ((ExpandChannelHolder) this.target).view.setForeground(null);
          ((ExpandChannelHolder) this.target).infoIcon.setVisibility(View.GONE);
          // Focus loss hides hintView, the card highlight and infoIcon.
          return;
        }
      } catch (Exception ex) {
        // The exception is printed, and the break after this catch ends the case.
        ex.printStackTrace();
      }
      break;
    // Items come from the adapter's listState cast to MovieListState. selectedCategory and
    // ChannelRegistry.currentChannelCategory both receive that same object.
    case 23:
      try {
        if (focused) {
          // Kind 23 reaches the screen by casting the adapter's activity to
          // ModernStalkerExpandMoviesSection on each access. The item list is the adapter's
          // source, cast to MovieListState.
          int position = ((MovieCardViewHolder2) this.target).getAdapterPosition();
          if (position != -1) {
            VodItem item = (VodItem) ((MovieListState) ((MovieCardViewHolder2) this.target).adapter.source).items.get(position);
            // Header rule as in kind 22, gated by isRestoring.
            if (!((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).isRestoring) {
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).currentTitle = item.name;
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).playbackTitle.setVisibility(View.VISIBLE);
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).thumbnailView.setVisibility(View.INVISIBLE);
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).playbackTitle.setText(((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).currentTitle);
              try {
                ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).categoryTitle.setText(item.category);
              } catch (Exception e2) {
                e2.printStackTrace();
              }
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).searchQuery = "";
            }
            // controlsView is shown again only from INVISIBLE; a GONE controlsView stays gone.
            if (((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).controlsView.getVisibility() == View.INVISIBLE) {
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).controlsView.setVisibility(View.VISIBLE);
            }
            ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).currentItem = item;
            ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).selectedCategory = (MovieListState) ((MovieCardViewHolder2) this.target).adapter.source;
            ((MovieCardViewHolder2) this.target).cardView.setForeground(((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).getResources().getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
            ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).hintView.setVisibility(View.GONE);
            ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).selectedIndex = position;
            ((MovieCardViewHolder2) this.target).infoIcon.setVisibility(View.VISIBLE);
            // With categoryIndex 0, the counter uses movieGrid.getSelectedPosition() + 1 over the
            // adapter count instead of this holder's position. Otherwise it shows position + 1
            // over source.total, and the selected flag gives the same text either way: position 4
            // with total 300 shows "5/300".
            if (((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).categoryIndex == 0) {
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).totalChannelCount.setText((((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).movieGrid.getSelectedPosition() + 1) + "/" + ((MovieCardViewHolder2) this.target).adapter.getItemCount());
            } else if (((MovieListState) ((MovieCardViewHolder2) this.target).adapter.source).selected) {
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).totalChannelCount.setText((position + 1) + "/" + ((MovieListState) ((MovieCardViewHolder2) this.target).adapter.source).total);
            } else {
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).totalChannelCount.setText((position + 1) + "/" + ((MovieListState) ((MovieCardViewHolder2) this.target).adapter.source).total);
            }
            // The item and its list are published to ChannelRegistry before applySavedSize runs.
            ChannelRegistry.currentMovie = item;
            ChannelRegistry.currentChannelCategory = (MovieListState) ((MovieCardViewHolder2) this.target).adapter.source;
            ModernStalkerExpandMoviesSection.applySavedSize(((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity));
            // Paging fires when no more than two pages' worth of items lie after the focused one.
            // With getItemCount() = 100 and pageSize = 20 it fires from position 59 on, since
            // 100 - 60 = 40.
            if (((MovieCardViewHolder2) this.target).adapter.getItemCount() - (position + 1) <= ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).pageSize * 2) {
              // categoryIndex 0 loads more only if canLoadMore and hasMore are set and the adapter
              // holds at least one full page. Other categories need canLoadMore, a total above the
              // loaded item count and at least pageSize items loaded. With 35 of 200 loaded and
              // pageSize 20, the second test passes.
              if (((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).categoryIndex == 0) {
                // canLoadMore is cleared before loadPage, so further focus moves inside the paging
                // window do not request the same page again until it is set back to true.
                if (((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).canLoadMore && ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).hasMore && ((MovieCardViewHolder2) this.target).adapter.getItemCount() >= ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).pageSize) {
                  ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).pageIndex++;
                  ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).canLoadMore = false;
                  ModernStalkerExpandMoviesSection owner = ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity);
                  MovieListState categoryList = (MovieListState) ((MovieCardViewHolder2) this.target).adapter.source;
                  // start and nextPage both read pageIndex after the increment, so loadPage gets
                  // (p, p + 1). A pageIndex of 2 becomes 3, and the call is loadPage(list, 3, 4).
                  int start = ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).pageIndex;
                  int nextPage = ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).pageIndex;
                  owner.loadPage(categoryList, start, nextPage + 1);
                }
              } else if (((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).canLoadMore && ((MovieListState) ((MovieCardViewHolder2) this.target).adapter.source).total > ((MovieListState) ((MovieCardViewHolder2) this.target).adapter.source).items.size() && ((MovieListState) ((MovieCardViewHolder2) this.target).adapter.source).items.size() >= ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).pageSize) {
                ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).canLoadMore = false;
                ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).pageIndex++;
                // Same call as the branch above. Here canLoadMore is cleared before the increment,
                // which yields the same arguments.
                ModernStalkerExpandMoviesSection owner = ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity);
                MovieListState categoryList = (MovieListState) ((MovieCardViewHolder2) this.target).adapter.source;
                int start = ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).pageIndex;
                int nextPage = ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).pageIndex;
                owner.loadPage(categoryList, start, nextPage + 1);
              }
            }
            // Overlay rule as in kind 22. A visible searchProgress only refreshes lastSearchTime.
            // A hidden one without isRestoring resets the backdrop, clears searchDone, calls
            // clearResults(), posts searchRunnable after 100 ms and shows searchProgress. A hidden
            // one with isRestoring set only clears that flag.
            if (((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).searchProgress.getVisibility() == View.VISIBLE) {
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).lastSearchTime = SystemClock.uptimeMillis();
              return;
            } else if (!((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).isRestoring) {
              com.bumptech.glide.Glide.with(((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity)).load(R.drawable.try_back).centerCrop().into(((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).backdropView);
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).searchDone = false;
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).clearResults();
              new Handler().postDelayed(((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).searchRunnable, 100L);
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).lastSearchTime = SystemClock.uptimeMillis();
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).searchProgress.setVisibility(View.VISIBLE);
            } else {
              ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).isRestoring = false;
            }
            return;
          }
          return;
        } else {
          ((ModernStalkerExpandMoviesSection) ((MovieCardViewHolder2) this.target).adapter.activity).hintView.setVisibility(View.GONE);
          ((MovieCardViewHolder2) this.target).cardView.setForeground(null);
          ((MovieCardViewHolder2) this.target).infoIcon.setVisibility(View.GONE);
          // Focus loss hides hintView, the card highlight and infoIcon, as in kind 22.
          return;
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      break;
    case 24:
      try {
        if (focused) {
          int position = ((CategoryExpandHolder) this.target).getAdapterPosition();
          if (position != -1) {
            // Kind 24 serves ModernStalkerExpandSeriesSection. Entries are the source Category's
            // children, cast to VideoItem and indexed by adapter position.
            VideoItem item = (VideoItem) ((Category) ((CategoryExpandHolder) this.target).adapter.source).children.get(position);
            // In this kind isAudioMuted gates the header the way isRestoring does in kinds 20 to
            // 23. While it is set, durationText, logoTopImage, categoryNameText and currentTitle
            // are left alone. The flag is cleared by the first focus event that finds fullscreenIcon
            // hidden.
            if (!((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).isAudioMuted) {
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).playbackTitle = item.name;
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).durationText.setVisibility(View.VISIBLE);
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).logoTopImage.setVisibility(View.INVISIBLE);
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).durationText.setText(((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).playbackTitle);
              try {
                ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).categoryNameText.setText(item.category);
              } catch (Exception e2) {
                e2.printStackTrace();
              }
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).currentTitle = "";
            }
            // bottomBar is restored only from INVISIBLE, as controlsView is in kind 23.
            if (((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).bottomBar.getVisibility() == View.INVISIBLE) {
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).bottomBar.setVisibility(View.VISIBLE);
            }
            ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).currentEpisode = item;
            ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).categoryItem = (Category) ((CategoryExpandHolder) this.target).adapter.source;
            ((CategoryExpandHolder) this.target).view.setForeground(((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).getResources().getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
            ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).channelItems.setVisibility(View.GONE);
            ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).bufferPercent = position;
            ((CategoryExpandHolder) this.target).infoIcon.setVisibility(View.VISIBLE);
            // Same counter rule as kind 23, using episodeGrid and countText3. Before it,
            // bufferPercent received the position and channelItems was hidden.
            if (((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).categoryIndex == 0) {
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).countText3.setText((((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).episodeGrid.getSelectedPosition() + 1) + "/" + ((CategoryExpandHolder) this.target).adapter.getItemCount());
            } else if (((Category) ((CategoryExpandHolder) this.target).adapter.source).selected) {
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).countText3.setText((position + 1) + "/" + ((Category) ((CategoryExpandHolder) this.target).adapter.source).total);
            } else {
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).countText3.setText((position + 1) + "/" + ((Category) ((CategoryExpandHolder) this.target).adapter.source).total);
            }
            // The episode and its Category go to ChannelRegistry.currentFn and currentEn, and then
            // showTopOverlay is called with the screen.
            ChannelRegistry.currentFn = item;
            ChannelRegistry.currentEn = (Category) ((CategoryExpandHolder) this.target).adapter.source;
            ModernStalkerExpandSeriesSection.showTopOverlay(((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity));
            // Uses the same two-page window as kind 23, with qualityIndex as the page size and
            // fetchComplete as the gate. With getItemCount() = 50 and qualityIndex = 10 it fires
            // from position 29 on. currentPage4 is incremented and passed to queueDownload as
            // (currentPage4, currentPage4 + 1).
            if (((CategoryExpandHolder) this.target).adapter.getItemCount() - (position + 1) <= ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).qualityIndex * 2) {
              if (((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).categoryIndex == 0) {
                // categoryIndex 0 also needs isAllCategory and at least qualityIndex items in the
                // adapter. Other categories need a total above children.size() and at least
                // qualityIndex children. In both cases fetchComplete is cleared before
                // queueDownload so the page is requested once.
                if (((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).fetchComplete && ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).isAllCategory && ((CategoryExpandHolder) this.target).adapter.getItemCount() >= ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).qualityIndex) {
                  ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).currentPage4++;
                  ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).fetchComplete = false;
                  ModernStalkerExpandSeriesSection owner = ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity);
                  Category item2 = (Category) ((CategoryExpandHolder) this.target).adapter.source;
                  // With currentPage4 at 1 before the increment, page and size are both 2, and the
                  // call becomes queueDownload(category, 2, 3).
                  int page = ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).currentPage4;
                  int size = ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).currentPage4;
                  owner.queueDownload(item2, page, size + 1);
                }
              } else if (((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).fetchComplete && ((Category) ((CategoryExpandHolder) this.target).adapter.source).total > ((Category) ((CategoryExpandHolder) this.target).adapter.source).children.size() && ((Category) ((CategoryExpandHolder) this.target).adapter.source).children.size() >= ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).qualityIndex) {
                ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).fetchComplete = false;
                ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).currentPage4++;
                ModernStalkerExpandSeriesSection owner = ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity);
                Category item2 = (Category) ((CategoryExpandHolder) this.target).adapter.source;
                int page = ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).currentPage4;
                int size = ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).currentPage4;
                owner.queueDownload(item2, page, size + 1);
              }
            }
            // Follows the same overlay rule as kinds 22 and 23, using fullscreenIcon, lastActionTime,
            // isPaused, hideControls() and focusRunnable.
            if (((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).fullscreenIcon.getVisibility() == View.VISIBLE) {
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).lastActionTime = SystemClock.uptimeMillis();
              return;
            } else if (!((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).isAudioMuted) {
              com.bumptech.glide.Glide.with(((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity)).load(R.drawable.try_back).centerCrop().into(((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).backImageView);
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).isPaused = false;
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).hideControls();
              new Handler().postDelayed(((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).focusRunnable, 100L);
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).lastActionTime = SystemClock.uptimeMillis();
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).fullscreenIcon.setVisibility(View.VISIBLE);
            } else {
              ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).isAudioMuted = false;
            }
            return;
          }
          return;
        } else {
          ((ModernStalkerExpandSeriesSection) ((CategoryExpandHolder) this.target).adapter.activity).channelItems.setVisibility(View.GONE);
          ((CategoryExpandHolder) this.target).view.setForeground(null);
          ((CategoryExpandHolder) this.target).infoIcon.setVisibility(View.GONE);
          // Focus loss hides channelItems, the highlight and infoIcon.
          return;
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      break;
    case 25:
      // Kinds 25 to 27 look up views inside the ImageHolder held in extra. When more_image is
      // visible, it takes the highlight and info_icon is hidden. Otherwise info_icon is shown and
      // card_view takes the highlight. Focus loss clears both foregrounds and hides info_icon, so
      // either focused state is undone.
      if (focused) {
        if (((ImageHolder) this.extra).findViewById(R.id.more_image).getVisibility() == View.VISIBLE) {
          ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.GONE);
          // AppConfig.isTv chooses roundback_tv over roundback, with the drawable loaded through
          // the PosterCardAdapter's context.
          if (AppConfig.isTv) {
            ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback_tv));
          } else {
            ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback));
          }
        } else {
          ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.VISIBLE);
          if (AppConfig.isTv) {
            ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback_tv));
          } else {
            ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback));
          }
        }
      } else {
        ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(null);
        ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(null);
        ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.GONE);
      }

      break;
    case 26:
      // Kind 26 runs the same steps as kind 25, with the same PosterCardAdapter context.
      if (focused) {
        if (((ImageHolder) this.extra).findViewById(R.id.more_image).getVisibility() == View.VISIBLE) {
          ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.GONE);
          if (AppConfig.isTv) {
            ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback_tv));
          } else {
            ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback));
          }
        } else {
          ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.VISIBLE);
          if (AppConfig.isTv) {
            ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback_tv));
          } else {
            ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback));
          }
        }

      } else {
        ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(null);
        ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(null);
        ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.GONE);
      }

      break;
    // Same as kinds 25 and 26, with the Context taken from the MovieCardPresenter.
    case 27:
      if (focused) {
        if (((ImageHolder) this.extra).findViewById(R.id.more_image).getVisibility() == View.VISIBLE) {
          ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.GONE);
          if (AppConfig.isTv) {
            ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(((MovieCardPresenter) this.target).context.getResources().getDrawable(R.drawable.roundback_tv));
          } else {
            ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(((MovieCardPresenter) this.target).context.getResources().getDrawable(R.drawable.roundback));
          }

        } else {
          ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.VISIBLE);
          if (AppConfig.isTv) {
            ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(((MovieCardPresenter) this.target).context.getResources().getDrawable(R.drawable.roundback_tv));
          } else {
            ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(((MovieCardPresenter) this.target).context.getResources().getDrawable(R.drawable.roundback));
          }
        }

      } else {
        ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(null);
        ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(null);
        ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.GONE);
      }

      break;
    case 28:
      // Kind 28 and the default highlight the ImageHolder itself, loading the drawable through the
      // ContextHolder's context, and clear it on loss.
      if (focused) {
        ((ImageHolder) this.extra).setForeground(AppConfig.isTv ? ((ContextHolder) this.target).context.getDrawable(R.drawable.roundback_tv) : ((ContextHolder) this.target).context.getDrawable(R.drawable.roundback));
      } else {
        ((ImageHolder) this.extra).setForeground(null);
      }


      break;
    // Any kind below 0 or above 28 lands here. As the last case, it needs no break.
    default:
      if (focused) {
        ((ImageHolder) this.extra).setForeground(AppConfig.isTv ? ((ContextHolder) this.target).context.getDrawable(R.drawable.roundback_tv) : ((ContextHolder) this.target).context.getDrawable(R.drawable.roundback));
      } else {
        ((ImageHolder) this.extra).setForeground(null);
      }

  }
  }
}
