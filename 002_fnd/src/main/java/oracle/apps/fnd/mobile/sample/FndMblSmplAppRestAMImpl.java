/*
 * Serves paged workflow lookups over the session's database transaction: open notifications for
 * the signed-in user, the workflow item types and workflow items that user owns, and the activity
 * history of one workflow item. Each public query method builds its SQL once, runs a count query
 * over it and then a row query with the same filter binds, and stores the count and the mapped
 * rows in a result object. Notifications, item types and items are paged with Oracle ROWNUM: an
 * inner select numbers rows up to start plus page size, and an outer select keeps numbers above
 * start. The user name always comes from the transaction, and fetchRows and rowsPerPage arrive as
 * numeric strings parsed with Integer.parseInt.
 */
package oracle.apps.fnd.mobile.sample;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;

/**
 * Application module for managing data
 */
public class FndMblSmplAppRestAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID =
        "$Header: FndMblSmplAppRestAMImpl.java 120.0.12020000.10 2015/12/03 20:50:30 devuser noship $";

    public static void main(String[] args) {
        // Hands the package name and the local configuration name to the inherited launchTester;
        // none of the query methods depend on it.
        launchTester("oracle.apps.fnd.mobile",
                     "FndMblJavaRestAMLocal" /* contains configuration name information*/);
    }


    /**
     * Builds a count and one page of open notifications for the session user, from two unioned
     * sources: notifications addressed to the user's roles and notifications waiting on the user
     * for more information. Both queries share bind layout :1 and :2 for the user name, plus :3
     * and :4 when searching. Query failures are printed and swallowed, so the returned result may
     * lack the count, the rows or both.
     */
    public NotificationResultsVO notifications(String userRole,
                                               String searchItem,
                                               String fetchRows,
                                               String rowsPerPage) {
                                 
        OADBTransaction txn = getOADBTransaction();
        String userName = txn.getUserName();
        NotificationResultsVO result = new NotificationResultsVO();
        // The opening "select * from ( " is only closed by the trailing ")" inside the filter, so
        // the two buffers must always be appended as a pair, and only when a search term is
        // present.
        StringBuffer sbSr =
            new StringBuffer("select * from ( ");
            StringBuffer sbSrFilter =
                new StringBuffer("where (upper(FROM_USER) like :3) or (upper(SUBJECT) like :4))");    

        String search;
        // The literal text "null" means no search. Otherwise the term is trimmed, upper-cased and
        // wrapped as a LIKE pattern, e.g. " smith " becomes "%SMITH%", matched against
        // upper(FROM_USER) and upper(SUBJECT).
        if("null".equals(searchItem)) {
            
            search = "";
        }else {
            searchItem = searchItem.trim().toUpperCase();
            search = "%" + searchItem + "%";
        }
        try {
            try {

                // The same column list is used on both sides of the UNION ALL, so both branches
                // line up column for column.
                StringBuffer select = new StringBuffer();
                select.append("select WN.NOTIFICATION_ID,WN.FROM_USER, ");
                // When a more-info role is set, the subject is prefixed with the
                // FND_MORE_INFO_REQUESTED message text.
                select.append("DECODE(WN.MORE_INFO_ROLE, NULL, WN.SUBJECT, FND_MESSAGE.GET_STRING('FND','FND_MORE_INFO_REQUESTED')||' '||WN.SUBJECT) AS SUBJECT, ");
                select.append("nvl(WN.SENT_DATE, WN.BEGIN_DATE) BEGIN_DATE,");

                        // IS_FYI is 'Y' when the notification's message defines no attribute of
                        // subtype RESPOND, and 'N' when at least one exists.
                        select.append("        (select decode(count(*),0,'Y','N')");
                        select.append("  from wf_notification_attributes NA,");
                        select.append("  wf_message_attributes MA");
                        select.append("  where NA.notification_id = WN.notification_id");
                        select.append("  and MA.message_name = WN.message_name");
                        select.append("  and MA.message_type = WN.message_type");
                        select.append("  and MA.name = NA.name");
                        select.append("  and MA.subtype = 'RESPOND')  as IS_FYI,"); 
                // IS_MOREINFO is 'Y' only when MORE_INFO_ROLE equals the upper-cased session user
                // name; a NULL role or any other role gives 'N'.
                select.append(" decode(WN.MORE_INFO_ROLE, NULL,'N',decode(WN.MORE_INFO_ROLE,'" +
                    userName.toUpperCase() + "','Y','N')) as IS_MOREINFO");

                // First source: open notifications sent to any role the user holds (bind :1) that
                // have no pending more-info request. Status and item type are joined to their
                // translated rows in the session language.
                StringBuffer from1 = new StringBuffer();
                from1.append(" from WF_NOTIFICATIONS WN, WF_ITEM_TYPES_TL WIT, WF_LOOKUPS_TL WL");
                from1.append(" where WN.STATUS = 'OPEN'");
                from1.append(" and WN.message_type = WIT.name");
                from1.append(" and WIT.language = userenv('LANG')");
                from1.append(" and WL.lookup_type = 'WF_NOTIFICATION_STATUS'");
                from1.append(" and WN.status = WL.lookup_code");
                from1.append(" and WL.language = userenv('LANG')");
                from1.append(" and WN.recipient_role in  ");
                from1.append(" (select  WUR.role_name");
                from1.append("  from WF_USER_ROLES WUR");
                from1.append("  where WUR.user_name = :1");
                from1.append(" )");
                from1.append(" and more_info_role is null");


                // Second source: open notifications whose more-info request is addressed to one of
                // the user's roles (bind :2). The first source requires more_info_role to be null,
                // so no notification can come from both branches of the union.
                StringBuffer from2 = new StringBuffer();
                from2.append(" from WF_NOTIFICATIONS WN, WF_ITEM_TYPES_TL WIT, WF_LOOKUPS_TL WL");
                from2.append(" where WN.STATUS = 'OPEN'");
                from2.append(" and WN.message_type = WIT.name");
                from2.append(" and WIT.language = userenv('LANG')");
                from2.append(" and WL.lookup_type = 'WF_NOTIFICATION_STATUS'");
                from2.append(" and WN.status = WL.lookup_code");
                from2.append(" and WL.language = userenv('LANG')");
                from2.append(" and WN.more_info_role in (select WUR.role_name");
                from2.append("    from WF_USER_ROLES WUR");
                from2.append("    where WUR.user_name = :2)");


                // The count query reuses both sources and, when searching, the same wrapper and
                // filter, so its total matches the rows the page query can reach.
                StringBuffer sbCount = new StringBuffer();
                if(!"".equals(search))
                    sbCount.append(sbSr);
                sbCount.append("select count(*) as count from (");
                sbCount.append("select *  " + from1.toString());
                sbCount.append(" union all");
                sbCount.append(" select *  " + from2.toString());
                sbCount.append(")");
                if(!"".equals(search))
                    sbCount.append(sbSrFilter);
                System.out.println(sbCount);
                String count = "0";
                PreparedStatement stmt = null;
                ResultSet rs = null;
                try {
                    stmt =
                            txn.createPreparedStatement(sbCount.toString(), 1);
                    // The user name is upper-cased for both role lookups and bound to the same :1
                    // and :2 used in the page query below.
                    stmt.setString(1, userName.toUpperCase());
                    stmt.setString(2, userName.toUpperCase());

                    // Placeholders :3 and :4 only exist in the SQL when a search term is present,
                    // so they are bound only in that case.
                    if(!"".equals(search)) {
                        stmt.setString(3, search);
                        stmt.setString(4, search);
                    }


                    rs = stmt.executeQuery();
                    // The count query yields one row; the loop simply keeps its value.
                    while (rs.next()) {
                        count = rs.getString("count");

                    }
                    // The count is stored only after the query succeeds; on failure the error is
                    // printed and the result keeps no count.
                    result.setCount(count);
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // Close failures are swallowed so they cannot replace the outcome of the
                    // query.
                    try {
                        if (rs != null)
                            rs.close();
                        stmt.close();
                    }
                    catch (Exception ex) {
                    }
                }
                System.out.println("count:: " + count);
                // A non-numeric fetchRows or rowsPerPage throws here and lands in the outer catch,
                // so the result is returned with at most the count set.
                int startRow = Integer.parseInt(fetchRows);
                int rowCount = Integer.parseInt(rowsPerPage);

                // Paging example: fetchRows "10" and rowsPerPage "5" give "ROWNUM <= 15" on the
                // inner select and "id > 10" on the outer one, keeping rows numbered 11 to 15.
                StringBuffer query = new StringBuffer();
                query.append("SELECT * FROM");
                query.append("(SELECT ROWNUM id,a.* FROM(");
                if(!"".equals(search))
                    query.append(sbSr);
                query.append(select.toString());
                query.append(from1.toString());
                query.append(" union all ");
                query.append(select.toString());
                query.append(from2.toString());
                // With a search, the search wrapper opened before the select list is closed here
                // and then filtered, before the alias a is applied. Without one, the union is
                // aliased directly.
                if(!"".equals(search)) 
                   {
                    query.append(") ");
                    query.append(sbSrFilter);
                    query.append(" a WHERE ROWNUM <= " + (startRow + rowCount));
                    query.append(" order by BEGIN_DATE desc");
                    query.append(")WHERE id >" + startRow);
                }
                else 
                {  
                    query.append(") a WHERE ROWNUM <= " + (startRow + rowCount));
                    query.append(" order by BEGIN_DATE desc");
                    query.append(")WHERE id >" + startRow);
                }
                System.out.println(query.toString());
                stmt = null;
                rs = null;
                try {
                    // The page size is passed as the row prefetch count for this statement.
                    stmt =
                            txn.createPreparedStatement(query.toString(), rowCount);
                    stmt.setString(1, userName.toUpperCase());
                    stmt.setString(2, userName.toUpperCase());
                    if(!"".equals(search)){
                        stmt.setString(3, search);
                        stmt.setString(4, search);
                        }
                    rs = stmt.executeQuery();
                    List<NotificationResultsVORow> rowList =
                        new ArrayList<NotificationResultsVORow>();
                    // Each row becomes one notification item. BEGIN_DATE is the sent date, falling
                    // back to the begin date when no sent date exists.
                    while (rs.next()) {

                        NotificationResultsVORow rowItem = null;
                        rowItem =
                                new NotificationResultsVORow(rs.getString("NOTIFICATION_ID"),
                                                                 rs.getString("FROM_USER"),
                                                                 rs.getString("SUBJECT"),
                                                                 rs.getDate("BEGIN_DATE"),
                                                                 rs.getString("IS_FYI"),
                                                                 rs.getString("IS_MOREINFO"));


                        rowList.add(rowItem);

                    }

                    System.out.println(rowList.toString());
                    // The row list is stored only when the whole result set was read without
                    // error.
                    result.setNotification(rowList);

                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    try {
                        stmt.close();
                        rs.close();
                    }
                    catch (Exception ex) {
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        } finally {
        }
        // Always returns a result object, even when both queries failed.
        return result;
    }


    /**
     * Returns a page of workflow item types that have at least one item owned by the session user,
     * with a count of all such types. The search text is matched as a substring of the type's
     * display name, internal name or description. Returns null when the page query fails.
     */
    public WFTypeResultsVO wfTypes(String searchItem,String fetchRows,String rowsPerPage) {
       
        OADBTransaction txn = getOADBTransaction();
        String userName = txn.getUserName();
      

        // The row window is (start, end], e.g. fetchRows "20" and rowsPerPage "10" give start 20
        // and end 30, so rows 21 to 30 are returned.
        int start = Integer.parseInt(fetchRows);
        int end = start+Integer.parseInt(rowsPerPage);
        String search;
        // The text "null" means no search; the empty term later becomes the pattern "%%", which
        // LIKE matches against any non-null value.
        if ("null".equals(searchItem)) {
            search = "";
        } else {
            search = searchItem.toUpperCase();
        }
        WFTypeResultsVO VO = null;
        // This shared FROM/WHERE/GROUP BY fragment yields one row per item type with an item owned
        // by :4. The user name is bound as returned by the transaction, not upper-cased as in
        // notifications.
        String WFQry =
            "FROM WF_ITEM_TYPES_VL it, WF_ITEMS wi WHERE " 
            + "(upper(it.DISPLAY_NAME) like :1  or upper(it.NAME) like :2  or upper(it.DESCRIPTION) like :3) " +
            "AND wi.item_type = it.NAME  AND wi.owner_role = :4" +
            " GROUP BY it.DISPLAY_NAME, it.NAME, it.DESCRIPTION";
      
        // Because the fragment is grouped, count(count(*)) counts the groups, which is the number
        // of distinct item types, not the number of items.
        String countQry = "select count(count(*)) count " + WFQry;
        // The page query adds :5 for the upper ROWNUM bound and :6 for the lower id bound, and
        // sorts by type name descending.
        String qry =
            "select * from ( select ROWNUM id,a.* " + " from (  " + "select it.NAME, it.DISPLAY_NAME, it.DESCRIPTION "+ WFQry;
        qry += " ORDER BY it.NAME DESC) a where ROWNUM <= ";
        qry += ":5 ) where id > :6";
        
        String count = "0";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        System.out.println("count Qry ==>" + countQry);
        try {
            stmt = txn.createPreparedStatement(countQry, 1);
            // A char plus a String concatenates to a String, so "invoice" becomes "%INVOICE%" once
            // upper-cased above.
            stmt.setString(1, '%' + search + '%');
            stmt.setString(2, '%' + search + '%');
            stmt.setString(3, '%' + search + '%');
            stmt.setString(4, userName);
            rs = stmt.executeQuery();
            while (rs.next()) {
                count = rs.getString("count");

            }
        } catch (Exception e) {
            // Errors are printed with their full stack through message(e). The count stays "0" and
            // execution continues to the page query.
            System.out.println("==>error1" + message(e));
        } finally {
            try {
                if (rs != null)
                    rs.close();
                stmt.close();
            } catch (Exception ex) {
            }
        }
		
        System.out.println("count==>" + count);
        System.out.println("qry==>" + qry); 
        stmt = null;
        rs = null;
        try {
            // Prefetch is set to the page size; :1 to :4 repeat the count query's values.
            stmt =
                    txn.createPreparedStatement(qry, Integer.parseInt(rowsPerPage));
            stmt.setString(1, '%' + search + '%');
            stmt.setString(2, '%' + search + '%');
            stmt.setString(3, '%' + search + '%');
            stmt.setString(4, userName);
            stmt.setInt(5, end);
            stmt.setInt(6, start);
            rs = stmt.executeQuery();
            List<WFTypeResultsVORow> resultlist =
                new ArrayList<WFTypeResultsVORow>();
            while (rs.next()) {
                WFTypeResultsVORow WFTpe = null;
                WFTpe =
                        new WFTypeResultsVORow(rs.getInt("ID"),rs.getString("NAME"),
                                               rs.getString("DISPLAY_NAME"),
                                               rs.getString("DESCRIPTION"));
                resultlist.add(WFTpe);
            }
            // The result object is created only after every row is read, so a failure anywhere in
            // the page query leaves VO null.
            VO = new WFTypeResultsVO();
            VO.setCount(count);
            VO.setWftype(resultlist);
        } catch (Exception e) {
            System.out.println("==>error2" + message(e));
            e.printStackTrace();
        } finally {
            try {
                stmt.close();
                rs.close();
            } catch (Exception ex) {
            }
        }
        return VO;
    }


    /**
     * Counts and pages workflow items owned by the session user, optionally narrowed by item type,
     * item key, user key and status. Unlike the other lookups, a failure of the count query is
     * rethrown to the caller.
     */
    public SMResultsVO wfItems(String wfName, String iKey, String iUsrKey,
                               String selStatus,String fetchRows,String rowsPerPage) throws Exception {
        SMResultsVO result = new SMResultsVO();
        
        OADBTransaction txn = getOADBTransaction();
        String userName = txn.getUserName();
        
        try {
            
        
            StringBuffer from = new StringBuffer();
            // values for the optional filter binds, numbered from :2 onwards
            List<String> filterValues = new ArrayList<String>();

            from.append(" FROM WF_ITEMS WorkflowItemEO, ");
            from.append("      WF_ITEM_TYPES_VL WorkflowItemTypeEO,");
            from.append(" \t  WF_ACTIVITIES_VL ActivityEO");
            from.append(" WHERE WorkflowItemEO.ITEM_TYPE = WorkflowItemTypeEO.NAME");
            from.append("     AND  ActivityEO.ITEM_TYPE = WorkflowItemEO.ITEM_TYPE");
            from.append("     AND  ActivityEO.NAME = WorkflowItemEO.ROOT_ACTIVITY");
            from.append("     AND  ActivityEO.VERSION = WorkflowItemEO.ROOT_ACTIVITY_VERSION");
            from.append("     AND WorkflowItemEO.owner_role = :1");

            // checkForNull returns "%%" exactly when the argument is null, empty or "null" in any
            // case. The filter itself is an exact match on the upper-cased raw value, not a LIKE
            // pattern.
            if (!"%%".equals(checkForNull(wfName))) {
                // Bind numbers follow the filters actually added; e.g. with only wfName and
                // iUsrKey given, the type uses :2 and the user key :3.
                from.append(" AND upper(WorkflowItemTypeEO.NAME) = :" +
                            (filterValues.size() + 2));
                filterValues.add(wfName.toUpperCase());
            }


            if (!"%%".equals(checkForNull(iKey))) {
                from.append(" AND upper(WorkflowItemEO.ITEM_KEY) = :" +
                            (filterValues.size() + 2));
                filterValues.add(iKey.toUpperCase());
            }


            if (!"%%".equals(checkForNull(iUsrKey))) {
                from.append(" AND upper(WorkflowItemEO.USER_KEY) = :" +
                            (filterValues.size() + 2));
                filterValues.add(iUsrKey.toUpperCase());
            }


            // Only ACTIVE, COMPLETE and ERROR add a condition; any other non-empty status adds
            // nothing.
            if (!"%%".equals(checkForNull(selStatus))) {

                if ("ACTIVE".equals(selStatus)) {
                    from.append(" AND WorkflowItemEO.END_DATE is null");
                } else if ("COMPLETE".equals(selStatus)) {
                    from.append(" AND WorkflowItemEO.END_DATE is not null");
                } else if ("ERROR".equals(selStatus)) {

                    // ERROR means the item has not ended and still has at least one unfinished
                    // activity whose status is ERROR.
                    from.append(" AND WorkflowItemEO.END_DATE is null and ");
                    from.append(" (WorkflowItemEO.ITEM_KEY, WorkflowItemEO.ITEM_TYPE) in ");
                    from.append(" (select wias.item_key, wias.item_type from ");
                    from.append(" wf_item_activity_statuses wias");
                    from.append(" where wias.item_type = WorkflowItemEO.ITEM_TYPE ");
                    from.append(" and wias.item_key = WorkflowItemEO.ITEM_KEY");
                    from.append(" and wias.activity_status = 'ERROR'");
                    from.append(" and wias.end_date is null) ");
                }
            }


            // The ORDER BY sits in the shared fragment, so the count query carries it too; only
            // the page query relies on it.
            from.append(" order by  WorkflowItemEO.BEGIN_DATE desc");

            String count = "0";
            PreparedStatement stmt = null;
            ResultSet rs = null;
            String countQry = "SELECT  count(*) count  " + from.toString();
            try {

                stmt =
                        txn.createPreparedStatement(countQry, 1);
                // :1 is the owner role; the filter values fill :2 onward, in the same order they
                // were added to the fragment.
                stmt.setString(1, userName);
                for (int i = 0; i < filterValues.size(); i++) {
                    stmt.setString(i + 2, filterValues.get(i));
                }
                rs = stmt.executeQuery();
                while (rs.next()) {
                    count = rs.getString("count");
                }
            } finally {

                try {

                    if (rs != null)
                        rs.close();
                    stmt.close();

                } catch (Exception ex) {
                }

            }
            System.out.println(countQry.toString());
            System.out.println("count " + count);
            result.setCount(count);
            // STATUS_CODE is computed in the database by wf_fwkmon.getitemstatus from the item's
            // type, key, end date and root activity.
            StringBuffer select = new StringBuffer();
            select.append("Select WorkflowItemEO.ITEM_TYPE,WorkflowItemEO.ITEM_KEY,WorkflowItemTypeEO.DISPLAY_NAME,");
            select.append(" wf_fwkmon.getitemstatus(WorkflowItemEO.ITEM_TYPE, WorkflowItemEO.ITEM_KEY, WorkflowItemEO.END_DATE, ");
            select.append("WorkflowItemEO.ROOT_ACTIVITY, WorkflowItemEO.ROOT_ACTIVITY_VERSION) AS STATUS_CODE,");
            select.append("ActivityEO.DISPLAY_NAME PROCESS_NAME,");
            select.append("WorkflowItemEO.BEGIN_DATE,");
            select.append(" WorkflowItemEO.END_DATE ");

            int startRow = Integer.parseInt(fetchRows);
            int rowCount = Integer.parseInt(rowsPerPage);
                            
            // The same ROWNUM window as in notifications: ordered rows numbered up to startRow
            // plus rowCount, keeping ids above startRow.
            StringBuffer query = new StringBuffer();
            query.append("SELECT * FROM");
            query.append("(SELECT ROWNUM id,a.* FROM(");
            query.append(select.toString());
            query.append(from.toString());
            query.append(") a WHERE ROWNUM <= " + (startRow + rowCount));
            query.append(")WHERE id >" + startRow);

            System.out.println(query.toString());
            stmt = null;
            rs = null;

            try {

                // The prefetch count here is the total row count parsed from the count query.
                stmt =
                        txn.createPreparedStatement(query.toString(), Integer.parseInt(count));
                stmt.setString(1, userName);
                for (int i = 0; i < filterValues.size(); i++) {
                    stmt.setString(i + 2, filterValues.get(i));
                }

                rs = stmt.executeQuery();
                SMResultsVORow smItem = null;
                List<SMResultsVORow> rowList = new ArrayList<SMResultsVORow>();
                while (rs.next()) {

                    smItem =
                            new SMResultsVORow(rs.getString("ID"), rs.getString("ITEM_KEY"),
                                           rs.getString("ITEM_TYPE"),
                                           rs.getString("DISPLAY_NAME"), rs.getString("STATUS_CODE"),
                                           rs.getString("PROCESS_NAME"), rs.getTimestamp("BEGIN_DATE"),
                                          rs.getTimestamp("END_DATE"));

                    rowList.add(smItem);
                }

                result.setWfItem(rowList);

            } catch (Exception e) {
               // A page query failure is only printed; the caller gets the count and no item list.
               e.printStackTrace();
            } finally {
                try {
                    stmt.close();
                    rs.close();
                } catch (Exception ex) {
                }
            }

        } catch (Exception e) {
            // Errors reaching this point, including number format errors on the paging arguments,
            // are printed and then rethrown.
            e.printStackTrace();
            throw e;
        } 
        return result;
    }


    /**
     * Lists every activity run of one workflow item, current and historical, with a total count.
     * Nothing is paged: the full list is returned, sorted by begin date, newest first, then by
     * execution time.
     */
    public ItemActivityVO itemActivities(String itemType, String itemKey) {

        ItemActivityVO result = new ItemActivityVO();
          
        OADBTransaction txn = getOADBTransaction();
        StringBuffer query = new StringBuffer();
        query.append("SELECT * FROM (");
        query.append("SELECT  wias.ROWID AS ROW_ID, ");
        query.append("wias.ACTIVITY_STATUS AS ACTIVITY_STATUS,");
        query.append("wl.meaning AS STATUS_DISPLAY,");
        query.append("wa.display_name AS ACTIVITY_DISPLAY, ");
        // The parent process name is blank when the activity sits directly under the ROOT process.
        query.append("DECODE(wa2.name, 'ROOT', '', wa2.display_name) AS PARENT_ACTIVITY_DISPLAY_NAME,");
        query.append("wias.EXECUTION_TIME AS EXECUTION_TIME,");
        query.append("wias.BEGIN_DATE AS BEGIN_DATE, ");
        query.append("wias.END_DATE AS END_DATE,");
        // The stored result code '#NULL' is turned into a real NULL before wf_core.activity_result
        // maps it to display text.
        query.append("wf_core.activity_result(wa.result_type, DECODE(wias.ACTIVITY_RESULT_CODE, '#NULL', NULL,");
        query.append("wias.ACTIVITY_RESULT_CODE)) AS RESULT_DISPLAY");
        query.append(" FROM WF_ITEM_ACTIVITY_STATUSES wias");
        query.append(" LEFT JOIN wf_notifications wn ON wias.notification_id = wn.notification_id");
        query.append(" LEFT JOIN wf_lookups wnl ON wnl.lookup_code  = wn.STATUS AND wnl.lookup_type = 'WF_NOTIFICATION_STATUS',");
        query.append(" wf_lookups wl,");
        query.append(" wf_items wi, ");
        query.append("wf_activities_vl wa,");
        query.append(" wf_process_activities wpa,");
        query.append(" wf_activities_vl wa2 ");
        query.append("WHERE wl.lookup_code       = wias.ACTIVITY_STATUS ");
        query.append("AND wl.lookup_type         = 'WFENG_STATUS' ");
        query.append("AND wias.ITEM_TYPE         = wi.item_type");
        query.append(" AND wias.ITEM_KEY          = wi.item_key");
        query.append(" AND wias.PROCESS_ACTIVITY  = wpa.instance_id");
        query.append(" AND wpa.activity_name      = wa.name");
        query.append(" AND wpa.activity_item_type = wa.item_type");
        // Picks the activity definition whose validity range covers the item's begin date; an
        // open-ended definition is bounded by the item's own begin date.
        query.append(" AND wi.begin_date BETWEEN wa.begin_date AND NVL(wa.end_date, wi.begin_date)");
        query.append(" AND wpa.process_name      = wa2.name");
        query.append(" AND wpa.process_item_type = wa2.item_type");
        query.append(" AND wpa.process_version   = wa2.version");
        query.append(" AND wias.ITEM_TYPE        = :1");
        query.append(" AND wias.ITEM_KEY         = :2 ");
        // The second branch reads the history table with the same joins, so past runs of an
        // activity are listed beside current ones.
        query.append(" UNION ALL ");
        query.append(" SELECT  wiash.ROWID AS ROW_ID, ");
        query.append("wiash.ACTIVITY_STATUS AS ACTIVITY_STATUS, ");
        query.append("wl.meaning AS STATUS_DISPLAY, ");
        query.append("wa.display_name AS ACTIVITY_DISPLAY,");
        query.append(" DECODE(wa2.name, 'ROOT', '', wa2.display_name) AS PARENT_ACTIVITY_DISPLAY_NAME, ");
        query.append("wiash.EXECUTION_TIME AS EXECUTION_TIME,");
        query.append(" wiash.BEGIN_DATE AS BEGIN_DATE,");
        query.append(" wiash.END_DATE AS END_DATE,");
        query.append(" wf_core.activity_result(wa.result_type, DECODE(wiash.ACTIVITY_RESULT_CODE, '#NULL', NULL,");
        query.append("wiash.ACTIVITY_RESULT_CODE)) AS RESULT_DISPLAY ");
        query.append(" FROM WF_ITEM_ACTIVITY_STATUSES_H wiash ");
        query.append("LEFT JOIN wf_notifications wn ON wiash.notification_id = wn.notification_id ");
        query.append("LEFT JOIN wf_lookups wnl ON wnl.lookup_code  = wn.STATUS AND wnl.lookup_type = 'WF_NOTIFICATION_STATUS',");
        query.append(" wf_lookups wl,");
        query.append(" wf_items wi,");
        query.append(" wf_activities_vl wa, ");
        query.append("wf_process_activities wpa, ");
        query.append("wf_activities_vl wa2 ");
        query.append("WHERE wl.lookup_code       = wiash.ACTIVITY_STATUS ");
        query.append("AND wl.lookup_type         = 'WFENG_STATUS' ");
        query.append("AND wiash.ITEM_TYPE         = wi.item_type ");
        query.append("AND wiash.ITEM_KEY          = wi.item_key ");
        query.append("AND wiash.PROCESS_ACTIVITY  = wpa.instance_id ");
        query.append("AND wpa.activity_name      = wa.name ");
        query.append("AND wpa.activity_item_type = wa.item_type ");
        query.append("AND wi.begin_date BETWEEN wa.begin_date AND NVL(wa.end_date, wi.begin_date) ");
        query.append("AND wpa.process_name      = wa2.name ");
        query.append("AND wpa.process_item_type = wa2.item_type ");
        query.append("AND wpa.process_version   = wa2.version ");
        query.append("AND wiash.ITEM_TYPE        = :3 ");
        query.append("AND wiash.ITEM_KEY         = :4 ");
        query.append(") QRSLT ");
        // The sort refers to column positions in QRSLT: 7 is BEGIN_DATE and 6 is EXECUTION_TIME,
        // so reordering the select lists changes the sort.
        query.append("ORDER BY 7 desc, 6 desc");

        String count ="0";
        // The count wraps the whole union, giving the number of current plus historical rows for
        // the item.
        String countQry =
            "SELECT  count(*) count FROM (  " + query.toString() + " )";

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt =
                    txn.createPreparedStatement(countQry.toString(), 1);
            // Item type and key are bound twice, once for each branch of the union (:1/:2 and
            // :3/:4).
            stmt.setString(1, itemType);
            stmt.setString(2, itemKey);
            stmt.setString(3, itemType);
            stmt.setString(4, itemKey);
            System.out.println("Query to get count " +
                               countQry.toString());

            rs = stmt.executeQuery();
            while (rs.next()) {

                count = rs.getString("count");

            }

        } catch (Exception e) {
            // Only the message is printed; the count stays "0" and the activity query still runs.
            System.out.println(e.getMessage());
        } finally {
            try {
                if (rs != null)
                    rs.close();
                stmt.close();
            } catch (Exception ex) {
            }
        }

        System.out.println("count from FndMblWflItemActivitesAMImpl " +
                           count);

        result.setCount(count);

        stmt = null;
        rs = null;
        try {

            // The prefetch count is the row count from the count query, since all rows are fetched
            // at once.
            stmt =
                    txn.createPreparedStatement(query.toString(), Integer.parseInt(count));
            stmt.setString(1, itemType);
            stmt.setString(2, itemKey);
            stmt.setString(3, itemType);
            stmt.setString(4, itemKey);
            rs = stmt.executeQuery();
            ItemActivityVORow actItem = null;
            List<ItemActivityVORow> actList = new ArrayList<ItemActivityVORow>();
            while (rs.next()) {


                actItem =
                        new ItemActivityVORow(
                                rs.getString("ROW_ID"), rs.getString("ACTIVITY_STATUS"), rs.getString("STATUS_DISPLAY"), 
                                                      rs.getString("ACTIVITY_DISPLAY"),rs.getString("PARENT_ACTIVITY_DISPLAY_NAME"),
                                                      rs.getString("EXECUTION_TIME"), rs.getTimestamp("BEGIN_DATE"),
                                                      rs.getTimestamp("END_DATE"), rs.getString("RESULT_DISPLAY"));
                actList.add(actItem);
            }
             
           // The list is stored only when every row mapped without error.
           result.setActivityItem(actList);
           
        } catch (Exception e) {
            // Failures are printed and swallowed, so the result may carry a count but no activity
            // list.
            System.out.println(e.getMessage());
           
        } finally {
            try {
                rs.close();
                stmt.close();
            } catch (Exception ex) {
            }
        }
        return result;
    }


    /**
     * Normalises an optional filter to an upper-case LIKE pattern: null, "" and "null" in any case
     * give "%%", and "abc" gives "%ABC%". wfItems compares the result with "%%" to decide whether
     * a filter was supplied.
     */
    private String checkForNull(String data) {
        if (data == null || data.length() == 0 || "null".equalsIgnoreCase(data)) {
            data = "";
        }
        data =
                "%" + data.toUpperCase() + "%";

        return data;
    }

    /**
     * Renders the full stack trace of t as a string; wfTypes uses it for its error output.
     */
    public String message(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

}
