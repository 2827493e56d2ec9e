/*
 * Sizes the object type members table, ColumnsTable, to show every row of ObjectTypeMembersUIVO at
 * once. The view object's fetch limit and the table's displayed-row count are both set to the view
 * object's current row count.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.ObjectTypeMembersUIVOImpl;

public class ParametersTableCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: ParametersTableCO.java 120.0 2005/05/07 08:50:44 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        // Show every member row in the table
        OAAdvancedTableBean pbb = (OAAdvancedTableBean)webBean.
                                  findChildRecursive("ColumnsTable");

        // The module of this region must be an IntegrationRepositoryUIAMImpl, or the cast throws
        // ClassCastException.
        IntegrationRepositoryUIAMImpl AM =
            (IntegrationRepositoryUIAMImpl)pageContext.getApplicationModule(webBean);

        ObjectTypeMembersUIVOImpl interfaceUIVO = (ObjectTypeMembersUIVOImpl)AM.
                                      findViewObject("ObjectTypeMembersUIVO");

        // The fetch limit is raised before the display count, so all the rows shown have been
        // fetched. For example, 8 member rows give a fetch size of 8 and 8 displayed rows, and
        // zero rows give 0 for both.
        interfaceUIVO.setMaxFetchSize(interfaceUIVO.getRowCount());

        pbb.setNumberOfRowsDisplayed(interfaceUIVO.getRowCount());
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }
}
