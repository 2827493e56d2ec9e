// Stand-in for the outside class oracle.dss.util.WaitData: only the members this project uses; plain bodies.
package oracle.dss.util;

public class WaitData {
    public WaitData() {
    }

    public WaitData(String string) {
    }
}
