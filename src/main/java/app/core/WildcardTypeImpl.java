/*
 * Implements java.lang.reflect.WildcardType with at most one lower bound. When a lower bound is
 * set, the upper bound is always Object. Equality is decided by ApiClient.O against any
 * WildcardType, and toString prints "?", "? super X" or "? extends X".
 */
package app.core;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] typeArr, Type[] typeArr2) {
        // MathUtils.f is given two conditions: at most one lower bound (the second array) and
        // exactly one upper bound (the first array).
        MathUtils.f(typeArr2.length <= 1);
        MathUtils.f(typeArr.length == 1);
        if (typeArr2.length == 1) {
            // getClass forces a NullPointerException if the lower-bound element is null.
            typeArr2[0].getClass();
            ApiClient.a(typeArr2[0]);
            // With a lower bound present, the supplied upper bound must be Object.class, as
            // checked through MathUtils.f.
            MathUtils.f(typeArr[0] == Object.class);
            this.lowerBound = ApiClient.i(typeArr2[0]);
            this.upperBound = Object.class;
        } else {
            typeArr[0].getClass();
            ApiClient.a(typeArr[0]);
            this.lowerBound = null;
            this.upperBound = ApiClient.i(typeArr[0]);
        }
    }

    public final boolean equals(Object obj) {
        return (obj instanceof WildcardType) && ApiClient.O(this, (WildcardType) obj);
    }

    public final Type[] getLowerBounds() {
        if (this.lowerBound != null) {
            // A new array is returned on each call, so callers cannot change the stored bound.
            // With no lower bound, ApiClient.a is returned.
            return new Type[]{this.lowerBound};
        }
        return ApiClient.a;
    }

    public final Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    public final int hashCode() {
        int i = 1;
        if (this.lowerBound != null) {
            // Example: without a lower bound the hash is 1 ^ (31 + upper.hashCode()). With one, 1
            // is replaced by 31 + lower.hashCode().
            i = 31 + this.lowerBound.hashCode();
        }
        return i ^ (31 + this.upperBound.hashCode());
    }

    public final String toString() {
        StringBuilder stringBuilder;
        if (this.lowerBound != null) {
            stringBuilder = new StringBuilder("? super ");
            stringBuilder.append(ApiClient.U1(this.lowerBound));
            return stringBuilder.toString();
        } else if (this.upperBound == Object.class) {
            return "?";
        } else {
            stringBuilder = new StringBuilder("? extends ");
            stringBuilder.append(ApiClient.U1(this.upperBound));
            return stringBuilder.toString();
        }
    }
}
