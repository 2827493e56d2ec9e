package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object with typed accessors over eleven attributes, indexed 0 to 10. Its WHO setters drop
 * their values, and its primary key holds only the item type.
 */
public class ItemAttribsEOImpl extends OAEntityImpl 
{
    /**
     * Each constant is the attribute's position in the entity definition. The typed accessors and
     * both index switches rely on this order matching it.
     */
    protected static final int ITEMTYPE                   = 0;
    protected static final int NAME                       = 1;
    protected static final int SEQUENCE                   = 2;
    protected static final int TYPE                       = 3;
    protected static final int PROTECTLEVEL               = 4;
    protected static final int CUSTOMLEVEL                = 5;
    protected static final int SUBTYPE                    = 6;
    protected static final int FORMAT                     = 7;
    protected static final int TEXTDEFAULT                = 8;
    protected static final int NUMBERDEFAULT              = 9;
    protected static final int DATEDEFAULT                = 10;

    // ---------------------------------------------------------------------
    // ---    Entity Attributes
    // ---------------------------------------------------------------------
    /**
     * This is the default constructor
     */
    public ItemAttribsEOImpl() 
    {
    }

    /**
     * Retrieves the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() 
    {
       // The definition is looked up once and cached in mDefinitionObject. synchronized makes
       // concurrent first calls do a single lookup, so every caller gets the same object.
       if (mDefinitionObject == null)
        {
         // The name must match the registered entity definition exactly. The result is cast to
         // OAEntityDefImpl because that is the type of the cached field.
         mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
                              "oracle.apps.fnd.wf.worklist.server.ItemAttribsEO");
        }
        return mDefinitionObject;
    }


    /**
     * Gets the attribute value for the attribute ItemType
     */
    public String getItemType() 
    {
        return (String)getAttributeInternal(ITEMTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value of the attribute ItemType
     */
    public void setItemType(String value) 
    {
        setAttributeInternal(ITEMTYPE, value);
    }

    /**
     * Gets the attribute value for the attribute Name
     */
    public String getName() 
    {
        return (String)getAttributeInternal(NAME);
    }

    /**
     * Sets <code>value</code> as the attribute value of the attribute Name
     */
    public void setName(String value) 
    {
        setAttributeInternal(NAME, value);
    }

    /**
     * Gets the attribute value for the attribute Sequence
     */
    public oracle.jbo.domain.Number getSequence() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(SEQUENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value of the attribute Sequence
     */
    public void setSequence(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(SEQUENCE, value);
    }

    /**
     * Gets the attribute value for the attribute Type
     */
    public String getType() 
    {
        return (String)getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value of the attribute Type
     */
    public void setType(String value) 
    {
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value for the attribute ProtectLevel
     */
    public oracle.jbo.domain.Number getProtectLevel() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTLEVEL);
    }

    /**
     * Sets <code>value</code> as the attribute value of the attribute ProtectLevel
     */
    public void setProtectLevel(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(PROTECTLEVEL, value);
    }

    /**
     * Gets the attribute value for the attribute CustomLevel
     */
    public oracle.jbo.domain.Number getCustomLevel() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CUSTOMLEVEL);
    }

    /**
     * Sets <code>value</code> as the attribute value of the attribute CustomLevel
     */
    public void setCustomLevel(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(CUSTOMLEVEL, value);
    }

    /**
     * Gets the attribute value for the attribute Subtype
     */
    public String getSubtype() 
    {
        return (String)getAttributeInternal(SUBTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value of the attribute Subtype
     */
    public void setSubtype(String value) 
    {
        setAttributeInternal(SUBTYPE, value);
    }

    /**
     * Gets the attribute value for the attribute Format
     */
    public String getFormat() 
    {
        return (String)getAttributeInternal(FORMAT);
    }

    /**
     * Sets <code>value</code> as the attribute value of the attribute Format
     */
    public void setFormat(String value) 
    {
        setAttributeInternal(FORMAT, value);
    }

    /**
     * Gets the attribute value for the attribute TextDefault
     */
    public String getTextDefault() 
    {
        return (String)getAttributeInternal(TEXTDEFAULT);
    }

    /**
     * Sets <code>value</code> as the attribute value of the attribute TextDefault
     */
    public void setTextDefault(String value) 
    {
        setAttributeInternal(TEXTDEFAULT, value);
    }

    /**
     * Gets the attribute value for the attribute NumberDefault
     */
    public oracle.jbo.domain.Number getNumberDefault() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERDEFAULT);
    }

    /**
     * Sets <code>value</code> as the attribute value of the attribute NumberDefault
     */
    public void setNumberDefault(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(NUMBERDEFAULT, value);
    }

    /**
     * Gets the attribute value for the attribute DateDefault
     */
    public oracle.jbo.domain.Date getDateDefault() 
    {
        return (oracle.jbo.domain.Date)getAttributeInternal(DATEDEFAULT);
    }

    /**
     * Sets <code>value</code> as the attribute value of the attribute DateDefault
     */
    public void setDateDefault(oracle.jbo.domain.Date value) 
    {
        setAttributeInternal(DATEDEFAULT, value);
    }
    
    // The WHO attributes are ignored for this entity.
    public void setCreationDate(oracle.jbo.domain.Date value) 
    {
    }
    /**
     * Like setCreationDate above, each of these accepts its argument and drops it. No WHO value is
     * ever stored through these methods.
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) 
    {
    }
    public void setLastUpdateDate(oracle.jbo.domain.Date value) 
    {
    }
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) 
    {
    }
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) 
    {
    }

   /**
    * Only delegates to the superclass. No attribute defaulting is added when a row is created.
    */
   public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }

  /**
   * Only delegates to the superclass. Nothing extra happens on removal.
   */
  public void remove() {
    super.remove();
  }

    // ---------------------------------------------------------------------
    // ---    Generic Attribute Accessor - by attribute index
    // ---------------------------------------------------------------------
    /**
     * Gets the attribute value of the attribute, identified by <code>index</code>.
     */
    protected Object getAttrInvokeAccessor(int index, 
      AttributeDefImpl attrDef) throws Exception 
    {
        // Maps an index to its typed getter. Indexes outside 0 to 10 fall through to the
        // superclass.
        switch (index) 
        {
            case ITEMTYPE:
                return getItemType();
            case NAME:
                return getName();
            case SEQUENCE:
                return getSequence();
            case TYPE:
                return getType();
            case PROTECTLEVEL:
                return getProtectLevel();
            case CUSTOMLEVEL:
                return getCustomLevel();
            case SUBTYPE:
                return getSubtype();
            case FORMAT:
                return getFormat();
            case TEXTDEFAULT:
                return getTextDefault();
            case NUMBERDEFAULT:
                return getNumberDefault();
            case DATEDEFAULT:
                return getDateDefault();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Sets the attribute value of the attribute, identified by <code>index</code>.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
      AttributeDefImpl attrDef) throws Exception 
    {
        // Writes by index go through the typed setters. Each cast throws ClassCastException if
        // value is not the attribute's declared type.
        switch (index) 
        {
            case ITEMTYPE:
                setItemType((String)value);
                return;
            case NAME:
                setName((String)value);
                return;
            case SEQUENCE:
                setSequence((oracle.jbo.domain.Number)value);
                return;
            case TYPE:
                setType((String)value);
                return;
            case PROTECTLEVEL:
                setProtectLevel((oracle.jbo.domain.Number)value);
                return;
            case CUSTOMLEVEL:
                setCustomLevel((oracle.jbo.domain.Number)value);
                return;
            case SUBTYPE:
                setSubtype((String)value);
                return;
            case FORMAT:
                setFormat((String)value);
                return;
            case TEXTDEFAULT:
                setTextDefault((String)value);
                return;
            case NUMBERDEFAULT:
                setNumberDefault((oracle.jbo.domain.Number)value);
                return;
            case DATEDEFAULT:
                setDateDefault((oracle.jbo.domain.Date)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    /**
     * Gets the primary key for this Entity.
     */
    public static oracle.jbo.Key createPrimaryKey(String itemType) 
    {
        // The key has a single element, the item type. Name and Sequence are not part of it, so
        // two rows with the same item type produce equal keys.
        return new oracle.jbo.Key(new Object[]{itemType});
    }

    // Entity Definition Object
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Version identifier
     */
    public  static final String RCS_ID=
      "$Header: ItemAttribsEOImpl.java 120.0 2005/05/07 11:51:31 dev_two ship $";

    /**
     * Version identifier
     */
    public  static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");
}
