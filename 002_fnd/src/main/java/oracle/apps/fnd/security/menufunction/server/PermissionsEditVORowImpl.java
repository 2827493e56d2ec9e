package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.server.FunctionEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the permissions edit view object.
 */
public class PermissionsEditVORowImpl extends OAViewRowImpl
{
   /**
    * Each index must match the attribute's position in this view's definition. LASTUPDATEDATE
    * comes before DESCRIPTION, which differs from the order of the accessors below, so positions
    * cannot be inferred from the order of the accessors.
    */
   protected static final int FUNCTIONID = 0;
   protected static final int CODE = 1;
   protected static final int USERFUNCTIONNAME = 2;
   protected static final int LASTUPDATEDATE = 3;
   protected static final int DESCRIPTION = 4;
   protected static final int TYPE = 5;
   protected static final int OBJECTID = 6;
   protected static final int OBJECTNAME = 7;



  public static final String RCS_ID="$Header: PermissionsEditVORowImpl.java 120.0 2005/05/07 10:58:29 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");

  /**
   * This is the default constructor (do not remove)
   */
  public PermissionsEditVORowImpl() {
  }

  /**
   * Gets FunctionEO entity object.
   */
  public FunctionEOImpl getFunctionEO() {
        // The entity at usage 0 is cast to FunctionEOImpl; any other entity type there fails the
        // cast.
        return (FunctionEOImpl) getEntity(0);
  }


  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes not listed fall through to the superclass.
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
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to its attribute type: Number for FUNCTIONID and OBJECTID, Date for
    // LASTUPDATEDATE, and String for the rest. A mismatched type fails the cast.
    switch (index)
    {
    case FUNCTIONID:
      setFunctionId((Number)value);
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
      setObjectId((Number)value);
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
   * Gets the attribute value for FUNCTIONID using the alias name FunctionId
   */
  public Number getFunctionId()
  {
    // createPermission calls toString on this value of a freshly created row, so it must not be
    // null there.
    return (Number) getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for FUNCTIONID using the alias name FunctionId
   */
  public void setFunctionId(Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for LASTUPDATEDATE using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LASTUPDATEDATE using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION using the alias name Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for DESCRIPTION using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for OBJECTID using the alias name ObjectId
   */
  public Number getObjectId()
  {
    // createPermission copies ObjectId and ObjectName together from the source function, so the
    // two stay paired on the new row.
    return (Number) getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as attribute value for OBJECTID using the alias name ObjectId
   */
  public void setObjectId(Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for TYPE using the alias name Type
   */
  public String getType()
  {
    return (String) getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for TYPE using the alias name Type
   */
  public void setType(String value)
  {
    // createPermission sets "SUBFUNCTION" only when it copies from an existing function; otherwise
    // the type is left as created.
    setAttributeInternal(TYPE, value);
  }
  
  /**
   * Gets the attribute value for CODE using the alias name Code
   */
  public String getCode()
  {
    return (String) getAttributeInternal(CODE);
  }

  /**
   * Sets <code>value</code> as attribute value for CODE using the alias name Code
   */
  public void setCode(String value)
  {
    setAttributeInternal(CODE, value);
  }
  
  /**
   * Gets the attribute value for OBJECTNAME using the alias name ObjectName
   */
  public String getObjectName()
  {
    return (String) getAttributeInternal(OBJECTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for OBJECTNAME using the alias name ObjectName
   */
  public void setObjectName(String value)
  {
    setAttributeInternal(OBJECTNAME, value);
  }
  
  /**
   * Gets the attribute value for USERFUNCTIONNAME using the alias name UserFunctionName
   */
  public String getUserFunctionName()
  {
    return (String) getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for USERFUNCTIONNAME using the alias name UserFunctionName
   */
  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

}
