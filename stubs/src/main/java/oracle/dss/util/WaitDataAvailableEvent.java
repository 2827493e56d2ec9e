// Stand-in for the outside class oracle.dss.util.WaitDataAvailableEvent: only the members this project uses; plain bodies.
package oracle.dss.util;


public class WaitDataAvailableEvent {
    public WaitDataAvailableEvent() {
    }

    public WaitDataAvailableEvent(Object chartDataSource) {
    }
}
