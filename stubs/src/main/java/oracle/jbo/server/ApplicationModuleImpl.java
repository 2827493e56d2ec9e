// Stand-in for the outside class oracle.jbo.server.ApplicationModuleImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Session;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;

public class ApplicationModuleImpl implements ApplicationModule {
    public ApplicationModuleImpl() {
    }

    protected void activate(Session sess) throws IllegalStateException {
    }

    public ViewObject findViewObject(String string) {
        return null;
    }

    public void finishLoadingComponents(boolean flag) {
    }

    public Object getApplicationModuleDef() {
        return null;
    }

    public DBTransaction getDBTransaction() {
        return null;
    }

    public String getDefFullName() {
        return null;
    }

    public Session getSession() {
        return null;
    }

    public Transaction getTransaction() {
        return null;
    }

    public static void launchTester(String string, String string2) {
    }

    public void remove() {
    }
}
