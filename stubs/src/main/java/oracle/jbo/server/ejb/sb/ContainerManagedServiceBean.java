// Stand-in for the outside class oracle.jbo.server.ejb.sb.ContainerManagedServiceBean: only the members this project uses; plain bodies.
package oracle.jbo.server.ejb.sb;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jbo.ApplicationModule;
import oracle.jbo.server.ApplicationModuleImpl;

public class ContainerManagedServiceBean {
    public ApplicationModuleImpl mApplicationModule;

    public ContainerManagedServiceBean() {
    }

    protected ApplicationModule getApplicationModule() {
        return null;
    }

    public TransactionScope getSessionContext() {
        return null;
    }

    public void postApplicationModuleCreate() {
    }
}
