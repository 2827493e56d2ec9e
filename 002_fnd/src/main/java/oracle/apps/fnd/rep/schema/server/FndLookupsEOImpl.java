package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for lookup rows, keyed by lookup type and lookup code (see createPrimaryKey). The
 * five who-column setters further down are overridden to do nothing, so this class never stores a
 * value passed to them.
 */
public class FndLookupsEOImpl extends oracle.apps.fnd.framework.server.OAEntityImpl
{
  /**
   * Attribute indexes run from 0 to 8 with no gaps. Each constant must stay unique and be used by
   * its own getter, its own setter and both switch statements, or reads and writes by index reach
   * the wrong attribute.
   */
  protected static final int LOOKUPTYPE = 0;
  protected static final int LOOKUPCODE = 1;
  protected static final int MEANING = 2;
  protected static final int DESCRIPTION = 3;
  protected static final int ENABLEDFLAG = 4;
  protected static final int STARTDATEACTIVE = 5;
  protected static final int ENDDATEACTIVE = 6;
  protected static final int IREPLEAFNODE = 7;
  protected static final int LEAFNODE = 8;
  /**
   * This is the default constructor
   */
  public FndLookupsEOImpl()
  {
  }

  /**
   * Gets the Entity definition object for this entity instance
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached in the static field. The method is synchronized
    // so two first calls cannot both do the lookup. If the lookup returns null, the field stays
    // null and the next call looks it up again.
    if (mDefinitionObject == null) {
            // The cast throws ClassCastException if the definition found under this name is not an
            // OAEntityDefImpl.
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndLookupsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for LOOKUP_TYPE using the alias name LookupType
   */
  public String getLookupType()
  {
        return (String) getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LOOKUP_TYPE
   */
  public void setLookupType(String value)
  {
        setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Gets the attribute value for LOOKUP_CODE using the alias name LookupCode
   */
  public String getLookupCode()
  {
        return (String) getAttributeInternal(LOOKUPCODE);  }

  /**
   * Sets <code>value</code> as the attribute value for LOOKUP_CODE
   */
  public void setLookupCode(String value)
  {
        setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for MEANING using the alias name Meaning
   */
  public String getMeaning()
  {
        return (String) getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for MEANING
   */
  public void setMeaning(String value)
  {
        setAttributeInternal(MEANING, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION using the alias name Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for DESCRIPTION
   */
  public void setDescription(String value)
  {
        setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for ENABLED_FLAG using the alias name EnabledFlag
   */
  public String getEnabledFlag()
  {
        return (String) getAttributeInternal(ENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for ENABLED_FLAG
   */
  public void setEnabledFlag(String value)
  {
        setAttributeInternal(ENABLEDFLAG, value);  }

  /**
   * Gets the attribute value for START_DATE_ACTIVE using the alias name StartDateActive
   */
  public oracle.jbo.domain.Date getStartDateActive()
  {
        return (oracle.jbo.domain.Date) getAttributeInternal(STARTDATEACTIVE);  }

  /**
   * Sets <code>value</code> as the attribute value for START_DATE_ACTIVE
   */
  public void setStartDateActive(oracle.jbo.domain.Date value)
  {
        setAttributeInternal(STARTDATEACTIVE, value);  }

  /**
   * Gets the attribute value for END_DATE_ACTIVE using the alias name EndDateActive
   */
  public oracle.jbo.domain.Date getEndDateActive()
  {
        return (oracle.jbo.domain.Date) getAttributeInternal(ENDDATEACTIVE);  }

  /**
   * Sets <code>value</code> as the attribute value for END_DATE_ACTIVE
   */
  public void setEndDateActive(oracle.jbo.domain.Date value)
  {
        setAttributeInternal(ENDDATEACTIVE, value);  }


  /**
   * getAttrInvokeAccessor: Used to get the value of attribute using
   * the attribute index value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an index to its typed getter. This must cover the same indexes as
    // setAttrInvokeAccessor.
    switch (index)
    {
    case LOOKUPTYPE:
      return getLookupType();
    case LOOKUPCODE:
      return getLookupCode();
    case MEANING:
      return getMeaning();
    case DESCRIPTION:
      return getDescription();
    case ENABLEDFLAG:
      return getEnabledFlag();
    case STARTDATEACTIVE:
      return getStartDateActive();
    case ENDDATEACTIVE:
      return getEndDateActive();
    case IREPLEAFNODE:
        return getIrepLeafNode();
    case LEAFNODE:
        return getLeafNode();
    // Any index outside 0 to 8, including the who columns, is handled by the superclass.
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: Used to set the value of attribute using
   * the attribute index value
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // Each cast throws ClassCastException when the value has another type. A null value passes
    // every cast and is stored as null.
    switch (index)
    {
    case LOOKUPTYPE:
      setLookupType((String) value);
      return;
    case LOOKUPCODE:
      setLookupCode((String) value);
      return;
    case MEANING:
      setMeaning((String) value);
      return;
    case DESCRIPTION:
      setDescription((String) value);
      return;
    case ENABLEDFLAG:
      setEnabledFlag((String) value);
      return;
    case STARTDATEACTIVE:
      setStartDateActive((oracle.jbo.domain.Date) value);
      return;
    case ENDDATEACTIVE:
      setEndDateActive((oracle.jbo.domain.Date) value);
      return;
    case IREPLEAFNODE:
        setIrepLeafNode((String) value);
        return;
    case LEAFNODE:
        setLeafNode((String) value);
        return;
    default:
      super.setAttrInvokeAccessor( index,  value,  attrDef);
      return;
    }
  }

    /**
     * Override method to not set the CreatedBy attribute.
     */
    public void setCreatedBy(oracle.jbo.domain.Number number) {
      // do nothing
    }

    /**
     * Override method to not set the CreationDate attribute.
     */
    public void setCreationDate(oracle.jbo.domain.Date date) {
      // do nothing
    }

    /**
     * Override method to not set the LastUpdateDate attribute.
     */
    public void setLastUpdateDate(oracle.jbo.domain.Date date) {
      // do nothing
    }

    /**
     * Override method to not set the LastUpdatedBy attribute.
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number number) {
      // do nothing
    }

    /**
     * Override method to not set the LastUpdateLogin attribute.
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number number) {
      // do nothing
    }

    public static final String RCS_ID = "$Header: FndLookupsEOImpl.java 120.0 2005/05/07 08:55:48 appldev noship $";
    /**
     * Evaluated once when the class is initialized, so loading this class records its version.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

    /**
     * Declared after getDefinitionObject uses it. As a static field with no initializer it starts
     * as null, and the lazy lookup depends on that.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Gets the IrepLeafNode attribute value
     */
    public String getIrepLeafNode() {
      return (String) getAttributeInternal(IREPLEAFNODE);
    }

    /**
     * Sets the IrepLeafNode attribute value
     */
    public void setIrepLeafNode(String value) {
      setAttributeInternal(IREPLEAFNODE, value);
    }

    /**
     * Gets the LeafNode attribute value
     */
    public String getLeafNode() {
      return (String) getAttributeInternal(LEAFNODE);
    }

    /**
     * Sets the LeafNode attribute value
     */
    public void setLeafNode(String value) {
      setAttributeInternal(LEAFNODE, value);
    }

    /**
     * Creates a primary key from the given key attribute values
     */
    public static oracle.jbo.Key createPrimaryKey(String pLookupType, String pLookupCode)
    {
        // The values must follow the entity's key attribute order, type first and code second. For
        // example, ("A", "B") and ("B", "A") produce two different keys.
        return new oracle.jbo.Key(new Object[] {pLookupType, pLookupCode});
    }
}
