/*
 * Holds one supplier site as a service data object whose values are stored by attribute index. The
 * static block builds a name table made of the base class's names followed by nine of its own. The
 * constructor points the inherited name and inner-class fields at these shared tables. Typed
 * accessors cast and forward to getSVCProperty and setSVCProperty, and the invoke-accessor pair
 * maps an index onto those accessors. Supplier's inner-class table names this class as the element
 * class of its SupplierSite list.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions;

import oracle.svc.DataObjectImpl;

/**
 * Service data object SupplierSite: one site of a supplier.
 * Attributes are kept by index after those of DataObjectImpl; list attributes hold the data
 * objects named in ATTRIBUTE_INNER_CLASS.
 */
public class SupplierSite extends DataObjectImpl
{
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/labsolutions/SupplierSite";
  private static final long serialVersionUID = 1L;
  /**
   * With N base names, SupplierSiteId sits at N and EndDate at N+8, so both tables need N+9 slots.
   */
  private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
  static private final String[] ATTRIBUTE_NAMES = new String[BASE_ATTRIBUTE_POSITION + 9];
  /**
   * The static block never fills this table, so every entry is null: a site has no list-valued
   * attributes.
   */
  static private final String[] ATTRIBUTE_INNER_CLASS = new String[BASE_ATTRIBUTE_POSITION + 9];
  private static final int SVC_ATTR_SUPPLIER_SITE_ID = BASE_ATTRIBUTE_POSITION + 0;
  /**
   * SupplierId and Name use the same attribute names as in Supplier, while SiteName is a separate
   * attribute.
   */
  private static final int SVC_ATTR_SUPPLIER_ID = BASE_ATTRIBUTE_POSITION + 1;
  private static final int SVC_ATTR_NAME = BASE_ATTRIBUTE_POSITION + 2;
  private static final int SVC_ATTR_SITE_NAME = BASE_ATTRIBUTE_POSITION + 3;
  private static final int SVC_ATTR_PAYMENT_TERMS_CODE = BASE_ATTRIBUTE_POSITION + 4;
  private static final int SVC_ATTR_CARRIER_CODE = BASE_ATTRIBUTE_POSITION + 5;
  private static final int SVC_ATTR_PURCHASING_SITE_FLAG = BASE_ATTRIBUTE_POSITION + 6;
  private static final int SVC_ATTR_START_DATE = BASE_ATTRIBUTE_POSITION + 7;
  private static final int SVC_ATTR_END_DATE = BASE_ATTRIBUTE_POSITION + 8;

  static
  {
    // Base names are copied first so that low indexes keep their DataObjectImpl meaning. Adding an
    // attribute means growing both array sizes and adding a constant, a name here, and a branch in
    // each invoke accessor.
    System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
    ATTRIBUTE_NAMES[SVC_ATTR_SUPPLIER_SITE_ID] = "SupplierSiteId";
    ATTRIBUTE_NAMES[SVC_ATTR_SUPPLIER_ID] = "SupplierId";
    ATTRIBUTE_NAMES[SVC_ATTR_NAME] = "Name";
    ATTRIBUTE_NAMES[SVC_ATTR_SITE_NAME] = "SiteName";
    ATTRIBUTE_NAMES[SVC_ATTR_PAYMENT_TERMS_CODE] = "PaymentTermsCode";
    ATTRIBUTE_NAMES[SVC_ATTR_CARRIER_CODE] = "CarrierCode";
    ATTRIBUTE_NAMES[SVC_ATTR_PURCHASING_SITE_FLAG] = "PurchasingSiteFlag";
    ATTRIBUTE_NAMES[SVC_ATTR_START_DATE] = "StartDate";
    ATTRIBUTE_NAMES[SVC_ATTR_END_DATE] = "EndDate";
  }

  public SupplierSite()
  {
    super();
    // Every instance shares these static arrays.
    mAttributeNames = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  }

  public oracle.jbo.domain.Number getSupplierSiteId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_SUPPLIER_SITE_ID);
  }

  public void setSupplierSiteId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_SUPPLIER_SITE_ID, value);
  }

  public oracle.jbo.domain.Number getSupplierId()
  {
    return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_SUPPLIER_ID);
  }

  public void setSupplierId(oracle.jbo.domain.Number value)
  {
    setSVCProperty(SVC_ATTR_SUPPLIER_ID, value);
  }

  public String getName()
  {
    return (String)getSVCProperty(SVC_ATTR_NAME);
  }

  public void setName(String value)
  {
    setSVCProperty(SVC_ATTR_NAME, value);
  }

  public String getSiteName()
  {
    return (String)getSVCProperty(SVC_ATTR_SITE_NAME);
  }

  public void setSiteName(String value)
  {
    setSVCProperty(SVC_ATTR_SITE_NAME, value);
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

  public String getPurchasingSiteFlag()
  {
    return (String)getSVCProperty(SVC_ATTR_PURCHASING_SITE_FLAG);
  }

  public void setPurchasingSiteFlag(String value)
  {
    setSVCProperty(SVC_ATTR_PURCHASING_SITE_FLAG, value);
  }

  public oracle.jbo.domain.Date getStartDate()
  {
    return (oracle.jbo.domain.Date)getSVCProperty(SVC_ATTR_START_DATE);
  }

  public void setStartDate(oracle.jbo.domain.Date value)
  {
    setSVCProperty(SVC_ATTR_START_DATE, value);
  }

  public oracle.jbo.domain.Date getEndDate()
  {
    return (oracle.jbo.domain.Date)getSVCProperty(SVC_ATTR_END_DATE);
  }

  public void setEndDate(oracle.jbo.domain.Date value)
  {
    setSVCProperty(SVC_ATTR_END_DATE, value);
  }

  public void setPropertyInvokeAccessor(int index, Object value)
  {
    // A value of the wrong type fails its cast with ClassCastException, while null passes through.
    // Base-class and unknown indexes go directly to setSVCProperty, skipping any typed setter.
    if (index == SVC_ATTR_SUPPLIER_SITE_ID)
      setSupplierSiteId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_SUPPLIER_ID)
      setSupplierId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_NAME)
      setName((String)value);
    else if (index == SVC_ATTR_SITE_NAME)
      setSiteName((String)value);
    else if (index == SVC_ATTR_PAYMENT_TERMS_CODE)
      setPaymentTermsCode((String)value);
    else if (index == SVC_ATTR_CARRIER_CODE)
      setCarrierCode((String)value);
    else if (index == SVC_ATTR_PURCHASING_SITE_FLAG)
      setPurchasingSiteFlag((String)value);
    else if (index == SVC_ATTR_START_DATE)
      setStartDate((oracle.jbo.domain.Date)value);
    else if (index == SVC_ATTR_END_DATE)
      setEndDate((oracle.jbo.domain.Date)value);
    else
      setSVCProperty(index, value);
  }

  public Object getPropertyInvokeAccessor(int index)
  {
    // Each branch returns through the typed getter, so an override of a getter also applies to
    // index-based reads.
    if (index == SVC_ATTR_SUPPLIER_SITE_ID)
      return getSupplierSiteId();
    else if (index == SVC_ATTR_SUPPLIER_ID)
      return getSupplierId();
    else if (index == SVC_ATTR_NAME)
      return getName();
    else if (index == SVC_ATTR_SITE_NAME)
      return getSiteName();
    else if (index == SVC_ATTR_PAYMENT_TERMS_CODE)
      return getPaymentTermsCode();
    else if (index == SVC_ATTR_CARRIER_CODE)
      return getCarrierCode();
    else if (index == SVC_ATTR_PURCHASING_SITE_FLAG)
      return getPurchasingSiteFlag();
    else if (index == SVC_ATTR_START_DATE)
      return getStartDate();
    else if (index == SVC_ATTR_END_DATE)
      return getEndDate();
    // This line is reached for base-class indexes and for any index this class does not define.
    return getSVCProperty(index);
  }
}
