package oracle.apps.fnd.framework.navigate.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.favorites.server.ICXCustomMenuEntriesEOImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class AppsNavHiddenRespsVORowImpl extends OAViewRowImpl {

  /**
   * These indices are the attribute positions handed to getAttributeInternal and
   * setAttributeInternal and used by both accessor switches. Each must match the attribute's
   * position in the view definition, so reordering attributes there means renumbering here.
   */
  protected static final int USERID = 0;
  protected static final int DISPLAYSEQUENCE = 1;
  protected static final int REFERENCEPATH = 2;
  protected static final int PLUGID = 3;
  protected static final int PROMPT = 4;
  protected static final int RESPONSIBILITYID = 5;
  protected static final int RESPONSIBILITYAPPLICATIONID = 6;
  protected static final int SECURITYGROUPID = 7;
  /**
   * FunctionType is index 8, but its getter and setter sit after the switches. Any new attribute
   * likewise needs a case in both switches, or it falls through to the superclass.
   */
  protected static final int FUNCTIONTYPE = 8;

  /** This is the public AppsNavHiddenRespsVORowImpl constructor.
   *  This is the OA Framework main constructor. This constructor
   *  is used when creating a new row in this view.
   */
  public AppsNavHiddenRespsVORowImpl() {
    super();
  }

  /**
   * Gets the ICXCustomMenuEntriesEO entity object of this row
   */
  public ICXCustomMenuEntriesEOImpl getICXCustomMenuEntriesEO() {
    // Entity usage 0 is cast to ICXCustomMenuEntriesEOImpl. If the first entity usage of the view
    // is a different type, this throws ClassCastException.
    return (ICXCustomMenuEntriesEOImpl)super.getEntity(0);
  }

  /**
   * Gets attribute value for the attribute UserId
   * @return the UserId
   */
  public oracle.jbo.domain.Number getUserId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(USERID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute UserId
   * @param value value to set the UserId
   */
  public void setUserId(oracle.jbo.domain.Number value) {
    setAttributeInternal(USERID, value);
  }

  /**
   * Gets attribute value for the attribute DisplaySequence
   * @return the DisplaySequence
   */
  public oracle.jbo.domain.Number getDisplaySequence() {
    return (oracle.jbo.domain.Number)getAttributeInternal(DISPLAYSEQUENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute DisplaySequence
   * @param value value to set the DisplaySequence
   */
  public void setDisplaySequence(oracle.jbo.domain.Number value) {
    setAttributeInternal(DISPLAYSEQUENCE, value);
  }

  /**
   * Gets attribute value for the attribute ReferencePath
   * @return the ReferencePath
   */
  public String getReferencePath() {
    return (String)getAttributeInternal(REFERENCEPATH);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ReferencePath
   * @param value value to set the ReferencePath
   */
  public void setReferencePath(String value) {
    setAttributeInternal(REFERENCEPATH, value);
  }

  /**
   * Gets attribute value for the attribute PlugId
   * @return the PlugId
   */
  public oracle.jbo.domain.Number getPlugId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PLUGID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute PlugId
   * @param value value to set the PlugId
   */
  public void setPlugId(oracle.jbo.domain.Number value) {
    setAttributeInternal(PLUGID, value);
  }

  /**
   * Gets attribute value for the attribute Prompt
   * @return the Prompt
   */
  public String getPrompt() {
    return (String)getAttributeInternal(PROMPT);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Prompt
   * @param value value to set the Prompt
   */
  public void setPrompt(String value) {
    setAttributeInternal(PROMPT, value);
  }

  /**
   * Gets attribute value for the attribute ResponsibilityId
   * @return the ResponsibilityId
   */
  public oracle.jbo.domain.Number getResponsibilityId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ResponsibilityId
   * @param value value to set the ResponsibilityId
   */
  public void setResponsibilityId(oracle.jbo.domain.Number value) {
    setAttributeInternal(RESPONSIBILITYID, value);
  }

  /**
   * Gets attribute value for the attribute ResponsibilityApplicationId
   * @return the ResponsibilityApplicationId
   */
  public oracle.jbo.domain.Number getResponsibilityApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ResponsibilityApplicationId
   * @param value value to set the ResponsibilityApplicationId
   */
  public void setResponsibilityApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(RESPONSIBILITYAPPLICATIONID, value);
  }

  /**
   * Gets attribute value for the attribute SecurityGroupId
   * @return the SecurityGroupId
   */
  public oracle.jbo.domain.Number getSecurityGroupId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute SecurityGroupId
   * @param value value to set the SecurityGroupId
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value) {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   * @param index The index of the attribute
   * @param attrDef The attribute definition object.
   * @return The value retrieved for the attribute.
     */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Indices 0 to 8 go through the typed getters. Any other index goes to the superclass
    // unchanged.
    switch (index) 
    {
    case USERID:
        return getUserId();
    case DISPLAYSEQUENCE:
        return getDisplaySequence();
    case REFERENCEPATH:
        return getReferencePath();
    case PLUGID:
        return getPlugId();
    case PROMPT:
        return getPrompt();
    case RESPONSIBILITYID:
        return getResponsibilityId();
    case RESPONSIBILITYAPPLICATIONID:
        return getResponsibilityApplicationId();
    case SECURITYGROUPID:
        return getSecurityGroupId();
    case FUNCTIONTYPE:
        return getFunctionType();
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
     * @param index The index of the attribute
     * @param value The value to be set for the attribute
     * @param attrDef The attribute definition object.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Each cast throws ClassCastException when the value's runtime type does not match the
        // attribute. A null value passes the cast and is stored as null.
        switch (index) 
        {
        case USERID:
             setUserId((oracle.jbo.domain.Number)value);
             return;
        case DISPLAYSEQUENCE:
             setDisplaySequence((oracle.jbo.domain.Number)value);
             return;
        case REFERENCEPATH:
             setReferencePath((String)value);
             return;
        case PLUGID:
             setPlugId((oracle.jbo.domain.Number)value);
             return;
        case PROMPT:
             setPrompt((String)value);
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
        case FUNCTIONTYPE:
             setFunctionType((String)value);
            return;
        default:
             super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

  /**
   * Gets attribute value for the attribute FunctionType
   * @return the FunctionType
   */
  public String getFunctionType() {
    return (String)getAttributeInternal(FUNCTIONTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute FunctionType
   * @param value value to set the FunctionType
   */
  public void setFunctionType(String value) {
    setAttributeInternal(FUNCTIONTYPE, value);
  }

  public static final String RCS_ID = "$Header: AppsNavHiddenRespsVORowImpl.java 120.3 2008/03/31 19:31:04 builduser ship $";
  /**
   * This runs in the static initializer, so the header string is recorded under the package name
   * as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.server");

} // AppsNavHiddenRespsVORowImpl
