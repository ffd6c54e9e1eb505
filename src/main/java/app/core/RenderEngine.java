package app.core;

/** Engine a ComponentSet can hold; its users only keep the reference. */
public class RenderEngine {
}
