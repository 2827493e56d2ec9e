/*
 * Controller for the security guidelines page, with two phases. processRequest checks who may see
 * the page: guest sessions need a user name kept in a session attribute, and signed-in sessions
 * need the FND_SEC_CONFIG_MGMT function. It then prepares the guidelines and status view objects,
 * the last-run text and the visible controls. processFormRequest branches on the "event" parameter
 * to run check scripts, stream a stored report into a popup, filter by tile, configure or suppress
 * or unsuppress the selected rows, or leave maintenance mode and log out. Most actions leave a
 * "SecActionInvoked" or "TileChanged" parameter and forward to this page, and the next
 * processRequest turns that flag into a one-time message.
 */
package oracle.apps.fnd.sso.secguidelines.webui;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentContainerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.gfm.LOB;
import oracle.apps.fnd.security.ConfigManager;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.apps.fnd.sso.secguidelines.server.SecGuidelinesAMImpl;
import oracle.apps.fnd.sso.secguidelines.server.SecGuidelinesVOImpl;
import oracle.apps.fnd.sso.secguidelines.server.SecGuidelinesVORowImpl;
import oracle.apps.fnd.sso.secguidelines.server.StatusVOImpl;
import oracle.apps.fnd.util.DataStreaming;
import oracle.jbo.Row;
import oracle.jbo.domain.BlobDomain;
import oracle.jdbc.OracleCallableStatement;

public class SecGuidelinesCO extends OAControllerImpl {
    /**
     * Version header string, registered with VersionInfo through RCS_ID_RECORDED when the class
     * loads.
     */
    public static final String RCS_ID = "$Header: SecGuidelinesCO.java 120.0.12020000.29 2020/08/21 08:43:25 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.sso.secguidelines.webui");
    /**
     * Prefix for the helpText bean, followed directly by the date from ConfigManager, as in
     * PAGE_TIP + lastRunDate.
     */
    private static final String PAGE_TIP = "Guidelines were last checked on ";

    /**
     * Shown in helpText instead of PAGE_TIP when ConfigManager reports no last-run date.
     */
    private static final String NO_RUN_PAGE_TIP = "No scan on guidelines has been run yet.";


    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // The transaction's apps context is the source for logging, profile values, session
        // attributes, function security and the JSP agent URL used below.
        OADBTransactionImpl txnImpl =
            (OADBTransactionImpl)pageContext.getApplicationModule(webBean).getOADBTransaction();
        WebAppsContext WebAppsContextLocal = (WebAppsContext)txnImpl.getAppsContext();

        OARenderingContext rc;
        HttpServletRequest req;
        HttpServletResponse resp;
        rc = pageContext.getRenderingContext();
        req = (HttpServletRequest)rc.getServletRequest();
        resp = (HttpServletResponse)rc.getServletResponse();


        AppsLog log = WebAppsContextLocal.getAppsLog();
        String methodname = getClass().getName() + ".processRequest";
        // PROCEDURE level gates the BEGIN/END trace lines, and STATEMENT level gates the detailed
        // debug lines.
        boolean trace_on = log.isEnabled(methodname, AppsLog.PROCEDURE);
        boolean debug_on = log.isEnabled(methodname, AppsLog.STATEMENT);
        // Starts false and is set true in only two places: a guest session with a stored user
        // name, or a signed-in user holding the admin function. Every other case ends in the
        // redirect below.
        boolean isAllowed = false;

        if (trace_on) {
            log.write(methodname, "BEGIN: processRequest method ", AppsLog.PROCEDURE);
        }

        String username = pageContext.getUserName();

        if (debug_on)
            log.write(methodname, "Username from session :: " + username, AppsLog.STATEMENT);

        boolean hasAdminFunction = false;

        // True only for the value "Y" in any case. A null profile value gives false because
        // equalsIgnoreCase is called on the constant. It is read here but used only at the end, to
        // raise the maintenance-mode warning.
        boolean isAdminModeOn =
            ("Y".equalsIgnoreCase(WebAppsContextLocal.getProfileStore().getProfile("APPS_SECURITY_CONFIG_MAINTENANCE_MODE"))) ?
            true : false;

        if (pageContext.isGuestUser()) {
            if (debug_on)
                log.write(methodname, "Guest session so trying to get username from session attributes",
                          AppsLog.STATEMENT);
            // In a guest session the real user name is taken from a session attribute instead of
            // the session user.
            username = WebAppsContextLocal.getSessionAttribute("$FND$USER$NAME$", true);

            if (username != null) {
                // A value equal to the attribute's own name is treated the same as no value.
                if (username.equals("$FND$USER$NAME$"))
                    username = null;
            }
            if (debug_on)
                log.write(methodname, "username from session attributes:: " + username, AppsLog.STATEMENT);

            // Any non-null stored name lets the guest in, but hasAdminFunction stays false, so the
            // guest gets the reduced view: only the logout global button, with the unlock and
            // cancel buttons kept.
            if (username != null) {

                isAllowed = true;


            }
        } else {
            /* if user session is non-guest, then check if admin security function is granted */
            if (username != null) {

                FunctionSecurity securityObj = new FunctionSecurity(WebAppsContextLocal);
                // Asks function security whether the current session holds FND_SEC_CONFIG_MGMT.
                // The result both grants access and decides which buttons are shown later.
                hasAdminFunction =
                    securityObj.testFunction(securityObj.getFunction("FND_SEC_CONFIG_MGMT"), null);

                if (hasAdminFunction == true) {
                    isAllowed = true;


                    if (debug_on)
                        log.write(methodname, " Current user's session has Admin function available   ",
                                  AppsLog.STATEMENT);
                } else if (debug_on)
                    log.write(methodname, " Current user's session does NOT has Admin function   ",
                              AppsLog.STATEMENT);

            }


        }
        /* Redirect to FND error page if no access to the Admin Console page */
        if (!isAllowed) {
            if (debug_on)
                log.write(methodname, " Current user:" + username +
                          " does NOT has access to Secure Config Console page   ", AppsLog.STATEMENT);

            // These four values build the query string of the generic FND error page, which shows
            // message FND_FUNC_NOT_AUTH with token FUNCNAME set to FND_SEC_CONFIG_MGMT.
            String appname = "FND";
            String messageName = "FND_FUNC_NOT_AUTH";
            String tokenName = "FUNCNAME";
            String tokenValue = "FND_SEC_CONFIG_MGMT";

            String jspAgent = WebAppsContextLocal.getURLUtils().jspAgent();

            // For example, the result is jspAgent followed by
            // "jsp/fnd/fnderror.jsp?msg_app=FND&msg_name=FND_FUNC_NOT_AUTH&token_name1=FUNCNAME&token_value1=FND_SEC_CONFIG_MGMT".
            String forwardUrl =
                jspAgent + "jsp/fnd/fnderror.jsp?msg_app=" + appname + "&" + "msg_name=" +
                messageName + "&" + "token_name" + "1" + "=" + tokenName + "&" +
                "token_value" + "1" + "=" + tokenValue;

            if (debug_on)
                log.write(methodname, "forwardUrl = " + forwardUrl, AppsLog.STATEMENT);
            try {
                pageContext.sendRedirect(forwardUrl);
            } catch (Exception e) {

            }
            // The method returns whether or not sendRedirect threw, so none of the page setup
            // below runs for a session without access.
            return;
        }
        // An allowed session without the admin function can only be a guest session, so this trims
        // the global buttons only for the guest flow.
        if (hasAdminFunction != true)
            // only the logout global button is shown without the admin function
            processGlobalButtons(pageContext);

        OAApplicationModule oaapplicationmodule = pageContext.getApplicationModule(webBean);

        SecGuidelinesVOImpl secGuidelinesVO =
            (SecGuidelinesVOImpl)oaapplicationmodule.findViewObject("SecGuidelinesVO1");
        // The guidelines query is set up before the status text and the AM's initPartialVO call
        // further down.
        secGuidelinesVO.initializeQuery();

        SecGuidelinesAMImpl secGuidelinesAM = (SecGuidelinesAMImpl)oaapplicationmodule;
        ConfigManager configManager = secGuidelinesAM.getConfigManager();

        OAStaticStyledTextBean oaStatic =
            (OAStaticStyledTextBean)pageContext.getRootWebBean().findChildRecursive("helpText");
        String lastRunDate = null;

        // The last-run date covers non-suppressed guidelines only. When it is absent, the page tip
        // says that no scan has run.
        if (configManager.nonSuppressedGuidelinesLastRunDate() != null) {
            lastRunDate = configManager.nonSuppressedGuidelinesLastRunDate();
            oaStatic.setText(PAGE_TIP + lastRunDate);
        } else
            oaStatic.setText(NO_RUN_PAGE_TIP);
        // show the note region when the status table has no data
        if (configManager.isStatusTableEmpty()) {
            OAContentContainerBean NoteContainerRN =
                (OAContentContainerBean)webBean.findChildRecursive("NoteContainerRN");

            NoteContainerRN.setRendered(true);
        }
        OALinkBean appDboardLink =
            (OALinkBean)webBean.findChildRecursive("AppDashboardLink");

        // An OriginFromOAM request parameter equal to "true" in any case is stored as a
        // transaction transient value. Later requests in the same transaction then keep showing
        // the dashboard link without the parameter. A parameter with any other value shows nothing
        // and does not check the stored value.
        if (pageContext.getParameter("OriginFromOAM") != null) {
            if (pageContext.getParameter("OriginFromOAM").equalsIgnoreCase("true")) {
                pageContext.putTransactionTransientValue("OriginFromOAM", "true");
                appDboardLink.setRendered(true);
            }
        } else if (pageContext.getTransactionTransientValue("OriginFromOAM") != null) {
            if (pageContext.getTransactionTransientValue("OriginFromOAM").equals("true"))
                appDboardLink.setRendered(true);
        }
        // Admins see the normal guideline actions. The unlock and cancel buttons belong to the
        // guest flow that handles the unlockOptions, proceed and cancel events.
        if (hasAdminFunction == true) {

            // hide the unlock buttons
            OASubmitButtonBean unLockButton =
                (OASubmitButtonBean)webBean.findChildRecursive("UnlockId");

            unLockButton.setRendered(false);

            OASubmitButtonBean cancelButton =
                (OASubmitButtonBean)webBean.findChildRecursive("CancelId");

            cancelButton.setRendered(false);


        }

        // invoking custom AMI method to set the partial mode
        oaapplicationmodule.invokeMethod("initPartialVO", null);
        OAMessageChoiceBean statusList =
            (OAMessageChoiceBean)webBean.findChildRecursive("StatusList");

       boolean isTileEnabled = isTileBasedUI();

       // In the classic layout the status choice list is made editable and visible and is given
       // the prompt "Status". In tile mode its settings are left as the page defines them.
       if(!isTileEnabled) {

         statusList.setReadOnly(false);
         statusList.setRendered(true);
         statusList.setShortDesc("");
         statusList.setPrompt("Status");

       }

        // processFormRequest sets this flag just before forwarding here. It is removed before the
        // exception is thrown, so the message appears once. Throwing ends processRequest, so the
        // maintenance warning and the tile query below are skipped on that request.
        if (pageContext.getParameter("SecActionInvoked") != null) {
          if (pageContext.getParameter("SecActionInvoked").equals("Yes")){
            pageContext.removeParameter("SecActionInvoked");
            throw new OAException("FND", "SEC_CONFIG_SCRIPTS_EXEC_MSG", null, OAException.INFORMATION,
                              null);
          }
          else if (pageContext.getParameter("SecActionInvoked").equals("Suppressed")){
            pageContext.removeParameter("SecActionInvoked");
           // The ACTION token fills the shared suppress message with "Suppressed". The branch
           // below reuses the same message with "Unsuppressed".
           MessageToken [] tokens = {
           new MessageToken("ACTION","Suppressed") };
           throw new OAException("FND", "SEC_CONFIG_SUPP_EXEC_MSG", tokens, OAException.INFORMATION,
                              null);
          }
          else if (pageContext.getParameter("SecActionInvoked").equals("Unsuppressed")){
            pageContext.removeParameter("SecActionInvoked");
            
          MessageToken [] tokens = {
          new MessageToken("ACTION","Unsuppressed")
          };
          throw new OAException("FND", "SEC_CONFIG_SUPP_EXEC_MSG",tokens, OAException.INFORMATION,
                              null);
          }
        }
        // Set by the tile branch of processFormRequest. Throwing here also skips
        // handleTileSelection, so the status query chosen for the new tile is not reset to the
        // unsuppressed set.
        if((pageContext.getParameter("TileChanged") != null) && pageContext.getParameter("TileChanged").length()>0) {
         pageContext.removeParameter("TileChanged");
         throw new OAException("FND", "SEC_TILE_CHANGED_INFO", null, OAException.INFORMATION,
                            null);
        }

        if (trace_on)
            log.write(methodname, "END: processRequest method ", AppsLog.PROCEDURE);

        // This runs after the END trace line. The maintenance-mode warning is thrown as an
        // exception, so in that mode the tile query below is never reached.
        if (isAdminModeOn == true)
            throw new OAException("FND", "APPS_SEC_CONFIG_ADM_WARN_MSG", null, OAException.WARNING,
                                  null);

      // Tile mode checks for the customization file again instead of reusing isTileEnabled.
      if(isTileBasedUI())
          handleTileSelection(pageContext, webBean, oaapplicationmodule);
    }

private void handleTileSelection(OAPageContext pageContext, OAWebBean webBean, OAApplicationModule oaapplicationmodule) {

          // Resets the status view object to the unsuppressed set on an ordinary render. Renders
          // that follow a tile change end earlier with the TileChanged message.
          StatusVOImpl statusVO =   (StatusVOImpl)oaapplicationmodule.findViewObject("StatusVO1");
          statusVO.queryForUnsuppressed();

}

    /**
     * The tile based UI is used when the seeded developer customization
     * of the guidelines page exists under FND_TOP.
     */
    private boolean isTileBasedUI() {
        // With '/' as separator this builds FND_TOP +
        // "/mds/sso/secguidelines/webui/customizations/user/seededdeveloper/SecGuidelinesPG.xml".
        // If the FND_TOP system property is unset, the path begins with "null" and is resolved
        // against the working directory. The file is checked on disk on every call.
        String separator = File.separator;
        String fndTop = System.getProperty("FND_TOP");
        String customizationFile =
            fndTop + separator + "mds" + separator + "sso" + separator + "secguidelines" + separator + "webui" +
            separator + "customizations" + separator + "user" + separator + "seededdeveloper" + separator +
            "SecGuidelinesPG.xml";
        if (new File(customizationFile).exists())
            return true;
        return false;
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        // Drops any popup script queued by an earlier request, so a report window opens only on
        // the request whose fileIdAction branch adds openLog again.
        pageContext.removeJavaScriptFunction("openLog");
        OAApplicationModule oaapplicationmodule =
            pageContext.getApplicationModule(webBean);
        OADBTransactionImpl oadbtransaction =
            (OADBTransactionImpl)oaapplicationmodule.getOADBTransaction();

        WebAppsContext WebAppsContextLocal = (WebAppsContext)oadbtransaction.getAppsContext();


        AppsLog log = WebAppsContextLocal.getAppsLog();
        SecGuidelinesAMImpl amImpl = (SecGuidelinesAMImpl)oaapplicationmodule;

         OARenderingContext rc;
         HttpServletRequest req;
         HttpServletResponse resp;
         rc = pageContext.getRenderingContext();
         req = (HttpServletRequest)rc.getServletRequest();
         resp = (HttpServletResponse)rc.getServletResponse();

        String methodname = getClass().getName() + ".processFormRequest";
        boolean trace_on = log.isEnabled(methodname, AppsLog.PROCEDURE);
        boolean debug_on = log.isEnabled(methodname, AppsLog.STATEMENT);
        // UNEXPECTED level only gates the log line for the chosen unlock option, which is written
        // at STATEMENT level.
        boolean verbose_on = log.isEnabled(methodname, AppsLog.UNEXPECTED);


        if (trace_on) {
            log.write(methodname, "BEGIN: processFormRequest method ", AppsLog.PROCEDURE);
        }

        // Both script events call the AM method, set SecActionInvoked to "Yes" and forward to the
        // current page while keeping the AM. The next processRequest then shows
        // SEC_CONFIG_SCRIPTS_EXEC_MSG.
        if (pageContext.getParameter("event").equals("runcheckscripts")) {

            oaapplicationmodule.invokeMethod("checkscripts", null);
             pageContext.putParameter("SecActionInvoked", "Yes");
            if (debug_on)
                log.write(methodname, "checkscripts Method Invoked", AppsLog.STATEMENT);

            pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
        }

        if (pageContext.getParameter("event").equals("runcheckallscripts")) {

            oaapplicationmodule.invokeMethod("checkallscripts", null);
            pageContext.putParameter("SecActionInvoked", "Yes");
            if (debug_on)
                log.write(methodname, "checkallscripts Method Invoked", AppsLog.STATEMENT);

            pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
        }

        //  fileIdAction

        if (pageContext.getParameter("event").equals("fileIdAction")) {

            String evtSrcRowRef = null;

            // evtSrcRowRef names the table row whose link was clicked. Without it the event does
            // nothing.
            evtSrcRowRef = pageContext.getParameter("evtSrcRowRef");

            long fileid = 0;
            LOB myLOB = null;

            if (evtSrcRowRef != null) {

                SecGuidelinesVORowImpl rw =
                    (SecGuidelinesVORowImpl)oaapplicationmodule.findRowByRef(evtSrcRowRef);

                String fileidstr = rw.getLink();

                ConfigManager config = amImpl.getConfigManager();

                // The row's link text is turned into a file id. An id of 0 means there is no
                // stored file, and nothing is streamed.
                fileid = config.getFileIdGivenString(fileidstr);

                if (fileid != 0) {

                    myLOB = null;

                    try {


                        myLOB = config.getBLOB(fileid);
                        String encodingStr = null;

                        // The response is marked text/html in the LOB's own character set before
                        // the file bytes are handed to DataStreaming.
                        encodingStr = myLOB.getOracleCharset();

                        String tmpContenType = "text/html";
                        resp.setContentType(tmpContenType);
                        resp.setCharacterEncoding(encodingStr);

                        BlobDomain blobDomain = new BlobDomain(myLOB.getFileData());

                        Properties properties =  getProperties();

                        String url =null;
                        String spawn = "a";
                        String height = "400";
                        String width = "400";
                        String top="0";
                        String left ="0";
                        try{
                          // putBLOB stores the data under the properties from getProperties and
                          // returns a URL for fetching it. If it throws, the exception message
                          // takes the place of the URL, so the popup is still queued.
                          url =  DataStreaming.putBLOB(blobDomain,properties,req,resp);
                        }catch (Exception e) {
                          url = e.getMessage();
                        }

                        // Queues script that opens a 400 by 400 window named "a" at the top-left
                        // corner and focuses it, in the form window.open('<url>',
                        // 'a','height=400,width=400,
                        // ,top=0,left=0,status=yes,toolbar=no,menubar=no').
                        pageContext.putJavaScriptFunction("openLog", "var a = window.open('"+url+"', '" +
                                   spawn + "','height=" + height + ",width="+ width+ ", ,top=" +
                                   top + ",left=" + left + ",status=yes,toolbar=no,menubar=no'); a.focus();");
                    } catch (IOException ioe)  {



                    } catch (SQLException sqle) {

                    }

                }

            }
        }


        OAQueryBean query = (OAQueryBean)webBean.findChildRecursive("QueryRN");
        OAMessageChoiceBean statusList = null;
        boolean isTileEnabled = isTileBasedUI();

        if (isTileEnabled && pageContext.getParameter("event").equals("update")) {

            OARenderingContext oarenderingcontext = pageContext.getRenderingContext();
                OAMessageChoiceBean statusMessageChoiceBean =
                        (OAMessageChoiceBean)webBean.findChildRecursive(pageContext.getParameter("source"));
            Object objects = null;
            // Looks through the query region's choices Value_0 to Value_4 and stops at the first
            // one whose pick list uses StatusVO1. Entries that are not message choice beans are
            // skipped.
            for (int i = 0; i < 5; i++) {
                if
                        (!(query.findChildRecursive("Value_" + i) instanceof
                           OAMessageChoiceBean))
                    continue;
                statusList =
                        (OAMessageChoiceBean)query.findChildRecursive("Value_" +
                                                                      i);
                if ((statusList != null) &&
                    (statusList.getPickListViewUsageName().equals("StatusVO1"))) {
                  break;
                }

            }

            String tileType=statusMessageChoiceBean.getSelectionText(pageContext);
            StatusVOImpl statusVO =   (StatusVOImpl)oaapplicationmodule.findViewObject("StatusVO1");
            // The status cache is cleared before it is queried again for the chosen tile.
            statusVO.clearCache();
            // The tile text selects the filter: "Passed Guidelines" gives status = 'P', "Failed
            // Guidelines" gives 'F', "Suppressed Guidelines" gives 'SP', and "Unsuppressed
            // Guidelines" gives status <> 'SP'. Any other text changes no query but still
            // forwards.
            if(tileType.equals("Passed Guidelines"))
                {
                  pageContext.putParameter("TileChanged", "Passed");
                  statusVO.queryForPassed();

                  SecGuidelinesVOImpl secGuidelinesVO =
                                (SecGuidelinesVOImpl)oaapplicationmodule.findViewObject("SecGuidelinesVO1");
                  // The old clause and bindings are cleared before the new one is set, so no
                  // filter from an earlier tile stays bound. The :1 placeholder binds at index 0.
                  secGuidelinesVO.setWhereClause(null);
                  secGuidelinesVO.setWhereClauseParams(null);
                  secGuidelinesVO.setWhereClause("status = :1");
                  secGuidelinesVO.setWhereClauseParam(0,"P");
                  secGuidelinesVO.executeQuery();
                }
            else if(tileType.equals("Failed Guidelines"))
             {
               pageContext.putParameter("TileChanged", "Failed");
               statusVO.queryForFailed();

               SecGuidelinesVOImpl secGuidelinesVO =
                             (SecGuidelinesVOImpl)oaapplicationmodule.findViewObject("SecGuidelinesVO1");
               secGuidelinesVO.setWhereClause(null);
               secGuidelinesVO.setWhereClauseParams(null);
               secGuidelinesVO.setWhereClause("status = :1");
               secGuidelinesVO.setWhereClauseParam(0,"F");
               secGuidelinesVO.executeQuery();
             }
            else if(tileType.equals("Suppressed Guidelines"))
              {
                pageContext.putParameter("TileChanged", "Suppressed");
                statusVO.queryForSuppressed();

                SecGuidelinesVOImpl secGuidelinesVO =
                              (SecGuidelinesVOImpl)oaapplicationmodule.findViewObject("SecGuidelinesVO1");
                secGuidelinesVO.setWhereClause(null);
                secGuidelinesVO.setWhereClauseParams(null);
                secGuidelinesVO.setWhereClause("status = :1");
                secGuidelinesVO.setWhereClauseParam(0,"SP");
                secGuidelinesVO.executeQuery();
              }
              else if(tileType.equals("Unsuppressed Guidelines"))
              {
                pageContext.putParameter("TileChanged", "Unsuppressed");
                statusVO.queryForUnsuppressed();
                SecGuidelinesVOImpl secGuidelinesVO =
                              (SecGuidelinesVOImpl)oaapplicationmodule.findViewObject("SecGuidelinesVO1");
                secGuidelinesVO.setWhereClause(null);
                secGuidelinesVO.setWhereClauseParams(null);
                secGuidelinesVO.setWhereClause("status <> :1");
                secGuidelinesVO.setWhereClauseParam(0,"SP");
                secGuidelinesVO.executeQuery();
              }
             // Forwards to this page with TileChanged set, and processRequest turns that into the
             // SEC_TILE_CHANGED_INFO message.
             pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);

        }

        if (pageContext.getParameter("event").equals("configureguidelines")) {

            // Every selected row is checked before the AM runs. The first row that fails stops the
            // whole action with an error, so no row is configured.
            Row[] rowsArray = amImpl.getSelectedRows();
            Object objects = null;

            for (int i = 0; i < rowsArray.length; i++) {
                SecGuidelinesVORowImpl row = (SecGuidelinesVORowImpl)rowsArray[i];
                // The checks run in order: rows that cannot be auto-fixed first, then rows whose
                // switcher is "uncompile", then suppressed rows. A row that is both manual and
                // suppressed reports the manual message.
                if (row.getAutofixable().equalsIgnoreCase("N"))
                {
                 throw new OAException("FND", "FND_CFG_ACTN_MANUAL_VLD_MSG", null, OAException.ERROR,
                                       null);
                }
                else if(row.getStatusSwitcher().equalsIgnoreCase("uncompile"))
                {
                  throw new OAException("FND", "FND_CFG_ACTN_UNKNOWN_VLD_MSG", null, OAException.ERROR,
                                        null);
                }
                else if(row.getStatusSwitcher().equalsIgnoreCase("supress"))
                {
                 throw new OAException("FND", "FND_CFG_ACTN_SUPRESSED_VLD_MSG", null, OAException.ERROR,
                                       null);
                }

            }

            // All rows passed, so the AM configures the selection and the page forwards to itself
            // to show the scripts-executed message.
            oaapplicationmodule.invokeMethod("configureguidelines", null);

            if (debug_on)
                log.write(methodname, " configureguidelines Method invoked ", AppsLog.STATEMENT);

            pageContext.putParameter("SecActionInvoked", "Yes");
            pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);

        } else if (pageContext.getParameter("event").equals("supressGuideline"))


        {
            Row[] rowsArray = amImpl.getSelectedRows();
            Object objects = null;

            for (int i = 0; i < rowsArray.length; i++) {
                SecGuidelinesVORowImpl row = (SecGuidelinesVORowImpl)rowsArray[i];

                // Suppression is refused if any selected row already has status "SP".
                if (row.getStatus().equalsIgnoreCase("SP"))
                    throw new OAException("FND", "FND_CFG_ACTN_SUPP_VLD_MSG", null,
                                          OAException.ERROR, null);
            }
            oaapplicationmodule.invokeMethod("supressGuidelines", null);
            // "Suppressed" makes the next processRequest fill the ACTION token of
            // SEC_CONFIG_SUPP_EXEC_MSG with that word.
            pageContext.putParameter("SecActionInvoked", "Suppressed");
            pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);


        } else if (pageContext.getParameter("event").equals("unsupressGuideline")) {
            Row[] rowsArray = amImpl.getSelectedRows();
            Object objects = null;

            for (int i = 0; i < rowsArray.length; i++) {
                SecGuidelinesVORowImpl row = (SecGuidelinesVORowImpl)rowsArray[i];

                // Unsuppression needs every selected row to have the "supress" switcher. One row
                // without it rejects the whole selection.
                if (!row.getStatusSwitcher().equalsIgnoreCase("supress"))
                    throw new OAException("FND", "FND_CFG_ACTN_UNSUPP_VLD_MSG", null,
                                          OAException.ERROR, null);
            }
            oaapplicationmodule.invokeMethod("unsupressGuidelines", null);
            pageContext.putParameter("SecActionInvoked", "Unsuppressed");
            pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);

        } else if (pageContext.getParameter("event").equals("unlockOptions")) {

            if (debug_on)
                log.write(methodname, " unlockOptions Button invoked ", AppsLog.STATEMENT);

            // Passes "Yes" to the AM's handleRenderEvent. This branch neither forwards nor sets a
            // flag.
            oaapplicationmodule.invokeMethod("handleRenderEvent", new Serializable[] { "Yes" });


        } else if (pageContext.getParameter("event").equals("proceed")) {
            if (debug_on)
                log.write(methodname, " proceed Button invoked ", AppsLog.STATEMENT);
            String radioButtonChoice = pageContext.getParameter("AccessOptions");

            // Without a chosen access option the unlock is refused before any profile is changed.
            if (radioButtonChoice == null) {
                throw new OAException("FND", "SEC_CONFIG_UNLOCK_VLD_MSG", null, OAException.ERROR,
                                      null);
            }
            if (verbose_on)
                log.write(methodname, "Unlock Radio Option Selected  = " + radioButtonChoice, AppsLog.STATEMENT);

            // Sets the maintenance-mode profile to "N" at site level. The commit follows
            // immediately, so the change is written before the session is logged out.
            boolean returnFlag =
                WebAppsContextLocal.getProfileStore().saveSpecificProfile("APPS_SECURITY_CONFIG_MAINTENANCE_MODE",
                                                                      "N", "SITE", null, null);

            oadbtransaction.commit();
            if (debug_on)
                log.write(methodname, " enableebs : Profile Set,  returnFlag =" + returnFlag, AppsLog.STATEMENT);
             if (debug_on)
                 log.write(methodname, " enableebs : Forward URL =" + SSOManager.getLocalLoginUrl(), AppsLog.STATEMENT);

             /* log out the current session */
             SessionMgr.logoutUser(req, resp);
             /* redirect to local login URL */
             pageContext.setForwardURL(SSOManager.getLocalLoginUrl(), null,
                                       OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                       null, null, false, "N",
                                       OAWebBeanConstants.IGNORE_MESSAGES);

         } else if (pageContext.getParameter("event").equals("cancel")) {
             if (debug_on)
                 log.write(methodname, " cancel invoked ", AppsLog.STATEMENT);
             if (debug_on)
                 log.write(methodname, " cancel : Forward URL =" + SSOManager.getLocalLoginUrl(), AppsLog.STATEMENT);
             /* log out the current session */
             SessionMgr.logoutUser(req, resp);
             /* redirect to local login URL */
             pageContext.setForwardURL(SSOManager.getLocalLoginUrl(), null,
                                       OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                       null, null, false, "N",
                                       OAWebBeanConstants.IGNORE_MESSAGES);

         }

    }
    private void processGlobalButtons(OAPageContext pageContext) {
         OAPageLayoutBean oapagelayoutbean = pageContext.getPageLayoutBean();

         OARenderingContext oarenderingcontext = pageContext.getRenderingContext();
        // The menu context is cleared and the layout prepared for rendering, so the global buttons
        // exist before they are hidden.
        pageContext.clearMenuContext();
        oapagelayoutbean.prepareForRendering(pageContext);
        OAWebBean oagloabalbuton = (OAWebBean)oapagelayoutbean.getGlobalButtons();
        int i = oagloabalbuton.getIndexedChildCount();
        Object indexedchild = null;

        // Each global button's name is read from its NAME_ATTR and the button is found by that
        // name. Only ICX_LOGOUT stays rendered, and every other global button is hidden.
        for (int j = 0; j < i; j++) {
            String globalButtonName =
                oagloabalbuton.getIndexedChild(j).getAttributeValue(oarenderingcontext, NAME_ATTR).toString();
            indexedchild = oagloabalbuton.findChildRecursive(globalButtonName);
            if ("ICX_LOGOUT".equals(globalButtonName)){
                ((OAWebBean)indexedchild).setRendered(true);
            }  else{
              ((OAWebBean)indexedchild).setRendered(false);
            }
      }

     }
     /**
      * Properties passed to DataStreaming.putBLOB: inline content disposition, plain-text content
      * type, application FND and the error text used when the data cannot be fetched.
      */
     private Properties getProperties() {
        Properties props = new Properties();
        props.put("CNT_DISPOSITION_TYPE", "inline");
        props.put("ERR_MESG", "Count not fetch");
        props.put("APP_SHORT_NAME", "FND");
        props.put("CNT_TYPE", "text/plain");
        return props;
     }
     /**
      * Retrieves the value stored for a one time use ticket through FND_GFM.
      * @param ticket the one time use ticket
      * @param wCtx the current apps context
      * @return the retrieved value, or null for an empty ticket
      */
     private String retrieveOneTimeUseTicket(String ticket, WebAppsContext wCtx) {

        AppsLog log = wCtx.getAppsLog();
        String methodname = getClass().getName() + ".retrieveOneTimeUseTicket";
        if (log.isEnabled(methodname, AppsLog.STATEMENT))
          log.write(methodname, " retrieveOneTimeUseTicket Invoked", AppsLog.STATEMENT);
        // A null ticket, or one that is empty after trimming, returns null without a database
        // call.
        if ((ticket == null) || ("".equals(ticket.trim())))
          return null;

        // The PL/SQL block returns the stored value in :1 for the ticket in :2 and the fixed name
        // "SEC_CFG" in :3.
        String apiExecutionStmt = "BEGIN :1 := FND_GFM.one_time_use_retrieve(:2, :3); END;";
        OracleCallableStatement cStmt = null;
        try {
          cStmt = (OracleCallableStatement)wCtx.getJDBCConnection().prepareCall(apiExecutionStmt);
          cStmt.setString(2, ticket);
          cStmt.setString(3, "SEC_CFG");
          cStmt.registerOutParameter(1, Types.VARCHAR);
          cStmt.execute();
          // A NULL result from the function returns as null.
          return cStmt.getString(1);
        } catch (SQLException e) {
          // SQL errors are wrapped unchecked, so callers see a RuntimeException rather than an
          // SQLException.
          throw new RuntimeException(e);
        } finally {
          // The statement is always closed, and any error from close is discarded so it cannot
          // hide the result or the original exception.
          if (cStmt != null)
            try { cStmt.close(); } catch (Exception e) {}
        }
      }

}
