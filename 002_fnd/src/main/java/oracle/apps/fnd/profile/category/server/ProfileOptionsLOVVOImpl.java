/*
 * View object with no explicit constructor, so Java supplies the default one; all behaviour is
 * inherited from OAViewObjectImpl.
 */
package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Entity based VO .
 */
public class ProfileOptionsLOVVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID="$Header: ProfileOptionsLOVVOImpl.java 120.1 2005/08/16 16:27:41 stadepal noship $";
  /**
   * This runs once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

}
