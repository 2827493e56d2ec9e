/*
 * Keeps only a version identifier and registers it, with the package name, through VersionInfo at
 * class initialization.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;

public class ProductTreeVORowImpl
{

    public static final String RCS_ID =
      "$Header: ProductTreeVORowImpl.java 120.0 2005/05/07 08:53:01 builduser noship $";

    /**
     * Evaluated once as the class initializes; the boolean returned by the registration is stored
     * unchanged.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(
          RCS_ID,
          "oracle.apps.fnd.rep.navtree.server");

}
