// Stand-in for the outside class oracle.ewt.header.NullItemSelection: a header selection in which nothing is ever selected.
package oracle.ewt.header;

public class NullItemSelection {
    private static final NullItemSelection INSTANCE = new NullItemSelection();

    public NullItemSelection() {
    }

    public static NullItemSelection getHeaderSelection() {
        return INSTANCE;
    }
}
