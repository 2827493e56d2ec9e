// Stand-in for the outside class oracle.jbo.DeleteEvent: only the members this project uses; plain bodies.
package oracle.jbo;

public class DeleteEvent {
    public DeleteEvent() {
    }

    public Object getSource() {
        return null;
    }
}
