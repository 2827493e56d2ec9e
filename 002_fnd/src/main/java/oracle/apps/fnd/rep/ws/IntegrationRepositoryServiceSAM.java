package oracle.apps.fnd.rep.ws;

import oracle.jbo.ApplicationModule;

/**
 * Application module interface whose single method matches getInterfaceFunctions in
 * IntegrationRepositoryService.
 */
public interface IntegrationRepositoryServiceSAM extends ApplicationModule {
    public static final String RCS_ID = "$Header: IntegrationRepositoryServiceSAM.java 120.2 2005/11/28 13:31:35 devuser4 noship $";

    // Add methods to, change methods in, or delete methods from this interface as needed.
    public java.util.List getInterfaceFunctions(oracle.jbo.domain.Number p1, java.lang.String p2);
}
