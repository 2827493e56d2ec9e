package oracle.apps.fnd.framework.akhtml.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: SearchSourcePicklistVORowImpl
// ---------------------------------------------------------------------
public class SearchSourcePicklistVORowImpl extends OAViewRowImpl
{
  /**
   * Evaluated once, when the class is initialised.
   */
  public static final String RCS_ID="$Header: SearchSourcePicklistVORowImpl.java 120.1 2005/06/05 15:13:45 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.akhtml.server");


  /**
   * Only two view attributes are declared, at positions 0 and 1.
   */
  protected static final int LOOKUPCODE = 0;
  protected static final int DESCRIPTION = 1;

  /**
   * This is the default constructor (do not remove)
   */
  public SearchSourcePicklistVORowImpl()
  {
  }

  /**
   * @return the attribute value for LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * @param value value to set the  LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * @return the attribute value for Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * @param value value to set the  Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * @param index - Attribute Index
   * @return the attribute accessor.
   */
   protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 and 1 use the typed getters. Any other index is handed to the superclass.
    switch (index)
    {
      case LOOKUPCODE: return getLookupCode();
      case DESCRIPTION: return getDescription();
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  /**
   * @param index - Attribute Index
   * @param value - Value to be set
   */
   protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Both attributes are strings, so a non-String value throws ClassCastException at the cast.
    switch (index)
    {
      case LOOKUPCODE: setLookupCode((String)value); return;
      case DESCRIPTION: setDescription((String)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }
}
