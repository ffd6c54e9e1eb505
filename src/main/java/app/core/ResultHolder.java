/*
 * Mutable box for one CacheHolder; session stays null until assigned.
 */
package app.core;

public final class ResultHolder {
    public CacheHolder session;
}
