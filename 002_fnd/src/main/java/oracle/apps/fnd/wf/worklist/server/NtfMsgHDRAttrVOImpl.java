/*
 * Loads the header attributes of a single notification. initQuery sets a fixed where clause that
 * joins the notification's attribute values to its message's attribute definitions and keeps only
 * names starting with #HDR. It then binds the notification id, orders the rows by the definition
 * sequence and runs the query.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NtfMsgHDRAttrVOImpl extends OAViewObjectImpl 
{
  

  public static final String RCS_ID="$Header: NtfMsgHDRAttrVOImpl.java 120.0 2005/05/07 11:52:44 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");
//----------------------------------------------------------------------------------------
// -------------------------------Constants-----------------------------------------------
//----------------------------------------------------------------------------------------

  private static final String mWhereDetail  =
" NtfAttribsEO.NOTIFICATION_ID = :1 "+
" and NtfEO.NOTIFICATION_ID = NtfAttribsEO.NOTIFICATION_ID "+
" and NtfEO.MESSAGE_TYPE = MsgAttribsEO.MESSAGE_TYPE "+
" and NtfEO.MESSAGE_NAME = MsgAttribsEO.MESSAGE_NAME "+
" and MsgAttribsEO.NAME = NtfAttribsEO.NAME "+
" and MsgAttribsEO.NAME like '#HDR%'";



  /**
   * Sorting on the definition's SEQUENCE returns header attributes in the order the message
   * defines them.
   */
  private static final String mOrderBy = "MsgAttribsEO.SEQUENCE";


//----------------------------------------------------------------------------------------
// -------------------------------Query---------------------------------------------------
//----------------------------------------------------------------------------------------


  public void initQuery(String notId)
  {
    //Sets the where clause and parameter value,if any
    setWhereClause(mWhereDetail);
    // Index 0 fills the :1 placeholder. A null id matches no rows, since NOTIFICATION_ID = NULL is
    // never true.
    setWhereClauseParam(0, notId);
    setOrderByClause(mOrderBy);
    // Executes only after the clause, bind and order are set, so each call replaces earlier
    // criteria and refetches.
    executeQuery();
  }


}
