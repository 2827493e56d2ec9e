/*
 * View object class with no behavior of its own beyond a default constructor, so all query and row
 * handling comes from OAViewObjectImpl; loading the class records its header string with
 * VersionInfo.
 */
package oracle.apps.fnd.framework.util.pg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for AppsShortNameLovVO.
 */
public class AppsShortNameLovVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: AppsShortNameLovVOImpl.java 120.0 2009/07/17 09:34:56 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.server");

  /**
   * This is the default constructor.
   */
  public AppsShortNameLovVOImpl()
  {
  }
   
}
