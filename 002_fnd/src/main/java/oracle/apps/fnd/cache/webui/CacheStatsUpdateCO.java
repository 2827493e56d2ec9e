/*
 * Backs a page that edits the statistics settings of a single cache component, named by the
 * CaCompId request parameter. Rendering flushes statistics, loads the summary and display view
 * objects for that component, and removes the blank option from two choice lists. Submit checks
 * that the timeout is a non-negative integer, sends the stats flag, time type and timeout to the
 * application module, posts a confirmation naming the component and returns to the statistics
 * search page. Cancel rolls back and returns to the same page.
 */
package oracle.apps.fnd.cache.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

public class CacheStatsUpdateCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: CacheStatsUpdateCO.java 120.2 2005/08/29 15:33:45 kjones noship $";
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

    OAApplicationModule oam = pageContext.getApplicationModule (webBean);
		
	oam.invokeMethod ("flushStats");

    // Initialize the VO's
    String compId = pageContext.getParameter ("CaCompId");
    // compId is null if the parameter is absent, and the same one-element array feeds both init
    // methods.
    Serializable [] params = { compId};
    oam.invokeMethod ("initCacheStatsSummaryVO", params);
    oam.invokeMethod ("initCacheStatsDisplayVO", params);
    OAMessageChoiceBean statsFlagMC = (OAMessageChoiceBean) webBean.findChildRecursive ("StatsFlag");
    // With no blank option the user has to pick from the list; the same is done for the timeout
    // choice below.
    statsFlagMC.setAllowBlankValue (false);
    OAMessageChoiceBean timeoutAfterMC = (OAMessageChoiceBean) webBean.findChildRecursive ("TimeOutAfterMC");
    timeoutAfterMC.setAllowBlankValue (false);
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
    OAApplicationModule oam = pageContext.getApplicationModule (webBean);
    if (pageContext.getParameter("Submit") != null)
    {
      OAMessageChoiceBean statsFlagMC = (OAMessageChoiceBean) webBean.findChildRecursive ("StatsFlag");
      OAMessageChoiceBean timeTypeMC = (OAMessageChoiceBean) webBean.findChildRecursive ("TimeType");
      OAMessageChoiceBean timeOutAfterMC = (OAMessageChoiceBean) webBean.findChildRecursive
         ("TimeOutAfterMC");
      String statsFlag =(String) statsFlagMC.getValue (pageContext);
      String timeType = (String) timeTypeMC.getValue (pageContext);
      String timeOutAfter = (String) timeOutAfterMC.getValue (pageContext);
      int timeOutAfterValue ;
      try
      {
        // Examples: "15" parses to 15 and passes. "-3" parses but is routed into the same failure
        // by the throw below. "abc" or a null value makes parseInt throw directly.
        timeOutAfterValue = Integer.parseInt (timeOutAfter);
        if (timeOutAfterValue  < 0 )
          throw new NumberFormatException ();
      }
      catch (NumberFormatException exe)
      {
        // The rollback discards pending changes before the error is raised, so nothing
        // half-entered remains in the transaction.
        oam.getTransaction().rollback ();
        throw new OAException ("FND", "FND_CACHE_INVALID_INT_VALUE");
      }
      // The application module receives the original string, not the parsed int; the parse serves
      // only as validation.
      Serializable [] params = { statsFlag, timeType, timeOutAfter};
      oam.invokeMethod
         ("initStatisticsUpdate",
          params);
      // The token reads CompName from the summary view object's current row, so that view object
      // needs a current row at this point.
      MessageToken [] tokens = { new MessageToken ("COMPONENT_NAME",
         (String) oam.findViewObject ("CacheStatsSummaryVO").getCurrentRow ().getAttribute
         ("CompName")) };
      pageContext.putDialogMessage (new OAException ("FND", "FND_CACHE_STATS_UPDATE_CONFIRM", tokens,
         OAException.CONFIRMATION, null));
      // View object caches are cleared after the update call and before leaving the page.
      oam.clearVOCaches (null, true);
      // Goes back to the statistics search page, keeping the application module and adding no
      // breadcrumb.
      pageContext.forwardImmediately
         ("OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheStatsPG",
          null,
          OAWebBeanConstants.KEEP_MENU_CONTEXT,
          "",
          null,
          true,
          "N");
    }
    // This is a separate if rather than else-if, so it is reached only when the Submit branch did
    // not forward.
    if (pageContext.getParameter("Cancel") != null)
    {
      // The rollback goes through an application module method rather than the transaction
      // directly, as Submit's error path does.
      oam.invokeMethod ("rollBackTransaction");
      pageContext.forwardImmediately
      ("OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheStatsPG&addBreadCrumb=S",
       null,
       OAWebBeanConstants.KEEP_MENU_CONTEXT,
       "",
       null,
       true,
       "N");
    }
  }
}
