// Stand-in for the outside class oracle.bali.share.collection.ArrayMap: only the members this project uses; plain bodies.
package oracle.bali.share.collection;

import java.util.Dictionary;
import java.util.Enumeration;

public class ArrayMap<T1, T2> extends Dictionary {
    public ArrayMap() {
    }

    public ArrayMap(Object length) {
    }

    public ArrayMap(int dictCount, int dictCount2) {
    }

    public void addAll(ArrayMap lRowDetailMap) {
    }

    public void clear() {
    }

    public Enumeration elements() {
        return null;
    }

    public Object get(Object key) {
        return null;
    }

    public boolean isEmpty() {
        return false;
    }

    public Enumeration keys() {
        return null;
    }

    public Object put(Object name, Object target) {
        return null;
    }

    public Object remove(Object name) {
        return null;
    }

    public int size() {
        return 0;
    }
}
