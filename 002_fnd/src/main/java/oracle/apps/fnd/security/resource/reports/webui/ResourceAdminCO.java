/*
 * Drives a tiled page that lists resources by access state and lets an administrator allow or deny
 * them. processRequest builds five secondary search regions, restores the tile to show, shows the
 * return link when the page was reached with OriginFromOAM, and sets a tip from a cached
 * first-access date. processFormRequest dispatches on the event parameter: allowDR acts at once,
 * while the deny and allow-all events record the event in the capturedEvent transient value and
 * redirect to a warning dialog. A later Confirmed post calls the application module method of that
 * same name, and a Cancelled post just returns. State passes between requests only through
 * transaction transient values such as INITIAL_TILE_ID, capturedEvent, dialog, firstAccessedDate
 * and OriginFromOAM.
 */
package oracle.apps.fnd.security.resource.reports.webui;

import com.sun.java.util.collections.ArrayList;

import java.io.Serializable;
import java.sql.Date;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileHeaderBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.security.resource.reports.server.ResourceAdminAMImpl;
import oracle.apps.fnd.security.resource.reports.server.SecurityReportsUtils;

/*
***============================================================================
***                  Controller for the resource administration page
***============================================================================
*/
public class ResourceAdminCO extends OAControllerImpl {
    public static final String  RCS_ID                = "$Header: ResourceAdminCO.java 120.0.12020000.6 2019/12/02 12:55:56 devuser noship $";
    /**
     * Evaluated during class initialization, so the header string is registered with VersionInfo
     * under this package name as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED       = VersionInfo.recordClassVersion(RCS_ID, ResourceAdminCO.class.getPackage().getName());

    /**
     * Assigned only by initLogger, which processRequest calls; processFormRequest and the handlers
     * write to it without initializing it, so they rely on processRequest having run on this
     * instance first.
     */
    private AppsLog             LOGGER;
    /**
     * Followed by the cached date string; when no first access date was found, the cached string
     * is empty and the tip ends with the word "since".
     */
    private static final String PAGE_TIP              = "Access data collected since ";
    /**
     * Message names in the FND application. The two confirm messages are thrown after a confirmed
     * dialog, the warnings fill createWarningDialog, and INFO_MSG appears whenever the
     * denied-resources tile is chosen.
     */
    private static final String ALLOW_ALL_RES_CONFIRM_MSG = "FND_ALLOW_ALL_RES_CONFIRM";
    private static final String DENY_ALL_RES_CONFIRM_MSG = "FND_DENY_ALL_RES_CONFIRM";
    private static final String DENY_RES_WARNING_MSG = "FND_DENY_RES_WARN";
    private static final String DENY_ALL_RES_WARNING_MSG = "FND_DENY_ALL_RES_WARN";
    private static final String ALLOW_ALL_RES_WARNING_MSG = "FND_ALLOW_ALL_RES_WARN";
    private static final String ALLOW_DENY_WITHOUT_SELECTION_ERROR_MSG = "FND_ALLOW_DENY_WITHOUT_SELECT";
    private static final String INFO_MSG = "FND_DENY_RES_INFO";

    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        final String METHOD_NAME = this.getClass().getName() + ".processRequest";

        initLogger(pageContext);
        LOGGER.write(METHOD_NAME, "BEGIN: processRequest method ", AppsLog.PROCEDURE);

        // Search regions, tile restoration and the info message are set up only when the bean
        // passed in is the page layout region.
        if (webBean.getID().equals("PageLayoutRN")) {

            // One secondary query bean is created for each of the five search regions, with the
            // same name passed for both string arguments.
            OAQueryUtils.createSecondaryQueryBean(pageContext, pageContext.getRootWebBean(),
                                                  "deniedResourcesSearch", "deniedResourcesSearch");
            OAQueryUtils.createSecondaryQueryBean(pageContext, pageContext.getRootWebBean(),
                                                  "allResourcesSearch", "allResourcesSearch");
            OAQueryUtils.createSecondaryQueryBean(pageContext, pageContext.getRootWebBean(),
                                                  "allowedResourcesSearch", "allowedResourcesSearch");
            OAQueryUtils.createSecondaryQueryBean(pageContext, pageContext.getRootWebBean(),
                                                  "allowedResByLeastAccessSearch",
                                                  "allowedResByLeastAccessSearch");
            OAQueryUtils.createSecondaryQueryBean(pageContext, pageContext.getRootWebBean(),
                                                  "allowedResByLastAccessSearch",
                                                  "allowedResByLastAccessSearch");

            String event = null;

            // A transient value wins over the request parameter, so a tile stored by
            // processFormRequest survives forwards. For example, after tileSelect with source
            // deniedResourceTile, the next render reads deniedResourceTile from the transaction
            // even without the parameter.
            if (pageContext.getTransactionTransientValue("INITIAL_TILE_ID") != null) {
                event = (String)pageContext.getTransactionTransientValue("INITIAL_TILE_ID");
            } else {
                event = pageContext.getParameter("INITIAL_TILE_ID");
            }


            // With no tile id from either source, the tile header keeps its own initial tile.
            if (null != event) {
                ((OATileHeaderBean)pageContext.getRootWebBean().findChildRecursive("tileHeader")).setInitialTileId(event);
            }

            // Repeats the info message shown on tileSelect, so it also appears when the page is
            // first rendered or re-rendered with the denied tile.
            if ("deniedResourceTile".equals(event)) {
                OAException msg = new OAException("FND", INFO_MSG, null, OAException.INFORMATION,
                                                  null);
                pageContext.putDialogMessage(msg);
            }
        }

        OALinkBean returnLink = (OALinkBean)webBean.findChildRecursive("returnLink");
        // The request parameter takes priority: a value of true in any case is stored and shows
        // the link, and any other value leaves both the link and the stored flag unchanged.
        // Without the parameter, a stored true keeps the link visible on later requests.
        if (pageContext.getParameter("OriginFromOAM") != null) {
            if (pageContext.getParameter("OriginFromOAM").equalsIgnoreCase("true")) {
                pageContext.putTransactionTransientValue("OriginFromOAM", "true");
                returnLink.setRendered(true);
            }
        } else {
            if (pageContext.getTransactionTransientValue("OriginFromOAM") != null &&
                pageContext.getTransactionTransientValue("OriginFromOAM").equals("true")) {
                returnLink.setRendered(true);
            }
        }

        // Look up the first access date only once and reuse the stored value for the page tip.
        if (pageContext.getTransactionTransientValue("firstAccessedDate") == null) {
            // A null date is stored as an empty string, so the check above still finds a value and
            // the lookup is not repeated on later requests.
            Date firstAccessedDate = SecurityReportsUtils.getFirstAccessedDate(pageContext);
            pageContext.putTransactionTransientValue("firstAccessedDate",
                                                     firstAccessedDate != null ?
                                                     firstAccessedDate.toString() : "");
        }

        OAStaticStyledTextBean text =
            (OAStaticStyledTextBean)pageContext.getRootWebBean().findChildRecursive("helpText");
        text.setText(PAGE_TIP +
                     pageContext.getTransactionTransientValue("firstAccessedDate"));

        // When the request carries Confirmed, a confirmation message is raised: allowAllDR selects
        // the allow-all text, and every other captured event selects the deny-all text.
        if (pageContext.getParameter("Confirmed") != null) {
            if (pageContext.getTransactionTransientValue("capturedEvent").equals("allowAllDR")) {
          throw new OAException("FND", ALLOW_ALL_RES_CONFIRM_MSG, null,
                                      OAException.CONFIRMATION, null);
            } else
                throw new OAException("FND", DENY_ALL_RES_CONFIRM_MSG, null,
                                      OAException.CONFIRMATION, null);
        }
    }

    /**
     * Event values are tested before Confirmed and Cancelled, so a dialog post is handled only
     * when its event parameter matches none of the listed events.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        final String METHOD_NAME = this.getClass().getName() + ".processFormRequest";

        LOGGER.write(METHOD_NAME, "BEGIN: processFormRequest method ", AppsLog.PROCEDURE);

        // Read before dispatch, but used only by the update and create branches to restore the
        // same tile when the user comes back.
        String tileId = getSelectedTileId(pageContext);

        OAApplicationModule am = pageContext.getRootApplicationModule();
        String event = pageContext.getParameter("event");

        if ("tileSelect".equals(event)) {
            pageContext.putTransactionTransientValue("INITIAL_TILE_ID",
                                                     pageContext.getParameter("source"));
            if ("deniedResourceTile".equals(pageContext.getParameter("source"))) {
                OAException msg = new OAException("FND", INFO_MSG, null, OAException.INFORMATION,
                                                  null);
                pageContext.putDialogMessage(msg);
            }

        } else if ("allowDR".equals(event)) {
            handleAllowDR(pageContext);
        } else if ("allowAllDR".equals(event)) {
            handleAllowAllDR(pageContext);
        } else if ("denyARLA".equals(event) || "denyARAC".equals(event) || "denyAR".equals(event) ||
                   "denyNUR".equals(event)) {
            handleDenyEvent(pageContext, event);
        } else if ("denyAllNUR".equals(event)) {
            handleDenyAllNUR(pageContext);
        } else if (pageContext.getParameter("Confirmed") != null) {
            pageContext.removeTransactionTransientValue("dialog");
            String capturedEvent =
                (String)pageContext.getTransactionTransientValue("capturedEvent"); //get the corresponding event
        LOGGER.write(METHOD_NAME, "Confirmed on " + capturedEvent, AppsLog.STATEMENT);
            am.invokeMethod(capturedEvent);
            // Reloads this page, keeping the application module and ignoring pending messages, so
            // the tables show the changed access state.
            pageContext.setForwardURLToCurrentPage(null, true, "N",
                                                   OAWebBeanConstants.IGNORE_MESSAGES);
        } else if (pageContext.getParameter("Cancelled") != null) {
            // Cancelling clears only the dialog flag; capturedEvent stays stored and no
            // application module method runs.
            pageContext.removeTransactionTransientValue("dialog");
            pageContext.setForwardURLToCurrentPage(null, true, "N",
                                                   OAWebBeanConstants.IGNORE_MESSAGES);
        } else if ("updateResource".equals(event)) {


            // Stores the current tile so processRequest reselects it when the user returns from
            // the update page.
            pageContext.putTransactionTransientValue("INITIAL_TILE_ID", tileId);
            LOGGER.write(METHOD_NAME, "Handling event " + event, AppsLog.STATEMENT);
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/security/resource/webui/ResourceUpdatePG",
                                      null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                                      "S",
                                      OAWebBeanConstants.IGNORE_MESSAGES);
        } else if ("createResource".equals(event)) {
            pageContext.putTransactionTransientValue("INITIAL_TILE_ID", tileId);
            LOGGER.write(METHOD_NAME, "Handling event " + event, AppsLog.STATEMENT);
            // forwardImmediately stops processing of this request at once, whereas the update
            // branch uses setForwardURL and lets the method finish first.
            pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/security/resource/webui/ResourceCreatePG",
                                           null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null,
                                           true, "S");
        }

    }

    /**
     * Initializes the Apps Logger created by the oracle.apps.fnd.common.
     *
     * @param oapc the OAPageContext of the Controller
     */
    private void initLogger(OAPageContext oapc) {
        // The casts expect the root module's transaction to be an OADBTransactionImpl whose apps
        // context is a WebAppsContext. LOGGER is replaced on every processRequest call.
        OAApplicationModule oaami = oapc.getRootApplicationModule();

        OADBTransactionImpl oaDBTrxImpl = (OADBTransactionImpl)oaami.getOADBTransaction();
        WebAppsContext webapc = (WebAppsContext)oaDBTrxImpl.getAppsContext();
        LOGGER = webapc.getAppsLog();
    }

    /**
     * Builds a warning dialog whose OK and No buttons post back to this page under the item names
     * Confirmed and Cancelled, which processFormRequest tests. Tokens may be null when the message
     * has no placeholders.
     */
    private OADialogPage createWarningDialog(String messageName, MessageToken[] tokens) {
        OAException message =
            new OAException("FND", messageName, tokens, OAException.WARNING, null);
        OADialogPage dialogPage = new OADialogPage(OAException.WARNING, message, null, "", "");

        dialogPage.setOkButtonItemName("Confirmed");
        dialogPage.setNoButtonItemName("Cancelled");
        dialogPage.setOkButtonToPost(true);
        dialogPage.setNoButtonToPost(true);
        dialogPage.setPostToCallingPage(true);

        return dialogPage;
    }

    /**
     * Reads the tile the user currently has selected, as reported by the tile header for this
     * rendering context.
     */
    private String getSelectedTileId(OAPageContext pageContext) {
        OATileHeaderBean tile = (OATileHeaderBean)pageContext.getRootWebBean().findChildRecursive("tileHeader");
        return tile.getSelectedTileId(pageContext.getRenderingContext());
    }

    /**
     * Handles the four single-selection deny events. The application module counts rows selected
     * for this event; zero raises an error, and otherwise the event name is kept for the
     * confirmation step. For example, denyNUR with three rows selected opens the dialog, and
     * confirming it calls denyNUR on the module.
     */
    private void handleDenyEvent(OAPageContext pageContext, String event) {
        final String METHOD_NAME = this.getClass().getName() + ".handleDenyEvent";

        LOGGER.write(METHOD_NAME, "BEGIN: handleDenyEvent method ", AppsLog.PROCEDURE);

        LOGGER.write(METHOD_NAME, "Handling event " + event, AppsLog.STATEMENT);

        OAApplicationModule am = pageContext.getRootApplicationModule();

        Integer countSelected =
            (Integer)am.invokeMethod("getSelectedRowsCount", new Serializable[] { event });

        if (countSelected.intValue() == 0) {
            throw new OAException("FND", ALLOW_DENY_WITHOUT_SELECTION_ERROR_MSG, null, OAException.ERROR,
                                  null);
        } else {
            // The dialog flag and capturedEvent are set before redirecting, because the
            // confirmation arrives on a later request that reads them from the transaction.
            pageContext.putTransactionTransientValue("dialog", Boolean.TRUE);
            pageContext.putTransactionTransientValue("capturedEvent", event); //store the event of the button
            pageContext.redirectToDialogPage(createWarningDialog(DENY_RES_WARNING_MSG, null));
        }
    }

    /**
     * Denies all never-used resources after confirmation, with no selection check. COUNT comes
     * from running the view object's current query and bind parameters, so it reflects the active
     * search rather than any row selection.
     */
    private void handleDenyAllNUR(OAPageContext pageContext) {
        final String METHOD_NAME = this.getClass().getName() + ".handleDenyAllNUR";

        LOGGER.write(METHOD_NAME, "BEGIN: handleDenyAllNUR method ", AppsLog.PROCEDURE);
        OAApplicationModule am = pageContext.getRootApplicationModule();

        LOGGER.write(METHOD_NAME, "Handling event denyAllNUR", AppsLog.STATEMENT);

        OAViewObject nurvo =
            ((ResourceAdminAMImpl)am).getNeverUsedResourcesVO1();

        String totalCount =
            String.valueOf(SecurityReportsUtils.getRowCount(pageContext, nurvo.getQuery(),
                                                            nurvo.getWhereClauseParams()));
        String firstDate =
            (String)pageContext.getTransactionTransientValue("firstAccessedDate");

        MessageToken[] tokens =
            { new MessageToken("COUNT", totalCount), new MessageToken("DATE", firstDate) };

        pageContext.putTransactionTransientValue("dialog", Boolean.TRUE);
        pageContext.putTransactionTransientValue("capturedEvent", "denyAllNUR");
        pageContext.redirectToDialogPage(createWarningDialog(DENY_ALL_RES_WARNING_MSG,
                                                             tokens));
    }

    /**
     * Unlike the deny events, allowing selected denied resources opens no dialog and runs
     * immediately.
     */
    private void handleAllowDR(OAPageContext pageContext) {
        final String METHOD_NAME = this.getClass().getName() + ".handleAllowDR";

        LOGGER.write(METHOD_NAME, "BEGIN: handleAllowDR method ", AppsLog.PROCEDURE);

        OAApplicationModule am = pageContext.getRootApplicationModule();

        Integer countSelected =
            (Integer)am.invokeMethod("getSelectedRowsCount", new Serializable[] { "allowDR" });

        if (countSelected.intValue() == 0) {
            // With nothing selected, the info text and the selection error are both raised at
            // error severity as one bundled exception, so the else branch does not run.
            ArrayList messages = new ArrayList();
            messages.add(new OAException("FND", INFO_MSG, null, OAException.ERROR,
                                         null));
            messages.add(new OAException("FND", ALLOW_DENY_WITHOUT_SELECTION_ERROR_MSG, null,
                                         OAException.ERROR, null));
            OAException.raiseBundledOAException(messages);

        } else {
            LOGGER.write(METHOD_NAME, "Handling event allowDR",
                         AppsLog.STATEMENT);
            am.invokeMethod("allowDR");
            pageContext.setForwardURLToCurrentPage(null, true, "N",
                                                   OAWebBeanConstants.IGNORE_MESSAGES);
        }
    }

    /**
     * Allows every denied resource after confirmation. COUNT runs the denied-resources query with
     * the extra condition disabled = 0, so only rows meeting that condition are counted in the
     * warning.
     */
    private void handleAllowAllDR(OAPageContext pageContext) {
        final String METHOD_NAME = this.getClass().getName() + ".handleAllowAllDR";

        LOGGER.write(METHOD_NAME, "BEGIN: handleAllowAllDR method ", AppsLog.PROCEDURE);
        OAApplicationModule am = pageContext.getRootApplicationModule();

        LOGGER.write(METHOD_NAME, "Handling event denyAllNUR", AppsLog.STATEMENT);

        OAViewObject deniedvo =
            ((ResourceAdminAMImpl)am).getDeniedResourcesVO1();

        String totalCount =
            String.valueOf(SecurityReportsUtils.getRowCount(pageContext, deniedvo.getQuery(),
                                                            deniedvo.getWhereClauseParams(),
                                                            "disabled = 0"));
        String firstDate =
            (String)pageContext.getTransactionTransientValue("firstAccessedDate");

        MessageToken[] tokens =
            { new MessageToken("COUNT", totalCount), new MessageToken("DATE", firstDate) };

        pageContext.putTransactionTransientValue("dialog", Boolean.TRUE);
        // This stored value is also what processRequest compares to choose the allow-all
        // confirmation text after the dialog is confirmed.
        pageContext.putTransactionTransientValue("capturedEvent", "allowAllDR");
        pageContext.redirectToDialogPage(createWarningDialog(ALLOW_ALL_RES_WARNING_MSG,
                                                             tokens));
    }
}
