/*
 * Measures how much space a table occupies in the database and reports it as a block count.
 * getDBTableBlockSize first reads the table's PARTITIONED flag from DBA_TABLES, or from ALL_TABLES
 * when the parameters mark a standalone run. It answers Long.MAX_VALUE for a partitioned table,
 * and otherwise asks DBMS_SPACE.UNUSED_SPACE, through getDbmsSpaceBlockSize, for allocated minus
 * unused blocks. getTableBlockSize is a separate static lookup of the BLOCKS statistic from the
 * same dictionary view. All three take their connection from FndParameters and report a failure as
 * a number rather than an exception.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * To get the table structure properties such as the table block size,
 * this information is used by the others .
 * @variable RCS_ID to store the CVS, master version details.
 */

public class  FndDependentInfo {

    public static final String RCS_ID = "$Header: FndDependentInfo.java 120.2 2007/12/27 05:55:44 devuser1 ship $";

    // To get the used block size of a db segment, for this it uses the
    // DBMS_SPACE package.
    // input parameters are the table name, owner, the FndParameter object and the segment type.
    public  long getDbmsSpaceBlockSize(String p_tab_name, String p_owner,FndParameters p_parameters, String segment)  {
          OracleCallableStatement  l_space_usage = null;
          Connection l_connection = p_parameters.getAppsConnection();
          // The eleven binds follow DBMS_SPACE.UNUSED_SPACE: 1 to 3 are owner, segment name and
          // segment type, 4 to 10 are its numeric outputs, and 11 is the partition name, which is
          // bound to NULL below.
          String total_block_size  = "begin dbms_space.unused_space(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11); end;";
          long l_total_block = 0;
          long l_unused_block = 0;
          // try obtaining the total allocated and unused block, if fail return 0 .
              try{
                  l_space_usage = (OracleCallableStatement) l_connection.prepareCall(total_block_size);
                  l_space_usage.registerOutParameter(4,OracleTypes.NUMBER);
                  l_space_usage.registerOutParameter(5,OracleTypes.NUMBER);
                  l_space_usage.registerOutParameter(6,OracleTypes.NUMBER);
                  l_space_usage.registerOutParameter(7,OracleTypes.NUMBER);
                  l_space_usage.registerOutParameter(8,OracleTypes.NUMBER);
                  l_space_usage.registerOutParameter(9,OracleTypes.NUMBER);
                  l_space_usage.registerOutParameter(10,OracleTypes.NUMBER);
                  l_space_usage.setString(1,p_owner);
                  l_space_usage.setString(2,p_tab_name);
                  l_space_usage.setString(3,segment); 
                  l_space_usage.setNull(11,OracleTypes.VARCHAR);
                  l_space_usage.execute();
                  // Output 4 is the total allocated blocks and output 6 is the unused blocks. For
                  // example, 1024 allocated and 24 unused gives 1000 used blocks.
                  l_total_block = l_space_usage.getLong(4);
                  l_unused_block = l_space_usage.getLong(6);
              }catch(Exception e){
                // Whatever was read before the failure is kept, so a failure during prepare or
                // execute yields 0 - 0 = 0.
                return (l_total_block - l_unused_block);
          
              }finally{
                  // Close errors are swallowed so they cannot replace the computed result.
                  try{
                  if (l_space_usage != null)
                      l_space_usage.close();
                   }catch(Exception e){
                  }
              }
      return (l_total_block - l_unused_block);
      }
    
    
    /**
     * Returns Long.MAX_VALUE for a partitioned table instead of measuring it, and otherwise the
     * used blocks of its TABLE segment. Owner and name are compared with =, so they must match the
     * dictionary's stored case.
     */
    public long getDBTableBlockSize(String p_tab_name, String p_owner,FndParameters p_parameters){
            
        Connection l_connection = p_parameters.getAppsConnection();
        StringBuffer l_query = new StringBuffer("Select  NVL(PARTITIONED, 'NO') from ");
        long actualSize = 0;
        
        // A non-standalone run reads DBA_TABLES. A standalone run uses ALL_TABLES, which lists
        // only the tables the connected user can access.
        if (!p_parameters.getStandalone()) {
            l_query.append("DBA_TABLES");
        } else {
            l_query.append("ALL_TABLES");
        }
        l_query.append(" where table_name = :1 and owner = :2");
        
        PreparedStatement l_stmt = null;
        ResultSet l_rset = null;
        // Defaults to NO, so a missing row or a SQLException leads to measuring the segment. NVL
        // in the query keeps a NULL column from reaching equalsIgnoreCase.
        String p_paritioned_flag = "NO";
        try {            
            l_stmt = l_connection.prepareStatement(l_query.toString());
            l_stmt.setString(1, p_tab_name);
            l_stmt.setString(2, p_owner);
            l_rset = l_stmt.executeQuery();
            if (l_rset.next()) {
                p_paritioned_flag = l_rset.getString(1);
            }
        }catch(SQLException e ){
            // treat the table as not partitioned
        }finally{
            try{
                if (l_stmt != null)
                  l_stmt.close();
                if (l_rset != null)
                  l_rset.close();
            }catch(Exception e){
            }
        }
        
        // The comparison ignores case, so YES in any case selects the partitioned branch.
        if ( p_paritioned_flag.equalsIgnoreCase("YES")) {
            return(Long.MAX_VALUE);
        } else {
            actualSize = getDbmsSpaceBlockSize(p_tab_name, p_owner,p_parameters,"TABLE");
            return actualSize;
        }
        
    }
    
    // to getblocksize hwatermark information from the standard packages DBA , ALL tables
    public static long getTableBlockSize(String p_tab_name, String p_owner,FndParameters p_parameters){
        
        Connection l_connection = p_parameters.getAppsConnection();
        // NVL turns a NULL BLOCKS statistic into 0. A missing row also leaves 0, and so does any
        // SQLException, through the catch below.
        StringBuffer l_query = new StringBuffer("Select NVL(blocks,0) blocks from ");
        long l_wmark_size = 0;
        if (!p_parameters.getStandalone()) {
            l_query.append("DBA_TABLES");
        } else {
            l_query.append("ALL_TABLES");
        }
        l_query.append(" where table_name = :1 and owner = :2");
        PreparedStatement l_stmt = null;

        ResultSet l_rset = null;
        try { 
            l_stmt = l_connection.prepareStatement(l_query.toString());
            l_stmt.setString(1, p_tab_name);
            l_stmt.setString(2, p_owner);
            l_rset = l_stmt.executeQuery();
            if (l_rset.next()) {
                l_wmark_size = l_rset.getLong(1);
            }
        }catch(SQLException e ){
            return 0;
        }finally{
            try{
                if (l_rset != null)
                  l_rset.close();
                if (l_stmt != null)
                  l_stmt.close();
            }catch(Exception e){
            }
        }
        return l_wmark_size;
    }

}
