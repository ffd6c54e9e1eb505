/*
 * Base class whose draw and prepare hooks do nothing; subclasses override whichever they need.
 */
package app.core;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DecorationBase {

    public void draw(Canvas c) {
    }

    public void prepare(RecyclerView parent) {
    }
}
