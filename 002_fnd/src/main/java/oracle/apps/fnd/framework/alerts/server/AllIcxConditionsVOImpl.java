/*
 * Marks AllIcxConditionsVOImpl as the view object class behind the AllIcxConditionsVO1 instance of
 * SavedSearchAlertAMImpl. It adds no query logic to OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.alerts.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Simple ViewObjectImpl
 *  *
 */

public class AllIcxConditionsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
      "$Header: AllIcxConditionsVOImpl.java 120.0.12020000.2 2019/11/04 13:04:16 devuser2 noship $";

  /**
   * Evaluated once at class initialization, so loading the class registers the header string with
   * VersionInfo under this package.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.server");


  /**
   * This is the default constructor (do not remove)
   */
  public AllIcxConditionsVOImpl()
  {
  }

  public void sampleAllIcxConditionsVOImplExportable()
  {
  }

  public void sampleAllIcxConditionsVOImplExportable2(String s)
  {
  }
}
