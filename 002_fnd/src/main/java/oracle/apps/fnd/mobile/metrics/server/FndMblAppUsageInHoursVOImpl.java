package oracle.apps.fnd.mobile.metrics.server;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This fetches the amount of application usage within the given number of hours.
 */
// ---------------------------------------------------------------------
// --- Custom code may be added to this class.
// --- Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class FndMblAppUsageInHoursVOImpl extends OAViewObjectImpl {
  
  /**
  * This is the default constructor (do not remove)
  */
  public FndMblAppUsageInHoursVOImpl() {
  }
  
  /**
   * Hours are turned into a fractional day count, so "6" binds 0.25 and "36" binds 1.5. A range
   * that is not an integer fails just as in the days query.
   */
  public void initQuery(String name, String range) {
    try {
      this.clearCache();
      final Integer hoursNum = Integer.valueOf(range);
      // the query parameter is expressed in days
      final double days = hoursNum / 24.0;
      
      this.setWhereClauseParam(0, name);
      // This binds a Double, where the days query binds an Integer, at the same index after the
      // name.
      this.setWhereClauseParam(1, days);
      
      this.executeQuery();
    } catch (Exception e) {
      
      throw new OAException(e.getMessage());
    }
  }
  
  /**
  * Static variable holding the RCS Id string for this class.
  */
  public static final String RCS_ID =
    "$Header: FndMblAppUsageInHoursVOImpl.java 120.0.12020000.1 2015/12/04 21:34:40 builduser noship $";
}
