package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.ResObject;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Resource manager that answers from the context cache first and otherwise uses the database
 * lookup inherited from WFResourceManager.
 */
public class WFFALResManager extends WFResourceManager
{
  public static final String RCS_ID =
   "$Header: WFFALResManager.java 120.0 2005/05/07 11:32:08 builduser ship $";
   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

/**
 * Creates a new Resource Manager object for the given Workflow context.
 * Resources are obtained through its getResource() method.
 * @param wCtx The Workflow context
 */
  public WFFALResManager(WFContext wCtx)  {
    super(wCtx);
  }

  /**
  * Requests a specific resource, from the cache or else from the database
  * @param resName name of the requested resource
  * @param resDBName database name of the requested resource
  * @return the resource for that name
  */
  public ResObject getResource(String resName, String resDBName) {
    ResObject resObj;

    //get the resource from cache if it is there
    if ( (resObj = (ResObject)(wCache.get(resName + resDBName)) ) != null )
      return resObj;

    //get the resource from the database - method in super class
    return queryResourceFromDB(resName, resDBName);
  }


}
