/*
 * Static calls into the Wfj_Queue database package, which enqueue inbound messages, dequeue
 * outbound messages and set the dequeue delay. Each call gets a connection from the context,
 * prepares a callable statement, binds its arguments, executes and closes. An SQLException closes
 * the statement and is rethrown as a workflow exception. dequeue leaves its result in the static
 * fields payLoad, messageHandle and timeOut, which every caller shares. The constructor resets
 * those fields, and payLoad is only created there, so the constructor must have run before a
 * dequeue can deliver a message.
 */
package oracle.apps.fnd.wf;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

public class JdbcWFStandardQueue
{
	public static final String	RCS_ID = "$Header: JdbcWFStandardQueue.java 120.2 2007/12/21 10:11:51 devuser ship $";
	public static final boolean	RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");
    	/**
    	 * Filled by dequeue when a message arrives; shared by all callers.
    	 */
    	public static WFPayLoad payLoad;

    	/**
    	 * Sent to dequeue as in/out parameter 11 and replaced by the returned handle when a
    	 * message arrives.
    	 */
    	protected static String messageHandle;
    	/**
    	 * True when the last dequeue found no message.
    	 */
    	protected static boolean timeOut;

    	boolean getTimeOut()
    	{
		return timeOut;
    	}

    	JdbcWFStandardQueue()
    	{
		payLoad = new WFPayLoad();
		messageHandle = new String();
		timeOut = true;
    	}

    	public static boolean enqueue(WFContext wfContext, String itemType, String itemKey,
	   BigDecimal actID, String functionName, String paramList, String result,
	   String msgHandle) throws WFQueueException
    	{
		Connection conn;
		OracleCallableStatement cStmt = null;
		String sqlStmt;
		wfContext.getWFErrorStack();

		// Binds, in order: item type, item key, activity id, function name, parameter list,
		// result, message handle.
		sqlStmt = "Begin Wfj_Queue.EnqueueInbound(:1,:2,:3,:4,:5,:6,:7); End;";
		try
		{
	    		conn = wfContext.getDB().getConnection();
			if (conn == null)
			{
				// Thrown directly as a queue exception, so it bypasses the SQLException handler
				// below.
				throw new WFQueueException("No database connection");
			}
			cStmt = (OracleCallableStatement) conn.prepareCall(sqlStmt);
	    		cStmt.setString(1,itemType);
	    		cStmt.setString(2,itemKey);
	    		cStmt.setBigDecimal(3,actID);
	    		cStmt.setString(4,functionName);
			cStmt.setString(5, paramList);
			cStmt.setString(6, result);
			cStmt.setString(7,msgHandle);
	    		cStmt.execute();
            		cStmt.close();
		}
	    	catch (SQLException e)
	    	{
			// On failure the statement is closed here; on success it is closed inline above.
			JDBC.close(cStmt);
			throw new WFQueueException("enqueue sql statement executed fail:" + e.getMessage());
	    	}
	    	// Always true when no exception is thrown; failure is reported only by exception.
	    	return true;
    	}

	/**
    *This routine invokes a stored procedure to de-queue
    *from the Outbound Queue. After invoking the stored procedure, the parsed
    *results represent the payload and the message handle.
    *@param agentID
    *@param queueID
    *@param agentName
    *@param agentLabel
	*
	*/
	public static boolean dequeue(WFContext wfContext, BigDecimal agentID,
		       BigDecimal queueID, String agentName, String agentLabel)
	    	throws WFQueueException
    	{
		Connection conn;
		OracleCallableStatement cStmt = null;
		wfContext.getWFErrorStack();

		String sqlStmt;
		sqlStmt = "Begin Wfj_Queue.DequeueOutbound(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12); End;";

		// Reset before the call so that a failed call leaves timeOut reporting no message.
		timeOut = true;

		try
		{
	    		conn = wfContext.getDB().getConnection();
			if (conn == null)
			{
				throw new WFQueueException("No Database connection");
			}

        		cStmt = (OracleCallableStatement) conn.prepareCall(sqlStmt);

            		cStmt.setBigDecimal(1, agentID);
            		cStmt.setBigDecimal(2, queueID);
            		cStmt.setString(3, agentName);
            		cStmt.setString(4, agentLabel);

            		// Out parameters 5 to 10 return the payload fields, read back below in the
            		// same order: item type, item key, activity id, function name, parameter list,
            		// result.
            		cStmt.registerOutParameter(5, Types.VARCHAR, 0, 8);
            		cStmt.registerOutParameter(6, Types.VARCHAR, 0, 240);
            		cStmt.registerOutParameter(7, Types.DECIMAL, 2);
            		cStmt.registerOutParameter(8, Types.VARCHAR, 0, 200);
            		cStmt.registerOutParameter(9, Types.VARCHAR, 0, 4000);
            		cStmt.registerOutParameter(10, Types.VARCHAR, 0, 30);
            		// Parameter 11 is in/out: the current handle goes in and the next handle comes
            		// back.
            		cStmt.setString(11,messageHandle);
            		cStmt.registerOutParameter(11, Types.VARCHAR, 0, 2000);
            		cStmt.registerOutParameter(12, Types.VARCHAR, 0, 5);
            		cStmt.execute();

            		// Parameter 12 returns the timeout flag as text; only a case-insensitive
            		// "TRUE" counts as a timeout.
            		if (new String(cStmt.getString(12)).equalsIgnoreCase("TRUE"))
			{
		    		timeOut = true;
			}
	   		else
			{
		    		timeOut = false;
			}

            		// On a timeout the earlier payload and handle are left as they were.
            		if ( !timeOut )
            		{
		    		payLoad.itemType(cStmt.getString(5));
		    		payLoad.itemKey(cStmt.getString(6));
		    		// Read with scale 2, matching how parameter 7 is registered.
		    		payLoad.actID(cStmt.getBigDecimal(7,2));
		    		payLoad.functionName(cStmt.getString(8));
		    		payLoad.paramList(cStmt.getString(9));
		    		payLoad.result(cStmt.getString(10));
		    		messageHandle = cStmt.getString(11);
            		}

            		cStmt.close();
		 }
	    	catch (SQLException e)
	    	{
			JDBC.close(cStmt);
			throw new WFQueueException("dequeue sql statement executed fail:" + e.getMessage());
	    	}
	    	return true;
	}

    	public static boolean setDequeueDelay(WFContext wfContext, BigDecimal delay)
	    	throws WFException
    	{
		Connection conn;
		CallableStatement callableStatement = null;
		String sqlStmt;
		wfContext.getWFErrorStack();
		sqlStmt = "Begin Wfj_Queue.setDequeueDelay(:1); End;";
		try
		{
			conn = wfContext.getDB().getConnection();
			if (conn == null)
			{
				// This call reports failure as WFException with the context, unlike the queue
				// exceptions above.
				throw new WFException(wfContext, "No Database connection");
			}

			callableStatement = conn.prepareCall(sqlStmt);
	    		callableStatement.setBigDecimal(1, delay);
            		callableStatement.execute();
	    		callableStatement.close();
		}
	    	catch (SQLException e)
	    	{
			JDBC.close(callableStatement);
			throw new WFException(wfContext, "set dequeue delay executed fail:" + e.getMessage());
	    	}
	    	// Always true when no exception is thrown.
	    	return true;
    	}

}
