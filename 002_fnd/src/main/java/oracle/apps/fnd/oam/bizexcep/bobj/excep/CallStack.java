/*
 * Reads the callstack text stored for one log_sequence in fnd_log_messages and appends the text of
 * every matching row to a string the object keeps. getCallStack returns whatever has been
 * gathered, which is empty before any successful retrieveInfo call. Because the string is never
 * reset, calling retrieveInfo twice appends the second result to the first.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.excep;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Reads the call stack logged with an fnd_log_messages entry.
 */
public  class CallStack  {

    private final static String clNm=
      "oracle.apps.fnd.oam.bizexcep.bobj.excep.CallStack";

    public static final String RCS_ID = "$Header: CallStack.java 120.2 2008/01/10 14:39:30 devuser ship $";


    /**
     * Accumulates across calls; it starts empty and only grows.
     */
    private String mCallStack="";
    
    //Instance Variables
    protected OraclePreparedStatement m_preparedStatement;
    protected ResultSet    m_resultSet;

    
    public CallStack()
    { }
    public String getCallStack()
    {
	return mCallStack;
    }

    /**
     * A query failure is logged and rethrown unchanged. The statement is closed in finally, and
     * any error raised while closing is ignored.
     */
    public void
    retrieveInfo (Connection connection, String logSequence)
	throws SQLException
    {
	m_preparedStatement = null;
	try {
	    m_preparedStatement =
		(OraclePreparedStatement) connection.
		prepareStatement("SELECT callstack FROM fnd_log_messages WHERE log_sequence = :1");
	    
	    m_preparedStatement.setString(1,logSequence);
	    m_resultSet = m_preparedStatement.executeQuery();
	    
	    while (m_resultSet.next())
	    {
		mCallStack = mCallStack + m_resultSet.getString(1);
	    }
	}catch (java.sql.SQLException ex) {
	    Logger.println(ex,3);
	    throw ex;
	}
	finally
	{
	    try {
		if (m_preparedStatement != null)
		    m_preparedStatement.close();
	    } catch(java.sql.SQLException excp){
	    }
	}
    }
}
