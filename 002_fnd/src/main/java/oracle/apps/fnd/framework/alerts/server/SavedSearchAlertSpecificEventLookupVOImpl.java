/*
 * Supplies the class of SavedSearchAlertSpecificEventLookupVO1, which SavedSearchAlertAMImpl finds
 * by name and casts to this type. All query behaviour is inherited from OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.alerts.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Simple ViewObjectImpl
 *  *
 */

public class SavedSearchAlertSpecificEventLookupVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
      "$Header: SavedSearchAlertSpecificEventLookupVOImpl.java 120.0.12020000.2 2019/11/04 13:02:38 devuser2 noship $";

  /**
   * Static initialization of this field records the version header once, when the class first
   * loads.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.server");


  /**
   * This is the default constructor (do not remove)
   */
  public SavedSearchAlertSpecificEventLookupVOImpl()
  {
  }

  public void sampleSavedSearchAlertSpecificEventLookupVOImplExportable()
  {
  }

  public void sampleSavedSearchAlertSpecificEventLookupVOImplExportable2(String s)
  {
  }
}
