/*
 * Drives the workflow global preferences page. On render it fills each field from PrefUtils
 * lookups, hides one group of fields depending on the WF_INSTALL value, and prepares the deferred
 * notification response region. It also makes the page read-only for users who are not workflow
 * administrators. On submit it checks admin status again, saves the deferred-response profile at
 * site level and validates the password pair. It then either shows a warning dialog (when the
 * admin role becomes "*") or calls updatePreferences, which validates the applet size, saves
 * through PrefUtils and commits or rolls back. Events from the item type table are handled on
 * every form request, after the Apply, Cancel and dialog branches.
 */
package oracle.apps.fnd.wf.preferences.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.lookups.server.LookupCodesVOImpl;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.preferences.server.GlobalPreferencesAMImpl;

/**
 * Controller for the workflow global preferences page.
 */
public class GlobalPreferencesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GlobalPreferencesCO.java 120.3 2011/03/30 17:35:56 devuser ship $";
  /**
   * Evaluated once when the class is loaded, registering RCS_ID with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.preferences.webui");

  /**
   * Lookup type whose codes are the rows of ItemTypeAdvTable; it is passed to the application
   * module methods initLookupCodeQuery, createLookupCode and initLookupCodeSearchQuery.
   */
  public static final String WF_NTF_DEFER_ITEMTYPES  = "WF_NTF_RESP_DEFER_ITEM_TYPES";
  /**
   * Profile read in initWorklistPerformanceConfigRN and saved at SITE level on Apply; a value of
   * "SPECIFIC" (any case) is what shows the item type table.
   */
  public static final String WF_NTF_DEFER_PROFILE_NAME = "WF_NTF_DEFER_RESPONSE_PROCESS";

/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction txn = am.getOADBTransaction();

    // Registered before the init helpers below, since each of them reads stored values through
    // PrefUtils.
    PrefUtils.setTransaction(txn);

    // The fields are filled here, before the hide and read-only steps further down, so fields that
    // are later locked still show the stored values.
    initWorkflowAdminLOV(pageContext, webBean);
    initSystemNameLOV(pageContext, webBean);
    initPickList(pageContext, webBean);
    initBrowserSignDLL(pageContext, webBean);
    initLDAP(pageContext, webBean);
    initWorklistPerformanceConfigRN(pageContext, webBean);

    initStausMonitorAppletSize(pageContext, webBean);

    // WF_INSTALL picks which group is hidden: "EMBEDDED" hides the language, territory, format and
    // text sign-on choices; any other value, null included, hides the classID, DownloadLocation
    // and Version fields instead.
    String isEmbedded = PrefUtils.getPreferenceDefaults("WF_INSTALL");
    if ("EMBEDDED".equals(isEmbedded))  // don't display some attributes.
    {
      OAMessageChoiceBean langBean =
        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Language");
      langBean.setRendered(false);

      OAMessageChoiceBean territoryBean =
        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Territory");
      territoryBean.setRendered(false);

      OAMessageChoiceBean dateFmtBean =
        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("DateFormat");
      dateFmtBean.setRendered(false);

      OAMessageChoiceBean numFmtBean =
        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("NumberFormat");
      numFmtBean.setRendered(false);

      OAMessageChoiceBean textSignonBean =
        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("TextSignon");
      textSignonBean.setRendered(false);
    } else {
      OAMessageTextInputBean classIdBean =
        (OAMessageTextInputBean)webBean.findIndexedChildRecursive("classID");
      classIdBean.setRendered(false);

      OAMessageTextInputBean dlocBean =
        (OAMessageTextInputBean)webBean.findIndexedChildRecursive("DownloadLocation");
      dlocBean.setRendered(false);

      OAMessageTextInputBean versionBean =
        (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Version");
      versionBean.setRendered(false);
    }

    // The document management system choice is hidden in every case, whatever the install type or
    // role.
    OAMessageChoiceBean dmsBean =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("DocumentMgmtSystem");
    dmsBean.setRendered(false);

    OAMessageComponentLayoutBean layoutBean =
      (OAMessageComponentLayoutBean)webBean.findIndexedChildRecursive("LDAPNestedRN");

    // Administrators get a half-width layout; the non-admin branch below widens it to 100% with
    // two columns for the read-only view.
    layoutBean.setWidth("50%");

    // if user is not WF Administrator then the page is made a
    // read only view.
    boolean isWfAdmin = Role.isWorkflowAdminRole(txn.getUserName(), txn).equals("Y")?true:false;

    // Only an exact "Y" from isWorkflowAdminRole counts as administrator; any other returned
    // string leads to the read-only page.
    if (!isWfAdmin){
      // Not a WF Administrator?
      // Make the page read only
      layoutBean.setWidth("100%");
      layoutBean.setColumns(2);
      // Besides locking fields, makeReadOnly hides the password boxes and the Apply button, so a
      // non-admin's page offers no WfApply submit.
      makeReadOnly(pageContext, webBean);
    }
  }

/**
 * Form submission logic for a component, called after the form has been submitted 
 * and responsible for handling and forwarding the event. 
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction txn  = am.getOADBTransaction();
    OAApplicationModule rootAM = pageContext.getRootApplicationModule();
    // Non-null only when a parameter named WfApply was posted; the Cancel, dialog OK and table
    // events further down are checked separately.
    String command = pageContext.getParameter("WfApply");
    Connection conn = txn.getJdbcConnection();
    // Built over the transaction's JDBC connection, and that same connection is committed after
    // the profile save below.
    WebAppsContext wctx = new WebAppsContext(conn);

    if (command != null)
    {
      // verify if the user is a WF Administrator again
      // before updating the prefs
      boolean isWfAdmin = Role.isWorkflowAdminRole(txn.getUserName(), txn).equals("Y")?true:false;

      // Admin status is checked again on submit, so a WfApply request from a non-administrator
      // stops with WF_GPF_INVALID_ADMIN before any value is saved.
      if (!isWfAdmin)
        throw new OAException("FND", "WF_GPF_INVALID_ADMIN", null, OAException.ERROR, null);

      try
      {
        // save profile preferences for notification response actions
        wctx.getProfileStore().
          saveSpecificProfile(WF_NTF_DEFER_PROFILE_NAME, pageContext.
                              getParameter("ProfileValuesList"),
                              "SITE", null, null);
        // The profile save is committed here, before the password checks and the dialog branch, so
        // it stays saved even if a later step throws or updatePreferences rolls back.
        conn.commit();
      }
      catch (Exception e)
      {
        // Any failure from the profile store or the commit is rethrown as an OAException.
        throw OAException.wrapperException(e);
      }

      String newPwd = pageContext.getParameter("NewPswd");
      String repeatPwd = pageContext.getParameter("RepeatPswd");

      // The password checks run only when either box has text. For example, new "abc" fails the
      // length check because 3 < 5, and new "abcde" with repeat "abcdf" fails the mismatch check.
      if ((newPwd != null && newPwd.length() > 0) ||
          (repeatPwd != null && repeatPwd.length() > 0))
      {
        if (newPwd.length() < 5)
        {
          throw new OAException("FND", "WF_GPF_ERROR_PSWDLENGTH", null, OAException.ERROR, null);
        } else if (!newPwd.equals(repeatPwd))
        {
          throw new OAException("FND", "WF_GPF_ERROR_PSWDMISMATCH", null, OAException.ERROR, null);
        }
      }

      // Warn before assigning "*" to the workflow administrator role
      String wfAdminRole = pageContext.getParameter("WfAdminRole");
      // The warning appears only when the submitted role is "*" and the stored admin display name
      // is not already "*"; submitting "*" when it is already stored goes straight to
      // updatePreferences.
      if ("*".equals(wfAdminRole) && (!"*".equals(PrefUtils.getAdminDisplayName())))
      {
        OAException informUserMsg = new OAException("FND", "WF_ADMIN_USER_WARN");
        // Warning dialog whose OK button posts the item WfUpdateOk back to this page; that request
        // is handled by the WfUpdateOk check further down.
        OADialogPage dp = new OADialogPage(OAException.WARNING,
                                  informUserMsg,
                                  null,
                                  "", "");
        dp.setOkButtonItemName("WfUpdateOk");
        dp.setOkButtonLabel(pageContext.getMessage("FND", "FND_SSO_APPLY", null));
        dp.setNoButtonLabel(pageContext.getMessage("FND", "FND_SSO_CANCEL", null));
        dp.setOkButtonToPost(true);
        dp.setNoButtonToPost(true);
        // Both buttons post back to this calling page, so the user's choice arrives as a new
        // processFormRequest; only the OK item name WfUpdateOk leads to a save.
        dp.setPostToCallingPage(true);
        
        // pass the submitted form values on to the dialog page
        Hashtable params = new Hashtable();
    
        // Every submitted field is read here so the dialog can post the same values again, letting
        // the later WfUpdateOk request save what the user first entered.
        String wfAdmin       = pageContext.getParameter("WfAdmin");
        String language      = pageContext.getParameter("Language");
        String territory     = pageContext.getParameter("Territory");
        String dateFormat    = pageContext.getParameter("DateFormat");
        String numberFormat  = pageContext.getParameter("NumberFormat");
        String textSignon    = pageContext.getParameter("TextSignon");
        String mailType      = pageContext.getParameter("MailType");
        String browserDLL    = pageContext.getParameter("BrowserSignDLL");
        String systemGuid    = pageContext.getParameter("SystemGuid");
        String systemName    = pageContext.getParameter("SystemName");
        String systemStatus  = pageContext.getParameter("SystemStatus");
        String host          = pageContext.getParameter("Host");
        String port          = pageContext.getParameter("Port");
        String ldapLogin     = pageContext.getParameter("UserName");
        String oldPswd       = pageContext.getParameter("OldPswd");
        String logbase       = pageContext.getParameter("Logbase");
        String userbase      = pageContext.getParameter("Userbase");
        String statusMonitorAppletSize = 
          pageContext.getParameter("StatusMonitorAppletSize");          

        // Only non-null values are put in, since Hashtable throws NullPointerException on a null
        // value.
        if(wfAdminRole != null)
          params.put("WfAdminRole",        wfAdminRole);
        if(wfAdmin != null)
          params.put("WfAdmin",        wfAdmin);
        if(language != null)
          params.put("Language",       language);
        if(territory != null)
          params.put("Territory",      territory);
        if(dateFormat != null)
          params.put("DateFormat",     dateFormat);
        if(numberFormat != null)
          params.put("NumberFormat",   numberFormat);
        if(textSignon != null)
          params.put("TextSignon",     textSignon);
        if(mailType != null)
          params.put("MailType",       mailType);
        if(browserDLL != null)
          params.put("BrowserSignDLL", browserDLL);
        if(systemGuid != null)
          params.put("SystemGuid",     systemGuid);
        if(systemName != null)
          params.put("SystemName",     systemName);
        if(systemStatus != null)
          params.put("SystemStatus",   systemStatus);
        if(host != null)
          params.put("Host",           host);
        if(port != null)
          params.put("Port",           port);
        if(ldapLogin != null)
          params.put("UserName",       ldapLogin);
        if(oldPswd != null)
          params.put("OldPswd",        oldPswd);
        if(newPwd != null)
          params.put("NewPswd",        newPwd);
        if(repeatPwd != null)
          params.put("RepeatPswd",     repeatPwd);
        if(logbase != null)
          params.put("Logbase",        logbase);
        if(userbase != null)
          params.put("Userbase",       userbase);
        if (statusMonitorAppletSize != null)
          params.put("StatusMonitorAppletSize",statusMonitorAppletSize);
          
        dp.setFormParameters(params);
        
        pageContext.redirectToDialogPage(dp);
      }
      else
        updatePreferences(pageContext, webBean);
    }

    // Cancel is checked on its own, independently of the WfApply branch above.
    command = pageContext.getParameter("WfCancel");

    if (command != null)
    {
      try
      {
        // The root application module is released before the redirect, so this page's pending
        // state is not carried into the next request.
        pageContext.releaseRootApplicationModule();
        // go back to homepage.
        String url = "{@@RETURN_TO_PORTAL}";
        pageContext.sendRedirect(url);
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
    // WfUpdateOk comes from the warning dialog's OK button; it saves using the form values that
    // the dialog posted back.
    command = pageContext.getParameter("WfUpdateOk");

    if (command != null)
    {
      updatePreferences(pageContext, webBean);
    }

    // Runs on every form request, whichever button was pressed, to handle the item type table and
    // profile choice events.
    handleNtfResponseActions(pageContext, webBean);
  }

  private void updatePreferences(OAPageContext pageContext, OAWebBean webBean)
  {

    // The applet size is checked first, so an out-of-range size throws before PrefUtils writes
    // anything.
    validateStatusMonitorAppletSize(pageContext); 
    
    // A null result means success and leads to commit plus a confirmation message; any other
    // result is an error text that causes a rollback.
    String s = PrefUtils.updatePreferences(pageContext, webBean);

    if (s == null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      am.getTransaction().commit();
      OAException confirmMsg = new OAException("FND", "WF_GPF_CONFIRM_UPDATEPREF",
                                               null,
                                               OAException.CONFIRMATION, null);
      pageContext.putDialogMessage(confirmMsg);
    } else
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      am.getTransaction().rollback();
      // The text returned by PrefUtils is shown as the error message as it stands.
      throw new OAException(s, OAException.ERROR);
    }
  }

  /**
   * Expects a value of the form WIDTHxHEIGHT. For example, "600x1000" gives width 600 and height
   * 1000, which is inside 400–900 and 800–1250, so it passes; "300x1000" throws
   * WF_STATUS_MON_APPLT_SIZE_ERR.
   */
  private void validateStatusMonitorAppletSize(OAPageContext pageContext) 
  {
      String statusMonitorAppletSize = 
        pageContext.getParameter("StatusMonitorAppletSize");          
        
      // When the field was not posted the check is skipped, so a null value never blocks the
      // update.
      if (statusMonitorAppletSize  != null) 
      {
        String appletWidth = statusMonitorAppletSize.substring(0,
                                                     statusMonitorAppletSize.indexOf("x"));
        String appletHeight = statusMonitorAppletSize.substring(
                                                     statusMonitorAppletSize.indexOf("x")+1);                                                     
        int width = Integer.parseInt(appletWidth);
        int height = Integer.parseInt(appletHeight);        
        // The bounds are inclusive: 400x800 and 900x1250 are both accepted.
        if (width < 400 || width > 900 || height < 800 || height > 1250) 
        {
          throw new OAException("FND", "WF_STATUS_MON_APPLT_SIZE_ERR");
        }
      }
  }  
  
  /**
   * Fills the visible WfAdmin box with the admin display name and the hidden WfAdminRole with the
   * stored WF_ADMIN_ROLE value; on submit WfAdminRole is the value compared against "*".
   */
  private void initWorkflowAdminLOV(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageLovInputBean lovInputBean =
      (OAMessageLovInputBean)webBean.findIndexedChildRecursive("WfAdmin");

    // show the workflow administrator from preferences
    lovInputBean.setText(pageContext, PrefUtils.getAdminDisplayName());

    OAFormValueBean formValueBean
       = (OAFormValueBean)webBean.findIndexedChildRecursive("WfAdminRole");
    formValueBean.setValue(pageContext, PrefUtils.getPreferenceDefaults("WF_ADMIN_ROLE"));
  }

  /*
   * This method sets the applet size for Status Monitor
   */
  private void initStausMonitorAppletSize(OAPageContext pageContext, OAWebBean webBean) 
  {
    ((GlobalPreferencesAMImpl)pageContext.getRootApplicationModule()).initAppletSizeLookupTypeVOQuery();
    // The root application module is cast to GlobalPreferencesAMImpl to prepare the applet size
    // choices, and then the stored WF_STATUS_MONITOR_APPLET_SIZE value is preselected.
    OAMessageChoiceBean statusMonitorAppletSize =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("StatusMonitorAppletSize");

    statusMonitorAppletSize.setSelectionValue(pageContext,PrefUtils.getPreferenceDefaults("WF_STATUS_MONITOR_APPLET_SIZE"));
  }

  // Show the system name stored in preferences
  private void initSystemNameLOV(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageLovInputBean lovInputBean =
      (OAMessageLovInputBean)webBean.findIndexedChildRecursive("SystemName");

    // The text comes from PrefUtils.getSystemName rather than from the general preference lookups
    // used elsewhere.
    lovInputBean.setText(pageContext, PrefUtils.getSystemName());
  }

  
  private void initPickList(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageChoiceBean lang  =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Language");

    // Language and territory come from user preferences; processRequest later hides these choices
    // when WF_INSTALL is EMBEDDED.
    lang.setSelectionValue(pageContext, PrefUtils.getUserPreferences("LANGUAGE"));

    OAMessageChoiceBean loc = 
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Territory");

    loc.setSelectionValue(pageContext, PrefUtils.getUserPreferences("TERRITORY"));

    OAMessageChoiceBean mailType =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("MailType");

    String type = PrefUtils.getUserPreferences("MAILTYPE");

    // When no MAILTYPE preference exists the choice defaults to "QUERY"; otherwise the preference
    // is looked up again and selected.
    if (type != null)
    {
      mailType.setSelectionValue(pageContext, PrefUtils.getUserPreferences("MAILTYPE"));
    } else
    {
      mailType.setSelectionValue(pageContext, "QUERY");
    }

    OAMessageChoiceBean dateFmt =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("DateFormat");

     dateFmt.setSelectionValue(pageContext, PrefUtils.getUserPreferences("DATEFORMAT"));

     OAMessageChoiceBean numFmt =
       (OAMessageChoiceBean)webBean.findIndexedChildRecursive("NumberFormat");

    numFmt.setSelectionValue(pageContext, PrefUtils.getUserPreferences("NUMBERFORMAT"));

    // set up text sign-on choice bean
    OAMessageChoiceBean sign  =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("TextSignon");

    sign.setSelectionValue(pageContext, PrefUtils.getUserPreferences("WF_SIG_TEXT_ONLY"));

    // Initialize System Status
    OAMessageChoiceBean sysstat  =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("SystemStatus");
    // System status is read from the preference defaults, not from the user preferences used for
    // the choices above.
    sysstat.setSelectionValue(pageContext, PrefUtils.getPreferenceDefaults("WF_SYSTEM_STATUS"));
  }

  /**
   * Fills the five LDAP text inputs from the HOST, PORT, USERNAME, CHANGELOG_DIR and USER_DIR
   * defaults; the three password boxes are left empty.
   */
  private void initLDAP(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageTextInputBean TextBean =
    (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Host");

    TextBean.setText(pageContext, PrefUtils.getLDAPDefaults("HOST"));

    TextBean =  (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Port");

    TextBean.setText(pageContext, PrefUtils.getLDAPDefaults("PORT"));

    TextBean =  (OAMessageTextInputBean)webBean.findIndexedChildRecursive("UserName");

    TextBean.setText(pageContext, PrefUtils.getLDAPDefaults("USERNAME"));

    TextBean =  (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Logbase");

    TextBean.setText(pageContext, PrefUtils.getLDAPDefaults("CHANGELOG_DIR"));

    TextBean =  (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Userbase");

    TextBean.setText(pageContext, PrefUtils.getLDAPDefaults("USER_DIR"));
  }

  /**
   * Shows the WF_CLASSID, WF_PLUGIN_DOWNLOAD and WF_PLUGIN_VERSION values in their text fields,
   * each set read-only right after it is filled.
   */
  private void initJInitiatorRegion(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageTextInputBean TextBean =
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("classID");

    TextBean.setText(pageContext, PrefUtils.getPreferenceDefaults("WF_CLASSID"));
    TextBean.setReadOnly(true);

    TextBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("DownloadLocation");

    TextBean.setText(pageContext, PrefUtils.getPreferenceDefaults("WF_PLUGIN_DOWNLOAD"));
    TextBean.setReadOnly(true);

    TextBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Version");

    TextBean.setText(pageContext, PrefUtils.getPreferenceDefaults("WF_PLUGIN_VERSION"));
    TextBean.setReadOnly(true);
  }

  /**
   * The value comes from the WF_SIG_IE_DLL user preference; this is the one field that
   * validateParametersXSS excludes from the XSS check.
   */
  private void initBrowserSignDLL(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageTextInputBean TextBean =
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("BrowserSignDLL");

    TextBean.setText(pageContext, PrefUtils.getUserPreferences("WF_SIG_IE_DLL"));
  }
  
  /**
   * Each editable field is set read-only and styled OraDataText so it reads as plain data. The
   * three password boxes, the Apply button and the configuration tip are hidden entirely.
   */
  private void makeReadOnly(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageLovInputBean lov;
    OAMessageChoiceBean choice;
    OAMessageTextInputBean text;
    
    // set to read only.
    lov = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("WfAdmin");
    lov.setReadOnly(true);
    lov.setCSSClass("OraDataText");
   
    // set System Name to 'Read Only' too
    lov = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("SystemName");
    lov.setReadOnly(true);    
    lov.setCSSClass("OraDataText");
    
    choice = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Language");
    choice.setReadOnly(true);
    choice.setCSSClass("OraDataText");
    
    choice = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Territory");
    choice.setReadOnly(true);
    choice.setCSSClass("OraDataText");
    
    choice = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("MailType");
    choice.setReadOnly(true);
    choice.setCSSClass("OraDataText");
    
    choice = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("DateFormat");
    choice.setReadOnly(true);
    choice.setCSSClass("OraDataText");

    choice = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("NumberFormat");
    choice.setReadOnly(true);
    choice.setCSSClass("OraDataText");

    choice = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("TextSignon");
    choice.setReadOnly(true);
    choice.setCSSClass("OraDataText");

    OAMessageChoiceBean sysstat  =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("SystemStatus");
    sysstat.setReadOnly(true);
    sysstat.setCSSClass("OraDataText");
     
    text = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Host");
    text.setReadOnly(true);
    text.setCSSClass("OraDataText");
    
    text = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Port");
    text.setReadOnly(true);
    text.setCSSClass("OraDataText");

    text = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("UserName");
    text.setReadOnly(true);
    text.setCSSClass("OraDataText");

    text = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Logbase");
    text.setReadOnly(true);
    text.setCSSClass("OraDataText");

    text = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Userbase");
    text.setReadOnly(true);
    text.setCSSClass("OraDataText");

    // Hide these
    text = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("OldPswd");
    text.setRendered(false);
    text = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("NewPswd");
    text.setRendered(false);
    text = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("RepeatPswd");
    text.setRendered(false);

    text = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("BrowserSignDLL");
    text.setReadOnly(true);
    text.setCSSClass("OraDataText");

    // Hide the apply button
    OAWebBean buttonBar = (OAWebBean)pageContext.getPageLayoutBean().getPageButtons();
    // The Apply button is looked up among the page layout's buttons, not inside the region passed
    // in as webBean.
    OASubmitButtonBean apply =
      (OASubmitButtonBean)buttonBar.findIndexedChildRecursive("WfApply");
    apply.setRendered(false);

    // hide the configuration tip as well
    buttonBar = (OAWebBean)pageContext.getPageLayoutBean().getPageStatus();
    // The tip is found in the page status area; the buttonBar variable is reused for that
    // container.
    OAStaticStyledTextBean tip = (OAStaticStyledTextBean)buttonBar.
      findIndexedChildRecursive("ConfigurationTip");
    tip.setRendered(false);
  }
  
/**
 * Returns the names of the parameters to leave out of the XSS check.
 * @param pageContext the current OA page context
 * @param parameterDisplayValues the parameter display values
 */
  public String[] validateParametersXSS(OAPageContext pageContext, Vector parameterDisplayValues)
  {
    // BrowserSignDLL is excluded from the XSS check.
    return new String[]{"BrowserSignDLL"};
  }

  /**
   * Loads the profile values and lookup codes through application module methods, then decides the
   * table's visibility. A hideItemsTable request parameter, set by the updateItem forward, takes
   * precedence; without it the table shows only when the stored profile equals "SPECIFIC" ignoring
   * case.
   */
  private void initWorklistPerformanceConfigRN(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    am.invokeMethod("initProfileValuesVO", null);
    am.invokeMethod("initLookupCodeQuery",new Serializable[]{WF_NTF_DEFER_ITEMTYPES});
    
    String profileValue = pageContext.getProfile(WF_NTF_DEFER_PROFILE_NAME);
    OAMessageChoiceBean profileValueListBean = 
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ProfileValuesList");
    OAAdvancedTableBean oatb = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("ItemTypeAdvTable");
    
    String hideTbl = pageContext.getParameter("hideItemsTable");
    String selectedProfileval = pageContext.getParameter("selectedVal");
    if (hideTbl != null)
    {
      if ("true".equalsIgnoreCase(hideTbl))
        oatb.setRendered(Boolean.FALSE);
      else
        oatb.setRendered(Boolean.TRUE);
    } else
    {
      // A null profile value is not "SPECIFIC", so the table stays hidden when the profile is
      // unset.
      if ("SPECIFIC".equalsIgnoreCase(profileValue) == false)
      {
        oatb.setRendered(Boolean.FALSE);
      } else
        oatb.setRendered(Boolean.TRUE);
    }
    
    // A selectedVal from the updateItem forward wins over the stored profile, whose value is
    // uppercased before it is selected.
    if (selectedProfileval != null)
      profileValueListBean.setSelectedValue(selectedProfileval);
    else if (profileValue != null)
      profileValueListBean.setSelectedValue(profileValue.toUpperCase());
      
    // Hide Search if number of rows in lookup_codes table is <= 5
    LookupCodesVOImpl itemTypeVO = (LookupCodesVOImpl)am.findViewObject("LookupCodesVO1");
    // The search region is hidden when the lookup view object has five or fewer rows; for example,
    // 5 rows hide it and 6 rows show it.
    if (itemTypeVO.getRowCount() <= 5)
    {
       OAWebBean searchBean = oatb.findChildRecursive("SearchRegion");
       searchBean.setRendered(false);
    }
  }


  /**
   * Reacts to the posted event parameter: adding and deleting item type rows, a change of the
   * profile choice, and an item type search.
   */
  private void handleNtfResponseActions(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAAdvancedTableBean oatb = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("ItemTypeAdvTable");
    
    String event = pageContext.getParameter("event");
    HashMap hashmap = null;
    
    // Add a new item type row to the table
    if (oatb.getID().equals(pageContext.getParameter("source")))
    {
       // A new lookup code row is created only when the event source is this table's own ID and
       // the event is "addRows".
       if ("addRows".equals(pageContext.getParameter("event")))
       {
         am.invokeMethod("createLookupCode",new Serializable[]{WF_NTF_DEFER_ITEMTYPES});
       }
    }
    
    // Remove the row only when its ATTR_UPD_SWITCHER attribute is false.
    if ("Delete".equalsIgnoreCase(event))
    {
      // The row is found from evtSrcRowRef through the root application module. It is removed only
      // when ATTR_UPD_SWITCHER is Boolean.FALSE; a TRUE or null value keeps the row.
      OAApplicationModule rootAM= pageContext.getRootApplicationModule();
      OARow rowRef = (OARow)rootAM.findRowByRef(pageContext.getParameter("evtSrcRowRef"));

      if (Boolean.FALSE.equals(rowRef.getAttribute("ATTR_UPD_SWITCHER")))
      {
       rowRef.remove();
      }
    }
    
    if ("updateItem".equalsIgnoreCase(event))
    {
       // The profile choice changed, so the page forwards to itself with hideItemsTable and
       // selectedVal. For example, choosing "SPECIFIC" sends hideItemsTable=false, and
       // initWorklistPerformanceConfigRN then shows the table and keeps the choice.
       hashmap = new HashMap(1);
       String selectedProfileVal = pageContext.getParameter("ProfileValuesList");
       if (selectedProfileVal.equalsIgnoreCase("SPECIFIC") == false)
       {
         hashmap.put("hideItemsTable","true");
       } else
         hashmap.put("hideItemsTable","false");
       hashmap.put("selectedVal",selectedProfileVal);
       
       // The forward retains the application module and ignores pending messages, so the rows
       // already added or removed stay in place.
       pageContext.setForwardURLToCurrentPage(hashmap,true,"RS",OAWebBeanConstants.IGNORE_MESSAGES);
    }
    
    if ("searchItem".equalsIgnoreCase(event))
    {
       // The search text and the item type lookup type are passed together to
       // initLookupCodeSearchQuery, which requeries the table's rows.
       String ntfItemSearchString = pageContext.getParameter("itemTypeSearch");
       am.invokeMethod("initLookupCodeSearchQuery",new Serializable[]{WF_NTF_DEFER_ITEMTYPES, ntfItemSearchString});
    }
  }
}
