package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.OAException;

/**
 *  Utility operations for getting the AM for the current Application.
 *
 */
public class OAApplicationModuleUtil
{
  public static final String RCS_ID="$Header: OAApplicationModuleUtil.java 120.1 2005/06/05 20:34:16 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");


  /**
   * Utility method that Creates and Returns the application module for the current Application.
   * 
   * @param  appsContext   Specifies the AppsContext for creating the application module
   * @return  OAApplicationModule  Returns the Root Application Module
   */
  public static OAApplicationModule getOAApplicationModule(AppsContext appsContext)
  {
    OAApplicationModule oaAppModule = null;
    try
    {
      // The second argument is passed as null, so this depends only on appsContext.
      oaAppModule = OAApplicationModuleFactory.createRootOAApplicationModule(appsContext, null);
    }
    catch (Exception e)
    {
      // Any exception from creation is rethrown through OAException.wrapperException, so callers
      // need not handle checked exceptions.
      throw OAException.wrapperException(e);
    }    

    return oaAppModule;
  }

}
