/*
 * A view row with two string attributes, LookupCode at index 0 and Meaning at index 1, read and
 * written through typed getters and setters; the generic accessor hooks send those two indexes to
 * the typed methods and pass any other index on to OAViewRowImpl.
 */
package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.server.AttributeDefImpl;

public class OADynamicPoplistVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID="$Header: OADynamicPoplistVORowImpl.java 120.3 2008/04/03 07:11:26 relmgr ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /**
   * Attribute indexes used by both the typed accessors and the switch statements below, so they
   * must match the attribute order of the row's view definition.
   */
  protected static final int LOOKUPCODE = 0;
  protected static final int MEANING = 1;
  

  /**
   * This is the default constructor.
   */
  public OADynamicPoplistVORowImpl ()
  {
  }
  
  //
  // Getter for LookupCode
  //
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }
  
  //
  // Setter for LookupCode
  //
  public void setLookupCode (String value)
  {       
    setAttributeInternal(LOOKUPCODE, value);  
  }
  
  //
  // Getter for Meaning
  //
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }
  
  //
  // Setter for Meaning
  //
  public void setMeaning (String value)
  {       
    setAttributeInternal(MEANING, value);  
  }
  
  protected Object getAttrInvokeAccessor (int index, AttributeDefImpl attrDefImpl) throws Exception {
    switch (index) {
        case LOOKUPCODE:
        return getLookupCode ();
        case MEANING:
        return getMeaning ();
    default :
      return super.getAttrInvokeAccessor(index, attrDefImpl);
    }
    }
  
    protected void setAttrInvokeAccessor (int index, Object value, AttributeDefImpl attrDefImpl) throws Exception {
      switch (index) {
        case LOOKUPCODE:
			  // The value is cast to String, so a non-String value for this attribute raises a
			  // ClassCastException.
			  setLookupCode((String)value);
			break;
        case MEANING:
			  setMeaning((String)value);
			break;
        default : 
            super.setAttrInvokeAccessor(index, value, attrDefImpl);
    }
  }
  
}
