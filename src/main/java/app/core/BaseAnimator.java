/*
 * Abstract subclass of AbstractAnimator that declares no members of its own.
 */
package app.core;

public abstract class BaseAnimator extends AbstractAnimator {}
