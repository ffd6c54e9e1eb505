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
        if (chipGroup.z) {
            return;
        }
        if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.v) {
            chipGroup.c(compoundButton.getId(), true);
            chipGroup.y = compoundButton.getId();
            return;
        }
        int id = compoundButton.getId();
        if (z) {
            int i = chipGroup.y;
            if (i != -1 && i != id && chipGroup.u) {
                chipGroup.c(i, false);
            }
            ChipGroup.a(chipGroup, id);
            return;
        }
        if (chipGroup.y == id) {
            ChipGroup.a(chipGroup, -1);
        }
    }
}
