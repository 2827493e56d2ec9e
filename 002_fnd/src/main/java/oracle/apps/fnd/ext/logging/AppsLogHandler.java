package oracle.apps.fnd.ext.logging;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ext.jdbc.connection.AppsConnection;
import oracle.apps.fnd.ext.jdbc.connection.AppsConnectionFactory;
import oracle.apps.fnd.util.PreCondition;

/**
 * <tt>AppsLogHandler</tt> used for specifying logging to the AOL logging service
 */
public class AppsLogHandler extends AbstractLogHandler
{
  public static final String RCS_ID =
    "$Header: AppsLogHandler.java 120.3 2009/05/19 08:00:31 devuser2 noship $";


  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.logging");



  /**
   * Used for any level missing from levelMap, e.g. a custom level with value 650 maps to 1.
   */
  private static int DEFAULT_TARGET_LEVEL_INT = 1;
  private static final String ROOT_LOGGER_MODULE = "ext"+"."+"root" ;

  // java.util.logging level -> AOL log level
  private static Map<Integer, Integer> levelMap =
    new HashMap<Integer, Integer>();
  static
  {
    // Keys are Level int values, e.g. SEVERE 1000 maps to 6 and FINEST 300 maps to 1. INFO and
    // CONFIG share 3, and FINE, FINER and FINEST all share 1.
    levelMap.put((ExtendedLevel.SEVERE).intValue(), 6);
    levelMap.put((ExtendedLevel.ERROR).intValue(), 5);
    levelMap.put((ExtendedLevel.WARNING).intValue(), 4);
    levelMap.put((ExtendedLevel.INFO).intValue(), 3);
    levelMap.put((ExtendedLevel.CONFIG).intValue(), 3);
    levelMap.put((ExtendedLevel.PROCEDURE).intValue(), 2);
    levelMap.put((ExtendedLevel.FINE).intValue(), 1);
    levelMap.put((ExtendedLevel.FINER).intValue(), 1);
    levelMap.put((ExtendedLevel.FINEST).intValue(), 1);
  }

  /**
   * Built-in mapper. A configured "<class>.logLevelMapper" or setLevelMapper replaces it.
   */
  private LogLevelMapper levelMapper = new LogLevelMapper()
  {
    public int getTargetedLevel(int intLevel)
    {
      Integer targetLevel = levelMap.get(intLevel);
      return targetLevel != null ? targetLevel : DEFAULT_TARGET_LEVEL_INT;
    }
  };


  private AppsConnection appsConnection = null;


  public AppsLogHandler()
  {
    this(null, null, null, null);
  }



  /**
   * Construct an <tt>AppsLogHandler</tt> class with following parameters.
   * Refer {@link AbstractLogHandler#AbstractLogHandler(Level, Formatter, Filter, String)}
   * for details.
   * @param providedLevel
   * @param providedFormatter
   * @param providedFilter
   * @param encoding
   */
  public AppsLogHandler(final Level providedLevel,
                        final Formatter providedFormatter,
                        final Filter providedFilter, final String encoding)
  {
    super(providedLevel, providedFormatter, providedFilter, encoding);
    // On this path the connection mode and reference come only from configuration. Failing to
    // build the connection makes the constructor throw.
    initAppsConnection();
    // The impl. of LogLevelMapper is available at runtime. 
    LogLevelMapper mapper = initLevelMapper();
    if (mapper != null)
      levelMapper = mapper;
  }



  public AppsLogHandler(final AppsConnection connection)
  {
    this(connection, null, null, null, null);
  }



  /**
   * 
   * @param connection
   * @param providedLevel
   * @param providedFormatter
   * @param providedFilter
   * @param encoding
   */
  public AppsLogHandler(final AppsConnection connection,
                        final Level providedLevel,
                        final Formatter providedFormatter,
                        final Filter providedFilter, final String encoding)
  {
    super(providedLevel, providedFormatter, providedFilter, encoding);
    // This path skips the configuration lookup for the connection, and a null connection is
    // rejected.
    this.appsConnection =
        PreCondition.assertNotNull(connection, "Argument %s shouldn't be null",
                                   "appsConnection");
    // The impl. of LogLevelMapper is available at runtime. 
    LogLevelMapper mapper = initLevelMapper();
    if (mapper != null)
      levelMapper = mapper;
  }

  public void write(LogRecord record)
  {
    Connection con = null;
    PreparedStatement pstmt = null;
    try
    {
      // A connection is obtained and released for every record.
      con = appsConnection.getConnection();
      pstmt = con.prepareStatement(INSERT_LOG_MESG);
      int level = DEFAULT_TARGET_LEVEL_INT;
      Integer result = levelMapper.getTargetedLevel(record.getLevel().intValue());
      if (result != null)
        level = result.intValue();
      
      pstmt.setInt(1, level);
      String moduleName = record.getLoggerName();
      // Blank or missing names are stored as ext.root. publish normally sets anonymous first, so
      // this matters for direct write calls.
      if (moduleName == null || moduleName.trim().equals(""))
          moduleName = ROOT_LOGGER_MODULE;
      
      pstmt.setString(2,moduleName);
     
      // This is the text already formatted in publish.
      pstmt.setString(3, record.getMessage());
      pstmt.execute();
    }
    catch (SQLException se)
    {
      // failures while logging are ignored
    }
    finally
    {
      try
      {
        if (appsConnection != null && con != null)
        {
          appsConnection.closeConnection(con);
        }
      }
      catch (SQLException cse)
      {
      }
      finally
      {
        try
        {
          if (pstmt != null)
            pstmt.close();
        }
        catch (SQLException pcse)
        {
        }
      }
    }
  }


  /**
     * Defines default logging configuration and sets appropriate 
     * AppsConnection instance. 
     * The connection mode is read from the property 
     * "&lt;the canonical name of AppsLogHandler&gt;.connectionMode" 
     * (Datasource connection by default) and the reference from 
     * "&lt;the canonical name of AppsLogHandler&gt;.connectionReference" 
     * (<tt>APPS_DATASOURCE</tt> by default). For AOL connection, the 
     * connectionMode is 3 and the connectionReference is ignored; it is 
     * required for Datasource and Custom connectionMode.
     */
  private void initAppsConnection()
  {
    String prop =
      LogManager.getLogManager().getProperty(AppsLogHandler.class.getName() +
                                             ".connectionMode");
    // Defaults to DATASOURCE. An unparsable value also stays DATASOURCE, e.g. "abc", while a
    // number such as "5" fails in the factory.
    int connectionMode = AppsConnectionFactory.DATASOURCE;
    try
    {
      if (prop != null)
        connectionMode = Integer.parseInt(prop);
    }
    // exception is thrown if the string doesn't
    // contain a parsable value.
    catch (NumberFormatException ne)
    {
    }
    String providedReference = null;
    providedReference =
        LogManager.getLogManager().getProperty(AppsLogHandler.class.getName() +
                                               ".connectionReference");
    if (providedReference == null)
    {
      // Default JNDI name. In AOL mode it is still passed along, but AOLAppsConnection.init
      // ignores it.
      providedReference = "APPS_DATASOURCE";
    }
    try
    {
      appsConnection =
          (new AppsConnectionFactory(connectionMode, providedReference)).getAppsConnection();
    }
    catch (SQLException se)
    {
      throw new RuntimeException(se.getMessage());
    }
  }

  public LogLevelMapper getLevelMapper()
  {
    return levelMapper;
  }


  public void setLevelMapper(final LogLevelMapper levelMapper)
  {
    this.levelMapper =
        PreCondition.assertNotNull(levelMapper, "Argument %s shouldn't be null",
                                   "levelMapper");
  }


  public AppsConnection getAppsConnection()
  {
    return appsConnection;
  }

  public void setAppsConnection(AppsConnection connection)
  {
    this.appsConnection =
        PreCondition.assertNotNull(connection, "Argument %s shouldn't be null",
                                   "appsConnection");
  }





  /**
   * Anonymous PL/SQL block. Bind 1 is the level, 2 the module name and 3 the message, matching the
   * setters in write.
   */
  final protected static String INSERT_LOG_MESG =
    "declare begin  FND_LOG.STRING( :1, :2, :3);end;";
}
