/*
 * Maps a service page's service_handle parameter to the help key for that service instance page.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import oracle.apps.fnd.oam.sdk.srvc.common.IHelpProvider;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.event.PageEvent;

public class ServiceHelpProvider implements IHelpProvider {
  public static final String RCS_ID = ("$Header: ServiceHelpProvider.java 120.0 2006/09/18 18:14:31 tlee noship $");

  @Override
  public String getIHelpOAMFunctionKey(BajaContext bjCtx, String procCtx, PageEvent pe) {
    String helpKey = null;
    pe.getParameter("target");
    // Each of the seven known handles gives "SERVICE_INSTANCE." followed by the handle, so "FNDSM"
    // gives "SERVICE_INSTANCE.FNDSM". Any other value, including a missing parameter, falls back
    // to plain "SERVICE_INSTANCE".
    String svcHandleStr = pe.getParameter("service_handle");
    if ("FNDCRM".equals(svcHandleStr))
        helpKey = "SERVICE_INSTANCE.FNDCRM" ;
    else if ("FNDICM".equals(svcHandleStr))
        helpKey = "SERVICE_INSTANCE.FNDICM" ;
    else if ("FNDIM".equals(svcHandleStr))
        helpKey = "SERVICE_INSTANCE.FNDIM" ;
    else if ("FNDRPM".equals(svcHandleStr))
        helpKey = "SERVICE_INSTANCE.FNDRPM" ;
    else if ("FNDSCH".equals(svcHandleStr))
        helpKey = "SERVICE_INSTANCE.FNDSCH" ;
    else if ("FNDSM".equals(svcHandleStr))
        helpKey = "SERVICE_INSTANCE.FNDSM" ;
    else if ("FNDTM".equals(svcHandleStr))
        helpKey = "SERVICE_INSTANCE.FNDTM" ;
    else
        helpKey = "SERVICE_INSTANCE" ;
    
    return (helpKey);
  }
} // end ServiceHelpProvider
