package oracle.apps.fnd.wf.oam.stdalone;

import javax.servlet.http.HttpSession;

import oracle.apps.fnd.wf.oam.handlers.WfHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;

/**
 * Per-session holder of the login, stored in the HttpSession under _OAM_USER_DATA_KEY.
 */
public final class wfmUserData
{
  public static final String RCS_ID="$Header: wfmUserData.java 120.0 2005/05/07 11:30:08 appldev noship $";

  public final wfmLogin login;


  /**
   * Only incremented. destroyUserData leaves it unchanged, so it counts creations since class
   * load. Access is synchronized on the class.
   */
  private static int _sSessions = 0;

  // The key by which this piece of userData is uniquely stored
  public static final String _OAM_USER_DATA_KEY =
    "oracle.apps.fnd.wf.oam.stdalone.wfmUserData";


  ///////////////////////////////////////////////////////////////////////////
  //
  // STATIC METHODS
  //
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Creates and places wfmUserData object to the HttpSession.
   * Also tracks session count increase.
  **/
  public static wfmUserData createUserData(BajaContext context,
                                            wfmLogin login)
  {
    wfmUserData theUserData = new wfmUserData(login);
    // Creates a session if none exists. An earlier value under the key is replaced.
    HttpSession session = context.getServletRequest().getSession(true);
    WfHandler.setAttribute(session, _OAM_USER_DATA_KEY, theUserData);
    // Counted on every call, even when the session already held user data.
    _sIncSessionCount();
    return theUserData;
  }


  /**
   * Removes the wfmUserData object from the HttpSession.
  **/
  public static void destroyUserData(BajaContext context)
  {
    // getSession(false) so removal never creates a session. A missing session or value is a no-op.
    HttpSession session = context.getServletRequest().getSession(false);
    if (session != null)
    {
      wfmUserData theUserData =
          (wfmUserData) WfHandler.getAttribute(session, _OAM_USER_DATA_KEY);
      if (theUserData != null)
      {
        WfHandler.removeAttribute(session, _OAM_USER_DATA_KEY);
      }
    }
  }


  /**
   * Reads the user data from Servlet HttpSession.
   * NULL is returned if there is no session.
  **/
  public static wfmUserData getUserData(BajaContext context)
  {
    // Try to find the existing session, if null don't create.
    HttpSession session = context.getServletRequest().getSession(false);
    return (session == null) ? null :
        (wfmUserData) WfHandler.getAttribute(session, _OAM_USER_DATA_KEY);
  }


  /**
   * Reads the user data from Servlet HttpSession.
   * NULL is returned if there is no session.
  **/
  public static wfmUserData getUserData(RenderingContext context)
  {
    // Resolves the BajaContext behind a rendering context, then reads the same session attribute.
    return getUserData(BajaRenderingContext.getBajaContext(context));
  }


  /**
   * Reports how many users are logged in.
  **/
  public static synchronized int getSessionCount()
  {
    return _sSessions;
  }


  private static synchronized void _sIncSessionCount()
  {
    _sSessions++;
  }


  ///////////////////////////////////////////////////////////////////////////
  //
  // INSTANCE METHODS
  //
  ///////////////////////////////////////////////////////////////////////////

  public wfmUserData(wfmLogin login)
  {
    this.login = login;

  }


}
