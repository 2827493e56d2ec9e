/*
 * View object that adds nothing to its inherited base class except registering its header string
 * with VersionInfo when the class is loaded.
 */
package oracle.apps.fnd.rep.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceFunctionsSVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = "$Header: InterfaceFunctionsSVOImpl.java 120.2 2006/04/28 04:08 devuser2 noship $";
  /**
   * Static initialization runs this registration once, before any instance is created.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws.server");
  /**
   * This is the default constructor.
   */
  public InterfaceFunctionsSVOImpl() {
  }
}
