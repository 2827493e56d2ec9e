// Stand-in for the outside class oracle.ldap.util.RootOracleContext: only the members this project uses; plain bodies.
package oracle.ldap.util;

import javax.naming.directory.DirContext;

public class RootOracleContext {
    public RootOracleContext() {
    }

    public RootOracleContext(DirContext ctx) {
    }

    public Subscriber getSubscriber(DirContext ctx, Object object, Object object2, Object object3) {
        return null;
    }
}
