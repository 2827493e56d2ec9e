package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;

/**
 * Controller implementation which is attached to an internal layout
 * spacer cell used to adjust the white space between the page component
 * and the left and right edge.
 *
 */
public class OASpacerCellCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: OASpacerCellCO.java 120.1 2005/06/03 07:57:13 buildops noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * After the standard processing, every spacer cell is set to 5% width, which replaces any width
   * set earlier.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean){
    super.processRequest(pageContext, webBean);
    ((OACellFormatBean)webBean).setWidth("5%");
  }
}
