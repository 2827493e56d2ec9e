package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for NtfRuleSimulationVO
 */
public class NtfRuleSimulationVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: NtfRuleSimulationVORowImpl.java 120.0 2005/05/07 11:53:35 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /** Default Constructor (do not remove)
   */
  public NtfRuleSimulationVORowImpl() 
  {   
  }

  /**
   * Attribute Index
   */
  protected static final int OVERRIDES = 0;
  /**
   * The indexes run from 0 to 6 and must match the attribute order in the view definition.
   * getAttributeInternal and setAttributeInternal address attributes by these numbers.
   */
  protected static final int COLUMNNAME = 1;
  protected static final int ATTRIBUTENAME = 2;
  protected static final int RULENAME = 3;
  protected static final int PHASE = 4;
  protected static final int CUSTOMLEVEL = 5;
  protected static final int ATTRIBUTEDISPLAYNAME = 6;


  /**Gets the attribute value for OVERRIDES, using the alias name Overrides
   */
  public String getOverrides() 
  {
    // Each getter reads by index, so reordering the constants changes which value is returned.
    return (String) getAttributeInternal(OVERRIDES);
  }

  /**
   * Sets <code>value</code> as attribute value for Overrides
   */
  public void setOverrides(String value) 
  {
    setAttributeInternal(OVERRIDES, value);
  }


  /**Gets the attribute value for COLUMNNAME, using the alias name ColumnName
   */
  public String getColumnName() 
  {
    return (String) getAttributeInternal(COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ColumnName
   */
  public void setColumnName(String value) 
  {
    setAttributeInternal(COLUMNNAME, value);
  }

  /**Gets the attribute value for ATTRIBUTENAME, using the alias name AttributeName
   */
  public String getAttributeName() 
  {
    return (String) getAttributeInternal(ATTRIBUTENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for AttributeName
   */
  public void setAttributeName(String value) 
  {
    setAttributeInternal(ATTRIBUTENAME, value);
  }


  /**Gets the attribute value for RULENAME, using the alias name RuleName
   */
  public String getRuleName() 
  {
    return (String) getAttributeInternal(RULENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for RuleName
   */
  public void setRuleName(String value) 
  {
    setAttributeInternal(RULENAME, value);
  }


  /**Gets the attribute value for PHASE, using the alias name Phase
   */
  public oracle.jbo.domain.Number getPhase() 
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(PHASE);
  }

  /**
   * Sets <code>value</code> as attribute value for Phase
   */
  public void setPhase(oracle.jbo.domain.Number value) 
  {
    // Phase uses the oracle.jbo.domain.Number domain type, and initQuery may pass null here.
    setAttributeInternal(PHASE, value);
  }


  /**Gets the attribute value for CUSTOMLEVEL, using the alias name CustomLevel
   */
  public String getCustomLevel() 
  {
    return (String) getAttributeInternal(CUSTOMLEVEL);
  }

  /**
   * Sets <code>value</code> as attribute value for CustomLevel
   */
  public void setCustomLevel(String value) 
  {
    setAttributeInternal(CUSTOMLEVEL, value);
  }


  /**Gets the attribute value for ATTRIBUTEDISPLAYNAME, using the alias name AttributeDisplayName
   */
  public String getAttributeDisplayName() 
  {
    return (String) getAttributeInternal(ATTRIBUTEDISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for AttributeDisplayName
   */
  public void setAttributeDisplayName(String value) 
  {
    setAttributeInternal(ATTRIBUTEDISPLAYNAME, value);
  }


  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index to its typed getter. Indexes outside 0 to 6 go to the superclass.
    switch (index) 
    {
    case OVERRIDES:
      return getOverrides();
    case COLUMNNAME:
      return getColumnName();
    case ATTRIBUTENAME:
      return getAttributeName();
    case RULENAME:
      return getRuleName();
    case PHASE:
      return getPhase();
    case CUSTOMLEVEL:
      return getCustomLevel();
    case ATTRIBUTEDISPLAYNAME:
      return getAttributeDisplayName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // The same mapping for setters. The value is cast to the attribute's type, so a wrongly typed
    // value throws ClassCastException.
    switch (index) 
    {
    case OVERRIDES:
      setOverrides((String)value);
      return;
    case COLUMNNAME:
      setColumnName((String)value);
      return;
    case ATTRIBUTENAME:
      setAttributeName((String)value);
      return;
    case RULENAME:
      setRuleName((String)value);
      return;
    case PHASE:
      setPhase((oracle.jbo.domain.Number)value);
      return;
    case CUSTOMLEVEL:
      setCustomLevel((String)value);
      return;
    case ATTRIBUTEDISPLAYNAME:
      setAttributeDisplayName((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


}
