// Stand-in for SearchView (androidx.appcompat): a row with the query field D (SearchAutoComplete),
// the submit button I, the voice button K and a close button. R8-named members as the library's
// own listeners call them: m0 the current query, e0 iconified, l0 voice search enabled;
// p(position) launches the suggestion at position (takes its text and submits), q(position)
// puts the suggestion's text in the field, s() submits the query, t() shows the close button
// while there is text, u() re-reads the focus state, w() shows the voice button when enabled
// and the field is empty, x(hasText) shows the submit button while there is text. f0 is the
// suggestions adapter of the query field.
package androidx.appcompat.widget;

import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import app.core.CursorBackedAdapter;
import app.core.SuggestionListAdapter;

public class SearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** The query field. */
    public static class SearchAutoComplete extends AutoCompleteTextView {
        public SearchAutoComplete(Context context) {
            super(context);
        }

        public SearchAutoComplete(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SearchAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }

    public final SearchAutoComplete D;
    public final ImageView I;
    public final ImageView K;
    private final ImageView closeButton;
    /** Iconified (collapsed to the search icon). */
    public boolean e0;
    /** Voice search is available. */
    public boolean l0;
    /** The query as last typed. */
    public CharSequence m0;
    /** Suggestions shown under the query field. */
    public CursorBackedAdapter f0;
    private OnQueryTextListener onQueryTextListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        D = new SearchAutoComplete(context);
        D.setSingleLine(true);
        f0 = new SuggestionListAdapter(context);
        D.setAdapter(f0);
        I = new ImageView(context);
        I.setImageResource(android.R.drawable.ic_menu_send);
        K = new ImageView(context);
        K.setImageResource(android.R.drawable.ic_btn_speak_now);
        closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(D, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(I);
        addView(K);
        addView(closeButton);
        I.setOnClickListener(v -> s());
        closeButton.setOnClickListener(v -> D.setText(""));
        D.setOnEditorActionListener((v, actionId, event) -> {
            s();
            return true;
        });
        D.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                m0 = text;
                boolean hasText = !TextUtils.isEmpty(text);
                x(hasText);
                t();
                w();
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        x(false);
        t();
        w();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.onQueryTextListener = listener;
    }

    public CharSequence getQuery() {
        return D.getText();
    }

    public void setQuery(CharSequence query, boolean submit) {
        D.setText(query);
        if (query != null) {
            D.setSelection(D.length());
        }
        if (submit) {
            s();
        }
    }

    private CharSequence suggestionText(int position) {
        ListAdapter adapter = D.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        Object item = adapter.getItem(position);
        if (item instanceof Cursor) {
            return f0.convertToString((Cursor) item);
        }
        return item == null ? null : item.toString();
    }

    public boolean p(int position) {
        CharSequence text = suggestionText(position);
        if (text == null) {
            return false;
        }
        D.dismissDropDown();
        setQuery(text, true);
        return true;
    }

    public boolean q(int position) {
        CharSequence text = suggestionText(position);
        if (text == null) {
            return false;
        }
        setQuery(text, false);
        return true;
    }

    public void s() {
        CharSequence query = D.getText();
        if (query == null || TextUtils.getTrimmedLength(query) == 0) {
            return;
        }
        if (onQueryTextListener == null || !onQueryTextListener.onQueryTextSubmit(query.toString())) {
            D.dismissDropDown();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    public void t() {
        closeButton.setVisibility(TextUtils.isEmpty(D.getText()) ? View.GONE : View.VISIBLE);
    }

    public void u() {
        boolean focused = D.hasFocus();
        setActivated(focused);
        refreshDrawableState();
    }

    public void w() {
        K.setVisibility(l0 && !e0 && TextUtils.isEmpty(D.getText()) ? View.VISIBLE : View.GONE);
    }

    public void x(boolean hasText) {
        I.setVisibility(hasText && isEnabled() ? View.VISIBLE : View.GONE);
    }
}
