package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FndIrepFunctionFlavorsEOImpl extends OAEntityImpl 
{
  /**
   * Attribute indexes for getAttributeInternal and the accessor switches below. Each must equal
   * the attribute's position in the FndIrepFunctionFlavorsEO definition. Reordering or inserting
   * attributes there means renumbering here.
   */
  protected static final int FUNCTIONID = 0;
  protected static final int USERFLAVORNAME = 1;
  protected static final int LIFECYCLEMODE = 2;
  protected static final int SHORTDESCRIPTION = 3;
  protected static final int DESCRIPTION = 4;
  protected static final int SCOPETYPE = 5;
  protected static final int OVERLOADSEQ = 6;
  protected static final int COMPATIBILITYFLAG = 7;
  /**
   * Indexes 8 and 9 are association accessors, not columns. Index 8 holds a single
   * FndFormFunctionsVLEOImpl and index 9 a RowIterator of FndParametersEO rows.
   */
  protected static final int FNDFORMFUNCTIONSVLEO = 8;
  protected static final int FNDPARAMETERSEO = 9;
  public static final String RCS_ID="$Header: FndIrepFunctionFlavorsEOImpl.java 120.0 2005/05/07 08:55:34 rcsuser noship $";
  /**
   * Evaluated once, when the class is initialised, to register RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.rep.schema.server");

  /**This is the default constructor (do not remove)
   */
  public FndIrepFunctionFlavorsEOImpl() 
  {
  }

  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached in the static field. The method is synchronized
    // so that concurrent first calls cannot race on that field. The cast throws ClassCastException
    // if the definition found is not an OAEntityDefImpl.
    if( mDefinitionObject == null )
    {
      mDefinitionObject = 
  (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndIrepFunctionFlavorsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Like the WHO setters further down, this override takes no action. Any value passed in,
   * including one from framework code, is discarded and never held by this entity.
   */
  public void setLastUpdateLogin(Number value)
  {
  }

  public void setLastUpdatedBy(Number value)
  {
  }
  
  // Blank out the setters for standard WHO columns.
  public void setCreationDate(Date value) 
  {
  }

  public void setLastUpdateDate(Date value) 
  {
  }

  public void setCreatedBy(Number value) 
  {
  }

  /**
   * Maps an attribute index to its typed getter. Any index not listed here goes to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception 
  {
    switch( index )
    {
      case FUNCTIONID:
        return getFunctionId();
      case USERFLAVORNAME:
        return getUserFlavorName();
      case LIFECYCLEMODE:
        return getLifecycleMode();
      case SHORTDESCRIPTION:
        return getShortDescription();
      case DESCRIPTION:
        return getDescription();
      case SCOPETYPE:
        return getScopeType();
      case OVERLOADSEQ:
        return getOverloadSeq();
      case COMPATIBILITYFLAG:
        return getCompatibilityFlag();
      case FNDFORMFUNCTIONSVLEO:
          return getFndFormFunctionsVLEO();
      case FNDPARAMETERSEO:
          return getFndParametersEO();
      default:
        return super.getAttrInvokeAccessor( index, attrDef);
    }
  }
    
  /**
   * Casts the generic value to the attribute's type. A value of the wrong type throws
   * ClassCastException, while null passes through. Indexes 8 and 9 have no case here and are
   * handed to the superclass.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception 
  {
    switch( index )
    {
      case FUNCTIONID:
        setFunctionId((Number)value);
        return;
      case USERFLAVORNAME:
        setUserFlavorName((String)value);
        return;
      case LIFECYCLEMODE:
        setLifecycleMode((String)value);
        return;
      case SHORTDESCRIPTION:
        setShortDescription((String)value);
        return;
      case DESCRIPTION:
        setDescription((ClobDomain)value);
        return;
      case SCOPETYPE:
        setScopeType((String)value);
        return;
      case OVERLOADSEQ:
        setOverloadSeq((Number)value);
        return;
      case COMPATIBILITYFLAG:
        setCompatibilityFlag((String)value);
        return;
      default:
        super.setAttrInvokeAccessor( index, value, attrDef);
        return;
    }
  }

  /**Gets attribute value for FunctionId using the alias name FunctionId
   */
  public Number getFunctionId()
  {
    return (Number)getAttributeInternal(FUNCTIONID);
  }

  /**Sets <code>value</code> as attribute value for FunctionId using the alias name FunctionId
   */
  public void setFunctionId(Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**Gets attribute value for LifecycleMode using the alias name LifecycleMode
   */
  public String getLifecycleMode()
  {
    return (String)getAttributeInternal(LIFECYCLEMODE);
  }

  /**Sets <code>value</code> as attribute value for LifecycleMode using the alias name LifecycleMode
   */
  public void setLifecycleMode(String value)
  {
    setAttributeInternal(LIFECYCLEMODE, value);
  }

  /**Gets attribute value for Description using the alias name Description
   */
  public ClobDomain getDescription()
  {
    return (ClobDomain)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(ClobDomain value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the entity object referenced by this entity object
   */
  public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO()
  {
      return (FndFormFunctionsVLEOImpl)getAttributeInternal(FNDFORMFUNCTIONSVLEO);
  }

  /**Sets the entity object refernced by this entity object
   */
  public void setFndFormFunctionsVLEO(FndFormFunctionsVLEOImpl value)
  {
      setAttributeInternal(FNDFORMFUNCTIONSVLEO, value);
  }

  /**Gets attribute value for ScopeType using the alias name ScopeType
   */
  public String getScopeType()
  {
    return (String)getAttributeInternal(SCOPETYPE);
  }

  /**Sets <code>value</code> as attribute value for ScopeType using the alias name ScopeType
   */
  public void setScopeType(String value)
  {
    setAttributeInternal(SCOPETYPE, value);
  }

  /**Gets attribute value for OverloadSeq using the alias name OverloadSeq
   */
  public Number getOverloadSeq()
  {
    return (Number)getAttributeInternal(OVERLOADSEQ);
  }

  /**Sets <code>value</code> as attribute value for OverloadSeq using the alias name OverloadSeq
   */
  public void setOverloadSeq(Number value)
  {
    setAttributeInternal(OVERLOADSEQ, value);
  }

  /**Gets attribute value for CompatibilityFlag using the alias name CompatibilityFlag
   */
  public String getCompatibilityFlag()
  {
    return (String)getAttributeInternal(COMPATIBILITYFLAG);
  }

  /**Sets <code>value</code> as attribute value for CompatibilityFlag using the alias name CompatibilityFlag
   */
  public void setCompatibilityFlag(String value)
  {
    setAttributeInternal(COMPATIBILITYFLAG, value);
  }

  /**Gets FndParametersEO entity objects.
   */
  public RowIterator getFndParametersEO()
  {
    // Returns the rows on the many side of the association. No matching setter exists, so this
    // collection is only read through this class.
    return (RowIterator)getAttributeInternal(FNDPARAMETERSEO);
  }

  /**Gets attribute value for UserFlavorName using the alias name UserFlavorName
   */
  public String getUserFlavorName()
  {
    return (String)getAttributeInternal(USERFLAVORNAME);
  }

  /**Sets <code>value</code> as attribute value for UserFlavorName using the alias name UserFlavorName
   */
  public void setUserFlavorName(String value)
  {
    setAttributeInternal(USERFLAVORNAME, value);
  }

  /**Gets attribute value for ShortDescription using the alias name ShortDescription
   */
  public String getShortDescription()
  {
    return (String)getAttributeInternal(SHORTDESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for ShortDescription using the alias name ShortDescription
   */
  public void setShortDescription(String value)
  {
    setAttributeInternal(SHORTDESCRIPTION, value);
  }

  /**Gets the primary key for this instance.
   */
  public static Key createPrimaryKey(Number functionId, Number overloadSeq)
  {
    // Key values must follow the entity's primary key order: functionId first, then overloadSeq,
    // e.g. createPrimaryKey(new Number(100), new Number(1)). Swapping the arguments builds a key
    // that finds another row or none.
    return new Key(new Object[]{functionId, overloadSeq});
  }

  private static OAEntityDefImpl mDefinitionObject;
}
