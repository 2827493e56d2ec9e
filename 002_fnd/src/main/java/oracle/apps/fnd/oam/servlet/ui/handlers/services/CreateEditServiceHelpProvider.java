/*
 * Maps the event's service_handle parameter to a help function key: FNDIM, FNDTM and FNDRPM get
 * their own OAM_SRVC_CE keys, and any other value gets OAM_SRVC_CE.OAMGCS.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import oracle.apps.fnd.oam.sdk.srvc.common.IHelpProvider;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.event.PageEvent;

public class CreateEditServiceHelpProvider implements IHelpProvider
{
  public static final String RCS_ID = "$Header: CreateEditServiceHelpProvider.java 120.0 2006/09/18 18:14:11 asmith noship $";

  @Override
  public String getIHelpOAMFunctionKey(BajaContext bajact,
                                       String ctxt, PageEvent pageEvent)
  {
    String oamFunctionKey = null;
    String target = pageEvent.getParameter("target");
    String service_handle = pageEvent.getParameter("service_handle");
    // Comparing from the literal side lets a missing service_handle fall through to the default
    // key instead of throwing.
    if("FNDIM".equals(service_handle))
      oamFunctionKey = "OAM_SRVC_CE.FNDIM";
    else if("FNDTM".equals(service_handle))
      oamFunctionKey = "OAM_SRVC_CE.FNDTM";
    else if("FNDRPM".equals(service_handle))
      oamFunctionKey = "OAM_SRVC_CE.FNDRPM";
    else
      oamFunctionKey = "OAM_SRVC_CE.OAMGCS";
    return oamFunctionKey;
  }
}
