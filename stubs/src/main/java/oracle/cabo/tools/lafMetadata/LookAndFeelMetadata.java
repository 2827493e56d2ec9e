// Stand-in for the outside class oracle.cabo.tools.lafMetadata.LookAndFeelMetadata: only the members this project uses; plain bodies.
package oracle.cabo.tools.lafMetadata;

import java.util.Vector;

public class LookAndFeelMetadata extends Vector {
    public LookAndFeelMetadata() {
    }

    public String getBaseId() {
        return null;
    }

    public String getId() {
        return null;
    }
}
