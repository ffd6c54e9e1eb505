package app.core;

import android.content.Context;

/**
 * The target of FocusDispatcher's highlight kinds from 28 on: it only lends the Context whose
 * roundback drawables the focused ImageHolder gets.
 */
public class ContextHolder {
    public Context context;
}
