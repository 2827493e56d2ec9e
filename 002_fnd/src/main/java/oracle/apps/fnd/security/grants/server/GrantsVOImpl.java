package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class GrantsVOImpl extends OAViewObjectImpl
{
  /**
  * RCS ID string of this file.
  */
  public static final String RCS_ID = "$Header: GrantsVOImpl.java 120.0 2005/05/07 11:02:05 appldev noship $";

  /**
  * Records the class version when the class is loaded.
  */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");


  /**
    * Queries the grant with the given ID.
    * @param grantID - the ID of the grant to be queried.
    */
  public void initQuery(String grantID)
  {
    // Clears bindings left from an earlier call, so only the grant ID set below is bound when the
    // query runs at once.
    setWhereClauseParams(null);
    setWhereClauseParam(0, grantID);
    executeQuery();
  }
}
