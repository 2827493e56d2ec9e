// Stand-in for the outside class oracle.jbo.server.ConnectionPoolManagerFactory: only the members this project uses; the manager class is named by the jbo.ConnectionPoolManager system property.
package oracle.jbo.server;

import oracle.jbo.JboException;

public class ConnectionPoolManagerFactory {
    private static ConnectionPoolManager sManager;

    public ConnectionPoolManagerFactory() {
    }

    public static synchronized ConnectionPoolManager getConnectionPoolManager() {
        if (sManager == null) {
            String className = System.getProperty("jbo.ConnectionPoolManager");
            try {
                sManager = className == null ? new OAJboConnectionPoolManagerImpl()
                        : (ConnectionPoolManager) oracle.jbo.common.JBOClass.forName(className).newInstance();
            } catch (Exception e) {
                throw new JboException(e);
            }
        }
        return sManager;
    }
}
