/*
 * Maps one table row with ten attributes onto an entity object, reading and writing each one by a
 * fixed index through the inherited attribute storage. Typed getters and setters wrap
 * getAttributeInternal and setAttributeInternal. The generic index-based accessors route into
 * those typed methods, so framework reads and writes by index end up in the same code paths as
 * direct calls. The entity definition is looked up by name once and then cached in a static field
 * for the whole class. A static helper builds the four-part primary key used to find a row.
 */
package oracle.apps.fnd.framework.lovchoice.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
// ---    File: FndLovChoiceValuesEOImpl.java
// ---    Description: Implements business logic for the 
// ---                 FndLovChoiceValuesEOImpl entity object.
// ---------------------------------------------------------------------
/**
* Implements business logic for the  FndLovChoiceValuesEO entity object.
 * 
 */
public class FndLovChoiceValuesEOImpl extends OAEntityImpl
{


  public static final String RCS_ID="$Header: FndLovChoiceValuesEOImpl.java 120.1 2005/06/05 18:09:43 devuser noship $";
  /**
   * Because this is a static field initializer, VersionInfo.recordClassVersion runs with the
   * header string and package name when the class is loaded; the boolean is stored only so that
   * the call takes place.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.lovchoice.server");

  /**
   * Indexes identifying the attributes of this entity object.
   */
  protected static final int VALUESOURCE = 0;
  /**
   * Each index is a position in the entity definition's attribute list, running from VALUESOURCE
   * at 0 to LASTUPDATELOGIN at 9; if one no longer matches the definition's order, the accessors
   * read and write the wrong slot.
   */
  protected static final int USERID = 1;
  protected static final int FULLREFNAME = 2;
  protected static final int VALUEDISPLAYSEQUENCE = 3;
  protected static final int VALUECODE = 4;
  protected static final int CREATEDBY = 5;
  protected static final int CREATIONDATE = 6;
  protected static final int LASTUPDATEDBY = 7;
  protected static final int LASTUPDATEDATE = 8;
  protected static final int LASTUPDATELOGIN = 9;

  /**
   * Static, so every instance shares it; it stays null until the first call of getDefinitionObject
   * fills it.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove)
   */
  public FndLovChoiceValuesEOImpl()
  {
  }

  /**
   * Gets the attribute value for ValueSource, using the alias name ValueSource
   * @return the ValueSource
   */
  public String getValueSource()
  {
    // The cast relies on slot 0 holding a String; any other stored type throws ClassCastException
    // here.
    return (String)getAttributeInternal(VALUESOURCE);
  }

  /**
   * Sets the attribute value for ValueSource using the alias name ValueSource
   * @param value value to set the ValueSource
   */
  public void setValueSource(String value)
  {
    // setAttrInvokeAccessor calls these typed setters, so logic added to a setter also runs when
    // the framework sets the attribute by index.
    setAttributeInternal(VALUESOURCE, value);
  }

  /**
   * Gets the attribute value for UserId, using the alias name UserId.
   * @return the UserId
   */
  public Number getUserId()
  {
    // Number here is oracle.jbo.domain.Number, not java.lang.Number, so callers must pass and
    // expect that domain type.
    return (Number)getAttributeInternal(USERID);
  }

  /**
   * Sets the attribute value for UserId using the alias name UserId
   * @param value value to set the UserId
   */
  public void setUserId(Number value)
  {
    setAttributeInternal(USERID, value);
  }

  /**
   * Gets the attribute value for FullRefName, using the alias name FullRefName.
   * @return the FullRefName
   */
  public String getFullRefName()
  {
    return (String)getAttributeInternal(FULLREFNAME);
  }

  /**
   * Sets the attribute value for FullRefName using the alias name FullRefName
   * @param value value to set the FullRefName
   */
  public void setFullRefName(String value)
  {
    setAttributeInternal(FULLREFNAME, value);
  }

  /**
   * Gets the attribute value for ValueDisplaySequence, using the alias name ValueDisplaySequence
   * @return the ValueDisplaySequence
   */
  public Number getValueDisplaySequence()
  {
    // Slot 3 is read as a Number and is also the last part of the primary key built by
    // createPrimaryKey.
    return (Number)getAttributeInternal(VALUEDISPLAYSEQUENCE);
  }

  /**
   * Sets the attribute value for ValueDisplaySequence using the alias name ValueDisplaySequence
   * @param value value to set the ValueDisplaySequence
   */
  public void setValueDisplaySequence(Number value)
  {
    setAttributeInternal(VALUEDISPLAYSEQUENCE, value);
  }

  /**
   * Gets the attribute value for ValueCode, using the alias name ValueCode
   * @return the ValueCode
   */
  public String getValueCode()
  {
    // Slot 4 holds a String and is the third part of the primary key, even though its index is
    // higher than ValueDisplaySequence's.
    return (String)getAttributeInternal(VALUECODE);
  }

  /**
   * Sets the attribute value for ValueCode using the alias name ValueCode
   * @param value value to set the ValueCode
   */
  public void setValueCode(String value)
  {
    setAttributeInternal(VALUECODE, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   * @return the CreatedBy
   */
  public Number getCreatedBy()
  {
    // Slots 5 to 9 follow the same pattern: CreatedBy, LastUpdatedBy and LastUpdateLogin are
    // Numbers, and the two dates are domain Dates.
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets the attribute value for CreatedBy using the alias name CreatedBy
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   * @return the CreationDate
   */
  public Date getCreationDate()
  {
    // Date is oracle.jbo.domain.Date, not java.util.Date.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets the attribute value for CreationDate using the alias name CreationDate
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * getAttrInvokeAccessor: generated method to access the attributes 
   * for this entity object.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the value of the attribute
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Dispatches a read by index to the matching typed getter, so overrides of those getters take
    // effect for generic access; for example, index 3 returns getValueDisplaySequence().
    switch (index)
    {
      case VALUESOURCE:
        return getValueSource();
      case USERID:
        return getUserId();
      case FULLREFNAME:
        return getFullRefName();
      case VALUEDISPLAYSEQUENCE:
        return getValueDisplaySequence();
      case VALUECODE:
        return getValueCode();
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
      default:
        // Any index outside 0 to 9 goes to the superclass, which covers attributes not declared in
        // this class.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets the attribute value.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute 
   * @param attrDef the attribute
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Mirror of getAttrInvokeAccessor: the value is cast to the attribute's type before the typed
    // setter runs, so a value of the wrong type fails with ClassCastException and nothing is
    // stored.
    switch (index)
    {
      case VALUESOURCE:
        setValueSource((String)value);
        return;
      case USERID:
        setUserId((Number)value);
        return;
      case FULLREFNAME:
        setFullRefName((String)value);
        return;
      case VALUEDISPLAYSEQUENCE:
        setValueDisplaySequence((Number)value);
        return;
      case VALUECODE:
        setValueCode((String)value);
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
      default:
        // An index outside this class's range is handed to the superclass unchanged.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first callers perform only one lookup; every later
    // call returns the cached object.
    if (mDefinitionObject == null)
    {
      // The definition is found by its fully qualified name and cast to OAEntityDefImpl so that it
      // fits the field's type.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.lovchoice.server.FndLovChoiceValuesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Add primary key constructor
   */
  public static Key createPrimaryKey(String valueSource, Number userId, String valueCode, 
                                     Number valueDisplaySequence)
  {
    // Key parts follow parameter order (valueSource, userId, valueCode, valueDisplaySequence), not
    // attribute index order, where ValueCode is 4 and ValueDisplaySequence is 3; callers must pass
    // the values in this order or lookups will not match.
    return new Key(new Object[]
      {
       valueSource, userId, valueCode, valueDisplaySequence
      }
    ); 
  }

}
