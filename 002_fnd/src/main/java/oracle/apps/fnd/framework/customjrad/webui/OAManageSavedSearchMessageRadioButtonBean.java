/*
 * A radio button that hides the table row number while it draws itself: render switches row-number
 * rendering off on the table rendering context, draws the button through the parent class, and
 * then switches it back on.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;

/*****************************************************************************
*  This customized OAMessageRadioButtonBean renders without the table
*  row number.
******************************************************************************/

public class OAManageSavedSearchMessageRadioButtonBean extends OAMessageRadioButtonBean 
{
  public static final String RCS_ID =
    "$Header: OAManageSavedSearchMessageRadioButtonBean.java 120.0.12020000.1 2016/09/12 11:21:47 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.webui");

  public void render(RenderingContext context, UINode node) throws IOException 
  {
    // The cast requires rendering inside a table; any other RenderingContext throws
    // ClassCastException before anything is drawn.
    TableRenderingContext trc = ((TableRenderingContext)context); 
    trc.setRowNumberRendered(false); // turn off row number rendering
    super.render(context, node);
    trc.setRowNumberRendered(true); // enable it back after rendering
  }
 
}
