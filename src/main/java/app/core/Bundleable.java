package app.core;

/** A value the player can hand over in a Bundle; its implementers are built back by a BundleStateFactory. */
public interface Bundleable {
}
