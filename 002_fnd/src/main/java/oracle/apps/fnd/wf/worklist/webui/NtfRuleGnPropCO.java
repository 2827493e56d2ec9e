package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.wf.worklist.server.NtfRuleVORowImpl;

/**
 * Controller for page that sets up the General Properties for notification rule.<br>
 *
 * URL: /OA_HTML/OA.jsp?page=/oracle/apps/fnd/wf/worklist/webui/NtfRuleGnPropPG <br>
 * ReqRequired parameters: RuleName, Mode 
 */

public class NtfRuleGnPropCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NtfRuleGnPropCO.java 120.1 2005/05/26 10:47:18 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Bind :1 is filled by setWhereClauseParam(0, ...), because parameter indexes start at 0.
   */
  public static final String ruleNameWhereStmt = "NtfRuleEO.RULE_NAME = :1";
  public static final String lookupTypeWhereStmt = 
        "LOOKUP_TYPE = :1 and LOOKUP_CODE <>'ANY'";

  /**
   * Procedure to handle processRequest on load for URL given above.
   * The method gets parameters RuleName and Mode. It then sets the viewobject 
   * NtfRuleVO to query the data for the rule.
   * If mode is "create" then it creates a new row in the empty VO
   * The rendering properties are then configured using another method.
   * Lookup values are obtained for Customization Level and Status
   */
  public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processRequest(oapagecontext, oawebbean);
    String ruleName = oapagecontext.getParameter("RuleName");
    String mode = oapagecontext.getParameter("Mode");
    //save the Mode for later use
    if (oapagecontext.getTransactionValue("NtfRuleMode") == null) 
    {
      // Only the first request of the transaction stores the mode. Later requests keep that value
      // even if their Mode parameter differs or is absent, and setRenderingProperties reads only
      // this stored value.
      oapagecontext.putTransactionValue("NtfRuleMode", mode);
    }
    OAViewObject ntfRuleVO = (OAViewObject)oapagecontext.getRootApplicationModule().
                             findViewObject("NtfRuleVO");
    //check whether the VO got executed previously in the UI transaction.
    if (!ntfRuleVO.isExecuted()) 
    {
      // Clear both the old where clause and its bind values before setting new ones, so criteria
      // from an earlier query cannot linger. The whole block runs only once per transaction, so
      // returning to this tab keeps pending edits instead of requerying.
      ntfRuleVO.setWhereClause(null);
      ntfRuleVO.setWhereClauseParams(null);
      //set the where clause for query on the VO
      ntfRuleVO.setWhereClause(NtfRuleGnPropCO.ruleNameWhereStmt);
      ntfRuleVO.setWhereClauseParam(0, ruleName);
      ntfRuleVO.executeQuery();
    }
    //create a new row in NtfRuleVO to allow entry of new data from UI
    String ruleRowAdded = (String)oapagecontext.getTransactionValue("NtfRuleRowAdded");
    // The NtfRuleRowAdded flag stops a second blank row being inserted when the page is rendered
    // again in the same transaction, for example after moving back from another tab. Create is
    // tested against the request parameter, not the saved mode.
    if ("Create".equals(mode) && !("Y".equals(ruleRowAdded))) 
    {
      NtfRuleVORowImpl ntfRuleRowImpl = (NtfRuleVORowImpl)ntfRuleVO.createRow();
      // setRenderingProperties reads first() and processFormRequest reads the current row, so both
      // must resolve to this inserted row.
      ntfRuleVO.insertRow(ntfRuleRowImpl);
        //default rule name as blank for a new rule.
      ntfRuleRowImpl.setRuleName("");
      //remember that the new row was added so it is not added again
      oapagecontext.putTransactionValue("NtfRuleRowAdded", "Y");
    }

    //This procedures sets the rendering properties based on mode and customizationLevel.
    setRenderingProperties(oapagecontext, oawebbean);
    OAViewObject lookupValuesVO = 
          (OAViewObject)oapagecontext.getRootApplicationModule().
          findViewObject("FndLookupValuesVO");
    // Two separate VO instances are used, so the level list and the status list each keep their
    // own lookup type. Querying one instance twice would leave both lists with the status values.
    executeLookupValuesVO(lookupValuesVO, "WF_NTFRULE_CUSTOMIZATION_LEVEL");

    lookupValuesVO = 
          (OAViewObject)oapagecontext.getRootApplicationModule().
          findViewObject("FndLookupValuesVO1");
    executeLookupValuesVO(lookupValuesVO, "WF_NTFRULE_STATUS");

    //set the tab to highlight as General
    OANavigationBarBean navBarBean = (OANavigationBarBean)oawebbean.findChildRecursive("NavBar");
    // Value 1 highlights the General step of the navigation bar.
    navBarBean.setValue(1);
  } //processRequest
   
  /**
   * Procedure to handle processFormRequest on form submission from URL given above.
   * When the form is submitted through the navigation bar
   * the correctness of data is checked (integer phase, rule phase logic)
   * and the data is saved in transaction for future use.
   */
  public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processFormRequest(oapagecontext, oawebbean);
      NtfRuleVORowImpl ntfRuleRowImpl;
        // Validation runs only for navigation bar "goto" events. Other submits leave the page
        // without these checks.
        if ("goto".equals(oapagecontext.getParameter("event")) && 
              "NavBar".equals(oapagecontext.getParameter("source"))) 
      {
        //Get the data in NtfRuleVO and do necessary validations
        OAViewObject ntfRuleVO = (OAViewObject)oapagecontext.getRootApplicationModule().
                              findViewObject("NtfRuleVO");
        ntfRuleRowImpl = (NtfRuleVORowImpl)ntfRuleVO.getCurrentRow();
          String ntfRuleName = oapagecontext.getParameter("NtfRuleName");
        //The parameter value is null when the Name input textbox is disabled 
        // (in Refresh page for update)
        if (ntfRuleName == null)
        {
          ntfRuleName = ntfRuleRowImpl.getRuleName();
        }
        //check whether RuleName of this mode matches with that of previous page 
        //(in case the rule has been changed)
        String ruleName = (String)oapagecontext.getTransactionValue("RuleName");
        // If the name differs from the one saved by an earlier visit, push the new name into the
        // other VOs before saving it. On the first visit nothing is saved, so nothing is pushed.
        if (ruleName != null && !(ntfRuleName.equals(ruleName))) {
          NtfRuleUtil.changeAttributeValueinVOs(oapagecontext, "RuleName", ntfRuleName);
        }
          //DO NOT check for uniqueness of Name
        //Rather change value in transaction and move on... 
        oapagecontext.putTransactionValue("RuleName", ntfRuleName);
        //Check for Integer Phase
        try 
        {
          // Parsing the string rejects any phase that is not a whole number, such as "2.5" or
          // "abc", with WF_NTFRULE_INTEGERPHASE before intValue is used below.
          Integer phaseObj = new Integer((ntfRuleRowImpl.getPhase().stringValue()));
        } 
        catch (NumberFormatException e) 
        {
          throw new OAException("FND", "WF_NTFRULE_INTEGERPHASE");
        }
        int phaseVal = ntfRuleRowImpl.getPhase().intValue();      
        // The phase must also lie within the range that NtfRuleUtil allows for the rule's
        // customization level.
        if (!NtfRuleUtil.isValidRulePhase(ntfRuleRowImpl.getCustomizationLevel(), phaseVal)) 
        {
          throw new OAException("FND", "WF_NTFRULE_PHASE_TIP");
        }
      } //if goto navBar ...
  } //processFormRequest		

  /**
   * Utility procedure to set the rendering properties based on mode and customization level. <br>
   * The determination of disabling the fields based on Customization level is not done for
   * datamerge users.
   * If "Mode" is "update" then page title and window title are set
   * Rule Name is rendered as readonly and styled. <br>
   * If Customization Level is "C", then all but Rule Name are disabled and styled <br>
   * If Customization Level is "L", then Customization Level, Display Name, Phase, Description
   * and Owner values are disabled and styled <br>
   * Otherwise Customization Level is disabled and styled <br>
   */
  private void setRenderingProperties(OAPageContext oapagecontext, OAWebBean oawebbean) 
  {
    OAViewObject ntfRuleVO = (OAViewObject)oapagecontext.getRootApplicationModule().
                               findViewObject("NtfRuleVO");
    NtfRuleVORowImpl ntfRuleRowImpl = (NtfRuleVORowImpl)ntfRuleVO.first();
    String customizationLevel = ntfRuleRowImpl.getCustomizationLevel();
    String mode = (String)oapagecontext.getTransactionValue("NtfRuleMode");
    //Get the Controls
    OAMessageTextInputBean ntfRuleNameInputBean = 
          (OAMessageTextInputBean)oawebbean.findIndexedChildRecursive("NtfRuleName");
    OAMessageTextInputBean ntfRuleDisplayNameInputBean = 
          (OAMessageTextInputBean)oawebbean.findIndexedChildRecursive("NtfRuleDisplayName");
    OAMessageChoiceBean ntfRuleCustLevelInputBean = 
          (OAMessageChoiceBean)oawebbean.findIndexedChildRecursive("NtfRuleCustLevel");
    OAMessageChoiceBean ntfRuleStatusInputBean = 
          (OAMessageChoiceBean)oawebbean.findIndexedChildRecursive("NtfRuleStatus");
    OAMessageTextInputBean ntfRulePhaseInputBean = 
          (OAMessageTextInputBean)oawebbean.findIndexedChildRecursive("NtfRulePhase");
    OAMessageTextInputBean ntfRuleDescInputBean = 
          (OAMessageTextInputBean)oawebbean.findIndexedChildRecursive("NtfRuleDesc");
    OAMessageTextInputBean ntfRuleOwnerNameInputBean = 
          (OAMessageTextInputBean)oawebbean.findIndexedChildRecursive("NtfRuleOwnerName");
    OAMessageTextInputBean ntfRuleOwnerTagInputBean = 
          (OAMessageTextInputBean)oawebbean.findIndexedChildRecursive("NtfRuleOwnerTag");

    if ("Update".equals(mode)) 
    {
      //set the page/window titles to 'Update General Properties'
      oapagecontext.getPageLayoutBean().setTitle(oapagecontext.getMessage("FND", "WF_NTFRULE_UPDATE_GNPROP", null));
      oapagecontext.getPageLayoutBean().setWindowTitle(oapagecontext.getMessage("FND", 
        "WF_NTFRULE_UPDATE_WND_TITLE", null));
      //disable the input field Name for an existing rule
      ntfRuleNameInputBean.setReadOnly(true);
      ntfRuleNameInputBean.setCSSClass("OraDataText");
      // Datamerge users skip level-based locking, so in update mode every field except Name stays
      // editable for them.
      if (!NtfRuleUtil.isDatamergeUser(oapagecontext)) 
      {
        //the current user is not a datamerge user: depending on the Customization level
        //make the fields read-only and apply "OraDataText"
        if ("C".equalsIgnoreCase(customizationLevel)) 
        {
          ntfRuleCustLevelInputBean.setReadOnly(true);
          ntfRuleStatusInputBean.setReadOnly(true);
          ntfRuleDisplayNameInputBean.setReadOnly(true);
          ntfRulePhaseInputBean.setReadOnly(true);
          ntfRuleDescInputBean.setReadOnly(true);
          ntfRuleOwnerNameInputBean.setReadOnly(true);
          ntfRuleOwnerTagInputBean.setReadOnly(true);
          ntfRuleCustLevelInputBean.setCSSClass("OraDataText");
          ntfRuleStatusInputBean.setCSSClass("OraDataText");
          ntfRuleDisplayNameInputBean.setCSSClass("OraDataText");
          ntfRulePhaseInputBean.setCSSClass("OraDataText");
          ntfRuleDescInputBean.setCSSClass("OraDataText");
          ntfRuleOwnerNameInputBean.setCSSClass("OraDataText");
          ntfRuleOwnerTagInputBean.setCSSClass("OraDataText");
        } 
        else if ("L".equalsIgnoreCase(customizationLevel)) 
        {
          ntfRuleCustLevelInputBean.setReadOnly(true);
          ntfRuleDisplayNameInputBean.setReadOnly(true);
          ntfRulePhaseInputBean.setReadOnly(true);
          ntfRuleDescInputBean.setReadOnly(true);
          ntfRuleOwnerNameInputBean.setReadOnly(true);
          ntfRuleOwnerTagInputBean.setReadOnly(true);
          //Status stays editable for level L
          ntfRuleCustLevelInputBean.setCSSClass("OraDataText");
          ntfRuleDisplayNameInputBean.setCSSClass("OraDataText");
          ntfRulePhaseInputBean.setCSSClass("OraDataText");
          ntfRuleDescInputBean.setCSSClass("OraDataText");
          ntfRuleOwnerNameInputBean.setCSSClass("OraDataText");
          ntfRuleOwnerTagInputBean.setCSSClass("OraDataText");
        } 
        else 
        {
          ntfRuleCustLevelInputBean.setReadOnly(true);
          ntfRuleCustLevelInputBean.setCSSClass("OraDataText");
        }
      } //if not datamerge user
    } //if update mode
    else if ("Create".equals(mode)) 
    {
      if (!NtfRuleUtil.isDatamergeUser(oapagecontext)) 
      {
        //the current user is not a datamerge user: set the level to User,
        //make it read-only and apply "OraDataText"
        ntfRuleCustLevelInputBean.setValue(oapagecontext, "U");
        ntfRuleCustLevelInputBean.setReadOnly(true);
        ntfRuleCustLevelInputBean.setCSSClass("OraDataText");
      }
      else
      {
        //datamerge users get "C" as the default level
        ntfRuleCustLevelInputBean.setDefaultValue("C");
      }
    }
  } //setRenderingProperties

   /**
    * Utility procedure to set the where clause, where clause LookupType param
    * and execute the given View Object 
    * The query is based on a given value for lookup_type and on Lookup_Codes other than 'Any'
    */
  private void executeLookupValuesVO(OAViewObject lovVO, String lookupType) 
  {
      lovVO.setWhereClause(null);
      lovVO.setWhereClauseParams(null);
      // Runs on every request, so the choice lists are requeried each time the page renders.
      // Lookup code 'ANY' never appears as a choice.
      lovVO.setWhereClause(NtfRuleGnPropCO.lookupTypeWhereStmt);
      lovVO.setWhereClauseParam(0, lookupType);
      lovVO.executeQuery();
  } //private void executeLookupValuesVO
} //NtfRuleGnPropCO
