// Stand-in for the outside class oracle.jbo.server.ConnectionPoolManagerFactory: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class ConnectionPoolManagerFactory {
    public ConnectionPoolManagerFactory() {
    }

    public static void getConnectionPoolManager() {
    }
}
