// Stand-in for the outside class oracle.jbo.server.DatabaseTransactionFactory: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.apps.fnd.framework.server.OADatabaseTransactionFactory;

public class DatabaseTransactionFactory {
    public DatabaseTransactionFactory() {
    }

    public static void setFactory(OADatabaseTransactionFactory oaDatabaseTransactionFactory) {
    }
}
