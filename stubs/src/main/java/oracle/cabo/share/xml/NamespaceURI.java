// Stand-in for the outside class oracle.cabo.share.xml.NamespaceURI: only the members this project uses.
package oracle.cabo.share.xml;

/** A name qualified by a namespace; equal when both parts are equal. */
public class NamespaceURI {
    private final String mNamespace;
    private final String mName;

    public NamespaceURI(String namespace, String name) {
        mNamespace = namespace;
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public boolean equals(Object o) {
        if (!(o instanceof NamespaceURI)) {
            return false;
        }
        NamespaceURI other = (NamespaceURI) o;
        return String.valueOf(mNamespace).equals(String.valueOf(other.mNamespace))
            && String.valueOf(mName).equals(String.valueOf(other.mName));
    }

    public int hashCode() {
        return String.valueOf(mNamespace).hashCode() * 31 + String.valueOf(mName).hashCode();
    }

    public String toString() {
        return "{" + mNamespace + "}" + mName;
    }
}
