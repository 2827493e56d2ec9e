/*
 * Application module that exposes a single view object instance, which it looks up by name and
 * casts to ClnCHSearchResultsVOImpl, and a main method that starts the Business Components tester.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class ClnCHAdvanceSearchAMImpl extends OAApplicationModuleImpl
{
public static final String RCS_ID="$Header: ClnCHAdvanceSearchAMImpl.java 120.0 2005/10/06 04:31:58 devuser noship $";
/**
 * Evaluated during class initialization, so RCS_ID is registered with VersionInfo as soon as the
 * class loads.
 */
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**
   * 
   * Container's getter for ClnCHSearchResultsVO
   */
  public ClnCHSearchResultsVOImpl getClnCHSearchResultsVO()
  {
    // The name must match this module's instance name, and a differently typed instance raises
    // ClassCastException.
    return (ClnCHSearchResultsVOImpl)findViewObject("ClnCHSearchResultsVO");
  }
  /**Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.cln.ch.server", "ClnCHAdvanceSearchAMLocal");
  }


}
