// Stand-in for the outside class oracle.adf.mds.metamodel.MMManager: only the members this project uses; plain bodies.
package oracle.adf.mds.metamodel;

public class MMManager {
    public static final Object MMD_STYLE = "mmdStyle";

    public MMManager() {
    }
}
