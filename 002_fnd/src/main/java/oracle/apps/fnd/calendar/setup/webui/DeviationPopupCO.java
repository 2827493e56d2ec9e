/*
 * Backs the deviation popup. On load it finds the requested calendar in the session's
 * current-calendar list, loads that calendar's deviations into the deviation view object, and
 * builds a table from them. On a goto form event it registers the posted partial target for
 * partial page refresh.
 */
package oracle.apps.fnd.calendar.setup.webui;

import java.util.ArrayList;

import oracle.apps.fnd.calendar.setup.server.ConfigAMImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPartialPageRenderUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class DeviationPopupCO extends BaseControllerCO {
    public static final String RCS_ID = "$Header: DeviationPopupCO.java 120.0.12020000.3 2020/04/27 23:50:56 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public DeviationPopupCO() {
        super();
    }

    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // The targetCal parameter gives only the calendar type, and this instance serves only as
        // the key for searching the session list.
        Calendar targetCal = Calendar.getInstance(pageContext.getParameter("targetCal"));
        ConfigAMImpl am = (ConfigAMImpl)pageContext.getApplicationModule(webBean);

        // get the target calendar from the current set of calendars
        ArrayList calendars = (ArrayList)pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");
        Calendar cal = searchCalendar(calendars, targetCal);
        am.getDeviationVO().deserialize(cal);
        am.getOADBTransaction().commit();
        // The table is built after the rows are loaded and committed, using the view object's name
        // and the matched calendar's type name.
        createDeviationTableUI(am.getDeviationVO().getName(), pageContext, webBean, cal.getCalendar().name());
    }

    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        String event = (String)pageContext.getParameter("event");
        if ("goto".equals(event)) {
            String param = (String)pageContext.getParameter("partialTargets");
            // A null or empty partialTargets value adds no target.
            if (param != null && !"".equals(param)) {
                OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[] { param });
            }
        }
    }
}
