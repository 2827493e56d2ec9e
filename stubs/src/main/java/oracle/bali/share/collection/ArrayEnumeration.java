// Stand-in for the outside class oracle.bali.share.collection.ArrayEnumeration: only the members this project uses; plain bodies.
package oracle.bali.share.collection;

public class ArrayEnumeration {
    public ArrayEnumeration() {
    }

    public ArrayEnumeration(Object[] mTokens) {
    }

    public boolean hasMoreElements() {
        return false;
    }

    public Object nextElement() {
        return null;
    }
}
