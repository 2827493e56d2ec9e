/*
 * Static entry point for the DAL layer. register initializes the inherited ServletManager with a
 * servlet URL and a JSP flag, registers DALRequestProcessor as the processor for DALStatementData
 * requests, and marks the manager as initialized. After that, getConnection() hands out
 * DALConnection objects bound to s_url. Calling either getConnection before a successful register
 * fails with a DALException wrapping an IllegalStateException.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.servlet.ServletManager;

public class DALDriverManager extends ServletManager
{
  // Constants
  // ------------------
  //---------------------------------------------------------------------------
  public static final String RCS_ID
  = "$Header: DALDriverManager.java 120.0 2005/06/02 16:02:31 builder noship $";

  //---------------------------------------------------------------------------
  public static final boolean RCS_ID_RECORDED;
  static
  {
    RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(DALDriverManager.RCS_ID,
                          "oracle.apps.ieu.servlet.dbAccess");
  }

  //---------------------------------------------------------------------------
  // Required Constants for ServletManager
  //---------------------------------------------------------------------------
  static protected final String HANDLE_OBJECT = "oracle.apps.ieu.servlet.dbAccess.DALStatementData";
  static protected final String PROCESSOR = "oracle.apps.ieu.servlet.dbAccess.DALRequestProcessor";


  // Constructors
  // ------------------

  //---------------------------------------------------------------------------
  // Do not want this class to be instantiated directly
  //---------------------------------------------------------------------------
  private DALDriverManager()
  {
    ;
  }

  //---------------------------------------------------------------------------
  // Calls register with the default use_jsp setting of ServletManager
  //---------------------------------------------------------------------------
  public static void register(String config) throws SQLException
  {
    DALDriverManager.register(config, ServletManager.USE_JSP);
  }

  //---------------------------------------------------------------------------
  // config = servlet url , use_jsp, use jsps or not
  //---------------------------------------------------------------------------
  public static void register(String config, boolean use_jsp)
    throws SQLException
  {
    // Any failure from initialize or registerProcessor is wrapped in a DALException and
    // s_initialized stays false, so a later getConnection still fails.
    try {
      ServletManager.initialize(config, use_jsp);
      ServletManager.registerProcessor(DALDriverManager.HANDLE_OBJECT,
                                       DALDriverManager.PROCESSOR);
    }
    catch (Exception e) {
      throw new DALException("Register Exception",e);
    }
    //
    DALDriverManager.s_initialized = true;
  }

  // PUBLIC STATIC Methods
  // --------------------------------
  /**
   * Not supported; always throws DALUnimplementedException
   * once the driver is initialized.
   */
  public static Connection getConnection(String url) throws SQLException
  {
    // The state check runs first, so before register this overload reports the initialization
    // error rather than the unsupported-operation one.
    DALDriverManager.checkState();

    throw new DALUnimplementedException("DriverManager<getConnection(String)>");
  }

  //---------------------------------------------------------------------------
  /**
   * Returns a Connection object that will be a connection to the default db
   */
  public static Connection getConnection() throws SQLException
  {
    DALDriverManager.checkState();
    // Each call creates a new DALConnection; nothing is pooled, and the URL is whatever s_url
    // holds at that moment.
    return new DALConnection(DALDriverManager.s_url);
  }

  /**
   *
   * Checks if call if valid and driver is properly initialized
   *
   */
  private static void checkState()
     throws DALException
  {
     if ( !DALDriverManager.s_initialized ) {
       IllegalStateException ex = new IllegalStateException("Driver Manager not Initialized");
       throw new DALException("Init Exception", ex);
     }
  }

  public static boolean isInitialized() {
    return s_initialized;
  }

  // Protected Static Memeber  Variables Variables
  // ---------------------------------------
  protected static boolean s_initialized = false;

} // DALDriverManager
