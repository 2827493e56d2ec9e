package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/*
 * ***************************************************************
 * Simple Entity-based Row Implementation
 * ***************************************************************
 */

public class FndProfileValueRespVORowImpl extends OAViewRowImpl

{

  public static final String RCS_ID = "$Header: FndProfileValueRespVORowImpl.java 120.3 2006/04/04 06:11 devuser1 noship $";

  /**
   * This runs as a static initializer, so the version header above is recorded with VersionInfo
   * under this package once, when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * Indexes identifying the attributes and their accessors.
   */

  protected static final int PROFILEOPTIONVALUE = 0;

  /**
   * Each index must match the attribute's position in the row's attribute list. Both accessor
   * switches and every getAttributeInternal call rely on it, so reordering or inserting an index
   * here without changing that list reads and writes the wrong attribute.
   */
  protected static final int APPLICATIONID = 1;

  protected static final int PROFILEOPTIONID = 2;

  protected static final int LEVELID = 3;

  protected static final int LEVELVALUE = 4;

  protected static final int LEVELVALUEAPPLICATIONID = 5;

  protected static final int LEVELVALUE2 = 6;

  protected static final int LASTUPDATEDATE = 7;

  protected static final int LASTUPDATEDBY = 8;

  protected static final int CREATIONDATE = 9;

  protected static final int CREATEDBY = 10;

  protected static final int LASTUPDATELOGIN = 11;

  /**
   * In this row, index 12 is ResponsibilityName. FndProfileValueServerRespVORowImpl uses 12 for
   * NodeName and 13 for RespName, so the two index tables are not interchangeable.
   */
  protected static final int RESPONSIBILITYNAME = 12;

  /**
   * This is the last declared index. Any higher index reaches the superclass through the default
   * cases.
   */
  protected static final int READ_ONLY = 13;

  /**
   *
   * This is the default constructor
   */

  public FndProfileValueRespVORowImpl()

  {

  }

  /**
   *
   * Gets FndProfileValueEO entity object.
   */

  public FndProfileValueEOImpl getFndProfileValueEO()

  {

    // Returns the first entity usage backing this row. An entity of another type at position 0
    // would fail this cast.
    return (FndProfileValueEOImpl) getEntity(0);

  }

  /**
   *
   * @param index the index identifing the attribute
   * @param attrDef the attribute
   * @return the attribute value
   */

  protected Object getAttrInvokeAccessor (int index, AttributeDefImpl attrDef) throws Exception

  {

    // Generic getAttribute calls by index are routed to the typed getters. This makes
    // ProfileOptionValue come back in its visible form instead of the stored internal form.
    switch (index)

    {

      case PROFILEOPTIONVALUE:

        // Returns the visible value for the stored internal value,
        // or null if it cannot be resolved.
        return getProfileOptionValue();

      case APPLICATIONID:
        return getApplicationId();

      case PROFILEOPTIONID:
        return getProfileOptionId();

      case LEVELID:
        return getLevelId();

      case LEVELVALUE:
        return getLevelValue();

      case LEVELVALUEAPPLICATIONID:
        return getLevelValueApplicationId();

      case LEVELVALUE2:
        return getLevelValue2();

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

      case RESPONSIBILITYNAME:
        return getResponsibilityName();

      case READ_ONLY:
        return getREAD_ONLY();

      default:

        // Indexes not declared in this class are left to the framework.
        return super.getAttrInvokeAccessor(index, attrDef);
    }

  }

  /**
   *
   * @param index the index identifing the attribute
   * @param value the value to assign to the attribute
   */

  protected void setAttrInvokeAccessor (int index, Object value,
                                        AttributeDefImpl attrDef) throws Exception

  {

    // Each cast requires the declared type of the attribute, and a value of another type throws
    // ClassCastException. A null value passes every cast. ProfileOptionValue is the only case that
    // transforms its input before storing.
    switch (index)

    {

      case PROFILEOPTIONVALUE:

        //Call the setter method to set the internal value
        // corresponding to the entered profile option value.
        //
        setProfileOptionValue((String)value);

        return;

      case APPLICATIONID:

        setApplicationId((oracle.jbo.domain.Number)value);

        return;

      case PROFILEOPTIONID:

        setProfileOptionId((oracle.jbo.domain.Number)value);

        return;

      case LEVELID:

        setLevelId((oracle.jbo.domain.Number)value);

        return;

      case LEVELVALUE:

        setLevelValue((oracle.jbo.domain.Number)value);

        return;

      case LEVELVALUEAPPLICATIONID:

        setLevelValueApplicationId((oracle.jbo.domain.Number)value);

        return;

      case LEVELVALUE2:

        setLevelValue2((oracle.jbo.domain.Number)value);

        return;

      case LASTUPDATEDATE:

        setLastUpdateDate((Date)value);

        return;

      case LASTUPDATEDBY:

        setLastUpdatedBy((oracle.jbo.domain.Number)value);

        return;

      case CREATIONDATE:

        setCreationDate((Date)value);

        return;

      case CREATEDBY:

        setCreatedBy((oracle.jbo.domain.Number)value);

        return;

      case LASTUPDATELOGIN:

        setLastUpdateLogin((oracle.jbo.domain.Number)value);

        return;

      case RESPONSIBILITYNAME:

        setResponsibilityName((String)value);

        return;

      case READ_ONLY:

        setREAD_ONLY((Boolean)value);

        return;

      default:

        super.setAttrInvokeAccessor(index, value, attrDef);

        return;
    }

  }

  /**
   * Returns the stored internal value translated into the value shown to users. The option name
   * and its SQL validation come from the current row of ProfileDataVO1, so that view object must
   * be positioned on the option this row belongs to.
   */
  public String getProfileOptionValue()

  {

    // This is the raw internal value as held in the row, possibly null. It is passed to the
    // translation as is.
    String attributeValue = (String) getAttributeInternal(PROFILEOPTIONVALUE);

    AppsContext appsContext = ((OADBTransactionImpl) ((OAApplicationModuleImpl) getApplicationModule()).getOADBTransaction()).getAppsContext();

    OAViewObject pdvo =
        (OAViewObject) getApplicationModule().findViewObject("ProfileDataVO1");

    // This lookup sits outside the try. With no current row, or a null ProfileOptionName, it
    // throws here instead of returning null.
    String profileOptionName = pdvo.getCurrentRow().getAttribute (
                                 "ProfileOptionName").toString();

    // SqlValidation is null when the profile option has no SQL validation.
    String flexValuesViewString = null;

    // When SqlValidation is null, the translation receives null rather than a string. Calling
    // toString() on it would throw.
    if (pdvo.getCurrentRow().getAttribute ("SqlValidation") == null)
    {
      flexValuesViewString = null;
    }

    else

    {

      flexValuesViewString = pdvo.getCurrentRow().getAttribute (
                               "SqlValidation").toString();
    }

    try

    {
      attributeValue = FndProfileSearchVORowImpl.getVisibleValue (appsContext,
                        attributeValue, profileOptionName, flexValuesViewString);

      // The translated value replaces the local variable only. The row keeps its internal value.
      return attributeValue;
    }

    catch (Exception exception)

    {

      // Any failure in the translation yields null. Callers therefore cannot tell an unresolved
      // value from an unset one.
      return null;
    }

  }

  /**
   * Stores the internal value that matches the visible value the user entered, the reverse of
   * getProfileOptionValue. It has the same precondition on the current row of ProfileDataVO1, and
   * a failure in that lookup propagates.
   */
  public void setProfileOptionValue (String attributeValue)

  {

    AppsContext appsContext = ((OADBTransactionImpl) ((OAApplicationModuleImpl) getApplicationModule()).getOADBTransaction()).getAppsContext();

    OAViewObject pdvo =
        (OAViewObject) getApplicationModule().findViewObject("ProfileDataVO1");

    String profileOptionName = pdvo.getCurrentRow().getAttribute (
                                 "ProfileOptionName").toString();

    // SqlValidation is null when the profile option has no SQL validation.
    String flexValuesViewString = null;

    if (pdvo.getCurrentRow().getAttribute ("SqlValidation") == null)
    {
      flexValuesViewString = null;
    }

    else

    {

      flexValuesViewString = pdvo.getCurrentRow().getAttribute (
                               "SqlValidation").toString();
    }

    try

    {
      // The value is translated before storing, so the row holds the internal form that
      // getProfileOptionValue translates back.
      setAttributeInternal (PROFILEOPTIONVALUE,
          FndProfileSearchVORowImpl.getInternalValue (appsContext, attributeValue,
                                                         profileOptionName, flexValuesViewString));

    }

    catch (Exception exception)

    {

      // When the translation fails, the entered text is stored unchanged instead of being
      // rejected. A later read passes that text through getVisibleValue, which may then return
      // null.
      setAttributeInternal(PROFILEOPTIONVALUE,attributeValue);
    }

  }

  /**
   *
   * Gets the attribute value for ApplicationId using the alias name
   * ApplicationId.
   */

  public oracle.jbo.domain.Number getApplicationId()

  {

    return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for ApplicationId
   * using the alias name ApplicationId.
   */

  public void setApplicationId(oracle.jbo.domain.Number value)

  {

    setAttributeInternal(APPLICATIONID, value);

  }

  /**
   *
   * Gets the attribute value for ProfileOptionId using the alias
   * name ProfileOptionId.
   */

  public oracle.jbo.domain.Number getProfileOptionId()

  {

    return (oracle.jbo.domain.Number) getAttributeInternal(PROFILEOPTIONID);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for
   * ProfileOptionId using the alias name ProfileOptionId.
   */

  public void setProfileOptionId(oracle.jbo.domain.Number value)

  {

    setAttributeInternal(PROFILEOPTIONID, value);

  }

  /**
   *
   * Gets the attribute value for LevelId using the alias name
   * LevelId.
   */

  public oracle.jbo.domain.Number getLevelId()

  {

    return (oracle.jbo.domain.Number) getAttributeInternal(LEVELID);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for LevelId using
   * the alias name LevelId.
   */

  public void setLevelId(oracle.jbo.domain.Number value)

  {

    setAttributeInternal(LEVELID, value);

  }

  /**
   *
   * Gets the attribute value for LevelValue using the alias name
   * LevelValue.
   */

  public oracle.jbo.domain.Number getLevelValue()

  {

    return (oracle.jbo.domain.Number) getAttributeInternal(LEVELVALUE);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for LevelValue
   * using the alias name LevelValue.
   */

  public void setLevelValue(oracle.jbo.domain.Number value)

  {

    setAttributeInternal(LEVELVALUE, value);

  }

  /**
   *
   * Gets the attribute value for LevelValueApplicationId using the
   * alias name LevelValueApplicationId.
   */

  public oracle.jbo.domain.Number getLevelValueApplicationId()

  {

    return (oracle.jbo.domain.Number) getAttributeInternal(LEVELVALUEAPPLICATIONID);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for
   * LevelValueApplicationId using the alias name
   * LevelValueApplicationId.
   */

  public void setLevelValueApplicationId(oracle.jbo.domain.Number value)

  {

    setAttributeInternal(LEVELVALUEAPPLICATIONID, value);

  }

  /**
   *
   * Gets the attribute value for LevelValue2 using the alias name
   * LevelValue2.
   */

  public oracle.jbo.domain.Number getLevelValue2()

  {

    return (oracle.jbo.domain.Number) getAttributeInternal(LEVELVALUE2);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for LevelValue2
   * using the alias name LevelValue2.
   */

  public void setLevelValue2(oracle.jbo.domain.Number value)

  {

    setAttributeInternal(LEVELVALUE2, value);

  }

  /**
   *
   * Gets the attribute value for LastUpdateDate using the alias name
   * LastUpdateDate.
   */

  public Date getLastUpdateDate()

  {

    return (Date) getAttributeInternal(LASTUPDATEDATE);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for LastUpdateDate
   * using the alias name LastUpdateDate.
   */

  public void setLastUpdateDate(Date value)

  {

    setAttributeInternal(LASTUPDATEDATE, value);

  }

  /**
   *
   * Gets the attribute value for LastUpdatedBy using the alias name
   * LastUpdatedBy.
   */

  public oracle.jbo.domain.Number getLastUpdatedBy()

  {

    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for LastUpdatedBy
   * using the alias name LastUpdatedBy.
   */

  public void setLastUpdatedBy(oracle.jbo.domain.Number value)

  {

    setAttributeInternal(LASTUPDATEDBY, value);

  }

  /**
   *
   * Gets the attribute value for CreationDate using the alias name
   * CreationDate.
   */

  public Date getCreationDate()

  {

    return (Date) getAttributeInternal(CREATIONDATE);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for CreationDate
   * using the alias name CreationDate.
   */

  public void setCreationDate(Date value)

  {

    setAttributeInternal(CREATIONDATE, value);

  }

  /**
   *
   * Gets the attribute value for CreatedBy using the alias name
   * CreatedBy.
   */

  public oracle.jbo.domain.Number getCreatedBy()

  {

    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for CreatedBy
   * using the alias name CreatedBy.
   */

  public void setCreatedBy(oracle.jbo.domain.Number value)

  {

    setAttributeInternal(CREATEDBY, value);

  }

  /**
   *
   * Gets the attribute value for LastUpdateLogin using the alias name
   * LastUpdateLogin.
   */

  public oracle.jbo.domain.Number getLastUpdateLogin()

  {

    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for
   * LastUpdateLogin using the alias name LastUpdateLogin.
   */

  public void setLastUpdateLogin(oracle.jbo.domain.Number value)

  {

    setAttributeInternal(LASTUPDATELOGIN, value);

  }

  /**
   *
   * Gets the attribute value for ResponsibilityName using the alias
   * name ResponsibilityName.
   */

  public String getResponsibilityName()

  {

    return (String) getAttributeInternal(RESPONSIBILITYNAME);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for
   * ResponsibilityName using the alias name ResponsibilityName.
   */

  public void setResponsibilityName(String value)

  {

    setAttributeInternal(RESPONSIBILITYNAME, value);

  }

  /**
   *
   * Gets the attribute value for READ_ONLY using the alias name
   * READ_ONLY.
   */

  public Boolean getREAD_ONLY()

  {

    // This is null when the attribute is unset. Unboxing it to a primitive boolean would throw
    // NullPointerException.
    return (Boolean) getAttributeInternal(READ_ONLY);

  }

  /**
   *
   * Sets <code>value</code> as the attribute value for READ_ONLY
   * using the alias name READ_ONLY.
   */

  public void setREAD_ONLY(Boolean value)

  {

    setAttributeInternal(READ_ONLY, value);

  }

}
