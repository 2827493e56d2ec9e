// Stand-in for the outside class oracle.cabo.ui.data.bind.NodeAttributeBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;

import java.io.Serializable;

public class NodeAttributeBoundValue {
    public NodeAttributeBoundValue() {
    }

    public NodeAttributeBoundValue(Object formElement, Serializable serializable) {
    }
}
