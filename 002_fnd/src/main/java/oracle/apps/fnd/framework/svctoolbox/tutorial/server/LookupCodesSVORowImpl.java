package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.svctoolbox.schema.server.LookupCodeEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of a view object backed by LookupCodeEO. Each attribute is read and written by its index
 * through the inherited internal accessors.
 */
public class LookupCodesSVORowImpl
  extends OAViewRowImpl
{
  /**
   * These indexes must follow the attribute order in the view object definition. Both switch
   * statements below dispatch on them, so reordering the definition without them sends a value to
   * the wrong attribute.
   */
  protected static final int LOOKUPTYPE = 0;
  protected static final int LOOKUPCODE = 1;
  protected static final int STARTDATEACTIVE = 2;
  protected static final int ENDDATEACTIVE = 3;
  protected static final int MEANING = 4;
  protected static final int DESCRIPTION = 5;

  /**This is the default constructor.
   */
  public LookupCodesSVORowImpl()
  {
  }

  /**Gets LookupCodeEO entity object.
   */
  public LookupCodeEOImpl getLookupCodeEO()
  {
    // Index 0 is this row's first entity usage. A view object with several entity usages would
    // need its own getter for each of the others.
    return (LookupCodeEOImpl)getEntity(0);
  }

  /** 
   * Returns the attribute value for the LookupType using the alias name LookupType.
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /** 
   * Sets <code>value</code> as attribute value for the LookupType using the alias name LookupType.
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /** 
   * Returns the attribute value for the LookupCode using the alias name LookupCode.
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /** 
   * Sets <code>value</code> as attribute value for the LookupCode using the alias name LookupCode.
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /** 
   * Returns the attribute value for the StartDateActive using the alias name StartDateActive.
   */
  public Date getStartDateActive()
  {
    return (Date)getAttributeInternal(STARTDATEACTIVE);
  }

  /** 
   * Sets <code>value</code> as attribute value for the StartDateActive using the alias name StartDateActive.
   */
  public void setStartDateActive(Date value)
  {
    setAttributeInternal(STARTDATEACTIVE, value);
  }

  /** 
   * Returns the attribute value for the EndDateActive using the alias name EndDateActive.
   */
  public Date getEndDateActive()
  {
    return (Date)getAttributeInternal(ENDDATEACTIVE);
  }

  /** 
   * Sets <code>value</code> as attribute value for the EndDateActive using the alias name EndDateActive.
   */
  public void setEndDateActive(Date value)
  {
    setAttributeInternal(ENDDATEACTIVE, value);
  }

  /** 
   * Returns the attribute value for the Meaning using the alias name Meaning.
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /** 
   * Sets <code>value</code> as attribute value for the Meaning using the alias name Meaning.
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /** 
   * Returns the attribute value for the Description using the alias name Description.
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /** 
   * Sets <code>value</code> as attribute value for the Description using the alias name Description.
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**getAttrInvokeAccessor: reads an attribute through its typed getter.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Only indexes 0 to 5 reach a typed getter here. Any other index goes to the superclass, so an
    // added attribute needs its own case here.
    switch (index)
    {
    case LOOKUPTYPE:
      return getLookupType();
    case LOOKUPCODE:
      return getLookupCode();
    case STARTDATEACTIVE:
      return getStartDateActive();
    case ENDDATEACTIVE:
      return getEndDateActive();
    case MEANING:
      return getMeaning();
    case DESCRIPTION:
      return getDescription();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: writes an attribute through its typed setter.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each cast throws ClassCastException when value has another type. A null value passes every
    // cast and is stored as null.
    switch (index)
    {
    case LOOKUPTYPE:
      setLookupType((String)value);
      return;
    case LOOKUPCODE:
      setLookupCode((String)value);
      return;
    case STARTDATEACTIVE:
      setStartDateActive((Date)value);
      return;
    case ENDDATEACTIVE:
      setEndDateActive((Date)value);
      return;
    case MEANING:
      setMeaning((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  public static final String RCS_ID=
    "$Header: LookupCodesSVORowImpl.java 120.3 2008/04/03 07:22:31 builder1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server");
}
