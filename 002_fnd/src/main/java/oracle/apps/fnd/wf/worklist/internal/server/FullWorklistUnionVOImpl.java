/*
 * Builds and runs the worklist notification query for one user by adding search filters to the
 * view object's base SQL. initNotificationsQuery finds the user's originating system and ID,
 * either by splitting a "sys:id" string or by calling getOrigSysInfo, and then turns the criteria
 * into SQL through generateGenericWhereClause. That generator returns clause text plus a vector of
 * bind values whose order must match its numbered placeholders, which start at :9 because the
 * first eight binds belong to the base query. The caller sets those eight base binds, appends the
 * search binds, optionally adds a proxy condition and then executes; initListQuery follows the
 * same path but appends a page condition before running the query once.
 */
package oracle.apps.fnd.wf.worklist.internal.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.worklist.server.WorklistAMImpl;

/**
 * View object over worklist rows that every generated fragment calls QRSLT; it keeps no instance
 * fields of its own, so each init call rebuilds the where clause and bind values from scratch.
 */
public class FullWorklistUnionVOImpl extends OAViewObjectImpl 
{
  public static final  String RCS_ID="$Header: FullWorklistUnionVOImpl.java 120.8.12020000.8 2016/04/07 16:27:35 devuser ship $";
  /**
   * Runs during class initialization, so the header string is registered with VersionInfo as soon
   * as the class loads.
   */
  public static final  boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.server");

  // SQL fragments used to build the search where clause.
  private static final String mMessageAttribute1 =
    "QRSLT.notification_id in " +
      "( select na.notification_id " +
      "from wf_notification_attributes na " +
      "where QRSLT.notification_id = na.notification_id " +
      "  and (instr(upper(na.text_value), ";

  /**
   * The content filter is built in pieces: the opening subquery ends inside an open instr call,
   * and the caller must append a placeholder and ") > 0 " after it, after this number-value
   * alternative and after the date-value one; the last "> 0)) " closes both the OR group and the
   * subquery.
   */
  private static final String mMessageAttribute2 =
        "  or instr(upper(to_char(na.number_value)), ";

  private static final String mMessageAttribute3 =
        "  or instr(upper(to_char(na.date_value)), ";

  /**
   * An opening only; it must be followed by mResponseCommon, which supplies the from and where
   * parts and the closing parenthesis of the subquery.
   */
  private static final String mResponseExist =
    "exists (select 1 ";

  /**
   * The negative form also requires more_info_role to be null, so a notification that has a
   * more-information role set never matches the "no response" test.
   */
  private static final String mResponseNotExist =
    "QRSLT.more_info_role is null and not exists (select 1 ";

  /**
   * Joins the notification's attributes to its message's attribute definitions and keeps only
   * those of subtype RESPOND, so the exists test asks whether any response attribute is present.
   */
  private static final String mResponseCommon =
      "  from wf_notification_attributes NA, " +
      "       wf_message_attributes MA " +
      " where NA.notification_id = QRSLT.notification_id " +
      "   and MA.message_name = QRSLT.message_name " +
      "   and MA.message_type = QRSLT.message_type " +
      "   and MA.name = NA.name " +
      "   and MA.subtype = 'RESPOND') ";

  private static final String mStatusOpen =
      "QRSLT.status = 'OPEN' ";

  /**
   * Comparisons below run on the negated priority; for example, npriority 50 is compared as -50.
   */
  private static final String mPriority =
      "(QRSLT.npriority * -1) ";

  /**
   * True for every row, so a ConfiguredItems criterion narrows nothing and only adds its join
   * keyword.
   */
  private static final String mConfiguredTypes =
      "exists (select 1 from dual)";

  /**
   * Operator constants carry their surrounding spaces, and incoming condition strings are matched
   * with equals, so " = " matches but "=" does not.
   */
  private static final String mEqual =
      " = ";

  private static final String mNotEqual =
      " <> ";

  private static final String mGreaterThan =
      " > ";

  private static final String mLessThan =
      " < ";

  private static final String mContain =
      " like ";

  private static final String mNoCondition =
      "";

  /* Same as the initNotificationsQuery method below, but executes the
   * query immediately. */
  public void initNotificationsQuery(Vector criteriaVector,
                                     String user,
                                     String where)
  {
    // Delegates with executeNow true, so the query runs before this returns.
    initNotificationsQuery(criteriaVector,user,where,true);
  }

  /**
   * Every call clears the previous where clause and binds, so calling it again replaces the
   * earlier search instead of adding to it; with executeNow false the caller may append more
   * clauses and must run executeQuery itself.
   */
  public void initNotificationsQuery(Vector criteriaVector,
                                     String user,
                                     String where,
                                     boolean executeNow)
  {
    // The user is either of the form <origSys>:<origSysID>, or its
    // orig system information is looked up through wf_directory.
    StringBuffer whereClause = new StringBuffer();
    Hashtable hTable = null;
    Vector hVector = null;
    boolean hasClause = false;
    // Indicates the col position of bind variables.
    int bindVar = 0;
    // Only the first colon splits the value: "ROLE:42" gives system "ROLE" and ID "42", and
    // "A:B:C" gives "A" and "B:C"; without a colon, the database lookup supplies both parts.
    int colu = user.indexOf(':');
    String roleOrigSys = "";
    String roleOrigSysID = "";
    if (colu != -1) 
    {
      roleOrigSys = user.substring(0,colu);
      roleOrigSysID = user.substring(colu+1);
    }
    else
    {
      String[] pieces = getOrigSysInfo(user);
      roleOrigSys = pieces[0];
      roleOrigSysID = pieces[1];
    }

    // Reset any previous where clause and bind values.
    setWhereClause(null);
    // Clearing the clause and the parameters together keeps stale placeholders or values from an
    // earlier search from mixing with the new ones.
    setWhereClauseParams(null);

    // In the shown code the generator always returns a table holding both keys; with no criteria
    // its clause is empty and the length check below skips it.
    hTable = generateGenericWhereClause(criteriaVector,user);
    if ( hTable!= null ) 
    {
      whereClause = (StringBuffer) hTable.get("clause");
      hVector = (Vector) hTable.get("param");
    }
    if ( whereClause != null && !"".equals(whereClause) ) 
    {
      if ( whereClause.length() > 0 ) 
      {
        //remove extra "AND" or "OR"
        String whereString = whereClause.toString();
        // Each criterion begins with its join keyword padded by one space, so a leading " AND "
        // puts "AND" at index 1; " AND UPPER(QRSLT.SUBJECT) like :9 " becomes "
        // UPPER(QRSLT.SUBJECT) like :9 ". Only the first connector is removed, and later ones
        // still link the conditions.
        int includeAndCondition = whereString.indexOf( "AND" );
        int includeOrCondition = whereString.indexOf( "OR" );

        if ( includeAndCondition == 1 ) 
        {
          whereString = whereString.substring
             ( includeAndCondition+3, whereString.length() );
        }
        else if ( includeOrCondition == 1 ) 
        {
          whereString = whereString.substring
          ( includeOrCondition+2, whereString.length() );
        }
        // This adds the search attribute in the where clause of QRSLT.
        addWhereClause(whereString);
        // Tells the proxy step below whether a search condition already precedes it.
        hasClause = true;
      }
    }

    // The following makes up the bind values to get it work.
    setWhereClauseParam(bindVar++,user);
    // With the bind just above, these eight fill the base query's placeholders in a fixed order
    // (user, user, system, ID, then again); generateGenericWhereClause numbers its own
    // placeholders from :9 and depends on exactly eight binds here.
    setWhereClauseParam(bindVar++,user);
    setWhereClauseParam(bindVar++,roleOrigSys);
    setWhereClauseParam(bindVar++,roleOrigSysID);
    setWhereClauseParam(bindVar++,user);
    setWhereClauseParam(bindVar++,user);
    setWhereClauseParam(bindVar++,roleOrigSys);
    setWhereClauseParam(bindVar++,roleOrigSysID);

    // set bind variables come from search
    for ( int i = 0; hVector != null && i < hVector.size(); i++ ) 
    {
      // Search values go in the order the generator numbered them, so the k-th element, counted
      // from zero, fills placeholder :(9+k); a MessageAttribute equality criterion, for example,
      // fills :9, :10 and :11 with three copies of its value.
      setWhereClauseParam(bindVar++,hVector.elementAt(i));
    }

    if (where != null && !"".equals(where)) 
    {
       // The helper receives the next free bind index, so any placeholders it adds can follow the
       // search ones, along with the hasClause flag and the "FULL_WORKLIST" key.
       WorklistAMImpl.setProxyWhereClause
         (this,where,bindVar,hasClause,"FULL_WORKLIST");
    }

    if ( executeNow )
    {
      // Skipped when the caller still has clauses to add, as initListQuery does.
      executeQuery();
    }
  }

  public void initListQuery(
    Vector criteriaVector, String pageQuery, String user, String beginDate)
  {
    // beginDate goes into the proxy where slot, so a non-empty value takes the proxy path;
    // execution is deferred so the page condition can be added first and the query runs only once.
    initNotificationsQuery(criteriaVector,user,beginDate,false);

    if (pageQuery != null && pageQuery.length() > 0)
    {
      String andStr = "";
      // " AND " is put in front only when search criteria were passed; otherwise the page
      // condition is appended with no connector.
      if (criteriaVector != null && criteriaVector.size() > 0) andStr = " AND ";
      addWhereClause(andStr+pageQuery);
    }
    executeQuery();
  }

  /**
   * Resolves a role name to its originating system and ID through wf_directory.GetRoleOrigSysInfo
   * and returns them as a pair {system, ID}; the ID is read as an int, so 42 is returned as "42",
   * and a SQL NULL ID comes back as "0" under JDBC getInt rules.
   */
  public String[] getOrigSysInfo(String user)
  {
      String origSys = "";
      String origSysId = "";
      OADBTransactionImpl txn =
                (OADBTransactionImpl)getApplicationModule().getTransaction();
      CallableStatement statement =
                 txn.createCallableStatement(
                "begin wf_directory.GetRoleOrigSysInfo(:1, :2, :3); end;", OADBTransaction.DEFAULT);

        try
        {
            // Parameters 2 and 3 are registered as out parameters and given starting values before
            // execute; parameter 1 carries the role name in.
            statement.registerOutParameter(2, java.sql.Types.VARCHAR);
            statement.registerOutParameter(3, java.sql.Types.INTEGER);
            statement.setString(1, user);
            statement.setString(2, "");
            statement.setInt(3, 0);

            statement.execute();

            origSys = statement.getString(2);
            origSysId = Integer.toString(statement.getInt(3));
        }
        catch (SQLException sqle)
        {
            // SQL failures reach the caller as OAException that wraps the original exception.
            throw OAException.wrapperException(sqle);
        }
        finally
        {
            try
            {
                // Runs on every path; a failure while closing is also wrapped as OAException.
                statement.close();
            }
            catch (Exception e)
            {
               throw OAException.wrapperException(e);
            }
        }
        return new String[]{origSys, origSysId};
  }

  // Generate the where clause from the search criteria.
  public Hashtable generateGenericWhereClause(Vector paramCriteria, String user)
  {
    // Walks the criteria in order and adds one SQL fragment, with its bind values, for each
    // recognized item; it returns "clause" (a StringBuffer, possibly empty) and "param" (a
    // Vector). Each criterion is a Hashtable with itemName, condition, value and joinCondition;
    // null items, unknown items and unhandled conditions add nothing, and most items accept a
    // plain name or an "AS" form.
    Hashtable h = new Hashtable();
    StringBuffer whereClause = new StringBuffer();
    Vector hVector = new Vector();
    // Bind positions 1-8 are taken by the base query, so search binds
    // start at 9.
    int i = 9;

    OADBTransactionImpl txn =
              (OADBTransactionImpl)getApplicationModule().getTransaction();
    // The localized yes/no words are fetched once per call, so a user may type either the English
    // word or the translated text; all comparisons ignore case.
    String strYes = OAExceptionUtils.getMessageFromDB(txn,"FND","YES",null);
    String strNo = OAExceptionUtils.getMessageFromDB(txn,"FND","NO",null);

    if( paramCriteria != null )
    {
    for (Enumeration enu = paramCriteria.elements();enu.hasMoreElements();)
    {
      Hashtable criteria = (Hashtable)enu.nextElement();
      /*
       * This returns the search item specified by the user.
       */
      String item = (String) criteria.get("itemName");
      String condition = (String) criteria.get("condition");
      Object value = criteria.get("value");
      String joinCondition = (String) criteria.get("joinCondition");
      // The padding here is what lets initNotificationsQuery find a leading "AND" at index 1 and
      // strip it.
      joinCondition = " " + joinCondition + " ";

      if ( item != null )
      {
        // Content
        if (item.equals("MessageAttribute") || item.equals("ASMessageAttribute"))
        {
          // Uses three placeholders, one per attribute kind, all bound to the same uppercased
          // value, and leaves i one past the last; starting at i=9 this writes :9, :10 and :11 and
          // ends with i=12.
          if (condition.equals(mEqual))
          {
            whereClause.append(joinCondition).
                append(mMessageAttribute1).
                append(":").append(i).append(") > 0 ").
                append(mMessageAttribute2).
                append(":").append(++i).append(") > 0 ").
                append(mMessageAttribute3).
                append(":").append(++i).append(") > 0)) ");
                 hVector.addElement(((String)value).toUpperCase());
                 hVector.addElement(((String)value).toUpperCase());
                 hVector.addElement(((String)value).toUpperCase());
                 i++;
          } // end condition is =
          // condition is LIKE
          else if (condition.equals(mContain))
          {
           /* If the user entered % at the beginning or at the end of
              the value, strip it, since instr already matches a
              substring. */

          int length = ((String) value).length();

          // It check to see if the Search term contains %
          // in the beginning or not.
          int start = 0;
          // Removes at most one % from each end: "%abc%" (length 5) gives start 1 and end 4, so
          // the value becomes "ABC"; a lone "%" gives start 1, the end test fails because length
          // is not greater than start, and the value becomes empty. Conditions other than equal
          // and like add nothing for this item.
          if (length > 0 && '%' == ((String)value).charAt(0))
          {
            start = 1;
          }

          // It checks to see if the Search term contains %
          // in the end or not.
          int end = length;
          if (length > start && '%' == ((String)value).charAt(length-1))
          {
            end = length-1;
          }

          // Value searched for with instr.
          String tempValue =  ((String)value).substring(start, end).toUpperCase();
            whereClause.append(joinCondition).
                  append("QRSLT.notification_id in ").
                  append("( select na.notification_id ").
                  append("from wf_notification_attributes na ").
                  append("where QRSLT.notification_id = na.notification_id ").
                  append("  and (instr(upper(na.text_value), ").
                  append(" :").append(i).append(") > 0 ").
                  append("  or instr(upper(to_char(na.number_value)), ").
                  append(":").append(++i).append(") > 0 ").
                  append("  or instr(upper(to_char(na.date_value)), ").
                  append(":").append(++i).append(") > 0)) ");

                 hVector.addElement(tempValue);
                 hVector.addElement(tempValue);
                 hVector.addElement(tempValue);
                 i++;
          }
        } // end item is MessageAttribute
        // item is Responses
         else if (item.equals("Responses") || item.equals("ASResponses"))
         {
           // With "=", YES requires a response attribute, and NO requires none and no more-info
           // role; "<>" swaps the two. A value other than yes or no, in either language, adds
           // nothing.
           if (condition.equals(mEqual))
           {
             if (((String)value).equalsIgnoreCase("YES") ||
                 ((String)value).equalsIgnoreCase(strYes))
             {
               whereClause.append(joinCondition).
                      append(mResponseExist);
               whereClause.append(mResponseCommon);
             }
             else if (((String)value).equalsIgnoreCase("NO") ||
                      ((String)value).equalsIgnoreCase(strNo))
             {
               whereClause.append(joinCondition).
                      append(mResponseNotExist);
               whereClause.append(mResponseCommon);
             }
           }
           else if (condition.equals(mNotEqual))
           {
             if (((String)value).equalsIgnoreCase("NO") ||
                 ((String)value).equalsIgnoreCase(strNo))
             {
               whereClause.append(joinCondition).
                      append(mResponseExist);
               whereClause.append(mResponseCommon);
             }
             else if (((String)value).equalsIgnoreCase("YES") ||
                      ((String)value).equalsIgnoreCase(strYes))
             {
               whereClause.append(joinCondition).
                      append(mResponseNotExist);
               whereClause.append(mResponseCommon);
             }
           }
         } // end item is Responses
        // item is FYI
         else if (item.equals("FYI") || item.equals("ASFYI"))
         {
           // FYI is the inverse of Responses: FYI equal to NO means a response attribute exists.
           // These fragments are also wrapped in an extra pair of parentheses.
           if (condition.equals(mEqual))
           {
             if (((String)value).equalsIgnoreCase("NO") ||
                 ((String)value).equalsIgnoreCase(strNo))
             {
                 whereClause.append(joinCondition).
                      append("(").
                      append(mResponseExist).
                      append(mResponseCommon).
                      append(") ");
             }
             else if (((String)value).equalsIgnoreCase("YES") ||
                      ((String)value).equalsIgnoreCase(strYes))
             {
               whereClause.append(joinCondition).
                      append("(").
                      append(mResponseNotExist).
                      append(mResponseCommon).
                      append(") ");
             }
           }
           else if (condition.equals(mNotEqual))
           {
             if (((String)value).equalsIgnoreCase("YES") ||
                 ((String)value).equalsIgnoreCase(strYes))
             {
               whereClause.append(joinCondition).
                      append("(").
                      append(mResponseExist).
                      append(mResponseCommon).
                      append(") ");
             }
             else if (((String)value).equalsIgnoreCase("NO") ||
                      ((String)value).equalsIgnoreCase(strNo))
             {
               whereClause.append(joinCondition).
                      append("(").
                      append(mResponseNotExist).
                      append(mResponseCommon).
                      append(") ");
             }
           }
         } // end item is FYI
         // item is FromMe
         else if (item.equals("FromMe") || item.equals("ASFromMe"))
         {
           // Only the pairings YES with "=" and NO with "<>" add a condition, and both bind the
           // user's name against FROM_ROLE; any other pairing adds nothing.
           if ((((String)value).equalsIgnoreCase("YES") ||
                ((String)value).equalsIgnoreCase(strYes)) &&
               condition.equals(mEqual))
           {
             whereClause.append(joinCondition).
                  append("QRSLT.FROM_ROLE").
                  append(condition).
                  append(" :").
                  append(i).
                  append(" ");
             hVector.addElement(user);
             i++;
           }
           else if ((((String)value).equalsIgnoreCase("NO") ||
                     ((String)value).equalsIgnoreCase(strNo)) &&
                    condition.equals(mNotEqual))
           {
             whereClause.append(joinCondition).
                  append("QRSLT.FROM_ROLE").
                  append(mEqual).
                  append(" :").
                  append(i).
                  append(" ");
             hVector.addElement(user);
             i++;
           }
         }
         // item is MessageType
         else if (item.equals("MessageType") || item.equals("ASMessageType"))
         {
           // The condition string is placed as-is between the column and the placeholder, and the
           // value is uppercased to match the UPPER() column: condition " like " with value "abc"
           // gives "UPPER(QRSLT.MESSAGE_TYPE) like :9" bound to "ABC". Any wildcard must already
           // be in the value.
           whereClause.append(joinCondition).
              append("UPPER(QRSLT.MESSAGE_TYPE)").
              append(condition).
              append(" :").
              append(i).
              append(" ");
                 hVector.addElement(((String)value).toUpperCase());
                 i++;
         }
         // item is MessageName
         else if (item.equals("MessageName") || item.equals("ASMessageName"))
         {
           whereClause.append(joinCondition).
              append("UPPER(QRSLT.MESSAGE_NAME)").
              append(condition).
              append(" :").
              append(i).
              append(" ");
                 hVector.addElement(((String)value).toUpperCase());
                 i++;
         }
         // item is ConfiguredItems
         else if (item.equals("ConfiguredItems") || item.equals("ASConfiguredItems"))
         {
           whereClause.append(joinCondition).
              append(mConfiguredTypes);
         }
         // Extracts Search Type value from Search page
         else if (item.equals("SearchTerm") || item.equals("ASSearchTerm"))
         {
           // Here we are not considering the condition passed with the
           // method.
           whereClause.append(joinCondition).
                     append("(QRSLT.SUBJECT like :").
                     append(i++).
                     append(" OR QRSLT.FROM_USER like :").
                     append(i++).
                     append(")");
           // The condition is ignored here; the value is wrapped in % on both sides, left in its
           // original case and bound twice, and i has already moved two places through the
           // post-increments above.
           hVector.addElement("%" + value + "%");
           hVector.addElement("%" + value + "%");
         } // end search term
         // item is From
         else if (item.equals("From") || item.equals("ASFrom"))
         {
           whereClause.append(joinCondition).
              append("UPPER(QRSLT.FROM_USER)").
              append(condition).
              append(" :").
              append(i).
              append(" ");
           hVector.addElement(((String)value).toUpperCase());
           i++;
         }
         // item is Type
         else if (item.equals("Type") || item.equals("ASType"))
         {
           whereClause.append(joinCondition).
                append("UPPER(QRSLT.DISPLAY_NAME)").
                append(condition).
                append(" :").
                append(i).
                append(" ");
           hVector.addElement(((String)value).toUpperCase());
           i++;
         }
         // item is MoreInfoRole
         else if (item.equals("MoreInfoRole") || item.equals("ASMoreInfoRole"))
         {
           whereClause.append(joinCondition).
                append("UPPER(QRSLT.MORE_INFO_ROLE)").
                append(condition).
                append(" :").
                append(i).
                append(" ");
           hVector.addElement(((String)value).toUpperCase());
           i++;
         }
         // item is FromRole
         else if (item.equals("FromRole"))
         {
           whereClause.append(joinCondition).
                append("UPPER(QRSLT.FROM_ROLE)").
                append(condition).
                append(" :").
                append(i).
                append(" ");
           hVector.addElement(((String)value).toUpperCase());
           i++;
         }
         // item is RecipientRole
         else if (item.equals("RecipientRole"))
         {
           whereClause.append(joinCondition).
                append("UPPER(QRSLT.RECIPIENT_ROLE)").
                append(condition).
                append(" :").
                append(i).
                append(" ");
           hVector.addElement(((String)value).toUpperCase());
           i++;
         }
         // item is To
         else if (item.equals("To") || item.equals("ASTo"))
         {
           whereClause.append(joinCondition).
                append("UPPER(QRSLT.TO_USER)").
                append(condition).
                append(" :").
                append(i).
                append(" ");
           hVector.addElement(((String)value).toUpperCase());
           i++;
         }
         // item is Subject
         else if (item.equals("Subject") || item.equals("ASSubject"))
         {
           whereClause.append(joinCondition).
                append("UPPER(QRSLT.SUBJECT)").
                append(condition).
                append(" :").
                append(i).
                append(" ");
           hVector.addElement(((String)value).toUpperCase());
           i++;
         }
         // item is NtfID
         else if (item.equals("NtfID") || item.equals("ASNtfID"))
         {
           whereClause.append(joinCondition).
                append("QRSLT.NOTIFICATION_ID").
                append(condition).
                append(" :").
                append(i).
                append(" ");
           // Bound without uppercasing; the value must be a String or the cast throws
           // ClassCastException.
           hVector.addElement((String)value);
           i++;
         }
         // item is Status
         else if (item.equals("Status") || item.equals("ASStatus"))
         {

           // Known words map to canonical status codes. OPEN with "=" uses the fixed fragment with
           // no bind, so i does not move; each branch tested here reads its message text from the
           // database, so one Status criterion can cause several lookups.
           if ( ((String)value).equalsIgnoreCase("OPEN") ||
               ((String)value).equalsIgnoreCase(OAExceptionUtils.getMessageFromDB(txn,
                  "FND","FND_STATUS_OPEN",null)) )
           {
             if (condition.equals(mEqual))
             {
               whereClause.append(joinCondition).
                    append(mStatusOpen);
             }
             else
             {
               whereClause.append(joinCondition).
                    append("QRSLT.STATUS").
                    append(condition).
                    append(" :").
                    append(i).
                    append(" ");
               hVector.addElement("OPEN");
               i++;
             }
           }
           else if (((String)value).equalsIgnoreCase("CLOSED") ||
               ((String)value).equalsIgnoreCase(OAExceptionUtils.getMessageFromDB(txn,
                  "FND","FND_STATUS_CLOSED",null)) )
           {
             whereClause.append(joinCondition).
                   append("QRSLT.STATUS").
                   append(condition).
                   append(" :").
                   append(i).
                   append(" ");
                hVector.addElement("CLOSED");
                i++;
           }
           else if (((String)value).equalsIgnoreCase("CANCELED") ||
               ((String)value).equalsIgnoreCase(OAExceptionUtils.getMessageFromDB(txn,
                                             "FND","FND_STATUS_CANCELED",null)) )
           {
             whereClause.append(joinCondition).
                  append("QRSLT.STATUS").
                  append(condition).
                  append(" :").
                  append(i).
                  append(" ");
               hVector.addElement("CANCELED");
               i++;
           }
           else
           {
             whereClause.append(joinCondition).
                  append("QRSLT.STATUS").
                  append(condition).
                  append(" :").
                  append(i).
                  append(" ");
               // An unrecognized status is uppercased and compared as-is.
               hVector.addElement(((String)value).toUpperCase());
               i++;
           }

         }
         // item is Priority
         else if (item.equals("Priority") || item.equals("ASPriority"))
         {
          // All three bands compare -npriority with string bounds. HIGH with "=" means below the
          // lower bound and "<>" means its complement; MEDIUM lies between both bounds inclusive;
          // any other value, including text that is not recognized, means above the upper bound.
          if ( ((String)value).equalsIgnoreCase("HIGH") ||
                ((String)value).equalsIgnoreCase(OAExceptionUtils.getMessageFromDB(txn,
                      "FND","WF_PRIORITY_HIGH",null)) )
            {
              if (condition.equals(mEqual))
              {
                whereClause.append(joinCondition).
                   append(mPriority).
                   append("< :").
                   append(i).
                   append(" ");
                }
              else
              {
                whereClause.append(joinCondition).
                   append(mPriority).
                   append(">=").
                   append(" :").
                   append(i).
                   append(" ");
              }
              hVector.addElement("34");
              i++;
            }
           else if ( ((String)value).equalsIgnoreCase("MEDIUM") ||
                ((String)value).equalsIgnoreCase(OAExceptionUtils.getMessageFromDB(txn,
                      "FND","WF_PRIORITY_MEDIUM",null)) )
            {
              if (condition.equals(mEqual))
              {
                // MEDIUM takes two placeholders: starting at i=9 it writes :9 bound to "34" and
                // :10 bound to "67", then leaves i at 11.
                whereClause.append(joinCondition).
                    append("(").
                    append(mPriority).
                    append(">=").
                    append(" :").
                    append(i).
                    append(" AND ").
                    append(mPriority).
                    append("<= :").
                    append(++i).
                    append(") ");
              }
              else
              {
                whereClause.append(joinCondition).
                    append("(").
                    append(mPriority).
                    append("< :").
                    append(i).
                    append(" OR ").
                    append(mPriority).
                    append("> :").
                    append(++i).
                    append(") ");
              }
              hVector.addElement("34");
              hVector.addElement("67");
              i++;
            }
            else
            {
              // Reached by every value that is not HIGH or MEDIUM, so a misspelled priority still
              // filters to this band.
              if (condition.equals(mEqual))
              {
                whereClause.append(joinCondition).
                    append(mPriority).
                    append(">").
                    append(" :").
                    append(i).
                    append(" ");
              }
              else
              {
                 whereClause.append(joinCondition).
                    append(mPriority).
                    append("<=").
                    append(" :").
                    append(i).
                    append(" ");
              }
              hVector.addElement("67");
              i++;
            }

         } // end priority
         // item is Sent
         else if (item.equals("Sent") || item.equals("ASSent"))
         {
            // Equality is a one-day window: BEGIN_DATE >= v AND BEGIN_DATE - 1 < v means v <=
            // BEGIN_DATE < v + 1 day under Oracle date arithmetic. The same value object is bound
            // twice without conversion, and "<>" is the complement.
            if (condition.equals(mEqual))
            {
              whereClause.append(joinCondition).
                      append("(QRSLT.BEGIN_DATE >= :").append(i++).
                      append(" AND QRSLT.BEGIN_DATE - 1 < :").append(i++).append(") ");
                    hVector.addElement(value);
                    hVector.addElement(value);
            }
            else if (condition.equals(mNotEqual))
            {
              whereClause.append(joinCondition).
                      append("(QRSLT.BEGIN_DATE < :").append(i++).
                      append(" OR QRSLT.BEGIN_DATE - 1 >= :").append(i++).append(") ");
                    hVector.addElement(value);
                    hVector.addElement(value);
            }
            else if (condition.equals(mLessThan))
            {
              whereClause.append(joinCondition).
                                 append("QRSLT.BEGIN_DATE < :").append(i++).append(" ");
                hVector.addElement(value);

            }
            else if (condition.equals(mGreaterThan))
            {
              // Greater than means on or after v plus one day, so rows inside the day that starts
              // at v are excluded; conditions such as " like " add nothing for date items.
              whereClause.append(joinCondition).
                                 append("QRSLT.BEGIN_DATE - 1 >= :").append(i++).append(" ");
                hVector.addElement(value);
            }
         }
         // item is Due
         else if (item.equals("Due") || item.equals("ASDue"))
         {
           // Same pattern on DUE_DATE; rows with a null due date match neither "=" nor "<>",
           // because SQL comparisons with null are never true.
           if (condition.equals(mEqual))
            {
              whereClause.append(joinCondition).
                      append("(QRSLT.DUE_DATE >= :").append(i++).
                      append(" AND QRSLT.DUE_DATE - 1 < :").append(i++).append(") ");
                    hVector.addElement(value);
                    hVector.addElement(value);
            }
            else if (condition.equals(mNotEqual))
            {
              whereClause.append(joinCondition).
                      append("(QRSLT.DUE_DATE < :").append(i++).
                      append(" OR QRSLT.DUE_DATE - 1 >= :").append(i++).append(") ");
                    hVector.addElement(value);
                    hVector.addElement(value);
            }
            else if (condition.equals(mLessThan))
            {
              whereClause.append(joinCondition).
                                 append("QRSLT.DUE_DATE < :").append(i++).append(" ");
                hVector.addElement(value);
            }
            else if (condition.equals(mGreaterThan))
            {
              whereClause.append(joinCondition).
                                 append("QRSLT.DUE_DATE - 1 >= :").append(i++).append(" ");
                hVector.addElement(value);
            }
         }
         // item is Closed
         else if (item.equals("Closed") || item.equals("ASClosed"))
         {
            // Same one-day window logic on END_DATE, so a notification that is still open with a
            // null END_DATE matches no Closed condition.
            if (condition.equals(mEqual))
            {
              whereClause.append(joinCondition).
                      append("(QRSLT.END_DATE >= :").append(i++).
                      append(" AND QRSLT.END_DATE - 1 < :").append(i++).append(") ");
                    hVector.addElement(value);
                    hVector.addElement(value);
            }
            else if (condition.equals(mNotEqual))
            {
              whereClause.append(joinCondition).
                      append("(QRSLT.END_DATE < :").append(i++).
                      append(" OR QRSLT.END_DATE - 1 >= :").append(i++).append(") ");
                    hVector.addElement(value);
                    hVector.addElement(value);
            }
            else if (condition.equals(mLessThan))
            {
              whereClause.append(joinCondition).
                                 append("QRSLT.END_DATE < :").append(i++).append(" ");
                hVector.addElement(value);
            }
            else if (condition.equals(mGreaterThan))
            {
              whereClause.append(joinCondition).
                                 append("QRSLT.END_DATE - 1 >= :").append(i++).append(" ");
                hVector.addElement(value);
            }
         }  // end item is Closed
       }// end item is not null
     } // end for loop
    } // end criteria not null

     //put the whereClause, hVector into the Hash table
     if( whereClause != null )
     {
       // whereClause is never null here, so both keys are always set, and the caller reads them by
       // exactly these names.
       h.put("clause",whereClause);
       h.put("param",hVector);
     }

     return h;
  }

}
