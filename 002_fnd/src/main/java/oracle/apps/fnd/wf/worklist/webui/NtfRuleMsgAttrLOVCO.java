package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/***************************************************************************
 *  The class for the CO implementation for the message attribute LOV. 
 *
 *  NtfRuleMsgAttrLovCO.java -  This is a CO for the Msg attribute LOV.
 *  It restricts the LOV to the attributes of the item type passed
 *  as LOV criteria.
 *
 * @rep:scope public
 * @rep:product FND
 * @rep:lifecycle active
 * @rep:displayname Notification Rule Message Attribute LOV Controller
 *
 * @see oracle.apps.fnd.framework.webui.OAController#processRequest
 * @see oracle.apps.fnd.framework.webui.OAController#processFormRequest
 ***************************************************************************
 */
public class NtfRuleMsgAttrLOVCO extends OAControllerImpl {
  public static final String RCS_ID = 
    "$Header: NtfRuleMsgAttrLOVCO.java 120.0 2005/05/07 11:57:33 bdev noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * LIKE lets a single "%" bind match every message type.
   */
  public static final String msgTypeWhereStmt = 
    "MESSAGE_TYPE LIKE :1";

  /**
   *  processRequest,  method of OaController overriden
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
  }
  
  /**
   *  processFormRequest method of OAController overriden
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
    // ItemType comes from the LOV criteria, not from a request parameter, and may be null.
    String msgType = (String)pageContext.getLovCriteriaItems().get("ItemType");
    
    OAViewObject msgAttrVO = (OAViewObject)pageContext.getApplicationModule(webBean).
                                  findViewObject("NtfRuleMsgAttrLovVO");
    
    // Cleared first so a clause or binds from an earlier LOV request do not carry over.
    msgAttrVO.setWhereClause(null);
    msgAttrVO.setWhereClauseParams(null);
    msgAttrVO.setWhereClause(msgTypeWhereStmt);
    // Null or ANY binds "%" so all message types match. Any other value matches that type, with %
    // and _ in it acting as LIKE wildcards.
    if ( msgType == null || "ANY".equalsIgnoreCase(msgType) )
      msgAttrVO.setWhereClauseParam(0, "%");
    else 
      msgAttrVO.setWhereClauseParam(0, msgType);
  }
}
