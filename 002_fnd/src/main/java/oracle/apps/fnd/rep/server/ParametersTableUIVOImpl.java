/*
 * A view object with no methods of its own; ParametersTableAMImpl binds a function id and overload
 * sequence at positions 0 and 1 and runs it, or clears its cache when either is null.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ParametersTableUIVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: ParametersTableUIVOImpl.java 120.0 2005/05/07 08:45:06 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.rep.server");

  /**This is the default constructor
   */
  public ParametersTableUIVOImpl() {
  }
}
