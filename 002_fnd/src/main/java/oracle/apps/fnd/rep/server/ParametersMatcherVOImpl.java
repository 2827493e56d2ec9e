/*
 * A view object with no business methods, only a default constructor, so its query and row
 * handling come wholly from the framework base class.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ParametersMatcherVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: ParametersMatcherVOImpl.java 120.0 2005/05/07 08:44:47 appldev noship $";

  /**
   * Initialized at class load time, which registers the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.rep.server");

  /**This is the default constructor
   */
  public ParametersMatcherVOImpl() {
  }
}
