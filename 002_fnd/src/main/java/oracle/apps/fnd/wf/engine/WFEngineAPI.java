/*
 * Static wrappers that turn each workflow-engine operation into a PL/SQL block or query, run
 * through WFAPICall on the context's JDBC connection. Procedures are called with positional binds
 * in the order of the Java parameters. Queries come back as WFTwoDArray tables of text, one column
 * per selected expression, or null when the query fails. itemStatus alone prepares its own
 * statement, because it needs out parameters, and it reports failures as a stack trace instead of
 * the generic SQL message.
 */
package oracle.apps.fnd.wf.engine;

import java.math.BigDecimal;
import java.sql.Types;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFTwoDArray;

/**
 * Java access to the Workflow Engine (WF_ENGINE) on the context's
 * connection. Methods that change data return false when the call failed;
 * the error is then on the context's error stack and in the workflow error
 * that getError reads. Dates given as text use the mask
 * YYYY/MM/DD HH24:MI:SS.
 */
public class WFEngineAPI
{
    private WFEngineAPI()
    {
    }

    /** Moves the last workflow error onto the context's error stack. */
    public static void getError(WFContext context)
    {
        // readError clears the workflow error even when the stack is null or nothing gets
        // recorded, so the error cannot be read again afterwards.
        String[] err = WFAPICall.readError(context);
        ErrorStack stack = context.getWFErrorStack();
        if (stack != null && (err[0] != null || err[1] != null))
        {
            // When only a message exists, the message name falls back to WF_ERROR; the stack token
            // may be null.
            stack.addMessage("WF", err[0] != null ? err[0] : "WF_ERROR");
            stack.addToken("ERROR_MESSAGE", err[1]);
            stack.addToken("ERROR_STACK", err[2]);
        }
    }

    /** Sets a token for the next workflow error message. */
    public static boolean token(WFContext context, String tokenName, String tokenValue)
    {
        // Both values bind as text, and a null value binds as a VARCHAR null.
        return WFAPICall.run(context, "begin wf_core.token(:1, :2); end;",
                             new Object[] { tokenName, tokenValue });
    }

    /** Prints the last workflow error to standard error. */
    public static void showError(WFContext context)
    {
        // This clears the pending error the same way getError does, so calling this first leaves
        // nothing for getError to record.
        String[] err = WFAPICall.readError(context);
        if (err[0] != null || err[1] != null)
        {
            // With a name the line reads NAME: message, and a missing message then prints as null
            // after the name; without a name only the message is printed.
            System.err.println((err[0] == null ? "" : err[0] + ": ") + err[1]);
            if (err[2] != null)
                System.err.println(err[2]);
        }
    }

    /** Runs a statement (SQL or an anonymous PL/SQL block). */
    public static boolean _sqlExecute(WFContext context, String sql)
    {
        // No arguments are bound, so the statement must contain no placeholders; a failure is
        // recorded on the error stack and returns false.
        return WFAPICall.run(context, sql, new Object[0]);
    }

    public static boolean addItemAttr(WFContext context, String itemType, String itemKey,
                                      String attrName)
    {
        // Passes only the three names, so no initial value is supplied with the attribute.
        return WFAPICall.run(context, "begin wf_engine.AddItemAttr(:1, :2, :3); end;",
                             new Object[] { itemType, itemKey, attrName });
    }

    /** Adds an attribute with a text value, or a date value given as text. */
    public static boolean addItemAttr(WFContext context, String itemType, String itemKey,
                                      String attrName, String textValue, String dateValue)
    {
        // Named notation lets a text and a date value go in one call. The date text must match
        // DATE_MASK, and a null date text reaches the procedure as a null date.
        return WFAPICall.run(context,
            "begin wf_engine.AddItemAttr(itemtype => :1, itemkey => :2, aname => :3, "
            + "text_value => :4, date_value => to_date(:5, '" + WFAPICall.DATE_MASK + "')); end;",
            new Object[] { itemType, itemKey, attrName, textValue, dateValue });
    }

    public static boolean addItemAttrDate(WFContext context, String itemType, String itemKey,
                                          String attrName, String dateValue)
    {
        // The date text is converted by to_date with DATE_MASK; text in any other layout fails in
        // the database, and the method returns false.
        return WFAPICall.run(context,
            "begin wf_engine.AddItemAttrDate(:1, :2, :3, to_date(:4, '" + WFAPICall.DATE_MASK
            + "')); end;",
            new Object[] { itemType, itemKey, attrName, dateValue });
    }

    public static boolean addItemAttrNumber(WFContext context, String itemType, String itemKey,
                                            String attrName, BigDecimal value)
    {
        // A null BigDecimal binds as a VARCHAR null rather than a numeric null.
        return WFAPICall.run(context, "begin wf_engine.AddItemAttrNumber(:1, :2, :3, :4); end;",
                             new Object[] { itemType, itemKey, attrName, value });
    }

    public static boolean addItemAttrText(WFContext context, String itemType, String itemKey,
                                          String attrName, String value)
    {
        return WFAPICall.run(context, "begin wf_engine.AddItemAttrText(:1, :2, :3, :4); end;",
                             new Object[] { itemType, itemKey, attrName, value });
    }

    public static boolean setItemAttrText(WFContext context, String itemType, String itemKey,
                                          String attrName, String value)
    {
        return WFAPICall.run(context, "begin wf_engine.SetItemAttrText(:1, :2, :3, :4); end;",
                             new Object[] { itemType, itemKey, attrName, value });
    }

    public static boolean setItemAttrNumber(WFContext context, String itemType, String itemKey,
                                            String attrName, BigDecimal value)
    {
        return WFAPICall.run(context, "begin wf_engine.SetItemAttrNumber(:1, :2, :3, :4); end;",
                             new Object[] { itemType, itemKey, attrName, value });
    }

    /**
     * Sets a date attribute from a java.util.Date, or from text in the mask
     * YYYY/MM/DD HH24:MI:SS.
     */
    public static boolean setItemAttrDate(WFContext context, String itemType, String itemKey,
                                          String attrName, Object value)
    {
        // A Date or null binds directly (a Date as a Timestamp). Anything else goes through
        // toString and must then read in DATE_MASK, because it is passed to
        // setItemAttrFormattedDate with that mask.
        if (value == null || value instanceof java.util.Date)
            return WFAPICall.run(context, "begin wf_engine.SetItemAttrDate(:1, :2, :3, :4); end;",
                                 new Object[] { itemType, itemKey, attrName, value });
        return setItemAttrFormattedDate(context, itemType, itemKey, attrName, value.toString(),
                                        WFAPICall.DATE_MASK);
    }

    /** Sets a date attribute from text in the given date mask. */
    public static boolean setItemAttrFormattedDate(WFContext context, String itemType,
                                                   String itemKey, String attrName,
                                                   String value, String format)
    {
        // The mask is bound as a parameter, so callers may pass any database date format; the
        // value and mask must agree or the call fails and returns false.
        return WFAPICall.run(context,
            "begin wf_engine.SetItemAttrDate(:1, :2, :3, to_date(:4, :5)); end;",
            new Object[] { itemType, itemKey, attrName, value, format });
    }

    public static boolean setItemAttrDocument(WFContext context, String itemType, String itemKey,
                                              String attrName, String documentId)
    {
        // The document id is passed as plain text, bound as :4.
        return WFAPICall.run(context,
            "begin wf_engine.SetItemAttrDocument(:1, :2, :3, :4); end;",
            new Object[] { itemType, itemKey, attrName, documentId });
    }

    public static boolean setItemOwner(WFContext context, String itemType, String itemKey,
                                       String owner)
    {
        return WFAPICall.run(context, "begin wf_engine.SetItemOwner(:1, :2, :3); end;",
                             new Object[] { itemType, itemKey, owner });
    }

    public static boolean setItemUserKey(WFContext context, String itemType, String itemKey,
                                         String userKey)
    {
        return WFAPICall.run(context, "begin wf_engine.SetItemUserKey(:1, :2, :3); end;",
                             new Object[] { itemType, itemKey, userKey });
    }

    public static boolean createProcess(WFContext context, String itemType, String itemKey,
                                        String process)
    {
        return WFAPICall.run(context, "begin wf_engine.CreateProcess(:1, :2, :3); end;",
                             new Object[] { itemType, itemKey, process });
    }

    public static boolean startProcess(WFContext context, String itemType, String itemKey)
    {
        return WFAPICall.run(context, "begin wf_engine.StartProcess(:1, :2); end;",
                             new Object[] { itemType, itemKey });
    }

    public static boolean launchProcess(WFContext context, String itemType, String itemKey,
                                        String process, String userKey, String owner)
    {
        // The five values bind as :1 to :5 in the order given, and a null userKey or owner binds
        // as a VARCHAR null.
        return WFAPICall.run(context, "begin wf_engine.LaunchProcess(:1, :2, :3, :4, :5); end;",
                             new Object[] { itemType, itemKey, process, userKey, owner });
    }

    public static boolean suspendProcess(WFContext context, String itemType, String itemKey,
                                         String process)
    {
        return WFAPICall.run(context, "begin wf_engine.SuspendProcess(:1, :2, :3); end;",
                             new Object[] { itemType, itemKey, process });
    }

    public static boolean resumeProcess(WFContext context, String itemType, String itemKey,
                                        String process)
    {
        return WFAPICall.run(context, "begin wf_engine.ResumeProcess(:1, :2, :3); end;",
                             new Object[] { itemType, itemKey, process });
    }

    /** Aborts a process, which ends with the given result. */
    public static boolean abortProcess(WFContext context, String itemType, String itemKey,
                                       String process, String result)
    {
        // A null result binds as a VARCHAR null.
        return WFAPICall.run(context, "begin wf_engine.AbortProcess(:1, :2, :3, :4); end;",
                             new Object[] { itemType, itemKey, process, result });
    }

    public static boolean completeActivity(WFContext context, String itemType, String itemKey,
                                           String activity, String result)
    {
        return WFAPICall.run(context, "begin wf_engine.CompleteActivity(:1, :2, :3, :4); end;",
                             new Object[] { itemType, itemKey, activity, result });
    }

    /** Skips or retries an activity in error (command SKIP or RETRY). */
    public static boolean handleError(WFContext context, String itemType, String itemKey,
                                      String activity, String command, String result)
    {
        // command and result are passed through as given; this Java side does not itself limit
        // command to SKIP or RETRY.
        return WFAPICall.run(context, "begin wf_engine.HandleError(:1, :2, :3, :4, :5); end;",
                             new Object[] { itemType, itemKey, activity, command, result });
    }

    /** One row: status, result of the item's root process. */
    public static WFTwoDArray itemStatus(WFContext context, String itemType, String itemKey)
    {
        java.sql.CallableStatement cs = null;
        try
        {
            // Uses its own statement rather than WFAPICall.run, because run registers no out
            // parameters.
            cs = WFAPICall.connection(context).prepareCall(
                "begin wf_engine.ItemStatus(:1, :2, :3, :4); end;");
            cs.setString(1, itemType);
            cs.setString(2, itemKey);
            cs.registerOutParameter(3, Types.VARCHAR);
            cs.registerOutParameter(4, Types.VARCHAR);
            cs.execute();
            // Column 0 holds the status and column 1 the result, both in row 0, and either may be
            // null.
            WFTwoDArray a = new WFTwoDArray(2, 1);
            a.setData(0, 0, cs.getString(3));
            a.setData(1, 0, cs.getString(4));
            return a;
        }
        catch (java.sql.SQLException e)
        {
            // Unlike the WFAPICall paths, the failure goes on the stack as a stack trace, and the
            // method returns null.
            ErrorStack stack = context.getWFErrorStack();
            if (stack != null)
                stack.addStackTrace(e);
            return null;
        }
        finally
        {
            // A failure while closing is ignored so that it cannot replace the result or the
            // recorded error.
            if (cs != null)
            {
                try
                {
                    cs.close();
                }
                catch (java.sql.SQLException e)
                {
                }
            }
        }
    }

    /**
     * The activities of a process instance: activity name, status, result,
     * begin date, end date, assigned user.
     */
    public static WFTwoDArray getProcessStatus(WFContext context, String itemType,
                                               String itemKey, BigDecimal processId)
    {
        // processId is bound twice because the placeholders are positional. A null id makes the
        // first test true and returns every activity of the item; otherwise only activities whose
        // process_name equals the activity name of that instance row are returned. Dates come back
        // as text in DATE_MASK, with rows ordered by begin date.
        return WFAPICall.query(context,
            "select pa.activity_name, ias.activity_status, ias.activity_result_code, "
            + "to_char(ias.begin_date, '" + WFAPICall.DATE_MASK + "'), "
            + "to_char(ias.end_date, '" + WFAPICall.DATE_MASK + "'), ias.assigned_user "
            + "from wf_item_activity_statuses ias, wf_process_activities pa "
            + "where ias.item_type = ? and ias.item_key = ? "
            + "and pa.instance_id = ias.process_activity "
            + "and (? is null or pa.process_name = (select p.activity_name "
            + "from wf_process_activities p where p.instance_id = ?)) "
            + "order by ias.begin_date",
            new Object[] { itemType, itemKey, processId, processId });
    }

    /** Item types: name, display name, description. */
    public static WFTwoDArray getItemTypes(WFContext context)
    {
        // Takes no arguments; a failed query returns null rather than an empty array.
        return WFAPICall.query(context,
            "select name, display_name, description from wf_item_types_vl order by display_name",
            new Object[0]);
    }

    /** Attributes of an item: name, type, value (as text). */
    public static WFTwoDArray getItemAttributes(WFContext context, String itemType,
                                                String itemKey)
    {
        // The value shown is the text value, else the number as text, else the date in DATE_MASK.
        // Only attributes with a value row for the item appear, in the attributes' sequence order.
        return WFAPICall.query(context,
            "select a.name, a.type, nvl(v.text_value, nvl(to_char(v.number_value), "
            + "to_char(v.date_value, '" + WFAPICall.DATE_MASK + "'))) "
            + "from wf_item_attributes a, wf_item_attribute_values v "
            + "where v.item_type = ? and v.item_key = ? "
            + "and a.item_type = v.item_type and a.name = v.name order by a.sequence",
            new Object[] { itemType, itemKey });
    }

    /**
     * Attributes of an activity instance: name, type, value (as text), value
     * type.
     */
    public static WFTwoDArray getActivityAttributes(WFContext context, String itemType,
                                                    String itemKey, BigDecimal activityId)
    {
        // The binds activityId, itemType and itemKey follow the placeholders in that order. The
        // activity version chosen is one whose begin date is on or before the item's begin date
        // and whose end date, when set, is on or after it; a null end date counts as open.
        return WFAPICall.query(context,
            "select aa.name, aa.type, nvl(av.text_value, nvl(to_char(av.number_value), "
            + "to_char(av.date_value, '" + WFAPICall.DATE_MASK + "'))), av.value_type "
            + "from wf_activity_attr_values av, wf_activity_attributes aa, "
            + "wf_process_activities pa, wf_activities a, wf_items i "
            + "where av.process_activity_id = ? and pa.instance_id = av.process_activity_id "
            + "and a.item_type = pa.activity_item_type and a.name = pa.activity_name "
            + "and i.item_type = ? and i.item_key = ? "
            + "and i.begin_date between a.begin_date and nvl(a.end_date, i.begin_date) "
            + "and aa.activity_item_type = a.item_type and aa.activity_name = a.name "
            + "and aa.activity_version = a.version and aa.name = av.name",
            new Object[] { activityId, itemType, itemKey });
    }

    /** Resources of a type: name, text. */
    public static WFTwoDArray getResources(WFContext context, String resourceType,
                                           String namePattern)
    {
        // A null pattern becomes %, matching every name, and the pattern takes LIKE wildcards.
        // Only rows in the session language, as userenv('LANG') gives it, are returned, sorted by
        // name.
        return WFAPICall.query(context,
            "select name, text from wf_resources where type = ? and name like nvl(?, '%') "
            + "and language = userenv('LANG') order by name",
            new Object[] { resourceType, namePattern });
    }

    /** One resource: name, text. */
    public static WFTwoDArray getResource(WFContext context, String resourceType, String name)
    {
        // An unknown name gives an array with zero rows; null is returned only when the query
        // itself fails.
        return WFAPICall.query(context,
            "select name, text from wf_resources where type = ? and name = ? "
            + "and language = userenv('LANG')",
            new Object[] { resourceType, name });
    }
}
