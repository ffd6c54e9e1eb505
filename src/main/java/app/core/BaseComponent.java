package app.core;

/** The empty root of the AbstractComponent / ExtendedBase2 chain; it declares nothing. */
public abstract class BaseComponent {
}
