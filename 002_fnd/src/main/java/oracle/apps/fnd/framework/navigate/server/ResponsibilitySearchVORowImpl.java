/*
 * A row class for the responsibility search list, with twelve attributes at fixed indexes 0 to 11.
 * Typed getters and setters wrap getAttributeInternal and setAttributeInternal, and the
 * InvokeAccessor methods send generic index access to them. The application module creates these
 * rows with ids, names, user and Status set. It finds ticked rows by RowSelect "Y" and sets
 * RowSelect back to "N" after acting on them.
 */
package oracle.apps.fnd.framework.navigate.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------
// ---    File: ResponsibilitySearchVORowImpl.java
// ---------------------------------------------------------------------------
public class ResponsibilitySearchVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID="$Header: ResponsibilitySearchVORowImpl.java 120.3 2008/04/03 07:08:07 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.server");

  /**
   * Generated attribute indexes for identifying attributes and accessors. DO NOT CHANGE.
   */
  protected static final int ROWSELECT = 0;
  /**
   * Each constant is the position of its attribute in the view object definition; the two switch
   * statements below use the same numbers.
   */
  protected static final int REFERENCEPATH = 1;
  /**
   * Set from the transaction's user when the module builds the list.
   */
  protected static final int USERID = 2;
  protected static final int DISPLAYSEQUENCE = 3;
  protected static final int RESPONSIBILITYNAME = 4;
  /**
   * Rows built by initResponsibilitySearchVO always hold "SHOWN" or "HIDDEN" here, and the hide
   * and show methods compare against these exact strings.
   */
  protected static final int STATUS = 5;
  protected static final int RESPONSIBILITYID = 6;
  protected static final int RESPONSIBILITYAPPLICATIONID = 7;
  /**
   * Holds 0 when the responsibility has no security group.
   */
  protected static final int SECURITYGROUPID = 8;
  protected static final int PLUGID = 9;
  protected static final int PROMPT = 10;
  /**
   * Holds the display name of the application that owns the responsibility.
   */
  protected static final int RESPONSIBILITYAPPNAME = 11;

  /**
   * This is the default constructor (do not remove)
   */
  public ResponsibilitySearchVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute ReferencePath
   */
  public String getReferencePath()
  {
    return (String)getAttributeInternal(REFERENCEPATH);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ReferencePath
   */
  public void setReferencePath(String value)
  {
    setAttributeInternal(REFERENCEPATH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute UserId
   */
  public oracle.jbo.domain.Number getUserId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(USERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute UserId
   */
  public void setUserId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(USERID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplaySequence
   */
  public oracle.jbo.domain.Number getDisplaySequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DISPLAYSEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DisplaySequence
   */
  public void setDisplaySequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DISPLAYSEQUENCE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ResponsibilityId
   */
  public oracle.jbo.domain.Number getResponsibilityId()
  {
    // Together with the application id, this forms the pair used to match an entry against the
    // saved hidden rows.
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ResponsibilityId
   */
  public void setResponsibilityId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RESPONSIBILITYID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ResponsibilityApplicationId
   */
  public oracle.jbo.domain.Number getResponsibilityApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ResponsibilityApplicationId
   */
  public void setResponsibilityApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RESPONSIBILITYAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SecurityGroupId
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SecurityGroupId
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute PlugId
   */
  public oracle.jbo.domain.Number getPlugId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PLUGID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PlugId
   */
  public void setPlugId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PLUGID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Prompt
   */
  public String getPrompt()
  {
    return (String)getAttributeInternal(PROMPT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Prompt
   */
  public void setPrompt(String value)
  {
    setAttributeInternal(PROMPT, value);
  }

  /**
   * getAttrInvokeAccessor: generated method to access the attribute using the appropriate generated
   * attribute index value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Each index returns the value of its typed getter; an index outside 0 to 11 goes to the
    // superclass.
    switch (index)
    {
      case ROWSELECT: 
        return getRowSelect();
      case REFERENCEPATH: 
        return getReferencePath();
      case USERID: 
        return getUserId();
      case DISPLAYSEQUENCE: 
        return getDisplaySequence();
      case RESPONSIBILITYNAME: 
        return getResponsibilityName();
      case STATUS: 
        return getStatus();
      case RESPONSIBILITYID: 
        return getResponsibilityId();
      case RESPONSIBILITYAPPLICATIONID: 
        return getResponsibilityApplicationId();
      case SECURITYGROUPID: 
        return getSecurityGroupId();
      case PLUGID: 
        return getPlugId();
      case PROMPT: 
        return getPrompt();
      case RESPONSIBILITYAPPNAME: 
        return getResponsibilityAppName();
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**
   * setAttrInvokeAccessor: generated method to set the attribute using the appropriate generated
   * attribute index value
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
    AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to its attribute's type, String or Number. A value of the wrong type
    // throws ClassCastException before anything is stored.
    switch (index)
    {
      case ROWSELECT: 
        setRowSelect((String)value);
        return;
      case REFERENCEPATH: 
        setReferencePath((String)value);
        return;
      case USERID: 
        setUserId((oracle.jbo.domain.Number)value);
        return;
      case DISPLAYSEQUENCE: 
        setDisplaySequence((oracle.jbo.domain.Number)value);
        return;
      case RESPONSIBILITYNAME: 
        setResponsibilityName((String)value);
        return;
      case STATUS: 
        setStatus((String)value);
        return;
      case RESPONSIBILITYID: 
        setResponsibilityId((oracle.jbo.domain.Number)value);
        return;
      case RESPONSIBILITYAPPLICATIONID: 
        setResponsibilityApplicationId((oracle.jbo.domain.Number)value);
        return;
      case SECURITYGROUPID: 
        setSecurityGroupId((oracle.jbo.domain.Number)value);
        return;
      case PLUGID: 
        setPlugId((oracle.jbo.domain.Number)value);
        return;
      case PROMPT: 
        setPrompt((String)value);
        return;
      case RESPONSIBILITYAPPNAME: 
        setResponsibilityAppName((String)value);
        return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  /**
   * Gets the attribute value for RowSelect using the alias name RowSelect
   */
  public String getRowSelect()
  {
    // "Y" marks a ticked entry. The hide and show methods look for ticked entries with
    // getFilteredRows on "Y" and set "N" afterwards.
    return (String)getAttributeInternal(ROWSELECT);
  }

  /**
   * Sets <code>value</code> as the attribute value for RowSelect using the alias name RowSelect
   */
  public void setRowSelect(String value)
  {
    setAttributeInternal(ROWSELECT, value);
  }

  /**
   * Gets the attribute value for ResponsibilityName using the alias name ResponsibilityName
   */
  public String getResponsibilityName()
  {
    return (String)getAttributeInternal(RESPONSIBILITYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ResponsibilityName using the alias name ResponsibilityName
   */
  public void setResponsibilityName(String value)
  {
    setAttributeInternal(RESPONSIBILITYNAME, value);
  }

  /**
   * Gets the attribute value for Status using the alias name Status
   */
  public String getStatus()
  {
    // The hide and show methods call equals on this value, so every row they act on must have a
    // Status set.
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Status using the alias name Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for ResponsibilityAppName using the alias name ResponsibilityAppName
   */
  public String getResponsibilityAppName()
  {
    // Filled from the display name the application context returns for the responsibility's
    // application short name.
    return (String)getAttributeInternal(RESPONSIBILITYAPPNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ResponsibilityAppName using the alias name ResponsibilityAppName
   */
  public void setResponsibilityAppName(String value)
  {
    setAttributeInternal(RESPONSIBILITYAPPNAME, value);
  }

}
