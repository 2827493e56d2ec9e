// Stand-in for the outside class oracle.dss.thin.beans.ThinUIExtension: only the members this project uses; plain bodies.
package oracle.dss.thin.beans;

public class ThinUIExtension {
    public ThinUIExtension() {
    }
}
