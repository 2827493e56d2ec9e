package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

/**
 * Controller for page that allows users to set-up the data mapping details
 * of a notification rule from the UI. <br>
 * 
 * URL: /OA_HTML/OA.jsp?page=/oracle/apps/fnd/wf/worklist/webui/NtfRuleMapPG <br>
 * Transaction Required Parameters: NtfRuleMode
 */

public class NtfRuleMapCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NtfRuleMapCO.java 120.0 2005/05/07 11:57:30 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Procedure to handle processRequest on load for URL given above.
   * This resets the NtfRuleMapVO view object.
   * The rendering properties are then configured using another method.
   */
  public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processRequest(oapagecontext, oawebbean);

    //set the Navigation Bar tab highlight to "Data Mapping"    
    OANavigationBarBean navBarBean = (OANavigationBarBean)oawebbean.findChildRecursive("NavBar");
    // Value 4 highlights the Data Mapping step of the navigation bar.
    navBarBean.setValue(4);
    //reset the Notification Mapping VO
    OAViewObject ntfRuleMapVO = (OAViewObject)oapagecontext.getRootApplicationModule().
                                findViewObject("NtfRuleMapVO");
    // Rewind the row iterator so each request starts before the first mapping row.
    ntfRuleMapVO.reset();
    //This procedures sets the rendering properties based on mode and customizationLevel
    setRenderingProperties(oapagecontext, oawebbean);
  } //processRequest

  /**
   * Procedure to handle processFormRequest on form submission from URL given above.
   * When the form is submitted because one of the rows in the Rule Map table was deleted,
   * the Name and Type values for the deleted row are obtained,
   * and the matching rows in the VO are then removed
   */
  public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processFormRequest(oapagecontext, oawebbean);
    String attrName, attrType;
    if ("remove".equals(oapagecontext.getParameter("event"))) 
    {
      attrName = oapagecontext.getParameter("WfMsgAttrName");
      attrType = oapagecontext.getParameter("WfMsgAttrType");

      OAViewObject ntfRuleMapVO = (OAViewObject)oapagecontext.getRootApplicationModule()
                                  .findViewObject("NtfRuleMapVO");
      ntfRuleMapVO.reset();
      // Walk every row from the start. The loop does not stop at the first match, so all rows
      // whose Name and Type both match the submitted pair are removed, including duplicates.
      while(ntfRuleMapVO.hasNext()) 
      {
        ntfRuleMapVO.next();
        String attributeName = (String)ntfRuleMapVO.getCurrentRow().getAttribute("AttributeName");
        String attributeType = (String)ntfRuleMapVO.getCurrentRow().getAttribute("AttributeType");
        if ((attrName.equals(attributeName)) && 
            (attributeType.equals(attrType))) 
        {
          ntfRuleMapVO.removeCurrentRow();
        } //if	
      } //while
    } // remove button pressed
  } //processFormRequest

  /**
   * Procedure to set up the rendering properties based on the Rule Customization Level
   * The drop-down lists are set to not use cache. <br>
   * If mode is 'Update' then the title and window title are set for 'Update Data Mapping'.
   * For users who are not datamerge users and rules at level "C" or "L", the drop-down
   * lists are made read-only and the 'Remove' column is not rendered. 
   */
  private void setRenderingProperties(OAPageContext oapagecontext, OAWebBean oawebbean) 
  {
    String mode = (String)oapagecontext.getTransactionValue("NtfRuleMode");
    OAViewObject ntfRuleVO = (OAViewObject)oapagecontext.getRootApplicationModule().
                             findViewObject("NtfRuleVO");
    // Mode and level both come from state left by the General Properties page in this transaction,
    // namely the saved mode and NtfRuleVO's current row.
    String customizationLevel = (String)ntfRuleVO.getCurrentRow().getAttribute("CustomizationLevel");
    //Get the control
    OAAdvancedTableBean ntfRuleMapTable = 
                        (OAAdvancedTableBean)oawebbean.findIndexedChildRecursive("RuleMapTable");
    OAMessageChoiceBean ntfRuleMapNumberxml = 
                        (OAMessageChoiceBean)ntfRuleMapTable.findChildRecursive("Number");
    // The choice lists in the table are not served from the picklist cache, so their values are
    // fetched fresh.
    ntfRuleMapNumberxml.setPickListCacheEnabled(false);

    OAMessageChoiceBean ntfRuleMapStringxml = 
                        (OAMessageChoiceBean)ntfRuleMapTable.findChildRecursive("Text");
    ntfRuleMapStringxml.setPickListCacheEnabled(false);

    OAMessageChoiceBean ntfRuleMapFormxml = 
                        (OAMessageChoiceBean)ntfRuleMapTable.findChildRecursive("Form");
    ntfRuleMapFormxml.setPickListCacheEnabled(false);

    OAMessageChoiceBean ntfRuleMapDatexml = 
                        (OAMessageChoiceBean)ntfRuleMapTable.findChildRecursive("Date");
    ntfRuleMapDatexml.setPickListCacheEnabled(false);

    OAMessageChoiceBean ntfRuleMapURLxml = 
                        (OAMessageChoiceBean)ntfRuleMapTable.findChildRecursive("URL");
    ntfRuleMapURLxml.setPickListCacheEnabled(false);

    if ("Update".equals(mode)) 
    {
      //set the window title and page title to Update Data Mapping
      oapagecontext.getPageLayoutBean().setTitle(oapagecontext.getMessage("FND", "WF_NTFRULE_UPDATE_MAP", null));
      oapagecontext.getPageLayoutBean().setWindowTitle(oapagecontext.getMessage("FND", 
        "WF_NTFRULE_UPDATE_WND_TITLE", null));

      if (!NtfRuleUtil.isDatamergeUser(oapagecontext)) 
      {
        //for users who are not datamerge users, rules at level C or L
        //cannot be modified
        if ("C".equals(customizationLevel) || "L".equals(customizationLevel)) 
        {
          //make the 5 drop-down lists read-only and hide the Remove column
          ntfRuleMapNumberxml.setReadOnly(true);
          ntfRuleMapStringxml.setReadOnly(true);
          ntfRuleMapDatexml.setReadOnly(true);
          ntfRuleMapURLxml.setReadOnly(true);
          ntfRuleMapFormxml.setReadOnly(true);
          // With the Remove column hidden, this table cannot raise the "remove" event handled in
          // processFormRequest.
          oawebbean.findIndexedChildRecursive("RemoveColumn").setRendered(false);
        } //Custom Level not Modifiable
      } //not Datamerge user
    } //Update Mode
  }
} //NtfRuleMapCO
