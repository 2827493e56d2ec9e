/*
 * Service entry point that delegates to the lookup application module. The constructor loads the
 * module for the given context, and each method calls the matching public module method by
 * reflection. It then returns the rows left in LookUpVO1 as a data object list. Any failure along
 * that path is logged and rethrown as a generic FND message.
 */
package oracle.apps.fnd.framework.service.lookups.server;

import java.lang.reflect.Method;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.service.ServiceImpl;
import oracle.apps.fnd.framework.service.lookups.LookUpService;
import oracle.jbo.common.Diagnostic;

public class LookUpServiceImpl extends ServiceImpl implements LookUpService
{
  public static final String RCS_ID =
    "$Header: LookUpServiceImpl.java 120.1 2009/02/25 10:12:38 dev1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.lookups.server");
    
  public static final String AM_DEF_NAME = "oracle.apps.fnd.framework.service.lookups.server.LookUpAM";

  public LookUpServiceImpl(WebAppsContext wac)
  {
    super();
    // Both methods below call methods on the module loaded here by its definition name.
    super.initAndLoadAM(AM_DEF_NAME, wac, null);
  }


  public List getLookUpCodes(String lookupType, String language)
  {
    // Validate that mAppModule has been loaded!
    validateAMInstance();

    Class[] parameterTypes = null;
    Object[] parameters = null;
    try
    {
       parameterTypes = new Class[] {String.class,String.class};
       parameters = new Object[] {lookupType,language};

       // getMethod needs a public method with exactly two String parameters. Renaming or changing
       // the module method shows up at run time as NoSuchMethodException, which the catch below
       // wraps.
       Method m = mAppModule.getClass().getMethod("getLookUpCodes",parameterTypes);
       super.invokeCustom(m, parameters);
      
      // Get the VO for the List
      // in server return vo as sdo-list
      // return serialized-sdo-list to client
      return getSDOListFromVO("LookUpVO1");
    }
    catch (Exception e)
    {
      Diagnostic.println("Exception occurred while invoking method getFunctions !" +
                         e.getMessage());
      // Every exception, including the module's own OAException for an uninstalled language, is
      // replaced by FND_GENERIC_MESSAGE, with the original passed along.
      throw new OAException("FND", "FND_GENERIC_MESSAGE", e);
    }
  } // getLookUpCodes
  
  public List getAllLangLookUpCodes(String lookupType)
  {
    // Validate that mAppModule has been loaded!
    validateAMInstance();

    Class[] parameterTypes = null;
    Object[] parameters = null;
    try
    {
       parameterTypes = new Class[] {String.class};
       parameters = new Object[] {lookupType};

       Method m = mAppModule.getClass().getMethod("getAllLangLookUpCodes",parameterTypes);
       super.invokeCustom(m, parameters);
      
      // Get the VO for the List
      // in server return vo as sdo-list
      // return serialized-sdo-list to client
      return getSDOListFromVO("LookUpVO1");
    }
    catch (Exception e)
    {
      Diagnostic.println("Exception occurred while invoking method getFunctions !" +
                         e.getMessage());
      throw new OAException("FND", "FND_GENERIC_MESSAGE", e);
    }
  } // getAllLangLookUpCodes

}
