/*
 * Adds nothing to OAViewObjectImpl but a header string and a recorded flag, so its queries and
 * rows come from the inherited view object behavior.
 */
package oracle.apps.fnd.soa.log.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MethodLogTableVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID= "$Header: MethodLogTableVOImpl.java 120.0 2010/04/09 14:42:42 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor.
   */
  public MethodLogTableVOImpl()
  {
  }
}
