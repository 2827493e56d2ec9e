/*
 * Looks up notification codes by collaboration point and message text, and reads the notification
 * id from the current row.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class NotCodesViewVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: NotCodesViewVOImpl.java 120.0 2005/10/06 20:45:57 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");


  /**
   * Counts rows whose point and trimmed message match exactly. The query really runs, so
   * afterwards this view object holds just those rows; a count of zero means no row matches.
   */
  public int getRowCount(String pCollaborationPoint, String pNotificationMessage)
  {
    int lReturn = 0;
    setWhereClauseParams(null);

    String lWhereClause = " collaborationpoint = :1" + 
                          " and notificationmessage   = :2";
    setWhereClauseParam(0, pCollaborationPoint);
    setWhereClauseParam(1, pNotificationMessage.trim());
    setWhereClause(null);
    setWhereClause(lWhereClause);
    executeQuery();                 
    
    lReturn = getRowCount();
    
    return lReturn;           
  }

  public Number getCurrentRowNotificationID()
  {
    Number lNumber = null;
    Row lRow = getCurrentRow();
    // The attribute is read as "Notificationid" and needs a current row, such as the one firstRow
    // sets.
    lNumber = (Number)(lRow.getAttribute("Notificationid"));
    return lNumber;
  }  

  public void firstRow()
  {
    first();
  }  

}
