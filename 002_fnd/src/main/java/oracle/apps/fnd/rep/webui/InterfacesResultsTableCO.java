package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAExportBean;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * Results table controller. It toggles the CSV export button and routes clicks on an interface
 * name to the matching details page.
 */
public class InterfacesResultsTableCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: InterfacesResultsTableCO.java 120.0 2005/05/07 08:49:33 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Layout and page setup logic
   * for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
    String hideExport = pageContext.getParameter("HideExport");
    OAExportBean exportBean = (OAExportBean)webBean.findChildRecursive("CSVButton");
    // Only "T" hides the export button. A missing or different value shows it, and
    // InterfaceListMainCO passes "F".
    if ("T".equals(hideExport)) {
      exportBean.setRendered(false);
    } else {
      exportBean.setRendered(true); 
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
    
    String lookupCode = pageContext.getParameter("LookupCode");
    String event = pageContext.getParameter("event");
    // Only the InterfaceDetails event is handled. Other submissions do nothing here.
    if (event != null && "InterfaceDetails".equals(event)) {
      // user has clicked on an interface name
      String interfaceId = pageContext.getParameter("InterfaceIdParam");
      String srcTable = pageContext.getParameter("SrcTableParam");
      String interfType = pageContext.getParameter("DisplayInterfaceType");
      
      oracle.jbo.domain.Number id = null;
      // An id that cannot be converted to a Number stops the request with "Interface id is not
      // numeric." before any forwarding.
      try {
        id = new oracle.jbo.domain.Number(interfaceId);
      } catch (Exception ne) {
        throw new OAException("Interface id is not numeric.");
      }
      
      // FND_IREP_CLASSES rows go to interface details and FND_OBJECTS rows to object details. Any
      // other source table does nothing. Among interfaces, the WEBSERVICE lookup code is checked
      // before the displayed type "Web Service".
      if ("FND_IREP_CLASSES".equals(srcTable)) {
        // this is an interface, go to interface forwarding page
        if (lookupCode != null && "WEBSERVICE".equals(lookupCode)) {
          // this is a web service - case 1 - given by the lookup code
          PageForwarderUtil.forwardToInterfaceDetailsPage(id, pageContext,
                                                          true, lookupCode);
        } else if (interfType != null && "Web Service".equals(interfType.trim())) {
          // this is a web service - case 2 - given by the displayed interface type
          PageForwarderUtil.forwardToInterfaceDetailsPage(id, pageContext,
                                                          true, "WEBSERVICE");
        } else {
          // any other interface
          PageForwarderUtil.forwardToInterfaceDetailsPage(id, pageContext,
                                                          true);
        }
      } else if ("FND_OBJECTS".equals(srcTable)) {
        // this is a non-interface object, go to object forwarding page
        PageForwarderUtil.forwardToObjectDetailsPage(id, pageContext);
      }
    }
  }
}
