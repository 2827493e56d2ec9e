package oracle.apps.fnd.cp.viewreq.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the request search region: handles search type changes
 * and clearing of the search.
 */
public class ViewSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ViewSearchCO.java 120.1 2008/01/15 20:08:56 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

  }


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);


    // Any event value other than these two, or none, does nothing beyond the superclass handling.
    String eventParameter      = pageContext.getParameter("event");
    if("searchTypeChange".equals(eventParameter)){
        String searchType = pageContext.getParameter("FndCPSearchTypeGrp");

        // The selected search type is the only argument passed to the module's
        // handleSearchSelection method.
        Serializable[] parameters = {searchType};
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        am.invokeMethod("handleSearchSelection", parameters);
    }
    else if("clearSearch".equals(eventParameter)){
      HashMap params = new HashMap();
      // The page reloads with clear=Y and keeps the application module, so module state survives
      // the forward.
      params.put("clear", "Y");
      pageContext.forwardImmediatelyToCurrentPage(params,
                                              true,  // retainAM
                                              "N");
    }

  }

}
