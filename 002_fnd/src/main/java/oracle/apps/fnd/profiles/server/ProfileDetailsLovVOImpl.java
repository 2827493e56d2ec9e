package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for the profile details list of values.
 */
public class ProfileDetailsLovVOImpl extends OAViewObjectImpl 
{
  /**
   * Adds nothing to OAViewObjectImpl beyond the no-argument constructor the framework requires.
   */
  public static final String RCS_ID="$Header: ProfileDetailsLovVOImpl.java 120.0 2005/05/07 10:44:08 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");



  /**This is the default constructor (do not remove)
   */
  public ProfileDetailsLovVOImpl()
  {
  }
}
