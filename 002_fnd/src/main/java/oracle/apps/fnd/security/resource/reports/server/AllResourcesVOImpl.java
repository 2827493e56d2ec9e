/*
 * Defines a view object class with no query logic of its own. All querying and row handling come
 * from OAViewObjectImpl, and the class only records its version string when it loads.
 */
package oracle.apps.fnd.security.resource.reports.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AllResourcesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: AllResourcesVOImpl.java 120.0.12020000.1 2019/03/06 13:47:01 devuser noship $";
  /**
   * This is a static final field with a method-call initializer, so recordClassVersion runs once,
   * during class initialization. It receives the header string and this class's package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, AllResourcesVOImpl.class.getPackage().getName());

  public void sampleAllResourcesVOImplExportable()
  {}
  
  public void sampleAllResourcesVOImplExportable2(
    String exportableSuffix)
  {}

  /**This is the default constructor
   */
  public AllResourcesVOImpl()
  {
  }
}
