package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionHelper;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the routing rules view. Several getters compute their value and also write other
 * attributes (Status, TipFlag, TipMessage), so reading a row can change it.
 */
public class RoutingRulesVORowImpl extends OAViewRowImpl
{
  
 /**
   * Attribute indexes used by the accessor dispatch methods.
   */
  protected static final int SELECTFLAG = 0;
  protected static final int RULEID = 1;
  protected static final int MESSAGETYPE = 2;
  protected static final int MESSAGENAME = 3;
  protected static final int BEGINDATE = 4;
  protected static final int ENDDATE = 5;
  protected static final int ACTION = 6;
  protected static final int ACTIONARGUMENT = 7;
  protected static final int TYPEDISPLAY = 8;
  protected static final int MSGDISPLAY = 9;
  protected static final int SUBJECT = 10;
  protected static final int ACTIONDISPLAY = 11;
  protected static final int STATUS = 12;
  protected static final int RULENAME = 13;
  protected static final int NAME = 14;
  protected static final int TYPE = 15;
  protected static final int NAME1 = 16;
  protected static final int LOOKUPTYPE = 17;
  protected static final int LOOKUPCODE = 18;
  protected static final int TIPMESSAGE = 19;
  protected static final int TIPFLAG = 20;
  
  public static final String RCS_ID="$Header: RoutingRulesVORowImpl.java 120.2 2008/08/22 13:03:58 devuser ship $";
  /**
   * Evaluated once at class load and used to record RCS_ID for the package.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor.
   */
  public RoutingRulesVORowImpl() {
  }  

  /**
   * Gets RoutingRulesEO entity object.
   * @return RoutingRulesEO
   */
  public RoutingRulesEOImpl getRoutingRulesEO() {
    // The entity index is the position of the entity usage in the view. Indexes 0 to 3 map to the
    // four accessors below and must follow the same order.
    return (RoutingRulesEOImpl)getEntity(0);
  }

  /**
   * Gets ItemTypesEO entity object.
   * @return ItemTypesEO
   */
  public ItemTypesEOImpl getItemTypesEO() {
    return (ItemTypesEOImpl)getEntity(1);
  }

  /**
   * Gets MessagesEO entity object.
   * @return MessagesEO
   */
  public MessagesEOImpl getMessagesEO() {
    return (MessagesEOImpl)getEntity(2);
  }

  /**
   * Gets LookupsEO entity object.
   * @return LookupsEO
   */
  public LookupsEOImpl getLookupsEO() {
    return (LookupsEOImpl)getEntity(3);
  }

  /**
   * Gets the attribute value for SelectFlag, using the alias name SelectFlag
   * @return the SelectFlag
   */
  public String getSelectFlag() {
    return (String)getAttributeInternal("SelectFlag");
  }

  /**
   * Sets <code>value</code> as the attribute value for SelectFlag
   * @param value value to set the SelectFlag
   */
  public void setSelectFlag(String value) {
        setAttributeInternal("SelectFlag", value);
  }

  /**
   * Gets the attribute value for RuleId
   * @return the RuleId
   */
  public oracle.jbo.domain.Number getRuleId() {
    return (oracle.jbo.domain.Number)getAttributeInternal("RuleId");
  }

  /**
   * Sets <code>value</code> as the attribute value for RuleId
   * @param value value to set the RuleId
   */
  public void setRuleId(oracle.jbo.domain.Number value) {
        setAttributeInternal("RuleId", value);
  }

  /**
   * Gets the attribute value for MessageType, using the alias name MessageType
   * @return the MessageType
   */
  public String getMessageType() {
    return (String)getAttributeInternal("MessageType");
  }

  /**
   * Sets <code>value</code> as the attribute value for MessageType
   * @param value value to set the MessageType
   */
  public void setMessageType(String value) {
        setAttributeInternal("MessageType", value);
  }

  /**
   * Gets the attribute value for MessageName, using the alias name MessageName
   * @return the MessageName
   */
  public String getMessageName() {
    return (String)getAttributeInternal("MessageName");
  }

  /**
   * Sets <code>value</code> as the attribute value for MessageName
   * @param value value to set the MessageName
   */
  public void setMessageName(String value) {
        setAttributeInternal("MessageName", value);
  }

  /**
   * Gets the attribute value for BeginDate, using the alias name BeginDate
   * @return the BeginDate
   */
  public Date getBeginDate() {
    return (Date)getAttributeInternal("BeginDate");
  }

  /**
   * Sets <code>value</code> as the attribute value for BeginDate
   * @param value value to set the BeginDate
   */
  public void setBeginDate(Date value) {
        setAttributeInternal("BeginDate", value);
  }

  /**
   * Gets the attribute value for EndDate, using the alias name EndDate
   * @return the EndDate
   */
  public Date getEndDate() {
    return (Date)getAttributeInternal("EndDate");
  }

  /**
   * Sets <code>value</code> as the attribute value for EndDate
   * @param value value to set the EndDate
   */
  public void setEndDate(Date value) {
        setAttributeInternal("EndDate", value);
  }

  /**
   * Gets the attribute value for Action, using the alias name Action
   * @return the Action
   */
  public String getAction() {
    return (String)getAttributeInternal("Action");
  }

  /**
   * Sets <code>value</code> as the attribute value for Action
   * @param value value to set the Action
   */
  public void setAction(String value) {
        setAttributeInternal("Action", value);
  }

  /**
   * Gets the attribute value for ActionArgument, using the alias name ActionArgument
   * @return the ActionArgument
   */
  public String getActionArgument() {
    return (String)getAttributeInternal("ActionArgument");
  }

  /**
   * Sets <code>value</code> as the attribute value for ActionArgument
   * @param value value to set the ActionArgument
   */
  public void setActionArgument(String value) {
        setAttributeInternal("ActionArgument", value);
  }

  /**
   * Cached translation of the "<ALL>" token for this row. It is filled on first need by
   * getTypeDisplay or getSubject, so at most one lookup is made per row.
   */
  private String mTokenAll = null;

  /**
   * Gets the attribute value for TypeDisplay, using the alias name TypeDisplay
   * @return the TypeDisplay
   */
  public String getTypeDisplay() 
  {
    String result = (String)getAttributeInternal("TypeDisplay");
    // A null type is shown as the translated "<ALL>" token instead of a blank.
    if(result == null)
    {
      // translate token 
      if(mTokenAll == null)
      {
        OAApplicationModuleImpl am = 
          (OAApplicationModuleImpl)getApplicationModule();
        OADBTransaction txn = (OADBTransaction) am.getDBTransaction();
        NtfUtil ntf = new NtfUtil(am, txn);
        mTokenAll = ntf.getTranslatedToken("<ALL>");
      }
      result = mTokenAll;
    }
    return result;
  }

  /**
   * Gets the attribute value for MsgDisplay, using the alias name MsgDisplay
   * @return the MsgDisplay
   */
  public String getMsgDisplay() {
    return (String)getAttributeInternal("MsgDisplay");
  }

  /**
   * Gets the attribute value for Subject, using the alias name Subject
   * @return the Subject
   */
  public String getSubject() 
  {
    // A null subject shows the same cached "<ALL>" token as TypeDisplay.
    String result = (String)getAttributeInternal("Subject");
    OAApplicationModuleImpl am = 
      (OAApplicationModuleImpl)getApplicationModule();
    OADBTransaction txn = (OADBTransaction) am.getDBTransaction();
    NtfUtil ntf = new NtfUtil(am, txn);
    if(result == null)
    {
      // translate token 
      if(mTokenAll == null)
      {
        mTokenAll = ntf.getTranslatedToken("<ALL>");
      }
      result = mTokenAll;
    }
    return result;
  }

  /**
   * Gets the attribute value for ActionDisplay, using the alias name ActionDisplay
   * @return the ActionDisplay
   */
  public String getActionDisplay() {
    return (String)getAttributeInternal("ActionDisplay");
  }

  /**
   * Gets the attribute value for Name
   * @return the Name
   */
  public String getName() {
    return (String)getAttributeInternal("Name");
  }

  /**
   * Gets the attribute value for Type
   * @return the Type
   */
  public String getType() {
    return (String)getAttributeInternal("Type");
  }

  /**
   * Gets the attribute value for Name1
   * @return the Name1
   */
  public String getName1() {
    return (String)getAttributeInternal("Name1");
  }

  /**
   * Gets the attribute value for LookupType
   * @return the LookupType
   */
  public String getLookupType() {
    return (String)getAttributeInternal("LookupType");
  }

  /**
   * Gets the attribute value for LookupCode
   * @return the LookupCode
   */
  public String getLookupCode() {
    return (String)getAttributeInternal("LookupCode");
  }


  /**
   * Derives the status from the begin and end dates compared with the
   * current date, stores the translated Active/Inactive message in the
   * Status attribute and returns it.
   * @return the Status
   */
  public String getStatus() 
  {
    // Recomputed on every read: the stored Status is overwritten each time, so a value set earlier
    // through setStatus does not survive the next getStatus.
    boolean status = false;
    // current database date in the user's time zone
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)getApplicationModule();
    OADBTransaction txn =
      (OADBTransaction) am.getDBTransaction();
    OANLSServices nlsServices = txn.getOANLSServices();
    // All three times are converted to the user's time zone before comparing, so the comparison is
    // between like values.
    java.util.Date serverDatetime = 
      nlsServices.getUserDate(txn.getCurrentDBDate());
    java.util.Date beginDatetime = null;
    java.util.Date endDatetime = null;
    Date fndBeginDate = getBeginDate();
    Date fndEndDate = getEndDate();

    if(fndBeginDate != null)
    {
      beginDatetime = nlsServices.getUserDate(fndBeginDate);
    }
    if (fndEndDate != null)
    {
      endDatetime = nlsServices.getUserDate(fndEndDate);
    }
    // The active window includes the begin time and excludes the end time. A missing begin means
    // no lower limit and a missing end means no upper limit. With both missing the rule is always
    // active.
    if((endDatetime == null) && (beginDatetime == null))
    {
      status = true;
    }
    else if((beginDatetime == null) && (serverDatetime.before(endDatetime)))
    {
      status = true;
    }
    else if((endDatetime == null) && (serverDatetime.after(beginDatetime) || serverDatetime.equals(beginDatetime)))
    {
      status = true;
    }
    else if((beginDatetime != null) && (serverDatetime.after(beginDatetime) || serverDatetime.equals(beginDatetime)) && (serverDatetime.before(endDatetime)))
    {
      // Example: when the current time equals begin the rule is active; when it equals end the
      // rule is inactive.
      status = true;
    }


    if(status)
    {
      // set status to ACTIVE
      setStatus(OAExceptionHelper.getMessageFromDB((OADBTransactionImpl) txn, "FND", "WF_RULE_ACTIVE", null));
    } 
    else
    {
      // set status to INACTIVE
      setStatus(OAExceptionHelper.getMessageFromDB((OADBTransactionImpl) txn, "FND", "WF_RULE_INACTIVE", null));
    }

    // Returns the stored value just written, so the caller gets the translated message text.
    return (String)getAttributeInternal("Status");
  }

  /**
   * Sets <code>value</code> as the attribute value for Status, using the alias name Status
   * @param value value to set the Status
   */
  public void setStatus(String value) {
    setAttributeInternal("Status", value);
  }



  /**
   * Gets the attribute value for RuleName.
   * Builds the rule name depending upon the action taken by the rule.
   * @return the RuleName
   */
  public String getRuleName() 
  {
    // Builds the displayed name from Action. It also sets TipFlag, and TipMessage for delegated
    // rules, as a side effect of reading.
    String Name1 = null;
    int RespCount = 0;

    OAApplicationModuleImpl am = 
      (OAApplicationModuleImpl)getApplicationModule();
    OADBTransaction txn = (OADBTransaction) am.getDBTransaction();
    NtfUtil ntf = new NtfUtil(am, txn);

    Name1 = ntf.getRoleInfo(getActionArgument());

    // In case of Delegated rules. Check if the Role is valid and Active.
    if(("FORWARD".equalsIgnoreCase(getAction()) ||
        "TRANSFER".equalsIgnoreCase(getAction())) &&
       (Name1 == null || Name1.trim().equalsIgnoreCase("")))
    {
      OAApplicationModuleImpl roleAm = (OAApplicationModuleImpl)getApplicationModule();
      OADBTransactionImpl roleTxn = (OADBTransactionImpl) roleAm.getOADBTransaction();
      NtfUtil roleNtf = new NtfUtil(roleAm, roleTxn);
      String roleName = getActionArgument();
      Name1 = roleNtf.getRoleInfo2(roleName);
      // TipFlag is true only on this path; every other action or role sets it false below.
      setTipFlag(new Boolean(true));
      
      // No role found at all means the role was purged. The raw ActionArgument is shown in its
      // place so the name is not "null".
      if(Name1 == null)
      {
        setTipMessage(OAExceptionHelper.getMessageFromDB(roleTxn, "FND", 
                                                         "WF_ROLE_PURGED", 
                                                         null));
        Name1 = roleName;
      }
      else
      {
        setTipMessage(OAExceptionHelper.getMessageFromDB(roleTxn, "FND", 
                                                         "WF_ROLE_INACTIVE", 
                                                         null));
      }
    }
    else
      setTipFlag(new Boolean(false));

    String ruleName; 

    // The action is matched without regard to case. Anything other than FORWARD, TRANSFER or NOOP
    // is treated as a response rule.
    if("FORWARD".equalsIgnoreCase(getAction()))
    {
      ruleName = ntf.getTranslatedToken("DELEGATE")+": "+Name1;
    }
    else if("TRANSFER".equalsIgnoreCase(getAction()))
    {
      ruleName = ntf.getTranslatedToken("TRANSFER")+": "+Name1;
    }
    else if("NOOP".equalsIgnoreCase(getAction()))
    {
      ruleName = ntf.getTranslatedToken("WFRTG_DELIVERTOME");
    }
    else
    {
      // Both view objects are bound on parameter 0 with the rule id as a string and re-queried for
      // this row.
      am = (OAApplicationModuleImpl)getApplicationModule();
      OAViewObject vo=(OAViewObject)am.findViewObject("RuleResponseVO");
      vo.setWhereClauseParam(0,""+getRuleId());
      vo.executeQuery();
      Row rw = vo.first();
      RespCount = Integer.parseInt(""+rw.getAttribute("ResponseCount"));

      vo=(OAViewObject)am.findViewObject("ResponseMeaningVO");
      vo.setWhereClauseParam(0,""+getRuleId());
      vo.executeQuery();

      OARow rw1 = (OARow)vo.first();
      // With no response meaning row the rule is shown as the close label. Otherwise only the
      // first row's Meaning is used, even if more rows exist.
      if(rw1==null)
        ruleName = ntf.getTranslatedToken("WFRTG_CLOSE");
      else
        ruleName = ntf.getTranslatedToken("WFITD_MSG_SOURCE_TYPE_RESPOND")+
          ": "+rw1.getAttribute("Meaning");
    }

    return ruleName;
    
  }




  /**
   * Sets <code>value</code> as the attribute value for RuleName
   * @param value value to set the RuleName
   */
  public void setRuleName(String value) {
    setAttributeInternal("RuleName", value);
  }

  /**
   * Gets the attribute value for TipMessage
   * @return the TipMessage
   */
  public String getTipMessage() {
    return (String)getAttributeInternal("TipMessage");
  }

  /**
   * Sets <code>value</code> as the attribute value for TipMessage
   * @param value value to set the TipMessage
   */
  public void setTipMessage(String value) {
    setAttributeInternal("TipMessage", value);
  }

  /**
   * Gets the attribute value for TipFlag
   * @return the TipFlag
   */
  public Boolean getTipFlag() {
    return (Boolean)getAttributeInternal("TipFlag");
  }

  /**
   * Sets <code>value</code> as the attribute value for TipFlag
   * @param value value to set the TipFlag
   */
  public void setTipFlag(Boolean value) {
    setAttributeInternal("TipFlag", value);
  }
  /**
   * getAttrInvokeAccessor: dispatches attribute reads to the getters.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Reading STATUS or RULENAME through this dispatch runs database lookups and writes
    // attributes, as described on those getters.
    switch (index)
    {
    case SELECTFLAG: return getSelectFlag();
    case RULEID: return getRuleId();
    case MESSAGETYPE: return getMessageType();
    case MESSAGENAME: return getMessageName();
    case BEGINDATE: return getBeginDate();
    case ENDDATE: return getEndDate();
    case ACTION: return getAction();
    case ACTIONARGUMENT: return getActionArgument();
    case TYPEDISPLAY: return getTypeDisplay();
    case MSGDISPLAY: return getMsgDisplay();
    case SUBJECT: return getSubject();
    case ACTIONDISPLAY: return getActionDisplay();
    case STATUS: return getStatus();
    case RULENAME: return getRuleName();
    case NAME: return getName();
    case TYPE: return getType();
    case NAME1: return getName1();
    case LOOKUPTYPE: return getLookupType();
    case LOOKUPCODE: return getLookupCode();
    case TIPMESSAGE: return getTipMessage();
    case TIPFLAG: return getTipFlag();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: dispatches attribute writes to the setters.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Only attributes with a setter are listed. Display-only attributes such as TypeDisplay or
    // RuleName fall through to the superclass.
    switch (index)
    {
    case SELECTFLAG:
      setSelectFlag((String)value);
      return;
    case RULEID:
      setRuleId((oracle.jbo.domain.Number)value);
      return;
    case MESSAGETYPE:
      setMessageType((String)value);
      return;
    case MESSAGENAME:
      setMessageName((String)value);
      return;
    case BEGINDATE:
      setBeginDate((Date)value);
      return;
    case ENDDATE:
      setEndDate((Date)value);
      return;
    case ACTION:
      setAction((String)value);
      return;
    case ACTIONARGUMENT:
      setActionArgument((String)value);
      return;
    case STATUS:
      setStatus((String)value);
      return;
    case TIPMESSAGE:
      setTipMessage((String)value);
      return;
    case TIPFLAG:
      setTipFlag((Boolean)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


  /**
   * Empty exportable method.
   */
  public void sampleRoutingRulesVORowImplExportable(){
  }

  
  /**
   * Empty exportable method taking a String argument.
   */
  public void sampleRoutingRulesVORowImplExportable2(String s){
  }

}
