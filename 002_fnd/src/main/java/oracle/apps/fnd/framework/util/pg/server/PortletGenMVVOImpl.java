/*
 * Holds no custom logic beyond a public no-argument constructor and the version registration done
 * when the class initializes, so querying behaves as inherited from OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.util.pg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for PortletGenMVVO.
 */
public class PortletGenMVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: PortletGenMVVOImpl.java 120.2 2009/07/22 09:43:58 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.server");

  /**
   * This is the default constructor.
   */
  public PortletGenMVVOImpl()
  {
  }

     

  
}
