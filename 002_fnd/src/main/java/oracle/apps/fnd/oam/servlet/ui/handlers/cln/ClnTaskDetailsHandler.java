/*
 * Serves the page that shows the per-node status of one task, plus its header and a conditional
 * link. doRefresh drops the cached activity data and forces ClnLogHandler to refresh, then
 * redirects so the page is rendered again. getHeaderData formats a translated pattern with the
 * decoded "target" property. getMiscData decides whether the link built by ClnTasksHandler is
 * rendered. getDataTable finds the task named by the "task_id" property in the activity object,
 * and getMappedList turns each node status into a row of translated texts.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cln.ClnTaskInterview;
import oracle.apps.fnd.oam.sdk.clninfra.ClnNodeStatus;
import oracle.apps.fnd.oam.sdk.clninfra.ClnStatusDetails;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Stateless handler whose static methods are called as page event handlers and data providers.
 */
public class ClnTaskDetailsHandler extends ClnBaseHandler
{
  public static final String RCS_ID = "$Header: ClnTaskDetailsHandler.java 120.1 2005/10/10 05:14:07 jdoe noship $";
  private static boolean DEBUG = false;

  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnTaskDetailsHandler";
  public static final String pgNm = "oam.cln.taskdetails";

  private static String START_INDEX        = pgNm + ".START_INDEX";
  public static final String CURRENT_BOBJ_KEY      = pgNm + ".CURRENT_BOBJ_KEY";

  private static final String P_BOBJ                = pgNm + ".BOBJ";

  /**
   * Table name passed to getSTART_INDEX to find the saved start row of the status table.
   */
  private static final String UIX_TABLE      = "TBL_ST";
  private static int BLOCK_SIZE = 25;
  /**
   * Passed as the initial size of each row's ArrayMap in getMappedList.
   */
  private static int MAP_COUNT = 4;

  /**
   * Row keys of the status table: node name, translated tier and translated status.
   */
  public static final String KEY_NAME      = "name";
  public static final String KEY_TIER      = "tier";
  public static final String KEY_STATUS    = "status";

  public ClnTaskDetailsHandler()
  {
    super();
  }

  /**
   * Refresh this page
   *
   * @param pContext the Baja Context
   * @param pPage the current Page
   * @param pEvent the PageEvent
   * @return the redirect to this page, or an error page on failure
   * @throws java.lang.Throwable
   */
  public static EventResult doRefresh (BajaContext pContext,
                                         Page         pPage,
                                         PageEvent    pEvent)
       throws Throwable
  {
    EventResult lResult = null;

    try
    {
      // Clearing the cached activity object makes the next getDataTable call read the task status
      // again.
      clearClnActivityBObj(pContext, pPage);

      //also clear the ClnLogHandler Bean so that its refreshed
      ClnLogHandler.forceRefresh(pContext, pPage);

      // Redirects to the same page with its properties so the browser shows the refreshed data.
      Page lPag = PageUtil.generateRedirectPage( pContext,
                                                 pPage.getName(),
                                                 pPage.getProperties());
      lResult = new EventResult(lPag);
    }
    catch(Exception iEx)
    {
      Logger.println(iEx, 3);
      lResult = createErrorPage( pContext,
                                 iEx.getMessage());
    }
    return lResult;
  }

public static DataObject getHeaderData( RenderingContext pRC,
                                          String           pName,
                                          String           pType )
 {
    String        lMethodName  = "getHeaderData";
   if(DEBUG){Logger.println("In:"+clNm+"."+lMethodName, 0);}

    BajaContext lContext = BajaRenderingContext.getBajaContext(pRC);
    Page lPage = BajaRenderingContext.getPage(pRC);
    //Target
    String lTarget = PageUtil.getDecodedPageProperty(lContext,lPage,"target");
    // For TaskDetails Page
    ArrayMap  lRemoteTaskHeaderMap = new ArrayMap(1);
    String lMessageText;
    // On "oam/cln/clnLogSummary" the pattern comes from CLN_TASK_DETAILS_HEADER; on any other page
    // it comes from CLN_LOG_DETAILS_HEADER.
    if("oam/cln/clnLogSummary".equals(lPage.getName()))
    {
      lMessageText  = getTranslatedLabel(lContext,"CLN_TASK_DETAILS_HEADER");
    }
    else
    {
      lMessageText  = getTranslatedLabel(lContext,"CLN_LOG_DETAILS_HEADER");
    }

    Object[] lObjNameList = {lTarget};
    // MessageFormat puts the target in place of {0}; for a pattern "Details of {0}" and target "T"
    // the header reads "Details of T". Single quotes in the pattern are treated as MessageFormat
    // quoting.
    MessageFormat lMF = new MessageFormat (lMessageText);
    lRemoteTaskHeaderMap
         .put("header",lMF.format(lObjNameList));

    return new DictionaryData(lRemoteTaskHeaderMap);
 }// getHeaderData

public static DataObject getMiscData( RenderingContext pRC,
                                          String           pName,
                                          String           pType )
  {
    String        lMethodName  = "getMiscData";
   if(DEBUG){Logger.println("In:"+clNm+"."+lMethodName, 0);}

    BajaContext lContext = BajaRenderingContext.getBajaContext(pRC);
    Page lPage = BajaRenderingContext.getPage(pRC);
    ArrayMap  lMiscMap          = new ArrayMap(2);
    String lRetDrillDownLink;
    String lTaskId = lPage.getProperty("task_id");

    // The link is always built and published; only the render flag below decides whether it shows.
    lRetDrillDownLink = ClnTasksHandler.prepareGCSDrillDownLink(lContext,lPage);

    Boolean lNeedGCSLink = Boolean.FALSE;
    ClnTaskInterview lClnTaskInterview = null;
    // A failure to get the interview is logged and swallowed, which leaves the render flag FALSE.
    try{
      lClnTaskInterview = getClnTaskInterviewBObj(lContext,lPage);
    }catch(Exception iEx)
    {
      Logger.println(iEx, 3);
    }

    // Example: task_id "2" with an interview containing APPL_TOP or TECH_STACK gives TRUE; task_id
    // "3", or an interview with neither component, gives FALSE.
    if(lClnTaskInterview != null && (lClnTaskInterview.containsComponent("APPL_TOP") ||
       lClnTaskInterview.containsComponent("TECH_STACK")) &&
       !(JavaUtil.isNullOrEmpty(lTaskId)) && lTaskId.equalsIgnoreCase("2"))
    {
      lNeedGCSLink = Boolean.TRUE;
    }
    lMiscMap.put("gcsLink",lRetDrillDownLink);
    lMiscMap.put("renderGCSLink",lNeedGCSLink);

    return new DictionaryData(lMiscMap);
  }// getMiscData

  public static DataObject getDataTable( RenderingContext pRC,
                                        String           pName,
                                        String           pType )
  {
    String lM = "getDataTable";
    String lInnerSpan = oamLogCntx(clNm, lM, pRC);
    Logger.println(lInnerSpan, "In", 1);

    BajaContext lContext = BajaRenderingContext.getBajaContext(pRC);
    Page lPage = BajaRenderingContext.getPage(pRC);
    //Cache back the decoded page
    lPage = PageUtil.getDecodedPage(lContext, lPage);
    ClnStatusDetails lStatusDetails = null;
    DataObject lDl = null;
    TableData lDlData = null;
    String lMessageText  = null;
    Exception lException        = null;

    //Build the table
    try
    {
      Hashtable lCntnr = getContainer(lContext);
      // Fetch the ClnTask for the task id from the ClnActivity bobj
      String lTaskId = lPage.getProperty("task_id");
      // Any failure in this chain, such as an unknown task id leading to a null task, is caught
      // below and reported through getTableDataMap.
      lStatusDetails = getClnActivityBObj(lContext,lPage,true).getClnTask(lTaskId).getStatusDetails();

      int lStartIdx   = getSTART_INDEX(lCntnr, UIX_TABLE);

      DataObject[] lDlOutputArr = null;
      List lList = lStatusDetails.getNodeStatusList();

      lDlOutputArr = getMappedList(lList,lContext,lPage);
      // The block size equals the total row count, so every node is shown in one block; with 3
      // nodes, the block size is 3.
      lDlData  = new TableData(lDlOutputArr,lStartIdx,lStatusDetails.size());
      lDlData.setBlockSize(lStatusDetails.size());
    }
    catch( Exception iEx)
    {
       Logger.println(iEx, 3);
       lException = iEx;
    }

    // lMessageText and lDl are always null here; on an exception lDlData is also null.
    DictionaryData lStatusTableDD = getTableDataMap( lException, lMessageText,
                                                            lDlData, lDl);

    Logger.println(lInnerSpan, "Out", 1);
    return lStatusTableDD;
  }

  private static DataObject[] getMappedList(List pSrcList,
                                            BajaContext pContext,
                                            Page        pPage)
        throws Exception
    {
      String        lMethodName  = "getMappedList";
      int lSrcListSize = 0;
      DataObject[] lDlOutputArr  = null;
      ArrayMap lReleaseMap      = null;
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                               pContext.getLocaleContext().getLocale());
      if(DEBUG){Logger.println("In:"+clNm+"."+lMethodName, 0);}
      lSrcListSize = pSrcList.size();
      if(DEBUG){ Logger.println("Input List Size:"+lSrcListSize, 0);}
      lDlOutputArr = new DataObject[lSrcListSize];
      getContainer(pContext);
      for (int i=0;i<lSrcListSize;i++)
      {
        ClnNodeStatus lStatusBobj = (ClnNodeStatus) pSrcList.get(i);
        lReleaseMap = new ArrayMap(MAP_COUNT);
        lReleaseMap.put(KEY_NAME, lStatusBobj.getNodeName());
        String lTier = lStatusBobj.getTier();
        String lTierMeaning = "";
        // Tier "A" maps to the CLN_APPLICATIONS label and "D" to CLN_DATABASE; any other tier
        // shows an empty string.
        if(lTier.equals("A"))
        {
          lTierMeaning = getTranslatedLabel(pContext,"CLN_APPLICATIONS");
        }
        else if(lTier.equals("D"))
        {
          lTierMeaning = getTranslatedLabel(pContext,"CLN_DATABASE");
        }
        lReleaseMap.put(KEY_TIER, lTierMeaning);
        String lStatusCode = lStatusBobj.getStatus();
        // The status label key is "CLN_" followed by the status code, so status code X is shown as
        // the translation of CLN_X.
        String lStatusMeaning = getTranslatedLabel(pContext,"CLN_" + lStatusCode);
        lReleaseMap.put(KEY_STATUS, lStatusMeaning );

        // Rows keep the order of the node status list.
        lDlOutputArr[i] = new DictionaryData(lReleaseMap);

      }// for

      if(DEBUG){Logger.println("Out:"+clNm+"."+lMethodName, 0);}
      return lDlOutputArr;
  }
}
