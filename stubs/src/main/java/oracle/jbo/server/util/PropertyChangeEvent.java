// Stand-in for the outside class oracle.jbo.server.util.PropertyChangeEvent: only the members this project uses; plain bodies.
package oracle.jbo.server.util;

public class PropertyChangeEvent {
    public PropertyChangeEvent() {
    }

    public Object getNewValue() {
        return null;
    }

    public Object getOldValue() {
        return null;
    }

    public String getPropertyName() {
        return null;
    }

    public Object getSource() {
        return null;
    }
}
