package app.core;

/** The type ServiceBundle is handed out as; it declares nothing. */
public interface ServiceFactory {
}
