package oracle.apps.fnd.oam.em.rest;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.em.rest.exception.BusinessException;
import oracle.apps.fnd.oam.em.rest.exception.InvocationException;
import oracle.apps.fnd.oam.em.rest.util.FrameworkUtil;

/**
 * Provides abstract implementation for service invocation from resource classes
 */
public abstract class AbstractService implements ServiceInterface {
    public static final String RCS_ID = "$Header: AbstractService.java 120.1 2009/09/08 13:58:11 devuser noship $";
    
    public AbstractService() {
        super();
    }
    
    /**
     * Service implementation
     * @param appsCtx Application context
     * @param parameters Any parameters to the service
     * @throws BusinessException
     * @throws Exception
     * @return String
     */
    @Override
    public String handleService(AppsContext appsCtx, Hashtable parameters) throws BusinessException, Exception {
        // This is the behaviour for services that do not override. Every call fails with
        // InvocationException, whose message is looked up under NO_SERVICE_IMPLEMENTATION for the
        // given context.
        String message = FrameworkUtil.getValueFromResourceBundle(appsCtx, "NO_SERVICE_IMPLEMENTATION");
        throw new InvocationException(message);
    }

}
