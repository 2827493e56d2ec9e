/*
 * Holds one row of a child view object that lists assignment details for a role: effective start
 * and end dates, audit columns, assigning role, justification, user name and role name, all typed
 * as String. Each getter and setter reads or writes the row's attribute slot through
 * getAttributeInternal and setAttributeInternal, using the index constants at the bottom of the
 * class. The framework's generic by-index path reaches the same accessors through
 * getAttrInvokeAccessor and setAttrInvokeAccessor. The constants, the switch cases and the
 * attribute order in the view definition must stay in step, because an index names a slot by
 * position.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class W3H_Role_Users_ChildVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: W3H_Role_Users_ChildVORowImpl.java 120.0 2008/01/13 09:45:41 jdoe noship $";
  /**
   * This is evaluated once during class initialisation, so loading the class registers the header
   * string with VersionInfo under the package name. The boolean itself is never read in this
   * class.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


  /**This is the default constructor (do not remove)
   */
  public W3H_Role_Users_ChildVORowImpl()
  {
  }

  /**Gets the attribute value for Effective Start Date.
   */
  public String getEffectiveStartDate()
  {
    // The cast means this slot must hold a String or null. Any other type in the slot throws
    // ClassCastException here.
    return (String)getAttributeInternal(EFFECTIVESTARTDATE);
  }

  /**Sets <code>value</code> as attribute value for Effective Start Date.
   */
  public void setEffectiveStartDate(String value)
  {
    // The setter uses the same index as getEffectiveStartDate, so the value stored here is what
    // that getter returns next.
    setAttributeInternal(EFFECTIVESTARTDATE, value);
  }

  /**Gets the attribute value for Effective End Date.
   */
  public String getEffectiveEndDate()
  {
    return (String)getAttributeInternal(EFFECTIVEENDDATE);
  }

  /**Sets <code>value</code> as attribute value for Effective End Date.
   */
  public void setEffectiveEndDate(String value)
  {
    setAttributeInternal(EFFECTIVEENDDATE, value);
  }

  /**Gets the attribute value for Created By.
   */
  public String getCreatedBy()
  {
    return (String)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for Created By.
   */
  public void setCreatedBy(String value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for Creation Date.
   */
  public String getCreationDate()
  {
    return (String)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for Creation Date.
   */
  public void setCreationDate(String value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for Last Updated By.
   */
  public String getLastUpdatedBy()
  {
    return (String)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for Last Updated By.
   */
  public void setLastUpdatedBy(String value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for Last Update Date.
   */
  public String getLastUpdateDate()
  {
    return (String)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for Last Update Date.
   */
  public void setLastUpdateDate(String value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for Assigning Role.
   */
  public String getAssigningRole()
  {
    return (String)getAttributeInternal(ASSIGNINGROLE);
  }

  /**Sets <code>value</code> as attribute value for Assigning Role.
   */
  public void setAssigningRole(String value)
  {
    setAttributeInternal(ASSIGNINGROLE, value);
  }

  /**Gets the attribute value for Justification.
   */
  public String getJustification()
  {
    return (String)getAttributeInternal(JUSTIFICATION);
  }

  /**Sets <code>value</code> as attribute value for Justification.
   */
  public void setJustification(String value)
  {
    setAttributeInternal(JUSTIFICATION, value);
  }



  /**Gets the attribute value for Role Name.
   */
  public String getRoleName()
  {
    return (String)getAttributeInternal(ROLENAME);
  }

  /**Sets <code>value</code> as attribute value for Role Name.
   */
  public void setRoleName(String value)
  {
    setAttributeInternal(ROLENAME, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Routes the framework's by-index reads to the typed getters; for example, index 8 reaches
    // getUserName. Any index without a case here goes to the superclass, including one added to
    // the view definition but not listed in this switch.
    switch (index)
    {
    case EFFECTIVESTARTDATE:
        return getEffectiveStartDate();
     case EFFECTIVEENDDATE:
        return getEffectiveEndDate();
     case CREATEDBY:
        return getCreatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
     case LASTUPDATEDATE:
        return getLastUpdateDate();
     case ASSIGNINGROLE:
        return getAssigningRole();
      case JUSTIFICATION:
        return getJustification();
      case USERNAME:
        return getUserName();
      case ROLENAME:
        return getRoleName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Mirrors the getter switch and casts the incoming Object to String before calling the setter.
    // Passing a non-String value for any of these ten indexes therefore fails with
    // ClassCastException.
    switch (index)
    {
    case EFFECTIVESTARTDATE:
        setEffectiveStartDate((String)value);
        return;
      case EFFECTIVEENDDATE:
        setEffectiveEndDate((String)value);
        return;
      case CREATEDBY:
        setCreatedBy((String)value);
        return;
      case CREATIONDATE:
        setCreationDate((String)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((String)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((String)value);
        return;
      case ASSIGNINGROLE:
        setAssigningRole((String)value);
        return;
      case JUSTIFICATION:
        setJustification((String)value);
        return;
      case USERNAME:
        setUserName((String)value);
        return;
      case ROLENAME:
        setRoleName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the attribute value for User Name.
   */
  public String getUserName()
  {
    // USERNAME is index 8 even though its accessors sit after the switch methods. Only the
    // constant's value matters, not where the accessor appears in the source.
    return (String)getAttributeInternal(USERNAME);
  }

  /**Sets <code>value</code> as attribute value for User Name.
   */
  public void setUserName(String value)
  {
    setAttributeInternal(USERNAME, value);
  }

  /**Attribute indexes.
   */
  public static final int EFFECTIVESTARTDATE=0;
  /**
   * Indexes run from 0 to 9 without gaps and are read as positions in the view definition's
   * attribute list. Renumbering one without reordering the definition would make its getter return
   * another column's value.
   */
  public static final int EFFECTIVEENDDATE=1;
  public static final int CREATEDBY=2;
  public static final int CREATIONDATE=3;
  public static final int LASTUPDATEDBY=4;
  public static final int LASTUPDATEDATE=5;
   public static final int ASSIGNINGROLE=6;
  public static final int JUSTIFICATION=7;
  public static final int USERNAME=8;
  public static final int ROLENAME=9;
}
