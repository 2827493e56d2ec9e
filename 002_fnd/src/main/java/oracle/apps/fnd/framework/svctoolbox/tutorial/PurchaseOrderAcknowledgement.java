/*
 * Carries one acknowledgement of a purchase order shipment as a service data object, holding eight
 * attributes after those inherited from DataObjectImpl. A static block builds the attribute name
 * table that every instance shares. The inner-class table stays empty because none of the
 * attributes is a list. Typed getters and setters store values by index through getSVCProperty and
 * setSVCProperty. The PropertyInvokeAccessor pair maps generic index-based access onto those typed
 * methods.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import oracle.svc.DataObjectImpl;

/**
 * Service data object PurchaseOrderAcknowledgement: a supplier's acknowledgement of one purchase order shipment, with the price and promise date it confirms.
 * Attributes are kept by index after those of DataObjectImpl; list attributes hold the data
 * objects named in ATTRIBUTE_INNER_CLASS.
 */
public class PurchaseOrderAcknowledgement extends DataObjectImpl
{
  /**
   * Path-style name of this data object type.
   */
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/tutorial/PurchaseOrderAcknowledgement";
  private static final long serialVersionUID = 1L;
  /**
   * Own attributes start after the inherited ones; with a base of 5 names, PoNumber is at 5 and
   * PromiseDate at 12, in arrays of length 13.
   */
  private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
  static private final String[] ATTRIBUTE_NAMES = new String[BASE_ATTRIBUTE_POSITION + 8];
  /**
   * Every entry stays null, since no attribute here holds a list of data objects.
   */
  static private final String[] ATTRIBUTE_INNER_CLASS = new String[BASE_ATTRIBUTE_POSITION + 8];
  /**
   * Line, shipment and order identification is held as separate Number values; nothing here links
   * them to other objects.
   */
  private static final int SVC_ATTR_PO_NUMBER = BASE_ATTRIBUTE_POSITION + 0;
  private static final int SVC_ATTR_CONFIRM_FLAG = BASE_ATTRIBUTE_POSITION + 1;
  private static final int SVC_ATTR_LINE_NUMBER = BASE_ATTRIBUTE_POSITION + 2;
  private static final int SVC_ATTR_LINE_ID = BASE_ATTRIBUTE_POSITION + 3;
  private static final int SVC_ATTR_SHIPMENT_NUMBER = BASE_ATTRIBUTE_POSITION + 4;
  private static final int SVC_ATTR_SHIPMENT_ID = BASE_ATTRIBUTE_POSITION + 5;
  private static final int SVC_ATTR_UNIT_PRICE = BASE_ATTRIBUTE_POSITION + 6;
  private static final int SVC_ATTR_PROMISE_DATE = BASE_ATTRIBUTE_POSITION + 7;

  static
  {
    // Keeps the inherited names at the inherited indexes before this class's names are added after
    // them.
    System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
    ATTRIBUTE_NAMES[SVC_ATTR_PO_NUMBER] = "PoNumber";
    ATTRIBUTE_NAMES[SVC_ATTR_CONFIRM_FLAG] = "ConfirmFlag";
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_NUMBER] = "LineNumber";
    ATTRIBUTE_NAMES[SVC_ATTR_LINE_ID] = "LineId";
    ATTRIBUTE_NAMES[SVC_ATTR_SHIPMENT_NUMBER] = "ShipmentNumber";
    ATTRIBUTE_NAMES[SVC_ATTR_SHIPMENT_ID] = "ShipmentId";
    ATTRIBUTE_NAMES[SVC_ATTR_UNIT_PRICE] = "UnitPrice";
    ATTRIBUTE_NAMES[SVC_ATTR_PROMISE_DATE] = "PromiseDate";
  }

  public PurchaseOrderAcknowledgement()
  {
    super();
    // Shares the static tables with every instance instead of copying them.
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

  public String getConfirmFlag()
  {
    return (String)getSVCProperty(SVC_ATTR_CONFIRM_FLAG);
  }

  public void setConfirmFlag(String value)
  {
    setSVCProperty(SVC_ATTR_CONFIRM_FLAG, value);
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

  public oracle.jbo.domain.Number getUnitPrice()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_UNIT_PRICE);
  }

  public void setUnitPrice(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_UNIT_PRICE, value);
  }

  /**
   * Returns the promise date as the framework's Date type; the cast fails if another type was
   * stored at this index.
   */
  public oracle.jbo.domain.Date getPromiseDate()
  {
    return (oracle.jbo.domain.Date)getSVCProperty(SVC_ATTR_PROMISE_DATE);
  }

  public void setPromiseDate(oracle.jbo.domain.Date value)
  {
    setSVCProperty(SVC_ATTR_PROMISE_DATE, value);
  }

  /**
   * Each own index has its value cast to the attribute's type and passed to the typed setter, e.g.
   * BASE_ATTRIBUTE_POSITION + 6 casts to Number for setUnitPrice. A value of the wrong class
   * throws ClassCastException, and any other index is stored uncast.
   */
  public void setPropertyInvokeAccessor(int index, Object value)
  {
    if (index == SVC_ATTR_PO_NUMBER)
      setPoNumber((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_CONFIRM_FLAG)
      setConfirmFlag((String)value);
    else if (index == SVC_ATTR_LINE_NUMBER)
      setLineNumber((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_LINE_ID)
      setLineId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_SHIPMENT_NUMBER)
      setShipmentNumber((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_SHIPMENT_ID)
      setShipmentId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_UNIT_PRICE)
      setUnitPrice((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_PROMISE_DATE)
      setPromiseDate((oracle.jbo.domain.Date)value);
    else
      setSVCProperty(index, value);
  }

  /**
   * Reads an own index through its typed getter, so the same cast applies as in a direct call.
   */
  public Object getPropertyInvokeAccessor(int index)
  {
    if (index == SVC_ATTR_PO_NUMBER)
      return getPoNumber();
    else if (index == SVC_ATTR_CONFIRM_FLAG)
      return getConfirmFlag();
    else if (index == SVC_ATTR_LINE_NUMBER)
      return getLineNumber();
    else if (index == SVC_ATTR_LINE_ID)
      return getLineId();
    else if (index == SVC_ATTR_SHIPMENT_NUMBER)
      return getShipmentNumber();
    else if (index == SVC_ATTR_SHIPMENT_ID)
      return getShipmentId();
    else if (index == SVC_ATTR_UNIT_PRICE)
      return getUnitPrice();
    else if (index == SVC_ATTR_PROMISE_DATE)
      return getPromiseDate();
    // Handles only indexes that matched no branch above, such as the inherited attributes, and
    // returns their raw values.
    return getSVCProperty(index);
  }
}
