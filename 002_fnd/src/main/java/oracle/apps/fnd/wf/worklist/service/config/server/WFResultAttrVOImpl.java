/*
 * Loads result attribute rows for one workflow message. Rows are found either by message type and
 * name directly, or by the notification whose message pair is looked up in wf_notifications. Each
 * overload resets the where clause and binds, sets its own filter and executes at once.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WFResultAttrVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: WFResultAttrVOImpl.java 120.0.12020000.2 2016/01/21 07:27:11 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public WFResultAttrVOImpl() {
    }

    public void initQuery(String pMessageType, String pMessageName) {
      this.setWhereClause(null);
      // All binds are cleared first because the two-parameter overload leaves a value at index 1
      // that would otherwise linger into a later one-parameter query.
      this.setWhereClauseParams(null);

      this.setWhereClause("message_type = :1 and message_name = :2");    
      this.setWhereClauseParam(0, pMessageType);
      this.setWhereClauseParam(1, pMessageName);
      this.executeQuery();
      
    }
    
    public void initQuery(String pNotificationId){
      this.setWhereClause(null);
      this.setWhereClauseParams(null);

      // Returns no rows when the notification id matches no notification.
      this.setWhereClause("(message_Type,message_Name) in (select message_Type,message_name " +
                                                          "from wf_notifications where notification_id = :1)");
      this.setWhereClauseParam(0, pNotificationId);      
      this.executeQuery();

    }

}
