package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row backed by UmxRoleCategoriesEO at entity usage 0. It exposes four entity attributes plus
 * Meaning.
 */
public class UmxRoleCategoriesEOVORowImpl extends OAViewRowImpl
{

  /**
   * These indexes follow the view definition, not the entity. Index 4 here is MEANING, while in
   * UmxRoleCategoriesEOImpl index 4 is OBJNAME, so constants must not be copied between the two
   * classes.
   */
  protected static final int LOOKUPASSIGNMENTID = 0;
  protected static final int CATEGORYLOOKUPTYPE = 1;
  protected static final int CATEGORYLOOKUPCODE = 2;
  protected static final int WFROLENAME = 3;
  protected static final int MEANING = 4;

  /**
   * This is the default constructor (do not remove)
   */
  public UmxRoleCategoriesEOVORowImpl()
  {
  }

  /**
   * Gets UmxRoleCategoriesEO entity object.
   */
  public UmxRoleCategoriesEOImpl getUmxRoleCategoriesEO()
  {
    // Entity usage 0 is cast to UmxRoleCategoriesEOImpl, so the first entity usage of the view
    // definition must be that entity or the cast fails.
    return (UmxRoleCategoriesEOImpl)getEntity(0);
  }


  /**
   * Gets the attribute value for CATEGORY_LOOKUP_TYPE using the alias name CategoryLookupType.
   */
  public String getCategoryLookupType()
  {
    return (String)getAttributeInternal(CATEGORYLOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for CATEGORY_LOOKUP_TYPE using the alias name CategoryLookupType.
   */
  public void setCategoryLookupType(String value)
  {
    setAttributeInternal(CATEGORYLOOKUPTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CategoryLookupCode.
   */
  public String getCategoryLookupCode()
  {
    return (String)getAttributeInternal(CATEGORYLOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute CategoryLookupCode.
   */
  public void setCategoryLookupCode(String value)
  {
    setAttributeInternal(CATEGORYLOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute WfRoleName.
   */
  public String getWfRoleName()
  {
    return (String)getAttributeInternal(WFROLENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute WfRoleName.
   */
  public void setWfRoleName(String value)
  {
    setAttributeInternal(WFROLENAME, value);
  }

  /**
   * Gets the attribute value for the alias name Meaning.
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as attribute value for the alias name Meaning.
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. This method calls the getter
   * method for the attribute with the attribute index specified.
   * For better performance, it calls the getter directly, instead if calling
   * super.getAttrInvokeAccessor(), which is relatively slower.
   * @param index the attribute number
   * @param attrDef the attribute definition
   */
  protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
  {
    // Every index from 0 to 4 has a case, including MEANING. Any other index is left to the
    // superclass.
    switch (index) 
    {
      case LOOKUPASSIGNMENTID:
        return getLookupAssignmentId();
      case CATEGORYLOOKUPTYPE:
        return getCategoryLookupType();
      case CATEGORYLOOKUPCODE:
        return getCategoryLookupCode();
      case WFROLENAME:
        return getWfRoleName();
      case MEANING:
        return getMeaning();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. This method calls the setter
   * method for the attribute with the attribute index specified.
   *
   * @param index the attribute number
   * @param value is the value to assign to the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Only indexes 0 to 3 have cases. A write to MEANING through this switch goes to the
    // superclass rather than to setMeaning.
    switch (index) 
    {
      // Each value is cast to the attribute's declared type before its setter runs, so a
      // mismatched value throws ClassCastException.
      case LOOKUPASSIGNMENTID:
        setLookupAssignmentId((oracle.jbo.domain.Number)value);
        return;
      case CATEGORYLOOKUPTYPE:
        setCategoryLookupType((String)value);
        return;
      case CATEGORYLOOKUPCODE:
        setCategoryLookupCode((String)value);
        return;
      case WFROLENAME:
        setWfRoleName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for LOOKUP_ASSIGNMENT_ID using the alias name LookupAssignmentId.
   */
  public oracle.jbo.domain.Number getLookupAssignmentId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LOOKUPASSIGNMENTID);
  }

  /**
   * Sets <code>value</code> as attribute value for LOOKUP_ASSIGNMENT_ID using the alias name LookupAssignmentId.
   */
  public void setLookupAssignmentId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LOOKUPASSIGNMENTID, value);
  }

  /**
   * Version header recorded with VersionInfo once, when the class is initialized.
   */
  public static final String RCS_ID="$Header: UmxRoleCategoriesEOVORowImpl.java 120.0 2005/05/07 12:10:37 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


}
