/*
 * Checked exception that carries no message or data beyond its type.
 */
package app.core;

public final class ServerLoadException extends Exception {
}
