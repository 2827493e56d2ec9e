package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

/**
 * Controller for the footer of the workflow error pages.
 */
public class ErrorFooterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ErrorFooterCO.java 120.0 2005/05/07 11:45:03 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OATableLayoutBean fvs = (OATableLayoutBean)webBean.findIndexedChildRecursive("FooterTable");
    fvs.setWidth("100%");
    
    // Look up all potential return links, and turn them off to start with
    OAStaticStyledTextBean monitorLink  = (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("MonitorLink");
    OAStaticStyledTextBean homeLink     = (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("HomeLink");
    OAStaticStyledTextBean historyLink  = (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("HistoryLink");
    String wfFrom = pageContext.getParameter("wfFrom");
    // All three return links start hidden, whatever the value of wfFrom.
    monitorLink.setRendered(false);
    historyLink.setRendered(false);
    homeLink.setRendered(false);

    OAStaticStyledTextBean childLink = null;
    String rootRegion = pageContext.getRootRegionCode();

    if ("WF_MONITOR_ERRORS_PAGE".equals(rootRegion) || 
        "WF_G_MONITOR_ERRORS_PAGE".equals(rootRegion))
    {
      // The full monitor children monitor is a different object.
      // Turn this off now....
      childLink = (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("ChildLink");
      childLink.setRendered(false);
    }

    // wfFrom values handled: M from the monitor, Y for the status history, H from the history
    // table, CM for a deep link. Any other value, or none, leaves the links as set above.
    if ("M".equals(wfFrom))
    {
      // No return link is set when coming from the monitor
    }
    else if ("Y".equals(wfFrom))
    {
      // a Y tells us to go to the status history table. Figure out
      // which region code this is.
      String histRC = "";
      // Each errors page maps to the history page with the same prefix, e.g.
      // WF_SS_MONITOR_ERRORS_PAGE to WF_SS_MONITOR_HISTORY_PAGE.
      if ("WF_SS_MONITOR_ERRORS_PAGE".equals(rootRegion))
      {
        histRC = "WF_SS_MONITOR_HISTORY_PAGE";
      }
      else if ("WF_SSG_MONITOR_ERRORS_PAGE".equals(rootRegion))
      {
        histRC = "WF_SSG_MONITOR_HISTORY_PAGE";
      }
      else if ("WF_MONITOR_ERRORS_PAGE".equals(rootRegion))
      {
        histRC = "WF_MONITOR_HISTORY_PAGE";
      }
      else if ("WF_G_MONITOR_ERRORS_PAGE".equals(rootRegion))
      {
        histRC = "WF_G_MONITOR_HISTORY_PAGE";
      }

      // Now set the destination property of the link
      StringBuffer sb = new StringBuffer(500);
      sb.append("/OA_HTML/");
      sb.append("OA.jsp");
      sb.append("?akRegionCode=").append(histRC);
      // For example:
      // /OA_HTML/OA.jsp?akRegionCode=WF_MONITOR_HISTORY_PAGE&akRegionApplicationId=0&retainAM=Y.
      // retainAM=Y keeps the current application module for the history page.
      sb.append("&akRegionApplicationId=0&retainAM=Y");
      historyLink.setDestination(sb.toString());
      historyLink.setRendered(true);
    }
    else if ("H".equals(wfFrom))
    {
      // No return link is set when coming from the history table
    }
    else if ("CM".equals(wfFrom))
    {
      // The deep link carries its return path in the childURL parameter. Use it
      // when it is a relative path within this application.
      String childURL = OAUrl.decode(pageContext, pageContext.getParameter("childURL"));
      // Only a relative URL becomes the child link destination. A null or absolute value leaves
      // the link's defined destination unchanged.
      if (isRelativeUrl(childURL))
      {
        childLink = (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("ChildLink");
        childLink.setDestination(childURL);
      }
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  /**
   * Returns true only for a non-null value that, after dropping spaces and control characters,
   * neither starts with // nor has a scheme colon before its first /, ? or #.
   */
  private static boolean isRelativeUrl(String url)
  {
    if (url == null)
    {
      return false;
    }
    StringBuffer sb = new StringBuffer(url.length());
    for (int i = 0; i < url.length(); i++)
    {
      char c = url.charAt(i);
      // Characters at or below space are dropped and backslashes become slashes, so " //host" and
      // "\\host" both reach the // test below as "//host".
      if (c > ' ')
      {
        sb.append(c == '\\' ? '/' : c);
      }
    }
    String s = sb.toString();
    // A leading // names another host, so it is rejected. An input made only of whitespace is
    // rejected as well.
    if (s.length() == 0 || s.startsWith("//"))
    {
      return false;
    }
    // A colon before any /, ? or # marks a scheme. For example, "javascript:x" is rejected, while
    // "page.jsp?a=b:c" is accepted because the ? comes first.
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '/' || c == '?' || c == '#')
      {
        return true;
      }
      if (c == ':')
      {
        return false;
      }
    }
    // A value with no delimiter and no colon, such as "OA.jsp", counts as relative.
    return true;
  }
}
