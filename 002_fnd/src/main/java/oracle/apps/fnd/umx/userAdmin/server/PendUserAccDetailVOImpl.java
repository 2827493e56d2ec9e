package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View of pending account details for one user, bound by a single where-clause parameter.
 */
public class PendUserAccDetailVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: PendUserAccDetailVOImpl.java 120.0 2005/05/07 12:20:51 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public PendUserAccDetailVOImpl()
  {
  }

  // check if there is a need to re-execute query as parameter is the same
  // when there is call to setWhereClauseParams, it invalidates prepared for execution flag
  // and executeQuery if executed another time will actually reexecute query
  public void initQuery(String id)
  {
    // For a null or blank id nothing runs, and any rows already fetched stay.
    if(id != null && !"".equals(id.trim()) ) {
      boolean needExec = true;
      if(isPreparedForExecution()) {
        Object[] params = getWhereClauseParams();
        if(params != null && params.length > 0 && id.equals(params[0].toString()))
          needExec = false;
      }
      if( needExec ) {
        // new Integer throws NumberFormatException when id is not a decimal integer.
        setWhereClauseParam(0, new Integer(id));
        executeQuery();
      }
    }
  }


}
