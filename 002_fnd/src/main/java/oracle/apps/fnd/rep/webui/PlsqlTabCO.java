/*
 * Prepares the PL/SQL interface tab on render. It sets the request parameter isWebService to "N"
 * and copies the ClassId of the first InterfaceDetailsUIVO row into the session value InterfaceId.
 * PLSQLMethodsResultsTableCO later binds that value in its GrantsTabVO query. It then applies the
 * SOA layout helpers, and runs the printable setup first when the page is shown in its printable
 * facet.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;

public class PlsqlTabCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: PlsqlTabCO.java 120.5 2008/05/05 08:36:37 rroe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        String ID;
        super.processRequest(pageContext, webBean);

        // The parameter is set before the interface check, so it is present even when the method
        // returns early.
        pageContext.putParameter("isWebService","N");

        OAApplicationModuleImpl rootAM =
            (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

        //Get the Interface Id
        InterfaceDetailsUIVOImpl interfaceDetailsVO = (InterfaceDetailsUIVOImpl)rootAM.
                                                findViewObject("InterfaceDetailsUIVO");

        // With no executed interface row, only a dialog message is posted. InterfaceId then keeps
        // whatever an earlier request stored, and no SOA layout is applied.
        if (!interfaceDetailsVO.isExecuted() || interfaceDetailsVO.first() == null)
        {
          pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
          return;
        }

        // Get Interface CLASS_ID
        InterfaceDetailsUIVORowImpl interfaceDetailsVORow =
        (InterfaceDetailsUIVORowImpl)interfaceDetailsVO.first();

        // The session value is stored as a string. For example, ClassId 1234 becomes "1234".
        ID = interfaceDetailsVORow.getClassId().toString();
        pageContext.putSessionValue("InterfaceId", ID);
        // When page layout is printable.
        if(LafUtils.isPrintableFacet(pageContext))
        {
            IrepUtil.printablePageSetUpForSOA(pageContext, webBean);
        }
        // Runs on every render after a valid interface row, whether or not the page is printable.
        IrepUtil.handleSOALayout(pageContext, webBean); 
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }
}
