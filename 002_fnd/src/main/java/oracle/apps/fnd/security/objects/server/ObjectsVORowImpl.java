package oracle.apps.fnd.security.objects.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;

/**
 * Row class for ObjectsVO, with eight attributes and no ROWID slot. Its index numbering is
 * independent of ObjectsEditVORowImpl's, even for attributes the two share.
 */
public class ObjectsVORowImpl extends OAViewRowImpl {

  public ObjectsVORowImpl() {
  }


  /**Gets the attribute value for the attribute ObjectId
   */
  public Number getObjectId()
  {
    return (Number)getAttributeInternal(OBJECTID);
  }

  /**Sets <code>value</code> as attribute value for attribute ObjectId
   */
  public void setObjectId(Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**Gets the attribute value for the attribute ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as attribute value for attribute ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }



  /**Gets the attribute value for the attribute Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for attribute Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for the attribute LastUpdateDate
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    // Typed as oracle.jbo.domain.Date, not java.util.Date. setAttrInvokeAccessor casts incoming
    // values to the same domain type.
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for attribute LastUpdateDate
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }



  /**Gets the attribute value for the attribute ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**Sets <code>value</code> as attribute value for attribute ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }



    /**
     * Invokes the getter for the attribute at the given index.
     */
    protected java.lang.Object getAttrInvokeAccessor(int index, oracle.jbo.server.AttributeDefImpl attrDef) throws java.lang.Exception
    {
        // Routes an index-based read to its typed getter. Only indices 0 to 7 are handled here;
        // anything else goes to the superclass.
        switch (index)
        {
        case OBJECTID:
            return getObjectId();
        case CODE:
            return getCode();
        case APPLICATIONID:
            return getApplicationId();
        case DATABASEOBJECT:
             return getDatabaseObject();
        case NAME:
            return getName();
        case DESCRIPTION:
            return getDescription();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case APPLICATIONNAME:
            return getApplicationName();
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Invokes the setter for the attribute at the given index.
     */
    protected void setAttrInvokeAccessor(int index, java.lang.Object value, oracle.jbo.server.AttributeDefImpl attrDef) throws java.lang.Exception
    {
        // Each case casts value to its setter's parameter type, so a mismatched type throws
        // ClassCastException. An unlisted index goes to the superclass.
        switch (index)
        {
        case OBJECTID:
            setObjectId((Number)value);
            return;
        case CODE:
            setCode((String)value);
            return;
        case APPLICATIONID:
            setApplicationId((Number)value);
            return;
        case DATABASEOBJECT:
            setDatabaseObject((String)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((oracle.jbo.domain.Date)value);
            return;
        case APPLICATIONNAME:
            setApplicationName((String)value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }


    /**
     * Gets the attribute value for Code, using the alias name Code
     */
    public String getCode()
    {
        return (String)getAttributeInternal(CODE);
    }

    /**
     * Sets <code>value</code> as attribute value for Code using the
     * alias name Code
     */
    public void setCode(String value) {
        setAttributeInternal(CODE, value);
    }






    /**
     * Gets the attribute value for Name, using the alias name Name
     */
    public String getName()
    {
        return (String)getAttributeInternal(NAME);
    }

    /**
     * Sets <code>value</code> as attribute value for Name using the
     * alias name Name
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }





    /**
     * Gets the attribute value for DatabaseObject, using the alias name DatabaseObject
     */
    public String getDatabaseObject()
    {
        return (String)getAttributeInternal(DATABASEOBJECT);
    }

    /**
     * Sets <code>value</code> as attribute value for DatabaseObject using the
     * alias name DatabaseObject
     */
    public void setDatabaseObject(String value) {
        setAttributeInternal(DATABASEOBJECT, value);
    }


    /**
     * Indices run from 0 to 7 in view attribute order. Adding an attribute needs a new constant
     * and a case in both switches.
     */
    protected static final int OBJECTID         = 0;
    protected static final int CODE             = 1;
    protected static final int APPLICATIONID    = 2;
    protected static final int DATABASEOBJECT   = 3;
    protected static final int NAME             = 4;
    protected static final int DESCRIPTION      = 5;
    protected static final int LASTUPDATEDATE   = 6;
    protected static final int APPLICATIONNAME  = 7;


  public static final String RCS_ID=
    "$Header: ObjectsVORowImpl.java 120.0 2005/05/07 11:05:42 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");
}
