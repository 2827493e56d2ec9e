// Stand-in for the outside class oracle.bali.share.sort.StringComparator: only the members this project uses; plain bodies.
package oracle.bali.share.sort;

import java.text.Collator;

public class StringComparator {
    public StringComparator() {
    }

    public StringComparator(Collator collator) {
    }

    public int compare(Object lhs, Object rhs) {
        return 0;
    }
}
