package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for the per-language text of a region. There is one row per RegionId and Language
 * pair, and WFREGIONEO points back to the owning region entity.
 */
public class WFRegionTLEOImpl extends OAEntityImpl 
{
  /**
   * Attribute indices run from 0 to 11, and WFREGIONEO is the association accessor rather than a
   * column. Each value must match the attribute's position in the entity definition.
   */
  public static final int REGIONID = 0;
  /**
   * Version control header of this source file.
   */
  public static final String RCS_ID="$Header: WFRegionTLEOImpl.java 120.0.12020000.1 2013/03/22 11:52:24 devuser2 noship $";  
  
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
  
  public static final int TITLE = 1;
  public static final int DESCRIPTION = 2;
  public static final int LANGUAGE = 3;
  public static final int SOURCELANG = 4;
  public static final int CREATEDBY = 5;
  public static final int CREATIONDATE = 6;
  public static final int LASTUPDATEDBY = 7;
  public static final int LASTUPDATEDATE = 8;
  public static final int LASTUPDATELOGIN = 9;
  public static final int SECURITYGROUPID = 10;
  public static final int WFREGIONEO = 11;

  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor.
   */
  public WFRegionTLEOImpl() {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The definition is cached only after a non-null lookup; the lock on the class makes
    // concurrent first calls do a single lookup.
    if (mDefinitionObject == null) {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFRegionTLEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for RegionId using the alias name RegionId.
   * @return the RegionId
   */
  public Number getRegionId() {
    return (Number)getAttributeInternal(REGIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RegionId.
   * @param value value to set the RegionId
   */
  public void setRegionId(Number value) {
    setAttributeInternal(REGIONID, value);
  }

  /**
   * Gets the attribute value for Title using the alias name Title.
   * @return the Title
   */
  public String getTitle() {
    return (String)getAttributeInternal(TITLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Title.
   * @param value value to set the Title
   */
  public void setTitle(String value) {
    setAttributeInternal(TITLE, value);
  }

  /**
   * Gets the attribute value for Description using the alias name Description.
   * @return the Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Description.
   * @param value value to set the Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for Language using the alias name Language.
   * @return the Language
   */
  public String getLanguage() {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Language.
   * @param value value to set the Language
   */
  public void setLanguage(String value) {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * Gets the attribute value for SourceLang using the alias name SourceLang.
   * @return the SourceLang
   */
  public String getSourceLang() {
    return (String)getAttributeInternal(SOURCELANG);
  }

  /**
   * Sets <code>value</code> as the attribute value for SourceLang.
   * @param value value to set the SourceLang
   */
  public void setSourceLang(String value) {
    setAttributeInternal(SOURCELANG, value);
  }

  /**
   * getAttrInvokeAccessor: This method must be updated when attributes are added, deleted,
   * or reordered in this entity object.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Covers every index from 0 to 11, including the WFREGIONEO association; any other index goes
    // to the superclass.
    switch (index) {
      case REGIONID:
        return getRegionId();
      case TITLE:
        return getTitle();
      case DESCRIPTION:
        return getDescription();
      case LANGUAGE:
        return getLanguage();
      case SOURCELANG:
        return getSourceLang();
      case CREATEDBY:
        return getCreatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case WFREGIONEO:
        return getWFRegionEO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: This method must be updated when attributes are added, deleted,
   * or reordered in this entity object.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Indices CREATEDBY, CREATIONDATE, LASTUPDATEDBY, LASTUPDATEDATE and LASTUPDATELOGIN are
    // routed to setters that discard the value, so a generic set on them leaves the stored value
    // as it was. WFREGIONEO has no case here and falls to the superclass.
    switch (index) {
      case REGIONID:
        setRegionId((Number)value);
        return;
      case TITLE:
        setTitle((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case LANGUAGE:
        setLanguage((String)value);
        return;
      case SOURCELANG:
        setSourceLang((String)value);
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
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the association accessor <code>WFRegionEOImpl</code> WFRegionEO.
   * @return the associated entity WFRegionEOImpl.
   */
  public WFRegionEOImpl getWFRegionEO() {
    // Returns the owning region entity. The cast requires the value held at index 11 to be a
    // WFRegionEOImpl.
    return (WFRegionEOImpl)getAttributeInternal(WFREGIONEO);
  }

  /**
   * Sets <code>value</code> as the association accessor <code>WFRegionEOImpl</code> WFRegionEO.
   * @param value value to set the <code>WFRegionEOImpl</code>.
   */
  public void setWFRegionEO(WFRegionEOImpl value) {
    // Stores the reference at the association index rather than a column.
    setAttributeInternal(WFREGIONEO, value);
  }

  /**
   * Does nothing; the value is ignored.
   * @param value the ignored value
   */
  public void setCreationDate(Date value) {
  }

  /**
   * Does nothing; the value is ignored.
   * @param value the ignored value
   */
  public void setCreatedBy(Number value) {
  }

  /**
   * Does nothing; the value is ignored.
   * @param value the ignored value
   */
  public void setLastUpdateDate(Date value) {
  }

  /**
   * Does nothing; the value is ignored.
   * @param value the ignored value
   */
  public void setLastUpdatedBy(Number value) {
  }

  /**
   * Does nothing; the value is ignored.
   * @param value the ignored value
   */
  public void setLastUpdateLogin(Number value) {
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy.
   * @return the CreatedBy
   */
  public Number getCreatedBy() {
    // Reads the stored value. The public setter for this attribute ignores its argument, so the
    // value changes only through paths that bypass it, such as setAttributeInternal.
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate.
   * @return the CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Gets the attribute value for SecurityGroupId using the alias name SecurityGroupId.
   * @return the SecurityGroupId
   */
  public Number getSecurityGroupId() {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SecurityGroupId.
   * @param value value to set the SecurityGroupId
   */
  public void setSecurityGroupId(Number value) {
    // Unlike the other who-columns in this class, this setter does store its value.
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * @param regionId the region id
   * @param language the language code
   * @return a key object
   */
  public static Key createPrimaryKey(Number regionId, String language) {
    // Composite key in the order {regionId, language}. For example, createPrimaryKey(new
    // Number(42), "US") and a second call with another language name two rows of the same region.
    return new Key(new Object[] { regionId, language });
  }
}
