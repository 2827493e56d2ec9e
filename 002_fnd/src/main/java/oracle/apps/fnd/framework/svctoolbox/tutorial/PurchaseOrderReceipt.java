/*
 * Defines the data object for one receipt against a shipment. It appends seven indexed slots after
 * those of DataObjectImpl: the identifying order, line and shipment numbers and ids, and the
 * received quantity and date. Typed getters and setters cast each slot's value, and the two
 * PropertyInvokeAccessor methods send index-based access through them. There is no list attribute
 * here, so every entry of the inner-class table stays null.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import oracle.svc.DataObjectImpl;

/**
 * Service data object PurchaseOrderReceipt: the receipt of items against one purchase order shipment.
 * Attributes are kept by index after those of DataObjectImpl; list attributes hold the data
 * objects named in ATTRIBUTE_INNER_CLASS.
 */
public class PurchaseOrderReceipt extends DataObjectImpl
{
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/tutorial/PurchaseOrderReceipt";
  private static final long serialVersionUID = 1L;
  /**
   * Own slots start after the inherited names. With, say, 3 inherited names, PoNumber is at 3 and
   * ReceiptDate at 9.
   */
  private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
  /**
   * Sized for the inherited names plus seven. Any new attribute needs both arrays enlarged and the
   * next free offset.
   */
  static private final String[] ATTRIBUTE_NAMES = new String[BASE_ATTRIBUTE_POSITION + 7];
  /**
   * Kept parallel to ATTRIBUTE_NAMES. It is never filled, because no attribute here is a list.
   */
  static private final String[] ATTRIBUTE_INNER_CLASS = new String[BASE_ATTRIBUTE_POSITION + 7];
  /**
   * The offset order here differs from PurchaseOrderLine (LineNumber comes before LineId), so each
   * class's indexes are valid only for that class.
   */
  private static final int SVC_ATTR_PO_NUMBER = BASE_ATTRIBUTE_POSITION + 0;
  private static final int SVC_ATTR_LINE_NUMBER = BASE_ATTRIBUTE_POSITION + 1;
  private static final int SVC_ATTR_LINE_ID = BASE_ATTRIBUTE_POSITION + 2;
  private static final int SVC_ATTR_SHIPMENT_NUMBER = BASE_ATTRIBUTE_POSITION + 3;
  private static final int SVC_ATTR_SHIPMENT_ID = BASE_ATTRIBUTE_POSITION + 4;
  private static final int SVC_ATTR_RECEIPT_QUANTITY = BASE_ATTRIBUTE_POSITION + 5;
  private static final int SVC_ATTR_RECEIPT_DATE = BASE_ATTRIBUTE_POSITION + 6;

  static
  {
    // Inherited names are copied first, so base indexes keep their DataObjectImpl meaning.
    System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
    ATTRIBUTE_NAMES[SVC_ATTR_PO_NUMBER] = "PoNumber";
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_NUMBER] = "LineNumber";
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_ID] = "LineId";
    ATTRIBUTE_NAMES[SVC_ATTR_SHIPMENT_NUMBER] = "ShipmentNumber";
    ATTRIBUTE_NAMES[SVC_ATTR_SHIPMENT_ID] = "ShipmentId";
    ATTRIBUTE_NAMES[SVC_ATTR_RECEIPT_QUANTITY] = "ReceiptQuantity";
    ATTRIBUTE_NAMES[SVC_ATTR_RECEIPT_DATE] = "ReceiptDate";
  }

  public PurchaseOrderReceipt()
  {
    super();
    // Every instance shares these static tables, so writing into them would affect all receipts.
    mAttributeNames = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  }

  public oracle.jbo.domain.Number getPoNumber()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_PO_NUMBER);
  }

  public void setPoNumber(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_PO_NUMBER, value);
  }

  public oracle.jbo.domain.Number getLineNumber()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_LINE_NUMBER);
  }

  public void setLineNumber(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_LINE_NUMBER, value);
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

  public oracle.jbo.domain.Number getShipmentId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_SHIPMENT_ID);
  }

  public void setShipmentId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_SHIPMENT_ID, value);
  }

  public oracle.jbo.domain.Number getReceiptQuantity()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_RECEIPT_QUANTITY);
  }

  public void setReceiptQuantity(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_RECEIPT_QUANTITY, value);
  }

  public oracle.jbo.domain.Date getReceiptDate()
  {
    // The date is an oracle.jbo.domain.Date. A value of any other type stored in this slot makes
    // this cast fail.
    return (oracle.jbo.domain.Date)getSVCProperty(SVC_ATTR_RECEIPT_DATE);
  }

  public void setReceiptDate(oracle.jbo.domain.Date value)
  {
    setSVCProperty(SVC_ATTR_RECEIPT_DATE, value);
  }

  /**
   * Index-based write through the typed setters. For example, BASE_ATTRIBUTE_POSITION + 5 casts
   * the value to Number and calls setReceiptQuantity. Any other index is stored with no cast.
   */
  public void setPropertyInvokeAccessor(int index, Object value)
  {
    if (index == SVC_ATTR_PO_NUMBER)
      setPoNumber((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_LINE_NUMBER)
      setLineNumber((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_LINE_ID)
      setLineId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_SHIPMENT_NUMBER)
      setShipmentNumber((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_SHIPMENT_ID)
      setShipmentId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_RECEIPT_QUANTITY)
      setReceiptQuantity((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_RECEIPT_DATE)
      setReceiptDate((oracle.jbo.domain.Date)value);
    else
      setSVCProperty(index, value);
  }

  /**
   * Read-side mirror of setPropertyInvokeAccessor for the seven own slots.
   */
  public Object getPropertyInvokeAccessor(int index)
  {
    if (index == SVC_ATTR_PO_NUMBER)
      return getPoNumber();
    else if (index == SVC_ATTR_LINE_NUMBER)
      return getLineNumber();
    else if (index == SVC_ATTR_LINE_ID)
      return getLineId();
    else if (index == SVC_ATTR_SHIPMENT_NUMBER)
      return getShipmentNumber();
    else if (index == SVC_ATTR_SHIPMENT_ID)
      return getShipmentId();
    else if (index == SVC_ATTR_RECEIPT_QUANTITY)
      return getReceiptQuantity();
    else if (index == SVC_ATTR_RECEIPT_DATE)
      return getReceiptDate();
    // Inherited or unknown indexes are read straight from the store.
    return getSVCProperty(index);
  }
}
