package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File:  NotActDtlVOImpl.java
// ---
// ---    Desc:  This is a view object instance.  It contains custom methods
// ---           that queries the Action Detail data
// ---------------------------------------------------------------------------
public class NotActDtlVOImpl extends OAViewObjectImpl
{

  public NotActDtlVOImpl()
  {
  }


  /**
   * Query the data set for the view object.
   * @param ActionHdrId   The header Id
   */
  public void query ( String ActionHdrId )
  {
    this.setWhereClauseParams(null);                               
    // The clause names ACTIONHDRID, not ACTION_HDR_ID as in the edit view. It must match a column
    // name in this view's own query.
    String strWhereClause = " ACTIONHDRID = :1";
    this.setWhereClauseParam(0,ActionHdrId);
    this.setWhereClause(null);
    this.setWhereClause(strWhereClause);
    this.executeQuery();
  }



  public static final String RCS_ID="$Header: NotActDtlVOImpl.java 120.0 2005/10/06 20:43:12 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");

}
