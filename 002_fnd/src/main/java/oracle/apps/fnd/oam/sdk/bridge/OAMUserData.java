/*
 * Keeps one OAMUserData, wrapping the login, in each HTTP session under _OAM_USER_DATA_KEY through
 * OAMHandler, and tracks sessions in a static counter. createUserData creates the session if
 * needed, stores the data and increments the count. destroyUserData disconnects the login's
 * bridge, removes the data and decrements the count. Neither getOAMUserData lookup creates a
 * session, and both return null when there is none.
 */
package oracle.apps.fnd.oam.sdk.bridge;

import javax.servlet.http.HttpSession;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;

public class OAMUserData {

  public static final String RCS_ID = "$Header: OAMUserData.java 120.0 2005/05/07 10:36:42 builder noship $";

  private OAMLogin _login;
  private static int _sSessions = 0;
  public static final String _OAM_USER_DATA_KEY =
    "oracle.apps.fnd.oam.oamUserData";

  public OAMUserData( OAMLogin login ) {
    _login = login;
  }

  public OAMLogin getOAMLogin() {
    return _login;
  }

  public static OAMUserData createUserData( BajaContext bc, OAMLogin login ) {
    OAMUserData x = new OAMUserData(login);
    HttpSession session = bc.getServletRequest().getSession(true);
    OAMHandler.setAttribute( session, _OAM_USER_DATA_KEY, x );
    _sIncSessionCount();
    return x;
  }

  public static void destroyUserData( BajaContext bc ) {
    // getSession(false) avoids creating a session only to tear it down.
    HttpSession session = bc.getServletRequest().getSession(false);
    if(session != null)
    {
      OAMUserData userData = null;
      userData = (OAMUserData)OAMHandler.getAttribute(session, _OAM_USER_DATA_KEY);
      if(userData != null)
      {
        OAMLogin oamLogin = userData.getOAMLogin();
        // The stored login must have a bridge set, because domainDisconnect is called on it before
        // the attribute is removed.
        Bridge domain = oamLogin.getBridge();
        domain.domainDisconnect();
        OAMHandler.removeAttribute( session, _OAM_USER_DATA_KEY );
      }
    }
    // Runs on every call, whether or not a session or stored data was found.
    _sSessions--;
  }

  public static OAMUserData getOAMUserData( BajaContext bc ) {
    HttpSession session = bc.getServletRequest().getSession(false);
    return session == null ? null : (OAMUserData)
      OAMHandler.getAttribute( session, _OAM_USER_DATA_KEY );
  }

  public static OAMUserData getOAMUserData( RenderingContext ctx ) {
    return getOAMUserData( BajaRenderingContext.getBajaContext(ctx) );
  }

  public static synchronized int getSessionCount() {
    return _sSessions;
  }

  protected static synchronized void _sIncSessionCount() {
    _sSessions++;
  }
}
