/*
 * Finds the schema that owns a database object type by querying dba_types, skipping rows owned by
 * OWF_MGR. getOwner borrows a JDBC connection from a new WorkflowContext and, once the query has
 * been attempted, closes its statement and releases the connection in the finally block. It
 * returns "APPS_NE" when the context cannot be created or the query throws, null when no row
 * matches, and otherwise the owner from the first row.
 */
package oracle.apps.fnd.wf;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.ContextFactoryException;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * Returns DB Object's owner.
 * 
 * 
 * @rep:scope public
 */
public class WFDBType 
{
    public static final String RCS_ID = "$Header: WFDBType.java 120.2 2011/08/11 09:46:26 dev_c noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    private static final String CLASS_PREFIX = WFDBType.class.getName() + ".";
    /**
     * The single placeholder is bound by position with setString(1, ...); with no ORDER BY, which
     * row comes first is not fixed.
     */
    private static final String OWNER_SQL =
            " select owner from dba_types where TYPE_NAME = :1 and owner <> 'OWF_MGR' ";

    /**
      Returns the owner of the input Type
      @param typeName Type for which the Owner is required
      @return String Owner of the TypeName
    */
    static public String getOwner(String typeName)
    {
    	OraclePreparedStatement stmt = null;
    	OracleResultSet result = null;
    	WorkflowContext ctx = null;
    	Connection conn = null;
    	String ownerName=null;  	
        try
        {
          ctx = new WorkflowContext();
          conn = ctx.getJDBCConnection();
        }
        catch(ContextFactoryException e)
        {
            // Returns before the second try, so there is no context to release.
            return "APPS_NE";
        }
        try
        {
            stmt = (OraclePreparedStatement) conn.prepareStatement(OWNER_SQL);
            stmt.setString(1, typeName);
            result = (OracleResultSet)stmt.executeQuery();	 
            // Only the first matching row is read; any other owners are ignored.
            if (result.next())
                ownerName = result.getString(1);                
        }
        catch (Exception e)
        {
        	// The finally block still runs before this value is returned, closing what was opened
        	// and releasing the connection.
        	return "APPS_NE";
        }
        finally
        {
            try
            {
                if (result != null) {
                    result.close();
                 }
                if (stmt != null) {
                    stmt.close();
                 }
                if(ctx != null){
                 ctx.releaseJDBCConnection();
                }
            }catch(Exception e){}
        } 
        // Null here means the query ran but found no owner outside OWF_MGR.
        return ownerName;
    }
}
