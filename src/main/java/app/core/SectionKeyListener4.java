/*
 * Handles keys for a series section, with the mode choosing which view's rules apply. Mode 0
 * covers the header area, mode 1 the info panel, mode 2 the track list's BACK key, and any other
 * mode the edges of the episode list. Returning true consumes the key. Returning false lets the
 * view's default handling, such as focus movement, go ahead.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;

public final class SectionKeyListener4 implements View.OnKeyListener {
   /**
    * Modes 0, 1 and 2 have their own branches; every other value uses the episode-list rules.
    */
   public final int mode;
   public final HomeModernSeriesM3uSection section;

   public SectionKeyListener4(HomeModernSeriesM3uSection section, int mode) {
      this.mode = mode;
      this.section = section;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      HomeModernSeriesM3uSection section = this.section;
      int mode = this.mode;
      boolean handled = true;
      if(mode != 0) {
         if(mode != 1) {
            if(mode != 2) {
               try {
                  // UP on position 0 is consumed so focus cannot leave the top of the episode
                  // list. UP anywhere else, or with no list, passes through.
                  if(keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                     if(section.episodeList != null && section.episodeList.getSelectedPosition() == 0) {
                        return handled;
                     }

                     return false;
                  }

                  if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                     // DOWN is consumed only on the last item, for example position 4 of 5 items,
                     // because 4 + 1 equals 5. A null list or any other position lets the key
                     // through.
                     if(section.episodeList == null || section.episodeList.getSelectedPosition() + 1 != section.episodeList.getAdapter().getItemCount()) {
                        return false;
                     }

                     return handled;
                  }

                  return false;
               } catch (Exception e) {
                  e.printStackTrace();
                  return false;
               }
            }

            // BACK closes the track list, shows the menu's options and header again, and refocuses the
            // button saved in trackMenuType (1 to 3). It is consumed even when the index matches no
            // button.
            if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
               try {
                  section.popupShown = false;
                  section.trackMenuOptions.setVisibility(View.VISIBLE);
                  section.trackMenuHeader.setVisibility(View.VISIBLE);
                  section.trackListView.setVisibility(View.GONE);
                  int focusIndex = section.trackMenuType;
                  if(focusIndex == 1) {
                     section.firstOptionButton.requestFocus();
                     return handled;
                  }

                  if(focusIndex == 2) {
                     section.secondOptionButton.requestFocus();
                     return handled;
                  }

                  if(focusIndex == 3) {
                     section.thirdOptionButton.requestFocus();
                     return handled;
                  }

                  return handled;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            // Reached for keys other than BACK, for BACK's key-up, or when the BACK block throws.
            return false;
         }

         // In mode 1, DOWN is always consumed. The info panel only animates up by 3 pixels over
         // 100 ms when at least one of the four lists has entries. The animation's end is handed
         // to a SectionAnimatorListener2 built with 7 and this listener.
         if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(!section.backdropList.isEmpty() || !section.directorList.isEmpty() || !section.castList.isEmpty() || !section.trailerList.isEmpty()) {
               section.infoPanel.animate().translationY(-3.0F).setDuration(100L).setListener(new SectionAnimatorListener2(7, this));
            }

            return handled;
         }

         // Any other key in mode 1 is not consumed.
         return false;
      } else {
         // When the content grid cannot take focus, DOWN points the header's next-focus-down at
         // the progress bar and lets the key through.
         if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(!section.contentGrid.isFocusable()) {
               section.headerView.setNextFocusDownId(R.id.progressBar);
               return false;
            }
         } else if(keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            // UP clears focusDown and restores focus before the key passes on.
            section.focusDown = false;
            section.restoreFocus();
            return false;
         }

         // Mode 0 never consumes a key; every path ends in false.
         handled = false;
      }

      return handled;
   }
}
