/*
 * Loads and holds product installation data from the FND tables. getInstallList, also reached
 * through retrieveList, runs the query built by getSql, optionally narrowed by one classification
 * with a pattern from getParamBaseOperator, and fills m_list with AOLInstall rows. Both getList
 * methods sort that list by the attribute and order set through setSort or sortList before
 * returning rows. Separately, retrieveInfo reads one fnd_product_installations row for
 * mApplicationID into the m-prefixed fields and the create and update logs. SQL errors are logged
 * and rethrown as AOLInstallInfoException.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.util.CreateLog;
import oracle.apps.fnd.oam.bobj.util.UpdateLog;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class is used to retrieve all of the information that is required for
 * Application Object Library Installation information and display.
 * 
 * An instance of an object of the class stores the list of product
 * installations, including the installation status of each product.
 */
public class AOLInstallInfo
{
  public static final String RCS_ID = "$Header: AOLInstallInfo.java 120.2.12020000.2 2012/08/31 22:29:47 tshort ship $";

  /**
   * These package-private fields are filled by retrieveInfo and keep their constructor values when
   * no row matches.
   */
  int mApplicationID; 
  int mOracleID;
  CreateLog mCreateLog;
  UpdateLog mUpdateLog;
  String mVersion;
  String mStatus;
  String mIndustry;
  String mTableSpace;
  String mIndexTableSpace;
  String mTemporaryTableSpace;
  int mSizingFactor;
  int mInstallGroupNumber;
  String mDatabaseStatus;
  /**
   * Holds the rows from the latest getInstallList call; each sort replaces it with a new list, so
   * a list returned earlier is no longer the current one after a later sort.
   */
  private ArrayList m_list;
  private String m_appsName;
  /**
   * Only stored and returned; nothing in this class reads it.
   */
  private String mUpdateTime;
  
  /**
   * The sort defaults to short name with the order flag true, and these settings persist between
   * calls until setSort accepts new values.
   */
  private int m_sortAttrib = AOLInstall.COL_SHORT_NAME;
  private boolean m_sortOrder = true;

  /**
   * This is the class constructor.  It sets the application ID to the default
   * value of 0 which represents the ID of the Application Object Library.  The
   * oracle ID is set to the default value -1.  All of the member variables of 
   * the class are set to null.
   */
  public AOLInstallInfo()
  {
    mApplicationID = 0;
    mOracleID = -1;
    mVersion = null;
    mStatus = null;
    mIndustry = null;
    mTableSpace = null;
    mIndexTableSpace = null;
    mTemporaryTableSpace = null;
    mSizingFactor = -1;
    mInstallGroupNumber = -1;
    mDatabaseStatus = null;
    m_list = new ArrayList();
  }

  /**
   * This constructor sets only the name and the list, so mApplicationID and mOracleID keep the
   * Java default 0 and the sort settings keep their initializers.
   */
  public AOLInstallInfo(String name)
  {
    m_appsName = name;
    m_list = new ArrayList();
  }
  
  public AOLInstall get(int index)
  {
    // Indexes the list in its current order, which is the order of the latest sort or, before any
    // sort, the order in which rows were read.
    return (AOLInstall)m_list.get(index);
  }
  
  public ArrayList getList()
  {
    // Sorting happens on every call and replaces m_list, and the internal list itself is returned
    // rather than a copy.
    sortList();
    return m_list;
  }
  
  public String getAppsName()
  {
    return m_appsName;
  }
  
  public void setUpdateTime(String filter)
  {
  	mUpdateTime = filter;
  }
  
  public String getUpdateTime()
  {
  	return mUpdateTime;
  }
  
  public int size()
  {
    return m_list.size();
  }
  
  public boolean isEmpty()
  {
    return m_list.isEmpty();
  }
  
  public void retrieveList(Connection conn, String classification, 
                           String filter, String matchType) 
                                                 throws AOLInstallInfoException
  {
    getInstallList(conn, classification, filter, matchType);
  }
  
  /**
   * This method returns the message of the SQL exception passed as the
   * parameter.
   */
  public String formatSQLExceptionMesg(SQLException e)
  {
    return e.getMessage();
  }


   
  /**
   * This method does the following:
   * 1) Gets the date from the date object.
   * 2) Gets the time string from the time object.
   * 3) Converts the string to a date format and returns the date format
   *       in the return date value.
   * 4) Returns the date object
   */
  public Date formatDate(java.sql.Date d, Time t)
  {
    SimpleDateFormat dateFormat = 
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // java.sql.Date prints as yyyy-mm-dd and Time as hh:mm:ss, so joining them with one space fits
    // the pattern; parse with a ParsePosition returns null rather than throwing when the text does
    // not match. Both arguments must be non-null because toString is called on each.
    String str = d.toString(); 
    str = str + " ";
    str = str + t.toString();
    return dateFormat.parse(str, new ParsePosition(0));
  }


  /**
   * This method returns the value of the application id of the installed 
   * product.
   */                                                                                                 
  public int getApplicationID()
  {
    return mApplicationID;
  }

 
  /**
   * This method returns the value of the oracle id of the installed product. 
   */                                                                       
  public int getOracleID()
  {
    return mOracleID;
  }
  
  
  /**
   * This method returns the value of the install group number of the installed 
   * product.
   */
  public int getInstallGroupNumber()
  {
    return mInstallGroupNumber;
  }
  
  
  /**
   * This method returns the sizing factor of the installation.
   */
  public int getSizingFactor()
  {
    return mSizingFactor;
  }
  
  
  /**
   * This method returns the value of the product version of the installed product.
   */
  public String getVersion()
  {
    return mVersion;
  }
  
  
  /**
   * This method returns the installation status of the installed product.
   */
  public String getStatus()
  {
    return mStatus;
  }
  
  
  /**
   * This method returns the database installation status of the 
   * product installation.
   */
  public String getDatabaseStatus()
  {
    return mDatabaseStatus;
  }
  
  
  /**
   * This method returns the table space of the installed product.
   */
  public String getTableSpace()
  {
    return mTableSpace;
  }
  
  
  /**
   * This method returns the index table space of the installed product.
   */
  public String getIndexTableSpace()
  {
    return mIndexTableSpace;
  }
  
  
  /**
   * This method returns the temporary table space of the installed product.
   */
  public String getTemporaryTableSpace()
  {
    return mTemporaryTableSpace;
  }
  
  
  /**
   * This method returns the creation log of the installation.
   */
  public CreateLog getCreateLog()
  {
    return mCreateLog;
  }
  
  
  /**
   * This method returns the update log of the installation.
   */
  public UpdateLog getUpdateLog()
  {
    return mUpdateLog;
  }
  
  
  /**
   * This method does the following:
   * 1) Builds the SQL statement that is used to retrieve all the read only
   *      values of the application object library installation.
   * 2) Prepares the statement.
   * 3) Sets the Query arguments.
   * 4) Executes the query and sets the result set to a variable.
   * 5) Sets the values for all the variables retrieved from the result 
   *      set return by the query.
   * 6) Closes the result set for this query.
   * 7) Closes the query.
   */ 
  public void retrieveInfo(Connection conn) throws AOLInstallInfoException
  {
    String mysql = "SELECT oracle_id, last_update_date, last_updated_by, " +
                   "creation_date, created_by, last_update_login, " +
                   "product_version, status, industry, " +
                   "tablespace, index_tablespace, temporary_tablespace, " +
                   "sizing_factor, install_group_num, db_status " +
                   "FROM fnd_product_installations " +
                   "WHERE application_id = :1";
                  
    try
    {
      // The :1 marker is bound by position with setInt(1); at most one row is read, and when there
      // is none every field keeps its prior value.
      PreparedStatement pstmt = conn.prepareStatement(mysql);
    
      // Set the query arguments
      pstmt.setInt(1, mApplicationID);
    
      // Execute the query
      ResultSet rs = pstmt.executeQuery();
    
      if (rs.next())
      {
        mOracleID = rs.getInt(1);
        
        // Reading the date and the time from the same column keeps both the day and the clock time
        // of the stored value for formatDate.
        java.util.Date lastUpdateDate = formatDate(rs.getDate(2), rs.getTime(2));
        int lastUpdatedBy   = rs.getInt(3);
        
        java.util.Date creationDate = formatDate(rs.getDate(4), rs.getTime(4));
        int createdBy = rs.getInt(5);
        
        int lastUpdateLogin = rs.getInt(6);
        
        mUpdateLog = new UpdateLog(lastUpdateDate, lastUpdatedBy, lastUpdateLogin);
        mCreateLog = new CreateLog(creationDate, createdBy);
        
        mVersion = rs.getString(7);
        mStatus = rs.getString(8);
        mIndustry = rs.getString(9);
        mTableSpace = rs.getString(10);
        mIndexTableSpace = rs.getString(11);
        mTemporaryTableSpace = rs.getString(12);
        mSizingFactor = rs.getInt(13);
        mInstallGroupNumber = rs.getInt(14);
        mDatabaseStatus = rs.getString(15);
      }
    
      // Close the result set
      rs.close();
    
      // Close the statement
      pstmt.close();
    }
    catch (SQLException e)
    {
      // The exception is logged, and then only its message is carried into
      // AOLInstallInfoException; the cause itself is not attached.
      String message = formatSQLExceptionMesg(e);
      Logger.println(e, 1);
      AOLInstallInfoException me = new AOLInstallInfoException(message);
      throw me;
    }
  }
  
  
  /** 
   * This method displays the information that is retrieved for an 
   * application object library product installation from the database.
   */ 
  public void debugPrint()
  {
    // Both logs are set only after retrieveInfo has found a row; before that they are null.
    mCreateLog.debugPrint();
    mUpdateLog.debugPrint();
  }


  /**
   * This method retrieves the product installations.
   * When the classification, filter and match type are all given, the
   * list is restricted to the matching installations.
   */
  public void getInstallList(Connection conn, String classification, 
                             String filter, String matchType) 
                                                 throws AOLInstallInfoException
  {
    // Need to clear the previous list so that it can be reloaded.
    if (!m_list.isEmpty())
    {
    	   // Clearing first means each call replaces the previous results instead of appending to
    	   // them.
    	   m_list.clear();
    }

    // ra is -1 and never changes, so cnt stays 0, since it counts only when ra > 0, and the cnt ==
    // 0 test keeps the loop reading every row; a positive ra of 5 would stop after 5 rows.
    int         ra         = -1;

    String qry = getSql(classification, filter, matchType);
    try
    {
      PreparedStatement stmt = conn.prepareStatement(qry);

      // Only use notNull values in search qualifications
      if ((classification != null) && (filter != null) && (matchType != null))
      {
        String paramString1 = getParamBaseOperator(classification, 
                                                        filter, matchType);
        stmt.setString(1, paramString1);
      }

      ResultSet rs = stmt.executeQuery();
      int cnt = 0;

      String appsName = "";
      String name, version, patch, status;
      while ((rs != null) && rs.next() && (cnt == 0||cnt < ra))
      {
        AOLInstall install = new AOLInstall();
        // Columns are read by position in select order: decoded short name, application name,
        // version, patch level with its default, and decoded status.
        appsName = rs.getString(1);
        install.setShortName(appsName);
        
        name = rs.getString(2);
        install.setAppName(name);
        
        version = rs.getString(3);
        install.setVersion(version);
        
        patch = rs.getString(4);
        install.setPatchLevel(patch);
        
        status = rs.getString(5);
        install.setStatus(status);
        
        m_list.add(install);
        
        if (ra > 0)
        {
          cnt++;
        }
      }
      rs.close();
      stmt.close();
    }
    catch (SQLException e)
    {
      String message = formatSQLExceptionMesg(e);
      Logger.println(e, 1);
      AOLInstallInfoException me = new AOLInstallInfoException(message);
      throw me;
    }
  }
  

  private String getParamBaseOperator(String classification, String filter, String matchType)
  {
    String value = "";

    // For status, the filter maps to a stored one-letter code rather than a pattern: Inactive or
    // Not Licensed give N, Shared gives S, Installed or Licensed give I, and anything else gives
    // U.
    if ("status".equals(classification))
    {
      String status = filter.trim().toUpperCase();

      if (status.startsWith("INA") || status.startsWith("N"))
      {
        value = "N";
      }
      else if (status.startsWith("S"))
      {
        value = "S";
      }
      else if (status.startsWith("INS") || status.startsWith("LIC"))
      {
        value = "I";
      }
      else
      {
    	  value = "U";
      }
    }
    else
    {
      // Other classifications turn the trimmed, uppercased filter into a LIKE pattern by match
      // type: 0 is contains, 1 is exact, 2 is starts with and 3 is ends with, so a filter of gl
      // with type 2 gives GL%. Any other type leaves the empty string.
      if (matchType.equals("0"))
      {
        value = "%" + filter.trim().toUpperCase() + "%";
      }
      else if (matchType.equals("1"))
      {
        value = filter.trim().toUpperCase();
      }
      else if (matchType.equals("2"))
      {
        value = filter.trim().toUpperCase() + "%";
      }
      else if (matchType.equals("3"))
      {
        value = "%" + filter.trim().toUpperCase();
      }
    }
    return value;
  }

  
  /**
   * The method getSQL() returns the SQL that is required to retrieve the 
   * unfiltered product installation list.
   **/
  private String getSql()
  {
    String mysql = "select " +
                     "decode(nvl(av.APPLICATION_short_name,'Not Found'), " +
                     "'SQLAP','AP','SQLGL','GL','OFA','FA', " +
                     "'Not Found','id '||to_char(fpi.application_id), " +
                     "av.APPLICATION_short_name) apps, " +
                     "av.application_name, " +
                     "fpi.product_version, " +
                     "nvl(fpi.patch_level, 'Not Available') patchset, " +
                     "decode(fpi.status,'I','Licensed','S','Shared', " +
                     "'N','Not Licensed',fpi.status) status " +
                     "from " +
                     "fnd_oracle_userid o, " +
                     "fnd_application_vl av, " +
                     "fnd_product_installations fpi " +
                     "where " +
                     "fpi.application_id = av.application_id and " +
                     "fpi.oracle_id = o.oracle_id and " +
                     "upper(av.application_name) not like '%(OBSOLETE)%' " + 
                     " and fpi.application_id not in (1) ";

    return mysql;
  }

  
  /**
   * The method getSQL() returns the SQL that is required to retrieve the 
   * product installation list, filtered by the given classification.
   **/
  private String getSql(String classification, String filter, String matchType)
  {
    // The select decodes the short names SQLAP, SQLGL and OFA to AP, GL and FA, and shows id plus
    // the number when the short name is null. It substitutes Not Available for a missing patch
    // level and spells out the status codes I, S and N. Application 1 and names containing
    // (OBSOLETE) are excluded.
    String mysql = "select " +
                     "decode(nvl(av.APPLICATION_short_name,'Not Found'), " +
                     "'SQLAP','AP','SQLGL','GL','OFA','FA', " +
                     "'Not Found','id '||to_char(fpi.application_id), " +
                     "av.APPLICATION_short_name) apps, " +
                     "av.application_name, " +
                     "fpi.product_version, " +
                     "nvl(fpi.patch_level, 'Not Available') patchset, " +
                     "decode(fpi.status,'I','Licensed','S','Shared', " +
                     "'N','Not Licensed',fpi.status) status " +
                     "from " +
                     "fnd_oracle_userid o, " +
                     "fnd_application_vl av, " +
                     "fnd_product_installations fpi " +
                     "where " +
                     "fpi.application_id = av.application_id and " +
                     "fpi.oracle_id = o.oracle_id and " +
                     "upper(av.application_name) not like '%(OBSOLETE)%' " + 
                     " and fpi.application_id not in (1) ";

    // The short-name condition repeats the select's decode so a search matches the displayed
    // value, so searching AP finds SQLAP rows. Status compares the raw one-letter code that
    // getParamBaseOperator supplies, and an unrecognised classification adds no condition.
    if ((classification != null) && (filter != null) && (matchType != null))
    {
      if ("shortName".equals(classification))
      {
        mysql = mysql + " and " + 
                "upper(decode(nvl(av.APPLICATION_short_name,'Not Found'), " +
                "'SQLAP','AP','SQLGL','GL','OFA','FA', " +
                "'Not Found','id '||to_char(fpi.application_id), " +
                "av.APPLICATION_short_name)) LIKE :1 ";
      }
      else if ("appsName".equals(classification))
      {
        mysql = mysql + " and " + 
                "upper(av.application_name) LIKE :1 "; 
      }
      else if ("status".equals(classification))
      {
        mysql = mysql + " and " + 
                "upper(fpi.status) LIKE :1 ";
      }
    }

    return mysql;
  }


  public void setSort(int sortAttrib, boolean sortOrder)
  {
    // An out-of-range attribute is ignored and leaves both the attribute and the order unchanged,
    // so the order flag passed with it is not applied either.
    if(sortAttrib < AOLInstall.COL_SHORT_NAME || sortAttrib > AOLInstall.COL_STATUS)
      return;
    m_sortAttrib = sortAttrib;
    m_sortOrder  = sortOrder;
  }

  public int getSortAttrib()
  {
    return m_sortAttrib;
  }

  public boolean getSortOrder()
  {
    return m_sortOrder;
  }

  public void sortList(int sortAttrib, boolean sortOrder)
  {
    setSort(sortAttrib, sortOrder);
    sortList();
  }

  private void sortList()
  {
    AOLInstallComparator comp = new AOLInstallComparator(m_sortAttrib);
    // JavaUtil.sortList receives the comparator and the order flag, and its result is copied into
    // a new ArrayList that replaces m_list.
    m_list = new ArrayList(JavaUtil.sortList(m_list, comp, m_sortOrder));
  }

  public ArrayList getList(int startindex, int distance)
  {
    ArrayList newlist = new ArrayList();
    int len = m_list.size();

    sortList();

    // A start outside the list gives an empty page rather than an exception.
    if(startindex < 0 || startindex >= len)
      return newlist;

    // Copies up to distance rows from startindex and, on reaching the end, sets i past distance to
    // leave the loop; with 5 rows, start 3 and distance 4 the page holds rows 3 and 4. A distance
    // of 0 or less gives an empty page.
    for(int i = 0; i < distance; i++)
    {
      if(i + startindex < len)
      {
        newlist.add(m_list.get(i + startindex));
      }
      else
      {
        i = distance + 1;
      }
    }

    return newlist;
  }
}
