/*
 * Declares a view object that adds nothing to the query behaviour inherited from OAViewObjectImpl;
 * its two extra public methods have empty bodies.
 */
package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ResTypeVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: ResTypeVOImpl.java 120.0.12020000.1 2019/03/06 09:48:32 devuser noship $";
  /**
   * Runs once at class initialization, passing the header string and package name to VersionInfo;
   * the field keeps the returned flag.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");
  
  /**This is the default constructor (do not remove)
   */
  public ResTypeVOImpl() {
  }

  /**Intentionally empty.
   */
  public void sampleResTypeVOImplExportable() 
  {
  }

  /**Intentionally empty.
   */
  public void sampleResTypeVOImplExportable2(String staticParameter) {
  }
}
