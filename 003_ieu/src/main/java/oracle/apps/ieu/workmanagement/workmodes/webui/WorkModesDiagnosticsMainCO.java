package oracle.apps.ieu.workmanagement.workmodes.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the diagnostics main page: it seeds the inputs NextWorkCO reads and reports a
 * distributed work item after the redirect.
 */
public class WorkModesDiagnosticsMainCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: WorkModesDiagnosticsMainCO.java 120.2 2006/01/05 13:38 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Fixed work source codes and resource id that NextWorkCO reads as the wsCode and resourceId
    // transaction values.
    pageContext.putTransactionValue("wsCode", "SR^TASK^SR_TASKS");
    
    String allWSCodes;
    
    allWSCodes = (String)pageContext.getTransactionValue("wsCode");
    
    
    String resId = new String("10180");
    pageContext.putTransactionValue("resourceId", resId);
    
    String eventParam = pageContext.getParameter("EVENT");
    // The page is reached with this event after a successful Get Next Work. A message is queued
    // only when a work item id came back with it.
    if (eventParam != null && eventParam.equals("IeuGetNextWorkEvt")) {
      String workitemId = pageContext.getParameter("IEU_WORKITEM_PK_ID");
      String workitemObjCode = pageContext.getParameter("IEU_WORKITEM_OBJ_CODE");
      String sourceObjId = pageContext.getParameter("IEU_SOURCE_OBJ_ID");
      String sourceObjTypCode = pageContext.getParameter("IEU_SOURCE_OBJ_TYPE_CODE");
      String resourceId = (String)pageContext.getTransactionValue("resourceId");
      
      if(workitemId != null) {
	// Display a message about the distributed work item
	MessageToken[] tokens = new MessageToken[5];
	tokens[0] = new MessageToken("WORKITEM_OBJ_CODE", workitemObjCode);
        tokens[1] = new MessageToken("WORKITEM_PK_ID", workitemId);
	tokens[2] = new MessageToken("SOURCE_ID", sourceObjId);
	tokens[3] = new MessageToken("SOURCE_OBJ_CODE", sourceObjTypCode);
	tokens[4] = new MessageToken("RESOURCE_ID", resourceId);
	
	// Create an OAException to hold the message.     
	OAException mesg = new OAException("IEU","IEU_WORK_ITEM_DISTRIBUTED", tokens,(byte) 3,null);
	
	// Put the message in the queue to display the message.       
	pageContext.putDialogMessage(mesg);   
	
      }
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

  }

  

}
