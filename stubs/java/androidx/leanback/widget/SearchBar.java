// Stand-in for SearchBar (androidx.leanback): a search row with a text field (o, also
// mSearchTextEditor) and a speech orb (p). v is its handler, w the input method manager, x asks
// for recognition to start when the field next loses focus; a() and b() start and stop listening
// (this stand-in has no speech recognizer, so listening only marks the orb), d(hasFocus) updates
// the look for focus. mSoundPool/mSoundMap play the bar's sounds.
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

    public final SearchEditText o;
    public final SearchEditText mSearchTextEditor;
    public final View p;
    public final Handler v = new Handler(Looper.getMainLooper());
    public final InputMethodManager w;
    public boolean x;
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
        this.p = new SearchOrbView(context);
        this.o = new SearchEditText(context);
        this.mSearchTextEditor = this.o;
        row.addView(this.p, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(this.o, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.w = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.mSoundPool = new SoundPool.Builder().setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
                .build();
    }

    public void a() {
        this.listening = true;
        this.p.setSelected(true);
    }

    public void b() {
        this.listening = false;
        this.p.setSelected(false);
    }

    public void d(boolean hasFocus) {
        this.o.setSelected(hasFocus);
        setSelected(hasFocus);
    }

    public void setSearchQueryInternal(String query) {
        this.query = query == null ? "" : query;
    }
}
