/*
 * A view object that declares only a default constructor, leaving query execution and row handling
 * to the framework base class.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ParametersSVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: ParametersSVOImpl.java 120.0 2005/05/07 08:44:54 appldev noship $";

  /**
   * Computed when the class is loaded, registering the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.rep.server");

  /**This is the default constructor
   */
  public ParametersSVOImpl() {
  }
}
