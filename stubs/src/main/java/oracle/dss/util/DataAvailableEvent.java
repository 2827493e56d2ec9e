// Stand-in for the outside class oracle.dss.util.DataAvailableEvent: only the members this project uses; plain bodies.
package oracle.dss.util;


public class DataAvailableEvent {
    public DataAvailableEvent() {
    }

    public DataAvailableEvent(Object chartDataSource, Object chartDataSource2) {
    }
}
