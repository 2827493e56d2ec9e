/*
 * A view object that adds nothing to OAViewObjectImpl except recording its version header at class
 * load.
 */
package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PropertyTypesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: PropertyTypesVOImpl.java 120.11 2006/08/01 19:35:51 buildusr noship $";
  /**
   * Evaluated during class initialization, so the header and package name reach
   * VersionInfo.recordClassVersion before any use.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");
}
