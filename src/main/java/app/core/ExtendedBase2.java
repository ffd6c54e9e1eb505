/*
 * Abstract subclass of AbstractComponent that declares no members of its own.
 */
package app.core;

public abstract class ExtendedBase2 extends AbstractComponent {
}
