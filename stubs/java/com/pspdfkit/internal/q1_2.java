package com.pspdfkit.internal;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Stand-in for the PDF SDK (no registry here serves it): an annotation's property store, values kept by
 * numeric key (1 page index, 2 identifier, 3 contents, 7 date, 9 bounding box...). Each change is
 * reported to the listener.
 */
public class q1_2 {
    /** Told of each changed property. */
    public interface a_2 {
        void a(int key, Object oldValue, Object newValue);
    }

    private final Map<Integer, Object> values = new HashMap<>();
    private final a_2 listener;
    private boolean modified;

    public q1_2() {
        this((a_2) null);
    }

    public q1_2(a_2 listener) {
        this.listener = listener;
    }

    public q1_2(q1_2 source) {
        this((a_2) null);
        values.putAll(source.values);
    }

    /** Sets a property. */
    public void a(int key, Object value) {
        Object old = value == null ? values.remove(key) : values.put(key, value);
        if (!Objects.equals(old, value)) {
            modified = true;
            if (listener != null) {
                listener.a(key, old, value);
            }
        }
    }

    public <T> T a(int key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public <T> T a(int key, Class<T> type, T defaultValue) {
        T value = a(key, type);
        return value != null ? value : defaultValue;
    }

    public int a(int key, int defaultValue) {
        return a(key, Integer.class, defaultValue);
    }

    public float a(int key, float defaultValue) {
        return a(key, Float.class, defaultValue);
    }

    public boolean a(int key, boolean defaultValue) {
        return a(key, Boolean.class, defaultValue);
    }

    public Date b(int key) {
        return a(key, Date.class);
    }

    public String d(int key) {
        return a(key, String.class);
    }

    /** Takes all properties of the source, the identifier (key 2) included. */
    public void b(q1_2 source) {
        for (Map.Entry<Integer, Object> e : source.values.entrySet()) {
            a(e.getKey(), e.getValue());
        }
    }

    /** Takes the properties of the source but keeps this store's identifier (key 2). */
    public void a(q1_2 source) {
        for (Map.Entry<Integer, Object> e : source.values.entrySet()) {
            if (e.getKey() != 2) {
                a(e.getKey(), e.getValue());
            }
        }
    }

    /** Marks the store as unmodified. */
    public void a() {
        modified = false;
    }

    /** Whether a property changed since the store was last marked unmodified. */
    public boolean c() {
        return modified;
    }

    /** Whether changes wait to be written to the engine; without the engine nothing ever waits. */
    public boolean d() {
        return false;
    }

    /** Whether both stores hold the same values, the given keys left out. */
    public boolean a(q1_2 other, Set<Integer> ignoredKeys) {
        Map<Integer, Object> mine = new HashMap<>(values);
        Map<Integer, Object> theirs = new HashMap<>(other.values);
        mine.keySet().removeAll(ignoredKeys);
        theirs.keySet().removeAll(ignoredKeys);
        return mine.equals(theirs);
    }
}
