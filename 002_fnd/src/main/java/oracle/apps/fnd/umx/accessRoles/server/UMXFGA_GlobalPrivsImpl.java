/*
 * A view object that adds nothing to OAViewObjectImpl beyond recording its version string, so all
 * its query behavior comes from its definition and base class.
 */
package oracle.apps.fnd.umx.accessRoles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UMXFGA_GlobalPrivsImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: UMXFGA_GlobalPrivsImpl.java 120.0 2009/03/25 20:10:32 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public UMXFGA_GlobalPrivsImpl()
  {
  }
}
