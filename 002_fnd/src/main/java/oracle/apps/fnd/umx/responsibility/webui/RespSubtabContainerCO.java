/*
 * Controller for the region holding a responsibility's subtab tables. On render it reads the IDs
 * that the detail or update controller stored as transaction values and copies them into session
 * values, with a default Type of F. It then has the application module load three lists through
 * initMutualRespFunctionsQuery, initExcludedItems and initSecuringAttribute. When the session flag
 * UpdateMode is No, as the detail page sets it, the remove columns and table action regions are
 * hidden. On submit it passes remove events to module handlers and records a type selection in the
 * session.
 */
package oracle.apps.fnd.umx.responsibility.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;

public class RespSubtabContainerCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: RespSubtabContainerCO.java 120.0.12020000.1 2014/12/24 11:17:30 asmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String respID = (String)pageContext.getTransactionValue("RespID");
    String applID = (String)pageContext.getTransactionValue("ApplID");
    String menuID = (String)pageContext.getTransactionValue("MenuID");
    String dupl = (String)pageContext.getTransactionValue("Duplicate");

    pageContext.putSessionValue("RespID", respID);
    pageContext.putSessionValue("ApplID", applID);
    pageContext.putSessionValue("MenuID", menuID);
    // Type is reset to F on every render; only the selectupdated event changes it afterwards.
    pageContext.putSessionValue("Type", "F");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    am.invokeMethod("initMutualRespFunctionsQuery", new Serializable[]{respID, applID});
    // The middle argument is null for both excluded items and securing attributes, so only the
    // responsibility and application IDs are supplied.
    am.invokeMethod("initExcludedItems", new Serializable[]{respID, null,applID});
    am.invokeMethod("initSecuringAttribute", new Serializable[]{respID,null,applID});

    //*Start Hide remove columns and table actions in read-only mode
    String updateMode = (String)pageContext.getSessionValue("UpdateMode");
    // The comparison is against the constant, so a missing UpdateMode (null) leaves the tables
    // editable; only the exact value No hides them.
    if ("No".equals(updateMode))
        DisableUpdateMode(webBean);
    //*End Hide remove columns and table actions in read-only mode


  }

  public void processFormRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // The event checks are separate ifs, but each compares the single event parameter with a
    // different name, so at most one branch runs per request.
    if ("selectupdated".equals(pageContext.getParameter("event")))
    {
      pageContext.putSessionValue("Type", pageContext.getParameter("SelectType"));
    }

    if("MutualRemoveEvent".equals(pageContext.getParameter("event")))
    {
        String evtSrcRowRef = pageContext.getParameter("evtSrcRowRef");
        String ruletyp = pageContext.getParameter("RuleType");
        String actionID = pageContext.getParameter("ActionID");

        // The handler gets only the clicked row's RuleType and ActionID parameters, not the
        // responsibility's IDs.
        am.invokeMethod("MutualRemoveHandler", new Serializable[]{ruletyp,actionID});
    }

    if("ExcelAttrRemoveEvent".equals(pageContext.getParameter("event")))
    {
        String attrcode = pageContext.getParameter("AttrCode");
        String attrappID = pageContext.getParameter("AttrAppID");

        am.invokeMethod("ExcludedItemRemoveHandler", new Serializable[]{attrcode,attrappID});
    }

    if("SecAttrRemoveEvent".equals(pageContext.getParameter("event")))
    {
        String attrcode = pageContext.getParameter("AttrCode");
        String attrappID = pageContext.getParameter("AttrAppID");
        // Unlike the other two handlers, this one also needs the responsibility and application
        // IDs, taken from the transaction values rather than the session copies.
        String respID = (String)pageContext.getTransactionValue("RespID");
        String applID = (String)pageContext.getTransactionValue("ApplID");

        am.invokeMethod("RemoveSecAttrWithValues", new Serializable[]{respID,applID,attrcode,attrappID});
    }

  }

  //*Hide remove columns and table action regions in read-only mode
  public void DisableUpdateMode(OAWebBean webBean)
  {
    // Each lookup is cast and used without a null check, so the region must contain all three
    // tables, their remove columns and their action regions. A missing bean throws a
    // NullPointerException.
    OAAdvancedTableBean muteacttable = (OAAdvancedTableBean) webBean.findIndexedChildRecursive("MenuExclTable");
    OAColumnBean RemoveCol = (OAColumnBean)muteacttable.findIndexedChildRecursive("RemoveCol");
    OAAdvancedTableBean exculedItemTable = (OAAdvancedTableBean) webBean.findIndexedChildRecursive("ExculedItemTable");
    OAColumnBean excelAttrRemoveCol = (OAColumnBean)exculedItemTable.findIndexedChildRecursive("ExcelAttrRemoveCol");
    OAAdvancedTableBean securingAttribute = (OAAdvancedTableBean) webBean.findIndexedChildRecursive("SecuringAttribute");
    OAColumnBean secAttrRemoveCol = (OAColumnBean)securingAttribute.findIndexedChildRecursive("SecAttrRemoveCol");

    RemoveCol.setRendered(false);
    excelAttrRemoveCol.setRendered(false);
    secAttrRemoveCol.setRendered(false);

    // findChildRecursive also searches named children, which findIndexedChildRecursive skips; the
    // action regions are looked up this way.
    OARowLayoutBean MenuExcelTableActionRegion = (OARowLayoutBean) muteacttable.findChildRecursive("MenuExcelTableActionRegion");
    MenuExcelTableActionRegion.setRendered(false);

    OAFlowLayoutBean ExculedItemTableActionRegion = (OAFlowLayoutBean) exculedItemTable.findChildRecursive("ExculedItemTableActionRegion");
    ExculedItemTableActionRegion.setRendered(false);

    OAFlowLayoutBean SecAttrTableActionRegion = (OAFlowLayoutBean) securingAttribute.findChildRecursive("SecAttrTableActionRegion");
    SecAttrTableActionRegion.setRendered(false);

  }
}
