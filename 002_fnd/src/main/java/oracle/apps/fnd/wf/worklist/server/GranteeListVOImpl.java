/*
 * View object for grantee lists whose initQuery binds four search values into the query's existing
 * placeholders and runs it.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    GranteeListVOImpl
// ---------------------------------------------------------------------
public class GranteeListVOImpl extends OAViewObjectImpl
{
  // RCS print out
  public static final String RCS_ID="$Header: GranteeListVOImpl.java 120.0 2005/05/07 11:51:11 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * This is the default constructor (do not remove)
   */
  public GranteeListVOImpl()
  {
  }
  
  /**
   * Keeps the where clause already defined for the view and only binds values, so the argument
   * order must match placeholder positions 0 to 3; null arguments are bound as given.
   */
  public void initQuery(
    String shortName, 
    String displayName,
    String grantor,
    String emailAddress
  )
  {
    setWhereClauseParam(0, shortName);
    setWhereClauseParam(1, displayName);
    setWhereClauseParam(2, grantor);
    setWhereClauseParam(3, emailAddress);
    executeQuery();
  }
}
