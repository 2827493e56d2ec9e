/*
 * Counts database sessions and service processes per cluster instance and per application node,
 * and stores each count as a named metric row. collectAllForInst and collectAllForNode each run a
 * fixed series of grouped count queries. collectForInst and collectForNode read each query's (key,
 * count) rows into a scratch list, then updateInstForMetric and updateNodeForMetric walk the full
 * instance or node list and write a count for every key, zero when the query returned none. Each
 * write updates the existing (key, metric) row, inserts only when nothing was updated, and
 * commits. The instance and node lists are loaded once into static fields and reused by every
 * later call.
 */
package oracle.apps.fnd.oam.concprogs.dashboard;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PerfDataCollector
{
  public static final String RCS_ID = "$Header: PerfDataCollector.java 120.3 2008/01/10 14:13:41 devuser1 ship $";
  /**
   * Upper-cased node names from getNodeList, loaded on first use. It is only assigned while null,
   * so the list stays fixed for the life of the class.
   */
  private static ArrayList nodeList = null;
  /**
   * Instance ids, held as decimal strings, from getInstList. Like nodeList, it is loaded once on
   * first use and then reused.
   */
  private static ArrayList instList = null;

    /**
     * Values written to metric_short_name in FND_OAM_METVAL_INST; they also tag each InstData
     * entry.
     */
    public static final String FORMS_INST = "FORMS_INST";
    public static final String REQ_INST = "REQ_INST";
    public static final String DB_INST = "DB_INST";

    /**
     * Values written to metric_short_name in FND_OAM_METVAL_NODE.
     */
    public static final String DB_NODE             = "DB_NODE";
    public static final String REQ_NODE              = "REQ_NODE";
    public static final String FORMS_NODE              = "FORMS_NODE";
    public static final String SERVICE_PROCESS_NODE              = "SERVICE_PROCESS_NODE";

    /**
     * Runs three instance metrics in turn: form sessions, sessions belonging to running ('R')
     * concurrent requests matched on audsid, and all sessions with audsid above zero. One list is
     * reused and cleared after each metric, because collectForInst appends; without the clear,
     * earlier rows would be matched again.
     */
    public static void collectAllForInst(Connection dbConnection) throws SQLException
    {
        // count-class metrics
        ArrayList instDataList;
        instDataList = new ArrayList();
        String query1a ,query2a, query3a;


        query1a = "select inst_id, count(*) from " +
             "fnd_form_sessions_v group by inst_id";
        collectForInst(dbConnection, FORMS_INST, query1a, instDataList);
        updateInstForMetric(dbConnection, FORMS_INST, instDataList);
        instDataList.clear();


        query2a = "select inst_id, count(*) from "  +
           " gv$session gvs, fnd_concurrent_requests fcr " +
           "  where fcr.status_code in ('R') and gvs.audsid = fcr.oracle_session_id "  +
           "  and gvs.audsid > 0 " +
           "   group by inst_id";

        collectForInst(dbConnection, REQ_INST, query2a, instDataList);
        updateInstForMetric(dbConnection, REQ_INST, instDataList);
        instDataList.clear();

        query3a =  "select inst_id, count(*) from " +
                     "gv$session where audsid > 0 group by inst_id";
        collectForInst(dbConnection, DB_INST,query3a, instDataList);
        updateInstForMetric(dbConnection, DB_INST, instDataList);

        instDataList.clear();

    }

    /**
     * Writes one value per known instance, taking the count from the matching entry in
     * instDataList, or 0 when the query returned no row for it. So a metric falls to zero instead
     * of keeping a stale value. Example: instList ["1","2"] and data [(1,5)] write (1,5) and
     * (2,0). If two entries share an id, the later one wins.
     */
    private static void updateInstForMetric(Connection conn, String metricName, ArrayList instDataList)
           throws SQLException
    {
        if(instList == null)
        {
          instList = getInstList(conn);
        }

        int count = 0;
        for (int j = 0; j < instList.size(); j++ )
        {
          count = 0;
          for(int i=0; i < instDataList.size(); i++ )
          {
            // instList holds strings, so each id is parsed back to int before comparing with the
            // int from the query row.
            if(((InstData)instDataList.get(i)).getInstID() == Integer.parseInt((String)instList.get(j)))
            {
              count = ((InstData)instDataList.get(i)).getCount();
            }
          }
          updateInstEntry(conn, Integer.parseInt((String)instList.get(j)), metricName, count);

        }
    }



    /**
     * Upserts one instance metric. The UPDATE on (inst_id, metric_short_name) runs first, and the
     * INSERT runs only when it changed no row, so repeated runs keep a single row per pair. Audit
     * columns get 0 for user and login and sysdate for the dates. The commit happens per entry, so
     * values already written stay committed if a later entry fails.
     */
    private static void updateInstEntry(Connection conn, int inst, String metricName, int metricVal)
            throws SQLException
    {
        String query;
        PreparedStatement pstmt = null;
        query = "update FND_OAM_METVAL_INST " +
                               "set metric_value=:1, " +
                               " last_updated_by = 0, "+
                               "last_update_date = sysdate," +
                               "last_update_login = 0 "+
                               " where inst_id = :2 and metric_short_name = :3";
        try
        {
            pstmt = conn.prepareStatement(query);
            pstmt.setInt(1,metricVal);
            pstmt.setInt(2,inst);
            pstmt.setString(3,metricName);
            int count = pstmt.executeUpdate();
            pstmt.close();
            // Clearing the reference means the finally block only closes a statement that is still
            // held, such as the insert.
            pstmt = null;

            // Zero rows updated means this (instance, metric) pair has never been stored.
            if(count<1)
            {
              pstmt = conn.prepareStatement("insert into FND_OAM_METVAL_INST (inst_id, metric_short_name, metric_value, " +
                      "CREATED_BY,CREATION_DATE," +
                      "LAST_UPDATED_BY, LAST_UPDATE_DATE," +
                      "LAST_UPDATE_LOGIN) " +
                      " values (:1, :2, :3, 0, sysdate, 0, sysdate, 0)"  );
                pstmt.setInt(1, inst);
                pstmt.setString(2, metricName);
                pstmt.setInt(3, metricVal);

                pstmt.executeUpdate();
                pstmt.close();
             }
            conn.commit();
        }
        catch(SQLException e)
        {
            throw e;
        }
        finally
        {
           if(pstmt != null)
            {
                try
                {
                    pstmt.close();
                    pstmt = null;
                }
                catch(SQLException e)
                {
                    throw e;
                 }
            }
        }
    }

    /**
     * Executes queryStr, which must return an integer instance id in column 1 and a count in
     * column 2. It appends one InstData per row, tagged with metricName. The list is appended to,
     * not replaced, which is why callers clear it between metrics.
     */
    private static void collectForInst(Connection conn, String metricName, String queryStr,  ArrayList instDataList)
           throws SQLException
    {
        PreparedStatement pstmt = null;
        ResultSet resultset = null;
        int count = 0;
        int inst = 0;
        try
        {
            pstmt = conn.prepareStatement(queryStr);
            resultset = pstmt.executeQuery();
            // get the result set
            inst = 0;
            count = 0;
            while(resultset != null && resultset.next())
            {
                inst = resultset.getInt(1);
                count = resultset.getInt(2);
                instDataList.add(new InstData(inst, count, metricName));
             }

           resultset.close();
           pstmt.close();
        }
        catch(SQLException e)
        {
            throw e;
        }
        finally
        {
            if(resultset != null)
                        {
                            try
                            {
                                resultset.close();

                            }
                            catch(SQLException e)
                            {
                                throw e;
                             }
                        }
            if(pstmt != null)
            {
                try
                {
                    pstmt.close();
                    pstmt = null;
                }
                catch(SQLException e)
                {
                  throw e;
                }
            }
        }
    }

    /**
     * Runs four node metrics in turn: DB_NODE counts all sessions with audsid above zero, REQ_NODE
     * counts sessions of running requests, FORMS_NODE counts form sessions, and
     * SERVICE_PROCESS_NODE counts concurrent processes. Each query keeps only rows whose derived
     * name equals a fnd_nodes node that supports cp, forms, web or admin. The list is cleared
     * after each metric because collectForNode appends.
     */
    public static void collectAllForNode(Connection dbConnection) throws SQLException
    {

        ArrayList nodeDataList;
        nodeDataList = new ArrayList();
        String query;
        // The node name is the machine text before the first '.', upper-cased; a machine with no
        // dot is used whole. Example: "apphost1.example.com" has its dot at position 9, so substr
        // takes 8 characters and gives "APPHOST1". The same expression appears in the select, the
        // join and the group by, so counts are grouped by the short name.
        query="select upper(substr(machine, 0, decode(instr(machine, '.'), 0, length(machine), instr(machine, '.')-1))), count(*) "+
              " from gv$session, fnd_nodes n where audsid > 0 " +
              " AND n.node_name = upper(substr(machine, 0, decode(instr(machine, '.'), 0, length(machine), instr(machine, '.')-1))) "+
              " AND (upper(n.support_cp)='Y' "+
              "  or upper(n.support_forms)='Y' "+
              "  or upper(n.support_web)='Y' "+
              "  or upper(n.support_admin)='Y') "+
              " group by upper(substr(machine, 0, decode(instr(machine, '.'), 0, length(machine), instr(machine, '.')-1)))";

       // Loaded here as well as in updateNodeForMetric, so the list exists before the first
       // collection.
       if(nodeList == null)
       {
           nodeList = getNodeList(dbConnection);
       }

        collectForNode(dbConnection, DB_NODE, query,  nodeDataList);
        updateNodeForMetric(dbConnection, DB_NODE, nodeDataList);
        nodeDataList.clear();

        query = "select upper(substr(machine, 0, decode(instr(machine, '.'), 0, length(machine), instr(machine, '.')-1))), count(*) "+
                          " from  gv$session gvs, fnd_concurrent_requests fcr, fnd_nodes n " +
                          "where fcr.status_code in ('R') and gvs.audsid = fcr.oracle_session_id " +
                          " and gvs.audsid > 0 " +
                          " AND n.node_name = upper(substr(machine, 0, decode(instr(machine, '.'), 0, length(machine), instr(machine, '.')-1))) "+
                          " AND (upper(n.support_cp)='Y' "+
                          "or upper(n.support_forms)='Y' "+
                          "or upper(n.support_web)='Y' "+
                          "or upper(n.support_admin)='Y') "+
                          " group by upper(substr(machine, 0, decode(instr(machine, '.'), 0, length(machine), instr(machine, '.')-1)))";

        collectForNode(dbConnection, REQ_NODE, query,   nodeDataList);
        updateNodeForMetric(dbConnection, REQ_NODE, nodeDataList);
        nodeDataList.clear();


        query = "select  upper(substr(gvs.machine, 0, decode(instr(gvs.machine, '.'), 0, length(gvs.machine), instr(gvs.machine, '.')-1))), count(*) "
                   +
                   " from  gv$session gvs, fnd_form_sessions_v  fcr, fnd_nodes n " +
                   " where gvs.audsid = fcr.audsid and gvs.audsid > 0 " +
                   " AND n.node_name = upper(substr(machine, 0, decode(instr(machine, '.'), 0, length(machine), instr(machine, '.')-1))) "+
                   " AND (upper(n.support_cp)='Y' "+
                   "or upper(n.support_forms)='Y' "+
                   "or upper(n.support_web)='Y' "+
                   "or upper(n.support_admin)='Y') "+
                   " group by upper(substr(gvs.machine, 0, decode(instr(gvs.machine, '.'), 0, length(gvs.machine), instr(gvs.machine, '.')-1)))";

        collectForNode(dbConnection, FORMS_NODE, query, nodeDataList);
        updateNodeForMetric(dbConnection, FORMS_NODE, nodeDataList);
        nodeDataList.clear();

        // Process counts come from fnd_concurrent_processes.node_name rather than session
        // machines, and include status codes R, A and P. The same before-the-first-dot rule
        // shortens the name.
        query = "select upper(substr(p.node_name, 0, decode(instr(p.node_name, '.'), 0, length(p.node_name), instr(p.node_name, '.')-1))), count(*) "
                    + " from fnd_concurrent_processes p, fnd_nodes n "
                    +   " where process_status_code in ('R','A','P') "
                    +   " and n.node_name = upper(substr(p.node_name, 0, decode(instr(p.node_name, '.'), 0, length(p.node_name), instr(p.node_name, '.')-1))) "
                    +    " AND (upper(n.support_cp)='Y' "
                    +    "or upper(n.support_forms)='Y' "
                    +    "or upper(n.support_web)='Y' "
                    +    "or upper(n.support_admin)='Y') "
                    +    " group by upper(substr(p.node_name, 0, decode(instr(p.node_name, '.'), 0, length(p.node_name), instr(p.node_name, '.')-1)))";

        collectForNode(dbConnection, SERVICE_PROCESS_NODE, query, nodeDataList);
        updateNodeForMetric(dbConnection, SERVICE_PROCESS_NODE, nodeDataList);
        nodeDataList.clear();

    }





    /**
     * Writes one value per node in nodeList, taking the count whose name matches
     * case-insensitively, or 0 when the query returned none. Only nodes in nodeList are written,
     * so counts for nodes outside it are dropped. Example: nodeList ["APPHOST1","APPHOST2"] and
     * data [("APPHOST1",3)] write 3 and 0.
     */
    private static void updateNodeForMetric(Connection conn, String metricName, ArrayList nodeDataList)
           throws SQLException
    {
        if(nodeList == null)
        {
          nodeList = getNodeList(conn);
        }

        String node_name = "";
        int count = 0;
        for (int j = 0; j < nodeList.size(); j++ )
        {
          count = 0;
          for(int i=0; i < nodeDataList.size(); i++ )
          {
            if(((NodeData)nodeDataList.get(i)).getNodeName().equalsIgnoreCase((String)nodeList.get(j)))
            {
              count = ((NodeData)nodeDataList.get(i)).getCount();
            }
          }
          updateNodeEntry(conn, (String)nodeList.get(j), metricName, count);

        }
    }



    /**
     * Upserts one node metric keyed by (node_name, metric_short_name). It has the same
     * update-then-insert order and per-entry commit as updateInstEntry.
     */
    private static void updateNodeEntry(Connection conn, String node_name, String metricName, int metricVal)
            throws SQLException
    {
        String query;
        PreparedStatement pstmt = null;
        query = "update FND_OAM_METVAL_NODE " +
                               "set metric_value=:1, " +
                               " last_updated_by = 0, "+
                               "last_update_date = sysdate," +
                               "last_update_login = 0 "+
                               " where node_name = :2 and metric_short_name = :3";
        try
        {
            pstmt = conn.prepareStatement(query);
            pstmt.setInt(1,metricVal);
            pstmt.setString(2,node_name);
            pstmt.setString(3,metricName);
            int count = pstmt.executeUpdate();
            pstmt.close();
            pstmt = null;

            // No row for this (node, metric) pair yet, so one is created with the current value.
            if(count<1)
            {
              pstmt = conn.prepareStatement("insert into FND_OAM_METVAL_NODE (node_name, metric_short_name, metric_value, " +
                      "CREATED_BY,CREATION_DATE," +
                      "LAST_UPDATED_BY, LAST_UPDATE_DATE," +
                      "LAST_UPDATE_LOGIN) " +
                      " values (:1, :2, :3, 0, sysdate, 0, sysdate, 0)"  );
                pstmt.setString(1, node_name);
                pstmt.setString(2, metricName);
                pstmt.setInt(3, metricVal);

                pstmt.executeUpdate();
                pstmt.close();
             }
            conn.commit();
        }
        catch(SQLException e)
        {
            throw e;
        }
        finally
        {
            if(pstmt != null)
            {
                try
                {
                    pstmt.close();
                    pstmt = null;
                }
                catch(SQLException e)
                {
                    throw e;
                 }
            }
        }
    }



    /**
     * Executes queryStr, which must return a node name string in column 1 and a count in column 2.
     * It appends one NodeData per row, tagged with metricName.
     */
    private static void collectForNode(Connection conn, String metricName, String queryStr,  ArrayList nodeDataList)
           throws SQLException
    {
        PreparedStatement pstmt = null;
        ResultSet resultset = null;
        int count = 0;
        String node_name = "";
        try
        {
            pstmt = conn.prepareStatement(queryStr);
            resultset = pstmt.executeQuery();
            // get the result set
            node_name = "";
            count = 0;
            while(resultset != null && resultset.next())
            {
                node_name = resultset.getString(1);
                count = resultset.getInt(2);
                nodeDataList.add(new NodeData(node_name, count, metricName));
             }

           resultset.close();
           pstmt.close();
        }
        catch(SQLException e)
        {
            throw e;
        }
        finally
        {
            if(resultset != null)
            {
                try
                {
                    resultset.close();

                }
                catch(SQLException e)
                {
                    throw e;
                 }
            }
            if(pstmt != null)
            {
                try
                {
                    pstmt.close();
                    pstmt = null;
                }
                catch(SQLException e)
                {
                  throw e;
                }
            }
        }
    }

    /**
     * Returns the id of every row in gv$instance as a string, in query order. The local list
     * shadows the static field, so calling this directly builds a new list and leaves the cache
     * unchanged.
     */
    public static ArrayList getInstList(Connection dbSession) throws SQLException
    {
        PreparedStatement pstmt = null;
        ResultSet resultset = null;
        ArrayList instList = new ArrayList();
        String query;
        try
        {

            query = "select inst_Id from gv$instance";

            pstmt = dbSession.prepareStatement(query);
            resultset = pstmt.executeQuery();

            int inst = 0;
            while(resultset != null && resultset.next())
            {
                inst = resultset.getInt(1);
                instList.add(String.valueOf(inst));
            }

            resultset.close();
            pstmt.close();

        }
        catch(SQLException e)
        {
            throw e;
        }
        finally
        {
            if(resultset != null)
            {
                try
                {
                    resultset.close();

                }
                catch(SQLException e)
                {
                    throw e;
                }
            }
            if(pstmt != null)
            {
                try
                {
                    pstmt.close();
                    pstmt = null;
                }
                catch(SQLException e)
                {
                  throw e;
                }
            }
        }
        return instList;
    }

    /**
     * Returns upper-cased names of nodes whose node_mode is 'O' and that support cp, forms, web or
     * admin. The metric queries do not filter on node_mode, so this list is what limits which
     * nodes get written. The local list shadows the static field.
     */
    public static ArrayList getNodeList(Connection dbConnection) throws SQLException
    {
        PreparedStatement pstmt = null;
        ResultSet resultset = null;
        ArrayList nodeList = new ArrayList();
        String query;
        try
        {

            query = "select upper(n.node_name) from fnd_nodes n "+
                    "where upper(n.node_mode) = 'O' "+
                     "and (upper(n.support_cp)='Y' "+
                     "or upper(n.support_forms)='Y' "+
                     "or upper(n.support_web)='Y' "+
                     "or upper(n.support_admin)='Y')";

            pstmt = dbConnection.prepareStatement(query);
            resultset = pstmt.executeQuery();

            String nodeName = "";
            while(resultset != null && resultset.next())
            {
                nodeName = resultset.getString(1);
                nodeList.add(nodeName);
            }

            resultset.close();
            pstmt.close();
        }
        catch(SQLException e)
        {
            throw e;
        }
        finally
        {
            if(resultset != null)
            {
                try
                {
                    resultset.close();

                }
                catch(SQLException e)
                {
                    throw e;
                }
            }
            if(pstmt != null)
            {
                try
                {
                    pstmt.close();
                    pstmt = null;
                }
                catch(SQLException e)
                {
                  throw e;
                }
            }
        }
        return nodeList;
    }




  /**
   * Stand-alone entry point that opens a JDBC thin connection, then runs node collection followed
   * by instance collection once. Any exception ends the run without output.
   */
  public static void main(String[] a)
  {
        try
        {
            String cstr="jdbc:oracle:thin:@dbhost.example:1523:oamdev";
           try
           {
             Class.forName("oracle.jdbc.OracleDriver");
           }
           catch(ClassNotFoundException e)
           {
           }


           Connection con = DriverManager.getConnection(cstr, "apps", "<password>");
            collectAllForNode(con);
            collectAllForInst(con);
        }
        catch (Exception ex)
        {
        }

    }

}
