/*
 * Carries one purchase order as a service data object, with header fields and a list of order
 * lines. Thirteen attributes are appended after those defined by DataObjectImpl. A static block
 * fills name and inner-class tables that every instance then shares. Typed getters and setters
 * store values by index through getSVCProperty and setSVCProperty. The two PropertyInvokeAccessor
 * methods route generic index-based access through those typed methods and fall back to the raw
 * property for the inherited indexes.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import java.util.List;

import oracle.svc.DataObjectImpl;

/**
 * Service data object PurchaseOrder: a purchase order header with its lines.
 * Attributes are kept by index after those of DataObjectImpl; list attributes hold the data
 * objects named in ATTRIBUTE_INNER_CLASS.
 */
public class PurchaseOrder extends DataObjectImpl
{
  /**
   * Path-style name of this data object type, kept as a public constant.
   */
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/tutorial/PurchaseOrder";
  private static final long serialVersionUID = 1L;
  /**
   * Own attributes start right after the inherited ones; if the base held 5 names, HeaderId would
   * sit at 5, PurchaseOrderLine at 17, and both arrays would have length 18.
   */
  private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
  /**
   * Sized for the inherited names plus this class's 13; the static block fills every entry.
   */
  static private final String[] ATTRIBUTE_NAMES = new String[BASE_ATTRIBUTE_POSITION + 13];
  /**
   * Only the PurchaseOrderLine entry is set; all other entries stay null, marking them as not
   * being lists of data objects.
   */
  static private final String[] ATTRIBUTE_INNER_CLASS = new String[BASE_ATTRIBUTE_POSITION + 13];
  private static final int SVC_ATTR_HEADER_ID = BASE_ATTRIBUTE_POSITION + 0;
  private static final int SVC_ATTR_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 1;
  private static final int SVC_ATTR_STATUS_CODE = BASE_ATTRIBUTE_POSITION + 2;
  private static final int SVC_ATTR_SUPPLIER_ID = BASE_ATTRIBUTE_POSITION + 3;
  private static final int SVC_ATTR_SUPPLIER_SITE_ID = BASE_ATTRIBUTE_POSITION + 4;
  private static final int SVC_ATTR_CURRENCY_CODE = BASE_ATTRIBUTE_POSITION + 5;
  private static final int SVC_ATTR_BUYER_ID = BASE_ATTRIBUTE_POSITION + 6;
  private static final int SVC_ATTR_PAYMENT_TERMS_CODE = BASE_ATTRIBUTE_POSITION + 7;
  private static final int SVC_ATTR_CARRIER_CODE = BASE_ATTRIBUTE_POSITION + 8;
  /**
   * Rate and OrderTotal have no counterpart among the header entity's slot constants and exist
   * only on this data object.
   */
  private static final int SVC_ATTR_RATE = BASE_ATTRIBUTE_POSITION + 9;
  private static final int SVC_ATTR_ORDER_TOTAL = BASE_ATTRIBUTE_POSITION + 10;
  private static final int SVC_ATTR_CONFIRM_FLAG = BASE_ATTRIBUTE_POSITION + 11;
  /**
   * Holds the order lines as a List whose element class is given in ATTRIBUTE_INNER_CLASS.
   */
  private static final int SVC_ATTR_PURCHASE_ORDER_LINE = BASE_ATTRIBUTE_POSITION + 12;

  static
  {
    // Copies the inherited names into the leading slots, so base indexes keep their names and this
    // class's names follow them.
    System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
    ATTRIBUTE_NAMES[SVC_ATTR_HEADER_ID] = "HeaderId";
    ATTRIBUTE_NAMES[SVC_ATTR_DESCRIPTION] = "Description";
    ATTRIBUTE_NAMES[SVC_ATTR_STATUS_CODE] = "StatusCode";
    ATTRIBUTE_NAMES[SVC_ATTR_SUPPLIER_ID] = "SupplierId";
    ATTRIBUTE_NAMES[SVC_ATTR_SUPPLIER_SITE_ID] = "SupplierSiteId";
    ATTRIBUTE_NAMES[SVC_ATTR_CURRENCY_CODE] = "CurrencyCode";
    ATTRIBUTE_NAMES[SVC_ATTR_BUYER_ID] = "BuyerId";
    ATTRIBUTE_NAMES[SVC_ATTR_PAYMENT_TERMS_CODE] = "PaymentTermsCode";
    ATTRIBUTE_NAMES[SVC_ATTR_CARRIER_CODE] = "CarrierCode";
    ATTRIBUTE_NAMES[SVC_ATTR_RATE] = "Rate";
    ATTRIBUTE_NAMES[SVC_ATTR_ORDER_TOTAL] = "OrderTotal";
    ATTRIBUTE_NAMES[SVC_ATTR_CONFIRM_FLAG] = "ConfirmFlag";
    ATTRIBUTE_NAMES[SVC_ATTR_PURCHASE_ORDER_LINE] = "PurchaseOrderLine";
    // Names the element class for the line list by its fully qualified name.
    ATTRIBUTE_INNER_CLASS[SVC_ATTR_PURCHASE_ORDER_LINE] = "oracle.apps.fnd.framework.svctoolbox.tutorial.PurchaseOrderLine";
  }

  public PurchaseOrder()
  {
    super();
    // Points the instance at the shared static tables rather than at copies, so changing an entry
    // through one instance would change it for every PurchaseOrder.
    mAttributeNames = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  }

  public oracle.jbo.domain.Number getHeaderId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_HEADER_ID);
  }

  public void setHeaderId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_HEADER_ID, value);
  }

  public String getDescription()
  {
    return (String)getSVCProperty(SVC_ATTR_DESCRIPTION);
  }

  public void setDescription(String value)
  {
    setSVCProperty(SVC_ATTR_DESCRIPTION, value);
  }

  public String getStatusCode()
  {
    return (String)getSVCProperty(SVC_ATTR_STATUS_CODE);
  }

  public void setStatusCode(String value)
  {
    setSVCProperty(SVC_ATTR_STATUS_CODE, value);
  }

  public oracle.jbo.domain.Number getSupplierId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_SUPPLIER_ID);
  }

  public void setSupplierId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_SUPPLIER_ID, value);
  }

  public oracle.jbo.domain.Number getSupplierSiteId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_SUPPLIER_SITE_ID);
  }

  public void setSupplierSiteId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_SUPPLIER_SITE_ID, value);
  }

  public String getCurrencyCode()
  {
    return (String)getSVCProperty(SVC_ATTR_CURRENCY_CODE);
  }

  public void setCurrencyCode(String value)
  {
    setSVCProperty(SVC_ATTR_CURRENCY_CODE, value);
  }

  public oracle.jbo.domain.Number getBuyerId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_BUYER_ID);
  }

  public void setBuyerId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_BUYER_ID, value);
  }

  public String getPaymentTermsCode()
  {
    return (String)getSVCProperty(SVC_ATTR_PAYMENT_TERMS_CODE);
  }

  public void setPaymentTermsCode(String value)
  {
    setSVCProperty(SVC_ATTR_PAYMENT_TERMS_CODE, value);
  }

  public String getCarrierCode()
  {
    return (String)getSVCProperty(SVC_ATTR_CARRIER_CODE);
  }

  public void setCarrierCode(String value)
  {
    setSVCProperty(SVC_ATTR_CARRIER_CODE, value);
  }

  public oracle.jbo.domain.Number getRate()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_RATE);
  }

  public void setRate(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_RATE, value);
  }

  public oracle.jbo.domain.Number getOrderTotal()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_ORDER_TOTAL);
  }

  public void setOrderTotal(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_ORDER_TOTAL, value);
  }

  public String getConfirmFlag()
  {
    return (String)getSVCProperty(SVC_ATTR_CONFIRM_FLAG);
  }

  public void setConfirmFlag(String value)
  {
    setSVCProperty(SVC_ATTR_CONFIRM_FLAG, value);
  }

  /**
   * Raw List of PurchaseOrderLine objects; the cast fails with ClassCastException if a non-List
   * was stored at this index.
   */
  public List getPurchaseOrderLine()
  {
    return (List)getSVCProperty(SVC_ATTR_PURCHASE_ORDER_LINE);
  }

  public void setPurchaseOrderLine(List value)
  {
    setSVCProperty(SVC_ATTR_PURCHASE_ORDER_LINE, value);
  }

  /**
   * Compares the index against each own attribute in turn, casts the value to that attribute's
   * type and calls the typed setter; e.g. BASE_ATTRIBUTE_POSITION + 12 casts to List. Any other
   * index, including the inherited ones, is stored uncast with setSVCProperty.
   */
  public void setPropertyInvokeAccessor(int index, Object value)
  {
    if (index == SVC_ATTR_HEADER_ID)
      setHeaderId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_DESCRIPTION)
      setDescription((String)value);
    else if (index == SVC_ATTR_STATUS_CODE)
      setStatusCode((String)value);
    else if (index == SVC_ATTR_SUPPLIER_ID)
      setSupplierId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_SUPPLIER_SITE_ID)
      setSupplierSiteId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_CURRENCY_CODE)
      setCurrencyCode((String)value);
    else if (index == SVC_ATTR_BUYER_ID)
      setBuyerId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_PAYMENT_TERMS_CODE)
      setPaymentTermsCode((String)value);
    else if (index == SVC_ATTR_CARRIER_CODE)
      setCarrierCode((String)value);
    else if (index == SVC_ATTR_RATE)
      setRate((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_ORDER_TOTAL)
      setOrderTotal((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_CONFIRM_FLAG)
      setConfirmFlag((String)value);
    else if (index == SVC_ATTR_PURCHASE_ORDER_LINE)
      setPurchaseOrderLine((List)value);
    else
      setSVCProperty(index, value);
  }

  /**
   * Same chain for reads; an own index returns its typed getter's result.
   */
  public Object getPropertyInvokeAccessor(int index)
  {
    if (index == SVC_ATTR_HEADER_ID)
      return getHeaderId();
    else if (index == SVC_ATTR_DESCRIPTION)
      return getDescription();
    else if (index == SVC_ATTR_STATUS_CODE)
      return getStatusCode();
    else if (index == SVC_ATTR_SUPPLIER_ID)
      return getSupplierId();
    else if (index == SVC_ATTR_SUPPLIER_SITE_ID)
      return getSupplierSiteId();
    else if (index == SVC_ATTR_CURRENCY_CODE)
      return getCurrencyCode();
    else if (index == SVC_ATTR_BUYER_ID)
      return getBuyerId();
    else if (index == SVC_ATTR_PAYMENT_TERMS_CODE)
      return getPaymentTermsCode();
    else if (index == SVC_ATTR_CARRIER_CODE)
      return getCarrierCode();
    else if (index == SVC_ATTR_RATE)
      return getRate();
    else if (index == SVC_ATTR_ORDER_TOTAL)
      return getOrderTotal();
    else if (index == SVC_ATTR_CONFIRM_FLAG)
      return getConfirmFlag();
    else if (index == SVC_ATTR_PURCHASE_ORDER_LINE)
      return getPurchaseOrderLine();
    // Reached only for indexes none of the branches above matched, such as the inherited
    // attributes, and returns the raw stored value.
    return getSVCProperty(index);
  }
}
