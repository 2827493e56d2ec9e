/*
 * Gives typed access to a view row that is backed by two entity objects: the supplier site at
 * entity usage index 0 and the supplier at index 1. The integer constants fix the position of each
 * of the eleven attributes in the row. The two getters fetch an entity usage by index and cast it
 * to its concrete class. The header string is recorded with VersionInfo when the class loads.
 */
package oracle.apps.fnd.framework.toolbox.labsolutions.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.svctoolbox.schema.server.SupplierEOImpl;
import oracle.apps.fnd.framework.svctoolbox.schema.server.SupplierSiteEOImpl;

public class SupplierSitesSVORowImpl
  extends OAViewRowImpl
{
  /**
   * Attributes run from 0 to 10; SUPPLIERID1 at 9 and NAME at 10 come after the site columns.
   */
  protected static final int SUPPLIERID                = 0;
  protected static final int SUPPLIERSITEID            = 1;
  protected static final int SITENAME                  = 2;
  protected static final int PURCHASINGSITEFLAG        = 3;
  protected static final int PAYMENTTERMSCODE          = 4;
  protected static final int CARRIERCODE               = 5;
  protected static final int ADDRESSID                 = 6;
  protected static final int STARTDATE                 = 7;
  protected static final int ENDDATE                   = 8;
  protected static final int SUPPLIERID1               = 9;
  protected static final int NAME                      = 10;

  /**This is the default constructor (do not remove)
   */
  public SupplierSitesSVORowImpl()
  {
  }

  /**Gets the associated entity SupplierSiteEO
   */
  public SupplierSiteEOImpl getSupplierSiteEO()
  {
    // The cast throws ClassCastException if the usage at index 0 is of another type.
    return (SupplierSiteEOImpl)getEntity(0);
  }
  /**Gets the associated entity SupplierEO
   */
  public SupplierEOImpl getSupplierEO()
  {
    return (SupplierEOImpl)getEntity(1);
  }
  public static final String RCS_ID="$Header: SupplierSitesSVORowImpl.java 120.4 2006/05/25 00:09:04 buildusr noship $";
  /**
   * A static initializer, so the record call runs once, when the class is first initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.toolbox.labsolutions.server");
}
