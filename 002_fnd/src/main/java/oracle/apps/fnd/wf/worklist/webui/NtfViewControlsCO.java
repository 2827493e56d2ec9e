/*
 * Builds the worklist view selector. A full-width table holds one cell, and inside it a nested
 * table carries the NtfView poplist, followed by a form holding the Go button, a spacer and the
 * customize button. The chosen view is kept in the WFWorklistView session value.
 * processFormRequest writes it there when Go is pressed and reloads the page, and processRequest
 * reads it back on the next render to preselect the poplist, completing a round trip through the
 * session.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

public class NtfViewControlsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NtfViewControlsCO.java 120.1 2006/08/17 06:28:37 wfdev2 ship $";
  /**
   * Registers RCS_ID with VersionInfo once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");



  /**
   * 
   * 
   * Layout and page setup logic for a region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Outer table layout with a single row and a single cell
    OATableLayoutBean myLayoutBean =
      (OATableLayoutBean)createWebBean(pageContext,
                "TABLE_LAYOUT");
    myLayoutBean.setWidth("100%");
    webBean.addIndexedChild(myLayoutBean);
    // Add row for cells (only has one)
    OARowLayoutBean rowBean = (OARowLayoutBean)createWebBean(pageContext,
               "ROW_LAYOUT");
    myLayoutBean.addRowLayout(rowBean);

    // single cell
    OACellFormatBean cellFormatBean1 =
      (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT");
    cellFormatBean1.setHAlign("start");
    cellFormatBean1.setVAlign("middle");
    rowBean.addIndexedChild(cellFormatBean1);

    // second table-based layout to allow side-by-side layout of items
    OATableLayoutBean subLayoutBean=
      (OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT");
    // The nested table lets the poplist and its end content sit side by side within the single
    // cell.
    cellFormatBean1.addIndexedChild(subLayoutBean);

    // Select bar with content
    OAMessageChoiceBean viewMessageChoice =
      (OAMessageChoiceBean) createWebBean(pageContext,
                 webBean,
                 "NtfView");

    // The poplist is required, but its required indicator is hidden.
    viewMessageChoice.setRequired("yes");
    viewMessageChoice.setRequiredIcon("no");
    // Make sure the initial value of the pop list is the current value in
    // the session.
    String highlightedViewChange =
        (String)pageContext.getSessionValue("WFWorklistView");
    if ( highlightedViewChange != null)
    {
      viewMessageChoice.setSelectionValue(pageContext,
                          highlightedViewChange);
    }
    else
    {
      // When no view is stored in the session yet, the option with value "1" is preselected.
      viewMessageChoice.setSelectionValue(pageContext,"1");
    }

    subLayoutBean.addIndexedChild(viewMessageChoice);

    // message choice needs form to maintain context
    OAFlowLayoutBean subFlowLayoutBean =
      (OAFlowLayoutBean)createWebBean(pageContext,"FORM");
    // The form is the poplist's end content, so the Go button, spacer and NtfViewCustomize button
    // appear right after the poplist.
    viewMessageChoice.setEnd(subFlowLayoutBean);

    // Go Button
    subFlowLayoutBean.addIndexedChild(createWebBean(pageContext,
                            webBean,
                            "ViewGoControl"));


    // Spacer
    subFlowLayoutBean.addIndexedChild(createWebBean(pageContext,
                            "BUTTON_SPACER"));

    // Modify View Button
    subFlowLayoutBean.addIndexedChild(createWebBean(pageContext,
                            webBean,
                            "NtfViewCustomize"));


  }

  //
  // ProcessFormRequest
  //
  //  On 'Go', stores the selected view and reloads the current page.
  //
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);


    //
    // View change.  Store in session and reload the page.
    //
    if (pageContext.getParameter("ViewGoControl") != null)
    {
      // Only a submit carrying the ViewGoControl parameter changes the view. The NtfView value is
      // stored as submitted, and the forward keeps the application module across the reload.
      pageContext.putSessionValue("WFWorklistView",
                                    pageContext.getParameter("NtfView"));
      pageContext.forwardImmediatelyToCurrentPage(null,
                                              true, // retain AM
                                              "Y");
    }


  }

}
