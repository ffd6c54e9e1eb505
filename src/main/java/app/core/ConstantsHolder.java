/*
 * Exposes one shared Constant instance, created once when the class is loaded.
 */
package app.core;

public abstract class ConstantsHolder 
{
	public static final Constant DEFAULT = new Constant();
}
