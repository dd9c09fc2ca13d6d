// Stand-in for the Firebase Realtime Database SDK (com.google.firebase.database), part of this
// project's stubs/: a small working store kept in this process, with the calls the chat makes.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns values into the stored tree and back. Objects are mapped by bean convention: a getter
 * {@code getX()}/{@code isX()} writes the child {@code x}; reading builds the object with its
 * no-argument constructor and calls {@code setX(…)} for each child present.
 */
final class Beans {

    private Beans() {
    }

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            return value instanceof Double || value instanceof Float ? (Object) n.doubleValue() : (Object) n.longValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        Map<String, Object> tree = new LinkedHashMap<String, Object>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putChild(tree, String.valueOf(e.getKey()), toTree(e.getValue()));
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                putChild(tree, String.valueOf(i++), toTree(item));
            }
        } else {
            for (Method m : value.getClass().getMethods()) {
                String name = property(m);
                if (name != null) {
                    try {
                        putChild(tree, name, toTree(m.invoke(value)));
                    } catch (Exception e) {
                        throw new IllegalArgumentException("cannot read " + m, e);
                    }
                }
            }
        }
        return tree.isEmpty() ? null : tree;
    }

    private static void putChild(Map<String, Object> tree, String key, Object child) {
        if (child != null) {
            tree.put(key, child);
        }
    }

    /** The property a public getter reads, or null when the method is not a getter. */
    private static String property(Method m) {
        if (m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers())
                || m.getDeclaringClass() == Object.class) {
            return null;
        }
        String n = m.getName();
        if (n.startsWith("get") && n.length() > 3) {
            return decapitalize(n.substring(3));
        }
        if (n.startsWith("is") && n.length() > 2 && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            return decapitalize(n.substring(2));
        }
        return null;
    }

    private static String decapitalize(String s) {
        return s.substring(0, 1).toLowerCase(Locale.ROOT) + s.substring(1);
    }

    /** The tree as {@code type}; null when it holds nothing or does not fit. */
    static Object fromTree(Object node, Type type) {
        if (node == null || !(type instanceof Class)) {
            return node;
        }
        Class<?> c = (Class<?>) type;
        if (c == String.class) return node instanceof String ? node : String.valueOf(node);
        if (node instanceof Number) {
            Number n = (Number) node;
            if (c == long.class || c == Long.class) return n.longValue();
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == float.class || c == Float.class) return n.floatValue();
        }
        if (c.isInstance(node)) return node;
        if (!(node instanceof Map)) return null;
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object bean = ctor.newInstance();
            Map<String, Object> map = FirebaseDatabase.castMap(node);
            for (Method m : c.getMethods()) {
                String n = m.getName();
                if (n.startsWith("set") && n.length() > 3 && m.getParameterTypes().length == 1) {
                    Object child = map.get(decapitalize(n.substring(3)));
                    Object v = fromTree(child, m.getGenericParameterTypes()[0]);
                    if (v != null) {
                        m.invoke(bean, v);
                    }
                }
            }
            return bean;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot build a " + c.getName(), e);
        }
    }
}
