// Stand-in for ChipGroup (Material Components): a row of Chips with single selection. Fields as
// the library's check listener uses them: u single selection, v selection required, y the checked
// chip id (-1 none), z set while the group itself changes a chip (so the listener ignores it);
// c(id, checked) checks or unchecks a chip, a(group, id) records the checked id and tells the
// group's listener.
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

    public boolean u;
    public boolean v;
    public int y = -1;
    public boolean z;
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
        u = singleSelection;
    }

    public void setSelectionRequired(boolean selectionRequired) {
        v = selectionRequired;
    }

    public static void a(ChipGroup group, int id) {
        group.y = id;
        if (group.onCheckedChangeListener != null && group.u) {
            group.onCheckedChangeListener.onCheckedChanged(group, id);
        }
    }

    public void c(int id, boolean checked) {
        View view = findViewById(id);
        if (view instanceof Chip) {
            z = true;
            ((Chip) view).setChecked(checked);
            z = false;
        }
    }

    public List<Integer> getCheckedChipIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Chip && ((Chip) child).isChecked()) {
                ids.add(child.getId());
                if (u) {
                    return ids;
                }
            }
        }
        return ids;
    }
}
