package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.umx.w3h.common.fwk.IntW3HReportMetaInfo;
import oracle.apps.fnd.umx.w3h.common.fwk.W3HReportFactory;
import oracle.apps.fnd.umx.w3h.poplist.server.AssignmentTypePVOImpl;
import oracle.apps.fnd.umx.w3h.poplist.server.DisplayFormatPVOImpl;
import oracle.apps.fnd.umx.w3h.poplist.server.DisplayOptionPVOImpl;
import oracle.apps.fnd.umx.w3h.poplist.server.FunctionTypePVOImpl;
import oracle.apps.fnd.umx.w3h.poplist.server.HourPVOImpl;
import oracle.apps.fnd.umx.w3h.poplist.server.HourPVORowImpl;
import oracle.apps.fnd.umx.w3h.poplist.server.MinutesPVOImpl;
import oracle.apps.fnd.umx.w3h.poplist.server.MinutesPVORowImpl;
import oracle.apps.fnd.umx.w3h.poplist.server.RptSrchParamPVOImpl;
import oracle.apps.fnd.umx.w3h.poplist.server.RptSrchParamPVORowImpl;
import oracle.apps.fnd.umx.w3h.poplist.server.RptTypesPVOImpl;
import oracle.apps.fnd.umx.w3h.poplist.server.RptTypesPVORowImpl;
import oracle.apps.fnd.umx.w3h.poplist.server.ShowFunctionsPVOImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;

/**
 * Application module for the W3H home page.
 */
public class HomePageAMImpl extends OAApplicationModuleImpl
{
  /**
   *  RCS Identifier
   */
  public static final String RCS_ID = "$Header: HomePageAMImpl.java 120.6 2008/12/05 14:32:19 devuser1 ship $";

  /**
   *  Record class version
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

  /**
   * This is the default constructor (do not remove)
   */
  public HomePageAMImpl()
  {
  }

  /**
   * Launches the Business Components tester for this application module.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.w3h.server", "HomePageAMLocal");
  }

  /**
   * Container's getter for RptTypesPVO1
   */
  public RptTypesPVOImpl getRptTypesPVO1()
  {
    return (RptTypesPVOImpl)findViewObject("RptTypesPVO1");
  }

  /**
   * Queries the reports of the given report type.
   * @param reportType
   */
  public void initReportType(String reportType) 
  { 
    RptSrchParamPVOImpl rptSrchParamPVO1 = getRptSrchParamPVO1();

    if (!rptSrchParamPVO1.isPreparedForExecution())
      rptSrchParamPVO1.setPreparedForExecution(true);

    rptSrchParamPVO1.initQuery(reportType);
  } 

  /**
   * Initializes the display option poplist.
   * @param schedulingEnabled
   */
  public void initDisplayPoplist(Boolean schedulingEnabled) 
   { 
     DisplayOptionPVOImpl displayOptionPVO1 = getDisplayOptionPVO1();
     
     displayOptionPVO1.initQuery(schedulingEnabled.booleanValue());
   } 

  
  
  /**
   * Container's getter for DisplayFormatPVO1
   */
  public DisplayFormatPVOImpl getDisplayFormatPVO1()
  {
    return (DisplayFormatPVOImpl) findViewObject("DisplayFormatPVO1");
  }

  /**
   * Container's getter for DisplayOptionPVO1
   */
  public DisplayOptionPVOImpl getDisplayOptionPVO1()
  {
    return (DisplayOptionPVOImpl) findViewObject("DisplayOptionPVO1");
  }

  /**
   * Container's getter for PeriodicityPVO1
   */
  public OAViewObjectImpl getPeriodicityPVO1()
  {
    return (OAViewObjectImpl) findViewObject("PeriodicityPVO1");
  }



  /**
   * Container's getter for RecurringRptRenderVO1
   */
  public RecurringRptRenderVOImpl getRecurringRptRenderVO1()
  {
    return (RecurringRptRenderVOImpl) findViewObject("RecurringRptRenderVO1");
  }

  /**
   * Creates the single row that controls the recurring report section.
   */
  public void initRecurringRptRenderVO()
  {
    RecurringRptRenderVOImpl rrrVO1 = getRecurringRptRenderVO1();
    // Max fetch size 0 keeps this view object from querying the database, so it holds only rows
    // built in memory.
    rrrVO1.setMaxFetchSize(0);

    // The one row starts hidden and offline-disabled. setRecurringRptRender and
    // handleDisplayChoicePPR change the current row, so this must run before them.
    RecurringRptRenderVORowImpl row = (RecurringRptRenderVORowImpl)rrrVO1.createRow();
    row.setRender(false);
    row.setOfflineDisabled(true);
    rrrVO1.insertRow(row);
  }

  /**
   * Sets whether the recurring report section is rendered.
   */
  public void setRecurringRptRender(Boolean render)
  {
    RecurringRptRenderVORowImpl row = (RecurringRptRenderVORowImpl)getRecurringRptRenderVO1().getCurrentRow();
    row.setRender(render);

  }


  /**
   * Container's getter for FilterRenderVO1
   */
  public FilterRenderVOImpl getFilterRenderVO1()
  {
    return (FilterRenderVOImpl)findViewObject("FilterRenderVO1");
  }


  /**
   * Creates the filter render row with all filters hidden.
   */
  public void initFilterRenderVO()
  {
    FilterRenderVOImpl filterRenderVO1 = getFilterRenderVO1();
    // Take the attribute count before the loop. Indexes count down from count-1 to 0, so every
    // filter attribute starts FALSE.
    int i = filterRenderVO1.getAttributeCount();
    filterRenderVO1.setMaxFetchSize(0);

    FilterRenderVORowImpl row = (FilterRenderVORowImpl)filterRenderVO1.createRow();
    while (i > 0)
    {
      row.setAttribute(i-1, Boolean.FALSE);
      i--;
    }
    filterRenderVO1.insertRow(row);
  }

  /**
   * Shows only the filter at the given attribute index.
   */
  public void setCurrentFilter(String filterNum)
  {
    // filterNum is a zero-based attribute index: "0" shows the first filter. A non-numeric string
    // throws NumberFormatException.
    FilterRenderVOImpl filterRenderVO1 = getFilterRenderVO1();
    int i = filterRenderVO1.getAttributeCount();

    FilterRenderVORowImpl row = (FilterRenderVORowImpl)filterRenderVO1.getCurrentRow();
    Boolean f = Boolean.FALSE;
    Boolean t = Boolean.TRUE;

    // Set all values to false
      while (i > 0)
      {
         row.setAttribute(i-1, f);
         i--;
      }

      // Set only the required value to true
      row.setAttribute(Integer.parseInt(filterNum), t);
  }



  /**
   * Container's getter for LovRenderVO1
   */
  public LovRenderVOImpl getLovRenderVO1()
  {
    return (LovRenderVOImpl)findViewObject("LovRenderVO1");
  }


  /**
   * Creates the LOV render row with all LOVs hidden.
   */
  public void initLovRenderVO()
  {
    LovRenderVOImpl lovRenderVO1 = getLovRenderVO1();
    int i = lovRenderVO1.getAttributeCount();
    lovRenderVO1.setMaxFetchSize(0);

    LovRenderVORowImpl row = (LovRenderVORowImpl)lovRenderVO1.createRow();
    while (i > 0)
    {
      row.setAttribute(i-1, Boolean.FALSE);
      i--;
    }
    lovRenderVO1.insertRow(row);
  }

  /**
   * Shows only the given LOV; LOV numbers start at 1.
   */
  public void setCurrentLov(String lovNum)
  {
    // lovNum is one-based: "1" sets attribute 0 (LOV1). This differs from setCurrentFilter.
    LovRenderVOImpl lovRenderVO1 = getLovRenderVO1();
    int i = lovRenderVO1.getAttributeCount();

    // Works on the current row, so initLovRenderVO must already have inserted one.
    LovRenderVORowImpl row = (LovRenderVORowImpl)lovRenderVO1.getCurrentRow();
    Boolean f = Boolean.FALSE;
    Boolean t = Boolean.TRUE;

    // Set all values to false
      while (i > 0)
      {
         row.setAttribute(i-1, f);
         i--;
      }

      // Set only the required value to true
      row.setAttribute(Integer.parseInt(lovNum) - 1, t);
  }



  /**
   * Shows the filter and LOV of the given report.
   */
  public void handleSearchParamPPR(IntW3HReportMetaInfo meta)
  {
    // Filter and LOV numbers come from the report metadata and follow the index rules of the two
    // setters.
    setCurrentFilter(String.valueOf(meta.getFilterNum()));
    setCurrentLov(String.valueOf(meta.getLovNum()));
  }


  /**
   * Updates the recurring report section after the display choice changed.
   */
  public void handleDisplayChoicePPR(Boolean offlineDisabled)
  {
    RecurringRptRenderVOImpl vo2 = getRecurringRptRenderVO1();
    RecurringRptRenderVORowImpl rrow = (RecurringRptRenderVORowImpl)vo2.getCurrentRow();
    rrow.setOfflineDisabled(offlineDisabled);
    // initPage sets this transient flag to "false". Other code may set it to "true".
    String schedReccurRptAuthorized = (String) getOADBTransaction().getTransientValue("scheduleRecRptChk");


    // The Boolean is unboxed, so a null argument throws.
    if(offlineDisabled==true)
    {
        //set the recurring section to false
        rrow.setRender(false);
        
     }
  

    //set back the recurring section to the initial role based value
    else if(offlineDisabled==false && schedReccurRptAuthorized.equals("true"))
    {
      // Show the section only when offline is enabled and the flag is "true". In any other case
      // with offline enabled, Render keeps its previous value.
      rrow.setRender(true);
    }
  }

  /**
   * Returns the web HTML call of the given function.
   */
  public String getFunctionMDSPath(String functionName)
  {
    RptSrchParamPVOImpl rptsrchParamPVO1 = getRptSrchParamPVO1();
    Object[] obj = new Object[1];
    obj[0] = functionName;
    Key key = new Key(obj);
    // Looks up by function name and fetches at most one row. The name must match a loaded row, or
    // row[0] throws.
    Row[] row = rptsrchParamPVO1.findByKey(key, 1);
    RptSrchParamPVORowImpl row1 = (RptSrchParamPVORowImpl)row[0];
    return row1.getWebHtmlCall();


  }
  /**
   * Builds 24 in-memory hour rows. Hour 7 gets name "07" and value 7.
   */
  public void initHourPVO() 
   

       { 

         HourPVORowImpl hrRow = null;

         HourPVOImpl hrpvo1 = getHourPVO1();

         hrpvo1.setMaxFetchSize(0);


         for(int hrcount =0; hrcount<24; hrcount++) 

         { 

           hrRow = (HourPVORowImpl) hrpvo1.createRow(); 

          // Zero-pad single-digit hours
          if (hrcount < 10)
            hrRow.setHourName("0"+  String.valueOf(hrcount));
          else  
            hrRow.setHourName(String.valueOf(hrcount));

           hrRow.setHourValue(new oracle.jbo.domain.Number(hrcount)); 

           // Each row goes in at its own hour index, so list order matches the value.
           hrpvo1.getDefaultRowSet().insertRowAt(hrcount,hrRow);   

         } 

   }
   

   /**
    * Builds 60 in-memory minute rows. Minute 5 gets name "05" and value 5, and is inserted at
    * index 5.
    */
   public void initMinutesPVO() 
   { 

     MinutesPVORowImpl minRow = null;

     MinutesPVOImpl minpvo1 = getMinutesPVO1();

     minpvo1.setMaxFetchSize(0);


     for(int mincount =0; mincount<60; mincount++) 

     { 

       minRow = (MinutesPVORowImpl) minpvo1.createRow(); 
      
    // Zero-pad single-digit minutes
    if (mincount < 10)  
    minRow.setMinuteName("0"+  String.valueOf(mincount));
    else
       minRow.setMinuteName(String.valueOf(mincount));
       minRow.setMinuteValue(new oracle.jbo.domain.Number(mincount)); 

       minpvo1.getDefaultRowSet().insertRowAt(mincount, minRow);   

     } 

   }
  
  /**
   * Initializes the view objects of the home page.
   */
  public void initPage(Boolean schedulingEnabled, String reportType2Get, String functionName)
  {

    // Needs at least one report type row. The first one's SubMenuId is the default type unless
    // reportType2Get is non-blank. This method ends by setting scheduleRecRptChk to "false".
    RptTypesPVOImpl rptTypesPVO1 = getRptTypesPVO1();

     rptTypesPVO1.initQuery();
     RptTypesPVORowImpl rptTypesPVORowImpl = (RptTypesPVORowImpl)rptTypesPVO1.first();
     String reportTypeID =  rptTypesPVORowImpl.getSubMenuId().toString();
    if (reportType2Get != null && (!reportType2Get.trim().equals("")))
      reportTypeID = reportType2Get;
    initReportType(reportTypeID); 

    // Get the metadata info for the requested report, or else the first one listed
    IntW3HReportMetaInfo meta = null;
    
    // A non-blank function name picks that report. Otherwise the first report of the chosen type
    // is used, and at least one must exist.
    if (functionName != null && (!functionName.trim().equals("")))
    {
      meta = W3HReportFactory.getReportMetaInfo(functionName);
    }
    else
    {
      RptSrchParamPVOImpl rsp = getRptSrchParamPVO1();
      RptSrchParamPVORowImpl row2 = (RptSrchParamPVORowImpl)rsp.first();
      meta = W3HReportFactory.getReportMetaInfo(row2.getFunctionName());
    }

    // The render rows must be created before setCurrentFilter and setCurrentLov, which change the
    // current row.
    initFilterRenderVO();
    initLovRenderVO();
    setCurrentFilter(String.valueOf(meta.getFilterNum()));
    setCurrentLov(String.valueOf(meta.getLovNum()));
    // Must run before handleDisplayChoicePPR or setRecurringRptRender read its current row.
    initRecurringRptRenderVO();
    initDisplayPoplist(schedulingEnabled);

    initMinutesPVO();
    initHourPVO();

    // Reset the recurring report scheduling flag
    getOADBTransaction().putTransientValue("scheduleRecRptChk", "false");
  }
  

  /**
   * Container's getter for FunctionTypePVO1
   */
  public FunctionTypePVOImpl getFunctionTypePVO1()
  {
    return (FunctionTypePVOImpl) findViewObject("FunctionTypePVO1");
  }

  /**
   * Container's getter for ShowFunctionsPVO1
   */
  public ShowFunctionsPVOImpl getShowFunctionsPVO1()
  {
    return (ShowFunctionsPVOImpl) findViewObject("ShowFunctionsPVO1");
  }

  /**
   * Container's getter for AssignmentTypePVO1
   */
  public AssignmentTypePVOImpl getAssignmentTypePVO1()
  {
    return (AssignmentTypePVOImpl) findViewObject("AssignmentTypePVO1");
  }

  /**
   * Container's getter for RoleTypePVO1
   */
  public OAViewObjectImpl getRoleTypePVO1()
  {
    return (OAViewObjectImpl) findViewObject("RoleTypePVO1");
  }

  /**
   * Container's getter for RptSrchParamPVO1
   */
  public RptSrchParamPVOImpl getRptSrchParamPVO1()
  {
    return (RptSrchParamPVOImpl) findViewObject("RptSrchParamPVO1");
  }

  /**
   * Loads the reports of the given type and shows the first report's filter and LOV.
   */
  public void handleGetReports(String reportTypeId)
  {
    // Requires the type to have at least one report; the first one sets the shown filter and LOV.
    initReportType(reportTypeId);

    RptSrchParamPVOImpl rsp = getRptSrchParamPVO1();
    RptSrchParamPVORowImpl row = (RptSrchParamPVORowImpl)rsp.first();
    IntW3HReportMetaInfo meta = W3HReportFactory.getReportMetaInfo(row.getFunctionName());

    // Render rows are re-created before the current filter and LOV are set on them.
    initFilterRenderVO();
    initLovRenderVO();
    setCurrentFilter(String.valueOf(meta.getFilterNum()));
    setCurrentLov(String.valueOf(meta.getLovNum()));

  }

  /**
   * Container's getter for HourPVO1
   */
  public HourPVOImpl getHourPVO1()
  {
    return (HourPVOImpl) findViewObject("HourPVO1");
  }

  /**
   * Container's getter for MinutesPVO1
   */
  public MinutesPVOImpl getMinutesPVO1()
  {
    return (MinutesPVOImpl) findViewObject("MinutesPVO1");
  }
}
