// Stand-in for the outside class oracle.cabo.ui.collection.Parameter: only the members this project uses.
package oracle.cabo.ui.collection;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;

/** A named parameter (of a fired event or URL) whose value is fixed or bound. */
public class Parameter {
    private String mKey;
    private BoundValue mValue;

    public Parameter() {
    }

    public Object getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public BoundValue getRawValue() {
        return mValue;
    }

    public Object getValue(RenderingContext context) {
        return (mValue == null) ? null : mValue.getValue(context);
    }

    public void setValue(Object value) {
        mValue = new FixedBoundValue(value);
    }

    public void setValueBinding(BoundValue binding) {
        mValue = binding;
    }
}
