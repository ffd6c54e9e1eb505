/*
 * Key for a reflective method. Two keys are equal when the method names and stored parameter
 * counts match; declaring class and parameter types are ignored. Building a key makes its method
 * accessible.
 */
package app.core;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int parameterCount;
    public final Method method;

    /**
     * n is stored as given and never checked against the method's actual parameters.
     */
    public MethodKey(int n, Method method) {
        this.parameterCount = n;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MethodKey)) {
            return false;
        }
        MethodKey methodKey = (MethodKey)object;
        int n = methodKey.parameterCount;
        return this.parameterCount == n && this.method.getName().equals(methodKey.method.getName());
    }

    @Override
    public final int hashCode() {
        return this.method.getName().hashCode() + this.parameterCount * 31;
    }
}
