/*
 * Routes go and sort events of the process page's tables to the handler that owns the posted
 * table, and tells the page whether the forms runtime process table applies.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class ProcessMasterHandler extends OAMHandler {
  public static final String RCS_ID =
    "$Header: ProcessMasterHandler.java 120.0 2005/05/07 10:01:31 builder noship $";
  private static final String clNm =
      "oracle.apps.fnd.oam.handlers.services.ProcessMasterHandler";

  /**
   * Dispatches on the event's "source" parameter: "TBL" goes to doNext reached through this class,
   * "FormRuntimeProcTable" to FormRuntimeProcHandler.doGo, and any other value yields null. The
   * parameter must be present, since equals is called on it.
   */
  public static EventResult doGoto(BajaContext bjCtx, Page page,
                      PageEvent pe)  throws Throwable {
    String source = pe.getParameter("source");
    if (source.equals("TBL"))
        return (ProcessMasterHandler.doNext(bjCtx, page, pe));
    else if (source.equals("FormRuntimeProcTable"))
        return (FormRuntimeProcHandler.doGo(bjCtx, page, pe));
    else
        return (null);
  } // end doGoto method

  /**
   * Same routing as doGoto for sort events, to doSort of this class or of FormRuntimeProcHandler.
   */
  public static EventResult doSortTable(BajaContext bjCtx, Page page,
                            PageEvent pe) throws Throwable {
    
    String source = pe.getParameter("source");
    if (source.equals("TBL"))
        return (ProcessMasterHandler.doSort(bjCtx, page, pe));
    else if (source.equals("FormRuntimeProcTable"))
        return (FormRuntimeProcHandler.doSort(bjCtx, page, pe));
    else
        return (null);
  } // end doSortTable method


  /**
   * Returns one "formTable" entry: "yesTable" when the page's service_handle property is "FormsL",
   * otherwise "noTable", including a missing property because the constant is the receiver of
   * equals. The data is also passed to OAMSupportUtil.savePage under this class name plus
   * ".getPageURL".
   */
  public static DataObject getFormTableMsg(RenderingContext rCtx, String a, String b) {
     DataObject dObj = null;
     ArrayMap arrMap = new ArrayMap();
     Page pg = BajaRenderingContext.getPage(rCtx);
     String svcHandle = pg.getProperty("service_handle");
     String formTable = "noTable";
     if ("FormsL".equals(svcHandle)) formTable = "yesTable";
     arrMap.put("formTable", formTable);
     dObj = new DictionaryData(arrMap);
     OAMSupportUtil.savePage(rCtx, clNm+".getPageURL",dObj);
     return (dObj);
  } // end getFormTableMsg method
} // end ProcessMasterHandler Class
