/*
 * Declares a view object class that adds nothing to OAViewObjectImpl except static version fields.
 */
package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FunctionVOImpl extends OAViewObjectImpl {

  public static final String  RCS_ID="$Header: FunctionVOImpl.java 120.0 2008/04/01 10:17:39 devuser1 noship $";
  /**
   * Set during class initialization, so the header and package name reach VersionInfo once, when
   * the class first loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");
}
