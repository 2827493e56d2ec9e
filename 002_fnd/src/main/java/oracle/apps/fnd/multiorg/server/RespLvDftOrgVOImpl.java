/*
 * Declares the view object class RespLvDftOrgVOImpl. It adds nothing to OAViewObjectImpl except
 * recording its header string with VersionInfo when the class initializes.
 */
package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RespLvDftOrgVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: RespLvDftOrgVOImpl.java 120.1 2005/06/03 21:24:44 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");

  /**This is the default constructor
   */
  public RespLvDftOrgVOImpl()
  {
  }
}
