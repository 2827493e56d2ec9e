package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity implementation for ICXPortletCustomizationsEO.
 *
 *
 */
public class ICXPortletCustomizationsEOImpl  extends OAEntityImpl
{
  public static final String RCS_ID = "$Header: ICXPortletCustomizationsEOImpl.java 120.1 2005/06/05 16:03:47 devuser2 noship $";
  /**
   * Runs at class initialization and registers RCS_ID under this package name.
   */
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");

  /**
   * The attribute index of the Entity object.
   * DO NOT CHANGE THAT ORDER WITHOUT ADJUSTING THE "get" and "set" ACCESSOR METHODS OF THE
   *  CLASS!
   */
  protected static final int REFERENCEPATH = 0;
  /**
   * These constants must follow the attribute order of the entity definition. The accessors use
   * them, so a change here moves every get and set with it.
   */
  protected static final int PLUGID = 1;
  protected static final int APPLICATIONID = 2;
  protected static final int RESPONSIBILITYID = 3;
  protected static final int SECURITYGROUPID = 4;
  protected static final int CACHINGKEY = 5;
  protected static final int CACHINGPERIOD = 6;
  protected static final int TITLE = 7;
  protected static final int USERID = 8;
  protected static final int LASTUPDATELOGIN = 9;
  protected static final int CREATEDBY = 10;
  protected static final int LASTUPDATEDATE = 11;
  protected static final int CREATIONDATE = 12;
  protected static final int LASTUPDATEDBY = 13;

  /**
   * One definition object is shared by all instances. It is filled lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove).
   *
   */
  public ICXPortletCustomizationsEOImpl() {
  }

  /**
   * Returns the definition object of the entity.
   *
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The method is synchronized, so concurrent first calls do only one lookup. If the lookup
    // returns null the field stays null and the lookup runs again on the next call.
    if (mDefinitionObject == null) {
        // The name must match the entity definition's full name. The result must be an
        // OAEntityDefImpl or the cast throws.
        mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.favorites.server.ICXPortletCustomizationsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Adds entity-level logic to the Create event.
   * Developers should override this method to set default values on new rows.
   * Note that this method is not called when rows are populated from the database.
   *
   */
  public void create(AttributeList attributeList) {
    // Default values belong after super.create, once the framework has initialized the new row.
    // This does not run for rows fetched from the database.
    super.create(attributeList);
  }

  /**
   * Adds entity-level logic to the Remove event.
   * Developers should override this method to perform tasks when this type of object is removed.
   *
   */
  public void remove() {
    // Any work for removal must go around super.remove, which marks the entity for deletion.
    super.remove();
  }

  /**
   * Gets attribute value for ReferencePath using the alias name ReferencePath.
   *
   */
  public String getReferencePath() {
    // Returns null when ReferencePath has no value. ReferencePath is also the whole primary key.
    return (String)getAttributeInternal(REFERENCEPATH);
  }

  /**
   * Sets <code>value</code> as the attribute value for ReferencePath using the alias name ReferencePath.
   *
   */
  public void setReferencePath(String value) {
    setAttributeInternal(REFERENCEPATH, value);
  }

  /**
   * Gets attribute value for PlugId using the alias name PlugId.
   *
   */
  public Number getPlugId() {
    return (Number)getAttributeInternal(PLUGID);
  }

  /**
   * Sets <code>value</code> as the attribute value for PlugId using the alias name PlugId.
   *
   */
  public void setPlugId(Number value) {
    setAttributeInternal(PLUGID, value);
  }

  /**
   * Gets attribute value for ApplicationId using the alias name ApplicationId.
   *
   */
  public Number getApplicationId() {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ApplicationId using the alias name ApplicationId.
   *
   */
  public void setApplicationId(Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets attribute value for ResponsibilityId using the alias name ResponsibilityId.
   *
   */
  public Number getResponsibilityId() {
    return (Number)getAttributeInternal(RESPONSIBILITYID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ResponsibilityId using the alias name ResponsibilityId.
   *
   */
  public void setResponsibilityId(Number value) {
    setAttributeInternal(RESPONSIBILITYID, value);
  }

  /**
   * Gets attribute value for SecurityGroupId using the alias name SecurityGroupId.
   *
   */
  public Number getSecurityGroupId() {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SecurityGroupId using the alias name SecurityGroupId.
   *
   */
  public void setSecurityGroupId(Number value) {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets attribute value for CachingKey using the alias name CachingKey.
   *
   */
  public String getCachingKey() {
    return (String)getAttributeInternal(CACHINGKEY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CachingKey using the alias name CachingKey.
   *
   */
  public void setCachingKey(String value) {
    setAttributeInternal(CACHINGKEY, value);
  }

  /**
   * Gets attribute value for CachingPeriod using the alias name CachingPeriod.
   *
   */
  public Number getCachingPeriod() {
    return (Number)getAttributeInternal(CACHINGPERIOD);
  }

  /**
   * Sets <code>value</code> as the attribute value for CachingPeriod using the alias name CachingPeriod.
   *
   */
  public void setCachingPeriod(Number value) {
    setAttributeInternal(CACHINGPERIOD, value);
  }

  /**
   * Gets attribute value for Title using the alias name Title.
   *
   */
  public String getTitle() {
    return (String)getAttributeInternal(TITLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Title using the alias name Title.
   *
   */
  public void setTitle(String value) {
    setAttributeInternal(TITLE, value);
  }

  /**
   * Gets attribute value for UserId using the alias name UserId.
   *
   */
  public Number getUserId() {
    return (Number)getAttributeInternal(USERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for UserId using the alias name UserId.
   *
   */
  public void setUserId(Number value) {
    setAttributeInternal(USERID, value);
  }

  /**
   * Gets attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   *
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   *
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets attribute value for CreatedBy using the alias name CreatedBy.
   *
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy using the alias name CreatedBy.
   *
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets attribute value for LastUpdateDate using the alias name LastUpdateDate.
   *
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   *
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets attribute value for CreationDate using the alias name CreationDate.
   *
   */
  public Date getCreationDate() {
    // The value comes back as the framework Date domain type, not java.util.Date.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate using the alias name CreationDate.
   *
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   *
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   *
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Creates a Key object based on given key constituents.
   *
   */
  public static Key createPrimaryKey(String referencePath) {
    // The key holds ReferencePath alone, as a one-element array. A lookup with any other value
    // does not match this entity.
    return new Key(new Object[] {referencePath});
  }
}
