// Stand-in for the outside class oracle.bali.share.collection.CompoundEnumeration: only the members this project uses.
package oracle.bali.share.collection;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/** The elements of one enumeration followed by those of another (either may be null). */
public class CompoundEnumeration implements Enumeration {
    private final Enumeration mFirst;
    private final Enumeration mSecond;

    public CompoundEnumeration(Enumeration first, Enumeration second) {
        mFirst = first;
        mSecond = second;
    }

    public boolean hasMoreElements() {
        return (mFirst != null && mFirst.hasMoreElements()) || (mSecond != null && mSecond.hasMoreElements());
    }

    public Object nextElement() {
        if (mFirst != null && mFirst.hasMoreElements()) {
            return mFirst.nextElement();
        }
        if (mSecond != null) {
            return mSecond.nextElement();
        }
        throw new NoSuchElementException();
    }
}
