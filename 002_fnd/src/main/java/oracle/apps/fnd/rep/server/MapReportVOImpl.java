package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    Description: map report definition
// ---------------------------------------------------------------------
public class MapReportVOImpl extends OAViewObjectImpl
{
  /**This is the default constructor.
   */
  public MapReportVOImpl()
  {
  }



  /**Revision header of this source file.
  */
  public static final String RCS_ID="$Header: MapReportVOImpl.java 120.0 2005/05/07 08:43:08 builduser noship $";

  /**Records the revision header with the class version registry.
  */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
