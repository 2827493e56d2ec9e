package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row holding the SQL validation statement of a profile option.
 */
public class Sql_ValVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: Sql_ValVORowImpl.java 120.0 2005/10/17 07:05 devuser noship $";
  /**
   * This is evaluated when the class initializes and records the header string. The flag is not
   * read here.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");

  /**
   * Attribute indexes for identifying attributes and accessors. DO NOT MODIFY.
   */
  protected static final int SQL_VALIDATION = 0;
  /**
   * Each index must match the attribute's position in the view definition, starting from
   * SQL_VALIDATION at 0. PROFILEOPTIONNAME is last at 3, and its accessors follow the switch
   * methods.
   */
  protected static final int APPLICATIONID = 1;
  protected static final int PROFILEOPTIONID = 2;
  protected static final int PROFILEOPTIONNAME = 3;

  /**
   * This is the default constructor (do not remove)
   */
  public Sql_ValVORowImpl()
  {
  }

  /**
   * Returns the entity backing this row.
   */
  public FndProfileEOImpl getFndProfileEO()
  {
    // Index 0 is the first entity usage of the view. If that usage is not an FndProfileEOImpl, the
    // cast throws ClassCastException.
    return (FndProfileEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for the calculated attribute SQL_VALIDATION.
   * @return the SQL_VALIDATION
   */
    public String getSQL_VALIDATION()
    {
        // This returns the SQL validation text as stored. A null attribute is returned as null.
        return (String)getAttributeInternal(SQL_VALIDATION);
    }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SQL_VALIDATION.
   * @param value value to set the SQL_VALIDATION
   */
    public void setSQL_VALIDATION(String value)
    {
        setAttributeInternal(SQL_VALIDATION, value);
    }

  /**
   * Gets the attribute value for the calculated attribute ApplicationId.
   * @return the ApplicationId
   */
    public oracle.jbo.domain.Number getApplicationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId.
   * @param value value to set the ApplicationId
   */
    public void setApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }

  /**
   * Gets the attribute value for the calculated attribute ProfileOptionId.
   * @return the ProfileOptionId
   */
    public oracle.jbo.domain.Number getProfileOptionId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
    }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ProfileOptionId.
   * @param value value to set the ProfileOptionId
   */
    public void setProfileOptionId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PROFILEOPTIONID, value);
    }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception if accessing the attribute results in an exception
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 to 3 map to the typed getters. Other indexes are resolved by the superclass.
    switch (index)
    {
    case SQL_VALIDATION: 
      return getSQL_VALIDATION();
    case APPLICATIONID: 
      return getApplicationId();
    case PROFILEOPTIONID: 
      return getProfileOptionId();
    case PROFILEOPTIONNAME: 
      return getProfileOptionName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception if accessing the attribute results in an exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    // Each case casts to the setter's type and returns. A value of the wrong type throws
    // ClassCastException, and no case falls through.
    case SQL_VALIDATION: 
      setSQL_VALIDATION((String)value);
      return;
    case APPLICATIONID: 
      // The ids must be oracle.jbo.domain.Number values, not java.lang.Number.
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case PROFILEOPTIONID: 
      setProfileOptionId((oracle.jbo.domain.Number)value);
      return;
    case PROFILEOPTIONNAME: 
      setProfileOptionName((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  /**
   * Gets the attribute value for the calculated attribute ProfileOptionName.
   * @return the ProfileOptionName
   */
  public String getProfileOptionName()
  {
    return (String)getAttributeInternal(PROFILEOPTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ProfileOptionName.
   * @param value value to set the ProfileOptionName
   */
  public void setProfileOptionName(String value)
  {
    setAttributeInternal(PROFILEOPTIONNAME, value);
  }
}
