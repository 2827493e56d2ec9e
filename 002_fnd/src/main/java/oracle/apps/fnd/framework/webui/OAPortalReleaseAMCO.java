package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAPortalReleaseAMCO extends OAControllerImpl
{
  // Read this file source system identifier and revision number
  public static final String RCS_ID= 
      "$Header: OAPortalReleaseAMCO.java 120.1 2005/06/03 06:48:48 devuser5 noship $";

  // Track this file in a file version table
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    
  @Override
  public void processRequest(OAPageContext pageContext,
                             OAWebBean webBean)
  {
    // Adds nothing to OAControllerImpl request processing; the superclass handles the whole
    // request.
    super.processRequest(pageContext, webBean);
  }
  
}
