package app.core;

import android.view.View;

/**
 * Static view checks usable without an instance.
 */
public abstract class ViewHelper {

    /**
     * True when the view has at least one click listener.
     */
    public static boolean hasClickListeners(View v) {
        return v.hasOnClickListeners();
    }

    /** Keeps the attributes a view was styled with for the layout inspector (Android 10 and later). */
    public static void saveAttributes(View view, android.content.Context context, int[] styleable, android.util.AttributeSet attrs, android.content.res.TypedArray values, int defStyleAttr) {
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            view.saveAttributeDataForStyleable(context, styleable, attrs, values, defStyleAttr, 0);
        }
    }
}
