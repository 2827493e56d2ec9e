// Stand-in for the outside class oracle.cabo.ui.data.bind.FixedBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;

public class FixedBoundValue {
    public static final Object NULL_VALUE = null;

    public FixedBoundValue() {
    }

    public FixedBoundValue(Object parmaIdString) {
    }
}
