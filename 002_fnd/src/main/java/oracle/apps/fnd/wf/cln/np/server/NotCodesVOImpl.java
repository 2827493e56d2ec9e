/*
 * Edits notification code rows: insertRow adds a blank row and makes it current, and query loads
 * the codes for one notification id and positions on the first of them.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class NotCodesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: NotCodesVOImpl.java 120.0 2005/10/06 20:45:33 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");
  
  public void insertRow()
  {
    Row lInsertedRow = createRow();
    insertRow(lInsertedRow);
    setCurrentRow(lInsertedRow);
    // Marking the row initialized after insertion keeps an untouched blank row from being posted
    // as new.
    lInsertedRow.setNewRowState(Row.STATUS_INITIALIZED);
  }

  public void query(String pNotificationID)
  {
    setWhereClauseParams(null);
    String lWhereClause = " notificationid = :1";
    setWhereClauseParam(0, pNotificationID);
    setWhereClause(null);
    setWhereClause(lWhereClause);
    executeQuery(); 
    first();
  }  

}
