package app.core;

/** The keyed cache its users look items up in with getOrDefault and fill with put. */
public class SimpleArrayMap extends BaseCache {
}
