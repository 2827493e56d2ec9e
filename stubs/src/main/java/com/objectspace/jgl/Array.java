// Stand-in for the outside class com.objectspace.jgl.Array: a growable array, carried by java.util.Vector.
package com.objectspace.jgl;

public class Array extends java.util.Vector {
    public Array() {
    }

    public Array(int size) {
        super(size);
    }

    public Object at(int index) {
        return get(index);
    }

    public void insert(int index, Object o) {
        add(index, o);
    }

    public Object popFront() {
        if (isEmpty())
            throw new InvalidOperationException("Array is empty");
        return remove(0);
    }

    public void copyTo(Object[] array) {
        int n = Math.min(array.length, size());
        for (int i = 0; i < n; i++)
            array[i] = get(i);
    }

    /** Removes at most count elements equal to o; returns how many went. */
    public synchronized int remove(Object o, int count) {
        int removed = 0;
        for (int i = 0; i < size() && removed < count; ) {
            Object e = get(i);
            if (o == null ? e == null : o.equals(e)) {
                remove(i);
                removed++;
            } else {
                i++;
            }
        }
        return removed;
    }
}
