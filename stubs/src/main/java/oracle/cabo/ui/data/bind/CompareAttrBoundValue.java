// Stand-in for the outside class oracle.cabo.ui.data.bind.CompareAttrBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;
import oracle.cabo.ui.UINode;

import oracle.cabo.ui.AttributeKey;

public class CompareAttrBoundValue {
    public CompareAttrBoundValue() {
    }

    public CompareAttrBoundValue(FixedBoundValue fixedBoundValue, UINode webBean, AttributeKey attributeKey) {
    }
}
