/*
 * View object class that keeps the query behaviour inherited from OAViewObjectImpl and adds only a
 * default constructor, a recorded header string and two methods with empty bodies.
 */
package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ApplicationDisplayVOImpl extends OAViewObjectImpl 
{
  /**
   * This is the default constructor (do not remove).
   */
  public ApplicationDisplayVOImpl() {
  }

  public static final String RCS_ID="$Header: ApplicationDisplayVOImpl.java 120.0.12020000.1 2019/03/06 09:35:31 devuser noship $";
  /**
   * Evaluated once when the class is initialized, this passes the header string and package name
   * to VersionInfo and keeps the boolean it returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");

  public void sampleApplicationDisplayVOImplExportable() {
    
  }

  public void sampleApplicationDisplayVOImplExportable2(String lAppShortName) {
      
  }
}
