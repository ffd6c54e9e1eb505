/*
 * An immutable, serializable ParameterizedType made from an optional owner, a raw type and type
 * arguments. Each part is canonicalized through ApiClient at construction. equals accepts any
 * ParameterizedType and compares it through ApiClient.equal. hashCode combines all three parts,
 * and toString renders forms such as List<String>.
 */
package app.core;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type type, Type type2, Type... typeArr) {
        // For a Class raw type, an owner must be given exactly when the class has an enclosing
        // class. A nested class without an owner, or a top-level class with one, fails
        // checkArgument.
        if (type2 instanceof Class) {
            Class<?> cls = (Class) type2;
            boolean z = type != null || cls.getEnclosingClass() == null;
            MathUtils.checkArgument(z);
            MathUtils.checkArgument(type == null || cls.getEnclosingClass() != null);
        }
        this.ownerType = type == null ? null : ApiClient.canonicalize(type);
        this.rawType = ApiClient.canonicalize(type2);
        // The array is cloned so the caller can't later change this instance;
        // getActualTypeArguments clones again for the same reason.
        this.typeArguments = (Type[]) typeArr.clone();
        for (int i = 0; i < this.typeArguments.length; i++) {
            // getClass() throws NullPointerException on a null argument before the primitive check
            // runs.
            this.typeArguments[i].getClass();
            ApiClient.checkNotPrimitive(this.typeArguments[i]);
            Type[] typeArr2 = this.typeArguments;
            typeArr2[i] = ApiClient.canonicalize(typeArr2[i]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && ApiClient.equal(this, (ParameterizedType) obj);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // XORs the argument-array hash, the raw type's hash and the owner's hash, using 0 when
        // there is no owner.
        int hashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        return hashCode ^ (type != null ? type.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        // Presizes the builder at about 30 characters for each type name.
        StringBuilder sb = new StringBuilder((typeArr.length + 1) * 30);
        sb.append(ApiClient.typeToString(this.rawType));
        // A type with no arguments prints as just its raw type, with no angle brackets.
        if (typeArr.length == 0) {
            return sb.toString();
        }
        sb.append("<").append(ApiClient.typeToString(typeArr[0]));
        for (int i = 1; i < typeArr.length; i++) {
            sb.append(", ").append(ApiClient.typeToString(typeArr[i]));
        }
        return sb.append(">").toString();
    }
}
