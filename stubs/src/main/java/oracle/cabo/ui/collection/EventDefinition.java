// Stand-in for the outside class oracle.cabo.ui.collection.EventDefinition: only the members this project uses; plain bodies.
package oracle.cabo.ui.collection;

public class EventDefinition {
    public EventDefinition() {
    }

    public Object getAttribute() {
        return null;
    }

    public Object getValue() {
        return null;
    }

    public boolean isExplicitJS() {
        return false;
    }

    public boolean isImplicitJSWithNodeID() {
        return false;
    }
}
