package app.core;

/**
 * One part of a chain a responder is built from; the responder only holds the parts.
 */
public interface Element {
}
