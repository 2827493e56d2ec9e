package oracle.apps.fnd.security.objects.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.security.objects.server.ObjectVlEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for ObjectsEditVO. Each attribute is read and written by its slot index, so the index
 * constants at the bottom must follow the attribute order of the view definition. The typed
 * accessors and both dispatch switches rely on those constants.
 */
public class ObjectsEditVORowImpl extends OAViewRowImpl 
{
    /**
     * Returns the entity at usage position 0, cast to ObjectVlEOImpl. The cast throws
     * ClassCastException if that first entity usage is of another type.
     */
    public ObjectVlEOImpl getObjectVlEO() {
        return (ObjectVlEOImpl)getEntity(0);
    }



    /**
     * This is the default constructor for the ObjectsEditVORowImpl object
     */
    public ObjectsEditVORowImpl() {
    }


    /**
     * Gets the value of ROWID1.
     */
    public RowID getRowId1()
    {
        // ROWID1 takes slot 0 here, so every other index in this class differs from
        // ObjectsVORowImpl's numbering. Index constants cannot be shared between the two row
        // classes.
        return (RowID)getAttributeInternal(ROWID1);
    }

    /**
     * Sets <code>value</code> as the value for ROWID1.
     */
    public void setRowId1(RowID value) {
        setAttributeInternal(ROWID1, value);
    }




    /**
     * Gets the value of ObjectId
     */
    public Number getObjectId()
    {
        return (Number)getAttributeInternal(OBJECTID);
    }

    /**
     * Sets <code>value</code> as the value for ObjectId
     */
    public void setObjectId(Number value) {
        setAttributeInternal(OBJECTID, value);
    }





    /**
     * Gets the value of ApplicationId
     */
    public Number getApplicationId()
    {
        return (Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the value for ApplicationId
     */
    public void setApplicationId(Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }





    /**
     * Gets the value of Pk1ColumnName
     */
    public String getPk1ColumnName()
    {
        return (String)getAttributeInternal(PK1COLUMNNAME);
    }

    /**
     * Sets <code>value</code> as the value for Pk1ColumnName
     */
    public void setPk1ColumnName(String value) {
        setAttributeInternal(PK1COLUMNNAME, value);
    }





    /**
     * Gets the value of Pk2ColumnName
     */
    public String getPk2ColumnName()
    {
        return (String)getAttributeInternal(PK2COLUMNNAME);
    }

    /**
     * Sets <code>value</code> as the value for Pk2ColumnName
     */
    public void setPk2ColumnName(String value) {
        setAttributeInternal(PK2COLUMNNAME, value);
    }





    /**
     * Gets the value of Pk3ColumnName
     */
    public String getPk3ColumnName()
    {
        return (String)getAttributeInternal(PK3COLUMNNAME);
    }

    /**
     * Sets <code>value</code> as the value for Pk3ColumnName
     */
    public void setPk3ColumnName(String value) {
        setAttributeInternal(PK3COLUMNNAME, value);
    }





    /**
     * Gets the value of Pk4ColumnName
     */
    public String getPk4ColumnName()
    {
        return (String)getAttributeInternal(PK4COLUMNNAME);
    }

    /**
     * Sets <code>value</code> as the value for Pk4ColumnName
     */
    public void setPk4ColumnName(String value) {
        setAttributeInternal(PK4COLUMNNAME, value);
    }





    /**
     * Gets the value of Pk5ColumnName
     */
    public String getPk5ColumnName()
    {
        return (String)getAttributeInternal(PK5COLUMNNAME);
    }

    /**
     * Sets <code>value</code> as the value for Pk5ColumnName
     */
    public void setPk5ColumnName(String value) {
        setAttributeInternal(PK5COLUMNNAME, value);
    }





    /**
     * Gets the value of Pk1ColumnType
     */
    public String getPk1ColumnType()
    {
        return (String)getAttributeInternal(PK1COLUMNTYPE);
    }

    /**
     * Sets <code>value</code> as the value for Pk1ColumnType
     */
    public void setPk1ColumnType(String value) {
        setAttributeInternal(PK1COLUMNTYPE, value);
    }





    /**
     * Gets the value of Pk2ColumnType
     */
    public String getPk2ColumnType()
    {
        return (String)getAttributeInternal(PK2COLUMNTYPE);
    }

    /**
     * Sets <code>value</code> as the value for Pk2ColumnType
     */
    public void setPk2ColumnType(String value) {
        setAttributeInternal(PK2COLUMNTYPE, value);
    }





    /**
     * Gets the value of Pk3ColumnType
     */
    public String getPk3ColumnType()
    {
        return (String)getAttributeInternal(PK3COLUMNTYPE);
    }

    /**
     * Sets <code>value</code> as the value for Pk3ColumnType
     */
    public void setPk3ColumnType(String value) {
        setAttributeInternal(PK3COLUMNTYPE, value);
    }





    /**
     * Gets the value of Pk4ColumnType
     */
    public String getPk4ColumnType()
    {
        return (String)getAttributeInternal(PK4COLUMNTYPE);
    }

    /**
     * Sets <code>value</code> as the value for Pk4ColumnType
     */
    public void setPk4ColumnType(String value) {
        setAttributeInternal(PK4COLUMNTYPE, value);
    }





    /**
     * Gets the value of Pk5ColumnType
     */
    public String getPk5ColumnType()
    {
        return (String)getAttributeInternal(PK5COLUMNTYPE);
    }

    /**
     * Sets <code>value</code> as the value for Pk5ColumnType
     */
    public void setPk5ColumnType(String value) {
        setAttributeInternal(PK5COLUMNTYPE, value);
    }





    /**
     * Gets the value of Description
     */
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the value for Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }





    /**
     * Gets the attribute value for Application Name, using the alias name ApplicationName
     */
    public String getApplicationName()
    {
        return (String)getAttributeInternal(APPLICATIONNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for Application Name using the
     * alias name ApplicationName
     */
    public void setApplicationName(String value) {
        setAttributeInternal(APPLICATIONNAME, value);
    }

    /**
     * Invokes the getter for the attribute at the given index.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Routes an index-based read to its typed getter, so any logic added to a getter also
        // applies to reads that arrive through this path.
        switch (index) {
        case ROWID1:
            return getRowId1();
        case OBJECTID:
            return getObjectId();
        case CODE:
            return getCode();
        case APPLICATIONID:
            return getApplicationId();
        case DATABASEOBJECT:
            return getDatabaseObject();
        case PK1COLUMNNAME:
            return getPk1ColumnName();
        case PK2COLUMNNAME:
            return getPk2ColumnName();
        case PK3COLUMNNAME:
            return getPk3ColumnName();
        case PK4COLUMNNAME:
            return getPk4ColumnName();
        case PK5COLUMNNAME:
            return getPk5ColumnName();
        case PK1COLUMNTYPE:
            return getPk1ColumnType();
        case PK2COLUMNTYPE:
            return getPk2ColumnType();
        case PK3COLUMNTYPE:
            return getPk3ColumnType();
        case PK4COLUMNTYPE:
            return getPk4ColumnType();
        case PK5COLUMNTYPE:
            return getPk5ColumnType();
        case NAME:
            return getName();
        case DESCRIPTION:
            return getDescription();
        case APPLICATIONNAME:
            return getApplicationName();
        }
        // Any index outside 0 to 17 is not handled here and goes to the superclass unchanged.
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Invokes the setter for the attribute at the given index.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                                         throws Exception 
    {
        // Each case casts value to its setter's parameter type. A value of another type throws
        // ClassCastException before the attribute is set.
        switch (index) {
        case ROWID1:
            // RowID is the only non-String, non-Number type cast in this switch. A caller passing
            // a string form of the row id fails here.
            setRowId1((RowID) value);
            return;
        case OBJECTID:
            setObjectId((Number) value);
            return;
        case CODE:
            setCode((String) value);
            return;
        case APPLICATIONID:
            setApplicationId((Number) value);
            return;
        case DATABASEOBJECT:
            setDatabaseObject((String) value);
            return;
        case PK1COLUMNNAME:
            setPk1ColumnName((String) value);
            return;
        case PK2COLUMNNAME:
            setPk2ColumnName((String) value);
            return;
        case PK3COLUMNNAME:
            setPk3ColumnName((String) value);
            return;
        case PK4COLUMNNAME:
            setPk4ColumnName((String) value);
            return;
        case PK5COLUMNNAME:
            setPk5ColumnName((String) value);
            return;
        case PK1COLUMNTYPE:
            setPk1ColumnType((String) value);
            return;
        case PK2COLUMNTYPE:
            setPk2ColumnType((String) value);
            return;
        case PK3COLUMNTYPE:
            setPk3ColumnType((String) value);
            return;
        case PK4COLUMNTYPE:
            setPk4ColumnType((String) value);
            return;
        case PK5COLUMNTYPE:
            setPk5ColumnType((String) value);
            return;
        case NAME:
            setName((String) value);
            return;
        case DESCRIPTION:
            setDescription((String) value);
            return;
        case APPLICATIONNAME:
            setApplicationName((String) value);
            return;
        }
        // Indices this switch does not list, including any a subclass adds, are left to the
        // superclass.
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


// Attribute indices
    protected static final int ROWID1               = 0;
    /**
     * Indices run from 0 (ROWID1) to 17 without gaps. Inserting an attribute means renumbering
     * every later constant and adding a case to both switches; a missed case falls through to the
     * superclass.
     */
    protected static final int OBJECTID             = 1;
    protected static final int CODE                 = 2;
    protected static final int APPLICATIONID        = 3;
    protected static final int DATABASEOBJECT       = 4;
    protected static final int PK1COLUMNNAME        = 5;
    protected static final int PK2COLUMNNAME        = 6;
    protected static final int PK3COLUMNNAME        = 7;
    protected static final int PK4COLUMNNAME        = 8;
    protected static final int PK5COLUMNNAME        = 9;
    protected static final int PK1COLUMNTYPE        = 10;
    protected static final int PK2COLUMNTYPE        = 11;
    protected static final int PK3COLUMNTYPE        = 12;
    protected static final int PK4COLUMNTYPE        = 13;
    protected static final int PK5COLUMNTYPE        = 14;
    protected static final int NAME                 = 15;
    protected static final int DESCRIPTION          = 16;
    protected static final int APPLICATIONNAME      = 17;

  public static final String RCS_ID = 
    "$Header: ObjectsEditVORowImpl.java 120.0 2005/05/07 11:05:32 appldev noship $";
  /**
   * Initialized when the class is loaded, so the header string is registered with VersionInfo once
   * per class load. Reading RCS_ID alone does not trigger it, because RCS_ID is a compile-time
   * constant.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.objects.server");
}
