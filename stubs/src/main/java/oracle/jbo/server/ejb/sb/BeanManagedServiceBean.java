// Stand-in for the outside class oracle.jbo.server.ejb.sb.BeanManagedServiceBean: only the members this project uses.
package oracle.jbo.server.ejb.sb;

import javax.ejb.SessionContext;
import oracle.jbo.ApplicationModule;
import oracle.jbo.server.ApplicationModuleImpl;

public class BeanManagedServiceBean {
    public ApplicationModuleImpl mApplicationModule;

    public BeanManagedServiceBean() {
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * This stub always gives null, unlike the EJB service bean, which gives its application
     * module.
     */
    protected ApplicationModule getApplicationModule() {
        return null;
    }

    public SessionContext getSessionContext() {
        return null;
    }

    public void postApplicationModuleCreate() {
    }

    public void rollbackTransaction() {
    }
}
