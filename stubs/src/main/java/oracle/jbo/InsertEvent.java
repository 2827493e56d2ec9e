// Stand-in for the outside class oracle.jbo.InsertEvent: only the members this project uses; plain bodies.
package oracle.jbo;

public class InsertEvent {
    public InsertEvent() {
    }

    public Object getSource() {
        return null;
    }
}
