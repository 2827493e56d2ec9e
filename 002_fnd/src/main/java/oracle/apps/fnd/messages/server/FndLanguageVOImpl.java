package oracle.apps.fnd.messages.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Languages View Object
 */
public class FndLanguageVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: FndLanguageVOImpl.java 120.0 2005/05/07 09:45:00 appldev noship $";
  /**
   * Evaluated once when the class is initialized, registering RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.server");


  /**
   * This is the default constructor (do not remove).
   */
  public FndLanguageVOImpl()
  {
  }
}
