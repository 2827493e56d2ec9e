/*
 * Defines the data object for one purchase order line, holding its values in the slots that
 * DataObjectImpl keeps by integer index. The class appends ten attribute slots after the inherited
 * ones and names them in a static table. Each typed getter and setter reads or writes its own slot
 * through getSVCProperty or setSVCProperty and casts to the declared type. The two
 * PropertyInvokeAccessor methods map an index back to the matching typed accessor, so index-based
 * callers go through the same casts. Any other index goes straight to the inherited store. The
 * shipment slot holds a List whose element class is recorded in the inner-class table.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import java.util.List;

import oracle.svc.DataObjectImpl;

/**
 * Service data object PurchaseOrderLine: one line of a purchase order with its shipments.
 * Attributes are kept by index after those of DataObjectImpl; list attributes hold the data
 * objects named in ATTRIBUTE_INNER_CLASS.
 */
public class PurchaseOrderLine extends DataObjectImpl
{
  /**
   * Path-style name of this data object: the package path of the class written with slashes,
   * followed by the class name.
   */
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/tutorial/PurchaseOrderLine";
  private static final long serialVersionUID = 1L;
  /**
   * Own attributes start right after the inherited ones. For example, if DataObjectImpl declares 3
   * names, PoNumber sits at index 3 and PurchaseOrderShipment at index 12.
   */
  private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
  /**
   * Sized for the inherited names plus this class's ten. Adding an attribute means raising 10 in
   * both arrays and giving the new attribute the next free offset.
   */
  static private final String[] ATTRIBUTE_NAMES = new String[BASE_ATTRIBUTE_POSITION + 10];
  /**
   * Parallel to ATTRIBUTE_NAMES, index for index. Entries stay null except for list attributes,
   * where they give the class name of the list elements.
   */
  static private final String[] ATTRIBUTE_INNER_CLASS = new String[BASE_ATTRIBUTE_POSITION + 10];
  /**
   * Offsets 0 to 9 must stay distinct and below the 10 extra array slots, because the static block
   * writes at them and both dispatch methods compare against them.
   */
  private static final int SVC_ATTR_PO_NUMBER = BASE_ATTRIBUTE_POSITION + 0;
  private static final int SVC_ATTR_LINE_ID = BASE_ATTRIBUTE_POSITION + 1;
  private static final int SVC_ATTR_LINE_NUMBER = BASE_ATTRIBUTE_POSITION + 2;
  private static final int SVC_ATTR_ITEM_ID = BASE_ATTRIBUTE_POSITION + 3;
  private static final int SVC_ATTR_ITEM_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 4;
  private static final int SVC_ATTR_UNIT_OF_MEASURE = BASE_ATTRIBUTE_POSITION + 5;
  private static final int SVC_ATTR_QUANTITY = BASE_ATTRIBUTE_POSITION + 6;
  private static final int SVC_ATTR_UNIT_PRICE = BASE_ATTRIBUTE_POSITION + 7;
  private static final int SVC_ATTR_LINE_TOTAL = BASE_ATTRIBUTE_POSITION + 8;
  private static final int SVC_ATTR_PURCHASE_ORDER_SHIPMENT = BASE_ATTRIBUTE_POSITION + 9;

  static
  {
    // Copies the inherited names into the leading slots, so indexes below BASE_ATTRIBUTE_POSITION
    // keep the meaning DataObjectImpl gives them.
    System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
    ATTRIBUTE_NAMES[SVC_ATTR_PO_NUMBER] = "PoNumber";
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_ID] = "LineId";
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_NUMBER] = "LineNumber";
    ATTRIBUTE_NAMES[SVC_ATTR_ITEM_ID] = "ItemId";
    ATTRIBUTE_NAMES[SVC_ATTR_ITEM_DESCRIPTION] = "ItemDescription";
    ATTRIBUTE_NAMES[SVC_ATTR_UNIT_OF_MEASURE] = "UnitOfMeasure";
    ATTRIBUTE_NAMES[SVC_ATTR_QUANTITY] = "Quantity";
    ATTRIBUTE_NAMES[SVC_ATTR_UNIT_PRICE] = "UnitPrice";
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_TOTAL] = "LineTotal";
    ATTRIBUTE_NAMES[SVC_ATTR_PURCHASE_ORDER_SHIPMENT] = "PurchaseOrderShipment";
    // Only the shipment list has an element class; every other inner-class slot stays null.
    ATTRIBUTE_INNER_CLASS[SVC_ATTR_PURCHASE_ORDER_SHIPMENT] = "oracle.apps.fnd.framework.svctoolbox.tutorial.PurchaseOrderShipment";
  }

  public PurchaseOrderLine()
  {
    super();
    // Points the instance at the shared static tables, after super() has run. All instances use
    // the same arrays, so writing into them would change the names seen by every instance.
    mAttributeNames = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  }

  public oracle.jbo.domain.Number getPoNumber()
  {
    // The cast throws ClassCastException if the slot holds a value of another type, such as one
    // stored straight through setSVCProperty.
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_PO_NUMBER);
  }

  public void setPoNumber(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_PO_NUMBER, value);
  }

  public oracle.jbo.domain.Number getLineId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_LINE_ID);
  }

  public void setLineId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_LINE_ID, value);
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

  public List getPurchaseOrderShipment()
  {
    // Elements are meant to be PurchaseOrderShipment objects, as ATTRIBUTE_INNER_CLASS names, but
    // the raw List type does not enforce this.
    return (List)getSVCProperty(SVC_ATTR_PURCHASE_ORDER_SHIPMENT);
  }

  public void setPurchaseOrderShipment(List value)
  {
    setSVCProperty(SVC_ATTR_PURCHASE_ORDER_SHIPMENT, value);
  }

  /**
   * Routes a write by index through the typed setter for that slot, so a value of the wrong type
   * fails with ClassCastException before anything is stored. For example, BASE_ATTRIBUTE_POSITION
   * + 6 casts the value to Number and calls setQuantity. Inherited or unknown indexes are stored
   * by setSVCProperty with no cast.
   */
  public void setPropertyInvokeAccessor(int index, Object value)
  {
    if (index == SVC_ATTR_PO_NUMBER)
      setPoNumber((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_LINE_ID)
      setLineId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_LINE_NUMBER)
      setLineNumber((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_ITEM_ID)
      setItemId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_ITEM_DESCRIPTION)
      setItemDescription((String)value);
    else if (index == SVC_ATTR_UNIT_OF_MEASURE)
      setUnitOfMeasure((String)value);
    else if (index == SVC_ATTR_QUANTITY)
      setQuantity((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_UNIT_PRICE)
      setUnitPrice((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_LINE_TOTAL)
      setLineTotal((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_PURCHASE_ORDER_SHIPMENT)
      setPurchaseOrderShipment((List)value);
    else
      setSVCProperty(index, value);
  }

  /**
   * Read-side mirror of setPropertyInvokeAccessor: each of this class's ten indexes is read
   * through its typed getter and so passes the same cast.
   */
  public Object getPropertyInvokeAccessor(int index)
  {
    if (index == SVC_ATTR_PO_NUMBER)
      return getPoNumber();
    else if (index == SVC_ATTR_LINE_ID)
      return getLineId();
    else if (index == SVC_ATTR_LINE_NUMBER)
      return getLineNumber();
    else if (index == SVC_ATTR_ITEM_ID)
      return getItemId();
    else if (index == SVC_ATTR_ITEM_DESCRIPTION)
      return getItemDescription();
    else if (index == SVC_ATTR_UNIT_OF_MEASURE)
      return getUnitOfMeasure();
    else if (index == SVC_ATTR_QUANTITY)
      return getQuantity();
    else if (index == SVC_ATTR_UNIT_PRICE)
      return getUnitPrice();
    else if (index == SVC_ATTR_LINE_TOTAL)
      return getLineTotal();
    else if (index == SVC_ATTR_PURCHASE_ORDER_SHIPMENT)
      return getPurchaseOrderShipment();
    // Inherited or unknown indexes are read straight from the store, with no cast.
    return getSVCProperty(index);
  }
}
