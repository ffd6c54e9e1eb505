/*
 * Runnable that moves input focus to the track list view reached through the section held by its
 * owner.
 */
package app.core;

public final class FocusRunnable10 implements Runnable {

   public final int index;
   public final MoviesSectionClickListener owner;

   public FocusRunnable10(MoviesSectionClickListener owner, int index) {
     this.index = index;
     this.owner = owner;
   }

   @Override
   public final void run() {
      int index = this.index;
      MoviesSectionClickListener section = this.owner;
      // Every index, 0 or otherwise, takes the same path, so index never changes what run does.
      switch (index) {

         case 0:

            section.section.trackListView.requestFocus();
            return;
         default:

            section.section.trackListView.requestFocus();
            return;
      }
   }
}
