/*
 * Runs searches over notification action headers, either by a single header id or by application,
 * collaboration type and notification. Each search replaces the earlier bind values and where
 * clause before executing.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NotActHdrVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: NotActHdrVOImpl.java 120.0 2005/10/06 20:44:42 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");

  public void query(String pHeaderActionID )
  {
    String lWhereClause = " acthdrid = :1";
    setWhereClauseParams(null);
    setWhereClauseParam(0, pHeaderActionID);
    setWhereClause((String) null);
    setWhereClause(lWhereClause);
    executeQuery();
  }  

  /**
   * Binds the three filters at positions 0 to 2. Unless pIsUpdate trims to exactly "yes", a fourth
   * condition drops the row whose acthdrid is pHeaderActionID. pIsUpdate must not be null, and the
   * check is case-sensitive, so "YES" counts as not an update.
   */
  public void query(String pApplicationID, String pCollaborationType, String pNotificationID, String pHeaderActionID, String pIsUpdate )
  {
    setWhereClauseParams(null);
    int i = -1;
    String lWhereClause = " apps   = :1" + 
                          " and colltype = :2" + 
                          " and notid    = :3";
    i = i + 1;
    setWhereClauseParam(i, pApplicationID);
    i = i + 1;
    setWhereClauseParam(i, pCollaborationType);
    i = i + 1;
    setWhereClauseParam(i, pNotificationID);
    
    // On update the header itself is not excluded
    if (!"yes".equals(pIsUpdate.trim()))
    {
      lWhereClause += " and acthdrid != :4";
      i = i + 1;
      setWhereClauseParam(i, pHeaderActionID);
    }

    setWhereClause(null);
    setWhereClause(lWhereClause);
    executeQuery();
    
  }  
  
}
