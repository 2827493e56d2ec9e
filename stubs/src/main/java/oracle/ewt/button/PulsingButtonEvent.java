// Stand-in for the outside class oracle.ewt.button.PulsingButtonEvent: only the members this project uses; plain bodies.
package oracle.ewt.button;

public class PulsingButtonEvent {
    public PulsingButtonEvent() {
    }

    public Object getSource() {
        return null;
    }
}
