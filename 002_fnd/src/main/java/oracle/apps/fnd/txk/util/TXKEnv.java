package oracle.apps.fnd.txk.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the main class for all the common functionality used
 * by the utilities that are part of this package.
 *
 * @see TXKPlatform
 * @see TXKProperties
 */

/*----------------------------------------------------------------------------------------
||   START -- PUBLIC INTERFACE DESCRIPTIONS                                               ||
//----------------------------------------------------------------------------------------//
 +Public Methods

   Environment Management

   create (Common)
   getThreadEnv (Common, ThreadSafe)

   Others:

   create (String, String)
    * create (String)

 +Fields on Object level

   RCS_ID (String)

   Dev Notes:
   1) Fields with (Common) are methods that are
      always Implementation independent
   2) Static methods & fields are defined for when
      the TXKEnv methods are likely to be used in such a
      manner so that the functionality is easier to
      use
||----------------------------------------------------------------------------------------
||   END -- PUBLIC INTERFACE DESCRIPTIONS                                                 ||
//--------------------------------------------------------------------------------------*/

public class TXKEnv
{
  public static final String RCS_ID =
  "$Header: TXKEnv.java 120.4 2006/07/28 11:11:43 jdoe noship $";

  private static HashMap envMap = new HashMap(31);
  private TXKProperties envProperties = null;
  private String        envHome       = null;
  private String        envId         = null;
  private Logger        envLogger     = null;
  private TXKPlatform   platform      = null;
  private String        logDir        = null;
  private HashMap       systemEnvMap  = new HashMap();
  private String        logFormat     = null;
  private boolean       init          = false;

  /* Static items to provide for main environment */

  private static ThreadLocal threadEnv = new ThreadLocal();

  /**
   * Runs once at class load, so only the thread that first touches TXKEnv gets the default
   * environment bound to it. Other threads see null from getThreadEnv until they call create
   * themselves.
   */
  static
  {
    create("oracle.apps.fnd.txk.default");
  }

  /**
   * Environment Constructor, accept an unique id that
   * identifies the environment.  Not to be used directly,
   * use the static method create below instead
   */

  private TXKEnv(String envId)
  {
    this.envId=envId;
  }

  /**
   * Set the thread variable for static access later
   */

  private synchronized static void setThreadEnv(TXKEnv env)
  {
    threadEnv.set(env);
  }

  /**
   * Get the current thread's environment
   */

  public static TXKEnv getThreadEnv()
  {
    // Per thread: this returns null on a thread that never called create, and getThreadLogger then
    // throws NullPointerException.
    return (TXKEnv)(threadEnv.get());
  }

  /**
   * Internal flag to indicate whether the environment has been
   * initialized fully or not
   */

  private boolean isInit()
  {
    return init;
  }

  /**
   * Called by create to indicate that initialization is finished
   */

  private void setInit()
  {
    init = true;
  }

  /**
   * Get the current environments logger
   */

  public static Logger getThreadLogger()
  {
    return getThreadEnv().getLogger();
  }

  /**
   * Appropriate create for environment,  this will be the method
   * called for creating the environment
   */

  public synchronized static TXKEnv create(String envId, String propertyFile)
  {
    /*
     * If already created and initialized, reuse the existing environment
     */

    if (envMap.containsKey(envId) && get(envId).isInit())
    {
      setThreadEnv(get(envId));
      return get(envId);
    }

    // A missing or half-built entry is replaced, so a create that stopped before setInit is simply
    // redone on the next call. Because the method is synchronized, two threads never build the
    // same id at once.
    envMap.put(envId,new TXKEnv(envId));

    TXKEnv env = get(envId);

    /* Load Properties, either using System Default or passed in */

    if (propertyFile==null)
      env.loadProperties();
    else
      env.loadProperties(propertyFile);

    /* If env home not set try to find one for now */

    if (!(env.isEnvHomeSet()))
      env.setEnvHome(System.getProperty("user.home"));

    // Order matters here. Properties must be loaded before isEnvHomeSet reads env_home, and env
    // home must be settled before setLogger, whose default log dir is derived from it.
    env.setLogger();
    env.setPlatform(new TXKPlatform());

    // Bound to the caller before init is flagged. Since init is set last, only a fully assembled
    // environment is reused by later calls.
    setThreadEnv(get(envId));

    /* Now that environment has been fully put together, set the init flag */
    env.setInit();

    return get(envId);
  }

  public synchronized static TXKEnv create(String envId)
  {
    return create(envId,null);
  }

  private synchronized static TXKEnv get(String envId)
  {
    return (TXKEnv) envMap.get(envId);
  }

  private synchronized void loadProperties()
  {
    loadProperties(System.getProperty(
      "oracle.apps.fnd.txk.config.properties"));
  }

  private synchronized void loadProperties(String propertyFile)
  {
    envProperties = new TXKProperties(propertyFile);
  }

  /**
   * Call TXKProperties Implementation for obtaining a required property.
   */

  public String getRequiredProperty(String propertyName)
    throws InvalidTXKProperty
  {
    return getEnvProperties().getRequired(propertyName);
  }

  /**
   * Call TXKProperties Implementation for obtaining an optional property.
   */

  public String getOptionalProperty(String propertyName)
  {
    return getEnvProperties().getOptional(propertyName);
  }

  /**
   * Get the TXKProperties object for this environment
   */

  public TXKProperties getEnvProperties()
  {
    return envProperties;
  }

  /**
   * Get home area for environment
   */

  public String getEnvHome()
  {
    return envHome;
  }

  /**
   * Set home area
   */

  private void setEnvHome(String envHome)
  {
    this.envHome = envHome;
  }

  /**
   * Set Log Directory
   */

  private void setLogDir(String logDir)
  {
    this.logDir = logDir;
  }

  /**
   * Get the log file directory
   */

  public String getLogDir()
  {
    return logDir;
  }

  /**
   * Set the log file name format
   */

  private void setLogFormat(String logFormat)
  {
    this.logFormat = logFormat;
  }

  /**
   * Get the log file name format
   */

  public String getLogFormat()
  {
    return logFormat;
  }

  /**
   * Get the unique id for the current environment
   */

  public String getEnvId()
  {
    return envId;
  }

/**
 * Verify that the EnvHome Property Is set correctly,  it is defaulted to
 * $HOME if not set in the configuration file
 */

  public synchronized boolean isEnvHomeSet()
  {
    // Side effect: envHome takes the raw property value even when this returns false (null, not a
    // directory, or not writable). In that case create then replaces it with user.home.
    envHome = getOptionalProperty(
        "oracle.apps.fnd.txk.env_home");
    if (envHome == null)
      return false;
    else
    {
      File file = new File(envHome);
      if (file.isDirectory() && file.canWrite())
        return true;
      else
        return false;
    }
  }

  /**
   * Get Map of environment for the System
   */

  public HashMap getSystemEnvMap()
  {
    return systemEnvMap;
  }

  /**
   * Load systemEnvMap
   */

  public void loadSystemEnvMap()
  {
    String environmentOutput;
    TXKProcess process;

    if (getPlatform().isWindows())
    {
      /* The set command lists the environment variables on Windows */
      process = new TXKProcess("cmd /c", "set", null);
    }
    else
      process = new TXKProcess("env");

    try
    {
      process.run();
    }
    catch (ProcessException pe) { }

    environmentOutput = process.getStdout();
    StringTokenizer tokenizer = new StringTokenizer(environmentOutput, "\n");
    while (tokenizer.hasMoreTokens())
    {
      String variable = tokenizer.nextToken();
      // Splits at the first '=', so "A=b=c" gives name A and value "b=c". Lines without '=' or
      // starting with it are skipped.
      int pos_hit = variable.indexOf("=");
      if (pos_hit > 0)
      {
        String variableName = variable.substring(0, pos_hit);
        String variableValue = variable.substring(pos_hit + 1);
        // A later duplicate overwrites an earlier one. Nothing is ever removed, so repeated loads
        // only add or update keys.
        systemEnvMap.put(variableName, variableValue);
      }
    }

  }

  /**
   * Set Logger
   * Default log directory is oracle.apps.fnd.txk.logdir or
   * %ENV_HOME%/logs
   */

  private synchronized void setLogger()
  {
    FileHandler fileHandlerObj = null;
    String logDir = getOptionalProperty(
             "oracle.apps.fnd.txk.logdir");

    if (logDir == null)
      logDir = getEnvHome()+File.separator+"logs";

    /* Create it if needed */

    File file = new File(logDir);
    // mkdirs also returns false for an existing but unwritable directory, so that case falls back
    // to envHome itself too.
    if ((!file.isDirectory() || !file.canWrite()) && !(file.mkdirs()))
        logDir = getEnvHome();

    /* Retrieve the logformat, default to envId+%g.log */
    String logFormat = getOptionalProperty(
       "oracle.apps.fnd.txk.logformat");

   // envId is always the prefix. FileHandler replaces %g with the generation number, so with no
   // property the default env writes oracle.apps.fnd.txk.default0.log, ...1.log and so on.
   if (logFormat == null)
     logFormat = getEnvId()+"%g.log";
   else
     logFormat = getEnvId()+logFormat;

   setLogDir(logDir);
   setLogFormat(logFormat);

   /* Get how many files to hold, default to 100 */

   int logCount = 100;

   // Rotation keeps at most logCount files of 10,000,000 bytes each, about 1 GB at the default
   // 100. Existing files are appended to.
   try
   {
     // A missing property passes null to parseInt, which throws NumberFormatException, so the
     // default 100 stays. Non-numeric text behaves the same.
     logCount = Integer.parseInt(
       getOptionalProperty("oracle.apps.fnd.txk.logcount"));
   }
   catch (NumberFormatException nfe){}

    /* Create the file handler in the log directory */

    try
    {
      /* Create 10 Mb file sets with a limit of LogCount files */

      fileHandlerObj = new FileHandler(logDir+File.separator+logFormat,
                                       10000000,logCount,true);
    }
    catch (IOException ioe) {}

    /* Create a logger with the name of the environment */

    envLogger = Logger.getLogger(getEnvId());
    // Parent handlers are off, so records go only to the file handler. If that could not be
    // opened, the logger has no handler and records are dropped.
    envLogger.setUseParentHandlers(false);
    if (fileHandlerObj != null)
      envLogger.addHandler(fileHandlerObj);
    // Logger.getLogger returns the same named logger each time, so all environments sharing one id
    // share this logger.
    envLogger.setLevel(Level.FINEST);
  }

  /**
  * Gather the Logger for the Current Environment
  */

  public Logger getLogger()
  {
    return envLogger;
  }

  /**
  * Build an exception string in the format we want
  */

  public static String getExceptionInfo(Exception e, String messagePrepend)
  {
    // Shape of the result: optional prefix line, e.toString(), then one "    at frame" line per
    // stack element, each ending in "\n". With both arguments null the result is "".
    StringBuffer info = new StringBuffer(255);

    if (messagePrepend != null)
      info.append(messagePrepend+"\n");

    /* If an Exception exists gather the information */

    if (e != null)
    {
      StackTraceElement elements[] = e.getStackTrace();
      info.append(e.toString()+"\n");
      for (int i=0; i<elements.length; i++)
        info.append("    at "+elements[i].toString()+"\n");
    }

    return info.toString();
  }

  /**
  * Just prepend nothing
  */

  public static String getExceptionInfo(Exception e)
  {
    return getExceptionInfo(e, null);
  }

  /**
   * Get the TXKPlatform container representing the current platform this is
   * running on.
   *
   * @return The platform object which container infomration
   */

  public TXKPlatform getPlatform()
  {
    return platform;
  }

  /**
   * Set Platform
   */

  private void setPlatform(TXKPlatform platform)
  {
    this.platform = platform;
  }

  /**
   * Find an executable somewhere in the PATH of the system.
   *
   * The platform's executable extension is appended to the name.
   *
   * @param executable The executable to search for
   * @return The file handle if it exists, null if not
   *
   */

  public File which (String executable)
  {
    // Reads the map filled by loadSystemEnvMap. If that has not run, PATH is absent and this
    // returns null.
    String path = (String)(getSystemEnvMap().get("PATH"));

    /* Check PATH and Path on windows
       On some platform Path may be defined as PATH, so this check must be the
       last one, in case PATH IS NOT null. */
    if( getPlatform().isWindows() && (path == null) ) {
      path = (String)(getSystemEnvMap().get("Path"));
    }

    if (path == null)
      return null;

    String pathSep;
    String fileSep;

    if (getPlatform().isWindows())
    {
      pathSep = ";";
      fileSep = "\\";
    }
    else
    {
      pathSep = ":";
      fileSep = "/";
    }

    String executableExt = getPlatform().getExecutableExtWithSeparator();
    // split takes a regex, but ";" and ":" are literal in one. Empty entries, as from "a::b" or a
    // trailing separator, are skipped below.
    String[] paths = path.split(pathSep);

    for ( int i=0; (i<paths.length); i++)
    {
      if ((paths[i] == null) || (paths[i].equals("")))
        continue;

      // For example, PATH "/usr/bin:/bin" and "ls" tries /usr/bin/ls, then /bin/ls; on Windows
      // "java" becomes dir\java.exe. The first readable file wins; execute permission is not
      // checked.
      File fullPathFile = new File(paths[i] + fileSep +
                                executable + executableExt);
      if (fullPathFile.exists() && (fullPathFile.canRead()))
      {
        return fullPathFile;
      }
    }

    /* File not found or does not have read access */

    return null;
  }

}
