/*
 * Prepares the calendar era popup. On each page request it reads the targetCal parameter and turns
 * it into a Calendar by display name. It passes that, together with the calendar list held in the
 * session, to searchCalendar. The calendar returned is loaded into the era view object, the
 * transaction is committed, and the era UI is built under the calendar type's constant name. Form
 * submissions are left to the base controller.
 */
package oracle.apps.fnd.calendar.setup.webui;

import java.util.ArrayList;

import oracle.apps.fnd.calendar.setup.server.ConfigAMImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class CalendarEraPopupCO extends BaseControllerCO {

  public static final String RCS_ID =
    "$Header: CalendarEraPopupCO.java 120.0.12020000.2 2017/03/21 02:00:41 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public CalendarEraPopupCO() {
  }

  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    String target = pageContext.getParameter("targetCal");
    // getInstance returns null when targetCal matches no display name.
    Calendar mCalendar = Calendar.getInstance(target);

    ConfigAMImpl am = (ConfigAMImpl)pageContext.getApplicationModule(webBean);
    // For Calendar Era
    ArrayList currentList =
      (ArrayList)pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");
    Calendar currentCalendar = searchCalendar(currentList, mCalendar);

    am.getCalendarEraVO().deserialize(currentCalendar);

    am.getOADBTransaction().commit();
    
    createCalendarEraUI(currentCalendar, pageContext, webBean, currentCalendar.getCalendar().name());
  }

  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
  }
}
