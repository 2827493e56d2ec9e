/*
 * Wraps one category row of a business-components view, reading and writing attributes by fixed
 * index positions through getAttributeInternal and setAttributeInternal. The framework reaches
 * each attribute through getAttrInvokeAccessor and setAttrInvokeAccessor, which route an index to
 * the matching typed getter or setter. ReadOnly and ReadOnlyString are computed from whether
 * RowId1 is set, not from their stored values. CategoryOptionsVO gives the row iterator of option
 * rows linked to this category.
 */
package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Typed accessors on top of the generic attribute storage of OAViewRowImpl, plus the category
 * entity behind the row.
 */
public class categoryVORowImpl extends OAViewRowImpl
{

    /**
     * Index positions 0 to 10 are the values the framework passes as index to the two accessor
     * switches below, so each constant must keep the position of its attribute in the view
     * definition.
     */
    protected static final int ROWID1 = 0;
    protected static final int NAME = 1;
    protected static final int LASTUPDATEDATE = 2;
    protected static final int LASTUPDATEDBY = 3;
    protected static final int CREATIONDATE = 4;
    protected static final int CREATEDBY = 5;
    protected static final int LASTUPDATELOGIN = 6;
    protected static final int DESCRIPTION = 7;
    protected static final int READONLY = 8;
    protected static final int READONLYSTRING = 9;
    protected static final int CATEGORYOPTIONSVO = 10;

    /**
     * Returns the entity at usage index 0, cast to categoryEOImpl, so the row's first entity usage
     * must be that entity type.
     */
    public categoryEOImpl getcategoryEO() 
    { 
      return (categoryEOImpl) getEntity(0); 
    }

    public RowID getRowId1()
    {
        return (RowID)getAttributeInternal(ROWID1);
    }

    public void setRowId1(RowID value)
    {
        setAttributeInternal(ROWID1, value);
    }

    public String getName()
    {
        return (String)getAttributeInternal(NAME);
    }

    public void setName(String value)
    {
        setAttributeInternal(NAME, value);
    }

    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Looks only at RowId1: a row with a ROWID gives TRUE and a new row with a null RowId1 gives
     * FALSE, whatever setReadOnly stored; it never returns null.
     */
    public Boolean getReadOnly()
    {
        if (getRowId1()!=null)
          return Boolean.TRUE ; 
        else 
          return Boolean.FALSE ; 
    }

    /**
     * Stores the value at READONLY, which getReadOnly does not read back.
     */
    public void setReadOnly(Boolean value)
    {
        setAttributeInternal(READONLY, value);
    }
 
    /**
     * Returns the iterator held at index 10 with no setter; writes to that index fall through to
     * the superclass.
     */
    public RowIterator getCategoryOptionsVO()
    {
      return (RowIterator)getAttributeInternal(CATEGORYOPTIONSVO); 
    }
 
    /**
     * Maps each index from 0 to 10 to its typed getter, so reads of ReadOnly and ReadOnlyString
     * get the computed values rather than stored ones.
     */
    protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
    {
        switch (index) 
        {
            case ROWID1:
                return getRowId1();
            case NAME:
                return getName();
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
            case DESCRIPTION:
                return getDescription();
            case READONLY:
                return getReadOnly();
            case READONLYSTRING:
                return getReadOnlyString();
            case CATEGORYOPTIONSVO:
                return getCategoryOptionsVO();
            default:
                // Indexes outside 0 to 10 are left to the superclass accessor.
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Same routing for writes, casting value to the attribute's type; there is no case for
     * CATEGORYOPTIONSVO, so that index reaches the superclass.
     */
    protected void setAttrInvokeAccessor(int index,
                                      Object value,
                                      AttributeDefImpl attrDef) throws Exception
     {
         switch (index) 
         {
            case ROWID1:
                setRowId1((RowID)value);
                return;
            case NAME:
                setName((String)value);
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
            case DESCRIPTION:
                setDescription((String)value);
                return;
            case READONLY:
                setReadOnly((Boolean)value);
                return;
            case READONLYSTRING:
                setReadOnlyString((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    /**
     * Built from getReadOnly, so it follows RowId1 too: a row with a ROWID gives "TRUE", a new row
     * gives "FALSE".
     */
    public String getReadOnlyString()
    {      
      // Unboxing here cannot meet null, because getReadOnly returns only Boolean.TRUE or
      // Boolean.FALSE.
      if (getReadOnly()) 
        return "TRUE"; 
      else 
        return "FALSE"; 
    }

    public void setReadOnlyString(String value)
    {
        setAttributeInternal(READONLYSTRING,value );
    }

         public static final String RCS_ID = "$Header: categoryVORowImpl.java 120.0 2005/05/07 10:45:40 appldev noship $" ;
         /**
          * Registers the header string under this package with VersionInfo when the class is
          * initialised.
          */
         public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");
}
