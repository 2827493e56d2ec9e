// Stand-in for the outside class com.sun.java.util.collections.Collections: the pre-1.2 collections, carried by java.util.Collections.
package com.sun.java.util.collections;

public class Collections {
    private Collections() {
    }

    public static Set singleton(Object o) {
        return new Views.SetView(java.util.Collections.singleton(o));
    }

    public static void sort(java.util.List list) {
        java.util.Collections.sort(list);
    }

    public static List unmodifiableList(java.util.List list) {
        return new Views.ListView(java.util.Collections.unmodifiableList(list));
    }
}
