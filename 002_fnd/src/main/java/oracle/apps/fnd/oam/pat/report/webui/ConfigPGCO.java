/*
 * Controller for the configuration page. processRequest sets the date format, draws the global
 * buttons and lets PatUtil.configProcessRequest fill the page. On submit it reads the "event"
 * parameter. "ApplyConfig" hands the work to PatUtil.processConfigApply. "ApplyCancel" redirects
 * back to the page recorded in the session PatInfo, or to its default configuration URL when none
 * is recorded.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatUtil;

public class ConfigPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ConfigPGCO.java 120.2 2005/12/16 03:03:45 buser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");

  public ConfigPGCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //Set the date format to be used
    PatUtil.InitializeDateFormat(pageContext,webBean);
    PatUtil.generateGlobalButtons(pageContext);
    PatUtil.configProcessRequest(pageContext,webBean);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String event;
    event = pageContext.getParameter("event");
    // Both checks compare the same value, so at most one branch runs; any other event, or none,
    // does nothing beyond the base class.
    if ("ApplyConfig".equals(event))
      {
        PatUtil.processConfigApply(pageContext,webBean);
      }

    if ("ApplyCancel".equals(event))
    {
      PatInfo patInformationData = (PatInfo)pageContext.getTransientSessionValue("PatInformation");
      if( patInformationData == null )
      {
        patInformationData = new PatInfo();
        pageContext.putTransientSessionValue("PatInformation",patInformationData);
      }

      String previousPage = patInformationData.getPreviousAccessedPageURL();

      // Both operands are evaluated, and "".equals accepts null, so a null or an empty stored page
      // name both reach the else branch.
      if ((null != previousPage) & !"".equals(previousPage))
      {
        // The stored value is a page name, turned into a URL by prefixing the OA.jsp page
        // parameter.
        pageContext.setRedirectURL("OA.jsp?page=" + previousPage, true);
      }
      else
      {
        pageContext.setRedirectURL(patInformationData.getDefaultConfigRUL());
      }
    }
  }
}
