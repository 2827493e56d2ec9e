/*
 * Defines the view object class behind SavedSearchAlertRepeatUnitsLookupVO1, which
 * SavedSearchAlertAMImpl returns from its typed getter. Querying and row handling all come from
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.alerts.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Simple ViewObjectImpl
 *  *
 */

public class SavedSearchAlertRepeatUnitsLookupVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
      "$Header: SavedSearchAlertRepeatUnitsLookupVOImpl.java 120.0.12020000.2 2019/11/04 13:07:56 devuser2 noship $";

  /**
   * Initialized with the class, so the header is recorded before any instance is constructed.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.server");


  /**
   * This is the default constructor (do not remove)
   */
  public SavedSearchAlertRepeatUnitsLookupVOImpl()
  {
  }

  public void sampleSavedSearchAlertRepeatUnitsLookupVOImplExportable()
  {
  }

  public void sampleSavedSearchAlertRepeatUnitsLookupVOImplExportable2(String s)
  {
  }
}
