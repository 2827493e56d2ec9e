package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.ProcessControl;
import oracle.svc.QueryControl;
import oracle.svc.util.DataObjectFactory;

/*!===========================================================================
 *
 * Class : PurchaseOrderSAMImpl
 *
 * Description : Service Enabled Application Module (SAM) for the purchase
 *               order tutorial. Gives access to its view objects and wraps
 *               the data source query and process calls.
 *
============================================================================*/
public class PurchaseOrderSAMImpl extends OAApplicationModuleImpl 
{
  /**
   * Recorded with the class version registry when the class initializes, through RCS_ID_RECORDED
   * below.
   */
  public  static final String RCS_ID = 
    "$Header: PurchaseOrderSAMImpl.java 120.14 2008/12/16 03:57:11 opsuser ship $";
  /**
   * The call runs once, as a side effect of static initialization; the boolean only keeps its
   * result.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server");  

/******************************************************************************
 *                               Constructors                                 *
 ******************************************************************************/
   
  public PurchaseOrderSAMImpl() 
  {
      super();
  }

  /******************************************************************************
   *                                   Methods                                  *
   ******************************************************************************/

  /*!-------------------------------------------------------------------------
   *
   * Function    : getOADBTransactionImpl 
   *
   * Description : Helper that returns the current transaction as an
   *               OADBTransactionImpl.
   *
   * Parameters  : none
   *
   * Returns     : A OADBTransactionImpl object
   *
  --------------------------------------------------------------------------*/
  private OADBTransactionImpl getOADBTransactionImpl() 
  {
    // Throws ClassCastException if the current transaction is not an OADBTransactionImpl.
    return (OADBTransactionImpl)this.getOADBTransaction();          
  }  

  /*!-------------------------------------------------------------------------
   *
   * Function    : main
   *
   * Description : You can run the ApplicationModule by a launchTester  
   *
   --------------------------------------------------------------------------*/
   
  public static void main(String[] args) 
  {
    // Starts the tester with this package and the PurchaseOrderSAMLocal configuration.
    launchTester(
      "oracle.apps.fnd.framework.svctoolbox.tutorial.server", 
      "PurchaseOrderSAMLocal");
  }
  
  /**
   * 
   * Container's getter for OrderStatus
   */
  public OAViewObjectImpl getOrderStatus() 
  {
    // The string must match the view object instance name, and the cast is checked only at
    // runtime.
    return (OAViewObjectImpl)findViewObject("OrderStatus");
  }
  
  /**
   * Queries the data source and returns the list stored under the entity
   * name, or null if the query returned nothing.
   */
  public List getDataList(String entityName, DataCriteria criteria, QueryControl controls)
  {
    // The query result can be null, which is handled below.
    DataObject data = this.queryDataSource(entityName, criteria, controls);
    List returnVal = null;
    if(data != null)
    {
        // The list is read under the same entity name that was queried. A value that is not a List
        // fails with ClassCastException.
        returnVal = (List)data.get(entityName);
    } 
    return returnVal;
  }
  
  /**
   * Wraps the list in a data object, runs the given operation on the data
   * source and returns the resulting list, or null if nothing came back.
   */
  public List processDataList(String entityName, String operation, ProcessControl controls, List dataList)
  {
    // Uses the same transaction cast as getOADBTransactionImpl. The factory builds the generic
    // wrapper below.
    DataObjectFactory factory = ((OADBTransactionImpl)getOADBTransaction()).getDataObjectFactory();
    DataObject inputData = factory.createDataObject("/oracle/svc/DataObjectImpl");
    // The list goes in under the entity name, matching the key read from the result. Null or empty
    // lists are not checked here.
    inputData.set(entityName, dataList);
    // Controls may be null; the service class always passes null.
    DataObject data = this.processDataSource(entityName, operation, controls, inputData);
    List returnVal = null;
    if(data != null)
    {
        returnVal = (List)data.get(entityName);
    } 
    return returnVal;
  }
  
  public PurchaseOrderLinesSVOImpl getPurchaseOrderLine()
  {
      // Typed getter, so callers use the SVO class's methods without casting again.
      return (PurchaseOrderLinesSVOImpl)this.findViewObject("PurchaseOrderLine");
  }
  
  public PurchaseOrderShipmentsSVOImpl getPurchaseOrderShipment()
  {
      return (PurchaseOrderShipmentsSVOImpl)this.findViewObject("PurchaseOrderShipment");
  }
  
  public PurchaseOrderReceiptsSVOImpl getPurchaseOrderReceipt()
  {
      return (PurchaseOrderReceiptsSVOImpl)this.findViewObject("PurchaseOrderReceipt");
  }
  
  /**
   * 
   * Container's getter for PurchaseOrderAcknowledgement
   */
  public PurchaseOrderAcknowledgementsSVOImpl getPurchaseOrderAcknowledgement()
  {
      return (PurchaseOrderAcknowledgementsSVOImpl)this.findViewObject("PurchaseOrderAcknowledgement");
  }
  
  /**
   * 
   * Container's getter for Buyer
   */
  public OAViewObjectImpl getBuyer()
  {
      return (OAViewObjectImpl)this.findViewObject("Buyer");
  }
  
  /**
   * 
   * Container's getter for UnitOfMeasure
   */
  public OAViewObjectImpl getUnitOfMeasure()
  {
      return (OAViewObjectImpl)this.findViewObject("UnitOfMeasure");
  }
  
  /**
   * 
   * Container's getter for SupplierAndSite
   */
  public OAViewObjectImpl getSupplierAndSite()
  {
      return (OAViewObjectImpl)this.findViewObject("SupplierAndSite");
  }
  
  /**
   * 
   * Container's getter for Carrier
   */
  public OAViewObjectImpl getCarrier()
  {
      return (OAViewObjectImpl)this.findViewObject("Carrier");
  }
  
  /**
   * 
   * Container's getter for PaymentTerm
   */
  public OAViewObjectImpl getPaymentTerm()
  {
      return (OAViewObjectImpl)this.findViewObject("PaymentTerm");
  }
  
  /**
   * 
   * Container's getter for Currency
   */
  public OAViewObjectImpl getCurrency()
  {
      return (OAViewObjectImpl)this.findViewObject("Currency");
  }
  public OAViewObjectImpl getLookupCode()
  {
      return (OAViewObjectImpl)this.findViewObject("LookupCode");
  }
  
  public PurchaseOrdersSVOImpl getPurchaseOrder()
  {
      // Typed as PurchaseOrdersSVOImpl so approvePurchaseOrder can cast rows found by key to
      // PurchaseOrdersSVORowImpl.
      return (PurchaseOrdersSVOImpl)this.findViewObject("PurchaseOrder");
  }
  
  /**
   * 
   * LOV domain VO getter
   */
  public OAViewObjectImpl getPurchaseOrder_BuyerDomain()
  {
      // List-of-values domain getters follow the same lookup-and-cast pattern as the getters
      // above.
      return (OAViewObjectImpl)findViewObject("PurchaseOrder_BuyerDomain");
  }

  /**
   * 
   * LOV domain VO getter
   */
  public OAViewObjectImpl getPurchaseOrder_SupplierAndSiteDomain()
  {
      return (OAViewObjectImpl)findViewObject("PurchaseOrder_SupplierAndSiteDomain");
  }

  /**
   * 
   * LOV domain VO getter
   */
  public OAViewObjectImpl getCarrierDomain()
  {
      return (OAViewObjectImpl)findViewObject("CarrierDomain");
  }

  /**
   * 
   * LOV domain VO getter
   */
  public OAViewObjectImpl getCurrenciesDomain()
  {
      return (OAViewObjectImpl)findViewObject("CurrenciesDomain");
  }

  /**
   * 
   * LOV domain VO getter
   */
  public OAViewObjectImpl getOrderStatusesDomain()
  {
      return (OAViewObjectImpl)findViewObject("OrderStatusesDomain");
  }

  /**
   * 
   * LOV domain VO getter
   */
  public OAViewObjectImpl getPaymentTermsDomain()
  {
      return (OAViewObjectImpl)findViewObject("PaymentTermsDomain");
  }

  /**
   * 
   * LOV domain VO getter
   */
  public OAViewObjectImpl getUnitOfMeasuresDomain()
  {
      return (OAViewObjectImpl)findViewObject("UnitOfMeasuresDomain");
  }

}
