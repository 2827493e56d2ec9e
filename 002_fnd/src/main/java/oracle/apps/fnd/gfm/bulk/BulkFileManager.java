/*
 * Holds the mode and attribute-key constants shared by the bulk upload and download classes, the
 * factory that picks a class for a mode, and shared helpers. Every instance holds an AppsContext
 * and a GFMLog. The constructor installs a log that writes to the context's AppsLog, and callers
 * may replace it with setLog. Subclasses report through log and the throw helpers, and they call
 * PL/SQL through makeCall, which puts SQL errors on the context's error stack instead of throwing
 * them.
 */
package oracle.apps.fnd.gfm.bulk;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gfm.GFMLog;
import oracle.apps.fnd.util.JDBC;

/**
 * Base class for batch upload and download of files and their attributes to and from
 * the LOB store. File attributes are passed as entries of a Properties object, keyed
 * by the constants of this class.
 */
public abstract class BulkFileManager
{
  public static final String RCS_ID=
    "$Header: BulkFileManager.java 120.5 2006/10/13 13:00:56 devuser noship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.bulk");

  /**
   * Mode values read by getInstance; the concurrent request maps its MODE parameter onto these.
   */
  public static final int UPLOAD      = 1;
  public static final int UPLOAD_HELP = 2;
  public static final int DOWNLOAD    = 10;
  public static final int DOWNLOAD_HELP = 11;
                                 
  // Keys for Properties. These must match the Fnd_Lobs field names
  public static final String EXPIRATION_DATE = "EXPIRATION_DATE";
  public static final String FILE_CONTENT_TYPE = "FILE_CONTENT_TYPE";
  public static final String PROGRAM_NAME = "PROGRAM_NAME";
  public static final String PROGRAM_TAG = "PROGRAM_TAG";
  public static final String UPLOAD_DATE = "UPLOAD_DATE";
  public static final String FILE_FORMAT = "FILE_FORMAT";
  public static final String FILE_ID = "FILE_ID";
  public static final String FILE_NAME = "FILE_NAME";
  public static final String LANGUAGE = "LANGUAGE";
  public static final String ORACLE_CHARSET = "ORACLE_CHARSET";
  public static final String TITLE = "TITLE";
  public static final String TARGET_NAME = "TARGET_NAME";
  
  // Uploads all files in a directory, deriving the content type
  // and format from each file name
  public static final int UPLOAD_ALL_FILES = 1;

  // Uploads all files in a directory, using
  // the content type specified
  public static final int UPLOAD_ALL_FILES_FORCED = 2;

  // Uploads all files in a directory, but
  // skips any file where the property and file content type
  // don't match
  public static final int UPLOAD_MATCHED_FILES = 3;

  /**
   * Parameter directions used in makeCall's mode array.
   */
  protected static final int IN      = 1;
  protected static final int OUT     = 2;
  protected static final int IN_OUT  = 3;

  /**
   * Receives every message from log and the throw helpers; replaced through setLog.
   */
  private GFMLog log;
  protected AppsContext appsContext;

  /**
   * Package-private, so only classes in this package can construct a manager.
   */
  BulkFileManager (AppsContext ctx)
  {
    if (ctx == null)
      throw new RuntimeException("Null AppsContext");

    this.appsContext = ctx;

    // Provide default log
    setLog(new GFMLog() {
        public void log(String msg, int severity) {
          if (ctx != null) {
            // Messages are written only when the context's AppsLog enables their severity.
            if (ctx.getAppsLog().isEnabled(severity)) {
              ctx.getAppsLog().write(ctx, msg, severity);
            }
          }
        }});
  }

  /**
   * Creates the bulk file manager matching the mode
   * @param appsContext apps context
   * @param mode        mode
   */
  public static BulkFileManager getInstance (AppsContext appsContext, int mode)
  {
    // Any other mode, including -1 for an unrecognised request parameter, throws.
    switch (mode)
    {
      case UPLOAD:
        return new BulkFileUploader (appsContext);
      case UPLOAD_HELP:
        return new BulkHelpFileUploader (appsContext);
      case DOWNLOAD:
        return new BulkFileDownloader (appsContext);
      case DOWNLOAD_HELP:
        return new BulkHelpFileDownloader (appsContext);
      default:
        throw new RuntimeException ("Invalid Mode " + mode);
    }
  }

  public abstract void uploadFiles (Properties properties, 
                                    String uploadDirectory, 
                                    int uploadMode) 
    throws SQLException, IOException;

  
  public abstract void downloadFiles (Properties properties, 
                                      String downloadDirectory, 
                                      boolean createDirectory, 
                                      boolean replaceDirectory, 
                                      int lineBreak) 
     throws IOException, SQLException;

  public void setLog (GFMLog log)
  {
    this.log = log;
  }

  /**
   * Logs the message at severity 4 when a log is set, then throws the same exception unchanged.
   */
  protected void throwRuntimeException (RuntimeException re)
  {
    if (log != null)
      log (re.getMessage (), 4);
    throw re;
  }

  /**
   * Logs at severity 4 when a log is set, then throws the checked NoSuchDirectoryException.
   */
  protected void throwNoSuchDirectoryException (String m)
    throws NoSuchDirectoryException 
	{
    if (log != null)
      log (m, 4);
    throw new NoSuchDirectoryException (m);
  }

  protected void throwRuntimeException (String m)
  {
    throwRuntimeException (new RuntimeException (m));
  }

  /**
   * Forwards to whichever GFMLog setLog installed last.
   */
  protected void  log (String msg, int severity)
  {
    log.log (msg, severity);
  }

  /**
   * Invokes PL/SQL
   */
  protected String [] makeCall (Connection connection, String call, String [] arguments, int [] mode, int [] types, String routine)
  {
    // Mismatched array lengths print a stack trace and return null without calling the database.
    if (arguments.length != mode.length || arguments.length != types.length)
    {
      new Throwable ().printStackTrace ();
      return null;
    }    
    if (connection == null)
      return null; 

    CallableStatement statement = null;
    // Sized for all arguments but filled only with OUT and IN_OUT values, packed from the start in
    // parameter order. For example, modes IN, OUT, IN_OUT give {out2, out3, null}.
    String [] callResult = new String [arguments.length];
    int callResultCount = 0;
    try
    {
      statement = connection.prepareCall (call);

      for (int x=0; x<arguments.length; x++) 
      {
        // An IN_OUT parameter is both set and registered.
        if (mode[x] == IN || mode[x] == IN_OUT)
          statement.setString (x+1, arguments[x]);
        if (mode[x] == OUT || mode[x] == IN_OUT)
          statement.registerOutParameter (x+1, types[x]);
      }
      statement.execute ();
      for (int x=0; x<arguments.length; x++)
        if (mode[x] == OUT || mode[x] == IN_OUT)
          callResult[callResultCount++] = statement.getString (x+1);
    }
    catch (SQLException e)
    {
      // The failure is pushed onto the context's error stack as FND SQL_PLSQL_ERROR, with the
      // error code, text and routine as tokens, and the method returns null.
      getES ().addMessage ("FND", "SQL_PLSQL_ERROR");
      getES ().addToken ("ERRNO", e.getErrorCode ());
      getES ().addToken ("REASON", e.toString ());
      getES ().addToken ("ROUTINE", routine);
      getES().addStackTrace (e);
      callResult = null;
    }

    // Runs on success and failure alike, because the SQLException is caught above.
    JDBC.close (statement);

    if (callResult != null && callResult.length > 0)
    {
      // Returns a copy of the same length with any trailing nulls kept; no arguments at all gives
      // null.
      String [] results = new String [callResult.length];
      for (int i=0; i<callResult.length; i++)
        results[i] = callResult[i];
      return results;
    }
    else
    {
      return null;
    }
  }

  protected static String computeOraCharset (String type)
  {
    // Finds the charset parameter that follows a ';', allowing spaces and quotes around it.
    // "text/html; charset=UTF-8" gives "UTF-8"; the value must be at least two characters long and
    // start and end with a word character, otherwise the method returns null.
    Pattern pattern = Pattern.compile (";\\\"?\\s*\\\"?charset=\\\"?(\\w\\S*\\w)\\\"?");
    Matcher matcher = pattern.matcher (type);
    if (matcher.find ())
      return matcher.group (1);
    else
      return null;
  }
  
  /**
   * Error stack of the context passed at construction.
   */
  private ErrorStack getES()
  {
    return appsContext.getErrorStack();
  }  
}
