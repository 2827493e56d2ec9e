/*
 * Declares a view object class that inherits all querying and row handling from OAViewObjectImpl.
 * Its only class-level work is recording its version header when the class is initialized.
 */
package oracle.apps.fnd.security.resource.reports.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AllowedResByLastAccessVOImpl extends OAViewObjectImpl
{
  /**
   * This header text is passed as-is to VersionInfo below. Nothing in this class reads or parses
   * it.
   */
  public static final String RCS_ID="$Header: AllowedResByLastAccessVOImpl.java 120.0.12020000.1 2019/03/06 13:38:35 devuser noship $";
  /**
   * The recordClassVersion call runs once, when the class is initialized, because it is the
   * initializer of a static final field. The boolean it returns is simply kept.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, AllowedResByLastAccessVOImpl.class.getPackage().getName());

  public void sampleAccessedBeforeDateVOImplExportable()
  {}
  
  public void sampleAccessedBeforeDateVOImplExportable2(
    String exportableSuffix)
  {}
  public void sampleAllowedResByLastAccessVOImplExportable()
  {}
  
  public void sampleAllowedResByLastAccessVOImplExportable2(
    String exportableSuffix)
  {}

  /**This is the default constructor
   */
  public AllowedResByLastAccessVOImpl()
  {
  }
}
