package oracle.apps.fnd.oam.em.rest.handlers;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.em.rest.AbstractService;
import oracle.apps.fnd.oam.em.rest.exception.BusinessException;

/**
 * This is the default service to check the availability of the restful web service deployed
 * in applications.
 *
 */
public class PingServiceHandler extends AbstractService 
{
    public PingServiceHandler()
    {
    }
    
    /**
     * Ignores both arguments and always returns SUCCESS, so a response from this handler confirms
     * only that a request reached and ran a handler.
     */
    public String handleService(AppsContext appsCtx, Hashtable reqHash) throws BusinessException, Exception
    {
        return SUCCESS;
    }
    
    public static final String RCS_ID = "$Header: PingServiceHandler.java 120.0 2009/09/22 14:13:48 devuser noship $";
    public static final String SUCCESS = "SUCCESS";
}
