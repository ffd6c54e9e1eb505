/*
 * Key handler for the series section. The type fixed at construction picks one D-pad or Back
 * behaviour, and only ACTION_DOWN events trigger it. Returning true consumes the key; returning
 * false lets the view's default focus handling run.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;

public final class ModernSeriesKeyListener implements View.OnKeyListener {
   public final int type;
   public final ModernSeriesSection section;

   public ModernSeriesKeyListener(ModernSeriesSection section, int type) {
      this.type = type;
      this.section = section;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      switch(this.type) {
      case 0:
         // Down on the header: when the content view cannot take focus, the header's next-down
         // target becomes the progress bar. Up resets scrolledDown and scrolls to the top. Both
         // return false so that normal focus moves still happen.
         if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!this.section.contentView.isFocusable()) {
               this.section.headerView.setNextFocusDownId(R.id.progressBar);
            }
         } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.section.scrolledDown = false;
            this.section.scrollToTop();
         }

         return false;
      case 1:
         if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Down is always consumed here. The rows slide up 3 pixels over 100 ms, with
            // SectionAnimatorListener2 action 21 attached, only when at least one of the four row
            // lists has items.
            if (!this.section.firstRowItems.isEmpty() || !this.section.secondRowItems.isEmpty() || !this.section.thirdRowItems.isEmpty() || !this.section.fourthRowItems.isEmpty()) {
               this.section.rowsContainer.animate().translationY((float)(-3)).setDuration(100L).setListener(new SectionAnimatorListener2(21, this));
            }

            return true;
         }

         return false;
      case 2:
         if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
               // Back closes the overlay and restores the controls and details; true is returned
               // only when these steps finish without an exception.
               this.section.overlayVisible = false;
               this.section.controlsLayout.setVisibility(View.VISIBLE);
               this.section.detailsLayout.setVisibility(View.VISIBLE);
               this.section.overlayLayout.setVisibility(View.GONE);
               // Give focus back to the tab that was active before the overlay
               if (this.section.focusedTab == 1) {
                  this.section.firstTabButton.requestFocus();
               } else if (this.section.focusedTab == 2) {
                  this.section.secondTabButton.requestFocus();
               } else if (this.section.focusedTab == 3) {
                  this.section.thirdTabButton.requestFocus();
               }

               return true;
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         return false;
      case 3:
         if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
               // Example: with 5 items and position 4 selected, 4 + 1 equals 5, so Down is
               // consumed and focus cannot move past the last row. Up is likewise consumed at
               // position 0.
               if (this.section.itemsListView != null && this.section.itemsListView.getSelectedItemPosition() + 1 == this.section.itemsListView.getCount()) {
                  return true;
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
               if (this.section.itemsListView != null && this.section.itemsListView.getSelectedItemPosition() == 0) {
                  return true;
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         return false;
      default:
         // Any other type consumes every Up press and lets every other key through.
         return keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN;
      }
   }
}
