package oracle.apps.ad.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumeration over the elements of an array.
 */
public class ArrayEnumeration implements Enumeration {

    private final Object[] mItems;
    private int mNext;

    public ArrayEnumeration() {
        this(new Object[0]);
    }

    public ArrayEnumeration(Object[] items) {
        mItems = (items == null) ? new Object[0] : items;
    }

    public boolean hasMoreElements() {
        return mNext < mItems.length;
    }

    public Object nextElement() {
        if (mNext >= mItems.length)
            throw new NoSuchElementException();
        return mItems[mNext++];
    }
}
