/*
 * Extends OAViewObjectImpl without overriding anything; its only added effect is that class
 * loading registers the header constant with VersionInfo under this package name, leaving all row
 * handling to the base class.
 */
package oracle.apps.fnd.gfm.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    Usage/Example:
// ---    FndLanguageListVOImpl
//                                  myFndLanguageListVO 
//        = (FndLanguageListVOImpl)findViewObject(""); 
// ---------------------------------------------------------------------
public class FndLanguageListVOImpl extends OAViewObjectImpl
{
  
  /**
   * Header value that class initialization hands to VersionInfo together with the package name
   * string.
   */
  public static final String RCS_ID="$Header: FndLanguageListVOImpl.java 120.0 2006/06/26 13:48:30 devuser1 noship $";
  /**
   * Assigned through a static initializer, so the registration runs once on class load, before
   * first use of the class, and the boolean result is retained here.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.poplist.server");
  /**
   * 
   * This is the default constructor (do not remove).
   */
  public FndLanguageListVOImpl()
  {
  }

}
