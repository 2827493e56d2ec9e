// Stand-in for the outside class oracle.cabo.share.util.NamespaceMap: only the members this project uses; plain bodies.
package oracle.cabo.share.util;

public class NamespaceMap {
    public NamespaceMap() {
    }

    public Object get(String string, String property) {
        return null;
    }

    public void put(String string, String property, Object dataObject) {
    }
}
