package oracle.apps.fnd.lookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.lookups.server.LookupCodesEOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for LookupCodesVOImpl and its subclasses. Setting a lookup code checks that it is
 * unique within its lookup type among the rows already loaded.
 */
public class LookupCodesVORowImpl extends OAViewRowImpl
{

  /**
   * These indexes are the attribute positions passed to getAttributeInternal, setAttributeInternal
   * and both accessor switches. They must follow the order of the view object's attributes, and
   * inserting one in the middle shifts every later constant.
   */
  public static final int LOOKUPTYPE = 0;
  public static final int LANGUAGE = 1;
  public static final int LOOKUPCODE = 2;
  public static final int MEANING = 3;
  public static final int DESCRIPTION = 4;
  public static final int ENABLEDFLAG = 5;
  public static final int STARTDATEACTIVE = 6;
  public static final int ENDDATEACTIVE = 7;
  public static final int CREATEDBY = 8;
  public static final int CREATIONDATE = 9;
  public static final int LASTUPDATEDBY = 10;
  public static final int LASTUPDATELOGIN = 11;
  public static final int LASTUPDATEDATE = 12;
  public static final int SOURCELANG = 13;
  public static final int SECURITYGROUPID = 14;
  public static final int VIEWAPPLICATIONID = 15;
  public static final int TERRITORYCODE = 16;
  public static final int ATTRIBUTECATEGORY = 17;
  public static final int ATTRIBUTE1 = 18;
  public static final int ATTRIBUTE2 = 19;
  public static final int ATTRIBUTE3 = 20;
  public static final int ATTRIBUTE4 = 21;
  public static final int ATTRIBUTE5 = 22;
  public static final int ATTRIBUTE6 = 23;
  public static final int ATTRIBUTE7 = 24;
  public static final int ATTRIBUTE8 = 25;
  public static final int ATTRIBUTE9 = 26;
  public static final int ATTRIBUTE10 = 27;
  public static final int ATTRIBUTE11 = 28;
  public static final int ATTRIBUTE12 = 29;
  public static final int ATTRIBUTE13 = 30;
  public static final int ATTRIBUTE14 = 31;
  public static final int ATTRIBUTE15 = 32;
  public static final int TAG = 33;
  /**
   * ATTR_UPD_SWITCHER and READ_ONLY hold Boolean values and CHECKED holds a String. Their getters
   * cast to these types.
   */
  public static final int ATTR_UPD_SWITCHER = 34;
  public static final int CHECKED = 35;
  public static final int READ_ONLY = 36;  

  public static final String RCS_ID = "$Header: LookupCodesVORowImpl.java 120.0.12020000.1 2013/08/12 10:34:22 nabhosal noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public LookupCodesVORowImpl()
  {
  }


  /**
   * Gets OAFndLookupCodes entity object.
   */
  public LookupCodesEOImpl getOAFndLookupCodesEO()
  {
    // Index 0 is the first entity usage of this row. The cast fails if that usage is not a
    // LookupCodesEOImpl.
    return (LookupCodesEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for LOOKUP_TYPE using the alias name LookupType
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for LOOKUP_TYPE using the alias name LookupType
   */
  public void setLookupType(String value)
  {
    // Unlike setLookupCode, this and every other setter store the value with no check.
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Gets the attribute value for LANGUAGE using the alias name Language
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**
   * Sets <code>value</code> as attribute value for LANGUAGE using the alias name Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * Gets the attribute value for LOOKUP_CODE using the alias name LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for LOOKUP_CODE using the alias name LookupCode
   */
  public void setLookupCode(String value)
  {
    
    // The check runs before the value is stored, so a rejected code never reaches the LOOKUPCODE
    // attribute.
    if (!isLookupCodeUnique(value)) {
      // The message is looked up by the FND application short name and the message name given
      // here.
      OAException myErr = new OAException("FND", "QC-DUPLICATE CODE");
      // On a duplicate the code is overwritten with a single space before the exception is thrown,
      // so the row keeps neither its previous code nor the rejected one.
      setAttributeInternal(LOOKUPCODE, (Object)" ");
      throw myErr;
    }
    
    setAttributeInternal(LOOKUPCODE, value);
    
  }

 
  /**
   * Returns false when another row already in this view object's row set has LookupCode equal to pCode
   * and the same LookupType as this row. Rows not yet fetched are not searched.
   */
  private  boolean isLookupCodeUnique(String pCode)
  {
    // This cast ties the row class to LookupCodesVOImpl or a subclass such as
    // LookupCodesResultsVOImpl. In any other view object it fails with ClassCastException.
    LookupCodesVOImpl vo = (LookupCodesVOImpl)getViewObject();
    // Compared with String.equals, so the match is case-sensitive, and a null type on this row
    // never matches any other row.
    String typeValue = getLookupType();
    Row[] rows = vo.getFilteredRows("LookupCode",pCode);
    Row dupRow= null;
    for(int i=0;i<rows.length;i++){
    if(rows[i] != this && rows[i].getAttribute("LookupType") != null && (rows[i].getAttribute("LookupType").toString()).equals(typeValue))
    { dupRow = rows[i];
      // One match is enough to reject the code, so the scan stops at the first row of the same
      // type.
      break;
    }
    }
    // An empty result from getFilteredRows leaves dupRow null, so the code counts as unique.
    return (dupRow == null);
  }
  
  
  /**
   * Gets the attribute value for MEANING using the alias name Meaning
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as attribute value for MEANING using the alias name Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for DESCRIPTION using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for ENABLED_FLAG using the alias name EnabledFlag
   */
  public String getEnabledFlag()
  {
    return (String)getAttributeInternal(ENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for ENABLED_FLAG using the alias name EnabledFlag
   */
  public void setEnabledFlag(String value)
  {
    setAttributeInternal(ENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for START_DATE_ACTIVE using the alias name StartDateActive
   */
  public Date getStartDateActive()
  {
    return (Date)getAttributeInternal(STARTDATEACTIVE);
  }

  /**
   * Sets <code>value</code> as attribute value for START_DATE_ACTIVE using the alias name StartDateActive
   */
  public void setStartDateActive(Date value)
  {
    setAttributeInternal(STARTDATEACTIVE, value);
  }

  /**
   * Gets the attribute value for END_DATE_ACTIVE using the alias name EndDateActive
   */
  public Date getEndDateActive()
  {
    return (Date)getAttributeInternal(ENDDATEACTIVE);
  }

  /**
   * Sets <code>value</code> as attribute value for END_DATE_ACTIVE using the alias name EndDateActive
   */
  public void setEndDateActive(Date value)
  {
    setAttributeInternal(ENDDATEACTIVE, value);
  }

  /**
   * Gets the attribute value for CREATED_BY using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CREATION_DATE using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for SOURCE_LANG using the alias name SourceLang
   */
  public String getSourceLang()
  {
    return (String)getAttributeInternal(SOURCELANG);
  }

  /**
   * Sets <code>value</code> as attribute value for SOURCE_LANG using the alias name SourceLang
   */
  public void setSourceLang(String value)
  {
    setAttributeInternal(SOURCELANG, value);
  }

  /**
   * Gets the attribute value for SECURITY_GROUP_ID using the alias name SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as attribute value for SECURITY_GROUP_ID using the alias name SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for VIEW_APPLICATION_ID using the alias name ViewApplicationId
   */
  public Number getViewApplicationId()
  {
    return (Number)getAttributeInternal(VIEWAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for VIEW_APPLICATION_ID using the alias name ViewApplicationId
   */
  public void setViewApplicationId(Number value)
  {
    setAttributeInternal(VIEWAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for TERRITORY_CODE using the alias name TerritoryCode
   */
  public String getTerritoryCode()
  {
    return (String)getAttributeInternal(TERRITORYCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for TERRITORY_CODE using the alias name TerritoryCode
   */
  public void setTerritoryCode(String value)
  {
    setAttributeInternal(TERRITORYCODE, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE_CATEGORY using the alias name AttributeCategory
   */
  public String getAttributeCategory()
  {
    return (String)getAttributeInternal(ATTRIBUTECATEGORY);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE_CATEGORY using the alias name AttributeCategory
   */
  public void setAttributeCategory(String value)
  {
    setAttributeInternal(ATTRIBUTECATEGORY, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE1 using the alias name Attribute1
   */
  public String getAttribute1()
  {
    return (String)getAttributeInternal(ATTRIBUTE1);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE1 using the alias name Attribute1
   */
  public void setAttribute1(String value)
  {
    setAttributeInternal(ATTRIBUTE1, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE2 using the alias name Attribute2
   */
  public String getAttribute2()
  {
    return (String)getAttributeInternal(ATTRIBUTE2);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE2 using the alias name Attribute2
   */
  public void setAttribute2(String value)
  {
    setAttributeInternal(ATTRIBUTE2, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE3 using the alias name Attribute3
   */
  public String getAttribute3()
  {
    return (String)getAttributeInternal(ATTRIBUTE3);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE3 using the alias name Attribute3
   */
  public void setAttribute3(String value)
  {
    setAttributeInternal(ATTRIBUTE3, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE4 using the alias name Attribute4
   */
  public String getAttribute4()
  {
    return (String)getAttributeInternal(ATTRIBUTE4);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE4 using the alias name Attribute4
   */
  public void setAttribute4(String value)
  {
    setAttributeInternal(ATTRIBUTE4, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE5 using the alias name Attribute5
   */
  public String getAttribute5()
  {
    return (String)getAttributeInternal(ATTRIBUTE5);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE5 using the alias name Attribute5
   */
  public void setAttribute5(String value)
  {
    setAttributeInternal(ATTRIBUTE5, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE6 using the alias name Attribute6
   */
  public String getAttribute6()
  {
    return (String)getAttributeInternal(ATTRIBUTE6);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE6 using the alias name Attribute6
   */
  public void setAttribute6(String value)
  {
    setAttributeInternal(ATTRIBUTE6, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE7 using the alias name Attribute7
   */
  public String getAttribute7()
  {
    return (String)getAttributeInternal(ATTRIBUTE7);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE7 using the alias name Attribute7
   */
  public void setAttribute7(String value)
  {
    setAttributeInternal(ATTRIBUTE7, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE8 using the alias name Attribute8
   */
  public String getAttribute8()
  {
    return (String)getAttributeInternal(ATTRIBUTE8);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE8 using the alias name Attribute8
   */
  public void setAttribute8(String value)
  {
    setAttributeInternal(ATTRIBUTE8, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE9 using the alias name Attribute9
   */
  public String getAttribute9()
  {
    return (String)getAttributeInternal(ATTRIBUTE9);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE9 using the alias name Attribute9
   */
  public void setAttribute9(String value)
  {
    setAttributeInternal(ATTRIBUTE9, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE10 using the alias name Attribute10
   */
  public String getAttribute10()
  {
    return (String)getAttributeInternal(ATTRIBUTE10);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE10 using the alias name Attribute10
   */
  public void setAttribute10(String value)
  {
    setAttributeInternal(ATTRIBUTE10, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE11 using the alias name Attribute11
   */
  public String getAttribute11()
  {
    return (String)getAttributeInternal(ATTRIBUTE11);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE11 using the alias name Attribute11
   */
  public void setAttribute11(String value)
  {
    setAttributeInternal(ATTRIBUTE11, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE12 using the alias name Attribute12
   */
  public String getAttribute12()
  {
    return (String)getAttributeInternal(ATTRIBUTE12);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE12 using the alias name Attribute12
   */
  public void setAttribute12(String value)
  {
    setAttributeInternal(ATTRIBUTE12, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE13 using the alias name Attribute13
   */
  public String getAttribute13()
  {
    return (String)getAttributeInternal(ATTRIBUTE13);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE13 using the alias name Attribute13
   */
  public void setAttribute13(String value)
  {
    setAttributeInternal(ATTRIBUTE13, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE14 using the alias name Attribute14
   */
  public String getAttribute14()
  {
    return (String)getAttributeInternal(ATTRIBUTE14);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE14 using the alias name Attribute14
   */
  public void setAttribute14(String value)
  {
    setAttributeInternal(ATTRIBUTE14, value);
  }

  /**
   * Gets the attribute value for ATTRIBUTE15 using the alias name Attribute15
   */
  public String getAttribute15()
  {
    return (String)getAttributeInternal(ATTRIBUTE15);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTRIBUTE15 using the alias name Attribute15
   */
  public void setAttribute15(String value)
  {
    setAttributeInternal(ATTRIBUTE15, value);
  }

  /**
   * Gets the attribute value for TAG using the alias name Tag
   */
  public String getTag()
  {
    return (String)getAttributeInternal(TAG);
  }

  /**
   * Sets <code>value</code> as attribute value for TAG using the alias name Tag
   */
  public void setTag(String value)
  {
    setAttributeInternal(TAG, value);
  }

  /**
   * Gets the attribute value for ATTR_UPD_SWITCHER
   */
  public Boolean getATTR_UPD_SWITCHER()
  {
    return (Boolean)getAttributeInternal(ATTR_UPD_SWITCHER);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTR_UPD_SWITCHER
   */
  public void setATTR_UPD_SWITCHER(Boolean value)
  {
    setAttributeInternal(ATTR_UPD_SWITCHER, value);
  }

  /**
   * Gets the attribute value for Checked
   */
  public String getChecked()
  {
    return (String)getAttributeInternal(CHECKED);
  }

  /**
   * Sets <code>value</code> as attribute value for Checked
   */
  public void setChecked(String value)
  {
    setAttributeInternal(CHECKED, value);
  }
  /**
   * Gets the attribute value for READ_ONLY
   */
  public Boolean getREAD_ONLY()
  {
    return (Boolean)getAttributeInternal(READ_ONLY);
  }

  /**
   * Sets <code>value</code> as attribute value for READ_ONLY
   */
  public void setREAD_ONLY(Boolean value)
  {
    setAttributeInternal(READ_ONLY, value);
  }

  /**
   * Returns the attribute value for the given index through its getter.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Maps an index to its typed getter so that generic getAttribute calls return the same values
    // as the direct getters.
    switch (index)
    {
    case LOOKUPTYPE: 
      return getLookupType();
    case LANGUAGE: 
      return getLanguage();
    case LOOKUPCODE: 
      return getLookupCode();
    case MEANING: 
      return getMeaning();
    case DESCRIPTION: 
      return getDescription();
    case ENABLEDFLAG: 
      return getEnabledFlag();
    case STARTDATEACTIVE: 
      return getStartDateActive();
    case ENDDATEACTIVE: 
      return getEndDateActive();
    case CREATEDBY: 
      return getCreatedBy();
    case CREATIONDATE: 
      return getCreationDate();
    case LASTUPDATEDBY: 
      return getLastUpdatedBy();
    case LASTUPDATELOGIN: 
      return getLastUpdateLogin();
    case LASTUPDATEDATE: 
      return getLastUpdateDate();
    case SOURCELANG: 
      return getSourceLang();
    case SECURITYGROUPID: 
      return getSecurityGroupId();
    case VIEWAPPLICATIONID: 
      return getViewApplicationId();
    case TERRITORYCODE: 
      return getTerritoryCode();
    case ATTRIBUTECATEGORY: 
      return getAttributeCategory();
    case ATTRIBUTE1: 
      return getAttribute1();
    case ATTRIBUTE2: 
      return getAttribute2();
    case ATTRIBUTE3: 
      return getAttribute3();
    case ATTRIBUTE4: 
      return getAttribute4();
    case ATTRIBUTE5: 
      return getAttribute5();
    case ATTRIBUTE6: 
      return getAttribute6();
    case ATTRIBUTE7: 
      return getAttribute7();
    case ATTRIBUTE8: 
      return getAttribute8();
    case ATTRIBUTE9: 
      return getAttribute9();
    case ATTRIBUTE10: 
      return getAttribute10();
    case ATTRIBUTE11: 
      return getAttribute11();
    case ATTRIBUTE12: 
      return getAttribute12();
    case ATTRIBUTE13: 
      return getAttribute13();
    case ATTRIBUTE14: 
      return getAttribute14();
    case ATTRIBUTE15: 
      return getAttribute15();
    case TAG: 
      return getTag();
    case ATTR_UPD_SWITCHER: 
      return getATTR_UPD_SWITCHER();
    case CHECKED: 
      return getChecked();
    case READ_ONLY: 
      return getREAD_ONLY();  
    default: 
      // Any index not listed above is handled by the framework's default accessor.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets the attribute value for the given index through its setter.
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Generic setAttribute calls reach the typed setters through this switch, so they get the same
    // lookup-code uniqueness check as direct calls.
    switch (index)
    {
    case LOOKUPTYPE: 
      // Each cast throws ClassCastException when the value has the wrong type, for example a
      // String given for a Date index. A null value passes every cast.
      setLookupType((String)value);
      return;
    case LANGUAGE: 
      setLanguage((String)value);
      return;
    case LOOKUPCODE: 
      // A duplicate rejected in setLookupCode propagates out of the generic set as an OAException.
      setLookupCode((String)value);
      return;
    case MEANING: 
      setMeaning((String)value);
      return;
    case DESCRIPTION: 
      setDescription((String)value);
      return;
    case ENABLEDFLAG: 
      setEnabledFlag((String)value);
      return;
    case STARTDATEACTIVE: 
      setStartDateActive((Date)value);
      return;
    case ENDDATEACTIVE: 
      setEndDateActive((Date)value);
      return;
    case CREATEDBY: 
      setCreatedBy((Number)value);
      return;
    case CREATIONDATE: 
      setCreationDate((Date)value);
      return;
    case LASTUPDATEDBY: 
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATELOGIN: 
      setLastUpdateLogin((Number)value);
      return;
    case LASTUPDATEDATE: 
      setLastUpdateDate((Date)value);
      return;
    case SOURCELANG: 
      setSourceLang((String)value);
      return;
    case SECURITYGROUPID: 
      setSecurityGroupId((Number)value);
      return;
    case VIEWAPPLICATIONID: 
      setViewApplicationId((Number)value);
      return;
    case TERRITORYCODE: 
      setTerritoryCode((String)value);
      return;
    case ATTRIBUTECATEGORY: 
      setAttributeCategory((String)value);
      return;
    case ATTRIBUTE1: 
      setAttribute1((String)value);
      return;
    case ATTRIBUTE2: 
      setAttribute2((String)value);
      return;
    case ATTRIBUTE3: 
      setAttribute3((String)value);
      return;
    case ATTRIBUTE4: 
      setAttribute4((String)value);
      return;
    case ATTRIBUTE5: 
      setAttribute5((String)value);
      return;
    case ATTRIBUTE6: 
      setAttribute6((String)value);
      return;
    case ATTRIBUTE7: 
      setAttribute7((String)value);
      return;
    case ATTRIBUTE8: 
      setAttribute8((String)value);
      return;
    case ATTRIBUTE9: 
      setAttribute9((String)value);
      return;
    case ATTRIBUTE10: 
      setAttribute10((String)value);
      return;
    case ATTRIBUTE11: 
      setAttribute11((String)value);
      return;
    case ATTRIBUTE12: 
      setAttribute12((String)value);
      return;
    case ATTRIBUTE13: 
      setAttribute13((String)value);
      return;
    case ATTRIBUTE14: 
      setAttribute14((String)value);
      return;
    case ATTRIBUTE15: 
      setAttribute15((String)value);
      return;
    case TAG: 
      setTag((String)value);
      return;
    case ATTR_UPD_SWITCHER: 
      setATTR_UPD_SWITCHER((Boolean)value);
      return;
    case CHECKED: 
      setChecked((String)value);
      return;
    case READ_ONLY: 
      setREAD_ONLY((Boolean)value);
      return;  
    default: 
      // Any index not listed above is stored by the framework's default accessor, with no checks
      // from this class.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }



}
