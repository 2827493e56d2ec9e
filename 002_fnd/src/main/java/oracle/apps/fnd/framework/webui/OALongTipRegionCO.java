/*
 * Builds the layout of a tip page when the request is processed. A stack layout holds a table with
 * 5-pixel cell spacing and two rows of one cell each. The first, start-aligned row shows formatted
 * text looked up as a message whose application short name and message name come from the request
 * parameters tipMessageApplShortName and tipMessageName. The second, end-aligned row holds a
 * button whose onclick closes the top-level browser window.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;

/*
 * This controller lays out and displays the
 * translated form of the FND tip with the corresponding
 * app short name and tip name parameters passed to the
 * raw page.
 *
 */
public class OALongTipRegionCO extends OAControllerImpl
  implements OAWebBeanConstants
{
  public static final String RCS_ID="$Header: OALongTipRegionCO.java 120.1 2005/06/03 05:09:01 relbuild noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Base controller processing runs before the layout is added under the page bean.
    super.processRequest(pageContext, webBean);


    //********************************************************
    // Layout tip raw page
    //********************************************************
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    OAStackLayoutBean  stack    = (OAStackLayoutBean) factory.createWebBean(pageContext, "STACK_LAYOUT");

    webBean.addIndexedChild(stack);

    OATableLayoutBean table    = (OATableLayoutBean)factory.createWebBean(pageContext, "TABLE_LAYOUT");
    table.setCellSpacing(5);

    stack.addIndexedChild(table);

    // Row 1
    OARowLayoutBean row       = (OARowLayoutBean)  factory.createWebBean(pageContext, "ROW_LAYOUT");
    table.addRowLayout(row);

    OACellFormatBean cell  = (OACellFormatBean) factory.createWebBean(pageContext, "CELL_FORMAT");
    row.addIndexedChild(cell);
    cell.setHAlign("start");

    // Built through the controller's createWebBean with the page bean as parent, using the region
    // item name "FndTipText".
    OAFormattedTextBean txt = (OAFormattedTextBean) createWebBean(pageContext, webBean,
                                             "FndTipText");


    String tipName    = pageContext.getParameter("tipMessageName");

    // The message is looked up with no tokens, so the text is the message as stored.
    txt.setText(pageContext.getMessage(pageContext.getParameter("tipMessageApplShortName"),
                                       tipName,
                                       null));

    cell.addIndexedChild(txt);

    // Row 2
    row       = (OARowLayoutBean)  factory.createWebBean(pageContext, "ROW_LAYOUT");
    table.addRowLayout(row);

    cell  = (OACellFormatBean) factory.createWebBean(pageContext, "CELL_FORMAT");
    row.addIndexedChild(cell);
    cell.setHAlign("end");

    OAButtonBean button = (OAButtonBean) createWebBean(pageContext, webBean,
                                             "FndGo");

    // top.close() closes the top-level browser window that holds the page.
    button.setOnClick("javascript:top.close(); ");

    cell.addIndexedChild(button);

  }
}
