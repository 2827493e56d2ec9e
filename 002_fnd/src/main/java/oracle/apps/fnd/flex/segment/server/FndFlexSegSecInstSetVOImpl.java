package oracle.apps.fnd.flex.segment.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Entity based View Object for Instance Set.
 */
public class FndFlexSegSecInstSetVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndFlexSegSecInstSetVOImpl.java 120.0.12020000.4 2019/06/19 08:52:17 devuser noship $";
  /**
   * Records the version header when the class loads. This class adds no members beyond the base
   * view object.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * 
   * This is the default constructor.
   */
  public FndFlexSegSecInstSetVOImpl()
  {
  }
}
