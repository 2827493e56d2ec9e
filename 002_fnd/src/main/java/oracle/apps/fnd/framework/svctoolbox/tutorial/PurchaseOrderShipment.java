/*
 * Defines the data object for one shipment of a line. It appends nine indexed slots after those of
 * DataObjectImpl: shipment and line ids, shipment number, need-by, promise and receipt dates,
 * ordered and received quantities, and ship-to address id. Typed getters and setters cast each
 * slot's value, and the two PropertyInvokeAccessor methods route index-based access through them.
 * No attribute is a list, so the inner-class table stays all null.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import oracle.svc.DataObjectImpl;

/**
 * Service data object PurchaseOrderShipment: one shipment of a purchase order line.
 * Attributes are kept by index after those of DataObjectImpl; list attributes hold the data
 * objects named in ATTRIBUTE_INNER_CLASS.
 */
public class PurchaseOrderShipment extends DataObjectImpl
{
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/tutorial/PurchaseOrderShipment";
  private static final long serialVersionUID = 1L;
  /**
   * Own slots start after the inherited names. With, say, 3 inherited names, ShipmentId is at 3
   * and PromiseDate at 11.
   */
  private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
  /**
   * Sized for the inherited names plus nine, matching offsets 0 to 8 below. A new attribute needs
   * both arrays enlarged.
   */
  static private final String[] ATTRIBUTE_NAMES = new String[BASE_ATTRIBUTE_POSITION + 9];
  /**
   * Parallel to ATTRIBUTE_NAMES, index for index; it is left unfilled because no attribute here
   * has an element class.
   */
  static private final String[] ATTRIBUTE_INNER_CLASS = new String[BASE_ATTRIBUTE_POSITION + 9];
  /**
   * These offsets belong to this class alone. ShipmentId is first here, while PurchaseOrderReceipt
   * puts PoNumber first, so indexes must never be mixed between the two classes.
   */
  private static final int SVC_ATTR_SHIPMENT_ID = BASE_ATTRIBUTE_POSITION + 0;
  private static final int SVC_ATTR_LINE_ID = BASE_ATTRIBUTE_POSITION + 1;
  private static final int SVC_ATTR_SHIPMENT_NUMBER = BASE_ATTRIBUTE_POSITION + 2;
  private static final int SVC_ATTR_NEED_BY_DATE = BASE_ATTRIBUTE_POSITION + 3;
  private static final int SVC_ATTR_RECEIPT_QUANTITY = BASE_ATTRIBUTE_POSITION + 4;
  private static final int SVC_ATTR_ORDER_QUANTITY = BASE_ATTRIBUTE_POSITION + 5;
  private static final int SVC_ATTR_SHIP_TO_ADDRESS_ID = BASE_ATTRIBUTE_POSITION + 6;
  private static final int SVC_ATTR_RECEIPT_DATE = BASE_ATTRIBUTE_POSITION + 7;
  private static final int SVC_ATTR_PROMISE_DATE = BASE_ATTRIBUTE_POSITION + 8;

  static
  {
    // Copies the inherited names into the leading slots before the own names are written after
    // them.
    System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
    ATTRIBUTE_NAMES[SVC_ATTR_SHIPMENT_ID] = "ShipmentId";
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_ID] = "LineId";
    ATTRIBUTE_NAMES[SVC_ATTR_SHIPMENT_NUMBER] = "ShipmentNumber";
    ATTRIBUTE_NAMES[SVC_ATTR_NEED_BY_DATE] = "NeedByDate";
    ATTRIBUTE_NAMES[SVC_ATTR_RECEIPT_QUANTITY] = "ReceiptQuantity";
    ATTRIBUTE_NAMES[SVC_ATTR_ORDER_QUANTITY] = "OrderQuantity";
    ATTRIBUTE_NAMES[SVC_ATTR_SHIP_TO_ADDRESS_ID] = "ShipToAddressId";
    ATTRIBUTE_NAMES[SVC_ATTR_RECEIPT_DATE] = "ReceiptDate";
    ATTRIBUTE_NAMES[SVC_ATTR_PROMISE_DATE] = "PromiseDate";
  }

  public PurchaseOrderShipment()
  {
    super();
    // Shares the static tables with every instance; they must stay unchanged at run time.
    mAttributeNames = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  }

  public oracle.jbo.domain.Number getShipmentId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_SHIPMENT_ID);
  }

  public void setShipmentId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_SHIPMENT_ID, value);
  }

  public oracle.jbo.domain.Number getLineId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_LINE_ID);
  }

  public void setLineId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_LINE_ID, value);
  }

  public oracle.jbo.domain.Number getShipmentNumber()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_SHIPMENT_NUMBER);
  }

  public void setShipmentNumber(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_SHIPMENT_NUMBER, value);
  }

  public oracle.jbo.domain.Date getNeedByDate()
  {
    // All three date slots hold oracle.jbo.domain.Date values, and the cast fails for anything
    // else.
    return (oracle.jbo.domain.Date)getSVCProperty(SVC_ATTR_NEED_BY_DATE);
  }

  public void setNeedByDate(oracle.jbo.domain.Date value)
  {
    setSVCProperty(SVC_ATTR_NEED_BY_DATE, value);
  }

  public oracle.jbo.domain.Number getReceiptQuantity()
  {
    // ReceiptQuantity and OrderQuantity are separate slots; nothing here relates or checks one
    // against the other.
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_RECEIPT_QUANTITY);
  }

  public void setReceiptQuantity(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_RECEIPT_QUANTITY, value);
  }

  public oracle.jbo.domain.Number getOrderQuantity()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_ORDER_QUANTITY);
  }

  public void setOrderQuantity(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_ORDER_QUANTITY, value);
  }

  public oracle.jbo.domain.Number getShipToAddressId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_SHIP_TO_ADDRESS_ID);
  }

  public void setShipToAddressId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_SHIP_TO_ADDRESS_ID, value);
  }

  public oracle.jbo.domain.Date getReceiptDate()
  {
    return (oracle.jbo.domain.Date)getSVCProperty(SVC_ATTR_RECEIPT_DATE);
  }

  public void setReceiptDate(oracle.jbo.domain.Date value)
  {
    setSVCProperty(SVC_ATTR_RECEIPT_DATE, value);
  }

  public oracle.jbo.domain.Date getPromiseDate()
  {
    return (oracle.jbo.domain.Date)getSVCProperty(SVC_ATTR_PROMISE_DATE);
  }

  public void setPromiseDate(oracle.jbo.domain.Date value)
  {
    setSVCProperty(SVC_ATTR_PROMISE_DATE, value);
  }

  /**
   * Index-based write through the typed setters. For example, BASE_ATTRIBUTE_POSITION + 3 casts
   * the value to Date and calls setNeedByDate. Any index outside the nine own slots is stored with
   * no cast.
   */
  public void setPropertyInvokeAccessor(int index, Object value)
  {
    if (index == SVC_ATTR_SHIPMENT_ID)
      setShipmentId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_LINE_ID)
      setLineId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_SHIPMENT_NUMBER)
      setShipmentNumber((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_NEED_BY_DATE)
      setNeedByDate((oracle.jbo.domain.Date)value);
    else if (index == SVC_ATTR_RECEIPT_QUANTITY)
      setReceiptQuantity((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_ORDER_QUANTITY)
      setOrderQuantity((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_SHIP_TO_ADDRESS_ID)
      setShipToAddressId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_RECEIPT_DATE)
      setReceiptDate((oracle.jbo.domain.Date)value);
    else if (index == SVC_ATTR_PROMISE_DATE)
      setPromiseDate((oracle.jbo.domain.Date)value);
    else
      setSVCProperty(index, value);
  }

  /**
   * Read-side mirror of setPropertyInvokeAccessor for the nine own slots.
   */
  public Object getPropertyInvokeAccessor(int index)
  {
    if (index == SVC_ATTR_SHIPMENT_ID)
      return getShipmentId();
    else if (index == SVC_ATTR_LINE_ID)
      return getLineId();
    else if (index == SVC_ATTR_SHIPMENT_NUMBER)
      return getShipmentNumber();
    else if (index == SVC_ATTR_NEED_BY_DATE)
      return getNeedByDate();
    else if (index == SVC_ATTR_RECEIPT_QUANTITY)
      return getReceiptQuantity();
    else if (index == SVC_ATTR_ORDER_QUANTITY)
      return getOrderQuantity();
    else if (index == SVC_ATTR_SHIP_TO_ADDRESS_ID)
      return getShipToAddressId();
    else if (index == SVC_ATTR_RECEIPT_DATE)
      return getReceiptDate();
    else if (index == SVC_ATTR_PROMISE_DATE)
      return getPromiseDate();
    // Inherited or unknown indexes are read straight from the store.
    return getSVCProperty(index);
  }
}
