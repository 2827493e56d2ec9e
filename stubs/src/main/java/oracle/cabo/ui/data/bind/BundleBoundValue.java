// Stand-in for the outside class oracle.cabo.ui.data.bind.BundleBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;

public class BundleBoundValue {
    public BundleBoundValue() {
    }

    public BundleBoundValue(String application, String key) {
    }
}
