package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for one lookup value, keyed by lookup type, language and lookup code. The same lookup
 * code can therefore hold one row per language. Every attribute is read and written through its
 * index in the entity definition.
 */
public class FndLookupValuesEOImpl extends OAEntityImpl
{
  /**
   * These indices must follow the attribute order of the definition named in getDefinitionObject,
   * running 0 to 35 with no gaps. The order is not the one in FndLookupTypesEOImpl. Here
   * LASTUPDATELOGIN is 11 and LASTUPDATEDATE is 12, so constants cannot be copied between the two
   * classes.
   */
  protected static final int LOOKUPTYPE = 0;
  /**
   * The three key attributes take indices 0 to 2 in the same order as the parts of
   * createPrimaryKey.
   */
  protected static final int LANGUAGE = 1;
  protected static final int LOOKUPCODE = 2;
  protected static final int MEANING = 3;
  protected static final int DESCRIPTION = 4;
  protected static final int ENABLEDFLAG = 5;
  protected static final int STARTDATEACTIVE = 6;
  protected static final int ENDDATEACTIVE = 7;
  protected static final int CREATEDBY = 8;
  protected static final int CREATIONDATE = 9;
  protected static final int LASTUPDATEDBY = 10;
  protected static final int LASTUPDATELOGIN = 11;
  protected static final int LASTUPDATEDATE = 12;
  /**
   * SOURCELANG is not part of the key; only LANGUAGE is. Two rows that differ only in SourceLang
   * therefore share a key.
   */
  protected static final int SOURCELANG = 13;
  protected static final int SECURITYGROUPID = 14;
  protected static final int VIEWAPPLICATIONID = 15;
  protected static final int TERRITORYCODE = 16;
  protected static final int ATTRIBUTECATEGORY = 17;
  /**
   * The fifteen numbered slots are contiguous, with ATTRIBUTEn equal to 17 + n. For example,
   * ATTRIBUTE7 is 17 + 7 = 24 and ATTRIBUTE15 is 32. Inserting an attribute before them shifts the
   * whole run and both switch methods.
   */
  protected static final int ATTRIBUTE1 = 18;
  protected static final int ATTRIBUTE2 = 19;
  protected static final int ATTRIBUTE3 = 20;
  protected static final int ATTRIBUTE4 = 21;
  protected static final int ATTRIBUTE5 = 22;
  protected static final int ATTRIBUTE6 = 23;
  protected static final int ATTRIBUTE7 = 24;
  protected static final int ATTRIBUTE8 = 25;
  protected static final int ATTRIBUTE9 = 26;
  protected static final int ATTRIBUTE10 = 27;
  protected static final int ATTRIBUTE11 = 28;
  protected static final int ATTRIBUTE12 = 29;
  protected static final int ATTRIBUTE13 = 30;
  protected static final int ATTRIBUTE14 = 31;
  protected static final int ATTRIBUTE15 = 32;
  protected static final int TAG = 33;
  /**
   * IREPLEAFNODE and LEAFNODE close the range at 34 and 35. Their accessors come after the switch
   * methods, which has no effect because dispatch goes by index, not by position in the file.
   */
  protected static final int IREPLEAFNODE = 34;
  protected static final int LEAFNODE = 35;

  /**
   * This is the default constructor (do not remove)
   */
  public FndLookupValuesEOImpl()
  {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and kept in mDefinitionObject. The method is synchronized
    // so two first callers cannot both run the lookup. If the lookup yields null, nothing is kept
    // and the next call tries again.
    if (mDefinitionObject == null) {
      // The name must equal the definition's full name. The result must be an OAEntityDefImpl, or
      // the cast throws ClassCastException.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndLookupValuesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for LookupType, using the alias name LookupType
   */
  public String getLookupType()
  {
    // The getter casts whatever is stored at index 0, so a value of another type stored there
    // throws ClassCastException here rather than at the write.
    return (String) getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LookupType
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Gets the attribute value for Language, using the alias name Language
   */
  public String getLanguage()
  {
    return (String) getAttributeInternal(LANGUAGE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * Gets the attribute value for LookupCode, using the alias name LookupCode
   */
  public String getLookupCode()
  {
    return (String) getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for Meaning, using the alias name Meaning
   */
  public String getMeaning()
  {
    return (String) getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for EnabledFlag, using the alias name EnabledFlag
   */
  public String getEnabledFlag()
  {
    return (String) getAttributeInternal(ENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for EnabledFlag
   */
  public void setEnabledFlag(String value)
  {
    setAttributeInternal(ENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for StartDateActive, using the alias
   * name StartDateActive
   */
  public Date getStartDateActive()
  {
    return (Date) getAttributeInternal(STARTDATEACTIVE);
  }

  /**
   * Sets <code>value</code> as the attribute value for StartDateActive
   */
  public void setStartDateActive(Date value)
  {
    // StartDateActive and EndDateActive are stored independently. This setter does not compare the
    // value with the end date.
    setAttributeInternal(STARTDATEACTIVE, value);
  }

  /**
   * Gets the attribute value for EndDateActive, using the alias name EndDateActive
   */
  public Date getEndDateActive()
  {
    return (Date) getAttributeInternal(ENDDATEACTIVE);
  }

  /**
   * Sets <code>value</code> as the attribute value for EndDateActive
   */
  public void setEndDateActive(Date value)
  {
    setAttributeInternal(ENDDATEACTIVE, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy
   */
  @Override
  public void setCreatedBy(Number value)
  {
    // Because of @Override, a call made through the superclass type also writes index 8 of this
    // entity. The same holds for the other overriding setters below, each of which writes its own
    // index as listed above.
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate
   */
  @Override
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  @Override
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias
   * name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin
   */
  @Override
  public void setLastUpdateLogin(Number value)
  {
    // This writes index 11, not the index LastUpdateLogin has in FndLookupTypesEOImpl.
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for SourceLang, using the alias name SourceLang
   */
  public String getSourceLang()
  {
    return (String) getAttributeInternal(SOURCELANG);
  }

  /**
   * Sets <code>value</code> as the attribute value for SourceLang
   */
  public void setSourceLang(String value)
  {
    setAttributeInternal(SOURCELANG, value);
  }

  /**
   * Gets the attribute value for SecurityGroupId, using the alias
   * name SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number) getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for ViewApplicationId, using the alias
   * name ViewApplicationId
   */
  public Number getViewApplicationId()
  {
    return (Number) getAttributeInternal(VIEWAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ViewApplicationId
   */
  public void setViewApplicationId(Number value)
  {
    setAttributeInternal(VIEWAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for TerritoryCode, using the alias
   * name TerritoryCode
   */
  public String getTerritoryCode()
  {
    return (String) getAttributeInternal(TERRITORYCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for TerritoryCode
   */
  public void setTerritoryCode(String value)
  {
    setAttributeInternal(TERRITORYCODE, value);
  }

  /**
   * Gets the attribute value for AttributeCategory, using the alias
   * name AttributeCategory
   */
  public String getAttributeCategory()
  {
    return (String) getAttributeInternal(ATTRIBUTECATEGORY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the entity
   * attribute AttributeCategory
   */
  public void setAttributeCategory(String value)
  {
    setAttributeInternal(ATTRIBUTECATEGORY, value);
  }

  /**
   * Gets the attribute value for Attribute1, using the alias name Attribute1
   */
  public String getAttribute1()
  {
    // Each numbered getter and setter touches only its own slot. For example, Attribute1 is index
    // 18, so getAttribute1 and setAttribute1 never reach Attribute2 at 19.
    return (String) getAttributeInternal(ATTRIBUTE1);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute1
   */
  public void setAttribute1(String value)
  {
    setAttributeInternal(ATTRIBUTE1, value);
  }

  /**
   * Gets the attribute value for Attribute2, using the alias name Attribute2
   */
  public String getAttribute2()
  {
    return (String) getAttributeInternal(ATTRIBUTE2);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute2
   */
  public void setAttribute2(String value)
  {
    setAttributeInternal(ATTRIBUTE2, value);
  }

  /**
   * Gets the attribute value for Attribute3, using the alias name Attribute3
   */
  public String getAttribute3()
  {
    return (String) getAttributeInternal(ATTRIBUTE3);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute3
   */
  public void setAttribute3(String value)
  {
    setAttributeInternal(ATTRIBUTE3, value);
  }

  /**
   * Gets the attribute value for Attribute4, using the alias name Attribute4
   */
  public String getAttribute4()
  {
    return (String) getAttributeInternal(ATTRIBUTE4);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute4
   */
  public void setAttribute4(String value)
  {
    setAttributeInternal(ATTRIBUTE4, value);
  }

  /**
   * Gets the attribute value for Attribute5, using the alias name Attribute5
   */
  public String getAttribute5()
  {
    return (String) getAttributeInternal(ATTRIBUTE5);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute5
   */
  public void setAttribute5(String value)
  {
    setAttributeInternal(ATTRIBUTE5, value);
  }

  /**
   * Gets the attribute value for Attribute6, using the alias name Attribute6
   */
  public String getAttribute6()
  {
    return (String) getAttributeInternal(ATTRIBUTE6);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute6
   */
  public void setAttribute6(String value)
  {
    setAttributeInternal(ATTRIBUTE6, value);
  }

  /**
   * Gets the attribute value for Attribute7, using the alias name Attribute7
   */
  public String getAttribute7()
  {
    return (String) getAttributeInternal(ATTRIBUTE7);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute7
   */
  public void setAttribute7(String value)
  {
    setAttributeInternal(ATTRIBUTE7, value);
  }

  /**
   * Gets the attribute value for Attribute8, using the alias name Attribute8
   */
  public String getAttribute8()
  {
    return (String) getAttributeInternal(ATTRIBUTE8);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute8
   */
  public void setAttribute8(String value)
  {
    setAttributeInternal(ATTRIBUTE8, value);
  }

  /**
   * Gets the attribute value for Attribute9, using the alias name Attribute9
   */
  public String getAttribute9()
  {
    return (String) getAttributeInternal(ATTRIBUTE9);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute9
   */
  public void setAttribute9(String value)
  {
    setAttributeInternal(ATTRIBUTE9, value);
  }

  /**
   * Gets the attribute value for Attribute10, using the alias name Attribute10
   */
  public String getAttribute10()
  {
    return (String) getAttributeInternal(ATTRIBUTE10);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute10
   */
  public void setAttribute10(String value)
  {
    setAttributeInternal(ATTRIBUTE10, value);
  }

  /**
   * Gets the attribute value for Attribute11, using the alias name Attribute11
   */
  public String getAttribute11()
  {
    return (String) getAttributeInternal(ATTRIBUTE11);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute11
   */
  public void setAttribute11(String value)
  {
    setAttributeInternal(ATTRIBUTE11, value);
  }

  /**
   * Gets the attribute value for Attribute12, using the alias name Attribute12
   */
  public String getAttribute12()
  {
    return (String) getAttributeInternal(ATTRIBUTE12);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute12
   */
  public void setAttribute12(String value)
  {
    setAttributeInternal(ATTRIBUTE12, value);
  }

  /**
   * Gets the attribute value for Attribute13, using the alias name Attribute13
   */
  public String getAttribute13()
  {
    return (String) getAttributeInternal(ATTRIBUTE13);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute13
   */
  public void setAttribute13(String value)
  {
    setAttributeInternal(ATTRIBUTE13, value);
  }

  /**
   * Gets the attribute value for Attribute14, using the alias name Attribute14
   */
  public String getAttribute14()
  {
    return (String) getAttributeInternal(ATTRIBUTE14);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute14
   */
  public void setAttribute14(String value)
  {
    setAttributeInternal(ATTRIBUTE14, value);
  }

  /**
   * Gets the attribute value for Attribute15, using the alias name Attribute15
   */
  public String getAttribute15()
  {
    return (String) getAttributeInternal(ATTRIBUTE15);
  }

  /**
   * Sets <code>value</code> as the attribute value for Attribute15
   */
  public void setAttribute15(String value)
  {
    setAttributeInternal(ATTRIBUTE15, value);
  }

  /**
   * Gets the attribute value for Tag, using the alias name Tag
   */
  public String getTag()
  {
    return (String) getAttributeInternal(TAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for Tag
   */
  public void setTag(String value)
  {
    setAttributeInternal(TAG, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Used to retrieve the value.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Every index from 0 to 35 has a case here. Any other index, including those the superclass
    // defines, goes to super. Adding an attribute takes a new constant and a case here and in
    // setAttrInvokeAccessor.
    switch (index)
    {
    case LOOKUPTYPE: return getLookupType();
    case LANGUAGE: return getLanguage();
    case LOOKUPCODE: return getLookupCode();
    case MEANING: return getMeaning();
    case DESCRIPTION: return getDescription();
    case ENABLEDFLAG: return getEnabledFlag();
    case STARTDATEACTIVE: return getStartDateActive();
    case ENDDATEACTIVE: return getEndDateActive();
    case CREATEDBY: return getCreatedBy();
    case CREATIONDATE: return getCreationDate();
    case LASTUPDATEDBY: return getLastUpdatedBy();
    case LASTUPDATELOGIN: return getLastUpdateLogin();
    case LASTUPDATEDATE: return getLastUpdateDate();
    case SOURCELANG: return getSourceLang();
    case SECURITYGROUPID: return getSecurityGroupId();
    case VIEWAPPLICATIONID: return getViewApplicationId();
    case TERRITORYCODE: return getTerritoryCode();
    case ATTRIBUTECATEGORY: return getAttributeCategory();
    case ATTRIBUTE1: return getAttribute1();
    case ATTRIBUTE2: return getAttribute2();
    case ATTRIBUTE3: return getAttribute3();
    case ATTRIBUTE4: return getAttribute4();
    case ATTRIBUTE5: return getAttribute5();
    case ATTRIBUTE6: return getAttribute6();
    case ATTRIBUTE7: return getAttribute7();
    case ATTRIBUTE8: return getAttribute8();
    case ATTRIBUTE9: return getAttribute9();
    case ATTRIBUTE10: return getAttribute10();
    case ATTRIBUTE11: return getAttribute11();
    case ATTRIBUTE12: return getAttribute12();
    case ATTRIBUTE13: return getAttribute13();
    case ATTRIBUTE14: return getAttribute14();
    case ATTRIBUTE15: return getAttribute15();
    case TAG: return getTag();
    case IREPLEAFNODE: return getIrepLeafNode();
    case LEAFNODE: return getLeafNode();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvoke: generated method. Used to set the value.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Every attribute of this entity has a setter, so all 36 indices are handled here. Only
    // indices outside 0 to 35 fall through to the superclass.
    switch (index)
    {
    case LOOKUPTYPE:
      // Each cast throws ClassCastException when the value has another type. A null value passes
      // the cast and reaches the setter unchanged.
      setLookupType((String) value);
      return;
    case LANGUAGE:
      setLanguage((String) value);
      return;
    case LOOKUPCODE:
      setLookupCode((String) value);
      return;
    case MEANING:
      setMeaning((String) value);
      return;
    case DESCRIPTION:
      setDescription((String) value);
      return;
    case ENABLEDFLAG:
      setEnabledFlag((String) value);
      return;
    case STARTDATEACTIVE:
      setStartDateActive((Date) value);
      return;
    case ENDDATEACTIVE:
      setEndDateActive((Date) value);
      return;
    case CREATEDBY:
      setCreatedBy((Number) value);
      return;
    case CREATIONDATE:
      setCreationDate((Date) value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number) value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number) value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date) value);
      return;
    case SOURCELANG:
      setSourceLang((String) value);
      return;
    case SECURITYGROUPID:
      setSecurityGroupId((Number) value);
      return;
    case VIEWAPPLICATIONID:
      setViewApplicationId((Number) value);
      return;
    case TERRITORYCODE:
      setTerritoryCode((String) value);
      return;
    case ATTRIBUTECATEGORY:
      setAttributeCategory((String) value);
      return;
    // All fifteen numbered slots are cast to String. A value of any other type stored by index
    // fails here, before the setter is reached.
    case ATTRIBUTE1:
      setAttribute1((String) value);
      return;
    case ATTRIBUTE2:
      setAttribute2((String) value);
      return;
    case ATTRIBUTE3:
      setAttribute3((String) value);
      return;
    case ATTRIBUTE4:
      setAttribute4((String) value);
      return;
    case ATTRIBUTE5:
      setAttribute5((String) value);
      return;
    case ATTRIBUTE6:
      setAttribute6((String) value);
      return;
    case ATTRIBUTE7:
      setAttribute7((String) value);
      return;
    case ATTRIBUTE8:
      setAttribute8((String) value);
      return;
    case ATTRIBUTE9:
      setAttribute9((String) value);
      return;
    case ATTRIBUTE10:
      setAttribute10((String) value);
      return;
    case ATTRIBUTE11:
      setAttribute11((String) value);
      return;
    case ATTRIBUTE12:
      setAttribute12((String) value);
      return;
    case ATTRIBUTE13:
      setAttribute13((String) value);
      return;
    case ATTRIBUTE14:
      setAttribute14((String) value);
      return;
    case ATTRIBUTE15:
      setAttribute15((String) value);
      return;
    case TAG:
      setTag((String) value);
      return;
    case IREPLEAFNODE:
      setIrepLeafNode((String) value);
      return;
    case LEAFNODE:
      setLeafNode((String) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for IrepLeafNode, using the alias
   * name IrepLeafNode
   */
  public String getIrepLeafNode()
  {
    return (String) getAttributeInternal(IREPLEAFNODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepLeafNode
   */
  public void setIrepLeafNode(String value)
  {
    setAttributeInternal(IREPLEAFNODE, value);
  }

  /**
   * Gets the attribute value for LeafNode, using the alias name LeafNode
   */
  public String getLeafNode()
  {
    return (String) getAttributeInternal(LEAFNODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LeafNode
   */
  public void setLeafNode(String value)
  {
    setAttributeInternal(LEAFNODE, value);
  }

  /**
   * @return a key object based on given key constituents.
   */
  public static Key createPrimaryKey(String lookupType, String language, String lookupCode)
  {
    // The parts go in key order: lookup type, then language, then lookup code. This matches
    // indices 0 to 2 above. A key built in any other order does not match rows of this definition.
    return new Key(new Object[] {lookupType, language, lookupCode});
  }

  public static final String RCS_ID = "$Header: FndLookupValuesEOImpl.java 120.0 2005/05/07 08:55:46 appldev noship $";
  /**
   * Calling recordClassVersion in a static initializer records RCS_ID under this package as soon
   * as the class is loaded. The field exists so that the call runs.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

  /**
   * This field is null until the first call to getDefinitionObject and is shared by every row of
   * this class. It is written only inside that synchronized method.
   */
  private static OAEntityDefImpl mDefinitionObject;
}
