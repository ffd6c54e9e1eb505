package app.core;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pool of primitive arrays (byte[] buffers) that the image decoders reuse. It keeps at most
 * maxBytes of arrays; the oldest go first when it is trimmed.
 */
public final class BufferPool {
    public final int maxBytes;
    final ArrayList<Object> arrays = new ArrayList<>();
    int currentBytes;

    public BufferPool(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    /** An array of the given type and at least size elements: a pooled one, or a new one. */
    public synchronized Object get(int size, Class arrayClass) {
        for (Iterator<Object> it = arrays.iterator(); it.hasNext(); ) {
            Object a = it.next();
            if (a.getClass() == arrayClass && Array.getLength(a) >= size) {
                it.remove();
                currentBytes -= bytesOf(a);
                return a;
            }
        }
        return Array.newInstance(arrayClass.getComponentType(), size);
    }

    public synchronized void put(Object array) {
        int bytes = bytesOf(array);
        if (bytes > maxBytes / 2) return;
        arrays.add(array);
        currentBytes += bytes;
        trimTo(maxBytes);
    }

    /** Drops the oldest arrays until at most size bytes are kept. */
    public synchronized void trimTo(int size) {
        while (currentBytes > size && !arrays.isEmpty()) {
            currentBytes -= bytesOf(arrays.remove(0));
        }
    }

    static int bytesOf(Object array) {
        Class c = array.getClass().getComponentType();
        int unit = c == byte.class || c == boolean.class ? 1 : c == short.class || c == char.class ? 2 : c == long.class || c == double.class ? 8 : 4;
        return Array.getLength(array) * unit;
    }
}
