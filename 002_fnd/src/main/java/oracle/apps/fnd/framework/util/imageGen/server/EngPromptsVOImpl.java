/*
 * View object class whose only code of its own passes its header string and package name to
 * VersionInfo.recordClassVersion when the class is initialized. All query and row handling comes
 * from OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class EngPromptsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: EngPromptsVOImpl.java 120.2 2008/03/31 19:35:07 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  public EngPromptsVOImpl() {
  }
}
