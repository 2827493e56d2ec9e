package oracle.apps.fnd.mobile.register.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * A translation row for an application. The two-part key allows one row per application per
 * language.
 */
public class MblApplicationTLEOImpl extends OAEntityImpl 
{
  public static final String RCS_ID = "$Header: MblApplicationTLEOImpl.java 120.0.12020000.1 2014/07/18 07:44:56 builder2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Positions 0 to 9 are columns. Position 10 is the association to the parent application. Keep
   * these numbers in step with the definition's attribute order and with both switches.
   */
  public static final int APPLICATIONID = 0;
  public static final int APPLICATIONNAME = 1;
  public static final int DESCRIPTION = 2;
  public static final int LANGUAGE = 3;
  public static final int SOURCELANG = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int CREATEDBY = 8;
  public static final int LASTUPDATELOGIN = 9;
  /**
   * This index holds the parent entity object, not a column value.
   */
  public static final int MBLAPPLICATIONEO = 10;

  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor
   */
  public MblApplicationTLEOImpl() {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // Same lazy, synchronized lookup as the parent entity. A null result is retried on the next
    // call.
    if (mDefinitionObject == null) {
      mDefinitionObject = 
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.mobile.register.schema.server.MblApplicationTLEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for the number , aliased name: ApplicationId using the metadata defined for
   * the ApplicationId attribute.
   * @return the ApplicationId
   */
  public Number getApplicationId() {
    // The value is null until set or fetched. A stored value of another type fails the cast here.
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number  aliased name: ApplicationId using the metadata defined for
   * the ApplicationId attribute.
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the ApplicationName attribute.
   * @return the ApplicationName
   */
  public String getApplicationName() {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the ApplicationName attribute.
   * @param value value to set the ApplicationName
   */
  public void setApplicationName(String value) {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the Description attribute.
   * @return the Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the Description attribute.
   * @param value value to set the Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the Language attribute.
   * @return the Language
   */
  public String getLanguage() {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the Language attribute.
   * @param value value to set the Language
   */
  public void setLanguage(String value) {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the SourceLang attribute.
   * @return the SourceLang
   */
  public String getSourceLang() {
    return (String)getAttributeInternal(SOURCELANG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the SourceLang attribute.
   * @param value value to set the SourceLang
   */
  public void setSourceLang(String value) {
    setAttributeInternal(SOURCELANG, value);
  }

  /**
   * Gets the attribute value for the Date using the metadata defined for
   * the LastUpdateDate attribute.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Date using the metadata defined for
   * the LastUpdateDate attribute.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the LastUpdatedBy attribute.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the LastUpdatedBy attribute.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the Date using the metadata defined for
   * the CreationDate attribute.
   * @return the CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Date using the metadata defined for
   * the CreationDate attribute.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the CreatedBy attribute.
   * @return the CreatedBy
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the CreatedBy attribute.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the LastUpdateLogin attribute.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the LastUpdateLogin attribute.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. This method must be updated when new attributes are added to the Entity
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case APPLICATIONID:
        return getApplicationId();
    case APPLICATIONNAME:
        return getApplicationName();
    case DESCRIPTION:
        return getDescription();
    case LANGUAGE:
        return getLanguage();
    case SOURCELANG:
        return getSourceLang();
    case LASTUPDATEDATE:
        return getLastUpdateDate();
    case LASTUPDATEDBY:
        return getLastUpdatedBy();
    case CREATIONDATE:
        return getCreationDate();
    case CREATEDBY:
        return getCreatedBy();
    case LASTUPDATELOGIN:
        return getLastUpdateLogin();
    // The association is readable through the generic path.
    case MBLAPPLICATIONEO:
        return getMblApplicationEO();
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. This method must be updated when new attributes are added to the Entity
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute 
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // The association has no case here. A generic write to index 10 goes to the superclass, while
    // setMblApplicationEO writes it directly.
    switch (index) {
    case APPLICATIONID:
        setApplicationId((Number)value);
        return;
    case APPLICATIONNAME:
        setApplicationName((String)value);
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
    case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
    case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
    case CREATIONDATE:
        setCreationDate((Date)value);
        return;
    case CREATEDBY:
        setCreatedBy((Number)value);
        return;
    case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
    default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the association accessor <code>MblApplicationEO</code> for attribute MblApplicationEO
   * @return object of type MblApplicationEOImpl
   */
  public MblApplicationEOImpl getMblApplicationEO() {
    // This returns the parent application row for this translation. The result is null when no
    // parent is found.
    return (MblApplicationEOImpl)getAttributeInternal(MBLAPPLICATIONEO);
  }

  /**
   * Sets the association accessor <code>MblApplicationEO</code>
   * @param value the value to assign
   */
  public void setMblApplicationEO(MblApplicationEOImpl value) {
    // This writes the association slot by index, like the column setters.
    setAttributeInternal(MBLAPPLICATIONEO, value);
  }

  /**
   * createPrimaryKey: generated method. This method should return the primary key for this Entity
   * @return the primary key Key
   */
  public static Key createPrimaryKey(Number applicationId, String language)

  {
    // Part order is applicationId, then language, matching the parameters. Swapping them builds a
    // different key that matches no row.
    return new Key(new Object[] { applicationId, language });
  }
}
