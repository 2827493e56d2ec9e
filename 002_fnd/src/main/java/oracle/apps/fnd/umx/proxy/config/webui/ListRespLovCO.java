/*
 * Controls a responsibility list of values whose rows are narrowed by the page mode that another
 * controller placed on the shared transaction.
 */
package oracle.apps.fnd.umx.proxy.config.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ListRespLovCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ListRespLovCO.java 120.0.12020000.2 2014/03/10 13:06:26 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public ListRespLovCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am_Page = pageContext.getApplicationModule(webBean);

    String PageModeValue = null;

    // retrieves the current page mode of the page
    PageModeValue = (String)am_Page.getOADBTransaction().getTransientValue("cPageMode");

    am_Page.invokeMethod("filterRoles", new Serializable[] { PageModeValue });

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }
}
