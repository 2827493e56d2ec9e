/*
 * A view object that adds no behaviour to its base class except a default constructor, so all
 * querying comes from the framework.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class OpenInterfaceTablesVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: OpenInterfaceTablesVOImpl.java 120.0 2005/05/07 08:44:43 appldev noship $";

  /**
   * Evaluated once when the class loads, so the header string is registered with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.rep.server");

  /**This is the default constructor
   */
  public OpenInterfaceTablesVOImpl() {
  }
}
