package oracle.apps.fnd.framework.poolmonitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.jbo.domain.Number;

public class OAAppModJVMMemCO extends OAAppModCommonCO
{
  public static final String RCS_ID=
    "$Header: OAAppModJVMMemCO.java 120.3 2006/05/24 19:38:39 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);  

    Runtime rt = Runtime.getRuntime();

    long diffFreeMemory = 0L;
    boolean gcRequested = false;
      
    // Ensure an initial GC before measuring current memory status
    // only if requested explicitly
    if ( pageContext.getParameter("GC") != null)
    {
      gcRequested = true;
    }
    
    if (gcRequested)
    {
      // Free memory before collection, in whole MiB, truncated.
      diffFreeMemory = rt.freeMemory()/(1024*1024);
      
      // gc() is only a request. The 100 ms pause gives it time to run, and an interruption is
      // ignored.
      rt.gc();
      
      try { 
        Thread.sleep (100);
      } 
      catch (Exception e) { }
      
    }
  
  
    // All figures are whole MiB, and used memory is computed from the truncated values. So 300
    // total and 120.5 free shows 120 free and 180 used.
    long jvmTotalMem = rt.totalMemory()/(1024*1024);
    long jvmFreeMem  = rt.freeMemory()/(1024*1024);
    long jvmUsedMem  = jvmTotalMem - jvmFreeMem;

    OANLSServices nlsSrv = pageContext.getOANLSServices(); 

    OAMessageStyledTextBean message =
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("GCedMemory");

    // This shows the MiB freed by the collection: 40 free before and 95 after shows 55. Without GC
    // it shows N/A.
    if( gcRequested )
      message.setText(nlsSrv.NumberToString(new Number(jvmFreeMem-diffFreeMemory)));
    else
      message.setText("N/A");

    message =
      (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("TotalMemory");
    message.setText(nlsSrv.NumberToString(new Number(jvmTotalMem)));

    message =
      (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("FreeMemory");
    message.setText(nlsSrv.NumberToString(new Number(jvmFreeMem)));

    message = 
      (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("UsedMemory");
    message.setText(nlsSrv.NumberToString(new Number(jvmUsedMem)));
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);  
  }

}
