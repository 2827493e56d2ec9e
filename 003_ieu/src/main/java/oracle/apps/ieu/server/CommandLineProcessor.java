/*
 * Turns the server's command-line arguments into settings. process loads the arguments into a
 * Properties object through CommandLineLoader and publishes it to ServerUtilHolder. It then copies
 * each recognised key into static fields of UWQServerConfig and pushes the trace file and database
 * settings to ServerUtilHolder. validate checks the result and throws IllegalStateException when
 * the server name or database configuration is missing; print writes the loaded properties to the
 * launcher's trace. isLoaded depends on process having run first.
 */
package oracle.apps.ieu.server;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.CommandLineLoader;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.server.ServerUtilHolder;

class CommandLineProcessor
{
  public static final String RCS_ID = "$Header: CommandLineProcessor.java 120.0 2005/06/02 15:52:55 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server");

  /**
   * These are keys as they appear in the loaded properties, and the trailing comments show the
   * command-line form. For flag keys such as console or use_jdbc, process ignores the value, so
   * their presence alone changes the setting.
   */
  public static final String CONSOLE_PRM              = "console";         //-console
  public static final String SERVER_PORT_PRM          = "port";            //-port 1234
  public static final String SERVER_NAME_PRM          = "name";            //-name s1
  public static final String DBC_FILE_PRM             = "dbc";             //-dbc 123.dbc
  public static final String TRACE_FILE_NAME_PRM      = "trace_file_name"; //-trace_file_name trace.log
  public static final String MAX_THREADS_PRM          = "max_num_threads"; //-max_num_threads 20
  public static final String MIN_THREADS_PRM          = "min_num_threads"; //-min_num_threads 5
  public static final String TRACE_LEVEL_INT_PRM      = "trace_level_int";   //-trace_level_int
  public static final String TRACE_LEVEL_DEBUG_PRM    = "trace_level_debug"; //-trace_level_debug
  public static final String TRACE_LEVEL_WARN_PRM     = "trace_level_warn";  //-trace_level_warn
  public static final String TRACE_LEVEL_INFO_PRM     = "trace_level_info";  //-trace_level_info
  public static final String TRACE_LEVEL_ERROR_PRM    = "trace_level_error"; //-trace_level_error
  public static final String START_COMMAND_LINE_PRM   = "command";         //-command
  public static final String NETWORK_TRACE_LEVEL_PRM  = "network_trace_level";//-network_trace_level
  public static final String ENABLE_NETWORK_IO_TRACE_PRM  = "net_io_trace";//-net_io_trace
  public static final String USE_JDBC_PRM             = "use_jdbc";        //-use_jdbc
  public static final String ENABLE_INTERACTION_BLENDING_PRM             = "enable_ib"; //-enable_ib  
  public static final String NUM_DB_CONNECTIONS_PRM             = "num_db_connections"; //-num_db_connections 3
  public static final String HIGH_PRIORITY_PERCENTAGE_PRM ="high_priority"; 
  public static final String ENABLE_LNA_PRM ="enable_lna"; 
  public static final String ENABLE_SESSION_TRACE_PRM ="enable_session_history";
  public static final String SYNC_UPDATE_SVR_LOAD_PRM ="sync_update_svr_load";
  public static final String HELP_PRM                 = "help";

  public static final String FAKE_AO_PRM                 = "fake_ao";
  public static final String CONSOLE_TRACE_PRM                 = "console_trace";
  public static final String DISABLE_FND_LOGGER_PRM                 = "disable_fnd_logger";
  
  static boolean m_startCommandLine = false;
  /**
   * Holds the properties from the last call to process and stays null until then; while it is
   * null, isLoaded returns false for every key and print lists nothing.
   */
  static Properties s_properties = null;

  /**
   * Applies keys in Properties enumeration order, which need not be argument order, so when
   * several trace-level keys are given, the winner depends on that order. Unknown keys are
   * ignored. If applying a key throws, the per-key handler swallows the exception, leaving that
   * setting at its prior value before moving to the next key.
   */
  static void process(String [] args)
  {
    CommandLineLoader loader = new CommandLineLoader();
    loader.load(args);
    s_properties = loader.getProperties();
    ServerUtilHolder.setProperties(s_properties);
    Enumeration en = s_properties.keys();
    while(en.hasMoreElements())
    {
      String key = (String) en.nextElement();
      String value = s_properties.getProperty(key);

      try
      {
        if (key.equals(SERVER_NAME_PRM))
        {
            UWQServerConfig.SERVER_NAME =  value;
        }
        else if (key.equals(DBC_FILE_PRM))
        {
            UWQServerConfig.DBC_FILE_PATH =  value;
        }
        else if (key.equals(CONSOLE_PRM))
        {
            // Both console and console_trace set bit 0x10 of TRACE_FLAGS, and console alone also
            // enables console input; OR-ing keeps any bits set by other keys.
            UWQServerConfig.TRACE_FLAGS |=  0x10;
            UWQServerConfig.ENABLE_CONSOLE_INPUT = true;
        }
        else if (key.equals(CONSOLE_TRACE_PRM))
        {
            UWQServerConfig.TRACE_FLAGS |=  0x10;
        }
        else if (key.equals(MAX_THREADS_PRM))
        {
            UWQServerConfig.MAX_NUM_POOL_THREADS = CommonUtils.getInt(value);
        }
        else if (key.equals(MIN_THREADS_PRM))
        {
            UWQServerConfig.MIN_NUM_POOL_THREADS = CommonUtils.getInt(value);
        }
        else if (key.equals(SERVER_PORT_PRM))
        {
 			  // The port has its own handler, so a value that cannot be converted leaves
 			  // SERVER_PORT at its earlier value.
 			  try
 			  {
 			    UWQServerConfig.SERVER_PORT = CommonUtils.getInt(value);
 			  }
 			  catch (Exception e)
 			  {
 			  }
        }
        else if (key.equals(TRACE_LEVEL_INT_PRM))
        {
            UWQServerConfig.TRACE_LEVEL = CommonUtils.getInt(value);
        }
        else if (key.equals(TRACE_LEVEL_DEBUG_PRM))
        {
            // The named levels set fixed numbers (debug 65535, error 2, warn 3, info 7) and
            // replace any trace_level_int value applied before them.
            UWQServerConfig.TRACE_LEVEL =  65535;
        }
        else if (key.equals(TRACE_LEVEL_ERROR_PRM))
        {
            UWQServerConfig.TRACE_LEVEL = 2;
        }
        else if (key.equals(TRACE_LEVEL_WARN_PRM))
        {
            UWQServerConfig.TRACE_LEVEL = 3;
        }
        else if (key.equals(TRACE_LEVEL_INFO_PRM))
        {
            UWQServerConfig.TRACE_LEVEL = 7;
        }
        else if (key.equals(TRACE_FILE_NAME_PRM))
        {
            UWQServerConfig.TRACE_FILE_NAME = value;
            // Giving a trace file name also sets bit 0x100 of TRACE_FLAGS.
            UWQServerConfig.TRACE_FLAGS |= 0x100;
        }
        else if (key.equals(START_COMMAND_LINE_PRM))
        {
            m_startCommandLine = true;
        }
        else if (key.equals(NETWORK_TRACE_LEVEL_PRM))
        {
          UWQServerConfig.NETWORK_TRACE_LEVEL = (short)CommonUtils.getInt(value);
        }
        else if (key.equals(ENABLE_NETWORK_IO_TRACE_PRM))
        {
          UWQServerConfig.NETWORK_TRACE = true;
        }
        else if (key.equals(USE_JDBC_PRM))
        {
          // use_jdbc turns AOLJ off; validate turns it back on if a DBC file was also given.
          UWQServerConfig.USE_AOLJ = false;
        }
        else if (key.equals(ENABLE_INTERACTION_BLENDING_PRM))
        {
          UWQServerConfig.ENABLE_INTERACTION_BLENDING = true;
        }
        else if (key.equals(ENABLE_LNA_PRM))
        {
          UWQServerConfig.ENABLE_LNA = true;
        }
        else if (key.equals(NUM_DB_CONNECTIONS_PRM))
        {
          int _num = CommonUtils.getInt(value);
          // Only positive counts are accepted: 3 sets the maximum to 3, while 0 or -2 leaves
          // MAX_NUM_DB_CONNECTIONS unchanged.
          if (_num > 0)
	        UWQServerConfig.MAX_NUM_DB_CONNECTIONS = _num; 
        }
        else if (key.equals(HIGH_PRIORITY_PERCENTAGE_PRM))
        {
	        UWQServerConfig.POOL_HIGH_PRIORITY_PERCENTAGE = CommonUtils.getInt(value); 
        }
        else if (key.equals(HELP_PRM))
        {
          // help exits with status 0 as soon as its key is reached, so keys not yet enumerated are
          // never applied.
          printHelp();
          System.exit(0);
        }
        else if (key.equals(FAKE_AO_PRM))
        {
          UWQServerConfig.FAKE_AO = true;
        }
        else if (key.equals(DISABLE_FND_LOGGER_PRM))
        {
          UWQServerConfig.DISABLE_FND_LOGGER = true;
        }
        else if (key.equals(SYNC_UPDATE_SVR_LOAD_PRM))
     	{
        	UWQServerConfig.SYNC_UPDATE_SVR_LOAD = true;
        }
      }
      catch (Exception e)
      {}

      // These calls run after every key rather than once after the loop, so the last call carries
      // all applied values; with no properties at all, they never run.
      ServerUtilHolder.setTraceProperties(UWQServerConfig.TRACE_FILE_NAME);
      ServerUtilHolder.setDBProperties(UWQServerConfig.DBC_FILE_PATH,UWQServerConfig.MAX_NUM_DB_CONNECTIONS);
    }
  }

  /**
   * Returns true when the key has a non-null value in the loaded properties, whatever that value
   * is.
   */
  public static boolean isLoaded(String prop)
  {
    boolean result = false;
    if (s_properties != null)
    {
      try
      {
        String val = s_properties.getProperty(prop);
        if (val != null)
          return true;
      }
      catch (Exception e)
      {}
    }
    return result;
  }

  static void print()
  {
    Trace trace = UWQServerLauncher.trace;
    StringWriter writer = new StringWriter();
    PrintWriter printWriter = new PrintWriter(writer);
    // The listing is built before the trace level is checked, so it is produced even when nothing
    // is written.
    if (s_properties != null)
      s_properties.list(printWriter);
    if (trace.doTrace(Trace.LEVEL_TRACE))
      trace.write(Trace.LEVEL_TRACE, "Server Params:\n" + writer.toString());
  }

  static void printHelp()
  {
  }

  static void validate()
  {
    Trace trace = UWQServerLauncher.trace;

    String method = "CommandLineProcessor.validate() ";
    // The checks run in a fixed order: the JDBC/DBC conflict is resolved first, then the server
    // name, then the DBC path. The first failure throws and skips the rest.
    if (isLoaded(USE_JDBC_PRM) && isLoaded(DBC_FILE_PRM))
    {
      // Switch USE_AOLJ on
      if (trace.doTrace(Trace.LEVEL_WARN))
        trace.write(Trace.LEVEL_WARN, method + "Cannot enable JDBC with DBC file parameter. Using AOLJ " +
                    " for Database Access");
      UWQServerConfig.USE_AOLJ = true;
    }

    if (UWQServerConfig.SERVER_NAME.equals(""))
    {
      if (trace.doTrace(Trace.LEVEL_ERROR))
        trace.write(Trace.LEVEL_ERROR, method + "Parameter Validation failed");
      printHelp();
      throw new IllegalStateException("Server Name Missing");
    }

    // A DBC file path is required unless use_jdbc was given; when both were given, the first check
    // has already switched back to AOLJ with the path kept.
    if ((!isLoaded(USE_JDBC_PRM)) && UWQServerConfig.DBC_FILE_PATH.equals(""))
    {
      if (trace.doTrace(Trace.LEVEL_ERROR))
        trace.write(Trace.LEVEL_ERROR, method + "Parameter Validation failed");
      printHelp();
      throw new IllegalStateException("Database Configuration File Missing");
    }
  }
}
