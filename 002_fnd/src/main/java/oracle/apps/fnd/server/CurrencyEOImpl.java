package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.EntityDefImpl;

public class CurrencyEOImpl extends OAEntityImpl 
{
  /**
   * Every accessor below uses these indexes. Each must equal the attribute's position in the
   * CurrencyEO definition, running from 0 to 58 with no gaps. If one is renumbered without the
   * definition, its getter reads another attribute's slot.
   */
  protected static final int ROWID = 0;
  /**
   * Index order does not follow the names. GlobalAttribute7 through GlobalAttribute20 take 1 to
   * 14, that is N minus 6, so GlobalAttribute20 is 14.
   */
  protected static final int GLOBALATTRIBUTE7 = 1;
  protected static final int GLOBALATTRIBUTE8 = 2;
  protected static final int GLOBALATTRIBUTE9 = 3;
  protected static final int GLOBALATTRIBUTE10 = 4;
  protected static final int GLOBALATTRIBUTE11 = 5;
  protected static final int GLOBALATTRIBUTE12 = 6;
  protected static final int GLOBALATTRIBUTE13 = 7;
  protected static final int GLOBALATTRIBUTE14 = 8;
  protected static final int GLOBALATTRIBUTE15 = 9;
  protected static final int GLOBALATTRIBUTE16 = 10;
  protected static final int GLOBALATTRIBUTE17 = 11;
  protected static final int GLOBALATTRIBUTE18 = 12;
  protected static final int GLOBALATTRIBUTE19 = 13;
  protected static final int GLOBALATTRIBUTE20 = 14;
  /**
   * This is the sole key attribute, and createPrimaryKey builds its one-part Key from this value.
   */
  protected static final int CURRENCYCODE = 15;
  protected static final int LASTUPDATEDATE = 16;
  protected static final int LASTUPDATEDBY = 17;
  protected static final int CREATIONDATE = 18;
  protected static final int CREATEDBY = 19;
  protected static final int LASTUPDATELOGIN = 20;
  protected static final int ENABLEDFLAG = 21;
  protected static final int CURRENCYFLAG = 22;
  protected static final int ISSUINGTERRITORYCODE = 23;
  protected static final int PRECISION = 24;
  protected static final int EXTENDEDPRECISION = 25;
  protected static final int SYMBOL = 26;
  protected static final int STARTDATEACTIVE = 27;
  protected static final int ENDDATEACTIVE = 28;
  protected static final int MINIMUMACCOUNTABLEUNIT = 29;
  protected static final int CONTEXT = 30;
  /**
   * AttributeN sits at index N plus 30. For example, Attribute1 is 31 and Attribute15 is 45.
   */
  protected static final int ATTRIBUTE1 = 31;
  protected static final int ATTRIBUTE2 = 32;
  protected static final int ATTRIBUTE3 = 33;
  protected static final int ATTRIBUTE4 = 34;
  protected static final int ATTRIBUTE5 = 35;
  protected static final int ATTRIBUTE6 = 36;
  protected static final int ATTRIBUTE7 = 37;
  protected static final int ATTRIBUTE8 = 38;
  protected static final int ATTRIBUTE9 = 39;
  protected static final int ATTRIBUTE10 = 40;
  protected static final int ATTRIBUTE11 = 41;
  protected static final int ATTRIBUTE12 = 42;
  protected static final int ATTRIBUTE13 = 43;
  protected static final int ATTRIBUTE14 = 44;
  protected static final int ATTRIBUTE15 = 45;
  protected static final int ISOFLAG = 46;
  /**
   * The category sits at 47, directly before GlobalAttribute1, not beside GlobalAttribute7 at
   * index 1.
   */
  protected static final int GLOBALATTRIBUTECATEGORY = 47;
  /**
   * GlobalAttribute1 through GlobalAttribute6 take N plus 47, so GlobalAttribute6 is 53.
   */
  protected static final int GLOBALATTRIBUTE1 = 48;
  protected static final int GLOBALATTRIBUTE2 = 49;
  protected static final int GLOBALATTRIBUTE3 = 50;
  protected static final int GLOBALATTRIBUTE4 = 51;
  protected static final int GLOBALATTRIBUTE5 = 52;
  protected static final int GLOBALATTRIBUTE6 = 53;
  protected static final int NAME = 54;
  protected static final int DESCRIPTION = 55;
  protected static final int DERIVEEFFECTIVE = 56;
  protected static final int DERIVETYPE = 57;
  protected static final int DERIVEFACTOR = 58;

  public static final String RCS_ID="$Header: CurrencyEOImpl.java 120.0 2005/05/07 11:08:15 builder ship $";
  /**
   * This is evaluated once, during class initialization. The header is recorded against the
   * package name rather than against the class object.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

  /**
   * Shared by all instances and filled lazily. It is only read and written inside the synchronized
   * getter below.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public CurrencyEOImpl()
  {
  }

  /**Gets Entity definition object
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The lock makes the check and the assignment one step, so concurrent first callers trigger a
    // single lookup. If the lookup yields null, the field stays null and the next call tries
    // again.
    if(mDefinitionObject == null)
    {
      // The cast throws ClassCastException if the registered definition is not an OAEntityDefImpl.
      mDefinitionObject =
        (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.server.CurrencyEO");
    }
    return mDefinitionObject;
  }


  /**Gets the attribute value for the calculated attribute RowId
   */
  public RowID getRowId()
  {
    // An unset attribute comes back as null, and casting null cannot fail. A value of another type
    // stored at this index would throw ClassCastException.
    return (RowID)getAttributeInternal(ROWID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute RowId
   */
  public void setRowId(RowID value)
  {
    // The value is stored as given, with no check in this class, so null passes straight through.
    setAttributeInternal(ROWID, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute7
   */
  public String getGlobalAttribute7()
  {
    // This reads index 1, not 7; see the numbering note on the constants.
    return (String)getAttributeInternal(GLOBALATTRIBUTE7);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute7
   */
  public void setGlobalAttribute7(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE7, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute8
   */
  public String getGlobalAttribute8()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE8);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute8
   */
  public void setGlobalAttribute8(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE8, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute9
   */
  public String getGlobalAttribute9()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE9);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute9
   */
  public void setGlobalAttribute9(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE9, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute10
   */
  public String getGlobalAttribute10()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE10);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute10
   */
  public void setGlobalAttribute10(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE10, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute11
   */
  public String getGlobalAttribute11()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE11);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute11
   */
  public void setGlobalAttribute11(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE11, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute12
   */
  public String getGlobalAttribute12()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE12);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute12
   */
  public void setGlobalAttribute12(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE12, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute13
   */
  public String getGlobalAttribute13()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE13);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute13
   */
  public void setGlobalAttribute13(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE13, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute14
   */
  public String getGlobalAttribute14()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE14);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute14
   */
  public void setGlobalAttribute14(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE14, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute15
   */
  public String getGlobalAttribute15()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE15);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute15
   */
  public void setGlobalAttribute15(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE15, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute16
   */
  public String getGlobalAttribute16()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE16);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute16
   */
  public void setGlobalAttribute16(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE16, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute17
   */
  public String getGlobalAttribute17()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE17);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute17
   */
  public void setGlobalAttribute17(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE17, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute18
   */
  public String getGlobalAttribute18()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE18);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute18
   */
  public void setGlobalAttribute18(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE18, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute19
   */
  public String getGlobalAttribute19()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE19);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute19
   */
  public void setGlobalAttribute19(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE19, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute20
   */
  public String getGlobalAttribute20()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE20);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute20
   */
  public void setGlobalAttribute20(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE20, value);
  }

  /**Gets the attribute value for the attribute CurrencyCode
   */
  public String getCurrencyCode()
  {
    // This is the same value that createPrimaryKey wraps as the one-part key.
    return (String)getAttributeInternal(CURRENCYCODE);
  }

  /**Sets <code>value</code> as attribute value for the attribute CurrencyCode
   */
  public void setCurrencyCode(String value)
  {
    setAttributeInternal(CURRENCYCODE, value);
  }

  /**Gets the attribute value for the attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    // Date in this class is the imported oracle.jbo.domain.Date, not java.util.Date.
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for the attribute LastUpdateDate
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    // This overrides the inherited setter, so inherited code that calls it stores into index 16 of
    // this entity.
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for the attribute LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    // Number in this class is the imported oracle.jbo.domain.Number, not java.lang.Number.
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for the attribute LastUpdatedBy
   */
  @Override
  public void setLastUpdatedBy(Number value)
  {
    // This overrides the inherited setter, so inherited calls land at index 17.
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for the attribute CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for the attribute CreationDate
   */
  @Override
  public void setCreationDate(Date value)
  {
    // This overrides the inherited setter, so inherited calls land at index 18.
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for the attribute CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for the attribute CreatedBy
   */
  @Override
  public void setCreatedBy(Number value)
  {
    // This overrides the inherited setter, so inherited calls land at index 19.
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for the attribute LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as attribute value for the attribute LastUpdateLogin
   */
  @Override
  public void setLastUpdateLogin(Number value)
  {
    // This overrides the inherited setter, so inherited calls land at index 20.
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for the attribute EnabledFlag
   */
  public String getEnabledFlag()
  {
    return (String)getAttributeInternal(ENABLEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for the attribute EnabledFlag
   */
  public void setEnabledFlag(String value)
  {
    setAttributeInternal(ENABLEDFLAG, value);
  }

  /**Gets the attribute value for the attribute CurrencyFlag
   */
  public String getCurrencyFlag()
  {
    return (String)getAttributeInternal(CURRENCYFLAG);
  }

  /**Sets <code>value</code> as attribute value for the attribute CurrencyFlag
   */
  public void setCurrencyFlag(String value)
  {
    setAttributeInternal(CURRENCYFLAG, value);
  }

  /**Gets the attribute value for the attribute IssuingTerritoryCode
   */
  public String getIssuingTerritoryCode()
  {
    return (String)getAttributeInternal(ISSUINGTERRITORYCODE);
  }

  /**Sets <code>value</code> as attribute value for the attribute IssuingTerritoryCode
   */
  public void setIssuingTerritoryCode(String value)
  {
    setAttributeInternal(ISSUINGTERRITORYCODE, value);
  }

  /**Gets the attribute value for the attribute Precision
   */
  public Number getPrecision()
  {
    return (Number)getAttributeInternal(PRECISION);
  }

  /**Sets <code>value</code> as attribute value for the attribute Precision
   */
  public void setPrecision(Number value)
  {
    // There is no range check here, so negative, fractional or null values are stored as given.
    setAttributeInternal(PRECISION, value);
  }

  /**Gets the attribute value for the attribute ExtendedPrecision
   */
  public Number getExtendedPrecision()
  {
    return (Number)getAttributeInternal(EXTENDEDPRECISION);
  }

  /**Sets <code>value</code> as attribute value for the attribute ExtendedPrecision
   */
  public void setExtendedPrecision(Number value)
  {
    // This is stored independently of Precision, and nothing in this class keeps the two
    // consistent.
    setAttributeInternal(EXTENDEDPRECISION, value);
  }

  /**Gets the attribute value for the attribute Symbol
   */
  public String getSymbol()
  {
    return (String)getAttributeInternal(SYMBOL);
  }

  /**Sets <code>value</code> as attribute value for the attribute Symbol
   */
  public void setSymbol(String value)
  {
    setAttributeInternal(SYMBOL, value);
  }

  /**Gets the attribute value for the attribute StartDateActive
   */
  public Date getStartDateActive()
  {
    return (Date)getAttributeInternal(STARTDATEACTIVE);
  }

  /**Sets <code>value</code> as attribute value for the attribute StartDateActive
   */
  public void setStartDateActive(Date value)
  {
    // Start and end dates are set separately, and this class makes no check that the start
    // precedes the end.
    setAttributeInternal(STARTDATEACTIVE, value);
  }

  /**Gets the attribute value for the attribute EndDateActive
   */
  public Date getEndDateActive()
  {
    return (Date)getAttributeInternal(ENDDATEACTIVE);
  }

  /**Sets <code>value</code> as attribute value for the attribute EndDateActive
   */
  public void setEndDateActive(Date value)
  {
    // This is stored as given, including null, with no comparison against StartDateActive.
    setAttributeInternal(ENDDATEACTIVE, value);
  }

  /**Gets the attribute value for the attribute MinimumAccountableUnit
   */
  public Number getMinimumAccountableUnit()
  {
    return (Number)getAttributeInternal(MINIMUMACCOUNTABLEUNIT);
  }

  /**Sets <code>value</code> as attribute value for the attribute MinimumAccountableUnit
   */
  public void setMinimumAccountableUnit(Number value)
  {
    // There is no check here that the value is positive, so zero or null pass through unchanged.
    setAttributeInternal(MINIMUMACCOUNTABLEUNIT, value);
  }

  /**Gets the attribute value for the attribute Context
   */
  public String getContext()
  {
    return (String)getAttributeInternal(CONTEXT);
  }

  /**Sets <code>value</code> as attribute value for the attribute Context
   */
  public void setContext(String value)
  {
    setAttributeInternal(CONTEXT, value);
  }

  /**Gets the attribute value for the attribute Attribute1
   */
  public String getAttribute1()
  {
    // This reads index 31, that is N plus 30.
    return (String)getAttributeInternal(ATTRIBUTE1);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute1
   */
  public void setAttribute1(String value)
  {
    setAttributeInternal(ATTRIBUTE1, value);
  }

  /**Gets the attribute value for the attribute Attribute2
   */
  public String getAttribute2()
  {
    return (String)getAttributeInternal(ATTRIBUTE2);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute2
   */
  public void setAttribute2(String value)
  {
    setAttributeInternal(ATTRIBUTE2, value);
  }

  /**Gets the attribute value for the attribute Attribute3
   */
  public String getAttribute3()
  {
    return (String)getAttributeInternal(ATTRIBUTE3);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute3
   */
  public void setAttribute3(String value)
  {
    setAttributeInternal(ATTRIBUTE3, value);
  }

  /**Gets the attribute value for the attribute Attribute4
   */
  public String getAttribute4()
  {
    return (String)getAttributeInternal(ATTRIBUTE4);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute4
   */
  public void setAttribute4(String value)
  {
    setAttributeInternal(ATTRIBUTE4, value);
  }

  /**Gets the attribute value for the attribute Attribute5
   */
  public String getAttribute5()
  {
    return (String)getAttributeInternal(ATTRIBUTE5);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute5
   */
  public void setAttribute5(String value)
  {
    setAttributeInternal(ATTRIBUTE5, value);
  }

  /**Gets the attribute value for the attribute Attribute6
   */
  public String getAttribute6()
  {
    return (String)getAttributeInternal(ATTRIBUTE6);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute6
   */
  public void setAttribute6(String value)
  {
    setAttributeInternal(ATTRIBUTE6, value);
  }

  /**Gets the attribute value for the attribute Attribute7
   */
  public String getAttribute7()
  {
    return (String)getAttributeInternal(ATTRIBUTE7);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute7
   */
  public void setAttribute7(String value)
  {
    setAttributeInternal(ATTRIBUTE7, value);
  }

  /**Gets the attribute value for the attribute Attribute8
   */
  public String getAttribute8()
  {
    return (String)getAttributeInternal(ATTRIBUTE8);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute8
   */
  public void setAttribute8(String value)
  {
    setAttributeInternal(ATTRIBUTE8, value);
  }

  /**Gets the attribute value for the attribute Attribute9
   */
  public String getAttribute9()
  {
    return (String)getAttributeInternal(ATTRIBUTE9);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute9
   */
  public void setAttribute9(String value)
  {
    setAttributeInternal(ATTRIBUTE9, value);
  }

  /**Gets the attribute value for the attribute Attribute10
   */
  public String getAttribute10()
  {
    return (String)getAttributeInternal(ATTRIBUTE10);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute10
   */
  public void setAttribute10(String value)
  {
    setAttributeInternal(ATTRIBUTE10, value);
  }

  /**Gets the attribute value for the attribute Attribute11
   */
  public String getAttribute11()
  {
    return (String)getAttributeInternal(ATTRIBUTE11);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute11
   */
  public void setAttribute11(String value)
  {
    setAttributeInternal(ATTRIBUTE11, value);
  }

  /**Gets the attribute value for the attribute Attribute12
   */
  public String getAttribute12()
  {
    return (String)getAttributeInternal(ATTRIBUTE12);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute12
   */
  public void setAttribute12(String value)
  {
    setAttributeInternal(ATTRIBUTE12, value);
  }

  /**Gets the attribute value for the attribute Attribute13
   */
  public String getAttribute13()
  {
    return (String)getAttributeInternal(ATTRIBUTE13);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute13
   */
  public void setAttribute13(String value)
  {
    setAttributeInternal(ATTRIBUTE13, value);
  }

  /**Gets the attribute value for the attribute Attribute14
   */
  public String getAttribute14()
  {
    return (String)getAttributeInternal(ATTRIBUTE14);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute14
   */
  public void setAttribute14(String value)
  {
    setAttributeInternal(ATTRIBUTE14, value);
  }

  /**Gets the attribute value for the attribute Attribute15
   */
  public String getAttribute15()
  {
    return (String)getAttributeInternal(ATTRIBUTE15);
  }

  /**Sets <code>value</code> as attribute value for the attribute Attribute15
   */
  public void setAttribute15(String value)
  {
    setAttributeInternal(ATTRIBUTE15, value);
  }

  /**Gets the attribute value for the attribute IsoFlag
   */
  public String getIsoFlag()
  {
    return (String)getAttributeInternal(ISOFLAG);
  }

  /**Sets <code>value</code> as attribute value for the attribute IsoFlag
   */
  public void setIsoFlag(String value)
  {
    setAttributeInternal(ISOFLAG, value);
  }

  /**Gets the attribute value for the attribute GlobalAttributeCategory
   */
  public String getGlobalAttributeCategory()
  {
    // This reads index 47, which sits just before the GlobalAttribute1 to GlobalAttribute6 block.
    return (String)getAttributeInternal(GLOBALATTRIBUTECATEGORY);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttributeCategory
   */
  public void setGlobalAttributeCategory(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTECATEGORY, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute1
   */
  public String getGlobalAttribute1()
  {
    // This reads index 48, that is N plus 47, far from GlobalAttribute7 at index 1.
    return (String)getAttributeInternal(GLOBALATTRIBUTE1);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute1
   */
  public void setGlobalAttribute1(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE1, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute2
   */
  public String getGlobalAttribute2()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE2);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute2
   */
  public void setGlobalAttribute2(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE2, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute3
   */
  public String getGlobalAttribute3()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE3);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute3
   */
  public void setGlobalAttribute3(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE3, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute4
   */
  public String getGlobalAttribute4()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE4);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute4
   */
  public void setGlobalAttribute4(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE4, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute5
   */
  public String getGlobalAttribute5()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE5);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute5
   */
  public void setGlobalAttribute5(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE5, value);
  }

  /**Gets the attribute value for the attribute GlobalAttribute6
   */
  public String getGlobalAttribute6()
  {
    return (String)getAttributeInternal(GLOBALATTRIBUTE6);
  }

  /**Sets <code>value</code> as attribute value for the attribute GlobalAttribute6
   */
  public void setGlobalAttribute6(String value)
  {
    setAttributeInternal(GLOBALATTRIBUTE6, value);
  }

  /**Gets the attribute value for the attribute Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as attribute value for the attribute Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**Gets the attribute value for the attribute Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for the attribute Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for the attribute DeriveEffective
   */
  public Date getDeriveEffective()
  {
    return (Date)getAttributeInternal(DERIVEEFFECTIVE);
  }

  /**Sets <code>value</code> as attribute value for the attribute DeriveEffective
   */
  public void setDeriveEffective(Date value)
  {
    setAttributeInternal(DERIVEEFFECTIVE, value);
  }

  /**Gets the attribute value for the attribute DeriveType
   */
  public String getDeriveType()
  {
    return (String)getAttributeInternal(DERIVETYPE);
  }

  /**Sets <code>value</code> as attribute value for the attribute DeriveType
   */
  public void setDeriveType(String value)
  {
    // The type string is stored verbatim, and nothing here relates it to DeriveFactor or
    // DeriveEffective.
    setAttributeInternal(DERIVETYPE, value);
  }

  /**Gets the attribute value for the attribute DeriveFactor
   */
  public Number getDeriveFactor()
  {
    return (Number)getAttributeInternal(DERIVEFACTOR);
  }

  /**Sets <code>value</code> as attribute value for the attribute DeriveFactor
   */
  public void setDeriveFactor(Number value)
  {
    // The factor is stored as given; zero, negative or null values are not rejected in this class.
    setAttributeInternal(DERIVEFACTOR, value);
  }
  /**
   * Initialization
   */
  @Override
  public void create(AttributeList attributeList)
  {
    // Adds nothing to the inherited create, and attributeList reaches the base class unchanged.
    super.create(attributeList);
  }

  /**
   * Removes this entity instance.
   */
  @Override
  public void remove()
  {
    // Behaves exactly as the inherited remove.
    super.remove();
  }

  /**Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(String currencyCode)
  {
    // The array order must match the entity's key attribute order. With one key attribute it holds
    // just the code, and a null code is passed in unchanged.
    return new Key(new Object []{currencyCode});
  }

}
