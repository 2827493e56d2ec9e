// Stand-in for the outside class oracle.cabo.ui.data.bind.AndBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;

public class AndBoundValue {
    public AndBoundValue() {
    }

    public AndBoundValue(NotBoundValue notBoundValue, NodeAttributeBoundValue nodeAttributeBoundValue) {
    }
}
