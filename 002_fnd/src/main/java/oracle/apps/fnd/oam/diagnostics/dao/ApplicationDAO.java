/*
 * Reads diagnostic application data over one JDBC connection held in a field, answering name
 * lookups, registration checks, and paged or counted lists of applications that are or are not
 * listed in jtf_diagnostic_app. Every constructor ends in the Connection constructor, so the field
 * is set once and each query method reads through it; the class closes its statements and result
 * sets but never the connection. List and count methods build SQL text in a StringBuffer,
 * numbering placeholders with varCount, then bind values with a second counter in the same order,
 * so both sequences must change together. Registered lists and counts add a pseudo row for the
 * HTML Platform tests through a UNION with dual.
 */
package oracle.apps.fnd.oam.diagnostics.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.to.ApplicationInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * The <code>ApplicationDAO</code> class abstracts the interactions
 * with a backend datastore for service management operations for
 * applications. 
 */
public class ApplicationDAO
{
  public static final String RCS_ID="$Header: ApplicationDAO.java 120.8 2011/02/08 12:36:52 jdoe ship $";

   /**
    * The readOnly Connection to the backend datastore.
    */
  private Connection readOnlyConn;

  /**
    * Constructs a <code>ApplicationDAO</code> object.
    * The default Constructor uses the connection returned by
    * <code>ConnectionFactory</code>.
    * @see #ApplicationDAO(AppsContext ctx)
    */
  public ApplicationDAO()
  {
    // Delegates to the Connection constructor with the connection ConnectionFactory supplies.
    this(ConnectionFactory.getConnection());
  }

  /**
    * Constructs a <code>ApplicationDAO</code> object.
    * The connection is taken from the given <code>AppsContext</code>.
    * @param ctx       the non-default AppsContext
    * @see #ApplicationDAO()
    */
  public ApplicationDAO(AppsContext ctx)
  {
    // Takes the JDBC connection from the given context and hands it to the Connection constructor.
    this(ctx.getJDBCConnection(ctx));
  }  

  /**
    * Constructs a <code>ApplicationDAO</code> object.
    * The <code>Connection</code> is provided as a param.
    * @param readOnlyConn   the non-default Connection (datasource)
    * @see #ApplicationDAO()
    */
  public ApplicationDAO(Connection readOnlyConn)
  {
    try
    {
      // Stored as given and shared by every query method below; nothing in this class closes it.
      this.readOnlyConn    = readOnlyConn;
    }
    catch(Exception e)
    {
      Logger.println(e.getMessage(), 3);
    }
  }

  /**
    * Returns the translated application name.
    *
    * @param appShortName The application short name
    * @return The application name
    * @exception SQLException Thrown when a database error occurs
    */
  public String getApplicationName(String appShortName) throws SQLException
  {
    // Mapping null to an empty string keeps the equals check below from throwing.
    if(appShortName == null) appShortName = "";

    /** The HTML Platform tests have no row in fnd_application.*/
    if(appShortName.equals("SYSTEM_TESTS")) {
    	// Answering without a query mirrors the pseudo row the registered-list queries add, so
    	// SYSTEM_TESTS gets the same display name everywhere.
    	return  "HTML Platform";
    }
   
    // Resolves the short name to an id in fnd_application, then reads the name from
    // fnd_application_vl for that id.
    String sql = "select application_name from fnd_application_vl where " +
                 "application_id = (select application_id from fnd_application where " +
                 "application_short_name = :1)";

    PreparedStatement stmt = null;
    ResultSet         rs   = null;
    String            res  = null;

    try
    {
      stmt = readOnlyConn.prepareStatement(sql);
      stmt.setString(1, appShortName);
      rs   = stmt.executeQuery();

      // If several rows come back the loop keeps the last value; with no rows res stays null and
      // null is returned.
      while(rs.next())
      {
        res = rs.getString(1);
      }

      return res;
    }

    finally
    {
      // Result set and statement are closed in separate try blocks so a failure closing one still
      // lets the other close; close errors are logged and swallowed, letting the return value or
      // the original SQLException through.
      try
      {
        if(rs != null)
        {
          rs.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
      try
      {
        if(stmt != null)
        {
          stmt.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
    }
  }

  /**
    * Returns true if the application is registered.
    *
    * @param appShortName The application short name
    * @return A boolean value indicating whether  application is registered or not
    * @exception SQLException Thrown when a database error occurs
    */
  public boolean isValidApplication(String appShortName) throws SQLException
  {
    // Null is mapped to an empty string before binding, so setString never receives null here.
    if(appShortName == null) appShortName = "";

    String sql = "select appid from jtf_diagnostic_app where appid = :1";
    PreparedStatement stmt = null;
    ResultSet         rs   = null;

    try
    {
      stmt = readOnlyConn.prepareStatement(sql);
      stmt.setString(1, appShortName);
      rs   = stmt.executeQuery();
      // True when at least one row in jtf_diagnostic_app has this appid; no column value is read.
      return rs.next();
    }

    finally
    {
      try
      {
        if(rs != null)
        {
          rs.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
      try
      {
        if(stmt != null)
        {
          stmt.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
    }
  }

  /**
    * @param appName The application name
    * @param appShortName The application short name
    * @param firstRow The first row to be included in the result
    * @return An array list of <code>ApplicationInfo</code> objects
    * @exception SQLException Thrown when a database error occurs
    */
  public ArrayList getRegisteredApplications(String appName,
                                             String appShortName,
                                             int firstRow) throws SQLException
  {
     // Defaults to sorting by application name in ascending order.
     return getRegisteredApplications(appName, appShortName,"appName",
                                      true, firstRow);
  }


  /**
   * Builds one paged query over the HTML Platform pseudo row unioned with registered applications,
   * filtered by case-insensitive LIKE patterns, sorted, numbered with rownum and cut to a 200-row
   * window starting at firstRow.
   */
  public ArrayList getRegisteredApplications(String appName,
                                             String appShortName,
                                             String sortField,
                                             boolean order,
                                             int firstRow) throws SQLException
  {

    StringBuffer sqlBuf = new StringBuffer();
    int varCount = 1;
    // True when at least one filter is given; only then does the pseudo row get a WHERE clause, so
    // with no filters it is always returned.
    boolean whereClause = (JavaUtil.isNullOrEmpty(appShortName) &&
                            JavaUtil.isNullOrEmpty(appName))? false : true;

    // The window holds 200 rows inclusive: firstRow 1 gives rows 1 to 200, firstRow 201 gives rows
    // 201 to 400.
    int lastRow = firstRow + 200 - 1;
    /** Pseudo row for the HTML Platform tests.*/ 
    sqlBuf.append("select APP_SHORT_NAME,APP_NAME from (select rownum r, APP_SHORT_NAME,APP_NAME from ("); 
    sqlBuf.append("select 'SYSTEM_TESTS' as APP_SHORT_NAME ,'HTML Platform' as APP_NAME from dual ");
    if(whereClause){
    	sqlBuf.append("where ");
        if(!JavaUtil.isNullOrEmpty(appName)) {
        	// The constant is upper case and the pattern is upper-cased, so a name filter such as
        	// "html%" becomes "HTML%" and keeps the pseudo row.
        	sqlBuf.append("'HTML PLATFORM' LIKE UPPER(:" + varCount++ + ") and ");
        }
       if(!JavaUtil.isNullOrEmpty(appShortName)){
    	   sqlBuf.append("'SYSTEM_TESTS' LIKE UPPER(:" + varCount++ + ") and ");
        }
       	// Removes the trailing "and " (four characters) left after the last condition, so
       	// "...UPPER(:1) and " becomes "...UPPER(:1) ".
       	sqlBuf.delete(sqlBuf.length()-4, sqlBuf.length()); 
    }

    // UNION merges the two branches and drops duplicate rows.
    sqlBuf.append(" UNION "); 
    sqlBuf.append("select b.application_short_name  as APP_SHORT_NAME, b.application_name as APP_NAME ");
    sqlBuf.append("from fnd_application_vl b, jtf_diagnostic_app c ");
    // The join keeps only applications whose short name appears as an appid in jtf_diagnostic_app;
    // each filter that follows ends in "and ".
    sqlBuf.append("where b.application_short_name=c.appid and ");

    if(!JavaUtil.isNullOrEmpty(appName))
    {
      sqlBuf.append("UPPER(b.application_name) LIKE UPPER(:" + varCount++ + ") and ");
    }

    if(!JavaUtil.isNullOrEmpty(appShortName))
    {
      sqlBuf.append(" UPPER(c.appid) LIKE UPPER(:" + varCount++ + ") and ");
    }
    
    // Strips the last "and ", whether it follows a filter or the join condition itself when no
    // filter was given.
    sqlBuf.delete(sqlBuf.length()-4, sqlBuf.length());

    // A null or empty sortField, or "appName" in any case, sorts by APP_NAME; any other value
    // sorts by APP_SHORT_NAME.
    if (JavaUtil.isNullOrEmpty(sortField)||
                    sortField.equalsIgnoreCase("appName"))
    {
      sqlBuf.append("order by APP_NAME ");
    }
    else
    {
       sqlBuf.append("order by APP_SHORT_NAME ");
    }
    // True leaves the sort ascending; false appends desc.
    if (!order)
    {
       sqlBuf.append("desc ");
    }
    // rownum is taken in the outer select after the inner ORDER BY has run, so r numbers the
    // sorted rows and the between range pages through them in order.
    sqlBuf.append(")) tbl ");
    // The two bounds take the last two placeholder numbers, after every filter placeholder.
    sqlBuf.append("where tbl.r between :" + varCount++
                     + " and :" + varCount++);
    String sql = sqlBuf.toString();

    PreparedStatement stmt = null;
    ResultSet         rs   = null;

    int i=1;
    ArrayList al = new ArrayList();

    try
    {
      stmt = readOnlyConn.prepareStatement(sql);

      // Bind order must match placeholder order: pseudo-row filters first, then join-branch
      // filters, name before short name in each. With both filters set, :1 and :3 get appName, :2
      // and :4 get appShortName, :5 firstRow and :6 lastRow.
      if(!JavaUtil.isNullOrEmpty(appName))
      {
        stmt.setString(i++, appName);
      }

      if(!JavaUtil.isNullOrEmpty(appShortName))
      {
        stmt.setString(i++, appShortName);
      }

      if(!JavaUtil.isNullOrEmpty(appName))
      {
        stmt.setString(i++, appName);
      }

      if(!JavaUtil.isNullOrEmpty(appShortName))
      {
        stmt.setString(i++, appShortName);
      }

      stmt.setInt(i++, firstRow);
      stmt.setInt(i++, lastRow);

      ApplicationInfo ai;
      rs = stmt.executeQuery();

      // Each row becomes an ApplicationInfo; an empty window yields an empty list, not null.
      while(rs.next())
      {
        ai = new ApplicationInfo();
        ai.setAppShortName(rs.getString(1));
        ai.setAppName(rs.getString(2));
        al.add(ai);
      }

      return al;
    }

    finally
    {
      try
      {
        if(rs != null)
        {
          rs.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
      try
      {
        if(stmt != null)
        {
          stmt.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
    }
  }

  /**
    * @param appName The application name
    * @param appShortName The application short name
    * @return The count of registered applications for the passed filter values
    * @exception SQLException Thrown when a database error occurs
    */
  public int getRegisteredAppsCount(String appName,
                            String appShortName) throws SQLException
  {
    StringBuffer sqlBuf = new StringBuffer();
    int varCount = 1;

    // As in the list query, the pseudo row is unfiltered and always counted when both filters are
    // empty.
    boolean whereClause = (JavaUtil.isNullOrEmpty(appShortName) &&
                      JavaUtil.isNullOrEmpty(appName))? false : true;
    /** Pseudo row for the HTML Platform tests.*/	
    sqlBuf.append("select count(APP_NAME) from (");
    // count(APP_NAME) resolves because the UNION takes its column names from this first branch,
    // which aliases only APP_NAME.
    sqlBuf.append("select 'SYSTEM_TESTS' ,'HTML Platform' as APP_NAME from dual ");
    if(whereClause){
    	sqlBuf.append("where ");
        if(!JavaUtil.isNullOrEmpty(appName)) {
        	sqlBuf.append("'HTML PLATFORM' LIKE UPPER(:" + varCount++ + ") and ");
        }
       if(!JavaUtil.isNullOrEmpty(appShortName)){
    	   sqlBuf.append("'SYSTEM_TESTS' LIKE UPPER(:" + varCount++ + ") and ");
        }
       	// Drops the trailing "and " after the last pseudo-row condition.
       	sqlBuf.delete(sqlBuf.length()-4, sqlBuf.length()); 
    }
    
    sqlBuf.append(" UNION ");
    sqlBuf.append("select b.application_short_name, b.application_name as APP_NAME "); 
    sqlBuf.append("from fnd_application_vl b, jtf_diagnostic_app c ");
    sqlBuf.append("where b.application_short_name=c.appid and ");

    if(!JavaUtil.isNullOrEmpty(appName)) {
      sqlBuf.append("UPPER(b.application_name) LIKE UPPER(:" + varCount++ + ") and ");
    }

    if(!JavaUtil.isNullOrEmpty(appShortName)) {
      sqlBuf.append(" UPPER(c.appid) LIKE UPPER(:" + varCount++ + ") and ");
    }
    sqlBuf.delete(sqlBuf.length()-4, sqlBuf.length());
    // Closes the derived table; no sorting or paging is applied, so the count covers every
    // matching row.
    sqlBuf.append(")");

    String sql = sqlBuf.toString();

    PreparedStatement stmt = null;
    ResultSet         rs   = null;
    int i=1;
    int count=0;

    try
    {
      stmt = readOnlyConn.prepareStatement(sql);
      // Same binding order as the list query: pseudo-row filters, then join-branch filters,
      // without the two row bounds.
      if(!JavaUtil.isNullOrEmpty(appName))
      {
        stmt.setString(i++, appName);
      }

      if(!JavaUtil.isNullOrEmpty(appShortName))
      {
        stmt.setString(i++, appShortName);
      }

      if(!JavaUtil.isNullOrEmpty(appName))
      {
        stmt.setString(i++, appName);
      }

      if(!JavaUtil.isNullOrEmpty(appShortName))
      {
        stmt.setString(i++, appShortName);
      }

      rs = stmt.executeQuery();

      // An aggregate without grouping returns one row; 0 stays as the fallback if none is read.
      if(rs.next())
      {
        count=rs.getInt(1);
      }

      return count;

    }
    finally
    {
      try
      {
        if(rs != null)
        {
          rs.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
      try
      {
        if(stmt != null)
        {
          stmt.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
    }
  }


  /**
    * @param appName      Application name, used for filtering the result
    * @param appShortName Application short name, used for filtering the result
    * @param firstRow     The first row to be included in the result
    * @return An array list of <code>ApplicationInfo</code> objects
    * @exception SQLException Thrown when a database error occurs
    */
  public ArrayList getUnRegisteredApplications(String appName,
                                               String appShortName,
                                                int firstRow) throws SQLException
  {
    StringBuffer sqlBuf = new StringBuffer();
    int varCount = 1;

    // Same 200-row window as the registered list; there is no pseudo row here, so SYSTEM_TESTS
    // never appears.
    int lastRow = firstRow + 200 - 1;
    sqlBuf.append("select APP_SHORT_NAME,APP_NAME from (select rownum r, APP_SHORT_NAME,APP_NAME from (");
    // distinct removes repeated short-name and name pairs from fnd_application_vl.
    sqlBuf.append("select distinct b.application_short_name  as APP_SHORT_NAME, b.application_name as APP_NAME ");
    sqlBuf.append("from fnd_application_vl b ");
    // not in drops every short name that has an appid row in jtf_diagnostic_app; filters follow,
    // each ending in "and ".
    sqlBuf.append("where b.application_short_name not in (select appid from jtf_diagnostic_app) and ");

    if(!JavaUtil.isNullOrEmpty(appName))
    {
      sqlBuf.append("UPPER(b.application_name) LIKE UPPER(:" + varCount++ + ") and ");
    }

    if(!JavaUtil.isNullOrEmpty(appShortName))
    {
      sqlBuf.append(" UPPER(b.application_short_name) LIKE UPPER(:" + varCount++ + ") and ");
    }
    // Removes the trailing "and ", after the last filter or after the not-in condition when no
    // filter is given.
    sqlBuf.delete(sqlBuf.length()-4, sqlBuf.length());

    // Always sorted ascending by name; this method takes no sort options.
    sqlBuf.append("order by APP_NAME)) tbl ");
    sqlBuf.append("where tbl.r between :" + varCount++
                     + " and :" + varCount++);

    String sql = sqlBuf.toString();

    PreparedStatement stmt = null;
    ResultSet         rs   = null;

    int i=1;
    ArrayList al = new ArrayList();
    
    try
    {
      stmt = readOnlyConn.prepareStatement(sql);

      // Only one set of filter bindings since there is no pseudo row: with both filters, :1
      // appName, :2 appShortName, :3 firstRow, :4 lastRow.
      if(!JavaUtil.isNullOrEmpty(appName))
      {
        stmt.setString(i++, appName);
      }

      if(!JavaUtil.isNullOrEmpty(appShortName))
      {
        stmt.setString(i++, appShortName);
      }


      stmt.setInt(i++, firstRow);
      stmt.setInt(i++, lastRow);

      ApplicationInfo ai;
      rs = stmt.executeQuery();

      while(rs.next())
      {
        ai = new ApplicationInfo();
        ai.setAppShortName(rs.getString(1));
        ai.setAppName(rs.getString(2));
        al.add(ai);
      }

      return al;
    }

    finally
    {
      try
      {
        if(rs != null)
        {
          rs.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
      try
      {
        if(stmt != null)
        {
          stmt.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
    }
  }

  /**
    * @param appName The appplication name
    * @param appShortName The application short name
    * @return The count of un-registered applications for the passed filter values
    * @exception SQLException Thrown when a database error occurs
    */
  public int getUnRegisteredAppsCount(String appName,String appShortName)
                                                          throws SQLException
  {
    StringBuffer sqlBuf = new StringBuffer();
    int varCount = 1;

    // Counts distinct short names, while the list query keeps distinct short-name and name pairs.
    sqlBuf.append("select count( distinct b.application_short_name) ");
    sqlBuf.append("from fnd_application_vl b ");
    sqlBuf.append("where b.application_short_name not in (select appid from jtf_diagnostic_app) and ");



    if(!JavaUtil.isNullOrEmpty(appName))
    {
      sqlBuf.append("UPPER(b.application_name) LIKE UPPER(:" + varCount++ + ") and ");
    }

    if(!JavaUtil.isNullOrEmpty(appShortName))
    {
      sqlBuf.append(" UPPER(b.application_short_name) LIKE UPPER(:" + varCount++ + ") and ");
    }
    // Removes the trailing "and ", after the last filter or after the not-in condition.
    sqlBuf.delete(sqlBuf.length()-4, sqlBuf.length());


    String sql = sqlBuf.toString();

    PreparedStatement stmt = null;
    ResultSet         rs   = null;
    int i=1;
    int count=0;

    try
    {
      stmt = readOnlyConn.prepareStatement(sql);
      // Binds the filters in placeholder order; no paging bounds are needed.
      if(!JavaUtil.isNullOrEmpty(appName))
      {
        stmt.setString(i++, appName);
      }

      if(!JavaUtil.isNullOrEmpty(appShortName))
      {
        stmt.setString(i++, appShortName);
      }


      rs = stmt.executeQuery();

      if(rs.next())
      {
        count=rs.getInt(1);
      }

      return count;

    }
    finally
    {
      try
      {
        if(rs != null)
        {
          rs.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
      try
      {
        if(stmt != null)
        {
          stmt.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
    }
  }

  /**
   * Array variant: every name and short-name pattern becomes its own LIKE condition, all joined
   * with "or", so a row matching any one pattern is kept; results are sorted by APP_NAME ascending
   * and paged in 200-row windows like the single-filter version.
   */
  public ArrayList getRegisteredApplications(String[] appNames,
                                             String[] appShortNames,
                                             int firstRow) throws SQLException
  {

    StringBuffer sqlBuf = new StringBuffer();
    int varCount = 1;
    
    // Null arrays become empty arrays so the loops below run zero times instead of throwing.
    String[] tappNames = (appNames != null) ? appNames : new String[0];
    String[] tappShortNames = (appShortNames != null) ? appShortNames : new String[0];
    boolean whereClause = (HelperUtils.isNullOrEmpty(tappNames) &&
             HelperUtils.isNullOrEmpty(tappShortNames))? false : true;

    int lastRow = firstRow + 200 - 1;
    
    /** Pseudo row for the HTML Platform tests.*/
    sqlBuf.append("select APP_SHORT_NAME,APP_NAME from (select rownum r, APP_SHORT_NAME,APP_NAME from ("); 
    sqlBuf.append("select 'SYSTEM_TESTS' as APP_SHORT_NAME ,'HTML Platform' as APP_NAME from dual ");
    if(whereClause){
    	sqlBuf.append("where ");
    	   for(int i=0; i < tappNames.length; i++)
    	   {
    	     // Each pattern adds one placeholder; the pseudo row survives if any name pattern
    	     // matches 'HTML PLATFORM' or any short-name pattern matches 'SYSTEM_TESTS'.
    	     sqlBuf.append("'HTML PLATFORM' LIKE UPPER(:" + varCount++ + ") or ");
    	   }
    	   for(int i=0; i < tappShortNames.length; i++)
    	   {
    	     sqlBuf.append("'SYSTEM_TESTS' LIKE UPPER(:" + varCount++ + ") or ");
    	   }
    	  // Removes the trailing "or ", three characters rather than the four of "and ".
    	  sqlBuf.delete(sqlBuf.length()-3, sqlBuf.length()); 
    }

    sqlBuf.append(" UNION ");
    sqlBuf.append("select b.application_short_name  as APP_SHORT_NAME, b.application_name as APP_NAME ");
    sqlBuf.append("from fnd_application_vl b, jtf_diagnostic_app c ");
    sqlBuf.append("where b.application_short_name=c.appid ");

    if(whereClause){
    // The OR group is wrapped in parentheses so it stays under the join condition; without them,
    // "join and a or b" would let b match rows outside the join.
    sqlBuf.append(" and ( ");
    
    for(int i=0; i < tappNames.length; i++)
    {
      sqlBuf.append("UPPER(b.application_name) LIKE UPPER(:" + varCount++ + ") or ");
    }

    for(int i=0; i < tappShortNames.length; i++)
    {
      sqlBuf.append(" UPPER(c.appid) LIKE UPPER(:" + varCount++ + ") or ");
    }
   
    // Drops the trailing "or " before the group is closed.
    sqlBuf.delete(sqlBuf.length()-3, sqlBuf.length());
    sqlBuf.append(" ) ");
    }
    sqlBuf.append("order by APP_NAME ");
    
    sqlBuf.append(")) tbl ");
    // Bounds take the two placeholder numbers after all pattern placeholders.
    sqlBuf.append("where tbl.r between :" + varCount++ + " and :" + varCount++);

    String sql = sqlBuf.toString();

    PreparedStatement stmt = null;
    ResultSet         rs   = null;

    int i=1;
    ArrayList al = new ArrayList();
    
    try
    {
      stmt = readOnlyConn.prepareStatement(sql);

      // Values are bound only when whereClause is true, mirroring the SQL. Names {"a%"} and short
      // names {"X%","Y%"} give :1 a%, :2 X%, :3 Y% for the pseudo row, :4 a%, :5 X%, :6 Y% for the
      // join branch, then :7 firstRow and :8 lastRow.
      if(whereClause){
	      for(int j=0; j < tappNames.length; j++)
	      {
	        stmt.setString(i++, tappNames[j]);
	      }
	
	      for(int j=0; j < tappShortNames.length; j++)
	      {
	        stmt.setString(i++, tappShortNames[j]);
	      }
	      
	      for(int j=0; j < tappNames.length; j++)
	      {
	        stmt.setString(i++, tappNames[j]);
	      }
	
	      for(int j=0; j < tappShortNames.length; j++)
	      {
	        stmt.setString(i++, tappShortNames[j]);
	      }
      }

      // Row bounds are always bound last, whether or not any pattern was given.
      stmt.setInt(i++, firstRow);
      stmt.setInt(i++, lastRow);

      ApplicationInfo ai;
      
      rs = stmt.executeQuery();


      while(rs.next())
      {
        ai = new ApplicationInfo();
        ai.setAppShortName(rs.getString(1));
        ai.setAppName(rs.getString(2));
        al.add(ai);
      }


      return al;
    }

    finally
    {
      try
      {
        if(rs != null)
        {
          rs.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
      try
      {
        if(stmt != null)
        {
          stmt.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
    }
  }

  /**
   * Counts the rows the array list query pages through, using the same OR filters and pseudo row
   * but no ordering or window.
   */
  public int getRegisteredAppsCount(String[] appNames,
                            String[] appShortNames) throws SQLException
  {

    StringBuffer sqlBuf = new StringBuffer();
    int varCount = 1;

    String[] tappNames = (appNames != null) ? appNames : new String[0];
    String[] tappShortNames = (appShortNames != null) ? appShortNames : new String[0];
    boolean whereClause = (HelperUtils.isNullOrEmpty(tappNames) &&
             HelperUtils.isNullOrEmpty(tappShortNames))? false : true;
	/** Pseudo row for the HTML Platform tests.*/
    sqlBuf.append("select count(APP_NAME) from (");
    sqlBuf.append("select 'SYSTEM_TESTS' as APP_SHORT_NAME ,'HTML Platform' as APP_NAME from dual ");
    if(whereClause){
    	sqlBuf.append("where ");
    	   for(int i=0; i < tappNames.length; i++)
    	   {
    	     sqlBuf.append("'HTML PLATFORM' LIKE UPPER(:" + varCount++ + ") or ");
    	   }
    	   for(int i=0; i < tappShortNames.length; i++)
    	   {
    	     sqlBuf.append("'SYSTEM_TESTS' LIKE UPPER(:" + varCount++ + ") or ");
    	   }
    	  // Drops the trailing "or " after the last pseudo-row pattern.
    	  sqlBuf.delete(sqlBuf.length()-3, sqlBuf.length()); 
    }
    
    sqlBuf.append(" UNION ");
    sqlBuf.append("select b.application_short_name  as APP_SHORT_NAME, b.application_name as APP_NAME ");
    sqlBuf.append("from fnd_application_vl b, jtf_diagnostic_app c ");
    sqlBuf.append("where b.application_short_name=c.appid ");

    if(whereClause){
    // Parentheses keep the OR group under the join condition, as in the list query.
    sqlBuf.append(" and ( ");
    
    for(int i=0; i < tappNames.length; i++)
    {
      sqlBuf.append("UPPER(b.application_name) LIKE UPPER(:" + varCount++ + ") or ");
    }

    for(int i=0; i < tappShortNames.length; i++)
    {
      sqlBuf.append(" UPPER(c.appid) LIKE UPPER(:" + varCount++ + ") or ");
    }
   
    sqlBuf.delete(sqlBuf.length()-3, sqlBuf.length());
    sqlBuf.append(" ) ");
    }
    
    // Closes the derived table opened after count(APP_NAME).
    sqlBuf.append(")");

    String sql = sqlBuf.toString();

    PreparedStatement stmt = null;
    ResultSet         rs   = null;

    int i=1;
    int count=0;

    try
    {
      stmt = readOnlyConn.prepareStatement(sql);
      // Same binding order as the array list query, without row bounds.
      if(whereClause){
	      for(int j=0; j < tappNames.length; j++)
	      {
	        stmt.setString(i++, tappNames[j]);
	      }
	
	      for(int j=0; j < tappShortNames.length; j++)
	      {
	        stmt.setString(i++, tappShortNames[j]);
	      }
	      
	      for(int j=0; j < tappNames.length; j++)
	      {
	        stmt.setString(i++, tappNames[j]);
	      }
	
	      for(int j=0; j < tappShortNames.length; j++)
	      {
	        stmt.setString(i++, tappShortNames[j]);
	      }
      }


      rs = stmt.executeQuery();

      if(rs.next())
      {
        count=rs.getInt(1);
      }

      return count;

    }
    finally
    {
      try
      {
        if(rs != null)
        {
          rs.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
      try
      {
        if(stmt != null)
        {
          stmt.close();
        }
      }
      catch(Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
    }
  }
  
  /**
   * Returns the application shortname for the given application id
   *
   * @param appId The application id
   * @return The application shortname
   * @exception SQLException Thrown when a database error occurs
   */
  public String getAppShortName(int appId) throws SQLException
  {
    String appShortName = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      // appId is an int concatenated into the SQL text, so nothing is bound; only the first row's
      // short name is read.
      stmt = readOnlyConn.prepareStatement("select application_short_name from FND_APPLICATION_VL where application_id="+appId);
      rs   = stmt.executeQuery();
      if(rs.next())
      {
        appShortName = rs.getString(1);
      }
    }
    finally
    {
      if(rs != null)
      {
        try
        {
          rs.close();
        }
        catch(Exception e)
        {
          Logger.println(e.getMessage(), 3);
        }
      }
      if(stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch(Exception e)
        {
          Logger.println(e.getMessage(), 3);
        }
      }
    }
    // Returned after cleanup; null when no application has this id.
    return appShortName;
  }
  
}
