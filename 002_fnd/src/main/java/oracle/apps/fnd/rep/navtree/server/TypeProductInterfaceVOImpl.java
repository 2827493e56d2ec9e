/*
 * Holds only a version identifier string that is registered with VersionInfo when this class is
 * first initialized.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;

public class TypeProductInterfaceVOImpl
{

    public static final String RCS_ID =
      "$Header: TypeProductInterfaceVOImpl.java 120.0 2005/05/07 08:53:26 builduser noship $";
    /**
     * The registration call runs during class initialization, passing the identifier and package
     * name, and its result is kept.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(
          RCS_ID,
          "oracle.apps.fnd.rep.navtree.server");

    
}
