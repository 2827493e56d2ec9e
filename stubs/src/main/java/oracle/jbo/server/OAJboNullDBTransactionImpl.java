// Stand-in for the outside class oracle.jbo.server.OAJboNullDBTransactionImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import java.util.Properties;

public class OAJboNullDBTransactionImpl {
    public OAJboNullDBTransactionImpl() {
    }

    public void connect(String connectString, Properties metaData) {
    }

    public ApplicationModuleImpl getTxnApplicationModuleImpl() {
        return null;
    }
}
