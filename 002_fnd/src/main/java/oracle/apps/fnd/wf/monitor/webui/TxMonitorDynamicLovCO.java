package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the transaction sub type LOV.
 */
public class TxMonitorDynamicLovCO extends OAControllerImpl {

  public static final String RCS_ID =
        "$Header: TxMonitorDynamicLovCO.java 120.0 2005/05/07 11:46:11 buildacct ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * When the LOV opens, the TransactionType criteria value is passed to initQuery of
   * TransactionSubTypeExpVO. If the criterion is absent, get returns null and null is passed on.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // Get Lov criteria items.
    Dictionary d = pageContext.getLovCriteriaItems();
    getApplicationModule(pageContext, webBean);

    // Extract the value of the attribute we care about.
    String txType = (String) d.get("TransactionType");

    // Initialize the transient VO's query with the criteria value.
    OAViewObject v =
      (OAViewObject ) pageContext.getApplicationModule(webBean)
        .findViewObject("TransactionSubTypeExpVO");
    Serializable[] params = { txType };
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
