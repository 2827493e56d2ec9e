package oracle.apps.fnd.oam.bobj.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class is used to manage a list of DBConfig objects.
 * 
 * @see DBConfig
 */

public class DBConfigList
{
  /** RCS ID string */
  public static final String RCS_ID =
    "$Header: DBConfigList.java 120.0 2005/05/07 10:16:25 builduser noship $";

  /** Holds the list of DBConfig objects. */
  private ArrayList m_list;

  /** short name for the Apps product. (e.g., "AP", "GL", "PN") */
  private String m_appsName;

  /** the time of update */
  private String mUpdateTime = "";

  /** Attribute used for sorting. */
  private int m_sortAttrib = DBConfig.COL_SHORT_NAME;

  /** sort in Ascending order (true) or Descending order (false) */
  private boolean m_sortOrder = false;

  /**
   * Default Constructor
   */
  public DBConfigList()
  {
    // The list starts empty and the update time starts blank, not null.
    m_list = new ArrayList();
    mUpdateTime = "";
  }

  /**
   * Main Constructor
   * 
   * @param appsName  the alphabetic name for the Apps product
   */
  public DBConfigList( String appsName )
  {
    mUpdateTime = "";
    m_appsName = appsName;
    m_list = new ArrayList();
  }

  /**
   * Returns the DBConfig object contained in this list 
   * at the provided index.
   * 
   * @param index  is the position of the object we want to use.
   * 
   * @return A DBConfig object  
   */
  public DBConfig get(int index)
  {
    return (DBConfig)m_list.get(index);
  }

  /**
   * @return An ArrayList containing the sorted DBConfig objects
   */
  public ArrayList getList()
  {
    // Every call sorts again and replaces m_list with a new ArrayList. A list returned by an
    // earlier call keeps its old order and is no longer the one this object holds.
    sortList();
    return m_list;
  }

  /**
   * @param updateTime  the time of update  
   */
  public void setUpdateTime( String updateTime )
  {
    mUpdateTime = updateTime;
  }

  /**
   * @return the time of update   
   */
  public String getUpdateTime()
  {
    return mUpdateTime;
  }

  /** Return the Apps Short Name. */
  public String getAppsName()
  {
    return m_appsName;
  }

  /**
   * @return The number of items in the list.  
   */
  public int size()
  {
    return m_list.size();
  }

  /**
   * @return boolean:  true if the emtpy, false if not 
   */
  public boolean isEmpty()
  {
    return m_list.isEmpty();
  }


  /** 
   * Gets the list of Product Installations information
   * 
   * @param conn connection object.
   * @param attrib sort attribute
   * @param order sort order
   * 
   */    
  public void retrieveList( Connection conn, int attrib, boolean order )
                throws AppsInfoException
  {
    setSort( attrib, order );
    retrieveList( conn );
  }

  /** 
   * Gets the list of Product Installations information
   * 
   * @param conn connection.
   * 
   * @throws AppsInfoException for DB error conditions.
   */    
  public void retrieveList( Connection conn )
                throws AppsInfoException
  {
    // Clearing first makes a repeated retrieval replace the rows instead of appending to them.
    if ( !m_list.isEmpty() )
      m_list.clear();

    PreparedStatement stmt = null;
    ResultSet rset = null;
    // The outer joins keep installation rows that have no matching application or ORACLE user.
    // Such rows show "id " followed by the numeric id. SQLAP, SQLGL and OFA are shortened to AP,
    // GL and FA, and unknown status codes pass through unchanged. Rows come ordered by product,
    // then username.
    String sql = "select "
                + "decode(nvl(a.APPLICATION_short_name,'Not Found'), "
                + "'SQLAP','AP','SQLGL','GL','OFA','FA', 'Not Found','id '||to_char(fpi.application_id), a.APPLICATION_short_name) apps, "
                + "decode(nvl(o.ORACLE_username,'Not Found'), "
                + "'Not Found','id '||to_char(fpi.oracle_id), o.ORACLE_username) ORACLE_username, "
                + "decode(fpi.db_status,'I','Installed','L','Custom','N','Not Installed', 'S','Shared',fpi.db_status) DB_Status, "
                + "fpi.install_group_num,  fpi.sizing_factor, "
                + "fpi.tablespace, fpi.index_tablespace "
                + "from fnd_oracle_userid o, fnd_application a, fnd_product_installations fpi "
                + "where fpi.application_id = a.application_id(+) "
                + "and fpi.oracle_id = o.oracle_id(+) "
                + "order by 1,2 ";    
    try
    {
      stmt = conn.prepareStatement( sql );
      rset = stmt.executeQuery();
      
      while ( rset != null && rset.next() )
      {
        DBConfig dc = new DBConfig();

        // Column positions must match the select list. getInt returns 0 for a null group number or
        // sizing factor.
        dc.setShortName( rset.getString(1) );
        dc.setOracleUsername( rset.getString(2) );
        dc.setDBStatus( rset.getString(3) );
        dc.setGroupNum( rset.getInt(4) );
        dc.setSizing( rset.getInt(5) );
        dc.setTablespace( rset.getString(6) );
        dc.setIndex_tablespace( rset.getString(7) );

        m_list.add( dc );
      } 

      rset.close();
      stmt.close();

    }
    catch ( SQLException sqle )
    {
      // The SQL error is logged and rethrown as AppsInfoException, so callers handle one exception
      // type.
      String msg = SQLExceptionFormat.formatMessage( sqle );
      Logger.println( sqle, 1 );
      throw new AppsInfoException( msg );
    }  

  }

  /**
   * This method sets the sort attribute and 
   * sort order of the list 
   * 
   * @param attrib  Attribute to be used to sort the List.
   * @param order   Order in which to sort the list.
   */
   public void setSort( int attrib, boolean order )
   {
     // An attribute outside 0 to 6 is ignored together with its order, which leaves the previous
     // sort setting in place.
     if ( attrib >=DBConfig.COL_SHORT_NAME && attrib <= DBConfig.COL_INDEX_TS )
     {
       m_sortAttrib = attrib;
       m_sortOrder = order;
     }

   }

  /**
   * This method returns the attribute used for sorting.
   */
  public int getSortAttrib()
  {
    return m_sortAttrib;
  }

  /**
   * This method returns the order in which the list is sorted
   * 
   * @return boolean  true if sorted in ascending order else false  
   */
  public boolean getSortOrder()
  {
    return m_sortOrder;
  }


  /**
   * Sort the list based on the attribute and order.
   * 
   * @param attrib  
   * @param order
   */  
  public void sortList( int attrib, boolean order )
  {
    setSort( attrib, order );
    sortList();
  }

  private void sortList()
  {
    DBConfigComparator comp = 
                 new DBConfigComparator( m_sortAttrib );

    // m_list is replaced by a new list rather than sorted in place.
    m_list = new ArrayList( JavaUtil.sortList(m_list, comp, m_sortOrder) );

  }

  /** 
   * Gets the specific list of products 
   * 
   * @param startRow implies the start position 
   * @param noRows implies number of rows required 
   * 
   * @return contains specific set of Products i.e from startrow to n rows. 
   * 
   */    
  public ArrayList getList(int startRow, int noRows)
  {
    ArrayList reqList = new ArrayList();
    int size = m_list.size();
    
    //Sorts the m_list
    sortList();
    
    // Returns at most noRows items starting at startRow. For example, size 10, startRow 8 and
    // noRows 5 gives items 8 and 9. A negative or too-large startRow, or noRows of 0 or less,
    // gives an empty list.
    if (startRow >= 0 && startRow < size) 
    {
      for ( int index=0; index < noRows; index++)
      {
         // Setting index past noRows ends the loop once the list runs out.
         if ((index+startRow)< size)
           reqList.add(m_list.get(index+startRow));
         else
           index = noRows + 1;
      }
    }
    return reqList;
  }

} //end class
