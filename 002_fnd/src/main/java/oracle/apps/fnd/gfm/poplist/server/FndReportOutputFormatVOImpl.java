/*
 * Contributes no behaviour beyond OAViewObjectImpl apart from a version header, which VersionInfo
 * records under the package name while the class is being initialized; the constructor adds
 * nothing.
 */
package oracle.apps.fnd.gfm.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    Usage/Example:
// ---    FndReportOutputFormatVOImpl
//                                  myFndReportOutputFormatVO 
//        = (FndReportOutputFormatVOImpl)findViewObject(""); 
// ---------------------------------------------------------------------
public class FndReportOutputFormatVOImpl extends OAViewObjectImpl
{
  
  /**
   * Header text recorded for this class; it is the string recordClassVersion receives on the next
   * line, paired with the package name.
   */
  public static final String RCS_ID="$Header: FndReportOutputFormatVOImpl.java 120.1 2006/08/07 17:36:58 devuser1 noship $";
  /**
   * The static initializer triggers the VersionInfo registration once at class load, and the
   * boolean it returns is stored in this field.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.poplist.server");

  /**
   * 
   * This is the default constructor (do not remove).
   */
  public FndReportOutputFormatVOImpl()
  {
  }
}
