package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity implementation with indexes 0 to 13: thirteen columns plus the association accessor
 * FndIrepFunctionFlavorsEO at 13. The who-column setters below replace the inherited ones with
 * no-ops, and none of those columns has an index constant. Any caller that fills who-columns
 * through those setters leaves this entity unchanged.
 */
public class FndParametersEOImpl extends OAEntityImpl
{
  /**
   * Each constant must equal the attribute's position in the definition returned by
   * getDefinitionObject. FunctionId, Sequence and InnertypeSequence at 0 to 2 are also, in that
   * order, the three parts built by createPrimaryKey.
   */
  protected static final int FUNCTIONID = 0;
  protected static final int SEQUENCE = 1;
  protected static final int INNERTYPESEQUENCE = 2;
  protected static final int NAME = 3;
  protected static final int DIRECTION = 4;
  protected static final int OPTIONAL = 5;
  protected static final int TYPE = 6;
  protected static final int PRECISION = 7;
  protected static final int NULLALLOWED = 8;
  protected static final int DESCRIPTION = 9;
  protected static final int DEFAULTVALUE = 10;
  protected static final int DISPLAYEDFLAG = 11;
  protected static final int FNOVERLOADSEQUENCE = 12;
  /**
   * Index 13 is an association accessor, not a column. Reading it returns the related
   * FndIrepFunctionFlavorsEOImpl entity.
   */
  protected static final int FNDIREPFUNCTIONFLAVORSEO = 13;

  public final static String RCS_ID="$Header: FndParametersEOImpl.java 120.0 2005/05/07 08:56:00 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

  /**
   * Same lazy lookup as the other entity classes. The definition is found by full name on the
   * first call and cached. Synchronization keeps concurrent first callers off the static field,
   * and a null result is not cached.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {    
    if (mDefinitionObject == null) 
    {
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject(
                            "oracle.apps.fnd.rep.schema.server.FndParametersEO");
    }
    return mDefinitionObject;  
  }  

  private static OAEntityDefImpl mDefinitionObject = null;

  /**
   * Gets the attribute value for FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for Sequence
   */
  public oracle.jbo.domain.Number getSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SEQUENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for Sequence
   */
  public void setSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SEQUENCE, value);
  }

  /**
   * Gets the attribute value for Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for Direction
   */
  public String getDirection()
  {
    return (String)getAttributeInternal(DIRECTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Direction
   */
  public void setDirection(String value)
  {
    setAttributeInternal(DIRECTION, value);
  }

  /**
   * Gets the attribute value for Optional
   */
  public String getOptional()
  {
    return (String)getAttributeInternal(OPTIONAL);
  }

  /**
   * Sets <code>value</code> as attribute value for Optional
   */
  public void setOptional(String value)
  {
    setAttributeInternal(OPTIONAL, value);
  }

  /**
   * Gets the attribute value for Precision
   */
  public oracle.jbo.domain.Number getPrecision()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRECISION);
  }

  /**
   * Sets <code>value</code> as attribute value for Precision
   */
  public void setPrecision(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PRECISION, value);
  }

  /**
   * Gets the attribute value for NullAllowed
   */
  public String getNullAllowed()
  {
    return (String)getAttributeInternal(NULLALLOWED);
  }

  /**
   * Sets <code>value</code> as attribute value for NullAllowed
   */
  public void setNullAllowed(String value)
  {
    setAttributeInternal(NULLALLOWED, value);
  }

  /**
   * Gets the attribute value for Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * getAttrInvokeAccessor: returns the attribute value for the given index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // A generic read of index 13 returns the associated entity object, not a plain column value.
    switch (index)
    {
      case FUNCTIONID:
        return getFunctionId();
      case SEQUENCE:
        return getSequence();
      case INNERTYPESEQUENCE:
        return getInnertypeSequence();
      case NAME:
        return getName();
      case DIRECTION:
        return getDirection();
      case OPTIONAL:
        return getOptional();
      case TYPE:
        return getType();
      case PRECISION:
        return getPrecision();
      case NULLALLOWED:
        return getNullAllowed();
      case DESCRIPTION:
        return getDescription();
      case DEFAULTVALUE:
        return getDefaultValue();
      case DISPLAYEDFLAG:
        return getDisplayedFlag();
      case FNOVERLOADSEQUENCE:
        return getFnOverloadSequence();
      case FNDIREPFUNCTIONFLAVORSEO:
        return getFndIrepFunctionFlavorsEO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: sets the attribute value for the given index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
       throws Exception {
    // Each case casts to the parameter type of its typed setter. A mistyped value throws
    // ClassCastException before anything is stored, while null passes every cast.
    switch (index) {
    case FUNCTIONID:
        setFunctionId((oracle.jbo.domain.Number)value);
        return;
      case SEQUENCE:
        setSequence((oracle.jbo.domain.Number)value);
        return;
      case INNERTYPESEQUENCE:
        setInnertypeSequence((oracle.jbo.domain.Number)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case DIRECTION:
        setDirection((String)value);
        return;
      case OPTIONAL:
        setOptional((String)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      case PRECISION:
        setPrecision((oracle.jbo.domain.Number)value);
        return;
      case NULLALLOWED:
        setNullAllowed((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case DEFAULTVALUE:
        setDefaultValue((String)value);
        return;
      case DISPLAYEDFLAG:
        setDisplayedFlag((String)value);
        return;
      case FNOVERLOADSEQUENCE:
        setFnOverloadSequence((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
    }



  }

  /**
   * CreatedBy is not kept for this entity; the value is ignored.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
  }

  /**
   * CreationDate is not kept for this entity; the value is ignored.
   */
  public void setCreationDate(Date value)
  {
  }

  /**
   * LastUpdateDate is not kept for this entity; the value is ignored.
   */
  public void setLastUpdateDate(Date value)
  {
  }

  /**
   * LastUpdatedBy is not kept for this entity; the value is ignored.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
  }

  /**
   * LastUpdateLogin is not kept for this entity; the value is ignored.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
  }


  /**
   * Gets the attribute value for Type
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for InnertypeSequence
   */
  public oracle.jbo.domain.Number getInnertypeSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INNERTYPESEQUENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for InnertypeSequence
   */
  public void setInnertypeSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INNERTYPESEQUENCE, value);
  }


  /**
   * Gets the attribute value for DefaultValue
   */
  public String getDefaultValue()
  {
    return (String)getAttributeInternal(DEFAULTVALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for DefaultValue
   */
  public void setDefaultValue(String value)
  {
    setAttributeInternal(DEFAULTVALUE, value);
  }


  /**
   * Gets the attribute value for DisplayedFlag
   */
  public String getDisplayedFlag()
  {
    return (String)getAttributeInternal(DISPLAYEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayedFlag
   */
  public void setDisplayedFlag(String value)
  {
    setAttributeInternal(DISPLAYEDFLAG, value);
  }


  /**
   * Gets the attribute value for FnOverloadSequence
   */
  public oracle.jbo.domain.Number getFnOverloadSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FNOVERLOADSEQUENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for FnOverloadSequence
   */
  public void setFnOverloadSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FNOVERLOADSEQUENCE, value);
  }


  /**
   * Gets the associated <code>FndIrepFunctionFlavorsEO</code> object
   */
  public FndIrepFunctionFlavorsEOImpl getFndIrepFunctionFlavorsEO()
  {
    // Returns the related entity through the association index. The cast fails if the association
    // resolves to an object of another class.
    return (FndIrepFunctionFlavorsEOImpl)getAttributeInternal(FNDIREPFUNCTIONFLAVORSEO);
  }

  /**
   * Sets <code>value</code> as the associated <code>FndIrepFunctionFlavorsEO</code>
   */
  public void setFndIrepFunctionFlavorsEO(FndIrepFunctionFlavorsEOImpl value)
  {
    setAttributeInternal(FNDIREPFUNCTIONFLAVORSEO, value);
  }
  
  /**
   * Creates a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number functionId, oracle.jbo.domain.Number sequence, oracle.jbo.domain.Number innertypeSequence)
  {
    // Key parts go in the order functionId, sequence, innertypeSequence. For example,
    // createPrimaryKey(a, b, c) returns a three-part Key with a first and c last. Swapping the
    // arguments builds a key that matches a different row or none.
    return new Key(new Object[] { functionId, sequence, innertypeSequence });
  }

}
