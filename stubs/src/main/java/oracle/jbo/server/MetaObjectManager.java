// Stand-in for the outside class oracle.jbo.server.MetaObjectManager: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.apps.fnd.common.FunctionManager;

public class MetaObjectManager {
    public MetaObjectManager() {
    }

    public static FunctionManager getSingleton() {
        return null;
    }
}
