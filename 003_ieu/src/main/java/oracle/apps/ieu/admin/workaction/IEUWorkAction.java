/*
 * Reads and maintains work action definitions, their parameter sets and their mapping to
 * enumerator nodes, using JDBC on connections taken from TransactionScope. Read methods build SQL
 * text, bind values by placeholder number and turn result rows into String arrays or
 * WorkActionDtls objects. getList calls getTotalNodeListCount once per listed row to fill its node
 * count column. Write methods call PL/SQL procedures inside a TransactionScope (most begin it on
 * this object), return {status, count, message} arrays and mark the scope rollback-only when
 * anything throws. The instance field printOut gathers SQL text and values across calls.
 */
package oracle.apps.ieu.admin.workaction;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * The only instance state that any shown method changes is printOut, so callers sharing one
 * instance see each other's trace text in it. The inner classes are non-static, so their objects
 * can only be created through an enclosing instance, as getWorkActionDtls does.
 */
public class IEUWorkAction {
    /**
     * Revision header string that RCS_ID_RECORDED passes to VersionInfo.recordClassVersion when
     * the class is initialized.
     */
    public static final String RCS_ID = "$Header: IEUWorkAction.java 120.3 2007/12/07 06:39:09 devuser ship $";

    /**
     * Plain holder of action fields, with public mutable members and no behaviour. Its constructor
     * is package-private and the class is an inner class, so code outside this package gets
     * instances only from methods of this class.
     */
    public class WorkAction {

        /**
         * getWorkActionDtls fills this with Integer.parseInt before any detail query runs, so a
         * non-numeric id fails there rather than in SQL.
         */
        public int mactdefId;
        /**
         * Receives ACTION_PROC from the base definition row, whichever of the two detail queries
         * getWorkActionDtls runs.
         */
        public String actProc;
        public int applId;
        /**
         * Holds the definition's ACTION_DESCRIPTION, or the parameter set's ACTION_PARAM_SET_DESC
         * when getWorkActionDtls takes the parameter-set query.
         */
        public String actDesc;
        public String actSeq;
        public int enumId;
        /**
         * Holds ACTION_USER_LABEL from the definition translation, or ACTION_PARAM_SET_LABEL from
         * the parameter set translation, depending on which detail query getWorkActionDtls runs.
         */
        public String actUsrLabel;
        public int actParamSetId;

        WorkAction() {
        }

    }

    /**
     * Adds the definition key, type flag and multi-select flag to WorkAction. getWorkActionDtls
     * returns this type.
     */
    public class WorkActionDtls extends WorkAction {

        /**
         * The definition query wraps this column in nvl, so a missing key comes back as a single
         * space on that path. The parameter-set query returns the raw column, which can be null.
         */
        public String mactdefKey;
        public String mactdefTypeFlag;
        /**
         * Receives MULTI_SELECT_FLAG from the base definition row, unchanged.
         */
        public String actmselectflag;

        WorkActionDtls() {
        }

    }

    /**
     * Simple pair of a lookup code and its displayed value, with public fields.
     */
    public class LookupCodeValue {

        public String code;
        public String value;

        public LookupCodeValue() {
        }

        /**
         * Stores both arguments as given, without checks, so either may be null.
         */
        public LookupCodeValue(String lookupCode, String lookupValue) {
            code = lookupCode;
            value = lookupValue;
        }
    }

    /**
     * This runs once when the class is initialized, so the version is recorded on first use of
     * IEUWorkAction. The stored boolean is whatever recordClassVersion returned.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.workpanel");
    Vector _remove_object = null;
    
    /**
     * These strings match the Hashtable keys that createWorkActionNew and updateWorkAction read.
     * Those methods spell the keys as string literals, so changing a value here does not change
     * what they look up. ACTION_ID, ACTION_PROC, APPLICATION_ID, MACTION_DEF_KEY,
     * ACTION_USR_LABEL, ACTION_DESC, SEL_ENUM_ID, ACTION_MULTI_SELECT_FLAG, MACTION_DEF_TYPE_FLAG
     * and PARAM_SET_ID equal those literals.
     */
    public static final String ACTION_NAME = "ActionName";
    public static final String ACTION_PROC = "ActionProc";
    public static final String ACTION_DESC = "ActionDesc";
    public static final String ACTION_MULTI_SELECT_FLAG = "ActionSelectFlag";
    public static final String MACTION_DEF_TYPE_FLAG = "MACTION_DEF_TYPE_FLAG";
    public static final String PARAM_NAME = "ParamName";
    public static final String PARAM_USER_LABEL = "ParamLabel";
    public static final String APPLICATION_ID = "APPLICATION_ID";
    public static final String MACTION_DEF_KEY = "MACTION_DEF_KEY";
    public static final String ACTION_USR_LABEL = "ACTION_USR_LABEL";
    public static final String SEL_ENUM_ID = "SEL_ENUM_ID";
    public static final String ACTION_ID = "ACTION_ID";
    public static final String DATA_TYPE = "DATA_TYPE";
    public static final String PARAM_DESC = "PARAM_DESC";
    public static final String PARAM_ID = "PARAM_ID";
    public static final String PARAM_SET_ID = "PARAM_SET_ID";
    /**
     * getWorkActionDtls uses this language when the caller passes null or an empty string.
     */
    private static String DFLT_LANGUAGE = "US";
    public static final int DISPLAY_SEQUENCE_CONST = 10000;
    public static final int VISIBLE_CONST = 10006;
    public static final int REQUIRED_CONST = 10005;
    public static final int NAVIGABLE_CONST = 10004;
    public static final int DEFAULT_VALUE_CONST = 10003;
    public static final int VALUE_OVERRIDE_CONST = 10001;
    public static final int HINT_TEXT_CONST = 10007;
    public static final int TOOLTIP_TEXT_CONST = 10008;
    public static final int COMPONENT_ID_CONST = 10002;
    public static final int CASE_RESTR_CONST = 10013;
    public static final int CONCEAL_DAT_CONST = 10014;
    public static final int ELEMENT_IN_LIST_CONST = 10015;
    public static final int OTHER_VALUE_LIST_CONST = 10016;
    public static final int PROMPT_CONST = 10017;
    public static final int PARAM_PROMPT_CONST = 10009;
    public static final int VALUE_WHEN_CHECKED_CONST = 10018;
    public static final int VALUE_WHEN_UNCHECKED_CONST = 10019;
    public static final int OTHER_VALUE_CHECK_CONST = 10020;
    /**
     * Trace text that starts empty and is only ever appended to, so it keeps growing for the life
     * of the instance. getPrintOut exposes it, getActionIdAndSection puts it at the front of its
     * exception message, and getTotalListCount records its failing SQL here instead of throwing.
     */
    public String printOut = "";
    public static final int COPY_VALUE_FROM_GLOBALS_CONST = 10021;
    public static final int COPY_VALUE_FROM_ITEM_CONST = 10010;
    public static final int COPY_VALUE_FROM_QUERY_CONST = 10011;


    /**
     * Shared tail of the node queries in getTotalNodeListCount and getNodeList. The (+) marks are
     * Oracle outer joins, so an enumerator still appears when it has no application row or no
     * label lookup row, with those columns null. The text ends after a complete condition and a
     * trailing space, which is why both callers continue it with "and ...". Rows whose label code
     * equals the fixed invalid-default code are left out.
     */
    private static String COMMON_FROM_AND_WHERE_STRING = "from " +
                                                         "IEU_UWQ_SEL_ENUMERATORS u, " +
                                                         "FND_APPLICATION a, " +
                                                         "FND_LOOKUP_VALUES lu " +
                                                         "where " +
                                                         "u.work_q_label_lu_code != 'IEU_9999999999_INVALID_DEFAULT' and " +
                                                         "u.APPLICATION_ID = a.APPLICATION_ID(+) and " +
                                                         "u.WORK_Q_LABEL_LU_TYPE = lu.LOOKUP_TYPE(+) and " +
                                                         "u.WORK_Q_LABEL_LU_CODE = lu.LOOKUP_CODE(+) " ;

    /**
     * Returns {definition id, type flag} for an action. actionId is the definition id and paramSetId the
     * parameter set id. When they are equal the definition is read directly; otherwise it is found
     * through parameter set paramSetId. Both entries stay null when no row matches.
     */
    public String[] getActionIdAndSection(String actionId, String paramSetId)
            throws Exception {

        // The ids are recorded before the query runs, so if the query fails, the exception thrown
        // below already names them.
        printOut += ", mactionid is " + actionId + ", paramSetId is " + paramSetId;
        StringBuffer paramSetSql = new StringBuffer();
        StringBuffer definitionSql = new StringBuffer();
        String idAndFlag[] = new String[2];
        paramSetSql.append(" select  f.maction_def_id, ");
        paramSetSql.append("         f.maction_def_type_flag ");
        paramSetSql.append(" from  ");
        paramSetSql.append("             ieu_wp_act_param_sets_b c, ");
        paramSetSql.append("               ieu_uwq_maction_defs_b f ");
        paramSetSql.append(" where  c.action_param_set_id = :1");
        paramSetSql.append(" and c.wp_action_def_id = f.maction_def_id ");
        definitionSql.append(" select  f.maction_def_id, ");
        // nvl maps a null type flag to 'M' on the direct path only. The parameter-set query
        // returns the flag unchanged, so only that path can return a null flag.
        definitionSql.append("         nvl(f.maction_def_type_flag,'M') ");
        definitionSql.append(" from  ");
        definitionSql.append("               ieu_uwq_maction_defs_b f ");
        definitionSql.append(" where  f.maction_def_id = :1 ");
        try {
            // getConnection is used here, unlike the write methods, which take a new connection.
            // The connection is handed back through releaseConnection once the row is read.
            OracleConnection conn = (OracleConnection) TransactionScope.getConnection();
            String sql = new String();
            // A null actionId always takes the parameter-set path.
            if (actionId != null && actionId.equals(paramSetId)) {
                sql = definitionSql.toString();
            } else {
                sql = paramSetSql.toString();
            }
            // The same test picks the SQL text here and the bind value below. If the two tests
            // ever differed, a parameter set id would be bound to the definition query, or the
            // reverse. getList supplies the equal-id case, because its second half reports the
            // definition id in the parameter set column for definitions without a parameter set.
            PreparedStatement stmt = conn.prepareStatement(sql);

            if (actionId != null && actionId.equals(paramSetId)) {
                stmt.setString(1, actionId);
                printOut += ", getActionIDandSection sql is " + definitionSql.toString();
            } else {
                stmt.setString(1, paramSetId);
                printOut += ", getActionIDandSection sql is " + paramSetSql.toString();
            }
            ResultSet resultset = stmt.executeQuery();
            // Only the first row is read, and the result set is not checked for further rows.
            if (resultset.next()) {
                idAndFlag[0] = resultset.getString(1);
                idAndFlag[1] = resultset.getString(2);

                printOut += ", ************************************* id is " + idAndFlag[0] + ", flag is " + idAndFlag[1];
            }
            resultset.close();
            stmt.close();
            TransactionScope.releaseConnection(conn);
            return idAndFlag;
        } catch (Exception exception) {
            // Every exception, including SQLException, is rethrown as a plain Exception whose
            // message starts with the accumulated printOut. The message can therefore be long when
            // the instance has been used before.
            throw new Exception(printOut + exception.toString());
        }
    }

   /**
    * Calls Delete_Action_From_Node with s as the fourth argument, 0 as the fifth, s1 as the sixth
    * and s2 as the seventh, and returns the procedure's {status, count, message}.
    * deleteNodeMapping calls the same procedure with s1 in the fifth slot, -1 in the sixth and "W"
    * in the seventh, so the two methods differ in which id slot carries a caller value.
    */
   public String[] deleteAction(String s, String s1, String s2) {
        StringBuffer stringbuffer = new StringBuffer();
        OracleConnection conn = null;

        String result[] = new String[3];

        try {
            // The scope is begun on this object before the connection is taken. The same object is
            // passed to end on success and in the catch block.
            TransactionScope.begin(this);
            conn = (OracleConnection) TransactionScope.getNewConnection();
            stringbuffer.append("{ call IEU_Work_Action_PVT.Delete_Action_From_Node   (:1, :2, :3, :4, :5, :6, :7) }");
            OracleCallableStatement oraclecallablestatement = (OracleCallableStatement) conn.prepareCall(stringbuffer.toString());
            // The VARCHAR out parameters allow up to 4000 characters.
            oraclecallablestatement.registerOutParameter(1, Types.VARCHAR, 0, 4000);
            oraclecallablestatement.registerOutParameter(2, Types.INTEGER);
            oraclecallablestatement.registerOutParameter(3, Types.VARCHAR, 0, 4000);
            // Integer.parseInt throws NumberFormatException for a null or non-numeric s or s1. The
            // catch below turns that into the error result, so a bad id never reaches the
            // procedure.
            oraclecallablestatement.setInt(4, Integer.parseInt(s));
            oraclecallablestatement.setInt(5, 0);
            oraclecallablestatement.setInt(6, Integer.parseInt(s1));
            oraclecallablestatement.setString(7, s2);
            oraclecallablestatement.execute();
            // Out parameters are read only after execute. The first three positions were
            // registered as outputs before the inputs were bound, matching the procedure's three
            // leading out arguments.
            String status = oraclecallablestatement.getString(1);
            int count = oraclecallablestatement.getInt(2);
            String message = oraclecallablestatement.getString(3);

            result[0] = status;
            // The integer count is turned into its decimal text, for example 2 becomes "2", so the
            // array holds only strings.
            result[1] = (new Integer(count)).toString();
            result[2] = message;
            oraclecallablestatement.close();

            TransactionScope.end(this);

        } catch (Exception exception) {
            try {
                // On any failure the result reports status "E", count "1" and the exception
                // message after a fixed five-letter prefix. The scope is marked rollback-only
                // before it is ended, and the connection is released only if it was obtained.
                result[0] = "E";
                result[1] = "1";
                result[2] = "AAAAA" + exception.getMessage();
                exception.printStackTrace();
                TransactionScope.setRollbackOnly();
                TransactionScope.end(this);
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            } catch (Exception cleanupException) {
                // Here cleanup itself failed. The same error result is written again, and the
                // original exception, not the cleanup one, is printed.
                result[0] = "E";
                result[1] = "1";
                result[2] = "AAAAA" + exception.getMessage();
                exception.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same procedure call and three-string result as deleteAction. s fills the fourth slot and s1
     * the fifth.
     */
    public String[] deleteNodeMapping(String s, String s1) {
        StringBuffer stringbuffer = new StringBuffer();
        OracleConnection conn = null;
        String result[] = new String[3];
        try {
            TransactionScope.begin(this);
            conn = (OracleConnection) TransactionScope.getNewConnection();
            stringbuffer.append("{ call IEU_Work_Action_PVT.Delete_Action_From_Node   (:1, :2, :3, :4, :5, :6,:7) }");
            OracleCallableStatement oraclecallablestatement = (OracleCallableStatement) conn.prepareCall(stringbuffer.toString());
            oraclecallablestatement.registerOutParameter(1, Types.VARCHAR, 0, 4000);
            oraclecallablestatement.registerOutParameter(2, Types.INTEGER);
            oraclecallablestatement.registerOutParameter(3, Types.VARCHAR, 0, 4000);
            oraclecallablestatement.setInt(4, Integer.parseInt(s));
            oraclecallablestatement.setInt(5, Integer.parseInt(s1));
            // The sixth slot always gets -1 and the flag is always "W" here, whereas deleteAction
            // passes a caller id in the sixth slot and a caller flag in the seventh.
            oraclecallablestatement.setInt(6, Integer.parseInt("-1"));
            oraclecallablestatement.setString(7, "W");
            oraclecallablestatement.execute();
            String status = oraclecallablestatement.getString(1);
            int count = oraclecallablestatement.getInt(2);
            String message = oraclecallablestatement.getString(3);
            result[0] = status;
            result[1] = (new Integer(count)).toString();
            result[2] = message;
            oraclecallablestatement.close();
            TransactionScope.end(this);
        } catch (Exception exception) {
            try {
                // Failure handling is the same as in deleteAction: error result with the prefixed
                // message, rollback-only, end of scope, then release of the connection if one was
                // taken.
                result[0] = "E";
                result[1] = "1";
                result[2] = "AAAAA" + exception.getMessage();
                exception.printStackTrace();
                TransactionScope.setRollbackOnly();
                TransactionScope.end(this);
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            } catch (Exception cleanupException) {
                result[0] = "E";
                result[1] = "1";
                result[2] = "AAAAA" + exception.getMessage();
                exception.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns the accumulated trace text without clearing it, so repeated calls return ever longer
     * strings.
     */
    public String getPrintOut() {
        return printOut;
    }

    /**
     * Counts the rows getList would page through for the same application filter applicationId, language
     * and mode ("LIST" or anything else). applicationId may be null to cover all applications.
     */
    public int getTotalListCount(String applicationId, String language, String mode)
            throws Exception {
        // The SQL text is held outside the try so the catch block can record it in printOut.
        StringBuffer stringbuffer = new StringBuffer();
        // Starts at 0 and keeps that value unless the query completes, so callers see 0 on any
        // failure.
        int count = 0;
        OracleConnection conn = null;
        try {
            // There are four SQL variants: LIST mode or not, each with or without an application
            // filter applicationId. They use 12, 10, 16 and 14 placeholders, and the binding block below must
            // take the same branch and follow the same placeholder order.
            if (mode.equals("LIST")) {
                if (applicationId != null) {
                    // The count wraps the same two-part union that getList pages through, inside
                    // an outer select that counts its rows. Any filter changed in getList has to
                    // be changed in the matching variant here, or the page totals drift from the
                    // listed rows.
                    stringbuffer.append("select count(*) from ( ");
                    stringbuffer.append("select rn,  label, application_short_name, meaning, flag, ");
                    stringbuffer.append("        Id, application_id ,MACTION_DEF_KEY ");
                    stringbuffer.append("from (        ");

                    stringbuffer.append("   select ROWNUM rn, label , application_short_name, meaning, flag,");
                    stringbuffer.append("        Id, application_id ,MACTION_DEF_KEY");
                    // First half: parameter sets, labelled by their translated set label and
                    // identified by action_param_set_id, joined to their definition, application
                    // and type lookup. Rows whose flag equals the value bound at :4 are left out.
                    stringbuffer.append("  from (select   unique( d.action_param_set_label) label, g.application_short_name, h.meaning,");
                    stringbuffer.append("       f.maction_def_type_flag flag, c.action_param_set_id Id, g.application_id, f.MACTION_DEF_KEY ");
                    stringbuffer.append("        from ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ieu_uwq_maction_defs_tl i, ");
                    stringbuffer.append("              ieu_uwq_maction_defs_b f, fnd_application g, fnd_lookup_values h ");
                    stringbuffer.append("        where h.lookup_type = :1 and d.language = :2 ");
                    stringbuffer.append("          and f.application_id = g.application_id  ");
                    stringbuffer.append("         and h.language = :3 ");
                    stringbuffer.append("         and c.wp_action_def_id = f.maction_def_id ");
                    stringbuffer.append("          and d.action_param_set_id = c.action_param_set_id  ");
                    stringbuffer.append("         and h.lookup_code = f.maction_def_type_flag ");
                    stringbuffer.append("         and f.maction_def_type_flag <> :4 ");
                    stringbuffer.append("\t\tand f.maction_def_id = i.maction_def_id   ");
                    stringbuffer.append("         and h.view_application_id =:5 ");
                    stringbuffer.append("         and f.application_id =:6 ");
                    stringbuffer.append("        ) ");

                    // UNION merges the two halves and drops rows that are identical in every
                    // selected column.
                    stringbuffer.append(" union ");

                    stringbuffer.append("   select ROWNUM rn,  label , application_short_name, meaning, flag, ");
                    stringbuffer.append(" \t\t\t\t  Id, application_id ,MACTION_DEF_KEY ");
                    // Second half: definitions that have no parameter set at all, labelled by
                    // their own user label. nvl lets a definition with a null type flag join the
                    // lookup as 'M'.
                    stringbuffer.append("   from (select unique( d.ACTION_USER_LABEL ) label, g.application_short_name, h.meaning,");
                    stringbuffer.append("               f.maction_def_type_flag flag, f.MACTION_DEF_ID Id, g.application_id, f.MACTION_DEF_KEY ");
                    stringbuffer.append(" \t     from ieu_uwq_maction_defs_tl d, ieu_uwq_maction_defs_b f, fnd_application g,");
                    stringbuffer.append("               fnd_lookup_values h  ");
                    stringbuffer.append("\t     where f.application_id = g.application_id  ");
                    stringbuffer.append("\t\tand f.maction_def_id = d.maction_def_id ");
                    stringbuffer.append(" \t     and h.lookup_code = nvl(f.maction_def_type_flag,'M')  ");
                    stringbuffer.append("\t     and h.lookup_type = :7 and d.language = :8 ");
                    stringbuffer.append(" \t     and h.language = :9 ");
                    // The null test keeps definitions without a flag. A plain <> comparison would
                    // drop them, because comparing null yields unknown in SQL.
                    stringbuffer.append("\t\tand (f.maction_def_type_flag is null or f.maction_def_type_flag <> :10) ");
                    // This subquery keeps a definition from being counted twice, once through its
                    // parameter sets and once on its own.
                    stringbuffer.append("\t\tand f.maction_def_id not in (select wp_action_def_id from ieu_wp_act_param_sets_b)  ");
                    stringbuffer.append("         and f.application_id =:11 ");
                    stringbuffer.append("         and h.view_application_id =:12 ");
                    stringbuffer.append("        ) ");
                    stringbuffer.append(" ) ");
                    stringbuffer.append(" )");

                } else {
                    stringbuffer.append("select count(*) from ( ");
                    stringbuffer.append("select rn,  label, application_short_name, meaning, flag, ");
                    stringbuffer.append("        Id, application_id ,MACTION_DEF_KEY ");
                    stringbuffer.append("from (        ");

                    stringbuffer.append("   select ROWNUM rn, label , application_short_name, meaning, flag,");
                    stringbuffer.append("        Id, application_id ,MACTION_DEF_KEY");
                    stringbuffer.append("  from (select   unique( d.action_param_set_label) label, g.application_short_name, h.meaning,");
                    stringbuffer.append("       f.maction_def_type_flag flag, c.action_param_set_id Id, g.application_id, f.MACTION_DEF_KEY ");
                    stringbuffer.append("        from ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ieu_uwq_maction_defs_tl i, ");
                    stringbuffer.append("              ieu_uwq_maction_defs_b f, fnd_application g, fnd_lookup_values h ");
                    stringbuffer.append("        where h.lookup_type = :1 and d.language = :2 ");
                    stringbuffer.append("          and f.application_id = g.application_id  ");
                    stringbuffer.append("         and h.language = :3 ");
                    stringbuffer.append("         and c.wp_action_def_id = f.maction_def_id ");
                    stringbuffer.append("          and d.action_param_set_id = c.action_param_set_id  ");
                    stringbuffer.append("         and h.lookup_code = f.maction_def_type_flag ");
                    stringbuffer.append("         and f.maction_def_type_flag <> :4 ");
                    stringbuffer.append("\t\tand f.maction_def_id = i.maction_def_id   ");
                    stringbuffer.append("\t\tand h.view_application_id = :5   ");
                    stringbuffer.append("        ) ");

                    stringbuffer.append(" union ");

                    stringbuffer.append("   select ROWNUM rn,  label , application_short_name, meaning, flag, ");
                    stringbuffer.append(" \t\t\t\t  Id, application_id ,MACTION_DEF_KEY ");
                    stringbuffer.append("   from (select unique( d.ACTION_USER_LABEL ) label, g.application_short_name, h.meaning,");
                    stringbuffer.append("               f.maction_def_type_flag flag, f.MACTION_DEF_ID Id, g.application_id, f.MACTION_DEF_KEY ");
                    stringbuffer.append(" \t     from ieu_uwq_maction_defs_tl d, ieu_uwq_maction_defs_b f, fnd_application g,");
                    stringbuffer.append("               fnd_lookup_values h  ");
                    stringbuffer.append("\t     where f.application_id = g.application_id  ");
                    stringbuffer.append("\t\tand f.maction_def_id = d.maction_def_id ");
                    stringbuffer.append(" \t     and h.lookup_code = nvl(f.maction_def_type_flag,'M')  ");
                    stringbuffer.append("\t     and h.lookup_type = :6 and d.language = :7 ");
                    stringbuffer.append("\t\tand f.maction_def_id not in (select wp_action_def_id from ieu_wp_act_param_sets_b)  ");
                    stringbuffer.append(" \t     and h.language = :8 ");
                    stringbuffer.append("\t\tand (f.maction_def_type_flag is null or f.maction_def_type_flag <> :9) ");
                    stringbuffer.append("\t     and h.view_application_id = :10  ");
                    stringbuffer.append("        ) ");
                    stringbuffer.append(" ) ");
                    stringbuffer.append(" )");

                }
            } else {
                if (applicationId != null) {
                    stringbuffer.append("select count(*) from ( ");
                    stringbuffer.append("select rn,  label, application_short_name, meaning, flag, ");
                    stringbuffer.append("        Id, application_id ,MACTION_DEF_KEY ");
                    stringbuffer.append("from (        ");

                    stringbuffer.append("   select ROWNUM rn, label , application_short_name, meaning, flag,");
                    stringbuffer.append("        Id, application_id ,MACTION_DEF_KEY");
                    stringbuffer.append("  from (select   unique( d.action_param_set_label) label, g.application_short_name, h.meaning,");
                    stringbuffer.append("       f.maction_def_type_flag flag, c.action_param_set_id Id, g.application_id, f.MACTION_DEF_KEY ");
                    stringbuffer.append("        from ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ieu_uwq_maction_defs_tl i, ");
                    stringbuffer.append("              ieu_uwq_maction_defs_b f, fnd_application g, fnd_lookup_values h ");
                    stringbuffer.append("        where h.lookup_type = :1 and d.language = :2 ");
                    stringbuffer.append("          and f.application_id = g.application_id  ");
                    stringbuffer.append("         and h.language = :3 ");
                    stringbuffer.append("         and c.wp_action_def_id = f.maction_def_id ");
                    stringbuffer.append("          and d.action_param_set_id = c.action_param_set_id  ");
                    stringbuffer.append("         and h.lookup_code = f.maction_def_type_flag ");

                    // Outside LIST mode three flags are excluded, bound below as "F", "N" and "M".
                    stringbuffer.append("         and f.maction_def_type_flag not in( :4, :5, :6) ");
                    stringbuffer.append("\t\tand f.maction_def_id = i.maction_def_id   ");

                    stringbuffer.append("         and h.view_application_id =:7 ");
                    stringbuffer.append("         and f.application_id =:8 ");
                    stringbuffer.append("        ) ");

                    stringbuffer.append(" union ");

                    stringbuffer.append("   select ROWNUM rn,  label , application_short_name, meaning, flag, ");
                    stringbuffer.append(" \t\t\t\t  Id, application_id ,MACTION_DEF_KEY ");
                    stringbuffer.append("   from (select unique( d.ACTION_USER_LABEL ) label, g.application_short_name, h.meaning,");
                    stringbuffer.append("               f.maction_def_type_flag flag, f.MACTION_DEF_ID Id, g.application_id, f.MACTION_DEF_KEY ");
                    stringbuffer.append(" \t     from ieu_uwq_maction_defs_tl d, ieu_uwq_maction_defs_b f, fnd_application g,");
                    stringbuffer.append("               fnd_lookup_values h  ");
                    stringbuffer.append("\t     where f.application_id = g.application_id  ");
                    stringbuffer.append("\t\tand f.maction_def_id = d.maction_def_id ");
                    // There is no nvl here, so outside LIST mode a definition with a null flag
                    // finds no lookup row and is not counted. The LIST variant counts it as 'M'.
                    stringbuffer.append(" \t     and h.lookup_code = f.maction_def_type_flag  ");
                    stringbuffer.append("\t     and h.lookup_type = :9 and d.language = :10 ");
                    stringbuffer.append(" \t     and h.language = :11 ");
                    stringbuffer.append("\t\tand f.maction_def_type_flag not in ( :12,:13,:14) ");
                    stringbuffer.append("\t\tand f.maction_def_id not in (select wp_action_def_id from ieu_wp_act_param_sets_b)  ");
                    stringbuffer.append("         and f.application_id =:15 ");
                    stringbuffer.append("         and h.view_application_id =:16 ");

                    stringbuffer.append("        ) ");
                    stringbuffer.append(" ) ");
                    stringbuffer.append(" )");

                } else {

                    stringbuffer.append("select count(*) from ( ");
                    stringbuffer.append("select rn,  label, application_short_name, meaning, flag, ");
                    stringbuffer.append("        Id, application_id ,MACTION_DEF_KEY ");
                    stringbuffer.append("from (        ");
                    stringbuffer.append("   select ROWNUM rn, label , application_short_name, meaning, flag,");
                    stringbuffer.append("        Id, application_id ,MACTION_DEF_KEY");
                    stringbuffer.append("  from (select   unique( d.action_param_set_label) label, g.application_short_name, h.meaning,");
                    stringbuffer.append("       f.maction_def_type_flag flag, c.action_param_set_id Id, g.application_id, f.MACTION_DEF_KEY ");
                    stringbuffer.append("        from ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ieu_uwq_maction_defs_tl i, ");
                    stringbuffer.append("              ieu_uwq_maction_defs_b f, fnd_application g, fnd_lookup_values h ");
                    stringbuffer.append("        where h.lookup_type = :1 and d.language = :2 ");
                    stringbuffer.append("          and f.application_id = g.application_id  ");
                    stringbuffer.append("         and h.language = :3 ");
                    stringbuffer.append("         and c.wp_action_def_id = f.maction_def_id ");
                    stringbuffer.append("          and d.action_param_set_id = c.action_param_set_id  ");
                    stringbuffer.append("         and h.lookup_code = f.maction_def_type_flag ");
                    stringbuffer.append("         and f.maction_def_type_flag not in( :4, :5, :6) ");
                    stringbuffer.append("\t\tand f.maction_def_id = i.maction_def_id   ");
                    stringbuffer.append("          and h.view_application_id = :7  ");
                    stringbuffer.append("        ) ");
                    stringbuffer.append(" union ");
                    stringbuffer.append("   select ROWNUM rn,  label , application_short_name, meaning, flag, ");
                    stringbuffer.append(" \t\t\t\t  Id, application_id ,MACTION_DEF_KEY ");
                    stringbuffer.append("   from (select unique( d.ACTION_USER_LABEL ) label, g.application_short_name, h.meaning,");
                    stringbuffer.append("               f.maction_def_type_flag flag, f.MACTION_DEF_ID Id, g.application_id, f.MACTION_DEF_KEY ");
                    stringbuffer.append(" \t     from ieu_uwq_maction_defs_tl d, ieu_uwq_maction_defs_b f, fnd_application g,");
                    stringbuffer.append("               fnd_lookup_values h  ");
                    stringbuffer.append("\t     where f.application_id = g.application_id  ");
                    stringbuffer.append("\t\tand f.maction_def_id = d.maction_def_id ");
                    stringbuffer.append(" \t     and h.lookup_code = f.maction_def_type_flag  ");
                    stringbuffer.append("\t     and h.lookup_type = :8 and d.language = :9 ");
                    stringbuffer.append("\t\tand f.maction_def_id not in (select wp_action_def_id from ieu_wp_act_param_sets_b)  ");
                    stringbuffer.append(" \t     and h.language = :10 ");
                    stringbuffer.append("\t\tand f.maction_def_type_flag not in ( :11, :12, :13) ");
                    stringbuffer.append("\t     and h.view_application_id = :14  ");
                    stringbuffer.append("        ) ");
                    stringbuffer.append(" ) ");
                    stringbuffer.append(" )");

                }

            }
            // The connection is taken only after the SQL is built, so a null mode fails before any
            // connection is held.
            conn = (OracleConnection) TransactionScope.getConnection();
            PreparedStatement stmt = conn.prepareStatement(stringbuffer.toString());
            // Bind positions follow the placeholder numbers of the branch chosen above. The
            // language is bound twice in each half, once for the translation table and once for
            // the lookup table.
            if (mode.equals("LIST")) {
                stmt.setString(1, "IEU_MACTION_DEF_TYPE");
                stmt.setString(2, language);
                stmt.setString(3, language);
                stmt.setString(4, "F");
                // In every variant of this count, 696 is bound as an integer for
                // view_application_id and "IEU_MACTION_DEF_TYPE" as the lookup type.
                stmt.setInt(5, 696);
                if (applicationId != null) {
                    // In the filtered LIST variant, :6 is the first half's application_id. In the
                    // second half :11 is application_id and :12 is view_application_id, so 11 gets
                    // applicationId and 12 gets 696.
                    stmt.setString(6, applicationId);
                    stmt.setString(7, "IEU_MACTION_DEF_TYPE");
                    stmt.setString(8, language);
                    stmt.setString(9, language);
                    stmt.setString(10, "F");
                    stmt.setString(11, applicationId);
                    stmt.setInt(12, 696);
                } else {
                    stmt.setString(6, "IEU_MACTION_DEF_TYPE");
                    stmt.setString(7, language);
                    stmt.setString(8, language);
                    stmt.setString(9, "F");
                    stmt.setInt(10, 696);
                }
            } else {
                stmt.setString(1, "IEU_MACTION_DEF_TYPE");
                stmt.setString(2, language);
                stmt.setString(3, language);
                stmt.setString(4, "F");
                stmt.setString(5, "N");
                stmt.setString(6, "M");
                if (applicationId != null) {
                    // In the filtered non-LIST variant, :7 is view_application_id and :8 is
                    // application_id, so 696 comes before applicationId in the first half. The
                    // second half uses :15 for the application and :16 for 696.
                    stmt.setInt(7, 696);
                    stmt.setString(8, applicationId);
                    stmt.setString(9, "IEU_MACTION_DEF_TYPE");
                    stmt.setString(10, language);
                    stmt.setString(11, language);
                    stmt.setString(12, "F");
                    stmt.setString(13, "N");
                    stmt.setString(14, "M");
                    stmt.setString(15, applicationId);
                    stmt.setInt(16, 696);
                } else {
                    stmt.setInt(7, 696);
                    stmt.setString(8, "IEU_MACTION_DEF_TYPE");
                    stmt.setString(9, language);
                    stmt.setString(10, language);
                    stmt.setString(11, "F");
                    stmt.setString(12, "N");
                    stmt.setString(13, "M");
                    stmt.setInt(14, 696);
                }
            }

            ResultSet resultset = stmt.executeQuery();

            // count(*) always returns exactly one row, so count is set whenever the query runs.
            if (resultset.next()) {
                count = resultset.getInt(1);
            }
            resultset.close();
            stmt.close();
            TransactionScope.releaseConnection(conn);
        } catch (Exception sqlException) {
            // Any failure, including a null mode or a bad bind, leaves the result at 0. The SQL and
            // the message are only recorded in printOut.
            printOut += ", count sql is " + stringbuffer.toString() + ", exception message is " + sqlException.getMessage();
        }
        return count;
    }

    /**
     * Returns one page of work actions. applicationId is an application id, or null for all. sortKey is the sort
     * column key and ascending is "true" for ascending or "false" for descending. page is the zero-based
     * page, pageSize the page size, language the language and mode the mode ("LIST" or not). Each row holds
     * label, application short name, type meaning, parameter set id, application id, key, node
     * count, type flag and definition id.
     */
    public String[][] getList(String applicationId, String sortKey, String ascending, int page, int pageSize, String language, String mode)
            throws Exception {
        // Rows of the page are collected flat, eight values per row in column order. They are
        // split into a two-dimensional array only after the connection is released.
        Vector vector = new Vector();
        // rows beforeFirst < row < afterLast belong to the requested page
        int beforeFirst = page * pageSize - 1;
        // Example: page = 2 with pageSize = 10 gives beforeFirst = 19 and afterLast = 30, so the zero-based fetched
        // positions 20 to 29 are kept. Page 0 gives beforeFirst = -1 and afterLast = 10, which keeps positions 0 to
        // 9.
        int afterLast = (page + 1) * pageSize;
        // upper(label) is the fallback order when sortKey matches no key or ascending is neither "true" nor
        // "false". orderBy is pasted into the SQL text, so it is only ever set to one of the fixed
        // strings below and never to caller text.
        String orderBy = "upper(label)";
        // sortKey and ascending must be non-null, since equals is called on them directly. The tie-break
        // columns keep rows with equal primary values in a repeatable order between page requests,
        // which the position-based paging relies on.
        if (sortKey.equals("KEY")) {
            if (ascending.equals("true")) {
                orderBy = " upper(MACTION_DEF_KEY) ASC, label, application_short_name, meaning ";
            } else {
                if (ascending.equals("false")) orderBy = " upper(MACTION_DEF_KEY) DESC, label, application_short_name, meaning ";
            }
        }

         // The key strings are distinct, so at most one of these sortKey checks matches even
         // though they are separate if statements.
         if (sortKey.equals("ACTIONS")) {
            if (ascending.equals("true")) orderBy = " upper(label) ASC, MACTION_DEF_KEY, application_short_name, meaning ";
            else if (ascending.equals("false")) orderBy = " upper(label) DESC, MACTION_DEF_KEY, application_short_name, meaning ";
        } else if (sortKey.equals("APPLICATIONS")) {
            if (ascending.equals("true")) {
                orderBy = " upper(application_short_name) ASC,MACTION_DEF_KEY, label, meaning ";
            } else if (ascending.equals("false")) {
                orderBy = " upper(application_short_name) DESC, MACTION_DEF_KEY, label, meaning ";
            }
        }
        if (sortKey.equals("TYPES")) {
            if (ascending.equals("true")) {
                orderBy = " upper(meaning) ASC, MACTION_DEF_KEY,  label, application_short_name ";
            }
            else if (ascending.equals("false")) {
                orderBy = " upper(meaning) DESC, MACTION_DEF_KEY, label, application_short_name ";
            }
        }

        // The connection is taken before the SQL is built and released after all rows are read. An
        // exception in between propagates straight to the caller, because this method has no try
        // block.
        OracleConnection conn = (OracleConnection) TransactionScope.getConnection();
        StringBuffer sql = new StringBuffer();
        // ROWNUM is assigned in this outer select before its ORDER BY runs, so rn does not follow
        // the chosen sort. That is why the paging below counts fetched rows in position instead of
        // filtering on rn.
        if (mode.equals("LIST")) {
            if (applicationId != null) {
                // The outer select numbers the rows and fixes the positions that the loop below
                // reads as columns 2 to 9: label, application short name, type meaning,
                // paramSetId, application id, key, flag and mactionId.
                sql.append("select ROWNUM rn,  label, application_short_name, meaning,  ");
                sql.append("        paramSetId, application_id ,MACTION_DEF_KEY, flag, mactionId ");
                sql.append("from (        ");

                sql.append("   select label , application_short_name, meaning,");
                sql.append("        paramSetId, application_id ,MACTION_DEF_KEY, flag, mactionId");
                // First half: one row per parameter set, reporting action_param_set_id as
                // paramSetId and the owning definition as mactionId.
                sql.append("  from (select   unique( d.action_param_set_label) label, g.application_short_name, h.meaning,");
                sql.append("       c.action_param_set_id paramSetId, g.application_id, f.MACTION_DEF_KEY,  ");
                sql.append("       f.maction_def_type_flag flag, f.maction_def_id mactionId  ");
                sql.append("        from ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ieu_uwq_maction_defs_tl i, ");
                sql.append("              ieu_uwq_maction_defs_b f, fnd_application g, fnd_lookup_values h ");
                sql.append("        where h.lookup_type = :1 and d.language = :2 ");
                sql.append("          and f.application_id = g.application_id  ");
                sql.append("         and h.language = :3 ");
                sql.append("         and c.wp_action_def_id = f.maction_def_id ");
                sql.append("          and d.action_param_set_id = c.action_param_set_id  ");
                sql.append("         and h.lookup_code = f.maction_def_type_flag ");
                sql.append("         and f.maction_def_type_flag <> :4 ");
                sql.append("\t\tand f.maction_def_id = i.maction_def_id   ");

                sql.append("         and h.view_application_id =:5 ");
                sql.append("         and f.application_id =:6 ");
                sql.append("        ) ");

                // UNION drops rows that are identical in all eight columns before the outer select
                // sorts them.
                sql.append(" union ");

                sql.append("   select label , application_short_name, meaning, ");
                sql.append(" \t\t\t\t  paramSetId, application_id ,MACTION_DEF_KEY, flag, mactionId ");
                sql.append("   from (select unique( d.ACTION_USER_LABEL ) label, g.application_short_name, h.meaning,");
                // Second half: a definition with no parameter set reports its own definition id as
                // both paramSetId and mactionId, and a missing key becomes a single space.
                // getActionIdAndSection checks for those equal ids to read the definition
                // directly.
                sql.append("               f.MACTION_DEF_ID paramSetId, g.application_id, nvl(f.MACTION_DEF_KEY, ' ') MACTION_DEF_KEY ,");
                sql.append("               nvl(f.maction_def_type_flag,'M') flag,f.maction_def_id mactionId ");
                sql.append(" \t     from ieu_uwq_maction_defs_tl d, ieu_uwq_maction_defs_b f, fnd_application g,");
                sql.append("               fnd_lookup_values h  ");
                sql.append("\t     where f.application_id = g.application_id  ");
                sql.append("\t\tand f.maction_def_id = d.maction_def_id ");
                sql.append(" \t     and h.lookup_code = nvl(f.maction_def_type_flag,'M')  ");
                sql.append("\t     and h.lookup_type = :7 and d.language = :8 ");
                sql.append("\t\tand f.maction_def_id not in (select wp_action_def_id from ieu_wp_act_param_sets_b)  ");
                sql.append(" \t     and h.language = :9 ");
                sql.append("\t\tand (f.maction_def_type_flag is null or f.maction_def_type_flag <> :10) ");
                sql.append("         and h.view_application_id =:11 ");
                sql.append("         and f.application_id =:12 ");
                sql.append("        ) ");
                sql.append(" ) ");
                // orderBy is one of the fixed strings chosen above and refers to the union's
                // column aliases, so renaming an alias in either half breaks the sort.
                sql.append(" order by ");
                sql.append(orderBy);

            } else {
                sql.append("select ROWNUM rn,  label, application_short_name, meaning,  ");
                sql.append("        paramSetId, application_id ,MACTION_DEF_KEY, flag, mactionId ");
                sql.append(" from (        ");
                sql.append("   select  label , application_short_name, meaning, ");
                sql.append("        paramSetId, application_id ,MACTION_DEF_KEY, flag, mactionId ");
                sql.append("  from (select   unique( d.action_param_set_label) label, g.application_short_name, h.meaning,");
                sql.append("       c.action_param_set_id paramSetId, g.application_id, f.MACTION_DEF_KEY, ");
                sql.append("       f.maction_def_type_flag flag, f.maction_def_id mactionId ");
                sql.append("        from ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ieu_uwq_maction_defs_tl i, ");
                sql.append("              ieu_uwq_maction_defs_b f, fnd_application g, fnd_lookup_values h ");
                sql.append("        where h.lookup_type = :1 and d.language = :2 ");
                sql.append("          and f.application_id = g.application_id  ");
                sql.append("         and h.language = :3 ");
                sql.append("         and c.wp_action_def_id = f.maction_def_id ");
                sql.append("          and d.action_param_set_id = c.action_param_set_id  ");
                sql.append("         and h.lookup_code = f.maction_def_type_flag ");
                sql.append("         and f.maction_def_type_flag <> :4 ");
                sql.append("\t\tand f.maction_def_id = i.maction_def_id   ");
                sql.append("         and h.view_application_id =:5 ");
                sql.append("        ) ");
                sql.append(" union ");
                sql.append("   select  label , application_short_name, meaning,  ");
                sql.append(" \t\t\t\t  paramSetId, application_id ,MACTION_DEF_KEY, flag, mactionId ");
                sql.append("   from (select unique( d.ACTION_USER_LABEL ) label, g.application_short_name, h.meaning,");
                sql.append("               f.MACTION_DEF_ID paramSetId, g.application_id, nvl(f.MACTION_DEF_KEY, ' ') MACTION_DEF_KEY, ");
                sql.append("               nvl(f.maction_def_type_flag,'M') flag, f.maction_def_id mactionId ");
                sql.append(" \t     from ieu_uwq_maction_defs_tl d, ieu_uwq_maction_defs_b f, fnd_application g,");
                sql.append("               fnd_lookup_values h  ");
                sql.append("\t     where f.application_id = g.application_id  ");
                sql.append("\t\tand f.maction_def_id = d.maction_def_id ");
                sql.append(" \t     and h.lookup_code = nvl(f.maction_def_type_flag,'M')  ");
                sql.append("\t\tand f.maction_def_id not in (select wp_action_def_id from ieu_wp_act_param_sets_b)  ");
                sql.append("\t     and h.lookup_type = :6 and d.language = :7 ");
                sql.append(" \t     and h.language = :8 ");
                sql.append("\t\tand (f.maction_def_type_flag is null or f.maction_def_type_flag <> :9) ");
                sql.append("         and h.view_application_id =:10 ");
                sql.append("        ) ");
                sql.append("     ) ");
                sql.append(" order by ");
                sql.append(orderBy);
            }
        } else if (applicationId != null) {
            // Non-LIST variant with an application filter. Each half excludes three flags, and the
            // second half compares the flag without nvl, so definitions with a null flag do not
            // appear and a null key stays null instead of becoming a space.
            sql.append("select ROWNUM rn,  label, application_short_name, meaning,  ");
            sql.append("        paramSetId, application_id ,MACTION_DEF_KEY, flag, mactionId ");
            sql.append("from (        ");
            sql.append("   select label , application_short_name, meaning,");
            sql.append("        paramSetId, application_id ,MACTION_DEF_KEY, flag, mactionId");
            sql.append("  from (select   unique( d.action_param_set_label) label, g.application_short_name, h.meaning,");
            sql.append("       c.action_param_set_id paramSetId, g.application_id, f.MACTION_DEF_KEY,  ");
            sql.append("       f.maction_def_type_flag flag, f.maction_def_id mactionId  ");
            sql.append("        from ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ieu_uwq_maction_defs_tl i, ");
            sql.append("              ieu_uwq_maction_defs_b f, fnd_application g, fnd_lookup_values h ");
            sql.append("        where h.lookup_type = :1 and d.language = :2 ");
            sql.append("          and f.application_id = g.application_id  ");
            sql.append("         and h.language = :3 ");
            sql.append("         and c.wp_action_def_id = f.maction_def_id ");
            sql.append("          and d.action_param_set_id = c.action_param_set_id  ");
            sql.append("         and h.lookup_code = f.maction_def_type_flag ");
            sql.append("         and f.maction_def_type_flag not in( :4, :5, :6) ");
            sql.append("\t\tand f.maction_def_id = i.maction_def_id   ");
            sql.append("         and h.view_application_id =:7 ");
            sql.append("         and f.application_id =:8 ");
            sql.append("        ) ");
            sql.append(" union ");
            sql.append("   select label , application_short_name, meaning, ");
            sql.append(" \t\t\t\t  paramSetId, application_id ,MACTION_DEF_KEY, flag,mactionId ");
            sql.append("   from (select unique( d.ACTION_USER_LABEL ) label, g.application_short_name, h.meaning,");
            sql.append("               f.MACTION_DEF_ID paramSetId, g.application_id, f.MACTION_DEF_KEY,  ");
            sql.append("               f.maction_def_type_flag flag, f.maction_def_id mactionId ");
            sql.append(" \t     from ieu_uwq_maction_defs_tl d, ieu_uwq_maction_defs_b f, fnd_application g,");
            sql.append("               fnd_lookup_values h  ");
            sql.append("\t     where f.application_id = g.application_id  ");
            sql.append("\t\tand f.maction_def_id = d.maction_def_id ");
            sql.append(" \t     and h.lookup_code = f.maction_def_type_flag  ");
            sql.append("\t     and h.lookup_type = :9 and d.language = :10 ");
            sql.append(" \t     and h.language = :11 ");
            sql.append("\t\tand f.maction_def_type_flag not in (:12, :13, :14) ");
            sql.append("\t\tand f.maction_def_id not in (select wp_action_def_id from ieu_wp_act_param_sets_b)  ");
            sql.append("         and f.application_id =:15 ");
            sql.append("         and h.view_application_id =:16 ");

            sql.append("        ) ");
            sql.append(" ) ");
            sql.append(" order by ");
            sql.append(orderBy);
        } else {
            // Non-LIST variant over all applications. It has the same filters as the one above
            // without the application_id conditions, which leaves 14 placeholders.
            sql.append("select ROWNUM rn,  label, application_short_name, meaning,  ");
            sql.append("        paramSetId, application_id ,MACTION_DEF_KEY, flag, mactionId ");
            sql.append(" from (        ");
            sql.append("   select  label , application_short_name, meaning, ");
            sql.append("        paramSetId, application_id ,MACTION_DEF_KEY, flag, mactionId ");
            sql.append("  from (select   unique( d.action_param_set_label) label, g.application_short_name, h.meaning,");
            sql.append("       c.action_param_set_id paramSetId, g.application_id, ");
            sql.append("f.MACTION_DEF_KEY, ");
            sql.append("       f.maction_def_type_flag flag , f.maction_def_id mactionId");
            sql.append("        from ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ieu_uwq_maction_defs_tl i, ");
            sql.append("              ieu_uwq_maction_defs_b f, fnd_application g, fnd_lookup_values h ");
            sql.append("        where h.lookup_type = :1 and d.language = :2 ");
            sql.append("          and f.application_id = g.application_id  ");
            sql.append("         and h.language = :3 ");
            sql.append("         and c.wp_action_def_id = f.maction_def_id ");
            sql.append("          and d.action_param_set_id = c.action_param_set_id  ");
            sql.append("         and h.lookup_code = f.maction_def_type_flag ");
            sql.append("         and f.maction_def_type_flag not in( :4, :5,:6) ");
            sql.append("\t\tand f.maction_def_id = i.maction_def_id   ");
            sql.append("         and h.view_application_id =:7 ");
            sql.append("        ) ");
            sql.append(" union ");
            sql.append("   select  label , application_short_name, meaning,  ");
            sql.append(" \t\t\t\t  paramSetId, application_id ,MACTION_DEF_KEY, flag , mactionid");
            sql.append("   from (select unique( d.ACTION_USER_LABEL ) label, g.application_short_name, h.meaning,");
            sql.append("               f.MACTION_DEF_ID paramSetId, g.application_id, f.MACTION_DEF_KEY, ");
            sql.append("               f.maction_def_type_flag flag, f.maction_def_id mactionId ");
            sql.append(" \t     from ieu_uwq_maction_defs_tl d, ieu_uwq_maction_defs_b f, fnd_application g,");
            sql.append("               fnd_lookup_values h  ");
            sql.append("\t     where f.application_id = g.application_id  ");
            sql.append("\t\tand f.maction_def_id = d.maction_def_id ");
            sql.append(" \t     and h.lookup_code = f.maction_def_type_flag  ");
            sql.append("\t     and h.lookup_type = :8 and d.language = :9 ");
            sql.append("\t\tand f.maction_def_id not in (select wp_action_def_id from ieu_wp_act_param_sets_b)  ");
            sql.append(" \t     and h.language = :10 ");
            sql.append("\t\tand f.maction_def_type_flag not in( :11,:12, :13) ");
            sql.append("         and h.view_application_id =:14 ");
            sql.append("        ) ");
            sql.append("     ) ");
            sql.append(" order by ");
            sql.append(orderBy);
        }
        // The statement is prepared from the finished text. The binds below must follow the same
        // mode and applicationId branch that built the SQL.
        PreparedStatement stmt = conn.prepareStatement(sql.toString());

            // Bind order tracks the placeholder numbers of the chosen variant. The language is
            // bound once for each translation table and once for each lookup table.
            if (mode.equals("LIST")) {
                stmt.setString(1, "IEU_MACTION_DEF_TYPE");
                stmt.setString(2, language);
                stmt.setString(3, language);
                stmt.setString(4, "F");
                stmt.setInt(5, 696);
                if (applicationId != null) {
                    stmt.setString(6, applicationId);
                    stmt.setString(7, "IEU_MACTION_DEF_TYPE");
                    stmt.setString(8, language);
                    stmt.setString(9, language);
                    stmt.setString(10, "F");
                    stmt.setInt(11, 696);
                    stmt.setString(12, applicationId);
                } else {
                    stmt.setString(6, "IEU_MACTION_DEF_TYPE");
                    stmt.setString(7, language);
                    stmt.setString(8, language);
                    stmt.setString(9, "F");
                    stmt.setInt(10, 696);
                }
            } else {
           // Outside LIST mode, positions 1 to 7 are the same in both variants: lookup type,
           // language twice, the three excluded flags and 696.
           stmt.setString(1, "IEU_MACTION_DEF_TYPE");
           stmt.setString(2, language);
           stmt.setString(3, language);
           stmt.setString(4, "F");
           stmt.setString(5, "N");
           stmt.setString(6, "M");
           stmt.setInt(7, 696);

            if (applicationId != null) {
                stmt.setString(8, applicationId);
                stmt.setString(9, "IEU_MACTION_DEF_TYPE");
                stmt.setString(10, language);
                stmt.setString(11, language);
                stmt.setString(12, "F");
                stmt.setString(13, "N");
                stmt.setString(14, "M");
                stmt.setString(15, applicationId);
                stmt.setInt(16, 696);
            } else {
                // Position 7 was already bound to 696 above, and binding it again to the same
                // value changes nothing.
                stmt.setInt(7, 696);
                stmt.setString(8, "IEU_MACTION_DEF_TYPE");
                stmt.setString(9, language);
                stmt.setString(10, language);
                stmt.setString(11, "F");
                stmt.setString(12, "N");
                stmt.setString(13, "M");
                stmt.setInt(14, 696);

            }
        }

        // The full SQL is appended to printOut on every call, not only on errors.
        printOut += ", get list  sql is " + sql.toString();


        ResultSet resultset = stmt.executeQuery();

        // Zero-based position of the current fetched row, compared against beforeFirst and
        // afterLast.
        int position = 0;
        // Every row is fetched, even outside the page, and only positions strictly between beforeFirst and afterLast
        // are kept. Columns 2 to 9 are stored, eight values per row.
        while (resultset.next()) {
            if (position > beforeFirst && position < afterLast) {
                    vector.addElement(resultset.getString(2));
                    vector.addElement(resultset.getString(3));
                    vector.addElement(resultset.getString(4));
                    vector.addElement(resultset.getString(5));
                    vector.addElement(resultset.getString(6));
                    vector.addElement(resultset.getString(7));
                    vector.addElement(resultset.getString(8));
                    vector.addElement(resultset.getString(9));
            }
            position++;
        }
        resultset.close();
        stmt.close();
        TransactionScope.releaseConnection(conn);
        // The row count is vector.size() / 8. The result columns differ from the fetch order: the
        // flag goes to column 7, mactionId to column 8, and column 6 is kept for the node count
        // computed next.
        String rows[][] = new String[vector.size() / 8][9];
        String nodeCount = "";
        for (int row = 0; row < rows.length; row++) {
            rows[row][0] = (String) vector.elementAt(row * 8);
            rows[row][1] = (String) vector.elementAt(row * 8 + 1);
            rows[row][2] = (String) vector.elementAt(row * 8 + 2);
            rows[row][3] = (String) vector.elementAt(row * 8 + 3);
            rows[row][4] = (String) vector.elementAt(row * 8 + 4);
            rows[row][5] = (String) vector.elementAt(row * 8 + 5);
            rows[row][7] = (String) vector.elementAt(row * 8 + 6);
            nodeCount = "";
            // The flag is never null here, because every variant lists a row only when its flag,
            // or its nvl value, equals a lookup code. Types "N" and "M" get "0" without a query.
            // Any other flag calls getTotalNodeListCount with the row's paramSetId, which runs one
            // extra query on a new connection per row, so a page of 10 such rows runs 10 counts.
            if (!rows[row][7].equals("N")&&!rows[row][7].equals("M"))
                nodeCount = nodeCount + getTotalNodeListCount(rows[row][3], rows[row][4], language);
            else
                nodeCount = "0";
            // The count is stored as decimal text, for example "3", built by string concatenation
            // with the int result.
            rows[row][6] = nodeCount;
            rows[row][8] = (String) vector.elementAt(row * 8 + 7);

            // Each finished row is written to printOut, so a page of n rows adds n trace entries.
            printOut += ", item[i][0] is " + rows[row][0] + ",  item[i][1] is " + rows[row][1] + ",  item[i][2]  is " + rows[row][2] + ",  item[i][3]  is " + rows[row][3] + ",  item[i][4]  is " + rows[row][4] + ",  item[i][5]  is " + rows[row][5] + ",  item[i][6]  is " + rows[row][6] + ",  item[i][7]  is " + rows[row][7] + ",  item[i][8]  is " + rows[row][8];
        }
        return rows;
    }



    /**
     * Returns the translated application name for appid in lang, or null when no translation row
     * exists. It takes a new connection from TransactionScope and releases it after reading the
     * first row.
     */
    public String getAppName(int appid, String lang) throws Exception {
        Object applicationShortName = null;
        StringBuffer sql = new StringBuffer();
        String appName = null;
        sql.append("select T.APPLICATION_NAME, B.APPLICATION_SHORT_NAME  from FND_APPLICATION_TL T, FND_APPLICATION B ");
        sql.append("where B.APPLICATION_ID = T.APPLICATION_ID and B.APPLICATION_ID = :1 ");
        sql.append(" and T.LANGUAGE = :2 ");
        OracleConnection conn = null;
        conn = (OracleConnection) TransactionScope.getNewConnection();
        PreparedStatement stmt = conn.prepareStatement(sql.toString());
        stmt.setInt(1, appid);
        stmt.setString(2, lang);
        ResultSet resultset = stmt.executeQuery();
        if (resultset.next()) {
            appName = resultset.getString(1);
            applicationShortName = resultset.getString(2);
        }
        resultset.close();
        stmt.close();
        TransactionScope.releaseConnection(conn);
        return appName;
    }

     /**
      * Returns, as text, the definition id whose user label matches label in language, or "0" when
      * nothing matches. LIKE is used, so % and _ in label act as wildcards. With several matches the
      * first row returned wins, in no fixed order.
      */
     public String getId(String label, String language) throws Exception
     {
          int id = 0;
          StringBuffer sql = new StringBuffer();
          sql.append("select maction_def_id  from ieu_uwq_maction_defs_tl ");
          // lower on both sides makes the match case-insensitive, so "Abc" and "ABC" select the
          // same rows.
          sql.append("where lower(ACTION_USER_LABEL) like lower(:1 ) ");
          sql.append("and LANGUAGE = :2  ");
          OracleConnection conn = null;
          conn = (OracleConnection) TransactionScope.getNewConnection();
          PreparedStatement stmt = conn.prepareStatement(sql.toString());
          stmt.setString(1, label);
          stmt.setString(2, language);
          // The SQL text is traced before the query runs, and the id found is traced after it.
          printOut += ", getId sql is " + sql.toString();
          ResultSet resultset = stmt.executeQuery();
          if (resultset.next()) {
              // getInt reads the numeric id. With no matching row id stays 0, which becomes "0" in
              // the result.
              id = resultset.getInt(1);
          }
          printOut += ", get Id is " + id;
          resultset.close();
          stmt.close();
          TransactionScope.releaseConnection(conn);
          return new Integer(id).toString();
     }


     /**
      * Returns the id of the application whose translated name in lang matches appName, or 0. It uses
      * the same LIKE matching as getId: wildcards in appName apply and the first of several matches
      * wins.
      */
     public int getAppId(String appName, String lang) throws Exception
     {
          int appId = 0;
          StringBuffer sql = new StringBuffer();
          sql.append("select B.APPLICATION_ID  from FND_APPLICATION_TL T, FND_APPLICATION B ");
          sql.append("where B.APPLICATION_ID = T.APPLICATION_ID and T.LANGUAGE = :1 ");
          // Same language join and case-insensitive LIKE as validateAppName, so a pattern that
          // validates there also yields an id here for the same language.
          sql.append(" and lower(T.APPLICATION_NAME) like lower(:2 )");
          OracleConnection conn = null;
          conn = (OracleConnection) TransactionScope.getNewConnection();
          PreparedStatement stmt = conn.prepareStatement(sql.toString());
          stmt.setString(1, lang);
          stmt.setString(2, appName);
          ResultSet resultset = stmt.executeQuery();
          if (resultset.next()) {
              appId = resultset.getInt(1);
          }
          resultset.close();
          stmt.close();
          TransactionScope.releaseConnection(conn);
          return appId;
     }

     /**
      * Returns true when at least one translated application name in lang matches the LIKE pattern
      * appName.
      */
     public boolean validateAppName(String appName, String lang) throws Exception
     {
          int count = 0;
          boolean valid = true;
          StringBuffer sql = new StringBuffer();
          sql.append("select count(*) from FND_APPLICATION_TL T, FND_APPLICATION B ");
          sql.append("where B.APPLICATION_ID = T.APPLICATION_ID and T.LANGUAGE = :1 ");
          sql.append(" and lower(T.APPLICATION_NAME) like lower(:2 )");
          OracleConnection conn = null;
          conn = (OracleConnection) TransactionScope.getNewConnection();
          PreparedStatement stmt = conn.prepareStatement(sql.toString());
          stmt.setString(1, lang);
          stmt.setString(2, appName);
          ResultSet resultset = stmt.executeQuery();
          if (resultset.next()) {
              count = resultset.getInt(1);
          }
          // count(*) always yields one row, so count holds the number of matching translations,
          // and any positive number means the name is valid.
          if (count > 0) valid = true; else valid = false;
          resultset.close();
          stmt.close();
          TransactionScope.releaseConnection(conn);
          return valid;
     }

/**
 * Counts the distinct (meaning, lookup code) pairs of the action type lookup in language, leaving
 * out code "F". Its filters and distinct list equal those of getActionType, so the count equals
 * the length of the array getActionType returns for the same language while the lookup data is
 * unchanged.
 */
public int getActionTypeCount(String language) throws Exception
{
       StringBuffer sql = new StringBuffer();
       int count = 0;
       sql.append("select count(*) from ( ");
       sql.append(" select distinct meaning, lookup_code");
       sql.append("   from  fnd_lookup_values ");
       sql.append(" where lookup_type = :1 ");
       sql.append("  and language = :2 ");
       sql.append(" and lookup_code <> :3  ");
       sql.append(" and view_application_id = :4  ");
       sql.append(" )");
       OracleConnection conn = null;
       // Uses getConnection rather than getNewConnection, and releases it after reading the count.
       conn = (OracleConnection) TransactionScope.getConnection();
       PreparedStatement stmt = conn.prepareStatement(sql.toString());
       stmt.setString(1, "IEU_MACTION_DEF_TYPE");
       stmt.setString(2, language);
       stmt.setString(3, "F");
       stmt.setInt(4, 696);
       ResultSet resultset = stmt.executeQuery();
       if (resultset.next()) {
           count = resultset.getInt(1);
       }
       resultset.close();
       stmt.close();
       TransactionScope.releaseConnection(conn);
       return count;
}



     /**
      * Returns {meaning, lookup code} pairs of the action type lookup in language, without code
      * "F", sorted by meaning.
      */
     public String[][] getActionType(String language) throws Exception
     {
            Vector vector = new Vector();
            OracleConnection conn = (OracleConnection) TransactionScope.getConnection();
            StringBuffer sql = new StringBuffer();
            sql.append(" select  distinct meaning, lookup_code");
            sql.append("        from fnd_lookup_values ");
            sql.append(" where lookup_type = :1 ");
            sql.append("  and language =  :2 ");
            sql.append(" and lookup_code <> :3  ");
            sql.append(" and view_application_id = :4  ");
            sql.append(" order by meaning ");
            PreparedStatement stmt = conn.prepareStatement(sql.toString());
            stmt.setString(1, "IEU_MACTION_DEF_TYPE");
            stmt.setString(2, language);
            stmt.setString(3, "F");
            stmt.setInt(4, 696);
            ResultSet resultset = stmt.executeQuery();
            // Meaning and code are stored flat, two per row, in the query's meaning order.
            while (resultset.next()) {
                vector.addElement(resultset.getString(1));
                vector.addElement(resultset.getString(2));
            }
            resultset.close();
            stmt.close();
            TransactionScope.releaseConnection(conn);
            // The pairs are split back into rows. An empty lookup gives a zero-length array, not
            // null.
            String types[][] = new String[vector.size() / 2][2];
            for (int i = 0; i < types.length; i++) {
                types[i][0] = (String) vector.elementAt(i * 2);
                types[i][1] = (String) vector.elementAt(i * 2 + 1);
            }
            return types;
       }

     /**
      * Returns the action_user_label of definition actionId in language, or "" when there is none. If
      * several rows match, the last one read wins.
      */
     public String getActionKey(String actionId, String language) throws Exception
        {
            String label = "";
            OracleConnection conn = (OracleConnection) TransactionScope.getConnection();
            StringBuffer sql = new StringBuffer();
            sql.append(" select  action_user_label");
            sql.append("        from  ");
            sql.append("              ieu_uwq_maction_defs_tl ");
            sql.append(" where language= :1 ");
            sql.append(" and maction_def_id = :2 ");
            PreparedStatement stmt = conn.prepareStatement(sql.toString());
            stmt.setString(1, language);
            stmt.setString(2, actionId);
            ResultSet resultset = stmt.executeQuery();
            while (resultset.next()) {
                label =  resultset.getString(1);
            }
            resultset.close();
            stmt.close();
            TransactionScope.releaseConnection(conn);
            return label;
       }

/**
 * Counts the distinct enumerator nodes mapped to parameter set paramSetId, using language as the lookup language,
 * and returns 0 for a null paramSetId. An enumerator is mapped when its enum_type_uuid equals the map's
 * action_map_code. applicationId only appears in the error message.
 */
public int getTotalNodeListCount(String paramSetId, String applicationId, String language) throws Exception {
        // Starts at -1 and is overwritten by the count. count(*) always returns one row, so a
        // completed query never leaves -1.
        int count = -1;
        String lookupLanguage = language;
        String sql = "";
        String extraWhere = null;
        try {
            if (paramSetId != null) {
                String countSelect = "select count(*) ";
                String nodeSelect = "select distinct u.SEL_ENUM_ID, u.APPLICATION_ID, a.APPLICATION_SHORT_NAME, u.ENUM_TYPE_UUID, u.WORK_Q_LABEL_LU_TYPE, u.WORK_Q_LABEL_LU_CODE, lu.MEANING as LABEL_NAME, u.WORK_Q_ENABLE_PROFILE_OPTION, u.WORK_Q_ORDER_PROFILE_OPTION, " +
                        "u.WORK_Q_ORDER_SYSTEM_DEFAULT, u.ENUM_PROC, u.REFRESH_PROC, u.WORK_Q_VIEW_FOR_PRIMARY_NODE, u.WORK_Q_VIEW_EXTRA_WHERE, u.NOT_VALID_FLAG, u.MEDIA_TYPE_ID, u.DEFAULT_RES_CAT_ID, " +
                        "u.ACTION_PROC, u.ACTION_PROC_TYPE_CODE, u.ACTION_OBJECT_CODE, u.WORK_Q_REGISTER_TYPE, u.CREATED_BY, u.CREATION_DATE, u.LAST_UPDATED_BY, u.LAST_UPDATE_DATE, u.LAST_UPDATE_LOGIN "
                        + COMMON_FROM_AND_WHERE_STRING;
                // nodeQuery selects distinct enumerator rows whose id is among the enumerators
                // mapped to the parameter set. Putting lu.LANGUAGE(+) inside the outer join keeps
                // a node without a label in that language, with a null label. getNodeList builds
                // the same query text, so this count matches the number of nodes it can page
                // through.
                String nodeQuery = nodeSelect + "and lu.LANGUAGE(+) = :1   and u.sel_enum_id in (select a.sel_enum_id                         from ieu_uwq_sel_enumerators a, ieu_wp_action_maps b                         where b.action_param_set_id = :2                        and a.enum_type_uuid = b.action_map_code                        ) ";
                // Because of the IN subquery, an enumerator matched by several map rows still
                // appears once, so this counts nodes rather than map rows.
                StringBuffer stringbuffer = new StringBuffer(countSelect + " from (" + nodeQuery + ")");
                if (extraWhere != null && extraWhere.length() > 0)
                    stringbuffer.append(" and " + extraWhere);
                sql = stringbuffer.toString();
                OracleConnection con = null;
                try {
                    // A fresh connection is taken on each call, and getList makes such a call for
                    // each listed row.
                    con = (OracleConnection)TransactionScope.getNewConnection();
                } catch (Exception exception) {
                }
                PreparedStatement stmt = con.prepareStatement(sql);
                // :1 is the lookup language and :2 the parameter set id, in the order they appear
                // in nodeQuery.
                stmt.setString(1, lookupLanguage);
                stmt.setString(2, paramSetId);
                ResultSet rs = null;
                rs = stmt.executeQuery();
                if (rs.next())
                    count = rs.getInt(1);
                rs.close();
                stmt.close();

                TransactionScope.releaseConnection(con);

            } else {
                // No parameter set id means no mapped nodes, so no query runs.
                count = 0;
            }
        } catch (SQLException sqlexception) {
            sqlexception.printStackTrace();
            // SQL errors are rethrown with both ids and the full SQL text in the message. Other
            // exceptions keep only their own text.
            throw new Exception("actionId is " + paramSetId + ", appl id is " + applicationId + ", sql is " + sql + sqlexception.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new Exception(exception.toString());
        }
        return count;
    }

      /**
       * Returns one page of nodes mapped to parameter set paramSetId, each row as {SEL_ENUM_ID, application
       * short name, label}. sortKey picks the sort ("APPLICATIONS" or "NODES", case ignored) and ascending
       * "true" means ascending. page is the zero-based page, pageSize the page size and language the lookup
       * language.
       */
      public String[][] getNodeList(String paramSetId, String s1, String sortKey, String ascending, int page, int pageSize, String language) throws Exception {
            Vector vector = new Vector();
            String nodes[][] = (String[][])null;
            String lookupLanguage = language;
            String extraWhere = null;
            String orderBy = null;
            try {
                // ROWNUM comes first so the loop can read it as column 1. The other columns keep
                // nodeQuery's order, which is why SEL_ENUM_ID, APPLICATION_SHORT_NAME and
                // LABEL_NAME are read at positions 2, 4 and 8.
                String outerSelect = "select ROWNUM, SEL_ENUM_ID, APPLICATION_ID, APPLICATION_SHORT_NAME, ENUM_TYPE_UUID, WORK_Q_LABEL_LU_TYPE, WORK_Q_LABEL_LU_CODE, LABEL_NAME, WORK_Q_ENABLE_PROFILE_OPTION, WORK_Q_ORDER_PROFILE_OPTION, WORK_Q_ORDER_SYSTEM_DEFAULT, ENUM_PROC, REFRESH_PROC, WORK_Q_VIEW_FOR_PRIMARY_NODE, WORK_Q_VIEW_EXTRA_WHERE, NOT_VALID_FLAG, MEDIA_TYPE_ID, DEFAULT_RES_CAT_ID, ACTION_PROC, ACTION_PROC_TYPE_CODE, ACTION_OBJECT_CODE, WORK_Q_REGISTER_TYPE, CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE, LAST_UPDATE_LOGIN ";
                String nodeQuery = "select distinct u.SEL_ENUM_ID, u.APPLICATION_ID, a.APPLICATION_SHORT_NAME, u.ENUM_TYPE_UUID, u.WORK_Q_LABEL_LU_TYPE, u.WORK_Q_LABEL_LU_CODE, lu.MEANING as LABEL_NAME, u.WORK_Q_ENABLE_PROFILE_OPTION, u.WORK_Q_ORDER_PROFILE_OPTION, u.WORK_Q_ORDER_SYSTEM_DEFAULT, u.ENUM_PROC, u.REFRESH_PROC, u.WORK_Q_VIEW_FOR_PRIMARY_NODE, u.WORK_Q_VIEW_EXTRA_WHERE, u.NOT_VALID_FLAG, u.MEDIA_TYPE_ID, u.DEFAULT_RES_CAT_ID, u.ACTION_PROC, u.ACTION_PROC_TYPE_CODE, u.ACTION_OBJECT_CODE, u.WORK_Q_REGISTER_TYPE, u.CREATED_BY, u.CREATION_DATE, u.LAST_UPDATED_BY, u.LAST_UPDATE_DATE, u.LAST_UPDATE_LOGIN "
                        + COMMON_FROM_AND_WHERE_STRING;
                nodeQuery = nodeQuery + "and lu.LANGUAGE(+) = :1   and u.sel_enum_id in (select a.sel_enum_id                         from ieu_uwq_sel_enumerators a, ieu_wp_action_maps b                         where b.action_param_set_id = :2                        and a.enum_type_uuid = b.action_map_code                        ) ";
                // sortKey must be non-null, and ascending must be non-null when sortKey matches either key. Any
                // other sortKey adds no ORDER BY, so page contents are then in no fixed order.
                if (sortKey.equalsIgnoreCase("APPLICATIONS"))
                {
                    String applicationOrder = "order by a.APPLICATION_SHORT_NAME ";
                    // Any ascending value other than "true" sorts descending here. getList instead
                    // falls back to its default order.
                    if (ascending.equals("true"))
                        applicationOrder = applicationOrder + " ASC, lu.MEANING, u.WORK_Q_REGISTER_TYPE";
                    else
                        applicationOrder = applicationOrder + " DESC, lu.MEANING, u.WORK_Q_REGISTER_TYPE";
                    orderBy = applicationOrder;
                } else  if (sortKey.equalsIgnoreCase("NODES"))
                {
                    String nodeOrder = "order by lu.MEANING ";
                    String ascendingOrder = " ASC";
                    String descendingOrder = " DESC ";
                    if (ascending.equals("true"))
                        nodeOrder = nodeOrder + ascendingOrder;

                    else
                        nodeOrder = nodeOrder + descendingOrder;
                    orderBy = nodeOrder;
                }

                // previousLast is the last ROWNUM of the previous page and pageLast the last ROWNUM of this one.
                // ROWNUM counts from 1.
                int previousLast = page * pageSize;
                int pageLast = (page + 1) * pageSize;
                StringBuffer query = new StringBuffer(outerSelect + "from ( " + nodeQuery);
                if (extraWhere != null && extraWhere.length() > 0)
                    query.append(" and " + extraWhere);
                if (orderBy != null && orderBy.length() > 0)
                    query.append(orderBy);
                query.append(")");
                // Here the inner query is already sorted when this ROWNUM filter applies, so
                // ROWNUM follows the sort order. Example: page = 1 with pageSize = 20 gives pageLast = 40, so
                // the query stops after 40 rows, and the loop then drops the first previousLast = 20,
                // leaving rows 21 to 40. With pageSize = 0 the limit is ROWNUM <= 0 and the page is
                // empty. A negative pageLast adds no limit at all.
                if (pageLast >= 0)
                    query.append(" where ROWNUM <= " + pageLast);
                String sql = query.toString();
                OracleConnection con = null;
                try {
                    con = (OracleConnection)TransactionScope.getNewConnection();
                } catch (Exception exception) {
                }
                // :1 and :2 are bound the same way as in getTotalNodeListCount.
                PreparedStatement stmt = con.prepareStatement(sql);
                stmt.setString(1, lookupLanguage);
                stmt.setString(2, paramSetId);
                ResultSet resultset = stmt.executeQuery();
                // Values are stored flat, three per kept row.
                Vector nodeValues = new Vector();
                while (resultset.next()) {
                    // skip rows belonging to earlier pages
                    if (resultset.getInt(1) <= previousLast)
                        continue;
                    nodeValues.addElement(resultset.getString(2));
                    nodeValues.addElement(resultset.getString(4));
                    nodeValues.addElement(resultset.getString(8));
                }
                resultset.close();
                stmt.close();
                TransactionScope.releaseConnection(con);

                // A page past the end leaves nodeValues empty and yields a zero-length array.
                nodes = new String[nodeValues.size() / 3][3];
                for (int row = 0; row < nodes.length; row++) {
                    nodes[row][0] = (String)nodeValues.elementAt(row * 3);
                    nodes[row][1] = (String)nodeValues.elementAt(row * 3 + 1);
                    nodes[row][2] = (String)nodeValues.elementAt(row * 3 + 2);
                }

            } catch (SQLException sqlexception) {
                sqlexception.printStackTrace();
                throw new Exception(sqlexception.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
                throw new Exception(exception.toString());
            }
            return nodes;
       }

    /**
     * Loads display details for an action. actionId is the definition id and falls back to paramSetId when null.
     * requestedLanguage is the language, "US" when empty; paramSetId the parameter set id; typeFlag the type flag. If paramSetId is a
     * parameter set of actionId, label and description come from the parameter set translation, otherwise
     * from the definition translation. When no row matches, only mactdefId is set.
     */
    public WorkActionDtls getWorkActionDtls(String actionId, String requestedLanguage, String paramSetId, String typeFlag) throws Exception {
        String language = requestedLanguage;
        StringBuffer paramSetSql = new StringBuffer();
        StringBuffer countSql = new StringBuffer();
        StringBuffer definitionSql = new StringBuffer();
        int paramSetCount = 0;
        WorkActionDtls workactiondtls = new WorkActionDtls();
        // A null actionId is replaced by paramSetId, so the count query and the detail query both
        // use paramSetId as the definition id.
        if(actionId == null)
        {
           actionId = paramSetId;
        }

        // This is parsed before the try. A null or non-numeric id, for instance with actionId and paramSetId both
        // null, surfaces as a NumberFormatException without the id prefix added below.
        workactiondtls.mactdefId = Integer.parseInt(actionId);
        try {
            if (language == null || language.length() == 0)
                language = DFLT_LANGUAGE;
            // A new connection is taken here. Both statements run on it, and it is released at the
            // end of the try.
            OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
            // This is non-zero only when parameter set paramSetId belongs to definition actionId, and the result
            // decides which of the two detail queries runs.
            countSql.append(" select count(*) ");
            countSql.append(" from  ");
            countSql.append("             ieu_wp_act_param_sets_b c, ");
            countSql.append("               ieu_uwq_maction_defs_b f ");
            countSql.append(" where  c.action_param_set_id = :1");
            countSql.append(" and c.wp_action_def_id = f.maction_def_id ");
            countSql.append(" and f.maction_def_id = :2 ");



            definitionSql.append("SELECT  b.ACTION_PROC, nvl(b.MACTION_DEF_KEY, ' '), tl.ACTION_USER_LABEL,");
            definitionSql.append(" tl.ACTION_DESCRIPTION, b.MULTI_SELECT_FLAG ");
            definitionSql.append("FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl ");
            definitionSql.append(" WHERE b.MACTION_DEF_ID = tl.MACTION_DEF_ID");
            // nvl lets typeFlag = "M" match definitions whose flag is null. The parameter-set query
            // below compares the flag exactly.
            definitionSql.append(" AND nvl(b.MACTION_DEF_TYPE_FLAG,'M') = :1 ");
            definitionSql.append(" AND b.MACTION_DEF_ID = :2 ");
            definitionSql.append(" AND tl.LANGUAGE = :3 ");


            paramSetSql.append("SELECT  b.ACTION_PROC, b.MACTION_DEF_KEY, stl.ACTION_PARAM_SET_LABEL,");
            paramSetSql.append(" stl.ACTION_PARAM_SET_DESC, b.MULTI_SELECT_FLAG ");
            paramSetSql.append("FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl, ");
            paramSetSql.append(" IEU_WP_ACT_PARAM_SETS_B s, ");
            paramSetSql.append(" IEU_WP_ACT_PARAM_SETS_TL stl ");
            paramSetSql.append(" WHERE b.MACTION_DEF_ID = tl.MACTION_DEF_ID");
            paramSetSql.append(" AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID");
            paramSetSql.append(" AND b.MACTION_DEF_TYPE_FLAG = :1 ");
            paramSetSql.append(" AND b.MACTION_DEF_ID = :2 ");
            paramSetSql.append(" AND tl.LANGUAGE = :3 ");
            paramSetSql.append(" AND stl.ACTION_PARAM_SET_ID = s.ACTION_PARAM_SET_ID ");
            paramSetSql.append(" AND stl.LANGUAGE = :4 ");
            paramSetSql.append(" AND stl.ACTION_PARAM_SET_ID = :5  ");
            // Binding order follows the count SQL: :1 is the parameter set and :2 the definition.
            PreparedStatement stmt = conn.prepareStatement(countSql.toString());
            stmt.setString(1, paramSetId);
            stmt.setString(2, actionId);
            ResultSet resultset = stmt.executeQuery();
            // count(*) yields one row, and the loop leaves paramSetCount at that value.
            while (resultset.next()) {
                paramSetCount = resultset.getInt(1);
            }
            printOut += ", get count is " + paramSetCount;
            stmt.close();
            String sql = new String();
            // Example: for a parameter set 50 owned by definition 7, actionId "7" with paramSetId
            // "50" gives a non-zero count and the parameter-set query. actionId "7" with
            // paramSetId "7" gives 0, and so the definition query, unless a parameter set numbered
            // 7 belongs to definition 7.
            if (paramSetCount == 0) {
                sql = definitionSql.toString();
            } else {
                sql = paramSetSql.toString();
            }
            PreparedStatement detailsStmt = conn.prepareStatement(sql);
            if (paramSetCount == 0) {
                printOut += ", find from ieu_uwq_maction_defs_b table. sql is " + definitionSql.toString();
                // Definition query binds: type flag, definition id, language.
                detailsStmt.setString(1, typeFlag);
                detailsStmt.setString(2, actionId);
                detailsStmt.setString(3, language);

            }
            else {
                printOut += ", find from ieu_wp_act_param_set_b table. sql is " + paramSetSql.toString();
                // Parameter-set query binds: type flag, definition id, language for the definition
                // translation, language again for the set translation, then the set id.
                detailsStmt.setString(1, typeFlag);
                detailsStmt.setString(2, actionId);
                detailsStmt.setString(3, language);
                detailsStmt.setString(4, language);
                detailsStmt.setString(5, paramSetId);

            }
            ResultSet details = detailsStmt.executeQuery();

            // Only the first detail row is copied into the result.
            if (details != null) {
                if (details.next()) {
                    workactiondtls.actProc = details.getString(1);
                    workactiondtls.mactdefKey = details.getString(2);
                    workactiondtls.actUsrLabel = details.getString(3);
                    workactiondtls.actDesc = details.getString(4);
                    workactiondtls.actmselectflag = details.getString(5);
                 }
                details.close();
                details = null;
            }
            detailsStmt.close();
            TransactionScope.releaseConnection(conn);
        } catch (SQLException sqlexception) {
            sqlexception.printStackTrace();
            // Both catch blocks rethrow a plain Exception prefixed with the definition id actually
            // used, that is, after the null fallback.
            throw new Exception("mactdefId is "+ actionId + "," + sqlexception.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new Exception("mactdefId is "+ actionId + "," + exception.toString());
        }
        return workactiondtls;
    }

    /**
     * Creates an action (mode = "NEW") or copies one (mode = "COPY"). Any other mode, including null,
     * leaves the call text empty and ends in the error result. Returns {status, count, message};
     * on failure it rolls back and returns {"E", "1", ""}.
     */
    public String[] createWorkActionNew(Hashtable hashtable, String mode, String s1, int i) {
        StringBuffer stringbuffer = new StringBuffer();
        OracleConnection conn = null;
        String result[] = new String[3];
        STRUCT stobj = null;
        try {
            TransactionScope.begin(this);
            conn = (OracleConnection) TransactionScope.getNewConnection();
            // The struct is built only for the two known modes. For any other mode stobj stays
            // null and no call text is appended.
            if (mode != null && (mode.equals("NEW") || mode.equals("COPY"))) {
                // The descriptor is looked up by its database type name on this connection. STRUCT
                // attributes must follow that type's attribute order, which is the order of the
                // array slots below.
                StructDescriptor structdescriptor = StructDescriptor.createDescriptor("SYSTEM.IEU_WP_MACT_OBJ", conn);
                Object attributes[] = new Object[8];
                // Values are cast to the types the struct expects: ACTION_ID and APPLICATION_ID
                // must be Integer and the rest String. A value of another type throws
                // ClassCastException, which ends in the error result.
                if (hashtable.containsKey("ACTION_ID"))
                    attributes[0] = (Integer) hashtable.get("ACTION_ID");
                else
                    attributes[0] = null;
                if (hashtable.containsKey("ActionProc"))
                    attributes[1] = (String) hashtable.get("ActionProc");
                else
                    attributes[1] = null;
                // No else branch is needed, because new Object[8] starts with every slot null, so
                // a missing key leaves null either way.
                if (hashtable.containsKey("APPLICATION_ID"))
                    attributes[2] = (Integer) hashtable.get("APPLICATION_ID");
                if (hashtable.containsKey("MACTION_DEF_KEY"))
                    attributes[3] = (String) hashtable.get("MACTION_DEF_KEY");
                if (hashtable.containsKey("ACTION_USR_LABEL"))
                    attributes[4] = (String) hashtable.get("ACTION_USR_LABEL");

                if (hashtable.containsKey("ActionDesc"))
                    attributes[5] = (String) hashtable.get("ActionDesc");
                else
                    attributes[5] = null;

                // The SEL_ENUM_ID slot stays null whether or not the key is present.
                // updateWorkAction, by contrast, copies that value.
                if (hashtable.containsKey("SEL_ENUM_ID"))
                    attributes[6] = null;
                if (hashtable.containsKey("ActionSelectFlag"))
                    attributes[7] = (String) hashtable.get("ActionSelectFlag");
                else
                    attributes[7] = null;
                stobj = new STRUCT(structdescriptor, conn, attributes);
            }
            // NEW calls Create_Work_Action with five placeholders, and COPY calls CreateFromAction
            // with eight.
            if (mode != null && mode.equals("NEW"))
                stringbuffer.append("{ call IEU_WOrk_ACTION_PVT.Create_Work_Action  (:1, :2, :3,:4, :5) }");
            else if (mode != null && mode.equals("COPY"))
                stringbuffer.append("{ call IEU_Work_Action_PVT.CreateFromAction  (:1, :2, :3, :4, :5, :6,:7,:8) }");
            OracleCallableStatement oraclecallablestatement = (OracleCallableStatement) conn.prepareCall(stringbuffer.toString());
            if (mode != null && mode.equals("NEW"))

            {
                oraclecallablestatement.registerOutParameter(1, Types.VARCHAR, 0, 4000);
                oraclecallablestatement.registerOutParameter(2, Types.INTEGER);
                oraclecallablestatement.registerOutParameter(3, Types.VARCHAR, 0, 4000);
                // In NEW mode the struct carries all the action fields, and only the type flag is
                // passed separately.
                oraclecallablestatement.setOracleObject(4, stobj);
                // The flag is bound only when the key exists with a non-null value.
                if (hashtable.containsKey("MACTION_DEF_TYPE_FLAG"))
                {
                   String typeFlag = (String) hashtable.get("MACTION_DEF_TYPE_FLAG");
                   if(typeFlag != null)
                   {
                      oraclecallablestatement.setString(5, typeFlag);
                   }
                }

            } else

            if (mode != null && mode.equals("COPY")) {
                // In COPY mode the binds take i for :4 and s1 for :5 instead of the struct. The
                // label, description and parameter set id come from the table into :6 to :8.
                oraclecallablestatement.registerOutParameter(1, Types.VARCHAR, 0, 4000);
                oraclecallablestatement.registerOutParameter(2, Types.INTEGER);
                oraclecallablestatement.registerOutParameter(3, Types.VARCHAR, 0, 4000);
                String value = "";
                oraclecallablestatement.setInt(4, i);
                oraclecallablestatement.setString(5, s1);
               if(hashtable.containsKey("ACTION_USR_LABEL"))
              {
                 value = (String)hashtable.get("ACTION_USR_LABEL");
                 if (value != null)
                      oraclecallablestatement.setString(6, value);
              }

              // A present key with a null description binds SQL null explicitly, while the label
              // and the parameter set id are bound only when non-null.
              if(hashtable.containsKey("ActionDesc"))
              {
                 value = (String)hashtable.get("ActionDesc");
                 if (value != null)
                      oraclecallablestatement.setString(7, value);
                 else
                       oraclecallablestatement.setString(7, null);

              }

              if (hashtable.containsKey("PARAM_SET_ID"))
              {
                   Integer integer = (Integer) hashtable.get("PARAM_SET_ID");
                   if (integer != null)
                       oraclecallablestatement.setInt(8, integer.intValue());
              }

            }
            // Out parameters 1 to 3 are read the same way in both modes.
            oraclecallablestatement.execute();
            String status = "";
            status = oraclecallablestatement.getString(1);
            int count = 0;
            count = oraclecallablestatement.getInt(2);
            String message = "";
            message = oraclecallablestatement.getString(3);
            result[0] = status;
            result[1] = (new Integer(count)).toString();

            result[2] = message;
            oraclecallablestatement.close();
            // The scope is ended only after the out values have been copied into result.
            TransactionScope.end(this);
        } catch (Exception exception) {
            try {
                // The failure result has an empty message. The other write methods put the
                // exception text there.
                result[0] = "E";
                result[1] = "1";
                result[2] = "";
                exception.printStackTrace();
                TransactionScope.setRollbackOnly();
                TransactionScope.end(this);
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            } catch (Exception cleanupException) {
                result[0] = "E";
                result[1] = "1";
                result[2] = "";
                exception.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Calls Update_MAction with an IEU_WP_MACT_OBJ struct built from hashtable, the optional
     * parameter set id and the optional type flag, and returns {status, count, message}. A
     * non-null conn is used as given. With a null conn the method begins its own scope on this
     * object and takes a new connection.
     */
    public String[] updateWorkAction(Hashtable hashtable, OracleConnection conn) throws Exception {

        StringBuffer stringbuffer = new StringBuffer();
        STRUCT stobj = null;
        StructDescriptor structdescriptor = null;
        String result[] = new String[3];
        try
        {
           if(conn == null)
           {
            TransactionScope.begin(this);
            conn = (OracleConnection) TransactionScope.getNewConnection();
           }

            // Six placeholders: three out values, then the struct, the parameter set id and the
            // type flag.
            stringbuffer.append("{ call IEU_WorkPanel_PVT.Update_MAction  (:1, :2, :3, :4,:5, :6) }");
            OracleCallableStatement oraclecallablestatement = (OracleCallableStatement)conn.prepareCall(stringbuffer.toString());
            oraclecallablestatement.registerOutParameter(1, Types.VARCHAR, 0, 4000);
            oraclecallablestatement.registerOutParameter(2, Types.INTEGER);
            oraclecallablestatement.registerOutParameter(3, Types.VARCHAR, 0, 4000);
           structdescriptor = StructDescriptor.createDescriptor("SYSTEM.IEU_WP_MACT_OBJ", conn);
            // The slots follow the same order as in createWorkActionNew. An absent key leaves its
            // slot null, because a new array starts with every element null.
            Object attributes[] = new Object[8];

            if (hashtable.containsKey("ACTION_ID"))
                           attributes[0] = (Integer) hashtable.get("ACTION_ID");
            if (hashtable.containsKey("ActionProc"))
                        attributes[1] = (String) hashtable.get("ActionProc");


              if (hashtable.containsKey("APPLICATION_ID"))
                attributes[2] = (Integer) hashtable.get("APPLICATION_ID");

              if (hashtable.containsKey("MACTION_DEF_KEY"))
                attributes[3] = (String) hashtable.get("MACTION_DEF_KEY");

              if (hashtable.containsKey("ACTION_USR_LABEL"))
                attributes[4] = (String) hashtable.get("ACTION_USR_LABEL");

              if (hashtable.containsKey("ActionDesc"))
                attributes[5] = (String) hashtable.get("ActionDesc");

              // Unlike createWorkActionNew, SEL_ENUM_ID is copied here and must be an Integer.
              if (hashtable.containsKey("SEL_ENUM_ID"))
                attributes[6] = (Integer) hashtable.get("SEL_ENUM_ID");


              if (hashtable.containsKey("ActionSelectFlag"))
                 attributes[7] = (String) hashtable.get("ActionSelectFlag");
              else
                 attributes[7] = null;

              stobj = new STRUCT(structdescriptor, conn, attributes);

                 oraclecallablestatement.setOracleObject(4, stobj);

                // The parameter set id and the type flag are bound only when present and non-null.
                if (hashtable.containsKey("PARAM_SET_ID"))
                {
                   Integer integer = (Integer) hashtable.get("PARAM_SET_ID");
                   if(integer != null)
                   {
                      oraclecallablestatement.setInt(5, integer.intValue());
                   }
                }

                // typeFlag is declared outside the binding block because it also decides below
                // whether the scope is ended.
                String typeFlag = null;
                if (hashtable.containsKey("MACTION_DEF_TYPE_FLAG")) {
                        typeFlag = (String) hashtable.get("MACTION_DEF_TYPE_FLAG");
                        if(typeFlag != null)
                        {
                            oraclecallablestatement.setString(6, typeFlag);
                        }
                }

                oraclecallablestatement.execute();

             String status = null;
             status = oraclecallablestatement.getString(1);

             int count = 0;
             count = oraclecallablestatement.getInt(2);
             String message = "";
             message = oraclecallablestatement.getString(3);
             result[0] = status;
             result[1] = (new Integer(count)).toString();
             result[2] = message;

             if(oraclecallablestatement != null)
             {
                  oraclecallablestatement.close();
             }

             // the transaction stays open when there is no type flag or the flag is "W"
             if(typeFlag != null && !typeFlag.equals("W"))
	    {
		// The scope is ended and the connection released here even when conn came from the caller.
		// Passing a connection together with a flag other than "W" therefore hands that connection
		// back to TransactionScope.
		TransactionScope.end(this);

		if (conn != null)
		{
		   TransactionScope.releaseConnection(conn);
		}

	    }

	}
	catch(Exception exception)
	{
	     try
	     {

			// On failure the scope is marked rollback-only and ended, and conn is released,
			// whether or not this call began the scope or took the connection.
			result[0] = "E";
			result[1] = "1";
			result[2] = exception.getMessage();
			exception.printStackTrace();
			TransactionScope.setRollbackOnly();
			TransactionScope.end(this);
			if (conn != null)
			{
			    TransactionScope.releaseConnection(conn);
			}

	      }
	      catch(Exception cleanupException)
	      {
			result[0] = "E";
			result[1] = "1";
			result[2] = exception.getMessage();
			exception.printStackTrace();
	      }

	}

    return result;
  }


    /**
     * Calls Node_Mapping and returns {status, count, message}. A failure gives {"E", "1",
     * exception message} after the scope is marked rollback-only.
     */
    public String[] createNodeMapping(String nodeid, String actionid, String s, String parentid, String action_flag) {
        StringBuffer stringbuffer = new StringBuffer();
        String result[] = new String[3];
        OracleConnection conn = null;
        try
        {
            TransactionScope.begin(this);
            conn = (OracleConnection) TransactionScope.getNewConnection();
            stringbuffer.append("{ call IEU_Work_ACTION_PVT.Node_Mapping  (:1, :2, :3,  :4,:5,:6,:7, :8) }");
            OracleCallableStatement oraclecallablestatement = (OracleCallableStatement) conn.prepareCall(stringbuffer.toString());
            oraclecallablestatement.registerOutParameter(1, Types.VARCHAR, 0, 4000);
            oraclecallablestatement.registerOutParameter(2, Types.INTEGER);
            oraclecallablestatement.registerOutParameter(3, Types.VARCHAR, 0, 4000);
            // The arguments are bound in a different order from the parameter list: nodeid to :4,
            // parentid to :5, actionid to :6, action_flag to :7 and s to :8. Each id goes through
            // Integer.parseInt, so a null or non-numeric id ends in the error result before the
            // call runs.
            oraclecallablestatement.setInt(4, Integer.parseInt(nodeid));
            oraclecallablestatement.setInt(5, Integer.parseInt(parentid));
            oraclecallablestatement.setInt(6, Integer.parseInt(actionid));
            oraclecallablestatement.setString(7, action_flag);
            oraclecallablestatement.setInt(8, Integer.parseInt(s));
            oraclecallablestatement.execute();

            String status = oraclecallablestatement.getString(1);
            int count = oraclecallablestatement.getInt(2);
            String message = oraclecallablestatement.getString(3);
            result[0] = status;
            result[1] = (new Integer(count)).toString();
            result[2] = message;
            oraclecallablestatement.close();
            TransactionScope.end(this);
        }catch(Exception exception) {
            try {
                result[0] = "E";
                result[1] = "1";
                result[2] = exception.getMessage();
                exception.printStackTrace();
                TransactionScope.setRollbackOnly();
                TransactionScope.end(this);
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            } catch (Exception cleanupException) {
                result[0] = "E";
                result[1] = "1";
                result[2] = exception.getMessage();
                exception.printStackTrace();
            }
        }
        return result;
    }

     /**
      * Returns {label, application name, type meaning} for actionId, looked up first as a
      * parameter set and then as an action definition, or null when neither query finds a row. msg
      * is bound as the application id, and lang serves as both the translation language and the
      * lookup language.
      */
     public String[] getTitle(String actionId, String msg, String lang) throws Exception {
        Vector vector = new Vector();
        OracleConnection conn = (OracleConnection) TransactionScope.getConnection();
        int rowCount = 0;
        StringBuffer sql = new StringBuffer();

        // Column 1 is ROWNUM and is not read. Columns 2 to 4 give the label, application name and
        // meaning.
        sql.append("select ROWNUM,  action_param_set_label, application_name,meaning");
        sql.append("  from (select   unique( d.action_param_set_label), g.application_name, h.meaning");
        sql.append("        from  ieu_wp_act_param_sets_b c ,");
        sql.append("        ieu_wp_act_param_sets_tl d, ");
        sql.append("              ieu_uwq_maction_defs_b f, fnd_application_tl g, fnd_lookup_values h");
        sql.append(" where   h.lookup_type = :1  and d.language = :2 ");
        sql.append("  and d.action_param_set_id = :3 ");
        sql.append(" and g.application_id = :4 ");
        sql.append("         and h.language = :5  ");
        sql.append(" and f.application_id = g.application_id ");
        sql.append(" and h.lookup_code = f.maction_def_type_flag ");
        sql.append(" and c.wp_action_def_id = f.maction_def_id ");
        sql.append(" and h.view_application_id = :6 ");
        sql.append(" and d.action_param_set_id = c.action_param_set_id )");

        PreparedStatement stmt = conn.prepareStatement(sql.toString());
        stmt.setString(1, "IEU_MACTION_DEF_TYPE");
        stmt.setString(2, lang);
        stmt.setString(3, actionId);
        stmt.setString(4, msg);
        stmt.setString(5, lang);
        stmt.setInt(6, 696);
        ResultSet resultset = stmt.executeQuery();
        while(resultset.next())
        {
             // Every row appends three values, but only the first three values are returned.
             vector.addElement(resultset.getString(2));
             vector.addElement(resultset.getString(3));
             vector.addElement(resultset.getString(4));
             // rowCount decides whether the definition query runs.
             rowCount++;
        }
        resultset.close();
        stmt.close();

        // no parameter set matched: look the id up as an action definition
        if(rowCount == 0)
        {
            sql = new StringBuffer();
            sql.append("select ROWNUM,  action_user_label, application_name,meaning");
            sql.append("  from (select   unique( d.action_user_label), g.application_name, h.meaning");
            sql.append("        from  ieu_uwq_maction_defs_b f ,");
            sql.append("        ieu_uwq_maction_defs_tl d, ");
            sql.append("              fnd_application_tl g, fnd_lookup_values h");
            sql.append(" where   h.lookup_type = :1  and d.language = :2 ");
            sql.append("  and d.maction_def_id = :3 ");
            sql.append(" and g.application_id = :4 ");
            sql.append("         and h.language = :5  ");
            sql.append("         and h.view_application_id = :6  ");
            sql.append(" and f.application_id = g.application_id ");
            // As in the second half of getList's LIST queries, nvl lets a definition without a
            // type flag match lookup code 'M'. The parameter-set query has no such fallback.
            sql.append(" and h.lookup_code = nvl(f.maction_def_type_flag,'M') ");
            sql.append(" and d.maction_def_id = f.maction_def_id )");
            stmt = conn.prepareStatement(sql.toString());
            stmt.setString(1, "IEU_MACTION_DEF_TYPE");
            stmt.setString(2, lang);
            stmt.setString(3, actionId);
            stmt.setString(4, msg);
            stmt.setString(5, lang);
            stmt.setInt(6, 696);
            resultset = stmt.executeQuery();

            while(resultset.next())
            {
                 vector.addElement(resultset.getString(2));
                 vector.addElement(resultset.getString(3));
                 vector.addElement(resultset.getString(4));
            }
            resultset.close();
            stmt.close();
        }
        // The connection from getConnection is released once, after one or both queries.
        TransactionScope.releaseConnection(conn);
        String title[] = new String[3];
        // An empty vector means both queries found nothing.
        if(vector.size() > 0)
        {
             title[0] = (String)vector.elementAt(0);
             title[1] = (String)vector.elementAt(1);
             title[2] = (String)vector.elementAt(2);
             return title;
        }
        else
        {
            return null;
        }

    }


}
