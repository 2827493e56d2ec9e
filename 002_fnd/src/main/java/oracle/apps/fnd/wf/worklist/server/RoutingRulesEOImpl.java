package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for RoutingRulesEO, keyed by RuleId alone. The who-column setters discard their
 * values.
 */
public class RoutingRulesEOImpl extends OAEntityImpl
{
 /**
  * These indexes are attribute positions in the RoutingRulesEO definition. Renumbering one
  * requires matching changes to its accessor and both switch statements.
  */
 protected static final int RULEID = 0;
  protected static final int ROLE = 1;
  protected static final int ACTION = 2;
  protected static final int BEGINDATE = 3;
  protected static final int ENDDATE = 4;
  protected static final int MESSAGETYPE = 5;
  protected static final int MESSAGENAME = 6;
  protected static final int ACTIONARGUMENT = 7;
  protected static final int RULECOMMENT = 8;

    public static final String RCS_ID="$Header: RoutingRulesEOImpl.java 120.0 2005/05/07 11:54:54 appldev ship $";
    /**
     * This is evaluated once, at class initialization, because it initializes a static final
     * field.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**This is the default constructor (do not remove)
   */
  public RoutingRulesEOImpl()
  {
  }


  /**Gets OAEntityDefImpl object with name RoutingRulesEO
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The lookup is lazy and synchronized, so concurrent first callers get the same object. A null
    // result is retried on the next call.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.RoutingRulesEO");
    }
    return mDefinitionObject;
  }

  /**Creates the entity with the given attribute values.
   * @param attributeList
   */
  public void create(AttributeList attributeList)
  {
    // This only delegates. The key value must come from attributeList or from logic in the
    // superclass.
    super.create(attributeList);
  }
  /**Removes the entity.
   */
  public void remove()
  {
    super.remove();
  }


  /**Gets the attribute value for RuleId using the alias name RuleId
   */
  public Number getRuleId()
  {
    return (Number)getAttributeInternal(RULEID);
  }

  /**Sets <code>value</code> as the attribute value for RuleId
   */
  public void setRuleId(Number value)
  {
    // RuleId is the whole primary key, so changing it on a row changes the row it identifies.
    setAttributeInternal(RULEID, value);
  }

  /**Gets the attribute value for Role using the alias name Role
   */
  public String getRole()
  {
    return (String)getAttributeInternal(ROLE);
  }

  /**Sets <code>value</code> as the attribute value for Role
   */
  public void setRole(String value)
  {
    setAttributeInternal(ROLE, value);
  }

  /**Gets the attribute value for Action using the alias name Action
   */
  public String getAction()
  {
    return (String)getAttributeInternal(ACTION);
  }

  /**Sets <code>value</code> as the attribute value for Action
   */
  public void setAction(String value)
  {
    setAttributeInternal(ACTION, value);
  }

  /**Gets the attribute value for BeginDate using the alias name BeginDate
   */
  public Date getBeginDate()
  {
    return (Date)getAttributeInternal(BEGINDATE);
  }

  /**Sets <code>value</code> as the attribute value for BeginDate
   */
  public void setBeginDate(Date value)
  {
    // No ordering between BeginDate and EndDate is checked here, and either may be null.
    setAttributeInternal(BEGINDATE, value);
  }

  /**Gets the attribute value for EndDate using the alias name EndDate
   */
  public Date getEndDate()
  {
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**Sets <code>value</code> as the attribute value for EndDate
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**Gets the attribute value for MessageType using the alias name MessageType
   */
  public String getMessageType()
  {
    return (String)getAttributeInternal(MESSAGETYPE);
  }

  /**Sets <code>value</code> as the attribute value for MessageType
   */
  public void setMessageType(String value)
  {
    setAttributeInternal(MESSAGETYPE, value);
  }

  /**Gets the attribute value for MessageName using the alias name MessageName
   */
  public String getMessageName()
  {
    return (String)getAttributeInternal(MESSAGENAME);
  }

  /**Sets <code>value</code> as the attribute value for MessageName
   */
  public void setMessageName(String value)
  {
    setAttributeInternal(MESSAGENAME, value);
  }

  /**Gets the attribute value for ActionArgument using the alias name ActionArgument
   */
  public String getActionArgument()
  {
    return (String)getAttributeInternal(ACTIONARGUMENT);
  }

  /**Sets <code>value</code> as the attribute value for ActionArgument
   */
  public void setActionArgument(String value)
  {
    setAttributeInternal(ACTIONARGUMENT, value);
  }

  /**Gets the attribute value for RuleComment using the alias name RuleComment
   */
  public String getRuleComment()
  {
    return (String)getAttributeInternal(RULECOMMENT);
  }

  /**Sets <code>value</code> as the attribute value for RuleComment
   */
  public void setRuleComment(String value)
  {
    setAttributeInternal(RULECOMMENT, value);
  }

  /**Ignores <code>value</code>; CreationDate is not set on this entity.
   */
  public void setCreationDate(Date value)
  { //do nothing
  }

  /**Ignores <code>value</code>; CreatedBy is not set on this entity.
   */
  public void setCreatedBy(Number value)
  { //do nothing
  }

  /**Ignores <code>value</code>; LastUpdateDate is not set on this entity.
   */
  public void setLastUpdateDate(Date value)
  { //do nothing
  }

  /**Ignores <code>value</code>; LastUpdatedBy is not set on this entity.
   */
  public void setLastUpdatedBy(Number value)
  { //do nothing
  }

  /**Ignores <code>value</code>; LastUpdateLogin is not set on this entity.
   */
  public void setLastUpdateLogin(Number value)
  { //do nothing
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
   // Indexes outside 0 to 8 fall through to the superclass getter.
   switch (index)
    {
    case RULEID:
      return getRuleId();
    case ROLE:
      return getRole();
    case ACTION:
      return getAction();
    case BEGINDATE:
      return getBeginDate();
    case ENDDATE:
      return getEndDate();
    case MESSAGETYPE:
      return getMessageType();
    case MESSAGENAME:
      return getMessageName();
    case ACTIONARGUMENT:
      return getActionArgument();
    case RULECOMMENT:
      return getRuleComment();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvoke: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
     // The casts throw ClassCastException on a mismatched type. For example, BEGINDATE and ENDDATE
     // need oracle.jbo.domain.Date.
     switch (index)
    {
    case RULEID:
      setRuleId((Number)value);
      return;
    case ROLE:
      setRole((String)value);
      return;
    case ACTION:
      setAction((String)value);
      return;
    case BEGINDATE:
      setBeginDate((Date)value);
      return;
    case ENDDATE:
      setEndDate((Date)value);
      return;
    case MESSAGETYPE:
      setMessageType((String)value);
      return;
    case MESSAGENAME:
      setMessageName((String)value);
      return;
    case ACTIONARGUMENT:
      setActionArgument((String)value);
      return;
    case RULECOMMENT:
      setRuleComment((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**createPrimaryKey: primary key constructor
   */
  public static Key createPrimaryKey(Number ruleId)
  {
   // The key is the single ruleId value. A null ruleId matches no saved row.
   return new Key(new Object[]{ruleId});
  }


  /**This is the variable which stores the EO Definition object.
   */
  private static OAEntityDefImpl mDefinitionObject;
}
