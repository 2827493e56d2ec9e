package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import oracle.apps.fnd.oam.sdk.srvc.common.IHelpProvider;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.event.PageEvent;

/**
 * This class implements the IHelpProvider interface and is used to provide
 * a help topic for the Services List page.
 */
public class ServicesListHelpProvider implements IHelpProvider
{
  public static final String RCS_ID =
      "$Header: ServicesListHelpProvider.java 120.0 2006/09/19 19:11:57 asmith noship $";

  /**
   * Constructor
   */
  public ServicesListHelpProvider()
  {
    super();
  }


  /**
   * Returns the OAM Function name based on the request parameters. For the
   * services list page the OAM Function mapped to the page differs based on
   * whether the page is Monitor or showing the Throughput chart.
   *
   * @param bc the Baja context
   * @param errorNS the error namespace
   * @param pe the page event
   * @return the OAM Function key
   */
  @Override
  public String getIHelpOAMFunctionKey(BajaContext  bc,
                                       String       errorNS,
                                       PageEvent    pe)
  {
    // Function used unless the chart is requested.
    String oamFunction = "MONITOR_SYSTEM";
    
    pe.getParameter("target");
    // determine the function
    String showChart = pe.getParameter("showChart");
    // Matches exactly and case-sensitively. A null or any other value keeps the default.
    if("true".equals(showChart))
    {
      oamFunction = "MONITOR_SYSTEM.REQ";
    }

    return oamFunction;
  }

}
