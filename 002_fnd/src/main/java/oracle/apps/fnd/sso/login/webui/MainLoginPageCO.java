/*
 * Builds the login page on each render and passes form submits to the framework. processRequest
 * resets any failover flag and then calls the superclass. It then chooses between two login layout
 * regions by rendering family, hides global buttons, sets the window title and shows an error
 * message when an errCode parameter is given. For PDA agents it collapses the login table to one
 * cell. On a logout redirect it ends the session, and finally it installs the body's focus and
 * onLoad script. processFormRequest does only the failover reset and logging around the superclass
 * call. The class keeps no per-request state, so everything passes through the page context.
 */
package oracle.apps.fnd.sso.login.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAJSPHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.login.LoginInfo;
import oracle.apps.fnd.login.LoginPage;
import oracle.cabo.share.agent.Agent;

/**
 *
 * This controller is used for the main Login page
 *
 */

public class MainLoginPageCO extends OAControllerImpl {
    /**
     * Version header string that is registered with VersionInfo when the class is initialized.
     */
    public static final String RCS_ID = 
    "$Header: MainLoginPageCO.java 120.9.12020000.7 2013/07/29 15:59:34 devuser1 ship $";

  /**
   * Evaluated once at class initialization, so the header is recorded before any request is
   * handled.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  /*
   * Constructor
   */
  public MainLoginPageCO() {
  }

  /**
   * Sets up the login page: picks the layout region for the current
   * look and feel, shows any error code, trims the layout for PDAs,
   * handles a logout redirect and sets the initial focus script.
   * @param pageContext
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    // A fired failover event is logged and its flag cleared at the start of the request, before
    // any page setup.
    if (pageContext.isFailoverEventFired()) {
        if(pageContext.isLoggingEnabled( OAFwkConstants.PROCEDURE )){
        pageContext.writeDiagnostics(
          "fnd.sso.login.webui.MainLoginPageCO.processrequest",
        "Failover timeout, flag reset",OAFwkConstants.PROCEDURE);
      }
        pageContext.resetFailoverFlag();
         }

    if(pageContext.isLoggingEnabled( OAFwkConstants.PROCEDURE )){
      pageContext.writeDiagnostics(
        "fnd.sso.login.webui.MainLoginPageCO.processrequest.begin",
    "",OAFwkConstants.PROCEDURE);
    }

    // Superclass processing runs before this controller changes any bean.
    super.processRequest(pageContext, webBean);

    // Obtain the LoginInfo object and format the output

    String currentLanguage = pageContext.getCurrentLanguage();
    if(pageContext.isLoggingEnabled( OAFwkConstants.PROCEDURE )){
      pageContext.writeDiagnostics(
        "fnd.sso.login.webui.MainLoginPageCO.processrequest",
        "current Language:"+currentLanguage,OAFwkConstants.PROCEDURE);
    }

    // LoginInfo is built for the session's current language, and only its page title is used
    // below.
    LoginInfo loginInfo = LoginPage.getLoginInfo(pageContext,
                                               webBean,
                                               currentLanguage);
    // Read from the profile rather than from LoginInfo, and used only to decide whether the
    // Enter-key script is added.
    String laf = pageContext.getProfile("APPS_LOOK_AND_FEEL");
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
    pageContext.writeDiagnostics("fnd.sso.login.webui.MainLoginPageCO.processrequest.begin",
                                 "Getting laf from LoginInfo: "+laf, OAFwkConstants.STATEMENT);
    }

    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    // The layout is prepared for rendering before its global buttons are read.
    pageLayout.prepareForRendering(pageContext);

    OAWebBean globalButtonBean  = (OAWebBean) pageLayout.getGlobalButtons();
    // Both regions are looked up up front, and exactly one of them is hidden below without a null
    // check, so the page must contain both.
    OATableLayoutBean loginRegion = (OATableLayoutBean)webBean.findChildRecursive("LoginRN");
    OATableLayoutBean skyrosLoginRegion = (OATableLayoutBean)webBean.findChildRecursive("SkyrosLoginRN");
    // The choice comes from the rendering look-and-feel family, not the profile read above. For
    // example, family "Skyros" (matched case-insensitively) hides LoginRN and keeps SkyrosLoginRN,
    // while any other family hides SkyrosLoginRN.
    if ("skyros".equalsIgnoreCase(pageContext.getRenderingContext().getLookAndFeel().getFamily())){
      // set old layout region to false
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
         pageContext.writeDiagnostics("fnd.sso.login.webui.MainLoginPageCO.processrequest.begin",
                                      "set LoginRN region to false - use skyros layout", OAFwkConstants.STATEMENT);
      }
      loginRegion.setRendered(false);
    } else {
      // set skyros layout to false
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
         pageContext.writeDiagnostics("fnd.sso.login.webui.MainLoginPageCO.processrequest.begin",
                                      "set SkyrosLoginRN region to false - use old old layout", OAFwkConstants.STATEMENT);
      }
      skyrosLoginRegion.setRendered(false);
    }
    // Global buttons are hidden only when the layout has some.
    if (globalButtonBean != null)
      globalButtonBean.setRendered(false);

    // set page title
    pageLayout.setWindowTitle(loginInfo.getPageTitleText());

    // A null, empty or whitespace-only errCode is ignored. For example, "   " trims to "" and is
    // skipped.
    String strError = pageContext.getParameter("errCode");
    if(strError != null && !"".equals(strError.trim()))
    {
      if(pageContext.isLoggingEnabled( OAFwkConstants.PROCEDURE )){
        pageContext.writeDiagnostics(
          "fnd.sso.login.webui.MainLoginPageCO.processrequest.begin",
        "Error Code:"+strError,OAFwkConstants.PROCEDURE);
        }
      // A non-blank code is treated as a message name under application short name FND and shown
      // as a page-level dialog message.
      pageContext.putDialogMessage(new OAException("FND", strError));
    }
                
    /*
     * Trim the login table down to a single left-aligned cell for PDA
     */ 
    Agent ag = pageContext.getHttpAgent();

    // agent type 2 is a PDA
    if(ag != null && ag.getAgentType() == 2)
    {
      if(pageContext.isLoggingEnabled( OAFwkConstants.STATEMENT ))
        pageContext.writeDiagnostics("fnd.sso.login.webui.MainLoginPageCO.processrequest", "Request from PDA ", OAFwkConstants.PROCEDURE);

      // LoginRN, region7 and region13 must all exist for a PDA request, since they are used
      // without null checks.
      OATableLayoutBean tablebean = (OATableLayoutBean)webBean.findChildRecursive("LoginRN");
      OARowLayoutBean rowbean = (OARowLayoutBean)webBean.findChildRecursive("region7");
      OACellFormatBean cellbean = (OACellFormatBean)webBean.findChildRecursive("region13");
      // The cell is held in a local variable, so clearing the row's children does not lose it. The
      // result is a single row inside the table, holding only the left-aligned cell.
      cellbean.setHAlign("left");
      rowbean.clearIndexedChildren();
      rowbean.addIndexedChild(cellbean);
      tablebean.clearIndexedChildren();
      tablebean.addIndexedChild(rowbean);
    } else {
      if(pageContext.isLoggingEnabled( OAFwkConstants.STATEMENT ))
        pageContext.writeDiagnostics("fnd.sso.login.webui.MainLoginPageCO.processrequest", "Request not from PDA ", OAFwkConstants.PROCEDURE);
    }

    if(pageContext.isLoggingEnabled( OAFwkConstants.PROCEDURE )){
      pageContext.writeDiagnostics(
      "fnd.sso.login.webui.MainLoginPageCO.processrequest.end",
       "",OAFwkConstants.PROCEDURE);
    }

    // Only "y" or "Y" triggers this. The root application module is released before the servlet
    // session is invalidated, and both happen after the page beans are already set up.
    String redirect = pageContext.getParameter("_logoutRedirect");
    if ("y".equalsIgnoreCase(redirect)) {
      if(pageContext.isLoggingEnabled( OAFwkConstants.PROCEDURE )){
        pageContext.writeDiagnostics(
        "fnd.sso.login.webui.MainLoginPageCO.processrequest.end",
         "logout Redirect true",OAFwkConstants.PROCEDURE);
      }
      pageContext.releaseRootApplicationModule();
      OAJSPHelper.invalidateServletSession(pageContext);
    }
    
    // Runs on load to focus the element with id unamebean.
    String focus = "document.getElementById('unamebean').focus();";
    // Binds a keypress handler to pwdbean. The handler reads the key code from
    // window.event.keyCode or e.which, and on code 13 (Enter) clicks SubmitButton.
    String keyscript = "document.getElementById('pwdbean').onkeypress = keyhandler;function keyhandler(e){ var kc; if(window.event) kc=window.event.keyCode; else if(e)  kc=e.which; if (kc == 13) {  document.getElementById('SubmitButton').click();}}";
    // Compared case-sensitively, so only the exact value "BLAF" adds the Enter-key handler. A null
    // or any other value gets the focus call alone.
    if (laf!=null && laf.equals("BLAF")) {
      focus += keyscript;
    } 
    
    // The enclosing BODY bean is searched for from this web bean upward. If none is found, no
    // focus, onLoad or submit-blocking setting is applied.
    OABodyBean body = (OABodyBean)
                     OAWebBeanUtils.findParentByType(webBean, "BODY", OABodyBean.class);
                     
    if (body!=null) {
      body.setInitialFocusId("usernameField");
      body.setOnLoad(focus);
      // Blocks every submit on the page, not only the first.
      body.setBlockOnEverySubmit(true);
    }      
    return;
  }

  /**
   * Resets the failover flag if needed and delegates to the superclass.
   *
   * @param pageContext
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
     // Clears a fired failover flag before the superclass handles the submit, the same way
     // processRequest does.
     if (pageContext.isFailoverEventFired()) {
        if(pageContext.isLoggingEnabled( OAFwkConstants.PROCEDURE )){
        pageContext.writeDiagnostics(
          "fnd.sso.login.webui.MainLoginPageCO.processFormrequest",
        "Failover timeout, flag reset",OAFwkConstants.PROCEDURE);
      }
        pageContext.resetFailoverFlag();
         }

     if(pageContext.isLoggingEnabled( OAFwkConstants.PROCEDURE )){
      pageContext.writeDiagnostics(
        "fnd.sso.login.webui.MainLoginPageCO.processformrequest.begin",
    "",OAFwkConstants.PROCEDURE);
    }

    // All form handling is done by the superclass, and this method adds only logging around it.
    super.processFormRequest(pageContext, webBean);

    if(pageContext.isLoggingEnabled( OAFwkConstants.PROCEDURE )){
      pageContext.writeDiagnostics(
        "fnd.sso.login.webui.MainLoginPageCO.processformrequest.end",
    "",OAFwkConstants.PROCEDURE);
    }
    return;
  }
}
