// Stand-in for the outside class oracle.ewt.header.NullItemSelection: only the members this project uses; plain bodies.
package oracle.ewt.header;

public class NullItemSelection {
    public NullItemSelection() {
    }

    public static Object getHeaderSelection() {
        return null;
    }
}
