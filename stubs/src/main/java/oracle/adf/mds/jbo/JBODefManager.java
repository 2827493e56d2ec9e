// Stand-in for the outside class oracle.adf.mds.jbo.JBODefManager: only the members this project uses; plain bodies.
package oracle.adf.mds.jbo;

import oracle.adf.mds.MDSContext;

public class JBODefManager {
    public JBODefManager() {
    }

    public static void setMDSContext(MDSContext context) {
    }
}
