/*
 * Mutable holder for two views, first and second; neither is checked, so either may be null.
 */
package app.core;

import android.view.View;

public final class ViewPair {

    public View first;
    public View second;

}
