package oracle.apps.fnd.soa.monitor.webui;

import java.io.Serializable;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

/*===========================================================================+
|   DESCRIPTION
|    Controller Class for Web Service Monitor
|    This is used to do the initial processing when the page is rendered 
|    for the first time as well the processing after the GO button is clicked
+==============================================================================*/

public class WsSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WsSearchCO.java 120.7.12020000.8 2020/03/20 07:02:52 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
                             VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.webui");

  // Error message identifiers.
  private static final String SOA_MON_DATE_INVALID = "FND_SOA_DATE_INVALID";
  private static final String SOA_MON_AUDIT_STATUS_ON = "FND_SOA_AUDIT_STATUS_ON";
  private static final String SOA_MON_AUDIT_STATUS_OFF = "FND_SOA_AUDIT_STATUS_OFF";
  private static final String WS_TURNED_ON_MSG = "FND_SOA_MONITOR_TURNED_ON";
  private static final String WS_TURNED_OFF_MSG = "FND_SOA_MONITOR_TURNED_OFF";
  private static final String SOA_MON_FUTURE_DATE = "FND_SOA_FUTURE_DATE";
  private static final String WS_ENABLE_AUDIT_PROF_VALUE = "FND_SOA_AUDIT_ENABLED";
  public static final String CLASS_NAME = "oracle.apps.fnd.soa.monitor.webui.WsSearchCO.";

  public WsSearchCO()
  {
    super();
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // this is done to clear the results on clicking "clear all" button
    String clearAll = pageContext.getParameter("ClearAll");
    // Any non-empty ClearAll parameter marks the transaction so the default query below is
    // skipped.
    if ((clearAll != null) && (!"".equals(clearAll) ))
    {
      pageContext.putTransactionValue("retainResult", "clear");
    }
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String retain = (String)pageContext.getTransactionValue("retainResult");
    // this is invoked to initialize the picklist views
    // used by the service type poplist
    am.invokeMethod("initWsPicklistVO", null);
    // determine the service type
    String serviceType = pageContext.getParameter("ServiceTypeChoice");
    // A missing or empty service type is sent as "ANY" so the interaction pattern list is still
    // built.
    if((serviceType == null) || ("".equals(serviceType)))
    {
      serviceType="ANY";
    }
    // pass the service type to the appmodule to create the 
    // lookup view object which contains values for interaction pattern
    am.invokeMethod("updateInteractionPatternVO",new Serializable[]{"WsFNDLookupVO1",
                                                                    "FND_SOA_MESSAGE_PATTERN",serviceType});
    // This clears the cached rows of the view object behind the results table, then redirects, so
    // the page redraws with an empty table.
    if (pageContext.getParameter("ClearAll") != null) {
      // Clear the query results on 'Clear all' button
      OAAdvancedTableBean resultsTableBean =
          (OAAdvancedTableBean)webBean.findIndexedChildRecursive("resultsTable");
      String resultsTableVoName = resultsTableBean.getViewUsageName();
      OAViewObjectImpl tableVo =
          (OAViewObjectImpl)am.findViewObject(resultsTableVoName);
      tableVo.clearCache();
      pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(),
                                 true, "N");
      }
    String AuditStatus ="";
    String resultAuditStatus = (String)am.invokeMethod("getAuditProfileValue");
    // Any value other than "ON" is shown as Disabled.
    if (resultAuditStatus.equals("ON"))
    {
        AuditStatus = "Enabled";
    }
    else
    {
        AuditStatus = "Disabled";
    }
    String monitorMode = (String) pageContext.getSessionValue("ISG_MONITOR_MODE");
    OAMessageChoiceBean monitorModePoplist = (OAMessageChoiceBean) webBean.findChildRecursive("monitorModePoplist");
    // render the regions for the monitor mode stored in the session
    if ("INVOKER".equalsIgnoreCase(monitorMode)) {
        am.invokeMethod("handleRenderProperties", new String[] {"Invoker", AuditStatus});
        monitorModePoplist.setSelectionValue(pageContext, "INVOKER");
    }
    else {
        am.invokeMethod("handleRenderProperties", new String[] {"Provider", AuditStatus});
        monitorModePoplist.setSelectionValue(pageContext, "PROVIDER");
    }

    // A transaction flag of "yes" (after Go) or "clear" (after Clear All) skips the default query.
    // Otherwise the initial rows are loaded.
    if(!(retain =="yes" || retain =="clear"))
    {
      // Going back in the browser, or a NoInit parameter, takes the lighter path that restores
      // details without the mode-specific initial query.
      if(!pageContext.isBackNavigationFired(true) && (pageContext.getParameter("NoInit") == null))
      {
         if ("INVOKER".equalsIgnoreCase(monitorMode)) {
           am.invokeMethod("initRecentSIFInstances", null);
         } else {
            am.invokeMethod("initDetails", null);
         }
         am.invokeMethod("initUpdateDateDetails", null);
      }
      else
      {
        am.invokeMethod("initDetailsOnBackButton", null);
        am.invokeMethod("initUpdateDateDetails", null);
      }
    }
    // Remove all the parameters that are no longer required
    pageContext.removeParameter("ClearAll");
    pageContext.removeParameter("retainResult");
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAMessageChoiceBean serviceTypePoplist =
        (OAMessageChoiceBean)webBean.findChildRecursive("ServiceTypeChoice");
    // Picklist caching is turned off on the service type poplist, so its values are read again
    // rather than reused from cache.
    serviceTypePoplist.setPickListCacheEnabled(false);
    String event = pageContext.getParameter("event");

    // Code to enable re-populating of interaction pattern attribute, when ever a service type is selected
    if("updateServiceTypeWsSearch".equals(event))
    {
      String serviceType = pageContext.getParameter("ServiceTypeChoice");
      // Here an empty service type leaves the interaction pattern list unchanged, unlike
      // processRequest, which falls back to "ANY".
      if((serviceType!= null) && (!"".equals(serviceType)))
      {
        am.invokeMethod("updateInteractionPatternVO",new Serializable[]{"WsFNDLookupVO1",
                                                                        "FND_SOA_MESSAGE_PATTERN",serviceType});
      }
    }
    // code to execute when GO1 button is clicked
    if (pageContext.getParameter("Go1") != null)
    {
      String instanceId = null;
      String SIFDefnName =null;
      String OperationName =null;
      String requestReceived =null;
      String requestSent =null;
      String requestStatus =null;
      String responseStatus =null;
      String userId =null;
      String customDomain =null;
      Date startDate =null;
      Date endDate = null;
      String errorCode=null;

      instanceId= pageContext.getParameter("instanceId");
      SIFDefnName= pageContext.getParameter("SIFDefinitionNameLOV1");
      OperationName = pageContext.getParameter("OperationNameLOV1");
      requestReceived = pageContext.getParameter("requestReceived1");
      requestSent = pageContext.getParameter("operationType1");
      requestStatus = pageContext.getParameter("requestStatus1");
      responseStatus = pageContext.getParameter("responseStatus1");
      userId = pageContext.getParameter("UserID1");
      customDomain = pageContext.getParameter("HostNameLOV1");
      OAMessageDateFieldBean StartDate1 =
          (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("StartDate1");
      OAMessageDateFieldBean EndDate1 =
          (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("EndDate1");
      if( StartDate1!= null)
        startDate = (Date)StartDate1.getValue(pageContext);
      if( EndDate1 != null)
        endDate = (Date)EndDate1.getValue(pageContext);
      if(startDate != null)
      {
        // The time of day is cleared so that a start date of today compares as not later than now.
        // Without this, a start of today at a later hour would be rejected as a future date.
        startDate.setHours(0);
        startDate.setMinutes(0);
        startDate.setSeconds(0);
      }
      // StartDate should not be greater than EndDate and CurrentDate
      //Otherwise this throws an error.
      try
      {
        if(startDate != null )
        {
          // startDate was moved to midnight but endDate keeps its time, so a start and end on the
          // same day never count as reversed. For example, a start of 10 Mar 15:00 becomes 10 Mar
          // 00:00, which is earlier than an end of 10 Mar 09:00.
          if((endDate != null) && (startDate.compareTo(endDate)>0))
          {
            errorCode ="invalid1";
          }
          // This check runs after the end-date check and overwrites errorCode. When the start is
          // both after the end and in the future, the future-date message is the one shown.
          if(startDate.compareTo(new Date() )>0)
          {
            errorCode ="invalid2";
          }
        }
      }
      catch(Exception e) { }
      finally
      {
        // if the StartDate is greater than EndDate or CurrentDate
        // an OAException is thrown
        if((errorCode !=null) && errorCode.equals("invalid1"))
        {
          throw new OAException("FND",SOA_MON_DATE_INVALID, null, OAException.ERROR, null);
        }
        if((errorCode !=null) && errorCode.equals("invalid2"))
        {
          throw new OAException("FND",SOA_MON_FUTURE_DATE, null, OAException.ERROR, null);
        }
      }
      // The order here must match detailsClasses and the parameter order of initDetailsSif.
      // requestSent, read from operationType1, comes after endDate, not beside requestReceived.
      Serializable[] detailsParams =
      {   instanceId,SIFDefnName,OperationName,requestReceived,responseStatus, 
          userId,customDomain,startDate,endDate, requestSent,requestStatus};
      Class[] detailsClasses =
      {   String.class, String.class,String.class,String.class,String.class,String.class,
          String.class,Date.class,Date.class,String.class,String.class};
      Object error =null;
      // the appmodule is invoked to populate the result table with
      // values entered in the search fields 
      am.invokeMethod("initDetailsSif", detailsParams, detailsClasses);
      // this method is used to initialize the update dates view object
      am.invokeMethod("initUpdateDateDetails", null);
      pageContext.removeParameter("ClearAll");
      OAMessageChoiceBean responseStatusBean =
          (OAMessageChoiceBean)webBean.findIndexedChildRecursive("responseStatus");
      // A disabled response status field is passed on as a request parameter, respDisabled=true.
      if( responseStatusBean.isDisabled())
      {
        // flag that the response status field is disabled
        pageContext.putParameter("respDisabled","true");
      }
    }
    // code to execute when GO button is clicked
    if (pageContext.getParameter("Go") != null)
    {
      String instanceId = null;
      String WebServiceName =null;
      String OperationName =null;
      String requestReceived =null;
      String requestSent =null;
      String requestStatus =null;
      String responseStatus =null;
      String userId =null;
      String customDomain =null;
      Date startDate =null;
      Date endDate = null;
      String serviceType=null;
      String errorCode=null;

      instanceId= pageContext.getParameter("instanceId");
      WebServiceName= pageContext.getParameter("WebServiceNameLOV");
      OperationName = pageContext.getParameter("OperationNameLOV");
      requestReceived = pageContext.getParameter("requestReceived");
      requestSent = pageContext.getParameter("operationType");
      requestStatus = pageContext.getParameter("requestStatus");
      responseStatus = pageContext.getParameter("responseStatus");
      userId = pageContext.getParameter("UserID");
      customDomain = pageContext.getParameter("HostNameLOV");
      serviceType = pageContext.getParameter("ServiceTypeChoice");
      OAMessageDateFieldBean StartDate =
          (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("StartDate");
      OAMessageDateFieldBean EndDate =
          (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("EndDate");
      if( StartDate!= null)
        startDate = (Date)StartDate.getValue(pageContext);
      if( EndDate != null)
        endDate = (Date)EndDate.getValue(pageContext);
      if(startDate != null)
      {
        // To set the hours, minutes and seconds to 0 so
        // they dont hinder in correct date comparison
        startDate.setHours(0);
        startDate.setMinutes(0);
        startDate.setSeconds(0);
      }
      // StartDate should not be greater than EndDate and CurrentDate
      //Otherwise this throws an error.
      try
      {
        if(startDate != null )
        {
          if((endDate != null) && (startDate.compareTo(endDate)>0))
          {
            errorCode ="invalid1";
          }
          if(startDate.compareTo(new Date() )>0)
          {
            errorCode ="invalid2";
          }
        }
      }
      catch(Exception e) { }
      finally
      {
        // if the StartDate is greater than EndDate or CurrentDate
        // an OAException is thrown
        if((errorCode !=null) && errorCode.equals("invalid1"))
        {
          throw new OAException("FND",SOA_MON_DATE_INVALID, null, OAException.ERROR, null);
        }
        if((errorCode !=null) && errorCode.equals("invalid2"))
        {
          throw new OAException("FND",SOA_MON_FUTURE_DATE, null, OAException.ERROR, null);
        }
      }
      // The order must match detailsClasses and initDetails. This list has one more entry than the
      // Go1 list: serviceType, at the end, which may be null.
      Serializable[] detailsParams =
      {   instanceId,WebServiceName,OperationName,requestReceived,responseStatus, 
          userId,customDomain,startDate,endDate, requestSent,requestStatus,serviceType};
          Class[] detailsClasses =
          {   String.class, String.class,String.class,String.class,String.class,String.class,
                        String.class,Date.class,Date.class,String.class,String.class,String.class};
      Object error =null;
      am.invokeMethod("initDetails", detailsParams, detailsClasses);
      am.invokeMethod("initUpdateDateDetails", null);
      pageContext.removeParameter("ClearAll");
      OAMessageChoiceBean responseStatusBean =
          (OAMessageChoiceBean)webBean.findIndexedChildRecursive("responseStatus");
      if( responseStatusBean.isDisabled())
      {
        // flag that the response status field is disabled
        pageContext.putParameter("respDisabled","true");
      }
      // add a transaction value retainResult=yes to avoid running of Query again when re-drawn.. refer
      // the handling of this value in processRequest()
      String retain = "yes";
      // The redirect redraws the page through processRequest. The "yes" flag stored next stops
      // processRequest from running the query again and replacing these results.
      pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(),
                                 true, "Y");
      pageContext.putTransactionValue("retainResult",retain);
      am.invokeMethod("handleRenderProperties", new String[] {"Provider", "Enabled"});
    }
    if(pageContext.getParameter("Purge") != null)
    {
      pageContext.setRedirectURL("OA.jsp?page=/oracle/apps/fnd/soa/monitor/webui/"+
                                 "WsMonitorPurgePG&OASF=FND_SOA_MONITOR&OAHP=FND_REP_HOME", true,
                                 "Y");
    }
    // to update the profile to disable the audit
    if(pageContext.getParameter("DisableAudit") != null)
    {
      // The audit regions are re-rendered first, and then the audit profile is stored as OFF.
      am.invokeMethod("handleRenderProperties", new String[] {"Invoker", "Disabled"});
      am.invokeMethod("updateAuditProfileValue",
                      new String[] {"OFF"});
    }
    // to update the profile to enable the audit
    if(pageContext.getParameter("EnableAudit") != null)
    {
      // The audit regions are re-rendered first, and then the audit profile is stored as ON.
      am.invokeMethod("handleRenderProperties", new String[] {"Invoker","Enabled"});
      am.invokeMethod("updateAuditProfileValue",
                      new String[] {"ON"});
    }
    // The mode is written to the session on every form submit, defaulting to PROVIDER.
    // processRequest reads it back to choose which regions to render.
    String selectedMonitorMode = pageContext.getParameter("monitorModePoplist");
    if (selectedMonitorMode == null || "".equalsIgnoreCase(selectedMonitorMode)) {
        selectedMonitorMode = "PROVIDER";
    }
    pageContext.putSessionValue("ISG_MONITOR_MODE", selectedMonitorMode);
    OAMessageChoiceBean monitorModePoplist  = (OAMessageChoiceBean) webBean.findChildRecursive("monitorModePoplist");
    monitorModePoplist.setSelectionValue(pageContext, selectedMonitorMode);
    String eventName = pageContext.getParameter("event");
    // Switching mode resets the details before rendering the regions for the new mode. A mode that
    // is neither INVOKER nor PROVIDER gets no render change.
    if ("changeMonitorMode".equals(eventName)) {
        am.invokeMethod("resetDetails", null);
        if ("INVOKER".equalsIgnoreCase(selectedMonitorMode)) {
            am.invokeMethod("handleRenderProperties", new String[] {"Invoker", "Enabled"});
        } else if ("PROVIDER".equalsIgnoreCase(selectedMonitorMode)) {
            am.invokeMethod("handleRenderProperties", new String[] {"Provider", "Enabled"});
        }
    }
  }
}
