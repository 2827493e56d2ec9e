package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupAssignmentsEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row over two entity usages, lookup assignments and lookups, exposing three String attributes by
 * index.
 */
public class InterfaceCategoriesUIVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID = "$Header: InterfaceCategoriesUIVORowImpl.java 120.0 2005/05/07 08:41:44 appldev noship $";
  /**
   * Runs once, when the class is initialized, registering RCS_ID with VersionInfo for this
   * package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.server");
  
  /**
   * Attribute indexes 0 to 2 must match each attribute's position in the view definition. They
   * also serve as case labels in both switches.
   */
  protected static final int MEANING=0;
  protected static final int LOOKUPTYPE=1;
  protected static final int LOOKUPCODE=2;
  
  public InterfaceCategoriesUIVORowImpl() 
  {
  }

  /**
 * @return the associated entity oracle.apps.fnd.rep.schema.server.Fnd_Lookup_AssignmentsEO.
 */
  public FndLookupAssignmentsEOImpl getFndLookupAssignmentsEO() 
  {
    // Entity usage 0 is taken to be the lookup assignments entity. If the usages are reordered,
    // this cast throws ClassCastException.
    return (FndLookupAssignmentsEOImpl) getEntity(0);
  }

  /**
 * @return the associated entity oracle.apps.fnd.rep.schema.server.Fnd_LookupsEO.
 */
  public FndLookupsEOImpl getFndLookupsEO() 
  {
    // Usage 1 is taken to be the lookups entity, so the two usage indexes must stay in this order.
    return (FndLookupsEOImpl) getEntity(1);
  }

  /**
 * Gets Fnd_Lookup_Assignments.MEANING using the alias name Meaning
 * @return the attribute value for Fnd_Lookup_Assignments.MEANING
 */
  public String getMeaning() 
  {
    return (String) getAttributeInternal(MEANING);
  }

  /**
 * Sets <code>value</code> as attribute value for Fnd_Lookup_Assignments.MEANINGusing the alias name Meaning
 * @param value value to set the  Fnd_Lookup_Assignments.MEANING
 */
  public void setMeaning(String value) 
  {
    setAttributeInternal(MEANING, value);
  }

  /**
 * Gets Fnd_Lookup_Assignments.LOOKUP_TYPE using the alias name LookupType
 * @return the attribute value for Fnd_Lookup_Assignments.LOOKUP_TYPE
 */
  public String getLookupType() 
  {
    return (String) getAttributeInternal(LOOKUPTYPE);
  }

  /**
 * Sets <code>value</code> as attribute value for Fnd_Lookup_Assignments.LOOKUP_TYPEusing the alias name LookupType
 * @param value value to set the  Fnd_Lookup_Assignments.LOOKUP_TYPE
 */
  public void setLookupType(String value) 
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
 * Gets Fnd_Lookup_Assignments.LOOKUP_CODE using the alias name LookupCode
 * @return the attribute value for Fnd_Lookup_Assignments.LOOKUP_CODE
 */
  public String getLookupCode() 
  {
    return (String) getAttributeInternal(LOOKUPCODE);
  }

  /**
 * Sets <code>value</code> as attribute value for Fnd_Lookup_Assignments.LOOKUP_CODEusing the alias name LookupCode
 * @param value value to set the  Fnd_Lookup_Assignments.LOOKUP_CODE
 */
  public void setLookupCode(String value) 
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
 * getAttrInvokeAccessor: generated method. Do not modify.
 * @param index index of the desired attribute
 * @param attrDef the <code>AttributeDefImpl</code> object associated to the attribute seeked 
 * @return the attribute value
WARNING: Do not modify this method, it may be regenerated automatically.
 This method must change when the attributes of the entity item are reordered, 
 or if one or more attributes are removed */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception 
  {
    // Indexes other than 0 to 2 are resolved by OAViewRowImpl.
    switch (index) 
    {
      case MEANING:
        return getMeaning();
      case LOOKUPTYPE:
        return getLookupType();
      case LOOKUPCODE:
        return getLookupCode();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
 * setAttrInvokeAccessor: generated method. Do not modify.
 * @param index index of the desired attribute
 * @param value the value to assign to the attribute
 * @param attrDef the <code>AttributeDefImpl</code> object associated to the attribute seeked 
WARNING: Do not modify this method, it may be regenerated automatically.
 This method must change when the attributes of the entity item are reordered, 
 or if one or more attributes are removed */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception 
  {
    // The cast runs before the setter, so a non-String value throws ClassCastException and nothing
    // is stored; null passes.
    switch (index) 
    {
      case MEANING:
        setMeaning((String) value);
        return;
      case LOOKUPTYPE:
        setLookupType((String) value);
        return;
      case LOOKUPCODE:
        setLookupCode((String) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
