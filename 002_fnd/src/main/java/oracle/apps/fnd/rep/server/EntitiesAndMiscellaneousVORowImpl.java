/*
 * Holds one row of a view with two string attributes, at index 0 and index 1, kept in the row's
 * attribute slots and read or written by index. The row combines two entity rows, fetched with
 * getEntity and cast to their types: FndLookupsEOImpl at position 0 and FndLookupAssignmentsEOImpl
 * at position 1. The dispatch methods send indexes 0 and 1 to the typed accessors and every other
 * index to the superclass.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupAssignmentsEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

public class EntitiesAndMiscellaneousVORowImpl extends OAViewRowImpl 
{
  /**
   * Positional indexes 0 and 1. These differ from the same-named constants in
   * DerivedInterfacesListVORowImpl, where LOOKUPCODE is 4 and MEANING is 2, so the values cannot
   * be swapped between the two row classes.
   */
  protected static final int LOOKUPCODE = 0;
  protected static final int MEANING = 1;
  public static final String RCS_ID = "$Header: EntitiesAndMiscellaneousVORowImpl.java 120.0 2005/05/07 08:38:19 bjones noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * Default constructor.
   */
  public EntitiesAndMiscellaneousVORowImpl() {
  }

  // Entity Association accessors.
  public FndLookupsEOImpl getFndLookupsEO() {
      return (FndLookupsEOImpl)getEntity(0);
  }

  public FndLookupAssignmentsEOImpl getFndLookupAssignmentsEO() {
      return (FndLookupAssignmentsEOImpl)getEntity(1);
  }

  /**
   * Reads the attribute with the given index through its getter.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef)
                                  throws Exception {
      switch (index)
      {
        case LOOKUPCODE: 
            return getLookupCode();
        case MEANING: 
            return getMeaning();
        default: 
            return super.getAttrInvokeAccessor(index, attrDef);

      }
  }

  /**
   * Writes the attribute with the given index through its setter.
   */
  @Override
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef)
                                throws Exception {
      switch (index)
      {
        // Both attributes are strings, so any non-String value throws ClassCastException before a
        // setter is called.
        case LOOKUPCODE: 
            setLookupCode((String)value);
            return;
        case MEANING: 
            setMeaning((String)value);
            return;
        default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;

      }
  }

  /**
   * Gets the value for the attribute with attribute ID lookupCode
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets the value of the attribute with attribute ID lookupCode
   */
  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }

  public String getMeaning() {
    return (String)getAttributeInternal(MEANING);
  }

  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }

}
