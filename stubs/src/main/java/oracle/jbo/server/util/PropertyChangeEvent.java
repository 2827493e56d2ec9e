// Stand-in for the outside class oracle.jbo.server.util.PropertyChangeEvent: only the members this project uses.
package oracle.jbo.server.util;

public class PropertyChangeEvent extends java.util.EventObject {
    private final String mPropertyName;
    private final Object mOldValue;
    private final Object mNewValue;

    public PropertyChangeEvent(Object source, String propertyName, Object oldValue, Object newValue) {
        super(source);
        mPropertyName = propertyName;
        mOldValue = oldValue;
        mNewValue = newValue;
    }

    public String getPropertyName() {
        return mPropertyName;
    }

    public Object getOldValue() {
        return mOldValue;
    }

    public Object getNewValue() {
        return mNewValue;
    }
}
