/*
 * Runnable that switches a BaseFragment2 between showing its headers and showing its content, or
 * restores it after a transition, with kind picking the action.
 */
package app.core;

public final class PlayerToggleRunnable implements Runnable {
   public final int kind;
   public final BaseFragment2 owner;

   public PlayerToggleRunnable(BaseFragment2 owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      BaseFragment2 owner = this.owner;
      switch(this.kind) {
         case 0:
            // headersEnabled is set before updateHeadersVisibility so the update reads the new
            // value; headers and content then end up in opposite states.
            owner.headersFragment.headersEnabled = true;
            owner.headersFragment.updateHeadersVisibility();
            owner.setHeadersVisible(true);
            owner.setContentVisible(false);
            break;
         case 1:
            owner.headersFragment.headersEnabled = false;
            owner.headersFragment.updateHeadersVisibility();
            owner.setHeadersVisible(false);
            owner.setContentVisible(true);
            break;
         default:
            // Any kind other than 0 or 1 restores header visibility from pendingState and
            // re-enables layout and the presenter.
            owner.setHeadersVisible(owner.pendingState);
            owner.setLayoutEnabled(true);
            owner.presenter.setActive(true);
      }

   }
}
