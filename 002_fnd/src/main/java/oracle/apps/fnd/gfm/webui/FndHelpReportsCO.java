/*
 * Lets the user pick one of two report directions on the help reports page and submits the chosen
 * report as a concurrent request. processRequest puts the two radio buttons into one group and
 * selects the first by default. When Go is pressed, processFormRequest gathers the request
 * parameters into a map, asks the application module to create the report, and commits. It then
 * shows an information message that links to the request view page, and forwards back to this
 * page.
 */
package oracle.apps.fnd.gfm.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;

/*
 * The controller for the FND Help Reports page.
 */
public class FndHelpReportsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndHelpReportsCO.java 120.1 2006/08/21 09:47:22 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
   
   /**
    * Holds the request-view link built by the most recent Go submission; it is static, so every
    * instance shares the one value.
    */
   public static String linkURL = null;
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

      OAMessageRadioButtonBean radioBean1 = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("TargetToFileR1");
      OAMessageRadioButtonBean radioBean2 = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("FileToTargetR2");
      
      // Giving both buttons the same name makes them one group, so the submitted FndHelpReportType
      // parameter carries the value of whichever is selected.
      radioBean1.setName("FndHelpReportType");
      radioBean2.setName("FndHelpReportType");
      
      radioBean1.setValue("TARGET_FILE");
      radioBean2.setValue("FILE_TARGET");
      
      // TARGET_FILE is the default, so a first visit always submits a value.
      radioBean1.setSelected(true);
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
    // Only the Go button triggers a submission; any other post back just falls through.
    if (pageContext.getParameter("Go") != null)
    {
    OAApplicationModule appMod = pageContext.getApplicationModule(webBean);
    
    String FndHelpReportType = pageContext.getParameter("FndHelpReportType");
    String applShrtName      = pageContext.getParameter("applShrtName");
    String FndLanguageCode   = pageContext.getParameter("FndLanguageCode");
    String FndRptOutFormat   = pageContext.getParameter("FndRptOutFormat");
    
    Class paramTypes[];
    Serializable paramValues[];
    
    HashMap map = new HashMap(2);
    
     // The short radio values become the longer report types, e.g. TARGET_FILE becomes
     // TARGET_TO_FILE; any other value is passed on unchanged.
     if(FndHelpReportType.equals("TARGET_FILE"))
       FndHelpReportType = "TARGET_TO_FILE";
     else if (FndHelpReportType.equals("FILE_TARGET"))
       FndHelpReportType = "FILE_TO_TARGET";
    
    
     map.put("reportType", FndHelpReportType);
     map.put("applShrtName", applShrtName);
     
     // Blank or whitespace-only optional values are left out of the map entirely, so the module
     // sees no key rather than an empty string.
     if (FndLanguageCode != null && !"".equals(FndLanguageCode.trim()))
       map.put("langCode", FndLanguageCode);
     
     if (FndRptOutFormat != null && !"".equals(FndRptOutFormat.trim()))
       map.put("rptOutFormat", FndRptOutFormat);
     
      paramValues = new Serializable[] { map};
      // The declared parameter type is the map's own class, so invokeMethod looks up a getReport
      // that takes this HashMap type.
      paramTypes  = new Class[] { map.getClass() };
     
     Object reportId = null;  
     try {
       reportId = (Serializable)appMod.invokeMethod("getReport", paramValues, paramTypes);
     } catch (Exception e) {
       // Any failure inside getReport reaches the page as an error carrying the original message,
       // and apply is then never called.
       throw new OAException(e.getMessage(), OAException.ERROR);
     }     
     appMod.invokeMethod("apply");    
   
     // The result of getReport is taken to be an Integer request id.
     int requestId = ((Integer)reportId).intValue();
     
    // append parameters to this field to forward / redirect to another page.
    linkURL = 
             "OA.jsp?" +
             "akRegionCode=FNDCPREQUESTVIEWPAGE&" +
             "akRegionApplicationId=0&" + 
             "requestId=" + requestId +
             "&retainAM=Y&addBreadCrumb=Y"+
             "&returnURL="+
             "OA.jsp?"+
             "page=/oracle/apps/fnd/gfm/webui/FndHelpReportsPG&"+             
             "retainAM=Y"+
             "&returnLinkText="+
             "Fnd+Help+Reports";

     OAUrl url = new OAUrl(linkURL);
     // createURL turns the relative OA.jsp link into a full URL for this context before it is put
     // into the message.
     String urlStr = url.createURL(pageContext);
       
     String msg = "<html>"+
                  "Concurrent request with Request Id "+
                  "<a href="+urlStr+">"+
                  requestId + 
                  "</a>"+
                  " has been submitted to generate the report " +
                  "</html>";
     
     pageContext.putDialogMessage(new OAException(msg,OAException.INFORMATION));
     
   // Forwards to the FND_HELP_REPORTS_PAGE function, keeping the menu context and the application
   // module, with no breadcrumb.
   pageContext.forwardImmediately("FND_HELP_REPORTS_PAGE",OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,true,"N");
    
    }

  }

}
