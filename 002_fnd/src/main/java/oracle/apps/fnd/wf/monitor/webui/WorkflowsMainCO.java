package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.wf.WFConstants;
import oracle.cabo.ui.UINode;

/**
 * Controller for the workflow details page. It titles the page and sets parameters from the
 * current row of the search or hierarchy VO.
 */
public class WorkflowsMainCO extends OAControllerImpl implements WFConstants
{
  public static final String RCS_ID="$Header: WorkflowsMainCO.java 120.2 2006/07/11 06:37:03 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Check the application module state
    MonitorUtils.checkAMState(pageContext);

    // Which VO holds the selected process depends on whether the user came from the process
    // hierarchy.
    String VOName = "";

    // Check if the user has navigated to this page from process hierarchy and decide which VO to instantiate.
    if (ProcessHierarchyRNCO.isInvokedByProcessHierarchy(pageContext)) {
      // Instantiate the process hierarchy VO
      VOName = MonitorUtils.getProcessWorkflowQuery(pageContext, webBean);
    } else {
      // Instantiate the master query VO
      VOName = MonitorUtils.checkMasterQuery(pageContext, webBean, "MonitorWorkflowsVO");
    }

    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();

    if (MonitorUtils.isAnonymous(pageContext))
    {
      // for public workflow monitor, we need some special treatment for rendering
      pageLayoutBean.prepareForRendering(pageContext);
      // Viewers of the public monitor get the page without global buttons.
      pageLayoutBean.setGlobalButtons((UINode) null);
    }

    // Grab information about the workflow process from the VO so that
    // the page can be personalized with that information
    OARow originalWFProcessRow;
    // Assumes the VO has a current row, since the title and parameters below all read from it.
    originalWFProcessRow = (OARow)((OAViewObject)
                                   pageContext.getApplicationModule(webBean).findViewObject(VOName)).getCurrentRow();
    String itemType = (String)originalWFProcessRow.getAttribute("ItemType"); // internal name
    String itemKey = (String)originalWFProcessRow.getAttribute("ItemKey");
    String userKey = (String)originalWFProcessRow.getAttribute("UserKey"); // shown in the page title when present

    // Set the title of the page, data coming from the query
    if ( (userKey != null) && (userKey.trim().length() > 0) ){
	    // When a user key exists, the full title adds it as a third token.
	    pageLayoutBean.setTitle(pageContext.getMessage("FND",
	                                                 "WF_WORKFLOWS_FULL_TITLE",
	                                                 new MessageToken[]
	                                                 {new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
	                                                 new MessageToken("WORKFLOW_TYPE",itemType),
						   		new MessageToken("WORKFLOW_USER_KEY", userKey)}));
    } else {
	    pageLayoutBean.setTitle(pageContext.getMessage("FND",
					                 "WF_WORKFLOWS_TITLE",
	                                                 new MessageToken[]
	                                                 {new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
	                                                 new MessageToken("WORKFLOW_TYPE",itemType)}));
    }

    // have we query the details of the item type yet?
    if (!"Y".equals((String)pageContext.getTransactionValue("WF_DETAILS_QUERIED"))) {
      // we need to query the definition information
      OAViewObject    itemTypeDefinitionVO = ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ItemTypeDefinitionVO"));

      // init the query
      itemTypeDefinitionVO.invokeMethod("initQuery", new Serializable[]{itemType});

      // This flag limits the item type definition query to once per transaction, and later
      // requests skip it.
      pageContext.putTransactionValue("WF_DETAILS_QUERIED","Y");
    } //if

    // deal with build and display
    pageContext.putParameter("BUILD_ATTR_MODE", "DISPLAY");

   // don't forget to encode for URL handling
   pageContext.putParameter("itemType", OAUrl.encode(pageContext, itemType));
   // Encoded so keys containing URL-special characters survive in links built from these
   // parameters.
   pageContext.putParameter("itemKey", OAUrl.encode(pageContext, itemKey));
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
