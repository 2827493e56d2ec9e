package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object keyed by object id, sequence and inner type sequence. Its five who-column setters
 * are overridden to do nothing, so this class never stores a value passed to them.
 */
public class FndObjectTypeMembersEOImpl extends oracle.apps.fnd.framework.server.OAEntityImpl
{
  /**
   * Attribute indexes run from 0 to 7 with no gaps. Where an accessor is declared in the file does
   * not matter, but each getter, setter and switch case must use the same constant.
   */
  protected static final int OBJECTID=0;
  protected static final int SEQUENCE=1;
  protected static final int INNERTYPESEQUENCE=2;
  protected static final int TYPE=3;
  protected static final int PRECISION=4;
  protected static final int NULLALLOWED=5;
  protected static final int DESCRIPTION=6;
  protected static final int MEMBERNAME=7;
  /**
   * This is the default constructor
   */
  public FndObjectTypeMembersEOImpl()
  {
  }

  /**
   * Gets the Entity definition object for this entity instance
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached in the static field, under synchronization. A
    // null lookup result is not kept, so the lookup is repeated on the next call.
    if (mDefinitionObject == null) {
            // The cast throws ClassCastException if the definition found is not an
            // OAEntityDefImpl.
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndObjectTypeMembersEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for OBJECT_ID using the alias name ObjectId
   */
  public oracle.jbo.domain.Number getObjectId()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for OBJECT_ID
   */
  public void setObjectId(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for SEQUENCE using the alias name Sequence
   */
  public oracle.jbo.domain.Number getSequence()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(SEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SEQUENCE
   */
  public void setSequence(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(SEQUENCE, value);
  }

  /**
   * getAttrInvokeAccessor: Used to get the value of attribute using
   * the attribute index value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Must cover the same indexes as setAttrInvokeAccessor. Indexes outside 0 to 7, including the
    // who columns, are handled by the superclass.
    switch (index)
    {
    case OBJECTID:
      return getObjectId();
    case SEQUENCE:
      return getSequence();
    case INNERTYPESEQUENCE:
      return getInnertypeSequence();
    case TYPE:
      return getType();
    case PRECISION:
      return getPrecision();
    case NULLALLOWED:
      return getNullAllowed();
    case DESCRIPTION:
      return getDescription();
    case MEMBERNAME:
      return getMemberName();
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
    // A value of the wrong type throws ClassCastException at the cast. Null passes through and is
    // stored as null.
    switch (index)
    {
    case OBJECTID:
      setObjectId((oracle.jbo.domain.Number) value);
      return;
    case SEQUENCE:
      setSequence((oracle.jbo.domain.Number) value);
      return;
    case INNERTYPESEQUENCE:
      setInnertypeSequence((oracle.jbo.domain.Number) value);
      return;
    case TYPE:
      setType((String) value);
      return;
    case PRECISION:
      setPrecision((oracle.jbo.domain.Number) value);
      return;
    case NULLALLOWED:
      setNullAllowed((String) value);
      return;
    case DESCRIPTION:
      setDescription((String) value);
      return;
    case MEMBERNAME:
      setMemberName((String) value);
      return;
    default:
      super.setAttrInvokeAccessor( index,  value,  attrDef);
      return;
    }
  }


    public static final String RCS_ID = "$Header: FndObjectTypeMembersEOImpl.java 120.0 2005/05/07 08:55:55 appldev noship $";
    /**
     * Evaluated once when the class is initialized, which records this class's version.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

    /**
     * Starts as null because it has no initializer. The lazy lookup in getDefinitionObject depends
     * on that.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Gets the PRECISION attribute value for
     * the entity FndObjectTypeMembersEOImpl
     */
    public oracle.jbo.domain.Number getPrecision()
    {
      return (oracle.jbo.domain.Number) getAttributeInternal(PRECISION);
    }

    /**
     * Sets <value>value</value> as attribute value for
     * PRECISION in the entity FndObjectTypeMembersEOImpl
     */
    public void setPrecision(oracle.jbo.domain.Number value)
    {
      setAttributeInternal(PRECISION, value);
    }

  /**
   * Gets the Nullallowed attribute value for FndObjectTypeMembersEOImpl
   */
  public String getNullAllowed() {
    return (String) getAttributeInternal(NULLALLOWED);
  }

  /***
   * Sets the Nullallowed attribute value for FndObjectTypeMembersEOImpl
   */
  public void setNullAllowed(String param1) {
    setAttributeInternal(NULLALLOWED, param1);
  }

  /***
   * Gets the Description attribute value for FndObjectTypeMembersEOImpl
   */
  public String getDescription() {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /***
   * Sets the Description attribute value for FndObjectTypeMembersEOImpl
   */
  public void setDescription(String param1) {
    setAttributeInternal(DESCRIPTION, param1);
  }

  /**
   * Override method to not set the CreatedBy attribute.
   */
  public void setCreatedBy(oracle.jbo.domain.Number number)
  {
    // do nothing
  }

  /**
   * Override method to not set the CreationDate attribute.
   */
  public void setCreationDate(oracle.jbo.domain.Date date)
  {
    // do nothing
  }

  /**
   * Override method to not set the LastUpdateDate attribute.
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date date)
  {
    // do nothing
  }

  /**
   * Override method to not set the LastUpdatedBy attribute.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number number)
  {
    // do nothing
  }

  /**
   * Override method to not set the LastUpdateLogin attribute.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number number)
  {
    // do nothing
  }

    /**
     * Gets the TYPE attribute value for
     * the entity FndObjectTypeMembersEOImpl
     */
    public String getType()
    {
      return (String) getAttributeInternal(TYPE);
    }

    /**
     * Sets <value>value</value> as attribute value for
     * TYPE in the entity FndObjectTypeMembersEOImpl
     */
    public void setType(String value)
    {
      setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the Innertype Sequence attribute value for
     * the entity FndObjectTypeMembersEOImpl
     */
    public oracle.jbo.domain.Number getInnertypeSequence()
    {
      // This is the third key part, passed to createPrimaryKey as pInnerSequence.
      return (oracle.jbo.domain.Number) getAttributeInternal(INNERTYPESEQUENCE);
    }

    /**
     * Sets <value>value</value> as attribute value for
     * the Innertype Sequence in the entity FndObjectTypeMembersEOImpl
     */
    public void setInnertypeSequence(oracle.jbo.domain.Number value)
    {
      setAttributeInternal(INNERTYPESEQUENCE, value);
    }

  /**
   * Gets the MEMBER_NAME attribute value for FndObjectTypeMembersEOImpl
   */
  public String getMemberName()
  {
    return (String) getAttributeInternal(MEMBERNAME);
  }

  /**
   * Sets the MEMBER_NAME attribute value for FndObjectTypeMembersEOImpl
   */
  public void setMemberName(String param1)
  {
    setAttributeInternal(MEMBERNAME, param1);
  }

    /**
     * createPrimaryKey: creates a primary key from the given
     * key attribute values
     */
    public static oracle.jbo.Key createPrimaryKey(oracle.jbo.domain.Number pObjectId, oracle.jbo.domain.Number pSequence, oracle.jbo.domain.Number pInnerSequence)
    {
      // The order is object id, sequence, then inner sequence, and must match the key attributes.
      // For example, (1, 2, 0) and (1, 0, 2) produce two different keys.
      return new oracle.jbo.Key(new Object[]{pObjectId, pSequence, pInnerSequence});
    }

}
