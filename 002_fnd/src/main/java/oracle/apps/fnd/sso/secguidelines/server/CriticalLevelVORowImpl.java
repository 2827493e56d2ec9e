package oracle.apps.fnd.sso.secguidelines.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Critical level row definition: a lookup code and its meaning.
 */
public class CriticalLevelVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID = "$Header: CriticalLevelVORowImpl.java 120.0.12020000.2 2017/04/19 10:33:20 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso.secguidelines.server");

  /**
   * These are attribute positions in the view object's definition: LOOKUPCODE is 0 and MEANING is
   * 1. Reordering the attributes means changing these and the switches below together.
   */
  public static final int LOOKUPCODE = 0;
  public static final int MEANING = 1;

  /**
   * Default constructor.
   */
  public CriticalLevelVORowImpl() 
  {
  }

  /**
   * Gets the attribute value for Meaning
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as attribute value for Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * Gets the attribute value for Lookupcode
   */
  public String getLookupcode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for Lookupcode
   */
  public void setLookupcode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }


  /**
   * Reads an attribute through its accessor by index.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception 
  {
    // Only LOOKUPCODE and MEANING go through the getters here. Any other index is left to the
    // superclass.
    switch (index) 
    {
    case LOOKUPCODE:
      return getLookupcode();
    case MEANING:
      return getMeaning();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Writes an attribute through its accessor by index.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception 
  {
    // The switch has no cases, so indexed writes never call setLookupcode or setMeaning.
    switch (index) 
    {
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  public void sampleCriticalLevelVORowImplExportable()
  {
    // Intentionally empty.
  }

  public void sampleCriticalLevelVORowImplExportable2(String paramString)
  {
    // Intentionally empty.
  }
}
