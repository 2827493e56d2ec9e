// Stand-in for the outside class oracle.cabo.ui.collection.Parameter: only the members this project uses; plain bodies.
package oracle.cabo.ui.collection;

import oracle.cabo.ui.data.BoundValue;

public class Parameter {
    public Parameter() {
    }

    public Object getKey() {
        return null;
    }

    public BoundValue getRawValue() {
        return null;
    }

    public void setKey(String key) {
    }

    public void setValue(Object lookupCode) {
    }

    public void setValueBinding(Object bvalue) {
    }
}
