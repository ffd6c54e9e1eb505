/*
 * One TextWatcher shared by many screens, where kind decides how the untyped target is handled.
 * After each edit, kinds 1 to 7 post a UI task built from this watcher onto the target activity's
 * UI thread. Kind 8 tells a search controller whether any text is present, kind 0 does nothing,
 * and any other kind refreshes a TextInputLayout's label, counter and placeholder. During an edit
 * only kind 0 acts, updating a SearchView's query and its submit, voice, go and close buttons.
 */
package app.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.RadioPlayerActivity;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.XModernTvActivity;
import com.google.android.material.textfield.TextInputLayout;

public final class TextChangeWatcher implements TextWatcher
{
    public final Object target;
    /**
     * Fixed at construction, it decides both the cast applied to target and the branch taken. A
     * mismatched pair throws ClassCastException, which kinds 1 to 7 catch and print, while kind 8,
     * the default branch and the kind 0 edit handler do not.
     */
    public final int kind;
    
    public TextChangeWatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        final int kind = this.kind;
        boolean b2 = true;
        final Object target = this.target;
        switch (kind) {
            case 8: {
                final SearchController searchController = (SearchController)target;
                // Presence is reported only while the layout has no suffix text: three characters
                // give true, an empty field gives false.
                if (searchController.textInputLayout.getSuffixText() == null) {
                    final SearchController searchController2 = searchController;
                    if (editable.length() <= 0) {
                        b2 = false;
                    }
                    searchController2.onTextPresenceChanged(b2);
                    break;
                }
                break;
            }
            case 7: {
                // Each UI task receives this watcher, and the task class and its code differ per
                // screen: DelayedAction2 0 here, then UiActionRunnable2 24, RunnableTask 26,
                // DelayedRunnable3 25 and 17, and PosterLoader 16 and 8.
                try {
                    ((XModernTvActivity)target).runOnUiThread((Runnable)new DelayedAction2(0, this));
                }
                catch (Exception ex11) {
                    ex11.printStackTrace();
                }
                break;
            }
            case 6: {
                try {
                    ((XModernM3uTvActivity)target).runOnUiThread((Runnable)new UiActionRunnable2(24, this));
                }
                catch (Exception ex10) {
                    ex10.printStackTrace();
                }
                break;
            }
            case 5: {
                try {
                    ((RadioPlayerActivity)target).runOnUiThread((Runnable)new RunnableTask(26, this));
                }
                catch (Exception ex9) {
                    ex9.printStackTrace();
                }
                break;
            }
            case 4: {
                try {
                    ((ModernStalkerExpandSeriesSection)target).runOnUiThread((Runnable)new DelayedRunnable3(25, this));
                }
                catch (Exception ex8) {
                    ex8.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    ((ModernStalkerExpandMoviesSection)target).runOnUiThread((Runnable)new DelayedRunnable3(17, this));
                }
                catch (Exception ex7) {
                    ex7.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    ((ModernM3uExpandSeriesSection)target).runOnUiThread((Runnable)new PosterLoader(16, this));
                }
                catch (Exception ex6) {
                    ex6.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    ((ModernM3uExpandMoviesSection)target).runOnUiThread((Runnable)new PosterLoader(8, this));
                }
                catch (Exception ex5) {
                    ex5.printStackTrace();
                }
                break;
            }
            case 0: {
                break;
            }
            default: {
                final TextInputLayout textInputLayout = (TextInputLayout)target;
                // The first argument is the inverse of restoringSavedState, so it is false while
                // state is being restored; the second is always false.
                textInputLayout.updateLabelState(textInputLayout.restoringSavedState ^ true, false);
                // Counter and placeholder are each updated with the new length only when that
                // feature is enabled.
                if (textInputLayout.counterEnabled) {
                    textInputLayout.updateCounter(editable.length());
                }
                if (textInputLayout.placeholderEnabled) {
                    textInputLayout.updatePlaceholderText(editable.length());
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        // Only kind 0 reacts to edits in progress; its afterTextChanged does nothing.
        if (this.kind != 0) {
            return;
        }
        final SearchView searchView = (SearchView)this.target;
        final CharSequence text = searchView.mSearchSrcTextView.getText();
        // The query is read from the search field itself rather than from the charSequence
        // argument.
        searchView.mUserQuery = text;
        final boolean empty = TextUtils.isEmpty(text);
        searchView.updateSubmitButton(empty ^ true);
        int visibility;
        // The voice button is shown (0 is VISIBLE) only when voice is enabled, the view is
        // expanded and the query is empty, and the go button is then hidden; otherwise 8 (GONE)
        // hides the voice button.
        if (searchView.mVoiceButtonEnabled && !searchView.mIconified && empty) {
            searchView.mGoButton.setVisibility(View.GONE);
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        searchView.mVoiceButton.setVisibility(visibility);
        searchView.updateCloseButton();
        searchView.w();
        charSequence.toString();
    }
}
