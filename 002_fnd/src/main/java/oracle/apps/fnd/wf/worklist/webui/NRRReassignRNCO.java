/*
 * Adds the reassign choice to the notification routing rule form. The choice is made of a radio
 * button, a hidden field and a user list of values for the target user, plus a set of reassignment
 * type radios in REASSIGN mode. The ruleId parameter decides between two modes: edit mode restores
 * the saved action and argument, and create mode makes reassign the default choice. When a
 * routeRuleOwner session value is present, it replaces the signed-in user for the user list and
 * for reading the FND_NTF_REASSIGN_MODE profile that picks the field label. processRequest calls
 * createReassignTypesRegion only in REASSIGN mode.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OARadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;

public class NRRReassignRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NRRReassignRNCO.java 120.6 2011/09/12 14:07:31 sudchakr noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public NRRReassignRNCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);


    OAApplicationModule am =
pageContext.getApplicationModule(webBean);
    OADBTransaction txn = am.getOADBTransaction();
    NtfUtil util = new NtfUtil(am, txn);


    String defaultRuleID = pageContext.getParameter("ruleId");

    boolean enableRuleID = true;
    // A missing ruleId means create mode.
    if (defaultRuleID == null)
    {
       // We are in creating new rule mode.
       // We also use this flag to later determine
       // if form fields should be disabled or not.
       enableRuleID = false;
    }

    String defaultAction = pageContext.getParameter("NRRAction");
    String defaultActionArg = pageContext.getParameter("NRRActionArg");

    OATableLayoutBean tbl =
      (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    webBean.addIndexedChild(tbl);

    OARowLayoutBean  row =
        (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    tbl.addRowLayout(row);

    OACellFormatBean cell2 =
     (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    cell2.setHAlign("end");
    cell2.setVAlign("top");
    row.addIndexedChild(cell2);

    OASpacerBean spcr =
    (OASpacerBean)createWebBean(pageContext, "SPACER");
    // The spacer fills the first, end-aligned cell ahead of the radio.
    cell2.addIndexedChild(spcr);

    OACellFormatBean cell5 =
     (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    cell5.setVAlign("top");
    cell5.setHAlign("center");
    row.addIndexedChild(cell5);

    OARadioButtonBean radio =
     (OARadioButtonBean)createWebBean(pageContext, "RADIO_BUTTON");
    radio.setShortDesc("Option for reassigning to other user");
    radio.setUINodeName("ActionType");

    if (enableRuleID)
    {
      // In edit mode only a saved FORWARD or TRANSFER action, in any letter case, selects the
      // radio; any other action leaves the selection attribute unset.
      if ("FORWARD".equalsIgnoreCase(defaultAction)||
           "TRANSFER".equalsIgnoreCase(defaultAction))
        radio.setAttributeValue(SELECTED_ATTR, Boolean.TRUE);
    }
    else // create rule mode.
       radio.setAttributeValue(SELECTED_ATTR, Boolean.TRUE);// default action

    // Value 1 is what the ActionType group posts when this option is chosen.
    radio.setAttributeValue(VALUE_ATTR,  "1");
    cell5.addIndexedChild(radio);



    OACellFormatBean cell6 =
     (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    cell6.setHAlign("start");
    cell6.setVAlign("top");
    row.addIndexedChild(cell6);

    OATableLayoutBean tbl2 =
      (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    cell6.addIndexedChild(tbl2);


    OAFormValueBean rollUpVal =
       (OAFormValueBean)createWebBean(pageContext,
                        webBean,
                        "NRRERReassignToUser");
    // The hidden value holds the target user name under NRRERReassignToUser, the same name that is
    // passed to the list of values below.
    tbl2.addIndexedChild(rollUpVal);
    String toUser = null;
    if (enableRuleID)
    {
      //Getting the user name from the argument
      toUser = defaultActionArg;
      // In edit mode the saved action argument is the target user, so it is put back into the
      // hidden value and is also used for the list.
      rollUpVal.setValue(pageContext, toUser);
    }

    OAWebBean tFld = createWebBean(pageContext, webBean, "NRRERReassignTo");
    String orclName =
               (String)pageContext.getSessionValue("routeRuleOwner");
    String effectiveUserName = pageContext.getUserName();
    // A routeRuleOwner session value means rules are being edited for that user, so the list is
    // built for them instead of the signed-in user.
    if (orclName != null)
    {
      effectiveUserName = orclName;
    }
    // The list of values is bound to NRRERReassignToUser and starts with toUser, which stays null
    // in create mode.
    tFld.addIndexedChild(
          util.getUserLOV(pageContext,
                          "NRRERReassignToUser",
                          toUser, //value
                          "/oracle/apps/fnd/wf/worklist/webui/RouteRuleRespPG",
                          "0",
                          effectiveUserName));

    // The scan skips null entries; once it finds a WF_USER_NOT_EXIST message, it removes the
    // page's dialog messages and stops.
    Vector exceptions = pageContext.getDialogMessages();
    for (Enumeration e = exceptions.elements(); e.hasMoreElements();)
    {
      OAException p = (OAException)e.nextElement();
      if (p != null)
      {
        if (p.getMessageName().equals("WF_USER_NOT_EXIST"))
        {
          pageContext.removeDialogMessages();//remove the exception
          break;
        }
      }
    }

    tbl2.addIndexedChild(tFld);

    // Read the profile value and populate the region based on it.
    String reassignMode = pageContext.getProfile("FND_NTF_REASSIGN_MODE");
    // check if focused user in session
    if (orclName != null)
    {
      // read profile value for focused user
      reassignMode = util.getProfileValue(pageContext, "FND_NTF_REASSIGN_MODE",
          orclName);
    }

    // A missing profile value aborts the render with WF_INVALID_REASSIGN_OPTION, after the radio
    // and the list have already been added.
    if(reassignMode == null) {
       throw new OAException("FND", "WF_INVALID_REASSIGN_OPTION");

    }
    // Trimming and upper-casing make a value such as " reassign" match REASSIGN.
    reassignMode=reassignMode.trim();
    reassignMode=reassignMode.toUpperCase();
    if ("REASSIGN".equals(reassignMode))
    {
        tFld.setLabel(pageContext.getMessage("FND","WF_REASSIGN",null));
     // Build the region containing the radio Buttons for
     // Reassign Types.
        if (enableRuleID)
        {
          // A saved TRANSFER selects index 1, the second reassignment type row; FORWARD, another
          // action or create mode selects index 0.
          if ("TRANSFER".equalsIgnoreCase(defaultAction))
             createReassignTypesRegion(pageContext, tbl2, 1);
          else
             createReassignTypesRegion(pageContext, tbl2, 0);
        }
        else
             createReassignTypesRegion(pageContext, tbl2, 0);
    }
    else if ("DELEGATE".equals(reassignMode))
    {
        // DELEGATE and TRANSFER only relabel the field and add no type radios.
        tFld.setLabel(pageContext.getMessage("FND","WF_DELEGATE",null));
    }
    else if ("TRANSFER".equals(reassignMode))
    {
        tFld.setLabel(pageContext.getMessage("FND","WF_TRANSFER",null));
    }
    else
    {
       // Any other profile value is rejected with the same message.
       throw new OAException("FND", "WF_INVALID_REASSIGN_OPTION");
    }
  }

  // Creates the reassignment types from ReassignTypeVO
  // as radio buttons.
  // 'selectedIndex' - is the index of the type to be selected.
  private void createReassignTypesRegion(OAPageContext pageContext,
                                         OATableLayoutBean tbl2 , int selectedIndex)
  {
    OAViewObject rsVO =
       (OAViewObject)pageContext.getRootApplicationModule().findViewObject("ReassignTypeVO");

    // The query is run again on each call, and the rows are then read in order with next; the loop
    // runs for the count that getRowCount returns.
    rsVO.executeQuery();
    int reassignTypesCount = rsVO.getRowCount();
    OARow rr = null;


    OAMessageRadioButtonBean radio = null;

    // One radio is built per row, in the order the query returns the rows; if selectedIndex is not
    // below the row count, no radio is selected.
    for(int i=0; i< reassignTypesCount; i++)
    {
      rr = (OARow)rsVO.next();

      radio =
       (OAMessageRadioButtonBean)createWebBean(pageContext, "MESSAGE_RADIO_BUTTON");

      // Set various attributes for the radio button
      radio.setText(pageContext,  (String)rr.getAttribute("Meaning"));
      radio.setTip((String)rr.getAttribute("Tip"));
      // Every radio gets the name NRRERReassignType, so together they act as one group that posts
      // the chosen row's LookupCode; the ID is the row index as text.
      radio.setID("" + i);
      radio.setName("NRRERReassignType");
      radio.setShortDesc((String)rr.getAttribute("Meaning"));

      if( i == selectedIndex)
      { //Select the correct radio
        radio.setSelected(true);
        // LookupCode must be an oracle.jbo.domain.Number, and its string form becomes the posted
        // value; both branches set the same value and differ only in selection.
        radio.setValue(((oracle.jbo.domain.Number)rr.getAttribute("LookupCode")).toString());
      }
      else
      {
        radio.setSelected(false);
        radio.setValue(((oracle.jbo.domain.Number)rr.getAttribute("LookupCode")).toString());
      }
      tbl2.addIndexedChild(radio);
    }
  }
}
