/*
 * Abstract base for Android animations; it declares no members of its own.
 */
package app.core;

import android.view.animation.Animation;

public abstract class BaseAnimation extends Animation {
}
