/*
 * Drives the details page for a concurrent program interface. On render it checks the SOA
 * configuration and the FND_REP_GENERATE function, then reads the first row of the root module's
 * InterfaceDetailsUIVO. From that row it either forwards to the generic interface details page or
 * titles and configures this page. The view object must already be queried by an earlier step: an
 * unexecuted one yields only a dialog message, and an executed but empty one raises an exception.
 * On submit, the Browse button changes the navigation mode kept on the root application module and
 * reloads the page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 *  Controller for the Details Page
 */
public class ConcurrentProgramDetailsPGCO extends OAControllerImpl {
    public static final String RCS_ID =
    "$Header: ConcurrentProgramDetailsPGCO.java 120.4.12020000.2 2016/10/05 07:15:57 dev1 ship $";

    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    public ConcurrentProgramDetailsPGCO() {
    }


    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        
        byte dialogType = 2;
        boolean isSOAConfigured = IrepUtil.isSOAConfigured();
        boolean showGenerateRegenerate = pageContext.testFunction("FND_REP_GENERATE");
        // The configuration message is queued only when SOA is not configured and the user holds
        // FND_REP_GENERATE, so users without that function never see it.
        if (!isSOAConfigured && showGenerateRegenerate) {
            pageContext.putDialogMessage(new OAException("FND", "FND_SOA_SOAP_CONFIG_WARNING", null, dialogType, null));
        }             
        OASubTabLayoutBean l = (OASubTabLayoutBean)webBean.findChildRecursive("SubTabDetailsRN");
        // The subtab at index 1 is hidden exactly when SOA is not configured and is shown
        // otherwise.
        l.hideSubTab(1,!isSOAConfigured);
        
        NavigationUtil.timeoutRedirectForGuest(pageContext);
        OAPageLayoutBean pb = (OAPageLayoutBean)webBean;
        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

        InterfaceDetailsUIVOImpl vo =
        (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        // Returning here skips all title, parameter and button setup, so the page renders with
        // only the dialog message.
        if (!vo.isExecuted()) {
            pageContext.putDialogMessage(new OAException("This interface has not been initialized."));

            return;
        }
        InterfaceDetailsUIVORowImpl row =
        (InterfaceDetailsUIVORowImpl)vo.first();
        if (row != null) {

            String classType = row.getClassType();
            // Any class type other than CONCURRENTPROGRAM, including null, is sent to the generic
            // interface details page, and rendering here stops.
            if (!"CONCURRENTPROGRAM".equals(classType)) {
                PageForwarderUtil.forwardToInterfaceDetailsPage(row.getClassId(),
                                                                pageContext, true);
                return;
            }

            String lastPage = (String)am.getValue("LastPageObject");
            // LastPageObject on the root module names the class last shown. When it differs from
            // this row's class name, the page forwards with the flag false and then fetches the
            // view object and its first row again, so the title and parameters below come from the
            // fresh row. A null LastPageObject skips this step.
            if (lastPage != null && !lastPage.equals(row.getClassName())) {
                PageForwarderUtil.forwardToInterfaceDetailsPage(row.getClassId(),
                                                                pageContext, false);
                vo =
(InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
                row = (InterfaceDetailsUIVORowImpl)vo.first();
            }

            // Both titles get the display name appended, e.g. a title "Details" with display name
            // "Run Report" becomes "Details : Run Report".
            pb.setWindowTitle(pb.getWindowTitle() + " : " +
                              row.getDisplayName());
            pb.setTitle(pb.getTitle() + " : " + row.getDisplayName());
            
            // A load-error flag of "Y" shows the stored load messages when there are any,
            // otherwise a generic warning; any other flag value shows nothing.
            if ("Y".equals(row.getLoadErr())) {
                OAException e = null;
                if (row.getLoadErrMsgs() != null)
                    e = new OAException(row.getLoadErrMsgs());
                else
                    e = new OAException("This interface was loaded with errors and may contain omissions.");
                pageContext.putDialogMessage(e);

            }

            // The short and full interface names are put on the page context for use in the rest
            // of this request.
            pageContext.putParameter("InterfaceNameParam",
                                     row.getIrepName());
            pageContext.putParameter("FullInterfaceNameParam",
                                     row.getClassName());


            OAButtonBean button =
            (OAButtonBean)webBean.findIndexedChildRecursive("Errorbutton");

            // When no Errorbutton exists in the tree, both Generate and Regenerate are hidden;
            // either one may be absent, hence the null checks.
            if (button == null) {
                OASubmitButtonBean generateButton =
                (OASubmitButtonBean)webBean.findIndexedChildRecursive("Generate");

                OASubmitButtonBean regenerateButton =
                (OASubmitButtonBean)webBean.findIndexedChildRecursive("Regenerate");

                if (generateButton != null)
                    generateButton.setRendered(false);

                if (regenerateButton != null)
                    regenerateButton.setRendered(false);

            }
            NavigationUtil.initializeNavigationMode(pageContext, pb, am, this);

            String categoryValue =
            pageContext.getParameter("CategoryValue");

            OAStackLayoutBean sl =
            (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");

            // MiscRN is only ever switched on here, for CategoryValue "Y-INTERFACE"; otherwise it
            // keeps its declared rendered state.
            if ("Y-INTERFACE".equals(categoryValue))
                sl.setRendered(true);

            NavigationUtil.changeGuestGlobalBar(pageContext,false);
        } else {
            throw new OAException("Details not initialized.");
        }
    }

    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);


        // Browse sets NAVIGATION_MODE to "B" on the root module and reloads this page with the
        // module retained, so the mode is still there on the next processRequest; pending messages
        // are ignored.
        if (pageContext.getParameter("BrowseButton") != null) {
            OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
            am.putValue("NAVIGATION_MODE","B");
            pageContext.setForwardURLToCurrentPage(null, true, // retain AM
                                                   "Y",
                                                   OAWebBeanConstants.IGNORE_MESSAGES);
        }
    }


}
