// Stand-in for the outside class oracle.jbo.common.ampool.DefaultConnectionStrategy: only the members this project uses; plain bodies.
package oracle.jbo.common.ampool;

import oracle.jbo.ApplicationModule;

public class DefaultConnectionStrategy {
    public DefaultConnectionStrategy() {
    }

    /**
     * Both methods do nothing in this stub, while in ADF they connect the module's transaction.
     */
    public void connect(ApplicationModule am, SessionCookie cookie, EnvInfoProvider eip) {
    }

    public void reconnect(ApplicationModule am, SessionCookie cookie, EnvInfoProvider eip) {
    }
}
