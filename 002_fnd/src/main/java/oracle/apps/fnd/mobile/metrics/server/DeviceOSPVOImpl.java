package oracle.apps.fnd.mobile.metrics.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This class is used to render the operating systems(Android,iOS) in drop down list of view
 */
// ---------------------------------------------------------------------
// --- Custom code may be added to this class.
// --- Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class DeviceOSPVOImpl extends OAViewObjectImpl {
  
  /**
  * This is the default constructor (do not remove)
  */
  public DeviceOSPVOImpl() {
    
  }
  
  /**
  * Static variable holding the RCS Id string for this class.
  */
  public static final String RCS_ID =
    "$Header: DeviceOSPVOImpl.java 120.0.12020000.1 2015/12/04 21:35:10 builduser noship $";
}
