package app.core;

/** The empty root of the BaseAnimator / ListUtilsKt chain; it declares nothing. */
public abstract class AbstractAnimator {
}
