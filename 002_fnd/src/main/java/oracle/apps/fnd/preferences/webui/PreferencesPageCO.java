package oracle.apps.fnd.preferences.webui;

import com.sun.java.util.collections.HashMap;

import java.io.IOException;
import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBPreferenceStore;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.PreferenceStore;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.navigate.webui.OANavigateUtil;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.preferences.server.PreferencesVORowImpl;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.sso.SSOUtil;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.apps.fnd.sso.Utils;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.message.MessageChoiceBean;
import oracle.cabo.ui.data.DataObject;

/**
 * Controller for the preferences page. processRequest builds the page from profiles, preferences
 * and session state. processFormRequest saves on Apply or Reset To Default, then commits and
 * redisplays the page.
 */
public class PreferencesPageCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: PreferencesPageCO.java 120.38.12020000.27 2019/03/27 05:24:32 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.webui");
  private static final String _oldPasswordField =  "OldPassword" ;
  private static final String _newPasswordField =  "NewPassword" ;
  private static final String _newPassword2Field =  "ConfirmPassword" ;
  private static final String _RESETTODEFAULT = "ResetToDefault" ;
  private static final String _CANCEL_BUTTON = "Cancel" ;
  private static final String BACKURL_PARAM = "_backurl";

  private static final String _YES = "Y";
  private static final String _successWPassword = "P";

  // global statements
  private static final String _SQL_UPDATE_USER =
      "BEGIN fnd_user_pkg.user_synch(:1); END;" ;
  private static final String _SQL_UPDATE_CACHE =
      "BEGIN icx_portlet.updCacheByUser(:1); END;" ;
  private static final String _SQL_UPDATE_MAIL =
      "BEGIN fnd_preference.put (:1, 'WF', 'MAILTYPE', :2); END;" ;
  private static final String _SQL_UPDATE_APPHOMEPAGE =
      "BEGIN fnd_preference.put (:1, 'FND', 'APPHOMEPAGE', :2); END;" ;
  private static final String _SQL_UPDATE_HOMEPAGEICONSTYLE =
      "BEGIN fnd_preference.put (:1, 'FND', 'HOMEPAGEICONSTYLE', :2); END;" ;
  private static final String _SQL_UPDATE_KNOWNAS =
      "BEGIN fnd_user_pkg.UpdateUser(x_user_name => :1, x_owner => null, x_description => :2); END;" ;


  // key for vars with the AppsContext/State
  private static final String _KNOWNAS = "_KNOWNAS";
  private static final String _NEW_NOTIF = "_NEW_NOTIF";
  private static final String _NEW_ICX_SESSIONS_LANG = "_NEW_ICX_SESSIONS_LANG";

  // A list of all the profile options
  private static final String _CLIENT_TIMEZONE_ID = "CLIENT_TIMEZONE_ID";
  private static final String _FND_NATIVE_CLIENT_ENCODING =
      "FND_NATIVE_CLIENT_ENCODING";
  private static final String _ICX_PREFERRED_CURRENCY =
      "ICX_PREFERRED_CURRENCY";
  private static final String _JTF_PROFILE_DEFAULT_CURRENCY =
      "JTF_PROFILE_DEFAULT_CURRENCY";
  private static final String _ICX_ACCESSIBILITY_FEATURES =
      "ICX_ACCESSIBILITY_FEATURES";
  private static final String _ICX_LANGUAGE = "ICX_LANGUAGE";
  private static final String _ICX_DATE_FORMAT_MASK = "ICX_DATE_FORMAT_MASK";
  private static final String _ICX_NUMERIC_CHARACTERS =
      "ICX_NUMERIC_CHARACTERS";
  private static final String _ICX_TERRITORY = "ICX_TERRITORY";
  /**
   * The order of this array is a contract. beanIds in processRequest is matched to it by index.
   * _saveProfiles skips the last entry. _resetToDefault stops at the last entry and resets the
   * second-to-last through _saveAppHomePage. New profiles must go before APPLICATIONS_HOME_PAGE
   * and HOMEPAGE_ICON_STYLE, and those two must stay last, in that order.
   */
  private static final String _PROFILES [] =
    {
      _CLIENT_TIMEZONE_ID,  // the first
      _FND_NATIVE_CLIENT_ENCODING,
      _JTF_PROFILE_DEFAULT_CURRENCY,
      _ICX_PREFERRED_CURRENCY,
      _ICX_ACCESSIBILITY_FEATURES,
      _ICX_LANGUAGE,
      _ICX_DATE_FORMAT_MASK,
      _ICX_NUMERIC_CHARACTERS,
      _ICX_TERRITORY,
      "FND_BRANDING_SIZE",
      "FND_TOP_LEVEL_MENU_DISPLAY_MODE",
      "APPLICATIONS_HOME_PAGE",
      "HOMEPAGE_ICON_STYLE"
    };
  private static final String _FND_DISABLE_ACCESS_KEYS =
      "FND_DISABLE_ACCESS_KEYS";
  private static final String _MSG_DISABLE_ACCESS_KEYS =
       "FND_ACCESS_KEYS_DISABLED";

  private static final String _SPACE = " ";
  private static final String _NO_VALUE = "";

  private static final String setSMTPCredentialsSQL = "begin fnd_delivery.set_smtp_credentials(:A, :B, :C); end;";

 //Navigation button and start page profile related constants

  private static final String _SEP = "$$$";
  private static final String _START_PAGE_PROFILE = "APPLICATIONS_START_PAGE";
  private static final String _CHANGE_RESP_EVENT = "changeResp";
  private static final String _CHANGE_FUNC_EVENT = "changefunc";
  private static final String _RESP_PICKLIST = "respsPickList";
  private static final String _FUNCTION_PICKLIST = "functionsPickList";
  private static final String _START_PAGE_RN = "StartPageRN";
  private static final String _CHANGE_HOME_STYLE_EVENT= "changeHomeStyle";

  /** recursive method to walk the menu tree structure and populate the
   * choice bean with the actual runnable items.
   */
  private void populateFunctions(MessageChoiceBean picklist,
                                 FunctionSecurity secObj, Node currentNode)
  {
    // Walks the tree depth-first in menu order. A node without a prompt is skipped together with
    // any submenu under it. Only functions of the listed types are offered, shown by user function
    // name with the function name as the value. Every function node is expected to resolve through
    // getFunction.
    if (currentNode==null)
      return;

    int loopCount = currentNode.getChildCount();
    String type = null;
    Function theFunc = null;
    Node childNode = null;
    String prompt = null;
    for (int index=0; index < loopCount; index++)
    {
      childNode = (Node)(currentNode.getChildAt(index));
      prompt = childNode.getPrompt();

      /* we also only want nodes that have a user friendly prompt */
      if (prompt == null || "".equals(prompt))
        continue;

      if (childNode.isFunction())
      {
        theFunc = secObj.getFunction(childNode.getFunctionID());
        type = theFunc.getType();
        if (("WWW".equals(type)) || ("WWK".equals(type)) ||
            ("JSP".equals(type)) || ("SERVLET".equals(type)) ||
            ("FORM".equals(type)) || ("INTEROPJSP".equals(type)) ||
            ("ADFX".equals(type))
            )
        {
          picklist.addOption(theFunc.getUserFunctionName(),
                             theFunc.getFunctionName());
        }
      }
      else
      {
        populateFunctions(picklist, secObj, childNode);
      }
    }
  }

  public boolean _isGuestUser(OAPageContext pageContext, String userName)
  {
    String guestUser = "";
    try
    {
      // If the guest user name cannot be read, or userName is null, the user is treated as not the
      // guest.
      guestUser = Utils.getGuestUserName();
    }
    catch (Exception e)
    {
      return false;
    }

    if ((userName!=null) && (userName.equals(guestUser)))
    {
      return true;
    }
    return false;
  }

  /** Returns true if the url is relative or uses the http or https scheme. */
  private static boolean _isWebUrl(String url)
  {
    String value = url.trim();
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if (c == '/' || c == '?' || c == '#')
        return true;
      if (c == ':')
      {
        String scheme = value.substring(0, i);
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
      }
    }
    return true;
  }

  private static void _redirectImmediatelyToLoginPage(OAPageContext pageContext)
  {
    pageContext.redirectImmediately(SSOManager.getLoginUrl());
  }

  //Remove any relevant values from DBTransaction
  private static void _resetParams(OADBTransactionImpl dbTran)
  {
    // Called on every processRequest, so values left in the transaction by an earlier submit do
    // not count as changes in processFormRequest.
    dbTran.removeValue(_NEW_ICX_SESSIONS_LANG);
    dbTran.removeValue(_KNOWNAS);
    dbTran.removeValue(_NEW_NOTIF);
    
    for (int key = 0; key < _PROFILES.length; key++)
      dbTran.removeValue(_PROFILES[key]);
  }
  
  private static void _resetPasswordFields(OAPageContext pageContext, OAWebBean webBean)
  {
    ((OAMessageTextInputBean)webBean.findIndexedChildRecursive(_oldPasswordField)).setText(pageContext, "");
    ((OAMessageTextInputBean)webBean.findIndexedChildRecursive(_newPasswordField)).setText(pageContext, "");
    ((OAMessageTextInputBean)webBean.findIndexedChildRecursive(_newPassword2Field)).setText(pageContext, "");
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Intercept the guest user to bounce to the login page when the guest
    // accesses it directly from the URL.  The guest user is not allowed to
    // change their preferences.
    String userName = pageContext.getUserName();
    // Checked before super.processRequest, so nothing is built for the guest.
    if(_isGuestUser(pageContext, userName))
    {
      _redirectImmediatelyToLoginPage(pageContext);
      return;
    }

    super.processRequest(pageContext, webBean);

    FunctionSecurity functionSecurity = pageContext.getFunctionSecurity();


    OAApplicationModule am =
      pageContext.getApplicationModule(webBean);

    OADBTransactionImpl dbTran =
      (OADBTransactionImpl)am.getOADBTransaction();
    AppsContext appsContext = dbTran.getAppsContext();

    ProfileStore profileStore = appsContext.getProfileStore();

    PreferenceStore jwsPrefStore = appsContext.getPreferenceStore();
    jwsPrefStore.setUser(userName);
    jwsPrefStore.setModule("FND_JWS_FORMS_MODE");
    jwsPrefStore.load();

    // Hide or disable the JWS forms launch options based on the
    // FND_ENABLE_JAVA_WEB_START profile.
    OADefaultSingleColumnBean jwsFormsLaunchRNBean =
      (OADefaultSingleColumnBean)webBean.findChildRecursive("JWSFormsLaunchRN");

    String jwsEnabled = pageContext.getProfile("FND_ENABLE_JAVA_WEB_START");
    // A missing FND_ENABLE_JAVA_WEB_START hides the whole JWS region. "N" shows the checkbox
    // disabled. Any other value leaves it enabled.
    if (jwsEnabled == null)
    {
      jwsFormsLaunchRNBean.setRendered(false);
    }
    else if (jwsEnabled.equals("N"))
    {
      OAMessageCheckBoxBean jwsFormsLaunchCheckBxBean =
        (OAMessageCheckBoxBean)webBean.findChildRecursive("JWSFormsLaunchCheckBx");
      jwsFormsLaunchCheckBxBean.setDisabled(true);
    }

    // always reset password fields to blanks
    _resetPasswordFields(pageContext, webBean);


    
    //always reset params
    _resetParams(dbTran);

    Profiles ps = new Profiles(appsContext);
    OAMessageChoiceBean optionSelectionBean = null;

    // Ids of the choice beans, in the same order as _PROFILES
    String [] beanIds =  {
      "TimeZone",  // the first
      "Encoding",
      null,
      "Currency",
      "AccessibilityDropDown",
      "PreferredLanguage",
      "DateFormat",
      "NumberFormat",
      "Territory",
      "BrandingSize",
      "TopLevelMenuDisplayMode",
      "SelfServicePersonalHomePageMode",
      "IconStyle"
      };

    // Get the session Id from the pagecontext. Will use this to create
    // bind variables on user preferences vo
    String sessionId = pageContext.getSessionId();

    // Query up the Application Module with the required parameters
    Serializable[] params = { sessionId };

    OAViewObject pvo = (OAViewObject)am.findViewObject("PreferencesVO");
    pvo.setWhereClauseParams(null); // Always clear first!
    pvo.setWhereClauseParams(params);
    pvo.executeQuery();

    // create the prefs store with the db transaction as the context
    // this allows the use of a shared db connection.
    PreferenceStore apPrefs = null;
    apPrefs = new DBPreferenceStore(appsContext);
    apPrefs.setModule("FND");
    apPrefs.setUser(dbTran.getUserName());
    apPrefs.load();

    // For all PROFILES we need to set up the initial values in the View Objects
    String prefFor=null;
    for (int i=0; i < _PROFILES.length; i++)
    {
      // The home page mode comes from the user's APPHOMEPAGE preference and falls back to the
      // site-level profile only when that is null. The icon style defaults to "0". Both are
      // written to the first PreferencesVO row, which must exist after executeQuery.
      if("APPLICATIONS_HOME_PAGE".equals(_PROFILES[i]) ){
          prefFor = apPrefs.getPreference("APPHOMEPAGE");
          if(prefFor==null)
            prefFor=ps.getSiteLevelProfile(_PROFILES[i]);
          ((PreferencesVORowImpl)pvo.first()).setSelfServicePersonalHomePageMode(prefFor);
      }
       else if("HOMEPAGE_ICON_STYLE".equals(_PROFILES[i])){
          prefFor = apPrefs.getPreference("HOMEPAGEICONSTYLE");
          if(prefFor==null)
            prefFor="0";
          ((PreferencesVORowImpl)pvo.first()).setIconstyle(prefFor);
       }
      else{
          prefFor = ps.getSiteLevelProfile(_PROFILES[i]);
      }

      // The blank choice is removed only where a value exists; a null value leaves it available.
      if (prefFor!=null)
      {
        // does the option exist in the list?
        String selectBeanByName = (String)beanIds[i];
        if (selectBeanByName!=null)
        {
          optionSelectionBean =
            (OAMessageChoiceBean)
            webBean.findIndexedChildRecursive(selectBeanByName);
          
          if (optionSelectionBean != null)
            optionSelectionBean.setAllowBlankValue(false);
        }
      }
    }

    // Get the JWS session preference
    OAMessageCheckBoxBean jwsFormsLaunchCheckBxBean =
      (OAMessageCheckBoxBean)webBean.findChildRecursive("JWSFormsLaunchCheckBx");

    if (jwsFormsLaunchCheckBxBean != null)
    {
      // Get the preference store for this module
      PreferenceStore prefStore = appsContext.getPreferenceStore();
      prefStore.setUser(userName);
      prefStore.setModule("FND_JWS_FORMS_MODE");
      prefStore.load();

      // Get the value of JWS_NEW_FORMSES_PREF preference,
      // if its not yet set return 'N'
      String jwsSetting = prefStore.getPreference("JWS_NEW_FORMSES_PREF", "N");
      if (jwsSetting != null && _YES.equalsIgnoreCase(jwsSetting))
      {
        jwsFormsLaunchCheckBxBean.setChecked(true);
      }
      else
      {
        jwsFormsLaunchCheckBxBean.setChecked(false);
      }
    }

    OAMessageCheckBoxBean disableAccessKeyCheckBxBean =
      (OAMessageCheckBoxBean)webBean.findChildRecursive("DisableAccessKeyCheckBx");
    if (disableAccessKeyCheckBxBean != null)
    {
      // Get the value of profile FND_DISABLE_ACCESS_KEYS
      String disableAccessKeyFlag =
        pageContext.getProfile(_FND_DISABLE_ACCESS_KEYS);
      if (disableAccessKeyFlag != null && _YES.equalsIgnoreCase(disableAccessKeyFlag))
      {
        disableAccessKeyCheckBxBean.setChecked(true);
      }
      else
      {
        disableAccessKeyCheckBxBean.setChecked(false);
      }
    }

    // retrieve the access key message from AOL message file
    OATipBean disableAccessKeyTipBean = (OATipBean)webBean.findChildRecursive("DisableAccessKeyTip");
    // The label is added to the tip even when the message is missing, in which case it has no
    // text.
    OAStaticStyledTextBean disableAccessKeyMessage =
      (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL",
                                            null, "disableaccesskeystext");

    String messageText = pageContext.getMessage("FND", _MSG_DISABLE_ACCESS_KEYS, null);
    if (messageText != null)
    {
      disableAccessKeyMessage.setText(messageText);
    }

    disableAccessKeyTipBean.addIndexedChild(disableAccessKeyMessage);

    // Back Button URL
    String backButtonUrl = null;

    // Check to see if the back button was fired for the current page, and if so,
    // store the url delivered within the back button on the session.
    if (pageContext.isBackNavigationFired(true))
    {
      // Copied to prefBackUrl so later requests without back navigation still find it.
      backButtonUrl = (String) pageContext.getSessionValueDirect("PREF_BACK_BUTTON_URL");
      pageContext.putSessionValueDirect("prefBackUrl", backButtonUrl);
    }

    // After this line the portal _backurl request parameter overrides the value. Only if the URL
    // is still null is the session _backurl tried, and then {@@RETURN_TO_MENU}.
    if (backButtonUrl == null)
      backButtonUrl = (String) pageContext.getSessionValueDirect("prefBackUrl");

    // if the user is in portal flow, and the _backurl
    // parameter has a relative or http(s) url value, then we'll use it
    String backUrlParam = pageContext.getParameter(BACKURL_PARAM);
    if(pageContext.isPortal() && backUrlParam != null && _isWebUrl(backUrlParam))
    {
      backButtonUrl = backUrlParam;
    }

    // if backButtonUrl is still null, use _backurl from the session instead.
    if (backButtonUrl == null)
    {
      backButtonUrl = (String) pageContext.getSessionValueDirect(BACKURL_PARAM);
    }

    // If the back button url contains the _userOrSSWAPortalUrl parameter,
    // URL decode its value and store it in the session.
    if (backButtonUrl != null && backButtonUrl.indexOf("_userOrSSWAPortalUrl") != -1)
    {
      pageContext.putSessionValueDirect(
          "_userOrSSWAPortalUrl",
          OAUrl.decode(
            pageContext,
            backButtonUrl.substring(backButtonUrl.indexOf("_userOrSSWAPortalUrl")
                + "_userOrSSWAPortalUrl=".length(), backButtonUrl.length())));
    }

    // If the back button url is null, then default it to the FND back button flow
    if (backButtonUrl == null)
      backButtonUrl = "{@@RETURN_TO_MENU}";

    // Replace the language_code and lang_code with the _JUNK parameter, so we don't have
    // any conflict.
    backButtonUrl = OACommonUtils.replace(backButtonUrl, "language_code", "_JUNK");
    // "language_code" does not contain "lang_code", so both replacements are needed. The session
    // copies read above keep the original names.
    backButtonUrl = OACommonUtils.replace(backButtonUrl, "lang_code", "_JUNK");
    
    OAButtonBean cancelButton = (OAButtonBean)webBean.findChildRecursive(_CANCEL_BUTTON);
    cancelButton.setDestination(backButtonUrl);

    //hide the breadcrumbs
    pageContext.getPageLayoutBean().setBreadCrumbEnabled(false);

    boolean isPasswordChangeable = true;

    // Turn off autocomplete on the password fields
    ((OAMessageTextInputBean)webBean.findChildRecursive(_oldPasswordField)).setNoAutoComplete(true);
    ((OAMessageTextInputBean)webBean.findChildRecursive(_newPasswordField)).setNoAutoComplete(true);
    ((OAMessageTextInputBean)webBean.findChildRecursive(_newPassword2Field)).setNoAutoComplete(true);

    // Check if password is changeable for this user.
    // This depends on the Authentication method used
    try {
        // On exception the password stays changeable, so the local change region is shown.
        isPasswordChangeable = SSOManager.isPasswordChangeable(userName);
     } catch(Exception e) {
      //Ignore
    }

    OALinkBean changePwdLinkBean=(OALinkBean)webBean.findIndexedChildRecursive("ChangePwdLink");
    if(!isPasswordChangeable) {
      webBean.findIndexedChildRecursive("LocalPwdChangeRN").setRendered(false);
      String functionName="ICX_SSWA_USER_PREFERENCES";
      Function function=functionSecurity.getFunction(functionName);
      SecurityGroup secGroup=functionSecurity.getSecurityGroup(dbTran.getSecurityGroupId());
      String parameters="&OAPF=Y&menu=Y";
      String runFunctionUrl=functionSecurity.getRunFunctionURL(function, null,
                                                               secGroup,
                                                               parameters);
      String changePwdURL=SSOManager.getChangePasswordUrl(runFunctionUrl, runFunctionUrl);
      changePwdLinkBean.setDestination(changePwdURL);
    }
    else {
      changePwdLinkBean.setRendered(false);
    }


    // Get the password hint profile to see if a password hint has
    // to be displayed in this page.
    String pwdCaseProfileValue = pageContext.getProfile("SIGNON_PASSWORD_CASE");

    if ("1".equals(pwdCaseProfileValue))
    {
      // Don't display the password hint.
      webBean.findChildRecursive("passwordHint").setRendered(false);
    }

    // Do not render the SSO section if
    // - this is not the correct SSO version or we are in PHP mode.
    String version = null;
    try {
      version = SSOUtil.getSSOVersion();
    }
    catch(Exception ex) {
      // Ignore
    }

    // Get the http servlet request - comes in the DataObject
    DataObject sessParams =
      (DataObject)pageContext.getNamedDataObject("_SessionParameters");
    HttpServletRequest req =
      (HttpServletRequest)sessParams.selectValue(null, "HttpServletRequest");
    // if we are in php mode, we need to hide the whole RN
    if(version != null && !SessionMgr.isPHPMode(req) &&
          ("v1.2".equals(version) || "FNDAUTH".equals(version)))
    {
      OAWebBean ssoSectionRN =
          (OAWebBean) webBean.findChildRecursive("SSOSectionHideShow");
      OAWebBean childRN =
          createWebBean(pageContext,
                        "/oracle/apps/fnd/sso/webui/AccountSettingsSectionRN",
                        null, true);
      if(ssoSectionRN != null && childRN != null)
      {
        ssoSectionRN.addIndexedChild(childRN);
      }
    }
    else
    {
      // We have to hide the whole SSO section.
      ((OAWebBean) webBean.findIndexedChildRecursive("SSOSectionHideShow"))
        .setRendered(false);
    }

    // Get the start page profile option. This depends on the user
    String startPageProfile = null;

    // The start page picklists are built only when APPLICATIONS_START_PAGE can be set at user
    // level; otherwise the whole header region is hidden.
    if (ps.isProfileUserLevelEnabled(_START_PAGE_PROFILE))
    {

      String startPageFunction = null;
      String startPageResp = null;
      startPageProfile = profileStore.getProfile(_START_PAGE_PROFILE);
      // get all responsibilities for this user
      Resp responsibilities[] = OANavigateUtil.getSSWAResponsibilities(functionSecurity);
      StringTokenizer stPageStr = null;

      String respsIndexParam = pageContext.getParameter(_RESP_PICKLIST);
      String selectedMenuFunction = pageContext.getParameter(_FUNCTION_PICKLIST);

      // If there is a profile set - parse it out to get the function and
      // the resp.
      // format of value is functionName$$$ApplShortName$$$RespKey[$$$SecurityGroupKey]
      if ((startPageProfile != null) && (!_NO_VALUE.equals(startPageProfile)))
      {
        // StringTokenizer treats each '$' as its own delimiter and merges runs of them, so
        // "F$$$FND$$$K" yields F, FND, K, and a '$' inside a name would split it. The second token
        // is discarded. A value with fewer than three tokens throws NoSuchElementException.
        stPageStr = new StringTokenizer(startPageProfile, _SEP);
        startPageFunction =  stPageStr.nextToken();
        stPageStr.nextToken();
        startPageResp = stPageStr.nextToken();

        // If respsIndexParam is null or "", get it from the profile
        if (respsIndexParam == null || _NO_VALUE.equals(respsIndexParam))
        {
          // find the index of the responsibility named in the profile
          for (int i = 0; i < responsibilities.length; i++)
          {
             Resp resp = responsibilities[i];
             if (resp.getRespKey().equals(startPageResp))
              {
                // start index is 1
                respsIndexParam = String.valueOf(i+1);
                break;
              }
          }
          // The profile's function is used only when the request carried neither a responsibility
          // nor a function choice.
          if (selectedMenuFunction == null || _NO_VALUE.equals(selectedMenuFunction))
          {
            // Set the function to be function set in profile
            selectedMenuFunction = startPageFunction;
          }
        }
      }

      OAWebBean startPageRN =
        (OAWebBean)webBean.findIndexedChildRecursive(_START_PAGE_RN);

      // Create a message choice bean and populate it
      MessageChoiceBean pickList = new MessageChoiceBean(_RESP_PICKLIST);
      String zeroValue = Integer.toString(0);

      // if resp is not set in picklist set short description
      if (zeroValue.equals(respsIndexParam))
      {
        pickList.setShortDesc(pageContext.getMessage("FND", "FND_RESP_NOT_SET", null));
      }
      else if (respsIndexParam == null)
      {
        pickList.setShortDesc(pageContext.getMessage("FND", "FND_RESP_NOT_SET", null));
      }

      else if (null !=respsIndexParam)
      {
        // respsIndexParam is neither null nor "0" here, so it must be an integer from 1 to
        // responsibilities.length. Anything else throws NumberFormatException or
        // ArrayIndexOutOfBoundsException.
        int value = Integer.parseInt(respsIndexParam);
        pickList.setShortDesc(pageContext.getMessage("FND", "FND_RESP_SET",
                                new MessageToken[]{new MessageToken("RESP_NAME", responsibilities[value-1].getRespName())}));
      }
      String selectedRespSelectBean = null;
      int selectedResp = 0;
      // Get the page as a parameter
      selectedRespSelectBean = pageContext.getParameter (_RESP_PICKLIST);

      // A submitted responsibility choice overrides the profile, except when Reset To Default was
      // pressed; in that case the selection falls to the profile match in the loop below.
      if (selectedRespSelectBean != null && pageContext.getParameter(_RESETTODEFAULT)==null)
      {
        pickList.setSelectedValue(selectedRespSelectBean);
        selectedResp = Integer.parseInt(selectedRespSelectBean);
      }
      pickList.addOption(new OptionBean("", "0"));
      if (responsibilities != null)
      {
        for (int optionIndex =0, index = 1; optionIndex<responsibilities.length; optionIndex++,index++)
        {
          // set the responsibility and it's index to the
          Resp resp = responsibilities[optionIndex];
          String equivtag = String.valueOf(index);
          OptionBean option = new OptionBean(resp.getRespName(), equivtag);

          // Select the response based on the  start page Profile value
          if (((startPageProfile != null) && (startPageResp !=null)) &&
                    (selectedRespSelectBean == null) && startPageResp.equals(resp.getRespKey()))
          {
            pickList.setSelectedIndex(index);
            selectedResp = index;
          }
          pickList.addOption(option);
        }
      }
      // Now add server/client event handlers
      pickList.setPrimaryClientAction(new FirePartialAction(_CHANGE_RESP_EVENT, true, null));

      startPageRN.addIndexedChild(pickList);

      pickList = new MessageChoiceBean(_FUNCTION_PICKLIST);
      pickList.setPrimaryClientAction(new FirePartialAction(_CHANGE_FUNC_EVENT, true, null));
      // add empty value option
      pickList.addOption(new OptionBean("", ""));
      // The function list is filled only for a chosen responsibility. With selectedResp at 0 it
      // holds just the blank option.
      if (selectedResp > 0)
      {
        Resp resp = null;
        // get the menu structure for this responsibility
        resp = responsibilities[selectedResp-1];
        Node menuStruct =
          OANavigateUtil.getMenuTreeforSelectedNode(functionSecurity,
                                                    resp.getRespID(),
                                                    resp.getRespApplID(),
                                                    resp.getSecurityGroup() ==null?0: resp.getSecurityGroup().getSecurityGroupID(),
                                                    -1, -1);

        // populate the getFunctionPickList with the actual runnable functions
        // that were on the tree
        populateFunctions(pickList, functionSecurity, menuStruct);
      }

      //function
      if (startPageFunction == null)
      {
        pickList.setShortDesc(pageContext.getMessage("FND", "FND_FUNC_NOT_SET", null));
      }
      else if (zeroValue.equals(respsIndexParam))
      {
        // Choosing the blank responsibility ("0") also drops any function selection.
        selectedMenuFunction = null;
        pickList.setShortDesc(pageContext.getMessage("FND", "FND_FUNC_NOT_SET", null));
      }

      Function funcObj = null;
      if (null != selectedMenuFunction && !_NO_VALUE.equals(selectedMenuFunction))
      {
        try
        {
          // If getFunction throws, the picklist keeps no selection and only a level-1 diagnostic
          // is written; the page still renders.
          funcObj = functionSecurity.getFunction(selectedMenuFunction);

          // set the selected function
          pickList.setSelectedValue(selectedMenuFunction);

          // set the function description from the function name obtained

          if(funcObj != null)
          {
          pickList.setShortDesc(pageContext.getMessage("FND", "FND_FUNC_SET",
                                                       new MessageToken[]{new MessageToken("FUNC_NAME",
                                   funcObj.getUserFunctionName())}));
          }
          else
          {
           pickList.setShortDesc(pageContext.getMessage("FND", "FND_FUNC_NULL",null));
          }
       }
        catch(Exception ex)
        {
          if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(this,
              "Function Security is null " + ex.getMessage(), OAFwkConstants.STATEMENT);
        }

      }
      startPageRN.addIndexedChild(pickList);
    }
    else //not user level
    {
       webBean.findIndexedChildRecursive("StartPageHDRN").setRendered(false);
    }

    // Initialize the lookup view objects
    am.invokeMethod("initFndLookupAccessibilitiesVO");
    am.invokeMethod("initFndLookupCharSetsVO");
    
    OAMessageChoiceBean langPick = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("PreferredLanguage");

    // Set Notification option default language
    String lang = langPick.getSelectionText(pageContext);
    OAMessageChoiceBean mcb = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("NotificationStyle");
    // The tip names the language currently selected in PreferredLanguage.
    mcb.setTip(pageContext.getMessage("FND", "FND_NOTIF_TIP",
                                        new MessageToken[]{new MessageToken("DEF_LANG", lang)}));
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String event = pageContext.getParameter("event");

    OAApplicationModule am =
      (OAApplicationModule)pageContext.getApplicationModule(webBean);

    OADBTransactionImpl dbTran =
      (OADBTransactionImpl)am.getOADBTransaction();

    AppsContext appsContext = dbTran.getAppsContext();

    // Resets the icon style in the view row to "0", the same default processRequest uses when no
    // preference exists.
    if (_CHANGE_HOME_STYLE_EVENT.equals(event))
    {
      OAViewObject pvo = (OAViewObject)am.findViewObject("PreferencesVO");
      PreferencesVORowImpl row = (PreferencesVORowImpl)pvo.first();
      String iconstyle = "0";
      row.setIconstyle(iconstyle);
    }
    if (_CHANGE_RESP_EVENT.equals(event))
    {
      // Redisplay the page so the function list matches the new responsibility
      pageContext.forwardImmediatelyToCurrentPage(null, true, /*retainAm*/"Y");
    }
    if (_CHANGE_FUNC_EVENT.equals(event))
    {
      // A function change is redisplayed the same way, keeping the application module.
      pageContext.forwardImmediatelyToCurrentPage(null, true, /*retainAm*/"Y");
    }


    String userName = pageContext.getUserName();
    Profiles ps = new Profiles(appsContext);
    ProfileStore profileStore = appsContext.getProfileStore();

    String userId = String.valueOf(dbTran.getUserId());

    // Get the preference store
    PreferenceStore appsPrefStore = appsContext.getPreferenceStore();

    PreferenceStore jwsPrefStore = appsContext.getPreferenceStore();
    jwsPrefStore.setUser(userName);
    jwsPrefStore.setModule("FND_JWS_FORMS_MODE");
    jwsPrefStore.load();

    // if resetToDefaults has a value, that means resetToDefaults has been pressed
    // Otherwise, if apply has been pressed, do the following actions as well
    if (pageContext.getParameter(_RESETTODEFAULT) != null)
    {
      _resetToDefault(pageContext, webBean, dbTran, appsContext,
                      profileStore, ps, userId, userName);

    }
    else if (pageContext.getParameter("Apply") != null)
    {
      // STORE THE JWS PREFERENCE
      // We check if the checkbox is checked and update the preference
      // correspondingly
      String jwsSetting = pageContext.getParameter("JWSFormsLaunchCheckBx");
      // An unchecked box submits no parameter, so any value other than "on" stores "N".
      if (jwsSetting != null && "on".equals(jwsSetting))
      {
        _saveJWSFormsSession(pageContext, webBean, dbTran, _YES);
      }
      else
      {
        _saveJWSFormsSession(pageContext, webBean, dbTran, "N");
      }

      // Save the delivery manager e-mail credentials
      _saveDeliveryManagerCredentials(pageContext, webBean, dbTran);

      String oldPassword =
        pageContext.getParameter(_oldPasswordField);
      String password =
        pageContext.getParameter(_newPasswordField);
      String password2 =
        pageContext.getParameter(_newPassword2Field);

      //always reset password params
      _resetPasswordFields(pageContext, webBean);

      //  check for empty strings
      boolean isOldPasswordSet = ((oldPassword != null) && (!"".equals(oldPassword.trim())));
      boolean isNewPasswordSet = ((password != null) && (!"".equals(password.trim())));
      boolean isConfirmPasswordSet = ((password2 != null) && (!"".equals(password2.trim())));

      // If all three password fields are set, change the password
      if (isOldPasswordSet && isNewPasswordSet && isConfirmPasswordSet)
      {
        // We have all values set; now clear any previous errors
        appsContext.getErrorStack().clear();

        boolean success=false;

        try
        {
          success = appsContext.getSessionManager()
                       .changePassword(userName, oldPassword, password, password2);
        }
        catch(Exception e)
        {
          // Log the user out
          // Retrieve the context for the session so we can redirect
          // appropriately
          DataObject sessParams =
            (DataObject)pageContext.getNamedDataObject("_SessionParameters");
          HttpServletRequest req =
            (HttpServletRequest)sessParams.selectValue(null, "HttpServletRequest");
          HttpServletResponse res =
            (HttpServletResponse)sessParams.selectValue(null, "HttpServletResponse");

          // Any exception from changePassword sends the user to OALogout.jsp under the
          // APPS_SERVLET_AGENT profile value. A failed redirect is ignored.
          String context_root = pageContext.getProfile("APPS_SERVLET_AGENT")+ "/OALogout.jsp";
          String logoutUrl = context_root;

          // Redirect
          try
          {
            res.sendRedirect(logoutUrl);
          }
          catch(IOException ex)
          {
          }
          // This return also skips the start page and profile saves, the shared steps and the
          // commit below. The JWS and delivery manager writes above have already been issued.
          return;

        }

        if(!success)
        {
          String errorMsgs = appsContext.getErrorStack().getAllMessages();
          // Throwing stops the rest of the request, including _saveProfiles and the commit. The
          // message carries everything on the error stack from this change attempt.
          throw new OAException("FND", "FND_PASSWORD_UPDATE_FAILED",
                                new MessageToken[] {new MessageToken("FAILURE",
                                                                     errorMsgs)},
                                OAException.ERROR, null);
        }
        else {
          pageContext.putDialogMessage(new OAException("FND",
                                                       "FND_UPDATE_PASSWORD_SUCCESS",
                                                       null,
                                                       OAException.CONFIRMATION,
                                                       null));
        }
      }
      // If any of the password fields are set but not all three,
      // throw an exception
      else if (isOldPasswordSet || isNewPasswordSet || isConfirmPasswordSet)
      {
        // Throw an exception. All three fields are not set
        throw new OAException("FND", "ICX_PWD_CHG_INVALID", null, OAException.ERROR, null);
      }

      // Both conditions are required: user-level enablement and a rendered StartPageRN. Otherwise
      // nothing is saved from a region the page did not show.
      if (ps.isProfileUserLevelEnabled(_START_PAGE_PROFILE) &&
          webBean.findIndexedChildRecursive (_START_PAGE_RN).isRendered())
      {
        String startPageValue = null;

        String entryFunctionName = pageContext.getParameter(_FUNCTION_PICKLIST);

        if (null ==  entryFunctionName || _NO_VALUE.equals(entryFunctionName))
        {
           startPageValue = null;
        }
        else
        {
          // Get the page parameter.
          // which corresponds to the index in the list
          // of Resps.
          String pageParam =  pageContext.getParameter(_RESP_PICKLIST);
          // pageParam must parse as a whole number. An absent parameter or 0 means no
          // responsibility, which leaves startPageValue null even though a function was chosen.
          int pageParamVal = pageParam == null ? 0 : Integer.parseInt(pageParam);

          // Get the equivalent Resp from the page parameter value and set the function
          // that is set as the Entry Point
          // For the resp get the AppsShortName and the RespKey
          // Responsibilities are indexed starting at 1, 0 means none
          if (pageParamVal > 0)
          {
            Resp responsibilities[] =
              OANavigateUtil.getSSWAResponsibilities(pageContext.getFunctionSecurity());
            //index retrieved from the select bean is +1
            String appsShortName = responsibilities[pageParamVal-1].getApplShortName();
            String respKey = responsibilities[pageParamVal-1].getRespKey();

            SecurityGroup secGroup = responsibilities[pageParamVal-1].getSecurityGroup();
            String secGrpKey = null;
            if (secGroup != null)
            {
              secGrpKey = secGroup.getSecurityGroupKey();
            }
            StringBuffer farmValue = null;
            if (secGrpKey != null)
            {
              // Builds the format parsed back in processRequest: function, application short name
              // and responsibility key, plus the security group key when there is one. For
              // example, F, FND, K and G give "F$$$FND$$$K$$$G", and without a group the result is
              // "F$$$FND$$$K".
              farmValue= new StringBuffer().append(entryFunctionName).append(_SEP)
                                                          .append(appsShortName)
                                                          .append(_SEP)
                                                          .append(respKey)
                                                          .append(_SEP)
                                                          .append(secGrpKey);
            }
            else
            {
              farmValue= new StringBuffer().append(entryFunctionName).append(_SEP)
                                                          .append(appsShortName)
                                                          .append(_SEP)
                                                          .append(respKey);
            }
            startPageValue = farmValue.toString();
          }
        }

        String currentStartPageProfileValue = profileStore.getProfile(_START_PAGE_PROFILE);

        // If both the current profile value and new value are null,
        // they are equal. Don't call save
        // if any one of them are null and not the other, save
        // and if both are non-null, save only if they differ
        boolean needToSave =
         (currentStartPageProfileValue != null && startPageValue == null) || (currentStartPageProfileValue == null && startPageValue != null) || (currentStartPageProfileValue != null && startPageValue != null && !currentStartPageProfileValue.equals(startPageValue));
        
        // If the function parameter is absent, the save is skipped entirely. If it is empty,
        // startPageValue is null here and the profile is cleared if it had a value.
        if ((needToSave) && (entryFunctionName != null))
        {
          _saveProfile(pageContext, dbTran, appsContext,
                         profileStore, userId,
                        _START_PAGE_PROFILE, startPageValue);
          }
      }

      // Runs after the start page save. Failures inside only post dialog messages and do not stop
      // the request.
      _saveProfiles(pageContext, dbTran, appsContext, profileStore, userId);

    }


    /**
      Steps that need to happen for both the ResetToDefault and the Apply
      button. Both have a form submit on them, so the password fields
      are processed in this same page request.
      */

    if (pageContext.getParameter(_RESETTODEFAULT) != null ||
        pageContext.getParameter("Apply") != null)
    {


        // Update the KnownAs value of the user, if changed
        String knownAsDescription = null;
          knownAsDescription = (String)dbTran.getValue(_KNOWNAS);

        // Runs only when a Known As value was placed in the transaction. A failure throws with the
        // SQL text and message and stops before the commit.
        if(knownAsDescription != null)
        {
          PreparedStatement upd1stmt =
            dbTran.createPreparedStatement(_SQL_UPDATE_KNOWNAS, 1);

          try
          {
            upd1stmt.setString(1, userName);
            upd1stmt.setString(2, knownAsDescription);
            upd1stmt.execute();
          }
          catch (Exception e) {
            throw new OAException(_SQL_UPDATE_KNOWNAS + e.getMessage());
          }
          finally
          {
            try {
              if (upd1stmt != null)  upd1stmt.close();
            } catch (Exception e) { }
          }
        }

      // Y - Update home page inititialization scripts
        String homePagePref =((PreferencesVORowImpl)(am.findViewObject("PreferencesVO").first())).getSelfServicePersonalHomePageMode();
         // The home page preference is written only when the view row holds a value; the icon
         // style is written with it.
         if (homePagePref!=null && pageContext.getParameter(_RESETTODEFAULT) == null){
            String iconStylePref=((PreferencesVORowImpl)(am.findViewObject("PreferencesVO").first())).getIconstyle();
           _saveAppHomePage(pageContext,  webBean,  dbTran,  userName,  homePagePref, iconStylePref);
        }

      // Y - Update email style
      String newNotifStyle = null;
        // Null means no notification style was placed in the transaction for this request.
        newNotifStyle = (String)dbTran.getValue(_NEW_NOTIF);
      if (newNotifStyle != null)
      {
          _saveEmailStyle(pageContext, webBean, dbTran, userName, newNotifStyle);
      }

      // update prefered language
      String sessionLang = null;
      String nlsCode = null;
      String currentLang = pageContext.getParameter("CurrentLanguage");
      // CurrentLanguage must hold two ';'-separated parts. A value without ';' makes the second
      // nextToken throw NoSuchElementException.
      if (currentLang != null)
      {
        // The value holds the language code and the nls code
        // separated by ';', so split it into the 2 parts.
        StringTokenizer langstr = new StringTokenizer(currentLang, ";");
        sessionLang = langstr.nextToken();
        nlsCode = langstr.nextToken();
      }

      // update the NLS context only when the language or one of the
      // date, territory or numeric settings was changed

      if (currentLang != null &&
          (dbTran.getValue(_NEW_ICX_SESSIONS_LANG) != null ||
          dbTran.getValue(_ICX_DATE_FORMAT_MASK) != null ||
          dbTran.getValue(_ICX_TERRITORY) != null ||
          dbTran.getValue(_ICX_NUMERIC_CHARACTERS)!= null))
      {
        // first we need to see if there was a language change
        String newSessionLang =
          (String)dbTran.getValue(_NEW_ICX_SESSIONS_LANG);
        if (newSessionLang != null && !"".equals(newSessionLang))
        {
          // Whenever entry 0 differs from the session language, the value must have a second part,
          // or reading entry 1 throws. sessionLang is non-null here because currentLang was.
          String newLangData[] = newSessionLang.split(";");

          if (!sessionLang.equals(newLangData[0]))
          {
            // use the new language value to change the language
            // in the session
            sessionLang = newLangData[0];
            nlsCode = newLangData[1];

          }
        }

        // get the new values the user submitted
        String dateFormat = profileStore.getProfile(_ICX_DATE_FORMAT_MASK);
        String territory = profileStore.getProfile(_ICX_TERRITORY);
        String numericChars = profileStore.getProfile(_ICX_NUMERIC_CHARACTERS);
           
        // update the context that controls language and presentation
        // of dates and numbers
        ((WebAppsContext)appsContext).setNLSContext(sessionLang, nlsCode,
                                                    dateFormat, nlsCode,
                                                    numericChars, null, territory);
      }


      // update the caches in the fnd_user table
      PreparedStatement upstmt =
        dbTran.createPreparedStatement(_SQL_UPDATE_USER, 1);

      try
      {
        // user_synch runs on every Apply or reset, whether or not anything changed.
        upstmt.setString(1, userName);
        upstmt.execute();
      }
      catch (Exception e)
      {
        throw new OAException(_SQL_UPDATE_USER + e.getMessage());
      }
      finally
      {
        try {
          if (upstmt != null)  upstmt.close();
        } catch (Exception e) { }
      }


        // update the cached values for the Personalize button if
        // the language, date format or territory have changed
        if (dbTran.getValue(_NEW_ICX_SESSIONS_LANG) != null ||
            dbTran.getValue(_ICX_DATE_FORMAT_MASK) != null ||
            dbTran.getValue(_ICX_TERRITORY) != null )
        {
          PreparedStatement updpstmt =
            dbTran.createPreparedStatement(_SQL_UPDATE_CACHE, 1);

          try
          {
            updpstmt.setString(1, userName);
            updpstmt.execute();
          }
          catch (Exception e)
          {
            throw new OAException(_SQL_UPDATE_CACHE + e.getMessage());
          }
          finally
          {
            try {
              if (updpstmt != null)  updpstmt.close();
            } catch (Exception e) { }
          }
        }

      try
      {
        // On failure this transaction is rolled back and only the exception message is raised.
        dbTran.commit();
      }
      catch (Exception e)
      {
        dbTran.rollback();
        throw new OAException(e.getMessage());
      }


      // must move the value of ICX_LANG to point to the
      // new language setting after a succesful commit.
      // Only the session state will be impacted upon the next page hit.
      if (dbTran.getValue(_NEW_ICX_SESSIONS_LANG) != null)
      {
        // ICX_LANG is updated only after a successful commit. clearValues then drops every value
        // held in the transaction, not just the language. When the language did not change, the
        // values stay until processRequest calls _resetParams.
        pageContext.putSessionValueDirect("ICX_LANG", sessionLang);
        dbTran.clearValues();
      }


      // lets let the user know we didnt ignore them
      pageContext.putDialogMessage(new
                                                OAException("FND",
                                                           "FND_UPDATE_SUCCESS",
                                                           null,
                                                           OAException.CONFIRMATION,
                                                           null));


      // send the user back to the current page
      // Include the language parameter if the current url has one.
      HashMap home_params = null;
      
      // The language_code parameter is carried over only if the current URL already has one, and
      // it is set to the possibly new session language. "N" means the application module is not
      // retained.
      if (pageContext.getCurrentUrl().indexOf("language_code") != -1)
      {
        home_params = new HashMap();
        home_params.put("language_code", sessionLang);
      }    

      pageContext.forwardImmediatelyToCurrentPage(home_params, true, /*retainAM*/"N");

    }
  }

  /**
   * Called for Reset To Default before the steps shared with Apply in processFormRequest. Nothing
   * here commits.
   */
  private void _resetToDefault(OAPageContext pageContext,  OAWebBean webBean, OADBTransactionImpl dbTran, AppsContext appsContext, ProfileStore profileStore, Profiles ps, String userId, String userName)
  {
    // reset the start page profile if user level enabled
    if (ps.isProfileUserLevelEnabled(_START_PAGE_PROFILE))
    {
      _saveProfile(pageContext, dbTran, appsContext, profileStore, userId, _START_PAGE_PROFILE,null);
    }

    // clear Mail Type, we don't have defualt for this one
    _saveEmailStyle(pageContext, webBean, dbTran, userName, null);


    //reset all profiles except the last one; the home page goes through _saveAppHomePage
    for (int key = 0; key < _PROFILES.length; key++)
    {
      String profile=_PROFILES[key];
      // The last entry (HOMEPAGE_ICON_STYLE) is skipped and the second-to-last
      // (APPLICATIONS_HOME_PAGE) is reset as a preference. Every other profile is cleared at user
      // level. The profile store value is then put back into the transaction, so the NLS and cache
      // steps in processFormRequest find the date, territory and numeric entries non-null whenever
      // the store has a value.
      if (key == _PROFILES.length-1) {
        //do nothing
        break;
      }
        else if (key == _PROFILES.length-2) {
        //reset home page
        _saveAppHomePage(pageContext, webBean,dbTran,userName,null, null);
        dbTran.putValue(profile,profileStore.getProfile(profile));
      } else {
        //reset all other profiles
        _saveProfile(pageContext, dbTran, appsContext,
                          profileStore, userId, profile,null);
        //need to put the value back from profile store
          dbTran.putValue(profile,profileStore.getProfile(profile));
      }
    }

    // Need to calculate the new icx_sessions_lang value so that it gets
    // set when this page is redisplayed
    //get the profile that was just saved
    String langCode = (String)dbTran.getValue(_ICX_LANGUAGE);
    // getLangCode is given the ICX_LANGUAGE value that the loop above put back into the
    // transaction.
    String nlsCode = appsContext.getLangCode(langCode);

    // Store a temporary value in the db tran - this value should be removed
    // on a succesful db commit after a update
    StringBuffer sessionLangWithLangCode = new StringBuffer().
        append(nlsCode).
        append(";").
        append(langCode);
    // Stored as "<nlsCode>;<langCode>". processFormRequest splits this on ';' and compares entry 0
    // with the session language. When they differ, it uses entry 0 as the session language and
    // entry 1 as the NLS code. Because a reset always sets this value, a reset always refreshes
    // the Personalize cache, and it rebuilds the NLS context whenever CurrentLanguage is
    // submitted.
    dbTran.putValue(_NEW_ICX_SESSIONS_LANG, sessionLangWithLangCode.toString());

    // reset the jws forms session to N if resetToDefault
    // is selected.
    _saveJWSFormsSession(pageContext, webBean, dbTran, "N");
  }


  private void _saveProfiles(OAPageContext pageContext, OADBTransactionImpl dbTran, AppsContext appsContext, ProfileStore profileStore, String userId)
  {
    String profile = _NO_VALUE;
    String selectedValue = _NO_VALUE;

      // The loop stops one short of the end, so HOMEPAGE_ICON_STYLE is never saved as a profile;
      // the icon style is written to fnd_preference by _saveAppHomePage instead.
      for (int key = 0; key < _PROFILES.length-1; key++)
      {
        // the submitted values are stored in the db transaction object
        profile = _PROFILES[key];
        selectedValue = (String)dbTran.getValue(profile);

        // Only save profiles that have a value in the db transaction
        if (selectedValue!=null)
        {
          if (_NO_VALUE.equals(selectedValue))
          {
            // an empty value clears the profile
            selectedValue = null;
          }
          _saveProfile(pageContext, dbTran, appsContext, profileStore, userId, profile, selectedValue);
        }
      }
      // Update FND_DISABLE_ACCESS_KEYS
      profile = _FND_DISABLE_ACCESS_KEYS;
      selectedValue = "N";
      String disableAccessKeyParam =
        pageContext.getParameter("DisableAccessKeyCheckBx");
      // A checkbox submits "on" only when checked, so FND_DISABLE_ACCESS_KEYS is written on every
      // save, as "N" when the box is clear.
      if (disableAccessKeyParam != null && "on".equals(disableAccessKeyParam))
      {
        selectedValue = "Y"; // if checked, selectedValue is 'Y'
      }
      _saveProfile(pageContext, dbTran, appsContext, profileStore,
                     userId, profile, selectedValue);

  }

  private void _saveProfile(OAPageContext pageContext, OADBTransactionImpl dbTran, AppsContext appsContext, ProfileStore profileStore, String userId, String profile, String selectedValue)
  {
    // Cleared first so the failure text holds only this save's errors.
    appsContext.getErrorStack().clear();
    boolean success =
                profileStore.saveSpecificProfile(profile, selectedValue, "USER", userId, "");
     if (!success)
      {
        // must remove the value out of the db transaction that failed otherwise will
        // have the same error multiple times with each submission.
        dbTran.removeValue(profile);
        StringBuffer msgDetailStr = new StringBuffer(16);
        String errorMsgs = appsContext.getErrorStack().getAllMessages();
        msgDetailStr.append(" profile ").append(profile).append(". ").append(errorMsgs);
        MessageToken[] tokens =
          new MessageToken[]{new MessageToken("FAILURE", msgDetailStr.toString())};
        // Reported rather than thrown, so the remaining profiles are still saved.
        pageContext.putDialogMessage(new OAException("FND", "FND_UPDATE_FAILED", tokens, OAException.ERROR, null));
      }

  }


  private static void _saveEmailStyle(OAPageContext pageContext, OAWebBean webBean, OADBTransactionImpl dbTran, String userName, String mailstyle)
  {
      PreparedStatement wfpstmt =
        dbTran.createPreparedStatement(_SQL_UPDATE_MAIL, 1);

      try
      {
        wfpstmt.setString(1, userName);
        // A null mailstyle, as passed by Reset To Default, clears the MAILTYPE preference.
        wfpstmt.setString(2, mailstyle);
        wfpstmt.execute();

      }
      catch (Exception e)
      {
        StringBuffer msgDetailStr = new StringBuffer();
        msgDetailStr.append(" notification email style. ").append(e.getMessage());
        MessageToken[] tokens =
          new MessageToken[]{new MessageToken("FAILURE", msgDetailStr.toString())};
        pageContext.putDialogMessage(new OAException("FND", "FND_UPDATE_FAILED", tokens, OAException.ERROR, null));
      }
      finally
      {
        try {
          if (wfpstmt != null)  wfpstmt.close();
        } catch (Exception e) { }
      }

    // check to see if the user has an e-mail address
    // associated and if they are selecting an e-mail
    // notification preference to display an informational
    // warning.
    // Use the root application module
    // to access the PreferencesVO
    OAApplicationModule rootAM =
      (OAApplicationModule)pageContext.getRootApplicationModule();
    OAViewObject pvo = (OAViewObject)rootAM.findViewObject("PreferencesVO");
    PreferencesVORowImpl row = (PreferencesVORowImpl)pvo.first();
    String notif = (String)row.getAttribute("NotifSw");
    if(notif==null)
    {
     // A null NotifSw counts as "NOEMAIL". Any non-null result from getUserMailId then replaces
     // notif, so the warning below fires only while notif still equals "NOEMAIL".
     notif="NOEMAIL";
    }
    if (notif == null || "".equals(notif) || "NOEMAIL".equals(notif))
    {
      Serializable params[] = new Serializable[1];
      params[0] = userName;
      Serializable retVal =
        (Serializable)rootAM.invokeMethod("getUserMailId", params);
      if(retVal != null)
      {
          notif=retVal.toString();
      }
    }

    // fire the informational dialog message
    if ("NOEMAIL".equals(notif) && (mailstyle != null)
          && !"".equals(mailstyle) && !"QUERY".equals(mailstyle))

    {
      // The warning is shown only for a non-empty style other than QUERY.
      OAMessageChoiceBean mcb = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("NotificationStyle");
      String displayedValue = null;
      displayedValue = mcb.getSelectionText(pageContext);

        MessageToken[] tokens = { new MessageToken("EMAIL_STYLE", displayedValue),
                                  new MessageToken("USER", userName)};
        pageContext.putDialogMessage(new OAException("FND", "FND_NOEMAIL_WFNOTIF", tokens, OAException.WARNING, null));

    }
  }
  private static void _saveAppHomePage(OAPageContext pageContext, OAWebBean webBean, OADBTransactionImpl dbTran, String userName, String homepage,String iconstyle)
  {
      PreparedStatement wfpstmt =
       dbTran.createPreparedStatement(_SQL_UPDATE_APPHOMEPAGE, 1);
      AppsContext appsContext = dbTran.getAppsContext();
      ProfileStore profileStore = appsContext.getProfileStore();
      // On reset, the user's APPHOMEPAGE preference is set to the current APPLICATIONS_HOME_PAGE
      // profile value.
      if(homepage==null) {//reset to default, remove user preference
         homepage=profileStore.getProfile("APPLICATIONS_HOME_PAGE");
      }
      try{//apphomepage
          wfpstmt.setString(1, userName);
          wfpstmt.setString(2, homepage);
          wfpstmt.execute();
      }
      catch (Exception e)
      {
        StringBuffer msgDetailStr = new StringBuffer();
        msgDetailStr.append(" Appliction home page style. ").append(e.getMessage());
        MessageToken[] tokens =
          new MessageToken[]{new MessageToken("FAILURE", msgDetailStr.toString())};
        pageContext.putDialogMessage(new OAException("FND", "FND_UPDATE_FAILED", tokens, OAException.ERROR, null));
      }
      finally
      {
        try {
          if (wfpstmt != null)  wfpstmt.close();
        } catch (Exception e) { }
        // This runs inside finally, so the icon style is written even when the home page write
        // failed.
        wfpstmt =
         dbTran.createPreparedStatement(_SQL_UPDATE_HOMEPAGEICONSTYLE, 1);
        // After the fallback above, homepage is null here only if the profile also had no value,
        // and then "Square" is stored. Otherwise iconstyle is stored as passed, which is null on
        // reset.
        if(homepage==null) {//reset to default, remove user preference
             iconstyle="Square";
        }
        try{ //iconstyle
            wfpstmt.setString(1, userName);
            wfpstmt.setString(2, iconstyle);
            wfpstmt.execute();
        }
        catch (Exception e)
        {
          StringBuffer msgDetailStr = new StringBuffer();
          msgDetailStr.append(" Home page icon style. ").append(e.getMessage());
          MessageToken[] tokens =
            new MessageToken[]{new MessageToken("FAILURE", msgDetailStr.toString())};
          pageContext.putDialogMessage(new OAException("FND", "FND_UPDATE_FAILED", tokens, OAException.ERROR, null));
        }
        finally
        {
          try {
            if (wfpstmt != null)  wfpstmt.close();
          } catch (Exception e) { }
        }
      }
    // Update the PreferenceVo to show the home
    // page for display of the right radio button
      ((PreferencesVORowImpl)pageContext.getRootApplicationModule().findViewObject("PreferencesVO").first()).setSelfServicePersonalHomePageMode(homepage);
  }

  private void _saveDeliveryManagerCredentials(OAPageContext pageContext, OAWebBean webBean, OADBTransactionImpl dbTran)
  {
    AppsContext appsContext = dbTran.getAppsContext();

    String userName = appsContext.getUserName();

    OAViewObject pvo = (OAViewObject)pageContext.getRootApplicationModule().findViewObject("PreferencesVO");
    // The credentials come from the first PreferencesVO row of the root application module, not
    // from request parameters. Null values are passed through unchanged.
    String FNDSMTPUid = (String)pvo.first().getAttribute("SMTPUid");
    String FNDSMTPPwd = (String)pvo.first().getAttribute("SMTPPwd");

    CallableStatement setSMTPCredentialsStmt =  null;
    try {
       setSMTPCredentialsStmt =
          dbTran.createCallableStatement(setSMTPCredentialsSQL,OADBTransaction.DEFAULT);
       setSMTPCredentialsStmt.setString(1, userName);
       setSMTPCredentialsStmt.setString(2, FNDSMTPUid);
       setSMTPCredentialsStmt.setString(3, FNDSMTPPwd);
       setSMTPCredentialsStmt.execute();
    } catch (Exception e)
      {
        StringBuffer msgDetailStr = new StringBuffer();
        msgDetailStr.append(" delivery manager e-mail credentials. ").append(e.getMessage());
        MessageToken[] tokens =
          new MessageToken[]{new MessageToken("FAILURE", msgDetailStr.toString())};
        pageContext.putDialogMessage(new OAException("FND", "FND_UPDATE_FAILED", tokens, OAException.ERROR, null));
      }
      finally
      {
        try {
          if (setSMTPCredentialsStmt != null)  setSMTPCredentialsStmt.close();
        } catch (Exception e) { }
      }

  }


  private void _saveJWSFormsSession(OAPageContext pageContext, OAWebBean webBean, OADBTransactionImpl dbTran, String jwsPreference)
  {
    AppsContext appsContext = dbTran.getAppsContext();

    String userName = appsContext.getUserName();

    // Set and save the JWS forms launch preference
    PreferenceStore jwsPrefStore = appsContext.getPreferenceStore();
    jwsPrefStore.setUser(userName);
    jwsPrefStore.setModule("FND_JWS_FORMS_MODE");
    jwsPrefStore.load();
    // Callers in this class pass only "Y" or "N".
    jwsPrefStore.setPreference("JWS_NEW_FORMSES_PREF", jwsPreference);

    jwsPrefStore.save();

  }
}
