package app.core;

import android.widget.TextView;

public final class TextHolder {
    public TextView textView;

    public TextHolder() {}
}
