/*
 * Finds hosts running an active GCS service process and sends them custom Java execution requests
 * through one caller-supplied JDBC connection. GetActiveNodes reads every GCS queue with its node
 * name, keeps the nodes that have an active process, and returns them. EnqueueJExecMsg resolves a
 * node to an active process id and passes a JEXEC message naming the class and its arguments to a
 * PL/SQL procedure. Node names are compared as upper-cased short host names, so
 * "apphost01.example.com" and "APPHOST01" match. Each method closes its own statements but leaves
 * the connection open.
 */
package oracle.apps.fnd.oam.gcs.sdk;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 * One stop place for remotely enqueueing msg into GCS message queue
 */

public class RemoteGCS 
{
  
  public static final String RCS_ID = "$Header: RemoteGCS.java 120.2 2008/01/10 16:48:49 mkent ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.gcs.sdk");
  
  /**
   * Owned by the caller; this class opens statements on it but never closes or commits it.
   */
  private Connection mConn; 
  
  public RemoteGCS(Connection conn)
  {
  	this.mConn = conn;
  }
  
  public Vector GetActiveNodes() throws SQLException
  {
  	Logger.println("In RemoteGCS, GetActiveNodes()",0);
  	
  	Vector CQID_nodes = getCQID_node();
  	int cqid = 0;
  	String lNode = null;
  	String CQID_node = null;
  	Vector activeNodes = new Vector();
  	for(int i = 0; i < CQID_nodes.size(); i ++)
  	{
  		CQID_node = (String)CQID_nodes.elementAt(i);
  		Logger.println("In RemoteGCS, GetActiveNodes(), cqid_node="+CQID_node,0);
  		// Splits at the first underscore, so "1234_apphost01" gives queue id 1234 and node
  		// "apphost01"; underscores inside the node name stay in the node part.
  		cqid = Integer.parseInt(CQID_node.substring(0, CQID_node.indexOf("_")));
  		lNode = CQID_node.substring(CQID_node.indexOf("_")+1);
  		// The two-argument lookup returns -1 when no active process matches, so only a positive
  		// process id marks the node active; the raw node name is passed and normalised inside the
  		// lookup.
  		if(getActiveCPID(cqid, lNode)>0)
  		{
  			activeNodes.addElement(lNode);
  			Logger.println("In RemoteGCS, GetActiveNodes(), active_node="+lNode,0);
  		}  		
  	}
  	Logger.println("OUT RemoteGCS, GetActiveNodes()",0);
  	return activeNodes;
  }
  
  public void  EnqueueJExecMsg(String lNode, String JClassname, String JArgs) throws SQLException
  {
  	Logger.println("IN RemoteGCS, EnqueueJExecMsg()",0);
	// Binds, in order: target process id, message type, message text.
	String sql = "BEGIN FND_CP_GSM_IPC.Send_Custom_Message(:1,:2,:3); END; ";
	CallableStatement cs = null;
	try
	{
		// get active cpid
		int cpid = getActiveCPID(lNode);
		Logger.println("IN RemoteGCS, EnqueueJExecMsg(), cpid="+cpid,0);
		
		// construct message	
		String msg="JClassname="+JClassname+";JArgs="+JArgs;
		Logger.println("IN RemoteGCS, EnqueueJExecMsg(), msg="+msg,0);

		// enqueue		
		cs = mConn.prepareCall(sql);			
		String ttype = "JEXEC";
		cs.setInt(1,cpid);
		cs.setString(2,ttype);
		cs.setString(3,msg);
		cs.execute();
		cs.close();
	}
	catch(SQLException e)
	{
		// Rethrown unchanged; the catch exists only so the finally block can close the statement.
		throw e;
	}
	finally
	{
		try 
		{
			if (cs != null) 
				cs.close();
		}
		catch(Exception e) {}
	}
	Logger.println("OUT RemoteGCS, EnqueueJExecMsg()",0);  	
  } 
  
  private int getActiveCPID(String lNode) throws SQLException
  {
  	Logger.println("IN RemoteGCS, getActiveCPID(String lNode)",0);
  	PreparedStatement ps = null;
	ResultSet rs = null;
	int activeCPID = -1;
	
	Vector CQIDs = new Vector();
	// The SQL cuts node_name before its first dot and upper-cases it, matching the Java-side
	// normalisation of the bound value below.
	String cqid_sql =
	  "SELECT concurrent_queue_id FROM fnd_concurrent_queues WHERE "+
	  "application_id = 0 "+
	  " AND upper(substr(node_name, 0, decode(instr(node_name, '.'), 0, length(node_name), instr(node_name, '.')-1))) =:1 "+
	  " AND TO_NUMBER(manager_type) = "+
	  " (SELECT service_id FROM fnd_cp_services WHERE service_handle = 'OAMGCS')";
	  
	try 
	{
		ps = mConn.prepareStatement(cqid_sql);			
		// When lNode is null the parameter is left unbound.
		if(lNode != null)
		{
			String ln = lNode.toUpperCase();
			// Using > 0 keeps a name that starts with a dot unchanged; "host.dom" becomes "HOST".
			if( ln.indexOf(".") > 0)
				ln = ln.substring(0, ln.indexOf("."));
			ps.setString(1, ln);
		}
		rs = ps.executeQuery();
		while(rs != null && rs.next())
		{
			CQIDs.addElement(String.valueOf(rs.getInt(1)));
		}	
		
		int lCqueueID = 0;
		// The first queue in result order that has an active process wins; the query has no ORDER
		// BY, so with several GCS queues on one node the choice is not fixed.
		for(int i = 0; i < CQIDs.size(); i++)
		{
			lCqueueID = Integer.parseInt((String)CQIDs.elementAt(i));
			Logger.println("IN RemoteGCS, getActiveCPID(String lNode), cqid="+lCqueueID,0);
			// then for each cqid, get cpid
			int CPID = getActiveCPID(lCqueueID, lNode);
			Logger.println("IN RemoteGCS, getActiveCPID(String lNode), CPID="+CPID,0);
			if(CPID > -1)
			{
				Logger.println("IN RemoteGCS, getActiveCPID(String lNode), return CPID="+CPID,0);
				return CPID;
			}			
		}
	}
	catch(SQLException e)
	{
		throw e;
	}
	finally
	{
		try 
		{
			if (rs != null)
				rs.close();
			if (ps != null)
				ps.close();
		}
		catch(SQLException e) {}
	}
	
	Logger.println("OUT RemoteGCS, getActiveCPID(String lNode)",0);
	// -1 means no GCS queue on that node has an active process.
	return activeCPID;
  }
  
  private int getActiveCPID(int lCqueueID, String lNode) throws SQLException
  {
     Logger.println("IN RemoteGCS, getActiveCPID(int lCqueueID, String lNode)",0);  	
     PreparedStatement ps = null;
     ResultSet rs = null;			
     // A null node binds an empty string, which Oracle treats as NULL, so no row can match and -1
     // is returned.
     String ln = "";
     if(lNode != null)
     {
     	ln = lNode.toUpperCase();
     	if( ln.indexOf(".") > 0)
     		ln = ln.substring(0, ln.indexOf("."));
     }
     String cpid_sql = 	"SELECT concurrent_process_id FROM fnd_concurrent_processes "+
     					"WHERE PROCESS_STATUS_CODE = 'A' "+
     					" AND concurrent_queue_id = :1 "+
     					" AND upper(substr(node_name, 0, decode(instr(node_name, '.'), 0, length(node_name), instr(node_name, '.')-1))) =:2 "+
     					" AND queue_application_id = 0";
     int activeCPID = -1;
     try 
     {
	     ps = mConn.prepareStatement(cpid_sql);			
	     ps.setInt(1, lCqueueID);
	     ps.setString(2,ln);
	     rs = ps.executeQuery();
	     // If several active processes match, the last row read is returned; the order is not
	     // specified.
	     while(rs != null && rs.next())
	     {
	     	activeCPID = rs.getInt(1);
	     }
     }
     catch(SQLException e)
     {
     	throw e;
     }
     finally
     {
     	try 
	     {
     		if (rs != null)
     			rs.close();
     		if (ps != null)
     			ps.close();
	     }
     catch(SQLException e){}
     }
     Logger.println("IN RemoteGCS, getActiveCPID(int lCqueueID, String lNode), return activeCPID="+activeCPID,0);
     Logger.println("OUT RemoteGCS, getActiveCPID(int lCqueueID, String lNode)",0);
     return activeCPID;
  }
  
  private Vector getCQID_node() throws SQLException
  {
  	Logger.println("IN RemoteGCS, getCQID_node()", 0);
  	
  	PreparedStatement ps = null;
	ResultSet rs = null;
	
	Vector CQID_nodes = new Vector();
	String cqid_sql =
	  "SELECT concurrent_queue_id, node_name FROM fnd_concurrent_queues WHERE "+
	  "application_id = 0 "+	  
	  " AND TO_NUMBER(manager_type) = "+
	  " (SELECT service_id FROM fnd_cp_services WHERE service_handle = 'OAMGCS')";
	try 
	{
		ps = mConn.prepareStatement(cqid_sql);			
		rs = ps.executeQuery();
		while(rs != null && rs.next())
		{
			// Encodes each row as "queueId_nodeName" for GetActiveNodes to split again.
			CQID_nodes.addElement(String.valueOf(rs.getInt(1))+"_"+rs.getString(2));
		}			
	}
	catch(SQLException e)
	{
		throw e;
	}
	finally
	{
		try 
		{
			if (rs != null)
				rs.close();
			if (ps != null)
				ps.close();
		}
		catch(SQLException e) {}
	}	
	Logger.println("OUT RemoteGCS, getCQID_node()", 0);
	return CQID_nodes;
  }
  
  /**
   * Demonstration driver: sends a test job to every active node over a direct thin connection, and
   * discards any exception without reporting it.
   */
  public static void main(String[] args)
  {
  	try
  	{
	  	Connection conn = null;
	  	String sqlURL = "jdbc:oracle:thin:@dbhost.example:1521:oamdev";
	  	String curUserName = "apps";
	  	String curPassword = "<password>";  	
	  	DriverManager.registerDriver(new OracleDriver());
	  	conn = DriverManager.getConnection(sqlURL,curUserName,curPassword);
  		RemoteGCS rg = new RemoteGCS(conn);  		
  		Vector nodes = rg.GetActiveNodes();  			
  		String jclass = "GCSJExecTest";
  		String jargs = "args";
  		for(int i = 0; i< nodes.size(); i++)
  		{
  			rg.EnqueueJExecMsg((String)nodes.elementAt(i), jclass, jargs);
  		}
  	}
  	catch(SQLException se){}
  	catch(Exception e){}
  }
}
