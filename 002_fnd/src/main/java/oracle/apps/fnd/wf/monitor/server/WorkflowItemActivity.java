/*
 * Runs status monitor actions on a workflow item as anonymous PL/SQL blocks on the context's JDBC
 * connection. Each public action writes the optional comment before its engine call and turns the
 * activity instance id into the name the engine expects: the process name for abort, suspend and
 * resume, and PROCESS:LABEL for the others. Lookups go through queryString and calls through
 * execute, which binds arguments by position. No commit is issued here.
 */
package oracle.apps.fnd.wf.monitor.server;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Dictionary;
import java.util.Enumeration;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.wf.WFContext;

/**
 * Administrator controls of the status monitor on a workflow item and its
 * activities, through the WF_ENGINE package. The process activity is given
 * by its instance id; the user's comment is recorded as the item attribute
 * #WF_ADMIN_COMMENT where the item type defines it. A failure raises an
 * OAException carrying the database message.
 */
public class WorkflowItemActivity
{
    /**
     * Layout that text values for DATE item attributes must follow; to_date applies it in the
     * database.
     */
    private static final String DATE_MASK = "YYYY/MM/DD HH24:MI:SS";

    private WorkflowItemActivity()
    {
    }

    public static void abortProcess(String itemType, String itemKey, String processActivityId,
                                    String userComment, String ownerRole, WFContext ctx)
    {
        // Leaves open notifications in place and starts no error process.
        abortProcess(itemType, itemKey, processActivityId, userComment, ownerRole, ctx, true,
                     false);
    }

    /**
     * Aborts the process of the activity (the root process when no activity
     * is given).
     *
     * @param openNtfs false to cancel the item's open notifications as well
     * @param enqueueToErrProc true to run the item's error process afterwards
     */
    public static void abortProcess(String itemType, String itemKey, String processActivityId,
                                    String userComment, String ownerRole, WFContext ctx,
                                    boolean openNtfs, boolean enqueueToErrProc)
    {
        Connection conn = ctx.getJDBCConnection();
        // Resolved before anything is written, so an id that fails to look up raises before the
        // comment is recorded.
        String process = processName(conn, processActivityId);
        comment(conn, itemType, itemKey, userComment);
        call(conn, "begin wf_engine.AbortProcess(:1, :2, :3, wf_engine.eng_force); end;",
             new Object[] { itemType, itemKey, process });
        // Runs after the abort: for each notification id recorded on the item's activity statuses,
        // CancelGroup cancels that notification's whole group; any error is raised as an
        // OAException.
        if (!openNtfs)
            call(conn,
                 "begin for n in (select ias.notification_id from wf_item_activity_statuses ias "
                 + "where ias.item_type = :1 and ias.item_key = :2 "
                 + "and ias.notification_id is not null) loop "
                 + "wf_notification.CancelGroup(n.notification_id); end loop; end;",
                 new Object[] { itemType, itemKey });
        if (enqueueToErrProc)
            call(conn, "begin wf_engine.HandleError(:1, :2, :3, 'RETRY', null); end;",
                 new Object[] { itemType, itemKey, process });
    }

    /**
     * With no activity id, processName returns null, so the root process is suspended.
     */
    public static void suspendProcess(String itemType, String itemKey, String processActivityId,
                                      String userComment, WFContext ctx)
    {
        Connection conn = ctx.getJDBCConnection();
        comment(conn, itemType, itemKey, userComment);
        call(conn, "begin wf_engine.SuspendProcess(:1, :2, :3); end;",
             new Object[] { itemType, itemKey, processName(conn, processActivityId) });
    }

    /**
     * Resolves the process as suspendProcess does, so an empty id resumes the root process.
     */
    public static void resumeProcess(String itemType, String itemKey, String processActivityId,
                                     String userComment, WFContext ctx)
    {
        Connection conn = ctx.getJDBCConnection();
        comment(conn, itemType, itemKey, userComment);
        call(conn, "begin wf_engine.ResumeProcess(:1, :2, :3); end;",
             new Object[] { itemType, itemKey, processName(conn, processActivityId) });
    }

    /** Rewinds the process to the activity. */
    public static void rewind(String itemType, String itemKey, String processActivityId,
                              String userComment, WFContext ctx)
    {
        Connection conn = ctx.getJDBCConnection();
        comment(conn, itemType, itemKey, userComment);
        // Issues the same HandleError RETRY call on the activity's PROCESS:LABEL as retryActivity.
        call(conn, "begin wf_engine.HandleError(:1, :2, :3, 'RETRY', null); end;",
             new Object[] { itemType, itemKey, activityLabel(conn, processActivityId) });
    }

    public static void retryActivity(String itemType, String itemKey, String processActivityId,
                                     String userComment, WFContext ctx)
    {
        Connection conn = ctx.getJDBCConnection();
        comment(conn, itemType, itemKey, userComment);
        call(conn, "begin wf_engine.HandleError(:1, :2, :3, 'RETRY', null); end;",
             new Object[] { itemType, itemKey, activityLabel(conn, processActivityId) });
    }

    /** Skips the activity, which completes with the given result. */
    public static void skipActivity(String itemType, String itemKey, String processActivityId,
                                    String userComment, String resultCode, WFContext ctx)
    {
        Connection conn = ctx.getJDBCConnection();
        comment(conn, itemType, itemKey, userComment);
        // The result code becomes the activity's completion result for SKIP.
        call(conn, "begin wf_engine.HandleError(:1, :2, :3, 'SKIP', :4); end;",
             new Object[] { itemType, itemKey, activityLabel(conn, processActivityId),
                            resultCode });
    }

    /**
     * Assigns the activity to another performer.
     *
     * @param origSystem origin system of the new assignee
     * @param newAssignee origin system id of the new assignee
     * @param assigneeType ROLE or USER
     */
    public static void assignActivity(String itemType, String itemKey, String processActivityId,
                                      String userComment, String origSystem, String newAssignee,
                                      String assigneeType, WFContext ctx)
    {
        Connection conn = ctx.getJDBCConnection();
        // Compares the origin system id as text, so a numeric id given as a string matches; e.g.
        // origSystem X with id 42 finds the role whose orig_system_id is 42.
        String performer = queryString(conn,
            "select name from wf_roles where orig_system = ? and to_char(orig_system_id) = ?",
            new Object[] { origSystem, newAssignee });
        // No matching role leaves newAssignee as the performer, so a role name can be passed
        // directly.
        if (performer == null)
            performer = newAssignee;
        comment(conn, itemType, itemKey, userComment);
        call(conn, "begin wf_engine.AssignActivity(:1, :2, :3, :4); end;",
             new Object[] { itemType, itemKey, activityLabel(conn, processActivityId),
                            performer });
    }

    /**
     * Sets item attributes from the names and values in the dictionary, each
     * by the attribute's type: numbers as numbers, dates (java.util.Date or
     * text in YYYY/MM/DD HH24:MI:SS) as dates, the others as text.
     */
    public static void setItemAttributeValues(String itemType, String itemKey,
                                              Dictionary attributeValues, WFContext ctx)
    {
        Connection conn = ctx.getJDBCConnection();
        // Each key gets its own type lookup and engine call; a failure raises at once and leaves
        // the remaining keys unset.
        for (Enumeration e = attributeValues.keys(); e.hasMoreElements();)
        {
            // Keys must be Strings or this cast throws.
            String name = (String) e.nextElement();
            Object value = attributeValues.get(name);
            // A name the item type does not define gives a null type and falls through to the text
            // branch.
            String type = queryString(conn,
                "select type from wf_item_attributes where item_type = ? and name = ?",
                new Object[] { itemType, name });
            if ("NUMBER".equals(type))
            {
                // null and empty text both set the number to null; 12.5 becomes 12.5, and text
                // that is not a number throws NumberFormatException from the BigDecimal
                // constructor, which is not caught here.
                BigDecimal n = value == null || value.toString().length() == 0 ? null
                               : new BigDecimal(value.toString());
                call(conn, "begin wf_engine.SetItemAttrNumber(:1, :2, :3, :4); end;",
                     new Object[] { itemType, itemKey, name, n });
            }
            else if ("DATE".equals(type))
            {
                // A java.util.Date is passed as a Timestamp so its time of day is kept; any other
                // value is sent as text and parsed against DATE_MASK in the database.
                if (value instanceof java.util.Date)
                    call(conn, "begin wf_engine.SetItemAttrDate(:1, :2, :3, :4); end;",
                         new Object[] { itemType, itemKey, name,
                                        new Timestamp(((java.util.Date) value).getTime()) });
                else
                    call(conn, "begin wf_engine.SetItemAttrDate(:1, :2, :3, to_date(:4, '"
                         + DATE_MASK + "')); end;",
                         new Object[] { itemType, itemKey, name,
                                        value == null ? null : value.toString() });
            }
            else
            {
                // Non-string values are stored as their toString form.
                call(conn, "begin wf_engine.SetItemAttrText(:1, :2, :3, :4); end;",
                     new Object[] { itemType, itemKey, name,
                                    value == null ? null : value.toString() });
            }
        }
    }

    /** PROCESS:LABEL of the activity instance, as WF_ENGINE names activities. */
    private static String activityLabel(Connection conn, String processActivityId)
    {
        // An empty id yields a null label, which the engine call receives as the activity name.
        if (processActivityId == null || processActivityId.length() == 0)
            return null;
        // to_number runs in the database, so a non-numeric id raises an SQL error that becomes an
        // OAException, and an unknown id gives null; instance label APPROVE in process ROOT gives
        // ROOT:APPROVE.
        return queryString(conn,
            "select process_name || ':' || instance_label from wf_process_activities "
            + "where instance_id = to_number(?)",
            new Object[] { processActivityId });
    }

    /** The process the activity instance belongs to (null for the root process). */
    private static String processName(Connection conn, String processActivityId)
    {
        if (processActivityId == null || processActivityId.length() == 0)
            return null;
        // activity_name is the activity the instance runs, which for a subprocess instance is that
        // process's name.
        return queryString(conn,
            "select activity_name from wf_process_activities where instance_id = to_number(?)",
            new Object[] { processActivityId });
    }

    private static void comment(Connection conn, String itemType, String itemKey, String text)
    {
        // An empty comment writes nothing.
        if (text == null || text.length() == 0)
            return;
        try
        {
            // Errors are swallowed both inside the block and here, so an item type without
            // #WF_ADMIN_COMMENT never stops the action that follows.
            execute(conn,
                "begin wf_engine.SetItemAttrText(:1, :2, '#WF_ADMIN_COMMENT', :3); "
                + "exception when others then null; end;",
                new Object[] { itemType, itemKey, text });
        }
        catch (SQLException e)
        {
        }
    }

    private static void call(Connection conn, String block, Object[] args)
    {
        try
        {
            execute(conn, block, args);
        }
        catch (SQLException e)
        {
            // Only the database message is kept; the SQLException itself is not attached to the
            // OAException.
            throw new OAException(e.getMessage());
        }
    }

    private static void execute(Connection conn, String block, Object[] args) throws SQLException
    {
        // Arguments are bound by position, so each placeholder must appear once and in the order
        // of the array.
        CallableStatement cs = conn.prepareCall(block);
        try
        {
            for (int i = 0; i < args.length; i++)
            {
                // null is bound as a VARCHAR null whatever the parameter's type; other values use
                // setObject's default mapping, e.g. BigDecimal as a number and Timestamp as a
                // date-time.
                if (args[i] == null)
                    cs.setNull(i + 1, Types.VARCHAR);
                else
                    cs.setObject(i + 1, args[i]);
            }
            cs.execute();
        }
        finally
        {
            // Closed in finally so the statement is released whether execute succeeds or throws.
            cs.close();
        }
    }

    private static String queryString(Connection conn, String sql, Object[] args)
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < args.length; i++)
                ps.setObject(i + 1, args[i]);
            rs = ps.executeQuery();
            // Only the first column of the first row is read; no row gives null, which callers
            // treat as not found.
            return rs.next() ? rs.getString(1) : null;
        }
        catch (SQLException e)
        {
            throw new OAException(e.getMessage());
        }
        finally
        {
            // Close failures are ignored so they cannot hide the result or an exception already
            // being thrown.
            try
            {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            }
            catch (SQLException e)
            {
            }
        }
    }
}
