/*
 * Interface whose one method returns an alpha value for a given view.
 */
package app.core;

import android.view.View;

public interface ViewAlphaProvider
{

    float getAlpha(View view);
}
