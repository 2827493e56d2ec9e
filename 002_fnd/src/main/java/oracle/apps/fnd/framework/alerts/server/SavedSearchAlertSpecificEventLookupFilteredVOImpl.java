/*
 * Defines the class of SavedSearchAlertSpecificEventLookupFilteredVO1, exposed by its own getter
 * on SavedSearchAlertAMImpl beside the unfiltered specific-event lookup. It defines no query or
 * filtering code of its own, leaving all behaviour to OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.alerts.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Simple ViewObjectImpl
 *  *
 */

public class SavedSearchAlertSpecificEventLookupFilteredVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
      "$Header: SavedSearchAlertSpecificEventLookupFilteredVOImpl.java 120.0.12020000.1 2020/02/22 17:20:09 devuser3 noship $";

  /**
   * Computed during static initialization, which records the header string with VersionInfo under
   * this package.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.server");


  /**
   * This is the default constructor (do not remove)
   */
  public SavedSearchAlertSpecificEventLookupFilteredVOImpl()
  {
  }

  public void sampleSavedSearchAlertSpecificEventLookupFilteredVOImplExportable()
  {
  }

  public void sampleSavedSearchAlertSpecificEventLookupFilteredVOImplExportable2(String s)
  {
  }
}
