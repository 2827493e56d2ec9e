/*
 * Defines a purchase order line as a data object with ten attributes. Each attribute is stored by
 * integer position in the inherited property store, not in its own field. The static block builds
 * a name table that copies the parent's names first and then appends the ten line names, and the
 * constructor hands that table and the inner-class table to the parent. Typed getters and setters
 * wrap getSVCProperty and setSVCProperty with casts. The two InvokeAccessor methods let callers
 * that work by index reach those typed accessors, and any other index goes straight to the
 * property store.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import oracle.apps.fnd.common.VersionInfo;

public class ExpPurchaseOrderLine
extends oracle.svc.DataObjectImpl
{
  public static final String RCS_ID = 
    "$Header: ExpPurchaseOrderLine.java 120.14 2008/04/03 07:15:43 relbuild ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.svctoolbox.tutorial");
  private static final long serialVersionUID = 1L;
  public static final String QUALIFIED_NAME = 
    "/oracle/apps/fnd/framework/svctoolbox/tutorial/ExpPurchaseOrderLine";
  /**
   * Line attributes start right after the parent's, so the parent's indexes stay valid; with a
   * parent table of N names, LineId sits at N and the shipment list at N+9.
   */
  private static final int BASE_ATTRIBUTE_POSITION =
    oracle.svc.DataObjectImpl.ATTRIBUTE_NAMES.length;
  /**
   * Sized for the parent's names plus the ten declared here; adding an attribute means raising the
   * 10 in both arrays and adding a constant below.
   */
  private static final String[] ATTRIBUTE_NAMES     = 
    new String[BASE_ATTRIBUTE_POSITION + 10];
  /**
   * Holds, per index, the class name of a nested object type; only the shipment slot is filled, so
   * every other entry stays null.
   */
  private static final String[] ATTRIBUTE_INNER_CLASS = 
    new String[BASE_ATTRIBUTE_POSITION + 10];
  private static final int 
    SVC_ATTR_LINE_ID                     = BASE_ATTRIBUTE_POSITION + 0,
    SVC_ATTR_HEADER_ID                   = BASE_ATTRIBUTE_POSITION + 1,
    SVC_ATTR_LINE_NUMBER                 = BASE_ATTRIBUTE_POSITION + 2,
    SVC_ATTR_ITEM_ID                     = BASE_ATTRIBUTE_POSITION + 3,
    SVC_ATTR_ITEM_DESCRIPTION            = BASE_ATTRIBUTE_POSITION + 4,
    SVC_ATTR_UNIT_OF_MEASURE             = BASE_ATTRIBUTE_POSITION + 5,
    SVC_ATTR_QUANTITY                    = BASE_ATTRIBUTE_POSITION + 6,
    SVC_ATTR_UNIT_PRICE                  = BASE_ATTRIBUTE_POSITION + 7,
    SVC_ATTR_LINE_TOTAL                  = BASE_ATTRIBUTE_POSITION + 8,
    SVC_ATTR_EXP_PURCHASE_ORDER_SHIPMENT = BASE_ATTRIBUTE_POSITION + 9;
  
  /**
   * Static initializers run in textual order, so this block must stay after the array and index
   * fields above; moved earlier, it would find the arrays still null.
   */
  static 
  { 
    // Copies the parent's names into slots 0 to N-1 so that a lookup by any inherited index still
    // resolves to the parent's name.
    System.arraycopy(oracle.svc.DataObjectImpl.ATTRIBUTE_NAMES, 0, 
                     ATTRIBUTE_NAMES, 0, 
                     BASE_ATTRIBUTE_POSITION);
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_ID]           = "LineId";                     
    ATTRIBUTE_NAMES[SVC_ATTR_HEADER_ID]         = "HeaderId";                   
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_NUMBER]       = "LineNumber";                 
    ATTRIBUTE_NAMES[SVC_ATTR_ITEM_ID]           = "ItemId";                     
    ATTRIBUTE_NAMES[SVC_ATTR_ITEM_DESCRIPTION]  = "ItemDescription";            
    ATTRIBUTE_NAMES[SVC_ATTR_UNIT_OF_MEASURE]   = "UnitOfMeasure";              
    ATTRIBUTE_NAMES[SVC_ATTR_QUANTITY]          = "Quantity";                   
    ATTRIBUTE_NAMES[SVC_ATTR_UNIT_PRICE]        = "UnitPrice";                  
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_TOTAL]        = "LineTotal";                  
    ATTRIBUTE_NAMES[SVC_ATTR_EXP_PURCHASE_ORDER_SHIPMENT] = 
      "ExpPurchaseOrderShipment";
    // Records ExpPurchaseOrderShipment as the inner class for the shipment attribute, whose getter
    // returns a List; it is the one attribute with an entry in this table.
    ATTRIBUTE_INNER_CLASS[SVC_ATTR_EXP_PURCHASE_ORDER_SHIPMENT] = 
      "oracle.apps.fnd.framework.svctoolbox.tutorial.ExpPurchaseOrderShipment";
  }

  public ExpPurchaseOrderLine()
  {
    super();
    // Assign the attribute names and inner classes arrays to the parent class.
    mAttributeNames       = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  }


  public oracle.jbo.domain.Number getLineId()
  {
    // The stored value is cast to Number, so a value of another type throws ClassCastException
    // here, while a null value passes the cast.
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_LINE_ID);
  }

  public void setLineId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_LINE_ID, value);
  }
 

  public oracle.jbo.domain.Number getHeaderId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_HEADER_ID);
  }

  public void setHeaderId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_HEADER_ID, value);
  }
 

  public oracle.jbo.domain.Number getLineNumber()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_LINE_NUMBER);
  }

  public void setLineNumber(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_LINE_NUMBER, value);
  }
 

  public oracle.jbo.domain.Number getItemId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_ITEM_ID);
  }

  public void setItemId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_ITEM_ID, value);
  }
 

  public String getItemDescription()
  {
    return (String)getSVCProperty(SVC_ATTR_ITEM_DESCRIPTION);
  }

  public void setItemDescription(String value)
  {
    setSVCProperty(SVC_ATTR_ITEM_DESCRIPTION, value);
  }
 

  public String getUnitOfMeasure()
  {
    return (String)getSVCProperty(SVC_ATTR_UNIT_OF_MEASURE);
  }

  public void setUnitOfMeasure(String value)
  {
    setSVCProperty(SVC_ATTR_UNIT_OF_MEASURE, value);
  }
 

  public oracle.jbo.domain.Number getQuantity()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_QUANTITY);
  }

  public void setQuantity(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_QUANTITY, value);
  }
 

  public oracle.jbo.domain.Number getUnitPrice()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_UNIT_PRICE);
  }

  public void setUnitPrice(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_UNIT_PRICE, value);
  }
 

  public oracle.jbo.domain.Number getLineTotal()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_LINE_TOTAL);
  }

  public void setLineTotal(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_LINE_TOTAL, value);
  }
 

  /**
   * Returns a raw java.util.List, so callers must cast its elements themselves.
   */
  public java.util.List getExpPurchaseOrderShipment()
  {
    return (java.util.List)getSVCProperty(SVC_ATTR_EXP_PURCHASE_ORDER_SHIPMENT);
  }

  public void setExpPurchaseOrderShipment(java.util.List value)
  {
    setSVCProperty(SVC_ATTR_EXP_PURCHASE_ORDER_SHIPMENT, value);
  }
 

  /**
   * Routes a write by index to the matching typed setter, casting value to that setter's type. A
   * value of the wrong type throws ClassCastException before anything is stored, and null passes
   * every cast. For example, index N+6 with a Number goes through setQuantity. Indexes outside the
   * ten line attributes, such as inherited ones, go directly to setSVCProperty.
   */
  public void setPropertyInvokeAccessor(int attrIndex, Object value)
  {
    if (attrIndex == SVC_ATTR_LINE_ID)
      setLineId((oracle.jbo.domain.Number)value);
    else if (attrIndex == SVC_ATTR_HEADER_ID)
      setHeaderId((oracle.jbo.domain.Number)value);
    else if (attrIndex == SVC_ATTR_LINE_NUMBER)
      setLineNumber((oracle.jbo.domain.Number)value);
    else if (attrIndex == SVC_ATTR_ITEM_ID)
      setItemId((oracle.jbo.domain.Number)value);
    else if (attrIndex == SVC_ATTR_ITEM_DESCRIPTION)
      setItemDescription((String)value);
    else if (attrIndex == SVC_ATTR_UNIT_OF_MEASURE)
      setUnitOfMeasure((String)value);
    else if (attrIndex == SVC_ATTR_QUANTITY)
      setQuantity((oracle.jbo.domain.Number)value);
    else if (attrIndex == SVC_ATTR_UNIT_PRICE)
      setUnitPrice((oracle.jbo.domain.Number)value);
    else if (attrIndex == SVC_ATTR_LINE_TOTAL)
      setLineTotal((oracle.jbo.domain.Number)value);
    else if (attrIndex == SVC_ATTR_EXP_PURCHASE_ORDER_SHIPMENT)
      setExpPurchaseOrderShipment((java.util.List)value);
    else
      setSVCProperty(attrIndex, value);
  }


  /**
   * Read counterpart of setPropertyInvokeAccessor: each of the ten line indexes calls its typed
   * getter, and any other index falls back to getSVCProperty, so reading by index or through a
   * getter yields the same stored object.
   */
  public Object getPropertyInvokeAccessor(int attrIndex)
  {
    if (attrIndex == SVC_ATTR_LINE_ID)
      return getLineId();
    else if (attrIndex == SVC_ATTR_HEADER_ID)
      return getHeaderId();
    else if (attrIndex == SVC_ATTR_LINE_NUMBER)
      return getLineNumber();
    else if (attrIndex == SVC_ATTR_ITEM_ID)
      return getItemId();
    else if (attrIndex == SVC_ATTR_ITEM_DESCRIPTION)
      return getItemDescription();
    else if (attrIndex == SVC_ATTR_UNIT_OF_MEASURE)
      return getUnitOfMeasure();
    else if (attrIndex == SVC_ATTR_QUANTITY)
      return getQuantity();
    else if (attrIndex == SVC_ATTR_UNIT_PRICE)
      return getUnitPrice();
    else if (attrIndex == SVC_ATTR_LINE_TOTAL)
      return getLineTotal();
    else if (attrIndex == SVC_ATTR_EXP_PURCHASE_ORDER_SHIPMENT)
      return getExpPurchaseOrderShipment();
    else
      return getSVCProperty(attrIndex);
  }
}
