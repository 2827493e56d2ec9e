/*
 * Filters and runs a view object over workflow items by building a SQL WHERE clause from string
 * fragments and binding values to its placeholders. Each public search first clears the previous
 * clause and parameters, then sets a new clause and parameters, and only then calls executeQuery,
 * so values from one search never carry into the next. The multi-criteria search joins optional
 * predicates with " and " and numbers placeholders in the same order as it collects their values.
 * Date criteria come from getClientDate, which takes the database's current date in the user's
 * terms and subtracts a day count that getDaysToSubtract maps from a range code.
 */
package oracle.apps.fnd.wf.monitor.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Date;

/**
 * Fragments that end in an operator, such as "= ", ">= " or "like ", are completed by the caller
 * with a placeholder, and those that open a subquery also need a closing " ) ".
 */
public class MonitorWorkflowsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID =
      "$Header: MonitorWorkflowsVOImpl.java 120.5 2005/10/04 01:20:24 jsmith ship $";
  /**
   * Evaluated once when the class loads, registering RCS_ID under this package with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.wf.monitor.server");

  // Bind variables index start with 0
  public static final String SINGLE_ITEM_WC =
      " ITEM_TYPE = :1 and ITEM_KEY = :2 ";
  //
  //  retrieve items for owner role
  //
  public static final String OWNER_ROLE_SIMPLE_WC = " OWNER_ROLE = ";
  // user key
  public static final String USER_KEY_WC = " USER_KEY like ";
  // item key
  public static final String ITEM_KEY_WC = " ITEM_KEY like ";
  // eqaul sign clause
  public static final String FAST_ITEM_TYPE_WC = " ITEM_TYPE = ";
  // like UPPER
  public static final String ITEM_TYPE_INT_WC = " ITEM_TYPE like UPPER(";
    /**
     * Matches the DISPLAY_NAME column with LIKE; the search uses it only when neither an exact nor
     * an internal item type was given.
     */
    public static final String ITEM_TYPE_WC = " DISPLAY_NAME like ";
  // status in process
  public static final String STAT_IN_PROCESS_WC = " END_DATE is null ";
  // status complete
  public static final String STAT_COMPLETE_WC = " END_DATE is not null ";
  // status error
  public static final String STAT_ERROR_WC =
      " END_DATE is null and " +
      " (ITEM_KEY, ITEM_TYPE) in " +
      "(select wias.item_key, wias.item_type from " +
      " wf_item_activity_statuses wias where wias.item_type = ITEM_TYPE " +
      "and wias.item_key = ITEM_KEY and wias.activity_status = 'ERROR' " +
      "and wias.end_date is null) ";
  // status error AND Begin Date
  public static final String STAT_ERROR_DATE_WC =
      " END_DATE is null and " +
      " (ITEM_KEY, ITEM_TYPE) in " +
      "(select wias.item_key, wias.item_type from " +
      " wf_item_activity_statuses wias where wias.item_type = ITEM_TYPE " +
      "and wias.item_key = ITEM_KEY and wias.activity_status = 'ERROR' " +
      "and wias.end_date is null and wias.begin_date >= ";

  /**
   * Both the errors search and the time-range filter append a date placeholder after this, keeping
   * items begun on or after that date.
   */
  public static final String STARTED_LAST_N_DAYS = " BEGIN_DATE >= ";

  /**
   * Equals 86,400,000 ms; in getClientDate the int day count times this long is computed as a
   * long, so 89 days gives 7,689,600,000 without int overflow.
   */
  public final long ONE_DAY_MILLISECONDS = 24L * 60L * 60L * 1000L;

  // complete activity status
  public static final String COMPLETE_ACTIVITY_STATUS_WC =
      " (ITEM_KEY, ITEM_TYPE) in " +
      "(select wias.item_key, wias.item_type from " +
      " wf_item_activity_statuses wias where wias.item_type = ITEM_TYPE " +
      "and wias.item_key = ITEM_KEY and wias.activity_status = 'COMPLETE' " +
      "and wias.end_date is not null) ";
  // incomplete activity status
  public static final String INCOMPLETE_ACTIVITY_STATUS_WC =
      " (ITEM_KEY, ITEM_TYPE) in " +
      "(select wias.item_key, wias.item_type from " +
      " wf_item_activity_statuses wias where wias.item_type = ITEM_TYPE " +
      "and wias.item_key = ITEM_KEY " +
      "and wias.end_date is null  and wias.activity_status = ";
  // complete activity status and begin date
  public static final String COMPLETE_ACT_STATUS_DATE_WC =
      " (ITEM_KEY, ITEM_TYPE) in " +
      "(select wias.item_key, wias.item_type from " +
      " wf_item_activity_statuses wias where wias.item_type = ITEM_TYPE " +
      "and wias.item_key = ITEM_KEY and wias.activity_status = 'COMPLETE' " +
      "and wias.end_date is not null and wias.begin_date >= ";

  // incomplete activity status and begin date, split around the status bind
  public static final String INCOMPLETE_ACT_STATUS_DATE_WC1 =
      " (ITEM_KEY, ITEM_TYPE) in " +
      "(select wias.item_key, wias.item_type from " +
      " wf_item_activity_statuses wias where wias.item_type = ITEM_TYPE " +
      "and wias.item_key = ITEM_KEY and wias.activity_status = ";
  /**
   * Appended after WC1 and its status placeholder; the caller then appends the date placeholder
   * and " ) " to close the subquery that WC1 opened.
   */
  public static final String INCOMPLETE_ACT_STATUS_DATE_WC2 =
      " and wias.end_date is null and wias.begin_date >= ";

  // progress
  public static final String DAYS_PROGRESS_WC =
      " END_DATE is null and  (ITEM_KEY, ITEM_TYPE) in " +
      "(select wias.item_key, wias.item_type from " +
      " wf_item_activity_statuses wias " +
      " where wias.item_type = ITEM_TYPE " +
      "and wias.item_key = ITEM_KEY " +
      " and wias.end_date is null " +
      " and wias.begin_date <= ";
  // recipient Role
  public static final String WAITING_FOR_RESPONSE_WC =
      " (ITEM_KEY, ITEM_TYPE) in" +
      "(select wias.item_key, wias.item_type " +
      " from wf_item_activity_statuses wias, " +
      " wf_notifications wn where wias.item_type = ITEM_TYPE " +
      "and wias.item_key = QRSLT.ITEM_KEY " +
      " and wias.end_date is null and wias.activity_status = 'NOTIFIED' " +
      " and exists ( select 1 from wf_notification_attributes wna, " +
      " wf_message_attributes m, wf_notifications wn2 where wn2.notification_id = wn.notification_id " +
      " and wn2.notification_id = wna.notification_id and wn2.message_name = m.message_name " +
      " and wn2.message_type = m.message_type and wna.name = m.name and m.subtype = 'RESPOND' ) " +
      " and wias.notification_id = wn.group_id and wn.recipient_role = ";


  /**This is the default constructor (do not remove)
   */
  public MonitorWorkflowsVOImpl() {
  }

    /**
     * Search the Errored items
     */
    public void initErrorsQuery(String ownerRole, String daysError, String userContext) {
      // Clearing both first keeps bindings from an earlier search out of this clause.
      setWhereClauseParams(null);
      setWhereClause(null);
      StringBuffer where = new StringBuffer(200);
      where.append(STAT_ERROR_WC).append(" and ").
          append(STARTED_LAST_N_DAYS).append(" :0 ");
      // Six days back from the user's current date, so the window covers today plus the six days
      // before it.
      setWhereClauseParam(0, getClientDate(6));
      // past 7 days
      if (ownerRole != null && ownerRole.length() > 0) {
        where.append(" and ").append(OWNER_ROLE_SIMPLE_WC).
            append(" :1 ");
        // The owner role is bound only when given; otherwise the clause has just the date
        // placeholder and only parameter 0 is set.
        setWhereClauseParam(1, ownerRole);
      }

      setWhereClause(where.toString());
      executeQuery();

    }

  /**
   * Search the Items
   */
  public void initQuery(String itemType, String itemKey) {

    setWhereClauseParams(null);
    setWhereClause(null);
    // Exact match on both item type and item key; parameters 0 and 1 fill the two placeholders in
    // order.
    setWhereClause(SINGLE_ITEM_WC);
    setWhereClauseParam(0, itemType);
    setWhereClauseParam(1, itemKey);
    executeQuery();

  }

    /**
     * Search Workflows with the given criteria
     */
    public void initQuery(String status, String wftimeRange, String displayName,
                          String itemKey, String userKey, String ownerRole,
                          String activityStatus, String waitingForRole,
                          String progress, String activityTimeRange,
                          String activityDays, String wfOwnerRole , String itemType, String intType) {


      // clear already created query
      setWhereClause(null);
      setWhereClauseParams(null);
      StringBuffer where =   new StringBuffer(500) ;
      // cnt counts predicates already written so each later one knows to prefix " and "; i numbers
      // the placeholders, and bind collects their values in the same order, so the value for ":n"
      // sits at index n-1.
      int cnt = 0;
      int i = 0;
      Vector bind =  new Vector(10);

      // The workflow owner role takes precedence over ownerRole, so at most one owner predicate is
      // written; cnt is still 0 here, so no connector is added and the placeholder is ":1".
      if (wfOwnerRole != null && wfOwnerRole.length() > 0) {
        if (cnt > 0)
          where.append(" and ");
          i++;
        where.append(OWNER_ROLE_SIMPLE_WC).append(" :" + i + " ");
        cnt++;
        bind.addElement(wfOwnerRole);
      }
      else if (ownerRole != null && ownerRole.length() > 0) {
        i++;
        where.append(OWNER_ROLE_SIMPLE_WC).append(" :" + i + " ");
        cnt++;
        bind.addElement(ownerRole);
      }


      // An empty status or "ANY" adds no predicate; IN_PROCESS, COMPLETE and ERROR each write one
      // fragment, and cnt advances once.
      if (status != null && status.length() > 0 && !"ANY".equals(status)) {
        if (cnt > 0)
          where.append(" and ");
        if (status.equals("IN_PROCESS")) {
          where.append(STAT_IN_PROCESS_WC);
        } else if (status.equals("COMPLETE")) {
          where.append(STAT_COMPLETE_WC);
        } else if (status.equals("ERROR")) {
          // Without a usable time range the error filter carries no date; with one, the error
          // activity's begin date must also fall on or after the range start, and " ) " closes the
          // subquery.
          if (wftimeRange == null || wftimeRange.length() == 0 ||
              "ANY_TIME".equals(wftimeRange)) {
            where.append(STAT_ERROR_WC);
          } else {
            i++;
            where.append(STAT_ERROR_DATE_WC).
                append(" :" + i + " ) ");
            bind.addElement(getClientDate(getDaysToSubtract(wftimeRange)));
          }
        }
        cnt++;
      }

      // end status
      if (userKey != null && userKey.length() > 0) {
        if (cnt > 0)
          where.append(" and ");
        i++;
      where.append(USER_KEY_WC).append(" :" + i + " ");
      cnt++;
      // Prefix match: a user key "PO12" binds as "PO12%", so any key starting with it qualifies;
      // the item key below works the same way.
      bind.addElement((userKey) + "%");
      }

      if (itemKey != null && itemKey.length() > 0) {
        if (cnt > 0)
          where.append(" and ");
        i++;
        where.append(ITEM_KEY_WC).append(" :" + i + " ");
        cnt++;
        bind.addElement((itemKey) + "%");
      }

      // Exact item type, internal type pattern and display name pattern are alternatives, and only
      // the first one given is used.
      if (itemType != null && itemType.length() > 0) {
        if (cnt > 0)
          where.append(" and ");
        i++;
        where.append(FAST_ITEM_TYPE_WC).append(" :" + i + " ");
        cnt++;
        bind.addElement(itemType);
      } else if (intType != null && intType.length() > 0) {
        if (cnt > 0)
            where.append(" and ");
          // UPPER applies to the bound pattern, not the column, and the appended " )" closes its
          // parenthesis; "wfer" binds as "wfer%" and compares as "WFER%".
          i++;
          where.append(ITEM_TYPE_INT_WC).append(" :" + i + " )");
          cnt++;
          bind.addElement((intType) + "%");
        }

     else if (displayName != null && displayName.length() > 0) {
      if (cnt > 0)
          where.append(" and ");
        i++;
        where.append(ITEM_TYPE_WC).append(" :" + i + " ");
          cnt++;
        bind.addElement((displayName) + "%");
      }

      // The same range that may have restricted the error activity also restricts the item's own
      // BEGIN_DATE.
      if (wftimeRange != null && wftimeRange.length() > 0 &&
          !"ANY_TIME".equals(wftimeRange)) {
        if (cnt > 0)
          where.append(" and ");
        i++;
        where.append(STARTED_LAST_N_DAYS).append(" :" + i + " ");
        bind.addElement(getClientDate(getDaysToSubtract(wftimeRange)));
        cnt++;
      }

      // With only activityStatus "NOTIFIED" and wftimeRange "THIS_WEEK", the range gives "
      // BEGIN_DATE >= :1 " bound to a date six days back, then this block writes WC1 with ":2"
      // bound to "NOTIFIED", WC2, and ":3 ) " bound to the same date, ending with i = 3.
      if (activityStatus != null && activityStatus.length() > 0 &&
          !"ANY".equals(activityStatus)) {
        if (cnt > 0)
          where.append(" and ");

        if (wftimeRange != null && wftimeRange.length() != 0 &&
            !"ANY_TIME".equals(wftimeRange)) {
          if ("COMPLETE".equals(activityStatus)) {
            where.append(COMPLETE_ACT_STATUS_DATE_WC);
          } else {
            // Statuses other than COMPLETE are bound as a value between the two halves of the
            // split fragment, so the status placeholder precedes the date one.
            i++;
            where.append(INCOMPLETE_ACT_STATUS_DATE_WC1).append(" :" +
                i + " ").append(INCOMPLETE_ACT_STATUS_DATE_WC2);
            bind.addElement(activityStatus);
          }
          // Both dated branches end here: the COMPLETE fragment and WC2 each stop at "begin_date
          // >= ", so this date placeholder and " ) " finish the subquery.
          i++;
          where.append(" :" + i + " ) ");
          bind.addElement(getClientDate(getDaysToSubtract(wftimeRange)));

        } else {
          if ("COMPLETE".equals(activityStatus)) {
            where.append(COMPLETE_ACTIVITY_STATUS_WC);

          } else {
            i++;
            where.append(INCOMPLETE_ACTIVITY_STATUS_WC).
                append(" :" + i + " ) ");
            bind.addElement(activityStatus);
          }
        }
        cnt++;
      }
      // Selects items not yet ended that have an open activity begun on or before the date
      // progress days back; new Integer throws NumberFormatException if progress is not a whole
      // number.
      if (progress != null && progress.length() > 0) {
        if (cnt > 0)
          where.append(" and ");
        i++;
        where.append(DAYS_PROGRESS_WC).append(" :" + i + " ) ");
        bind.addElement(getClientDate(new Integer(progress)));
        cnt++;
      }
      // Keeps items with an open NOTIFIED activity whose notification group is addressed to this
      // role and whose message has an attribute of subtype RESPOND.
      if (waitingForRole != null && waitingForRole.length() > 0) {
        if (cnt > 0)
          where.append(" and ");
        i++;
        where.append(WAITING_FOR_RESPONSE_WC).append(" :" + i + " ) ");
        bind.addElement(waitingForRole);
        cnt++;
      }
      setWhereClause(where.toString());
      // Each placeholder increment above is paired with one addElement, so bind holds exactly i
      // values; with none, parameters stay cleared from the start.
      if (i > 0) {
        Object bindList[] = new Object[i];
        for (int cs = 0; cs < i; cs++)
          bindList[cs] = bind.elementAt(cs);
        setWhereClauseParams(bindList);
      }
      executeQuery();

    }


  private Date getClientDate(int daysToSubtract) {

    // The current database date is converted by the NLS services into the user's date, then moved
    // back whole days; for 6 the subtraction is 518,400,000 ms.
    OADBTransaction tran =
      (OADBTransaction)getApplicationModule().getTransaction();
    // get user date
    long userDateInMillis =
      tran.getOANLSServices().getUserDate(tran.getCurrentDBDate().timestampValue()).getTime() -
      (daysToSubtract * ONE_DAY_MILLISECONDS);
    // Wrapped through java.sql.Date to build the framework Date value that gets bound.
    java.sql.Date dbDate = new java.sql.Date(userDateInMillis);

    return new Date(dbDate);

  }

    /**
     * This method will get the days to subtract, as in days before today
     * @param wfTimeRange
     * @return the number of days before today, 0 for an unknown range
     */
    private int getDaysToSubtract(String wfTimeRange) {

      int daysToSubtract = 0;

      // Counts include today, so each range reaches back one less than its length: THIS_WEEK is 6,
      // LAST_30_DAYS is 29.
      if ("TODAY".equals(wfTimeRange)) {
        daysToSubtract = 0;
      } else if ("THIS_WEEK".equals(wfTimeRange)) {
        daysToSubtract = 6;
      } else if ("LAST_2_WEEKS".equals(wfTimeRange)) {
        daysToSubtract = 13;
      } else if ("LAST_30_DAYS".equals(wfTimeRange)) {
        daysToSubtract = 29;
      } else if ("LAST_60_DAYS".equals(wfTimeRange)) {
        daysToSubtract = 59;
      } else if ("LAST_90_DAYS".equals(wfTimeRange)) {
        daysToSubtract = 89;
      }

      // Null fails every equals test too, so it also yields 0, the same start as TODAY.
      return daysToSubtract;

    }

}
