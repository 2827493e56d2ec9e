package oracle.apps.fnd.wf.worklist.service.config.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the worklist region details page.
 */
public class WLConfigRegionDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WLConfigRegionDetailsPGCO.java 120.0.12020000.5 2015/11/24 18:16:48 jdoe noship $";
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
    pageContext.getApplicationModule(webBean);

    String regionId = pageContext.getParameter("RegionId");
    String regionKey= pageContext.getParameter("RegionKey");
    String custLevel= pageContext.getParameter("CustomizationLevel");

    // Transaction values are written only when a non-empty RegionId arrives. A request without one
    // keeps the values stored earlier.
    if ((regionId != null) && !"".equals(regionId))
    {
      // This is stored as a String. WLConfigParamsRNCO converts it to a Number when saving.
      pageContext.putTransactionValue("RegionID", regionId);
      if (regionKey != null)
        pageContext.putTransactionValue("RegionKey", regionKey);

      if (custLevel != null)
        pageContext.putTransactionValue("CustomizationLevel", custLevel);
    }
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
    OAApplicationModule am = 
      pageContext.getApplicationModule(webBean);

    if (pageContext.getParameter("save") != null)
    {
      // Save keeps the dynamic view objects. Only cancel removes them below.
      removeReorderSessionVariables(pageContext, webBean);
      am.invokeMethod("removeTransactionVariables");
      HashMap params = new HashMap(2);
      // configStep 2 tells the regions page which step to show. The retainAMFlag of true keeps the
      // application module and its state across the forward.
      params.put("configStep", new Integer(2));
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigRegionsPG",
                                null,                                                    // keepAliveParam
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,                    // KEEP_MENU_CONTEXT
                                null,                                                    // menuName
                                params,                                                  // parameters
                                true,                                                    // retainAMFlag
                                OAWebBeanConstants.ADD_BREAD_CRUMB_NO,                   // AddBreadCrumb
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    // This is tested independently of save, so a request carrying both parameters runs both
    // blocks.
    if (pageContext.getParameter("cancel") != null)
    {
      // remove changes made to this point
      Serializable[] methodParams = { 
                                     (String)pageContext.getTransactionValue("RegionID") };
      removeReorderSessionVariables(pageContext, webBean);
      am.invokeMethod("removeDynamicViewObjects",methodParams);
      am.invokeMethod("removeTransactionVariables");
      HashMap params = new HashMap(2);
      params.put("configStep", new Integer(2));
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigRegionsPG",
                                null,                                                    // keepAliveParam
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,                    // KEEP_MENU_CONTEXT
                                null,                                                    // menuName
                                params,                                                  // parameters
                                true,                                                    // retainAMFlag
                                OAWebBeanConstants.ADD_BREAD_CRUMB_NO,                   // AddBreadCrumb
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
  
  /**
   * Clears the cached attribute lists of every view of the region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  private void removeReorderSessionVariables(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = 
      pageContext.getApplicationModule(webBean);
    // ViewIdArray is read from the transaction transient values after getViewIds is invoked. If it
    // is absent, no per-view keys are cleared.
    am.invokeMethod("getViewIds");
    String[] viewIdArray = (String[])pageContext.getTransactionTransientValue("ViewIdArray");
    if (viewIdArray != null)
    {
      for (String viewId : viewIdArray)
      {
        // Each key is removed from both the transaction-transient and transient-session scopes.
        // For example, view 7 clears ViewAttrList_7 and ViewAttrOrderedList_7.
        pageContext.removeTransactionTransientValue("ViewAttrList_"+viewId);
        pageContext.removeTransientSessionValue("ViewAttrList_"+viewId);
        pageContext.removeTransactionTransientValue("ViewAttrOrderedList_"+viewId);
        pageContext.removeTransientSessionValue("ViewAttrOrderedList_"+viewId);
      }
    }
    // This runs whether or not the array was found.
    pageContext.removeTransactionTransientValue("ViewIdArray");
  }
}
