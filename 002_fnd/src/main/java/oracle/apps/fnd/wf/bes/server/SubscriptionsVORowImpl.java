/*
 * Represents one row of a view over subscriptions, exposing each attribute through a typed getter
 * and setter that read or write the row's slot at a fixed index. The framework reaches those
 * accessors by index through getAttrInvokeAccessor and setAttrInvokeAccessor, so the index
 * constants, the switch cases and the attribute order in the view definition must all agree. Most
 * accessors pass values straight through getAttributeInternal and setAttributeInternal.
 * getBesDeleteFlag instead works out its answer on every call from the current transaction's user
 * name and the row's CustLevel. getSubscriptionEO gives access to the row's first backing entity.
 */
package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/*
**  This VO holds all Subscriptions regardless of customization level.
**  The attributes correspond directly to those of the Subscription EO.
**
**  Additional Attributes:
**     "BesDeleteFlag" is "Y" for customization level 'C' or 'L',
**         unless the DATAMERGE user is logged in.
*/
public class SubscriptionsVORowImpl extends OAViewRowImpl 
{
  // Attribute indexes
  protected static final int GUID = 0;
  /**
   * Each constant is a position in the view's attribute list, counting from 0. Inserting or
   * reordering an attribute means renumbering every constant after it; otherwise getters read a
   * neighbouring slot, and their casts either fail or return the wrong field.
   */
  protected static final int SYSTEMGUID = 1;
  protected static final int SYSTEMNAME = 2;
  protected static final int SOURCETYPEMEANING = 3;
  protected static final int SOURCETYPE = 4;
  protected static final int SOURCEAGENTGUID = 5;
  protected static final int EVENTFILTERGUID = 6;
  protected static final int EVENTNAME = 7;
  protected static final int PHASE = 8;
  protected static final int STATUSMEANING = 9;
  protected static final int STATUS = 10;
  protected static final int RULEDATA = 11;
  protected static final int OUTAGENTGUID = 12;
  protected static final int TOAGENTGUID = 13;
  protected static final int PRIORITY = 14;
  protected static final int RULEFUNCTION = 15;
  protected static final int WFPROCESSTYPE = 16;
  protected static final int WFPROCESSNAME = 17;
  protected static final int PARAMETERS = 18;
  protected static final int OWNERNAME = 19;
  protected static final int OWNERTAG = 20;
  protected static final int DESCRIPTION = 21;
  protected static final int EXPRESSION = 22;
  protected static final int SELECTFLAG = 23;
  /**
   * BesDeleteFlag has a slot at index 24, but its getter computes the value and does not read this
   * slot. The setter still writes to it.
   */
  protected static final int BESDELETEFLAG = 24;
  protected static final int CUSTLEVEL = 25;
  protected static final int UPDATESWITCHER = 26;

  public static final String RCS_ID="$Header: SubscriptionsVORowImpl.java 120.0 2005/05/07 11:36:03 builduser ship $";
  /**
   * Assigning this static field makes VersionInfo.recordClassVersion run once, when the class is
   * initialized, registering the header string under this package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

/**
 * This is the default constructor (do not remove)
 */
  public SubscriptionsVORowImpl()
  {
  }

  public SubscriptionEOImpl getSubscriptionEO()
  {
    // Index 0 is the row's first entity usage. The cast assumes it is a SubscriptionEOImpl and
    // throws ClassCastException if it is not.
    return (SubscriptionEOImpl)getEntity(0);
  }

  public Raw getGuid()
  {
    // Like every plain getter here, this returns whatever the slot holds, cast to the attribute's
    // type. An empty slot comes back as null, because casting null never fails.
    return (Raw)getAttributeInternal(GUID);
  }

  public void setGuid(Raw value)
  {
    setAttributeInternal(GUID, value);
  }

  public Raw getSystemGuid()
  {
    return (Raw)getAttributeInternal(SYSTEMGUID);
  }

  public void setSystemGuid(Raw value)
  {
    setAttributeInternal(SYSTEMGUID, value);
  }

  public String getSystemName()
  {
    return (String)getAttributeInternal(SYSTEMNAME);
  }

  public void setSystemName(String value)
  {
    setAttributeInternal(SYSTEMNAME, value);
  }

  public String getSourceType()
  {
    return (String)getAttributeInternal(SOURCETYPE);
  }

  public void setSourceType(String value)
  {
    setAttributeInternal(SOURCETYPE, value);
  }

  public Raw getSourceAgentGuid()
  {
    return (Raw)getAttributeInternal(SOURCEAGENTGUID);
  }

  public void setSourceAgentGuid(Raw value)
  {
    setAttributeInternal(SOURCEAGENTGUID, value);
  }

  public Raw getEventFilterGuid()
  {
    return (Raw)getAttributeInternal(EVENTFILTERGUID);
  }

  public void setEventFilterGuid(Raw value)
  {
    setAttributeInternal(EVENTFILTERGUID, value);
  }

  public String getEventName()
  {
    return (String)getAttributeInternal(EVENTNAME);
  }

  public void setEventName(String value)
  {
    setAttributeInternal(EVENTNAME, value);
  }

  public Number getPhase()
  {
    // Numeric attributes use the framework's Number domain from oracle.jbo.domain, not
    // java.lang.Number, so callers must convert.
    return (Number)getAttributeInternal(PHASE);
  }

  public void setPhase(Number value)
  {
    setAttributeInternal(PHASE, value);
  }

  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  public String getRuleData()
  {
    return (String)getAttributeInternal(RULEDATA);
  }

  public void setRuleData(String value)
  {
    setAttributeInternal(RULEDATA, value);
  }

  public Raw getOutAgentGuid()
  {
    return (Raw)getAttributeInternal(OUTAGENTGUID);
  }

  public void setOutAgentGuid(Raw value)
  {
    setAttributeInternal(OUTAGENTGUID, value);
  }

  public Raw getToAgentGuid()
  {
    return (Raw)getAttributeInternal(TOAGENTGUID);
  }

  public void setToAgentGuid(Raw value)
  {
    setAttributeInternal(TOAGENTGUID, value);
  }

  public Number getPriority()
  {
    return (Number)getAttributeInternal(PRIORITY);
  }

  public void setPriority(Number value)
  {
    setAttributeInternal(PRIORITY, value);
  }

  public String getRuleFunction()
  {
    return (String)getAttributeInternal(RULEFUNCTION);
  }

  public void setRuleFunction(String value)
  {
    setAttributeInternal(RULEFUNCTION, value);
  }

  public String getWfProcessType()
  {
    return (String)getAttributeInternal(WFPROCESSTYPE);
  }

  public void setWfProcessType(String value)
  {
    setAttributeInternal(WFPROCESSTYPE, value);
  }

  public String getWfProcessName()
  {
    return (String)getAttributeInternal(WFPROCESSNAME);
  }

  public void setWfProcessName(String value)
  {
    setAttributeInternal(WFPROCESSNAME, value);
  }

  public String getParameters()
  {
    return (String)getAttributeInternal(PARAMETERS);
  }

  public void setParameters(String value)
  {
    setAttributeInternal(PARAMETERS, value);
  }

  public String getOwnerName()
  {
    return (String)getAttributeInternal(OWNERNAME);
  }

  public void setOwnerName(String value)
  {
    setAttributeInternal(OWNERNAME, value);
  }

  public String getOwnerTag()
  {
    return (String)getAttributeInternal(OWNERTAG);
  }

  public void setOwnerTag(String value)
  {
    setAttributeInternal(OWNERTAG, value);
  }

  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  public String getExpression()
  {
    return (String)getAttributeInternal(EXPRESSION);
  }

  public void setExpression(String value)
  {
    setAttributeInternal(EXPRESSION, value);
  }

  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }

  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                        throws Exception
  {
    // The framework calls this with an attribute index, and each case routes to the typed getter.
    // Because of this, generic attribute reads of BesDeleteFlag see the computed value rather than
    // the stored slot. Indexes without a case go to the superclass.
    switch (index)
    {
      case GUID:
        return getGuid();
      case SYSTEMGUID:
        return getSystemGuid();
      case SYSTEMNAME:
        return getSystemName();
      case SOURCETYPEMEANING:
        return getSourceTypeMeaning();
      case SOURCETYPE:
        return getSourceType();
      case SOURCEAGENTGUID:
        return getSourceAgentGuid();
      case EVENTFILTERGUID:
        return getEventFilterGuid();
      case EVENTNAME:
        return getEventName();
      case PHASE:
        return getPhase();
      case STATUSMEANING:
        return getStatusMeaning();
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
      case SELECTFLAG:
        return getSelectFlag();
      case BESDELETEFLAG:
        return getBesDeleteFlag();
      case CUSTLEVEL:
        return getCustLevel();
      case UPDATESWITCHER:
        return getUpdateSwitcher();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                                        throws Exception
  {
    // Mirrors the getter dispatch: it casts the untyped value to the attribute's type, then calls
    // the setter. A value of the wrong type throws ClassCastException before anything is written.
    // SOURCETYPEMEANING and STATUSMEANING have no case here, so those indexes go to the
    // superclass.
    switch (index)
    {
      case GUID:
        setGuid((Raw)value);
        return;
      case SYSTEMGUID:
        setSystemGuid((Raw)value);
        return;
      case SYSTEMNAME:
        setSystemName((String)value);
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
      case EVENTNAME:
        setEventName((String)value);
        return;
      case PHASE:
        setPhase((Number)value);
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
        setPriority((Number)value);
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
      case SELECTFLAG:
        setSelectFlag((String)value);
        return;
      case BESDELETEFLAG:
        setBesDeleteFlag((String)value);
        return;
      case CUSTLEVEL:
        setCustLevel((String)value);
        return;
      case UPDATESWITCHER:
        setUpdateSwitcher((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }

  /**
   * The two meaning attributes are plain slot reads and writes. Index-based writes do not pass
   * through these typed setters.
   */
  public String getStatusMeaning()
  {
    return (String)getAttributeInternal(STATUSMEANING);
  }

  public void setStatusMeaning(String value)
  {
    setAttributeInternal(STATUSMEANING, value);
  }

  public String getSourceTypeMeaning()
  {
    return (String)getAttributeInternal(SOURCETYPEMEANING);
  }

  public void setSourceTypeMeaning(String value)
  {
    setAttributeInternal(SOURCETYPEMEANING, value);
  }

  /**
   * Returns "N" when the logged-in user is DATAMERGE, whatever the level. Otherwise it returns "Y"
   * only when CustLevel is C or L. The stored BesDeleteFlag slot plays no part, and the value is
   * recomputed on every read.
   */
  public String getBesDeleteFlag()
  {
    // The user name comes from the application module's transaction. Both casts therefore require
    // the module to be an OAApplicationModuleImpl and its transaction an OADBTransaction. The name
    // match ignores case, so "datamerge" counts too.
    boolean isDataMerge = "DATAMERGE".
      equalsIgnoreCase(
        ((OADBTransaction) (
          (OAApplicationModuleImpl)
          this.getApplicationModule()).
            getDBTransaction()).getUserName()); 

    String custLevel = getCustLevel();
    // Both level comparisons ignore case, and equalsIgnoreCase with a null argument returns false.
    // A null CustLevel therefore counts as neither C nor L and yields "N". For example: user
    // DataMerge with level C gives N, another user with level l gives Y, and another user with
    // level U gives N.
    if (isDataMerge || 
       (!("C".equalsIgnoreCase(custLevel) ||
          "L".equalsIgnoreCase(custLevel))))
    {
      return "N";
    }
    else return "Y";
  }

  /**
   * This stores into the slot, but getBesDeleteFlag never reads it. A value set here is not what
   * the getter or getAttrInvokeAccessor returns.
   */
  public void setBesDeleteFlag(String value)
  {
    setAttributeInternal(BESDELETEFLAG, value);
  }

  public String getCustLevel()
  {
    // CustLevel is the input that getBesDeleteFlag tests. Changing it through setCustLevel changes
    // the flag on the very next read.
    return (String)getAttributeInternal(CUSTLEVEL);
  }

  public void setCustLevel(String value)
  {
    setAttributeInternal(CUSTLEVEL, value);
  }

  public String getUpdateSwitcher()
  {
    return (String) getAttributeInternal(UPDATESWITCHER);
  }

  public void setUpdateSwitcher(String value)
  {
    setAttributeInternal(UPDATESWITCHER, value);
  }
}
