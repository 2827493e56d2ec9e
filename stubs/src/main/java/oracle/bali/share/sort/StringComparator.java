// Stand-in for the outside class oracle.bali.share.sort.StringComparator: only the members this project uses.
package oracle.bali.share.sort;

import java.text.Collator;

/** Compares the string forms of two objects, with a collator when given one. */
public class StringComparator implements Comparator, java.util.Comparator {
    private final Collator mCollator;

    public StringComparator() {
        this(null);
    }

    public StringComparator(Collator collator) {
        mCollator = collator;
    }

    public int compare(Object lhs, Object rhs) {
        String l = (lhs == null) ? "" : lhs.toString();
        String r = (rhs == null) ? "" : rhs.toString();
        return (mCollator == null) ? l.compareTo(r) : mCollator.compare(l, r);
    }
}
