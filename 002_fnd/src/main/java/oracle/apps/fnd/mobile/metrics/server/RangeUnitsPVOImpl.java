package oracle.apps.fnd.mobile.metrics.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This class is used to show the usage details in days and hourly.
 */
// ---------------------------------------------------------------------
// --- Custom code may be added to this class.
// --- Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class RangeUnitsPVOImpl extends OAViewObjectImpl {
  
  /**
  * This is the default constructor (do not remove)
  */
  public RangeUnitsPVOImpl() {
  }
  
  /**
  * Static variable holding the RCS Id string for this class.
  */
  public static final String RCS_ID =
    "$Header: RangeUnitsPVOImpl.java 120.0.12020000.1 2015/12/04 21:34:09 builduser noship $";
}
