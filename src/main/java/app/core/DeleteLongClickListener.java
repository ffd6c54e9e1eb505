package app.core;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * Long-press handler of the search keyboard. keyIndex 20 is the delete key, whose long press
 * empties the input field; every other index is a letter key, whose long press types the capital
 * of the letter it shows (a key showing a symbol types nothing).
 */
public final class DeleteLongClickListener implements View.OnLongClickListener {
    public final SearchKeyboard holder;
    public final int keyIndex;

    public DeleteLongClickListener(SearchKeyboard holder, int keyIndex) {
        this.holder = holder;
        this.keyIndex = keyIndex;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (keyIndex == 20) {
            holder.inputField.setText("");
            return true;
        }
        TextView key = keyAt(keyIndex);
        if (key != null) {
            appendCapital(holder, key);
        }
        return true;
    }

    /** Types the capital of the key's label; nothing when the label has no capital. */
    static void appendCapital(SearchKeyboard holder, TextView key) {
        if (!holder.initialized) {
            return;
        }
        String label = key.getText().toString();
        String capital = label.toUpperCase(Locale.ROOT);
        if (!capital.equals(label)) {
            holder.inputField.append(capital);
        }
    }

    private TextView keyAt(int index) {
        switch (index) {
            case 0: return holder.k_key;
            case 1: return holder.l_key;
            case 2: return holder.m_key;
            case 3: return holder.n_key;
            case 4: return holder.o_key;
            case 5: return holder.p_key;
            case 6: return holder.q_key;
            case 7: return holder.r_key;
            case 8: return holder.s_key;
            case 9: return holder.t_key;
            case 10: return holder.u_key;
            case 11: return holder.v_key;
            case 12: return holder.w_key;
            case 13: return holder.x_key;
            case 14: return holder.y_key;
            case 15: return holder.zKey;
            case 16: return holder.openBracesKey;
            case 17: return holder.semicolonKey;
            case 18: return holder.smallCloseBracesKey;
            case 19: return holder.dashKey;
            case 21: return holder.a_key;
            case 22: return holder.b_key;
            case 23: return holder.c_key;
            case 24: return holder.d_key;
            case 25: return holder.e_key;
            case 26: return holder.f_key;
            case 27: return holder.g_key;
            case 28: return holder.h_key;
            default: return null;
        }
    }
}
