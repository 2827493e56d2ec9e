/*
 * Controller for a page that raises a business event as a test and shows the result.
 * processRequest builds the header button row, makes the event parameter table insertable with at
 * least one blank row, and shows or hides the response and error headers based on the first row of
 * EventRespDataVO. processFormRequest branches on which button was submitted: a PL/SQL raise
 * through the application module's RaiseEvent, a Java raise through raiseEvent2 whose returned
 * string is parsed into an EventRespDataVO row, row deletion, or a clear that re-queries and
 * forwards back. Both raise branches redirect with MSG=Y, EventName and raiseType, so the
 * following processRequest posts the confirmation or error message.
 */
package oracle.apps.fnd.wf.bes.webui;

import com.sun.java.util.collections.HashMap;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAddTableRowBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;


public class TestBECO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: TestBECO.java 120.5 2011/04/27 01:39:50 bjones ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.
    recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.bes.webui");
  
  //==========================================================================  
  //M E T H O D S 
  //========================================================================== 

  /**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
   public void processRequest(OAPageContext pageContext, OAWebBean webBean)
   {
    super.processRequest(pageContext, webBean);

    // Add Buttons in page header
    OAStackLayoutBean topRegion= (OAStackLayoutBean)
                       webBean.findIndexedChildRecursive("WfTopMessageRegion");
    // Gap between tip and button
    OASpacerBean spacerBean     =   (OASpacerBean)
               createWebBean(pageContext, "SPACER");

    // The row is built fresh on every render and appended to WfTopMessageRegion; its items are
    // placed left to right in the order added.
    OARowLayoutBean rowBean     =  (OARowLayoutBean)
               createWebBean(pageContext, "ROW_LAYOUT");

    // Add tip and buttons to the top row
    rowBean.addIndexedChild( createWebBean(pageContext,topRegion,"WfTipText"));
    // The clear, save and Java raise item names here must match the parameter names that
    // processFormRequest tests to pick a branch; WfSaveButton triggers the PL/SQL raise.
    rowBean.addIndexedChild( createWebBean(pageContext,topRegion,"WfClearButton"));
    rowBean.addIndexedChild( createWebBean(pageContext,topRegion,"WfCancelButton"));
    rowBean.addIndexedChild( createWebBean(pageContext,topRegion,"WfSaveButton"));
    rowBean.addIndexedChild( createWebBean(pageContext,topRegion,"WfJavaRaise"));
    topRegion.addIndexedChild(rowBean);

    // Add another row to the event parameter table
    OATableBean evtParamTable = (OATableBean)webBean.findIndexedChildRecursive("WfNestedTableRegion");
    evtParamTable.setWidth("90%");
    OAAddTableRowBean addTableRowBean = (OAAddTableRowBean)pageContext.getWebBeanFactory().createWebBean(pageContext,"ADD_TABLE_ROW_BEAN");
    // Each click of the footer adds exactly one new parameter row; setInsertable below is what
    // lets the footer add rows at all.
    addTableRowBean.setRows(1);
    addTableRowBean.setText(pageContext.getMessage("FND", "FND_ADD_ANOTHER_ROW_BUTTON", null));
    evtParamTable.setInsertable(true);
    evtParamTable.setColumnFooter(addTableRowBean);
    OAViewObject eventRespDataVO;
    //End of add-another--row table.
     
    // If no parameter row exists
    // insert an empty one.
    Serializable params[] = null;
    OAViewObject vo = (OAViewObject) pageContext.getApplicationModule
             (webBean).findViewObject("EventParameterVO");
    // When EventParameterVO has no rows, the query is run and then one blank created row is
    // inserted, so the parameter table always shows at least one editable row.
    if ( vo.first()==null ) {
         vo.executeQuery();
         vo.insertRow( vo.createRow() ); 
    }
    
    // The user's date format mask is passed as the FORMAT token, so the tip shows the exact
    // pattern the date field expects.
    String datePromptString = pageContext.getOANLSServices().getDateFormatMask();
    
    OAMessageDateFieldBean dateBean = (OAMessageDateFieldBean)
             webBean.findIndexedChildRecursive("WfSendDate");
    dateBean.setTip( pageContext.getMessage("FND", "WF_BES_TEST_BUSINESS_DATEMSG", 
    		       new MessageToken[] {new MessageToken("FORMAT", datePromptString)}) );


         
              // This view object is filled only by the Java raise branch of processFormRequest,
              // which inserts a row only when the object is empty after clearing its cache.
              eventRespDataVO = (OAViewObject) pageContext.
                                        getApplicationModule(webBean).findViewObject("EventRespDataVO");
              OAHeaderBean eventResponseHeader = (OAHeaderBean) webBean.findIndexedChildRecursive("WFEventResponse");
              OAHeaderBean eventErrorHeader = (OAHeaderBean) webBean.findIndexedChildRecursive("WFEventError");
     String responseData = null;
     String errorMessage = null;
     String errorStack = null;

     // No response row hides both headers; a row with null or empty ResponseData hides only the
     // response header, and the error header is decided later by the MSG check.
     if(null != eventRespDataVO.first()){
      responseData = (String)eventRespDataVO.first().getAttribute("ResponseData");
      if(responseData==null || "".equals(responseData)){
        eventResponseHeader.setRendered(false);

      }
      errorMessage = (String)eventRespDataVO.first().getAttribute("ErrorMessage");
      errorStack = (String)eventRespDataVO.first().getAttribute("ErrorStack");
   }else{
     eventResponseHeader.setRendered(false);
     eventErrorHeader.setRendered(false);
   }

    // MSG is present only after a raise branch redirects here. A non-null ErrorMessage or
    // ErrorStack selects the error message and shows the error header; otherwise the confirmation
    // is posted and the error header is hidden.
    if(pageContext.getParameter("MSG")!=null)
    {
      MessageToken[] tokens = { new MessageToken("EVENT_NAME", pageContext.getParameter("EventName")) };

        if((null != errorMessage) || (null != errorStack))
        {
          OAException message =
            new OAException("FND", "FND_SIF_EVENT_ERROR", tokens, OAException.ERROR, null);
            pageContext.putDialogMessage(message);
            eventErrorHeader.setRendered(true);  
        }
        else
        {
          OAException message =
            new OAException("FND", "WF_BES_CONFIRM_RAISEEVENT", tokens, OAException.INFORMATION, null);
            pageContext.putDialogMessage(message);
            eventErrorHeader.setRendered(false);
        }

    }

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
    String fileUploadUrl = StringUtils.getFileUploadURL()+"From=T";
    String testEventUrl = StringUtils.getTestEventURL()+"MSG=Y&EventName=";
    String raiseTypeMsg = "&raiseType=";
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.
        getApplicationModule(webBean);
        OAViewObject eventRespDataVO;
    eventRespDataVO =  (OAViewObject) am.findViewObject("EventRespDataVO");
    String eventName = pageContext.getParameter("WfEventName");
    String eventKey  = pageContext.getParameter("WfEventKey");
      
    String  sid             = pageContext.getParameter("WfUploadOption");
    // The same three values, in this order, are passed to both RaiseEvent and raiseEvent2.
    Serializable params[] = {eventName, eventKey ,sid};
    String responseData = null;
    String errorMessage = null;
    String errorStack = null;
    // -1 matches what indexOf returns when a marker is absent.
    int errorMessageIndex = -1;
    int errorStackIndex = -1;
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) pageContext.writeDiagnostics("TestBECO.processFormRequest", "Raising Event " + eventName, OAFwkConstants.STATEMENT);
  	
    // Only one branch runs per submit, chosen by the first matching button parameter in this
    // order.
    if (pageContext.getParameter("WfSaveButton")!=null) {
     //PL/SQL Raise Event
     if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) pageContext.writeDiagnostics("TestBECO.processFormRequest", "PLSQL Raise" , OAFwkConstants.STATEMENT);
      try {

     // Raise Event
      am.invokeMethod("RaiseEvent", params);

      } catch (Exception e) {
          // Any failure from the application module method is rethrown as an OAException, so the
          // redirect below is skipped.
          throw OAException.wrapperException(e);
       }
      // Clearing the cache drops any earlier Java raise result; since this branch inserts no row,
      // processRequest hides both result headers after the redirect.
      if(eventRespDataVO != null){
        eventRespDataVO.clearCache();
      }

      // Redirect back to self
      pageContext.setRedirectURL(testEventUrl+eventName+raiseTypeMsg+"PLSQL", true);
    } else if (pageContext.getParameter("WfJavaRaise")!=null) {
         //Java Raise Event
     if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) pageContext.writeDiagnostics("TestBECO.processFormRequest", "Java Raise", OAFwkConstants.STATEMENT); 
        try{
            // raiseEvent2 returns the event response as a single string, or error text in the
            // marker format parsed below.
            responseData = (String)am.invokeMethod("raiseEvent2", params);
         if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) pageContext.writeDiagnostics("TestBECO.processFormRequest", "Event Response - "+responseData, OAFwkConstants.STATEMENT);
        }catch (Exception e) {
            throw OAException.wrapperException(e);
        }
        if(eventRespDataVO != null){
          eventRespDataVO.clearCache();
        }
        // A row is added only when there is a response and the cleared view object has no rows, so
        // it holds at most this one result.
        if((null != responseData) && (null == eventRespDataVO.first()))
        {
          Row row = null;
          row = eventRespDataVO.createRow();
          row.setAttribute("EventName", eventName);
          row.setAttribute("EventKey", eventKey);

          //If its an error..responseData looks like  $ERRORMESSAGE=<MESSAGE.TEXT>$ERRORSTACK=<STACK.TRACE>
          errorMessageIndex = responseData.indexOf("$ERRORMESSAGE=");
          if (errorMessageIndex >= 0) {
            errorStackIndex = responseData.indexOf("$ERRORSTACK=");
            // If $ERRORMESSAGE appears without $ERRORSTACK, both error values stay null. The row
            // then carries null message, stack and response.
            if (errorStackIndex >= 0) {
              errorMessage = responseData.substring(errorMessageIndex+14,errorStackIndex);
              errorStack   = responseData.substring(errorStackIndex+12);
              
            }
            // The response is nulled for error results, so processRequest hides the response
            // header and shows only the error section.
            responseData = null;
            row.setAttribute("ErrorMessage",errorMessage);
            row.setAttribute("ErrorStack",errorStack);
          }
          row.setAttribute("ResponseData",responseData);
          eventRespDataVO.insertRow(row);
        }

      // Redirect back to self
      pageContext.setRedirectURL(testEventUrl+eventName+raiseTypeMsg+"JAVA", true);
    } else if (pageContext.getParameter("WfDeleteButton")!=null) {
      OAViewObject evtParamVO = (OAViewObject)am.findViewObject("EventParameterVO");
      // Row removal is delegated to the deleteRows method on EventParameterVO itself.
      evtParamVO.invokeMethod("deleteRows");
    } else if (pageContext.getParameter("WfFooterClearButton") != null ||
                    pageContext.getParameter("WfClearButton")        != null) {
        
        // Re-executing both queries discards the current event data and parameter rows before the
        // forward.
        ViewObject vo = am.findViewObject("EventDataVO");
        vo.executeQuery();
        
        vo = am.findViewObject("EventParameterVO");
        vo.executeQuery();
        
        
        
        //----------------------
        // Forward back to self
        //----------------------
        
        // Pass eventname to forwarded page
        HashMap params2 = new HashMap();
        // Only the event name is carried to the forwarded page. The AM is not retained, so other
        // entered values start fresh.
        params2.put("EventName", eventName );

        // URL for current page (keep breadcrumb)
        pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/bes/webui/TestBusinessMainPG",
                null,
		OAWebBeanConstants.KEEP_MENU_CONTEXT,
                null,
                params2,
                false, // Do not retain AM
                "Y",
                OAWebBeanConstants.IGNORE_MESSAGES);
                
    }

  }


   private String getStackTrace(Throwable t) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            return sw.getBuffer().toString();
   } 
}
