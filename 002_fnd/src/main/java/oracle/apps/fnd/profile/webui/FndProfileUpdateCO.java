package oracle.apps.fnd.profile.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;

/**
 * Controller for the profile option update page. It shows the option either read only, with the
 * Update button, or editable, with the Apply button. Edits happen inside the "profUpdateTxn"
 * transaction unit so that back navigation out of that unit can be caught.
 */
public class FndProfileUpdateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndProfileUpdateCO.java 120.7 2007/12/14 15:26:41 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.webui");
        

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
  */
  @Override
  public  void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The unit is started on every render that is not a back navigation, in both modes. The
    // back-navigation branch below checks whether this unit is still in progress, and Cancel ends it.
    if( !pageContext.isBackNavigationFired(false))
    {
      TransactionUnitHelper.startTransactionUnit(pageContext,"profUpdateTxn");
    }

    //access the parameters
    String profileOptionName = pageContext.getParameter("FndProfileName");
    // ReadOnly is null when the parameter is absent. It is normalised only after initUpdatePage,
    // so the AM receives the raw value, null included.
    String ReadOnly = pageContext.getParameter("ReadOnly");

    //access the  textInputBean  from the page context
    OAMessageTextInputBean pageItemProfileName=
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndProfileName");
    OAMessageTextInputBean pageItemProfileSql=
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndProfileSql");
    OAMessageTextInputBean pageItemProfileDesc=
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndProfileDesc");
    OAMessageDateFieldBean pageItemStartDate=
      (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("FndProfileStartDate");
    OAMessageDateFieldBean pageItemEndDate=
      (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("FndProfileEndDate");

    //Access the checkboxes
    OAMessageCheckBoxBean pageItemUserVisibleFlag = 
      (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("UserVisibleFlag");
    OAMessageCheckBoxBean pageItemUserChangeableFlag = 
      (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("UserChangeableFlag");
    OAMessageChoiceBean pageItemHierarchyType =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("HierarchyType");

    //checkboxes
    OAMessageCheckBoxBean pageItemSiteEnabled = 
      (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileSiteEnabledFlag");

    OAMessageCheckBoxBean pageItemSiteUpdateAllowed =
      (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileSiteUpdateAllowedFlag");

    OAMessageCheckBoxBean pageItemApplEnabled =
      (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileAppEnabledFlag");
    OAMessageCheckBoxBean pageItemApplUpdateAllowed = 
      (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileAppUpdateAllowedFlag");

    OAMessageCheckBoxBean pageItemRespEnabled =
      (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileRespEnabledFlag");
    OAMessageCheckBoxBean pageItemRespUpdateAllowed =
      (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileRespUpdateAllowedFlag");

      OAMessageCheckBoxBean pageItemServerEnabled =
        (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileServerEnabledFlag");
      OAMessageCheckBoxBean pageItemServerUpdateAllowed =
         (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileServerUpdateAllowedFlag");

      OAMessageCheckBoxBean pageItemOrgEnabled =
        (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileOrgEnabledFlag");
      OAMessageCheckBoxBean pageItemOrgUpdateAllowed =
         (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileOrgUpdateAllowedFlag");

      OAMessageCheckBoxBean pageItemServerrespEnabled =
        (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileServerrespEnabledFlag");
      OAMessageCheckBoxBean pageItemServerrespUpdateAllowed =
         (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileServerrespUpdateAllowedFlag");

      OAMessageCheckBoxBean pageItemUserEnabled =
        (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileUserEnabledFlag");
      OAMessageCheckBoxBean pageItemUserUpdateAllowed =
         (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileUserUpdateAllowedFlag");

    //access pageButtonBar region
    OAPageButtonBarBean pageButtonBarBean =
      (OAPageButtonBarBean)pageContext.getPageLayoutBean().findChildRecursive("PageButtons");
    //access Update button
    OASubmitButtonBean updateButtonBean =
       (OASubmitButtonBean)pageButtonBarBean.findIndexedChildRecursive("Update");
    //access Apply button
    OASubmitButtonBean applyButtonBean =
       (OASubmitButtonBean)pageButtonBarBean.findIndexedChildRecursive("Apply");

    // This is written on every render, so the transaction value is overwritten with null when the
    // parameter is missing.
    pageContext.putTransactionValue("FndProfileName",profileOptionName);

    // Initialize the update page with the profile option name and the read only flag.
    Serializable[] param = {profileOptionName, ReadOnly};
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // initUpdatePage gets ReadOnly before the normalisation below. Moving the normalisation above
    // this call would change what the AM sees.
    am.invokeMethod("initUpdatePage",param);
    // Only a case-insensitive "False" keeps the page editable. After this block ReadOnly is never
    // null, so the equalsIgnoreCase below cannot throw.
    if(!"False".equalsIgnoreCase(ReadOnly))
    {
      // Any value other than "False", including a missing parameter, means read only.
      ReadOnly = "TRUE";
    }

    // Bean properties are set only on a normal request. On a back-navigation request the beans are
    // left as they are and only the transaction unit is checked.
    if( !pageContext.isBackNavigationFired(false))
    {
      // If read only making these fields read only and disabled.
      if(ReadOnly.equalsIgnoreCase("True"))
      {
        // Read-only mode puts every item in display styling and locks it. Update is shown in place
        // of Apply.
        pageItemProfileName.setCSSClass("OraDataText");
        pageItemProfileName.setReadOnly(true);
        pageItemProfileSql.setCSSClass("OraDataText");
        pageItemProfileSql.setReadOnly(true);
        pageItemProfileDesc.setCSSClass("OraDataText");
        pageItemProfileDesc.setReadOnly(true);
        pageItemStartDate.setCSSClass("OraDataText");
        pageItemStartDate.setReadOnly(true);
        pageItemEndDate.setCSSClass("OraDataText");
        pageItemEndDate.setReadOnly(true);
        pageItemUserVisibleFlag.setCSSClass("OraDataText");
        pageItemUserVisibleFlag.setReadOnly(true);
        pageItemUserChangeableFlag.setCSSClass("OraDataText");
        pageItemUserChangeableFlag.setReadOnly(true);
        pageItemHierarchyType.setCSSClass("OraDataText");
        pageItemHierarchyType.setReadOnly(true);
        pageItemSiteEnabled.setCSSClass("OraDataText");
        pageItemSiteEnabled.setReadOnly(true);
        pageItemSiteUpdateAllowed.setCSSClass("OraDataText");
        pageItemSiteUpdateAllowed.setReadOnly(true);
        pageItemApplEnabled.setCSSClass("OraDataText");
        pageItemApplEnabled.setReadOnly(true);
        pageItemApplUpdateAllowed.setCSSClass("OraDataText");
        pageItemApplUpdateAllowed.setReadOnly(true);
        pageItemRespEnabled.setCSSClass("OraDataText");
        pageItemRespEnabled.setReadOnly(true);
        pageItemRespUpdateAllowed.setCSSClass("OraDataText");
        pageItemRespUpdateAllowed.setReadOnly(true);
        pageItemServerEnabled.setCSSClass("OraDataText");
        pageItemServerEnabled.setReadOnly(true);
        pageItemServerUpdateAllowed.setCSSClass("OraDataText");
        pageItemServerUpdateAllowed.setReadOnly(true);
        pageItemOrgEnabled.setCSSClass("OraDataText");
        pageItemOrgEnabled.setReadOnly(true);
        pageItemOrgUpdateAllowed.setCSSClass("OraDataText");
        pageItemOrgUpdateAllowed.setReadOnly(true);
        pageItemServerrespEnabled.setCSSClass("OraDataText");
        pageItemServerrespEnabled.setReadOnly(true);
        pageItemServerrespUpdateAllowed.setCSSClass("OraDataText");
        pageItemServerrespUpdateAllowed.setReadOnly(true);
        pageItemUserEnabled.setCSSClass("OraDataText");
        pageItemUserEnabled.setReadOnly(true);
        pageItemUserUpdateAllowed.setCSSClass("OraDataText");
        pageItemUserUpdateAllowed.setReadOnly(true);
        updateButtonBean.setRendered(true);
        applyButtonBean.setRendered(false);

      }
      else
      {
        // Edit mode sets every item back to editable field styling, so each branch leaves every
        // item in a known state.
        pageItemProfileName.setCSSClass("OraFieldText");
        pageItemProfileName.setReadOnly(false);
        pageItemProfileSql.setCSSClass("OraFieldText");
        pageItemProfileSql.setReadOnly(false);
        pageItemProfileDesc.setCSSClass("OraFieldText");
        pageItemProfileDesc.setReadOnly(false);
        pageItemStartDate.setCSSClass("OraFieldText");
        pageItemStartDate.setReadOnly(false);
        pageItemEndDate.setCSSClass("OraFieldText");
        pageItemEndDate.setReadOnly(false);
        pageItemUserVisibleFlag.setCSSClass("OraFieldText");
        pageItemUserVisibleFlag.setReadOnly(false);

        // setReadOnly is not called for UserChangeableFlag here. Its read-only state, and that of
        // the user access checkboxes, is left to handleUserAccessChangeEvent.
        pageItemUserChangeableFlag.setCSSClass("OraFieldText");
        // set the user access checkboxes based on the value of this checkbox.
        am.invokeMethod("handleUserAccessChangeEvent");

        pageItemHierarchyType.setCSSClass("OraFieldText");
        pageItemHierarchyType.setReadOnly(false);
        pageItemSiteEnabled.setCSSClass("OraFieldText");
        pageItemSiteEnabled.setReadOnly(false);
        // Each level follows the same pattern. The Enabled box is made editable, while the
        // UpdateAllowed box only gets its style. Its read-only state comes from the AM handler,
        // which is the same one processFormRequest runs when the Enabled box changes.
        pageItemSiteUpdateAllowed.setCSSClass("OraFieldText");
        // make _siteUpdateAllowed checkbox read only based on the value of the  _siteEnabled cboox.
        am.invokeMethod("handleSiteEnabledChangeEvent");

        pageItemApplEnabled.setCSSClass("OraFieldText");
        pageItemApplEnabled.setReadOnly(false);
        pageItemApplUpdateAllowed.setCSSClass("OraFieldText");
        // make _applUpdateAllowed checkbox read only based on the value of the  _applEnabled cboox.
        am.invokeMethod("handleApplEnabledChangeEvent");

        pageItemRespEnabled.setCSSClass("OraFieldText");
        pageItemRespEnabled.setReadOnly(false);
        pageItemRespUpdateAllowed.setCSSClass("OraFieldText");
        // make _respUpdateAllowed checkbox read only based on the value of the  _respEnabled cboox.
        am.invokeMethod("handleRespEnabledChangeEvent");

        pageItemServerEnabled.setCSSClass("OraFieldText");
        pageItemServerEnabled.setReadOnly(false);
        pageItemServerUpdateAllowed.setCSSClass("OraFieldText");
        // make _serverUpdateAllowed checkbox read only based on the value of the  _serverEnabled cboox.
        am.invokeMethod("handleServerEnabledChangeEvent");

        pageItemOrgEnabled.setCSSClass("OraFieldText");
        pageItemOrgEnabled.setReadOnly(false);
        pageItemOrgUpdateAllowed.setCSSClass("OraFieldText");
        // make _orgUpdateAllowed checkbox read only based on the value of the  _orgEnabled cboox.
        am.invokeMethod("handleOrgEnabledChangeEvent");

        pageItemServerrespEnabled.setCSSClass("OraFieldText");
        pageItemServerrespEnabled.setReadOnly(false);
        pageItemServerrespUpdateAllowed.setCSSClass("OraFieldText");
        // make _servrespUpdateAllowed checkbox read only based on the value of the  _servrespEnabled cboox.
        am.invokeMethod("handleServRespEnabledChangeEvent");

        pageItemUserEnabled.setCSSClass("OraFieldText");
        pageItemUserEnabled.setReadOnly(false);
        pageItemUserUpdateAllowed.setCSSClass("OraFieldText");
        // make _userUpdateAllowed checkbox read only based on the value of the  _userEnabled cboox.
        am.invokeMethod("handleUserEnabledChangeEvent");

        // Apply replaces Update, so exactly one of the two buttons shows in each mode.
        updateButtonBean.setRendered(false);
        applyButtonBean.setRendered(true);
        TransactionUnitHelper.startTransactionUnit(pageContext, "profUpdateTxn");


      }

    }
    else
    {
      //Framework will set the backNavigationFired flag. Check to see if
      //the processRequest was a result of a back navigation outside
      //the transaction unit, if so, redirect to a dialog page

      if( !TransactionUnitHelper.isTransactionUnitInProgress(pageContext, "profUpdateTxn", true) )
      {
        // Back navigation that arrives after the unit has ended, for example after Cancel, goes to
        // the dialog page instead of redisplaying the form.
        pageContext.redirectToDialogPage(new OADialogPage(OAException.CONFIRMATION));
      }

    }




  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
   @Override
   public  void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
   {
     super.processFormRequest(pageContext, webBean);
     OAApplicationModule am = pageContext.getApplicationModule(webBean);

     // Only one branch runs per request. Button checks come before the event checks, so a post
     // carrying both Apply and an event is handled as Apply.
     if(pageContext.getParameter("Apply")!=null)
     {
       // "Apply" button was pushed. Update all the modified changes

       String profileOptName = (String)((OAViewObject)am.findViewObject("FndProfileUpdateVO1")).getCurrentRow()
        .getAttribute("UserProfileOptionName");

       // The option name for the message token is read just above, before apply, from the current
       // row of FndProfileUpdateVO1. That row must exist.
       am.invokeMethod("apply");
       TransactionUnitHelper.endTransactionUnit(pageContext,"profUpdateTxn");
       // After apply, the search page will be opened and a confirmation message will be given
       // to the user.

       // Pass the confirmation message to the search page.
       pageContext.putParameter("appShortName", "FND");
       // These four parameters make up one message: application short name, message name, and one
       // token name/value pair holding the option name.
       pageContext.putParameter("messageName","FND_PROFILE_OPTION_UPDATED");
       pageContext.putParameter("tokenName","PROF_NAME");
       pageContext.putParameter("tokenValue",profileOptName);
       // The AM is retained so the search page keeps the transaction state. forwardImmediately
       // ends this request's processing, so nothing after it in this branch runs.
       pageContext.forwardImmediately("FA_PROFILE_SEARCH_PAGE",
                             OAWebBeanConstants.KEEP_MENU_CONTEXT,
                             null,  // menu name
                             null,  // parameters
                             true,  // retain AM
                             "N" ); // add bread crumb


     }

     else if(pageContext.getParameter("Cancel")!=null)
     {
       // "Cancel" button was pushed. Roll back the changes and forward to the search page.
       am.invokeMethod("rollbackProfile");
       // Ending the unit here means a later back navigation into this page takes the dialog-page
       // path in processRequest.
       TransactionUnitHelper.endTransactionUnit(pageContext,"profUpdateTxn");

       pageContext.forwardImmediately("FA_PROFILE_SEARCH_PAGE",
                             OAWebBeanConstants.KEEP_MENU_CONTEXT,
                             null,  // menu name
                             null,  // parameters
                             true,  // retain AM
                             "N" ); // add bread crumb

     }

     // If Hierarchy Type is changed.
     else if("hierarchyTypeChange".equals(pageContext.getParameter("event")))
     {
      // Each checkbox or choice change posts an event that reruns the matching AM handler. The
      // Enabled handlers are the same calls processRequest uses to set the UpdateAllowed read-only
      // state.
      am.invokeMethod("handleHierarchyTypeChangeEvent");
     }
      else if("siteEnabled".equals(pageContext.getParameter("event")))
      {
        // if Site Enabled checkbox is selected/unselected then update site Update Allowed checkbox read only
        am.invokeMethod("handleSiteEnabledChangeEvent");
      }

      else if("applEnabled".equals(pageContext.getParameter("event")))
      {
        //if Application Enabled checkbox is selected/unselected then update Application Update Allowed checkbox read only
        am.invokeMethod("handleApplEnabledChangeEvent");
      }

      else if("respEnabled".equals(pageContext.getParameter("event")))
      {
        //if Responsibility Enabled checkbox is selected/unselected then update Responsibility Update Allowed checkbox read only
        am.invokeMethod("handleRespEnabledChangeEvent");
      }

     else if("serverEnabled".equals(pageContext.getParameter("event")))
     {
       //if Server Enabled checkbox is selected/unselected then update Server Update Allowed checkbox read only
       am.invokeMethod("handleServerEnabledChangeEvent");
     }

      else if("orgEnabled".equals(pageContext.getParameter("event")))
      {
        //if org Enabled checkbox is selected/unselected then update org Update Allowed checkbox read only
        am.invokeMethod("handleOrgEnabledChangeEvent");
      }

      else if("servrespEnabled".equals(pageContext.getParameter("event")))
     {
       // if servResp Enabled checkbox is selected/unselected then update servResp Update Allowed checkbox read only
       am.invokeMethod("handleServRespEnabledChangeEvent");
     }

      else if("userEnabled".equals(pageContext.getParameter("event")))
     {
       //if User Enabled checkbox is selected/unselected then update the User Update Allowed checkbox read only
       am.invokeMethod("handleUserEnabledChangeEvent");
     }
      
     else if("userChangeable".equals(pageContext.getParameter("event")))
     {
      am.invokeMethod("handleUserAccessChangeEvent");
     }
      

     // For the "update" event, forward to this page again with the read only flag
     // set to false so the "apply" button will be shown.

     else if("update".equals(pageContext.getParameter("event")))
     {

      // This overrides the request's ReadOnly, so processRequest takes the edit branch on the
      // forwarded page.
      pageContext.putParameter("ReadOnly","False");

      // Unlike forwardImmediately, setForwardURL lets the rest of this request finish before the
      // forward happens.
      pageContext.setForwardURL("FA_PROFILE_UPDATE_PAGE",
                             OAWebBeanConstants.KEEP_MENU_CONTEXT,
                             null,  // menu name
                             null,  // parameters
                             true,  // retain AM
                             "N",
                             OAWebBeanConstants.IGNORE_MESSAGES);
     }
   }
}
