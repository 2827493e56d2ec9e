/*
 * View object class with no logic of its own beyond recording its version string at class load;
 * all querying comes from OAViewObjectImpl.
 */
package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UMXFGA_CriteriaTypesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: UMXFGA_CriteriaTypesVOImpl.java 120.3 2009/03/06 18:12:37 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public UMXFGA_CriteriaTypesVOImpl()
  {
  }
}
