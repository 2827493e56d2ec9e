// Stand-in for the outside class oracle.jbo.NavigationEvent: only the members this project uses; plain bodies.
package oracle.jbo;

public class NavigationEvent {
    public NavigationEvent() {
    }

    public Object getSource() {
        return null;
    }
}
