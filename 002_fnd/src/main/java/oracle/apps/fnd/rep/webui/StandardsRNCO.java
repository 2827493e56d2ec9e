package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.StandardReadyVOImpl;
import oracle.apps.fnd.rep.server.StandardReadyVORowImpl;

/**
 * Fills the standard compliance text and one label per "ready for" row of the interface's
 * standard.
 */
public class StandardsRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: StandardsRNCO.java 120.0 2005/05/07 08:51:18 buildacct noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Uses the application module of this region's web bean, not the root application module.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");

    if(!vo.isExecuted() || vo.first() == null)
      // nothing to render without an executed interface query
      return;


    // Only the first row of the details query is used.
    InterfaceDetailsUIVORowImpl ir = (InterfaceDetailsUIVORowImpl)vo.first();

    // get the standard compliance layout bean
    OAMessageComponentLayoutBean localCompliance = (OAMessageComponentLayoutBean)webBean.findChildRecursive("StandardCompRN");

    // the standard type attribute is empty if the interface has no
    // standard definition
    if(ir.getStandardType() == null || ir.getStandardType().equals(""))
    {
      // standard value not set, so don't render this node.
      localCompliance.setRendered(false);
    }
    else
    {
      localCompliance.setRendered(true);

      // render the information in the node
      OAMessageStyledTextBean messageText
        = (OAMessageStyledTextBean)localCompliance.findChildRecursive("StandardText");

      // formatted as type, then version and spec when present
      String text = ir.getStandardType();

      // add the version if it exists
      if(ir.getStandardVersion() != null && !ir.getStandardVersion().equals(""))
        text += " " + ir.getStandardVersion();

      // Empty parts are skipped. Type "X", version "2.0" and spec "S" give "X 2.0 S"; without a
      // version this gives "X S".
      if(ir.getStandardSpec() != null && !ir.getStandardSpec().equals(""))
        text += " " +  ir.getStandardSpec();

      messageText.setText(text);
    }

    // now deal with the "ready for" attributes of this standard, if any
    OAStackLayoutBean layoutBean
      = (OAStackLayoutBean)webBean.findChildRecursive("StandardReadyStack");

    OAMessageLayoutBean stndReadyBean
      = (OAMessageLayoutBean)webBean.findChildRecursive("StandardReadyLayout");

    // get the datasource and populate the UI
    StandardReadyVOImpl srVO = (StandardReadyVOImpl)am.findViewObject("StandardReadyVO");

    // Returning here leaves StandardReadyLayout in its declared rendered state.
    if(!srVO.isExecuted())
      return;

     StandardReadyVORowImpl srRow = (StandardReadyVORowImpl)srVO.first();

     stndReadyBean.setVAlign("top");

     boolean renderedLayout = false;

     // populate the stack with one label per "ready for" row
     int counter = 1;
     OAStaticStyledTextBean staticTextBean = null;
     while(srRow != null)
     {
       if(renderedLayout == false)
       {
         // time to render the node
         stndReadyBean.setRendered(true);
         // Existing children are cleared once, before the first label, so labels never pile up
         // next to children already in the stack.
         layoutBean.clearIndexedChildren(); // remove children
         renderedLayout = true;
       }

       // Labels are named StandardReadyText1, StandardReadyText2 and so on, one per row in row
       // order.
       staticTextBean
         = (OAStaticStyledTextBean)createWebBean(pageContext,
                                                 "LABEL",
                                                 null,
                                                 "StandardReadyText" + counter);

       staticTextBean.setCSSClass("OraDataText");
       staticTextBean.setText(srRow.getMeaning());

       layoutBean.addIndexedChild(staticTextBean);

       // next returns null after the last row, which ends the loop.
       srRow = (StandardReadyVORowImpl)srVO.next();
       counter++;
     }


     // With zero rows the layout is hidden rather than shown empty.
     if(renderedLayout == false)
     {
       // didn't render it, so best not to have a disabled node
       // on the page.
       stndReadyBean.setRendered(false);
     }
  }

  /**
   *
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
