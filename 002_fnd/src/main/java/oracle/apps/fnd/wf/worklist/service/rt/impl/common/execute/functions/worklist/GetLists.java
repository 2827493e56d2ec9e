/*
 * Loads worklist list definitions from the WF_WL tables and maps each row to a UserList, which
 * adds filter criteria and a SQL-based flag to the artifact list type. getAvailableLists reads
 * every enabled list. getLists also resolves the session user's originating system and counts that
 * user's notifications for each list, returning only lists that have a count row. Both store their
 * result in the shared _userLists field, which getList and getListbyKey search, loading all
 * available lists first when it is empty. setPreferredLists replaces a user's favorite lists and
 * commits the transaction.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.worklist;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jdbc.OracleCallableStatement;

/**
 * File        : GetLists.java   
 * Description : This class provides methods to perform the following functions:
 *               - get list definition for a given listid or list key
 *               - get list definitions with notification counts for the current user
 *               - get list definitions for all the available lists in the system
 *               - set preferences for a user
 *               
 */
public class GetLists {

    public static final String RCS_ID =
        "$Header: GetLists.java 120.0.12020000.21 2016/07/15 03:40:52 wfdev2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    OAApplicationModule _am = null;
    int _userId = -1;

    /**
     * Holds the lists from whichever loader ran last, either all enabled lists or the
     * count-bearing ones from getLists. The lookups search whatever is stored here.
     */
    private ArrayList<UserList> _userLists = null;
    
    /**
     * Twelve binds, as four groups of user name, originating system and originating system id, one
     * group for each role subquery. The first union branch counts open notifications per
     * configured list key. The second counts distinct notifications by status under
     * OPEN_NOTIFICATIONS_KEY or COMPLETED_NOTIFICATIONS_KEY; other statuses decode to null and
     * join no list. The inner join on list_key drops enabled lists that have no count row. SEQ
     * always evaluates to 100.
     */
    private static String LIST_QUERY_COUNT = "" + 
                    "SELECT lists.LIST_ID LIST_ID, \n" + 
                    "  lists.LIST_NAME LIST_NAME,\n" + 
                    "   lists.STATUS STATUS, \n" + 
                    "  lists.DESCRIPTION DESCRIPTION,\n" + 
                    "   criteria.FILTER_CRITERIA FILTER_CONDITION,\n" + 
                    "   criteria.SQL_BASED SQL_BASED, \n" + 
                    "  lists.ICON_FILE_NAME ICON_FILE_NAME,\n" + 
                    "   lists.ICON_FILE_ID ICON_FILE_ID,\n" + 
                    "   lists.LIST_KEY LIST_KEY,\n" + 
                    "   NVL(NULL,0)+100 SEQ,\n"+
                    "   CountQuery.count \n"+ 
                    " FROM WF_WL_LISTS_VL lists, \n" + 
                    "   WF_WL_LIST_CRITERIA criteria,\n"+ 
                    "   (SELECT COUNT(QRSLT.notification_id) COUNT, \n" + 
                    "     Internal.List_KEY list_key \n" + 
                    "  FROM \n" + 
                    "(     (SELECT notification_id,\n" + 
                    "       message_name, \n" + 
                    "      message_type, \n" + 
                    "      status \n" + 
                    "     FROM wf_notifications \n" + 
                    "    WHERE recipient_role IN \n" + 
                    "      (SELECT WUR.role_name \n" + 
                    "      FROM WF_USER_ROLES WUR \n" + 
                    "      WHERE WUR.user_name         = :1 \n" + 
                    "      AND WUR.user_orig_system    = :2 \n" + 
                    "      AND WUR.user_orig_system_id = :3 \n" + 
                    "      \n" + 
                    ")     AND more_info_role IS NULL \n" + 
                    "    \n" + 
                    ")   UNION \n" + 
                    "    (SELECT notification_id,\n" + 
                    "       message_name, \n" + 
                    "      message_type, \n" + 
                    "      status \n" + 
                    "    FROM wf_notifications \n" + 
                    "    WHERE more_info_role IN \n" + 
                    "      (SELECT WUR.role_name \n" + 
                    "      FROM WF_USER_ROLES WUR \n" + 
                    "      WHERE WUR.user_name         = :4 \n" + 
                    "      AND WUR.user_orig_system    = :5 \n" + 
                    "      AND WUR.user_orig_system_id = :6 \n" + 
                    "      )\n" + 
                    "     )) QRSLT,\n" + 
                    "     (SELECT DISTINCT item_type,\n" + 
                    "       message_name, \n" + 
                    "      wna.notification_id,\n" + 
                    "       wl.list_key \n" + 
                    "    FROM wf_wl_config_types wt,\n" + 
                    "       wf_wl_lists wl, \n" + 
                    "      wf_notification_attributes wna \n" + 
                    "     WHERE wt.list_key        = wl.list_key \n" + 
                    "     AND ((wl.Approvals_type IS NULL) \n" + 
                    "    OR (wl.Approvals_type   IS NOT NULL \n" +
                    "     AND wl.approvals_type    =wna.text_value \n" + 
                    "    AND wna.name             ='#APPROVALS_GROUP'))\n" + 
                    "     )INTERNAL \n" + 
                    "  WHERE QRSLT.MESSAGE_TYPE  IN Internal.ITEM_TYPE \n" + 
                    "  AND QRSLT.MESSAGE_NAME    IN Internal.Message_name \n" + 
                    "   AND QRSLT.notification_id IN Internal.Notification_id \n" + 
                    "  AND QRSLT.status           ='OPEN' \n" + 
                    "  GROUP BY Internal.LIST_KEY \n" + 
                    "  UNION \n" + 
                    "  SELECT COUNT(DISTINCT QRSLT.notification_id), \n" + 
                    "     DECODE(status,'OPEN', 'OPEN_NOTIFICATIONS_KEY', 'CLOSED','COMPLETED_NOTIFICATIONS_KEY')LIST_key \n" + 
                    "  FROM (     (SELECT notification_id, \n" + 
                    "      message_name, \n" + 
                    "      message_type, \n" + 
                    "      status \n" + 
                    "    FROM wf_notifications \n" + 
                    "     WHERE recipient_role IN \n" + 
                    "      (SELECT WUR.role_name \n" + 
                    "      FROM WF_USER_ROLES WUR \n" + 
                    "      WHERE WUR.user_name         = :7 \n" + 
                    "      AND WUR.user_orig_system    = :8 \n" + 
                    "      AND WUR.user_orig_system_id = :9 \n" + 
                    "      ) \n" + 
                    "    AND more_info_role IS NULL \n" + 
                    "    )   UNION \n" + 
                    "    (SELECT notification_id, \n" + 
                    "      message_name, \n" + 
                    "      message_type, \n" + 
                    "      status \n" + 
                    "    FROM wf_notifications \n" + 
                    "    WHERE more_info_role IN \n" + 
                    "      (SELECT WUR.role_name \n" + 
                    "      FROM WF_USER_ROLES WUR \n" + 
                    "      WHERE WUR.user_name         = :10 \n" + 
                    "      AND WUR.user_orig_system    = :11 \n" + 
                    "      AND WUR.user_orig_system_id = :12 \n" + 
                    "      ) \n" + 
                    "    )) QRSLT, \n" + 
                    "    (SELECT DISTINCT item_type, \n" + 
                    "      message_name, \n" + 
                    "      wna.notification_id, \n" + 
                    "      wl.list_key \n" + 
                    "    FROM wf_wl_config_types wt, \n" + 
                    "      wf_wl_lists wl, \n" + 
                    "      wf_notification_attributes wna \n" + 
                    "    WHERE wt.list_key        = wl.list_key \n" + 
                    "    AND  wl.STATUS = 'ENABLED' \n" +
                    "    AND ((wl.Approvals_type IS NULL) \n" +
                    "    OR (wl.Approvals_type   IS NOT NULL " +
                    "    AND wl.approvals_type    =wna.text_value " +
                    "    AND wna.name             ='#APPROVALS_GROUP'))" +
                    "     )INTERNAL \n" + 
                    "  WHERE QRSLT.MESSAGE_TYPE  IN Internal.ITEM_TYPE \n" + 
                    "  AND QRSLT.MESSAGE_NAME    IN Internal.Message_name \n" + 
                    "  AND QRSLT.notification_id IN internal.notification_id \n" + 
                    "  GROUP BY QRSLT.status \n" +
                    "  ) CountQuery \n" +
                    "WHERE lists.STATUS         = 'ENABLED' \n" + 
                    "AND criteria.CRITERIA_ID = lists.CRITERIA_ID \n" + 
                    "AND CountQuery.List_Key  =lists.list_key \n" + 
                    "ORDER BY LIST_NAME";
        /**
         * No binds. Returns every enabled list with its criteria, in the same column order as the
         * count query for columns 1 to 10 but without a count column; SEQ is always 100.
         */
        private static String AVAIL_LIST_QUERY = 
        "SELECT lists.LIST_ID LIST_ID, lists.LIST_NAME LIST_NAME, lists.STATUS STATUS, \n" + 
        "       lists.DESCRIPTION DESCRIPTION, criteria.FILTER_CRITERIA FILTER_CONDITION, \n" + 
        "       criteria.SQL_BASED SQL_BASED, lists.ICON_FILE_NAME ICON_FILE_NAME, \n" + 
        "       lists.ICON_FILE_ID ICON_FILE_ID, lists.LIST_KEY LIST_KEY, \n" + 
        "       NVL(NULL,0)+100 SEQ  \n" + 
        "       FROM WF_WL_LISTS_VL lists, \n" + 
        "       WF_WL_LIST_CRITERIA criteria \n" + 
        "       WHERE  lists.STATUS = 'ENABLED' AND criteria.CRITERIA_ID = lists.CRITERIA_ID  \n" + 
        "       ORDER BY LIST_NAME";
    
    
    /**
     * Inner (non-static) class, so instances can only be created through a GetLists instance, as
     * the loaders here do. The flag is true when the criteria row is SQL-based.
     */
    public class UserList extends oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects.List {

        boolean _isSQLWhereClause = false;
        String _filterCriteria = null;
    
        public String getFilterCriteria() {
            return _filterCriteria;
        }
    
        public void setFilterCriteria(String string) {
            _filterCriteria = string;
        }
    
        public void setQueryType(boolean sqlWhereClause) {
             _isSQLWhereClause = sqlWhereClause;
        }
        
        public boolean getQueryType() {
            return _isSQLWhereClause;
        }
    }

    public GetLists(OAApplicationModule am, int userId) {
        _am = am;
        _userId = userId;
        
    }

    /**
     * Runs the unbound query, builds one UserList per row, and stores the result as the cached
     * lists. The log line reports the driver's fetch size, not the number of rows.
     */
    public List getAvailableLists() {
        // Go through all the lists
        List listCollArr = new ArrayList();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        stmt = _am.getOADBTransaction().createPreparedStatement(AVAIL_LIST_QUERY,
                                                         1);
        
        
        OADBTransactionImpl oAdbti = 
            (OADBTransactionImpl)_am.getOADBTransaction();
        if (oAdbti.isLoggingEnabled(OAFwkConstants.STATEMENT))
            oAdbti.writeDiagnostics(this, "userID: " + _userId, 
                                    OAFwkConstants.STATEMENT);
        try {

            rs = stmt.executeQuery();

            if (oAdbti.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                oAdbti.writeDiagnostics(this, 
                                        "in method getAvailableLists()", 
                                        OAFwkConstants.STATEMENT);
                oAdbti.writeDiagnostics(this, 
                                        "Length of Result Set: " + rs.getFetchSize(), 
                                        OAFwkConstants.STATEMENT);
            }
            while (rs.next()) {

                UserList listElem = new UserList();
                listElem.setId(rs.getString(1));
                listElem.setValue(rs.getString(2));
                listElem.setIconname(rs.getString(7));                
                String queryType = rs.getString(6);
                // A null or "N" (in any case) SQL_BASED value gives false; any other value, such
                // as "Y", gives true.
                listElem.setQueryType(queryType == null || "N".equalsIgnoreCase(queryType) ? false : true);
                listElem.setFilterCriteria(rs.getString(5)); 
                listElem.setListKey(rs.getString(9));
                // Every row gets sequence 100 because the query computes SEQ as NVL(NULL,0)+100.
                listElem.setSequence(rs.getInt(10));
                listCollArr.add(listElem);
            }
        } catch (Exception e) {
            // Any failure, including a SQLException, is rethrown wrapped in an OAException after
            // the finally block closes the statement.
            throw OAException.wrapperException(e);
        } finally {
            // close the statement
            try {
               stmt.close();
            } catch (Exception e) {
                throw OAException.wrapperException(e);       
            }
        }
        // The cache is replaced only after the loop ends without error; when the query fails, the
        // earlier cached lists stay in place.
        _userLists = (ArrayList)listCollArr;
        return listCollArr;
    }



    /**
     * The user's originating system and id are resolved first, either parsed from the session user
     * name or looked up through getOrigSysInfo. The result is then bound four times into the count
     * query, and the rows, with column 11 as the count, are stored as the cached lists.
     */
    public List getLists() {
        // Go through all the lists
        List listCollArr = new ArrayList();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String orig_user_name = _am.getOADBTransaction().getUserName();
               
        // user names of the form "<orig system>:<orig system id>"
        int index = orig_user_name.indexOf(':');
        String origSystem="";
        String origSystemIdStr = "";
        // A name like "SYS:42" splits at its first colon into system "SYS" and id string "42"; a
        // name with no colon is resolved through the directory package.
        if (index != -1)
        {
          origSystem = orig_user_name.substring(0,index);
          origSystemIdStr = orig_user_name.substring(index+1);
        }
        else
        {
          // Get the origSystem info
          String[] resultFromCall =  getOrigSysInfo(orig_user_name);
          origSystem = resultFromCall[0];
          origSystemIdStr = resultFromCall[1];
        }
        
        // This runs outside the try block, so a non-numeric id part, such as "SYS:abc", throws
        // NumberFormatException unwrapped, and no statement has been created yet.
        int origSystemID = Integer.parseInt(origSystemIdStr);
        // List is being built for current user
        OADBTransactionImpl oAdbti = 
            (OADBTransactionImpl)_am.getOADBTransaction();

        stmt = _am.getOADBTransaction().createPreparedStatement(LIST_QUERY_COUNT,
                                                         1);
        
        if (oAdbti.isLoggingEnabled(OAFwkConstants.STATEMENT))
            oAdbti.writeDiagnostics(this, "userID: " + _userId, 
                                    OAFwkConstants.STATEMENT);
        try {
            // Each of the four role subqueries needs its own name, system and id binds, so the
            // same three values are set at positions 1-3, 4-6, 7-9 and 10-12.
            stmt.setString(1, orig_user_name);
            stmt.setString(2, origSystem);
            stmt.setInt(3,origSystemID);
            stmt.setString(4, orig_user_name);
            stmt.setString(5, origSystem);
            stmt.setInt(6,origSystemID);
               
            stmt.setString(7, orig_user_name);
            stmt.setString(8, origSystem);
            stmt.setInt(9,origSystemID);
            stmt.setString(10, orig_user_name);
            stmt.setString(11, origSystem);
            stmt.setInt(12,origSystemID);
            rs = stmt.executeQuery();

            if (oAdbti.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                oAdbti.writeDiagnostics(this, 
                                        "in method getAvailableLists()", 
                                        OAFwkConstants.STATEMENT);
                oAdbti.writeDiagnostics(this, 
                                        "Length of Result Set: " + rs.getFetchSize(), 
                                        OAFwkConstants.STATEMENT);
            }
            while (rs.next()) {
                UserList listElem = new UserList();
                listElem.setId(rs.getString(1));
                listElem.setValue(rs.getString(2));
                listElem.setIconname(rs.getString(7));                
                String queryType = rs.getString(6);
                listElem.setQueryType(queryType == null || "N".equalsIgnoreCase(queryType) ? false : true);
                listElem.setFilterCriteria(rs.getString(5)); 
                listElem.setListKey(rs.getString(9));
                listElem.setSequence(rs.getInt(10));
                // Column 11 is the joined count: open notifications for a configured list key, or
                // the per-status total for the open and completed keys.
                listElem.setCount(rs.getInt(11));
                listCollArr.add(listElem);
            }
        } catch (Exception e) {
            throw OAException.wrapperException(e);
        } finally {
            // close the statement
            try {
               stmt.close();
            } catch (Exception e) {
                throw OAException.wrapperException(e);       
            }
        }
        _userLists = (ArrayList)listCollArr;
        return listCollArr;
    }

    /**
     * Calls wf_directory.GetRoleOrigSysInfo with the name as input, reads the originating system
     * and id from the out parameters 2 and 3, and returns them as a two-element string array. When
     * the id comes back as SQL NULL, getInt yields 0, so the array holds "0".
     */
    public String[] getOrigSysInfo(String orig_user_name) {
      OADBTransactionImpl oAdbti =(OADBTransactionImpl)_am.getOADBTransaction();
      
      OracleCallableStatement stmt =(OracleCallableStatement)oAdbti.createCallableStatement("{ call wf_directory.GetRoleOrigSysInfo(:1,:2,:3) }",
           OADBTransaction.DEFAULT);
      String name = orig_user_name;
      String origSystem = "";
      int origSystemId = 0;
      try{
        // The out parameters are registered before the inputs are set and the call is run, so both
        // values can be read after execute.
        stmt.registerOutParameter(2, Types.VARCHAR);
        stmt.registerOutParameter(3, Types.INTEGER);
        stmt.setString(1, name);
        stmt.setString(2, "");
        stmt.setInt(3, 0);
        stmt.execute();
        origSystem= stmt.getString(2);
        // Converting the int to text and back gives the same value as getInt alone.
        origSystemId = Integer.parseInt(Integer.toString(stmt.getInt(3)));
      
      } catch (SQLException e) {
          throw OAException.wrapperException(e);
      } finally {
          // close the statement
          try {
            stmt.close();
          } catch (Exception e) {
              throw OAException.wrapperException(e);       
          }
      } 
      return new String[] {origSystem, Integer.toString(origSystemId)};                                   
    }
  
    

    /**
     * Gives the same result as getLists, including its count column and its cache update.
     */
    public List getPreferredList() {
        List listCollArr = new ArrayList();
        listCollArr = getLists();
        _userLists = (ArrayList)listCollArr;
        return listCollArr;
    }



    /**
     * Matches the id against the cached lists without regard to case and returns the first match.
     * It returns null when listId is null or when nothing matches.
     */
    public UserList getList(String listId) {
        // Go thru all preferred listids and return the list object
        OADBTransactionImpl oAdbti = 
            (OADBTransactionImpl)_am.getOADBTransaction();
        if (oAdbti.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            oAdbti.writeDiagnostics(this, "in method getList()", 
                                    OAFwkConstants.STATEMENT);
            oAdbti.writeDiagnostics(this, "listId: " + listId, 
                                    OAFwkConstants.STATEMENT);
        }
        // An empty cache is filled with all enabled lists. A cache filled by getLists is searched
        // as it is, so enabled lists without notification counts cannot be found then.
        if (_userLists == null || _userLists.size() == 0) {
            getAvailableLists();
        }
        if (_userLists == null || listId == null) {
            return null;
        }
        for (Iterator iter = _userLists.iterator(); iter.hasNext(); ) {
            UserList list = (UserList)iter.next();
            if (listId.equalsIgnoreCase(list.getId())) {
                return list;
            }
        }
        
        return null;
    }

    /**
     * Matches the list key without regard to case against the cached lists, loading all enabled
     * lists first when the cache is empty. A null key returns null.
     */
    public UserList getListbyKey(String listKey) {
        // Go thru all preferred lists and return the list object
        OADBTransactionImpl oAdbti = 
        (OADBTransactionImpl)_am.getOADBTransaction();
        boolean logEvent =oAdbti.isLoggingEnabled(OAFwkConstants.STATEMENT);
        if (logEvent) {
        oAdbti.writeDiagnostics(this, "in method getListbyKey()", 
                                OAFwkConstants.STATEMENT);
        oAdbti.writeDiagnostics(this, "listKey: " + listKey, 
                                OAFwkConstants.STATEMENT);
        }
        if (_userLists == null || _userLists.size() == 0) {
        getAvailableLists();
        }

        if (listKey == null) {
        return null;
        }
        // The size is read only after the load above, so the cache is filled by then unless the
        // load threw.
        if (logEvent) {
            oAdbti.writeDiagnostics(this, 
                                    "number of Available Lists: " + _userLists.size(), 
                                    OAFwkConstants.STATEMENT);            
        }
        for (Iterator iter = _userLists.iterator(); iter.hasNext(); ) {
            UserList list = (UserList)iter.next();
            if (listKey.equalsIgnoreCase(list.getListKey())) {
                return list;
            }
        }
        
        // Unmatched all-notifications key yields a list without filter criteria
        if ("ALL_NOTIFICATIONS_KEY".equalsIgnoreCase(listKey)) {
            // An unmatched ALL_NOTIFICATIONS_KEY, in any case, returns a new list with id "-1" and
            // no filter criteria; its name, key and count stay unset.
            UserList list = new UserList();
            list.setId("-1");
            list.setFilterCriteria(null);
            return list;
        }
        return null;
        }

    /**
     * Deletes all favorite rows for the given user, inserts one row for each list id in array
     * order, and then commits. The userId argument is used, not the id given to the constructor.
     * The method returns true whenever no exception is thrown.
     */
    public boolean setPreferredLists(int userId, String[] listIds) {
        OADBTransaction trans = _am.getOADBTransaction();
        OracleCallableStatement stmt = null;
        OADBTransactionImpl oAdbti = 
            (OADBTransactionImpl)_am.getOADBTransaction();
        try {
            stmt = 
(OracleCallableStatement)trans.createCallableStatement("DELETE FROM WF_WL_FAVORITE_LISTS WHERE USER_ID = :1 ", 
                                                                   OADBTransaction.DEFAULT);
            // The delete runs before any id is checked, so an empty array, or one whose first
            // entry is blank, clears the user's favorites without adding any.
            stmt.setInt(1, userId);
            stmt.executeUpdate();
            stmt.close();
            if (oAdbti.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                oAdbti.writeDiagnostics(this, "userId passed: " + 
                                        userId, 
                                        OAFwkConstants.STATEMENT);
                oAdbti.writeDiagnostics(this, 
                                        "Number of ListIds passed: " + 
                                        listIds.length, 
                                        OAFwkConstants.STATEMENT);
                oAdbti.writeDiagnostics(this, 
                                        "Deleting the older Preferences", 
                                        OAFwkConstants.STATEMENT);
            }

            // Only the first entry is tested for blankness; later entries go straight to
            // Integer.parseInt, which throws NumberFormatException for non-numeric text. That
            // exception is not caught here, so the commit is skipped.
            if (listIds != null && listIds.length > 0 && 
                !"".equalsIgnoreCase(listIds[0].trim())) {

                stmt = 
(OracleCallableStatement)trans.createCallableStatement("INSERT INTO WF_WL_FAVORITE_LISTS (LIST_ID,USER_ID,SEQUENCE,CREATION_DATE,CREATED_BY,LAST_UPDATE_DATE,LAST_UPDATED_BY,LAST_UPDATE_LOGIN,SECURITY_GROUP_ID)\n" + 
                                                                       "values (:1,:2,:3,sysdate,0,sysdate,0,0,0)", 
                                                                       OADBTransaction.DEFAULT);
                for (int i = 0; i < listIds.length; i++) {
                    stmt.setInt(1, Integer.parseInt(listIds[i]));
                    stmt.setInt(2, userId);
                    // Sequence follows array position from 1, so ids {"5","9"} insert (5, seq 1)
                    // and (9, seq 2).
                    stmt.setInt(3, i + 1);
                    stmt.executeUpdate();
                }
                if (oAdbti.isLoggingEnabled(OAFwkConstants.STATEMENT))
                    oAdbti.writeDiagnostics(this, 
                                            "Inserting the Preferred ListIds", 
                                            OAFwkConstants.STATEMENT);
            }

        } catch (SQLException e) {
            // Only the message of the SQLException is kept in the new OAException, so its cause
            // and SQL state are lost.
            throw new OAException(e.getMessage());
        } finally {
              try {
                  // Closes whichever statement was assigned last, either the insert or the already
                  // closed delete.
                  stmt.close();
              } catch (Exception e) {
                throw OAException.wrapperException(e);
              }
        }

        // Reached only when the delete and all inserts succeed; it commits the application
        // module's transaction, so the delete and inserts become permanent together.
        trans.commit();
        return true;
    }


}
