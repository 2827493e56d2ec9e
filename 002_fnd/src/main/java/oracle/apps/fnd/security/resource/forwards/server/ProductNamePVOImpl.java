/*
 * View object class with no behaviour beyond OAViewObjectImpl; ResourceForwardsAMImpl returns its
 * instance through getProductNamePVO1.
 */
package oracle.apps.fnd.security.resource.forwards.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProductNamePVOImpl extends OAViewObjectImpl {
  /**
   * This is the default constructor.
   */
  public ProductNamePVOImpl() {
  }

  public void sampleProductNamePVOImplExportable()
  {
  }

  public void sampleProductNamePVOImplExportable2(String value)
  {
  }

    public static final String  RCS_ID = "$Header: ProductNamePVOImpl.java 120.0.12020000.1 2020/01/24 13:48:33 devuser noship $";
    /**
     * Evaluated once at class initialisation, so the header string is recorded with VersionInfo
     * under this package's name whenever the class loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, ProductNamePVOImpl.class.getPackage().getName());
}
