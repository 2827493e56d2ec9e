/*
 * Declares the operations of the purchase order service: single and batch approval and receipt,
 * acknowledgement, price lookup, and read, create, update, merge and delete of orders, lines and
 * shipments, all exchanged as this package's data objects. queryDataSource and processDataSource
 * are the generic entries, which address a data source by name. The first takes criteria and query
 * control; the second takes a procedure name, process control and a data object of modifications.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import java.util.List;

import oracle.jbo.domain.Number;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.DataProcessorService;
import oracle.svc.ProcessControl;
import oracle.svc.QueryControl;

/**
 * Purchase order service of the tutorial: approval, receipt and acknowledgement of purchase
 * orders, and creation, update and deletion of orders, lines and shipments.
 */
public interface PurchaseOrderService
  extends DataProcessorService
{
  /**
   * Path-style name of the service, in the same form as the data objects' QUALIFIED_NAME.
   */
  public static final String QUALIFIED_NAME =
    "/oracle/apps/fnd/framework/svctoolbox/tutorial/PurchaseOrderService";

  void approvePurchaseOrder(Number poNumber);

  /**
   * Approves each purchase order whose number (oracle.jbo.domain.Number) is in the list.
   */
  void approvePurchaseOrders(List poNumbers);

  /**
   * Single-receipt form; receiveItems takes a list of the same objects.
   */
  void receiveItem(PurchaseOrderReceipt receipt);

  /**
   * Receives each PurchaseOrderReceipt in the list.
   */
  void receiveItems(List receipts);

  void acknowledgePurchaseOrder(PurchaseOrderAcknowledgement acknowledgement);

  /**
   * The unit price of the line identified by the order number and either the line number or the
   * line id.
   */
  Number getItemPrice(Number poNumber, Number lineNumber, Number lineId);

  PurchaseOrder getPurchaseOrder(Number poNumber);

  PurchaseOrder createPurchaseOrder(PurchaseOrder order);

  PurchaseOrder updatePurchaseOrder(PurchaseOrder order);

  PurchaseOrder mergePurchaseOrder(PurchaseOrder order);

  void deletePurchaseOrder(PurchaseOrder order);

  void deletePurchaseOrderLine(PurchaseOrderLine line);

  void deletePurchaseOrderShipment(PurchaseOrderShipment shipment);

  DataObject queryDataSource(String dataSourceName,
                             DataCriteria criteria,
                             QueryControl control);

  DataObject processDataSource(String dataSourceName,
                               String procedure,
                               ProcessControl processControl,
                               DataObject dataObjectModifications);
}
