/*
 * Application module that looks up its Supplier and SupplierSite view objects by instance name and
 * returns them cast to OAViewObjectImpl. It records its version header with VersionInfo at class
 * initialization, and main starts the framework tester on the SupplierSAMLocal configuration.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SupplierSAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID="$Header: SupplierSAMImpl.java 120.14 2008/11/17 10:13:00 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.labsolutions.server");

  /**
   * Container's getter for Supplier
   */
  public OAViewObjectImpl getSupplier()   {
    // A null lookup result passes through the cast as null, while a view object of another class
    // throws ClassCastException; the same holds for getSupplierSite.
    return (OAViewObjectImpl)findViewObject("Supplier");
  }

  /**
   * Container's getter for SupplierSite
   */
  public OAViewObjectImpl getSupplierSite()   {
    return (OAViewObjectImpl)findViewObject("SupplierSite");
  }

  /**
   * Sample main for impl debugging
   */
   
  public static void main(String[] args) 
  {
    OAApplicationModuleImpl.launchTester("oracle.apps.fnd.framework.svctoolbox.labsolutions.server", /* package */
                                               /* config name in bc4j.xml file */
                                         "SupplierSAMLocal");
  }
}
