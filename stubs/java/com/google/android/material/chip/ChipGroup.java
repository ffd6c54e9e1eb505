// Stand-in for ChipGroup (Material Components): a row of Chips with single selection. Fields as
// the library's check listener uses them: singleSelection, selectionRequired, checkedId the checked
// chip id (-1 none), protectFromCheckedChange set while the group itself changes a chip (so the
// listener ignores it); setCheckedStateForView(id, checked) checks or unchecks a chip,
// setCheckedId(group, id) records the checked id and tells the group's listener.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ChipGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ChipGroup group, int checkedId);
    }

    public boolean singleSelection;
    public boolean selectionRequired;
    public int checkedId = -1;
    public boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    public ChipGroup(Context context) {
        super(context);
    }

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }

    public void setSelectionRequired(boolean selectionRequired) {
        this.selectionRequired = selectionRequired;
    }

    public static void setCheckedId(ChipGroup group, int id) {
        group.checkedId = id;
        if (group.onCheckedChangeListener != null && group.singleSelection) {
            group.onCheckedChangeListener.onCheckedChanged(group, id);
        }
    }

    public void setCheckedStateForView(int id, boolean checked) {
        View view = findViewById(id);
        if (view instanceof Chip) {
            protectFromCheckedChange = true;
            ((Chip) view).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }

    public List<Integer> getCheckedChipIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Chip && ((Chip) child).isChecked()) {
                ids.add(child.getId());
                if (singleSelection) {
                    return ids;
                }
            }
        }
        return ids;
    }
}
