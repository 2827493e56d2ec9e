/*
 * Adds nothing to OAViewObjectImpl's behavior beyond a no-argument constructor and a version
 * header recorded with VersionInfo.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RESTMethodDetailsVOImpl extends OAViewObjectImpl
{


    public static final String  RCS_ID="$Header: RESTMethodDetailsVOImpl.java 120.0.12020000.2 2013/08/24 04:02:36 devuser noship $";
  /**
   * As a static field initializer, this recording call runs once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**This is the default constructor
   */
  public RESTMethodDetailsVOImpl()
  {
  }
}
