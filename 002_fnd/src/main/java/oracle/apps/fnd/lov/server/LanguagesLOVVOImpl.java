package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Controls the behavior of an association-consistent view object instance.
 */
public class LanguagesLOVVOImpl extends OAViewObjectImpl
{
  /**
   * This header text is registered with VersionInfo by the flag below when the class initializes.
   * No query behavior is added to OAViewObjectImpl.
   */
  public static final String RCS_ID="$Header: LanguagesLOVVOImpl.java 120.0 2005/05/07 12:45:08 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.server");
    /** This is the default constructor (do not remove)
     */
    public LanguagesLOVVOImpl()
    {
    }
}
