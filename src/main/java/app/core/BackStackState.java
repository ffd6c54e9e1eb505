/*
 * Flattens a FragmentTx into a snapshot of int arrays, strings and text that can be written to and
 * read back from a Parcel. The first constructor copies the transaction and accepts only
 * transactions marked addToBackStack; the Parcel constructor restores the same fields. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together. Each operation is packed as five consecutive ints in ops, with its fragment tag and
 * its two state ordinals kept in parallel per-operation arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
  /**
   * Five ints per operation, in the order id, retries, retryDelay, maxRetries, attempts; with two
   * operations the length is 10 and the second operation's id sits at index 5.
   */
  public final int[] ops;
  /**
   * One tag per operation at the same index as its operation, or null when the operation has no
   * owner fragment.
   */
  public final ArrayList fragmentTags;
  /**
   * Enum ordinals of each operation's state, so reordering that enum changes the meaning of
   * restored values; newStates holds pendingState the same way.
   */
  public final int[] oldStates;
  public final int[] newStates;
  public final int transition;
  public final String name;
  public final int titleRes;
  public final int shortTitleRes;
  public final CharSequence title;
  public final int sharedElementCount;
  public final CharSequence shortTitle;
  public final ArrayList sharedElementSourceNames;
  public final ArrayList sharedElementTargetNames;
  public final boolean reorderingAllowed;

  public BackStackState(FragmentTx bse) {
    int size = bse.operations.size();
    this.ops = new int[size * 5];
    if (!bse.addToBackStack) {
      throw new IllegalStateException("Not on back stack");
    } else {
      this.fragmentTags = new ArrayList(size);
      this.oldStates = new int[size];
      this.newStates = new int[size];
      int op = 0;

      // i walks ops five slots per operation while op walks the per-operation arrays; both advance
      // together.
      for (int i = 0; op < size; ++op) {
        ScreenState bse_op = (ScreenState) bse.operations.get(op);
        this.ops[i++] = bse_op.id;
        BaseFragment fragment = bse_op.owner;
        this.fragmentTags.add(fragment != null ? fragment.tag : null);
        this.ops[i++] = bse_op.retries;
        this.ops[i++] = bse_op.retryDelay;
        this.ops[i++] = bse_op.maxRetries;
        this.ops[i++] = bse_op.attempts;
        this.oldStates[op] = bse_op.state.ordinal();
        this.newStates[op] = bse_op.pendingState.ordinal();
      }

      this.transition = bse.transition;
      this.name = bse.name;
      this.titleRes = bse.titleRes;
      this.shortTitleRes = bse.shortTitleRes;
      this.title = bse.title;
      this.sharedElementCount = bse.sharedElementCount;
      this.shortTitle = bse.shortTitle;
      this.sharedElementSourceNames = bse.sharedElementSourceNames;
      this.sharedElementTargetNames = bse.sharedElementTargetNames;
      this.reorderingAllowed = bse.reorderingAllowed;
    }
  }

  public BackStackState(Parcel in) {
    this.ops = in.createIntArray();
    this.fragmentTags = in.createStringArrayList();
    this.oldStates = in.createIntArray();
    this.newStates = in.createIntArray();
    this.transition = in.readInt();
    this.name = in.readString();
    this.titleRes = in.readInt();
    this.shortTitleRes = in.readInt();
    this.title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    this.sharedElementCount = in.readInt();
    this.shortTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    this.sharedElementSourceNames = in.createStringArrayList();
    this.sharedElementTargetNames = in.createStringArrayList();
    // The boolean travels as an int, 1 for true and 0 for false, matching writeToParcel.
    this.reorderingAllowed = in.readInt() != 0;
  }

  @Override
  public final int describeContents() {
    // Zero declares that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeIntArray(this.ops);
    dest.writeStringList(this.fragmentTags);
    dest.writeIntArray(this.oldStates);
    dest.writeIntArray(this.newStates);
    dest.writeInt(this.transition);
    dest.writeString(this.name);
    dest.writeInt(this.titleRes);
    dest.writeInt(this.shortTitleRes);
    TextUtils.writeToParcel(this.title, dest, 0);
    dest.writeInt(this.sharedElementCount);
    TextUtils.writeToParcel(this.shortTitle, dest, 0);
    dest.writeStringList(this.sharedElementSourceNames);
    dest.writeStringList(this.sharedElementTargetNames);
    dest.writeInt(this.reorderingAllowed ? 1 : 0);
  }

  public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelCreatorFactory(9);
}
