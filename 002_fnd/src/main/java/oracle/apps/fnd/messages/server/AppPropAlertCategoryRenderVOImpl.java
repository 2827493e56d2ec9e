package oracle.apps.fnd.messages.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Internal Transient View Object used to render the Alert category choice for
 * Application Properties Page.
 */
public class AppPropAlertCategoryRenderVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: AppPropAlertCategoryRenderVOImpl.java 120.0 2005/05/07 09:44:46 appldev noship $";
  /**
   * Evaluated once when the class is initialized, registering RCS_ID under this package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.server");

  /**
   * This is the default constructor (do not remove).
   */
  public AppPropAlertCategoryRenderVOImpl()
  {
  }
}
