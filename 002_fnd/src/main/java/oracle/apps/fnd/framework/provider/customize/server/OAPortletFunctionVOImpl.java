/*
 * View object class that adds no behavior to its base class, and loading it registers its version
 * header with VersionInfo under its package name.
 */
package oracle.apps.fnd.framework.provider.customize.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class OAPortletFunctionVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID=
"$Header: OAPortletFunctionVOImpl.java 120.2 2008/03/31 16:10:45 atgops1 ship $";
  /**
   * Initialized once when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider.customize.server");
  
  /**
   * This is the default constructor (do not remove).
   */
  public OAPortletFunctionVOImpl()
  {
  }
  
}
