/*
 * Lets the user reorder one region's views in a shuttle and stores the new order in the session.
 * processRequest reads the region id from session value RegionID and keeps it under RegionIdStr
 * for the form request. It hands the region's view list to the application module through a
 * transient transaction value and asks the module to populate the shuttle when a region id is set
 * and the list is non-empty. On SubmitOrder, processFormRequest copies the leading list's option
 * values, in display order, into a session value keyed by region id.
 */
package oracle.apps.fnd.wf.worklist.service.config.webui;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;

public class WLConfigViewReorderRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WLConfigViewReorderRNCO.java 120.0.12020000.1 2015/03/27 13:35:07 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String currRegionID = (String)pageContext.getSessionValue("RegionID");
    pageContext.putSessionValue("RegionIdStr",currRegionID);
    // The list is stored per region, for example region 12 reads ViewList_12.
    ArrayList viewList = (ArrayList)pageContext.getSessionValueDirect("ViewList_"+currRegionID);  
    pageContext.putTransactionTransientValue("ViewList",viewList);
    if(currRegionID != null)
    {
      if(viewList.size() > 0)
      {
        am.invokeMethod("populateViewsToReorder");
      }
    }
    OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean.findIndexedChildRecursive("AttributesShuttle");  
    
    shuttle.prepareForRendering(pageContext);
    
    OADefaultListBean leading =  (OADefaultListBean)shuttle.getLeading();
    // Turning off the leading list's cache after preparing the shuttle makes its options come from
    // current data on each render, not from a cached copy.
    leading.setListCacheEnabled(false);
  }
  
  /**
   * Event handling logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // RegionIdStr is written by processRequest from RegionID, so the form request sees the same
    // region.
    String currRegionID = (String)pageContext.getSessionValue("RegionIdStr");
    pageContext.getApplicationModule(webBean);
    if(pageContext.getParameter("SubmitOrder") != null)
    {
      String[] leadingList = ((OADefaultShuttleBean)webBean.findIndexedChildRecursive("AttributesShuttle")).getLeadingListOptionValues(pageContext,webBean);
      int i=0;
      ArrayList viewIDList = new ArrayList();
      // The shuttle's display order is kept: option values "7" then "3" become the list ["7","3"]
      // at positions 0 and 1.
      for(String vw:leadingList)
      {
        viewIDList.add(i,vw);
        i++;
      }
      // Stored per region, for example region 12 gives ViewOrderedList_12.
      pageContext.putTransientSessionValue("ViewOrderedList_"+currRegionID,viewIDList);
      pageContext.removeTransactionTransientValue("ViewList_"+currRegionID);
    }
  }
  
}
