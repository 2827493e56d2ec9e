// Stand-in for the outside class oracle.dss.util.DataDirectorListener: only the members this project uses; plain bodies.
package oracle.dss.util;

public class DataDirectorListener {
    public DataDirectorListener() {
    }

    public void viewDataAvailable(DataAvailableEvent dataAvailableEvent) {
    }

    public void waitDataAvailable(WaitDataAvailableEvent waitDataAvailableEvent) {
    }
}
