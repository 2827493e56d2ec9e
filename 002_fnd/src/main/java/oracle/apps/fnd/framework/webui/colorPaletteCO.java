package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller that adds the color palette and color spec popup divs to the region.
 */
public class colorPaletteCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: colorPaletteCO.java 120.0.12020000.2 2018/04/10 05:25:43 builder3 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
 * Layout and page setup logic for a region.
 *
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The superclass runs first, so the two divs are added after any children already on the bean.
    super.processRequest(pageContext, webBean);
    
    // Each call adds an empty div with a fixed id as the last indexed child of the region.
    OAHTMLWebBean remoteColorPaletteDiv = new OAHTMLWebBean("div");
    remoteColorPaletteDiv.setID("colorPalDiv");
    webBean.addIndexedChild(remoteColorPaletteDiv);
    
    OAHTMLWebBean colorSpecPopupDiv = new OAHTMLWebBean("div");
    colorSpecPopupDiv.setID("colorSpecPopupDiv");
    webBean.addIndexedChild(colorSpecPopupDiv);
    
  }

/**
 * Procedure to handle form submissions for form elements in
 * a region.
 *
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     
    // This controller has no form handling of its own and only delegates to the superclass.
    super.processFormRequest(pageContext, webBean);
    
  }

}
