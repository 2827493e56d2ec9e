/*
 * Creates a new access role or edits an existing one, depending on the UmxPageMode request
 * parameter. processRequest checks the mode and registers view objects and the SecurityWizards
 * navigation event with the save-model registry. It then either rolls back and seeds a fresh role
 * through the application module, or loads the named role and decides which category controls and
 * fields to show. setFGA and makeInputFieldReadOnly apply the permission flags returned by the
 * module, and setPageMode writes the final mode into a hidden field that processFormRequest reads
 * back. processFormRequest normalizes the role name, commits through pageActionsBeforeCommit on
 * Apply, Save or a navigate-commit, rolls back on Cancel, and forwards to the target page, this
 * page, or the security wizard launcher, while getRunMessage turns the module's isRunning result
 * into a message.
 */
package oracle.apps.fnd.umx.roles.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASeparatorBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.umx.accessRoles.webui.SearchRolesUtil;
import oracle.apps.fnd.umx.util.MessageUtil;
import oracle.apps.fnd.umx.util.PageEvent;
import oracle.apps.fnd.umx.util.SaveModelRegistry;
import oracle.cabo.ui.beans.form.FormElementBean;

/**
 * Keeps no per-request state in fields: everything that must survive between requests travels as
 * request parameters, hidden form values or transaction values.
 */
public class AccessRolesCO extends OAControllerImpl
{
  /**
   * Prefix for the diagnostic method names built in setRoleNameForCategory and getRunMessage.
   */
  private final String gClassName =
    "fnd.umx.AccessRolesCO";
  public static final String RCS_ID=
    "$Header: AccessRolesCO.java 120.11 2010/02/24 15:02:36 devuser ship $";
  /**
   * Evaluated once when the class is initialized, which records RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Compared against the UmxPageMode parameter; a non-empty value matching neither constant sends
   * processRequest to an error dialog page.
   */
  private static final String EDIT_MODE = "EDIT";
  private static final String CREATE_MODE = "CREATE";


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext pageContext,
                                OAWebBean webBean)
  {
    final String METHOD_NAME = "fnd.umx.AccessRolesCO.processRequest";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
                              "Entering Method " + METHOD_NAME,
                              OAFwkConstants.PROCEDURE);
    }

    super.processRequest(pageContext, webBean);
    // Turns on the framework's warning for leaving the page with unsaved changes.
    pageContext.activateWarnAboutChanges();

    // The registry is initialized before it is fetched, and two view objects of AccessRolesAM are
    // then registered with it.
    SaveModelRegistry.intializeRegistry(pageContext);
    SaveModelRegistry smRegistry = SaveModelRegistry.getSaveModelRegistry(pageContext);

    smRegistry.registerVO("AccessRolesAM", "WfRolesEOVO1");
    smRegistry.registerVO("AccessRolesAM", "UmxRoleCategoriesEOVO1");

    // Registers the SecurityWizards button as a navigate-out event carrying these three attribute
    // names. checkForSaveModel later asks the registry whether a submit matches it, and forwards
    // to the warning page if the module reports dirty data.
    PageEvent pageEvent = new PageEvent("SecurityWizards");
    ArrayList attrList = new ArrayList();
    attrList.add( "UMXRoleName");
    attrList.add( "AccessRoleName");
    attrList.add( "UmxRoleDisplayName");
    pageEvent.setAttributeList(attrList);
    smRegistry.registerPageEvent(pageEvent);

    String currentMode = pageContext.getParameter("UmxPageMode");

    MessageToken[] tokens = { new MessageToken("PARAM", "UmxPageMode"),
                              new MessageToken("API", "processRequest - CreateRole") };

    // A missing or empty mode cannot be handled, so the request stops with a severe error whose
    // tokens name the parameter and the calling API.
    if (null == currentMode || "".equals(currentMode))
    {
      throw new OAException("FND",
                            "UMX_COMMON_MISS_PARAM_MSG",
                            tokens,
                            OAException.SEVERE,
                            null);

    }

    String roleName = pageContext.getParameter("AccessRoleName");
    String categoryCode = pageContext.getParameter("AccessRoleCategory");

    // A missing name becomes an empty string so toUpperCase cannot fail; for example, null becomes
    // an empty name and global becomes GLOBAL.
    if (null == roleName)
    {
      roleName = "";
    }
    roleName = roleName.toUpperCase();

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics(METHOD_NAME, "UmxPageMode: "+currentMode, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics(METHOD_NAME, "roleName: "+roleName, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics(METHOD_NAME, "UMXCategoryCode: "+categoryCode, OAFwkConstants.STATEMENT);
    }

    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();

    /*
     * Carry the target page forward as a hidden form value.
     */
    String targetPageName = pageContext.getParameter("UmxTargetPage");

    // Re-posting UmxTargetPage as a hidden value keeps it available to the Cancel and Apply
    // handlers, which fall back to UMX_SEARCH_ROLE when it is missing or blank.
    if (null != targetPageName)
    {
      OAFormValueBean targetPage = new OAFormValueBean();
      targetPage.setName("UmxTargetPage");
      targetPage.setValue(targetPageName);
      pageLayoutBean.addIndexedChild(targetPage);

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(
          METHOD_NAME, "targetPageName: "+targetPageName, OAFwkConstants.STATEMENT);
    }

    // The parameter is set by the Save branch of processFormRequest. Copying it into a transaction
    // value keeps edit mode for later requests in the same transaction, while the workflow status
    // message from getRunMessage is shown only on this request.
    if (null != pageContext.getParameter("_UmxRoleSaved"))
    {
      pageContext.putTransactionValue("_UmxRoleSaved", "true");

      OAException runningStatus = getRunMessage(pageContext);

      if ( runningStatus != null) {

        pageContext.putDialogMessage(runningStatus);
      }
    }

    /*
     * Once the role has been saved, the page stays in edit mode.
     */

    if (null != pageContext.getTransactionValue("_UmxRoleSaved"))
    {
        currentMode = EDIT_MODE;
    }

    // The mode is never null here because a missing mode threw above. Any value other than EDIT is
    // written to the hidden field as CREATE, including unknown values that then reach the error
    // dialog branch.
    if (null != currentMode)
    {
      if (EDIT_MODE.equals(currentMode))
      {
        setPageMode(webBean,"EDIT");


      }
      else
      {
        setPageMode(webBean,"CREATE");
      }
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics(METHOD_NAME, "currentMode: "+currentMode, OAFwkConstants.STATEMENT);
    }

    // The category dropdown is looked up before its cached choice list is invalidated; either bean
    // lookup may return null, which is checked at each use.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAMessageChoiceBean categoryChoiceBean =
                            (OAMessageChoiceBean)webBean.findChildRecursive("UMXRoleCategory");
    SearchRolesUtil.invalidateChoiceBeanCache(webBean, "UMXRoleCategory");

    OAMessageStyledTextBean otherCategoryBean = (OAMessageStyledTextBean)webBean.findChildRecursive("OtherRoleCategory");
    // Create mode shows the editable category dropdown and hides the read-only category text.
    if (CREATE_MODE.equals(currentMode))
    {

      if (categoryChoiceBean != null)
      {
        categoryChoiceBean.setRendered(true);
      }

      if (otherCategoryBean != null)
      {
        otherCategoryBean.setRendered(false);
      }

      OASubTabLayoutBean subTabLayoutBean =
                            (OASubTabLayoutBean)webBean.findChildRecursive("SubtabLayout");

      // Returning on a subtab click keeps the role being entered, because it skips the rollback
      // and createAccessRole below; it also skips setFGA and the exit diagnostics.
      if (null != subTabLayoutBean)
      {
        if (subTabLayoutBean.isSubTabClicked(pageContext))
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(METHOD_NAME, "subtab clicked", OAFwkConstants.STATEMENT);

          return;
        }
      }

      // A fresh role is seeded only when neither navigate flag is present. When either flag is
      // set, as handled in processFormRequest and checkForSaveModel, the pending transaction is
      // left untouched.
      if (null == pageContext.getParameter("_umxNavigateCancel") &&
          null == pageContext.getParameter("_umxNavigateCommit"))
      {
        am.getTransaction().rollback();

        // An empty or missing category defaults to MISC, so createAccessRole always receives a
        // non-empty code.
        if (null == categoryCode || "".equals(categoryCode))
        {
            categoryCode = "MISC";
        }

        // createAccessRole seeds the new role with the category code, and only afterwards does
        // initCategoryDropdown fill the category list.
        am.invokeMethod("createAccessRole", new Serializable[] {categoryCode});

        am.invokeMethod("initCategoryDropdown",null);
      }

      // Create mode passes an empty role name and category; setFGA then sets only MANAGE_GRANT and
      // the wizard button, because its field locking applies to edit mode alone.
      setFGA(pageContext, webBean, currentMode,"","");
    }
    else if (EDIT_MODE.equals(currentMode))
    {
      String accessRoleCategory = null;
      // GLOBAL is filled from FND messages instead of initAccessRoleVO. The global info region is
      // shown, the general region and top separator are hidden, and AccessRoleName and
      // UmxRoleDisplayName are put as parameters for the title and later steps.
      if ("GLOBAL".equals(roleName))
      {
        OADefaultSingleColumnBean globalInfo = (OADefaultSingleColumnBean)
                                         webBean.findChildRecursive("GlobalInfoRN");
        if (null != globalInfo)
        {
          globalInfo.setRendered(true);
        }
        pageContext.putParameter("AccessRoleName", "GLOBAL");

        OAMessageStyledTextBean roleCodeField = (OAMessageStyledTextBean)
                                                webBean.findChildRecursive("GlobalRoleCode");
        if (null != roleCodeField)
        {
                roleCodeField.setValue(pageContext, "GLOBAL");
        }
        String dispName = pageContext.getMessage("FND","UMX_GLOBAL_ROLE_DISP_NAME",null);
        pageContext.putParameter("UmxRoleDisplayName", dispName);

        OAMessageStyledTextBean dispNameField = (OAMessageStyledTextBean)
                                                webBean.findChildRecursive("GlobalDispName");
        if (null != dispNameField)
        {
          dispNameField.setValue(pageContext,dispName);
        }
        String roleDesc = pageContext.getMessage("FND","UMX_GLOBAL_ROLE_DESC", null);

        OAMessageStyledTextBean roleDescField = (OAMessageStyledTextBean)
                                                webBean.findChildRecursive("GlobalRoleDesc");

        if(null != roleDescField)
        {
          roleDescField.setValue(pageContext, roleDesc);
        }

        OAMessageComponentLayoutBean generalInfo = (OAMessageComponentLayoutBean)
                                           webBean.findChildRecursive("GeneralInfoRN");
        if (null != generalInfo)
        {
           generalInfo.setRendered(false);
        }
        // Each removal shifts the later subtabs down, so removing index 1 three times drops the
        // original second, third and fourth subtabs; with five subtabs, only the original first
        // and fifth remain.
        OASubTabLayoutBean subTab = (OASubTabLayoutBean)webBean.findChildRecursive("SubtabLayout");
        if (null != subTab)
        {
          subTab.removeIndexedChild(1);
          subTab.removeIndexedChild(1);
          subTab.removeIndexedChild(1);
        }
        OASeparatorBean topSeperator = (OASeparatorBean)webBean.findChildRecursive("TopSeperator");
        if (null != topSeperator)
        {
          topSeperator.setRendered(false);
        }
      }
      else
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(METHOD_NAME, "editing UMX Role or Resp", OAFwkConstants.STATEMENT);

        // The returned display name is put as a parameter so that the ROLENAME title token below
        // can read it.
        String[] row = (String[])am.invokeMethod("initAccessRoleVO", new Serializable[] {roleName});
        //category = row[0]
        //dispname = row[1]
        accessRoleCategory = row[0];
        pageContext.putParameter("UmxRoleDisplayName", row[1]);

        // UMX and FND_RESP roles use the editable dropdown, which initCategoryDropdown refreshes;
        // every other category is shown as read-only text resolved by getOtherCategoryName.
        if ("UMX".equals(accessRoleCategory) || accessRoleCategory.equals("FND_RESP"))
        {
          am.invokeMethod("initCategoryDropdown",null);
          if (categoryChoiceBean != null)
          {
            categoryChoiceBean.setRendered(true);
          }
          if (otherCategoryBean != null)
          {
            otherCategoryBean.setRendered(false);
          }
        }
        //Show other role category name in case of role is not UMX Role
        else
        {
          if (categoryChoiceBean != null)
          {
            categoryChoiceBean.setRendered(false);
          }
          if (otherCategoryBean != null)
          {
            otherCategoryBean.setRendered(true);
          }

          OAMessageStyledTextBean otherCategory = (OAMessageStyledTextBean)webBean.findChildRecursive("OtherRoleCategory");
          String otherCatgoryName = (String)am.invokeMethod("getOtherCategoryName",
                                          new Serializable[] {accessRoleCategory});

          if (otherCategory != null)
          {
            otherCategory.setValue(pageContext,otherCatgoryName);
          }
        }

      }

      // For GLOBAL the category is still null, so setFGA treats the role as non-UMX and locks the
      // general fields.
      setFGA(pageContext, webBean, currentMode, roleName, accessRoleCategory);

      // The title starts as UMX_UPDATE_ACCESS_ROLE with the display name as ROLENAME. It is
      // replaced by UMX_UPDATE_OTHER_ROLE for every non-UMX category, including FND_RESP and the
      // null category of GLOBAL.
      MessageToken[] tkns = new MessageToken[1];
      tkns[0] = new MessageToken("ROLENAME",
                                 pageContext.getParameter("UmxRoleDisplayName"));

      String pageTitle = pageContext.getMessage("FND","UMX_UPDATE_ACCESS_ROLE",tkns);

      if (!"UMX".equals(accessRoleCategory))
      {
        pageTitle = pageContext.getMessage("FND","UMX_UPDATE_OTHER_ROLE",tkns);
      }

      /*
       * Set the page title in edit mode
       */
      pageLayoutBean.setTitle(pageTitle);

      // The name cannot change in edit mode, so the field is locked and a hidden AccessRoleName
      // value holding the upper-cased name is added to the submitted form.
      makeInputFieldReadOnly(webBean, "AccessRoleName");
      OAFormValueBean formValue = new OAFormValueBean();
      formValue.setName("AccessRoleName");
      formValue.setValue(roleName);
      pageLayoutBean.addIndexedChild(formValue);


        }
        else
        {
          // Reached only when the mode is neither CREATE nor EDIT.
          pageContext.redirectToDialogPage(new OADialogPage(OAException.ERROR));
        }

        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
            pageContext.writeDiagnostics(METHOD_NAME + ".end",
                              "Exiting Method " + METHOD_NAME,
                              OAFwkConstants.PROCEDURE);

    }


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String METHOD_NAME = "fnd.umx.AccessRolesCO.processFormRequest";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
                              "Entering Method " + METHOD_NAME,
                              OAFwkConstants.PROCEDURE);
    }

    super.processFormRequest(pageContext, webBean);
    // Collects the query parameters for the Apply forward, including any pushed run message.
    HashMap qp = new HashMap();
    /*
     * On a navigate-cancel, reload the current page keeping the AM.
     */
    if ( pageContext.getParameter("_umxNavigateCancel") != null )
    {
       // A navigate-cancel reloads this page and keeps the application module, so uncommitted
       // edits are kept.
       pageContext.forwardImmediatelyToCurrentPage(qp, true /* retainAM */,
                               "Y" /* addBreadcrumb */);
    }
    
    // Runs before the role name is rewritten below; on a navigate-commit it commits through
    // pageActionsBeforeCommit, which does its own upper-casing and prefixing.
    checkForSaveModel(pageContext, webBean);
    String accessRoleName = pageContext.getParameter("AccessRoleName");

    // The name is upper-cased, and in create mode the UMX| prefix is added once, so hr_clerk and
    // umx|hr_clerk both become UMX|HR_CLERK. The result replaces the parameter for the rest of
    // this request.
    if (null != accessRoleName)
    {
      accessRoleName = accessRoleName.toUpperCase();

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(METHOD_NAME, "AccessRoleName: "+accessRoleName, OAFwkConstants.STATEMENT);
      }

      String currentMode = pageContext.getParameter("UmxPageMode");

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(METHOD_NAME, "UmxPageMode: "+currentMode, OAFwkConstants.STATEMENT);
      }

      if (CREATE_MODE.equals(currentMode))
      {
        if (!accessRoleName.startsWith("UMX|"))
        {
           accessRoleName = "UMX|" + accessRoleName;
           if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
             pageContext.writeDiagnostics(METHOD_NAME, "New AccessRoleName: "+accessRoleName, OAFwkConstants.STATEMENT);
        }
      }

      pageContext.putParameter("AccessRoleName", accessRoleName);

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(METHOD_NAME, "accessRoleName in processFormRequest: "+accessRoleName, OAFwkConstants.STATEMENT);
      }
    }

    // Cancel discards all pending changes on the root module and leaves the page without keeping
    // the module.
    if (pageContext.getParameter("Cancel") != null)
    {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(METHOD_NAME, "cancel button pressed ", OAFwkConstants.STATEMENT);

        OAApplicationModule rootAm = pageContext.getRootApplicationModule();
        rootAm.getTransaction().rollback();
	    String targetPage = pageContext.getParameter("UmxTargetPage");
		// A missing or blank target page falls back to the role search page.
		if (null != targetPage)
        {
          if ("".equals(targetPage.trim()))
          {
            targetPage = "UMX_SEARCH_ROLE";
          }
        }
        else
        {
          targetPage = "UMX_SEARCH_ROLE";
        }
        pageContext.forwardImmediately(targetPage,
                                       OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                       null,
                                       null,
                                       false, /* retainAm */
                                       "N"); /* addBreadCrumb */
    }

    // Apply runs the pre-commit steps, commits, and forwards to the target page with the module
    // retained and any run message pushed into qp.
    if (pageContext.getParameter("Apply") != null)
    {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(METHOD_NAME, "apply button pressed ", OAFwkConstants.STATEMENT);

        pageActionsBeforeCommit(pageContext, webBean);
        OAApplicationModule rootAm = pageContext.getRootApplicationModule();
        rootAm.getTransaction().commit();

        String targetPage = pageContext.getParameter("UmxTargetPage");

        if (null != targetPage)
        {
          if ("".equals(targetPage.trim()))
          {
             targetPage = "UMX_SEARCH_ROLE";
          }
        }
        else
        {
          targetPage = "UMX_SEARCH_ROLE";
        }

    /*
     * Pass the workflow background engine status on to the target page.
     */
        OAException runningStatus = getRunMessage(pageContext);
    if ( runningStatus != null )
       MessageUtil.pushMessage(pageContext, qp, runningStatus);
        pageContext.setForwardURL(targetPage,
                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null,
                                  qp, //params
                                  true,
                                  "N",
                                  (byte) 1);
    }

    // Save commits and reloads this page; the _UmxRoleSaved flag makes processRequest show the run
    // message and switch to edit mode.
    if (pageContext.getParameter("Save") != null)
    {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(METHOD_NAME, "save button pressed ", OAFwkConstants.STATEMENT);

        pageActionsBeforeCommit(pageContext, webBean);
        OAApplicationModule rootAm = pageContext.getRootApplicationModule();
        rootAm.getTransaction().commit();

        pageContext.putParameter("_UmxRoleSaved", "true");
        pageContext.forwardImmediatelyToCurrentPage(null,
                                                    false, /* retainAm */
                                                    "Y" /* addBreadcrumb */);
    }
    // The wizard launcher receives the possibly rewritten role name and a display name, read from
    // the GlobalDispName text for GLOBAL and from the DisplayName input otherwise.
    if (pageContext.getParameter("SecurityWizards") != null)
    {
       HashMap parammap = new HashMap();
       parammap.put("UMXRoleName", accessRoleName);

       String roleDispName = null;
       if("GLOBAL".equals(accessRoleName)){
                OAMessageStyledTextBean dispnameField = (OAMessageStyledTextBean)
                                                webBean.findChildRecursive("GlobalDispName");
                roleDispName = (String)dispnameField.getValue(pageContext);
       }else{
                OAMessageTextInputBean displayNameField =
                              (OAMessageTextInputBean)webBean.findChildRecursive("DisplayName");
                roleDispName = (String)displayNameField.getValue(pageContext);
       }
       parammap.put("UMXRoleDisplayName", roleDispName);
       pageContext.setForwardURL("UMX_SECURITY_WIZARD_LAUNCHER",OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS,
                                 null, parammap,
                                 false,
                                 "Y",
                                 (byte) 0);
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics(METHOD_NAME + ".end",
                                    "Exiting Method " + METHOD_NAME,
                                    OAFwkConstants.PROCEDURE);

  }

   //Private method: Sets Role Permissions in FGA

private void setFGA(OAPageContext pageContext, OAWebBean webBean, String currentMode,
                    String accessRoleName, String accessRoleCat)
  {

    // The permission row is reloaded for the given name on each call. Only strings equal to true,
    // ignoring case, grant anything, because Boolean.valueOf returns false for null or any other
    // text.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String[] row = (String[])am.invokeMethod("initRolePermsVO", new Serializable[] {accessRoleName});
    //catper = row[0]; //MANAGE_GRANT = row[1]; //wizardper = row[2]
    String manageGrant = row[1];
    String wizardPerm = row[2];

    // MANAGE_GRANT is published as a request parameter under that name.
    pageContext.putParameter("MANAGE_GRANT", manageGrant);


    // Disbale/Enable Security Wizard button according to rule
    OASubmitButtonBean secButton = (OASubmitButtonBean)webBean.findChildRecursive("SecurityWizards");
    // The wizard button is enabled only when wizardPerm reads as true; for example, TRUE enables
    // it, while null or N disables it.
    secButton.setDisabled(!Boolean.valueOf(wizardPerm));


    if (currentMode.equals(EDIT_MODE))
    {
      // Disbale/Enable field according to rule
      String catPerm = row[0];
      /*
       * The general fields are read only unless the role is a UMX role
       * and category update is allowed; the UMXRoleCategory field is
       * read only whenever category update is not allowed.
       */
      if (!"UMX".equals(accessRoleCat) || !Boolean.valueOf(catPerm))
      {
        // For example, an FND_RESP role with catPerm true locks only these five fields and keeps
        // its category editable, while a UMX role with catPerm false locks these and the category
        // as well.
        makeInputFieldReadOnly(webBean, "Application");
        makeInputFieldReadOnly(webBean, "StartDate");
        makeInputFieldReadOnly(webBean, "EndDate");
        makeInputFieldReadOnly(webBean, "DisplayName");
        makeInputFieldReadOnly(webBean, "Description");
      }

      if (!Boolean.valueOf(catPerm))
      {
        makeInputFieldReadOnly(webBean, "UMXRoleCategory");
      }
    }
  }


  private void makeInputFieldReadOnly(OAWebBean webBean, String fieldName)
  {
    FormElementBean formElementBean = null;
    // The field is found by indexed child name. An absent field is skipped; otherwise it is made
    // read-only and given the OraDataText style class.
    formElementBean = (FormElementBean)webBean.findIndexedChildRecursive(fieldName);

    if (formElementBean != null)
    {
      formElementBean.setReadOnly(true);
      formElementBean.setStyleClass("OraDataText");
    }
  }

  /**
   * Hands the final role name to the module's setRoleNameForCategory, logging the name as null
   * when it is absent.
   */
  private void setRoleNameForCategory(String accessRoleName,
                                      OAPageContext pageContext,
                                      OAWebBean webBean)
  {
    final String METHOD_NAME = gClassName+".setRoleNameForCategory";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(
        METHOD_NAME + ".begin", "Entering Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(
        METHOD_NAME,
        "accessRoleName="+(accessRoleName==null?"null":accessRoleName.toString()),
      OAFwkConstants.PROCEDURE);
    }

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    am.invokeMethod("setRoleNameForCategory", new Serializable[] {accessRoleName});

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(
        METHOD_NAME + ".end", "Exiting Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);
    }
  }


/**
 * Runs before the button handlers of processFormRequest. A navigate-commit commits at once, and
 * any other submit that is not Apply, Save or Cancel is checked against the registered
 * navigate-out events.
 */
private void checkForSaveModel(OAPageContext pageContext, OAWebBean webBean)
  {

    // METHOD_NAME is set only when procedure logging is on, which is also the only case in which
    // it is read at the end.
    String METHOD_NAME = null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      METHOD_NAME = "fnd.umx.AccessRolesCO.checkForSaveModel";
     }

    if (pageContext.getParameter("_umxNavigateCommit") != null)
    {
        pageActionsBeforeCommit(pageContext, webBean);
        OAApplicationModule rootAm = pageContext.getRootApplicationModule();
        rootAm.getTransaction().commit();
    }
    else if (pageContext.getParameter("Apply") == null &&
             pageContext.getParameter("Save") == null &&
             pageContext.getParameter("Cancel") == null)
    {
      SaveModelRegistry smRegistry = SaveModelRegistry.getSaveModelRegistry(pageContext);

      PageEvent pageEvent = smRegistry.isEventNavigateOut(pageContext);
      // A matching event combined with isPageDirty true forwards to the save-model warning page; a
      // clean page or an unmatched submit lets processing continue.
      if (pageEvent != null)
      {
        Boolean fromListener = new Boolean(false);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        fromListener = (Boolean)am.invokeMethod("isPageDirty");
        if (fromListener.booleanValue())
        {
          SaveModelRegistry.forwardToWarningPage(pageContext, pageEvent);
        }
      }
    }
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".end",
                              "Exiting Method " + METHOD_NAME,
                              OAFwkConstants.PROCEDURE);
   }


  }


  /**
   * Writes the mode into the hidden UmxPageMode form value, which processFormRequest and
   * pageActionsBeforeCommit read back on the next submit. The hidden field must exist in the
   * region.
   */
  private void setPageMode(OAWebBean webBean,
                           String mode)
  {
    OAFormValueBean umxPageMode = null;
    umxPageMode =
      (OAFormValueBean)webBean.findChildRecursive("UmxPageMode");
    umxPageMode.setValue(mode);

  }

  /**
   * Called right before each of the three commits: navigate-commit, Apply and Save.
   */
  private void pageActionsBeforeCommit(OAPageContext pageContext,
                                       OAWebBean webBean)
  {
    final String METHOD_NAME = "fnd.umx.AccessRolesCO.pageActionsBeforeCommit";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(
        METHOD_NAME + ".begin", "Entering Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);
    }

    String accessRoleName = pageContext.getParameter(
                      "AccessRoleName");
    // For example, in edit mode global becomes GLOBAL with no prefix, while in create mode abc
    // becomes UMX|ABC.
    if (null != accessRoleName)
    {
        accessRoleName = accessRoleName.toUpperCase();
    }
    // The prefix is added only in create mode. The normalized name is stored as
    // transaction transient values before the AM receives it.
    if (null != accessRoleName &&
        CREATE_MODE.equals(pageContext.getParameter("UmxPageMode")) &&
        !accessRoleName.startsWith("UMX|"))
    {
        accessRoleName = "UMX|" + accessRoleName;
    }

    String umxPageMode = pageContext.getParameter("UmxPageMode");

    pageContext.putTransactionTransientValue("_umxPageMode", umxPageMode);
    pageContext.putTransactionTransientValue("_umxRoleName", accessRoleName);

    setRoleNameForCategory(accessRoleName, pageContext, webBean);


    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(
        METHOD_NAME + ".end",
        "Exiting Method "+ METHOD_NAME,
        OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Builds the message shown after a save from the root module's isRunning result. If that call or
   * its parsing fails, it shows the exception text as a dialog message and returns null.
   */
  private OAException getRunMessage(OAPageContext pContext) {
  	  String runningStatus = null;
      OAException result = null;

      if (pContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      String METHOD_NAME = gClassName+".getRunMessage";
      pContext.writeDiagnostics(METHOD_NAME + ".begin",
                              "Entering Method " + METHOD_NAME,
                              OAFwkConstants.PROCEDURE);
    }

      try{
          runningStatus = (String)pContext.getRootApplicationModule().invokeMethod("isRunning");

          // A result that does not start with a colon is used as the WFBGE token of a
          // confirmation. A result such as :NAME is treated as the name of an FND message, whose
          // text becomes the PROCESSES token of a warning.
          if (!runningStatus.substring(0,1).equals(":"))
          {
              MessageToken[] tokens = { new MessageToken("WFBGE", runningStatus) };
            result = new OAException("FND",
                                      "UMX_UPDATED_WFBGE",
                                      tokens,
                                      OAException.CONFIRMATION,
                                      null);
          }
          else
          {
              runningStatus = pContext.getMessage(
                            "FND",
                            runningStatus.substring(1, runningStatus.length()),
                            null);
              MessageToken[] tokens = { new MessageToken("PROCESSES", runningStatus) };
            result = new OAException("FND",
                                   "UMX_NOT_RUNNING",
                                   tokens,
                                   OAException.WARNING,
                                   null);
          }
      }
      catch(Exception e){
          // Any failure, such as a null result, ends here with result still null.
          pContext.putDialogMessage(new OAException("FND", e.getMessage()));
      }
   return result;
  }

}
