package oracle.apps.ieu.util.server;

import java.io.File;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.AOLJAccess;
import oracle.apps.ieu.util.dbAccess.DBAccess;

/**
 * Process-wide static holder. Trace and DBAccess are created once, on first request.
 */
public class ServerUtilHolder
{
  public static final String RCS_ID =
     "$Header: ServerUtilHolder.java 120.0 2005/06/02 15:43:06 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.ieu.util.server");

  public static final int INIT_TRACE = 1;
  /**
   * INIT_DB contains the INIT_TRACE bit, so INIT_DB alone also initializes trace. A flag of 2
   * initializes neither.
   */
  public static final int INIT_DB = 3;

  protected static Trace s_trace = null;
  protected static DBAccess s_dbAccess = null;
  protected static Properties s_properties = null;

  protected static String s_traceFileName = "UWQServerLog";
  protected static boolean s_useAOLJ = true;
  protected static String s_dbcFile = null;
  protected static int s_numDBConnections = 3;
  protected static String s_user = null;
  protected static String s_pass = null;
  protected static String s_dbURL = null;

  /**
   * sets trace file name.  default is "UWQServerLog"
   */
  public static void setTraceProperties(String fname)
  {
    s_traceFileName = fname;
  }

  /**
   * DBC file and int specifying number of connections in database
   * connection pool
   */
  public static void setDBProperties(String dbc, int maxConnections)
  {
    s_useAOLJ = true;
    s_dbcFile = dbc;
    s_numDBConnections = maxConnections;
  }

  /**
   * DATABASE CONNECTION INFORMATION not using AOLJ
   */
  public static void setDBProperties(String user, String pass, String dbURL)
  {
    s_useAOLJ = false;
    s_user = user;
    s_pass = pass;
    s_dbURL = dbURL;
  }

  /**
   * get an instance of the Trace class
   */
  public static synchronized Trace getTrace()
  {
    // Created once. Changing the file name afterwards has no effect.
    if (s_trace == null)
    {
      s_trace = Trace.getInstance(s_traceFileName, s_dbcFile, null);
    }
    return(s_trace);
  }

  public static void setProperties(Properties props)
  {
    s_properties = props;
  }

  public static Properties getProperties()
  {
    return(s_properties);
  }

  /**
   * get an instance of the DBAccess class - the AOLJ version
   * is created on first use
   */
  public static synchronized DBAccess getDBAccess()
  {
    // Built once from s_dbcFile and s_numDBConnections. If s_dbcFile is null, new File throws
    // NullPointerException.
    if (s_dbAccess == null)
    {
      s_dbAccess = new AOLJAccess(new File(s_dbcFile), s_numDBConnections);
    }
    return(s_dbAccess);
  }

  public static void flush()
  {
    // All exceptions are ignored, including when no accessor exists yet.
    try
    {
      s_dbAccess.flush();
    }
    catch (Exception e)
    {
    }
  }

  /** initializes the Trace and Database accessor objects
            selected by initFlags **/
  public static void standaloneInit(String traceFileName, String dbcFileName,
                                    int numConn, int initFlags)
    throws Exception
  {
    // These settings only matter if the objects have not been created yet.
    s_numDBConnections = numConn;
    s_traceFileName = traceFileName;
    s_dbcFile = dbcFileName;
    if ((initFlags & INIT_TRACE) == INIT_TRACE)
    {
      getTrace();
    }
    if ((initFlags & INIT_DB) == INIT_DB)
    {
      getDBAccess();
      // initialize runs on every call that includes INIT_DB, even when the accessor already
      // existed.
      s_dbAccess.initialize();
    }
  }
}
