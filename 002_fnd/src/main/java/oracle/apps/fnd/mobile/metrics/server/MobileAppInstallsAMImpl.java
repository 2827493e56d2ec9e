package oracle.apps.fnd.mobile.metrics.server;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;

/**
 * This is the application module class used to show mobile application install details.
 * This class have logics how to fetch installed aplication users.
 */
public class MobileAppInstallsAMImpl extends OAApplicationModuleImpl
{
  
  /**
   * This is the default constructor (do not remove).
   */
  public MobileAppInstallsAMImpl()
  {
  }

  /**
   * Container's getter for FndMblAppInstallsVO1.
   * @return FndMblAppInstallsVOImpl
   */
  public FndMblAppInstallsVOImpl getFndMblAppInstallsVO1()
  {
    return (FndMblAppInstallsVOImpl)findViewObject("FndMblAppInstallsVO1");
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.mobile.metrics.server",
                 "MobileAppInstallsAMLocal");
  }

  /**
   * Only the operating system list is prepared here.
   */
  public void initQuery() {
    initDeviceOSPVO();
    
  }
  
  /**
   * Fills the device OS view object with the selectable operating systems.
   */
  private void initDeviceOSPVO() {
    try {
      final DeviceOSPVOImpl vo = this.getDeviceOSPVO1();
      // A fetch size of 0 makes executeQuery return no database rows, so the view object holds
      // only the rows inserted below.
      vo.setMaxFetchSize(0);
      vo.executeQuery();
      
      // no rows are fetched; the options are inserted as new rows
      Row row = vo.createRow();
      // Each row sets the "os" attribute, which must exist on the view object.
      row.setAttribute("os", "Android");
      vo.insertRow(row);
      
      row = vo.createRow();
      row.setAttribute("os", "iOS");
      vo.insertRow(row);
      
      row = vo.createRow();
      // "All" must match the literal that FndMblAppInstallsVOImpl.initQuery turns into the "%"
      // wildcard; renaming either one breaks the match.
      row.setAttribute("os", "All");
      vo.insertRow(row);
      
    } catch (Exception e) {
      // Only the message survives; the original exception is not attached.
      throw new OAException(e.getMessage());
    }
  }
  
  public DeviceOSPVOImpl getDeviceOSPVO1()
  {
    return (DeviceOSPVOImpl)findViewObject("DeviceOSPVO1");
  }

  public FndMblAppsVOImpl getFndMblAppsVO1()
  {
    return (FndMblAppsVOImpl)findViewObject("FndMblAppsVO1");
  }

  /**
   * Static variable holding the RCS Id string for this class.
   */
  public static final String RCS_ID =
    "$Header: MobileAppInstallsAMImpl.java 120.0.12020000.1 2015/12/04 21:57:10 builduser noship $";

}
