/*
 * A role search view object that inherits WfRolesVOImpl unchanged, so it builds its where clause,
 * binds values and executes through the inherited initQuery.
 */
package oracle.apps.fnd.umx.accessRoles.server;

import oracle.apps.fnd.common.VersionInfo;

public class WfOtherRolesSearchVOImpl extends WfRolesVOImpl
{
  private final String gClassName="fnd.umx.accessRoles.server.WfOtherRolesSearchVOImpl";
  public static final String RCS_ID="$Header: WfOtherRolesSearchVOImpl.java 120.0 2009/10/20 11:45:30 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public WfOtherRolesSearchVOImpl()
  {
  }
}
