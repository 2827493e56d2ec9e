// Stand-in for the outside class oracle.cabo.ui.data.bind.IfBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;

public class IfBoundValue {
    public IfBoundValue() {
    }

    public IfBoundValue(Object cv1, Object onclickValue, Object sEnableText) {
    }
}
