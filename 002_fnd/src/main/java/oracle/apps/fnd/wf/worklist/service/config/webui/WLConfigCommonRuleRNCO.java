package oracle.apps.fnd.wf.worklist.service.config.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.jbo.domain.Number;

/**
 * Controller for the rules region of a worklist region.
 */
public class WLConfigCommonRuleRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: WLConfigCommonRuleRNCO.java 120.0.12020000.4 2015/04/17 11:08:25 rroe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    String messageType = (String) pageContext.getTransactionValue("MessageType");
    String messageName = (String) pageContext.getTransactionValue("MessageName");

    Serializable[] parameters = { messageType, messageName };

    // The rule types, operators and message attributes are initialised on every request; the
    // attributes depend on the message type and name.
    am.invokeMethod("initRuleTypes");
    am.invokeMethod("initRuleOperator");
    am.invokeMethod("initRuleMsgAttrs",parameters);


    // The region id is read under the key RegionId as a Number and dereferenced below, so it must
    // be present.
    Number regionID =  (Number) pageContext.getTransactionValue("RegionId");
    String regionTitle = (String)pageContext.getTransactionValue("RegionTitle");


    // set the correct viewUsage on the table
    OAAdvancedTableBean ruleTable =
                  (OAAdvancedTableBean)webBean.findIndexedChildRecursive("RuleTable");

    // Each region gets its own view usage, so region 101 uses WFRuleVO_101. This is set before
    // initRegionRules is called for the same id.
    ruleTable.setViewUsageName("WFRuleVO_"+regionID);

    // set up the rules of the region by calling AM method
    am.invokeMethod("initRegionRules", new Serializable[] { regionID.toString() });


    // override title with region name
    OAHeaderBean headerBean = (OAHeaderBean) webBean;
    // The title is changed only for a non-empty region title, and then reads as the message text,
    // a space, then the region title.
    if (regionTitle != null && !"".equals(regionTitle) )
    {
      String ruleTitle = pageContext.getMessage("FND","WF_WL_RULE_TITLE_FORMAT", null);
      headerBean.setText(ruleTitle + " " + regionTitle);
    }


  }

  /**
   * Region Controller implementation for processing a form submit request
   * @param pageContext
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    Number regionID =  (Number) pageContext.getTransactionValue("RegionId");
    String regionKey = (String)pageContext.getTransactionValue("RegionKey");

    OAAdvancedTableBean ruleTable =
                   (OAAdvancedTableBean)webBean.findIndexedChildRecursive("RuleTable");

    // Only table events whose source is this table's id reach the addRows handling.
    if ( ruleTable.getID().equals(pageContext.getParameter("source")))
        {

            if ("addRows".equals(pageContext.getParameter("event")))
            {
                // need to create the VO row here so that all subsequent
                // entity operations work
                am.invokeMethod("createRegionRule",
                                new Serializable[] { regionID.toString(), regionKey });

            }


        }

    if ( "DeleteRule".equals(pageContext.getParameter("source")) &&
        "Delete".equals(pageContext.getParameter("event")) )
    {
        // evtSrcRowRef identifies the row whose delete was clicked, and it is passed together with
        // the region id.
        String deleteRuleRef = pageContext.getParameter("evtSrcRowRef");
        am.invokeMethod("deleteRule", new Serializable[]{ deleteRuleRef, regionID.toString() } );

    }

    // RuleTypeEvent is handled whatever its source, and its name is matched without regard to
    // case.
    if ("RuleTypeEvent".equalsIgnoreCase(pageContext.getParameter("event")))
    {
        String ruleTypeRowRef = pageContext.getParameter("evtSrcRowRef");
        am.invokeMethod("handleRuleTypeEvent", new Serializable[] { ruleTypeRowRef });
    }
  }


}
