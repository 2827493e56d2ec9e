package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class ProxyReportLOVAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: ProxyReportLOVAMImpl.java 120.0 2005/05/07 12:45:32 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public ProxyReportLOVAMImpl()
  {
  }

   /**
    *
    * Container's getter for ProxyReportLOVVO
    */
   public ProxyReportLOVVOImpl getProxyReportLOVVO()
   {
      // The name must match a view object instance declared in this module. If that instance is of
      // another class, the cast throws ClassCastException.
      return (ProxyReportLOVVOImpl)findViewObject("ProxyReportLOVVO");
   }

   /**Sample main for debugging Business Components code using the tester.
    */
   public static void main(String[] args)
   {
        // This runs the Business Components tester against the named configuration of this
        // package.
        launchTester("oracle.apps.fnd.lov.server"/* package*/, "ProxyReportLOVAMLocal" /* Configuration Name*/);
   }
}
