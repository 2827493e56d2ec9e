/*
 * Handles a portlet refresh request and ends by redirecting the browser to the "_backurl" page.
 * processRequest first runs the base processing and, for portal requests, refreshes the caching
 * key. It then checks the redirect target with isLocalUrl and isAppsUrl. With a "source"
 * parameter, it copies the tree state parameters into the session under keys that end in that
 * source. Without one, it drops the user's cached navigation tree data through
 * invalidateNavigateTreeData. validateParameters names the parameters the portlet needs.
 */
package oracle.apps.fnd.framework.provider.customize.webui;

import java.io.IOException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPortletControllerImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Portlet controller that stores navigation tree state passed in by the source
 * region in the session, or clears the cached navigation tree data when there is
 * no source, and then redirects back to the page given by the "_backurl" parameter.
 */
public class OARefreshPortletCO extends OAPortletControllerImpl
{
  // automated RCS-ID maintained version string
  public static final String RCS_ID = "$Header: OARefreshPortletCO.java 120.4 2006/05/24 19:52:41 builduser noship $";
  // records the class version when the class is loaded
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider.customize.webui");


  /*--------------------------------------------------------------------------------*/
  /*-- Instance Methods                                                           --*/ 
  /*--------------------------------------------------------------------------------*/

  /**
   * Constructor
   */
  public OARefreshPortletCO()
  {
    super();
  }


  /**
   * Saves any tree state passed in for the source region and redirects back
   * to the calling page.
   */
  public void processRequest
    (OAPageContext pageContext,
     OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // only update the caching key if the request comes from the portal
    if ( pageContext.isPortal())
    {
      updateCachingKey(pageContext, webBean);
    }

    // URL of the page to return to
    String redirectURL = pageContext.getParameter("_backurl");
    // The target must either stay on this server or start with a configured applications or portal
    // origin, otherwise the request fails before any session value is written.
    if (redirectURL != null && !isLocalUrl(redirectURL) &&
        !isAppsUrl(pageContext, redirectURL))
    {
      throw new OAException("Invalid _backurl parameter.");
    }

    // This portlet can also be loaded on its own, so it might not have a source.

    StringBuffer url = new StringBuffer(400);
    url.append(redirectURL);

    String source = pageContext.getParameter("source");
    if( source != null)
    {
      // store each tree state value under a key suffixed with the source
      String[] sessionVals = { "state", "node", "selection" };
      // With source "R1", a "state" parameter is stored under session key "stateR1". A parameter
      // that is absent leaves its earlier session value in place.
      for ( int i=0; i<sessionVals.length; i++)
      {
        String val = pageContext.getParameter(sessionVals[i]);
        if (val != null)
        {
          pageContext.putSessionValueRaw(sessionVals[i] + source, val); 
        }
      }
    }
    else
    {
      invalidateNavigateTreeData(pageContext);
    }
    try
    {
      // The redirect comes after both branches, so the returned page sees the updated session
      // values.
      pageContext.sendRedirect(url.toString());
    }
    catch (IOException ioe)
    {
      // Wraps the checked IOException in an OAException so the failure can propagate.
      throw OAException.wrapperException(ioe);
    }
  } // processRequest


  /**
   * Clears any cached navigation tree data for the current user and
   * reference path.
   */
  private final void invalidateNavigateTreeData(OAPageContext pageContext)
  {
    OADBTransaction dbtx = pageContext.getRootApplicationModule().getOADBTransaction();
    // The key combines the prefix, the user id and the reference path, so only this user's tree
    // data for this path is removed.
    pageContext.removeSessionValueRaw("NTDO_" + dbtx.getUserId() + pageContext.getReferencePath());
  }


  /**
   * Returns true if the given URL has no scheme or host, so that it
   * stays on the current server.
   */
  private static boolean isLocalUrl(String url)
  {
    for (int i = 0; i < url.length(); i++)
    {
      char c = url.charAt(i);
      // Runs on the untrimmed string, so a control character fails the check instead of being
      // stripped by trim.
      if (c < ' ' || c == '\\')
      {
        return false;
      }
    }
    String u = url.trim();
    // A value such as "//host/path" is protocol-relative and names another host.
    if (u.startsWith("//"))
    {
      return false;
    }
    // A colon before any '/', '?' or '#' marks a scheme. "a/b:c" is local because '/' at index 1
    // precedes the colon at index 3, while "http:x" is not.
    int colon = u.indexOf(':');
    if (colon < 0)
    {
      return true;
    }
    for (int i = 0; i < colon; i++)
    {
      char c = u.charAt(i);
      if (c == '/' || c == '?' || c == '#')
      {
        return true;
      }
    }
    return false;
  }


  /**
   * Returns true if the given URL starts with the scheme, host and port of the
   * applications server or of the portal, as their profiles give them, and
   * goes on as a local URL: the portal's page or a function's RF.jsp link.
   */
  private static boolean isAppsUrl(OAPageContext pageContext, String url)
  {
    String[] profiles = { "APPS_SERVLET_AGENT", "APPS_FRAMEWORK_AGENT", "APPS_PORTAL" };
    for (int i = 0; i < profiles.length; i++)
    {
      String agent = pageContext.getProfile(profiles[i]);
      // Requiring hostStart > 0 means the agent needs a non-empty scheme before "://".
      int hostStart = (agent == null) ? -1 : agent.indexOf("://");
      if (hostStart > 0)
      {
        int hostEnd = agent.indexOf('/', hostStart + 3);
        String origin = (hostEnd < 0 ? agent : agent.substring(0, hostEnd)) + "/";
        if (url.regionMatches(true, 0, origin, 0, origin.length()) &&
            isLocalUrl(url.substring(origin.length())))
        {
          return true;
        }
      }
    }
    return false;
  }


  /**
   *  required parameters for this Portlet CO
   */
  public String[] validateParameters
    (OAPageContext pageContext,
     Vector        messageTokens)
  {
    String[] requiredParms =
    {
      "_referencepath"
     ,"_portletid"
     ,"_title"
    };

    return requiredParms;
  } // validateParameters
}
