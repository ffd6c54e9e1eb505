/*
 * Abstract unchecked exception type that adds no members to RuntimeException.
 */
package app.core;

public abstract class ProviderException extends RuntimeException {
}
