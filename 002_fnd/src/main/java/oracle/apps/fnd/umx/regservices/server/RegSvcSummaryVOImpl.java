/*
 * View object with no behaviour beyond its base class; its only code records its version header
 * string with VersionInfo when the class loads.
 */
package oracle.apps.fnd.umx.regservices.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RegSvcSummaryVOImpl extends OAViewObjectImpl 
{

  /**This is the default constructor
   */
  public RegSvcSummaryVOImpl()
  {
  }

    public static final String RCS_ID = "$Header: RegSvcSummaryVOImpl.java 120.0 2005/05/07 12:17:32 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
