/*
 * Holds one JDBC connection per HTTP session for the stand-alone workflow manager.
 * createNewConnection opens a connection from a user name, password and connect string, then
 * stores the holder in the session under CONNECTION_KEY. getDBConnection later fetches that holder
 * and reopens the connection with the saved credentials if it was closed, while destroyConnection
 * only removes the holder. Because the class is an HttpSessionBindingListener, the container calls
 * valueUnbound when the holder leaves the session, including when the session is invalidated, and
 * that is where the connection is closed. None of the static methods creates a session, so each
 * does nothing without an existing one.
 */
package oracle.apps.fnd.wf.oam.stdalone;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.wf.oam.handlers.WfHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;

public final class DBConnection implements HttpSessionBindingListener {

  public final static String RCS_ID = "$Header: DBConnection.java 120.1 2007/12/21 14:25:33 devuser2 ship $";
  /**
   * Null until initialize succeeds. getDBConnection treats null or closed as the cue to reconnect.
   */
  private Connection m_Conn = null;
  /**
   * Kept so the connection can be reopened later without asking the user again.
   */
  private String m_username = null;
  private String m_password = null;
  private String m_connstring = null;

  /**
   * Private, so instances come only from createNewConnection, which opens the connection right
   * away.
   */
  private DBConnection (
      String username, String password, String connstring) {
    m_username = username;
    m_password = password;
    m_connstring = connstring;
  }

  private Connection getConnection () {
    return m_Conn;
  }

  public void valueBound ( HttpSessionBindingEvent event ) {
  }

  /**
   * Closing errors are logged and swallowed, so unbinding never throws.
   */
  public void valueUnbound ( HttpSessionBindingEvent event ) {
          final String METHODNAME = "DBConnection.valueUnbound";
    Logger.println(METHODNAME,"Being removed from session",3);
    if ( m_Conn != null )
      try {
        m_Conn.close();
        Logger.println(METHODNAME,"Closed Connection",
                                                3);
      } catch ( SQLException e ) {
        Logger.println(METHODNAME,"Unable to close connection",3);
      }
  }

  private void initialize() throws ClassNotFoundException,SQLException {
    String url = "jdbc:oracle:thin:@" + m_connstring;
    Class.forName("oracle.jdbc.OracleDriver");
    m_Conn = DriverManager.getConnection(url,m_username,m_password);
    m_Conn.setAutoCommit(false);
  }

  protected void finalize() {
    try {
       if ( (m_Conn != null) && ( ! m_Conn.isClosed() ) ){
           m_Conn.close();
           Logger.println("DBConnection.finalize: ", "Closed Connection" , 3);
       }//if
    } catch ( SQLException e ) {
      Logger.println(e, 3);
    }//catch
  }

  /**
   * Uses getSession(false), so without a session it opens nothing and returns null. Connect errors
   * propagate to the caller before anything is stored in the session.
   */
  public static Connection createNewConnection(BajaContext ctx, String username,
        String password, String connstring) throws ClassNotFoundException,SQLException {
    Connection conn = null;
    HttpSession session = ctx.getServletRequest().getSession(false);
    if (session != null) {
      DBConnection dbconn = new DBConnection(username,password, connstring);
      dbconn.initialize();
      conn = dbconn.getConnection();
      //store the db bean for retrieving in the future
      WfHandler.setAttribute(session, "CONNECTION_KEY",dbconn);
      Logger.println("**CREATED NEW DATABASE CONNECTION**",
                                                      3);
    } else {
      Logger.println("createNewConnection: ",
                  "Null Session, Could not create new connection",
                                                3);
    }
    return conn;
  }

  /**
   * Does not close the connection itself. Closing is left to valueUnbound when the holder is
   * unbound from the session.
   */
  public static void destroyConnection(BajaContext ctx) throws SQLException {
    HttpSession session = ctx.getServletRequest().getSession(false);
    if (session != null) {
      DBConnection dbconn = (DBConnection) WfHandler.getAttribute(session, "CONNECTION_KEY");
      if ( dbconn != null ) {
        WfHandler.removeAttribute(session, "CONNECTION_KEY");
      }
    } else {
      Logger.println("destroyConnection: ",
                      "Null Session, Could not destroy connection",
                                                 3);
    }
  }

  public static Connection getDBConnection(RenderingContext ctx) {
    return getDBConnection(BajaRenderingContext.getBajaContext(ctx));
  }

  // returns the session's connection, reopening it if it was closed
  public static Connection getDBConnection(BajaContext ctx) {
                DBConnection dbconn = null;
    Connection conn = null;
    HttpSession session = ctx.getServletRequest().getSession(false);
    if (session != null) {
      dbconn = (DBConnection) WfHandler.getAttribute(session, "CONNECTION_KEY");
      if (dbconn != null) {
        conn = dbconn.getConnection();
        try {
          // If reconnecting throws, the error is only logged and the old null or closed connection
          // is returned, so callers must still check what they get.
          if ((conn == null) || conn.isClosed()) {
            dbconn.initialize();
            conn = dbconn.getConnection();
          }
        } catch (java.lang.ClassNotFoundException cnfe) {
          Logger.println("getDBConnection: ",cnfe,3);
        } catch (java.sql.SQLException sqlex) {
          Logger.println("getDBConnection: ",sqlex,3);
        }
      } else {
        Logger.println("getDBConnection: ",
          "DBConnection object not found in session, unable to get Connection",
                                                                    3);
      }
    } else { // null session
      Logger.println("getDBConnection: ","Null Session, Could not get connection",3);
    }
    return conn;
  }//getDBConnection

}//class
