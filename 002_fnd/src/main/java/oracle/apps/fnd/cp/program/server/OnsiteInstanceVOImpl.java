/*
 * View object implementation that adds no query logic to the framework base class, only an index
 * constant and the version record made at class load.
 */
package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class OnsiteInstanceVOImpl extends OAViewObjectImpl 
{

  public static final int PROGRAMAPPLICATIONID = 0;
  public static final String RCS_ID="$Header: OnsiteInstanceVOImpl.java 120.1 2007/12/10 22:45:58 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**This is the default constructor.
   */
  public OnsiteInstanceVOImpl()
  {
  }
}
