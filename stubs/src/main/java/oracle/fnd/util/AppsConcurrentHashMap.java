// Stand-in for the outside class oracle.fnd.util.AppsConcurrentHashMap: only the members this project uses; plain bodies.
package oracle.fnd.util;

import java.util.Enumeration;

public class AppsConcurrentHashMap {
    public AppsConcurrentHashMap() {
    }

    public AppsConcurrentHashMap(int index) {
    }

    public void clear() {
    }

    public boolean containsKey(Object searchString) {
        return false;
    }

    public Object get(Object searchString) {
        return null;
    }

    public boolean isEmpty() {
        return false;
    }

    public Enumeration keys() {
        return null;
    }

    public void put(Object fullSearchString, Object metaData) {
    }

    public void remove(Object key) {
    }
}
