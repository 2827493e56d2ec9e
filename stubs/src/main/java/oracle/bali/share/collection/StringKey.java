// Stand-in for the outside class oracle.bali.share.collection.StringKey: only the members this project uses.
package oracle.bali.share.collection;

/** A key named by a string; keys of equal names are equal. */
public class StringKey {
    private final String mName;

    public StringKey(String name) {
        mName = name;
    }

    public boolean equals(Object o) {
        return (o instanceof StringKey) && String.valueOf(mName).equals(String.valueOf(((StringKey) o).mName));
    }

    public int hashCode() {
        return (mName == null) ? 0 : mName.hashCode();
    }

    public String toString() {
        return mName;
    }
}
