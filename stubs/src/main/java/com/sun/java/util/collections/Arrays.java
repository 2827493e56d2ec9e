// Stand-in for the outside class com.sun.java.util.collections.Arrays: the pre-1.2 collections, carried by java.util.Arrays.
package com.sun.java.util.collections;

public class Arrays {
    private Arrays() {
    }

    public static List asList(Object[] a) {
        return new Views.ListView(java.util.Arrays.asList(a));
    }

    public static void sort(Object[] a, java.util.Comparator c) {
        java.util.Arrays.sort(a, c);
    }
}
