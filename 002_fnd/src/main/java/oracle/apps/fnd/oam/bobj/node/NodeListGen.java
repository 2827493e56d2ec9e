/*
 * Builds and runs the query that lists FND_NODES rows joined to two fnd_lookups rows for the
 * platform and node-mode meanings, and turns each result row into a Node. createSQL assembles
 * getSQLSelectQuery, the criteria added by setFilter or setFilterDisallowDisabledNodes, and the
 * ORDER BY column from getSortColumnForSQL. extractData then reads each row by position, so the
 * select list and extractData must keep the same column order. Subclasses override createSQL to
 * narrow the rows. setComparator supplies a NodeComparator for in-memory sorting on the same
 * attribute, and static helpers fetch one node by name or check which roles no other node in a
 * mode supports.
 */
package oracle.apps.fnd.oam.bobj.node;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class NodeListGen extends OAMBObjListGen
{

    public NodeListGen(String name)
    {
        super(name);
        _filter = null;
    }

    /**
     * Declares a type for each of the first eleven result positions, some with an extra size
     * argument. The positions follow the order of getSQLSelectQuery, so reordering that select
     * list means moving these declarations too.
     */
    protected void setColumnTypes()
        throws SQLException
    {
        defineColumnType(1, -1, 30);
        defineColumnType(2, 4);
        defineColumnType(3, -1, 80);
        defineColumnType(4, -1, 30);
        defineColumnType(5, 12, 1);
        defineColumnType(6, -1, 80);
        defineColumnType(7, 12, 1);
        defineColumnType(8, 91);
        defineColumnType(9, 12);
        defineColumnType(10, 91);
        defineColumnType(11, 4);
    }

    protected String getSQLSelectQuery()
    {
        // Returns twenty-three columns. The last, IS_ORCL_APPS_HOST, concatenates the flags in the
        // order CP, FORMS, WEB, ADMIN, DB, with null read as 'N'; for example, CP and web only
        // gives "YNYNN". It serves as a sort key and is not read by extractData. The FROM list has
        // no join conditions, so callers must append the WHERE that ties fl and fl1 to fn.
        return "select " +
                "  NODE_NAME " +
                " ,NODE_ID" +
                " ,fl.meaning" +
                " ,fn.PLATFORM_CODE" +
                " ,NODE_MODE" +
                " ,fl1.meaning" +
                " ,fn.STATUS" +
                " ,LAST_MONITORED_TIME" +
                " ,fn.DESCRIPTION" +
                " ,fn.LAST_UPDATE_DATE" +
                " ,fn.LAST_UPDATED_BY," +
                " fn.SUPPORT_CP, fn.SUPPORT_WEB, fn.SUPPORT_ADMIN," +
                " fn.SUPPORT_FORMS, fn.SUPPORT_DB, fn.PING_RESPONSE," +
                " fn.SERVER_ID, fn.SERVER_ADDRESS, fn.HOST," +
                " fn.DOMAIN, fn.WEBHOST," +
                " (nvl(fn.SUPPORT_CP,'N')||nvl(fn.SUPPORT_FORMS,'N')" +
                " ||nvl(fn.SUPPORT_WEB,'N')||nvl(fn.SUPPORT_ADMIN,'N')" +
                " || nvl(fn.SUPPORT_DB,'N')) AS IS_ORCL_APPS_HOST" +
                " from  FND_NODES fn," +
                "  fnd_lookups fl," +
                " fnd_lookups fl1";
    }

    protected String createSQL()
    {
        String methodName = "oracle.apps.fnd.oam.bobj.NODE.NodeListGen.createSQL";
        String sortOrderClause = JavaUtil.sortOrderForSQL(getSortOrder());
        String filterClause = getFilterCondition();
        String whereClause = null;
        if(!JavaUtil.isNullOrEmpty(filterClause))
            whereClause = " AND " + filterClause;
        else
            whereClause = " ";
        // The lookup_type conditions pick the platform meaning for fl and the node-mode meaning
        // for fl1. The filter criteria follow with a leading AND, or a lone space when none are
        // set. Calling getSortColumnForSQL here can reset m_sortAttrib to name as a side effect.
        String sqlToRetrieve = getSQLSelectQuery() + " WHERE fl.lookup_code = fn.platform_code " + " AND fl.lookup_type ='PLATFORM'" + "  AND fl1.lookup_code = fn.node_mode " + " AND fl1.lookup_type ='CP_NODE_MODE'" + whereClause + " order by " + getSortColumnForSQL() + " " + sortOrderClause;
        debug(methodName, sqlToRetrieve);
        return sqlToRetrieve;
    }

    /**
     * Reads the row the result set is on, strictly by position. Column 3 (fl.meaning) becomes the
     * platform, 5 the raw node mode and 6 (fl1.meaning) the state; column 23 is skipped. Both
     * dates go through extractDateWithTime so their time of day is kept.
     */
    public Object extractData()
        throws SQLException
    {
        int colNo = 1;
        String name = m_resultSet.getString(colNo++);
        int id = m_resultSet.getInt(colNo++);
        String platform = m_resultSet.getString(colNo++);
        String platformCode = m_resultSet.getString(colNo++);
        String mode = m_resultSet.getString(colNo++);
        String state = m_resultSet.getString(colNo++);
        String status = m_resultSet.getString(colNo++);
        Date lastMonitored = extractDateWithTime(m_resultSet, colNo++);
        String desc = m_resultSet.getString(colNo++);
        Date lastUpdateDate = extractDateWithTime(m_resultSet, colNo++);
        int lastupdateby = m_resultSet.getInt(colNo++);
        String supportCP = m_resultSet.getString(colNo++);
        String supportWeb = m_resultSet.getString(colNo++);
        String supportAdmin = m_resultSet.getString(colNo++);
        String supportForms = m_resultSet.getString(colNo++);
        String supportDB = m_resultSet.getString(colNo++);
        String pingResp = m_resultSet.getString(colNo++);
        String serverID = m_resultSet.getString(colNo++);
        String serverAdd = m_resultSet.getString(colNo++);
        String host = m_resultSet.getString(colNo++);
        String domain = m_resultSet.getString(colNo++);
        String webhost  = m_resultSet.getString(colNo++);
        // The twelfth constructor argument is always passed as null here.
        Node nodeRow = new Node(name, id, platform, platformCode, mode, state, status, lastMonitored, desc, lastUpdateDate, lastupdateby, null, supportCP, supportWeb, supportAdmin, supportForms, supportDB, pingResp, serverID, serverAdd, host, domain, webhost);
        return nodeRow;
    }

    protected String getSortColumnForSQL()
    {
        String sortColumn = null;
        // Maps each sort attribute to a column or alias usable in ORDER BY; the default branch
        // covers any code not listed.
        switch(m_sortAttrib)
        {
        case Node.COL_NAME:
            sortColumn = "fn.NODE_NAME";
            break;

        case Node.COL_STATUS:
            sortColumn = "fn.STATUS";
            break;

        case Node.COL_PLATFORM:
            sortColumn = "fl.meaning";
            break;

        case Node.COL_DESC:
            sortColumn = "fn.DESCRIPTION";
            break;

        case Node.COL_BASE_PATH:
            sortColumn = "BASEPATH";
            break;

        case Node.COL_STATE:
            sortColumn = "fl1.meaning";
            break;

        case Node.COL_SUPPORT_CP:
            sortColumn = "fn.SUPPORT_CP";
            break;

        case Node.COL_SUPPORT_WEB:
            sortColumn = "fn.SUPPORT_WEB";
            break;

        case Node.COL_SUPPORT_ADMIN:
            sortColumn = "fn.SUPPORT_ADMIN";
            break;

        case Node.COL_SUPPORT_FORMS:
            sortColumn = "fn.SUPPORT_FORMS";
            break;

        case Node.COL_PING_RESPONSE:
            sortColumn = "fn.PING_RESPONSE";
            break;

        case Node.COL_LAST_MONITORED_TIME:
            sortColumn = "fn.LAST_MONITORED_TIME";
            break;

        case Node.COL_SERVER_ID:
            sortColumn = "fn.SERVER_ID";
            break;

        case Node.COL_SERVER_ADDRESS:
            sortColumn = "fn.SERVER_ADDRESS";
            break;

        case Node.COL_HOST:
            sortColumn = "fn.HOST";
            break;

        case Node.COL_DOMAIN:
            sortColumn = "fn.DOMAIN";
            break;
            
        case Node.COL_WEBHOST:
            sortColumn = "fn.WEBHOST";
            break;

        // IS_ORCL_APPS_HOST is the select-list alias, which ORDER BY accepts, so nodes sort by the
        // concatenated flag string.
        case Node.COL_IS_APPS_NODE:
            sortColumn = "IS_ORCL_APPS_HOST";
            break;

        case Node.COL_SUPPORT_DB:
            sortColumn = "fn.SUPPORT_DB";
            break;

        // Resetting m_sortAttrib keeps later readers, such as setComparator, sorting by name just
        // as the SQL does.
        default:
            m_sortAttrib = Node.COL_NAME;
            sortColumn = "NODE_NAME";
            break;
        }
        return sortColumn;
    }

    /**
     * A filter that JavaUtil.areEqual judges equal to the current one is ignored, so the criteria
     * are not rebuilt; otherwise it is stored and the criteria are regenerated from it.
     */
    public void setFilter(Node filter)
    {
        if(JavaUtil.areEqual(filter, _filter))
        {
            return;
        } else
        {
            _filter = filter;
            setFilter();
            return;
        }
    }

    /**
     * Adds one criterion excluding rows whose fn.NODE_MODE matches 'D', on top of any criteria
     * already present. Its index, 1000, does not coincide with the indices 0 to 4 that setFilter()
     * assigns.
     */
    public void setFilterDisallowDisabledNodes()
    {
        String whereCol = "fn.NODE_MODE";
        String modeVal = new String("D");
        String operator = new String("not like");
        Criteria c = new Criteria(1000, whereCol, Types.VARCHAR, modeVal, operator);
        addFilter(c);
    }

    /**
     * Calls resetFilter, then adds one LIKE criterion for each non-empty field of _filter in the
     * order name, platform, status, state, description, numbering the indices from 0. For example,
     * name "AP%" plus description "TEST%" gives index 0 on fn.NODE_NAME and index 1 on
     * upper(fn.DESCRIPTION). A null _filter adds nothing.
     */
    private void setFilter()
    {
        resetFilter();
        if(_filter != null)
        {
            int count = 0;
            if(!JavaUtil.isNullOrEmpty(_filter.getName()))
            {
                String whereColName = "fn.NODE_NAME";
                String name = _filter.getName();
                String operator = "like";
                Criteria c = new Criteria(count++, whereColName, Types.VARCHAR, name, operator);
                addFilter(c);
            }
            // Platform and description are matched against upper() of the column, while name,
            // status and state are matched against the column as stored; each value is used as
            // given.
            if(!JavaUtil.isNullOrEmpty(_filter.getPlatform()))
            {
                String whereColName = "upper(fl.meaning)";
                String platform = _filter.getPlatform();
                String operator = "like";
                Criteria c = new Criteria(count++, whereColName, Types.VARCHAR, platform, operator);
                addFilter(c);
            }
            if(!JavaUtil.isNullOrEmpty(_filter.getStatus()))
            {
                String whereColName = "fn.STATUS";
                String status = _filter.getStatus();
                String operator = "like";
                Criteria c = new Criteria(count++, whereColName, Types.VARCHAR, status, operator);
                addFilter(c);
            }
            if(!JavaUtil.isNullOrEmpty(_filter.getState()))
            {
                String whereColName = "fl1.meaning";
                String state = _filter.getState();
                String operator = "like";
                Criteria c = new Criteria(count++, whereColName, Types.VARCHAR, state, operator);
                addFilter(c);
            }
            if(!JavaUtil.isNullOrEmpty(_filter.getDesc()))
            {
                String whereColName = "upper(fn.DESCRIPTION)";
                String desc = _filter.getDesc();
                String operator = "like";
                Criteria c = new Criteria(count++, whereColName, Types.VARCHAR, desc, operator);
                addFilter(c);
            }
        }
    }

    /**
     * Creates the comparator on first use and afterwards only switches its attribute, so the same
     * NodeComparator instance is reused across sort changes.
     */
    protected void setComparator()
    {
        if(m_comparator == null)
            m_comparator = new NodeComparator(m_sortAttrib);
        else
            ((NodeComparator)m_comparator).setComparator(m_sortAttrib);
    }

    /**
     * The last Node passed to setFilter(Node); used for the equality check there and by
     * isFilterSet.
     */
    private Node _filter = null;
    public static final String RCS_ID = "$Header: NodeListGen.java 120.2 2008/01/11 12:54:59 devtwo ship $";
    private static boolean DEBUG = true;
    public static final String clNm = "oracle.apps.fnd.oam.bobj.NODE.NodeListGen";

    /**
     * Reads the column twice, once as a Time and once as a Date, and joins the two through
     * DateFormatUtil.formatDate so the time of day survives. Returns null when the result set is
     * null, the column index is below 1, or either part is SQL NULL.
     */
    public static Date extractDateWithTime(ResultSet rs, int colno)
        throws SQLException
    {
        if(rs != null && colno >= 1)
        {
            Time time = rs.getTime(colno);
            java.sql.Date date = rs.getDate(colno);
            Date jvDate = null;
            if(time != null && date != null)
                jvDate = DateFormatUtil.formatDate(date, time);
            return jvDate;
        } else
        {
            return null;
        }
    }

    /**
     * Fetches every element with getList(0, size) and prints each Node through its own debugPrint.
     */
    public void debugPrint()
        throws Exception
    {
        int size = size();
        List nodeList = getList(0, size);
        Logger.systemOutPrintln("Size:" + size);
        for(int i = 0; i < size; i++)
        {
            Logger.systemOutPrintln("Prinitng Node:" + i);
            Node node = (Node)nodeList.get(i);
            node.debugPrint("");
        }

    }

    void debug(String methodName, String msg)
    {
        Logger.systemOutPrintln(methodName + "-" + msg);
    }

    /**
     * Delegates with the node-mode code "O"; the return convention is that of
     * isLastAppNodeInState.
     */
    public static boolean[] isLastOnlineAppNode(Node node, Connection con)
        throws Exception
    {
        return isLastAppNodeInState(node, "O", con);
    }

    /**
     * For each role the node supports (CP, admin, web, forms), looks for any other node whose
     * NODE_MODE equals state that also supports it. Returns null when every supported role has
     * such a node, or when the node supports none. Otherwise it returns four flags, with index 0
     * for CP, 1 web, 2 admin and 3 forms, each true when no other node covers that role. Example:
     * a CP and web node, with one other matching node supporting web only, yields {true, false,
     * false, false}.
     */
    static boolean[] isLastAppNodeInState(Node node, String state, Connection con)
        throws Exception
    {
        StringBuffer sbuf = new StringBuffer("SELECT fn.NODE_NAME, fn.SUPPORT_CP, fn.SUPPORT_ADMIN, fn.SUPPORT_WEB, fn.SUPPORT_FORMS FROM fnd_nodes fn WHERE fn.NODE_MODE = :1 AND fn.NODE_NAME <> :2");
        String tmpsql = null;
        ArrayList CPNodeList = null;
        ArrayList WebNodeList = null;
        ArrayList adminNodeList = null;
        ArrayList formsNodeList = null;
        int atleastSpecialNodeFound = 0;
        PreparedStatement ps = null;
        ResultSet rs = null;
        boolean isSpecialNode[] = new boolean[4];
        int CP = 0;
        int Web = 0;
        int forms = 0;
        int admin = 0;
        try
        {
            String testName = node.getName();
            for(int i = 0; i < 4; i++)
                isSpecialNode[i] = false;

            // For a node supporting CP and web, these steps build " AND ( fn.SUPPORT_CP = 'Y' OR
            // fn.SUPPORT_WEB = 'Y'". The closing parenthesis is appended below, so the whole group
            // narrows the rows beyond the mode and name conditions.
            if(node.doesSupportCp())
            {
                CP = 1;
                tmpsql = addFilterCondition(tmpsql, "fn.SUPPORT_CP = 'Y'", "OR");
            }
            if(node.doesSupportAdmin())
            {
                admin = 1;
                tmpsql = addFilterCondition(tmpsql, "fn.SUPPORT_ADMIN = 'Y'", "OR");
            }
            if(node.doesSupportWeb())
            {
                Web = 1;
                tmpsql = addFilterCondition(tmpsql, "fn.SUPPORT_WEB = 'Y'", "OR");
            }
            if(node.doesSupportForms())
            {
                forms = 1;
                tmpsql = addFilterCondition(tmpsql, "fn.SUPPORT_FORMS = 'Y'", "OR");
            }
            if(tmpsql != null)
                sbuf.append(tmpsql + ")");
            // With no supported role, no query runs and atleastSpecialNodeFound stays 0, giving a
            // null result.
            if(Web != 0 || CP != 0 || admin != 0 || forms != 0)
            {
                ps = con.prepareStatement(sbuf.toString());
                ps.setString(1, state);
                // Excluding the node's own name means only other nodes can cover a role.
                ps.setString(2, testName);
                rs = ps.executeQuery();
                // Columns are read in select order CP, admin, web, forms, which differs from the
                // array index order. Each list stays null until some row supports that role, so
                // null means no other node has it.
                while(rs.next()) 
                {
                    int index = 1;
                    String hostName = rs.getString(index++);
                    String isCPHost = rs.getString(index++);
                    CPNodeList = setSupportArray(CPNodeList, isCPHost, hostName);
                    String isAdminHost = rs.getString(index++);
                    adminNodeList = setSupportArray(adminNodeList, isAdminHost, hostName);
                    String isWebHost = rs.getString(index++);
                    WebNodeList = setSupportArray(WebNodeList, isWebHost, hostName);
                    String isFormsHost = rs.getString(index++);
                    formsNodeList = setSupportArray(formsNodeList, isFormsHost, hostName);
                }
                try
                {
                    rs.close();
                }
                catch(SQLException e) { }
                try
                {
                    ps.close();
                }
                catch(SQLException e) { }
                // A role is flagged when no other node in the given state supports it
                if(CP != 0 && CPNodeList == null)
                {
                    atleastSpecialNodeFound = 1;
                    isSpecialNode[0] = true;
                }
                if(admin != 0 && adminNodeList == null)
                {
                    atleastSpecialNodeFound = 1;
                    isSpecialNode[2] = true;
                }
                if(Web != 0 && WebNodeList == null)
                {
                    atleastSpecialNodeFound = 1;
                    isSpecialNode[1] = true;
                }
                if(forms != 0 && formsNodeList == null)
                {
                    atleastSpecialNodeFound = 1;
                    isSpecialNode[3] = true;
                }
            }
        }
        catch(Exception ex)
        {
            throw ex;
        }
        if(atleastSpecialNodeFound == 0)
            return null;
        else
            return isSpecialNode;
    }

    /**
     * Looks up one node by name, ignoring case by uppercasing both the column and the argument;
     * name must not be null, since toUpperCase is called on it. Returns null if no row matches,
     * and uses only the first row when several match. The select list is getSQLSelectQuery's
     * without IS_ORCL_APPS_HOST, so columns 1 to 22 line up with the reads below.
     */
    public static Node retrieveObject(Connection con, String name)
        throws Exception
    {
        Node retVal = null;
        String methodName = "oracle.apps.fnd.oam.bobj.NODE.NodeListGen.createSQL";
        String sqlToRetrieve = "select " +
                "  NODE_NAME " +
                " ,NODE_ID" +
                " ,fl.meaning" +
                " ,fn.PLATFORM_CODE" +
                " ,NODE_MODE" +
                " ,fl1.meaning" +
                " ,fn.STATUS" +
                " ,LAST_MONITORED_TIME" +
                " ,fn.DESCRIPTION" +
                " ,fn.LAST_UPDATE_DATE" +
                " ,fn.LAST_UPDATED_BY," +
                " fn.SUPPORT_CP, fn.SUPPORT_WEB, fn.SUPPORT_ADMIN," +
                " fn.SUPPORT_FORMS, fn.SUPPORT_DB, fn.PING_RESPONSE," +
                " fn.SERVER_ID, fn.SERVER_ADDRESS, fn.HOST," +
                " fn.DOMAIN, fn.WEBHOST" +
                " from  FND_NODES fn," +
                "  fnd_lookups fl," +
                " fnd_lookups fl1" +
                " WHERE fl.lookup_code = fn.platform_code " +
                " AND fl.lookup_type ='PLATFORM'" +
                "  AND fl1.lookup_code = fn.node_mode " +
                " AND fl1.lookup_type ='CP_NODE_MODE'" +
                "  and UPPER(NODE_NAME) =:1";
        PreparedStatement ps = con.prepareStatement(sqlToRetrieve);
        ps.setString(1, name.toUpperCase());
        ResultSet rs = ps.executeQuery();
        if(rs.next())
        {
            int colNo = 1;
            String nameTemp = rs.getString(colNo++);
            int id = rs.getInt(colNo++);
            String platform = rs.getString(colNo++);
            String platformCode = rs.getString(colNo++);
            String mode = rs.getString(colNo++);
            String state = rs.getString(colNo++);
            String status = rs.getString(colNo++);
            Date lastMonitored = extractDateWithTime(rs, colNo++);
            String desc = rs.getString(colNo++);
            Date lastUpdateDate = extractDateWithTime(rs, colNo++);
            int lastupdateby = rs.getInt(colNo++);
            String supportCP = rs.getString(colNo++);
            String supportWeb = rs.getString(colNo++);
            String supportAdmin = rs.getString(colNo++);
            String supportForms = rs.getString(colNo++);
            String supportDB = rs.getString(colNo++);
            String pingResp = rs.getString(colNo++);
            String serverID = rs.getString(colNo++);
            String serverAdd = rs.getString(colNo++);
            String host = rs.getString(colNo++);
            String domain = rs.getString(colNo++);
            String webhost  = rs.getString(colNo++);
            retVal = new Node(nameTemp, id, platform, platformCode, mode, state, status, lastMonitored, desc, lastUpdateDate, lastupdateby, null, supportCP, supportWeb, supportAdmin, supportForms, supportDB, pingResp, serverID, serverAdd, host, domain , webhost);
        }
        // Closes the result set and statement before the debug print, ignoring any SQLException
        // from either close.
        try
        {
            rs.close();
        }
        catch(SQLException e) { }
        try
        {
            ps.close();
        }
        catch(SQLException e) { }
        if(retVal != null)
            retVal.debugPrint("retrieve object");
        return retVal;
    }

    /**
     * Opens a parenthesised group on first use and joins later clauses with condition; the caller
     * must append the closing parenthesis. Example: (null, "a", "OR") gives " AND ( a", and adding
     * "b" then gives " AND ( a OR b".
     */
    private static String addFilterCondition(String whereClause, String newClause, String condition)
        throws Exception
    {
        String retVal = null;
        if(whereClause == null)
            retVal = " AND ( " + newClause;
        else
            retVal = whereClause + " " + condition + " " + newClause;
        return retVal;
    }

    /**
     * Appends currNode only when Node.doesSupportValue accepts supportVal, creating the list on
     * the first such node. Otherwise it returns the list unchanged, which may be null.
     */
    private static ArrayList setSupportArray(ArrayList nodeList, String supportVal, String currNode)
        throws Exception
    {
        ArrayList retVal = nodeList;
        if(Node.doesSupportValue(supportVal))
        {
            if(retVal == null)
                retVal = new ArrayList(3);
            retVal.add(currNode);
        }
        return retVal;
    }

    /**
     * True only when a Node filter was passed to setFilter(Node); criteria added by
     * setFilterDisallowDisabledNodes do not count.
     */
    public boolean isFilterSet()
    {
        boolean retVal = false;
        if(_filter == null)
            retVal = false;
        else
            retVal = true;
        return retVal;
    }

    /**
     * Same standalone run as NodeList.main, but against the unrestricted node query.
     */
    public static void main(String args[])
    {
        String url = "jdbc:oracle:thin:@dbhost.example:1522:oamramp";
        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
            Connection conn = DriverManager.getConnection(url, "apps", "PASSWORD");
            NodeListGen list = new NodeListGen("test");
            list.setConnection(conn);
            Node filter = new Node();
            filter.setPlatform("Sun");
            list.setFilter(filter);
            list.retrieveList();
            list.returnConnection();
            list.debugPrint();
            Logger.systemOutPrintln("Size:" + list.size());
        }
        catch(Exception ex)
        {
            Logger.print_stack_trace(ex);
        }
    }

}
