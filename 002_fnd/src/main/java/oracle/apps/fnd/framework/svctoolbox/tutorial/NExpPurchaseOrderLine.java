/*
 * Defines a purchase order line data object whose nine attributes live by integer index in the
 * property store inherited from oracle.svc.DataObjectImpl, placed after the parent's own
 * attributes. A static block fills the name table and records, in the inner-class table, that the
 * PurchaseOrderShipment attribute holds ExpPurchaseOrderShipment objects. The constructor hands
 * both tables to each instance. Typed getters and setters read and write through getSVCProperty
 * and setSVCProperty, and the PropertyInvokeAccessor pair routes index-based calls to them.
 * NExpPurchaseOrderLineFilter builds query expressions over the same attribute names, except
 * PurchaseOrderShipment.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;

public class NExpPurchaseOrderLine extends oracle.svc.DataObjectImpl
{

  public static final String RCS_ID = "$Header: NExpPurchaseOrderLine.java 120.12 2008/04/03 07:17:18 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial");

  private static final long serialVersionUID = 0x00000001;
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/tutorial/NExpPurchaseOrderLine";

  /**
   * New attributes start at the parent's attribute count, so with a parent of 4 names, LineId
   * lands at 4 and PurchaseOrderShipment at 12, inside arrays of length 13.
   */
  private static final int BASE_ATTRIBUTE_POSITION = oracle.svc.DataObjectImpl.ATTRIBUTE_NAMES.length;

  private static final String[] ATTRIBUTE_NAMES = new String[BASE_ATTRIBUTE_POSITION + 9];

  /**
   * Parallel to ATTRIBUTE_NAMES by index; an entry holds a class name only for an attribute that
   * contains nested data objects and stays null otherwise.
   */
  private static final String[] ATTRIBUTE_INNER_CLASS = new String[BASE_ATTRIBUTE_POSITION + 9];

  private static final int SVC_ATTR_LINE_ID = BASE_ATTRIBUTE_POSITION + 0;

  private static final int SVC_ATTR_HEADER_ID = BASE_ATTRIBUTE_POSITION + 1;

  private static final int SVC_ATTR_LINE_NUMBER = BASE_ATTRIBUTE_POSITION + 2;

  private static final int SVC_ATTR_ITEM_ID = BASE_ATTRIBUTE_POSITION + 3;

  private static final int SVC_ATTR_ITEM_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 4;

  private static final int SVC_ATTR_UNIT_OF_MEASURE = BASE_ATTRIBUTE_POSITION + 5;

  private static final int SVC_ATTR_QUANTITY = BASE_ATTRIBUTE_POSITION + 6;

  private static final int SVC_ATTR_UNIT_PRICE = BASE_ATTRIBUTE_POSITION + 7;

  /**
   * The last slot is the one nested collection, and both dispatch methods handle it as a raw List.
   */
  private static final int SVC_ATTR_PURCHASE_ORDER_SHIPMENT = BASE_ATTRIBUTE_POSITION + 8;

  static
  {
    System.arraycopy(oracle.svc.DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_ID] = "LineId";
    ATTRIBUTE_NAMES[SVC_ATTR_HEADER_ID] = "HeaderId";
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_NUMBER] = "LineNumber";
    ATTRIBUTE_NAMES[SVC_ATTR_ITEM_ID] = "ItemId";
    ATTRIBUTE_NAMES[SVC_ATTR_ITEM_DESCRIPTION] = "ItemDescription";
    ATTRIBUTE_NAMES[SVC_ATTR_UNIT_OF_MEASURE] = "UnitOfMeasure";
    ATTRIBUTE_NAMES[SVC_ATTR_QUANTITY] = "Quantity";
    ATTRIBUTE_NAMES[SVC_ATTR_UNIT_PRICE] = "UnitPrice";
    ATTRIBUTE_NAMES[SVC_ATTR_PURCHASE_ORDER_SHIPMENT] = "PurchaseOrderShipment";
    // This is the only assignment into ATTRIBUTE_INNER_CLASS, so PurchaseOrderShipment is the
    // single attribute tagged with an element class; the string must match the fully qualified
    // name of ExpPurchaseOrderShipment.
    ATTRIBUTE_INNER_CLASS[SVC_ATTR_PURCHASE_ORDER_SHIPMENT] =
      "oracle.apps.fnd.framework.svctoolbox.tutorial.ExpPurchaseOrderShipment";
  }

  public NExpPurchaseOrderLine()
  {
    // Instances share these static arrays by reference rather than holding their own copies.
    mAttributeNames = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  }

  public oracle.jbo.domain.Number getLineId()
  {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_LINE_ID);
  }

  public void setLineId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_LINE_ID, value);
  }

  public oracle.jbo.domain.Number getHeaderId()
  {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_HEADER_ID);
  }

  public void setHeaderId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_HEADER_ID, value);
  }

  public oracle.jbo.domain.Number getLineNumber()
  {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_LINE_NUMBER);
  }

  public void setLineNumber(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_LINE_NUMBER, value);
  }

  public oracle.jbo.domain.Number getItemId()
  {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_ITEM_ID);
  }

  public void setItemId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_ITEM_ID, value);
  }

  public String getItemDescription()
  {
    return (String) getSVCProperty(SVC_ATTR_ITEM_DESCRIPTION);
  }

  public void setItemDescription(String value)
  {
    setSVCProperty(SVC_ATTR_ITEM_DESCRIPTION, value);
  }

  public String getUnitOfMeasure()
  {
    return (String) getSVCProperty(SVC_ATTR_UNIT_OF_MEASURE);
  }

  public void setUnitOfMeasure(String value)
  {
    setSVCProperty(SVC_ATTR_UNIT_OF_MEASURE, value);
  }

  public oracle.jbo.domain.Number getQuantity()
  {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_QUANTITY);
  }

  public void setQuantity(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_QUANTITY, value);
  }

  public oracle.jbo.domain.Number getUnitPrice()
  {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_UNIT_PRICE);
  }

  public void setUnitPrice(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_UNIT_PRICE, value);
  }

  public List getPurchaseOrderShipment()
  {
    // The list is raw-typed; the inner-class entry set in the static block marks its elements as
    // ExpPurchaseOrderShipment, but nothing here checks them.
    return (List) getSVCProperty(SVC_ATTR_PURCHASE_ORDER_SHIPMENT);
  }

  public void setPurchaseOrderShipment(List value)
  {
    setSVCProperty(SVC_ATTR_PURCHASE_ORDER_SHIPMENT, value);
  }

  /**
   * Casts the value to the attribute's type and calls the typed setter, so index
   * BASE_ATTRIBUTE_POSITION + 4 goes to setItemDescription(String), and a non-String value there
   * throws ClassCastException. Indices outside this class's nine go to setSVCProperty as given.
   */
  public void setPropertyInvokeAccessor(int i, Object value)
  {
    if (i == SVC_ATTR_LINE_ID)
    {
      setLineId((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_HEADER_ID)
    {
      setHeaderId((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_LINE_NUMBER)
    {
      setLineNumber((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_ITEM_ID)
    {
      setItemId((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_ITEM_DESCRIPTION)
    {
      setItemDescription((String) value);
    }
    else if (i == SVC_ATTR_UNIT_OF_MEASURE)
    {
      setUnitOfMeasure((String) value);
    }
    else if (i == SVC_ATTR_QUANTITY)
    {
      setQuantity((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_UNIT_PRICE)
    {
      setUnitPrice((oracle.jbo.domain.Number) value);
    }
    else if (i == SVC_ATTR_PURCHASE_ORDER_SHIPMENT)
    {
      setPurchaseOrderShipment((List) value);
    }
    else
    {
      setSVCProperty(i, value);
    }
  }

  /**
   * Reads by index through the typed getters and falls back to getSVCProperty for parent indices,
   * so generic callers see the same values as the named getters.
   */
  public Object getPropertyInvokeAccessor(int i)
  {
    if (i == SVC_ATTR_LINE_ID)
    {
      return getLineId();
    }
    else if (i == SVC_ATTR_HEADER_ID)
    {
      return getHeaderId();
    }
    else if (i == SVC_ATTR_LINE_NUMBER)
    {
      return getLineNumber();
    }
    else if (i == SVC_ATTR_ITEM_ID)
    {
      return getItemId();
    }
    else if (i == SVC_ATTR_ITEM_DESCRIPTION)
    {
      return getItemDescription();
    }
    else if (i == SVC_ATTR_UNIT_OF_MEASURE)
    {
      return getUnitOfMeasure();
    }
    else if (i == SVC_ATTR_QUANTITY)
    {
      return getQuantity();
    }
    else if (i == SVC_ATTR_UNIT_PRICE)
    {
      return getUnitPrice();
    }
    else if (i == SVC_ATTR_PURCHASE_ORDER_SHIPMENT)
    {
      return getPurchaseOrderShipment();
    }
    else
    {
      return getSVCProperty(i);
    }
  }
}
