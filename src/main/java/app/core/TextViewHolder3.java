package app.core;

import android.widget.TextView;

public final class TextViewHolder3
{
    /**
     * Holds one TextView reference, which is null until assigned.
     */
    public TextView textView;
}
