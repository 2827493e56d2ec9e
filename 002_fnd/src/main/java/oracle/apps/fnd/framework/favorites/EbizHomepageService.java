/*
 * Service contract, built on DataProcessorService, for listing favorites and functions and for
 * turning a function name into its URL string.
 */
package oracle.apps.fnd.framework.favorites;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.DataProcessorService;

/**
 * Exposes favorites, function and function url services.
 * These services are avilable in oracle.apps.fnd.framework.favorites package.
 */
public interface EbizHomepageService extends DataProcessorService
{
    public static final String RCS_ID = "$Header: EbizHomepageService.java 120.1 2008/04/01 05:48:04 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites");
    /**
     * Both qualified-name constants hold the same path string.
     */
    public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/favorites/EbizHomepageService";
    public static final String ROOT_SDO_QUALIFIED_NAME = "/oracle/apps/fnd/framework/favorites/EbizHomepageService";
    
    public List getFavorites();
    public List getFunctions();
    public String getFunctionUrl(String functionName);
}
