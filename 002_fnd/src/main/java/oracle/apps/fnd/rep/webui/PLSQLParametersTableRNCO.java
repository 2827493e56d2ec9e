/*
 * Sizes the PL/SQL parameters table so every row of ParametersTableUIVO appears at once. Both the
 * view object's fetch limit and the table's displayed-row count are set to the current row count.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;

public class PLSQLParametersTableRNCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: PLSQLParametersTableRNCO.java 120.0 2005/05/07 08:50:37 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        // Show every parameter row in the table
        OAAdvancedTableBean pbb = (OAAdvancedTableBean)webBean.
                                  findChildRecursive("PLSQLParametersTable");

        // The region's module must be a ParametersTableAMImpl, or the cast throws.
        ParametersTableAMImpl AM =
            (ParametersTableAMImpl)pageContext.getApplicationModule(webBean);

        ParametersTableUIVOImpl PTUIVO =
            (ParametersTableUIVOImpl)AM.findViewObject("ParametersTableUIVO");

        // The fetch limit is raised before the display count so that all the rows shown have been
        // fetched. For example, 12 rows give a fetch size of 12 and 12 displayed rows, with no
        // paging. Zero rows set both values to 0.
        PTUIVO.setMaxFetchSize(PTUIVO.getRowCount());
        pbb.setNumberOfRowsDisplayed(PTUIVO.getRowCount());
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }
}
