/*
 * Builds a where clause for the activity query at run time from on/off arguments, and then
 * executes the query. The type arguments add OR-joined conditions to one parenthesized group, and
 * the status arguments add them to a second group. The two groups are joined with AND only when
 * both have conditions. The performer and performer role are bound to positions 0–3 before any
 * filtering is decided.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**************************************************************************
 *   This is the definition for a class that extends OAViewObjectImpl
 ***************************************************************************
 */
public class AllActivitiesVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID="$Header: AllActivitiesVOImpl.java 120.1 2005/07/29 06:19:18 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

  // TO_DO where clause criteria
  public static final String TO_DO_WC = " ( NOTIF_ID is not null "
    + "   and exists ( select 1 "
    + "\t from wf_notification_attributes wna,       "
    +"\twf_message_attributes_vl m,       "
    +"\twf_notifications wn2    where wn2.notification_id = NOTIF_ID "
    +"\t  and wn2.notification_id = wna.notification_id  "
    +"\t\tand wn2.message_name = m.message_name  "
    +"\t\tand wn2.message_type = m.message_type  "
    +"\t\tand wna.name = m.name "
    +"\t\tand m.subtype = 'RESPOND') ) ";

  // FYI where clause criteria
  public static final String FYI_WC = " (( NOTIF_ID is not null "
    + "   and not exists ( select 1 "
    + "\t from wf_notification_attributes wna,       "
    +"\twf_message_attributes_vl m,       "
    +"\twf_notifications wn2    where wn2.notification_id = NOTIF_ID "
    +"\t  and wn2.notification_id = wna.notification_id  "
    +"\t\tand wn2.message_name = m.message_name  "
    +"\t\tand wn2.message_type = m.message_type  "
    +"\t\tand wna.name = m.name "
    +"\t\tand m.subtype = 'RESPOND'))    or (ACTIVITY_TYPE = 'NOTICE' "
    +"and NOTIF_ID is null)) ";

  public static final String SIMPLE_TYPE_WC = " ACTIVITY_TYPE = :5 ";
  public static final String SIMPLE_STATUS_WC = " ACTIVITY_STATUS = :6 ";
  /**
   * The separators are padded with spaces so that fragments appended back to back stay separate
   * SQL tokens.
   */
  public static final String OR = " or ";
  public static final String AND = " and ";

  public static final String WFSTD_WC = " ACTIVITY_ITEM_TYPE = 'WFSTD' ";

  /**This is the default constructor (do not remove)
   */
  public AllActivitiesVOImpl() {
  }


  /**
   * Each argument except performer and performerRole works only as a flag: it counts as set when
   * it is non-null and non-empty, and its text is never used.
   */
  public void initQuery(String todo, String fyi, String functionOrProcess, String wfstd,
      String event, String active, String complete, String error,
      String suspend, String performer, String performerRole) {

    // Clear previous setting of where clause or parameters

    setWhereClause(null);
    // Clearing both the clause and the parameters first means filters from a previous call never
    // carry over.
    setWhereClauseParams(null);

    StringBuffer whereClause = new StringBuffer(500);
    StringBuffer wherestatus = new StringBuffer(500);

    // Set bind variables
    setWhereClauseParam(0, performer);
    // Positions 0 and 2 both get performer, and positions 1 and 3 both get performerRole.
    setWhereClauseParam(1, performerRole);
    setWhereClauseParam(2, performer);
    setWhereClauseParam(3, performerRole);

    // Determine how many parameters passed in
    int typeparam = 0;
    // typeparam and statusparam count the flags that were set. Each count decides whether a
    // separator is needed and whether its group gets used.
    int statusparam = 0;

    // Work out which one has value
    whereClause.append("(");
    if ( todo != null && todo.length() > 0 ) {
      whereClause.append(TO_DO_WC);
      typeparam = typeparam + 1;
    }

    if ( fyi != null && fyi.length() > 0 ) {
      if ( typeparam > 0 )
        whereClause.append(OR);

      whereClause.append(FYI_WC);
      typeparam = typeparam + 1;
    }

    if ( wfstd != null && wfstd.length() > 0 ) {
      if ( typeparam > 0 )
        whereClause.append(OR);

      whereClause.append(WFSTD_WC);

      typeparam = typeparam + 1;
    }

    // Adds two conditions but counts them as one flag, so typeparam can reach at most 5.
    if ( functionOrProcess != null && functionOrProcess.length() > 0 ) {
      if ( typeparam > 0 )
        whereClause.append(OR);

      whereClause.append("ACTIVITY_TYPE = 'FUNCTION'");
      whereClause.append(OR);
      whereClause.append("ACTIVITY_TYPE = 'PROCESS'");
      typeparam = typeparam + 1;
    }

    if ( event != null && event.length() > 0 ) {
      if ( typeparam > 0 )
        whereClause.append(OR);

      whereClause.append("ACTIVITY_TYPE = 'EVENT'");

      typeparam = typeparam + 1;
    }


   whereClause.append(")");

    wherestatus.append("(");

    // The active flag covers four statuses and is appended first, so it never needs a leading OR.
    // Together with the three flags below, statusparam can reach at most 4.
    if ( active != null && active.length() > 0 ) {

      wherestatus.append("ACTIVITY_STATUS = 'ACTIVE'");
      wherestatus.append(OR);
      wherestatus.append("ACTIVITY_STATUS = 'WAITING'");
      wherestatus.append(OR);
      wherestatus.append("ACTIVITY_STATUS = 'DEFERRED'");
      wherestatus.append(OR);
      wherestatus.append("ACTIVITY_STATUS = 'NOTIFIED'");

      statusparam = statusparam + 1;
    }

    if ( complete != null && complete.length() > 0 ) {
      if ( statusparam > 0 )
        wherestatus.append(OR);
      wherestatus.append("ACTIVITY_STATUS = 'COMPLETE'");

      statusparam = statusparam + 1;
    }


    if ( error != null && error.length() > 0 ) {
      if ( statusparam > 0 )
        wherestatus.append(OR);

      wherestatus.append("ACTIVITY_STATUS = 'ERROR'");

      statusparam = statusparam + 1;
    }


    if ( suspend != null && suspend.length() > 0 ) {
      if ( statusparam > 0 )
        wherestatus.append(OR);

      wherestatus.append("ACTIVITY_STATUS = 'SUSPEND'");

      statusparam = statusparam + 1;
    }


    wherestatus.append(")");

    // 9 means all 5 type flags and all 4 status flags are set. In that case the where clause stays
    // null, as cleared above, and no type or status filter is applied.
    if ( typeparam + statusparam == 9 ) {
      // Fire query without where clause
      executeQuery();
    }
    else {
      if ( typeparam > 0 ) {
        if ( statusparam > 0 ) {
          whereClause.append(AND);
          whereClause.append(wherestatus.toString());
        }

        setWhereClause(whereClause.toString());
      }
      else {
        if ( statusparam > 0 ) {
          // Only status flags are set, so the status group alone becomes the clause.
          setWhereClause(wherestatus.toString());
        }
        else {
          // No flag is set, so no where clause is applied. Positions 0 and 1 are rebound to "-1",
          // while positions 2 and 3 keep the performer values.
          setWhereClauseParam(0, "-1");
          setWhereClauseParam(1, "-1");
        }
      }

      executeQuery();
    }
  }
}
