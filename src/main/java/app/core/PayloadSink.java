package app.core;

/**
 * What a metadata entry (Payload) fills in with the values it carries through applyTo; no entry
 * of this app carries any, so it has no members.
 */
public interface PayloadSink {
}
