/*
 * Checks whether each configured web component answers over HTTP and records a status for it in
 * the metric table. refreshWebComponentsStatus drives the flow: initializePings builds a URLPing
 * for each component whose metric is supported and collection-enabled, startPinging launches them,
 * and a polling loop waits until every ping has finished or the profile-driven timeout passes.
 * updateWebPingStatuses then maps each result to a status code and writes it through one prepared
 * PL/SQL call, and all writes are committed together. URLs come from constructURL, which reads web
 * configuration functions and profile values over the same connection. The test methods instead
 * probe each component one at a time and only log the outcome.
 */
package oracle.apps.fnd.oam.concprogs.dashboard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class WebComponentsStatus
{
  public static final String RCS_ID = "$Header: WebComponentsStatus.java 120.6 2009/02/27 13:17:58 devuser ship $";
  public static final boolean RCS_ID_RECORDED;
  static
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.concprogs.dashboard");
  }

  /**
   * Component ids run from 1 to 6 without gaps, so loops go from WC_MIN_VAL to WC_MAX_VAL and
   * array slot i-1 holds component i.
   */
  private static final int WC_PLSQL_AGENT  = 1;
  private static final int WC_SERVLET_AGENT= 2;
  private static final int WC_JSP_AGENT    = 3;
  private static final int WC_TCF          = 4;
  private static final int WC_JTF          = 5;
  private static final int WC_PHP          = 6;

  private static final int WC_MIN_VAL = WC_PLSQL_AGENT;
  private static final int WC_MAX_VAL = WC_PHP;

  /**
   * Codes passed as p_status_code to the metric update; getStatusStr gives their log labels.
   */
  private static final int STATUS_NORMAL   = 0 ;
  private static final int STATUS_WARNING  = 1 ;
  private static final int STATUS_ERROR    = 2 ;
  private static final int STATUS_INACTIVE = 3 ;
  private static final int STATUS_UNKNOWN  = 4 ;

  private static final String SQL_UPDATE_FND_OAM_METVAL =
  " begin "  + 
  "fnd_oam_collection.update_metric_internal( " + 
  " p_metric_name => :1, " + 
  " p_value => :2, " + 
  " p_status_code => :3); " + 
  " end; ";

  /**
   * nvl turns null flags into 'Y', so only an explicit 'N' disables a metric; rownum = 1 reads
   * just the first matching row.
   */
  private static final String SQL_IS_COLLECTION_ENABLED = 
  " select nvl(is_supported,'Y'), nvl(collection_enabled_flag,'Y') " + 
  " from fnd_oam_metval " + 
  " where metric_short_name = :1 " + 
  " and rownum = 1 ";

  private static final String SQL_HOST_PLATFORMS =
  " select distinct trim(fn.platform_code) " + 
  " from fnd_nodes fn " + 
  " where node_mode = 'O'" + 
  "   and (nvl(support_cp, 'N') = 'Y' or " + 
  " nvl(support_forms, 'N') = 'Y' or " + 
  " nvl(support_web, 'N') = 'Y' or " + 
  " nvl(support_admin, 'N') = 'Y') ";

  private static final String SQL_UPDATE_INTERVAL_COUNTER =
  " update fnd_oam_metval set interval_counter = :1 where metric_short_name = :2 ";

  private static final String SQL_GET_INTERVAL_COUNTER =
  " select interval_counter from fnd_oam_metval where metric_short_name = :1 ";

  /**
   * Static and shared by every caller; the test methods overwrite it, and readURL logs URL and
   * response details only while it is true.
   */
  private static boolean DEBUG = true;
  public static final String TRU64 = "87";


  /**
   * Every metric update runs in the caller's transaction and is committed once at the end, so an
   * SQLException at any point rolls back all statuses written in this run.
   */
  public static void refreshWebComponentsStatus( Connection conn )
         throws WebComponentsStatusException
  {
    try
    {
      CallableStatement callStmt = conn.prepareCall( SQL_UPDATE_FND_OAM_METVAL );
      int timeout = getTimeoutValue(conn);
      // Each row pairs a URLPing (slot 0) with a Boolean telling whether it was set up (slot 1);
      // disabled rows keep a null ping, so every reader checks the flag before casting slot 0.
      Object[][] arr = new Object[WC_MAX_VAL][2];
      int pingcnt;
      pingcnt = initializePings(conn, arr);

      startPinging(arr);

      long startTime = System.currentTimeMillis();

      // Busy-polls until one exit applies; when pingcnt is 0 the completed count is also 0, so the
      // loop ends on its first pass.
      while(true)
      {
        long elapsedTime = System.currentTimeMillis() - startTime;
        // timeout is in milliseconds; with a 30 second profile value the loop gives up once more
        // than 30000 ms have elapsed.
        if (elapsedTime > timeout)
        {
          Logger.println("Time expired", 0);
          // Unfinished pings are halted before statuses are read, so their result stays as it was
          // when stopped.
          stopUnfinished(arr);
          break;
        }
        if( getCompletedCount(arr) == pingcnt )
        {
          Logger.println( "DONE: All pings Completed", 0 );
          break;
        }
      }
      updateWebPingStatuses(conn, callStmt, arr);
      callStmt.close();
      conn.commit();
    }
    catch(SQLException ex)
    {
      try
      {
        conn.rollback();
        Logger.println("Rolled back.", 0);
      }
      catch(SQLException e)
      {
        Logger.println("Error while rolling back.", 0);
        Logger.print_stack_trace(e);
      }
      Logger.print_stack_trace(ex);
      throw new WebComponentsStatusException(ex.getMessage());
    }
    catch ( WebComponentsStatusException ex )
    {
      // Passed on unchanged; only SQL failures trigger the rollback above.
      throw ex;
    }
  }

  /**
   * Writes a status only for rows flagged as set up; components skipped during initialisation keep
   * whatever the metric table already holds.
   */
  private static void updateWebPingStatuses
  (
    Connection conn, 
    CallableStatement callStmt, 
    Object[][] arr
  )
  throws SQLException
  {
    for (int i=WC_MIN_VAL; i<=WC_MAX_VAL; i++)
    {
      if( ((Boolean)arr[i-1][1]).booleanValue() == true )
      {
        URLPing ping = ((URLPing)arr[i-1][0]);
        String url = ping.getURL();
        int responseCode = ping.getResponseCode();
        Exception ex = ping.getException();
        int status = STATUS_UNKNOWN;

        // Order of tests: no URL gives Warning; a MalformedURLException gives Warning; any other
        // IOException gives Error; any other exception stays Unknown. With no exception, a code of
        // 400 or more gives Error and 0 to 399 gives Normal, while a negative code (for example a
        // ping stopped at timeout) stays Unknown.
        if (url == null )
        {
          status = STATUS_WARNING;
        }
        else if( ex != null)
        {
          if (ex instanceof MalformedURLException)
          {
            status = STATUS_WARNING;
          }
          else if (ex instanceof IOException)
          {
            status = STATUS_ERROR;
          }
        }
        else if (responseCode >= 0)
        {
          if( responseCode >= HttpURLConnection.HTTP_BAD_REQUEST )
          {
            status = STATUS_ERROR;
          }
          else
          {
            status = STATUS_NORMAL;
          }
        }
        String metric_short_name = getMetricShortName( i );

        // The metric value is passed as null, so only the status code carries information.
        updateMetricInternal(callStmt, metric_short_name, null, status);
        Logger.println("Updated status of " + metric_short_name + 
                        " to " + getStatusStr(status), 0);
      }
    }

  }

  /**
   * Returns how many pings were prepared, which refreshWebComponentsStatus compares against
   * getCompletedCount to know when all are done.
   */
  private static int initializePings( Connection conn, Object[][] arr )
          throws SQLException, WebComponentsStatusException
  {
    int pingcnt= 0;
    for (int i=WC_MIN_VAL; i<=WC_MAX_VAL; i++)
    {
      //-----------------------------------------------------------------------------
      // Only ping the url if the metric short name is supported as this will
      // cut down on the unnecessary processing for components that are not
      // supported.
      //-----------------------------------------------------------------------------
      if ( isCollectionEnabled( conn, getMetricShortName( i ) ) )
      {
        boolean okToPing = true;

        // A null URL is still wrapped in a URLPing and counted; updateWebPingStatuses later maps a
        // null URL to Warning.
        String url = constructURL(conn, i);
        arr[i-1][0] = new URLPing(url);
        arr[i-1][1] = new Boolean(okToPing);

        if (okToPing)
          pingcnt++;
      }
      else
      {
        arr[i-1][1] = Boolean.FALSE;
      }
    }
    return pingcnt;
  }

 /**
  * Starts only rows flagged as set up, since the other rows hold no ping object.
  */
 private static void startPinging( Object[][] arr )
  {
    for (int i=0; i<arr.length; i++)
    {
      if( ((Boolean)arr[i][1]).booleanValue() == true )
      {
        ((URLPing)arr[i][0]).start();
      }
    }
  }

  private static void stopUnfinished( Object[][] arr )
  {
    for (int i=0; i<arr.length; i++)
    {
      if( ((Boolean)arr[i][1]).booleanValue() == true )
      {
        URLPing ping = ((URLPing)arr[i][0]);
        if ( ping.isAlive() )
        {
          ping.stop();
        }
      }
    }
  }

  /**
   * A ping counts as finished once it reports a positive response code or holds an exception; a
   * ping still in progress matches neither.
   */
  private static int getCompletedCount( Object[][] arr )
  {
    int pingcnt=0;
    for (int i=0; i<arr.length; i++)
    {
      if( ((Boolean)arr[i][1]).booleanValue() == true )
      {
        URLPing ping = ((URLPing)arr[i][0]);
        int responseCode = ((URLPing)arr[i][0]).getResponseCode();

        Exception ex = ping.getException();

        if ( responseCode > 0 || ex != null )
        {
          pingcnt++;
        }
      }
    }
    return pingcnt;
  }

   /**
    * The profile holds seconds, converted to milliseconds, e.g. "45" gives 45000. A missing, null
    * or non-numeric value makes the parse or lookup throw, and the catch falls back to 60000.
    */
   private static int getTimeoutValue(Connection connection)
   {
     int timeout = -1;
     try
     {
       String profileTimeout = getProfileValue(connection, "OAM_DASHBOARD_WEB_PING_TIMEOUT");
       int seconds = Integer.parseInt(profileTimeout);
       timeout = seconds * 1000; // in milliseconds
       Logger.println( "Timeout set to (milliseconds) : " + timeout, 0 );
     }
     catch(Exception e)
     {
       Logger.print_stack_trace(e);
       timeout = 60000; // default is 60 sec
       Logger.println( "Timeout not set. Defaulting to : " + timeout, 0 );
     }
     return timeout;
   }

  //---------------------------------------------------------------------------
  // Provided a metric short name then return if the metric is
  // supported and collection enabled.
  //---------------------------------------------------------------------------
  private static boolean isCollectionEnabled( Connection pConn, String pMetricShortName )
        throws SQLException
  {
    PreparedStatement pStmt=null;
    ResultSet rs=null;
    boolean okToCollect = true;
    try
    {
      pStmt = pConn.prepareStatement( SQL_IS_COLLECTION_ENABLED );
      pStmt.setString( 1, pMetricShortName );

      rs = pStmt.executeQuery();
      // No matching row means the metric is not registered, which also blocks collection.
      if ( rs.next() )
      {
        // Neither of these columns may be 'N' before we collect for this
        // metric short name.
        String isSupported = rs.getString( 1 );
        String collEnabledFlag = rs.getString( 2 );
        if ( isSupported.equals("N")
            || collEnabledFlag.equals("N") )
          okToCollect = false;
      }
      else
      {
        okToCollect = false;
      }
    }
    finally
    {
      // Close failures are swallowed so they cannot hide the query result or an earlier exception.
      try { if ( rs  != null ) rs.close();  } catch ( Exception e ) {}
      try { if ( pStmt != null ) pStmt.close(); } catch ( Exception e ) {}
    }
    return okToCollect;
  }


  /**
   * Binds by position to the PL/SQL block: 1 metric name, 2 value, 3 status; an empty or null
   * value is bound as a VARCHAR NULL.
   */
  private static void updateMetricInternal(
    CallableStatement callStmt,
    String metric_short_name,
    String value,
    int status) throws SQLException
  {
      callStmt.setString(1, metric_short_name);
      if(!isNullOrEmpty(value))
        callStmt.setString(2, value);
      else
        callStmt.setNull(2, Types.VARCHAR);

      callStmt.setInt(3, status);
      callStmt.execute();
  }

  /**
   * Probes one component synchronously, used only by testWCStatus. An empty URL gives Warning; a
   * non-empty body gives Error for a code of 400 or more and Normal otherwise; an empty body
   * leaves Unknown. Exceptions other than URL and I/O errors are wrapped and rethrown.
   */
  private static int getAgentStatus(Connection conn, int agent)
    throws WebComponentsStatusException
  {
    int status = STATUS_UNKNOWN;
    String url = constructURL(conn, agent);
    if( isNullOrEmpty(url) )
      return STATUS_WARNING;

    try
    {
      StringBuffer buffer = new StringBuffer();
      int responseCode = readURL(url, buffer);

      if( !isNullOrEmpty(buffer.toString()) && status == STATUS_UNKNOWN )
      {
        if( responseCode >= HttpURLConnection.HTTP_BAD_REQUEST )
        {
          status = STATUS_ERROR;
        }
        else
        {
          status = STATUS_NORMAL;
        }
      }
    }
    catch (MalformedURLException ex)
    {
      Logger.print_stack_trace(ex);
      status = STATUS_WARNING;
    }
    catch (IOException ex)
    {
      Logger.print_stack_trace(ex);
      status = STATUS_ERROR;
    }
    catch(Exception e)
    {
      Logger.print_stack_trace(e);
      throw new WebComponentsStatusException(e.getMessage());
    }
    return status;
  }

  /**
   * The response code is read before the body, so the code is known even if reading the body then
   * throws; the whole body is joined into buffer with line breaks removed.
   */
  private static int readURL(String urlString, StringBuffer buffer)
    throws MalformedURLException, IOException
  {
    int responseCode = -1;
    HttpURLConnection hc = (HttpURLConnection)(new URL(urlString).openConnection());

    responseCode = hc.getResponseCode();

    if(DEBUG)
    {
      Logger.println("URL: " + urlString, 0);
      Logger.println("Response Code: " + responseCode, 0);
      Logger.println("Response Message: " + hc.getResponseMessage(), 0);
    }

    BufferedReader reader = new BufferedReader(new InputStreamReader(hc.getInputStream()));
    String line;
    while ((line = reader.readLine()) != null)
    {
      buffer.append(line);
    }
    reader.close();
    return responseCode;
  }

  /**
   * Builds each ping target from base URLs that are assumed to end in a separator, appending a
   * fixed page; returns null when the base value is empty or the component id is outside 1 to 6.
   */
  private static final String constructURL(Connection conn, int agent)
    throws WebComponentsStatusException
  {
    String svrURL = null;
    // PHP and JTF both reuse the JSP agent base URL and differ only in the page appended.
    if(agent == WC_PHP)
    {
      svrURL = executeFunction(conn, "FND_WEB_CONFIG.JSP_AGENT");
      if(!isNullOrEmpty(svrURL))
        svrURL = svrURL + "US/ICXINDEX.htm";
    }
    else if(agent == WC_JTF)
    {
      svrURL = executeFunction(conn, "FND_WEB_CONFIG.JSP_AGENT");
      if(!isNullOrEmpty(svrURL))
         svrURL = svrURL + "jtflogin.jsp";
    }
    else if(agent == WC_PLSQL_AGENT)
    {
      svrURL = executeFunction(conn, "FND_WEB_CONFIG.PLSQL_AGENT");
      if(!isNullOrEmpty(svrURL))
        svrURL = svrURL + "FND_WEB.PING";
    }
    else if(agent == WC_SERVLET_AGENT || agent == WC_TCF)
    {
      // The servlet profile is tried first and a lookup failure only logs; when it yields nothing
      // the web server URL plus OA_HTML is used instead.
      try
      {
        svrURL = getProfileValue(conn, "APPS_SERVLET_AGENT");
      }
      catch(WebComponentsStatusException e)
      {
        Logger.print_stack_trace(e);
      }

      if( isNullOrEmpty(svrURL) )
      {
        svrURL = executeFunction(conn, "FND_WEB_CONFIG.WEB_SERVER");
        if( !isNullOrEmpty(svrURL) )
          svrURL = svrURL + "OA_HTML";
      }

      if(!isNullOrEmpty(svrURL))
      {
        // Ensures a separator before the page name, e.g. a base ending in OA_HTML becomes
        // OA_HTML/ServletPing or OA_HTML/AppsTCFServer.
        if(!svrURL.endsWith("/"))
          svrURL = svrURL + "/";

        if( agent == WC_SERVLET_AGENT )
          svrURL = svrURL + "ServletPing";
        else if( agent == WC_TCF )
          svrURL = svrURL + "AppsTCFServer";
      }
    }
    else if(agent == WC_JSP_AGENT)
    {
      svrURL = executeFunction(conn, "FND_WEB_CONFIG.JSP_AGENT");
      if(!isNullOrEmpty(svrURL))
      {
        String dbc = executeFunction(conn, "FND_WEB_CONFIG.DATABASE_ID");
        // The database id is passed as the dbc query parameter of the JSP ping page.
        svrURL = svrURL + "jsp/fnd/fndping.jsp?dbc=" + dbc;
      }
    }
    return svrURL;
  }

  /**
   * Evaluates a PL/SQL function returning a string by wrapping its name in an anonymous block,
   * since the name is concatenated into the SQL text rather than bound. A SQL NULL result comes
   * back as Java null and any SQLException is wrapped.
   */
  private static final String executeFunction(Connection conn, String functionName)
    throws WebComponentsStatusException
  {
    OracleCallableStatement callableStatement = null;
    String functionString = null;
    String sqlquery = "begin :1 := " + functionName + "; end;";

    try
    {
      callableStatement = (OracleCallableStatement) conn.prepareCall(sqlquery);

      // A VARCHAR, with the returned string allowed up to 31999 characters.
      callableStatement.registerOutParameter(1, Types.VARCHAR, 0, 31999);

      callableStatement.execute();

      functionString= callableStatement.getString(1);

      if(callableStatement.wasNull())
        functionString = null;

      callableStatement.close();
    }
    catch (SQLException e)
    {
      Logger.print_stack_trace(e);
      throw new WebComponentsStatusException(e.getMessage());
    }
    return functionString;
  }

  /**
   * Same pattern as executeFunction, but the profile name is bound as parameter 2 of
   * fnd_profile.value.
   */
  private static final String getProfileValue(Connection conn, String profileName)
    throws WebComponentsStatusException
  {
    OracleCallableStatement  callableStatement = null;
    String profileString = null;
    String sqlquery = "begin :1 := fnd_profile.value(:2); end;";
    try
    {
      callableStatement = (OracleCallableStatement) conn.prepareCall(sqlquery);

      callableStatement.registerOutParameter(1, Types.VARCHAR, 0, 31999);
      callableStatement.setString(2, profileName);

      callableStatement.execute();

      profileString = callableStatement.getString(1);
      if(callableStatement.wasNull())
        profileString = null;

      callableStatement.close();
    }
    catch (SQLException e)
    {
      Logger.print_stack_trace(e);
      throw new WebComponentsStatusException(e.getMessage());
    }
    return profileString;
  }

  private static final boolean isNullOrEmpty(String x)
  {
    return x == null || x.length() <= 0;
  }

  /**
   * Maps a component id to its metric_short_name in the metric table; an unknown id yields an
   * empty string.
   */
  private static final String getMetricShortName (int agent)
  {
    String metric_short_name = "";

    switch (agent)
    {
      case WC_PLSQL_AGENT :
        metric_short_name = "PL_SQL_AGNT_GEN";
        break;
      case WC_SERVLET_AGENT :
        metric_short_name = "SERVLET_AGNT_GEN";
        break;
      case WC_JSP_AGENT :
        metric_short_name = "JSP_AGNT_GEN";
        break;
      case WC_TCF :
        metric_short_name = "TCF_GEN";
        break;
      case WC_JTF :
        metric_short_name = "JTF_GEN";
        break;
      case WC_PHP :
        metric_short_name = "PHP_GEN";
        break;
    }

    return metric_short_name;
  }

  /**
   * Only logs the URL built for each component; it makes no HTTP request and writes no metric.
   */
  public static final void testConstructURL(Connection conn, boolean showOnlyURL)
    throws WebComponentsStatusException
  {
    DEBUG = showOnlyURL;
    for(int i = WC_MIN_VAL; i <= WC_MAX_VAL; i++)
    {
      String url = constructURL(conn, i);
      Logger.println( getAgentName(i) + ": " + url, 0 );
    }
  }

  /**
   * Runs getAgentStatus for every component in turn, so a slow endpoint delays the rest, and the
   * results are only logged.
   */
  public static final void testWCStatus(Connection conn, boolean showOnlyStatus)
    throws WebComponentsStatusException
  {
    DEBUG = showOnlyStatus;
    for(int i = WC_MIN_VAL; i <= WC_MAX_VAL; i++)
    {
      int status = getAgentStatus(conn, i);
      Logger.println( getAgentName(i) + ": " + getStatusStr(status), 0 );
    }
  }

  /**
   * Log label for a component id; an unknown id yields an empty string.
   */
  private static final String getAgentName(int agent)
  {
    String str = "";
    switch (agent)
    {
      case WC_PLSQL_AGENT :
        str = "PLSQL Agent";
        break;
      case WC_SERVLET_AGENT :
        str = "Servlet Agent";
        break;
      case WC_JSP_AGENT :
        str = "JSP Agent";
        break;
      case WC_TCF :
        str = "TCF";
        break;
      case WC_JTF :
        str = "JTF";
        break;
      case WC_PHP :
         str = "PHP";
         break;
    }
    return str;
  }

  /**
   * Log label for a status code; an unknown code yields an empty string.
   */
  private static final String getStatusStr(int iStatus)
  {
    String str = "";
    switch(iStatus)
    {
      case STATUS_NORMAL :
        str = "Up";
        break;
      case STATUS_WARNING :
        str = "Warning";
        break;
      case STATUS_ERROR :
        str = "Error";
        break;
      case STATUS_INACTIVE :
        str = "Inactive";
        break;
      case STATUS_UNKNOWN :
        str = "Unknown";
        break;
    }
    return str;
  }

  public static void main(String [] args)
  {
    try
    {
      // java.protocol.handler.pkgs tells java.net.URL to look for protocol handlers under the
      // given package prefix before the built-in ones.
      System.getProperties().put("java.protocol.handler.pkgs", "HTTPClient");

      String host = "dbhost.example";
      String dbSID = "oam1159";
      String port = "1551";
      String dbURL = "jdbc:oracle:thin:@" + host + ":" + port + ":" + dbSID;
      Connection conn;
      try
      {
         Class.forName ("oracle.jdbc.OracleDriver");
      }
      catch(ClassNotFoundException e)
      {
        Logger.print_stack_trace((Exception)e);
      }
      conn = DriverManager.getConnection (dbURL, "apps", "<password>");

      conn.commit();
    }
    catch(Exception e)
    {
      Logger.print_stack_trace(e);
    }
  }

}
