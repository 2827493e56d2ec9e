package oracle.apps.fnd.mobile.metrics.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This ViewObject is used to display application details.
 */
// ---------------------------------------------------------------------
// --- Custom code may be added to this class.
// --- Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class FndMblAppsVOImpl extends OAViewObjectImpl {
  
  /**
  * This is the default constructor (do not remove)
  */
  public FndMblAppsVOImpl() {
  }
  
  /**
  * Static variable holding the RCS Id string for this class.
  */
  public static final String RCS_ID =
    "$Header: FndMblAppsVOImpl.java 120.0.12020000.1 2015/12/04 21:34:54 builduser noship $";
}
