/*
 * Focus listener that records which of two input fields on an AppPasswordFragment last gained
 * focus; mode 0 marks the first field, and any other mode marks the second.
 */
package app.core;

import android.view.View;

public final class FocusStateListener implements View.OnFocusChangeListener {

    public final int mode;
    public final AppPasswordFragment target;

    public FocusStateListener(AppPasswordFragment h, int i) {
        this.mode = i;
        this.target = h;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int mode = this.mode;
        AppPasswordFragment target = this.target;
        switch (mode) {
            case 0:
                // Only gaining focus changes the flags; losing focus leaves them alone, so after
                // either field has been focused exactly one flag is true.
                if (z) {
                    target.firstFieldEnabled = true;
                    target.secondFieldEnabled = false;
                    break;
                }
                break;
            default:
                if (z) {
                    target.secondFieldEnabled = true;
                    target.firstFieldEnabled = false;
                    break;
                }
                break;
        }
    }
}
