// Stand-in for the outside class oracle.cabo.ui.data.bind.NotBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;

public class NotBoundValue {
    public NotBoundValue() {
    }

    public NotBoundValue(Object dispDeleteRegion) {
    }
}
