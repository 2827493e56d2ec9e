/*
 * Loads the icon view object for the global scope when the icons region renders and no specific
 * component is selected in the session, as happens right after LafConfigCO sets currentComponent
 * to global. Form submits get only the default handling.
 */
package oracle.apps.fnd.framework.laf.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 *  Controller for the Laf icons region
 */
public class LafIconsCO extends OAControllerImpl
{

  public static final String RCS_ID = "$Header: LafIconsCO.java 120.9 2006/08/01 19:40:59 builduser noship $" ;
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String selectedComponent =
       (String)pageContext.getSessionValue("currentComponent");

    // Null, empty and global all mean the global scope; any other component leaves the view object
    // unloaded here.
    if ( (selectedComponent == null) ||
         ("".equals(selectedComponent)) ||
         ("global".equals(selectedComponent)) )
    {
      pageContext.getRootApplicationModule().invokeMethod("initIconsVO", new Serializable[]{"global"});
    } // if

  } // processRequest

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

} // LafIconsCO
