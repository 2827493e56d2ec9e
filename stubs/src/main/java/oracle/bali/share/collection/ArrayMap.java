// Stand-in for the outside class oracle.bali.share.collection.ArrayMap: only the members this project uses.
package oracle.bali.share.collection;

import java.util.Collection;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A small dictionary (also a map) that keeps its entries in the order they were first put; putting null removes. */
public class ArrayMap<K, V> extends Dictionary<K, V> implements Map<K, V>, Cloneable {
    private LinkedHashMap<K, V> mMap;

    public ArrayMap() {
        this(8);
    }

    public ArrayMap(int size) {
        mMap = new LinkedHashMap<K, V>(Math.max(size, 1));
    }

    /** A map holding the entries of the dictionary. */
    @SuppressWarnings("unchecked")
    public ArrayMap(Dictionary<? extends K, ? extends V> entries) {
        this((entries == null) ? 8 : entries.size());
        if (entries != null) {
            for (Enumeration<? extends K> e = entries.keys(); e.hasMoreElements();) {
                K key = e.nextElement();
                mMap.put(key, entries.get(key));
            }
        }
    }

    public ArrayMap(int size, int increment) {
        this(size);
    }

    /** Puts every entry of the other map into this one. */
    public void addAll(ArrayMap<? extends K, ? extends V> other) {
        if (other != null) {
            mMap.putAll(other.mMap);
        }
    }

    public void clear() {
        mMap.clear();
    }

    public boolean containsKey(Object key) {
        return mMap.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return mMap.containsValue(value);
    }

    public Set<Map.Entry<K, V>> entrySet() {
        return mMap.entrySet();
    }

    public Set<K> keySet() {
        return mMap.keySet();
    }

    public Collection<V> values() {
        return mMap.values();
    }

    public void putAll(Map<? extends K, ? extends V> other) {
        for (Map.Entry<? extends K, ? extends V> e : other.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    public Enumeration<V> elements() {
        return Collections.enumeration(mMap.values());
    }

    public V get(Object key) {
        return mMap.get(key);
    }

    public boolean isEmpty() {
        return mMap.isEmpty();
    }

    public Enumeration<K> keys() {
        return Collections.enumeration(mMap.keySet());
    }

    public V put(K key, V value) {
        if (value == null) {
            return mMap.remove(key);
        }
        return mMap.put(key, value);
    }

    public V remove(Object key) {
        return mMap.remove(key);
    }

    public int size() {
        return mMap.size();
    }

    @SuppressWarnings("unchecked")
    public Object clone() {
        try {
            ArrayMap<K, V> copy = (ArrayMap<K, V>) super.clone();
            copy.mMap = (LinkedHashMap<K, V>) mMap.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toString() {
        return mMap.toString();
    }
}
