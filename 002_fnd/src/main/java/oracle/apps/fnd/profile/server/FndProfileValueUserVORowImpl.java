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

// ---------------------------------------------------------------------
// ---    File:
// ---
// ---   oracle.apps.fnd.profile.server.FndProfileValueUserVORowImpl
// ---
// ---   Description:
// ---
// ---   Row impl class for user level profile values.
// -----------------------------------------------------------------------

public class FndProfileValueUserVORowImpl extends OAViewRowImpl
{

  /**
   * Passed with the package name to VersionInfo.recordClassVersion while the class initialises;
   * RCS_ID_RECORDED holds the result so the call runs as a static initializer.
   */
  public static final String RCS_ID="$Header: FndProfileValueUserVORowImpl.java 120.3 2006/04/04 06:12 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  // Standard Entity Object attributes.
  //---------------------------------
  protected static final int PROFILEOPTIONVALUE = 0;
  /**
   * These indices, starting with PROFILEOPTIONVALUE at 0, must match the attribute order of the
   * view definition. Both accessor switches and every getAttributeInternal call rely on them, so
   * inserting an attribute shifts every index after it.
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

  // View Object attributes
  //-----------------------
  protected static final int USERNAME = 12;
  /**
   * USERNAME and READ_ONLY follow the twelve entity attributes at 0 to 11 and have no entity
   * behind them.
   */
  protected static final int READ_ONLY = 13;


// Return the entity object from the specified entity row.


public FndProfileValueEOImpl getProfTestEO()
{
    // Index 0 is the row's first entity usage, so this returns the same object as
    // getFndProfileValueEO.
    return (FndProfileValueEOImpl) getEntity(0);
}


// Return the attribute with the specified index (in the default
// attribute set) from the current row.


protected Object getAttrInvokeAccessor(int index, 
                                       AttributeDefImpl attrDef)  
                                 throws Exception
{
    // Framework reads by index go through the typed getters, so PROFILEOPTIONVALUE is always
    // returned in visible form; indices this class does not define fall to the superclass.
    switch (index)
    {
        case PROFILEOPTIONVALUE: return getProfileOptionValue();
        case APPLICATIONID: return getApplicationId();
        case PROFILEOPTIONID: return getProfileOptionId();
        case LEVELID: return getLevelId();
        case LEVELVALUE: return getLevelValue();
        case LEVELVALUEAPPLICATIONID: return getLevelValueApplicationId();
        case LEVELVALUE2: return getLevelValue2();
        case LASTUPDATEDATE: return getLastUpdateDate();
        case LASTUPDATEDBY: return getLastUpdatedBy();
        case CREATIONDATE: return getCreationDate();
        case CREATEDBY: return getCreatedBy();
        case LASTUPDATELOGIN: return getLastUpdateLogin();
        case USERNAME: return getUsername();
        case READ_ONLY: return getREAD_ONLY();
        default: return super.getAttrInvokeAccessor(index, attrDef);
    }
}


// Set the attribute with the specified index (in the default
// attribute set) with the supplied value for the current row.


protected void setAttrInvokeAccessor(int index, Object value, 
                                     AttributeDefImpl attrDef)  
                               throws Exception
{
    // Each cast follows the attribute's declared type, and a value of another type fails here with
    // ClassCastException. PROFILEOPTIONVALUE goes through setProfileOptionValue, so framework
    // writes are converted as well.
    switch (index)
    {
        case PROFILEOPTIONVALUE: setProfileOptionValue((String)value); return;
        case APPLICATIONID: setApplicationId((oracle.jbo.domain.Number)value); return;
        case PROFILEOPTIONID: setProfileOptionId((oracle.jbo.domain.Number)value); return;
        case LEVELID: setLevelId((oracle.jbo.domain.Number)value); return;
        case LEVELVALUE: setLevelValue((oracle.jbo.domain.Number)value); return;
        case LEVELVALUEAPPLICATIONID: setLevelValueApplicationId((oracle.jbo.domain.Number)value); return;
        case LEVELVALUE2: setLevelValue2((oracle.jbo.domain.Number)value); return;
        case LASTUPDATEDATE: setLastUpdateDate((oracle.jbo.domain.Date)value); return;
        case LASTUPDATEDBY: setLastUpdatedBy((oracle.jbo.domain.Number)value); return;
        case CREATIONDATE: setCreationDate((oracle.jbo.domain.Date)value); return;
        case CREATEDBY: setCreatedBy((oracle.jbo.domain.Number)value); return;
        case LASTUPDATELOGIN: setLastUpdateLogin((oracle.jbo.domain.Number)value); return;
        case USERNAME: setUsername((String)value); return;
        case READ_ONLY: setREAD_ONLY((Boolean)value); return;
        default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
}


// Return the entity object for this row.


public FndProfileValueEOImpl getFndProfileValueEO()
{
    return (FndProfileValueEOImpl) getEntity(0);
}


/**
 * Gets the attribute value for the calculated attribute ProfileOptionValue.  This is the actual profile value in a
 * visible format
 */

public String getProfileOptionValue()
{
  // The stored value is in internal form; it is converted for display using the profile option
  // name and SQL validation taken from ProfileDataVO1.
  String intValue = (String)getAttributeInternal(PROFILEOPTIONVALUE);

  // The casts require the application module to be an OAApplicationModuleImpl and its transaction
  // an OADBTransactionImpl; anything else fails with ClassCastException.
  AppsContext context = ((OADBTransactionImpl)(((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction())).
           getAppsContext();

  // ProfileDataVO1 must exist and have a current row whose ProfileOptionName is not null.
  // Otherwise this getter throws NullPointerException before the try block, so the failure is not
  // turned into null.
  OAViewObject pdvo = (OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");

  String profileOptionName = pdvo.getCurrentRow().
                                                 getAttribute("ProfileOptionName").toString();

  String sqlValidation = null;

  // SqlValidation may be empty on the current row; null is then passed on to the conversion.
  if (pdvo.getCurrentRow().getAttribute("SqlValidation") != null)
  {
    sqlValidation = pdvo.getCurrentRow().
                                                 getAttribute("SqlValidation").toString();
  }

  // Any conversion failure returns null rather than the stored internal value. The setter instead
  // keeps the raw input when its conversion fails.
  try
  {
    return (FndProfileSearchVORowImpl.getVisibleValue(context, intValue, profileOptionName, sqlValidation));
  }
  catch (Exception ex)
  {
    return null;
  }

}

/**
 * Sets <code>value</code> as the attribute value for the calculated attribute ProfileOptionValue, converted to
 * the internal format.  If the conversion fails, the value is stored as given.
 */

public void setProfileOptionValue(String value)
{
  // The setter repeats the getter's lookup. Both assume the current row of ProfileDataVO1
  // describes the same profile option as this row; if another row is current, the value is
  // converted with the wrong option.
  AppsContext context = ((OADBTransactionImpl)(((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction())).
           getAppsContext();

  OAViewObject pdvo = (OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");

  String profileOptionName = pdvo.getCurrentRow().getAttribute("ProfileOptionName").toString();

  String sqlValidation = null;

  if (pdvo.getCurrentRow().getAttribute("SqlValidation") != null)
  {
    sqlValidation = pdvo.getCurrentRow().
                                                 getAttribute("SqlValidation").toString();
  }

  try
  {
    // The converted internal form is what gets stored, so reading it back through
    // getProfileOptionValue converts it again for display.
    String toInsert = FndProfileSearchVORowImpl.getInternalValue(context, value, profileOptionName, sqlValidation);
    setAttributeInternal(PROFILEOPTIONVALUE, toInsert);
  }
  catch (Exception ex)
  {
    // On failure the input is stored unchanged, so the attribute can hold display text instead of
    // the internal form.
    setAttributeInternal(PROFILEOPTIONVALUE, value);
  }
}

/**
 * Get the attribute value for ApplicationId, using the alias name ApplicationId.
 */
public oracle.jbo.domain.Number getApplicationId()
{
  return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
}

/**
 * Set <code>value</code> as attribute value for ApplicationId.
 */
public void setApplicationId(oracle.jbo.domain.Number value)
{
  setAttributeInternal(APPLICATIONID, value);
}

/**
 * Get the attribute value for ProfileOptionId, using the alias name ProfileOptionId.
 */
public oracle.jbo.domain.Number getProfileOptionId()
{
  return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
}

/**
 * Set <code>value</code> as attribute value for ProfileOptionId.
 */
public void setProfileOptionId(oracle.jbo.domain.Number value)
{
  setAttributeInternal(PROFILEOPTIONID, value);
}


/**
 * Get the attribute value for LevelId, using the alias name LevelId.
 */
public oracle.jbo.domain.Number getLevelId()
{
  return (oracle.jbo.domain.Number)getAttributeInternal(LEVELID);
}

/**
 * Set <code>value</code> as attribute value for LevelId.
 */
public void setLevelId(oracle.jbo.domain.Number value)
{
  setAttributeInternal(LEVELID, value);
}
/**
 * Get the attribute value for LevelValue, using the alias name LevelValue.
 */
public oracle.jbo.domain.Number getLevelValue()
{
  return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE);
}

/**
 * Set <code>value</code> as attribute value for LevelValue.
 */
public void setLevelValue(oracle.jbo.domain.Number value)
{
  setAttributeInternal(LEVELVALUE, value);
}

/**
 * Get the attribute value for LevelValueApplicationId, using the alias name LevelValueApplicationId.
 */
public oracle.jbo.domain.Number getLevelValueApplicationId()
{
  return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUEAPPLICATIONID);
}

/**
 * Set <code>value</code> as attribute value for LevelValueApplicationId.
 */
public void setLevelValueApplicationId(oracle.jbo.domain.Number value)
{
  setAttributeInternal(LEVELVALUEAPPLICATIONID, value);
}


/**
 * Get the attribute value for LevelValue2, using the alias name LevelValue2.
 */
public oracle.jbo.domain.Number getLevelValue2()
{
  return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE2);
}

/**
 * Set <code>value</code> as attribute value for LevelValue2.
 */
public void setLevelValue2(oracle.jbo.domain.Number value)
{
  setAttributeInternal(LEVELVALUE2, value);
}


/**
 * Gets the attribute value for the entity attribute LastUpdateDate
 */

public oracle.jbo.domain.Date getLastUpdateDate()
{
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
}

/**
 * Sets <code>value</code> as attribute value for LastUpdateDate.
 */

public void setLastUpdateDate(oracle.jbo.domain.Date value)
{
    setAttributeInternal(LASTUPDATEDATE, value);
}

/**
 * Gets the attribute value for the entity attribute LastUpdatedBy
 */

public oracle.jbo.domain.Number getLastUpdatedBy()
{
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
}

/**
 * Sets <code>value</code> as attribute value for LastUpdatedBy.
 */

public void setLastUpdatedBy(oracle.jbo.domain.Number value)
{
    setAttributeInternal(LASTUPDATEDBY, value);
}

/**
 * Gets the attribute value for the entity attribute CreationDate
 */

public oracle.jbo.domain.Date getCreationDate()
{
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
}

/**
 * Sets <code>value</code> as attribute value for CreationDate.
 */

public void setCreationDate(oracle.jbo.domain.Date value)
{
    setAttributeInternal(CREATIONDATE, value);
}

/**
 * Gets the attribute value for the entity attribute CreatedBy
 */

public oracle.jbo.domain.Number getCreatedBy()
{
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
}

/**
 * Sets <code>value</code> as attribute value for CreatedBy.
 */

public void setCreatedBy(oracle.jbo.domain.Number value)
{
    setAttributeInternal(CREATEDBY, value);
}

/**
 * Gets the attribute value for the entity attribute LastUpdateLogin
 */

public oracle.jbo.domain.Number getLastUpdateLogin()
{
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
}

/**
 * Sets <code>value</code> as attribute value for LastUpdateLogin.
 */

public void setLastUpdateLogin(oracle.jbo.domain.Number value)
{
    setAttributeInternal(LASTUPDATELOGIN, value);
}


//  -----------------------------------------------------
//  ---  View Object attributes
//  -----------------------------------------------------


/**
 * Get the attribute value for Username, using the alias name Username.
 */
public String getUsername()
{
  return (String)getAttributeInternal(USERNAME);
}

/**
 * Set <code>value</code> as attribute value for Username.
 */
public void setUsername(String value)
{
  setAttributeInternal(USERNAME, value);
}


/**
 * Get the attribute value for READ_ONLY, using the alias name READ_ONLY.
 */
public Boolean getREAD_ONLY()
{
  return (Boolean)getAttributeInternal(READ_ONLY);
}

/**
 * Set <code>value</code> as attribute value for READ_ONLY.
 */
public void setREAD_ONLY(Boolean value)
{
  setAttributeInternal(READ_ONLY, value);
}

}
