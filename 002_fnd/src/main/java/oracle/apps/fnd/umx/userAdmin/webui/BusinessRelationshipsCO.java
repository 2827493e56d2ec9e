/*
 * Sets up a page that embeds a contact-relationships summary table for one person. processRequest
 * hides the search region and the ContactTableRL bean, clears the table's header text, and then
 * puts request parameters. Those parameters limit the table to the PARTY_REL_GRP_CONTACTS group,
 * the party id received as _umxPersonPartyId, and CURRENT mode. processFormRequest only defers to
 * the superclass.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;

/**
 * The controller file for the Business relationships summary page.
 */



public class BusinessRelationshipsCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: BusinessRelationshipsCO.java 120.0 2005/05/07 12:18:24 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        OAWebBean oawebBean = null;

        // Hide the search regions
        oawebBean = webBean.findChildRecursive("HzPuiContactRelSearchReg");
        // Every lookup is null-checked, so a layout without one of these beans still renders
        // instead of failing.
        if (oawebBean != null) oawebBean.setRendered(false);
        oawebBean = webBean.findChildRecursive("ContactTableRL");
        if (oawebBean != null) oawebBean.setRendered(false);
        // Clear the header text of the summary table
        OAHeaderBean ohb = (OAHeaderBean)webBean.findChildRecursive("HzPuiContactRelTableReg");
        if (ohb != null) ohb.setText(pageContext, null);
        // Set up the parameters
        pageContext.putParameter("HzPuiContRelTableRelGroupCode", "PARTY_REL_GRP_CONTACTS");
        // The party id is forwarded unchanged from the incoming request; if _umxPersonPartyId is
        // absent, getParameter returns null and that null is what gets put.
        pageContext.putParameter("HzPuiContRelTableObjectPartyId", pageContext.getParameter("_umxPersonPartyId"));
        pageContext.putParameter("HzPuiContRelTableMode", "CURRENT");

    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }

}
