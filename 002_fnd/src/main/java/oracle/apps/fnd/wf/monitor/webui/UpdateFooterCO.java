package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

/**
*
* Builds the "[Return to ...] | [Cancel]" footer common to the
* admin table layout pages.
*/

public class UpdateFooterCO extends OAControllerImpl {


  /**
  * OA.java version handling.
  */
  public static final String RCS_ID =
  "$Header: UpdateFooterCO.java 120.0 2005/05/07 11:46:30 shipuser ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

 /**
  * Layout and page setup logic for a region. Renders all
  * children for current row in passed in table
  */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // This cast requires the controller to be attached to a table layout region.
    OATableLayoutBean table = (OATableLayoutBean)webBean;
    table.setWidth("100%");

    OAStaticStyledTextBean returnVal = (OAStaticStyledTextBean)
                                       webBean.findIndexedChildRecursive(
                                         "ReturnLink");

    // Pick the return link label according to the page this footer is on.
    String rtnTxtName = "";
    String rootRegion = pageContext.getParameter("rootRegion");

    // The plain and G_ variants of each page share one label. A missing rootRegion, or any other
    // value, falls through to the activity history label.
    if ("WF_MON_WORKFLOW_DETAILS_PAGE".equals(rootRegion) ||
        "WF_G_MON_WORKFLOW_DETAILS_PAGE".equals(rootRegion))
    {
        rtnTxtName = "WF_RETURN_WF_DETAILS";
    }
    else if( "WF_MONITOR_DIAGRAM_PAGE".equals(rootRegion) ||
             "WF_G_MONITOR_DIAGRAM_PAGE".equals(rootRegion))
    {
        rtnTxtName = "WF_RETURN_DIAGRAM";
    }
    else
    {
        rtnTxtName = "WF_RETURN_ACTIVITY_HISTORY";
    }

    String label = pageContext.getMessage("FND",
                  rtnTxtName,
                  null);

    returnVal.setText(label);
    // The return link points to the same cancel URL that an unreadable Apply redirects to.
    returnVal.setDestination(
      (String)pageContext.getTransactionValue("WF_ADMIN_CANCEL_URL"));

    // This button is unvalidated.
    OASubmitButtonBean cancel = (OASubmitButtonBean)
                                     webBean.findIndexedChildRecursive(
                                       "FndCancel");
    // Marking Cancel unvalidated lets it post even when fields on the page hold invalid values.
    cancel.setUnvalidated(true);
  }

 /**
  * Manages internal form processing, called on form post reqests.
  * Executes the following logic: <p><ul>
  * <li>handle button processing</li>
  * </ul>
  */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
  }

}
