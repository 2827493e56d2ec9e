/*
 * Builds and runs a worklist search against this view object. initQuery clears the previous where
 * clause and binds, then adds one condition per filled search field. Each condition gets a
 * numbered bind placeholder, and its value is collected in a vector before the query is executed.
 * A notification id, when given, replaces every other search field. Unless allRoles is "Y", a role
 * subquery is ANDed onto the search conditions. Date-range words become client-timezone dates
 * through getDaysToSubtract and getClientDate; priority words become numeric bounds held in the
 * low and high fields by setPriorityBounds.
 */
package oracle.apps.fnd.wf.worklist.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Date;

public class SearchWorklistVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: SearchWorklistVOImpl.java 120.7 2010/12/27 10:31:09 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * SQL fragments for the where clause; initQuery appends each one followed by a numbered bind
   * placeholder.
   */
  private static final String NTFID_WC      = " NOTIFICATION_ID = ";
  private static final String OWNER_WC      = " ORIGINAL_RECIPIENT = ";
  private static final String FROM_WC       = " FROM_ROLE = ";
  private static final String TO_RR_WC      = " (RECIPIENT_ROLE = ";
  private static final String TO_MR_WC      = " OR MORE_INFO_ROLE = ";
  private static final String STATUS_WC     = " STATUS = ";
  private static final String TYPE_WC       = " MESSAGE_TYPE LIKE ";
  /**
   * The opening parenthesis here is closed by the ")" that initQuery appends after the
   * placeholder.
   */
  private static final String TYPE_NAME_WC       = " MESSAGE_TYPE LIKE UPPER( ";
  private static final String SUBJECT_WC    = " SUBJECT LIKE ";
  private static final String SENT_DATE_WC  = " BEGIN_DATE >= ";
  private static final String DUE_DATE_WC   = " DUE_DATE ";
  /**
   * The priority bounds from setPriorityBounds are compared against this negated column value, not
   * against PRIORITY itself.
   */
  private static final String PRIORITY_WC   = " -1*PRIORITY ";
  /**
   * The subquery uses placeholders :1 to :4; initQuery supplies userName, userName, origSystem and
   * origSystemId for them.
   */
  private static final String NONADMIN_WC   = " nvl(MORE_INFO_ROLE,RECIPIENT_ROLE) in " +
    " (SELECT :1 FROM DUAL " +
    "  UNION " +
    "  select WUR.role_name " +
    "  from WF_USER_ROLES WUR " +
    "  where WUR.user_name = :2 " +
    "  and WUR.user_orig_system = :3 " +
    "  and WUR.user_orig_system_id = :4) ";
  private static final String AND = " AND ";
  private static final String OR = " OR ";

  /**
   * 1000 * 60 * 60 * 24 = 86,400,000 milliseconds.
   */
  public final long ONE_DAY_MILLISECONDS = 1000 * 60 * 60 * 24;

  /**
   * This is the default constructor.
   */
  public SearchWorklistVOImpl()
  {
  }

  /**
   * Shared between setPriorityBounds and initQuery; each priority search overwrites both values
   * before initQuery reads them.
   */
  private int low = 0;
  private int high = 100000;

  public void initQuery(
                        String allRoles
                        ,String notificationId,
                        String originalRecipient,
                        String fromRole,
                        String role,
                        String status,
                        String messageType,
                        String messageTypeName,
                        String subject,
                        String sentDateRange,
                        String dueDateRange,
                        String priority,
                        String userName,
                        String origSystem,
                        String origSystemId)
  {
    // The view object instance is reused across searches, so clearing here keeps the previous
    // search's binds and conditions out of this one.
    setWhereClauseParams(null); // Always reset Where clause params!
    setWhereClause(null);
    StringBuffer whereClause = new StringBuffer(1000);
    StringBuffer whereClause2 = new StringBuffer(500);
    // Holds the bind values in the order their placeholders were appended.
    Vector rParams = new Vector(18);

    int counter = 0;
    int totalParams = 0;

    // Every condition after the first is preceded by this connector; counter tracks how many
    // conditions have been written so far.
    String criterion = AND;

    // "Y" displays all notifications for this user across all roles
    if (!allRoles.equals("Y"))
    { // not Admin - append the role security to the where clause
      // when executing
      whereClause2.append(NONADMIN_WC);
      // totalParams numbers the placeholders; starting it at 4 makes the first search placeholder
      // :5 for non-admin users.
      totalParams = 4; // the number of params for NONADMIN_WC
    }

    // Check for notification id and if it it has a value,
    // use it for selection criteria, don't use anything else
    if (notificationId != null && notificationId.length() > 0)
    {
      // Only the id condition is written in this branch; all other search fields are ignored.
      if (counter > 0) whereClause.append(criterion);
      totalParams++;
      whereClause.append(NTFID_WC).append(" :"+totalParams+" ");
      rParams.addElement(notificationId);
      counter++;
    }
    else
    {
      // Appending role condition
      if ((role != null) && (role.length() > 0))
      {
            if (counter > 0)
                whereClause.append(criterion);
            // This condition uses the same fixed placeholders :1 to :4 as the role subquery, while
            // totalParams still advances by four.
            totalParams = totalParams + 4;
            whereClause.append(NONADMIN_WC);
            rParams.addElement(userName);
            rParams.addElement(userName);
            rParams.addElement(origSystem);
            rParams.addElement(origSystemId);
            counter++;
        }

        if ((originalRecipient != null) && (originalRecipient.length() > 0))
        {
            if (counter > 0)
                whereClause.append(criterion);
            totalParams++;
            whereClause.append(OWNER_WC).append(" :"+totalParams+" ");
            rParams.addElement(originalRecipient);
            counter++;
        }
        if ((fromRole != null) && (fromRole.length() > 0))
        {
          if (counter > 0) whereClause.append(criterion);
          totalParams++;
          whereClause.append(FROM_WC).append(" :"+totalParams+" ");
          rParams.addElement(fromRole);
          counter++;
        }
        // "*" means any status, so no condition is added; messageType and priority treat "*" the
        // same way, and the date ranges use "ANY_TIME".
        if ((status != null) && (status.length() > 0)
                && !("*".equals(status))) {
          if (counter > 0) whereClause.append(criterion);
          totalParams++;
          whereClause.append(STATUS_WC).append(" :"+totalParams+" ");
          rParams.addElement(status);
          counter++;
        }
        if ((messageType != null) && (messageType.length() > 0)
                && !messageType.equals("*")){
          if (counter > 0) whereClause.append(criterion);
          totalParams++;
          whereClause.append(TYPE_WC).append(" :"+totalParams+" ");
          rParams.addElement(messageType); // don't translate value before setting!
          counter++;
        }
        else if ((messageTypeName != null) && (messageTypeName.length() > 0)) {
          if (counter > 0)
              whereClause.append(criterion);
          totalParams++;
          whereClause.append(TYPE_NAME_WC).append(" :"+totalParams+" )");
          rParams.addElement(messageTypeName);
          counter++;
        }

        if ((subject != null) && (subject.length() > 0)) {
          if (counter > 0) whereClause.append(criterion);
          totalParams++;
          whereClause.append(SUBJECT_WC).append(" :"+totalParams+" ");
          rParams.addElement(subject); // don't translate value before setting!
          counter++;
        }
        if ((sentDateRange != null) && (sentDateRange.length() > 0)
                && !(sentDateRange.equals("ANY_TIME"))) {
          if (counter > 0) whereClause.append(criterion);
          totalParams++;
          whereClause.append(SENT_DATE_WC ).append(" :"+totalParams+" ");
          // Sent date keeps notifications sent on or after that many days ago; for example,
          // LAST_2_WEEKS gives 13, so the bound is 13 days before now.
          rParams.addElement(getClientDate(getDaysToSubtract(sentDateRange)));
          counter++;
        }
        if ((dueDateRange != null) && (dueDateRange.length() > 0)
                && !(dueDateRange.equals("ANY_TIME"))) {
          if (counter > 0) whereClause.append(criterion);
          totalParams++;
          // A positive count searches back from today, zero matches today exactly, and a negative
          // count searches forward. For example, THIS_WEEK (6) gives now minus 6 days through now,
          // and NEXT_30_DAYS (-29) gives now through now plus 29 days.
          int daysToSubtract = getDaysToSubtract(dueDateRange);
          String condition = " <= ";
          if (daysToSubtract > 0){
            whereClause.append("trunc( DUE_DATE )").append(" between ").append(" :"+totalParams+" and ");
            rParams.addElement(getClientDate(daysToSubtract));
            totalParams++;
            whereClause.append(" :"+totalParams+" ");
            rParams.addElement(getClientDate(0));
          }
          else if (daysToSubtract == 0){
            whereClause.append("trunc( DUE_DATE )").append("=").append(" :"+totalParams+" ");
            rParams.addElement(getClientDate(daysToSubtract));
          }
          else if (daysToSubtract < 0){
            whereClause.append("trunc( DUE_DATE )").append(" between ").append(" :"+totalParams+" and ");
            rParams.addElement(getClientDate(0));
            totalParams++;
            whereClause.append(" :"+totalParams+" ");
            rParams.addElement(getClientDate(daysToSubtract));
          }

          counter++;
        }
        if ((priority != null) && (priority.length() > 0)
                && !(priority.equals("*"))) {
          if (counter > 0) whereClause.append(criterion);
          totalParams++;
          // Two placeholders bracket the negated priority between low and high.
          whereClause.append(PRIORITY_WC).append(" >= ").append(" :"+totalParams+" and ");
          totalParams++;
          whereClause.append(PRIORITY_WC).append(" <= ").append(" :"+totalParams+" ");
          setPriorityBounds(priority);
          rParams.addElement(Integer.toString(low));
          rParams.addElement(Integer.toString(high));
          counter++;
        }
      }

    // Appending role condition to where clause (In case search parameters have already been appended)    
    if (!allRoles.equals("Y"))
    {
       // Parentheses keep the search conditions grouped before the role subquery is ANDed on; with
       // no search conditions, the subquery is the whole where clause.
       if (counter > 0) {
        String combinedWhere = "(" + whereClause.toString() + ") and " + whereClause2.toString();
        whereClause = new StringBuffer(combinedWhere);
       }  
       else {
        whereClause = new StringBuffer(); 
        whereClause.append(whereClause2);
       }
       // The four role subquery values are added after all the search values.
       rParams.addElement(userName);
       rParams.addElement(userName);
       rParams.addElement(origSystem);
       rParams.addElement(origSystemId);      
          
    }    
     
    // All clauses appended, set where clause
    setWhereClause(whereClause.toString());
    // If we have any parameters, set those parameters
    if (totalParams > 0 )
    {
      // The bind array is sized by the placeholder count, and copyInto fills it in vector order.
      Object[] paramValues = new Object[totalParams];
      rParams.copyInto(paramValues);
      setWhereClauseParams(paramValues);
    }
    executeQuery();
  }


  // returns the date in client timezone
  private Date getClientDate(int subtractDays)
  {
    OADBTransaction txn = (OADBTransaction)getApplicationModule().getTransaction();
    OANLSServices nlsServices = txn.getOANLSServices();

    // Takes the current database time in the user's timezone and shifts it by whole days;
    // subtractDays 6 moves it back 518,400,000 ms, and a negative count moves it forward.
    java.util.Date dbSystemDate = nlsServices.getUserDate(txn.getCurrentDBDate().timestampValue());
    long dval = dbSystemDate.getTime() - (subtractDays * ONE_DAY_MILLISECONDS);
    java.sql.Date sqlDateDB = new java.sql.Date(dval);
    Date myDate = new oracle.jbo.domain.Date(sqlDateDB);

    return myDate;
  }


  /**
   * Maps a range keyword to a day offset that includes today. LAST_30_DAYS gives 29, not 30; the
   * NEXT_ keywords give negative offsets; any keyword not listed gives 0, the same as TODAY.
   */
  private int getDaysToSubtract(String strDateRange)
  {
    int daysToSubtract = 0;
    if("TODAY".equals(strDateRange))
    {
      daysToSubtract = 00;
    }
    else if ("THIS_WEEK".equals(strDateRange))
    {
      daysToSubtract = 6;
    }
    else if ("LAST_2_WEEKS".equals(strDateRange))
    {
       daysToSubtract = 13;
    }
    else if ("LAST_30_DAYS".equals(strDateRange))
    {
      daysToSubtract = 29;
    }
    else if ("LAST_60_DAYS".equals(strDateRange))
    {
      daysToSubtract = 59;
    }
    else if ("LAST_90_DAYS".equals(strDateRange))
    {
      daysToSubtract = 89;
    }
    //For Due Date. Upcoming dates.
    else if ("NEXT_2_WEEKS".equals(strDateRange))
    {
       daysToSubtract = -13;
    }
    else if ("NEXT_30_DAYS".equals(strDateRange))
    {
      daysToSubtract = -29;
    }
    else if ("NEXT_60_DAYS".equals(strDateRange))
    {
      daysToSubtract = -59;
    }
    return daysToSubtract;
  }

  /**
   * Resets to the full range 0 to 100000, then narrows it: LOW gives 67 to 100000, NORMAL gives 34
   * to 66, and HIGH gives 0 to 33. Any other word keeps the full range.
   */
  private void setPriorityBounds(String priority)
  {
    low = 0;
    high = 100000;
    if(priority.equals("LOW"))
    {
      low = 67;
    }
    if(priority.equals("NORMAL"))
    {
      low = 34;
      high = 66;
    }
    if(priority.equals("HIGH"))
    {
      high = 33;
    }

  }
}
