package oracle.apps.fnd.wf.bes.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.wf.bes.util.BesPlsqlViewRowImpl;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.jbo.ComponentObject;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jdbc.OracleCallableStatement;

// ---------------------------------------------------------------------
// ---    File:  CreateSubscriptionVORowImpl.java
// ---------------------------------------------------------------------
//---                    Row Implementation Class
// ---------------------------------------------------------------------
// ---    This class wraps the results of a PL/SQL subscription API.
// ---------------------------------------------------------------------

public class CreateSubscriptionVORowImpl extends BesPlsqlViewRowImpl {
  public static final String RCS_ID = "$Header: CreateSubscriptionVORowImpl.java 120.4.12020000.6 2020/04/30 07:40:53 devuser ship $";
  /**
   * This is evaluated during class initialisation, so the version string is registered when the
   * class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

  // Attribute indices
  public static final int GUID = 0;
  /**
   * These indices, starting with GUID at 0, must follow the attribute order of the view object and
   * the case labels in both accessor switches.
   */
  public static final int SYSTEMGUID = 1;
  public static final int SYSTEMNAME = 2;
  public static final int SOURCETYPE = 3;
  public static final int SOURCEAGENTGUID = 4;
  public static final int SOURCEAGENTNAME = 5;
  public static final int EVENTFILTERGUID = 6;
  public static final int EVENTFILTERNAME = 7;
  public static final int PHASE = 8;
  public static final int STATUS = 9;
  public static final int RULEDATA = 10;
  public static final int OUTAGENTGUID = 11;
  public static final int OUTAGENTNAME = 12;
  public static final int TOAGENTGUID = 13;
  public static final int TOAGENTNAME = 14;
  public static final int PRIORITY = 15;
  public static final int RULEFUNCTION = 16;
  public static final int WFPROCESSTYPE = 17;
  public static final int ITEMDISPLAYNAME = 18;
  public static final int WFPROCESSNAME = 19;
  public static final int PROCESSDISPLAYNAME = 20;
  public static final int PARAMETERS = 21;
  public static final int OWNERNAME = 22;
  public static final int OWNERTAG = 23;
  public static final int EXPRESSION = 24;
  public static final int DESCRIPTION = 25;
  public static final int SELECTFLAG = 26;
  public static final int SOURCETYPEMEANING  = 27;
  public static final int STATUSMEANING  = 28;
  public static final int CUSTLEVEL  = 29;
  public static final int CUSTLEVELMEANING  = 30;
  public static final int LICENSEDFLAG  = 31;
  public static final int ONERRORCODE  = 32;
  public static final int ACTIONCODE  = 33;
  public static final int JAVARULEFUNC  = 34;  
  public static final int MAPCODE  = 35;  
  public static final int STANDARDTYPE  = 36;
  public static final int STANDARDCODE  = 37;
  public static final int ACTION  = 38;
  public static final int RULEFUNCTIONNAME  = 39;
  public static final int PRIORITYNAME  = 40;
  public static final int UPDATETARGETURL  = 41;
  public static final int SIFDEFINITIONNAME  = 42;
  /**
   * CUSTLEVEL1 and CUSTLEVELMEANING1 share indices 29 and 30 with CUSTLEVEL and CUSTLEVELMEANING.
   * The 1-suffixed accessors therefore read and write the same attribute slots.
   */
  public static final int CUSTLEVEL1  = 29;
  public static final int CUSTLEVELMEANING1  = 30;

  

  /**
   * Gets GUID.
   * @return the value of GUID
   */
  public Raw getGuid()
  {
    return (Raw) getAttributeInternal(GUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for GUID.
   * @param value value to set GUID to
   */
  public void setGuid(Raw value)
  {
    setAttributeInternal(GUID, value);
  }

  /**
   * Gets SystemGuid.
   * @return the value of SystemGuid
   */
  public Raw getSystemGuid()
  {

    return (Raw) getAttributeInternal(SYSTEMGUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SystemGuid.
   * @param value value to set SystemGuid to
   */
  public void setSystemGuid(Raw value)
  {
    setAttributeInternal(SYSTEMGUID, value);
  }

  /**
   * Gets SystemName.
   * @return the value of SystemName
   */
  public String getSystemName()
  {
    return (String) getAttributeInternal(SYSTEMNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for SystemName.
   * @param value value to set SystemName to
   */
  public void setSystemName(String value)
  {

      try {
          // Convert from name to guid
          Raw systemGuid = PlsqlUtils.getSystemGUIDFromName(
                        ((OAApplicationModule)getApplicationModule()).getOADBTransaction(),value);

          // The exception thrown here is caught by the handler below and rethrown with the same
          // message. A lookup error and a name with no match therefore look identical to the
          // caller.
          if (null == systemGuid)
              throw new OAAttrValException(111,
                        ((ComponentObject)getViewObject()).getName(),
                        getKey(),
                        "SystemName",
                        value,
                        "FND",
                        "WF_BESERRORNOMATCHINGSYSTEM");

          // Set attribute if no error
          setAttributeInternal(SYSTEMNAME, value);
          // The name and GUID are stored only after the lookup returns a GUID. A rejected name
          // leaves both earlier values in place.
          setSystemGuid(systemGuid);

      } catch (Exception e) {
          throw new OAAttrValException(111,
                    ((ComponentObject)getViewObject()).getName(),
                    getKey(),
                    "SystemName",
                    value,
                    "FND",
                    "WF_BESERRORNOMATCHINGSYSTEM");
      }
  }

  /**
   * Gets SourceType.
   * @return the value of SourceType
   */
  public String getSourceType()
  {
    return (String) getAttributeInternal(SOURCETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SourceType.
   * @param value value to set SourceType to
   */
  public void setSourceType(String value)
  {
    setAttributeInternal(SOURCETYPE, value);
  }

  /**
   * Gets SourceAgentGuid.
   * @return the value of SourceAgentGuid
   */
  public Raw getSourceAgentGuid()
  {
    return (Raw) getAttributeInternal(SOURCEAGENTGUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SourceAgentGuid.
   * @param value value to set SourceAgentGuid to
   */
  public void setSourceAgentGuid(Raw value)
  {
    setAttributeInternal(SOURCEAGENTGUID, value);
  }

  /**
   * Gets SourceAgentName.
   * @return the value of SourceAgentName
   */
  public String getSourceAgentName()
  {
    return (String) getAttributeInternal(SOURCEAGENTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for SourceAgentName.
   * @param value value to set SourceAgentName to
   */
  public void setSourceAgentName(String value)
  {

      // Val is optional field, just set attr with null
      if (null == value) {
          // Clearing the name does not clear SourceAgentGuid. Insert and update send that GUID,
          // not the name.
          setAttributeInternal(SOURCEAGENTNAME, value);
          return;
      }

      try {
          // Convert from name to guid
          Raw agentGuid = PlsqlUtils.getAgentGUIDFromName(
                        ((OAApplicationModule)getApplicationModule()).getOADBTransaction(), value);

          if (null == agentGuid)
              throw new OAAttrValException(111,
                        ((ComponentObject)getViewObject()).getName(),
                        getKey(),
                        "SourceAgentName",
                        value,
                        "FND",
                        "WF_BESERRORNOMATCHINGAGENT");

          // Set attribute if no error
          setAttributeInternal(SOURCEAGENTNAME, value);
          // The GUID is kept in step with the name, and it is the GUID that insert and update send
          // to the package.
          setSourceAgentGuid(agentGuid);

      } catch (Exception e) {
          throw new OAAttrValException(111,
                    ((ComponentObject)getViewObject()).getName(),
                    getKey(),
                    "SourceAgentName",
                    value,
                    "FND",
                    "WF_BESERRORNOMATCHINGAGENT");
      }
  }

  /**
   * Gets EventFilterGuid.
   * @return the value of EventFilterGuid
   */
  public Raw getEventFilterGuid()
  {
    return (Raw) getAttributeInternal(EVENTFILTERGUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for EventFilterGuid.
   * @param value value to set EventFilterGuid to
   */
  public void setEventFilterGuid(Raw value)
  {
    setAttributeInternal(EVENTFILTERGUID, value);
  }

  /**
   * Gets EventFilterName.
   * @return the value of EventFilterName
   */
  public String getEventFilterName()
  {
    return (String) getAttributeInternal(EVENTFILTERNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for EventFilterName.
   * @param value value to set EventFilterName to
   */
  public void setEventFilterName(String value)
  {

      try {
          // Convert from name to guid
          Raw eventGuid = PlsqlUtils.getEventGUIDFromName(
                        ((OAApplicationModule)getApplicationModule()).getOADBTransaction(),value);

          if (null == eventGuid)
              throw new OAAttrValException(111,
                        ((ComponentObject)getViewObject()).getName(),
                        getKey(),
                        "EventFilterName",
                        value,
                        "FND",
                        "WF_BESERRORNOMATCHINGEVENT");

          // Set attribute if no error
          setAttributeInternal(EVENTFILTERNAME, value);
          // EventFilterGuid is set only here once the lookup succeeds. The pre-insert and
          // pre-update checks require it to be non-null.
          setEventFilterGuid(eventGuid);

      } catch (Exception e) {
          throw new OAAttrValException(111,
                    ((ComponentObject)getViewObject()).getName(),
                    getKey(),
                    "EventFilterName",
                    value,
                    "FND",
                    "WF_BESERRORNOMATCHINGEVENT");
      }
  }

  /**
   * Gets Phase.
   * @return the value of Phase
   */
  public Number getPhase()
  {
    return (Number) getAttributeInternal(PHASE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Phase.
   * @param value value to set Phase to
   */
  public void setPhase(Number value)
  {
    setAttributeInternal(PHASE, value);
  }

  /**
   * Gets Status.
   * @return the value of Status
   */
  public String getStatus()
  {
    return (String) getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Status.
   * @param value value to set Status to
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets RuleData.
   * @return the value of RuleData
   */
  public String getRuleData()
  {
    return (String) getAttributeInternal(RULEDATA);
  }

  /**
   * Sets <code>value</code> as the attribute value for RuleData.
   * @param value value to set RuleData to
   */
  public void setRuleData(String value)
  {
    setAttributeInternal(RULEDATA, value);
  }

  /**
   * Gets OutAgentGuid.
   * @return the value of OutAgentGuid
   */
  public Raw getOutAgentGuid()
  {
    return (Raw) getAttributeInternal(OUTAGENTGUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for OutAgentGuid.
   * @param value value to set OutAgentGuid to
   */
  public void setOutAgentGuid(Raw value)
  {
    setAttributeInternal(OUTAGENTGUID, value);
  }

  /**
   * Gets OutAgentName.
   * @return the value of OutAgentName
   */
  public String getOutAgentName()
  {
    return (String) getAttributeInternal(OUTAGENTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for OutAgentName.
   * @param value value to set OutAgentName to
   */
  public void setOutAgentName(String value)
  {

      // Val is optional field, just set attr with null
      if (null == value) {
          // Clearing the name does not clear OutAgentGuid, which keeps its last value.
          setAttributeInternal(OUTAGENTNAME, value);
          return;
      }

      try {
          // Convert from name to guid
          Raw agentGuid = PlsqlUtils.getAgentGUIDFromName(
                        ((OAApplicationModule)getApplicationModule()).getOADBTransaction(), value);

          if (null == agentGuid)
              throw new OAAttrValException(111,
                        ((ComponentObject)getViewObject()).getName(),
                        getKey(),
                        "OutAgentName",
                        value,
                        "FND",
                        "WF_BESERRORNOMATCHINGAGENT");

          // Set attribute if no error
          setAttributeInternal(OUTAGENTNAME, value);
          setOutAgentGuid(agentGuid);

      } catch (Exception e) {
          throw new OAAttrValException(111,
                    ((ComponentObject)getViewObject()).getName(),
                    getKey(),
                    "OutAgentName",
                    value,
                    "FND",
                    "WF_BESERRORNOMATCHINGAGENT");
      }
  }

  /**
   * Gets ToAgentGuid.
   * @return the value of ToAgentGuid
   */
  public Raw getToAgentGuid()
  {
    return (Raw) getAttributeInternal(TOAGENTGUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ToAgentGuid.
   * @param value value to set ToAgentGuid to
   */
  public void setToAgentGuid(Raw value)
  {
    setAttributeInternal(TOAGENTGUID, value);
  }

  /**
   * Gets ToAgentName.
   * @return the value of ToAgentName
   */
  public String getToAgentName()
  {
    return (String) getAttributeInternal(TOAGENTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ToAgentName.
   * @param value value to set ToAgentName to
   */
  public void setToAgentName(String value)
  {

      // Val is optional field, just set attr with null
      if (null == value) {
          // Clearing the name does not clear ToAgentGuid, which keeps its last value.
          setAttributeInternal(TOAGENTNAME, value);
          return;
      }

      try {
          // Convert from name to guid
          Raw agentGuid = PlsqlUtils.getAgentGUIDFromName(
                        ((OAApplicationModule)getApplicationModule()).getOADBTransaction(), value);

          if (null == agentGuid)
              throw new OAAttrValException(111,
                        ((ComponentObject)getViewObject()).getName(),
                        getKey(),
                        "ToAgentName",
                        value,
                        "FND",
                        "WF_BESERRORNOMATCHINGAGENT");

          // Set attribute if no error
          setAttributeInternal(TOAGENTNAME, value);
          setToAgentGuid(agentGuid);

      } catch (Exception e) {
          throw new OAAttrValException(111,
                    ((ComponentObject)getViewObject()).getName(),
                    getKey(),
                    "ToAgentName",
                    value,
                    "FND",
                    "WF_BESERRORNOMATCHINGAGENT");
      }
  }

  /**
   * Gets Priority.
   * @return the value of Priority
   */
  public Number getPriority()
  {
    return (Number) getAttributeInternal(PRIORITY);
  }

  /**
   * Sets <code>value</code> as the attribute value for Priority.
   * @param value value to set Priority to
   */
  public void setPriority(Number value)
  {
    setAttributeInternal(PRIORITY, value);
  }

  /**
   * Gets RuleFunction.
   * @return the value of RuleFunction
   */
  public String getRuleFunction()
  {
    return (String) getAttributeInternal(RULEFUNCTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for RuleFunction.
   * @param value value to set RuleFunction to
   */
  public void setRuleFunction(String value)
  {
    setAttributeInternal(RULEFUNCTION, value);
  }

  /**
   * Gets WfProcessType.
   * @return the value of WfProcessType
   */
  public String getWfProcessType()
  {
    return (String) getAttributeInternal(WFPROCESSTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for WfProcessType.
   * @param value value to set WfProcessType to
   */
  public void setWfProcessType(String value)
  {

      if (null == value) {
          setAttributeInternal(WFPROCESSTYPE, value);
          return;
      }

      try {
          // validate item type
          String itemType = PlsqlUtils.validateItemType(
                        ((OAApplicationModule)getApplicationModule()).getOADBTransaction(),value);

          // An item type has no GUID counterpart, so only the validated name is stored.
          if (null == itemType)
              throw new OAAttrValException(111,
                        ((ComponentObject)getViewObject()).getName(),
                        getKey(),
                        "WfProcessType",
                        value,
                        "FND",
                        "WF_BESERRORNOMATCHINGITEMTYPE");

          // Set attribute if no error
          setAttributeInternal(WFPROCESSTYPE, value);

      } catch (Exception e) {
          throw new OAAttrValException(111,
                    ((ComponentObject)getViewObject()).getName(),
                    getKey(),
                    "WfProcessType",
                    value,
                    "FND",
                    "WF_BESERRORNOMATCHINGITEMTYPE");
      }
  }

  /**
   * Gets ItemDisplayName.
   * @return the value of ItemDisplayName
   */
  public String getItemDisplayName()
  {
    return (String) getAttributeInternal(ITEMDISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ItemDisplayName.
   * @param value value to set ItemDisplayName to
   */
  public void setItemDisplayName(String value)
  {
    // NO vetoing here
    setAttributeInternal(ITEMDISPLAYNAME, value);
  }

  /**
   * Gets WfProcessName.
   * @return the value of WfProcessName
   */
  public String getWfProcessName()
  {
    return (String) getAttributeInternal(WFPROCESSNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for WfProcessName.
   * @param value value to set WfProcessName to
   */
  public void setWfProcessName(String value)
  {

      if (null == value) {
          setAttributeInternal(WFPROCESSNAME, value);
          return;
      }

      // The process name is validated against the current WfProcessType, so the type must be set
      // first. Changing the type later does not recheck a name already stored.
      try {
          // validate process name
          String processName = PlsqlUtils.validateProcessName(
                        ((OAApplicationModule)getApplicationModule()).getOADBTransaction(),
                        getWfProcessType(),
                        value);

          if (null == processName)
              throw new OAAttrValException(111,
                        ((ComponentObject)getViewObject()).getName(),
                        getKey(),
                        "WfProcessName",
                        value,
                        "FND",
                        "WF_BESERRORNOMATCHINGPROCESSNM");

          // Set attribute if no error
          setAttributeInternal(WFPROCESSNAME, value);

      } catch (Exception e) {
          throw new OAAttrValException(111,
                    ((ComponentObject)getViewObject()).getName(),
                    getKey(),
                    "WfProcessName",
                    value,
                    "FND",
                    "WF_BESERRORNOMATCHINGPROCESSNM");
      }
  }

  /**
   * Gets ProcessDisplayName.
   * @return the value of ProcessDisplayName
   */
  public String getProcessDisplayName()
  {
    return (String) getAttributeInternal(PROCESSDISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ProcessDisplayName.
   * @param value value to set ProcessDisplayName to
   */
  public void setProcessDisplayName(String value)
  {
    setAttributeInternal(PROCESSDISPLAYNAME, value);
  }

  /**
   * Gets Parameters.
   * @return the value of Parameters
   */
  public String getParameters()
  {
    return (String) getAttributeInternal(PARAMETERS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Parameters.
   * @param value value to set Parameters to
   */
  public void setParameters(String value)
  {
    setAttributeInternal(PARAMETERS, value);
  }

  /**
   * Gets OwnerName.
   * @return the value of OwnerName
   */
  public String getOwnerName()
  {
    return (String) getAttributeInternal(OWNERNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for OwnerName.
   * @param value value to set OwnerName to
   */
  public void setOwnerName(String value)
  {
    setAttributeInternal(OWNERNAME, value);
  }

  /**
   * Gets OwnerTag.
   * @return the value of OwnerTag
   */
  public String getOwnerTag()
  {
    return (String) getAttributeInternal(OWNERTAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for OwnerTag.
   * @param value value to set OwnerTag to
   */
  public void setOwnerTag(String value)
  {
    setAttributeInternal(OWNERTAG, value);
  }

  /**
   * Gets Expression.
   * @return the value of Expression
   */
  public String getExpression()
  {
    return (String) getAttributeInternal(EXPRESSION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Expression.
   * @param value value to set Expression to
   */
  public void setExpression(String value)
  {
    setAttributeInternal(EXPRESSION, value);
  }

  /**
   * Gets Description.
   * @return the value of Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Description.
   * @param value value to set Description to
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

 /**
   * Gets SelectFlag
   * @return the value of SelectFlag
   */
  public String getSelectFlag()
  {

    return (String) getAttributeInternal(SELECTFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for SelectFlag Value.
   * @param value value to set SelectFlag to
   */
  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }

 /**
   * Gets SourceTypeMeaning
   * @return the value of SourceTypeMeaning
   */
  public String getSourceTypeMeaning()
  {

    return (String) getAttributeInternal(SOURCETYPEMEANING );
  }

  /**
   * Sets <code>value</code> as the attribute value for SourceTypeMeaning.
   * @param value value to set SourceTypeMeaning to
   */
  public void setSourceTypeMeaning(String value)
  {
    setAttributeInternal(SOURCETYPEMEANING, value);
  }

 /**
   * Gets StatusMeaning
   * @return the value of StatusMeaning
   */
  public String getStatusMeaning()
  {

    return (String) getAttributeInternal(STATUSMEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for StatusMeaning.
   * @param value value to set StatusMeaning to
   */
  public void setStatusMeaning(String value)
  {
    setAttributeInternal(STATUSMEANING, value);
  }


  /**
   * getAttrInvokeAccessor: generated method. This method must be changed when the
   * internal attribute accessors are changed on the view object
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Each case label must equal the index constant of the attribute it returns, and the same
    // holds for setAttrInvokeAccessor. Indices not handled here go to the superclass.
    switch (index)
    {
    case 0:
      return getGuid();
    case 1:
      return getSystemGuid();
    case 2:
      return getSystemName();
    case 3:
      return getSourceType();
    case 4:
      return getSourceAgentGuid();
    case 5:
      return getSourceAgentName();
    case 6:
      return getEventFilterGuid();
    case 7:
      return getEventFilterName();
    case 8:
      return getPhase();
    case 9:
      return getStatus();
    case 10:
      return getRuleData();
    case 11:
      return getOutAgentGuid();
    case 12:
      return getOutAgentName();
    case 13:
      return getToAgentGuid();
    case 14:
      return getToAgentName();
    case 15:
      return getPriority();
    case 16:
      return getRuleFunction();
    case 17:
      return getWfProcessType();
    case 18:
      return getItemDisplayName();
    case 19:
      return getWfProcessName();
    case 20:
      return getProcessDisplayName();
    case 21:
      return getParameters();
    case 22:
      return getOwnerName();
    case 23:
      return getOwnerTag();
    case 24:
      return getExpression();
    case 25:
      return getDescription();
    case 26:
      return getSelectFlag();
    case 27:
      return getSourceTypeMeaning();
    case 28:
      return getStatusMeaning();
    case 29:
      return getCustLevel();
    case 30:
      return getCustLevelMeaning();
    case 31:
        return getLicensedFlag();   
    case 32:
      return getOnErrorCode();      
    case 33:
      return getActionCode();        
    case 34:
      return getJavaRuleFunc();        
    case 35:
      return getMapCode();        
    case 36:
      return getStandardType();        
    case 37:
      return getStandardCode();        
    case 38:
      return getAction();        
    case 39:
      return getRuleFunctionName();        
    case 40:
      return getPriorityName();
    case 41:
      // A framework read of this attribute goes through the derived getter, not the stored value.
      return getUpdateTargetUrl();        
    case 42:
      return getSifDefinitionName();     
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method.
   * This method must be changed when the
   * internal attribute accessors are changed on the view object
   */
  protected void setAttrInvokeAccessor(int index, Object
    value,
    AttributeDefImpl attrDef) throws Exception
  {
    // Framework writes go through the typed setters, so the name setters run their database
    // lookups and may veto the value.
    switch (index)
    {
    case 0:
      setGuid((Raw) value);
      return;
    case 1:
      setSystemGuid((Raw) value);
      return;
    case 2:
      // A SystemName written by the framework is looked up and converted to SystemGuid.
      setSystemName((String) value);
      return;
    case 3:
      setSourceType((String) value);
      return;
    case 4:
      setSourceAgentGuid((Raw) value);
      return;
    case 5:
      setSourceAgentName((String) value);
      return;
    case 6:
      setEventFilterGuid((Raw) value);
      return;
    case 7:
      setEventFilterName((String) value);
      return;
    case 8:
      setPhase((Number) value);
      return;
    case 9:
      setStatus((String) value);
      return;
    case 10:
      setRuleData((String) value);
      return;
    case 11:
      setOutAgentGuid((Raw) value);
      return;
    case 12:
      setOutAgentName((String) value);
      return;
    case 13:
      setToAgentGuid((Raw) value);
      return;
    case 14:
      setToAgentName((String) value);
      return;
    case 15:
      setPriority((Number) value);
      return;
    case 16:
      setRuleFunction((String) value);
      return;
    case 17:
      setWfProcessType((String) value);
      return;
    case 18:
      setItemDisplayName((String) value);
      return;
    case 19:
      setWfProcessName((String) value);
      return;
    case 20:
      setProcessDisplayName((String) value);
      return;
    case 21:
      setParameters((String) value);
      return;
    case 22:
      setOwnerName((String) value);
      return;
    case 23:
      setOwnerTag((String) value);
      return;
    case 24:
      setExpression((String) value);
      return;
    case 25:
      setDescription((String) value);
      return;
    case 26:
      setSelectFlag((String) value);
      return;
    case 27:
      setSourceTypeMeaning((String) value);
      return;
    case 28:
      setStatusMeaning((String) value);
      return;
    case 29:
      setCustLevel((String) value);
      return;
    case 30:
      setCustLevelMeaning((String)value);
      return;
    case 31:
        setLicensedFlag((String)value);
        return;
    case 32:
      setOnErrorCode((String) value);
      return;           
    case 33:
      setActionCode((String) value);
      return;              
    case 34:
      setJavaRuleFunc((String) value);
      return;                
    case 35:
      setMapCode((String) value);
      return;                    
    case 36:
      setStandardType((String) value);
      return;                        
    case 37:
      setStandardCode((String) value);
      return;                       
    case 38:
      setAction((String) value);
      return;                            
    case 39:
      setRuleFunctionName((String) value);
      return;                          
    case 40:
      setPriorityName((String) value);
      return;
    case 41:
      setUpdateTargetUrl((String) value);
      return;    
    case 42:
      setSifDefinitionName((String) value);
      return;         
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Override for validations.
   */
  public void insertRow(byte mode)
  {

      // pre-insert validations
      if (mode == 0) {

          // Validate SystemGuid
          Raw systemGuid = getSystemGuid();
          // Mode 0 runs the required-field checks before any database work. SystemGuid and
          // EventFilterGuid are normally filled by setSystemName and setEventFilterName after
          // their name lookups succeed.
          if (null == systemGuid) {
              throw new OAAttrValException(111,
                                               ((ComponentObject)getViewObject()).getName(),
                                               getKey(),
                                               "SystemGuid",
                                               systemGuid,
                                               "FND",
                                               "WF_BESINVALID_SYSTEMGUID");
          }

          // Validate EventFilterGuid
          Raw eventFilterGuid = getEventFilterGuid();
          if (null == eventFilterGuid) {
              throw new OAAttrValException(111,
                                               ((ComponentObject)getViewObject()).getName(),
                                               getKey(),
                                               "EventFilterGuid",
                                               eventFilterGuid,
                                               "FND",
                                               "WF_BESINVALID_EVENTFILTERGUID");
          }

          // Validate SourceType
          String sourceType = getSourceType();
          // trim() makes a whitespace-only value count as missing, the same as null.
          if (null == sourceType || "".equals(sourceType.trim())) {
              throw new OAAttrValException(111,
                                               ((ComponentObject)getViewObject()).getName(),
                                               getKey(),
                                               "SourceType",
                                               sourceType,
                                               "FND",
                                               "WF_BESINVALID_SOURCETYPE");
          }

          // Validate Status
          String status = getStatus();
          if (null == status || "".equals(status.trim())) {
              throw new OAAttrValException(111,
                                               ((ComponentObject)getViewObject()).getName(),
                                               getKey(),
                                               "Status",
                                               status,
                                               "FND",
                                               "WF_BESINVALID_STATUS");
          }


          // Validate RuleData
          String ruleData = getRuleData();
          if (null == ruleData || "".equals(ruleData.trim())) {
              throw new OAAttrValException(111,
                                               ((ComponentObject)getViewObject()).getName(),
                                               getKey(),
                                               "RuleData",
                                               ruleData,
                                               "FND",
                                               "WF_BESINVALID_RULEDATA");
          }

      } // if pre-insert validations


      // Insert using WF_EVENT_SUBSCRIPTIONS_PKG
      else {


          OADBTransaction dbTrx =
              (OADBTransaction)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();


          // Insert the row
          Raw guid = PlsqlUtils.getNewGUID(dbTrx);
          // The row keeps this new GUID even if INSERT_ROW fails below, and each later insert
          // attempt fetches a fresh one.
          setGuid(guid);
		  
		  // g_Mode is assigned in the same anonymous block as INSERT_ROW, so the package variable
		  // is set for this call. A session user of DATAMERGE, in any letter case, gets FORCE, and
		  // every other user gets CUSTOM. upgradeMode is only ever one of these two literals
		  // before it is joined into the SQL text.
		  String upgradeMode = "CUSTOM";
		  if("DATAMERGE".equalsIgnoreCase(dbTrx.getUserName()))
			upgradeMode = "FORCE";
          
          // The placeholders :1 through :27 must line up with the bind calls in the try block
          // below. Named notation fixes which PL/SQL parameter each placeholder feeds.
          // STANDARD_CODE is :26 and STANDARD_TYPE is :27, which is the reverse of their attribute
          // index order.
          OracleCallableStatement stmt = (OracleCallableStatement) dbTrx.createCallableStatement(
              "BEGIN WF_EVENTS_PKG.g_Mode := '"+upgradeMode+"';"+
              " WF_EVENT_SUBSCRIPTIONS_PKG.INSERT_ROW" +
              "  ("+
              "   X_ROWID               => :1"+
              "  ,X_GUID                => :2"+
              "  ,X_SYSTEM_GUID         => :3"+
              "  ,X_SOURCE_TYPE         => :4"+
              "  ,X_SOURCE_AGENT_GUID   => :5"+
              "  ,X_EVENT_FILTER_GUID   => :6"+
              "  ,X_PHASE               => :7"+
              "  ,X_STATUS              => :8"+
              "  ,X_RULE_DATA           => :9"+
              "  ,X_OUT_AGENT_GUID      => :10"+
              "  ,X_TO_AGENT_GUID       => :11"+
              "  ,X_PRIORITY            => :12"+
              "  ,X_RULE_FUNCTION       => :13"+
              "  ,X_WF_PROCESS_TYPE     => :14"+
              "  ,X_WF_PROCESS_NAME     => :15"+
              "  ,X_PARAMETERS          => :16"+
              "  ,X_OWNER_NAME          => :17"+
              "  ,X_OWNER_TAG           => :18"+
              "  ,X_CUSTOMIZATION_LEVEL => :19"+
              "  ,X_DESCRIPTION         => :20"+
              "  ,X_EXPRESSION          => :21" +
              "  ,X_ACTION_CODE         => :22" +
              "  ,X_ON_ERROR_CODE       => :23" +
              "  ,X_JAVA_RULE_FUNC      => :24" +
              "  ,X_MAP_CODE            => :25" +
              "  ,X_STANDARD_CODE       => :26" +
              "  ,X_STANDARD_TYPE       => :27" +
              "  );"+
              " END;", OADBTransaction.DEFAULT );

          try {


              // Set out variables
              stmt.registerOutParameter(1, java.sql.Types.VARCHAR);


              // set in variables
              stmt.setRAW(2, getGuid());
              stmt.setRAW(3, getSystemGuid());
              stmt.setString(4, getSourceType());
              stmt.setRAW(5, getSourceAgentGuid());
              stmt.setRAW(6, getEventFilterGuid());
              // Phase and Priority must be non-null by this point, because neither is checked in
              // the mode 0 validations. A null here throws NullPointerException, which the
              // SQLException handler below does not catch.
              stmt.setInt(7, getPhase().intValue());
              stmt.setString(8, getStatus());
              stmt.setString(9, getRuleData());
              stmt.setRAW(10, getOutAgentGuid());
              stmt.setRAW(11, getToAgentGuid());
              stmt.setInt(12, getPriority().intValue());
              stmt.setString(13, getRuleFunction());
              stmt.setString(14, getWfProcessType());
              stmt.setString(15, getWfProcessName());
              stmt.setString(16, getParameters());
              stmt.setString(17, getOwnerName());
              stmt.setString(18, getOwnerTag());
              stmt.setString(19, getCustLevel());
              stmt.setString(20, getDescription());
              stmt.setString(21, getExpression());
              stmt.setString(22, getActionCode());
              stmt.setString(23, getOnErrorCode());
              stmt.setString(24, getJavaRuleFunc());
              stmt.setString(25, getMapCode());
              stmt.setString(26, getStandardCode());
              stmt.setString(27, getStandardType());
              // The statement binds the getter values as they are at this moment, so any attribute
              // changed after validation is what gets inserted.
              stmt.execute();
          } catch (SQLException e) {
                // On a database failure, the workflow error stack is checked first. A duplicate
                // subscription maps to a fixed message. Any other workflow error passes its own
                // text through, and without one the JDBC message is used.
                String sErrorCode = PlsqlUtils.getCurrentWFErrorCode(dbTrx);
                
                // WFE_DUPLICATE_SUB is compared exactly and may come back null, which falls
                // through to the general error path.
                if ( "WFE_DUPLICATE_SUB".equals(sErrorCode) ) {
                    throw new OAException("FND", "WF_BES_DUPLICATE_SUBSCRIPTION");
                } else {

                    String sErrMsg = PlsqlUtils.getCurrentWFError(dbTrx);

                    if( sErrMsg != null) {
                        throw new OAException(sErrMsg);
                    } else {
                        throw new OAException(e.getMessage());
                    }
                }
          } finally {
              // An exception thrown by close in this finally block replaces any exception already
              // propagating from the try or catch blocks.
              try {
                  stmt.close();
              }
              catch (Exception ex) {
                  // Throw unchecked OAException
                  throw OAException.wrapperException(ex);
              }
          }

          // Only mode 1 reaches the superclass insert. Other non-zero modes run INSERT_ROW without
          // it, and mode 0 does validation only.
          if (mode == 1) {
              super.insertRow(mode);
          }


      } // if insert mode

  }

  /**
   * Override for validations.
   */
  public void deleteRow(byte mode)
  {
      // No validation required.
      if (mode != 0) {

          // Any mode other than 0 deletes the database row through the PL/SQL package. Mode 0 does
          // nothing in this method.
          OADBTransaction dbTrx =
                (OADBTransaction)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();

          OracleCallableStatement stmt = (OracleCallableStatement) dbTrx.createCallableStatement(
                "BEGIN WF_EVENT_SUBSCRIPTIONS_PKG.DELETE_ROW " +
                " (X_GUID => :1 ); END;", OADBTransaction.DEFAULT );

          try {
              // The GUID is bound in its string form here, whereas insert and update bind it as
              // RAW. A null GUID fails inside the try block.
              stmt.setString(1, getGuid().toString());
              stmt.execute();
          }
          catch (Exception e) {
              // Every failure, including a null GUID, is rethrown as an OAException carrying the
              // original message.
              throw new OAException(e.getMessage());
          }
          finally {
              try { stmt.close(); }
              catch (Exception ex) {
                  // Throw unchecked OAException
                  throw OAException.wrapperException(ex);
              }
          }
      }
      // Only mode 1 reaches the superclass delete, after the package call has succeeded.
      if (mode == 1) {
          super.deleteRow(mode);
      }
  }

  /**
   * Override for validations. Update using WF_EVENT_SUBSCRIPTIONS_PKG.
   */
  public void updateRow(byte mode)
  {

      // pre-update validations
      if (mode == 0) {

          //Validate SystemGuid
          Raw systemGuid = getSystemGuid();
          // The update path requires the same fields as insert, and blank strings again count as
          // missing.
          if (null == systemGuid) {
              throw new OAAttrValException(111,
                                               ((ComponentObject)getViewObject()).getName(),
                                               getKey(),
                                               "SystemGuid",
                                               systemGuid,
                                               "FND",
                                               "WF_BESINVALID_EVENTNAME");
          }

          // Validate EventFilterGuid
          Raw eventFilterGuid = getEventFilterGuid();
          if (null == eventFilterGuid) {
              throw new OAAttrValException(111,
                                               ((ComponentObject)getViewObject()).getName(),
                                               getKey(),
                                               "EventFilterGuid",
                                               eventFilterGuid,
                                               "FND",
                                               "WF_BESINVALID_EVENTNAME");
          }

          // Validate SourceType
          String sourceType = getSourceType();
          if (null == sourceType || "".equals(sourceType.trim())) {
              throw new OAAttrValException(111,
                                               ((ComponentObject)getViewObject()).getName(),
                                               getKey(),
                                               "SourceType",
                                               sourceType,
                                               "FND",
                                               "WF_BESINVALID_EVENTNAME");
          }

          // Validate Status
          String status = getStatus();
          if (null == status || "".equals(status.trim())) {
              throw new OAAttrValException(111,
                                               ((ComponentObject)getViewObject()).getName(),
                                               getKey(),
                                               "Status",
                                               status,
                                               "FND",
                                               "WF_BESINVALID_EVENTNAME");
          }

          // Validate RuleData
          String ruleData = getRuleData();
          if (null == ruleData || "".equals(ruleData.trim())) {
              throw new OAAttrValException(111,
                                               ((ComponentObject)getViewObject()).getName(),
                                               getKey(),
                                               "RuleData",
                                               ruleData,
                                               "FND",
                                               "WF_BESINVALID_EVENTNAME");
          }

      } // if pre-update validations

      // Update using WF_EVENT_SUBSCRIPTIONS_PKG
      else {

        OADBTransaction dbTrx =
              (OADBTransaction)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();

          // Update the subscription row
		  
		  String upgradeMode = "CUSTOM";
		  // This is the same CUSTOM or FORCE choice as on insert, assigned to g_Mode in the same
		  // block as UPDATE_ROW.
		  if("DATAMERGE".equalsIgnoreCase(dbTrx.getUserName()))
			upgradeMode = "FORCE";

          // The placeholders :1 through :26 must line up with the bind calls below. The GUID is :1
          // here because no ROWID out parameter is used.
          OracleCallableStatement stmt = (OracleCallableStatement) dbTrx.createCallableStatement(
              "BEGIN WF_EVENTS_PKG.g_Mode := '"+upgradeMode+"';"+
              " WF_EVENT_SUBSCRIPTIONS_PKG.UPDATE_ROW" +
              "  ("+
              "  X_GUID                 => :1"+
              "  ,X_SYSTEM_GUID         => :2"+
              "  ,X_SOURCE_TYPE         => :3"+
              "  ,X_SOURCE_AGENT_GUID   => :4"+
              "  ,X_EVENT_FILTER_GUID   => :5"+
              "  ,X_PHASE               => :6"+
              "  ,X_STATUS              => :7"+
              "  ,X_RULE_DATA           => :8"+
              "  ,X_OUT_AGENT_GUID      => :9"+
              "  ,X_TO_AGENT_GUID       => :10"+
              "  ,X_PRIORITY            => :11"+
              "  ,X_RULE_FUNCTION       => :12"+
              "  ,X_WF_PROCESS_TYPE     => :13"+
              "  ,X_WF_PROCESS_NAME     => :14"+
              "  ,X_PARAMETERS          => :15"+
              "  ,X_OWNER_NAME          => :16"+
              "  ,X_OWNER_TAG           => :17"+
              "  ,X_CUSTOMIZATION_LEVEL => :18"+
              "  ,X_DESCRIPTION         => :19"+
              "  ,X_EXPRESSION          => :20" +
              "  ,X_ACTION_CODE         => :21" +
              "  ,X_ON_ERROR_CODE       => :22" +
              "  ,X_JAVA_RULE_FUNC      => :23" +
              "  ,X_MAP_CODE            => :24" +
              "  ,X_STANDARD_CODE       => :25" +
              "  ,X_STANDARD_TYPE       => :26" +
              "  );"+

              " END;", OADBTransaction.DEFAULT );

          // Unlike insert, every exception is caught here, including a NullPointerException from a
          // null Phase or Priority. Each one is rethrown as an OAException after the display
          // attributes are restored.
          try {


              // set in variables
              stmt.setRAW(1, getGuid());
              stmt.setRAW(2, getSystemGuid());
              stmt.setString(3, getSourceType());
              stmt.setRAW(4, getSourceAgentGuid());
              stmt.setRAW(5, getEventFilterGuid());
              // Phase and Priority must be non-null when the update runs.
              stmt.setInt(6, getPhase().intValue());
              stmt.setString(7, getStatus());
              stmt.setString(8, getRuleData());
              stmt.setRAW(9, getOutAgentGuid());
              stmt.setRAW(10, getToAgentGuid());
              stmt.setInt(11, getPriority().intValue());
              stmt.setString(12, getRuleFunction());
              stmt.setString(13, getWfProcessType());
              stmt.setString(14, getWfProcessName());
              stmt.setString(15, getParameters());
              stmt.setString(16, getOwnerName());
              stmt.setString(17, getOwnerTag());
              stmt.setString(18, getCustLevel());
              stmt.setString(19, getDescription());
              stmt.setString(20, getExpression());
              stmt.setString(21, getActionCode());
              stmt.setString(22, getOnErrorCode());
              stmt.setString(23, getJavaRuleFunc());
              stmt.setString(24, getMapCode());
              stmt.setString(25, getStandardCode());
              stmt.setString(26, getStandardType());              
              
              
              // Values are bound from the current attributes, and the GUID identifies which
              // subscription is updated.
              stmt.execute();
          } catch (Exception e) {

            // if there is any exception set the 
            // ui attributes so that the ui is same as set before
            setDisplayAttribs();
            throw new OAException(e.getMessage());
          } finally {
              try {
                  stmt.close();
              }
              catch (Exception ex) {
                  // Throw unchecked OAException
                  throw OAException.wrapperException(ex);
              }
          }

          // Only mode 1 reaches the superclass update. Other non-zero modes run UPDATE_ROW without
          // it.
          if (mode == 1) {
              super.updateRow(mode);
          }

      } // if update mode
  }



  /**
   * Recomputes the display attributes PriorityName and RuleFunction from Priority and ActionCode.
   * It is called after a failed update so that the page shows the same values as before the
   * attempt.
   */
  public void setDisplayAttribs() {

    Number i = getPriority();
    int j ;



    // set the Priority display value
    if (i != null) {
        // Priority must hold a whole number within int range at this point, because parseInt
        // throws on a fractional or oversized value.
        j = Integer.parseInt(i.toString());
        
        // Priority bands for the display name: 1 to 36 is HIGH, 37 to 66 is NORMAL, 67 and above
        // is LOW. For example 36 gives HIGH, 37 gives NORMAL and 67 gives LOW. A value of 0 or
        // below matches no band, so PriorityName keeps whatever it held before.
        if (j >= 1 && j < 37) {
            setPriorityName("HIGH");
        }
        else  if (j >= 37 && j < 67) {
            setPriorityName("NORMAL");
        }
        else  if (j >= 67) {
            setPriorityName("LOW");
        }      
        
    }
    else {
        // A missing priority is shown as NORMAL.
        setPriorityName("NORMAL");
    }

    //Get Rule function name
    String actionCode = getActionCode(); 
    String ruleFuncCode = getRuleFunction();

    String ruleFuncName = null;

    if (actionCode != null) {

        if (actionCode.equals("LAUNCH_WF_RG"))
                ruleFuncName = "Launch Workflow";

        else if (actionCode.equals("SEND_AGENT_RG"))
                ruleFuncName = "Send To Agent";            

        else if (actionCode.equals("SEND_NTF_RG"))
                ruleFuncName = "Send Notification";            

        else if (actionCode.equals("CUSTOM_RG"))
                ruleFuncName = "Custom";            

        else if (actionCode.equals("SEND_MSG_RG"))
                ruleFuncName = "Send Message";            
                
        else if (actionCode.equals("RECEIVE_MSG_RG"))
                ruleFuncName = "Receive Message";  

        else if (actionCode.equals("SEND_TP_MSG_RG"))
                ruleFuncName = "Send Trading Partner Message";            
                
        else if (actionCode.equals("RECEIVE_TP_MSG_RG"))
                ruleFuncName = "Receive Trading Partner Message";    
               
        else if (actionCode.equals("INVOKE_WS_RG"))
                ruleFuncName = "Invoke Web Service";          
                
        else if (actionCode.equals("INVOKE_REST_RG"))
                ruleFuncName = "Invoke REST Service";                          
    }
    
    // RuleFunction is replaced only when ActionCode is one of the codes listed above. A null or
    // unlisted code leaves RuleFunction as it was. The match is exact and case-sensitive.
    if (ruleFuncName != null)
        setRuleFunction(ruleFuncName);     
  }
  
    


  /**
   * Gets CustLevel
   * @return the value of CustLevel
   */
  public String getCustLevel()
  {
     return (String) getAttributeInternal(CUSTLEVEL);
  }

  /**
   * Sets <code>value</code> as the attribute value for CustLevel
   * @param value value to set CustLevel to
   */
   public void setCustLevel(String value)
  {
     setAttributeInternal(CUSTLEVEL, value);
  }

  /**
   * Gets CustLevelMeaning
   * @return the value of CustLevelMeaning
   */
  public String getCustLevelMeaning()
  {
     return (String) getAttributeInternal(CUSTLEVELMEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for CustLevelMeaning
   * @param value value to set CustLevelMeaning to
   */
   public void setCustLevelMeaning(String value)
  {
     setAttributeInternal(CUSTLEVELMEANING, value);
  }

  /**
   * Gets PriorityName
   * @return the value of PriorityName
   */
  public String getPriorityName()
  {
     return (String) getAttributeInternal(PRIORITYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for PriorityName
   * @param value value to set PriorityName to
   */
   public void setPriorityName(String value)
  {
     setAttributeInternal(PRIORITYNAME, value);
  }  
  
  public String getLicensedFlag() {
      return (String) getAttributeInternal(LICENSEDFLAG);
  }
  
  public void setLicensedFlag(String value) {
      setAttributeInternal(LICENSEDFLAG, value);
  }

  
   /**
   * Gets ActionCode
   * @return the value of ActionCode
   */
  public String getActionCode()
  {
     return (String) getAttributeInternal(ACTIONCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for ActionCode
   * @param value value to set ActionCode to
   */
   public void setActionCode(String value)
  {
     setAttributeInternal(ACTIONCODE, value);
  }

  /**
   * Gets OnErrorCode
   * @return the value of OnErrorCode
   */
  public String getOnErrorCode()
  {
     return (String) getAttributeInternal(ONERRORCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for OnErrorCode
   * @param value value to set OnErrorCode to
   */
   public void setOnErrorCode(String value)
  {
     setAttributeInternal(ONERRORCODE, value);
  }
  
  /**
   * Gets JavaRuleFunc
   * @return the value of JavaRuleFunc
   */
  public String getJavaRuleFunc()
  {
     return (String) getAttributeInternal(JAVARULEFUNC);
  }

  /**
   * Sets <code>value</code> as the attribute value for JavaRuleFunc
   * @param value value to set JavaRuleFunc to
   */
   public void setJavaRuleFunc(String value)
  {
     setAttributeInternal(JAVARULEFUNC, value);
  }  
  
  /**
   * Gets UpdateTargetUrl
   * @return the value of UpdateTargetUrl
   */
  public String getUpdateTargetUrl()
  {
    // The value is derived on each read from the application module's state, so a value stored
    // through setUpdateTargetUrl is never returned here. The application module must be an
    // EventsAMImpl, or the cast throws ClassCastException.
    String actionCode;    
      
    actionCode = getActionCode();
    // The cast requires this row's application module to be an EventsAMImpl.
    EventsAMImpl eventsAmImpl = (EventsAMImpl)getApplicationModule();
    String selectedNodeType = eventsAmImpl.getSystemGuid();
    String eventGuidImpl = eventsAmImpl.getEventGuid();
    
    // A non-null system GUID on the application module takes precedence over the event GUID. With
    // a system GUID, a null ActionCode gives oldPageSystem and a non-null one gives newPageSystem.
    // With only an event GUID the results are oldPageEvent and newPageEvent. With neither, the
    // result is null.
    if ( selectedNodeType != null ) {
        if (actionCode == null) 
            actionCode = "oldPageSystem";
        else actionCode = "newPageSystem";
    }
    else if ( eventGuidImpl != null ) {
        if (actionCode == null) 
            actionCode = "oldPageEvent";
        else 
           actionCode = "newPageEvent";
    }
    else
        actionCode = null;
    return actionCode;
     
  }
  
  /**
   * Sets <code>value</code> as the attribute value for UpdateTargetUrl
   * @param value value to set UpdateTargetUrl to
   */
   public void setUpdateTargetUrl(String value)
  {
     setAttributeInternal(UPDATETARGETURL, value);
  }   
  
  
  /**
   * Gets StandardCode
   * @return the value of StandardCode
   */
  public String getStandardCode()
  {
     return (String)getAttributeInternal(STANDARDCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for StandardCode
   * @param value value to set StandardCode to
   */
   public void setStandardCode(String value)
  {
     setAttributeInternal(STANDARDCODE, value);
  }

/**
   * Gets StandardType
   * @return the value of StandardType
   */
  public String getStandardType()
  {
     return (String)getAttributeInternal(STANDARDTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for StandardType
   * @param value value to set StandardType to
   */
   public void setStandardType(String value)
  {
     setAttributeInternal(STANDARDTYPE, value);
  }

  
  /**
   * Gets MapCode
   * @return the value of MapCode
   */
  public String getMapCode()
  {
     return (String)getAttributeInternal(MAPCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for MapCode
   * @param value value to set MapCode to
   */
   public void setMapCode(String value)
  {
     setAttributeInternal(MAPCODE, value);
  }
  
  
   /**
   * Gets CustLevel
   * @return the value of CustLevel
   */
  public String getCustLevel1()
  {
     return (String) getAttributeInternal(CUSTLEVEL1);
  }

  /**
   * Sets <code>value</code> as the attribute value for CustLevel
   * @param value value to set CustLevel to
   */
   public void setCustLevel1(String value)
  {
     setAttributeInternal(CUSTLEVEL1, value);
  }

  /**
   * Gets CustLevelMeaning
   * @return the value of CustLevelMeaning
   */
  public String getCustLevelMeaning1()
  {
     return (String) getAttributeInternal(CUSTLEVELMEANING1);
  }

  /**
   * Sets <code>value</code> as the attribute value for CustLevelMeaning
   * @param value value to set CustLevelMeaning to
   */
   public void setCustLevelMeaning1(String value)
  {
     setAttributeInternal(CUSTLEVELMEANING1, value);
  }

    /**
   * Gets Action
   * @return the value of Action
   */
  public String getAction()
  {
     return (String) getAttributeInternal(ACTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Action
   * @param value value to set Action to
   */
   public void setAction(String value)
  {
     setAttributeInternal(ACTION, value);
  }

      /**
   * Gets RuleFunctionName
   * @return the value of RuleFunctionName
   */
  public String getRuleFunctionName()
  {
     return (String) getAttributeInternal(RULEFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for RuleFunctionName
   * @param value value to set RuleFunctionName to
   */
   public void setRuleFunctionName(String value)
  {
     setAttributeInternal(RULEFUNCTIONNAME, value);
  }
  
   /**
   * Gets SifDefinitionName
   * @return the value of SifDefinitionName
   */
  public String getSifDefinitionName()
  {
     return (String) getAttributeInternal(SIFDEFINITIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for SifDefinitionName
   * @param value value to set SifDefinitionName to
   */
   public void setSifDefinitionName(String value)
  {
     setAttributeInternal(SIFDEFINITIONNAME, value);
  }
  
}
