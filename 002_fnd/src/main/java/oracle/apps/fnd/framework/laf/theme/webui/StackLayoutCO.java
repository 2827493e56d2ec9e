/*
 * Controller for the stack layout region that adds nothing to the base behaviour: both request
 * methods only call the OAControllerImpl versions, so the region renders and handles submits
 * exactly as with the base controller.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Stack layout controller.
 */
public class StackLayoutCO extends OAControllerImpl 
{
  // Version String
  public static final String RCS_ID = "$Header: StackLayoutCO.java 120.0.12020000.1 2016/08/23 08:03:00 asmith noship $";

  // Record the version information
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.fnd.framework.laf.theme.webui");

  /**
   * Constructor
   */
  public StackLayoutCO()
  {
  }

  /**
   * Process request
   * @param pageContext the page context
   * @param webBean the web bean
   */  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No beans are changed here, and form requests likewise pass straight to the base class.
    super.processRequest(pageContext, webBean);
  }

  /**
   * Process form request
   * @param pageContext the page context
   * @param webBean the web bean
   */    
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
