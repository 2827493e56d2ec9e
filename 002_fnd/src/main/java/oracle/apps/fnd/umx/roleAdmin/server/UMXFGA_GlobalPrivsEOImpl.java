package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity with one row of global privilege flags per admin role. Its key is AdminRole alone, as
 * createPrimaryKey shows. The attribute values are reached by index through getAttributeInternal
 * and setAttributeInternal.
 */
public class UMXFGA_GlobalPrivsEOImpl extends OAEntityImpl
{
  /**
   * Each index constant is the attribute's position in the entity definition, numbered 0 to 15.
   * RCS_ID and RCS_ID_RECORDED sit among them but take no index. Adding or moving an attribute
   * means renumbering every later constant and both switch statements.
   */
  public static final int ADMINROLE = 0;
  public static final String RCS_ID="$Header: UMXFGA_GlobalPrivsEOImpl.java 120.3 2009/05/08 12:07:46 devuser noship $";
  /**
   * The recordClassVersion call runs once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * GLOBALPRIV2 through GLOBALPRIV9 use the same number as their name, because CANCREATE takes
   * index 1.
   */
  public static final int CANCREATE = 1;
  public static final int GLOBALPRIV2 = 2;
  public static final int GLOBALPRIV3 = 3;
  public static final int GLOBALPRIV4 = 4;
  public static final int GLOBALPRIV5 = 5;
  public static final int GLOBALPRIV6 = 6;
  public static final int GLOBALPRIV7 = 7;
  public static final int GLOBALPRIV8 = 8;
  public static final int GLOBALPRIV9 = 9;
  public static final int CREATEDBY = 10;
  public static final int CREATIONDATE = 11;
  public static final int LASTUPDATEDBY = 12;
  public static final int LASTUPDATEDATE = 13;
  public static final int LASTUPDATELOGIN = 14;
  /**
   * There is no public setter for index 15, and setAttrInvokeAccessor has no case for it, so
   * writes to it by index go to the superclass.
   */
  public static final int ROWID = 15;
  /**
   * The definition is cached on first lookup and shared by every instance of this class.
   */
  private static OAEntityDefImpl mDefinitionObject;


  /**Retrieves the definition object for this instance class.
   */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // The method is synchronized, so concurrent first callers do a single lookup. If the
        // lookup yields null, the field stays null and the next call tries again.
        if (mDefinitionObject == null)
        {
            // The cast throws ClassCastException if the definition found is not an
            // OAEntityDefImpl.
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.roleAdmin.server.UMXFGA_GlobalPrivsEO");
        }
        return mDefinitionObject;
    }
    
    
    /**Gets the attribute value for AdminRole, using the alias name AdminRole
     */
    public String getAdminRole()
    {
        // Returns null while AdminRole has not been set.
        return (String)getAttributeInternal(ADMINROLE);
    }


    /**Sets <code>value</code> as attribute value for AdminRole, using the alias name AdminRole
     */
    public void setAdminRole(String value)
    {
        setAttributeInternal(ADMINROLE, value);
    }


    /**Gets the attribute value for CanCreate, using the alias name CanCreate
     */
    public oracle.jbo.domain.Number getCanCreate()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CANCREATE);
    }


    /**Sets <code>value</code> as attribute value for CanCreate, using the alias name CanCreate
     */
    public void setCanCreate(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CANCREATE, value);
    }


    /**Gets the attribute value for ROWID, using the alias name RowID
     */
    public RowID getRowID()
    {
        return (RowID)getAttributeInternal(ROWID);
    }


    /**getAttrInvokeAccessor: generated method. This method contains a switch statement that determines
     *which call to the getAttributeInternal method is appropriate for the attribute index specified
     *by the <code>index</code> argument.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Maps each index to its typed getter. Any index not listed, including one outside 0 to
        // 15, goes to the superclass.
        switch (index)
        {
            case ADMINROLE: 
                return getAdminRole();
            case CANCREATE: 
                return getCanCreate();
            case GLOBALPRIV2: 
                return getGlobalPriv2();
            case GLOBALPRIV3: 
                return getGlobalPriv3();
            case GLOBALPRIV4: 
                return getGlobalPriv4();
            case GLOBALPRIV5: 
                return getGlobalPriv5();
            case GLOBALPRIV6: 
                return getGlobalPriv6();
            case GLOBALPRIV7: 
                return getGlobalPriv7();
            case GLOBALPRIV8: 
                return getGlobalPriv8();
            case GLOBALPRIV9: 
                return getGlobalPriv9();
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
            case ROWID: 
                return getRowID();
            default: 
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }
    
    
    /**setAttrInvokeAccessor: generated method. This method contains a switch statement that determines
     *which call to the setAttributeInternal method is appropriate for the attribute index specified
     *by the <code>index</code> argument.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Each cast throws ClassCastException when value has another type; null passes through.
        // There is no case for ROWID, so index 15 falls to the superclass.
        switch (index)
        {
            case ADMINROLE: 
                setAdminRole((String)value);
                return;
            case CANCREATE: 
                setCanCreate((oracle.jbo.domain.Number)value);
                return;
            case GLOBALPRIV2: 
                setGlobalPriv2((oracle.jbo.domain.Number)value);
                return;
            case GLOBALPRIV3: 
                setGlobalPriv3((oracle.jbo.domain.Number)value);
                return;
            case GLOBALPRIV4: 
                setGlobalPriv4((oracle.jbo.domain.Number)value);
                return;
            case GLOBALPRIV5: 
                setGlobalPriv5((oracle.jbo.domain.Number)value);
                return;
            case GLOBALPRIV6: 
                setGlobalPriv6((oracle.jbo.domain.Number)value);
                return;
            case GLOBALPRIV7: 
                setGlobalPriv7((oracle.jbo.domain.Number)value);
                return;
            case GLOBALPRIV8: 
                setGlobalPriv8((oracle.jbo.domain.Number)value);
                return;
            case GLOBALPRIV9: 
                setGlobalPriv9((oracle.jbo.domain.Number)value);
                return;
            // The five audit cases call overrides with empty bodies, so setting CreatedBy,
            // CreationDate, LastUpdatedBy, LastUpdateDate or LastUpdateLogin through setAttribute
            // leaves the stored value as it was.
            case CREATEDBY: 
                setCreatedBy((oracle.jbo.domain.Number)value);
                return;
            case CREATIONDATE: 
                // The cast expects oracle.jbo.domain.Date, not java.util.Date or java.sql.Date.
                setCreationDate((Date)value);
                return;
            case LASTUPDATEDBY: 
                setLastUpdatedBy((oracle.jbo.domain.Number)value);
                return;
            case LASTUPDATEDATE: 
                setLastUpdateDate((Date)value);
                return;
            case LASTUPDATELOGIN: 
                setLastUpdateLogin((oracle.jbo.domain.Number)value);
                return;
            default: 
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }


    /**Ignores <code>value</code>; CreatedBy is not set through this entity
     */
    @Override
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
    }


    /**Ignores <code>value</code>; CreationDate is not set through this entity
     */
    @Override
    public void setCreationDate(Date value)
    {
    }


    /**Ignores <code>value</code>; LastUpdateDate is not set through this entity
     */
    @Override
    public void setLastUpdateDate(Date value)
    {
    }


    /**Ignores <code>value</code>; LastUpdatedBy is not set through this entity
     */
    @Override
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
    }


    /**Ignores <code>value</code>; LastUpdateLogin is not set through this entity
     */
    @Override
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
    }


    /**Gets the attribute value for GLOBALPRIV2, using the alias name GlobalPriv2
     */
    public oracle.jbo.domain.Number getGlobalPriv2()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(GLOBALPRIV2);
    }


    /**Sets <code>value</code> as attribute value for GLOBALPRIV2, using the alias name GlobalPriv2
     */
    public void setGlobalPriv2(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(GLOBALPRIV2, value);
    }



    /**Gets the attribute value for GLOBALPRIV3, using the alias name GlobalPriv3
     */
    public oracle.jbo.domain.Number getGlobalPriv3()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(GLOBALPRIV3);
    }


    /**Sets <code>value</code> as attribute value for GLOBALPRIV3, using the alias name GlobalPriv3
     */
    public void setGlobalPriv3(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(GLOBALPRIV3, value);
    }

    /**Gets the attribute value for GLOBALPRIV4, using the alias name GlobalPriv4
     */
    public oracle.jbo.domain.Number getGlobalPriv4()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(GLOBALPRIV4);
    }


    /**Sets <code>value</code> as attribute value for GLOBALPRIV4, using the alias name GlobalPriv4
     */
    public void setGlobalPriv4(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(GLOBALPRIV4, value);
    }

    /**Gets the attribute value for GLOBALPRIV5, using the alias name GlobalPriv5
     */
    public oracle.jbo.domain.Number getGlobalPriv5()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(GLOBALPRIV5);
    }


    /**Sets <code>value</code> as attribute value for GLOBALPRIV5, using the alias name GlobalPriv5
     */
    public void setGlobalPriv5(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(GLOBALPRIV5, value);
    }

   
    /**Gets the attribute value for GLOBALPRIV6, using the alias name GlobalPriv6
     */
    public oracle.jbo.domain.Number getGlobalPriv6()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(GLOBALPRIV6);
    }


    /**Sets <code>value</code> as attribute value for GLOBALPRIV6, using the alias name GlobalPriv6
     */
    public void setGlobalPriv6(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(GLOBALPRIV6, value);
    }
   
    /**Gets the attribute value for GLOBALPRIV7, using the alias name GlobalPriv7
     */
    public oracle.jbo.domain.Number getGlobalPriv7()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(GLOBALPRIV7);
    }


    /**Sets <code>value</code> as attribute value for GLOBALPRIV7, using the alias name GlobalPriv7
     */
    public void setGlobalPriv7(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(GLOBALPRIV7, value);
    }
   
    /**Gets the attribute value for GLOBALPRIV8, using the alias name GlobalPriv8
     */
    public oracle.jbo.domain.Number getGlobalPriv8()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(GLOBALPRIV8);
    }


    /**Sets <code>value</code> as attribute value for GLOBALPRIV8, using the alias name GlobalPriv8
     */
    public void setGlobalPriv8(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(GLOBALPRIV8, value);
    }
   
    /**Gets the attribute value for GLOBALPRIV9, using the alias name GlobalPriv9
     */
    public oracle.jbo.domain.Number getGlobalPriv9()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(GLOBALPRIV9);
    }


    /**Sets <code>value</code> as attribute value for GLOBALPRIV9, using the alias name GlobalPriv9
     */
    public void setGlobalPriv9(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(GLOBALPRIV9, value);
    }
   

    /**Gets the attribute value for CreatedBy, using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
        // Reads the stored value. setCreatedBy on this class discards its argument, so this value
        // is not changed through that setter.
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }


    /**Gets the attribute value for CreationDate, using the alias name CreationDate
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }


    /**Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }


    /**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        // setLastUpdateDate on this class discards its argument, so this value is not changed
        // through that setter.
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }


    /**Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }


    /**Creates the primary key for the given AdminRole value
     */
    public static Key createPrimaryKey(String adminRole)
    {
        // The key holds one part, matching the single key attribute AdminRole. A null adminRole
        // gives a key whose only part is null.
        return new Key(new Object[] { adminRole });
    }
}
