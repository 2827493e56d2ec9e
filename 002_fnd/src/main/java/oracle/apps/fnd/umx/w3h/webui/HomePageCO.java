/*
 * Drives the report home page in two passes per submit. processFormRequest first handles
 * partial-refresh events by calling root application module methods, and sets CanProcess to TRUE.
 * For Show Report it also copies the chosen LOV value, and for Show Report or Clear Criteria it
 * forwards back to the same page. On that pass processRequest sees CanProcess and either generates
 * an offline report, swaps a report region into ResultsRN, or resets every criteria field. Without
 * CanProcess it is a first display, and the fields get their defaults and the root module runs
 * initPage.
 */
package oracle.apps.fnd.umx.w3h.webui;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.umx.w3h.common.fwk.IntW3HReportMetaInfo;
import oracle.apps.fnd.umx.w3h.common.fwk.W3HReportFactory;

/**
 *  Controller of the W3H home page. The following parameters act as 
 *  command parameters:
 *   - ShowReportButton
 *   - ClearCriteriaButton
 *   - DisplayChoice
 *   - scheduleRecRptChk
 *   - CanProcess
 *        set to TRUE in processFormRequest so that the following
 *        processRequest acts on the other command parameters
 *******************************************************************************
**/
public class HomePageCO extends OAControllerImpl
{

  /**
   * Version header string, recorded with VersionInfo by the next constant when the class is
   * loaded.
   */
  public static final String RCS_ID="$Header: HomePageCO.java 120.7 2008/12/05 14:30:54 dev_two ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.webui");


  /**
   * Render pass: branches on CanProcess. If both buttons are present, ShowReportButton is acted on
   * and ClearCriteriaButton is ignored. If CanProcess is set but neither button is, nothing beyond
   * the superclass call runs.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // CanProcess is set once a form request was handled,
    // so this is not the first display of the page.
    if (pageContext.getParameter("CanProcess")!= null)
    {
    
      if (pageContext.getParameter("ShowReportButton")!= null)
      {

        String displayChoice = pageContext.getParameter("DisplayChoice");
        // Only the exact, case-sensitive value OFFLINE selects offline generation; any other
        // value, such as the ONLINE default set by ClearValues, renders the report inline.
        if(displayChoice.equals("OFFLINE"))
        {
          generateOfflineReport(pageContext, webBean);
        }
        else
        {
          displayReport(pageContext, webBean);
        }
      }
      else if (pageContext.getParameter("ClearCriteriaButton")!= null)
      {
          // Resets the criteria fields only; no report region is added or removed here.
          ClearValues(pageContext,webBean);
      }
    }
    
    // first display of the page, so initialise the values.
    else
    {
       // First display, or no form request before this render: sets the default dates and times
       // and lets the root module initialise the page.
       initHomePage(pageContext, webBean);
    }
    
    
  }


  /**
   * Form pass: PPR events are dispatched first, then the button checks run independently. A
   * GetReports event and a Show Report click in the same request therefore both take effect.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // lets the following processRequest act on the command parameters
    pageContext.putParameter("CanProcess", "TRUE");
    // A missing event becomes "" so the equals chain below can match against any event without a
    // null check.
    String event = pageContext.getParameter("event") == null ? "" : pageContext.getParameter("event");
    if (event.equals("GetReports"))
    {
      // Passes the selected report type from RptTypeChoice to the root module, which updates the
      // list of available reports.
      pageContext.getRootApplicationModule().
          invokeMethod("handleGetReports",
          new Serializable[]
          {pageContext.getParameter("RptTypeChoice")});
    }
    else   if(event.equals("scheduleRecRptPPR"))
    {
      handleScheduleRecRptPPR(pageContext);
    }
    else   if(event.equals("SearchParamPPR"))
    {
            handleSearchParamPPR(pageContext);     
    }
    else   if(event.equals("handleDisplayChoicePPR"))
    {
            handleDisplayChoicePPR(pageContext);
    }
    // Show Report copies the per-type LOV value into MainLovFormValue, then forwards to the
    // current page with that state kept and messages ignored. The report itself is drawn by the
    // following processRequest.
    if (pageContext.getParameter("ShowReportButton")!= null)
    {
            IntW3HReportMetaInfo reportMetaInfo = W3HReportFactory.getReportMetaInfo(pageContext);
            setMainLovFormValue(pageContext, reportMetaInfo);
            pageContext.setForwardURLToCurrentPage(null, true, null, OAWebBeanConstants.IGNORE_MESSAGES);
    }
    // Clear Criteria only forwards here; the fields are reset by ClearValues in the following
    // processRequest, once CanProcess is set.
    if (pageContext.getParameter("ClearCriteriaButton")!= null)
    {
            
    pageContext.setForwardURLToCurrentPage(null, true, null, OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
    
  /**
   * Always returns true, so initHomePage always passes Boolean.TRUE as the first initPage
   * argument.
   */
  private boolean initDisplayPopList(OAPageContext pageContext)
  {
    return true;
  }
    
  /**
   * Turns the recurring-schedule checkbox into a flag. The exact value "on" gives "true"; an
   * unchecked box (null parameter) or any other value gives "false". The string is kept as a
   * transaction transient value, and the flag is sent as a Boolean to setRecurringRptRender.
   */
  private void handleScheduleRecRptPPR(OAPageContext pageContext)
  {
        //PPR in progress
            OAApplicationModule  rootAM = pageContext.getRootApplicationModule();
            
            Serializable args[] = null;
            Class argsClasses[] =null;
           
            String schRptChk = pageContext.getParameter("scheduleRecRptChk");
            String showRec = "";
            if(schRptChk != null && schRptChk.equals("on")){
              showRec = "true";
            }else{
              showRec = "false";
            }
              rootAM.getOADBTransaction().putTransientValue("scheduleRecRptChk",showRec);
            Boolean isRecSch =  Boolean.valueOf(showRec);
            args = new Serializable[]{isRecSch};
            // The declared argument class is Boolean, so the module method is looked up with a
            // Boolean parameter.
            argsClasses =  new Class[]{isRecSch.getClass()};
            rootAM.invokeMethod("setRecurringRptRender", args, argsClasses);

          
  }
    
  /**
   * Builds the report meta info from the current page and hands it to the root module's
   * handleSearchParamPPR.
   */
  private void handleSearchParamPPR(OAPageContext pageContext)
  {
        IntW3HReportMetaInfo reportMetaInfo = W3HReportFactory.getReportMetaInfo(pageContext);
        OAApplicationModule  rootAM = pageContext.getRootApplicationModule();
        Serializable args[] = null;
        Class argsClasses[] =null;
            
            Class metaInforClass=null;
            try {
              // The argument type is given as the interface, not the runtime class of
              // reportMetaInfo, so the lookup matches a method declared with the interface. If the
              // lookup throws, the exception is ignored and the class entry stays null.
              metaInforClass =  Class.forName("oracle.apps.fnd.umx.w3h.common.fwk.IntW3HReportMetaInfo");
            } catch (ClassNotFoundException e) {
            }
            args = new Serializable[]{reportMetaInfo};
            argsClasses =  new Class[]{metaInforClass};
        rootAM.invokeMethod("handleSearchParamPPR", args, argsClasses);
  }
    
  /**
   * Maps DisplayChoice to a Boolean for the module: OFFLINE gives FALSE, and every other value,
   * such as ONLINE, gives TRUE.
   */
  private void handleDisplayChoicePPR(OAPageContext pageContext)
  {
        String    displayChoiceValue = pageContext.getParameter("DisplayChoice");
        Boolean VALUE = Boolean.TRUE;
        if(displayChoiceValue.equals("OFFLINE")){
          VALUE = Boolean.FALSE;
        }else{
          VALUE = Boolean.TRUE;
        }
        pageContext.getRootApplicationModule().invokeMethod("handleDisplayChoicePPR", new Serializable[]{VALUE},new Class[]{VALUE.getClass()});
      
            
  }
    
  /**
   * Renders the chosen report inline. It hides the initial status message and asks the root module
   * for the MDS path of the function selected in RptSrchParamChoice. It then replaces any existing
   * ReportRN child of ResultsRN with a new region built from that path.
   */
  private void displayReport(OAPageContext pageContext, OAWebBean webBean)
  {


    OAFlowLayoutBean rnBean = (OAFlowLayoutBean)webBean.
                              findChildRecursive("ResultsRN");
    OAWebBean statusMsgBean = rnBean.findChildRecursive("initialStatusMsg");
      statusMsgBean.setRendered(false);
    // Get the requested Report Page's MDS path
    String sRmmdsPath = null;

    String strSearchBy = pageContext.getParameter("RptSrchParamChoice");
    sRmmdsPath = (String)pageContext.getRootApplicationModule().invokeMethod(
        "getFunctionMDSPath",
        new Serializable[]
        {strSearchBy});
    
        // Keeps the path from the first "/oracle" onward; for example, "x/oracle/apps/a/RptPG"
        // becomes "/oracle/apps/a/RptPG". If "/oracle" is absent, indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException.
        String sMdsAppPath = sRmmdsPath.substring(sRmmdsPath.indexOf(
        "/oracle"));
    
    OAFlowLayoutBean flBean = null;
        
    flBean = (OAFlowLayoutBean)rnBean.findChildRecursive("ReportRN");
    
        if (flBean != null)
    {
        int count =  
            rnBean.getIndexedChildCount(pageContext.getRenderingContext());
        // Walks the children from last to first, so removing index i does not shift the indexes
        // still to be visited; every child that is the old ReportRN bean is removed.
        for (int i = count - 1; i >= 0; i--)
        {
          if (rnBean.getIndexedChild(pageContext.getRenderingContext(), i) == flBean)
          {
            rnBean.removeIndexedChild(i);
          }
        }
    }
    
        // The new region gets the ID ReportRN, so the next displayReport finds it and replaces it
        // instead of adding a second copy.
        rnBean.addIndexedChild((OAFlowLayoutBean)createWebBean(pageContext, 
                                                           sMdsAppPath, 
                                                           "ReportRN",true));

  }
  
  /**
   * Chooses, by case-insensitive report name, which of four LOV fields feeds MainLovFormValue. The
   * three user reports use _User, the three role reports use _Role, the two object reports use
   * _Object, and function users uses _Function. For example, w3h_role_users copies
   * MainLovFormValue_Role. A null, blank or unlisted name leaves MainLovFormValue unset.
   */
  private void setMainLovFormValue(OAPageContext pageContext, IntW3HReportMetaInfo reportMetaInfo)
  {
    // copies the LOV value of the chosen report type into MainLovFormValue
    String reportName = reportMetaInfo.getReportName();
    
    if(!(reportName == null || reportName.trim().equals("")))
    {
      
      if(reportName.equalsIgnoreCase("W3H_USER_FUNCTIONS"))
      {
        pageContext.putParameter("MainLovFormValue", pageContext.getParameter("MainLovFormValue_User"));
      }
      else  if(reportName.equalsIgnoreCase("W3H_USER_OBJECTS"))
      {
        pageContext.putParameter("MainLovFormValue", pageContext.getParameter("MainLovFormValue_User"));
      }
      else  if(reportName.equalsIgnoreCase("W3H_USER_RESPONSIBILITIES"))
      {
        pageContext.putParameter("MainLovFormValue", pageContext.getParameter("MainLovFormValue_User"));
      }
      else if(reportName.equalsIgnoreCase("W3H_ROLE_FUNCTIONS"))
      {
        pageContext.putParameter("MainLovFormValue", pageContext.getParameter("MainLovFormValue_Role"));
      }
      else  if(reportName.equalsIgnoreCase("W3H_ROLE_OBJECTS"))
      {
        pageContext.putParameter("MainLovFormValue", pageContext.getParameter("MainLovFormValue_Role"));
      }
      else  if(reportName.equalsIgnoreCase("W3H_ROLE_USERS"))
      {
        pageContext.putParameter("MainLovFormValue", pageContext.getParameter("MainLovFormValue_Role"));
      }
      else  if(reportName.equalsIgnoreCase("W3H_OBJECT_ROLESRESP"))
      {
        pageContext.putParameter("MainLovFormValue", pageContext.getParameter("MainLovFormValue_Object"));
      }
      else  if(reportName.equalsIgnoreCase("W3H_OBJECT_USERS"))
      {
        pageContext.putParameter("MainLovFormValue", pageContext.getParameter("MainLovFormValue_Object"));
      }
      else  if(reportName.equalsIgnoreCase("W3H_FUNCTION_USERS"))
      {
      pageContext.putParameter("MainLovFormValue", pageContext.getParameter("MainLovFormValue_Function"));
      }
    }
  }
  
  /**
   * Delegates to the report object that W3HReportFactory builds from the page and bean.
   */
  public void generateOfflineReport(OAPageContext pageContext, OAWebBean webBean)
  {
    W3HReportFactory.getReport(pageContext, webBean).generateOfflineReport();
  }

  /**
   * First-display setup. It turns off pick-list caching for RptSrchParamChoice and fills the start
   * date and the hour and minute choices from the user's current date and time. Both date fields
   * get today at midnight as their minimum. It then calls initPage on the root module.
   */
  private void initHomePage(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageChoiceBean popListBean = (OAMessageChoiceBean)webBean.findChildRecursive("RptSrchParamChoice");
    popListBean.setPickListCacheEnabled(false);
    Date curdate = pageContext.getCurrentUserDate();
    String strDateFormat=pageContext.getOANLSServices().dateToString(curdate);
    OAMessageDateFieldBean oAMessageDateFieldBean = (OAMessageDateFieldBean)webBean.findChildRecursive("startDateTxt");
    oAMessageDateFieldBean.setValue(pageContext,strDateFormat);
    
    
    // Calendar in the user's locale; for example, 14:37 sets the hour choice to 14 and the minute
    // choice to 37.
    Calendar cal = new GregorianCalendar(pageContext.getOANLSServices().getUserLocale());
    cal.setTime(curdate);
    int hr = cal.get(Calendar.HOUR_OF_DAY);
    int min = cal.get(Calendar.MINUTE);
    OAMessageChoiceBean oAMessageChoiceBean = (OAMessageChoiceBean)webBean.findChildRecursive("startDtHourChoice");
    oAMessageChoiceBean.setValue(pageContext,hr);
    oAMessageChoiceBean = (OAMessageChoiceBean)webBean.findChildRecursive("startDtMinChoice");
    oAMessageChoiceBean.setValue(pageContext,min);
    
    // Milliseconds, seconds, minutes and the hour of day are set to 0 before the date is used as
    // the minimum for both date fields.
    cal.set(Calendar.MILLISECOND,0);
    cal.set(Calendar.SECOND,0);
    cal.set(Calendar.MINUTE,0);
    cal.set(Calendar.HOUR_OF_DAY,0);
    
    // After the reset above, 14:37 today becomes 00:00:00.000 today, so both fields accept any
    // time from the start of today.
    oAMessageDateFieldBean.setMinValue(cal.getTime());
    oAMessageDateFieldBean = (OAMessageDateFieldBean)webBean.findChildRecursive("endDateTxt");
    oAMessageDateFieldBean.setMinValue(cal.getTime());
    
    Boolean res  =  Boolean.valueOf(this.initDisplayPopList(pageContext));
    String strRptTypeChoice = pageContext.getParameter("RptTypeChoice");
    String strReportSearchParamChoiceValue = pageContext.getParameter("RptSrchParamChoice");

    // Null choices become "" because getClass() is called on each argument below; a null would
    // throw a NullPointerException there.
    if(strRptTypeChoice==null)
    {
      strRptTypeChoice="";
    }
   

    if(strReportSearchParamChoiceValue==null)
    {
      
      strReportSearchParamChoiceValue="";
    }
    // The declared classes are the runtime classes, Boolean, String and String, which select the
    // initPage signature on the module.
    pageContext.getRootApplicationModule().invokeMethod("initPage",
    new Serializable[]{res,strRptTypeChoice,strReportSearchParamChoiceValue},
    new Class[]{res.getClass(),strRptTypeChoice.getClass(),strReportSearchParamChoiceValue.getClass()}
    );
    
    
  }
  
  /**
   * Restores every criteria field under W3HtableLayout to its default. LOV and text inputs become
   * null and checkboxes are cleared. Status and type filters get the W3H_ALL_ASSIGNMENTTYPE
   * message text, and the name filter type gets W3H_NAME_FNFILTERNAMETYPE. Display becomes HTML
   * and ONLINE, periodicity becomes Days, and the end time becomes 00:00.
   */
  public static void ClearValues(OAPageContext pageContext, OAWebBean webBean)
  {
    
    String strAll = pageContext.getMessage("FND", "W3H_ALL_ASSIGNMENTTYPE", 
        null);
    
    String strNameFilter = pageContext.getMessage("FND", "W3H_NAME_FNFILTERNAMETYPE",
        null); 
    
    Date curdate = pageContext.getCurrentUserDate();
    String strDateFormat=pageContext.getOANLSServices().dateToString(curdate);
    Calendar cal = new GregorianCalendar(pageContext.getOANLSServices().getUserLocale());
    cal.setTime(curdate);
    
    // Every field lookup below searches only inside this table layout.
    OATableLayoutBean oATableLayoutBean = (OATableLayoutBean)webBean.findChildRecursive("W3HtableLayout");
    
    OAMessageLovInputBean oAMessageLovInputBean = null;
    OAMessageTextInputBean oAMessageTextInputBean = null;
    OAMessageChoiceBean oAMessageChoiceBean = null;
    OAMessageCheckBoxBean oAMessageCheckBoxBean = null;

    oAMessageLovInputBean = (OAMessageLovInputBean)oATableLayoutBean.findChildRecursive("MainUserNameLov");
    oAMessageLovInputBean.setValue(pageContext,null);
    
    oAMessageLovInputBean = (OAMessageLovInputBean)oATableLayoutBean.findChildRecursive("MainFunctionNameLov");
    oAMessageLovInputBean.setValue(pageContext,null);
    oAMessageLovInputBean = (OAMessageLovInputBean)oATableLayoutBean.findChildRecursive("MainRoleNameLov");
    oAMessageLovInputBean.setValue(pageContext,null);
    oAMessageLovInputBean = (OAMessageLovInputBean)oATableLayoutBean.findChildRecursive("MainObjectNameLov");
    oAMessageLovInputBean.setValue(pageContext,null);
    
    oAMessageTextInputBean = (OAMessageTextInputBean)oATableLayoutBean.findChildRecursive("FnFilterNameValue");
    oAMessageTextInputBean.setText(pageContext,null);
    oAMessageTextInputBean = (OAMessageTextInputBean) oATableLayoutBean.findChildRecursive( "ObjectName");
    oAMessageTextInputBean.setText(pageContext,null);
    oAMessageTextInputBean = (OAMessageTextInputBean)oATableLayoutBean.findChildRecursive("UsrFilterUserName");
    oAMessageTextInputBean.setText(pageContext,null);
    oAMessageTextInputBean = (OAMessageTextInputBean)oATableLayoutBean.findChildRecursive("RoleName");
    oAMessageTextInputBean.setText(pageContext,null);
    
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("UsrFilterUsrStatus");
    oAMessageChoiceBean.setSelectionValue(pageContext,strAll);
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("UsrFilterAssType");
    oAMessageChoiceBean.setSelectionValue(pageContext,strAll);
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("UsrFilterAssStatus");
    oAMessageChoiceBean.setSelectionValue(pageContext,strAll);
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("FnFilterFnType");
    oAMessageChoiceBean.setSelectionValue(pageContext,"");
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("FnFilterNameType");
    oAMessageChoiceBean.setSelectionValue(pageContext,strNameFilter);
    oAMessageCheckBoxBean = (OAMessageCheckBoxBean)oATableLayoutBean.findChildRecursive("FnFilterGlobalGrant");
    oAMessageCheckBoxBean.setChecked(false);
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("Assignmentstatus");
    oAMessageChoiceBean.setSelectionValue(pageContext,strAll);
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("Roletype");
    oAMessageChoiceBean.setSelectionValue(pageContext,strAll);
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("ShowAssignments");
    oAMessageChoiceBean.setSelectionValue(pageContext,strAll);
    oAMessageCheckBoxBean = (OAMessageCheckBoxBean)oATableLayoutBean.findChildRecursive("ObjFilterGlobalGrant");
    oAMessageCheckBoxBean.setChecked(false);
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("DisplayFormatChoice");
    oAMessageChoiceBean.setSelectionValue(pageContext,"HTML");
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("DisplayChoice");
    oAMessageChoiceBean.setSelectionValue(pageContext,"ONLINE");
    
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("periodicity");
    oAMessageChoiceBean.setSelectionValue(pageContext,"Days");
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("startDtHourChoice");
    // The start hour and minute are reset to the current time, matching initHomePage.
    int hr = cal.get(Calendar.HOUR_OF_DAY);
    int minute = cal.get(Calendar.MINUTE);
    oAMessageChoiceBean.setValue(pageContext,hr);
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("startDtMinChoice");
    oAMessageChoiceBean.setValue(pageContext,minute);
    
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("endDtHourChoice");
    oAMessageChoiceBean.setSelectionValue(pageContext,"00");
    oAMessageChoiceBean = (OAMessageChoiceBean)oATableLayoutBean.findChildRecursive("endDtMinChoice");
    oAMessageChoiceBean.setSelectionValue(pageContext,"00");
    oAMessageCheckBoxBean = (OAMessageCheckBoxBean)oATableLayoutBean.findChildRecursive("sendNotification");
    oAMessageCheckBoxBean.setChecked(false);
    oAMessageCheckBoxBean = (OAMessageCheckBoxBean)oATableLayoutBean.findChildRecursive("scheduleRecRptChk");
    oAMessageCheckBoxBean.setChecked(false);
    oAMessageTextInputBean = (OAMessageTextInputBean)oATableLayoutBean.findChildRecursive("periodicityNum");
    oAMessageTextInputBean.setText(pageContext,null);
    
    OAMessageDateFieldBean oAMessageDateFieldBean = (OAMessageDateFieldBean)oATableLayoutBean.findChildRecursive("startDateTxt");
    oAMessageDateFieldBean.setValue(pageContext,strDateFormat);
    // This minimum is set before the time is zeroed, so the start date's minimum is the current
    // moment, for example today 14:37. In initHomePage it is midnight.
    oAMessageDateFieldBean.setMinValue(cal.getTime());
    
    // Zeroing the time at this point affects only the end date minimum set below, which becomes
    // today at midnight.
    cal.set(Calendar.MILLISECOND,0);
    cal.set(Calendar.SECOND,0);
    cal.set(Calendar.MINUTE,0);
    cal.set(Calendar.HOUR_OF_DAY,0);
    OAMessageDateFieldBean oAMessageDateFieldBeanEND = (OAMessageDateFieldBean)oATableLayoutBean.findChildRecursive("endDateTxt");
    oAMessageDateFieldBeanEND.setMinValue(cal.getTime());

     
  }


}
