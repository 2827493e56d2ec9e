package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for a worklist region row. Attribute values live in the framework's attribute
 * storage and are reached by the index constants below. The typed getters and setters are thin
 * casts over getAttributeInternal and setAttributeInternal.
 */
public class WFRegionEOImpl extends OAEntityImpl 
{
  /**
   * Attribute indices. With SEQUENCE through OA_TL_ENTITIES they run from 0 to 19 with no gaps.
   * Each value must match the attribute's position in the entity definition; renumbering one
   * without the other makes every accessor read or write a different attribute.
   */
  public static final int REGIONID = 0;
  /**
   * Version control header of this source file.
   */  
  public static final String RCS_ID="$Header: WFRegionEOImpl.java 120.0.12020000.2 2015/03/05 07:02:59 devuser1 noship $";  
  
  /**
   * Evaluated once when the class is initialized, so loading the class records its version header
   * as a side effect. The field only holds the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
  
  public static final int SEQUENCE = 1;
  public static final int MESSAGETYPE = 2;
  public static final int MESSAGENAME = 3;
  public static final int ROOT = 4;
  public static final int CUSTOMIZATIONLEVEL = 5;
  public static final int TITLE = 6;
  public static final int DESCRIPTION = 7;
  public static final int ISSEEDED = 8;
  public static final int REGION = 9;
  public static final int STATUS = 10;
  public static final int CONTENTTYPE = 11;
  public static final int REGIONKEY = 12;
  public static final int CREATEDBY = 13;
  public static final int CREATIONDATE = 14;
  public static final int LASTUPDATEDBY = 15;
  public static final int LASTUPDATEDATE = 16;
  public static final int LASTUPDATELOGIN = 17;
  public static final int SECURITYGROUPID = 18;
  /**
   * Index of the association accessor rather than a stored column. It has no case in either
   * accessor switch, so the superclass handles it.
   */
  public static final int OA_TL_ENTITIES = 19;

  /**
   * Filled lazily by getDefinitionObject and guarded by that method's class-level lock.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor.
   */
  public WFRegionEOImpl() {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The method is synchronized, so concurrent first calls do one lookup. If findDefObject
    // returns null, nothing is cached and the next call looks again. The name string must stay
    // equal to this entity's fully qualified definition name.
    if (mDefinitionObject == null) {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFRegionEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for RegionId using the alias name RegionId.
   * @return the RegionId
   */
  public Number getRegionId() {
    // The cast passes null through, so an unset attribute comes back as null.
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
   * Gets the attribute value for Sequence using the alias name Sequence.
   * @return the Sequence
   */
  public Number getSequence() {
    return (Number)getAttributeInternal(SEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Sequence.
   * @param value value to set the Sequence
   */
  public void setSequence(Number value) {
    setAttributeInternal(SEQUENCE, value);
  }

  /**
   * Gets the attribute value for MessageType using the alias name MessageType.
   * @return the MessageType
   */
  public String getMessageType() {
    return (String)getAttributeInternal(MESSAGETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for MessageType.
   * @param value value to set the MessageType
   */
  public void setMessageType(String value) {
    setAttributeInternal(MESSAGETYPE, value);
  }

  /**
   * Gets the attribute value for MessageName using the alias name MessageName.
   * @return the MessageName
   */
  public String getMessageName() {
    return (String)getAttributeInternal(MESSAGENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for MessageName.
   * @param value value to set the MessageName
   */
  public void setMessageName(String value) {
    setAttributeInternal(MESSAGENAME, value);
  }

  /**
   * Gets the attribute value for CustomizationLevel using the alias name CustomizationLevel.
   * @return the CustomizationLevel
   */
  public String getCustomizationLevel() {
    return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
  }

  /**
   * Sets <code>value</code> as the attribute value for CustomizationLevel.
   * @param value value to set the CustomizationLevel
   */
  public void setCustomizationLevel(String value) {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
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
   * Gets the attribute value for IsSeeded using the alias name IsSeeded.
   * @return the IsSeeded
   */
  public String getIsSeeded() {
    return (String)getAttributeInternal(ISSEEDED);
  }

  /**
   * Sets <code>value</code> as the attribute value for IsSeeded.
   * @param value value to set the IsSeeded
   */
  public void setIsSeeded(String value) {
    setAttributeInternal(ISSEEDED, value);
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
    // Maps an index to its typed getter. Every column index from 0 to 18 has a case. Any other
    // index, such as OA_TL_ENTITIES, falls to the superclass.
    switch (index) {
      case REGIONID:
        return getRegionId();
      case SEQUENCE:
        return getSequence();
      case MESSAGETYPE:
        return getMessageType();
      case MESSAGENAME:
        return getMessageName();
      case ROOT:
        return getRoot();
      case CUSTOMIZATIONLEVEL:
        return getCustomizationLevel();
      case TITLE:
        return getTitle();
      case DESCRIPTION:
        return getDescription();
      case ISSEEDED:
        return getIsSeeded();
      case REGION:
        return getRegion();
      case STATUS:
        return getStatus();
      case CONTENTTYPE:
        return getContentType();
      case REGIONKEY:
        return getRegionKey();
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
    // Casts the untyped value to each setter's parameter type. Null passes the cast. A value of
    // the wrong class, for example a String for REGIONID, throws ClassCastException before
    // anything is stored.
    switch (index) {
      case REGIONID:
        setRegionId((Number)value);
        return;
      case SEQUENCE:
        setSequence((Number)value);
        return;
      case MESSAGETYPE:
        setMessageType((String)value);
        return;
      case MESSAGENAME:
        setMessageName((String)value);
        return;
      case ROOT:
        setRoot((String)value);
        return;
      case CUSTOMIZATIONLEVEL:
        setCustomizationLevel((String)value);
        return;
      case TITLE:
        setTitle((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case ISSEEDED:
        setIsSeeded((String)value);
        return;
      case REGION:
        setRegion((String)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      case CONTENTTYPE:
        setContentType((String)value);
        return;
      case REGIONKEY:
        setRegionKey((String)value);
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
   * Gets the association accessor <code>RowIterator</code> OA_TL_ENTITIES.
   * @return the associated entity oracle.jbo.RowIterator.
   */
  public RowIterator getOA_TL_ENTITIES() {
    // Returns the rows reached through the association, not a stored column. The cast requires the
    // value held at index 19 to be a RowIterator.
    return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
  }

  /**
   * Gets the attribute value for Region using the alias name Region.
   * @return the Region
   */
  public String getRegion() {
    return (String)getAttributeInternal(REGION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Region.
   * @param value value to set the Region
   */
  public void setRegion(String value) {
    setAttributeInternal(REGION, value);
  }

  /**
   * Gets the attribute value for Status using the alias name Status.
   * @return the Status
   */
  public String getStatus() {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Status.
   * @param value value to set the Status
   */
  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for ContentType using the alias name ContentType.
   * @return the ContentType
   */
  public String getContentType() {
    return (String)getAttributeInternal(CONTENTTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for ContentType.
   * @param value value to set the ContentType
   */
  public void setContentType(String value) {
    setAttributeInternal(CONTENTTYPE, value);
  }

  /**
   * Gets the attribute value for RegionKey using the alias name RegionKey.
   * @return the RegionKey
   */
  public String getRegionKey() {
    return (String)getAttributeInternal(REGIONKEY);
  }

  /**
   * Sets <code>value</code> as the attribute value for RegionKey.
   * @param value value to set the RegionKey
   */
  public void setRegionKey(String value) {
    setAttributeInternal(REGIONKEY, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy.
   * @return the CreatedBy
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate.
   * @return the CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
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
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for Root using the alias name Root.
   * @return the Root
   */
  public String getRoot() {
    return (String)getAttributeInternal(ROOT);
  }

  /**
   * Sets <code>value</code> as the attribute value for Root.
   * @param value value to set the Root
   */
  public void setRoot(String value) {
    setAttributeInternal(ROOT, value);
  }

  /**
   * @param regionId the region id
   * @return a key object
   */
  public static Key createPrimaryKey(Number regionId) {
    // The key has the single RegionId value, so createPrimaryKey(new Number(42)) builds the
    // one-element key {42}.
    return new Key(new Object[] { regionId });
  }
}
