/*
 * Declares a view object that adds no behaviour to its base class except recording its version
 * header.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProfileDataVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: ProfileDataVOImpl.java 120.3 2005/11/24 04:19 devuser1 noship $";
  /**
   * Runs once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");
}
