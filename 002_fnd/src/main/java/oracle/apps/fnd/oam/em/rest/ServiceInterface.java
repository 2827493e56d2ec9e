package oracle.apps.fnd.oam.em.rest;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.em.rest.exception.BusinessException;

/**
 * Interface for any service to implement
 */
public interface ServiceInterface {
    /**
     * Implementations receive their parameters as a raw Hashtable and return the service result as
     * a String.
     */
    public static final String RCS_ID = "$Header: ServiceInterface.java 120.1 2009/09/08 13:57:33 devuser noship $";
    
    /**
     * Service implementation
     * @param appsCtx Application context
     * @param parameters Any parameters to the service
     * @throws BusinessException
     * @throws Exception
     * @return String
     */
    public String handleService(AppsContext appsCtx, Hashtable parameters) throws BusinessException, Exception;
}
