package oracle.apps.fnd.framework;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.framework.server.OAUtility;
import oracle.apps.fnd.framework.webui.OAJSPHelper;
import oracle.dss.security.BISecurityException;
import oracle.dss.security.ConnectionProvider;
import oracle.dss.thin.beans.dataView.excel.ConnectionStringCallback;

/**
 * Supplies the JDBC connection and the connection string used by data view exports.
 */
public class ExportConnectionProvider implements ConnectionProvider, ConnectionStringCallback {
  public static final String RCS_ID = "$Header: ExportConnectionProvider.java 120.1 2005/06/05 14:05:25 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  /**
   * Null whenever no context is held. Connect and disconnect keep it that way, so connect can tell
   * whether an earlier context must be released first.
   */
  private WebAppsContext m_waContext = null;
  private String m_connString = null;

  /**
   * With this constructor the connection string stays null, and getConnectionString returns null.
   */
  public ExportConnectionProvider() {
  }

  /**
   * Constructor that gives us access to user's session to init the connection string
   * @param request
   * @param response
   * @throws IOException
   */
  public ExportConnectionProvider(HttpServletRequest request, HttpServletResponse response) throws IOException  {
    // The string is "<dbc>/<server name>/<port>". For example, dbc "d", host "h" and port 8000
    // give "d/h/8000".
    String serverName = request.getServerName();
    String serverPort = Integer.toString(request.getServerPort());
    // 50 is only the starting capacity; the buffer grows as needed.
    StringBuffer connString = new StringBuffer(50);
    String dbc = WebRequestUtil.getDBC(request, response);
    connString.append(dbc);
    connString.append(SEPARATOR_CHAR);
    connString.append(serverName);
    connString.append(SEPARATOR_CHAR);
    connString.append(serverPort);
    m_connString = connString.toString();
  }

  /**
   * Standard connect API that dss call
   * @param htParam properties such as connection string
   * @return the Connection object
   * @throws BISecurityException
   */
  public Object connect(Hashtable htParam) throws BISecurityException {
    // Disconnect if already connected
    if (m_waContext != null)
      disconnect(null);

    // Check for connection string
    if (htParam.get("ConnString") != null) {
      // Intialize the WebAppsContext
      m_waContext = OAUtility.getWebAppsContext(OAJSPHelper.getDbcName());
      // The context comes from OAJSPHelper.getDbcName(). ConnString is only tested for presence;
      // its value is never read.
      if (m_waContext != null)
        return m_waContext.getJDBCConnection();
    }
    // Reached when ConnString is absent or no context could be obtained.
    return null;
  }

  /**
   * Standard disconnect API that dss call
   * @param cn
   * @throws BISecurityException
   */
  public void disconnect(Object cn) throws BISecurityException {
    // cn is ignored. The held context releases its connection before it is freed. Nulling it makes
    // a second call do nothing.
    if (m_waContext != null) {
      m_waContext.releaseJDBCConnection();
      m_waContext.freeWebAppsContext();
      m_waContext = null;
    }
  }

  public String getConnectionString() {
    return m_connString;
  }
  
  /**
   * Static final, so it is set before either constructor reads it.
   */
  private static final char SEPARATOR_CHAR = '/';
}
