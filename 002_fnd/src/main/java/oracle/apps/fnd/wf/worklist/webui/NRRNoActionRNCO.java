/*
 * Adds the "no action" choice to the notification routing rule form, as a radio button with the
 * NRRERNoAction item beside it. The ruleId parameter decides between edit mode and create mode,
 * and the mode changes how the radio's selection is restored. When both the item type and the
 * notification type of a rule are *, the method stops after adding an empty table, so the choice
 * never appears.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OARadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

public class NRRNoActionRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NRRNoActionRNCO.java 120.2 2011/08/23 07:51:08 sudchakr noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public NRRNoActionRNCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);


    String defaultRuleID = pageContext.getParameter("ruleId");
    boolean enableRuleID = true;
    if (defaultRuleID == null)
    {
       // We are in creating new rule mode.
       // We also use this flag to later determine
       // if form fields should be disabled or not.
       enableRuleID = false;
    }

    String defaultAction = pageContext.getParameter("NRRAction");
    String defaultItemType = pageContext.getParameter("NRRItemType");
    String defaultNtfType = pageContext.getParameter("NRRNtfType");
    String defaultItemTypeDisp =
         pageContext.getParameter("NRRItemTypeDisp");
    String defaultNtfTypeDisp =
        pageContext.getParameter("NRRNtfTypeDisp");

    OATableLayoutBean tbl =
      (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    // The outer table is attached before the wildcard check, so even the early return leaves an
    // empty table in the region.
    webBean.addIndexedChild(tbl);

    // Both NRRItemType and NRRNtfType must equal * exactly; a rule with only one wildcard still
    // gets the option.
    if ("*".equals(defaultItemType) && "*".equals(defaultNtfType))
    {
      // Wild Card rule.  So, we don't show no action as a valid choice.
      return;
    }

    OARowLayoutBean  row =
        (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    tbl.addIndexedChild(row);

    OACellFormatBean cell2 =
     (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    // cell2 stays empty and holds the first column of the row, ahead of the radio cell.
    row.addIndexedChild(cell2);

    OACellFormatBean cell5 =
     (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    cell5.setVAlign("top");
    row.addIndexedChild(cell5);

    OARadioButtonBean radio =
     (OARadioButtonBean)createWebBean(pageContext, "RADIO_BUTTON");
    radio.setShortDesc("Option for notification delivery to me");

    String actionType = pageContext.getParameter("ACTIONTYPE");

    if (enableRuleID)
    {// in edit mode
      // In edit mode the saved action decides the selection: NOOP in any letter case selects the
      // radio, and any other or missing action clears it.
      if ("NOOP".equalsIgnoreCase(defaultAction))
          radio.setAttributeValue(SELECTED_ATTR, Boolean.TRUE);
      else
         radio.setAttributeValue(SELECTED_ATTR, Boolean.FALSE);
    }
    else
    {
      // create mode. We must retain the value selected during any error.
       if ("3".equals(actionType))
          radio.setAttributeValue(SELECTED_ATTR, Boolean.TRUE);
       else
          radio.setAttributeValue(SELECTED_ATTR, Boolean.FALSE);

    }
    // This radio shares the ActionType group with the reassign radio, whose value is 1; a submit
    // posts 3 when this one is chosen.
    radio.setUINodeName("ActionType");
    radio.setAttributeValue(VALUE_ATTR,  "3");
    cell5.addIndexedChild(radio);

    OACellFormatBean cell6 =
     (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    cell6.setVAlign("top");
    cell6.setHAlign("start");
    row.addIndexedChild(cell6);

    OATableLayoutBean tbl2 =
      (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    cell6.addIndexedChild(tbl2);

    // The item is created from the NRRERNoAction definition under this region and placed in a
    // nested table in the right-hand cell.
    OAWebBean msgRadio =
       createWebBean(pageContext,
                     webBean,
                     "NRRERNoAction");

    tbl2.addIndexedChild(msgRadio);
  }
}
