package oracle.apps.fnd.umx.responsibility.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for the functions of a responsibility.
 *  <p>The VO attributes associated with this class are:
 *  <ul><li>ActionId - Id of the action granted to the responsibility.
 *      <li>ApplicationId - Application Id of the responsibility.
 *      <li>ResponsibilityId - Responsibility Id.
 *      <li>RuleType - Rule type for the action.</ul>
 * @see oracle.apps.fnd.umx.responsibility.server.FndRespFunctionsVOImpl
 * @see oracle.apps.fnd.framework.server.OAViewRowImpl
 */
public class FndRespFunctionsVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: FndRespFunctionsVORowImpl.java 120.0.12020000.1 2014/12/24 11:40:37 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Each index constant is the attribute's position in the view definition. These do not line up
   * with FndRespFunctionsEOImpl: ResponsibilityId is 2 here but 7 there, so the index constants of
   * the two classes cannot be used for each other. ActionName, RuleTypeName and Description, at 4
   * to 6, have no index in that entity.
   */
  public static final int ACTIONID = 0;
  public static final int APPLICATIONID = 1;
  public static final int RESPONSIBILITYID = 2;
  public static final int RULETYPE = 3;
  public static final int ACTIONNAME = 4;
  public static final int RULETYPENAME = 5;
  public static final int DESCRIPTION = 6;

  public FndRespFunctionsEOImpl getFndRespFunctionsEO()
  {
    // Entity usage 0 of this row is cast to FndRespFunctionsEOImpl, so that usage must stay first
    // in the view definition.
    return (FndRespFunctionsEOImpl)getEntity(0);
  }


  /**
   * Gets the attribute value for ActionId using the alias name ActionId.
   * @return the ActionId
   */
  public oracle.jbo.domain.Number getActionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ACTIONID);
  }
  /**
   * Sets <code>value</code> as attribute value for ActionId using the alias name ActionId.
   * @param value value to sets as ActionId
   */
  public void setActionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ACTIONID, value);
  }

  /**
   * Gets the attribute value for ApplicationId using the alias name ApplicationId.
   * @return the ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }
  /**
   * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId.
   * @param value value to sets as ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for ResponsibilityId using the alias name ResponsibilityId.
   * @return the ResponsibilityId
   */
  public oracle.jbo.domain.Number getResponsibilityId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYID);
  }
  /**
   * Sets <code>value</code> as attribute value for ResponsibilityId using the alias name ResponsibilityId.
   * @param value value to sets as ResponsibilityId
   */
  public void setResponsibilityId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RESPONSIBILITYID, value);
  }

  /**
   * Gets the attribute value for RuleType using the alias name RuleType.
   * @return the RuleType
   */
  public String getRuleType()
  {
    return (String)getAttributeInternal(RULETYPE);
  }
  /**
   * Sets <code>value</code> as attribute value for RuleType using the alias name RuleType.
   * @param value value to sets as RuleType
   */
  public void setRuleType(String value)
  {
    setAttributeInternal(RULETYPE, value);
  }

  /**
   * Gets the attribute value for ActionName using the alias name ActionName.
   * @return the ActionName
   */
  public String getActionName()
  {
    return (String)getAttributeInternal(ACTIONNAME);
  }
  /**
   * Sets <code>value</code> as attribute value for ActionName using the alias name ActionName.
   * @param value value to sets as ActionName
   */
  public void setActionName(String value)
  {
    setAttributeInternal(ACTIONNAME, value);
  }

  /**
   * Gets the attribute value for RuleTypeName using the alias name RuleTypeName.
   * @return the RuleTypeName
   */
  public String getRuleTypeName()
  {
    return (String)getAttributeInternal(RULETYPENAME);
  }
  /**
   * Sets <code>value</code> as attribute value for RuleTypeName using the alias name RuleTypeName.
   * @param value value to sets as RuleTypeName
   */
  public void setRuleTypeName(String value)
  {
    setAttributeInternal(RULETYPENAME, value);
  }

  /**
   * Gets the attribute value for Description using the alias name Description.
   * @return the Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }
  /**
   * Sets <code>value</code> as attribute value for Description using the alias name Description.
   * @param value value to sets as Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param attrDef
   * @return the attribute value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index 0 to 6 to its typed getter. Any other index goes to the superclass.
    switch (index)
    {
      case ACTIONID:
        return getActionId();
      case APPLICATIONID:
        return getApplicationId();
      case RESPONSIBILITYID:
        return getResponsibilityId();
      case RULETYPE:
        return getRuleType();
      case ACTIONNAME:
        return getActionName();
      case RULETYPENAME:
        return getRuleTypeName();
      case DESCRIPTION:
        return getDescription();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param value value of the attribute
   * @param attrDef
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each cast runs before the setter, so a value of the wrong type throws ClassCastException and
    // the attribute keeps its old value.
    switch (index)
    {
      case ACTIONID:
        setActionId((oracle.jbo.domain.Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case RESPONSIBILITYID:
        setResponsibilityId((oracle.jbo.domain.Number)value);
        return;
      case RULETYPE:
        setRuleType((String)value);
        return;
      case ACTIONNAME:
        setActionName((String)value);
        return;
      case RULETYPENAME:
        setRuleTypeName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
