package oracle.apps.fnd.wf.worklist.service.config.webui;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;

/**
 * Controller for WLConfigAttrReorderRN
 */
public class WLConfigAttrReorderRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: WLConfigAttrReorderRNCO.java 120.0.12020000.1 2013/04/06 15:12:06 jdoe noship $";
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
    String viewIdStr = pageContext.getParameter("ViewId");
    // The view id goes into the session because processFormRequest reads it from there. A null id
    // is stored as well, replacing any earlier value.
    pageContext.putSessionValue("ViewIdStr", viewIdStr);
    // The attribute list is looked up per view, so ViewId 42 reads ViewAttrList_42. This runs
    // before populateAttributesToReorder, which is given no arguments.
    pageContext.putTransactionTransientValue("ViewAttrList", (ArrayList)pageContext.getTransientSessionValue("ViewAttrList_" + viewIdStr));
    if(viewIdStr != null) {
         am.invokeMethod("populateAttributesToReorder");
    }

    OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean.findIndexedChildRecursive("AttributesShuttle");
      // The shuttle is prepared before its leading list is fetched, and caching is turned off so
      // the list follows the current view.
      shuttle.prepareForRendering(pageContext);
      OADefaultListBean leadingList = ((OADefaultListBean)shuttle.getLeading());
      leadingList.setListCacheEnabled(false);
  } // end processRequest

  /**
   * Region Controller implementation for processing a form submit request
   * @param pageContext
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // get view id from pageContext where we stored
    String viewIdStr =  (String)pageContext.getSessionValue("ViewIdStr") ;

    if (pageContext.getParameter("SubmitOrder") != null )
    {
         OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean.findIndexedChildRecursive("AttributesShuttle");
         // The leading list is read in its displayed order, which is the order the user arranged.
         String[] selectedAttrList = shuttle.getLeadingListOptionValues(pageContext, webBean);
         ArrayList viewAttrOrderedList = new ArrayList();
         // The index always equals the list size, so each add appends and keeps the selected
         // order.
         int index = 0;
         for (String attrName : selectedAttrList)
         {
             viewAttrOrderedList.add(index, attrName); // will put attributes in same order as selected.
             index++;
         } //endfor
         // store updated list back to session
         pageContext.putTransientSessionValue("ViewAttrOrderedList_" + viewIdStr, viewAttrOrderedList);
         // clear attributes list in transaction
         pageContext.removeTransactionTransientValue("ViewAttrList");

    } // end if
  } // end processFormRequest

} // end class controller
