// Stand-in for the outside class oracle.jbo.RangeRefreshEvent: only the members this project uses; plain bodies.
package oracle.jbo;

public class RangeRefreshEvent {
    public RangeRefreshEvent() {
    }

    public Object getSource() {
        return null;
    }
}
