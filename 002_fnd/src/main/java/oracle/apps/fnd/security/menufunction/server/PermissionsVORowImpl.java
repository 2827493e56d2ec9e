package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.server.FunctionEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for the permissions list. Every attribute is read and written by index through the
 * constants below, so their order must match the attribute order of the view definition.
 */
public class PermissionsVORowImpl extends OAViewRowImpl 
{
  /**
   * Attribute indexes 0 to 7. The same numbers appear in getAttributeInternal,
   * setAttributeInternal and both accessor switches, so renumbering one attribute means changing
   * all of them together.
   */
  protected static final int FUNCTIONID = 0;
  protected static final int CODE = 1;
  protected static final int USERFUNCTIONNAME = 2;
  protected static final int LASTUPDATEDATE = 3;
  protected static final int DESCRIPTION = 4;
  protected static final int TYPE = 5;
  protected static final int OBJECTID = 6;
  protected static final int OBJECTNAME = 7;

  /**
   * This is the default constructor (do not remove)
   */
  public PermissionsVORowImpl()
  {
  }


  /**gen Entity Object Accessor*/
  public FunctionEOImpl getFunctionEO()
  {
    // Entity usage 0 is the only entity this row exposes. The cast assumes the first entity usage
    // is the function entity.
    return (FunctionEOImpl)getEntity(0);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index to its typed getter. Any index outside 0 to 7 falls through to the
    // superclass.
    switch (index)
    {
      case FUNCTIONID:
        return getFunctionId();
      case CODE:
        return getCode();
      case USERFUNCTIONNAME:
        return getUserFunctionName();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case DESCRIPTION:
        return getDescription();
      case TYPE:
        return getType();
      case OBJECTID:
        return getObjectId();
      case OBJECTNAME:
        return getObjectName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                                                                     throws Exception
  {

    // Casts the incoming value to the attribute's type. A value of any other type throws
    // ClassCastException, which leaves through the declared Exception.
    switch (index)
    {
      case FUNCTIONID:
        // FunctionId and ObjectId use the framework Number domain, not java.lang.Number.
        setFunctionId((oracle.jbo.domain.Number)value);
        return;
      case CODE:
        setCode((String)value);
        return;
      case USERFUNCTIONNAME:
        setUserFunctionName((String)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      case OBJECTID:
        setObjectId((oracle.jbo.domain.Number)value);
        return;
      case OBJECTNAME:
        setObjectName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionId
   * @return the value of FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for FunctionId
   * @param value value to set the FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute UserFunctionName
   * @return the value of UserFunctionName
   */
  public String getUserFunctionName()
  {
    return (String)getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for UserFunctionName
   * @param value value to set the UserFunctionName
   */
  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LastUpdateDate
   * @return the value of LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Description
   * @return the value of Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Type
   * @return the value of Type
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for Type
   * @param value value to set the Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ObjectId
   * @return the value of ObjectId
   */
  public oracle.jbo.domain.Number getObjectId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as attribute value for ObjectId
   * @param value value to set the ObjectId
   */
  public void setObjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ObjectName
   * @return the value of ObjectName
   */
  public String getObjectName()
  {
    return (String)getAttributeInternal(OBJECTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ObjectName
   * @param value value to set the ObjectName
   */
  public void setObjectName(String value)
  {
    setAttributeInternal(OBJECTNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Code
   * @return the value of Code
   */
  public String getCode()
  {
    return (String)getAttributeInternal(CODE);
  }

  /**
   * Sets <code>value</code> as attribute value for Code
   * @param value value to set the Code
   */
  public void setCode(String value)
  {
    setAttributeInternal(CODE, value);
  }

  /**
   * Header string that is registered with VersionInfo under this package name.
   */
  public static final String RCS_ID = "$Header: PermissionsVORowImpl.java 120.0 2005/05/07 10:58:36 appldev noship $";
  /**
   * Runs once, when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");

}
