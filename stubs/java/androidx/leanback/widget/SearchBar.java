// Stand-in for SearchBar (androidx.leanback): a search row with a text field (mSearchTextEditor)
// and a speech orb (mSpeechOrbView). mHandler is its handler, mInputMethodManager the input method
// manager, mAutoStartRecognition asks for recognition to start when the field next loses focus;
// startRecognition() and stopRecognition() start and stop listening (this stand-in has no speech
// recognizer, so listening only marks the orb), updateUi(hasFocus) updates the look for focus.
// mSoundPool/mSoundMap play the bar's sounds.
package androidx.leanback.widget;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SearchBar extends RelativeLayout {

    public final SearchEditText mSearchTextEditor;
    public final View mSpeechOrbView;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final InputMethodManager mInputMethodManager;
    public boolean mAutoStartRecognition;
    public boolean listening;
    public String query = "";
    public final SoundPool mSoundPool;
    public final SparseIntArray mSoundMap = new SparseIntArray();

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        this.mSpeechOrbView = new SearchOrbView(context);
        this.mSearchTextEditor = new SearchEditText(context);
        row.addView(this.mSpeechOrbView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(this.mSearchTextEditor, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.mSoundPool = new SoundPool.Builder().setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
                .build();
    }

    public void startRecognition() {
        this.listening = true;
        this.mSpeechOrbView.setSelected(true);
    }

    public void stopRecognition() {
        this.listening = false;
        this.mSpeechOrbView.setSelected(false);
    }

    public void updateUi(boolean hasFocus) {
        this.mSearchTextEditor.setSelected(hasFocus);
        setSelected(hasFocus);
    }

    public void setSearchQueryInternal(String query) {
        this.query = query == null ? "" : query;
    }
}
