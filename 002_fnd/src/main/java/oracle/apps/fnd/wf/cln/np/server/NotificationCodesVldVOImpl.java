/*
 * Filters the notification codes view by collaboration point, by exact notification code and,
 * unless excludeCurrent is "yes", by leaving out one notification id, then runs the query. Every
 * argument except strNotId must be non-null, since each is trimmed.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NotificationCodesVldVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: NotificationCodesVldVOImpl.java 120.0 2005/10/06 20:48:10 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: NotificationCodesVldVOImpl.java 120.0 2005/10/06 20:48:10 devuser noship $",
      "oracle.apps.fnd.wf.cln.np.server");

  /**This is the default constructor (do not remove)
   */
  public NotificationCodesVldVOImpl()
  {
  }


  /**
   * Set the initial where clause and bind values.
   */
   public void query(String cpsql, String strNotCode,
                     String strNotMsg, String strNotId,
                     String excludeCurrent)
   {
     String whereClause = "";

     this.setWhereClauseParams(null);
     // Counts the bind slots already filled, from zero, so each added condition takes the next
     // free parameter index.
     int bindCounter = -1;

     // only process cpSQL if it is not empty
     if ((cpsql.trim()).length() != 0)
     {
       whereClause = whereClause + " COLLABORATION_POINT = :1";
       bindCounter = bindCounter + 1;
       this.setWhereClauseParam(bindCounter,cpsql);
     }

     // only process strNotCode if it is not empty
     if ((strNotCode.trim()).length() != 0)
     {
       if ((whereClause.trim()).length() != 0)
       {
         whereClause = whereClause + " and ";
       }
       whereClause = whereClause + " NOTIFICATION_CODE = :2";
       bindCounter = bindCounter + 1;
       this.setWhereClauseParam(bindCounter,strNotCode);
     }

     // Example: cpsql "X", strNotCode blank, excludeCurrent "no" gives " COLLABORATION_POINT = :1
     // and  NOTIFICATION_ID != :3", with index 0 bound to "X" and index 1 bound to strNotId.
     if (!"yes".equals(excludeCurrent.trim()))
     {
       if ((whereClause.trim()).length() != 0)
       {
         whereClause = whereClause + " and ";
       }
       whereClause = whereClause + " NOTIFICATION_ID != :3";
       bindCounter = bindCounter + 1;
       this.setWhereClauseParam(bindCounter,strNotId);
     }

     // Clears the old where clause before setting the new one, then executes with the parameters
     // bound above.
     this.setWhereClause(null);
     this.setWhereClause(whereClause);

     executeQuery();
  }



}
