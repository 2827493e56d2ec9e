package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeDefinitionBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;

/**
 * Controller for the process hierarchy region. It points each process node at a details URL and
 * runs the hierarchy query, except when the request itself came from a hierarchy link.
 */
public class ProcessHierarchyRNCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: ProcessHierarchyRNCO.java 120.1 2006/08/02 12:29:38 rarevuru noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  //
  // Global Pagenames
  //
  private static final String ADMIN_WF_DETAIL_PGRN    = "WF_MON_WORKFLOW_DETAILS_PAGE";
  private static final String ADMIN_WF_DETAIL_G_PGRN  = "WF_G_MON_WORKFLOW_DETAILS_PAGE";
  private static final String ADMIN_WF_DETAIL_PG      = "WF_MON_WORKFLOW_DETAILS_PAGE";
  private static final String ADMIN_WF_DETAIL_G_PG    = "AdminMonitorWfDetailGPG";

  /**
   * The same pair is written literally in MONITOR_PAGE_URL_PARAM. Change both together, or
   * requests from tree links would no longer be recognised as invoked by the hierarchy.
   */
  private static final String URL_PARAM_NAME = "invokedBy";
  private static final String URL_PARAM_VALUE= "ProcessTree";

  private static final String MONITOR_PAGE_URL_WEB =
      "OA.jsp?akRegionCode=";

  private static final String MONITOR_PAGE_URL_PARAM =
      "&invokedBy=ProcessTree"
      + "&akRegionApplicationId=0"
      + "&pItemType={@ItemType}"
      + "&pItemKey={@ItemKey}"
      + "&userKey={@UserKey}"
      + "&retainAM=Y"
      + "&addBreadCrumb=Y";

  //===========================================================================
  // The following are basic logic.
  //===========================================================================

  public ProcessHierarchyRNCO()
  {
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Always call super.processRequest() so the parent controller in the
    // extension hierarchy can perform its processing.
    super.processRequest(pageContext, webBean);

    // Set Process Name's Destination URL
    setProcessNameURL(pageContext, webBean);

    // Execute queries
    executeProcessHierarchyVO(pageContext, webBean);
  }

  //===========================================================================
  // The following are support logic
  //===========================================================================

  //
  // [WORKFLOW]: A utility method that determines if this is invoked by Process
  // Hierarchy page.
  //
  public static boolean isInvokedByProcessHierarchy(OAPageContext pageContext)
  {
    String invokedBy = pageContext.getParameter(URL_PARAM_NAME);

    // The constant is on the left, so a missing parameter (null) yields false.
    if(URL_PARAM_VALUE.equals(invokedBy))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  //
  // [WORKFLOW]: A utility method that determines if Workflows Process VO
  // has been executed.
  //
  public static boolean isProcessQueryExecuted(OAPageContext pageContext)
  {
    String processVO = pageContext.getParameter("processVO");

    // The constant is on the left, so a missing parameter (null) yields false.
    if("WorkflowsProcessVO".equals(processVO))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Resets the WF_HISTORY_QUERIED transaction value.
   */
  public static void setPageParameters(OAPageContext pageContext)
  {
    // This stores an empty string rather than removing the value.
    pageContext.putTransactionValue("WF_HISTORY_QUERIED", "");
    return;
  }

  //
  // Process Hierarchy:  Sets the URL for Monitor Page to which this
  // Process name needs to refer.
  //
  public void setProcessNameURL(OAPageContext pageContext, OAWebBean webBean)
  {
    // If the page layout ID is "PG", the url becomes
    // "OA.jsp?akRegionCode=PG&invokedBy=ProcessTree&akRegionApplicationId=0&...", so node links
    // return to this same page.
    String url = MONITOR_PAGE_URL_WEB
      + pageContext.getPageLayoutBean().getID()
      + MONITOR_PAGE_URL_PARAM;

    OATreeDefinitionBean def = (OATreeDefinitionBean) webBean.findChildRecursive("ProcessNode");
    def.setDestination(url);
  }

  //
  // Process Hierarchy:  Checks whether the current row of the given VO
  // is the given (itemType, itemKey) pair.
  //
  public static boolean getWorkflowVO(OAPageContext pageContext,
                                      OAWebBean webBean,
                                      OAViewObject vo,
                                      String itemType,
                                      String itemKey)
  {
    OAViewObject workflowsProcessVO  = (OAViewObject)pageContext.getApplicationModule(webBean).
                                          findViewObject("masterVoName");
    // Precondition: vo has a current row. The row is not checked for null here.
    OARow row = (OARow) vo.getCurrentRow();

    String viewObjItemKey = (String) row.getAttribute("ItemKey");
    String viewObjItemType = (String) row.getAttribute("ItemType");

    // A null ItemKey or ItemType gives false, even when the argument passed in is also null.
    if (viewObjItemKey != null && viewObjItemType != null)
    {
      if (viewObjItemKey.equals(itemKey) && viewObjItemType.equals(itemType))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }

  }


  //
  // Process Hierarchy:  Determines if Process Query Result contains the
  // given (itemType, itemKey) pair.
  //
  public static boolean isVOContainsWorkflow(OAPageContext pageContext,
                                            OAWebBean webBean, String resultsVoName,
                                            String itemType, String itemKey)
  {
    OARow row = (OARow) ((OAViewObject) pageContext.getApplicationModule(webBean).
                             findViewObject(resultsVoName)).getCurrentRow();

    // With no current row, such as an empty result, this returns false.
    if (row != null)
    {
      String viewObjItemKey = (String) row.getAttribute("ItemKey");
      String viewObjItemType = (String) row.getAttribute("ItemType");


      if (viewObjItemKey != null && viewObjItemType != null)
      {
        if (viewObjItemKey.equals(itemKey) && viewObjItemType.equals(itemType))
        {
          return true;
        }
        else
        {
          return false;
        }
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }


  //
  // Process Hierarchy:  Execute ProcessHierarchyVO
  //
  public void executeProcessHierarchyVO(OAPageContext pageContext, OAWebBean webBean)
  {

    // Requests from a tree link skip the query. That keeps the hierarchy already held in the
    // retained application module, since the link sets retainAM=Y.
    if (isInvokedByProcessHierarchy(pageContext))
    {
      return;
    }

    // Get the Parameters
    String[] pkeys = MonitorUtils.getItemPK(pageContext, webBean);
    // getItemPK returns the key first and the type second. initPHQuery receives them in that
    // order.
    String itemKey = pkeys[0];
    String itemType = pkeys[1];

      Serializable[] params = {itemKey, itemType};

      // use the OAHGridBean & VO object

      OAHGridBean hGrid = (OAHGridBean) webBean.findChildRecursive("PHGrid");
      OAViewObject VO = (OAViewObject) pageContext.getApplicationModule(
        webBean).findViewObject("ProcessHierarchyVO");

      MonitorUtils.logStmt(ProcessHierarchyRNCO.class, "Invoking PH Query for " + itemKey + ", " + itemType);
      VO.invokeMethod("initPHQuery", params);

      // Prepare the HGrid and clear its cached state.

      hGrid.prepareForRendering(pageContext);
      // The cache is cleared after prepareForRendering so the grid reflects the new query rather
      // than previously cached node state.
      hGrid.clearCache(pageContext);
  }

  /**
   * Process Form request
   **/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

}
