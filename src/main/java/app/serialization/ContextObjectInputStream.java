/*
 * Object stream that resolves classes during deserialization through a supplied class loader, then
 * the current thread's context class loader, then a table of primitive type names. Classes are
 * loaded without running their static initializers. If all three fail, the ClassNotFoundException
 * from the context loader is rethrown.
 */
package app.serialization;

import text.StringTable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;

public final class ContextObjectInputStream extends ObjectInputStream {

    /**
     * Maps type names to primitive Class objects, because Class.forName cannot load primitives by
     * name; the first entry, keyed from the string table, maps to byte.class.
     */
    public static final HashMap PRIMITIVE_TYPES = new HashMap();

    static {
        PRIMITIVE_TYPES.put(StringTable.get(7010), byte.class);
        PRIMITIVE_TYPES.put("short", short.class);
        PRIMITIVE_TYPES.put("int", int.class);
        PRIMITIVE_TYPES.put("long", long.class);
        PRIMITIVE_TYPES.put("float", float.class);
        PRIMITIVE_TYPES.put("double", double.class);
        PRIMITIVE_TYPES.put("boolean", boolean.class);
        PRIMITIVE_TYPES.put("char", char.class);
        PRIMITIVE_TYPES.put("void", void.class);
    }

    public final ClassLoader classLoader;

    public ContextObjectInputStream(ByteArrayInputStream bios, ClassLoader classLoader)
            throws IOException {
        super(bios);
        this.classLoader = classLoader;
    }

    @Override
    public final Class resolveClass(ObjectStreamClass osc) throws ClassNotFoundException {
        String className = osc.getName();
        try {
            return Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException ignore) {
            try {
                return Class.forName(
                        className,
                        false,
                        Thread.currentThread().getContextClassLoader());
            } catch (ClassNotFoundException ignored) {
                Class primitiveType = (Class) PRIMITIVE_TYPES.get(className);
                if (primitiveType != null) {
                    return primitiveType;
                }
                throw ignored;
            }
        }
    }
}
