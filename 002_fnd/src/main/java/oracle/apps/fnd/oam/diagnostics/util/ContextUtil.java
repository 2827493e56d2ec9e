/*
 * Reads values out of the XML context files stored in fnd_oam_context_files, after first finding
 * which registered node the local host is. getNodeName cuts the local host name to its first label
 * and matches it against fnd_nodes.webhost. The public getters build an XPath expression, then use
 * the node-filtered query when a node name was found and the unfiltered one otherwise. Both
 * private queries keep only run-edition rows whose status is not 'H' and that have the requested
 * context type, and return the value selected from the most recently synchronized row, or null
 * when nothing matches. Each query closes its result set and statement in a finally block, logging
 * close errors instead of throwing them.
 */
package oracle.apps.fnd.oam.diagnostics.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.exception.ReportUtilException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ContextUtil {

    static public final String RCS_ID = "$Header: ContextUtil.java 120.6.12020000.2 2018/03/05 23:25:41 devthree ship $";

    /**
     * Gets the context variable value. The records in the context file with the specified name are retreived.
     * If there are more than one record with the same name, the latest one is picked based
     * on the "last_synchronized" time stamp in the record.
     *
     * @param variableName The name of the variable
     * @return Value of Context variable
     * @throws SQLException
     * @throws UnknownHostException
     */

    public static String getContextVariableValue(String variableName) throws SQLException,
                                                                             UnknownHostException {
        // Finding the node needs both the local host name and a database query, so this can fail
        // with UnknownHostException or SQLException.
        String nodeName = getNodeName();
        Logger.println("ContextUtil getNodeName = " + nodeName, 3);

        // A null or empty node name sends the two-argument overload to the unfiltered query, so
        // both branches end up there when no node is registered.
        if (JavaUtil.isNullOrEmpty(nodeName))
            return getContextVariableValue(variableName, "");
        else
            return getContextVariableValue(variableName, nodeName);

    }


    /**
     * Gets the context variable value. The records in the context file with the specified name are retreived.
     * If there are more than one record with the same name, the latest one is picked based
     * on the "last_synchronized" time stamp in the record. The value is for the variable passed.
     *
     * @param variableName The name of the variable
     * @param nodeName  The node for which the value is required
     * @return  null when there are no matches otherwise the Value of Context variable
     * @throws SQLException
     */

    public static String getContextVariableValue(String variableName,
                                                 String nodeName) throws SQLException {

        String contextVariableValue = null;
        StringBuffer xPath = new StringBuffer();
        xPath.append("//*[@oa_var=\"");
        xPath.append(variableName);
        xPath.append("\"]");

        // With no node name the value comes from the newest matching apps context file of any
        // node; otherwise only files whose node_name matches ignoring case are considered.
        if (JavaUtil.isNullOrEmpty(nodeName))
            contextVariableValue = getValueFromContextFile(xPath.toString(), APPS_CONTEXT);
        else
            contextVariableValue =
                    getValueFromContextFile(xPath.toString(), nodeName, APPS_CONTEXT);
        return contextVariableValue;
    }


    /**
     * Matches by element name rather than by oa_var attribute: a short name such as "fnd" becomes
     * the XPath //FND_TOP.
     */
    public static String getProductTop(String productName) throws SQLException, UnknownHostException,
                                                                  ReportUtilException {
        String productTopValue = null;
        String nodeName = "";

        // A null or empty short name is rejected before the node lookup or any other database
        // work.
        if (JavaUtil.isNullOrEmpty(productName)) {

            throw new ReportUtilException("EMPTY_ARGUMENT",
                                          new String[] { "Application Short Name" });
        }

        nodeName = getNodeName();
        StringBuffer xPath = new StringBuffer();
        xPath.append("//");
        xPath.append(productName.toUpperCase());
        xPath.append("_TOP");

        if (JavaUtil.isNullOrEmpty(nodeName))
            productTopValue = getValueFromContextFile(xPath.toString(), APPS_CONTEXT);
        else
            productTopValue = getValueFromContextFile(xPath.toString(), nodeName, APPS_CONTEXT);


        return productTopValue;
    }

    /**
     * Reads the s_atName variable; a null or empty nodeName searches the context files of all
     * nodes.
     */
    public static String getApplTopName(String nodeName) throws SQLException {

        String applTopValue = null;

        StringBuffer xPath = new StringBuffer();
        xPath.append("//*[@oa_var=\"s_atName\"]");

        if (JavaUtil.isNullOrEmpty(nodeName))
            applTopValue = getValueFromContextFile(xPath.toString(), APPS_CONTEXT);
        else
            applTopValue = getValueFromContextFile(xPath.toString(), nodeName, APPS_CONTEXT);


        return applTopValue;
    }

    /**
     * Resolves the local node first, then delegates to the one-argument form.
     */
    public static String getApplTopName() throws SQLException, UnknownHostException {

        String nodeName = getNodeName();

        if (JavaUtil.isNullOrEmpty(nodeName))
            return getApplTopName("");
        else
            return getApplTopName(nodeName);
    }
    /**
     * Unfiltered variant: considers context files of every node, skipping the TEMPLATE and
     * METADATA entries.
     */
    private static String getValueFromContextFile(String xPath,
                                                  String contextType) throws SQLException {


        StringBuffer SQLTxt = new StringBuffer();
        String value = null;

        SQLTxt.append("select * from ");
        // Bind :1 is the XPath, evaluated against each file's text column parsed as XMLType.
        SQLTxt.append("(select EXTRACTVALUE(XMLType(text),:1) ");
        SQLTxt.append("from fnd_oam_context_files where   ");
        SQLTxt.append(" name not in ('TEMPLATE','METADATA')  ");
        SQLTxt.append("and (status is null or status != 'H')  ");
        SQLTxt.append("AND EXTRACTVALUE(XMLType(TEXT),'//file_edition_type')='run' ");
        SQLTxt.append("and CTX_TYPE = :2  ");
        // The ORDER BY sits in the inner query so that the outer rownum = 1 keeps the newest file
        // by LAST_SYNCHRONIZED, with ties broken by LAST_UPDATE_DATE; rownum applied in the same
        // query as the ORDER BY would be assigned before sorting and pick an arbitrary row.
        SQLTxt.append("order by LAST_SYNCHRONIZED DESC, LAST_UPDATE_DATE DESC)  ");
        SQLTxt.append("where rownum = 1  ");


        PreparedStatement smt = null;
        ResultSet rset = null;
        // The connection comes from ConnectionFactory and is left open here; this method closes
        // only the statement and result set it creates.
        Connection con = ConnectionFactory.getConnection();

        try {
            smt = con.prepareStatement(SQLTxt.toString());
            smt.setString(1, xPath);
            smt.setString(2, contextType);
            rset = smt.executeQuery();

            // At most one row comes back because of rownum = 1; no row leaves value null.
            if (rset.next()) {
                value = rset.getString(1);

            }

        } finally {
            // Each close has its own try, so a failure closing the result set still lets the
            // statement close, and a close error never replaces an exception thrown by the query.
            try {
                if (rset != null) {
                    rset.close();
                }
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
            try {
                if (smt != null) {
                    smt.close();
                }
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
        }


        return value;

    }

    private static String getValueFromContextFile(String xPath,
                                                  String nodeName,
                                                  String contextType) throws SQLException {


        StringBuffer SQLTxt = new StringBuffer();
        String value = null;

        SQLTxt.append("select * from ");
        SQLTxt.append("(select EXTRACTVALUE(XMLType(text),:1) ");
        // Same query as the unfiltered form plus a node_name filter compared in upper case, so
        // 'Host1' and 'HOST1' both match; binds are XPath, node name, then context type.
        SQLTxt.append("from fnd_oam_context_files where UPPER(node_name) = UPPER(:2)  ");
        SQLTxt.append("and name not in ('TEMPLATE','METADATA')  ");
        SQLTxt.append("and (status is null or status != 'H')  ");
        SQLTxt.append("AND EXTRACTVALUE(XMLType(TEXT),'//file_edition_type')='run' ");
        SQLTxt.append("and CTX_TYPE = :3  ");
        SQLTxt.append("order by LAST_SYNCHRONIZED DESC, LAST_UPDATE_DATE DESC)  ");
        SQLTxt.append("where rownum = 1  ");

        PreparedStatement smt = null;
        ResultSet rset = null;
        Connection con = ConnectionFactory.getConnection();

        try {
            smt = con.prepareStatement(SQLTxt.toString());
            smt.setString(1, xPath);
            smt.setString(2, nodeName);
            smt.setString(3, contextType);
            rset = smt.executeQuery();

            if (rset.next()) {

                value = rset.getString(1);

            }

        } finally {

            try {
                if (rset != null) {
                    rset.close();
                }
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
            try {
                if (smt != null) {
                    smt.close();
                }
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
        }


        return value;

    }

    /**
     * Keeps only the part before the first dot, e.g. apphost.domain gives apphost; a name without
     * a dot is returned unchanged.
     */
    public static String getHostName() throws UnknownHostException {
        java.net.InetAddress wc = null;
        String hostName = null;
        wc = java.net.InetAddress.getLocalHost();
        hostName = wc.getHostName();
        if (hostName != null && hostName.indexOf(".") != -1)
            hostName = hostName.substring(0, hostName.indexOf("."));

        return hostName;
    }

    /**
     * A webhost without a dot must equal the short host name ignoring case; a dotted webhost must
     * match on its part before the first dot, so either style of registration is found.
     */
    public static String getNodeName() throws UnknownHostException, SQLException {
        String hostName = getHostName();
        String nodeName = "";
        Connection con = ConnectionFactory.getConnection();
        String sql = "select node_name from fnd_nodes " +
            " where (instr(webhost,'.') = 0 and upper(webhost) = upper(:1)) " +
            " or (instr(webhost,'.') > 0 and substr(upper(webhost),1,instr(webhost,'.')-1) = upper(:2))";
        PreparedStatement smt = null;
        ResultSet rset = null;
        try {
            smt = con.prepareStatement(sql);
            smt.setString(1, hostName);
            smt.setString(2, hostName);
            rset = smt.executeQuery();
            // If several nodes match, the first row returned is used; with no match the result
            // stays "", which callers treat as "any node".
            if (rset.next())
                nodeName = rset.getString(1);
        } finally {
            try {
                if (rset != null) {
                    rset.close();
                }
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }

            try {
                if (smt != null) {
                    smt.close();
                }
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
        }

        return nodeName;
    }


    /**
     * Codes compared against CTX_TYPE; every lookup in this class passes APPS_CONTEXT.
     */
    public static final String APPS_CONTEXT = "A";
    public static final String DB_CONTEXT = "D";

    /**
     * Same webhost-matching query text that getNodeName builds inline, with the host name bound to
     * both :1 and :2.
     */
    public static final String FND_NODES_WEBHOST_SQL =
        "select node_name from fnd_nodes " + " where (instr(webhost,'.') = 0 and upper(webhost) = upper(:1)) " +
        " or (instr(webhost,'.') > 0 and substr(upper(webhost),1,instr(webhost,'.')-1) = upper(:2))";
}
