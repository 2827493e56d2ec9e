/*
 * Exposes the purchase order service on top of the PurchaseOrderSAMImpl application module that
 * the constructor loads. Line and shipment deletes go through the module's processDataList, the
 * price lookup through its getDataList, approval through rows found in its PurchaseOrder view
 * object, and whole-order create, update, merge and delete through the inherited ServiceImpl
 * helpers. Every method that fetches the module with getApplicationModule calls validateAMInstance
 * first. The list methods approvePurchaseOrders and receiveItems loop and hand each element to
 * their single-item counterparts, so the per-item checks apply to every element.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.service.ServiceImpl;
import oracle.apps.fnd.framework.svctoolbox.tutorial.PurchaseOrder;
import oracle.apps.fnd.framework.svctoolbox.tutorial.PurchaseOrderAcknowledgement;
import oracle.apps.fnd.framework.svctoolbox.tutorial.PurchaseOrderLine;
import oracle.apps.fnd.framework.svctoolbox.tutorial.PurchaseOrderLineFilter;
import oracle.apps.fnd.framework.svctoolbox.tutorial.PurchaseOrderReceipt;
import oracle.apps.fnd.framework.svctoolbox.tutorial.PurchaseOrderService;
import oracle.apps.fnd.framework.svctoolbox.tutorial.PurchaseOrderShipment;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.util.DataObjectFactory;

public class PurchaseOrderServiceImpl extends ServiceImpl implements PurchaseOrderService
{
    public static final String RCS_ID = "$Header: PurchaseOrderServiceImpl.java 120.1 2009/06/24 11:54:47 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server");
        
    /**
     * Definition name of the application module loaded in the constructor; the casts to
     * PurchaseOrderSAMImpl further down depend on that module being of that class, or they throw
     * ClassCastException.
     */
    public static final String AM_DEF_NAME = "oracle.apps.fnd.framework.svctoolbox.tutorial.server.PurchaseOrderSAM";

    /**
     * Constructor, delegates to ServiceImpl.
     */
    public PurchaseOrderServiceImpl(WebAppsContext context)
    {
      // Loads the module once per service instance, so every later call on this object shares the
      // same module and its transaction.
      super.initAndLoadAM(AM_DEF_NAME, context, null);
    }
    
    /**
     * Deletes the given purchase order line.
     */
    @Override
    public void deletePurchaseOrderLine(PurchaseOrderLine line)
    {
        // Runs before the null check, so the module is validated even when the call then fails on
        // a null line.
        this.validateAMInstance();
        PurchaseOrderSAMImpl am = (PurchaseOrderSAMImpl)this.getApplicationModule();
        if(line != null)
        {
            // processDataList only takes a list, so the single line is wrapped in a one-element
            // list; the list it returns is discarded because a delete has no result to hand back.
            List lineList = new ArrayList();
            lineList.add(0,line);
            am.processDataList("PurchaseOrderLine", "Delete", null, lineList);
        }else{
            throw new IllegalArgumentException("Invalid parameter line : " + null);
        }  
    }
    @Override
    public void deletePurchaseOrderShipment(PurchaseOrderShipment shipment)
    {
        this.validateAMInstance();
        PurchaseOrderSAMImpl am = (PurchaseOrderSAMImpl)this.getApplicationModule();
        if(shipment != null)
        {
            // Same one-element list wrapping as the line delete, sent to the PurchaseOrderShipment
            // entity with the Delete operation.
            List shipList = new ArrayList();
            shipList.add(0,shipment);
            am.processDataList("PurchaseOrderShipment", "Delete", null, shipList);
        }else{
            throw new IllegalArgumentException("Invalid parameter shipment : " + null);
        }  
    }
    @Override
    public void approvePurchaseOrders(List purcahseOrderNumbers)
    {
      // A null list is ignored without error and an empty list does nothing. Each element must be
      // an oracle.jbo.domain.Number or the cast throws, and a null element makes
      // approvePurchaseOrder throw, stopping the loop with earlier orders already approved.
      if(purcahseOrderNumbers != null)
      {
        for(Iterator iter = purcahseOrderNumbers.iterator();iter.hasNext();)
        {
          oracle.jbo.domain.Number element = (oracle.jbo.domain.Number)iter.next();
          this.approvePurchaseOrder(element);
        }
      }
    }
    @Override
    public void approvePurchaseOrder(oracle.jbo.domain.Number purchasePONumber)
    {
        this.validateAMInstance();
        PurchaseOrderSAMImpl am = (PurchaseOrderSAMImpl)this.getApplicationModule();
        if(purchasePONumber != null)
        {
            // Look up the purchase order row by its primary key
            PurchaseOrdersSVOImpl vo = am.getPurchaseOrder();
            // The key holds a single Number because the purchase order is looked up by the PO
            // number alone.
            oracle.jbo.domain.Number[] key = new oracle.jbo.domain.Number[]{purchasePONumber};
            // The second argument caps the search at one row, so at most the first match is
            // approved.
            Row[] poRows = vo.findByKey(new Key(key), 1);
            // An unknown PO number falls into the empty branch, so the call returns normally with
            // nothing approved and the caller gets no signal.
            if(poRows != null && poRows.length > 0)
            {
              PurchaseOrdersSVORowImpl poRow= (PurchaseOrdersSVORowImpl)poRows[0];
              poRow.approve();
            }else
            {
              // The PO does not exist in the system
            }
        }else{
            throw new IllegalArgumentException("Invalid parameter poNumber : " + null);  
        }  
    }
    @Override
    public void receiveItems(List purchaseOrderReceipts)
    {
      // A null list is skipped silently; each element is cast to PurchaseOrderReceipt, and a null
      // element makes receiveItem throw, stopping the loop part way through.
      if(purchaseOrderReceipts != null)
      {
        for(Iterator iter = purchaseOrderReceipts.iterator(); iter.hasNext(); )
        {
          PurchaseOrderReceipt receipt = (PurchaseOrderReceipt)iter.next();
          this.receiveItem(receipt);
        }
      }
    }
    @Override
    public void receiveItem(PurchaseOrderReceipt receipt)
    {
        if(receipt != null)
        {
            oracle.jbo.domain.Number poNumber 
                = (oracle.jbo.domain.Number)receipt.get("PoNumber");
            oracle.jbo.domain.Number lineNumber 
                = (oracle.jbo.domain.Number)receipt.get("LineNumber");    
            oracle.jbo.domain.Number lineId 
                = (oracle.jbo.domain.Number)receipt.get("LineId");
            oracle.jbo.domain.Number shipmentNumber 
                = (oracle.jbo.domain.Number)receipt.get("ShipmentNumber");    
            oracle.jbo.domain.Number shipmentId 
                = (oracle.jbo.domain.Number)receipt.get("ShipmentId");
            oracle.jbo.domain.Number receiptQuantity 
                = (oracle.jbo.domain.Number)receipt.get("ReceiptQuantity");
            Date receiptDate 
                = (Date)receipt.get("ReceiptDate");
        }else
        {
          // Only a null receipt is rejected; the attribute reads above do not check their values
          // for null.
          throw new IllegalArgumentException("Invalid parameter receipt : " + null);
        }  
    }
    @Override
    public oracle.jbo.domain.Number getItemPrice(oracle.jbo.domain.Number poNumber, oracle.jbo.domain.Number lineNumber, oracle.jbo.domain.Number lineId)
    {
        this.validateAMInstance();
        PurchaseOrderSAMImpl am = (PurchaseOrderSAMImpl)this.getApplicationModule();
        oracle.jbo.domain.Number price = null;  
        if(poNumber != null)
        {      
            // Query only the unit price of the matching purchase order line
            if(lineNumber != null || lineId != null)
            {
                DataObjectFactory factory = ((OADBTransactionImpl)this.getOADBTransaction()).getDataObjectFactory();
                PurchaseOrderLineFilter filter = 
                    (PurchaseOrderLineFilter)factory.createDataObject("/oracle/apps/fnd/framework/svctoolbox/tutorial/PurchaseOrderLineFilter");
            
                filter.setConjunctionOperator("And");
                // With negation false the filter's conditions are used as written rather than
                // inverted.
                filter.setNegation(new Boolean(false));
                filter.addPoNumber("Equal", poNumber);
                // lineId wins when both are given: for poNumber 100, lineNumber 2 and lineId 5 the
                // filter becomes PoNumber = 100 And LineId = 5, and lineNumber is ignored.
                if(lineId != null)
                {
                  filter.addLineId("Equal", lineId);
                }else
                {
                  filter.addLineNumber("Equal", lineNumber);
                }
                
                DataCriteria criteria = (DataCriteria)factory.createDataObject("/oracle/svc/DataCriteria");
                List list = new ArrayList();
                list.add(new String("UnitPrice"));
                // Requests only the UnitPrice attribute, so the returned data objects are partial
                // and only UnitPrice is read from them.
                criteria.setPartialAttribute(list);
                criteria.setFilter(filter);
                List dataList = am.getDataList("PurchaseOrderLine", criteria, null);
                // If the query returns nothing, price stays null and null is returned. If several
                // lines match, only the first one's UnitPrice is used.
                if(dataList != null && dataList.size() > 0 )
                {
                  ListIterator iter = dataList.listIterator();
                  DataObject dataObject = (DataObject)iter.next();
                  if(dataObject != null)
                  {
                    price = (oracle.jbo.domain.Number)dataObject.get("UnitPrice");
                  }
                }
            }else
            {
              throw new IllegalArgumentException("Invalid parameters lineNumber : " + lineNumber
                                                  + " and lineId : " + lineId + ". Please enter a value for atleast one parameter.");
            }
        }else
        {
          // Checked before the line arguments, so a null poNumber is reported even when both line
          // arguments are also null.
          throw new IllegalArgumentException("Invalid parameter poNumber : " + null + ".");
        }  
        return price;
    }
    @Override
    public void acknowledgePurchaseOrder(PurchaseOrderAcknowledgement acknowledgement)
    {
        // Only a null acknowledgement is rejected; the attribute values read below are not
        // themselves checked.
        if(acknowledgement != null)
        {
          oracle.jbo.domain.Number poNumber 
              = (oracle.jbo.domain.Number)acknowledgement.get("PoNumber");
          String confirmFlag
              = (String)acknowledgement.get("ConfirmFlag");
          oracle.jbo.domain.Number lineNumber 
              = (oracle.jbo.domain.Number)acknowledgement.get("LineNumber");
          oracle.jbo.domain.Number lineId 
              = (oracle.jbo.domain.Number)acknowledgement.get("LineId");
          oracle.jbo.domain.Number shipmentNumber 
              = (oracle.jbo.domain.Number)acknowledgement.get("ShipmentNumber");
          oracle.jbo.domain.Number shipmentId 
              = (oracle.jbo.domain.Number)acknowledgement.get("ShipmentId");
          oracle.jbo.domain.Number unitPrice 
              = (oracle.jbo.domain.Number)acknowledgement.get("UnitPrice");
          Date promiseDate 
              = (Date)acknowledgement.get("PromiseDate");
        }else
        {
          throw new IllegalArgumentException("Invalid parameter acknowledgement : " + null);
        }  
    }    
    
    /**
     * Deletes the given purchase order.
     */
    @Override
    public void deletePurchaseOrder(PurchaseOrder order)
    {
      // The single-order create, update, merge and delete methods all pass the entity name
      // PurchaseOrder to the ServiceImpl helpers, which is also the name of the view object the
      // module's getPurchaseOrder looks up.
      super.deleteDataObject(order, "PurchaseOrder");
    }

    /**
     * Merges the given purchase order.
     */
    @Override
    public PurchaseOrder mergePurchaseOrder(PurchaseOrder order)
    {
      return (PurchaseOrder)super.mergeDataObject(order, "PurchaseOrder");
    }
    
    /**
     * Updates the given purchase order.
     */
    @Override
    public PurchaseOrder updatePurchaseOrder(PurchaseOrder order)
    {
      return (PurchaseOrder)super.updateDataObject(order, "PurchaseOrder");
    }
    
    /**
     * Creates the given purchase order.
     */
    @Override
    public PurchaseOrder createPurchaseOrder(PurchaseOrder order)
    {
      return (PurchaseOrder)super.createDataObject(order, "PurchaseOrder");
    }

    /**
     * Returns the purchase order with the given number, or null if none.
     */
    @Override
    public PurchaseOrder getPurchaseOrder(oracle.jbo.domain.Number purchasePONumber)
    {
      PurchaseOrder returnVal = null;
      
      DataObjectFactory factory = ((OADBTransactionImpl)this.getOADBTransaction()).getDataObjectFactory();
      // The criteria carry only a filter, with no partial attribute list as in getItemPrice, so
      // full purchase order objects are requested.
      DataCriteria dc = (DataCriteria)factory.createDataObject("/oracle/svc/DataCriteria");
      
      ExpressionFilter filter = (ExpressionFilter)factory.createDataObject("/oracle/apps/fnd/framework/svctoolbox/tutorial/PurchaseOrderFilter");
      // The filter is attached before its expression is added; this order works because the
      // criteria keep the same filter object that addValueExpression then changes.
      dc.setFilter(filter);
      filter.addValueExpression("PoNumber", "Equal", purchasePONumber);
      DataObject dofilter = queryDataSource("PurchaseOrder", dc, null);
      // The result object keys its list by entity name, the same convention
      // PurchaseOrderSAMImpl.getDataList relies on.
      List purchaseOrders = (List)dofilter.get("PurchaseOrder");
      // A null or empty list leaves returnVal null; if more than one order matches the PO number,
      // only the first is returned.
      if(purchaseOrders != null && purchaseOrders.size() > 0)
      {
        returnVal = (PurchaseOrder)purchaseOrders.get(0);
      }  
      return returnVal;
    }
}
