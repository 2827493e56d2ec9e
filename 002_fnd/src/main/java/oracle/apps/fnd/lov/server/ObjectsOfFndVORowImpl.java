package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the objects view, with five attributes addressed by position.
 */
public class ObjectsOfFndVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: ObjectsOfFndVORowImpl.java 120.0 2005/05/07 12:45:19 buildacct noship $";
  /**
   * The header string is recorded once, when the class is initialized. Nothing here reads the
   * resulting flag.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");

  /**
   * Attribute indexes for identifying attributes and accessors. DO NOT MODIFY.
   */
  protected static final int OBJECTID = 0;
  /**
   * These values must follow the attribute order in the view definition, starting from OBJECTID at
   * 0. Any shift sends each getter to a different column, and the String casts can then throw
   * ClassCastException.
   */
  protected static final int OBJNAME = 1;
  protected static final int DATABASEOBJECTNAME = 2;
  protected static final int DISPLAYNAME = 3;
  protected static final int APPLICATIONNAME = 4;

  /**
   * This is the default constructor (do not remove)
   */
  public ObjectsOfFndVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute ObjectId.
   * @return the ObjectId
   */
  public oracle.jbo.domain.Number getObjectId()
  {
    // This returns the oracle.jbo.domain.Number domain type. A null attribute passes the cast and
    // comes back as null.
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ObjectId.
   * @param value value to set the ObjectId
   */
  public void setObjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ObjName.
   * @return the ObjName
   */
  public String getObjName()
  {
    return (String)getAttributeInternal(OBJNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ObjName.
   * @param value value to set the ObjName
   */
  public void setObjName(String value)
  {
    setAttributeInternal(OBJNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DatabaseObjectName.
   * @return the DatabaseObjectName
   */
  public String getDatabaseObjectName()
  {
    return (String)getAttributeInternal(DATABASEOBJECTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DatabaseObjectName.
   * @param value value to set the DatabaseObjectName
   */
  public void setDatabaseObjectName(String value)
  {
    setAttributeInternal(DATABASEOBJECTNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplayName.
   * @return the DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DisplayName.
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ApplicationName.
   * @return the ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ApplicationName.
   * @param value value to set the ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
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
    // Indexes 0 to 4 map to the typed getters. Any other index is resolved by the superclass.
    switch (index)
    {
    case OBJECTID: 
      return getObjectId();
    case OBJNAME: 
      return getObjName();
    case DATABASEOBJECTNAME: 
      return getDatabaseObjectName();
    case DISPLAYNAME: 
      return getDisplayName();
    case APPLICATIONNAME: 
      return getApplicationName();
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
    // Only the default branch exists, so every set by index is handed to the superclass without
    // reaching setObjName or the other setters.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }
}
