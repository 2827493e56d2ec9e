/*
 * Defines a view object class whose only behavior beyond OAViewObjectImpl is recording its version
 * string and overriding executeQuery. The override hands control straight to the inherited query
 * execution, so querying works exactly as in the framework base class.
 */
package oracle.apps.fnd.security.resource.reports.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AllowedResByLeastAccessVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: AllowedResByLeastAccessVOImpl.java 120.0.12020000.1 2019/03/06 13:43:07 devuser noship $";
  /**
   * Runs once during class initialization as a static final initializer, passing the header above
   * and this class's package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, AllowedResByLeastAccessVOImpl.class.getPackage().getName());

  public void sampleSearchResultPVOImplExportable()
  {}
  
  /**
   * The override keeps the public executeQuery entry point in this class. It does no work before
   * or after the call, so rows are fetched exactly as OAViewObjectImpl fetches them.
   */
  public void executeQuery() 
  {
    super.executeQuery();
  }
  
  public void sampleSearchResultPVOImplExportable2(
    String exportableSuffix)
  {}
  public void sampleSearchResultVOImplExportable()
  {}
  
  public void sampleSearchResultVOImplExportable2(
    String exportableSuffix)
  {}
  public void sampleInfrequentlyUsedResourcesVOImplExportable()
  {}
  
  public void sampleInfrequentlyUsedResourcesVOImplExportable2(
    String exportableSuffix)
  {}
  public void sampleAllowedResByLeastAccessVOImplExportable()
  {}
  
  public void sampleAllowedResByLeastAccessVOImplExportable2(
    String exportableSuffix)
  {}

  /**This is the default constructor
   */
  public AllowedResByLeastAccessVOImpl()
  {
  }
}
