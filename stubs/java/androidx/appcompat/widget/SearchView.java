// Stand-in for SearchView (androidx.appcompat): a row with the query field mSearchSrcTextView
// (SearchAutoComplete), the submit button mGoButton, the voice button mVoiceButton and a close
// button. Members keep the library's names, as its own listeners call them: mUserQuery the current
// query, mIconified iconified, mVoiceButtonEnabled voice search enabled; onItemClicked(position)
// launches the suggestion at position (takes its text and submits), onItemSelected(position) puts
// the suggestion's text in the field, onSubmitQuery() submits the query, updateCloseButton() shows
// the close button while there is text, updateFocusedState() re-reads the focus state, w() (R8
// name) shows the voice button when enabled and the field is empty, updateSubmitButton(hasText)
// shows the submit button while there is text. mSuggestionsAdapter is the suggestions adapter of
// the query field.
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

    public final SearchAutoComplete mSearchSrcTextView;
    public final ImageView mGoButton;
    public final ImageView mVoiceButton;
    private final ImageView closeButton;
    /** Iconified (collapsed to the search icon). */
    public boolean mIconified;
    /** Voice search is available. */
    public boolean mVoiceButtonEnabled;
    /** The query as last typed. */
    public CharSequence mUserQuery;
    /** Suggestions shown under the query field. */
    public CursorBackedAdapter mSuggestionsAdapter;
    private OnQueryTextListener onQueryTextListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mSearchSrcTextView = new SearchAutoComplete(context);
        mSearchSrcTextView.setSingleLine(true);
        mSuggestionsAdapter = new SuggestionListAdapter(context);
        mSearchSrcTextView.setAdapter(mSuggestionsAdapter);
        mGoButton = new ImageView(context);
        mGoButton.setImageResource(android.R.drawable.ic_menu_send);
        mVoiceButton = new ImageView(context);
        mVoiceButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(mSearchSrcTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mGoButton);
        addView(mVoiceButton);
        addView(closeButton);
        mGoButton.setOnClickListener(v -> onSubmitQuery());
        closeButton.setOnClickListener(v -> mSearchSrcTextView.setText(""));
        mSearchSrcTextView.setOnEditorActionListener((v, actionId, event) -> {
            onSubmitQuery();
            return true;
        });
        mSearchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                mUserQuery = text;
                boolean hasText = !TextUtils.isEmpty(text);
                updateSubmitButton(hasText);
                updateCloseButton();
                w();
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateSubmitButton(false);
        updateCloseButton();
        w();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.onQueryTextListener = listener;
    }

    public CharSequence getQuery() {
        return mSearchSrcTextView.getText();
    }

    public void setQuery(CharSequence query, boolean submit) {
        mSearchSrcTextView.setText(query);
        if (query != null) {
            mSearchSrcTextView.setSelection(mSearchSrcTextView.length());
        }
        if (submit) {
            onSubmitQuery();
        }
    }

    private CharSequence suggestionText(int position) {
        ListAdapter adapter = mSearchSrcTextView.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        Object item = adapter.getItem(position);
        if (item instanceof Cursor) {
            return mSuggestionsAdapter.convertToString((Cursor) item);
        }
        return item == null ? null : item.toString();
    }

    public boolean onItemClicked(int position) {
        CharSequence text = suggestionText(position);
        if (text == null) {
            return false;
        }
        mSearchSrcTextView.dismissDropDown();
        setQuery(text, true);
        return true;
    }

    public boolean onItemSelected(int position) {
        CharSequence text = suggestionText(position);
        if (text == null) {
            return false;
        }
        setQuery(text, false);
        return true;
    }

    public void onSubmitQuery() {
        CharSequence query = mSearchSrcTextView.getText();
        if (query == null || TextUtils.getTrimmedLength(query) == 0) {
            return;
        }
        if (onQueryTextListener == null || !onQueryTextListener.onQueryTextSubmit(query.toString())) {
            mSearchSrcTextView.dismissDropDown();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    public void updateCloseButton() {
        closeButton.setVisibility(TextUtils.isEmpty(mSearchSrcTextView.getText()) ? View.GONE : View.VISIBLE);
    }

    public void updateFocusedState() {
        boolean focused = mSearchSrcTextView.hasFocus();
        setActivated(focused);
        refreshDrawableState();
    }

    public void w() {
        mVoiceButton.setVisibility(mVoiceButtonEnabled && !mIconified && TextUtils.isEmpty(mSearchSrcTextView.getText()) ? View.VISIBLE : View.GONE);
    }

    public void updateSubmitButton(boolean hasText) {
        mGoButton.setVisibility(hasText && isEnabled() ? View.VISIBLE : View.GONE);
    }
}
