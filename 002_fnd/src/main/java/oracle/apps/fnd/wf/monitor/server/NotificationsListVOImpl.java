package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Contains business logic that can be shared by multiple instances of a view
 * object type.
 **/
public class NotificationsListVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID= 
    "$Header: NotificationsListVOImpl.java 120.1 2005/11/17 06:56:19 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID , "oracle.apps.fnd.wf.monitor.server");
    

  /**
   * Where clause for the to-do set: a message attribute of subtype RESPOND
   * that is not of type FORM exists for the current notification.
   **/
  public static final String TO_DO_WC = 
       "   (exists ( select 1 " +
       "\t from wf_notification_attributes wna,       " +
       "\twf_message_attributes_vl m,       " +
       "\twf_notifications wn2    where wn2.notification_id = NOTIF_ID " +
       "\t  and wn2.notification_id = wna.notification_id  " +
       "\t\tand wn2.message_name = m.message_name  "+
       "\t\tand wn2.message_type = m.message_type  "+
       "\t\tand wna.name = m.name " +
       "\t\tand m.subtype = 'RESPOND' "+
       "    and m.type != 'FORM')) ";

  
  /**
   * Where clause for the fyi-only set: no message attribute of subtype
   * RESPOND exists for the current notification.
   **/
  public static final String FYI_WC =
       "   (not exists ( select 1 " +
       "\t from wf_notification_attributes wna,       " +
       "\twf_message_attributes_vl m,       " +
       "\twf_notifications wn2    where wn2.notification_id = NOTIF_ID " +
       "\t  and wn2.notification_id = wna.notification_id  " +
       "\t\tand wn2.message_name = m.message_name  "+
       "\t\tand wn2.message_type = m.message_type  "+
       "\t\tand wna.name = m.name " +
       "\t\tand m.subtype = 'RESPOND')) ";

  /**
   * The closed filter is only ever joined with AND to the to-do/FYI group, never with OR.
   */
  public static final String CLOSED_WC = " (STATUS = 'CLOSED')";

  
  public static final String OR  = " or ";
  public static final String AND = " and ";
  
  
  /**
   *  Constructor
   */
  public NotificationsListVOImpl()
  {
  }
  
  /**
   * Init query and set the where clause based on the filter.
   *
   * @param toDo Return workflow notifications info to do
   * @param fyi Return workflow notifications info FYI only
   * @param closed Return workflow notifications that are closed
   **/
  public void initQuery(String  toDo,
                        String  fyi,
                        String  closed,
                        String  actualRecipient,
                        String  roleName)
  {
    // Both the where clause and the bind values are reset, so filters from an earlier call do not
    // carry over.
    setWhereClause(null);
    setWhereClauseParams(null);
    
    StringBuffer sb = new StringBuffer(500);
    StringBuffer closedwc = new StringBuffer(500);
    int criteriaCount = 0;
    int statusCount   = 0;
    
    // Recipient and role are bound twice, at positions 0 to 3, in the order the query text
    // expects. They are bound on every call whatever the filters are.
    setWhereClauseParam(0, actualRecipient);
    setWhereClauseParam(1, roleName);
    setWhereClauseParam(2, actualRecipient);
    setWhereClauseParam(3, roleName);

    // The to-do and FYI clauses are joined with OR inside one pair of parentheses, so the closed
    // filter applies with AND to the whole group.
    sb.append("(");
      // A flag counts as set only when it has more than one character. Null, "" and one-character
      // values such as "Y" all leave that filter off.
      if (toDo != null && toDo.length() > 1)
      {
        sb.append(TO_DO_WC);
        criteriaCount++;
      }
  
      if (fyi != null && fyi.length() > 1)
      {
        if (criteriaCount > 0)
        {
          sb.append(OR);
        }
        sb.append(FYI_WC);
        criteriaCount++;
      }
    
    /**
     * Close the parenthesis before adding the status filter.
     **/
    sb.append(")");
    
    if (closed != null && closed.length() > 1)
    {
      closedwc.append(CLOSED_WC);
      statusCount++;
    }
    if (criteriaCount > 0)
    {
      setWhereClause(sb.toString());
      if ( statusCount > 0)
      {
        sb.append(AND);
        sb.append(closedwc.toString());
      }
      setWhereClause(sb.toString());
    }
    else
    {    
      if ( statusCount > 0)
        setWhereClause(closedwc.toString());
    }

    executeQuery();
  }
}
