package oracle.apps.fnd.oam.patch.uibeans;

import java.util.Enumeration;

import oracle.apps.fnd.oam.patch.uibeans.dbview.Request;
import oracle.apps.fnd.oam.patch.uibeans.dbview.RequestFactory;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

// Handles access each page
public class JTFHandler {
  public static final String RCS_ID =
    "$Header: JTFHandler.java 120.0 2005/05/07 10:27:34 devbuild noship $";

  public static String PATCH_ID = "patchId";
  public static String SNAPSHOT_ID = "snapShotId";

  
  private static final String IMPACT_SUMMARY = "IMPACT_SUMMARY";
  private static final String IMPACT_LIST = "IMPACT_LIST";
  private static final String IMPACT_FILETYPE_SUMMARY = "IMPACT_FILETYPE_SUMMARY";
  private static final String IMPACT_DETAIL = "IMPACT_DETAIL";
  private static final String IMPACT_DEP_DETAIL = "IMPACT_DEP_DETAIL";
  private static final String IMPACT_MENU_SUMMARY = "IMPACT_MENU_SUMMARY";
  private static final String IMPACT_MENU_DETAIL = "IMPACT_MENU_DETAIL";
  private static final String IMPACT_DIAG_SUMMARY = "IMPACT_DIAG_SUMMARY";
  private static final String IMPACT_DIAG_DETAIL = "IMPACT_DIAG_DETAIL";
  
  private static final String UIX_SUMMARY = "impactSummary";
  private static final String UIX_LIST = "impactList";
  private static final String UIX_FILETYPE_SUMMARY = "impactFileTypeSummary";
  private static final String UIX_DETAIL = "impactDetail";
  private static final String UIX_DEP_DETAIL = "impactDepDetail";
  private static final String UIX_MENU_SUMMARY = "impactMenuSummary";
  private static final String UIX_MENU_DETAIL = "impactMenuDetail";
  private static final String UIX_DIAG_SUMMARY = "impactDiagSummary";
  private static final String UIX_DIAG_DETAIL = "impactDiagDetail";

  public JTFHandler() {
  }

  /**
   * Provides a default implementation to handle pages not mapped to any function security names
   */
  public static EventResult handleDefault(BajaContext ctx, Page page, PageEvent event) throws Throwable{
    String functionName = null;

    //find correct function security name
    functionName = getFunctionKey(page.getName());

    // Only page names that map to a function key get the doDisableEvent check. Any other page goes
    // straight to rendering.
    if (functionName != null){
      //check for security for this page under the Patch application
      EventResult evt = OAMHandler.doDisableEvent(ctx, page, event,functionName);
      // A non-null result replaces the requested page. In that case the page event is never
      // stored.
      if (evt != null) return evt;
 }

    RequestFactory.getRequest(event).debug();

    // DynBean.renderContent and provideVars read this property while rendering, so it must be set
    // before the EventResult is returned.
    ctx.setProperty("jtf", "page_event", event);
    return new EventResult(page);
  }

  /**
   * The match is a case-sensitive substring test, and the first match in this order wins. For
   * example, "xyz_impactSummary" gives IMPACT_SUMMARY. A new page name that contains an earlier
   * name must be tested before it.
   */
  private static String getFunctionKey(String pageName){
    if (pageName == null) return null;

    //go through the ordered list of page names, and check
    // whether the page name contains one of them as part of it

    //first check for "summary function"
    if (pageName.indexOf(UIX_SUMMARY) >= 0) return IMPACT_SUMMARY;

    //next check for "list function"
    if (pageName.indexOf(UIX_LIST) >= 0) return IMPACT_LIST;

    //next check for "filetypesummary function"
    if (pageName.indexOf(UIX_FILETYPE_SUMMARY) >= 0) return IMPACT_FILETYPE_SUMMARY;

    //next check for "detail function"
    if (pageName.indexOf(UIX_DETAIL) >= 0) return IMPACT_DETAIL;

    //next check for "dep detail function"
    if (pageName.indexOf(UIX_DEP_DETAIL) >= 0) return IMPACT_DEP_DETAIL;

    //next check for "menu summary function"
    if (pageName.indexOf(UIX_MENU_SUMMARY) >= 0) return IMPACT_MENU_SUMMARY;

    //next check for "menu detail function"
    if (pageName.indexOf(UIX_MENU_DETAIL) >= 0) return IMPACT_MENU_DETAIL;

    //next check for "diag summary function"
    if (pageName.indexOf(UIX_DIAG_SUMMARY) >= 0) return IMPACT_DIAG_SUMMARY;

    //next check for "diag detail function"
    if (pageName.indexOf(UIX_DIAG_DETAIL) >= 0) return IMPACT_DIAG_DETAIL;

    //page not found, so return null
    return null;
    
  }


  public static DataObject provideVars(RenderingContext rctx, String patchid, String snapShotId) {
    PageEvent pgevt =
      (PageEvent)BajaRenderingContext.getBajaContext(rctx).getProperty("jtf", "page_event");
    Request request = RequestFactory.getRequest(pgevt);
    DictionaryData host = new DictionaryData();

    // Copies every request parameter into the dictionary that the page binds to.
    for (Enumeration e = request.getParameterNames(); e.hasMoreElements(); ) {
      String para = (String)e.nextElement();
      String vals[] = request.getParameterValues(para);
      for (int i = 0; i < vals.length; i++) {
        host.put(para, vals[i]);

        // Only the exact lowercase values "true" and "false" produce the "not:" entry. For
        // example, flag=true adds flag="true" and not:flag="false". Any other value leaves
        // not:flag unset.
        if ("true".equals(vals[i])) {
          host.put("not:" + para, "false");
        } else {
          if ("false".equals(vals[i])) {
            host.put("not:" + para, "true");
          }
        }
      }
    }
    return host;
  }
}
