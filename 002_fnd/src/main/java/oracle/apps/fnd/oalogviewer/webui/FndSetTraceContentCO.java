/*
 * Shows and sets the SQL trace level. processRequest lays out a full-width field table with three
 * rows. The first holds the trace ID numbers from getSqlTraceSPIDs as a raw HTML list, when there
 * are any; the second holds the TraceLevel radio group; the third holds the Save button. The radio
 * group defaults to the submitted TraceLevel or, on first display, to the current trace level
 * written as two digits. processFormRequest either redirects to the oldUrl session value when Go
 * is present, or maps the chosen radio value to a trace level, applies it, and reloads the page.
 */
package oracle.apps.fnd.oalogviewer.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFieldTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;

/**
 * Controller for the SQL trace settings region.
 */
public class FndSetTraceContentCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndSetTraceContentCO.java 120.6 2006/06/18 21:24:48 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

  /**
   * Layout and page setup logic for a region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Both items are created from the region's own definition and are placed into the layout
    // below.
    OAWebBean radioBean   = createWebBean(pageContext, webBean, "TraceLevel");
    OAWebBean saveBean    = createWebBean(pageContext, webBean, "Save");
    OAFieldTableLayoutBean layoutBean = (OAFieldTableLayoutBean)
                                        createWebBean(pageContext,
                                                      "FIELD_TABLE_LAYOUT");
    layoutBean.setWidth("100%");
    webBean.addIndexedChild(layoutBean);

    OARowLayoutBean traceFileRow = (OARowLayoutBean)
                                   createWebBean(pageContext, "ROW_LAYOUT");
    // The trace ID row is added even when there are no SPIDs, and in that case it is left without
    // cells.
    layoutBean.addRowLayout(traceFileRow);
    String[] spids = pageContext.getSqlTraceSPIDs();
    if (spids != null)
    {
      OACellFormatBean traceFileCell = (OACellFormatBean)
                                       createWebBean(pageContext,
                                                     "CELL_FORMAT");
      OARawTextBean html = (OARawTextBean)
                           createWebBean(pageContext, "RAW_TEXT");
      traceFileCell.setVAlign("top");
      traceFileCell.setHAlign("start");
      traceFileRow.addCellFormat(traceFileCell);
      traceFileCell.addIndexedChild(html);

      // For SPIDs {"123", "456"}, the text becomes "<b>Trace ID
      // Numbers:</b><ul><li>123</li><li>456</li></ul><br>".
      String result = "<b>Trace ID Numbers:</b><ul>";
      for (int i = 0; i < spids.length; i++)
      {
        result += "<li>" + spids[i] + "</li>";
      }
      result += "</ul><br>";
      html.setText(pageContext,result);
    }

    OARowLayoutBean traceLevelRow = (OARowLayoutBean)
                                    createWebBean(pageContext, "ROW_LAYOUT");
    layoutBean.addRowLayout(traceLevelRow);

    OACellFormatBean traceLevelCell = (OACellFormatBean)
                                      createWebBean(pageContext,
                                                    "CELL_FORMAT");
    traceLevelCell.setVAlign("top");
    traceLevelCell.setHAlign("center");
    traceLevelRow.addCellFormat(traceLevelCell);
    traceLevelCell.addIndexedChild(radioBean);

    OARowLayoutBean saveRow = (OARowLayoutBean)
                              createWebBean(pageContext, "ROW_LAYOUT");
    layoutBean.addRowLayout(saveRow);

    OACellFormatBean saveCell = (OACellFormatBean)
                                createWebBean(pageContext, "CELL_FORMAT");
    saveCell.setVAlign("top");
    saveCell.setHAlign("end");
    saveRow.addCellFormat(saveCell);
    saveCell.addIndexedChild(saveBean);

    // A submitted value keeps the user's choice across rerenders; the current level is read only
    // when no value was submitted.
    String traceLevel = pageContext.getParameter("TraceLevel");
    if (traceLevel == null)
    {
      int level = 0;
      level = pageContext.getSqlTraceLevel();
      traceLevel = new Integer(level).toString();
      // Single-digit levels are padded to match the radio values: 4 becomes "04" and 0 becomes
      // "00", while 12 stays "12".
      if (traceLevel.length() == 1)
      {
        traceLevel = "0" + traceLevel;
      }
    }
    ((OAMessageRadioGroupBean) radioBean).setDefaultValue(traceLevel);
  }

  /**
   * Procedure to handle form submissions.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext,webBean);

    // Go leaves the page by rebuilding the URL stored as oldUrl in the session.
    if (pageContext.getParameter("Go") != null)
    {
      pageContext.setRedirectURL(new OAUrl((String)pageContext.getSessionValue("oldUrl")).
                                 createURL(pageContext));
    }
    else
    {
      String traceLevel = pageContext.getParameter("TraceLevel");
      // Radio values map to levels as follows: "00", "01", "04", "08" and "12" give the same
      // numbers, "20" gives 10941 and "21" gives 10943. Any other value leaves the level
      // unchanged.
      if (traceLevel.equals("00"))
      {
        pageContext.setSqlTraceLevel(0);
      }
      else if (traceLevel.equals("01"))
      {
        pageContext.setSqlTraceLevel(1);
      }
      else if (traceLevel.equals("04"))
      {
        pageContext.setSqlTraceLevel(4);
      }
      else if (traceLevel.equals("08"))
      {
        pageContext.setSqlTraceLevel(8);
      }
      else if (traceLevel.equals("12"))
      {
        pageContext.setSqlTraceLevel(12);
      }
      else if (traceLevel.equals("20"))
      {
        pageContext.setSqlTraceLevel(10941);
      }
      else if (traceLevel.equals("21"))
      {
        pageContext.setSqlTraceLevel(10943);
      }
      // Reloads the current page so that processRequest shows the level just set.
      pageContext.forwardImmediatelyToCurrentPage(null, false, "S");
    }
  }
}
