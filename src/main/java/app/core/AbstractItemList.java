package app.core;

/** A parsed JSON value, the kind that ItemList is and that an ObjectDeserializer reads from. */
public abstract class AbstractItemList {
}
