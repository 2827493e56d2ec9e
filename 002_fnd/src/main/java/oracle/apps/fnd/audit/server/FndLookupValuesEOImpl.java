package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FndLookupValuesEOImpl extends OAEntityImpl {
  public static final String RCS_ID =
  "$Header: FndLookupValuesEOImpl.java 120.0.12020000.3 2016/02/10 21:32:01 devuser noship $";
  /**
   * Kept as a field so that loading the class records RCS_ID with VersionInfo. The field's value
   * is never read in this class.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Each index is the attribute's position in the entity definition that getDefinitionObject
   * loads. getAttributeInternal, setAttributeInternal and both switches below look attributes up
   * by this number. Renumbering, reordering or inserting a constant without matching the
   * definition makes every accessor after that point read and write the wrong attribute.
   */
  public static final int LOOKUPCODE = 0;
  public static final int LOOKUPTYPE = 1;
  public static final int MEANING = 2;
  public static final int LANGUAGE = 3;
  public static final int ATTRIBUTE1 = 4;
  /**
   * The indexes follow string order of the names, not numeric order. ATTRIBUTE10 through
   * ATTRIBUTE15 sit at 5 to 10, so ATTRIBUTE2 is 11 and ATTRIBUTE9 is 18. Do not assume ATTRIBUTEn
   * is index n + 3.
   */
  public static final int ATTRIBUTE10 = 5;
  public static final int ATTRIBUTE11 = 6;
  public static final int ATTRIBUTE12 = 7;
  public static final int ATTRIBUTE13 = 8;
  public static final int ATTRIBUTE14 = 9;
  public static final int ATTRIBUTE15 = 10;
  public static final int ATTRIBUTE2 = 11;
  public static final int ATTRIBUTE3 = 12;
  public static final int ATTRIBUTE4 = 13;
  public static final int ATTRIBUTE5 = 14;
  public static final int ATTRIBUTE6 = 15;
  public static final int ATTRIBUTE7 = 16;
  public static final int ATTRIBUTE8 = 17;
  public static final int ATTRIBUTE9 = 18;
  public static final int ATTRIBUTECATEGORY = 19;
  public static final int CREATEDBY = 20;
  public static final int CREATIONDATE = 21;
  public static final int DESCRIPTION = 22;
  public static final int ENABLEDFLAG = 23;
  public static final int ENDDATEACTIVE = 24;
  public static final int LASTUPDATEDBY = 25;
  public static final int LASTUPDATEDATE = 26;
  public static final int LASTUPDATELOGIN = 27;
  public static final int LEAFNODE = 28;
  public static final int SECURITYGROUPID = 29;
  public static final int SOURCELANG = 30;
  public static final int STARTDATEACTIVE = 31;
  public static final int TAG = 32;
  public static final int TERRITORYCODE = 33;
  public static final int VIEWAPPLICATIONID = 34;
  public static final int ZDEDITIONNAME = 35;
  /**
   * Unlike indexes 0 to 35, which hold column values, this index holds the associated
   * AuditGroupEOImpl entity. It is the last index handled by the switches; anything above it goes
   * to the superclass.
   */
  public static final int AUDITGROUPEO = 36;

  /**
   * Cached after the first successful lookup and shared by all instances; it is only read and
   * written inside the synchronized getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor.
   */
  public FndLookupValuesEOImpl() {
  }

  /**Gets the definition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The lookup runs under the class lock, so concurrent first calls perform it one at a time. If
    // findDefObject returns null, the field stays null and the next call looks it up again.
    if(mDefinitionObject == null) {
      // The name must be the fully qualified entity definition name. The cast throws
      // ClassCastException if the definition found is not an OAEntityDefImpl.
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.audit.server.FndLookupValuesEO");

    }
    return mDefinitionObject;
  }


  /**
   * Only delegates for now. Logic added here, such as defaulting attributes, should keep the super
   * call, which performs the inherited create handling with the given attribute list.
   */
  public void create(AttributeList attributeList) {
      super.create(attributeList);
  }
  
  /**
   * Only delegates. Checks that must stop a removal belong before the super call, because the
   * inherited removal happens inside it.
   */
  public void remove() {
      super.remove();
  }

  /**
   * Only delegates. Entity-level checks added here should keep the super call so the inherited
   * validation still runs.
   */
  protected void validateEntity() {
      super.validateEntity();
  }

  /**
   * Returns whatever is stored at index 0, cast to String. A value of another type stored there
   * throws ClassCastException.
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }

  public String getLookupType() {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  public void setLookupType(String value) {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  public String getMeaning() {
    return (String)getAttributeInternal(MEANING);
  }

  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }

  public String getLanguage() {
    return (String)getAttributeInternal(LANGUAGE);
  }

  public void setLanguage(String value) {
    setAttributeInternal(LANGUAGE, value);
  }

  /**Returns the attribute value at the given index through its getter.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                  AttributeDefImpl attrDef) throws Exception {
      // Every index from LOOKUPCODE to AUDITGROUPEO goes through its typed getter. Logic added to
      // a getter therefore also applies to reads by index.
      switch (index) {
      case LOOKUPCODE: return getLookupCode();
      case LOOKUPTYPE: return getLookupType();
      case MEANING: return getMeaning();
      case LANGUAGE: return getLanguage();
      case ATTRIBUTE1: return getAttribute1();
      case ATTRIBUTE10: return getAttribute10();
      case ATTRIBUTE11: return getAttribute11();
      case ATTRIBUTE12: return getAttribute12();
      case ATTRIBUTE13: return getAttribute13();
      case ATTRIBUTE14: return getAttribute14();
      case ATTRIBUTE15: return getAttribute15();
      case ATTRIBUTE2: return getAttribute2();
      case ATTRIBUTE3: return getAttribute3();
      case ATTRIBUTE4: return getAttribute4();
      case ATTRIBUTE5: return getAttribute5();
      case ATTRIBUTE6: return getAttribute6();
      case ATTRIBUTE7: return getAttribute7();
      case ATTRIBUTE8: return getAttribute8();
      case ATTRIBUTE9: return getAttribute9();
      case ATTRIBUTECATEGORY: return getAttributeCategory();
      case CREATEDBY: return getCreatedBy();
      case CREATIONDATE: return getCreationDate();
      case DESCRIPTION: return getDescription();
      case ENABLEDFLAG: return getEnabledFlag();
      case ENDDATEACTIVE: return getEndDateActive();
      case LASTUPDATEDBY: return getLastUpdatedBy();
      case LASTUPDATEDATE: return getLastUpdateDate();
      case LASTUPDATELOGIN: return getLastUpdateLogin();
      case LEAFNODE: return getLeafNode();
      case SECURITYGROUPID: return getSecurityGroupId();
      case SOURCELANG: return getSourceLang();
      case STARTDATEACTIVE: return getStartDateActive();
      case TAG: return getTag();
      case TERRITORYCODE: return getTerritoryCode();
      case VIEWAPPLICATIONID: return getViewApplicationId();
      case ZDEDITIONNAME: return getZdEditionName();
      case AUDITGROUPEO: return getAuditGroupEO();
      // Indexes outside 0 to 36 are left to the superclass.
      default: return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**Sets the attribute value at the given index through its setter.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                AttributeDefImpl attrDef) throws Exception {
      // Each value is cast to the setter's parameter type. A value of another type, for example a
      // java.lang.String passed for CREATEDBY, fails here with ClassCastException before any
      // attribute is set.
      switch (index) {
      case LOOKUPCODE:
          setLookupCode((String)value);
          return;
      case LOOKUPTYPE:
          setLookupType((String)value);
          return;
      case MEANING:
          setMeaning((String)value);
          return;
      case LANGUAGE:
          setLanguage((String)value);
          return;
      case ATTRIBUTE1:
          setAttribute1((String)value);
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
      case ATTRIBUTECATEGORY:
          setAttributeCategory((String)value);
          return;
      case CREATEDBY:
          // Number here is oracle.jbo.domain.Number from the imports, not java.lang.Number. A
          // java.lang.Integer or Long passed for these indexes fails the cast.
          setCreatedBy((Number)value);
          return;
      case CREATIONDATE:
          // Date is oracle.jbo.domain.Date from the imports. A java.util.Date or
          // java.sql.Timestamp passed for the date indexes fails the cast.
          setCreationDate((Date)value);
          return;
      case DESCRIPTION:
          setDescription((String)value);
          return;
      case ENABLEDFLAG:
          setEnabledFlag((String)value);
          return;
      case ENDDATEACTIVE:
          setEndDateActive((Date)value);
          return;
      case LASTUPDATEDBY:
          setLastUpdatedBy((Number)value);
          return;
      case LASTUPDATEDATE:
          setLastUpdateDate((Date)value);
          return;
      case LASTUPDATELOGIN:
          setLastUpdateLogin((Number)value);
          return;
      case LEAFNODE:
          setLeafNode((String)value);
          return;
      case SECURITYGROUPID:
          setSecurityGroupId((Number)value);
          return;
      case SOURCELANG:
          setSourceLang((String)value);
          return;
      case STARTDATEACTIVE:
          setStartDateActive((Date)value);
          return;
      case TAG:
          setTag((String)value);
          return;
      case TERRITORYCODE:
          setTerritoryCode((String)value);
          return;
      case VIEWAPPLICATIONID:
          setViewApplicationId((Number)value);
          return;
      case ZDEDITIONNAME:
          setZdEditionName((String)value);
          return;
      // AUDITGROUPEO has no case, so setting index 36 goes to the superclass implementation rather
      // than to setAuditGroupEO. Indexes above 36 also end up here.
      default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
      }
  }

  /**Gets the attribute value for ATTRIBUTE1, using the alias name ATTRIBUTE1.
   */
  public String getAttribute1() {
    return (String)getAttributeInternal(ATTRIBUTE1);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE1.
   */
  public void setAttribute1(String value) {
    setAttributeInternal(ATTRIBUTE1, value);
  }

  /**Gets the attribute value for ATTRIBUTE10, using the alias name ATTRIBUTE10.
   */
  public String getAttribute10() {
    return (String)getAttributeInternal(ATTRIBUTE10);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE10.
   */
  public void setAttribute10(String value) {
    setAttributeInternal(ATTRIBUTE10, value);
  }

  /**Gets the attribute value for ATTRIBUTE11, using the alias name ATTRIBUTE11.
   */
  public String getAttribute11() {
    return (String)getAttributeInternal(ATTRIBUTE11);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE11.
   */
  public void setAttribute11(String value) {
    setAttributeInternal(ATTRIBUTE11, value);
  }

  /**Gets the attribute value for ATTRIBUTE12, using the alias name ATTRIBUTE12.
   */
  public String getAttribute12() {
    return (String)getAttributeInternal(ATTRIBUTE12);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE12.
   */
  public void setAttribute12(String value) {
    setAttributeInternal(ATTRIBUTE12, value);
  }

  /**Gets the attribute value for ATTRIBUTE13, using the alias name ATTRIBUTE13.
   */
  public String getAttribute13() {
    return (String)getAttributeInternal(ATTRIBUTE13);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE13.
   */
  public void setAttribute13(String value) {
    setAttributeInternal(ATTRIBUTE13, value);
  }

  /**Gets the attribute value for ATTRIBUTE14, using the alias name ATTRIBUTE14.
   */
  public String getAttribute14() {
    return (String)getAttributeInternal(ATTRIBUTE14);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE14.
   */
  public void setAttribute14(String value) {
    setAttributeInternal(ATTRIBUTE14, value);
  }

  /**Gets the attribute value for ATTRIBUTE15, using the alias name ATTRIBUTE15.
   */
  public String getAttribute15() {
    return (String)getAttributeInternal(ATTRIBUTE15);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE15.
   */
  public void setAttribute15(String value) {
    setAttributeInternal(ATTRIBUTE15, value);
  }

  /**Gets the attribute value for ATTRIBUTE2, using the alias name ATTRIBUTE2.
   */
  public String getAttribute2() {
    return (String)getAttributeInternal(ATTRIBUTE2);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE2.
   */
  public void setAttribute2(String value) {
    setAttributeInternal(ATTRIBUTE2, value);
  }

  /**Gets the attribute value for ATTRIBUTE3, using the alias name ATTRIBUTE3.
   */
  public String getAttribute3() {
    return (String)getAttributeInternal(ATTRIBUTE3);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE3.
   */
  public void setAttribute3(String value) {
    setAttributeInternal(ATTRIBUTE3, value);
  }

  /**Gets the attribute value for ATTRIBUTE4, using the alias name ATTRIBUTE4.
   */
  public String getAttribute4() {
    return (String)getAttributeInternal(ATTRIBUTE4);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE4.
   */
  public void setAttribute4(String value) {
    setAttributeInternal(ATTRIBUTE4, value);
  }

  /**Gets the attribute value for ATTRIBUTE5, using the alias name ATTRIBUTE5.
   */
  public String getAttribute5() {
    return (String)getAttributeInternal(ATTRIBUTE5);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE5.
   */
  public void setAttribute5(String value) {
    setAttributeInternal(ATTRIBUTE5, value);
  }

  /**Gets the attribute value for ATTRIBUTE6, using the alias name ATTRIBUTE6.
   */
  public String getAttribute6() {
    return (String)getAttributeInternal(ATTRIBUTE6);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE6.
   */
  public void setAttribute6(String value) {
    setAttributeInternal(ATTRIBUTE6, value);
  }

  /**Gets the attribute value for ATTRIBUTE7, using the alias name ATTRIBUTE7.
   */
  public String getAttribute7() {
    return (String)getAttributeInternal(ATTRIBUTE7);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE7.
   */
  public void setAttribute7(String value) {
    setAttributeInternal(ATTRIBUTE7, value);
  }

  /**Gets the attribute value for ATTRIBUTE8, using the alias name ATTRIBUTE8.
   */
  public String getAttribute8() {
    return (String)getAttributeInternal(ATTRIBUTE8);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE8.
   */
  public void setAttribute8(String value) {
    setAttributeInternal(ATTRIBUTE8, value);
  }

  /**Gets the attribute value for ATTRIBUTE9, using the alias name ATTRIBUTE9.
   */
  public String getAttribute9() {
    return (String)getAttributeInternal(ATTRIBUTE9);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE9.
   */
  public void setAttribute9(String value) {
    setAttributeInternal(ATTRIBUTE9, value);
  }

  /**Gets the attribute value for ATTRIBUTE_CATEGORY, using the alias name AttributeCategory.
   */
  public String getAttributeCategory() {
    return (String)getAttributeInternal(ATTRIBUTECATEGORY);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE_CATEGORY.
   */
  public void setAttributeCategory(String value) {
    setAttributeInternal(ATTRIBUTECATEGORY, value);
  }

  /**Gets the attribute value for CREATED_BY, using the alias name CreatedBy.
   */
  public Number getCreatedBy() {
    // The cast is to oracle.jbo.domain.Number. Callers that need a primitive must convert it
    // themselves.
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CREATED_BY.
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CREATION_DATE, using the alias name CreationDate.
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CREATION_DATE.
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for DESCRIPTION, using the alias name Description.
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for DESCRIPTION.
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for ENABLED_FLAG, using the alias name EnabledFlag.
   */
  public String getEnabledFlag() {
    return (String)getAttributeInternal(ENABLEDFLAG);
  }

  /**Sets <code>value</code> as the attribute value for ENABLED_FLAG.
   */
  public void setEnabledFlag(String value) {
    setAttributeInternal(ENABLEDFLAG, value);
  }

  /**Gets the attribute value for END_DATE_ACTIVE, using the alias name EndDateActive.
   */
  public Date getEndDateActive() {
    return (Date)getAttributeInternal(ENDDATEACTIVE);
  }

  /**Sets <code>value</code> as the attribute value for END_DATE_ACTIVE.
   */
  public void setEndDateActive(Date value) {
    setAttributeInternal(ENDDATEACTIVE, value);
  }

  /**Gets the attribute value for LAST_UPDATED_BY, using the alias name LastUpdatedBy.
   */
  public Number getLastUpdatedBy() {
      return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LAST_UPDATED_BY.
   */
  public void setLastUpdatedBy(Number value) {
      setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LAST_UPDATE_DATE, using the alias name LastUpdateDate.
   */
  public Date getLastUpdateDate() {
      return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE.
   */
  public void setLastUpdateDate(Date value) {
      setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LAST_UPDATE_LOGIN, using the alias name LastUpdateLogin.
   */
  public Number getLastUpdateLogin() {
      return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN.
   */
  public void setLastUpdateLogin(Number value) {
      setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for LEAF_NODE, using the alias name LeafNode.
   */
  public String getLeafNode() {
    return (String)getAttributeInternal(LEAFNODE);
  }

  /**Sets <code>value</code> as the attribute value for LEAF_NODE.
   */
  public void setLeafNode(String value) {
    setAttributeInternal(LEAFNODE, value);
  }

  /**Gets the attribute value for SECURITY_GROUP_ID, using the alias name SecurityGroupId.
   */
  public Number getSecurityGroupId() {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**Sets <code>value</code> as the attribute value for SECURITY_GROUP_ID.
   */
  public void setSecurityGroupId(Number value) {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**Gets the attribute value for SOURCE_LANG, using the alias name SourceLang.
   */
  public String getSourceLang() {
    return (String)getAttributeInternal(SOURCELANG);
  }

  /**Sets <code>value</code> as the attribute value for SOURCE_LANG.
   */
  public void setSourceLang(String value) {
    setAttributeInternal(SOURCELANG, value);
  }

  /**Gets the attribute value for START_DATE_ACTIVE, using the alias name StartDateActive.
   */
  public Date getStartDateActive() {
    return (Date)getAttributeInternal(STARTDATEACTIVE);
  }

  /**Sets <code>value</code> as the attribute value for START_DATE_ACTIVE.
   */
  public void setStartDateActive(Date value) {
    setAttributeInternal(STARTDATEACTIVE, value);
  }

  /**Gets the attribute value for TAG, using the alias name Tag.
   */
  public String getTag() {
    return (String)getAttributeInternal(TAG);
  }

  /**Sets <code>value</code> as the attribute value for TAG.
   */
  public void setTag(String value) {
    setAttributeInternal(TAG, value);
  }

  /**Gets the attribute value for TERRITORY_CODE, using the alias name TerritoryCode.
   */
  public String getTerritoryCode() {
    return (String)getAttributeInternal(TERRITORYCODE);
  }

  /**Sets <code>value</code> as the attribute value for TERRITORY_CODE.
   */
  public void setTerritoryCode(String value) {
    setAttributeInternal(TERRITORYCODE, value);
  }

  /**Gets the attribute value for VIEW_APPLICATION_ID, using the alias name ViewApplicationId.
   */
  public Number getViewApplicationId() {
    return (Number)getAttributeInternal(VIEWAPPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for VIEW_APPLICATION_ID.
   */
  public void setViewApplicationId(Number value) {
    setAttributeInternal(VIEWAPPLICATIONID, value);
  }

  /**Gets the attribute value for ZD_EDITION_NAME, using the alias name ZdEditionName.
   */
  public String getZdEditionName() {
    return (String)getAttributeInternal(ZDEDITIONNAME);
  }

  /**Sets <code>value</code> as the attribute value for ZD_EDITION_NAME.
   */
  public void setZdEditionName(String value) {
    setAttributeInternal(ZDEDITIONNAME, value);
  }

  /**Gets the associated entity AuditGroupEOImpl.
   */
  public AuditGroupEOImpl getAuditGroupEO() {
    // Reads the association at index 36 and casts it to AuditGroupEOImpl. A different entity type
    // stored there throws ClassCastException.
    return (AuditGroupEOImpl)getAttributeInternal(AUDITGROUPEO);
  }

  /**Sets <code>value</code> as the associated entity AuditGroupEOImpl.
   */
  public void setAuditGroupEO(AuditGroupEOImpl value) {
    setAttributeInternal(AUDITGROUPEO, value);
  }
  
    /**Creates a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(String lookupCode, String lookupType) {
        // The key values go in the order lookupCode, then lookupType, which matches indexes 0 and
        // 1. Swapping the arguments builds a different key, so createPrimaryKey("A", "B") and
        // createPrimaryKey("B", "A") do not find the same row.
        return new Key(new Object[] {
            lookupCode, lookupType
        });
    }
}
