/*
 * Loads every concurrent manager whose manager type is not 2 or 6 into a list of ConcManager
 * objects, and writes edited node assignments back. retrieveAll runs one query, builds a
 * ConcManager per row through its setters and appends it with addToList. Callers then read entries
 * with get and size, edit nodes, and mark them with setChanged(true). doUpdateAll walks the same
 * list in index order, calls the stored procedure once for each marked entry, and commits after
 * each.
 */
package oracle.apps.fnd.oam.bobj.pcp;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ConcManagerList 
{
	public static final String RCS_ID="$Header: ConcManagerList.java 120.2 2006/07/19 07:01:14 devuser noship $";
	private ArrayList mList=new ArrayList();
	/**
	 * Four positional parameters, bound in this order: manager short name, application short name,
	 * primary node, secondary node.
	 */
	private final static String UPDATE_NODES_DATA = "{call fnd_manager.update_node(:1,:2,:3,:4)}";

	/**
	 * The join keeps only managers whose manager_type has a matching service row and whose
	 * application_id has an application row. The column aliases here are the labels retrieveAll
	 * reads, so renaming one means changing both.
	 */
	private static String getSQLforAllData(String appsname) 
	{
		String getSQLforAllData;
		getSQLforAllData=" select "+ 
		" concurrent_queue_name manager_short_name, "+
		" user_concurrent_queue_name manager_name, "+
		" FCQ.application_id application_id, "+
		" application_short_name application_short_name, "+
		" manager_type service_id, "+
		" service_handle service_handle, "+
		" service_name service_name, "+
		" node_name primary_node, "+
		" node_name2 secondary_node "+
		" from "+
		" fnd_concurrent_queues_vl FCQ, "+
		" fnd_application FA, "+
		" fnd_cp_services_vl FCP "+
		" where "+
		" FCQ.manager_type = FCP.service_id and "+
		" FCQ.application_id=FA.application_id and "+
		" FCQ.manager_type not in (2,6) ";
			
		return getSQLforAllData;
	}
	
	public ConcManager get(int index)
	{
		return (ConcManager)mList.get(index);
	}

	public void addToList(ConcManager objRef)
	{
		mList.add(objRef);
	}

	public int size()
	{
		return mList.size();
	}

	// Writes the node assignments of every changed manager and commits each one
	public void doUpdateAll(Connection conn) throws Exception
	{
		ConcManager objRef;
		// One prepared call is reused for every row; clearParameters below drops the previous
		// row's values before the next four are bound.
		CallableStatement cstmt=conn.prepareCall(UPDATE_NODES_DATA);
		
		try
		{
			for(int i=0;i<size();i++)
			{
				objRef=get(i);
				if(objRef.getChanged())
				{
					objRef.setChanged(false);
					cstmt.clearParameters();
					cstmt.setString(1,objRef.getManagerShortName());
					cstmt.setString(2,objRef.getApplicationShortName());
					cstmt.setString(3,objRef.getPrimarynode());
					cstmt.setString(4,objRef.getSecondaryNode());
					cstmt.execute();
					// Committing per row means that if the fifth marked row fails, the rows
					// already processed stay committed while the exception propagates.
					conn.commit();
				}
				// end if
			}//end for
		}
		catch(Throwable th)
		{
			throw th;
		}
		finally
		{
			try
			{
				cstmt.close();
			}
			catch(Exception exp)
			{
				throw exp;
			}
		}

	}

	public void retrieveAll(Connection conn,String appsname) throws Exception
	{
		// Clearing first makes each call replace the list rather than append to it, so indexes
		// taken before a reload no longer point at the same managers.
		if(!mList.isEmpty())
		{
			mList.clear();
		}//end if
		Statement stmt=null;
		ResultSet rs=null;
		try
		{
			String strSQL=getSQLforAllData(appsname);
			Logger.println("Query: "+strSQL,1);
			stmt=conn.createStatement();
			rs=stmt.executeQuery(strSQL);
			while(rs.next())
			{
				ConcManager objRef=new ConcManager();
				String manager_short_name= rs.getString("manager_short_name");
				String manager_name= rs.getString("manager_name");
				String service_handle= rs.getString("service_handle");
				// Per JDBC, getInt returns 0 for a null column, so a missing id shows up as 0.
				int service_id= rs.getInt("service_id");
				String service_name= rs.getString("service_name");
				int application_id= rs.getInt("application_id");
				String application_short_name= rs.getString("application_short_name");
				String primary_node= rs.getString("primary_node");
				String secondary_node= rs.getString("secondary_node");
				
				objRef.setManagerShortName(manager_short_name);
				objRef.setManagerName(manager_name);
				objRef.setServiceHandle(service_handle);
				objRef.setServiceID(service_id);
				objRef.setServiceName(service_name);
				objRef.setApplicationID(application_id);
				objRef.setApplicationShortName(application_short_name);
				objRef.setPrimarynode(primary_node);
				objRef.setSecondaryNode(secondary_node);
				addToList(objRef);
			}
		
		}
		catch(SQLException exp)
		{
			Logger.println(exp,1);
			throw exp;
		}
		finally
		{
			try
			{
				if(rs!=null)
					rs.close();				
			}
			catch(Exception ex)
			{
				throw ex;
			}
			try
			{
				if(stmt!=null)
					stmt.close();
			}
			catch(Exception ex)
			{
				throw ex;
			}
		}
	}
	
}
