/*
 * Row class for the supplier sites view that names each attribute position with an index constant
 * and returns the two entity objects behind a row by position, the site entity at 0 and the
 * supplier entity at 1.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.svctoolbox.schema.server.SupplierEOImpl;
import oracle.apps.fnd.framework.svctoolbox.schema.server.SupplierSiteEOImpl;

public class SupplierSitesSVORowImpl extends OAViewRowImpl {
  /**
   * Indexes 0 to 10 in the row's attribute order, with SUPPLIERID1 and NAME after the site
   * attributes; each value must stay in step with the view's attribute list or reads hit the wrong
   * attribute.
   */
  protected static final int SUPPLIERID = 0;
  protected static final int SUPPLIERSITEID = 1;
  protected static final int SITENAME = 2;
  protected static final int PURCHASINGSITEFLAG = 3;
  protected static final int PAYMENTTERMSCODE = 4;
  protected static final int CARRIERCODE = 5;
  protected static final int ADDRESSID = 6;
  protected static final int STARTDATE = 7;
  protected static final int ENDDATE = 8;
  protected static final int SUPPLIERID1 = 9;
  protected static final int NAME = 10;

  public SupplierSitesSVORowImpl() {
  }

  /**
   * Accesses SupplierSiteEO entity object.
   */
  public SupplierSiteEOImpl getSupplierSiteEO() {
    // Position 0 must hold the site entity; if the entity order changed this cast would throw a
    // ClassCastException.
    return (SupplierSiteEOImpl)getEntity(0);
  }

  /**
   * Accesses SupplierEO entity object.
   */
  public SupplierEOImpl getSupplierEO() {
    return (SupplierEOImpl)getEntity(1);
  }

  public static final String RCS_ID = 
    "$Header: SupplierSitesSVORowImpl.java 120.7 2008/03/31 17:07:41 builduser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.svctoolbox.labsolutions.server");

}
