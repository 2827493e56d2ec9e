package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class NotificationResponsesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NotificationResponsesCO.java 120.4 2006/07/11 12:43:33 prnayak ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * On every render of this region, the return-to link is overwritten with the current URL and the
   * worklist page flag is removed from the session.
   */
  public final static String WORKLIST_RETURN_TO_LINK = "WFWLRTRNTOLNK";
  public final static String WORKLIST_PAGE_FLAG      = "WFWorklistPageRegionId";

  public NotificationResponsesCO()
  {
    // empty constructor
  }

  /**
   * Layout and page setup logic for a region.
   * Sets up the notification response table and the worklist session values.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OATableBean table;

    // The cast requires FndNestedRegion1 to be a table bean.
    table = (OATableBean)webBean.findIndexedChildRecursive("FndNestedRegion1");
    table.setTableNavigationDisplayed(true);
    table.prepareForRendering(pageContext);
    table.setWidth("100%");

    // This text is shown instead of rows when the table is empty.
    table.setAlternateText(pageContext.getMessage("FND","WF_NOTIF_ACTIVITY_NONE", null));

    // remove the worklist page flag from the session.
    pageContext.removeSessionValue(NotificationResponsesCO.WORKLIST_PAGE_FLAG);


    //
    // Store the current URL as the worklist return-to link.
    //
    pageContext.putSessionValue(NotificationResponsesCO.WORKLIST_RETURN_TO_LINK,
                                pageContext.getCurrentUrlForRedirect());
  }

  /**
   * Process Form request
   **/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // There is no form handling beyond the base controller.
    super.processFormRequest(pageContext, webBean);

    // intentionally empty


  }
}
