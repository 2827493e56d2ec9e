package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for NtfRuleVO
 */
public class NtfRuleVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: NtfRuleVORowImpl.java 120.0 2005/05/07 11:53:43 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /** Default Constructor (do not remove)
   */
  public NtfRuleVORowImpl() 
  {
  }

  /**
   * Attribute Index
   */
  protected static final int RULENAME = 0;
  /**
   * The indexes run from 0 to 7 and must match the attribute order in the view definition.
   * Reordering them breaks every accessor below.
   */
  protected static final int USERRULENAME = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int CUSTOMIZATIONLEVEL = 3;
  protected static final int PHASE = 4;
  protected static final int STATUS = 5;
  protected static final int OWNERTAG = 6;
  protected static final int OWNERNAME = 7;


  /**
   * Gets NtfRuleEO entity object.
   */
  public NtfRuleEOImpl getNtfRuleEO() 
  {
    // Index 0 is the first entity usage of this view row, cast to NtfRuleEOImpl.
    return (NtfRuleEOImpl)getEntity(0);
  }

  /**Gets the attribute value for RULENAME, using the alias name RuleName
   */
  public String getRuleName() 
  {
    // Each getter reads by index, so the constant decides which attribute is returned.
    return (String) getAttributeInternal(RULENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for RuleName
   */
  public void setRuleName(String value) 
  {
    setAttributeInternal(RULENAME, value);
  }


  /**Gets the attribute value for USERRULENAME, using the alias name UserRuleName
   */
  public String getUserRuleName() 
  {
    return (String) getAttributeInternal(USERRULENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for UserRuleName
   */
  public void setUserRuleName(String value) 
  {
    setAttributeInternal(USERRULENAME, value);
  }

  /**
   * Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription() 
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for Description
   */
  public void setDescription(String value) 
  {
    setAttributeInternal(DESCRIPTION, value);
  }


  /**Gets the attribute value for CUSTOMIZATIONLEVEL, using the alias name CustomizationLevel
   */
  public String getCustomizationLevel() 
  {
    // The customization level is read from its own attribute slot at index 3.
    return (String) getAttributeInternal(CUSTOMIZATIONLEVEL);
  }

  /**
   * Sets <code>value</code> as attribute value for CustomizationLevel
   */
  public void setCustomizationLevel(String value) 
  {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }

  /**
   * Gets the attribute value for Phase, using the alias name Phase
   */
  public oracle.jbo.domain.Number getPhase() 
  {
    // Phase uses the oracle.jbo.domain.Number domain type, not a Java number.
    return (oracle.jbo.domain.Number) getAttributeInternal(PHASE);
  }

  /**
   * Sets <code>value</code> as attribute value for Phase 
   */
  public void setPhase(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PHASE, value);
  }


  /**Gets the attribute value for STATUS, using the alias name Status
   */
  public String getStatus() 
  {
    return (String) getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for Status
   */
  public void setStatus(String value) 
  {
    setAttributeInternal(STATUS, value);
  }


  /**Gets the attribute value for OWNERTAG, using the alias name OwnerTag
   */
  public String getOwnerTag() 
  {
    return (String) getAttributeInternal(OWNERTAG);
  }

  /**
   * Sets <code>value</code> as attribute value for OwnerTag
   */
  public void setOwnerTag(String value) 
  {
    setAttributeInternal(OWNERTAG, value);
  }

  /**Gets the attribute value for OWNERNAME, using the alias name OwnerName
   */
  public String getOwnerName() 
  {
    return (String) getAttributeInternal(OWNERNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for OwnerName
   */
  public void setOwnerName(String value) 
  {
    setAttributeInternal(OWNERNAME, value);
  }


  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index to its typed getter. Indexes outside 0 to 7 go to the superclass.
    switch (index) 
    {
    case RULENAME:
      return getRuleName();
    case USERRULENAME:
      return getUserRuleName();
    case DESCRIPTION:
      return getDescription();
    case CUSTOMIZATIONLEVEL:
      return getCustomizationLevel();
    case PHASE:
      return getPhase();
    case STATUS:
      return getStatus();
    case OWNERTAG:
      return getOwnerTag();
    case OWNERNAME:
      return getOwnerName();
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
    case RULENAME:
      setRuleName((String)value);
      return;
    case USERRULENAME:
      setUserRuleName((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case CUSTOMIZATIONLEVEL:
      setCustomizationLevel((String)value);
      return;
    case PHASE:
      setPhase((oracle.jbo.domain.Number)value);
      return;
    case STATUS:
      setStatus((String)value);
      return;
    case OWNERTAG:
      setOwnerTag((String)value);
      return;
    case OWNERNAME:
      setOwnerName((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


}
