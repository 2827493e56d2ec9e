package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * This is application Module for Search Results Page
 * 
 */
public class ClnCHSearchResultsAMImpl extends OAApplicationModuleImpl
{

  public static final String RCS_ID = "$Header: ClnCHSearchResultsAMImpl.java 120.0 2005/10/06 04:40:21 devuser noship $";
  /**
   * Evaluated once when the class loads, which records RCS_ID under this package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  public ClnCHSearchResultsAMImpl()
  {
  }

  /**
  * Container's getter for ClnCHSearchResultsVO
  */
  public ClnCHSearchResultsVOImpl getClnCHSearchResultsVO()
  {
    // Finds the view object by its instance name in this module. The cast fails if that instance
    // has a different implementation class.
    return (ClnCHSearchResultsVOImpl)findViewObject("ClnCHSearchResultsVO");
  }

  /**
  * Sample main for debugging Business Components code using the tester.
  */
  public static void main(String[] args) //Invoke from command line
  {
    // Starts the tester with the named configuration in this package.
    launchTester("oracle.apps.fnd.wf.cln.ch.server", /* package name */
      "ClnCHSearchResultsAMLocal"); /* Configuration Name */
  }
}
