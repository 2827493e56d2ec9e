// Stand-in for the outside class oracle.cabo.ui.data.bind.OrBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;

public class OrBoundValue {
    public OrBoundValue() {
    }

    public OrBoundValue(Object isFolder_or_isDocument, Object checkClientAction) {
    }
}
