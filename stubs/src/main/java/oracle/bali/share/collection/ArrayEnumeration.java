// Stand-in for the outside class oracle.bali.share.collection.ArrayEnumeration: only the members this project uses.
package oracle.bali.share.collection;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/** Enumerates the elements of an array (a null array has none). */
public class ArrayEnumeration implements Enumeration {
    private final Object[] mArray;
    private int mIndex;

    public ArrayEnumeration(Object[] array) {
        mArray = array;
    }

    public boolean hasMoreElements() {
        return mArray != null && mIndex < mArray.length;
    }

    public Object nextElement() {
        if (!hasMoreElements()) {
            throw new NoSuchElementException();
        }
        return mArray[mIndex++];
    }
}
