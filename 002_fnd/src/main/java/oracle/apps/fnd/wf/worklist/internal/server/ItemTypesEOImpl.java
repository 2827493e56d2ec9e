package oracle.apps.fnd.wf.worklist.internal.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
/**
 *  ItemTypesEOImpl entity object.
 */
public class ItemTypesEOImpl extends OAEntityImpl
{
    /**
     * This is the default constructor (do not remove)
     */
    public ItemTypesEOImpl()
    {
    }

    /**
     * Each index names a slot in the entity's attribute list and is passed to getAttributeInternal
     * and setAttributeInternal. Renumbering one changes which stored value every accessor and the
     * generic switch statements below read or write.
     */
    protected static final int NAME = 0;
    protected static final int LANGUAGE = 1;
    protected static final int DISPLAYNAME = 2;
    protected static final int PROTECTLEVEL = 3;
    protected static final int CUSTOMLEVEL = 4;
    protected static final int DESCRIPTION = 5;
    protected static final int SOURCELANG = 6;

    protected static final int ROWID1 = 0;
    protected static final int WFSELECTOR = 4;
    protected static final int READROLE = 5;
    protected static final int WRITEROLE = 6;
    protected static final int EXECUTEROLE = 7;
    protected static final int PERSISTENCETYPE = 8;
    protected static final int PERSISTENCEDAYS = 9;
    
    
    /**
     * The header string is registered with VersionInfo when the class is initialised. That happens
     * because RCS_ID_RECORDED's initialiser calls recordClassVersion.
     */
    public static final String RCS_ID="$Header: ItemTypesEOImpl.java 120.0 2005/05/07 11:48:42 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.server");

    /**
     * One cached definition is shared by every instance. It is filled on first use in
     * getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;
        
    /**
     * Gets the attribute value for "RowId" using the alias name RowId
     */
    public RowID getRowId1()
    {
        // Returns null when the attribute holds no value; the cast does not reject null.
        return (RowID) getAttributeInternal(ROWID1);
    }

    /**
     * Sets <code>value</code> as attribute value for rowId
     */
    public void setRowId1(RowID value)
    {
        setAttributeInternal(ROWID1, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectLevel
     */
    public Number getProtectLevel()
    {
        // Number here is the imported oracle.jbo.domain.Number, not java.lang.Number. Callers must
        // pass and expect that type.
        return (Number) getAttributeInternal(PROTECTLEVEL);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: ProtectLevel
     */
    public void setProtectLevel(Number value)
    {
        setAttributeInternal(PROTECTLEVEL, value);
    }

    /**
     * Gets the attribute value for the calculated attribute CustomLevel
     */
    public Number getCustomLevel()
    {
        return (Number) getAttributeInternal(CUSTOMLEVEL);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: CustomLevel
     */
    public void setCustomLevel(Number value)
    {
        setAttributeInternal(CUSTOMLEVEL, value);
    }

    
    
    /**
     * Gets the attribute value for the calculated attribute WfSelector
     */
    public String getWfSelector()
    {
        return (String) getAttributeInternal(WFSELECTOR);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: WfSelector
     */
    public void setWfSelector(String value)
    {
        setAttributeInternal(WFSELECTOR, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ReadRole
     */
    public String getReadRole()
    {
        return (String) getAttributeInternal(READROLE);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: ReadRole
     */
    public void setReadRole(String value)
    {
        setAttributeInternal(READROLE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute WriteRole
     */
    public String getWriteRole()
    {
        return (String) getAttributeInternal(WRITEROLE);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: WriteRole
     */
    public void setWriteRole(String value)
    {
        setAttributeInternal(WRITEROLE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ExecuteRole
     */
    public String getExecuteRole()
    {
        return (String) getAttributeInternal(EXECUTEROLE);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: ExecuteRole
     */
    public void setExecuteRole(String value)
    {
        setAttributeInternal(EXECUTEROLE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute PersistenceType
     */
    public String getPersistenceType()
    {
        return (String) getAttributeInternal(PERSISTENCETYPE);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: PersistenceType
     */
    public void setPersistenceType(String value)
    {
        setAttributeInternal(PERSISTENCETYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute PersistenceDays
     */
    public Number getPersistenceDays()
    {
        return (Number) getAttributeInternal(PERSISTENCEDAYS);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: PersistenceDays
     */
    public void setPersistenceDays(Number value)
    {
        setAttributeInternal(PERSISTENCEDAYS, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DisplayName
     */
    public String getDisplayName()
    {
        return (String) getAttributeInternal(DISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: DisplayName
     */
    public void setDisplayName(String value)
    {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Description
     */
    public String getDescription()
    {
        return (String) getAttributeInternal(DESCRIPTION);
    }
    /**
     * Returns the value of Name attribute.
     * @return value of Name attribute
     */
    public String getName()
    {
        // createPrimaryKey builds keys from this value alone, so Name is what identifies a row.
        return (String) getAttributeInternal(NAME);
    }

    /**
     * Sets the Name attribute.
     * @param value Name attribute value to set
     */
    public void setName(String value)
    {
        setAttributeInternal(NAME, value);
    }
       
        
    /**
     * Sets <code>value</code> as the calculated attribute: Description
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value depending on the attribute index for generic accessors
     */
     protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
             throws Exception {
         // Only indices NAME through SOURCELANG (0 to 6) are routed to typed getters here. Any
         // other index is left to the superclass.
         switch (index) {
             case NAME:
                 return getName();
             case LANGUAGE:
                 return getLanguage();
             case DISPLAYNAME:
                 return getDisplayName();
             case PROTECTLEVEL:
                 return getProtectLevel();
             case CUSTOMLEVEL:
                 return getCustomLevel();
             case DESCRIPTION:
                 return getDescription();
             case SOURCELANG:
                 return getSourceLang();
             default:
                 return super.getAttrInvokeAccessor(index, attrDef);
         }
    }
     /**
      * Sets the attribute value depending on the attribute index for generic accessors
      */
     protected void setAttrInvokeAccessor(int index, Object value,
                                          AttributeDefImpl attrDef)
             throws Exception {
         // The casts throw ClassCastException when the value has the wrong type, for example a
         // String for ProtectLevel. A null value passes through every cast unchanged.
         switch (index) {
             case NAME:
                 setName((String)value);
                 return;
             case LANGUAGE:
                 setLanguage((String)value);
                 return;
             case DISPLAYNAME:
                 setDisplayName((String)value);
                 return;
             case PROTECTLEVEL:
                 setProtectLevel((Number)value);
                 return;
             case CUSTOMLEVEL:
                 setCustomLevel((Number)value);
                 return;
             case DESCRIPTION:
                 setDescription((String)value);
                 return;
             case SOURCELANG:
                 setSourceLang((String)value);
                 return;
             default:
                 super.setAttrInvokeAccessor(index, value, attrDef);
                 return;
         }
    }

    
    /**
     * Gets the attribute value for the calculated attribute Language
     */
    public String getLanguage()
    {
        return (String) getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: Language
     */
    public void setLanguage(String value)
    {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute SourceLang
     */
    public String getSourceLang()
    {
        return (String) getAttributeInternal(SOURCELANG);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: SourceLang
     */
    public void setSourceLang(String value)
    {
        setAttributeInternal(SOURCELANG, value);
    }

    
    /**Gets definition object for this entity.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // The method is synchronized, so concurrent first callers run the lookup only once. If the
        // lookup yields null, the field stays null and the next call tries again.
        if (mDefinitionObject == null)
        {
            // The cast fails with ClassCastException if the registered definition is not an
            // OAEntityDefImpl.
            mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.internal.server.ItemTypesEO");
        }
        return mDefinitionObject;
    }


    /**
     * @param name key for EO
     * @return the new key
     */
    public static Key createPrimaryKey(String name)
    {
        // The key has one element. It must line up with the entity's single primary-key attribute.
        return new Key(new Object[]
                       { name });
    }

    //Unsupported operations
    public void setCreationDate(Date value)
    {
    }

    /**
     * Like setCreationDate, this body is empty, so the value passed in is dropped and never stored
     * by this entity.
     */
    public void setCreatedBy(Number value)
    {
    }

    /**
     * Empty body; the value passed in is dropped.
     */
    public void setLastUpdateDate(Date value)
    {
    }

    /**
     * Empty body; the value passed in is dropped.
     */
    public void setLastUpdatedBy(Number value)
    {
    }

    /**
     * Empty body; the value passed in is dropped.
     */
    public void setLastUpdateLogin(Number value)
    {
    }

    
}
