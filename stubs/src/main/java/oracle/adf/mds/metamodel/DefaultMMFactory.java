// Stand-in for the outside class oracle.adf.mds.metamodel.DefaultMMFactory: only the members this project uses; plain bodies.
package oracle.adf.mds.metamodel;

public class DefaultMMFactory {
    public DefaultMMFactory() {
    }

    public static Object sharedInstance() {
        return null;
    }
}
