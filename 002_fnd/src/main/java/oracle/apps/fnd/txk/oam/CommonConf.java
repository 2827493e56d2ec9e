/*
 * Checks each name with one GET. Any answer that does not make getInputStream throw counts as
 * found, and execute succeeds only if every check made passes.
 */
package oracle.apps.fnd.txk.oam;

import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.logging.Level;

/**
 * The last registration step: checks that the application domain
 * (-oamApplicationDomain) and the host identifier (-oamHostIdentifier) the
 * other steps used can be read back from the access manager
 * (-appDomainRESTUrl, -hostIdentifierRESTUrl).
 */
public class CommonConf extends Configuration {

  private String applicationDomain = getStringValue("-oamApplicationDomain", Boolean.TRUE);
  private String hostIdentifier = getStringValue("-oamHostIdentifier");

  public CommonConf(Properties prop) {
    super(prop);
  }

  @Override
  boolean execute() throws Exception {
    logger.log(Level.INFO, "\n\n***********Verifying the registration***********");
    boolean ok = exists(getStringValue("-appDomainRESTUrl"), applicationDomain,
                        "Application domain");
    // &= is used rather than && so the host identifier is still checked and logged after the
    // domain check fails.
    if (hostIdentifier != null)
      ok &= exists(getStringValue("-hostIdentifierRESTUrl"), hostIdentifier,
                   "Host identifier");
    return ok;
  }

  private boolean exists(String restPath, String name, String what) {
    if (restPath == null) {
      logger.log(Level.INFO, what + " " + name + " not checked: no REST URL given.");
      // With no REST path the check is skipped and counted as passed.
      return true;
    }
    URLConnection conn = null;
    try {
      conn = getConnection(serverAddress + restPath + "?name=" + URLEncoder.encode(name, "UTF-8"));
      ((HttpURLConnection)conn).setRequestMethod(RequestMethod.GET.toString());
      conn.setDoOutput(false);
      conn.getInputStream().close();
      logger.log(Level.INFO, what + " " + name + " found.");
      return true;
    } catch (Exception ex) {
      // A failure while printing the server's error is ignored, so the not-found line is still
      // logged and false returned.
      try {
        if (conn != null)
          Utilities.printErrorMessage(conn);
      } catch (Exception e) {
      }
      logger.log(Level.SEVERE, what + " " + name + " not found.", ex);
      return false;
    }
  }
}
