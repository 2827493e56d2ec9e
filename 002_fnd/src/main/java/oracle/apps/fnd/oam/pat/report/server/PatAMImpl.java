/*
 * Holds the report's view object instances and prepares them for display. Each Init method fetches
 * one instance through its typed getter, which looks it up by instance name with findViewObject
 * and casts it to its implementation class. It then forwards the caller's arguments to that
 * class's own init method, which builds and runs the query. This class keeps no fields; all query
 * and sort state lives in the view objects. The getters depend on each instance name and
 * implementation class matching the module definition.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * This class is the application module impl class for PATAM.
 */  

 public class PatAMImpl extends OAApplicationModuleImpl 
{

    public static final String RCS_ID="$Header: PatAMImpl.java 120.4 2010/05/04 10:47:28 asmith ship $";
    /**
     * Calls VersionInfo.recordClassVersion once, as a static initializer, when the class is
     * initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");

    public PatAMImpl()
    {
    }

    /**
     *
     * Advanced search region initilization  
     */

  public void InitAdvSearch(String freqType, String criteria, String appname , String langname,
			    String propType, String respName,String days)
  {
    
    // If the lookup yields null for this instance name, the next line fails with
    // NullPointerException.
    AdvancedSearchVOImpl advSearch = getAdvancedSearchVO1();
    
 // Passes all seven arguments unchanged and in order; InitQueryAdvSearch decides what each one
 // means.
 advSearch.InitQueryAdvSearch( freqType,  criteria, appname ,  langname,propType, respName,days);
 
  }

/**
 *
 * PageFlow data summary VO intialization 
 */
public void InitPageFlow(String day, String session, String sessiondetails)
{
  PageFlowVOImpl pageFlowSumm = getPageFlowVO1();

  // Page flow takes a day, a session and session details, not the filter list the summary views
  // take.
  pageFlowSumm.InitPageFlowQuery( day,  session,  sessiondetails);
  
}

/**
 *
 * MidTierSummary data summary VO intialization 
 */
public void InitMidTierSummary(String startDate, String midTierSummary)
{
  MidTierSummaryVOImpl midTierSumm = getMidTierSummaryVO1();

  midTierSumm.InitMidTierQuery( startDate,  midTierSummary);
  
}

/**
 *
 * App summary date VO intialization 
 */
public void InitAppSummaryDate(String level, String appName)
{
  AppSummaryDateVOImpl appSumm = getAppSummaryDateVO1();
  // The date summary and the four chart views share the two-argument InitPrivateQuery(level,
  // appName) form, each defined on its own class.
  appSumm.InitPrivateQuery( level,  appName);
  
}

  /**
   *
   * Yearly chart summary VO intialization 
   */
  
public void InitYearlyChart(String level, String appName)
{
  YearlyChartVOImpl vo = getYearlyChartVO1();
  vo.InitPrivateQuery( level,  appName);
  
}

  /**
   *
   * Monthly chart summary VO intialization 
   */
  
public void InitMonthlyChart(String level, String appName)
{
  MonthlyChartVOImpl vo = getMonthlyChartVO1();
  vo.InitPrivateQuery( level,  appName);
  
}

  /**
   *
   * Weekly chart summary VO intialization 
   */
  
public void InitWeeklyChart(String level, String appName)
{
  WeeklyChartVOImpl vo = getWeeklyChartVO1();
  vo.InitPrivateQuery( level,  appName);
  
}

  /**
   *
   * daily chart summary VO intialization 
   */
  
public void InitDailyChart(String level, String appName)
{
  DailyChartVOImpl vo = getDailyChartVO1();
  vo.InitPrivateQuery( level,  appName);
  
}

/**
 *
 * Config Page, Available List SHuttle VO initialization
 *
 */

public void InitAvailiableShuttleItems()
{
  ConfigureAvailiableListVOImpl vo = getConfigureAvailiableListVO1();

      // Set before InitPrivateQuery, so the cap of 2000 rows is already in place when that query
      // runs.
      vo.setMaxFetchSize(2000);
  
  vo.InitPrivateQuery();
  
}

/**
 *
 * Config Page, Tracked List SHuttle VO initialization. 
 *
 */

public void InitTrackedShuttleItems()
{
  ConfigureTrackedListVOImpl vo = getConfigureTrackedListVO1();
      // Same 2000-row cap, set in the same order before the query as for the available list.
      vo.setMaxFetchSize(2000);
    vo.InitPrivateQuery();
  
}

/**
 *
 * Session Summary VO initialization
 *
 */

public void InitSessionSummary(String freqType, String criteria, String appname , String langname,
			    String propType, String respName,String days)
{
 SessionSummaryVOImpl vo = getSessionSummaryVO1();
 // Like the advanced search, the session summary takes a seventh argument, days; the other
 // summaries take six.
 vo.InitQuerySess(freqType,criteria,appname,langname,propType,respName,days);
  
}

/**
 *
 * Page Summary VO initialization
 *
 */

public void InitPageSummary(String freqType, String criteria, String appname , String langname,String propType,
String respName)
{
 PageSummaryVOImpl vo = getPageSummaryVO1();
 // Arguments bind by position, so freqType arrives as InitQueryPage's selDate, and propType and
 // respName arrive as groupfilter and userfilter.
 vo.InitQueryPage(freqType,criteria,appname,langname,propType,respName);
  
}

/*
 *
 * Lang Summary VO initialization. 
 *
 */

public void InitLangSummary(String freqType, String criteria, String appname , String langname,
			    String propType,String respName)
{
 LangSummaryVOImpl vo = getLangSummaryVO1();
 vo.InitQueryLang(freqType,criteria,appname,langname,propType,respName);
  
}

/**
 *
 * Resp summary VO initialization
 *
 */

public void InitRespSummary(String freqType, String criteria, String appname , String langname,
			    String propType,String respName)
{
 RespSummaryVOImpl vo = getRespSummaryVO1();
 // Uses the same positional mapping onto InitQueryResp as the page summary uses onto
 // InitQueryPage.
 vo.InitQueryResp(freqType,criteria,appname,langname,propType,respName);
  
}

/*
 *
 * App summary VO initialization. 
 *
 */

public void InitAppSummary(String freqType, String criteria, String appname , String langname,
			    String propType,String respName)
{
 AppSummaryVOImpl vo = getAppSummaryVO1();
 vo.InitQueryApps(freqType,criteria,appname,langname,propType,respName);
  
}

/*
 *
 * User summary VO initialization. 
 *
 */
public void InitUserSummary(String freqType, String criteria, String appname , String langname,
			    String propType,String respName)
{
 UserSummaryVOImpl vo = getUserSummaryVO1();
 vo.InitQueryUser(freqType,criteria,appname,langname,propType,respName);
  
}

/*
 *
 * Refresh counter initilization 
 *
 */
public void InitRefreshEnable()
{
 LastUpdatedVOImpl vo = getLastUpdatedVO1();
 // Runs the LastUpdatedVO query, which takes no arguments.
 vo.InitPrivateQuery();
  
}

  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester for this package with the PatAMLocal configuration.
    launchTester("oracle.apps.fnd.oam.pat.report.server", "PatAMLocal");
  }

/**
 * 
 * Container's getter for AppSummaryDateVO1
 */
  public AppSummaryDateVOImpl getAppSummaryDateVO1()
  {
    // Each getter looks up its instance by a fixed name and casts it. Renaming an instance in the
    // module definition means changing this string, and a different implementation class gives
    // ClassCastException.
    return (AppSummaryDateVOImpl)findViewObject("AppSummaryDateVO1");
  }

/**
 * 
 * Container's getter for PickListVO1
 */
  public PickListVOImpl getPickListVO1()
  {
    return (PickListVOImpl)findViewObject("PickListVO1");
  }

/**
 * 
 * Container's getter for AppSummaryVO1
 */
  public AppSummaryVOImpl getAppSummaryVO1()
  {
    return (AppSummaryVOImpl)findViewObject("AppSummaryVO1");
  }

/**
 * 
 * Container's getter for MonthlyChartVO1
 */
  public MonthlyChartVOImpl getMonthlyChartVO1()
  {
    return (MonthlyChartVOImpl)findViewObject("MonthlyChartVO1");
  }

/**
 * 
 * Container's getter for WeeklyChartVO1
 */
  public WeeklyChartVOImpl getWeeklyChartVO1()
  {
    return (WeeklyChartVOImpl)findViewObject("WeeklyChartVO1");
  }

/**
 * 
 * Container's getter for DailyChartVO1
 */
  public DailyChartVOImpl getDailyChartVO1()
  {
    return (DailyChartVOImpl)findViewObject("DailyChartVO1");
  }

/**
 * 
 * Container's getter for LangSummaryVO1
 */
  public LangSummaryVOImpl getLangSummaryVO1()
  {
    return (LangSummaryVOImpl)findViewObject("LangSummaryVO1");
  }

/**
 * 
 * Container's getter for RespSummaryVO1
 */
  public RespSummaryVOImpl getRespSummaryVO1()
  {
    return (RespSummaryVOImpl)findViewObject("RespSummaryVO1");
  }

/**
 * 
 * Container's getter for PageSummaryVO1
 */
  public PageSummaryVOImpl getPageSummaryVO1()
  {
    return (PageSummaryVOImpl)findViewObject("PageSummaryVO1");
  }

/**
 * 
 * Container's getter for SessionSummaryVO1
 */
  public SessionSummaryVOImpl getSessionSummaryVO1()
  {
    return (SessionSummaryVOImpl)findViewObject("SessionSummaryVO1");
  }

/**
 * 
 * Container's getter for UserSummaryVO1
 */
  public UserSummaryVOImpl getUserSummaryVO1()
  {
    return (UserSummaryVOImpl)findViewObject("UserSummaryVO1");
  }

/**
 * 
 * Container's getter for YearlyChartVO1
 */
  public YearlyChartVOImpl getYearlyChartVO1()
  {
    return (YearlyChartVOImpl)findViewObject("YearlyChartVO1");
  }

/**
 * 
 * Container's getter for MidTierSummaryVO1
 */
 public MidTierSummaryVOImpl getMidTierSummaryVO1()
  {
    return (MidTierSummaryVOImpl)findViewObject("MidTierSummaryVO1");
  }

/**
 * 
 * Container's getter for PageFlowVO1
 */
  public PageFlowVOImpl getPageFlowVO1()
  {
    return (PageFlowVOImpl)findViewObject("PageFlowVO1");
  }

/**
 * 
 * Container's getter for ConfigureTrackedListVO1
 */
  public ConfigureTrackedListVOImpl getConfigureTrackedListVO1()
  {
    return (ConfigureTrackedListVOImpl)findViewObject("ConfigureTrackedListVO1");
  }

/**
 * 
 * Container's getter for ConfigureAvailiableListVO1
 */
  public ConfigureAvailiableListVOImpl getConfigureAvailiableListVO1()
  {
    return (ConfigureAvailiableListVOImpl)findViewObject("ConfigureAvailiableListVO1");
  }
  
  /**
   * 
   * Container's getter for AdvancedSearchVO1
   */
  public AdvancedSearchVOImpl getAdvancedSearchVO1()
  {
    return (AdvancedSearchVOImpl)findViewObject("AdvancedSearchVO1");
  }


/**
 * Container's getter for LastUpdatedVO1
 */
public LastUpdatedVOImpl getLastUpdatedVO1()
{
    return (LastUpdatedVOImpl)findViewObject("LastUpdatedVO1");
}

}
