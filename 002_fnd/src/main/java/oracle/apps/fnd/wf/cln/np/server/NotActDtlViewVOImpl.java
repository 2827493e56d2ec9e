package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File:  NotActDtlViewVOImpl.java
// ---
// ---    Desc:  This is a view object instance.  This is use to display
// ---           Action Details in the view mode.
// ---------------------------------------------------------------------------
public class NotActDtlViewVOImpl extends OAViewObjectImpl
{

  public NotActDtlViewVOImpl()
  {
  }

  /**
   * This method is used to query data from the view object containing 
   * action detail information
   * @param actDtlID - The detail Id associated to the data set
   *                   being queried.
   *
   */
  public void query(String actDtlID)
  {
    this.setWhereClauseParams(null);                               
    // The clause filters on actDtlId, so this name must match a column in this view's query. The
    // parameter is bound as a String to :1.
    String strWhereClause = " actDtlId = :1";
    this.setWhereClauseParam(0,actDtlID);
    this.setWhereClause(null);
    this.setWhereClause(strWhereClause);
    this.executeQuery();
  }




  public static final String RCS_ID="$Header: NotActDtlViewVOImpl.java 120.0 2005/10/06 20:43:24 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");

}
