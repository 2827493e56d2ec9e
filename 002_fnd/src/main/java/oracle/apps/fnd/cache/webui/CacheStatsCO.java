/*
 * Drives a cache statistics search page backed by the CacheStatsDisplayVO1 view object. Each
 * render asks the application module to flush statistics and sets up the CacheStatsTable region.
 * When the page is opened from a FromLink, it also resets the view object's query, either without
 * a filter or with a stats-enabled flag of "t". On submission, each of four table buttons calls an
 * application module method on the rows whose Selector attribute is "Y", commits, posts a message
 * and shows the same page again. The query region's Go button only resets the where clause.
 */
package oracle.apps.fnd.cache.webui;

import java.io.Serializable;

import oracle.apps.fnd.cache.server.CacheStatsDisplayVOImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.Row;

public class CacheStatsCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: CacheStatsCO.java 120.2 2006/08/23 09:53:41 jsmith noship $";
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

    OAApplicationModule am = pageContext.getApplicationModule (webBean);
    String fromLink = pageContext.getParameter ("FromLink");
	
	// Runs on every render, before the table and view object are set up.
	am.invokeMethod ("flushStats");

    OATableBean table =   (OATableBean)  webBean.findChildRecursive
       ("CacheStatsTable");

    table.setTableSelectionText ("Select Cache Components :");

    table.setText(null);

    CacheStatsDisplayVOImpl cacheStatsDisplayVO = (CacheStatsDisplayVOImpl) am.findViewObject
       ("CacheStatsDisplayVO1");
    // Limits how many rows the view object fetches, so at most 2000 components reach the table.
    cacheStatsDisplayVO.setMaxFetchSize (2000);

    // "TotalCacheComponent" resets the query and calls the init method with no filter, while
    // "StatsEnabledCacheComponent" resets it and filters on flag "t". Any other FromLink value,
    // including null, leaves the view object's current query in place.
    if ("TotalCacheComponent".equals (fromLink))
    {
      am.invokeMethod ("resetWhereClauseForCacheStatsDisplayVO1");
      OAMessageChoiceBean statsFlagMC = (OAMessageChoiceBean) webBean.findChildRecursive
         ("StatsFlag");
      // The StatsFlag choice is set to match the filter applied just below, here blank and in the
      // next branch "t".
      statsFlagMC.setValue (pageContext, "");
      am.invokeMethod ("initCacheStatsDisplayVO1");
    }
    else if ("StatsEnabledCacheComponent".equals (fromLink))
    {
      am.invokeMethod ("resetWhereClauseForCacheStatsDisplayVO1");
      OAMessageChoiceBean statsFlagMC = (OAMessageChoiceBean) webBean.findChildRecursive
         ("StatsFlag");
      statsFlagMC.setValue (pageContext, "t");
      am.invokeMethod ("initCacheStatsDisplayVO1WithStatEnabledFlag",
         new Serializable[] {"t"});
    }

    boolean clearVC = true;
    am.clearVOCaches (null, clearVC);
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
    OAApplicationModule oam = pageContext.getApplicationModule(webBean);
    CacheStatsDisplayVOImpl cacheStatsDisplayVO =  (CacheStatsDisplayVOImpl) oam.findViewObject
       ("CacheStatsDisplayVO1");
    // isAnyRowSelect starts true and turns false only when getFilteredRows returns an empty array,
    // so a null result lets the action go ahead.
    Row rowArray [] = null;
    boolean isAnyRowSelect = true;
/**
 * Exception Declaration.
 */
    OAException selectRowException = new OAException ("FND",
       "FND_CACHE_SELECT_ROW_REQUEST", null, OAException.INFORMATION, null);
    OAException searchCriteriaException = new OAException ("FND",
       "FND_CACHE_PERFORM_SEARCH_REQ", null, OAException.INFORMATION, null);

    	// The flush runs on every submission, before any button is dispatched.
    	oam.invokeMethod ("flushStats");
/**
 * Update Commands.
 */
    if (pageContext.getParameter ("ClearStats") != null)
    {
      // A view object that is null or not yet prepared for execution means no search has run, so
      // the user gets the search-criteria message instead of a row check.
      if (cacheStatsDisplayVO != null && cacheStatsDisplayVO.isPreparedForExecution())
      {
        rowArray = cacheStatsDisplayVO.getFilteredRows ("Selector", "Y");
        if (rowArray != null && rowArray.length ==0)
        isAnyRowSelect = false;
        if (isAnyRowSelect == false)
        {
          pageContext.putDialogMessage (selectRowException);
        }
        else
        {
          oam.invokeMethod ("ClearStats");
          // The commit follows the application module call and comes before the confirmation, so
          // the message is posted only after the change is saved.
          oam.getTransaction().commit();
          pageContext.putDialogMessage (new OAException ("FND",
             "FND_CACHE_STAT_CLEARED_CONFIRM", null,
             OAException.CONFIRMATION, null));
        }
      }
      else
      {
        pageContext.putDialogMessage (searchCriteriaException);
      }
      // The forward runs on every path of this branch, including both message-only paths, so the
      // dialog message appears on the page rendered next.
      pageContext.forwardImmediatelyToCurrentPage (null, true, "S");
    }

    else if (pageContext.getParameter ("ClearCache") != null)
    {
      if (cacheStatsDisplayVO != null && cacheStatsDisplayVO.isPreparedForExecution())
      {
        rowArray = cacheStatsDisplayVO.getFilteredRows ("Selector", "Y");
        if (rowArray != null && rowArray.length ==0)
        isAnyRowSelect = false;
        if (isAnyRowSelect == false)
        {
          pageContext.putDialogMessage (selectRowException);
        }
        else
        {
          oam.invokeMethod ("clearCache");
          oam.getTransaction().commit();
          pageContext.putDialogMessage (new OAException
             ("FND", "FND_CACHE_COMP_CLEAR_CONFIRM", null,
             OAException.CONFIRMATION, null));
        }
      }
      else
      {
        pageContext.putDialogMessage (searchCriteriaException);
      }
      pageContext.forwardImmediatelyToCurrentPage (null, true, "S");
    }
    else if (pageContext.getParameter ("EnableStats") != null)
    {
      if (cacheStatsDisplayVO != null && cacheStatsDisplayVO.isPreparedForExecution())
      {
        rowArray = cacheStatsDisplayVO.getFilteredRows ("Selector", "Y");
        if (rowArray != null && rowArray.length ==0)
        isAnyRowSelect = false;
        if (isAnyRowSelect == false)
        {
          pageContext.putDialogMessage (selectRowException);
        }
        else
        {
          // Enable and Disable share one application module method, which gets "t" here and "f" in
          // the DisableStats branch.
          oam.invokeMethod ("enableDisableStats", new Serializable[] {"t"});
          oam.getTransaction().commit();
          pageContext.putDialogMessage (new OAException
             ("FND", "FND_CACHE_STAT_ENABLED_CONFIRM", null, OAException.CONFIRMATION, null));
        }
      }
      else
      {
        pageContext.putDialogMessage (searchCriteriaException);
      }
      pageContext.forwardImmediatelyToCurrentPage (null, true, "S");
    }
    else if (pageContext.getParameter ("DisableStats") != null)
    {
      if (cacheStatsDisplayVO != null && cacheStatsDisplayVO.isPreparedForExecution())
      {
        rowArray = cacheStatsDisplayVO.getFilteredRows ("Selector", "Y");
        if (rowArray != null && rowArray.length ==0)
        isAnyRowSelect = false;
        if (isAnyRowSelect == false)
        {
          pageContext.putDialogMessage (selectRowException);
        }
        else
        {
          oam.invokeMethod ("enableDisableStats", new Serializable[] {"f"});
          oam.getTransaction().commit();
          pageContext.putDialogMessage (new OAException
             ("FND", "FND_CACHE_STAT_DISABLED_CONFRM", null, OAException.CONFIRMATION, null));
        }
      }
      else
      {
        pageContext.putDialogMessage (searchCriteriaException);
      }
      pageContext.forwardImmediatelyToCurrentPage (null, true, "S");
    }

    else if (pageContext.getParameter(((OAQueryBean )webBean.findChildRecursive("CacheStatsQueryRN")).getGoButtonName ()) != null)
    {
      // Go only resets the where clause here, and this controller fetches no rows itself.
      oam.invokeMethod ("resetWhereClauseForCacheStatsDisplayVO1");
    }
  }
}
