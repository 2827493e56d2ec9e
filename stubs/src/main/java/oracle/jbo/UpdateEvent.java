// Stand-in for the outside class oracle.jbo.UpdateEvent: only the members this project uses; plain bodies.
package oracle.jbo;

public class UpdateEvent {
    public UpdateEvent() {
    }

    public String[] getChangedAttrNames() {
        return null;
    }

    public Row getRow() {
        return null;
    }

    public int getRowIndex() {
        return 0;
    }

    public Object getSource() {
        return null;
    }
}
