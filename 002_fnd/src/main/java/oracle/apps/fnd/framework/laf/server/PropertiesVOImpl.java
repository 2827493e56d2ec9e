package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Maintains the set of properties for a named style
 */

public class PropertiesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: PropertiesVOImpl.java 120.6 2006/08/01 19:33:24 relmgr noship $";
  /**
   * Runs once when the class is loaded and records RCS_ID under this package. The boolean is kept
   * only as a constant.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");


  
  /**
   * This is the default constructor (do not remove)
   */
  public PropertiesVOImpl()
  {
  }
}
