// Stand-in for the outside class oracle.bali.share.collection.ImmutableArray: only the members this project uses; plain bodies.
package oracle.bali.share.collection;

import java.util.Enumeration;

public class ImmutableArray {
    public ImmutableArray() {
    }

    public ImmutableArray(Object enumeration) {
    }

    public Enumeration get(int i) {
        return null;
    }

    public int size() {
        return 0;
    }
}
