/*
 * Supplies an AdapterView selection listener whose callbacks do nothing, for places that need a
 * listener but no reaction to selection. The constructor argument is accepted and not kept.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

public final class EmptyItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public EmptyItemSelectedListener(final int switching_field) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(final AdapterView adapterView, final View view, final int i, final long n) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(final AdapterView adapterView) {
    }
}
