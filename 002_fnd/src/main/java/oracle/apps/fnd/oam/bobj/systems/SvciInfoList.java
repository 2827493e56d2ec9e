/*
 * Holds SvciInfo entries for the enabled concurrent queues, reading them from the database and
 * writing their alert, collection and threshold settings back. retrieveInfo replaces the inherited
 * list with one entry per row of a join over queues, services, nodes and the stored settings.
 * Callers then edit entries and call loadInfo, which first runs validateAll and then passes each
 * entry to a PL/SQL loader. Neither method commits, so the caller owns the transaction, as main
 * shows by committing after loadInfo. The list itself, with get, size, isEmpty, addToList and
 * m_list, comes from SystemMetricList.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;

public class SvciInfoList extends SystemMetricList 
{
    public static final String RCS_ID="$Header: SvciInfoList.java 120.2 2008/01/10 15:48:15 devuser1 ship $";

    /**
     * Returns one row per enabled queue whose service is enabled and whose target node matches,
     * ignoring case, an fnd_nodes row with node_mode 'O', ordered by the service display order.
     * The (+) outer join keeps queues that have no fnd_oam_svci_info row; for them nvl gives alert
     * flag 'N', collection flag 'Y' and a null threshold. retrieveInfo reads the eleven columns by
     * position, so adding or reordering columns needs the same change there.
     */
    private static final String SQL_GET_SVCI_INFO="" +
/*nk-sql-file-ignore*/
				" select fcq.application_id, fcq.concurrent_queue_name, fcq.manager_type, fcq.user_concurrent_queue_name, fcs.server_type, " +
                                " fcs.service_name, " +
        	                " upper(fcq.target_node), nvl(fsi.alert_enabled_flag,'N'), " +
	                        " nvl(fsi.collection_enabled_flag,'Y'), " +
        	                " fsi.threshold_value, fcs.service_handle " +
	                        " from fnd_concurrent_queues_vl fcq, " +
			                " fnd_oam_svci_info fsi, " +
			                " fnd_cp_services_vl fcs, " +
			                " fnd_nodes fn " +
			                " where fcq.application_id = fsi.application_id (+) " +
			                " and fcq.concurrent_queue_name = fsi.concurrent_queue_name (+) " +
			                " and fcs.service_id = to_number(fcq.manager_type) " +
			                " and upper(fcs.enabled) = 'Y' " +
			                " and upper(fcq.enabled_flag) = 'Y' " +
			                " and upper(fcq.target_node) = upper(fn.node_name) " +
			                " and fn.node_mode = 'O' " +
			                " order by fcs.oam_display_order asc ";

    /**
     * Positional binds :1 to :6 match the parameter indexes set in loadInfo: application id, queue
     * name, alert flag, collection flag, threshold and owner, in that order.
     */
    private static final String SQL_UPDATE_SVCI_INFO="" +
    				"begin " +
    				"fnd_oam_dashboard_util.load_svci_info( " +
    				"p_application_id => :1, " +
    				"p_concurrent_queue_name => :2, " +
    				"p_alert_enabled_flag => :3, " +
    				"p_collection_enabled_flag => :4, " +
    				"p_threshold_value => :5, " +
    				"p_owner => :6); end; " ;
        				
    /**
     * Logs a single line when the list is empty; otherwise passes each entry's toString to
     * Logger.systemOutPrintln in list order.
     */
    public void debugPrint()
    {
        if(isEmpty())
        {
            Logger.println("Empty List.", 0);
            return;
        }
        for(int i = 0; i < size(); i++)
            Logger.systemOutPrintln(((SvciInfo)get(i)).toString());
    }

    /**
     * Discards any current entries, then builds one SvciInfo per query row, in query order. On
     * SQLException the error is logged and rethrown as SystemMetricException carrying only its
     * message; entries added before the failure stay in the list.
     */
    public void retrieveInfo(Connection conn)
        throws SystemMetricException
    {
        if(!isEmpty())
            m_list.clear();
        try
        {
            Statement st = conn.createStatement();
            ResultSet rs = st.executeQuery(SQL_GET_SVCI_INFO);
            while(rs.next()) 
            {
                int app_id = -1;
                String svcq_name = null;
                String mgr_type = null;
                String user_queue_name = null;
                String server_type = null;
                String service_name = null;
                String target_node_name = null;
                String alert_enabled = null;
                String collection_enabled = null;
                String thrhd_value = null;
                String svc_handle = null;

                // Columns are read by position and must follow the select list of
                // SQL_GET_SVCI_INFO; getInt returns 0 if the application id is null.
                app_id = rs.getInt(1);
                svcq_name = rs.getString(2);
                mgr_type = rs.getString(3);
                user_queue_name = rs.getString(4);
                server_type = rs.getString(5);
                service_name = rs.getString(6);
                target_node_name = rs.getString(7);
                alert_enabled = rs.getString(8);
                collection_enabled = rs.getString(9);
                thrhd_value = rs.getString(10);
                svc_handle = rs.getString(11);
 
                SvciInfo svcId = new SvciInfo();
                svcId.setApplicationId(app_id);
                svcId.setConcurrentQueueName(svcq_name);
                svcId.setMgrType(mgr_type);
                svcId.setUserConcurrentQueueName(user_queue_name);
                svcId.setServerType(server_type);
                svcId.setServiceName(service_name);
                svcId.setNodeName(target_node_name);
                svcId.setAlertEnabledFlag(alert_enabled);
                svcId.setCollectionEnabledFlag(collection_enabled);
                svcId.setThresholdValue(thrhd_value);
                // These two values do not come from the query: every entry built here gets
                // threshold operator "I" and metric type "S".
                svcId.setThresholdOperator("I");
                svcId.setMetricType("S");
                svcId.setServiceHandle(svc_handle);

                addToList(svcId);
            }
            rs.close();
            st.close();
        }
        catch (SQLException sqle)
        {
            Logger.println(sqle, 1);
            throw new SystemMetricException(sqle.getMessage());
        }
    }

    /**
     * Writes every entry's settings back under the given owner name. A null or empty username
     * fails at once, and validateAll runs before any write, so an invalid entry stops the load
     * before the database is touched. One CallableStatement is reused for all entries, and all six
     * parameters are set again on each pass. An SQLException part way through leaves the earlier
     * calls done but uncommitted and is rethrown as SystemMetricException.
     */
    public void loadInfo(Connection conn,
			 String username)
	          throws SystemMetricException,
	                 SystemMetricValidationException
    {
	SvciInfo svc = null;
	String alert_enabled;
	String collection_enabled;
	String thrhd_value;
    	if(JavaUtil.isNullOrEmpty(username))
        throw new SystemMetricException("Null Username");
    // run the predefined validation
    validateAll(conn);

	try
	{
            CallableStatement cs = conn.prepareCall(SQL_UPDATE_SVCI_INFO);
            for(int i = 0; i < size(); i++)
            {
            	svc = (SvciInfo)get(i);
                cs.setInt(1, svc.getApplicationId());
            	cs.setString(2, svc.getConcurrentQueueName());
            	alert_enabled = svc.getAlertEnabledFlag();
            	// A null or empty flag or threshold is bound as SQL NULL of type VARCHAR rather
            	// than as an empty string; the same rule applies to the two values below.
            	if(JavaUtil.isNullOrEmpty(alert_enabled))
            	{
            		cs.setNull(3, java.sql.Types.VARCHAR);
            	}
            	else
            	{
            		cs.setString(3, alert_enabled);
            	}
            	collection_enabled = svc.getCollectionEnabledFlag();
            	if(JavaUtil.isNullOrEmpty(collection_enabled))
            	{
            		cs.setNull(4, java.sql.Types.VARCHAR);
            	}
            	else
            	{
            		cs.setString(4, collection_enabled);
            	}
            	thrhd_value = svc.getThresholdValue();
            	if(JavaUtil.isNullOrEmpty(thrhd_value))
            	{
            		cs.setNull(5, java.sql.Types.VARCHAR);
            	}
            	else
            	{
            		cs.setString(5, thrhd_value);
            	}
            	cs.setString(6, username);
            	cs.execute();
            }
            cs.close();
        }
        catch (SQLException sqle)
        {
            Logger.println(sqle, 3);
            throw new SystemMetricException(sqle.getMessage());
        }
    }

    /**
     * Reads valid status codes and threshold operators from two FND lookups into hash tables keyed
     * by each lookup row's first column, then has every entry check itself against them. Any
     * exception while a lookup is read becomes a SystemMetricValidationException with a fixed
     * message. Both lookups are read even when the list is empty.
     */
    public void validateAll(Connection conn)
        throws SystemMetricValidationException
    {
        Hashtable validStatusCodes = new Hashtable();
        Hashtable validThresholdOp = new Hashtable();
        String lvs[][] = null;
        int i;
        try
        {
            lvs  = CpLOVUtil.getFNDLookupLOV("",conn, "OAM_DASHBOARD_METRIC_STATUS");
            for(i = 0; i < lvs.length; i++)
            {
                validStatusCodes.put(lvs[i][0], lvs[i][1]);
            }
        }        
        catch (Exception e)
        {
            lvs = null;
            throw (new SystemMetricValidationException("Unable to retrieve valid status codes"));
        }
        try
        {
            lvs  = CpLOVUtil.getFNDLookupLOV("I", conn, "OAM_DASHBOARD_THRESHOLD_OPER");
            for(i = 0; i < lvs.length; i++)
            {
                validThresholdOp.put(lvs[i][0], lvs[i][1]);
            }
        }
        catch (Exception e)
        {
            lvs = null;
            throw (new SystemMetricValidationException("Unable to retrieve valid threshold operators"));
        }
        // If an entry's check throws, the loop stops and the entries after it are not checked.
        for(i = 0; i < size(); i++)
        {
            ((SvciInfo)get(i)).validateAll(validThresholdOp, validStatusCodes);
        }
    }
    
    /**
     * Runs the whole cycle against one database: it loads the JDBC driver, reads the entries,
     * prints them, writes them back under a fixed owner name, commits and closes. Any exception is
     * printed and ends the run without a commit.
     */
    public static void main(String args[])
    {
        String driver = "oracle.jdbc.OracleDriver";
        String jdbc_str = "jdbc:oracle:thin:@dbhost.example:1551:oam1159";
        String username = "apps";
        String password = "<password>";
        Connection conn = null;
        try
        {
            // A missing driver class is only logged; getConnection below then fails, and the
            // second handler catches that failure.
            Class.forName(driver);
        }
        catch (ClassNotFoundException ee)
        {
            Logger.print_stack_trace(ee);
        }
        try
        {
            conn = DriverManager.getConnection(jdbc_str, username, password);
            SvciInfoList svcr_file = new SvciInfoList();
            svcr_file.retrieveInfo(conn);
            svcr_file.debugPrint();
            Logger.systemOutPrintln("Loading ... ");
            svcr_file.loadInfo(conn, "sampleuser");
            conn.commit();
            Logger.systemOutPrintln("Done loading.");
            conn.close();
        }
        catch (Exception ee)
        {
            Logger.print_stack_trace(ee);
        }
    }
}
