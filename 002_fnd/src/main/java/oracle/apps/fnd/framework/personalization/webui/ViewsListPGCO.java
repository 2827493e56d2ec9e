/*
 * Serves as a redirect page between the personalization flow and a custom table views page. On a
 * first visit, processRequest stores two session values: the acknowledged return URI, and a page
 * hierarchy URI that points back to this page with fromCustomViewListPG=Y. It then forwards to the
 * URL built by buildCustomViewsListPGURI. When the page is reached again with that flag, it
 * removes both session values and forwards to the stored return URI. The PersonalizationHelper
 * created for each request is released in a finally block whichever branch runs.
 */
package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Page Layout Controller.
 */
public class ViewsListPGCO extends PageLayoutCO {
    static final public String RCS_ID="$Header: ViewsListPGCO.java 120.1 2005/06/02 11:03:38 atgops1 noship $";
    static final public boolean RCS_ID_RECORDED=
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    private static final String VIEWS_LIST_PAGE_URL =
      "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/ViewsListPG";
    /**
     * Request parameter that marks the return trip; the same name is appended to this page's own
     * URL.
     */
    private static final String FROM_CUSTOM_VIEWS_LIST_PG =
      "fromCustomViewListPG";

    private static final String PAGE_HIERARCHY_URI= "pageHierarchyURI";
    private static final String ACK_RETURN_URI = "ackReturnURI";

    /**
     * <code>processRequest()</code> method contains logic to process the
     * requests
     * @param pageContext
     * @param webBean
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        PersonalizationHelper personalizationHelper =
            new PersonalizationHelper(pageContext);
        try {
            String fromViewsList =
                pageContext.getParameter(FROM_CUSTOM_VIEWS_LIST_PG);

            if (fromViewsList != null && "Y".equals(fromViewsList)) {
                // The value is read before the removals below, since the forward still needs it.
                String ackReturnURI =
                    (String)pageContext.getSessionValue(ACK_RETURN_URI);

                // Cleanup the session values
                pageContext.removeSessionValue(ACK_RETURN_URI);
                pageContext.removeSessionValue(PAGE_HIERARCHY_URI);
                pageContext.setForwardURL(ackReturnURI, null,
                            OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                            null, true, "S",
                            (byte) 0);
            } else {

                // Stored before forwarding away so that the return branch can find it on the next
                // visit.
                pageContext.putSessionValue(ACK_RETURN_URI,
                                            personalizationHelper.getActionItem().getAcknowledgedReturnURI());
                // SetSession variable for
                // 'fromCustomViewsList'
                StringBuffer viewsURI =
                    new StringBuffer(VIEWS_LIST_PAGE_URL);
                // Produces ".../ViewsListPG&fromCustomViewListPG=Y", which routes a later visit
                // into the return branch.
                viewsURI.append("&").append(FROM_CUSTOM_VIEWS_LIST_PG).append("=Y");

                pageContext.putSessionValue(PAGE_HIERARCHY_URI,
                                            viewsURI.toString());


                String tabletViewsListPageURI =
                    buildCustomViewsListPGURI(personalizationHelper, pageContext);
                // Propagate BreadCrumbs

                pageContext.setForwardURL(tabletViewsListPageURI, null,
                            OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                            null, true, "S",
                            (byte) 0);
            }

        } finally {
            personalizationHelper.release();
        }
    }

    /**
     * Only delegates; this page does no form processing of its own.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }

    /**
     * Builds an OA.jsp URL to the CustomJRADTableViewsPage region with application id 0, passing
     * the region references, the level id and name, an empty back URL and showTree=N. As a side
     * effect, it stores the current URL in the session as the return route.
     */
    private String buildCustomViewsListPGURI(PersonalizationHelper personalizationHelper,
                                             OAPageContext pageContext) {

        PersonalizationHelper.ActionItem actionItem = personalizationHelper.getActionItem();


        // Obtain the original region code
        String akRegionCode = actionItem.getFullReference();
        String custRegionCode = actionItem.getLocalReference();
        int custRegionApplId =
             P13NWebUIHelper.getApplicationID(pageContext, akRegionCode);
        // The level id is fixed at 80, and its display name comes from getJRADPersLevelName.
        int level = 80;
        String levelId = String.valueOf(level);
        String customizationLevel =
             OACustomizationCOHelper.getJRADPersLevelName(levelId);

        StringBuffer toUrl = new StringBuffer("OA.jsp");

        {
            // table views page
            String tableViewsPageURI = null;

            {
                tableViewsPageURI = "CustomJRADTableViewsPage";
            }


            toUrl.append("?akRegionCode=") ;

            toUrl.append(tableViewsPageURI);
            toUrl.append(
                    "&akRegionApplicationId=0");

            // Remember the return route from the target page.

             {
         // The key joins the reference, a colon, the application id and a fixed suffix; for
         // reference "R" and id 7 it is "R:7returnToQueryBean".
         pageContext.putSessionValue(akRegionCode+":"+custRegionApplId+
                "returnToQueryBean",
                pageContext.getCurrentUrlForRedirect());
            }

        }
        toUrl.append('&');
         toUrl.append("levelId");
        toUrl.append('=');
        toUrl.append(levelId);

        toUrl.append('&');
         toUrl.append("CustLevelIndicator");
        toUrl.append('=');
        toUrl.append(customizationLevel);

        toUrl.append('&');
        toUrl.append("jradRef");
        toUrl.append('=');
        toUrl.append(akRegionCode);

        toUrl.append('&');
        toUrl.append("custRegionCode");
        toUrl.append('=');
        toUrl.append(custRegionCode);

        toUrl.append('&');
         toUrl.append("custRegionApplId");
        toUrl.append('=');
        toUrl.append(custRegionApplId);

        toUrl.append('&');
        toUrl.append("_backurl");
        toUrl.append('=');
        // _backurl carries an encoded single space rather than a real URL.
        toUrl.append(OAUrl.encode(pageContext, " "));


        // The menu context parameter is appended right after this, with no separator added here.
        toUrl.append('&').append("showTree").append("=N");
        // Add the menu context parameter
        toUrl.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));

       return toUrl.toString();
    }
}
