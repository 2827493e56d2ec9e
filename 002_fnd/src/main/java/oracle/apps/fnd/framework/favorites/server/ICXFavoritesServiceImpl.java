/*
 * Serves favorites and function data through an application module loaded once at construction.
 * Each public method first checks the module instance, then calls the module method of the same
 * name by reflection through invokeCustom. The two list methods then read their result from a
 * named view object instance, so that read must follow the call. Any failure is printed and
 * rethrown as a generic OAException that wraps the cause.
 */
package oracle.apps.fnd.framework.favorites.server;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.favorites.EbizHomepageService;
import oracle.apps.fnd.framework.service.ServiceImpl;
import oracle.jbo.common.Diagnostic;

/**
 * This is the implementation for the ICXFavoritesService web service.
 * The methods for managing the homepage will be mapped to the functions in ICXFavoritesAM.
 *
 *
 */
public class ICXFavoritesServiceImpl extends ServiceImpl implements EbizHomepageService 
{
  /** $Header$ for tracking the source files of these classes */
  public static final String RCS_ID = 
    "$Header: ICXFavoritesServiceImpl.java 120.2 2008/03/31 19:30:45 devuser2 noship $";

  /** Records the class version. */
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, 
                                 "oracle.apps.fnd.framework.favorites.server");

  /**
   * Reflective lookups below run against the class of the module loaded from this definition, so
   * each method name they use must exist on it.
   */
  public static final String AM_DEF_NAME = 
    "oracle.apps.fnd.framework.favorites.server.ICXFavoritesAM";

  /**
   * Constructor. Loads the ICXFavoritesAM application module.
   */

  public ICXFavoritesServiceImpl(WebAppsContext aCtx) 
  { 
    super.initAndLoadAM(AM_DEF_NAME, aCtx, null);
  }

  public List getFavorites()
  {
    validateAMInstance();
    Object[] parameters = null;

    List favorites = null;

    try
    {
      // A null parameter-type array selects the no-argument method; if it is absent,
      // NoSuchMethodException reaches the catch below.
      super.invokeCustom(mAppModule.getClass().getMethod("getFavorites", null),
                         parameters);
      // Read only after the call, so the list reflects whatever rows the module method left in
      // this instance.
      favorites = getSDOListFromVO("FavoriteVO1");
    }
    catch(Exception e)
    {
      Diagnostic.println("Exception occurred while invoking method getFavorites !"
                         + e.getMessage());
      // The caller sees only a generic message, while the original exception stays attached as the
      // cause.
      throw new OAException("FND",
                            "FND_GENERIC_MESSAGE", e);
    }

    return favorites;
  }
  
  public String getFunctionUrl(String functionCode)
  {
    validateAMInstance();

    String functionUrl = null;

    try
    {
      // The module's return value is cast to String, so a non-String result fails here and is
      // wrapped like any other error.
      functionUrl = (String) super.invokeCustom(mAppModule.getClass().getMethod("getFunctionUrl",
                         new Class[]{String.class}),
                         new Object[]{functionCode});
    }
    catch(Exception e)
    {
      Diagnostic.println("Exception occurred while invoking method getFunctionUrl !"
                         + e.getMessage());
      throw new OAException("FND",
                            "FND_GENERIC_MESSAGE", e);
    }

    return functionUrl;
  }
  
  public List getFunctions()
  {
    validateAMInstance();
    Object[] parameters = null;

    List functions = null;

    try
    {
      super.invokeCustom(mAppModule.getClass().getMethod("getFunctions", null),
                         parameters);
      // Same call-then-read order as the favorites method, using a different view object instance.
      functions = getSDOListFromVO("FunctionVO1");
    }
    catch(Exception e)
    {
      Diagnostic.println("Exception occurred while invoking method getFunctions !"
                         + e.getMessage());
      throw new OAException("FND",
                            "FND_GENERIC_MESSAGE", e);
    }

    return functions;
  }

}
