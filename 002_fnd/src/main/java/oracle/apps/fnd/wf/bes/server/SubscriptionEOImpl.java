package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for one subscription row. Each index constant below drives both accessor switches,
 * so it must match the index the SubscriptionEO definition gives that attribute.
 */
public class SubscriptionEOImpl extends OAEntityImpl
{
  /**
   * This is the default constructor (do not remove)
   */
  public SubscriptionEOImpl()
  {
  }


  //Accessor indexes
  protected static final int GUID = 0;
  /**
   * Indexes run from 0 to 22 without gaps. Any other index falls through to the superclass in both
   * switches, so a new attribute needs a constant and a case in each switch.
   */
  protected static final int SYSTEMGUID = 1;
  protected static final int SOURCETYPE = 2;
  protected static final int SOURCEAGENTGUID = 3;
  protected static final int EVENTFILTERGUID = 4;
  protected static final int PHASE = 5;
  protected static final int STATUS = 6;
  protected static final int RULEDATA = 7;
  protected static final int OUTAGENTGUID = 8;
  protected static final int TOAGENTGUID = 9;
  protected static final int PRIORITY = 10;
  protected static final int RULEFUNCTION = 11;
  protected static final int WFPROCESSTYPE = 12;
  protected static final int WFPROCESSNAME = 13;
  protected static final int PARAMETERS = 14;
  protected static final int OWNERNAME = 15;
  protected static final int OWNERTAG = 16;
  protected static final int DESCRIPTION = 17;
  protected static final int EXPRESSION = 18;
  protected static final int CUSTOMIZATIONLEVEL = 19;
  protected static final int LICENSEDFLAG = 20;
  protected static final int SECURITYGROUPID = 21;
  protected static final int ACTIONCODE = 22;

  public static final String RCS_ID="$Header: SubscriptionEOImpl.java 120.0 2005/05/07 11:35:52 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");
  /**
   * Cached definition, filled by the first call to getDefinitionObject and shared by all
   * instances.
   */
  private static OAEntityDefImpl mDefinitionObject;

  
  /**
   * Synchronized so that concurrent first calls cannot race on the lazy lookup; afterwards every
   * caller gets the same cached object. The cast assumes the registered definition is an
   * OAEntityDefImpl; otherwise a ClassCastException is thrown.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // If the lookup yields null, the field stays null and the lookup runs again on the next call.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.bes.server.SubscriptionEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for Guid using the alias name Guid.
   */
   
  public Raw getGuid()
  {
    // This is the attribute that createPrimaryKey wraps, so a Key built there refers to this
    // value.
    return (Raw)getAttributeInternal(GUID);
  }
  /**
   * Sets <code>value</code> as the attribute value for Guid.
   */
  public void setGuid(Raw value)
  {
    setAttributeInternal(GUID, value);
  }
  /**
   * Gets the attribute value for SystemGuid using the alias name SystemGuid.
   */
  public Raw getSystemGuid()
  {
    return (Raw)getAttributeInternal(SYSTEMGUID);
  }
  /**
   * Sets <code>value</code> as the attribute value for SystemGuid.
   */
  public void setSystemGuid(Raw value)
  {
    setAttributeInternal(SYSTEMGUID, value);
  }
  
  // The who-column setters below do nothing on this entity.
  @Override
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) 
  { 
  
  }
  /**
   * These overrides never call the superclass setters. Nothing is stored for these attributes,
   * whatever value is passed or whoever calls.
   */
  @Override
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) 
  { 
   
  }
  @Override
  public void setLastUpdateDate(Date value) 
  { 
   
  }
  @Override
  public void setCreatedBy(oracle.jbo.domain.Number value) 
  { 
   
  }
  @Override
  public void setCreationDate(Date value) 
  { 
   
  }
  
  /**
   * Gets the attribute value for SourceType using the alias name SourceType.
   */
  public String getSourceType()
  {
    return (String)getAttributeInternal(SOURCETYPE);
  }
  /**
   * Sets <code>value</code> as the attribute value for SourceType.
   */
  public void setSourceType(String value)
  {
    setAttributeInternal(SOURCETYPE, value);
  }
  /**
   * Gets the attribute value for SourceAgentGuid using the alias name SourceAgentGuid.
   */
  public Raw getSourceAgentGuid()
  {
    return (Raw)getAttributeInternal(SOURCEAGENTGUID);
  }
  /**
   * Sets <code>value</code> as the attribute value for SourceAgentGuid.
   */
  public void setSourceAgentGuid(Raw value)
  {
    setAttributeInternal(SOURCEAGENTGUID, value);
  }
  /**
   * Gets the attribute value for EventFilterGuid using the alias name EventFilterGuid.
   */
  public Raw getEventFilterGuid()
  {
    return (Raw)getAttributeInternal(EVENTFILTERGUID);
  }
  /**
   * Sets <code>value</code> as the attribute value for EventFilterGuid.
   */
  public void setEventFilterGuid(Raw value)
  {
    setAttributeInternal(EVENTFILTERGUID, value);
  }
  /**
   * Gets the attribute value for Phase using the alias name Phase.
   */
  public oracle.jbo.domain.Number getPhase()
  {
    // Phase and priority are held here as the framework Number type, while Subscription keeps them
    // as int.
    return (oracle.jbo.domain.Number)getAttributeInternal(PHASE);
  }
  /**
   * Sets <code>value</code> as the attribute value for Phase.
   */
  public void setPhase(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PHASE, value);
  }
  /**
   * Gets the attribute value for Status using the alias name Status.
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }
  /**
   * Sets <code>value</code> as the attribute value for Status.
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }
  /**
   * Gets the attribute value for RuleData using the alias name RuleData.
   */
  public String getRuleData()
  {
    return (String)getAttributeInternal(RULEDATA);
  }
  /**
   * Sets <code>value</code> as the attribute value for RuleData.
   */
  public void setRuleData(String value)
  {
    setAttributeInternal(RULEDATA, value);
  }
  /**
   * Gets the attribute value for OutAgentGuid using the alias name OutAgentGuid.
   */
  public Raw getOutAgentGuid()
  {
    return (Raw)getAttributeInternal(OUTAGENTGUID);
  }
  /**
   * Sets <code>value</code> as the attribute value for OutAgentGuid.
   */
  public void setOutAgentGuid(Raw value)
  {
    setAttributeInternal(OUTAGENTGUID, value);
  }
  /**
   * Gets the attribute value for ToAgentGuid using the alias name ToAgentGuid.
   */
  public Raw getToAgentGuid()
  {
    return (Raw)getAttributeInternal(TOAGENTGUID);
  }
  /**
   * Sets <code>value</code> as the attribute value for ToAgentGuid.
   */
  public void setToAgentGuid(Raw value)
  {
    setAttributeInternal(TOAGENTGUID, value);
  }
  /**
   * Gets the attribute value for Priority using the alias name Priority.
   */
  public oracle.jbo.domain.Number getPriority()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRIORITY);
  }
  /**
   * Sets <code>value</code> as the attribute value for Priority.
   */
  public void setPriority(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PRIORITY, value);
  }
  /**
   * Gets the attribute value for RuleFunction using the alias name RuleFunction.
   */
  public String getRuleFunction()
  {
    return (String)getAttributeInternal(RULEFUNCTION);
  }
  /**
   * Sets <code>value</code> as the attribute value for RuleFunction.
   */
  public void setRuleFunction(String value)
  {
    setAttributeInternal(RULEFUNCTION, value);
  }
  /**
   * Gets the attribute value for WfProcessType using the alias name WfProcessType.
   */
  public String getWfProcessType()
  {
    return (String)getAttributeInternal(WFPROCESSTYPE);
  }
  /**
   * Sets <code>value</code> as the attribute value for WfProcessType.
   */
  public void setWfProcessType(String value)
  {
    setAttributeInternal(WFPROCESSTYPE, value);
  }
  /**
   * Gets the attribute value for WfProcessName using the alias name WfProcessName.
   */
  public String getWfProcessName()
  {
    return (String)getAttributeInternal(WFPROCESSNAME);
  }
  /**
   * Sets <code>value</code> as the attribute value for WfProcessName.
   */
  public void setWfProcessName(String value)
  {
    setAttributeInternal(WFPROCESSNAME, value);
  }
  /**
   * Gets the attribute value for Parameters using the alias name Parameters.
   */
  public String getParameters()
  {
    return (String)getAttributeInternal(PARAMETERS);
  }
  /**
   * Sets <code>value</code> as the attribute value for Parameters.
   */
  public void setParameters(String value)
  {
    setAttributeInternal(PARAMETERS, value);
  }
  /**
   * Gets the attribute value for OwnerName using the alias name OwnerName.
   */
  public String getOwnerName()
  {
    return (String)getAttributeInternal(OWNERNAME);
  }
  /**
   * Sets <code>value</code> as the attribute value for OwnerName.
   */
  public void setOwnerName(String value)
  {
    setAttributeInternal(OWNERNAME, value);
  }
  /**
   * Gets the attribute value for OwnerTag using the alias name OwnerTag.
   */
  public String getOwnerTag()
  {
    return (String)getAttributeInternal(OWNERTAG);
  }
  /**
   * Sets <code>value</code> as the attribute value for OwnerTag.
   */
  public void setOwnerTag(String value)
  {
    setAttributeInternal(OWNERTAG, value);
  }
  /**
   * Gets the attribute value for Description using the alias name Description.
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }
  /**
   * Sets <code>value</code> as the attribute value for Description.
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }
  /**
   * Gets the attribute value for Expression using the alias name Expression.
   */
  public String getExpression()
  {
    return (String)getAttributeInternal(EXPRESSION);
  }
  /**
   * Sets <code>value</code> as the attribute value for Expression.
   */
  public void setExpression(String value)
  {
    setAttributeInternal(EXPRESSION, value);
  }

  /**
   * @param index index identifier
   * @return attribute value
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef)
    throws Exception
  {
    // Each case returns the typed getter for the same index that setAttrInvokeAccessor writes. The
    // two switches must list the same indexes, or an attribute becomes readable but not writable,
    // or the reverse, through the generic path.
    switch (index)
    {
      case GUID:
        return getGuid();
      case SYSTEMGUID:
        return getSystemGuid();
      case SOURCETYPE:
        return getSourceType();
      case SOURCEAGENTGUID:
        return getSourceAgentGuid();
      case EVENTFILTERGUID:
        return getEventFilterGuid();
      case PHASE:
        return getPhase();
      case STATUS:
        return getStatus();
      case RULEDATA:
        return getRuleData();
      case OUTAGENTGUID:
        return getOutAgentGuid();
      case TOAGENTGUID:
        return getToAgentGuid();
      case PRIORITY:
        return getPriority();
      case RULEFUNCTION:
        return getRuleFunction();
      case WFPROCESSTYPE:
        return getWfProcessType();
      case WFPROCESSNAME:
        return getWfProcessName();
      case PARAMETERS:
        return getParameters();
      case OWNERNAME:
        return getOwnerName();
      case OWNERTAG:
        return getOwnerTag();
      case DESCRIPTION:
        return getDescription();
      case EXPRESSION:
        return getExpression();
      case CUSTOMIZATIONLEVEL:
        return getCustomizationLevel();
      case LICENSEDFLAG:
        return getLicensedFlag();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case ACTIONCODE:
    	return getActionCode();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * @param index index identifier
   * @param value value to assign to the attribute
   */
  @Override
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef)
    throws Exception
  {
    // Each cast must match the attribute type: Raw for the GUID columns, Number for phase and
    // priority, and String for the rest. A value of another type raises ClassCastException before
    // anything is stored.
    switch (index)
    {
      case GUID:
        setGuid((Raw)value);
        return;
      case SYSTEMGUID:
        setSystemGuid((Raw)value);
        return;
      case SOURCETYPE:
        setSourceType((String)value);
        return;
      case SOURCEAGENTGUID:
        setSourceAgentGuid((Raw)value);
        return;
      case EVENTFILTERGUID:
        setEventFilterGuid((Raw)value);
        return;
      case PHASE:
        setPhase((oracle.jbo.domain.Number)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      case RULEDATA:
        setRuleData((String)value);
        return;
      case OUTAGENTGUID:
        setOutAgentGuid((Raw)value);
        return;
      case TOAGENTGUID:
        setToAgentGuid((Raw)value);
        return;
      case PRIORITY:
        setPriority((oracle.jbo.domain.Number)value);
        return;
      case RULEFUNCTION:
        setRuleFunction((String)value);
        return;
      case WFPROCESSTYPE:
        setWfProcessType((String)value);
        return;
      case WFPROCESSNAME:
        setWfProcessName((String)value);
        return;
      case PARAMETERS:
        setParameters((String)value);
        return;
      case OWNERNAME:
        setOwnerName((String)value);
        return;
      case OWNERTAG:
        setOwnerTag((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case EXPRESSION:
        setExpression((String)value);
        return;
      case CUSTOMIZATIONLEVEL:
        setCustomizationLevel((String)value);
        return;
      case LICENSEDFLAG:
        setLicensedFlag((String)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((String)value);
        return;
      case ACTIONCODE:
    	setActionCode((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for CustomizationLevel using the alias name CustomizationLevel.
   */
  public String getCustomizationLevel()
  {
    // CustomizationLevel, LicensedFlag, SecurityGroupId and ActionCode appear only in the accessor
    // switches and these methods. Like the other attributes, they go through getAttributeInternal
    // with their index.
    return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
  }
  /**
   * Sets <code>value</code> as the attribute value for CustomizationLevel.
   */
  public void setCustomizationLevel(String value)
  {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }

  /**
   * Gets the attribute value for LicensedFlag using the alias name LicensedFlag.
   */
  public String getLicensedFlag()
  {
    return (String)getAttributeInternal(LICENSEDFLAG);
  }
  /**
   * Sets <code>value</code> as the attribute value for LicensedFlag.
   */
  public void setLicensedFlag(String value)
  {
    setAttributeInternal(LICENSEDFLAG, value);
  }

  /**
   * Gets the attribute value for SecurityGroupId using the alias name SecurityGroupId.
   */
  public String getSecurityGroupId()
  {
    // SecurityGroupId is typed String here, so the generic setter casts any incoming value to
    // String.
    return (String)getAttributeInternal(SECURITYGROUPID);
  }
  /**
   * Sets <code>value</code> as the attribute value for SecurityGroupId.
   */
  public void setSecurityGroupId(String value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }
  
  /**
   * Gets the attribute value for ActionCode using the alias name ActionCode.
   */
  public String getActionCode()
  {
    return (String)getAttributeInternal(ACTIONCODE);
  }
  /**
   * Sets <code>value</code> as the attribute value for ActionCode.
   */
  public void setActionCode(String value)
  {
    setAttributeInternal(ACTIONCODE, value);
  }
  /**
   * Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(Raw guid)
  {
    // Builds a one-part key from the GUID. Its single element must match the entity's key
    // attribute, so the key lines up with the GUID index.
    return new Key(new Object[] { guid });
  }

}
