/*
 * Provides the class of SavedSearchAlertTypeLookupVO1, returned by a typed getter on
 * SavedSearchAlertAMImpl. Beyond version recording it adds nothing to OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.alerts.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Simple ViewObjectImpl
 *  *
 */

public class SavedSearchAlertTypeLookupVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
      "$Header: SavedSearchAlertTypeLookupVOImpl.java 120.0.12020000.2 2019/11/04 13:01:49 devuser2 noship $";

  /**
   * Evaluated when the class is initialized, so the header is registered with VersionInfo on first
   * load.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.server");


  /**
   * This is the default constructor (do not remove)
   */
  public SavedSearchAlertTypeLookupVOImpl()
  {
  }

  public void sampleSavedSearchAlertTypeLookupVOImplExportable()
  {
  }

  public void sampleSavedSearchAlertTypeLookupVOImplExportable2(String s)
  {
  }
}
