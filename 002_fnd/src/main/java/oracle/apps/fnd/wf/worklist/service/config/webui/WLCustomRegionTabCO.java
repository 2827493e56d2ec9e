/*
 * Controller for the custom regions tab, keyed by the message type and name held as transaction
 * values. On page render it prepares the custom region, content type, status and config-rules data
 * through application module calls. It then limits editing for non-DATAMERGE users and shows the
 * rule header only when the config-rules call reports true. On submit it checks each event in turn
 * and, depending on the event, adds a region, opens its details page, handles rule or region-type
 * events, or deletes selected regions.
 */
package oracle.apps.fnd.wf.worklist.service.config.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.wf.worklist.service.config.server.WFRegionVOImpl;
import oracle.jbo.Row;

/**
 * Controller for the custom regions tab of the worklist configuration.
 */
public class WLCustomRegionTabCO extends OAControllerImpl
{
  /**
   * Version header string; it is registered with VersionInfo through the next field.
   */
  public static final String RCS_ID="$Header: WLCustomRegionTabCO.java 120.0.12020000.11 2016/06/20 03:35:01 devuser1 noship $";
  /**
   * Evaluated once at class load, so the version is recorded as a side effect of static
   * initialization.
   */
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
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // Type and name are read before any application module call and are passed explicitly to
    // initCustomRegions below.
    String messageType = (String)pageContext.getTransactionValue("MessageType");
    String messageName = (String)pageContext.getTransactionValue("MessageName");
    String user = pageContext.getUserName();
    
    // Copies the transaction values into request parameters so that other code rendering in this
    // request can read them as parameters.
    pageContext.putParameter("MessageName", messageName);
    pageContext.putParameter("MessageType", messageType);
    am.invokeMethod("removeTransactionVariables");
    am.invokeMethod("initCustomRegions", new Serializable[]{messageType, messageName});
    am.invokeMethod("initContentTypes");
    am.invokeMethod("initStatusTypesVO");
    // Case-insensitive match, so "datamerge" also keeps the choice list editable and row selection
    // unrestricted.
    if ((!(user.equalsIgnoreCase("DATAMERGE"))))
    {
    OAMessageChoiceBean customizationLevelField = (OAMessageChoiceBean)
                      webBean.findIndexedChildRecursive("CustomizationLevelChoiceList");
    customizationLevelField.setReadOnly(true);
    OAAdvancedTableBean customRegionTable = (OAAdvancedTableBean)
        webBean.findChildRecursive("CustomRegionsTable");
    // Each row's isSelectionDisabled attribute decides whether that row can be selected.
    customRegionTable.setSelectionDisabledBindingAttr("isSelectionDisabled");
    }
    // The Boolean returned by initConfigRulesPVO is unboxed and used directly as the render flag
    // for the rule configuration header.
    boolean configRulesRegionCount = ((Boolean)am.invokeMethod("initConfigRulesPVO")).booleanValue();
    OAHeaderBean ruleHeader = (OAHeaderBean)webBean.findChildRecursive("RuleConfigHeader");
    ruleHeader.setRendered(configRulesRegionCount);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAAdvancedTableBean customRegionTable = (OAAdvancedTableBean)
        webBean.findIndexedChildRecursive("CustomRegionsTable");
    String eventParameter = pageContext.getParameter("event");
    // Only an addRows event whose source is this table's own ID creates a region, so addRows from
    // other tables is ignored.
    if ((customRegionTable.getID().equals(pageContext.getParameter("source"))) && 
              ("addRows".equals(pageContext.getParameter("event"))))
    {
      String messageType = (String)pageContext.getTransactionValue("MessageType");
      String messageName = (String)pageContext.getTransactionValue("MessageName");
      am.invokeMethod("createCustomRegion", new Serializable[]{messageType, messageName});
    }

    // These event checks are separate ifs, not else-ifs, and regionDetails is matched
    // case-sensitively while the later events ignore case.
    if ("regionDetails".equals(eventParameter))
    {
      // evtSrcRowRef identifies the clicked table row; its RegionId, key, Root and
      // CustomizationLevel are carried to the details page.
      OARow selectedRow =
        (OARow)am.findRowByRef(pageContext.getParameter("evtSrcRowRef"));
      oracle.jbo.domain.Number regionId =
        (oracle.jbo.domain.Number)selectedRow.getAttribute("RegionId");
      String regionKey = (String)selectedRow.getAttribute("RegionKey");
      String messageType = (String)pageContext.getTransactionValue("MessageType");
      String messageName = (String)pageContext.getTransactionValue("MessageName");
      String root = (String)selectedRow.getAttribute("Root");
      String customizationLevel = (String)selectedRow.getAttribute("CustomizationLevel");
      HashMap parameters = new HashMap(6);
      // configStep 2 is passed with the other six values, and RegionId travels as a string.
      parameters.put("configStep", new Integer(2));
      parameters.put("RegionId", regionId.toString());
      parameters.put("RegionKey", regionKey);
      parameters.put("MessageName", messageName);
      parameters.put("MessageType", messageType);
      parameters.put("RootCheck", root);
      parameters.put("CustomizationLevel", customizationLevel);

      // Forwards while keeping the menu context and retaining the application module; "N" adds no
      // breadcrumb and pending messages are ignored.
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigRegionDetailsPG",
                                null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null, parameters,
                                true, "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    if (("configRulesRegion").equalsIgnoreCase(eventParameter))
    {
      String rowRef = pageContext.getParameter("evtSrcRowRef");
      am.invokeMethod("handleConfiRulesEvent", new Serializable[] { rowRef });
      // Reloads the current page with the application module retained and a breadcrumb added, so
      // the changes made by the event call are shown.
      pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");

    }
    if (("handleRegionTypeChange").equalsIgnoreCase(eventParameter))
    {
      String rowRef = pageContext.getParameter("evtSrcRowRef");
      // Unlike the config-rules event there is no forward, so the page re-renders through the
      // normal request cycle.
      am.invokeMethod("handleRegionTypeEvent", new Serializable[] { rowRef });

    }

    // The delete action is detected by the presence of its parameter, whatever its value.
    if (pageContext.getParameter("DeleteCustomRegions") != null)
    {
      WFRegionVOImpl customRegionsVO = (WFRegionVOImpl)am.findViewObject("WFRegionVO_Custom");
      // Only rows whose Select attribute is "Y" are deleted; if none match, the loop does nothing.
      Row[] rowsToDelete = customRegionsVO.getFilteredRows("Select", "Y");
      for (Row toDelete : rowsToDelete)
      {
        oracle.jbo.domain.Number regionId =
          (oracle.jbo.domain.Number)toDelete.getAttribute("RegionId");
        // The same one-element array feeds all three calls, which run in order before the row
        // itself is removed.
        Serializable[] paramArray = new Serializable[]{regionId.toString()};
        am.invokeMethod("initViewDetails", paramArray);
        am.invokeMethod("deleteExistingRegionViews", paramArray);
        am.invokeMethod("deleteRegionRules", paramArray);
        toDelete.remove();
      }
    }
  }
}
