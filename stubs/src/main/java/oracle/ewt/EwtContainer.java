// Stand-in for the outside class oracle.ewt.EwtContainer: only the members this project uses; plain bodies.
package oracle.ewt;

public class EwtContainer {
    public EwtContainer() {
    }
}
