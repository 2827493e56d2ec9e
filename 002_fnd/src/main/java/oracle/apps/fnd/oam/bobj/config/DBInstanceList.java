package oracle.apps.fnd.oam.bobj.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This class is used to manage a list of DBInstance objects.
 * 
 * @see DBInstance
 */

public class DBInstanceList
{
  /** RCS ID string */
  public static final String RCS_ID =
    "$Header: DBInstanceList.java 120.1 2005/10/10 10:40:38 devone noship $";

  /** Holds the list of objects  */
  private ArrayList mList;

  /** short name for the Apps product. (e.g., "AP", "GL", "PN") */
  private String mAppsName;

  /**
   * Default Constructor
   */
  public DBInstanceList()
  {
    mList = new ArrayList();
  }

  /**
   * @param appsName  the alphabetic name for the Apps product 
   */
  public DBInstanceList(String appsName )
  {
    mAppsName = appsName;
    mList = new ArrayList();
  }


  /**
   * @return An ArrayList containing DBInstance objects
   */
  public ArrayList getList()
  {
    return mList;
  }


  /** Return the Apps Short Name. */
  public String getAppsName()
  {
    return mAppsName;
  }

  /**
   * @return The number of items in the list.  
   */
  public int size()
  {
    return mList.size();
  }

  /**
   * @return boolean:  true if the empty, false if not 
   */
  public boolean isEmpty()
  {
    return mList.isEmpty();
  }


  /**
   * Clears existing entries before loading, so the list holds the rows of exactly one query.
   */
  public void retrieveList(Connection connection) throws SQLException
  {
    if ( !mList.isEmpty() )
      mList.clear();

    getDatabaseList(connection);
  }

  /**
   * Appends to the list without clearing it; retrieveList replaces the contents instead. A
   * SQLException reaches the caller.
   */
  public void getDatabaseList(Connection connection) throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rset = null;
    String sql = getDatabaseTableSql();

    try
    {
      stmt = connection.prepareStatement(sql);

      int paramNum = 1;

      //Executes the query
      rset = stmt.executeQuery();
      while ( rset != null && rset.next() )
      {
        DBInstance dinst = new DBInstance();

        // paramNum is reset for each row so the four columns are read in select-list order.
        paramNum = 1;
        dinst.setNodeName(rset.getString(paramNum++));
        dinst.setInstanceName(rset.getString(paramNum++));
        dinst.setVersion(rset.getString(paramNum++));
        dinst.setInstanceNumber(rset.getString(paramNum++));

        mList.add(dinst);
      }
    }
    catch (SQLException sqle)
    {
      // Rethrow the exception
      throw sqle;
    }
    finally
    {
      // Close failures are swallowed so they never replace an exception thrown by the query.
      try
      {
        if (rset != null)
          rset.close();
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException sqle)
      {
        // Do nothing
      }
    }
  }

  private String getDatabaseTableSql()
  {
    // gv$instance returns one row per running instance, across all nodes of a cluster.
    String strSQL = "SELECT host_name, instance_name, version, instance_number " +
                    "from gv$instance"; 
    return strSQL;
  }

} //end class
