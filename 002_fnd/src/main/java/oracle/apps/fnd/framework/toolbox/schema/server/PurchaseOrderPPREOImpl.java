package oracle.apps.fnd.framework.toolbox.schema.server;

import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
// --- Entity Object whose Rate attribute is derived from its
// --- CurrencyCode during validation. Currency codes that are not
// --- in the rate map get a rate of -1.
// ---------------------------------------------------------------------
public class PurchaseOrderPPREOImpl extends OAEntityImpl
{
  /**
   * Attribute indices passed to getAttributeInternal. They must keep matching the attribute order
   * in the PurchaseOrderPPREO definition, with ROWID as 2.
   */
  public static final int CURRENCYCODE = 0;
  public static final int RATE = 1;
  public static final String RCS_ID=
    "$Header: PurchaseOrderPPREOImpl.java 120.1 2006/07/03 21:29:11 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.toolbox.schema.server");

  /**
   * Loaded lazily by getDefinitionObject and then shared by every instance.
   */
  private static OAEntityDefImpl mDefinitionObject;
  
  /**
   * Filled once by the static block below and afterwards only read, by setRateBasedOnCurrency.
   * Keys match exactly, so "usd" or " USD" finds no entry.
   */
  private static HashMap currencyRateMap = new HashMap();
  static {
    currencyRateMap.put("CAD", new Number(1));
    currencyRateMap.put("DEM", new Number(2));
    currencyRateMap.put("ESP", new Number(3));
    currencyRateMap.put("EUR", new Number(4));
    currencyRateMap.put("FRF", new Number(5));
    currencyRateMap.put("GBP", new Number(6));
    currencyRateMap.put("JPY", new Number(7));
    currencyRateMap.put("MXP", new Number(8));
    currencyRateMap.put("USD", new Number(9));
  }

  // ---------------------------------------------------------------------
  // ---    Entity Object Level Methods
  // ---------------------------------------------------------------------

  /**
   * This is the default constructor (do not remove)
   */
  public PurchaseOrderPPREOImpl()
  {
  }

  /**
   * Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized so two first calls cannot both run the lookup. Later calls return
    // the cached object.
    if (mDefinitionObject == null)
    {
      mDefinitionObject =
        (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.toolbox.schema.server.PurchaseOrderPPREO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for Currency Code
   */
  public String getCurrencyCode()
  {
    return (String)getAttributeInternal(CURRENCYCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Currency Code.
   */
  public void setCurrencyCode(String value)
  {
    setAttributeInternal(CURRENCYCODE, value);
  }

  /**
   * Gets the attribute value for Rate
   */
  public Number getRate()
  {
    return (Number)getAttributeInternal(RATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Rate
   */
  public void setRate(Number value)
  {
    setAttributeInternal(RATE, value);
  }

  // ---------------------------------------------------------------------
  // ---    Generic Getters/Setters
  // ---------------------------------------------------------------------

  /**
   * Gets the attribute value for attribute at index <code>attrIndex</code>
   */
  protected Object getAttrInvokeAccessor(int attrIndex,
                                         AttributeDefImpl attrDef)
    throws Exception
  {
    // Index 2 is read through getRowID here. Every index not listed goes to the superclass.
    switch (attrIndex)
    {
      case CURRENCYCODE:
        return getCurrencyCode();
      case RATE:
        return getRate();
      case ROWID:
        return getRowID();
      default:
      {
        return super.getAttrInvokeAccessor(attrIndex, attrDef);
      }
    }
  }

  /**
   * Sets the attribute value at <code>attrIndex</code> with value <code>value</code>
   */
  protected void setAttrInvokeAccessor(int attrIndex,
                                       Object value,
                                       AttributeDefImpl attrDef)
    throws Exception
  {
    switch (attrIndex)
    {
      case CURRENCYCODE:
        setCurrencyCode((String)value);
        return;

      case RATE:
        setRate((Number)value);
        return;

      default:
      {
        super.setAttrInvokeAccessor(attrIndex, value, attrDef);
        return;
      }
    }
  }

  // ---------------------------------------------------------------------
  // ---    This section is comprised of custom code
  // ---------------------------------------------------------------------

  /**
   * Creates the primary key from the currency code.
   */
  public static Key createPrimaryKey(String currencyCode)
  {
    // A one-part key, so the currency code alone identifies a row. A null code gives a key holding
    // null.
    return new Key(new Object[] {currencyCode});
  }
  
  // ---------------------------------------------------------------------
  //   --- Validation sets the rate attribute from the currency code
  // ---------------------------------------------------------------------

  protected void validateEntity()
  {
    // Superclass validation runs first and still sees the previous Rate. Rate is then replaced on
    // every validation pass, so a value set directly through setRate is overwritten.
    super.validateEntity();
    setRateBasedOnCurrency(getCurrencyCode());
  }
  
  private void setRateBasedOnCurrency(String currencyCode)
  {
    // HashMap accepts a null key, so a null currency code simply finds no entry here.
    Number _rate = (Number)currencyRateMap.get(currencyCode);
    if (_rate == null)
    {
      // Any code without an entry, including null, gets -1. For example, "CHF" yields -1 while
      // "GBP" yields 6.
      _rate = new Number(-1);
    }
    setRate(_rate);
  }

  /**
   * Sets the value for the column (attribute): Last Update Date
   * Intentionally a no-op for this entity.
   */
  public void setLastUpdateDate(Date value) {}

  /**
   * Sets the value for the column (attribute): Last Updated By
   * Intentionally a no-op for this entity.
   */
  public void setLastUpdatedBy(Number value) {}

  /**
   * Sets the value for the column (attribute): Creation Date
   * Intentionally a no-op for this entity.
   */
  public void setCreationDate(Date value) {}

  /**
   * Sets the value for the column (attribute): Created By
   * Intentionally a no-op for this entity.
   */
  public void setCreatedBy(Number value) {}

  /**
   * Sets the value for the column (attribute): Last Update Login
   * Intentionally a no-op for this entity.
   */
  public void setLastUpdateLogin(Number value) {}
  
  /**
   * Follows RATE. The generic getter returns it through getRowID.
   */
  public static final int ROWID = 2;
  
  public RowID getRowID()
  {
    return (RowID)getAttributeInternal(ROWID);
  }
  
}
