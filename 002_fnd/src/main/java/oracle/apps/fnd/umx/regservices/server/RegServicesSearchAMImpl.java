/*
 * Application module that looks up two view object instances by name and wraps the search call on
 * the results view object. executeSearch hands its five string criteria to
 * RegServiceSearchResultsVOImpl.executeSearch, with procedure-level entry and exit diagnostics
 * around the call. main starts the tester with the RegServicesSearchAMLocal configuration.
 */
package oracle.apps.fnd.umx.regservices.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class RegServicesSearchAMImpl extends OAApplicationModuleImpl 
{

  /**This is the default constructor
   */
  public RegServicesSearchAMImpl()
  {
  }

  /**Container's getter for RegServiceTypesVO
   */
  public RegServiceTypesVOImpl getRegServiceTypesVO()
  {
    // The cast requires the instance registered under this name to be a RegServiceTypesVOImpl; any
    // other class fails with ClassCastException.
    return (RegServiceTypesVOImpl)findViewObject("RegServiceTypesVO");
  }

    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.umx.regservices.server",
                     "RegServicesSearchAMLocal");
    }

  /**Container's getter for RegServiceSearchResultsVO
   */
  public RegServiceSearchResultsVOImpl getRegServiceSearchResultsVO()
  {
    return (RegServiceSearchResultsVOImpl)findViewObject("RegServiceSearchResultsVO");
  }

  public static final String RCS_ID = "$Header: RegServicesSearchAMImpl.java 120.0 2005/05/07 12:17:08 appldev noship $";
  /**
   * Evaluated once when the class loads, so the header is recorded before any instance is created.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  // Wrapper method to simplify parameter passing to executeSearch VO method
  public void executeSearch(String searchRegServiceName, String searchRegServiceType, String searchBpType, String startDate, String endDate) 
  {
    // Diagnostics are written only when procedure-level logging is on, so normal runs log nothing
    // here.
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics("fnd.umx.RegServicesSearchAMImpl.executeSearch.begin", 
                         "Entering Method executeSearch of RegServicesSearchAMImpl", OAFwkConstants.PROCEDURE);

    // Arguments pass through unchanged and in the same order, dates included as strings; this
    // method does no checking or conversion of them.
    getRegServiceSearchResultsVO().executeSearch(searchRegServiceName, 
                                                 searchRegServiceType, 
                                                 searchBpType,
                                                 startDate,
                                                 endDate);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      writeDiagnostics("fnd.umx.RegServicesSearchAMImpl.executeSearch.end", 
                       "Exiting Method executeSearch of RegServicesSearchAMImpl", 
                              OAFwkConstants.PROCEDURE);

  }

}
