package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for the parameters table view object. Attributes are read and written by their index
 * in the view definition. The constants below must keep the same order as the attributes declared
 * there. If they drift, a read or write hits the wrong attribute or fails its cast.
 */
public class ParametersTableUIVORowImpl extends OAViewRowImpl
{
  /**
   * The indexes run from 0 to 23 with no gaps. Both dispatch methods have one case per index, and
   * any other index goes to the superclass.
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
  protected static final int DISPLAYDIRECTION = 11;
  protected static final int LOOKUPTYPE = 12;
  protected static final int LOOKUPCODE = 13;
  protected static final int REQUIRED = 14;
  protected static final int LOOKUPTYPE1 = 15;
  protected static final int LOOKUPCODE1 = 16;
  protected static final int DISPLAYEDFLAG = 17;
  protected static final int DISPLAYDISPLAYEDFLAG = 18;
  protected static final int LOOKUPTYPE2 = 19;
  protected static final int LOOKUPCODE2 = 20;
  protected static final int FNOVERLOADSEQUENCE = 21;
  protected static final int IREPNAME = 22;
  protected static final int CLASSTYPE = 23;
  public static final String RCS_ID=
    "$Header: ParametersTableUIVORowImpl.java 120.0 2005/05/07 08:45:10 appldev noship $";
  /**
   * This is initialized at class load, so the header string is recorded with VersionInfo when the
   * class is first used. The boolean itself is not read in this class.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**This is the default constructor
   */
  public ParametersTableUIVORowImpl()
  {
  }

  /**Gets the attribute value for the calculated attribute FunctionId
   */
  public Number getFunctionId()
  {
    return (Number)getAttributeInternal(FUNCTIONID);
  }

  /**Sets <code>value</code> as the attribute value for FunctionId
   */
  public void setFunctionId(Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**Gets the attribute value for the calculated attribute InnertypeSequence
   */
  public Number getInnertypeSequence()
  {
    return (Number)getAttributeInternal(INNERTYPESEQUENCE);
  }

  /**Sets <code>value</code> as the attribute value for InnertypeSequence
   */
  public void setInnertypeSequence(Number value)
  {
    setAttributeInternal(INNERTYPESEQUENCE, value);
  }

  /**Gets the associated entity FndLookupsEO
   */
  public FndLookupsEOImpl getFndLookupsEO()
  {
    // getEntity takes the position of an entity usage in the view definition. Positions 1, 2 and 3
    // are the three FndLookupsEOImpl usages, so reordering the usages changes which lookup each of
    // these methods returns. No method here returns position 0.
    return (FndLookupsEOImpl)getEntity(1);
  }

  /**Gets the associated entity FndLookupsEO1
   */
  public FndLookupsEOImpl getFndLookupsEO1()
  {
    return (FndLookupsEOImpl)getEntity(2);
  }

  /**Gets the associated entity FndLookupsEO2
   */
  public FndLookupsEOImpl getFndLookupsEO2()
  {
    return (FndLookupsEOImpl)getEntity(3);
  }

  /**Gets the attribute value for the CHAR column NULL_ALLOWED, using the alias NullAllowed
   */
  public String getNullAllowed()
  {
    return (String)getAttributeInternal(NULLALLOWED);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column NULL_ALLOWED
   */
  public void setNullAllowed(String value)
  {
    setAttributeInternal(NULLALLOWED, value);
  }

  /**Gets the DESCRIPTION value converted for display, and stores the converted
   * text back as the attribute value for Description
   */
  public String getDescription()
  {
    // This starts from the value currently stored for Description. Because the method writes its
    // result back, after the first call that value is already converted text, and each later read
    // converts it again.
    String desc = (String)getAttributeInternal(DESCRIPTION);
		
		
		// The cast requires the owning application module to be a ParametersTableAMImpl. Under any
		// other application module it throws ClassCastException.
		ParametersTableAMImpl am = (ParametersTableAMImpl)getApplicationModule();
		// The conversion uses IrepName and ClassType from this same row as well as the stored
		// text. When those attributes are unset, null is passed for them.
		String newDesc= TextConversionUtil.convertParamDescription(desc,getIrepName(),getClassType(), am);
		
		// The converted text is stored through setDescription, so the row attribute itself
		// changes, not just the returned value. Reading Description is therefore also a write.
		setDescription(newDesc);
		return newDesc;
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column DESCRIPTION
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for the CHAR column DEFAULT_VALUE, using the alias DefaultValue
   */
  public String getDefaultValue()
  {
    return (String)getAttributeInternal(DEFAULTVALUE);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column DEFAULT_VALUE
   */
  public void setDefaultValue(String value)
  {
    setAttributeInternal(DEFAULTVALUE, value);
  }

  /**Gets the attribute value for the CHAR column LOOKUP_TYPE, using the alias LookupType
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column LOOKUP_TYPE
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**Gets the attribute value for the CHAR column LOOKUP_CODE, using the alias LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column LOOKUP_CODE
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**Gets the attribute value for the CHAR column LOOKUP_TYPE, using the alias LookupType1
   */
  public String getLookupType1()
  {
    return (String)getAttributeInternal(LOOKUPTYPE1);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column LOOKUP_TYPE
   */
  public void setLookupType1(String value)
  {
    setAttributeInternal(LOOKUPTYPE1, value);
  }

  /**Gets the attribute value for the CHAR column LOOKUP_CODE, using the alias LookupCode1
   */
  public String getLookupCode1()
  {
    return (String)getAttributeInternal(LOOKUPCODE1);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column LOOKUP_CODE
   */
  public void setLookupCode1(String value)
  {
    setAttributeInternal(LOOKUPCODE1, value);
  }

  /**Gets the attribute value for the CHAR column DISPLAYED_FLAG, using the alias DisplayedFlag
   */
  public String getDisplayedFlag()
  {
    return (String)getAttributeInternal(DISPLAYEDFLAG);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column DISPLAYED_FLAG
   */
  public void setDisplayedFlag(String value)
  {
    setAttributeInternal(DISPLAYEDFLAG, value);
  }

  /**Gets the attribute value for the CHAR column LOOKUP_TYPE, using the alias LookupType2
   */
  public String getLookupType2()
  {
    return (String)getAttributeInternal(LOOKUPTYPE2);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column LOOKUP_TYPE
   */
  public void setLookupType2(String value)
  {
    setAttributeInternal(LOOKUPTYPE2, value);
  }

  /**Gets the attribute value for the CHAR column LOOKUP_CODE, using the alias LookupCode2
   */
  public String getLookupCode2()
  {
    return (String)getAttributeInternal(LOOKUPCODE2);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column LOOKUP_CODE
   */
  public void setLookupCode2(String value)
  {
    setAttributeInternal(LOOKUPCODE2, value);
  }

  /**Gets the attribute value for the NUMBER column FN_OVERLOAD_SEQUENCE, using the alias FnOverloadSequence
   */
  public Number getFnOverloadSequence()
  {
    return (Number)getAttributeInternal(FNOVERLOADSEQUENCE);
  }

  /**Sets <code>value</code> as the attribute value for the NUMBER column FN_OVERLOAD_SEQUENCE
   */
  public void setFnOverloadSequence(Number value)
  {
    setAttributeInternal(FNOVERLOADSEQUENCE, value);
  }

  /**Gets the attribute value for the CHAR column IREP_NAME, using the alias IrepName
   */
  public String getIrepName()
  {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column IREP_NAME
   */
  public void setIrepName(String value)
  {
    setAttributeInternal(IREPNAME, value);
  }

  /**Gets the attribute value for the CHAR column CLASS_TYPE, using the alias ClassType
   */
  public String getClassType()
  {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column CLASS_TYPE
   */
  public void setClassType(String value)
  {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**Gets the attribute value for the NUMBER column SEQUENCE, using the alias Sequence
   */
  public Number getSequence()
  {
    return (Number)getAttributeInternal(SEQUENCE);
  }

  /**Sets <code>value</code> as the attribute value for the NUMBER column SEQUENCE
   */
  public void setSequence(Number value)
  {
    setAttributeInternal(SEQUENCE, value);
  }

  /**Gets the attribute value for the VARCHAR2 column NAME, using the alias Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as the attribute value for the VARCHAR2 column NAME
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**Gets the attribute value for the CHAR column DIRECTION, using the alias Direction
   */
  public String getDirection()
  {
    return (String)getAttributeInternal(DIRECTION);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column DIRECTION
   */
  public void setDirection(String value)
  {
    setAttributeInternal(DIRECTION, value);
  }

  /**Gets the attribute value for the CHAR column OPTIONAL, using the alias Optional
   */
  public String getOptional()
  {
    return (String)getAttributeInternal(OPTIONAL);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column OPTIONAL
   */
  public void setOptional(String value)
  {
    setAttributeInternal(OPTIONAL, value);
  }

  /**Gets the attribute value for the VARCHAR2 column TYPE, using the alias Type
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**Sets <code>value</code> as the attribute value for the VARCHAR2 column TYPE
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**Gets the attribute value for the NUMBER column PRECISION, using the alias Precision
   */
  public Number getPrecision()
  {
    return (Number)getAttributeInternal(PRECISION);
  }

  /**Sets <code>value</code> as the attribute value for the NUMBER column PRECISION
   */
  public void setPrecision(Number value)
  {
    setAttributeInternal(PRECISION, value);
  }

  /**Gets the attribute value for the CHAR column DISPLAY_DIRECTION, using the alias DisplayDirection
   */
  public String getDisplayDirection()
  {
    return (String)getAttributeInternal(DISPLAYDIRECTION);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column DISPLAY_DIRECTION
   */
  public void setDisplayDirection(String value)
  {
    setAttributeInternal(DISPLAYDIRECTION, value);
  }

  /**Gets the attribute value for the CHAR column REQUIRED, using the alias Required
   */
  public String getRequired()
  {
    return (String)getAttributeInternal(REQUIRED);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column REQUIRED
   */
  public void setRequired(String value)
  {
    setAttributeInternal(REQUIRED, value);
  }

  /**Gets the attribute value for the CHAR column DISPLAYED_FLAG, using the alias DisplayDisplayedFlag
   */
  public String getDisplayDisplayedFlag()
  {
    return (String)getAttributeInternal(DISPLAYDISPLAYEDFLAG);
  }

  /**Sets <code>value</code> as the attribute value for the CHAR column DISPLAYED_FLAG
   */
  public void setDisplayDisplayedFlag(String value)
  {
    setAttributeInternal(DISPLAYDISPLAYEDFLAG, value);
  }

  /**getAttrInvokeAccessor: dispatches attribute reads by index to the getters.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Each case must use the same constant as its getter so that reads by index and reads through
    // typed accessors agree. Indexes not listed go to OAViewRowImpl.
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
    // Reads of Description by index or name also land here. They run the same conversion and
    // write-back as a direct call to getDescription.
    case DESCRIPTION:
      return getDescription();
    case DEFAULTVALUE:
      return getDefaultValue();
    case DISPLAYDIRECTION:
      return getDisplayDirection();
    case LOOKUPTYPE:
      return getLookupType();
    case LOOKUPCODE:
      return getLookupCode();
    case REQUIRED:
      return getRequired();
    case LOOKUPTYPE1:
      return getLookupType1();
    case LOOKUPCODE1:
      return getLookupCode1();
    case DISPLAYEDFLAG:
      return getDisplayedFlag();
    case DISPLAYDISPLAYEDFLAG:
      return getDisplayDisplayedFlag();
    case LOOKUPTYPE2:
      return getLookupType2();
    case LOOKUPCODE2:
      return getLookupCode2();
    case FNOVERLOADSEQUENCE:
      return getFnOverloadSequence();
    case IREPNAME:
      return getIrepName();
    case CLASSTYPE:
      return getClassType();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches attribute writes by index to the setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each cast must match the attribute's Java type. A value of another type throws
    // ClassCastException here before it reaches the setter, while null passes every cast
    // unchanged.
    switch (index)
    {
    case FUNCTIONID:
      setFunctionId((Number)value);
      return;
    case SEQUENCE:
      setSequence((Number)value);
      return;
    case INNERTYPESEQUENCE:
      setInnertypeSequence((Number)value);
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
      setPrecision((Number)value);
      return;
    case NULLALLOWED:
      setNullAllowed((String)value);
      return;
    case DESCRIPTION:
      // Writing Description stores the text exactly as given. Conversion happens only when the
      // value is read back through getDescription.
      setDescription((String)value);
      return;
    case DEFAULTVALUE:
      setDefaultValue((String)value);
      return;
    case DISPLAYDIRECTION:
      setDisplayDirection((String)value);
      return;
    case LOOKUPTYPE:
      setLookupType((String)value);
      return;
    case LOOKUPCODE:
      setLookupCode((String)value);
      return;
    case REQUIRED:
      setRequired((String)value);
      return;
    case LOOKUPTYPE1:
      setLookupType1((String)value);
      return;
    case LOOKUPCODE1:
      setLookupCode1((String)value);
      return;
    case DISPLAYEDFLAG:
      setDisplayedFlag((String)value);
      return;
    case DISPLAYDISPLAYEDFLAG:
      setDisplayDisplayedFlag((String)value);
      return;
    case LOOKUPTYPE2:
      setLookupType2((String)value);
      return;
    case LOOKUPCODE2:
      setLookupCode2((String)value);
      return;
    case FNOVERLOADSEQUENCE:
      setFnOverloadSequence((Number)value);
      return;
    case IREPNAME:
      setIrepName((String)value);
      return;
    case CLASSTYPE:
      setClassType((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
