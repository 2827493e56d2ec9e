/*
 * View object class that ImageGenAMImpl.getHPMenuTabsVO casts to. Apart from recording its header
 * string with VersionInfo at class initialization, it inherits everything from OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class HPMenuTabsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: HPMenuTabsVOImpl.java 120.3 2008/03/31 19:35:43 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  public HPMenuTabsVOImpl() {
  }
}
