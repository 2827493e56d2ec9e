/*
 * Holds a supplier record as a service data object whose values are stored by attribute index
 * rather than in fields. The static block builds a name table that starts with the base class's
 * names and appends six of its own. The constructor points the inherited mAttributeNames and
 * mAttributeInnerClasses at these shared tables. Typed getters and setters cast and forward to
 * getSVCProperty and setSVCProperty. The two invoke-accessor methods map an index back onto those
 * typed methods, so index-based and typed access reach the same storage.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions;

import java.util.List;

import oracle.svc.DataObjectImpl;

/**
 * Service data object Supplier: a supplier with its sites.
 * Attributes are kept by index after those of DataObjectImpl; list attributes hold the data
 * objects named in ATTRIBUTE_INNER_CLASS.
 */
public class Supplier extends DataObjectImpl
{
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/labsolutions/Supplier";
  private static final long serialVersionUID = 1L;
  /**
   * Own attributes start right after the base names. If the base defines N names, SupplierId sits
   * at N and SupplierSite at N+5, so both tables need N+6 slots.
   */
  private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
  static private final String[] ATTRIBUTE_NAMES = new String[BASE_ATTRIBUTE_POSITION + 6];
  /**
   * Only the SupplierSite slot is filled, with the class name of its list elements; every other
   * entry stays null.
   */
  static private final String[] ATTRIBUTE_INNER_CLASS = new String[BASE_ATTRIBUTE_POSITION + 6];
  private static final int SVC_ATTR_SUPPLIER_ID = BASE_ATTRIBUTE_POSITION + 0;
  private static final int SVC_ATTR_NAME = BASE_ATTRIBUTE_POSITION + 1;
  private static final int SVC_ATTR_ON_HOLD_FLAG = BASE_ATTRIBUTE_POSITION + 2;
  private static final int SVC_ATTR_START_DATE = BASE_ATTRIBUTE_POSITION + 3;
  private static final int SVC_ATTR_END_DATE = BASE_ATTRIBUTE_POSITION + 4;
  private static final int SVC_ATTR_SUPPLIER_SITE = BASE_ATTRIBUTE_POSITION + 5;

  static
  {
    // The base names are copied first so that indexes below BASE_ATTRIBUTE_POSITION keep naming
    // the same attributes as in DataObjectImpl. The assignments below then fill the six slots
    // after them.
    System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
    ATTRIBUTE_NAMES[SVC_ATTR_SUPPLIER_ID] = "SupplierId";
    ATTRIBUTE_NAMES[SVC_ATTR_NAME] = "Name";
    ATTRIBUTE_NAMES[SVC_ATTR_ON_HOLD_FLAG] = "OnHoldFlag";
    ATTRIBUTE_NAMES[SVC_ATTR_START_DATE] = "StartDate";
    ATTRIBUTE_NAMES[SVC_ATTR_END_DATE] = "EndDate";
    ATTRIBUTE_NAMES[SVC_ATTR_SUPPLIER_SITE] = "SupplierSite";
    ATTRIBUTE_INNER_CLASS[SVC_ATTR_SUPPLIER_SITE] = "oracle.apps.fnd.framework.svctoolbox.labsolutions.SupplierSite";
  }

  public Supplier()
  {
    super();
    // Every instance shares these static arrays, so a change to an entry would apply to all
    // suppliers.
    mAttributeNames = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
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

  public String getOnHoldFlag()
  {
    return (String)getSVCProperty(SVC_ATTR_ON_HOLD_FLAG);
  }

  public void setOnHoldFlag(String value)
  {
    setSVCProperty(SVC_ATTR_ON_HOLD_FLAG, value);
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

  /**
   * The List is raw. The inner-class table names SupplierSite as its element class, but no element
   * type is enforced by this getter.
   */
  public List getSupplierSite()
  {
    return (List)getSVCProperty(SVC_ATTR_SUPPLIER_SITE);
  }

  public void setSupplierSite(List value)
  {
    setSVCProperty(SVC_ATTR_SUPPLIER_SITE, value);
  }

  public void setPropertyInvokeAccessor(int index, Object value)
  {
    // A value of the wrong type fails its cast with ClassCastException, while null passes every
    // cast. Base-class indexes and any index outside the six own attributes go straight to
    // setSVCProperty.
    if (index == SVC_ATTR_SUPPLIER_ID)
      setSupplierId((oracle.jbo.domain.Number)value);
    else if (index == SVC_ATTR_NAME)
      setName((String)value);
    else if (index == SVC_ATTR_ON_HOLD_FLAG)
      setOnHoldFlag((String)value);
    else if (index == SVC_ATTR_START_DATE)
      setStartDate((oracle.jbo.domain.Date)value);
    else if (index == SVC_ATTR_END_DATE)
      setEndDate((oracle.jbo.domain.Date)value);
    else if (index == SVC_ATTR_SUPPLIER_SITE)
      setSupplierSite((List)value);
    else
      setSVCProperty(index, value);
  }

  public Object getPropertyInvokeAccessor(int index)
  {
    if (index == SVC_ATTR_SUPPLIER_ID)
      return getSupplierId();
    else if (index == SVC_ATTR_NAME)
      return getName();
    else if (index == SVC_ATTR_ON_HOLD_FLAG)
      return getOnHoldFlag();
    else if (index == SVC_ATTR_START_DATE)
      return getStartDate();
    else if (index == SVC_ATTR_END_DATE)
      return getEndDate();
    else if (index == SVC_ATTR_SUPPLIER_SITE)
      return getSupplierSite();
    // This line is reached for base-class indexes and for any index this class does not define.
    return getSVCProperty(index);
  }
}
