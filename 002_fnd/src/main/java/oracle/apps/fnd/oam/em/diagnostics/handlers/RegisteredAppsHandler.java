package oracle.apps.fnd.oam.em.diagnostics.handlers;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.em.diagnostics.bo.Statistics;
import oracle.apps.fnd.oam.em.rest.AbstractService;
import oracle.apps.fnd.oam.em.rest.exception.BusinessException;
import oracle.apps.fnd.oam.em.util.HelperUtil;

/**
 * Registered applications handler
 */
public class RegisteredAppsHandler extends AbstractService
{
    public static final String RCS_ID="$Header: RegisteredAppsHandler.java 120.0 2009/10/20 12:54:56 devuser noship $";

    /**
     * Reads no request parameters. Every call returns the full list of registered applications as
     * XML rooted at apps.
     */
    public RegisteredAppsHandler()
    {
        super();
    }

    /**
     * This method would be handling the HTTP request that comes in
     */
    public String handleService(AppsContext ctx,Hashtable paramTable)
    throws BusinessException,Exception
    {
        /* Handle the request and get the result */
        return HelperUtil.getXMLStringFromDocument(Statistics.getRegisteredApps(ctx));
    }
}
