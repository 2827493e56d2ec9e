// Stand-in for the outside class oracle.cabo.ui.data.bind.StringExistsBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.data.DataBoundValue;

public class StringExistsBoundValue {
    public StringExistsBoundValue() {
    }

    public StringExistsBoundValue(DataBoundValue linkDestination) {
    }
}
