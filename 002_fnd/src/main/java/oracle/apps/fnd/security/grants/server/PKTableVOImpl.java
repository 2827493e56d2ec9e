/*
 * Declares a view object with no methods of its own, so all querying comes from OAViewObjectImpl;
 * loading the class only passes its header string to VersionInfo.recordClassVersion.
 */
package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PKTableVOImpl extends OAViewObjectImpl
{
  /**
  * RCS ID string of this file.
  */
  public static final String RCS_ID = "$Header: PKTableVOImpl.java 120.0 2005/05/07 11:02:23 appldev noship $";


  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");
}
