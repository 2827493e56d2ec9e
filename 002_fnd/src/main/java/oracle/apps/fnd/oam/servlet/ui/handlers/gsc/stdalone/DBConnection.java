/*
 * Keeps one JDBC connection per HTTP session by storing a DBConnection holder under a fixed
 * session attribute. createNewConnection opens a thin-driver connection with auto-commit off and
 * stores the holder in the session. getDBConnection later fetches the holder and reopens its
 * connection if it is null or closed. destroyConnection removes the holder, and when the holder is
 * unbound from the session, valueUnbound closes its connection. Each static entry point needs an
 * existing session; without one it logs a line and returns null or does nothing.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc.stdalone;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.common.GscWfBaseHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;

public final class DBConnection implements HttpSessionBindingListener
{

  public static final String RCS_ID=
  "$Header: DBConnection.java 120.1 2008/01/10 13:50:18 devuser1 ship $";

  /**
   * Null until initialize succeeds; getDBConnection reinitializes it only when it is null or
   * already closed.
   */
  private Connection m_Conn=null;
  private String m_username=null;
  private String m_password=null;
  private String m_connstring=null;

  /**
   * Private, so holders come only from createNewConnection, which must call initialize before any
   * connection exists.
   */
  private DBConnection(String username, String password, String connstring)
  {
    m_username=username;
    m_password=password;
    m_connstring=connstring;
  }

  private Connection getConnection()
  {
    return m_Conn;
  }

  public void valueBound(HttpSessionBindingEvent e) { ; }
  /**
   * Runs when the holder leaves the session, including on session invalidation; a failed close is
   * only logged, so unbinding itself never throws.
   */
  public void valueUnbound(HttpSessionBindingEvent e)
  {
    String methodName = "DBConnection.valueUnbound";

    Logger.println(methodName, "Being removed from session", 3);
    if (m_Conn != null)
    {
      try
      {
        m_Conn.close();
        Logger.println(methodName, "Closed Connection", 3);
      }
      catch (SQLException se)
      {
        Logger.println(methodName, "Unable to close connection",3);
      }
    }
  }

  private void initialize() throws ClassNotFoundException,  SQLException
  {
    String url = "jdbc:oracle:thin:@" + m_connstring;

    Class.forName("oracle.jdbc.OracleDriver" );
    m_Conn = DriverManager.getConnection(url, m_username, m_password );
    m_Conn.setAutoCommit(false);
  }

  /**
   * Fallback for a holder collected with its connection still open; the isClosed check skips a
   * second close after valueUnbound.
   */
  protected void finalize()
  {
    try
    {
      if ((m_Conn != null) && (!m_Conn.isClosed()))
      {
        m_Conn.close();
        Logger.println("DBConnection.finalize: ", "Closed Connection",
                                           3);
      }
    }
    catch (SQLException e)
    {
      Logger.println(e, 3);
    }

  }

  /**
   * Session attribute name shared by the create, get and destroy methods.
   */
  private static final String CONNECTION_KEY = "CONNECTION_KEY";

  public static Connection createNewConnection(BajaContext ctx,
                                               String username,
                                               String password,
                                               String connstring)
                                         throws ClassNotFoundException,
                                                SQLException
  {
    Connection conn=null;
    // getSession(false) never creates a session, so a request without one gets null here and no
    // connection is opened.
    HttpSession session=ctx.getServletRequest().getSession(false);
    if (session != null)
    {
      DBConnection db=new DBConnection(username,password,connstring);
      // If initialize throws, the exception reaches the caller and nothing is stored in the
      // session.
      db.initialize();
      conn=db.getConnection();
      GscWfBaseHandler.setAttribute(session,CONNECTION_KEY,db);
      Logger.println("**CREATED NEW DATABASE CONNECTION**",3);
    }
    else
    {
      Logger.println("createNewConnection: ","Null Session, Could not create new connection",3);
    }
    return conn;
  }

  public static void destroyConnection(BajaContext ctx) throws SQLException
  {
    DBConnection db=null;
    HttpSession session=ctx.getServletRequest().getSession(false);
    if (session != null)
    {
      db = (DBConnection) GscWfBaseHandler.getAttribute(session,CONNECTION_KEY);
      if (db != null)
      {
        GscWfBaseHandler.removeAttribute(session,CONNECTION_KEY);
      }
    }
    else
    {
      Logger.println("destroyConnection: ","Null Session, Could not destroy connection",3);
    }
  }

  public static Connection getDBConnection(RenderingContext rc)
  {
    // Derives the Baja context from the rendering context and delegates.
    BajaContext ctx=BajaRenderingContext.getBajaContext(rc);
    return getDBConnection(ctx);
  }

  public static Connection getDBConnection(BajaContext ctx)
  {
    DBConnection db=null;
    Connection conn=null;
    HttpSession session=ctx.getServletRequest().getSession(false);
    if (session != null)
    {
      db = (DBConnection) GscWfBaseHandler.getAttribute(session,CONNECTION_KEY);
      if (db != null)
      {
        conn=db.getConnection();
        try
        {
          // Reconnects with the credentials saved at creation; if that fails, the error is logged
          // and the old null or closed connection is returned.
          if ((conn == null) ||
              (conn.isClosed()))
          {
            db.initialize();
            conn=db.getConnection();
          }
        }
        catch (ClassNotFoundException ce)
        {
          Logger.println("getDBConnection: ",ce,3);
        }
        catch (SQLException se)
        {
          Logger.println("getDBConnection: ",se,3);
        }
      }
      else
      {
        Logger.println("getDBConnection: ","DBConnection object not found in session, unable to get Connection",3);
      }
    }
    else
    {
      Logger.println("getDBConnection: ","Null Session, Could not get connection",3);
    }
    return conn;
  }

}
