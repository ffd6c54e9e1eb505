/*
 * Pairs a Class with the Request that handles it; both fields are final.
 */
package app.core;

public final class TypeBinding {
    public final Class type;
    public final Request handler;

    public TypeBinding(Class<?> cls, Request request) {
        this.type = cls;
        this.handler = request;
    }
}
