/*
 * View object class extending OAViewObjectImpl that contributes only a default constructor, a
 * recorded header string and two methods with empty bodies.
 */
package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CreatePFLShuttleVOImpl extends OAViewObjectImpl 
{
  /**
   * This is the default constructor (do not remove).
   */
  public CreatePFLShuttleVOImpl() {
  }

  public static final String RCS_ID="$Header: CreatePFLShuttleVOImpl.java 120.0.12020000.1 2019/03/06 10:30:06 devuser noship $";
  /**
   * Computed once when the class is initialized: the header string and package name go to
   * VersionInfo, and the boolean result is kept here.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");

  public void sampleCreatePFLShuttleVOImplExportable() {
      
  }

  public void sampleCreatePFLShuttleVOImplExportable2(String lProductFamilyLicenceName) {
   
  }
}
