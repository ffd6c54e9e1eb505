/*
 * Forwards adapter data changes to an owner chosen by mode. In mode 0 the owner is cast to d71: a
 * change calls g() when b() is true, and invalidation calls dismiss(). Any other mode casts the
 * owner to jt, sets its o_3 flag to true on change or false on invalidation, and passes the
 * matching notify call on. An owner of the wrong type throws ClassCastException.
 */
package app.core;

import android.database.DataSetObserver;

public final class SwitchableDataSetObserver extends DataSetObserver {
    public final int mode;
    public final java.lang.Object owner;

    @Override
    public final void onChanged() {
        switch (mode) {
            case 0:
                d71 spinner = (d71) owner;
                if (spinner.b()) {
                    spinner.g();
                }
                return;
            case 1:
                // Mode 1, like every mode other than 0, leaves the switch and takes the jt path
                // below.
                break;
        }
        jt adapter = (jt) owner;
        adapter.o_3 = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        switch (mode) {
            case 0:
                d71 spinner = (d71) owner;
                spinner.dismiss();
                return;
            case 1:
                break;
        }
        jt adapter = (jt) owner;
        adapter.o_3 = false;
        adapter.notifyDataSetInvalidated();
    }

    public SwitchableDataSetObserver(int i1, java.lang.Object obj) {
        mode = i1;
        owner = obj;
    }
}
