/*
 * Declares a view object class that adds no query behavior to OAViewObjectImpl. Apart from
 * inherited querying and row handling, it only records its version header once when the class
 * loads.
 */
package oracle.apps.fnd.security.resource.reports.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AllowedResourcesVOImpl extends OAViewObjectImpl
{
  /**
   * This header text is handed unchanged to VersionInfo in the next field's initializer.
   */
  public static final String RCS_ID="$Header: AllowedResourcesVOImpl.java 120.0.12020000.1 2019/03/06 13:45:00 devuser noship $";
  /**
   * The static final initializer makes recordClassVersion run once per class initialization, keyed
   * by this class's package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, AllowedResourcesVOImpl.class.getPackage().getName());

  public void sampleResourcesVOImplExportable()
  {}
  
  public void sampleResourcesVOImplExportable2(
    String exportableSuffix)
  {}
  public void sampleAllowedResourcesVOImplExportable()
  {}
  
  public void sampleAllowedResourcesVOImplExportable2(
    String exportableSuffix)
  {}

  /**This is the default constructor
   */
  public AllowedResourcesVOImpl()
  {
  }
}
