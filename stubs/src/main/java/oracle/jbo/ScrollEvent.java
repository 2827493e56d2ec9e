// Stand-in for the outside class oracle.jbo.ScrollEvent: only the members this project uses; plain bodies.
package oracle.jbo;

public class ScrollEvent {
    public ScrollEvent() {
    }

    public Object getSource() {
        return null;
    }
}
