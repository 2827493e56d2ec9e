package oracle.apps.fnd.rep.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * Permission checks for the repository. Each granted-function result is cached on the application
 * module as "T" or "F", so testFunction runs at most once per module for each function.
 */
public final class PermissionsUtil
{
  public static final String RCS_ID="$Header: PermissionsUtil.java 120.2 2008/03/28 11:45:54 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
                             VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.util");

  /**
  * Return the boolean flag for the private interfaces access permissions.
  */
  public static Boolean getIsPrivateAllowed(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    // The users need the function grant to be able to view private interfaces
    // in the Integration Repository; the result is cached on the AM
    String viewPrivates=(String)am.getValue(RepositoryConstants.Function.VIEW_PRIVATE_INTERFACES);
    Boolean isPrivateAllowed=null;
    // A null cached value means the function has not been tested yet. Any cached value other than
    // exactly "T" reads as false, because equals is case-sensitive.
    if(viewPrivates==null)
    {
      if(pageContext.testFunction(RepositoryConstants.Function.VIEW_PRIVATE_INTERFACES))
      {
        isPrivateAllowed = new Boolean(true);
        // The function code doubles as the module value key, so this key is shared with every
        // other reader of that code.
        am.putValue(RepositoryConstants.Function.VIEW_PRIVATE_INTERFACES,"T");
      }
      else
      {
        isPrivateAllowed = new Boolean(false);
        am.putValue(RepositoryConstants.Function.VIEW_PRIVATE_INTERFACES,"F");
      }
    }
    else
       isPrivateAllowed = (viewPrivates.equals("T"))?new Boolean(true):new Boolean(false);
      
      return isPrivateAllowed;
  }
  
  /**
  * Return the boolean flag for the internal interfaces access permissions.
  */
  public static Boolean getIsInternalAllowed(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    // The users need the function grant to be able to view internal interfaces
    // in the Integration Repository; the result is cached on the AM
    String viewInternals=(String)am.getValue(RepositoryConstants.Function.VIEW_INTERNAL_INTERFACES);
    Boolean isInternalAllowed=null;
    if(viewInternals==null)
    {
      if(pageContext.testFunction(RepositoryConstants.Function.VIEW_INTERNAL_INTERFACES))
      {
        // Same caching as for private interfaces: "T" or "F", keyed by the function code.
        isInternalAllowed = new Boolean(true);
        am.putValue(RepositoryConstants.Function.VIEW_INTERNAL_INTERFACES,"T");
      }
      else
      {
        isInternalAllowed = new Boolean(false);
        am.putValue(RepositoryConstants.Function.VIEW_INTERNAL_INTERFACES,"F");
      }
    }
    else
      isInternalAllowed = (viewInternals.equals("T"))?new Boolean(true):new Boolean(false);
      
    return isInternalAllowed;
  }
  
  /**
  * Return the boolean flag for the deprecated interfaces access permissions.
  */
  public static Boolean getIsDeprecatedAllowed(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    // As all users will have access to deprecated interfaces. 
    return new Boolean(true);
  }
  
  /**
  * Return the boolean flag for the planned interfaces access permissions.
  */
  public static Boolean getIsPlannedAllowed(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    // As all users will have access to all planned interfaces.
    return new Boolean(true);
  }

  /**
  * Return the boolean flag for the obsolete interfaces access permissions.
  */
  public static Boolean getIsObsoleteAllowed(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    // As all users will have access to all obsolete interfaces.
    return new Boolean(true);
  }

  /**
  * Return the boolean flag for the method grant action permissions.
  */
  public static boolean performsMethodGrant(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    String methodGrnt=(String)am.getValue(RepositoryConstants.Function.METHOD_GRNT);
    boolean isMethodGrntAllowed=false;
    // Unlike the two Boolean getters above, this reads the cache case-insensitively, so a stored
    // "t" also counts as granted.
    if(methodGrnt==null)
    {
      if(pageContext.testFunction(RepositoryConstants.Function.METHOD_GRNT))
      {
        isMethodGrntAllowed = true;
        am.putValue(RepositoryConstants.Function.METHOD_GRNT,"T");
      }
      else
      {
        isMethodGrntAllowed = false;
        am.putValue(RepositoryConstants.Function.METHOD_GRNT,"F");
      } 
    }
    else
      isMethodGrntAllowed = "T".equalsIgnoreCase(methodGrnt);
      
    return isMethodGrntAllowed; 
  }


}
