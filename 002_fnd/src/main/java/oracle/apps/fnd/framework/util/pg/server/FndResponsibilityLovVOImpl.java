/*
 * Adds nothing to OAViewObjectImpl except a public no-argument constructor and a version
 * registration that runs once when the class initializes, so every query and row operation is
 * inherited.
 */
package oracle.apps.fnd.framework.util.pg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for FndResponsibilityLovVO.
 */
public class FndResponsibilityLovVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndResponsibilityLovVOImpl.java 120.0 2009/07/17 09:35:19 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.server");

  /**
   * This is the default constructor.
   */
  public FndResponsibilityLovVOImpl()
  {
  }
}
