/*
 * Keeps a ChipGroup's record of the checked chip in step with each chip's checked change,
 * honouring the group's single-selection and selection-required flags by reading and writing its
 * fields directly.
 */
package app.core;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ChipGroup chipGroup;

    public ChipCheckListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ChipGroup chipGroup = this.chipGroup;
        // While the group's protect flag is set, every change is ignored, so updates made under
        // that flag do not run back through this listener.
        if (chipGroup.protectFromCheckedChange) {
            return;
        }
        // If this uncheck left no chip checked and a selection is required, the chip is checked
        // again and recorded as the checked id instead of being cleared.
        if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.selectionRequired) {
            chipGroup.setCheckedStateForView(compoundButton.getId(), true);
            chipGroup.checkedId = compoundButton.getId();
            return;
        }
        int id = compoundButton.getId();
        if (z) {
            int i = chipGroup.checkedId;
            // -1 means no chip is recorded. With single selection the earlier chip is unchecked
            // first: checked 5, new 7 sets chip 5 false, then records 7.
            if (i != -1 && i != id && chipGroup.singleSelection) {
                chipGroup.setCheckedStateForView(i, false);
            }
            ChipGroup.setCheckedId(chipGroup, id);
            return;
        }
        // The record is cleared only when the chip being unchecked is the recorded one; unchecking
        // any other chip leaves it as it is.
        if (chipGroup.checkedId == id) {
            ChipGroup.setCheckedId(chipGroup, -1);
        }
    }
}
