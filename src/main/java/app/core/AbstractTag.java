package app.core;

/** The base of tagged values such as CatalogEntry; it declares nothing. */
public abstract class AbstractTag {
}
