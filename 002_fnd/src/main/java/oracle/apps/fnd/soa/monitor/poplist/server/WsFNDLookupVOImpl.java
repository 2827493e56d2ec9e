/*
 * View object for poplist lookup values. Its query takes one bind value, the lookup type.
 */
package oracle.apps.fnd.soa.monitor.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object for lookup values shown in a poplist.
 */
public class WsFNDLookupVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: WsFNDLookupVOImpl.java 120.1 2010/04/09 12:35:43 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.poplist.server");


  public WsFNDLookupVOImpl()
  {
  }

  public void initQuery(String lookupType)
  {
    // Null or blank lookup types run no query. Otherwise the bind parameters are reset, the type
    // is bound at index 0, and only then is the query executed.
    if (lookupType != null && ! "".equals(lookupType.trim()) )
    {
      setWhereClauseParams(null);
      setWhereClauseParam(0, lookupType);
      executeQuery();
    }
  }
}
