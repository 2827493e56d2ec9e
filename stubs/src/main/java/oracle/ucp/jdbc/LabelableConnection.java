// Stand-in for the outside class oracle.ucp.jdbc.LabelableConnection: only the members this project uses; plain bodies.
package oracle.ucp.jdbc;

import java.util.Properties;

public class LabelableConnection {
    public LabelableConnection() {
    }

    public void applyConnectionLabel(String name, String newVal) {
    }

    public Properties getConnectionLabels() {
        return null;
    }
}
