package oracle.apps.fnd.mobile.metrics.server;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This ViewObject fetches the details of application usage.
 * This will fetch the details of users using the application over the given number of days.
 */
// ---------------------------------------------------------------------
// --- Custom code may be added to this class.
// --- Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class FndMblAppUsageInDaysVOImpl extends OAViewObjectImpl {
  
  /**
  * This is the default constructor (do not remove)
  */
  public FndMblAppUsageInDaysVOImpl() {
  }
  
  /**
   * range must be a decimal integer string: "7" binds 7. Null, "" or "7.5" makes Integer.valueOf
   * throw, and that surfaces as an OAException carrying only the message.
   */
  public void initQuery(String name, String range) {
    try {
      // The cache is cleared before parsing, so even a bad range discards earlier rows.
      this.clearCache();
      final Integer daysNum = Integer.valueOf(range);
      
      this.setWhereClauseParam(0, name);
      this.setWhereClauseParam(1, daysNum);
      
      this.executeQuery();
    } catch (Exception e) {
      
      throw new OAException(e.getMessage());
    }
  }
  
  /**
  * Static variable holding the RCS Id string for this class.
  */
  public static final String RCS_ID =
    "$Header: FndMblAppUsageInDaysVOImpl.java 120.0.12020000.1 2015/12/04 21:34:48 builduser noship $";
}
