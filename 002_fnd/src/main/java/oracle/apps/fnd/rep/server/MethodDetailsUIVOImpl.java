/*
 * Declares a view object that adds nothing to OAViewObjectImpl except a recorded version string
 * and a default constructor.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MethodDetailsUIVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: MethodDetailsUIVOImpl.java 120.0 2005/05/07 08:43:26 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * This is the default constructor (do not remove).
   */
  public MethodDetailsUIVOImpl()
  {
  }
}
