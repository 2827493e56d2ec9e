package oracle.apps.fnd.oam.pat.ws.webui;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.oam.pat.ws.util.WsUtil;

public class WsSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WsSearchCO.java 120.0 2005/07/27 04:35:51 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.webui" );
  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext The pageContext encapsulates all the
   * information related to the page and provides helper
   * methods to programatically perform common tasks.
   * @param webBean The webBean corresponding to the region.
   */
  public void processRequest( OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);      
    WsUtil.disableDefaultGlobalmenu(pageContext);
    
    // The default start date is applied only when the request carries neither StartDate nor
    // NoInit, so a date the user entered is kept.
    if(pageContext.getParameter("StartDate")==null){
        
        OAMessageDateFieldBean startDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("StartDate");
        if(startDate!=null){
          /* Set the default start date as system date-7 days */
          if(pageContext.getParameter("NoInit")==null){
            // The time of day is kept: a request made on the 10th at 09:30 gives a start of the
            // 3rd at 09:30.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE,-7);
            startDate.setValue(pageContext,c.getTime());   
          }
        }                   
    }
   

  
    // ClearAll resets every filter and returns before any view object is initialized, so no search
    // runs on this request.
    if(pageContext.getParameter("ClearAll")!=null){
        OAMessageDateFieldBean startDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("StartDate");
        if(startDate!=null){
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE,-7);
            startDate.setValue(pageContext,c.getTime());   
        }
        OAMessageDateFieldBean endDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("EndDate");
        if(endDate!=null){
          endDate.setValue(pageContext,null);                                          
        }
        OAMessageLovInputBean serviceLov = (OAMessageLovInputBean)webBean.findChildRecursive("WebServiceLOV");
        if(serviceLov!=null){
          serviceLov.setValue(pageContext,null);                                          
        }
        OAMessageLovInputBean userLov = (OAMessageLovInputBean)webBean.findChildRecursive("UserNamesLOV");
        if(userLov!=null){
          userLov.setValue(pageContext,null);                                          
        }
        OAFormValueBean userID = (OAFormValueBean)webBean.findChildRecursive("UserID");
        if(userID!=null){
         userID.setValue(pageContext,null);                                          
        }
        OAMessageChoiceBean status = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Status");
        if(status!=null){
          // ANY is the reset value, so the status choice must offer it.
          status.setValue(pageContext,"ANY");                                          
        }
        return;
      }
      
      // Get the current application module 
     OAApplicationModule am = pageContext.getApplicationModule(webBean);
     
     // Both branches reload the last update date details; they differ only in how the view object
     // is initialized.
     if ((!pageContext.isBackNavigationFired(true)) && (pageContext.getParameter("NoInit")==null)){ 
         /* Not a back navigation and no NoInit parameter: initialize the View Object*/
         am.invokeMethod("initDetails", null) ;
         /* Load the last update date details */
         am.invokeMethod("initUpdateDateDetails", null) ;
         
     }else    /* Back navigation or a NoInit request */  {
       am.invokeMethod("initDetailsOnBackButton", null) ;               
       /* Load the last update date details */
       am.invokeMethod("initUpdateDateDetails", null) ;
    }
    
}

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext The pageContext encapsulates all the
   * information related to the page and provides helper
   * methods to programatically perform common tasks.
   * @param webBean The webBean corresponding to the region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    /* Get the Application module */
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // The toggle is handled before the Go check, so a toggle-only submit changes the profile and
    // then returns.
    if((pageContext.getParameter("ON")!=null) || (pageContext.getParameter("OFF")!=null)){
      /* Toggle the web service enable profile value */
      am.invokeMethod("toggleWsEnableProfileValue", null);
    }
    if(pageContext.getParameter("Go")==null)
      return;
    
    /* Get the parameters empty values are null */  
    pageContext.getParameter("StartDate");
    pageContext.getParameter("EndDate");
    String serviceLov = pageContext.getParameter("WebServiceLOV");         
    String status  = pageContext.getParameter("Status");      
    String userId = pageContext.getParameter("UserID");
    
    
    Date newStartDate = null,newEndDate=null;
    // The dates are read from the beans as Date values; each stays null if its bean is missing or
    // empty.
    OAMessageDateFieldBean startDateBean = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("StartDate");
    if(startDateBean!=null)
      newStartDate=(Date)startDateBean.getValue(pageContext);
    OAMessageDateFieldBean endDateBean = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("EndDate");
    if(endDateBean!=null)
      newEndDate=(Date)endDateBean.getValue(pageContext); 
  
    // The Class array selects the five-argument initDetails and gives types for null arguments.
    // Its order must match the values: start date, end date, service, user id, status.
    am.invokeMethod("initDetails",new Serializable[] { newStartDate,newEndDate,serviceLov,userId,status},new Class[] { Date.class,Date.class,String.class,String.class,String.class}) ;
    am.invokeMethod("initUpdateDateDetails", null) ;            
    
    
  }

}
