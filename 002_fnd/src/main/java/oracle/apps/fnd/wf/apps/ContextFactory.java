/*
 * Builds database-backed WorkflowContext objects for callers of ContextFactoryInterface. The
 * no-argument makeContext reads a DBC file name from system properties and creates the context. It
 * then opens the context's JDBC connection with auto-commit off, signs in with fixed user,
 * application and responsibility ids, and applies language settings read from ICX profiles. Any
 * failure raises ContextFactoryException, with the context's error-stack messages appended where
 * present. The other two overloads only wrap an existing connection or copy another AppsContext's
 * environment, skipping all of those setup steps.
 */
package oracle.apps.fnd.wf.apps;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.wf.common.ContextFactoryException;
import oracle.apps.fnd.wf.common.ContextFactoryInterface;

public class ContextFactory implements ContextFactoryInterface
{
  public static final String RCS_ID = "$Header: ContextFactory.java 120.1 2005/10/26 01:49:16 wfdev01 noship $";

  private static final String CLASS_PREFIX = ContextFactory.class.getName() + ".";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.apps");

  /**
   * Fixed ids handed to SessionManager.setUser through the retrieve methods below, so every
   * context from makeContext() signs in with the same user, application and responsibility.
   */
  public static final int USER_ID_SYSADMIN = 0;
  public static final int APPLICATION_ID_SYSADMIN = 1;
  public static final int RESPONSIBILITY_ID_SYSTEM_ADMINISTRATOR = 20420;

  // Default constructor
  public ContextFactory()
  {
  }

  /**
   * Make a new context and return it.
   */
  @Override
  public Context makeContext() throws ContextFactoryException
  {
    AppsContext ctx = null;
    ErrorStack err = null;


    // Retrieve DBC file name.
    String filename = retrieveDBCFilename();

    // Get AppsContext
    ctx = new WorkflowContext(filename);
    if (ctx != null)
    {
      // determine if AppsContext created successfully
      err = ctx.getErrorStack();
      // Setup problems are read back from the context's error stack; any queued message aborts
      // before a connection is requested.
      if (err != null && err.getMessageCount() > 0)
      {
        String errMsg = "Error instantiating AppsContext -> " +
                         err.getAllMessages();
        throw new ContextFactoryException(errMsg);
      }

      // Get JDBC Connection and verify connection is valid
      Connection conn = ctx.getJDBCConnection();
      // Each failure branch below builds its text the same way: a fixed message, with " -> " and
      // all error-stack messages added only when the stack holds at least one.
      if (conn == null)
      {
        String errMsg = "Could not make the connection";
        ErrorStack errStk = ctx.getErrorStack();
        if (errStk != null && errStk.getMessageCount() > 0)
        {
          // Add error messages to msg
          errMsg = errMsg + " -> " + ctx.getErrorStack().getAllMessages();
        }
        throw new ContextFactoryException(errMsg);
      }
      else
      {
        // Attempt to set auto-commit mode to false
        try {
          // With auto-commit off, the session setup and later work on this connection stay
          // uncommitted until the caller commits. If the switch fails, the connection is released
          // before throwing.
          conn.setAutoCommit(false);
        }
        catch (SQLException e) {
          ctx.releaseJDBCConnection();
          String errMsg = "Could not set auto-commit to false -> " + e;
          throw new ContextFactoryException(errMsg);
        }
      }

      // Attempt to set user context
      SessionManager sessionManager = ctx.getSessionManager();
      if (sessionManager == null)
      {
        throw new ContextFactoryException("Could not get SessionManager from AppsContext");
      }

      // set user context
      if (sessionManager.setUser(retrieveUserId(),
                                 retrieveApplicationId(),
                                 retrieveResponsibilityId(),
                                 ctx.getJDBCConnection()) == false)
      {
        String errMsg = "Could not set user context";
        ErrorStack errStk = ctx.getErrorStack();
        if (errStk != null && errStk.getMessageCount() > 0)
        {
          // Add error messages to msg
          errMsg = errMsg + " -> " + ctx.getErrorStack().getAllMessages();
        }
        // From here on, a failure releases the JDBC connection before throwing, because the caller
        // never receives this context.
        ctx.releaseJDBCConnection();
        throw new ContextFactoryException(errMsg);

      }

      // set language context
      if (setLanguageContext(ctx) == false)
      {
        // This step runs after setUser, so the ICX profiles are read once the user context is set;
        // a false result is whatever setNLSInDB reported.
        String errMsg = "Could not set language context";
        ErrorStack errStk = ctx.getErrorStack();
        if (errStk != null && errStk.getMessageCount() > 0)
        {
          // Add error messages to msg
          errMsg = errMsg + " -> " + ctx.getErrorStack().getAllMessages();
        }
        ctx.releaseJDBCConnection();
        throw new ContextFactoryException(errMsg);
      }

    }
    else
    {
      throw new ContextFactoryException("Could not instantiate AppsContext");
    }


    // On success the context is returned still holding its open connection with auto-commit off.
    return ctx;
  }

  /**
   * Reads and trims six ICX profiles, stores them in the context, then applies them to the
   * database session. The cast holds because makeContext() only passes a context it built as a
   * WorkflowContext.
   */
  private boolean setLanguageContext(Context ctx)
  {
    String icxLanguage = trimString(ctx.getProfileStore().getProfile("ICX_LANGUAGE"));
    String icxDateFormatMask = trimString(ctx.getProfileStore().getProfile("ICX_DATE_FORMAT_MASK"));
    String icxDateLanguage = trimString(ctx.getProfileStore().getProfile("ICX_DATE_LANGUAGE"));
    String icxNumericChars = trimString(ctx.getProfileStore().getProfile("ICX_NUMERIC_CHARACTERS"));
    String icxNLSSort = trimString(ctx.getProfileStore().getProfile("ICX_NLS_SORT"));
    String icxTerritory = trimString(ctx.getProfileStore().getProfile("ICX_TERRITORY"));

    // if icxLanguage or icxTerritory is empty, default to american
    if (isEmptyString(icxLanguage) || isEmptyString(icxTerritory))
    {
      // Language and territory are replaced together. For example, ICX_LANGUAGE "  " trims to "",
      // so both become AMERICAN/AMERICA even when ICX_TERRITORY had a value. The other four values
      // pass through as read, null included.
      icxLanguage = "AMERICAN";
      icxTerritory = "AMERICA";
    }

    ((WorkflowContext)ctx).setNLSContext(icxLanguage,
                                         icxDateFormatMask,
                                         icxDateLanguage,
                                         icxNumericChars,
                                         icxNLSSort,
                                         icxTerritory);

    return ((WorkflowContext)ctx).setNLSInDB(ctx.getJDBCConnection());
  }


  /**
   * Make a new context with the passed in connection.
   */
  @Override
  public Context makeContext(Connection connection) throws ContextFactoryException
  {
    // No auto-commit change, user setup or language setup happens on this path.
    return new WorkflowContext(connection);
  }

  /**
   * Make a new context with the passed in context.
   */
  @Override
  public Context makeContext(Context otherContext)
    throws ContextFactoryException
  {
    AppsContext ctx = null;

    // Any other Context type, null included, is rejected because the copy constructor takes an
    // AppsContext.
    if (!(otherContext instanceof AppsContext))
    {
      throw new ContextFactoryException("Context must be an instanceof AppsContext");
    }

    return new WorkflowContext((AppsContext)otherContext);
  }


  /**
   * Private util methods
   */
  private String retrieveDBCFilename() throws ContextFactoryException
  {
    // "dbcfile" wins when set; "JTFDBCFILE" is read only as a fallback.
    String filename = System.getProperty("dbcfile");
    if (filename == null)
    {
      filename = System.getProperty("JTFDBCFILE");
      if (filename == null)
      {
        throw new ContextFactoryException("Could not retrieve DBC Filename");
      }
    }

    return filename;
  }

  private int retrieveUserId() throws ContextFactoryException
  {
    return USER_ID_SYSADMIN;
  }

  private int retrieveApplicationId() throws ContextFactoryException
  {
    return APPLICATION_ID_SYSADMIN;
  }

  private int retrieveResponsibilityId() throws ContextFactoryException
  {
    return RESPONSIBILITY_ID_SYSTEM_ADMINISTRATOR;
  }


  /**
   * Null passes through unchanged, and isEmptyString treats both null and a blank trimmed value as
   * empty.
   */
  private String trimString(String inputString)
  {
    if (inputString == null)
    {
      return inputString;
    }

    return inputString.trim();
  }

  private boolean isEmptyString(String inputString)
  {
    if (inputString == null)
    {
      return true;
    }

    if (inputString.equals(""))
    {
      return true;
    }

    return false;
  }

}
