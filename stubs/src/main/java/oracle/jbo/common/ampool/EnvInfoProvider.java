// Stand-in for the outside class oracle.jbo.common.ampool.EnvInfoProvider: only the members this project uses; plain bodies.
package oracle.jbo.common.ampool;

public class EnvInfoProvider {
    public EnvInfoProvider() {
    }
}
