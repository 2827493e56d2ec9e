/*
 * Lists only the nodes that have at least one of the CP, admin, web, DB or forms support flags set
 * to 'Y', by overriding createSQL from NodeListGen with an extra subquery on node names. Column
 * selection, filter criteria, sort column and row extraction all come from NodeListGen unchanged.
 * A main method runs the list standalone: it connects, filters by platform, retrieves and prints
 * the nodes.
 */
package oracle.apps.fnd.oam.bobj.node;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class NodeList extends NodeListGen
{

    public NodeList(String name)
    {
        super(name);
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
        // The subquery keeps a node when any support flag matches 'Y'. The user filter criteria
        // are appended after its closing parenthesis, so they are ANDed with the whole condition
        // rather than joining the OR chain. An empty filter adds only a space before the ORDER BY.
        String sqlToRetrieve = getSQLSelectQuery() + " WHERE fl.lookup_code = fn.platform_code " + " AND fl.lookup_type ='PLATFORM'" + "  AND fl1.lookup_code = fn.node_mode " + " AND fl1.lookup_type ='CP_NODE_MODE'" + " AND fn.node_name in" + " (SELECT node_name" + " FROM fnd_nodes fn" + " WHERE fn.SUPPORT_CP LIKE 'Y'" + " OR fn.SUPPORT_ADMIN LIKE 'Y'" + " OR fn.SUPPORT_WEB LIKE 'Y'" + " OR fn.SUPPORT_DB LIKE 'Y'" + " OR fn.SUPPORT_FORMS LIKE 'Y')" + whereClause + " order by " + getSortColumnForSQL() + " " + sortOrderClause;
        debug(methodName, sqlToRetrieve);
        return sqlToRetrieve;
    }

    /**
     * Runs the list end to end: set the connection and a platform filter, retrieve the rows,
     * release the connection, then print each node and the count.
     */
    public static void main(String args[])
    {
        String url = "jdbc:oracle:thin:@dbhost.example:1522:oamramp";
        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
            Connection conn = DriverManager.getConnection(url, "apps", "PASSWORD");
            NodeList list = new NodeList("test");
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

    public static final String RCS_ID = "$Header: NodeList.java 120.2 2008/01/10 15:53:00 devone ship $";
}
