package app.core;

import android.view.View;

/**
 * The holder of a row header's view; selectLevel runs from 0 (row not selected) to 1
 * (selected), and level is the same value in hundredths.
 */
public class ColorValue extends ViewHolder {

    public float selectLevel;
    public int level;

    public ColorValue(View view) {
        super(view);
    }
}
