/*
 * Runs one of two deferred UI updates chosen by kind, reading its target from ref and using the
 * boolean flag as a switch. Kind 0 drives a browse fragment's header show or hide: it inflates and
 * starts a header transition on one of two scene roots. Then, when transitions are enabled, it
 * either pushes the entrance fragment onto the back stack or pops back to the recorded entry. Any
 * other kind refreshes a date picker's day, month and year columns, recomputing each column's
 * range and selection from the picker's min, max and current dates.
 */
package app.core;

import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.DatePicker;

import com.jalvorio.modernz.R;

public final class DelayedTask implements Runnable {

    /**
     * 0 selects the fragment header transition and every other value selects the date picker
     * refresh, so ref must have the type of the chosen branch.
     */
    public final int kind;
    public final Object ref;
    /**
     * Kind 0 uses it to pick sceneRootIn over sceneRootOut and to pop rather than push the back
     * stack; other kinds use it to scroll columns smoothly instead of jumping.
     */
    public final boolean isTransitionEnabled;

    public DelayedTask(int kind, Object ref, boolean flag) {
        this.kind = kind;
        this.ref = ref;
        this.isTransitionEnabled = flag;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                BaseFragment2 f = (BaseFragment2) ref;
                f.headersFragment.prepareTransition();
                f.headersFragment.startTransition();
                Context c = f.getContext();
                // headersIn picks the transition resource independently of isTransitionEnabled,
                // which only chooses the scene root and the back-stack action below.
                int headerAnimId = f.headersIn ? R.transition.lb_browse_headers_in : R.transition.lb_browse_headers_out;
                Transition t = TransitionInflater.from(c).inflateTransition(headerAnimId);
                f.headersTransition = t;
                ByteBufferChunk prepare = new ByteBufferChunk(f,1);
                t.addListener(new FragmentTransitionListener2(prepare));
                // A task still pending from an earlier run is cancelled first; a null field means
                // none is waiting.
                AbstractCollectionBase b = f.pendingTask;
                if (b != null) {
                    b.cancel();
                }
                boolean toStart = isTransitionEnabled;
                ApiClient.beginDelayedTransition(toStart ? f.sceneRootIn : f.sceneRootOut, f.headersTransition);
                if (f.transitionEnabled) {
                    // Hiding (false) adds the entrance fragment in a back-stack transaction, so
                    // popping the stack can reverse it; showing (true) pops back to the entry
                    // recorded in backStackEntry.
                    if (!toStart) {
                        FragmentManagerImpl fm = f.fragmentManager;
                        FragmentTx tx = new FragmentTx(fm);
                        tx.add(f.entranceFragment);
                        tx.setReorderingAllowed(false);
                        tx.addToBackStack = true;
                        tx.commit(false);
                    } else {
                        int prev = f.backStackEntry.index;
                        // A negative index means no entry was recorded, so nothing is popped.
                        if (prev >= 0) {
                            FragmentManagerImpl fm = f.fragmentManager;
                            FragmentTx tx = (FragmentTx) fm.backStackEntries.get(prev);
                            FragmentManagerImpl fm2 = f.fragmentManager;
                            int id = tx.id;
                            if (id < 0) {
                                throw new IllegalArgumentException(FormatUtils.format("Bad id: ", id));
                            } else {
                                fm2.popBackStack(id, 1);
                            }
                        }
                    }
                }
            }
            break;
            default: {
                DatePicker picker = (DatePicker) ref;
                boolean animate = isTransitionEnabled;
                boolean minMatch = true;

                // Column indexes in day, month, year order; a negative index marks a column the
                // picker does not show, and the loop skips it.
                int [] updated = new int[] {picker.mColDayIndex, picker.mColMonthIndex, picker.mColYearIndex};
                boolean maxMatch = true;
                // Columns run from index 2 down to 0 because minMatch and maxMatch carry forward.
                // A column takes its bound from mMinDate or mMaxDate only while every column
                // processed before it equals that bound. Otherwise it uses the calendar's actual
                // minimum or maximum.
                for (int col = 2; col >= 0; col--) {
                    int select = updated[col];
                    if (select >= 0) {
                        // DATE_FIELDS is indexed by the same loop position as updated, so its
                        // fields must follow the same day, month, year order.
                        int field = DatePicker.DATE_FIELDS[col];
                        GridRange grid = picker.mColumns == null ? null : (GridRange) picker.mColumns.get(select);
                        boolean changed = false;
                        int oldVal;
                        int newVal;
                        if (minMatch) {
                            oldVal = grid.min;
                            newVal = picker.mMinDate.get(field);
                        } else {
                            oldVal = grid.min;
                            newVal = picker.mCurrentDate.getActualMinimum(field);
                        }

                        // changed records whether either bound moved, so setColumnAt runs only
                        // when the range differs.
                        if (oldVal != newVal) {
                            grid.min = newVal;
                            changed = true;
                        }
                        int oldVal2;
                        int newVal2;
                        if (maxMatch) {
                            oldVal2 = grid.max;
                            newVal2 = picker.mMaxDate.get(field);
                        } else {
                            oldVal2 = grid.max;
                            newVal2 = picker.mCurrentDate.getActualMaximum(field);
                        }
                        if (oldVal2 != newVal2) {
                            grid.max = newVal2;
                            changed = true;
                        }
                        // These updates come after both bounds are set, so they affect only the
                        // columns handled later in the loop.
                        minMatch &= picker.mCurrentDate.get(field) == picker.mMinDate.get(field);
                        maxMatch &= picker.mCurrentDate.get(field) == picker.mMaxDate.get(field);
                        if (changed) {
                            picker.setColumnAt(updated[col], grid);
                        }

                        // The column is read again from mColumns after setColumnAt, so the
                        // selection works with whatever range is now stored.
                        int position = updated[col];
                        newVal = picker.mCurrentDate.get(field);
                        grid = (GridRange) picker.mColumns.get(position);
                        if (grid.current != newVal) {
                            grid.current = newVal;
                            View child = (View) picker.mColumnViews.get(position);
                            if (child != null) {
                                // The view position is the value's offset from the column minimum,
                                // for example current 5 with min 1 selects position 4.
                                newVal = newVal - (((GridRange) picker.mColumns.get(position)).min);
                                if (animate) {
                                    ((VerticalGridView) child).setSelectedPositionSmooth(newVal);
                                } else {
                                    ((VerticalGridView) child).setSelectedPosition(newVal);
                                }
                            }
                        }
                    }
                }
            }
            break;
        }
    }
}
