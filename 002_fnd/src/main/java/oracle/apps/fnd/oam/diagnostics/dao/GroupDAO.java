/*
 * Reads and changes diagnostic groups kept in jtf_diagnostic_group, and reads group prerequisites
 * from jtf_diagnostic_prereq. Each query method fetches a connection from ConnectionFactory into
 * the shared readOnlyConn field, closes its result set and statement, and leaves the connection
 * open. createGroup and updateGroupSequence instead call JTF_DIAGNOSTIC PL/SQL procedures on a
 * connection taken from TransactionScope and hand it back in finally. Both splice the text from
 * LastUpdatedByProvider into the call as its last argument. The search methods build their WHERE
 * clause from whichever filters are non-empty, with binds numbered in the same order they are
 * later set. getArrayDescriptor caches Oracle array descriptors for each connection, for passing
 * string arrays to PL/SQL.
 */
package oracle.apps.fnd.oam.diagnostics.dao;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.GroupInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.provider.LastUpdatedByProvider;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/* This class will allow performing following operations
    1. true/false indicate whether a given group name is valid or not.
    2. give list of groups for a given appname.
    3. Create new group
    4. update the group sequence.
*/
public class GroupDAO 
{
    public static final String RCS_ID="$Header: GroupDAO.java 120.12.12020000.2 2015/07/23 08:59:49 asmith ship $";

    /**
     * Reassigned at the start of every query method, so it holds whichever connection was fetched
     * last; methods on one instance share it.
     */
    private  Connection readOnlyConn;


    /**
     * True when at least one row has exactly this appId and groupName. Nulls become empty strings,
     * which Oracle binds as NULL, and equality with NULL never matches, so such a call returns
     * false.
     */
    public boolean isValidGroup(String appShortName, String groupName) throws SQLException
    {
        if(appShortName==null)appShortName="";
        if(groupName==null)groupName="";
        boolean result=false;
        String sql =   "select groupName from jtf_diagnostic_group"
                        +" where appId = :1 and groupName = :2";
        PreparedStatement preparedStmt = null;
        ResultSet rset = null;
        
        try
        {
            readOnlyConn = ConnectionFactory.getConnection();
            preparedStmt = readOnlyConn.prepareStatement(sql);
            preparedStmt.setString(1,appShortName);
            preparedStmt.setString(2,groupName);
            rset = preparedStmt.executeQuery();

            if(rset.next())
                result=true;
        }
        finally
        {
            try
            {
                if(rset != null) rset.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
        return result;
    }

    /**
     * Returns the prereqid values whose sourceid is the group's name and whose sourceappid is its
     * app short name, in the order the database returns them; the list is empty when there are
     * none. A null GroupInfo is rejected with DiagnosticsException before any query.
     */
    public ArrayList getPrereqs(GroupInfo groupinfo) throws DiagnosticsException,SQLException
    {
        if(groupinfo==null)
            throw new DiagnosticsException("NULL_GROUPINFO_ERR", "GroupInfo can not be null");
        
        String appShortName = groupinfo.getAppShortName();
        if(appShortName==null)appShortName="";
        
        String groupName = groupinfo.getName();
        if(groupName==null)groupName="";
        
        String sql =   "select prereqid from jtf_diagnostic_prereq"
                        +" where sourceid = :1 and sourceappid = :2";
        
        PreparedStatement preparedStmt = null;
        ResultSet rset = null;
        ArrayList result = new ArrayList();
        try
        {
            readOnlyConn = ConnectionFactory.getConnection();
            preparedStmt = readOnlyConn.prepareStatement(sql);
            preparedStmt.setString(1,groupName);
            preparedStmt.setString(2,appShortName);
            rset = preparedStmt.executeQuery();

            while(rset.next())
                result.add(rset.getString(1));
        }
        finally
        {
            try
            {
                if(rset != null) rset.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
        return result;        
    }

    /**
     * Lists each group name once across all applications, sorted by name.
     */
    public ArrayList getAllGroups() throws SQLException
    {
        String sql = "select distinct(groupName) from jtf_diagnostic_group order by groupName";
        PreparedStatement preparedStmt = null;
        ResultSet rset = null;
        ArrayList result = new ArrayList();
        try
        {
            readOnlyConn = ConnectionFactory.getConnection();
            preparedStmt = readOnlyConn.prepareStatement(sql);
            rset = preparedStmt.executeQuery();
            while(rset.next())
                result.add(rset.getString(1));
        }
        finally
        {
            try
            {
                if(rset != null) rset.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
        return result;
    }

     /**
      * Lists this application's group names in ordernumber order; a null name becomes an empty
      * string, which Oracle binds as NULL and so matches nothing.
      */
     public ArrayList getAllGroups(String appshortName) throws SQLException
    {
        if(appshortName == null) appshortName ="";
        String sql = "select groupName from jtf_diagnostic_group where appid = :1 order by ordernumber";
        PreparedStatement preparedStmt = null;
        ResultSet rset = null;
        ArrayList result = new ArrayList();
        GroupInfo gInfo = null;
        try
        {
            readOnlyConn = ConnectionFactory.getConnection();
            preparedStmt = readOnlyConn.prepareStatement(sql);
            preparedStmt.setString(1,appshortName);
            rset = preparedStmt.executeQuery();
            while(rset.next())
                result.add(rset.getString(1));
        }
        finally
        {
            try
            {
                if(rset != null) rset.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
        return result;

    }
 
    
    /**
     * Inserts a group through JTF_DIAGNOSTIC.INSERT_GROUP. It passes the name, the app short name,
     * a NULL array of type JTF_VARCHAR2_TABLE_4000 and -1, and puts the last-updated-by text into
     * the call string as SQL rather than binding it.
     */
    public void createGroup(GroupInfo groupinfo) throws DiagnosticsException,SQLException
    {
        Connection conn = null;
        CallableStatement cstmt = null;
        
        try
        {
            
            String lubFunction = LastUpdatedByProvider.getLUBFunction();    
            conn = TransactionScope.getConnection();
            cstmt =conn.prepareCall("begin "
                                    + "JTF_DIAGNOSTIC.INSERT_GROUP(:1,:2,:3,:4,"+lubFunction+")" 
                                    + "; END;");
            
            cstmt.setString(1,groupinfo.getName());
            cstmt.setString(2,groupinfo.getAppShortName());
            cstmt.setNull(3,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
            cstmt.setInt(4,-1);
            cstmt.execute();
        }
        catch(Exception e)
        {
            // Any failure whose message starts with the ORA-20000 duplicate-group text becomes a
            // DiagnosticsException. Any other failure becomes an SQLException whose message is
            // "error" and whose SQLState holds the original message, so callers must read
            // getSQLState to see the cause.
            if(e.getMessage().startsWith("ORA-20000: Group already exist"))
                throw new DiagnosticsException("error","Group could not be added: name already exists");
            else
                throw new SQLException("error",e.getMessage());
        }
        finally
        {
            try
            {
                if (cstmt != null) cstmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            // The connection goes back to TransactionScope after the statement is closed, whether
            // or not the call succeeded.
            TransactionScope.releaseConnection(conn);
        }

    }

    /**
     * Wraps the group names into an Oracle ARRAY of JTF_VARCHAR2_TABLE_4000, in the order given,
     * and passes it with the app short name to jtf_diagnostic.Update_Group_Seq. Failures are
     * mapped as in createGroup, with the ORA-20000 "Cant Update" text becoming a
     * DiagnosticsException.
     */
    public void updateGroupSequence(String appShortName, String[] groups) throws DiagnosticsException,SQLException
    {
        Connection conn = null;
        CallableStatement cstmt = null;
        
        try
        {
            
            String lubFunction = LastUpdatedByProvider.getLUBFunction(); 
            conn = TransactionScope.getConnection();
            ARRAY groupsArray =null;
            // The descriptor comes from the per-connection cache, so repeated calls on one
            // connection create it only once.
            groupsArray = new ARRAY(getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",conn),conn,groups);

            cstmt =conn.prepareCall("begin "
                                    + "jtf_diagnostic.Update_Group_Seq(:1,:2,"+lubFunction+");"
                                    + "end;");
            cstmt.setString(1,appShortName);
            if(groupsArray==null)
                cstmt.setNull(2,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
            else
                cstmt.setArray(2,groupsArray);

            cstmt.execute();
        }
        catch(Exception e)
        {
             if(e.getMessage().startsWith("ORA-20000: Cant Update"))
                throw new DiagnosticsException("error", "Group could not be updated");
             else
                throw new SQLException("error",e.getMessage());
        }
        finally
        {
            try
            {
                if (cstmt != null) cstmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            TransactionScope.releaseConnection(conn);
        }
    }
    
    // Array descriptors cached per connection, keyed by database object type.
    static Hashtable connToDesc = new Hashtable();

    /**
     * Looks up the connection's inner table first, creating and storing an empty one if absent,
     * then looks up the type name in it. Only on the first request for a given connection and type
     * is ArrayDescriptor.createDescriptor called; later requests return the stored descriptor.
     * Entries are never removed.
     */
    public static ArrayDescriptor getArrayDescriptor(String databaseObjectType,Connection conn) throws SQLException 
    {
        Hashtable objectTypeToDesc = (Hashtable)connToDesc.get(conn);
        if(objectTypeToDesc==null)
         {
                objectTypeToDesc=new Hashtable();
               connToDesc.put(conn,objectTypeToDesc);
         }
        ArrayDescriptor arrayDesc = (ArrayDescriptor)objectTypeToDesc.get(databaseObjectType);
        if(arrayDesc == null) 
        {
            arrayDesc = ArrayDescriptor.createDescriptor(databaseObjectType,conn);
            objectTypeToDesc.put(databaseObjectType,arrayDesc);
            return arrayDesc;
        }else
            return arrayDesc;
        
    }

    /**
     * Returns a GroupInfo for each group matching the filters, ordered by ordernumber. Null
     * filters become empty and are skipped, so with both empty every group is returned. Filters
     * are case-insensitive LIKE patterns, so without % they act as exact matches that ignore case.
     */
    public ArrayList getGroupInfos(String appid, String groupname) throws SQLException
    {
        if(appid==null)appid="";
        if(groupname==null)groupname="";
        
        int varcount = 1;        
        StringBuffer oStr = new StringBuffer();
        oStr.append("select groupName,last_updated_by from jtf_diagnostic_group ");
        // For example, appid "FND" with an empty groupname gives "where UPPER(appid) like
        // UPPER(:1) and ", and the trim below leaves "where UPPER(appid) like UPPER(:1) " ahead of
        // the order by.
        if(!(JavaUtil.isNullOrEmpty(appid) && JavaUtil.isNullOrEmpty(groupname)))
        {
            oStr.append("where ");
            if(!JavaUtil.isNullOrEmpty(appid))
                oStr.append("UPPER(appid) like UPPER(:" + varcount++ +") and ");
            if(!JavaUtil.isNullOrEmpty(groupname))
                oStr.append("UPPER(groupName) like UPPER(:" + varcount++ +") and ");
            
            // The last four characters are always "and ", since every appended condition ends with
            // that text and at least one was appended inside this branch.
            oStr.delete(oStr.length()-4, oStr.length());  //to delete last "and" 
        }
        
        oStr.append("order by ordernumber");
        String sql = oStr.toString();
        
        PreparedStatement preparedStmt = null;
        ResultSet rset = null;
        ArrayList result = new ArrayList();
        GroupInfo gInfo=null;
        int last_updated_by = -1 ;
        try
        {
            readOnlyConn = ConnectionFactory.getConnection();
            int variableCount = 1;
            preparedStmt = readOnlyConn.prepareStatement(sql);
            // Binds are set under the same conditions and in the same order as the placeholders
            // were numbered, so the indexes line up.
            if(!JavaUtil.isNullOrEmpty(appid))
                preparedStmt.setString(variableCount++,appid);
            if(!JavaUtil.isNullOrEmpty(groupname))
                preparedStmt.setString(variableCount++,groupname);
            rset = preparedStmt.executeQuery();
            
            while(rset.next()){
                groupname = rset.getString(1);
                // A SQL NULL last_updated_by reads as 0 through getInt.
                last_updated_by = rset.getInt(2);
                
                // The appid stored on each GroupInfo is the filter passed in, which may be empty
                // or a pattern, because the query does not select the row's own appid.
                gInfo = new GroupInfo(appid,groupname);
                gInfo.setLastUpdatedBy(last_updated_by);
                result.add(gInfo);
            }
        }
        finally
        {
            try
            {
                if(rset != null) rset.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
        return result;           
    }

    /**
     * Returns one page of up to 200 distinct group names sorted by name, numbered by rownum in an
     * outer query over the sorted inner one. Rows fromRow through fromRow + 199 are kept; for
     * example, fromRow 201 gives toRow 400 and so rows 201 to 400.
     */
    public ArrayList getGroups(String appId,
                               String groupName,
                               int fromRow) throws SQLException
    {
        StringBuffer oBuffer = new StringBuffer();
        boolean whereClause = !(JavaUtil.isNullOrEmpty(appId) && JavaUtil.isNullOrEmpty(groupName));
        int toRow = fromRow + 200 -1;
        int count = 1;
        
        oBuffer.append("select GROUP_NAME from (select rownum r, GROUP_NAME from (");
        
        oBuffer.append("select distinct(groupName) as GROUP_NAME from jtf_diagnostic_group ");
        
        if(whereClause == true)
        {
          oBuffer.append("where ");
    
            if(!JavaUtil.isNullOrEmpty(appId))
                oBuffer.append("UPPER(appid) LIKE UPPER(:" + count++ +") and ");
                
            if(!JavaUtil.isNullOrEmpty(groupName))
                oBuffer.append("UPPER(groupName) LIKE UPPER(:" + count++ +") and ");
            
            oBuffer.delete( oBuffer.length()-4, oBuffer.length() ); 
            //to delete last "and"
        }
        
        oBuffer.append("order by groupname)) tbl ");
        // The two count++ calls run left to right, so with both filters set the row bounds become
        // :3 and :4, and with none they are :1 and :2.
        oBuffer.append( "where tbl.r between :" + count++ + " and :" + count++ );
        
        String sql = oBuffer.toString();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList groups  = new ArrayList();
        
        try
        {
            readOnlyConn = ConnectionFactory.getConnection();
            // The counter is reset so that binding starts again at 1 and follows the placeholder
            // numbering built above.
            count = 1;
            stmt = readOnlyConn.prepareStatement( sql );

            if(!JavaUtil.isNullOrEmpty( appId ))
                stmt.setString( count++, appId );    
                
            if(!JavaUtil.isNullOrEmpty( groupName ))
                stmt.setString( count++, groupName );
            
            stmt.setInt( count++, fromRow );
            stmt.setInt( count++, toRow );
            rs = stmt.executeQuery();
            while(rs.next())
                groups.add(rs.getString(1));
        } 
        finally
        {
            try
            {
                if(rs != null) rs.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            try
            {
                if (stmt != null) stmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
        
        return groups;               
    }
    
    /**
     * Counts distinct group names under the same filters as getGroups, for sizing its pages;
     * returns 0 when the query yields no row.
     */
    public int getGroupsCount(String appId,
                                    String groupName) throws SQLException
    {
        StringBuffer oBuffer = new StringBuffer();
        boolean whereClause = !(JavaUtil.isNullOrEmpty(appId) && JavaUtil.isNullOrEmpty(groupName));
        int count = 1;
        
        oBuffer.append("select count(distinct(groupName)) from jtf_diagnostic_group ");
        
        if(whereClause == true)
        {
          oBuffer.append("where ");
    
            if(!JavaUtil.isNullOrEmpty(appId))
                oBuffer.append("UPPER(appid) LIKE UPPER(:" + count++ +") and ");
                
            if(!JavaUtil.isNullOrEmpty(groupName))
                oBuffer.append("UPPER(groupName) LIKE UPPER(:" + count++ +") and ");
            
            oBuffer.delete( oBuffer.length()-4, oBuffer.length() ); 
            //to delete last "and"
        }           
        
        oBuffer.append("order by groupname");
        
        String sql = oBuffer.toString();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int groupCount = 0 ;
        
        try
        {
            readOnlyConn = ConnectionFactory.getConnection();
            count = 1;
            stmt = readOnlyConn.prepareStatement( sql );
            
            if(! JavaUtil.isNullOrEmpty( appId ))
                stmt.setString(count++, appId );
                
            if(! JavaUtil.isNullOrEmpty( groupName ))
                stmt.setString(count++, groupName );
            
            rs = stmt.executeQuery();
        
            if(rs.next())
                groupCount = rs.getInt(1);
        }
        finally
        {
            try
            {
                if(rs != null) rs.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            try
            {
                if (stmt != null) stmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
        return groupCount;               
    }
    
}
