/*
 * Declares the supplier operations a caller can invoke, on top of the generic DataProcessorService
 * contract. Suppliers and supplier sites each get get, create, update, merge and delete
 * operations, which pass the data objects defined alongside. queryDataSource and processDataSource
 * take a data source name together with criteria or a procedure name. No behaviour lives here; an
 * implementation decides how the id and name arguments are combined.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions;

import oracle.jbo.domain.Number;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.DataProcessorService;
import oracle.svc.ProcessControl;
import oracle.svc.QueryControl;

/**
 * Supplier service of the lab solutions: holds and disabling of suppliers and their sites, and
 * creation, update and deletion of suppliers and sites. Suppliers are found by id or name.
 */
public interface SupplierService
  extends DataProcessorService
{
  public static final String QUALIFIED_NAME =
    "/oracle/apps/fnd/framework/svctoolbox/labsolutions/SupplierService";

  void setSupplierOnHold(Number supplierId, String name, Boolean onHold);

  Boolean isSupplierOnHold(Number supplierId, String name);

  void disableSupplier(Number supplierId, String name);

  /**
   * Identifies the site through both the supplier, by id and name, and the site, by id and site
   * name.
   */
  void disableSupplierSite(Number supplierId, String name, Number supplierSiteId,
                           String siteName);

  Supplier getSupplier(Number supplierId);

  Supplier createSupplier(Supplier supplier);

  Supplier updateSupplier(Supplier supplier);

  Supplier mergeSupplier(Supplier supplier);

  void deleteSupplier(Supplier supplier);

  SupplierSite getSupplierSite(Number supplierId, Number supplierSiteId);

  SupplierSite createSupplierSite(SupplierSite supplierSite);

  SupplierSite updateSupplierSite(SupplierSite supplierSite);

  SupplierSite mergeSupplierSite(SupplierSite supplierSite);

  void deleteSupplierSite(SupplierSite supplierSite);

  DataObject queryDataSource(String dataSourceName,
                             DataCriteria criteria,
                             QueryControl control);

  DataObject processDataSource(String dataSourceName,
                               String procedure,
                               ProcessControl processControl,
                               DataObject dataObjectModifications);
}
