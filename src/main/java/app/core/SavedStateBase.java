/*
 * Base for saved view state that keeps the parent's state and writes it first into the parcel.
 * emptyState is a sentinel. Restoring a null parent state yields emptyState, and wrapping
 * emptyState stores null, so null and the sentinel map onto each other across save and restore.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
   public static final Parcelable.Creator<SavedStateBase> CREATOR = new StateCreator(3);
   public static final EmptySavedState emptyState = new EmptySavedState();
   public final Parcelable superState;

   public SavedStateBase() {
      this.superState = null;
   }

   public SavedStateBase(Parcel parcel, ClassLoader loader) {
      Parcelable state = parcel.readParcelable(loader);
      this.superState = state == null ? emptyState : state;
   }

   /**
    * A null parent state is refused here. Callers with no parent state pass emptyState instead.
    */
   public SavedStateBase(Parcelable superState) {
      if (superState == null) {
         throw new IllegalArgumentException("superState must not be null");
      }
      this.superState = superState == emptyState ? null : superState;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeParcelable(this.superState, flags);
   }
}
