/*
 * View object backing the attribute search; handleAttributeSearchQuery in MDSSearchAMImpl sets its
 * where clause and binds and removes rows, and MDSAttributeSearchCO lifts its fetch limit.
 */
package oracle.apps.fnd.framework.mds.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MDSAttributeSearchVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: MDSAttributeSearchVOImpl.java 120.0.12020000.1 2020/03/09 19:47:55 devuser noship $";
  /**
   * Evaluated once when the class loads, so the version string is registered on first use of the
   * class.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.mds.server");

  /**
   * This is the default constructor
   */
  public MDSAttributeSearchVOImpl()
  {
  }


  public void sampleMDSAttributeSearchVOImplExportable()
  {
    // Intentionally empty.
  }


  public void sampleMDSAttributeSearchVOImplExportable2(String s)
  {
    // Intentionally empty.
  }
}
