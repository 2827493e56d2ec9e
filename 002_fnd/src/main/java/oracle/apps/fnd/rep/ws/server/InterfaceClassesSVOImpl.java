/*
 * A view object class that adds nothing beyond a version record, so all its querying comes from
 * OAViewObjectImpl; the service module casts its "InterfaceClass" view instance to this type.
 */
package oracle.apps.fnd.rep.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:InterfaceClassesSVOImpl
// ---------------------------------------------------------------------
public class InterfaceClassesSVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: InterfaceClassesSVOImpl.java 120.2 2006/04/28 04:05 asmith noship $";
  /**
   * Runs once when the class loads, passing the header string above to VersionInfo under this
   * package name; the returned flag is only kept as a constant.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws.server");

  /**This is the default constructor (do not remove)
   */
  public InterfaceClassesSVOImpl()
  {
  }

}
