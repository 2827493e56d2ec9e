/*
 * Provides a DBAccess that opens each connection through DriverManager with one fixed URL, user
 * name and password. The constructor fills the selector's priority queue with empty DBConnection
 * slots and then points the round-robin iterator at that list. Physical connections are opened
 * later, when getJDBCConnection() is called for a slot.
 */
package oracle.apps.ieu.util.dbAccess;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.collections.List;

/**
 * JDBCAccess provides a simple way to access the database using
 * JDBC through the DriverManager.
 */
public class JDBCAccess extends DBAccess
{
	public static final String RCS_ID =
      "$Header: JDBCAccess.java 120.0 2005/06/02 16:02:00 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.dbAccess");

    protected String m_szDBUserName = null;
    protected String m_szDBPassword = null;
    protected String m_szDBInstanceURL = null;

  	public JDBCAccess(String szDBUserName, String szDBPassword,
                            	String szDBInstanceURL )
	{
    	this(szDBUserName, szDBPassword, szDBInstanceURL, 
                  DBConsts.DEFAULT_NUM_DB_CONNECTIONS);
  	}
	
	public JDBCAccess(String szDBUserName, String szDBPassword,
                                String szDBInstanceURL, int dbConnectionCount)  
	{
    	validateConnectionCount( dbConnectionCount );
			
        m_szDBUserName = szDBUserName;
        m_szDBPassword = szDBPassword;
        m_szDBInstanceURL = szDBInstanceURL;

		// set up the list.  it is already setup as a priorityQueue
        List conList = m_selector.m_connectionList;
        
        // The loop is bounded by the m_dbConnectionCount field, not the dbConnectionCount
        // argument.
        for( int i=0; i < m_dbConnectionCount; i++ ) {
			conList.insert( new DBConnection( this, i ) );
        }
        
        // The round-robin getDBConnection() dereferences this iterator, so it must be set, and
        // only after all slots are inserted.
        m_selector.m_connectionIterator = conList.getIterator();
    }
	
	 /**
	  * The dbc argument is ignored, so every slot gets a new connection with the same credentials.
	  */
	 protected Connection getJDBCConnection( DBConnection dbc ) 
                throws Exception 
    {
      // use the generic DriverManager to get the user connection.
      return DriverManager.getConnection( m_szDBInstanceURL,
                               m_szDBUserName,
                               m_szDBPassword );
    }
}
