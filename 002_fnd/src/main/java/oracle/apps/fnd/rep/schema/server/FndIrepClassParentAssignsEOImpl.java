package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for class parent assignments, with six String attributes and no who-column attributes.
 * Its overrides of setCreationDate, setCreatedBy, setLastUpdateDate, setLastUpdatedBy and
 * setLastUpdateLogin have empty bodies, so any value passed to them by the framework or a caller
 * is dropped and nothing is stored.
 */
public class FndIrepClassParentAssignsEOImpl extends OAEntityImpl
{
    /**
     * Indexes 0 to 5 must equal each attribute's position in the FndIrepClassParentAssignsEO
     * definition, and each needs a matching case in both switches below.
     */
    protected static final int OBJNAME = 0;
    protected static final int OBJECTTYPE = 1;
    protected static final int PARENTOBJNAME = 2;
    protected static final int PARENTOBJECTTYPE = 3;
    protected static final int CLASSNAME = 4;
    protected static final int PARENTCLASSNAME = 5;
  
    
	public static final String RCS_ID="$Header: FndIrepClassParentAssignsEOImpl.java 120.0 2005/05/07 08:55:27 appldev noship $"; 
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FndIrepClassParentAssignsEOImpl.java 120.0 2005/05/07 08:55:27 appldev noship $", "oracle.apps.fnd.rep.schema.server"); 

	   
	  
    /**
     * This is the default constructor (do not remove).
    */
    public FndIrepClassParentAssignsEOImpl()
    {
    }

    /** 
     * This method defines all the "static" definition information of this EntityObject.
    */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
    // The same lazy lookup under the class lock. If it yields null, the field stays null and the
    // next call looks again.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndIrepClassParentAssignsEO");
    }
    return mDefinitionObject;
  }
  

  /**
   * Gets the attribute value for the attribute ObjName.
   * @return the ObjName
   */
  public String getObjName()
  {
    return (String)getAttributeInternal(OBJNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ObjName.
   * @param value value to set the ObjName
   */
  public void setObjName(String value)
  {
    setAttributeInternal(OBJNAME, value);
  }

  /**
   * Gets the attribute value for the attribute ObjectType.
   * @return the ObjectType
   */
  public String getObjectType()
  {
    return (String)getAttributeInternal(OBJECTTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ObjectType.
   * @param value value to set the ObjectType
   */
  public void setObjectType(String value)
  {
    setAttributeInternal(OBJECTTYPE, value);
  }

  /**
   * Gets the attribute value for the attribute ParentObjName.
   * @return the ParentObjName
   */
  public String getParentObjName()
  {
    return (String)getAttributeInternal(PARENTOBJNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ParentObjName.
   * @param value value to set the ParentObjName
   */
  public void setParentObjName(String value)
  {
    setAttributeInternal(PARENTOBJNAME, value);
  }

  /**
   * Gets the attribute value for the attribute ParentObjectType.
   * @return the ParentObjectType
   */
  public String getParentObjectType()
  {
    return (String)getAttributeInternal(PARENTOBJECTTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ParentObjectType.
   * @param value value to set the ParentObjectType
   */
  public void setParentObjectType(String value)
  {
    setAttributeInternal(PARENTOBJECTTYPE, value);
  }

  /**
   * Gets the attribute value for the attribute ClassName.
   * @return the ClassName
   */
  public String getClassName()
  {
    return (String)getAttributeInternal(CLASSNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ClassName.
   * @param value value to set the ClassName
   */
  public void setClassName(String value)
  {
    setAttributeInternal(CLASSNAME, value);
  }

  /**
   * Gets the attribute value for the attribute ParentClassName.
   * @return the ParentClassName
   */
  public String getParentClassName()
  {
    return (String)getAttributeInternal(PARENTCLASSNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ParentClassName.
   * @param value value to set the ParentClassName
   */
  public void setParentClassName(String value)
  {
    setAttributeInternal(PARENTCLASSNAME, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @throws Exception
   * @return the attribute value
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Any index outside 0 to 5 is passed to the superclass.
    switch (index)
    {
    case OBJNAME: 
      return getObjName();
    case OBJECTTYPE: 
      return getObjectType();
    case PARENTOBJNAME: 
      return getParentObjName();
    case PARENTOBJECTTYPE: 
      return getParentObjectType();
    case CLASSNAME: 
      return getClassName();
    case PARENTCLASSNAME: 
      return getParentClassName();
   default: 
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Casts to String before storing; a non-String value throws ClassCastException and nothing is
    // set.
    switch (index)
    {
    case OBJNAME: 
      setObjName((String)value);
      return;
    case OBJECTTYPE: 
      setObjectType((String)value);
      return;
    case PARENTOBJNAME: 
      setParentObjName((String)value);
      return;
    case PARENTOBJECTTYPE: 
      setParentObjectType((String)value);
      return;
    case CLASSNAME: 
      setClassName((String)value);
      return;
    case PARENTCLASSNAME: 
      setParentClassName((String)value);
      return;
   default: 
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
   }

    /**
    * Overrides the setCreationDate method so that the value is ignored.
    *
    * @param CreationDate 
    **/
    @Override
    public void setCreationDate(Date CreationDate) 
    {
    }

    /**
    * Overrides the setCreatedBy method so that the value is ignored.
    *
    * @param IrepCreatedBy 
    **/
    @Override
    public void setCreatedBy(Number IrepCreatedBy) 
    {
    }

    /**
    * Overrides the setLastUpdateDate method so that the value is ignored.
    *
    * @param IrepLastUpdateDate 
    **/
    @Override
    public void setLastUpdateDate(Date IrepLastUpdateDate) 
    {
    }

    /**
    * Overrides the setLastUpdatedBy method so that the value is ignored.
    *
    * @param IrepLastUpdatedBy 
    **/
    @Override
    public void setLastUpdatedBy(Number IrepLastUpdatedBy) 
    {
    }

    /**
    * Overrides the setLastUpdateLogin method so that the value is ignored.
    *
    * @param IrepLastUpdateLogin 
    **/
    @Override
    public void setLastUpdateLogin(Number IrepLastUpdateLogin) 
    {
    }

    /**
   * Creates a Key with the value(s) that identify this entity.
    * @param objName The value of the objName attribute.
    * @param objectType The value of the objectType attribute.
    */
    public static Key createPrimaryKey(String objName,
                     String objectType)
    {
   // Composite key of ObjName then ObjectType. The argument order must match the key attributes,
   // since swapping them looks up a different key. For example, createPrimaryKey("A", "B") gives a
   // two-element Key with "A" first.
   return new Key(new Object[]
    {
      objName,objectType
      }
      );
    }
   
   /**
    * Shared by all instances. It is read and written only inside the synchronized
    * getDefinitionObject.
    */
   private static OAEntityDefImpl mDefinitionObject;
}
