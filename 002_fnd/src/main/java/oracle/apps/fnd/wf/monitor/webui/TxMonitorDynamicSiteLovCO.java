package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the site name LOV.
 */
public class TxMonitorDynamicSiteLovCO extends OAControllerImpl {

  public static final String RCS_ID =
        "$Header: TxMonitorDynamicSiteLovCO.java 120.0 2005/05/07 11:46:13 buildacct noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * When the LOV opens, the OrigSystem criteria value is passed to initQuery of SiteNameExpVO. If
   * the criterion is absent, get returns null and null is passed on.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // Get Lov criteria items.
    Dictionary d = pageContext.getLovCriteriaItems();
    getApplicationModule(pageContext, webBean);

    // Extract the value of the attribute we care about.
    String origSys = (String) d.get("OrigSystem");

    // Initialize the transient VO's query with the criteria value.
    OAViewObject v =
      (OAViewObject ) pageContext.getApplicationModule(webBean)
        .findViewObject("SiteNameExpVO");
    Serializable[] params = { origSys };
    // No argument types are given, so initQuery is matched with a single String argument.
    v.invokeMethod("initQuery", params);
  }

  /**
   * Adds no handling of its own beyond the superclass.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
  }
}
