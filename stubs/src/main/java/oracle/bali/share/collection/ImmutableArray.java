// Stand-in for the outside class oracle.bali.share.collection.ImmutableArray: only the members this project uses.
package oracle.bali.share.collection;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

/** A fixed list of objects, copied from an array, enumeration or vector when made. */
public class ImmutableArray {
    private final Object[] mArray;

    public ImmutableArray() {
        mArray = new Object[0];
    }

    public ImmutableArray(Object[] array) {
        mArray = (array == null) ? new Object[0] : array.clone();
    }

    public ImmutableArray(Enumeration enumeration) {
        ArrayList list = new ArrayList();
        while (enumeration != null && enumeration.hasMoreElements()) {
            list.add(enumeration.nextElement());
        }
        mArray = list.toArray();
    }

    public ImmutableArray(Vector vector) {
        mArray = (vector == null) ? new Object[0] : vector.toArray();
    }

    public Object get(int index) {
        return mArray[index];
    }

    public int size() {
        return mArray.length;
    }

    public Enumeration elements() {
        return new ArrayEnumeration(mArray);
    }
}
