/*
 * Defines a shipment data object whose eleven typed attributes are stored by integer index in the
 * property store inherited from oracle.svc.DataObjectImpl. Each attribute's index is the parent's
 * attribute count plus a fixed offset. A static block builds the table that maps those indices to
 * names such as ShipmentId, and the constructor hands that table to each instance. The typed
 * getters and setters read and write through getSVCProperty and setSVCProperty, and the two
 * PropertyInvokeAccessor methods route an index-based call to the matching typed accessor.
 * NExpPurchaseOrderLine names this class as the element type of its PurchaseOrderShipment list.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import oracle.apps.fnd.common.VersionInfo;

public class ExpPurchaseOrderShipment extends oracle.svc.DataObjectImpl
{

  public static final String RCS_ID = "$Header: ExpPurchaseOrderShipment.java 120.12 2008/04/03 07:16:38 builduser ship $";
  /**
   * This is a static field initializer, so it runs once during class initialization and passes the
   * version string to VersionInfo.recordClassVersion as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial");

  private static final long serialVersionUID = 0x00000001;
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/tutorial/ExpPurchaseOrderShipment";

  /**
   * Places every attribute of this class after those of the parent, so parent indices 0 to
   * BASE_ATTRIBUTE_POSITION-1 keep their meaning; with a parent of 4 names, ShipmentId would sit
   * at 4 and IsBatch at 14. This field must stay declared above the arrays and index constants,
   * because static initializers run in textual order.
   */
  private static final int BASE_ATTRIBUTE_POSITION = oracle.svc.DataObjectImpl.ATTRIBUTE_NAMES.length;

  /**
   * Sized for the parent's names plus the 11 attributes below; adding an attribute means raising
   * this count and the one in ATTRIBUTE_INNER_CLASS and naming it in the static block, or its
   * index falls outside the array.
   */
  private static final String[] ATTRIBUTE_NAMES = new String[BASE_ATTRIBUTE_POSITION + 11];

  /**
   * No entry of this array is assigned in this class, so every element stays null.
   */
  private static final String[] ATTRIBUTE_INNER_CLASS = new String[BASE_ATTRIBUTE_POSITION + 11];

  private static final int SVC_ATTR_SHIPMENT_ID = BASE_ATTRIBUTE_POSITION + 0;

  private static final int SVC_ATTR_LINE_ID = BASE_ATTRIBUTE_POSITION + 1;

  private static final int SVC_ATTR_SHIPMENT_NUMBER = BASE_ATTRIBUTE_POSITION + 2;

  private static final int SVC_ATTR_NEED_BY_DATE = BASE_ATTRIBUTE_POSITION + 3;

  private static final int SVC_ATTR_RECEIPT_QUANTITY = BASE_ATTRIBUTE_POSITION + 4;

  private static final int SVC_ATTR_ORDER_QUANTITY = BASE_ATTRIBUTE_POSITION + 5;

  private static final int SVC_ATTR_SHIP_TO_ADDRESS_ID = BASE_ATTRIBUTE_POSITION + 6;

  private static final int SVC_ATTR_RECEIPT_DATE = BASE_ATTRIBUTE_POSITION + 7;

  private static final int SVC_ATTR_PROMISE_DATE = BASE_ATTRIBUTE_POSITION + 8;

  private static final int SVC_ATTR_LINE_NUMBER = BASE_ATTRIBUTE_POSITION + 9;

  private static final int SVC_ATTR_IS_BATCH = BASE_ATTRIBUTE_POSITION + 10;

  static
  {
    // Copying the parent's names first makes the low indices resolve to the same names as in the
    // parent before this class fills its own slots.
    System.arraycopy(oracle.svc.DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
    ATTRIBUTE_NAMES[SVC_ATTR_SHIPMENT_ID] = "ShipmentId";
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_ID] = "LineId";
    ATTRIBUTE_NAMES[SVC_ATTR_SHIPMENT_NUMBER] = "ShipmentNumber";
    ATTRIBUTE_NAMES[SVC_ATTR_NEED_BY_DATE] = "NeedByDate";
    ATTRIBUTE_NAMES[SVC_ATTR_RECEIPT_QUANTITY] = "ReceiptQuantity";
    ATTRIBUTE_NAMES[SVC_ATTR_ORDER_QUANTITY] = "OrderQuantity";
    ATTRIBUTE_NAMES[SVC_ATTR_SHIP_TO_ADDRESS_ID] = "ShipToAddressId";
    ATTRIBUTE_NAMES[SVC_ATTR_RECEIPT_DATE] = "ReceiptDate";
    ATTRIBUTE_NAMES[SVC_ATTR_PROMISE_DATE] = "PromiseDate";
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_NUMBER] = "LineNumber";
    ATTRIBUTE_NAMES[SVC_ATTR_IS_BATCH] = "IsBatch";
  }

  public ExpPurchaseOrderShipment()
  {
    // Every instance shares the same static arrays by reference, so a change to their contents
    // through these fields would be seen by all shipments.
    mAttributeNames = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  }

  public oracle.jbo.domain.Number getShipmentId()
  {
    // The cast throws ClassCastException if the slot holds anything other than a Number; a null
    // from getSVCProperty is returned as null.
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_SHIPMENT_ID);
  }

  public void setShipmentId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_SHIPMENT_ID, value);
  }

  public oracle.jbo.domain.Number getLineId()
  {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_LINE_ID);
  }

  public void setLineId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_LINE_ID, value);
  }

  public oracle.jbo.domain.Number getShipmentNumber()
  {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_SHIPMENT_NUMBER);
  }

  public void setShipmentNumber(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_SHIPMENT_NUMBER, value);
  }

  public oracle.jbo.domain.Date getNeedByDate()
  {
    return (oracle.jbo.domain.Date) getSVCProperty(SVC_ATTR_NEED_BY_DATE);
  }

  public void setNeedByDate(oracle.jbo.domain.Date value)
  {
    setSVCProperty(SVC_ATTR_NEED_BY_DATE, value);
  }

  public oracle.jbo.domain.Number getReceiptQuantity()
  {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_RECEIPT_QUANTITY);
  }

  public void setReceiptQuantity(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_RECEIPT_QUANTITY, value);
  }

  public oracle.jbo.domain.Number getOrderQuantity()
  {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_ORDER_QUANTITY);
  }

  public void setOrderQuantity(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_ORDER_QUANTITY, value);
  }

  public oracle.jbo.domain.Number getShipToAddressId()
  {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_SHIP_TO_ADDRESS_ID);
  }

  public void setShipToAddressId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_SHIP_TO_ADDRESS_ID, value);
  }

  public oracle.jbo.domain.Date getReceiptDate()
  {
    return (oracle.jbo.domain.Date) getSVCProperty(SVC_ATTR_RECEIPT_DATE);
  }

  public void setReceiptDate(oracle.jbo.domain.Date value)
  {
    setSVCProperty(SVC_ATTR_RECEIPT_DATE, value);
  }

  public oracle.jbo.domain.Date getPromiseDate()
  {
    return (oracle.jbo.domain.Date) getSVCProperty(SVC_ATTR_PROMISE_DATE);
  }

  public void setPromiseDate(oracle.jbo.domain.Date value)
  {
    setSVCProperty(SVC_ATTR_PROMISE_DATE, value);
  }

  public oracle.jbo.domain.Number getLineNumber()
  {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_LINE_NUMBER);
  }

  public void setLineNumber(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_LINE_NUMBER, value);
  }

  /**
   * IsBatch is typed as a String, unlike the Number and Date attributes, and both dispatch methods
   * cast it as one.
   */
  public String getIsBatch()
  {
    return (String) getSVCProperty(SVC_ATTR_IS_BATCH);
  }

  public void setIsBatch(String value)
  {
    setSVCProperty(SVC_ATTR_IS_BATCH, value);
  }

  /**
   * Casts the value and calls the typed setter for the index, so index BASE_ATTRIBUTE_POSITION + 0
   * runs setShipmentId(Number), and a value of the wrong type throws ClassCastException before
   * anything is stored. Indices this class does not own, such as the parent's, go straight to
   * setSVCProperty.
   */
  public void setPropertyInvokeAccessor(int i, Object value)
  {
    if (i == SVC_ATTR_SHIPMENT_ID)
    {
      setShipmentId((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_LINE_ID)
    {
      setLineId((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_SHIPMENT_NUMBER)
    {
      setShipmentNumber((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_NEED_BY_DATE)
    {
      setNeedByDate((oracle.jbo.domain.Date) value);
    }
    else if (i == SVC_ATTR_RECEIPT_QUANTITY)
    {
      setReceiptQuantity((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_ORDER_QUANTITY)
    {
      setOrderQuantity((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_SHIP_TO_ADDRESS_ID)
    {
      setShipToAddressId((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_RECEIPT_DATE)
    {
      setReceiptDate((oracle.jbo.domain.Date) value);
    }
    else if (i == SVC_ATTR_PROMISE_DATE)
    {
      setPromiseDate((oracle.jbo.domain.Date) value);
    }
    else if (i == SVC_ATTR_LINE_NUMBER)
    {
      setLineNumber((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_IS_BATCH)
    {
      setIsBatch((String) value);
    }
    else
    {
      setSVCProperty(i, value);
    }
  }

  /**
   * Mirrors setPropertyInvokeAccessor for reads: index BASE_ATTRIBUTE_POSITION + 3 returns
   * getNeedByDate(), and any other index is read straight from getSVCProperty.
   */
  public Object getPropertyInvokeAccessor(int i)
  {
    if (i == SVC_ATTR_SHIPMENT_ID)
    {
      return getShipmentId();
    }
    else if (i == SVC_ATTR_LINE_ID)
    {
      return getLineId();
    }
    else if (i == SVC_ATTR_SHIPMENT_NUMBER)
    {
      return getShipmentNumber();
    }
    else if (i == SVC_ATTR_NEED_BY_DATE)
    {
      return getNeedByDate();
    }
    else if (i == SVC_ATTR_RECEIPT_QUANTITY)
    {
      return getReceiptQuantity();
    }
    else if (i == SVC_ATTR_ORDER_QUANTITY)
    {
      return getOrderQuantity();
    }
    else if (i == SVC_ATTR_SHIP_TO_ADDRESS_ID)
    {
      return getShipToAddressId();
    }
    else if (i == SVC_ATTR_RECEIPT_DATE)
    {
      return getReceiptDate();
    }
    else if (i == SVC_ATTR_PROMISE_DATE)
    {
      return getPromiseDate();
    }
    else if (i == SVC_ATTR_LINE_NUMBER)
    {
      return getLineNumber();
    }
    else if (i == SVC_ATTR_IS_BATCH)
    {
      return getIsBatch();
    }
    else
    {
      return getSVCProperty(i);
    }
  }
}
