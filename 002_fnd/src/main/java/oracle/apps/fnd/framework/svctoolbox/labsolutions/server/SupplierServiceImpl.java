/*
 * Implements a supplier service on a service application module: the constructor loads the module,
 * and each query builds a DataCriteria with a supplier or supplier-site filter, runs
 * queryDataSource on the data source of that name and reads the result list back under the same
 * name. Write operations change flags on the fetched data objects and save them through
 * updateSupplier or updateSupplierSite, which, like the create, merge and delete methods, hand the
 * object and data source name to the inherited data object calls. disableSupplier is
 * setSupplierOnHold with the hold turned on.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions.server;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.service.ServiceImpl;
import oracle.apps.fnd.framework.svctoolbox.labsolutions.Supplier;
import oracle.apps.fnd.framework.svctoolbox.labsolutions.SupplierFilter;
import oracle.apps.fnd.framework.svctoolbox.labsolutions.SupplierService;
import oracle.apps.fnd.framework.svctoolbox.labsolutions.SupplierSite;
import oracle.apps.fnd.framework.svctoolbox.labsolutions.SupplierSiteFilter;
import oracle.jbo.domain.Number;
import oracle.svc.DataCriteria;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.util.DataObjectFactory;

public class SupplierServiceImpl extends ServiceImpl 
  implements SupplierService {

  /**
   * Definition name given to initAndLoadAM, so it must name the application module whose Supplier
   * and SupplierSite data sources the queries below use.
   */
  public static final String AM_DEF_NAME =
    "oracle.apps.fnd.framework.svctoolbox.labsolutions.server.SupplierSAM";
  public SupplierServiceImpl(WebAppsContext ctx) {
      // Runs at construction so the module and its transaction exist before any method calls
      // getOADBTransaction.
      super.initAndLoadAM(AM_DEF_NAME, ctx, null);
  }

  /**
   * Each supplier matched by the non-null id and name has its flag moved to match onHold, and only
   * suppliers whose flag actually changes are written back; a null onHold counts as false, so a
   * supplier with flag "Y" becomes "N". With both id and name null no condition is added to the
   * filter.
   */
  public void setSupplierOnHold(Number supplierId, String name, 
                                Boolean onHold) {
    validateAMInstance();
    OADBTransactionImpl transaction = 
      (OADBTransactionImpl)super.getOADBTransaction();
    DataObjectFactory factory = transaction.getDataObjectFactory();
    DataCriteria criteria = 
      (DataCriteria)factory.createDataObject("/oracle/svc/DataCriteria");
    SupplierFilter filter = 
      (
      SupplierFilter)factory.createDataObject("/oracle/apps/fnd/framework/svctoolbox/labsolutions/SupplierFilter");
    criteria.setFilter(filter);
    if (supplierId != null) {
      filter.addSupplierId("Equal", supplierId);
    }
    if (name != null) {
      filter.addName("Equal", name);
    }
    // The result map is keyed by the data source name, so the same string serves for the query and
    // the lookup; a null or empty list leaves every supplier untouched.
    List suppliers = (List)queryDataSource("Supplier", criteria, null).get("Supplier");
    if (suppliers != null && suppliers.size() > 0) {
      for (int i = 0; i < suppliers.size(); i++) {
        Supplier supplier = (Supplier)suppliers.get(i);
        //check if supplier is already on hold.
        if ("Y".equals(supplier.getOnHoldFlag())) {
          //supplier is on hold.
          if (!Boolean.TRUE.equals(onHold)) {
            //onHoldFlag parameter is false so 
            //need to remove the Supplier from being on hold.
            supplier.setOnHoldFlag("N");
            updateSupplier(supplier);
          }
        } else {
          //supplier is not already on hold.
          if (Boolean.TRUE.equals(onHold)) {
            //onHoldFlag parameter is true so 
            //need to set the Supplier as on hold.
            supplier.setOnHoldFlag("Y");
            updateSupplier(supplier);
          }
        }
      }
    }
  }

  /**
   * Every site matched by the non-null arguments gets its purchasing site flag set to "N" and is
   * saved, even when the flag was already "N", so each match costs one update call.
   */
  public void disableSupplierSite(Number supplierId, String name, 
                                  Number supplierSiteId, String siteName) {
    validateAMInstance();
    OADBTransactionImpl transaction = 
      (OADBTransactionImpl)super.getOADBTransaction();
    DataObjectFactory factory = transaction.getDataObjectFactory();
    DataCriteria criteria = 
      (DataCriteria)factory.createDataObject("/oracle/svc/DataCriteria");
    SupplierSiteFilter filter = 
      (SupplierSiteFilter)factory.createDataObject(SupplierSiteFilter.QUALIFIED_NAME);
    criteria.setFilter(filter);
    if (supplierId != null) {
      filter.addSupplierId("Equal", supplierId);
    }
    if (name != null) {
      filter.addName("Equal", name);
    }
    if (supplierSiteId != null) {
      filter.addSupplierSiteId("Equal", supplierSiteId);
    }
    if (siteName != null) {
      filter.addSiteName("Equal", siteName);
    }
    List supplierSites = (List)queryDataSource("SupplierSite", criteria, null).get("SupplierSite");
    if (supplierSites != null && supplierSites.size() > 0) {
      for (int i = 0; i < supplierSites.size(); i++) {
        SupplierSite supplierSite = (SupplierSite)supplierSites.get(i);
        //set the PurchasingSiteFlag to "N"
        supplierSite.setPurchasingSiteFlag("N");
        updateSupplierSite(supplierSite);
      }
    }
  }

  /**
   * This method determines if an specific Supplier is on hold or not.
   * @param supplierId supplier id
   * @param name supplier name
   * @return Boolean true if the supplier is on hold, else return 
   * false. If supplier not found return null.
   */
  public Boolean isSupplierOnHold(Number supplierId, String name) {
    // At least one key is required; with both null the FND_SUPPLIER_NO_ID_NAME message is raised
    // before any query runs.
    if ((supplierId == null) && (name == null)) {
      throw new OAException("FND", "FND_SUPPLIER_NO_ID_NAME");
    }
    Boolean result = null;
    OADBTransactionImpl transaction = 
      (OADBTransactionImpl)super.getOADBTransaction();
    DataObjectFactory factory = transaction.getDataObjectFactory();
    DataCriteria criteria = 
      (DataCriteria)factory.createDataObject("/oracle/svc/DataCriteria");
    SupplierFilter filter = 
      (
      SupplierFilter)factory.createDataObject("/oracle/apps/fnd/framework/svctoolbox/labsolutions/SupplierFilter");
    criteria.setFilter(filter);
    if (supplierId != null) {
      filter.addSupplierId("Equal", supplierId);
    }
    if (name != null) {
      filter.addName("Equal", name);
    }
    List suppliers = (List)queryDataSource("Supplier", criteria, null).get("Supplier");
    // Only the first match decides: if a name matches two suppliers, one with "Y" and one with
    // "N", the answer follows list order; an empty result leaves result null.
    if (suppliers != null && suppliers.size() > 0) {
      //get first supplier and determine if is on hold
      Supplier supplier = (Supplier)suppliers.get(0);
      if ("Y".equals(supplier.getOnHoldFlag())) {
        result = Boolean.TRUE;
      } else {
        result = Boolean.FALSE;
      }
    }
    return result;
  }

  public void disableSupplier(Number supplierId, String name) {
    // Disabling here places the supplier on hold rather than deleting it, so it can be reversed
    // with setSupplierOnHold and false.
    setSupplierOnHold(supplierId, name, Boolean.TRUE);
  }

  /**
   * The second argument names the data source and must match the name used in the queries, as in
   * each create, update, merge and delete method below.
   */
  public Supplier createSupplier(Supplier supplier) {
    return (Supplier)super.createDataObject(supplier, "Supplier");
  }

  public Supplier updateSupplier(Supplier supplier) {
    return (Supplier)super.updateDataObject(supplier, "Supplier");
  }

  public Supplier mergeSupplier(Supplier supplier) {
    return (Supplier)super.mergeDataObject(supplier, "Supplier");
  }

  public void deleteSupplier(Supplier supplier) {
    super.deleteDataObject(supplier, "Supplier");
  }

  public Supplier getSupplier(Number supplierId) {
    Supplier supplier = null;
    //get OADB transaction and use to get DataObjectFactory
    OADBTransactionImpl transaction = 
      (OADBTransactionImpl)super.getOADBTransaction();
    DataObjectFactory factory = transaction.getDataObjectFactory();
    //create DataCriteria for a ExpressionFilter type
    DataCriteria criteria = 
      (DataCriteria)factory.createDataObject("/oracle/svc/DataCriteria");
    // Unlike the other queries, the condition goes through the generic ExpressionFilter call with
    // the attribute name SupplierId, so supplierId is passed on even when null.
    ExpressionFilter filter = 
      (
      ExpressionFilter)factory.createDataObject("/oracle/apps/fnd/framework/svctoolbox/labsolutions/SupplierFilter");
    criteria.setFilter(filter);
    //add the filter expression
    filter.addValueExpression("SupplierId", "Equal", supplierId);
    //get returned suppliers
    List suppliers = (List)queryDataSource("Supplier", criteria, null).get("Supplier");
    if (suppliers != null && suppliers.size() > 0) {
      //return the first one in the list
      supplier = (Supplier)suppliers.get(0);
    }
    return supplier;
  }

  public SupplierSite createSupplierSite(SupplierSite supplierSite) {
    return (SupplierSite)super.createDataObject(supplierSite, "SupplierSite");
  }

  public SupplierSite updateSupplierSite(SupplierSite supplierSite) {
    return (SupplierSite)super.updateDataObject(supplierSite, "SupplierSite");
  }

  public SupplierSite mergeSupplierSite(SupplierSite supplierSite) {
    return (SupplierSite)super.mergeDataObject(supplierSite, "SupplierSite");
  }

  public void deleteSupplierSite(SupplierSite supplierSite) {
    super.deleteDataObject(supplierSite, "SupplierSite");
  }

  public SupplierSite getSupplierSite(Number supplierId, 
                                      Number supplierSiteId) {
    return null;
  }

  public static final String RCS_ID = 
    "$Header: SupplierServiceImpl.java 120.1 2009/06/24 11:50:24 devuser1 noship $";
  /**
   * Being static final, this is evaluated once when the class loads, recording RCS_ID under the
   * package name through VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.svctoolbox.labsolutions.server");

}
