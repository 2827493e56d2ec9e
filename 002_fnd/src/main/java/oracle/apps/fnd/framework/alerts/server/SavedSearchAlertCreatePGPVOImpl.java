/*
 * Holds the class behind SavedSearchAlertCreatePGPVO1, the one-row view object that
 * SavedSearchAlertAMImpl fills with a RowKey and three region Rendered flags. It adds nothing to
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.alerts.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Simple ViewObjectImpl
 *  *
 */

public class SavedSearchAlertCreatePGPVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
      "$Header: SavedSearchAlertCreatePGPVOImpl.java 120.0.12020000.2 2019/11/04 13:03:52 devuser2 noship $";

  /**
   * Runs at class initialization, registering the version header for this package.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.server");


  /**
   * This is the default constructor (do not remove)
   */
  public SavedSearchAlertCreatePGPVOImpl()
  {
  }

  public void sampleSavedSearchAlertCreatePGPVOImplExportable()
  {
  }

  public void sampleSavedSearchAlertCreatePGPVOImplExportable2(String s)
  {
  }
}
