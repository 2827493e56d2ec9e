/*
 * View object class that adds no behavior of its own, so all querying and row handling come from
 * OAViewObjectImpl; it only registers its version string on loading.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for profile option values.
 */

public class FndProfileValueServerRespVOImpl extends OAViewObjectImpl

{

  public static final String RCS_ID = "$Header: FndProfileValueServerRespVOImpl.java 120.1 2005/10/30 23:20 devuser2 noship $";

  /**
   * This initializer calls VersionInfo.recordClassVersion during static initialization, so the
   * version is recorded under this package when the class first loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   *Constructor
   */

  public FndProfileValueServerRespVOImpl()

  {

  }

}
