/*
 * Sets up the search results table when the page renders and reloads the page when the search is
 * submitted. processRequest finds the ResultsTable bean, turns on table navigation, forces a
 * render pass and fixes the width. It also sets the empty-table message and gives the RunSwitcher
 * column an icon-button data format. For users whose admin check is not "Y", it hides the
 * RunSwitcher column and the RunTip tip. processFormRequest acts only on a GoButton submit,
 * forwarding to the current page so the results are drawn again.
 */
package oracle.apps.fnd.wf.builder.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.data.DictionaryData;

public class MainResultsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MainResultsCO.java 120.0 2005/05/07 11:39:35 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Get the table
    OATableBean results = 
      (OATableBean)webBean.findIndexedChildRecursive("ResultsTable");
 
    // Turn on the table navbar
    results.setTableNavigationDisplayed(true);

    // Perform a forced render
    results.prepareForRendering(pageContext);

    // Always make table 100% wide
    results.setWidth("100%");

    // For non-admin users, do not display the run column
    String canAdmin = 
      WFUIUtils.isWorkflowAdminRole(pageContext,pageContext.getUserName());

    // The admin check returns a string flag. Any value other than exactly "Y", null included,
    // counts as non-admin, and comparing on the literal keeps a null result from throwing.
    if( !"Y".equals(canAdmin) )
    { 
      OAWebBean runCell =
        results.findIndexedChildRecursive("RunSwitcher");

      // This only turns rendering off and does not remove the bean, so the later findChildIndex
      // lookup of RunSwitcher and its column format still find the column.
      runCell.setRendered(false);

      OATipBean tip = (OATipBean)webBean.findIndexedChildRecursive("RunTip");
      tip.setRendered(false);
    }

    // Set the table's empty message
    results.setAlternateText(pageContext.getMessage("FND",
                               "WF_DS_NO_RESULTS_TEXT", null));

    // Now, let's deal with the Run button column
    int iRun = pageContext.findChildIndex(results, "RunSwitcher");

    ((DictionaryData)results.getColumnFormats().getItem(iRun)).
      put("columnDataFormat", "iconButtonFormat");
  }

  /**
   * Form submission logic for the query region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String goButton = pageContext.getParameter("GoButton");

    // A non-null GoButton parameter marks a submit by that button. Any other submit does nothing
    // here beyond the superclass call.
    if( goButton != null )
    {
      // Reload the current page
      pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }  
  }
}
