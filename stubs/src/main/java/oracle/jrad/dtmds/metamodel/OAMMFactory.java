// Stand-in for the outside class oracle.jrad.dtmds.metamodel.OAMMFactory: only the members this project uses; plain bodies.
package oracle.jrad.dtmds.metamodel;

public class OAMMFactory {
    public OAMMFactory() {
    }

    public static Object sharedInstance() {
        return null;
    }
}
