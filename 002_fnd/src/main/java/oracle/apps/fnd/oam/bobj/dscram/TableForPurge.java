/*
 * Represents one row of fnd_oam_ds_deletes: a table queued for purge, with its owner, an optional
 * where clause and a truncate flag, plus static helpers that read and change those rows. Changes
 * go through the fnd_oam_dscram procedures add_delete, update_delete and delete_tbl_to_purge,
 * while reads use plain queries on fnd_oam_ds_deletes, the policy tables and DBA_TABLES.
 * populateAllData fills an instance by delete id through the setters, which apply the same null
 * defaults as the five-argument constructor. None of the methods commit or roll back, so
 * transaction control stays with the caller's connection.
 */
package oracle.apps.fnd.oam.bobj.dscram;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import oracle.jdbc.OracleCallableStatement;

public class  TableForPurge   
{
  public static final String RCS_ID =
     "$Header: TableForPurge.java 120.4 2008/01/11 12:57:12 asmith ship $"; 

  /**
   * These fields have package access, so classes in this package can set them directly and skip
   * the setters' null handling.
   */
  int     mDeleteID;
  String  mTableName;
  String  mOwner;
  String  mWhereClause;
  String  mTruncateFlag;
  /**
   * The audit fields are only held here: populateAllData does not load them, and the insert and
   * update calls do not send them.
   */
  String  mCreated_by;
  Timestamp mCreation_date;
  String  mUpdated_by;
  Timestamp   mUpdation_date;
     
  /**
   * Column ids for TableForPurgeComparator, which accepts 0 through 3 and falls back to COL_NAME
   * otherwise, so COL_C_BY and COL_C_DATE end up sorting by table name.
   */
  public static final int COL_OWNER       = 0;
  public static final int COL_NAME        = 1;
  public static final int COL_TRUNCATE    = 3;
  public static final int COL_C_BY        = 4;
  public static final int COL_C_DATE      = 5;


  /**
   * Leaves every field at its Java default, including a null where clause and truncate flag, until
   * populateAllData or the setters fill them.
   */
  public TableForPurge()
  {
    
  }
  
  public TableForPurge( int deleteID,
                        String tableName,
                        String ownerName,
                        String whereClause,
                        String truncateFlag)
  {
    mDeleteID   =deleteID;
    mTableName = tableName;
    mOwner     = ownerName;
    // Nulls are replaced so later calls get a string: "" for no where clause and "F" for the
    // truncate flag.
    if ( whereClause == null) whereClause = "";
    mWhereClause  = whereClause;
    
    if (truncateFlag == null ) truncateFlag = "F";
    mTruncateFlag = truncateFlag;
  }
  
  /**
   * deletes a table-to-purge entry.
   */
  public static void deleteTable(Connection conn, String entryID )  throws SQLException
  {
    OracleCallableStatement stmt = null;
    String sql = "";
    // A null or empty id makes this a no-op.
    if ( (entryID != null) && (!entryID.equals("")) ) 
    {
      try 
      {
        sql = "{call fnd_oam_dscram.delete_tbl_to_purge(:1)}";
        stmt = (OracleCallableStatement) conn.prepareCall(sql);
        stmt.setString(1, entryID);
        stmt.execute();
        // Clearing the reference stops the finally block from closing the statement a second time.
        stmt.close(); stmt = null;
      } 
      catch (SQLException sqlEx) 
      {
        throw sqlEx;
      } 
      finally 
      {
        try 
        {
          if (stmt != null) stmt.close();
        } 
        catch (Exception e) 
        { // do nothing
        }
      }
    }
  }
  
  /**
   * The single placeholder :1 takes the delete id; the column order must match the positional
   * reads in populateAllData.
   */
  public static String getPopulateAttributeSQL() 
  {
    String sql = 
    "select delete_id, table_name, owner, where_clause, use_truncate_flag \n" +
    "from fnd_oam_ds_deletes dd \n" +
    "where dd.delete_id =:1  \n" +
    "order by table_name" ;
    return sql;
  }

  /**
   * alias is bound as the delete id. Only the first row is used; with no row, the object keeps its
   * previous values and no error is raised. Values pass through the setters, so database nulls in
   * where_clause or use_truncate_flag become "" and "F".
   */
  public void populateAllData( Connection dbcon,String alias )throws SQLException 
{
    PreparedStatement stmt = null;
    String dbsql = null;
    ResultSet rs = null;
    
    dbsql = getPopulateAttributeSQL();

    try {
      stmt = dbcon.prepareStatement(dbsql);
      stmt.setString(1,alias);
      rs = stmt.executeQuery();
      if (rs.next())
      {
        this.setDeleteID(rs.getInt(1) );
        
        this.setTableName(rs.getString(2) );
        this.setOwner(rs.getString(3) );
        this.setWhereClause( rs.getString(4) );
        this.setTruncateFlag( rs.getString(5) );
        
        rs.close();
        stmt.close();
      }
    } 
    catch (SQLException e) 
    {
      throw(e);
    } 
    finally 
    {
      try 
      {
        if(rs != null)
        {
          rs.close(); rs = null;
        }
        if(stmt != null)
        {
          stmt.close(); stmt = null;
        }
      } 
      catch (Exception e) 
      {
        //do nothing
      }
    }
  
  } //end of populateAllData method

  public String getCreated_by() {
    return mCreated_by;
  }

  public void setCreated_by(String mCreated_by) {
    this.mCreated_by = mCreated_by;
  }

  public Timestamp getCreation_date() {
    return mCreation_date;
  }

  public void setCreation_date(Timestamp mCreation_date) {
    this.mCreation_date = mCreation_date;
  }

  public String getUpdated_by() {
    return mUpdated_by;
  }

  public void setUpdated_by(String mUpdated_by) {
    this.mUpdated_by = mUpdated_by;
  }

  public Timestamp getUpdation_date() {
    return mUpdation_date;
  }

  public void setUpdation_date(Timestamp mUpdation_date) {
    this.mUpdation_date = mUpdation_date;
  }
  
  public String getTableName()
  {
    return mTableName;
  }
  
  public void setTableName(String name)
  {
    mTableName = name;
  }

  public String getOwner()
  {
    return mOwner;
  }
  
  public void setOwner(String name)
  {
    mOwner = name;
  }
  
  public String getWhereClause()
  {
    return mWhereClause;
  }
  
  public void setWhereClause(String name)
  {
    // Null is stored as "", matching the constructor.
    if ( name == null) name = "";
    mWhereClause = name;    
  }

  public String getTruncateFlag()
  {
    return mTruncateFlag;
  }
  
  public void setTruncateFlag(String name)
  {    
    // Null is stored as "F", matching the constructor.
    if (name == null ) name = "F";
    mTruncateFlag = name;
  }

  public int getDeleteID()
  {
    return mDeleteID;
  }
  
  public void setDeleteID(int val)
  {    
    mDeleteID = val;
  }

  /**
   * Both names are uppercased before they are compared with DBA_TABLES; a null tableName or owner
   * throws NullPointerException before any query runs. The connection must be able to read
   * DBA_TABLES.
   */
  public static boolean validateTableName( Connection conn, String tableName, String owner)  throws SQLException
  {
    boolean retVal = false;

    String sql = "select table_name "+
                 "from DBA_TABLES "+
                 " where TABLE_NAME = :1 and owner = :2 "; 
    PreparedStatement stmt = null;
    ResultSet rs = null;   
      
    try {
      stmt = conn.prepareStatement(sql);
      stmt.setString(1, tableName.toUpperCase());
      stmt.setString(2, owner.toUpperCase());
      rs = stmt.executeQuery();
      while (rs.next() )
      { // any returned row means the table exists for this owner
        retVal = true;
      }         
      rs.close();
      stmt.close();
         
    }      
    catch (SQLException e) 
    {
      throw(e);
    }
    finally 
    {
      try 
      {
        if(rs != null)
        {
          rs.close(); rs = null;
        }
        if(stmt != null)
        {
          stmt.close(); stmt = null;  
        }
      } 
      catch (Exception e) { /* do nothing */  }
    }
    return retVal;
  }

  /**
   * Calls add_delete once per element, with a new statement each time, and passes uID to the last
   * three arguments. A failure part-way throws after earlier rows were already sent, and nothing
   * here undoes them. A null list is a no-op; an element that is not a TableForPurge throws
   * ClassCastException.
   */
  public static void insertTablesToPurge(Connection conn,
                                         ArrayList list,
                                         int    uID )  throws SQLException
  {
    if (list == null) return;
    for (int i=0; i<list.size();i++)
    {
      TableForPurge myRow = (TableForPurge) list.get(i);
      
      CallableStatement stmt = null;
      try 
      {
        String sql = "{call fnd_oam_dscram.add_delete(:1," +
                                                    ":2,"+
                                                    ":3,"+
                                                    ":4,"+
                                                    ":5,"+
                                                    ":6,"+
                                                    ":7)}";
        stmt = conn.prepareCall(sql);
        stmt.setString(1, myRow.getTableName());
        stmt.setString(2, myRow.getOwner());
        stmt.setString(3, myRow.getWhereClause());
        stmt.setString(4, myRow.getTruncateFlag());
        stmt.setInt(5, uID);
        stmt.setInt(6, uID);
        stmt.setInt(7, uID);
        stmt.execute();
        stmt.close(); stmt = null;
      } 
      catch (SQLException sqlEx) 
      {
        throw sqlEx;
      } 
      finally 
      {
        try 
        {
          if (stmt != null) stmt.close();
        } 
        catch (Exception e) 
        { // do nothing
        }
      }
    }
    
  }
  
  
  /**
   * Sends only the delete id, where clause and truncate flag, so a changed table name or owner on
   * the object is not written by this call.
   */
  public void updateTablesToPurge(Connection conn,
                                  int    uID )  throws SQLException
  {
    CallableStatement stmt = null;
    String sql = "";
    try 
    {
      
      sql = "{call fnd_oam_dscram.update_delete(:1,:2,:3,:4)}";
      stmt = conn.prepareCall(sql);
      // The int id is bound as a string by concatenation, so 42 becomes "42".
      stmt.setString(1, this.getDeleteID()+"");
      stmt.setString(2, this.getWhereClause());
      stmt.setString(3, this.getTruncateFlag());
      stmt.setInt(4, uID);
      
      stmt.execute();
      stmt.close(); stmt = null;
    } 
    catch (SQLException sqlEx) 
    {
      throw sqlEx;
    } 
    finally 
    {
      try 
      {
        if (stmt != null) stmt.close();
      } 
      catch (Exception e) 
      { // do nothing
      }
    }
  }
  
  /**
   * Lists the distinct policy names whose elements refer to this delete id; the list is empty when
   * none do.
   */
  public static ArrayList retrievePolicies(Connection conn, String deleteId) throws SQLException
  {
    String sql = "select distinct(policy_name) from FND_OAM_DS_POLICY_ELMNTS PE,FND_OAM_DS_POLICIES_TL P \n"+
                 "where PE.policy_id= P.policy_id and delete_id =:1";
    
    ArrayList retList = new ArrayList();
    PreparedStatement stmt = null;
    ResultSet rs = null;   
      
    try {
      stmt = conn.prepareStatement(sql);
      stmt.setString(1, deleteId);
      rs = stmt.executeQuery();
      while (rs.next() )
      {
        retList.add(rs.getString(1));
      }         
      rs.close();
      stmt.close();
         
    }      
    catch (SQLException e) 
    {
      throw(e);
    }
    finally 
    {
      try 
      {
        if(rs != null)
        {
          rs.close(); rs = null;
        }
        if(stmt != null)
        {
          stmt.close(); stmt = null;
        }
      } 
      catch (Exception e) { /* do nothing */  }
    }
    return retList;
  }
  
   /**
    * Returns owner and table joined by a dot, so owner HR and table EMP give "HR.EMP". If several
    * distinct rows come back, the last one read wins; with no rows the result is "". It is static
    * and takes parameters, unlike the instance getter of the same name.
    */
   public static String getTableName(Connection conn, String deleteId) throws SQLException
  {
    String sql = "select distinct(owner||'.'||table_name) from FND_OAM_DS_DELETES where delete_id =:1";
    
    String tableName = "";
    PreparedStatement stmt = null;
    ResultSet rs = null;   
      
    try {
      stmt = conn.prepareStatement(sql);
      stmt.setString(1, deleteId);
      rs = stmt.executeQuery();
      while (rs.next() )
      {
        tableName = rs.getString(1);
      }         
      rs.close();
      stmt.close();
         
    }      
    catch (SQLException e) 
    {
      throw(e);
    }
    finally 
    {
      try 
      {
        if(rs != null)
        {
          rs.close(); rs = null;
        }
        if(stmt != null)
        {
          stmt.close(); stmt = null;
        }
      } 
      catch (Exception e) { /* do nothing */  }
    }
    return tableName;
  }
} // end TableForPurge class
